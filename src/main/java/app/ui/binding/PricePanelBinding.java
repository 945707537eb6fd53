package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the included price_panel layout inside its parent's binding; its parent inflates it.
 */
public final class PricePanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PricePanelBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PricePanelBinding bind(@NonNull View rootView) {
    return new PricePanelBinding((FrameLayout) rootView);
  }
}
