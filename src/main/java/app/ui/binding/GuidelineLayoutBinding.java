/*
 * Ties one layout to typed references: seven Guideline children, two images and eight text views,
 * all under a ConstraintLayout root. inflate builds the view tree, adds it to a parent only on
 * request, and hands it to bind. bind looks up each required child by id and stops at the first
 * one absent. A finished binding holds only final fields, so each reference is set once in the
 * constructor and read directly by callers. getRoot returns the same object as main.
 */
package app.ui.binding;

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
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;

public final class GuidelineLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Guideline gd01;

  @NonNull
  public final Guideline gd02;

  @NonNull
  public final Guideline gd03;

  @NonNull
  public final Guideline gd04;

  @NonNull
  public final Guideline gd05;

  @NonNull
  public final Guideline gd06;

  @NonNull
  public final Guideline gd07;

  @NonNull
  public final ImageView ivLt;

  @NonNull
  public final ImageView ivRt;

  @NonNull
  public final AppCompatTextView tvLb;

  @NonNull
  public final AppCompatTextView tvLt;

  @NonNull
  public final AppCompatTextView tvM1;

  @NonNull
  public final AppCompatTextView tvM2;

  @NonNull
  public final AppCompatTextView tvM3;

  @NonNull
  public final AppCompatTextView tvM4;

  @NonNull
  public final TextView tvRb;

  @NonNull
  public final TextView tvRt;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private GuidelineLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main,
      @NonNull Guideline gd01, @NonNull Guideline gd02, @NonNull Guideline gd03,
      @NonNull Guideline gd04, @NonNull Guideline gd05, @NonNull Guideline gd06,
      @NonNull Guideline gd07, @NonNull ImageView ivLt, @NonNull ImageView ivRt,
      @NonNull AppCompatTextView tvLb, @NonNull AppCompatTextView tvLt, @NonNull AppCompatTextView tvM1,
      @NonNull AppCompatTextView tvM2, @NonNull AppCompatTextView tvM3, @NonNull AppCompatTextView tvM4,
      @NonNull TextView tvRb, @NonNull TextView tvRt) {
    this.rootView = rootView;
    this.main = main;
    this.gd01 = gd01;
    this.gd02 = gd02;
    this.gd03 = gd03;
    this.gd04 = gd04;
    this.gd05 = gd05;
    this.gd06 = gd06;
    this.gd07 = gd07;
    this.ivLt = ivLt;
    this.ivRt = ivRt;
    this.tvLb = tvLb;
    this.tvLt = tvLt;
    this.tvM1 = tvM1;
    this.tvM2 = tvM2;
    this.tvM3 = tvM3;
    this.tvM4 = tvM4;
    this.tvRb = tvRb;
    this.tvRt = tvRt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout params at this
    // point; attaching, when asked for, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.layout_guideline, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidelineLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a failed lookup breaks out with id still set to that
    // value, which the error message below reports.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw; a binding is built only when all seventeen lookups succeed. For example, if
    // gd_01 and gd_02 are found but gd_03 is not, id is left at gd_03's value and the exception
    // names that view.
    missingId: {
      id = R.id.gd_01;
      Guideline gd01 = ViewBindings.findChildViewById(rootView, id);
      if (gd01 == null) {
        break missingId;
      }

      id = R.id.gd_02;
      Guideline gd02 = ViewBindings.findChildViewById(rootView, id);
      if (gd02 == null) {
        break missingId;
      }

      id = R.id.gd_03;
      Guideline gd03 = ViewBindings.findChildViewById(rootView, id);
      if (gd03 == null) {
        break missingId;
      }

      id = R.id.gd_04;
      Guideline gd04 = ViewBindings.findChildViewById(rootView, id);
      if (gd04 == null) {
        break missingId;
      }

      id = R.id.gd_05;
      Guideline gd05 = ViewBindings.findChildViewById(rootView, id);
      if (gd05 == null) {
        break missingId;
      }

      id = R.id.gd_06;
      Guideline gd06 = ViewBindings.findChildViewById(rootView, id);
      if (gd06 == null) {
        break missingId;
      }

      id = R.id.gd_07;
      Guideline gd07 = ViewBindings.findChildViewById(rootView, id);
      if (gd07 == null) {
        break missingId;
      }

      // A cast, not a lookup: main is the root itself. A root that is not a ConstraintLayout fails
      // here with ClassCastException after the seven guideline lookups, not with the missing-view
      // exception.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.iv_lt;
      ImageView ivLt = ViewBindings.findChildViewById(rootView, id);
      if (ivLt == null) {
        break missingId;
      }

      id = R.id.iv_rt;
      ImageView ivRt = ViewBindings.findChildViewById(rootView, id);
      if (ivRt == null) {
        break missingId;
      }

      id = R.id.tv_lb;
      AppCompatTextView tvLb = ViewBindings.findChildViewById(rootView, id);
      if (tvLb == null) {
        break missingId;
      }

      id = R.id.tv_lt;
      AppCompatTextView tvLt = ViewBindings.findChildViewById(rootView, id);
      if (tvLt == null) {
        break missingId;
      }

      id = R.id.tv_m1;
      AppCompatTextView tvM1 = ViewBindings.findChildViewById(rootView, id);
      if (tvM1 == null) {
        break missingId;
      }

      id = R.id.tv_m2;
      AppCompatTextView tvM2 = ViewBindings.findChildViewById(rootView, id);
      if (tvM2 == null) {
        break missingId;
      }

      id = R.id.tv_m3;
      AppCompatTextView tvM3 = ViewBindings.findChildViewById(rootView, id);
      if (tvM3 == null) {
        break missingId;
      }

      id = R.id.tv_m4;
      AppCompatTextView tvM4 = ViewBindings.findChildViewById(rootView, id);
      if (tvM4 == null) {
        break missingId;
      }

      id = R.id.tv_rb;
      TextView tvRb = ViewBindings.findChildViewById(rootView, id);
      if (tvRb == null) {
        break missingId;
      }

      id = R.id.tv_rt;
      TextView tvRt = ViewBindings.findChildViewById(rootView, id);
      if (tvRt == null) {
        break missingId;
      }

      return new GuidelineLayoutBinding((ConstraintLayout) rootView, main, gd01, gd02, gd03, gd04,
          gd05, gd06, gd07, ivLt, ivRt, tvLb, tvLt, tvM1, tvM2, tvM3, tvM4, tvRb, tvRt);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name, so the message
    // shows which view was absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through a break, so id is always the first id, in lookup order, that had no
    // matching view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
