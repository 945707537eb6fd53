/*
 * Binds a scrolling layout's title texts, image, container, scroll view and two nested detail rows
 * to typed fields, and exposes eight of those objects again under a second set of names. bind
 * finds the children in a fixed order, wrapping each nested row in its own DetailRowBinding as
 * soon as it is found, and throws on the first id absent. inflate reaches bind after optionally
 * attaching the view. Each alias points at the same object as its original field, so state set
 * through one name is visible through the other; tvTitle, tvTitleLb and scrollView have no second
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;

public final class HorizontalScrollBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fmlBottomGuide;

  @NonNull
  public final AppCompatImageView imgLt;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * Holds a DetailRowBinding rather than a View: the found child is bound as its own layout, so
   * its inner views are reached through this object.
   */
  @NonNull
  public final DetailRowBinding vwDetailLb;

  @NonNull
  public final DetailRowBinding vwDetailLt;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvTitleLb;

  @NonNull
  public final TextView tvTitleRt;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  /** The same views under the names the insurance list reads them by. */
  public final DetailRowBinding iosPanel;
  /**
   * Set only from non-null constructor arguments, so none of these alias fields is null once the
   * binding is built.
   */
  public final DetailRowBinding androidPanel;
  public final LinearLayout categoryContainer;
  public final AppCompatImageView closeButton;
  /**
   * Typed View although it refers to the FrameLayout fmlBottomGuide, so callers using this name
   * see only View methods.
   */
  public final View clearButton;
  public final TextView filterButton;
  public final TextView careToggle;
  public final TextView careDescription;

  private HorizontalScrollBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fmlBottomGuide, @NonNull AppCompatImageView imgLt,
      @NonNull LinearLayout layoutContainer, @NonNull HorizontalScrollView scrollView,
      @NonNull DetailRowBinding vwDetailLb, @NonNull DetailRowBinding vwDetailLt,
      @NonNull AppCompatTextView tvTitle, @NonNull TextView tvTitleLb, @NonNull TextView tvTitleRt,
      @NonNull TextView tvValue1, @NonNull TextView tvValue2) {
    this.rootView = rootView;
    this.fmlBottomGuide = fmlBottomGuide;
    this.imgLt = imgLt;
    this.layoutContainer = layoutContainer;
    this.scrollView = scrollView;
    this.vwDetailLb = vwDetailLb;
    this.vwDetailLt = vwDetailLt;
    this.tvTitle = tvTitle;
    this.tvTitleLb = tvTitleLb;
    this.tvTitleRt = tvTitleRt;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    // Pairs: iosPanel is vwDetailLt, androidPanel is vwDetailLb, categoryContainer is
    // layoutContainer, closeButton is imgLt, filterButton is tvTitleRt, careToggle is tvValue1 and
    // careDescription is tvValue2. Each assignment stores the same reference, so no alias gets a
    // copy.
    this.iosPanel = vwDetailLt;
    this.androidPanel = vwDetailLb;
    this.categoryContainer = layoutContainer;
    this.closeButton = imgLt;
    this.clearButton = fmlBottomGuide;
    this.filterButton = tvTitleRt;
    this.careToggle = tvValue1;
    this.careDescription = tvValue2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if given, only supplies layout params until the addView
    // below.
    View root = inflater.inflate(R.layout.layout_horizontal_scroll, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalScrollBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still holding that lookup's id, skipping the return; all
    // eleven lookups must succeed for a binding to be built.
    missingId: {
      id = R.id.img_lt;
      AppCompatImageView imgLt = ViewBindings.findChildViewById(rootView, id);
      if (imgLt == null) {
        break missingId;
      }

      id = R.id.tv_value_1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tv_value_2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.fml_bottom_guide;
      FrameLayout fmlBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (fmlBottomGuide == null) {
        break missingId;
      }

      id = R.id.vw_detail_lb;
      // Fetched as a plain View because it is only handed to DetailRowBinding.bind, which does its
      // own lookups inside that subtree.
      View vwDetailLb = ViewBindings.findChildViewById(rootView, id);
      if (vwDetailLb == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so if it throws, ids such as
      // layout_container are never checked.
      DetailRowBinding binding_vwDetailLb = DetailRowBinding.bind(vwDetailLb);

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.vw_detail_lt;
      View vwDetailLt = ViewBindings.findChildViewById(rootView, id);
      if (vwDetailLt == null) {
        break missingId;
      }
      DetailRowBinding binding_vwDetailLt = DetailRowBinding.bind(vwDetailLt);

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_lb;
      TextView tvTitleLb = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLb == null) {
        break missingId;
      }

      id = R.id.tv_title_rt;
      TextView tvTitleRt = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRt == null) {
        break missingId;
      }

      // The root cast happens only after all eleven lookups succeed; a root of another type then
      // fails with ClassCastException instead of the missing-view message.
      return new HorizontalScrollBinding((ConstraintLayout) rootView, fmlBottomGuide, imgLt,
          layoutContainer, scrollView, binding_vwDetailLb, binding_vwDetailLt, tvTitle, tvTitleLb,
          tvTitleRt, tvValue1, tvValue2);
    }
    // Converts the failing id into its full resource name, so the exception says which child was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
