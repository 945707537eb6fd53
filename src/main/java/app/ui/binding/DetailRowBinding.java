package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the included detail_row layout inside its parent's binding; its parent inflates it.
 */
public final class DetailRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /** The panel's heading; the panel's list and its empty text are looked up by id. */
  public final TextView title;

  private DetailRowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.title = rootView.findViewById(R.id.title);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRowBinding bind(@NonNull View rootView) {
    return new DetailRowBinding((FrameLayout) rootView);
  }
}
