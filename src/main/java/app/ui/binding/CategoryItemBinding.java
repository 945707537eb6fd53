/*
 * Wraps a layout whose root is its only bound view, so one TextView serves as both root and
 * tvCategory. bind performs no id lookups and so can never report a missing view. A root that is
 * not a TextView fails the cast with ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import core.monkeysphone.R;

/** R.layout.item_category: one category tab, a single TextView (tvCategory) that is the root. */
public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCategory;

  private CategoryItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
    this.tvCategory = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only LayoutParams. Attaching is done below by hand, and attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    return new CategoryItemBinding((TextView) rootView);
  }
}
