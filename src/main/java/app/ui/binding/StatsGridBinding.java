/*
 * Binds an existing grid of eight text views whose root is itself a ConstraintLayout. No inflate
 * method exists, so callers pass a view they created or found elsewhere. bind casts the root
 * first, then checks the eight ids in order and throws on the first absent one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;

public final class StatsGridBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root object itself, assigned by cast in bind, so it is always the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvLb;

  @NonNull
  public final TextView tvLt;

  @NonNull
  public final TextView tvM1;

  /**
   * The only AppCompatTextView here; the other text fields are typed TextView, so only this one
   * exposes AppCompat methods.
   */
  @NonNull
  public final AppCompatTextView tvM2;

  @NonNull
  public final TextView tvM3;

  @NonNull
  public final TextView tvM4;

  @NonNull
  public final TextView tvRb;

  @NonNull
  public final TextView tvRt;

  private StatsGridBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main,
      @NonNull TextView tvLb, @NonNull TextView tvLt, @NonNull TextView tvM1,
      @NonNull AppCompatTextView tvM2, @NonNull TextView tvM3, @NonNull TextView tvM4,
      @NonNull TextView tvRb, @NonNull TextView tvRt) {
    this.rootView = rootView;
    this.main = main;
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
  public static StatsGridBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id set to that lookup, so the throw names the first missing
    // view in order.
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before missing ids are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_lb;
      TextView tvLb = ViewBindings.findChildViewById(rootView, id);
      if (tvLb == null) {
        break missingId;
      }

      id = R.id.tv_lt;
      TextView tvLt = ViewBindings.findChildViewById(rootView, id);
      if (tvLt == null) {
        break missingId;
      }

      id = R.id.tv_m1;
      TextView tvM1 = ViewBindings.findChildViewById(rootView, id);
      if (tvM1 == null) {
        break missingId;
      }

      id = R.id.tv_m2;
      AppCompatTextView tvM2 = ViewBindings.findChildViewById(rootView, id);
      if (tvM2 == null) {
        break missingId;
      }

      id = R.id.tv_m3;
      TextView tvM3 = ViewBindings.findChildViewById(rootView, id);
      if (tvM3 == null) {
        break missingId;
      }

      id = R.id.tv_m4;
      TextView tvM4 = ViewBindings.findChildViewById(rootView, id);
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

      return new StatsGridBinding((ConstraintLayout) rootView, main, tvLb, tvLt, tvM1, tvM2, tvM3,
          tvM4, tvRb, tvRt);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
