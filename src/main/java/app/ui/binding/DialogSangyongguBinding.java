/*
 * Gives typed access to the views of the dialog_sangyonggu layout: a close container, an interval
 * text button, a list with its empty-state text, a plain View, and add and apply text buttons.
 * Inflation and binding are split, so a caller that already holds an inflated root can call bind
 * directly. Both paths end in bind, which checks all seven ids before constructing the object. A
 * returned binding therefore never holds a null view.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout/dialog_sangyonggu.xml, written by hand as the Android build would generate it. */
public final class DialogSangyongguBinding implements ViewBinding {
  /**
   * The root from inflation or from the caller, held as LinearLayout because bind casts it to that
   * type.
   */
  private final LinearLayout rootView;

  public final FrameLayout flSangyongguCloseContainer;
  public final TextView btnSangyongguInterval;
  public final RecyclerView rvSangyonggu;
  public final TextView tvSangyongguEmpty;
  /**
   * Declared as plain View, so a widget of any type at this id is accepted without a cast failure.
   */
  public final View viewSangyongguBarrier;
  public final TextView btnSangyongguAdd;
  public final TextView btnSangyongguApply;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogSangyongguBinding(LinearLayout rootView, FrameLayout flSangyongguCloseContainer, TextView btnSangyongguInterval, RecyclerView rvSangyonggu, TextView tvSangyongguEmpty, View viewSangyongguBarrier, TextView btnSangyongguAdd, TextView btnSangyongguApply) {
    this.rootView = rootView;
    this.flSangyongguCloseContainer = flSangyongguCloseContainer;
    this.btnSangyongguInterval = btnSangyongguInterval;
    this.rvSangyonggu = rvSangyonggu;
    this.tvSangyongguEmpty = tvSangyongguEmpty;
    this.viewSangyongguBarrier = viewSangyongguBarrier;
    this.btnSangyongguAdd = btnSangyongguAdd;
    this.btnSangyongguApply = btnSangyongguApply;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root stays detached and gets no parent layout
   * params.
   */
  public static DialogSangyongguBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSangyongguBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Passing false here and calling addView below
    // gives the same attachment, while bind still runs on the inflated root instead of on parent.
    View root = inflater.inflate(R.layout.dialog_sangyonggu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSangyongguBinding bind(View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below with id set to that lookup's
    // id, and reaching the return means all seven views were found.
    missingId: {
      id = R.id.fl_sangyonggu_close_container;
      FrameLayout flSangyongguCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSangyongguCloseContainer == null) {
        break missingId;
      }
      id = R.id.btn_sangyonggu_interval;
      TextView btnSangyongguInterval = ViewBindings.findChildViewById(rootView, id);
      if (btnSangyongguInterval == null) {
        break missingId;
      }
      id = R.id.rv_sangyonggu;
      RecyclerView rvSangyonggu = ViewBindings.findChildViewById(rootView, id);
      if (rvSangyonggu == null) {
        break missingId;
      }
      id = R.id.tv_sangyonggu_empty;
      TextView tvSangyongguEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSangyongguEmpty == null) {
        break missingId;
      }
      id = R.id.view_sangyonggu_barrier;
      View viewSangyongguBarrier = ViewBindings.findChildViewById(rootView, id);
      if (viewSangyongguBarrier == null) {
        break missingId;
      }
      id = R.id.btn_sangyonggu_add;
      TextView btnSangyongguAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnSangyongguAdd == null) {
        break missingId;
      }
      id = R.id.btn_sangyonggu_apply;
      TextView btnSangyongguApply = ViewBindings.findChildViewById(rootView, id);
      if (btnSangyongguApply == null) {
        break missingId;
      }
      return new DialogSangyongguBinding((LinearLayout) rootView, flSangyongguCloseContainer, btnSangyongguInterval, rvSangyonggu, tvSangyongguEmpty, viewSangyongguBarrier, btnSangyongguAdd, btnSangyongguApply);
    }
    // For example, a missing tv_sangyonggu_empty leaves id at R.id.tv_sangyonggu_empty, so the
    // message names that id and the three later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
