/*
 * Binds a layout with a custom spinner, a RecyclerView, a list layout, an edit field, three image
 * views and five titles, all under a ConstraintLayout root. inflate builds the tree and hands it
 * to bind. bind checks twelve ids in a fixed order that differs from the field order and throws on
 * the first one absent. A returned binding holds each view in a final field set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.danmalrenewal.SameItemClickSpinnerCustom;

public final class SpinnerListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * The view under the spinner id must be a SameItemClickSpinnerCustom; if it is another type, the
   * assignment in bind fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final SameItemClickSpinnerCustom spinner;

  @NonNull
  public final AppCompatEditText ttMoreInput;

  @NonNull
  public final AppCompatImageView tvRightBtn;

  @NonNull
  public final AppCompatImageView tvRightBtn2;

  @NonNull
  public final AppCompatImageView tvRightBtn3;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvTitle2;

  @NonNull
  public final AppCompatTextView tvTitle3;

  @NonNull
  public final AppCompatTextView tvTitle4;

  @NonNull
  public final AppCompatTextView tvTitle5;

  private SpinnerListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutList,
      @NonNull RecyclerView recyclerList, @NonNull SameItemClickSpinnerCustom spinner,
      @NonNull AppCompatEditText ttMoreInput, @NonNull AppCompatImageView tvRightBtn,
      @NonNull AppCompatImageView tvRightBtn2, @NonNull AppCompatImageView tvRightBtn3,
      @NonNull AppCompatTextView tvTitle1, @NonNull AppCompatTextView tvTitle2,
      @NonNull AppCompatTextView tvTitle3, @NonNull AppCompatTextView tvTitle4,
      @NonNull AppCompatTextView tvTitle5) {
    this.rootView = rootView;
    this.layoutList = layoutList;
    this.recyclerList = recyclerList;
    this.spinner = spinner;
    this.ttMoreInput = ttMoreInput;
    this.tvRightBtn = tvRightBtn;
    this.tvRightBtn2 = tvRightBtn2;
    this.tvRightBtn3 = tvRightBtn3;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if any, only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.layout_spinner_list, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerListBinding bind(@NonNull View rootView) {
    int id;
    // The reported id is the first missing one in this lookup order, not field order. For example,
    // if both tv_title_1 and spinner are absent, tv_title_1 is reported, because it is checked
    // earlier.
    missingId: {
      id = R.id.tv_right_btn;
      AppCompatImageView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_right_btn_2;
      AppCompatImageView tvRightBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn2 == null) {
        break missingId;
      }

      id = R.id.tv_right_btn_3;
      AppCompatImageView tvRightBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn3 == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The edit field is checked between the titles and the list views, so its position in this
      // sequence decides when it is reported as missing.
      id = R.id.tt_more_input;
      AppCompatEditText ttMoreInput = ViewBindings.findChildViewById(rootView, id);
      if (ttMoreInput == null) {
        break missingId;
      }

      id = R.id.layout_list;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.spinner;
      SameItemClickSpinnerCustom spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      AppCompatTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title_4;
      AppCompatTextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_title_5;
      AppCompatTextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed; a non-ConstraintLayout root fails
      // here with ClassCastException.
      return new SpinnerListBinding((ConstraintLayout) rootView, layoutList, recyclerList, spinner,
          ttMoreInput, tvRightBtn, tvRightBtn2, tvRightBtn3, tvTitle1, tvTitle2, tvTitle3, tvTitle4,
          tvTitle5);
    }
    // Turns the failing id into its full resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
