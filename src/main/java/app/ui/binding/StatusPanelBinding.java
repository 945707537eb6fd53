package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the included status_panel layout inside its parent's binding; its parent inflates it.
 */
public final class StatusPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private StatusPanelBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusPanelBinding bind(@NonNull View rootView) {
    return new StatusPanelBinding((FrameLayout) rootView);
  }
}
