/*
 * Binds two plain Views found by id under a ConstraintLayout root. bind is the only way to create
 * it, and it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;

public final class TwoViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewSecond;

  private TwoViewBinding(@NonNull ConstraintLayout rootView, @NonNull View viewFirst,
      @NonNull View viewSecond) {
    this.rootView = rootView;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // viewFirst is checked first, so its name is the one reported when both views are absent.
      id = R.id.viewFirst;
      View viewFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewFirst == null) {
        break missingId;
      }

      id = R.id.viewSecond;
      View viewSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewSecond == null) {
        break missingId;
      }

      // The root is cast after both lookups; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new TwoViewBinding((ConstraintLayout) rootView, viewFirst, viewSecond);
    }
    // Reached only through a break, so id is the missing view's id and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
