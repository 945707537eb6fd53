/*
 * Binds the five children of item_print_form under a LinearLayout root by looking them up from one
 * id array, then unpacking that array by index in the constructor. bind loops over the ids in
 * order and throws a NullPointerException naming the first one that is missing, so the constructor
 * only ever receives a fully filled array. inflate inflates the layout and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;

/**
 * R.layout.item_print_form: a form that can be picked, its carrier label and name, and the copy
 * count with its up and down buttons.
 */
public final class ItemPrintFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrintFormTelecom;

  @NonNull
  public final TextView tvPrintFormName;

  /**
   * The down and up controls are typed as plain View, so any view class with those ids is
   * accepted.
   */
  @NonNull
  public final View btnPrintFormDown;

  @NonNull
  public final EditText etPrintFormCount;

  @NonNull
  public final View btnPrintFormUp;

  /**
   * views must follow the order of the ids array in bind: index 0 telecom, 1 name, 2 down, 3
   * count, 4 up. Reordering only one side mismatches the fields, and the casts then throw
   * ClassCastException, or silently swap views of the same type.
   */
  private ItemPrintFormBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.tvPrintFormTelecom = (TextView) views[0];
    this.tvPrintFormName = (TextView) views[1];
    this.btnPrintFormDown = views[2];
    this.etPrintFormCount = (EditText) views[3];
    this.btnPrintFormUp = views[4];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrintFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_print_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrintFormBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.tvPrintFormTelecom, R.id.tvPrintFormName, R.id.btnPrintFormDown,
        R.id.etPrintFormCount, R.id.btnPrintFormUp};
    View[] views = new View[ids.length];
    // The loop stops at the first null, so for example a layout missing only etPrintFormCount
    // fills indexes 0 to 2 and then throws with that id's name.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new ItemPrintFormBinding((LinearLayout) rootView, views);
  }
}
