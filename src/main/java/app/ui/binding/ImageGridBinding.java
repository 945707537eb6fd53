/*
 * Maps the image_grid layout's four images, two text views and one generic view onto typed fields.
 * inflate produces the view tree and forwards its root to bind. bind resolves each ID in turn and
 * builds the immutable binding only when none is missing. If one is missing, bind throws with the
 * resource name of the first absent ID.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView lineImage;

  @NonNull
  public final ImageView musicImage;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final ImageView starImage;

  @NonNull
  public final AppCompatTextView labelView;

  @NonNull
  public final AppCompatTextView valueView;

  /**
   * Typed only as View, so any widget with this ID satisfies the lookup; callers get just the base
   * View methods without a cast.
   */
  @NonNull
  public final View view;

  private ImageGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView lineImage, @NonNull ImageView musicImage,
      @NonNull ImageView notificationImage, @NonNull ImageView starImage,
      @NonNull AppCompatTextView labelView, @NonNull AppCompatTextView valueView,
      @NonNull View view) {
    this.rootView = rootView;
    this.lineImage = lineImage;
    this.musicImage = musicImage;
    this.notificationImage = notificationImage;
    this.starImage = starImage;
    this.labelView = labelView;
    this.valueView = valueView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching happens on the next line, so the
    // inflater returns the layout's own root, which bind requires.
    View root = inflater.inflate(R.layout.image_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGridBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the failure path can name it after leaving the
    // labeled block.
    int id;
    missingId: {
      id = R.id.lineImage;
      // A view found here must be an AppCompatImageView, not just an ImageView. A plain ImageView
      // under this ID would fail the generic assignment with ClassCastException.
      AppCompatImageView lineImage = ViewBindings.findChildViewById(rootView, id);
      if (lineImage == null) {
        break missingId;
      }

      id = R.id.musicImage;
      ImageView musicImage = ViewBindings.findChildViewById(rootView, id);
      if (musicImage == null) {
        break missingId;
      }

      id = R.id.notificationImage;
      ImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.starImage;
      ImageView starImage = ViewBindings.findChildViewById(rootView, id);
      if (starImage == null) {
        break missingId;
      }

      id = R.id.labelView;
      AppCompatTextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.valueView;
      AppCompatTextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Every required view has been found by this point. The root must itself be a
      // ConstraintLayout or this cast throws.
      return new ImageGridBinding((ConstraintLayout) rootView, lineImage, musicImage,
          notificationImage, starImage, labelView, valueView, view);
    }
    // The numeric ID is converted to its resource name, so a missing starImage gives a message
    // ending in id/starImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
