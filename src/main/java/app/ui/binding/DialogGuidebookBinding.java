/*
 * Binds eleven views of dialog_guidebook under a ConstraintLayout root: a close button, four tab
 * texts, the guide RecyclerView, a ConstraintLayout container, a ScrollView holding a PhotoView,
 * an empty-state text and a print button. inflate builds the tree and hands it to bind, which
 * resolves the views in declared order. A binding is built only when all eleven exist; otherwise a
 * NullPointerException names the first absent id.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.github.chrisbanes.photoview.PhotoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of R.layout.dialog_guidebook: the tabs, the guide list and the guide image of the guidebook.
 */
public final class DialogGuidebookBinding implements ViewBinding {
  /**
   * getRoot returns this with the ConstraintLayout type, and bind casts the view it is given to
   * that type, so the layout's root element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGuideClose;

  @NonNull
  public final TextView tvGuidebookDataTransmissionTap;

  @NonNull
  public final TextView tvGuidebookBugaServiceJoinTap;

  @NonNull
  public final TextView tvGuidebookEtcTap;

  @NonNull
  public final TextView tvGuidebookAppUsageTap;

  @NonNull
  public final RecyclerView rvGuideList;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final ScrollView svGuideImage;

  /**
   * PhotoView comes from the chrisbanes photoview library. The view with this id must be of that
   * class, because bind assigns the lookup result to a PhotoView variable.
   */
  @NonNull
  public final PhotoView ivGuideImage;

  @NonNull
  public final TextView tvGuideEmpty;

  @NonNull
  public final TextView btnGuidePrint;

  private DialogGuidebookBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnGuideClose, @NonNull TextView tvGuidebookDataTransmissionTap, @NonNull TextView tvGuidebookBugaServiceJoinTap, @NonNull TextView tvGuidebookEtcTap, @NonNull TextView tvGuidebookAppUsageTap, @NonNull RecyclerView rvGuideList, @NonNull ConstraintLayout llContainer, @NonNull ScrollView svGuideImage, @NonNull PhotoView ivGuideImage, @NonNull TextView tvGuideEmpty, @NonNull TextView btnGuidePrint) {
    this.rootView = rootView;
    this.btnGuideClose = btnGuideClose;
    this.tvGuidebookDataTransmissionTap = tvGuidebookDataTransmissionTap;
    this.tvGuidebookBugaServiceJoinTap = tvGuidebookBugaServiceJoinTap;
    this.tvGuidebookEtcTap = tvGuidebookEtcTap;
    this.tvGuidebookAppUsageTap = tvGuidebookAppUsageTap;
    this.rvGuideList = rvGuideList;
    this.llContainer = llContainer;
    this.svGuideImage = svGuideImage;
    this.ivGuideImage = ivGuideImage;
    this.tvGuideEmpty = tvGuideEmpty;
    this.btnGuidePrint = btnGuidePrint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuidebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params. Attachment happens through addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_guidebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuidebookBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so leaving the block keeps the id that failed. For
    // example, if the five text views and rvGuideList resolve but llContainer does not, the
    // message names llContainer, and svGuideImage and everything after it are never searched.
    missingId: {
      id = R.id.btnGuideClose;
      TextView btnGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (btnGuideClose == null) {
        break missingId;
      }

      id = R.id.tvGuidebookDataTransmissionTap;
      TextView tvGuidebookDataTransmissionTap = ViewBindings.findChildViewById(rootView, id);
      if (tvGuidebookDataTransmissionTap == null) {
        break missingId;
      }

      id = R.id.tvGuidebookBugaServiceJoinTap;
      TextView tvGuidebookBugaServiceJoinTap = ViewBindings.findChildViewById(rootView, id);
      if (tvGuidebookBugaServiceJoinTap == null) {
        break missingId;
      }

      id = R.id.tvGuidebookEtcTap;
      TextView tvGuidebookEtcTap = ViewBindings.findChildViewById(rootView, id);
      if (tvGuidebookEtcTap == null) {
        break missingId;
      }

      id = R.id.tvGuidebookAppUsageTap;
      TextView tvGuidebookAppUsageTap = ViewBindings.findChildViewById(rootView, id);
      if (tvGuidebookAppUsageTap == null) {
        break missingId;
      }

      id = R.id.rvGuideList;
      // findChildViewById is generic, so the returned view is cast to the declared local type. If
      // a view with this id has another class, bind fails here with a ClassCastException, not with
      // the missing-view message.
      RecyclerView rvGuideList = ViewBindings.findChildViewById(rootView, id);
      if (rvGuideList == null) {
        break missingId;
      }

      id = R.id.llContainer;
      ConstraintLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.svGuideImage;
      ScrollView svGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (svGuideImage == null) {
        break missingId;
      }

      id = R.id.ivGuideImage;
      PhotoView ivGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideImage == null) {
        break missingId;
      }

      id = R.id.tvGuideEmpty;
      TextView tvGuideEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideEmpty == null) {
        break missingId;
      }

      id = R.id.btnGuidePrint;
      TextView btnGuidePrint = ViewBindings.findChildViewById(rootView, id);
      if (btnGuidePrint == null) {
        break missingId;
      }

      // The root cast happens only after all eleven lookups succeed. A root of the wrong class
      // therefore fails here, after the children have been checked.
      return new DialogGuidebookBinding((ConstraintLayout) rootView, btnGuideClose, tvGuidebookDataTransmissionTap, tvGuidebookBugaServiceJoinTap, tvGuidebookEtcTap, tvGuidebookAppUsageTap, rvGuideList, llContainer, svGuideImage, ivGuideImage, tvGuideEmpty, btnGuidePrint);
    }
    // The message is built from the last id stored, which is always the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
