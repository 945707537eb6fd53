/*
 * Gives typed access to the seven required child views of the icon_text layout. inflate creates
 * the views, and bind finds each child by ID in declaration order. bind fails with the name of the
 * first missing ID, or builds an instance whose fields all point into the same view tree.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView menuImage;

  @NonNull
  public final TextView menuTitle;

  @NonNull
  public final TextView menuLine1;

  @NonNull
  public final TextView menuLine2;

  /**
   * Declared as a ConstraintLayout, so the view under this ID must be one; otherwise the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final TextView progressLine2;

  @NonNull
  public final TextView progressTitle;

  private IconTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView menuImage, @NonNull TextView menuTitle,
      @NonNull TextView menuLine1, @NonNull TextView menuLine2,
      @NonNull ConstraintLayout progressBar, @NonNull TextView progressLine2,
      @NonNull TextView progressTitle) {
    this.rootView = rootView;
    this.menuImage = menuImage;
    this.menuTitle = menuTitle;
    this.menuLine1 = menuLine1;
    this.menuLine2 = menuLine2;
    this.progressBar = progressBar;
    this.progressLine2 = progressLine2;
    this.progressTitle = progressTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and then adds the root to parent only on request. The returned
   * binding's root is therefore the icon_text root, never parent. parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.icon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so that after a failed lookup the error path below knows which
    // ID was missing.
    int id;
    missingId: {
      id = R.id.menuImage;
      AppCompatImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.menuTitle;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.menuLine1;
      TextView menuLine1 = ViewBindings.findChildViewById(rootView, id);
      if (menuLine1 == null) {
        break missingId;
      }

      id = R.id.menuLine2;
      TextView menuLine2 = ViewBindings.findChildViewById(rootView, id);
      if (menuLine2 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ConstraintLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLine2;
      TextView progressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (progressLine2 == null) {
        break missingId;
      }

      id = R.id.progressTitle;
      TextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      // Only reached when all seven lookups found a view. rootView itself must be a
      // ConstraintLayout for the cast to succeed.
      return new IconTextBinding((ConstraintLayout) rootView, menuImage, menuTitle, menuLine1,
          menuLine2, progressBar, progressLine2, progressTitle);
    }
    // Example: if menuLine2 is absent, id still holds R.id.menuLine2, and the exception message
    // ends with id/menuLine2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
