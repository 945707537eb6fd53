/*
 * Gives typed access to five views of an included panel whose root is a FrameLayout; there is no
 * inflate, only bind on a view already in the hierarchy.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the included panel layout inside its parent's binding; its parent inflates it.
 */
public final class PanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View hintView;

  @NonNull
  public final RecyclerView rcvRenewalLoadList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvRenewalLoadEmpty;

  /** The same views under the names the renewal list reads them by. */
  public final TextView countView;
  public final View divider;
  public final RecyclerView recyclerView;
  public final TextView titleView;
  public final TextView emptyText;

  private PanelBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // Each chained assignment stores the one looked-up view in two fields, so countText and
    // countView are the same object; there is no null check, so an absent id leaves both fields
    // null.
    this.countText = countView = rootView.findViewById(R.id.countText);
    this.hintView = divider = rootView.findViewById(R.id.hintView);
    this.rcvRenewalLoadList = recyclerView = rootView.findViewById(R.id.rcvRenewalLoadList);
    this.titleText = titleView = rootView.findViewById(R.id.titleText);
    this.tvRenewalLoadEmpty = emptyText = rootView.findViewById(R.id.tvRenewalLoadEmpty);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the passed view is not a FrameLayout.
    return new PanelBinding((FrameLayout) rootView);
  }
}
