package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the included footer_info layout inside its parent's binding; its parent inflates it.
 */
public final class FooterInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FooterInfoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterInfoBinding bind(@NonNull View rootView) {
    return new FooterInfoBinding((FrameLayout) rootView);
  }
}
