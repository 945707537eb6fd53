/*
 * Binds the dashboard layout's child views to typed fields so callers never look IDs up
 * themselves. inflate builds the view tree and hands its root to bind. bind can also take a root
 * that was already inflated from this layout. bind finds each required child in a fixed order and
 * wraps the two included sub-layouts in their own binding objects. It builds the instance only
 * when every lookup succeeds, so a finished object always holds a complete set of references into
 * one view tree.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final ConstraintLayout middleContainer;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final Guideline guideline;

  /**
   * This is not a view but the binding of an included layout. ToolbarBinding.bind builds it from
   * the child found under manageLayoutt0, and that layout's own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding manageLayoutt0;

  @NonNull
  public final FooterRowBinding manageLayoutt3;

  @NonNull
  public final ImageView moreIcon1;

  @NonNull
  public final ImageView moreIcon2;

  @NonNull
  public final ImageView moreIcon3;

  @NonNull
  public final RecyclerView quizRecycler;

  @NonNull
  public final AppCompatTextView quizProgressIndicator;

  @NonNull
  public final TextView quizTitleLabel;

  @NonNull
  public final TextView quizTypeLabel;

  @NonNull
  public final TextView quizQuestionCount;

  @NonNull
  public final TextView quizTimeLabel;

  @NonNull
  public final TextView quizChallengeLabel;

  /**
   * Private, so only bind can call it, and only after all lookups have passed. Several parameters
   * share a type, so the argument order at the end of bind must match this list exactly; a swap
   * would still compile.
   */
  private DashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout topContainer, @NonNull ConstraintLayout middleContainer,
      @NonNull ConstraintLayout bottomContainer, @NonNull Guideline guideline,
      @NonNull ToolbarBinding manageLayoutt0, @NonNull FooterRowBinding manageLayoutt3,
      @NonNull ImageView moreIcon1, @NonNull ImageView moreIcon2,
      @NonNull ImageView moreIcon3, @NonNull RecyclerView quizRecycler,
      @NonNull AppCompatTextView quizProgressIndicator, @NonNull TextView quizTitleLabel,
      @NonNull TextView quizTypeLabel, @NonNull TextView quizQuestionCount,
      @NonNull TextView quizTimeLabel, @NonNull TextView quizChallengeLabel) {
    this.rootView = rootView;
    this.topContainer = topContainer;
    this.middleContainer = middleContainer;
    this.bottomContainer = bottomContainer;
    this.guideline = guideline;
    this.manageLayoutt0 = manageLayoutt0;
    this.manageLayoutt3 = manageLayoutt3;
    this.moreIcon1 = moreIcon1;
    this.moreIcon2 = moreIcon2;
    this.moreIcon3 = moreIcon3;
    this.quizRecycler = quizRecycler;
    this.quizProgressIndicator = quizProgressIndicator;
    this.quizTitleLabel = quizTitleLabel;
    this.quizTypeLabel = quizTypeLabel;
    this.quizQuestionCount = quizQuestionCount;
    this.quizTimeLabel = quizTimeLabel;
    this.quizChallengeLabel = quizChallengeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView.
   */
  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. With true, the inflater would return
    // parent instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is set before each lookup, so after a break it
    // names the view that was not found.
    int id;
    // The labeled block is the single failure exit: success returns from inside it, so the code
    // after it runs only when a lookup has failed.
    missingId: {
      // Lookups stop at the first miss. If both topContainer and guideline are absent, only
      // topContainer is reported.
      id = R.id.topContainer;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.middleContainer;
      ConstraintLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleContainer == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.manageLayoutt0;
      // Fetched as a plain View, since only the included layout's root is needed before it is
      // wrapped by its own binding class.
      View manageLayoutt0 = ViewBindings.findChildViewById(rootView, id);
      if (manageLayoutt0 == null) {
        break missingId;
      }
      ToolbarBinding binding_manageLayoutt0 = ToolbarBinding.bind(manageLayoutt0);

      id = R.id.manageLayoutt3;
      View manageLayoutt3 = ViewBindings.findChildViewById(rootView, id);
      if (manageLayoutt3 == null) {
        break missingId;
      }
      FooterRowBinding binding_manageLayoutt3 = FooterRowBinding.bind(manageLayoutt3);

      id = R.id.moreIcon1;
      ImageView moreIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon1 == null) {
        break missingId;
      }

      id = R.id.moreIcon2;
      ImageView moreIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon2 == null) {
        break missingId;
      }

      id = R.id.moreIcon3;
      ImageView moreIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon3 == null) {
        break missingId;
      }

      id = R.id.quizRecycler;
      RecyclerView quizRecycler = ViewBindings.findChildViewById(rootView, id);
      if (quizRecycler == null) {
        break missingId;
      }

      id = R.id.quizProgressIndicator;
      AppCompatTextView quizProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (quizProgressIndicator == null) {
        break missingId;
      }

      id = R.id.quizTitleLabel;
      TextView quizTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (quizTitleLabel == null) {
        break missingId;
      }

      id = R.id.quizTypeLabel;
      TextView quizTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (quizTypeLabel == null) {
        break missingId;
      }

      id = R.id.quizQuestionCount;
      TextView quizQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (quizQuestionCount == null) {
        break missingId;
      }

      id = R.id.quizTimeLabel;
      TextView quizTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (quizTimeLabel == null) {
        break missingId;
      }

      id = R.id.quizChallengeLabel;
      TextView quizChallengeLabel = ViewBindings.findChildViewById(rootView, id);
      if (quizChallengeLabel == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new DashboardBinding((ConstraintLayout) rootView, topContainer, middleContainer,
          bottomContainer, guideline, binding_manageLayoutt0, binding_manageLayoutt3, moreIcon1,
          moreIcon2, moreIcon3, quizRecycler, quizProgressIndicator, quizTitleLabel, quizTypeLabel,
          quizQuestionCount, quizTimeLabel, quizChallengeLabel);
    }
    // getResourceName turns the numeric ID into its package:id/name form. A missing guideline
    // therefore produces a message ending in id/guideline rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
