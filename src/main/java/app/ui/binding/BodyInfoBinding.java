package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the included body_info layout inside its parent's binding; its parent inflates it.
 */
public final class BodyInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BodyInfoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyInfoBinding bind(@NonNull View rootView) {
    return new BodyInfoBinding((FrameLayout) rootView);
  }
}
