/*
 * Gives typed access to the root LinearLayout of dialog_register, plus its two EditText fields and
 * three button views. inflate builds the tree without a parent, and bind resolves the five ids in
 * array order, passing the results to the private constructor by index.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;

/**
 * Views of R.layout.dialog_register, the PC-print account dialog: the print ID and password, and
 * the register, cancel and guide buttons.
 */
public final class RegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final View btnRegister;

  @NonNull
  public final View btnCancel;

  @NonNull
  public final View btnGuide;

  private RegisterBinding(@NonNull LinearLayout rootView, @NonNull EditText etId,
      @NonNull EditText etPassword, @NonNull View btnRegister, @NonNull View btnCancel,
      @NonNull View btnGuide) {
    this.rootView = rootView;
    this.etId = etId;
    this.etPassword = etPassword;
    this.btnRegister = btnRegister;
    this.btnCancel = btnCancel;
    this.btnGuide = btnGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_register, null, false));
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // Index positions matter. Indices 0 and 1 are cast to EditText, and 2 to 4 go in as plain
    // Views in register, cancel, guide order, so the array and the constructor call must change
    // together.
    int[] ids = {R.id.etId, R.id.etPassword, R.id.btnRegister, R.id.btnCancel, R.id.btnGuide};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // Stops at the first missing id; with btnRegister absent, the exception is thrown at i = 2
      // and names that id.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new RegisterBinding((LinearLayout) rootView, (EditText) views[0], (EditText) views[1],
        views[2], views[3], views[4]);
  }
}
