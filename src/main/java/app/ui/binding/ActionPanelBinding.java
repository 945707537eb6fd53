package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the included action_panel layout inside its parent's binding; its parent inflates it.
 */
public final class ActionPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActionPanelBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionPanelBinding bind(@NonNull View rootView) {
    return new ActionPanelBinding((FrameLayout) rootView);
  }
}
