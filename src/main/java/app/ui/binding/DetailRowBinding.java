package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the included detail_row layout inside its parent's binding; its parent inflates it.
 */
public final class DetailRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** The panel's heading; the panel's list and its empty text are looked up by id. */
  public final TextView title;

  private DetailRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.title = rootView.findViewById(R.id.title);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRowBinding bind(@NonNull View rootView) {
    return new DetailRowBinding((LinearLayout) rootView);
  }
}
