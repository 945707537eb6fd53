package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the included content_header layout inside its parent's binding; its parent inflates it.
 */
public final class ContentHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ContentHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHeaderBinding bind(@NonNull View rootView) {
    return new ContentHeaderBinding((FrameLayout) rootView);
  }
}
