package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the included footer_row layout inside its parent's binding; its parent inflates it.
 */
public final class FooterRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FooterRowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterRowBinding bind(@NonNull View rootView) {
    return new FooterRowBinding((FrameLayout) rootView);
  }
}
