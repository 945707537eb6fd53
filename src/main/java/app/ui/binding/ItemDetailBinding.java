/*
 * Gives typed access to fourteen child views of an already-inflated, ConstraintLayout-rooted
 * layout. Only bind is offered, so the caller inflates the layout itself and passes in its root.
 * bind looks up each child by ID in a fixed order, stops at the first one absent and throws with
 * that view's resource name; otherwise it builds an immutable holder of all the references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding wrapper for the detail item layout.
 */
public final class ItemDetailBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final AppCompatTextView authorText;

  @NonNull
  public final TextView footerText;

  /**
   * Declared after the public fields but assigned first in the constructor; it is the view given
   * to bind, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Reached only from bind, once all fourteen lookups have succeeded, so no argument can be null
   * here; the argument order must line up with the call at the end of bind.
   */
  private ItemDetailBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull ImageView imageView,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull TextView descriptionText,
      @NonNull TextView dateText,
      @NonNull TextView timeText,
      @NonNull TextView locationText,
      @NonNull TextView priceText,
      @NonNull TextView ratingText,
      @NonNull TextView countText,
      @NonNull TextView tagText,
      @NonNull AppCompatTextView authorText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.locationText = locationText;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.countText = countText;
    this.tagText = tagText;
    this.authorText = authorText;
    this.footerText = footerText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup and breaks on null. For example, if container,
      // imageView and titleText are found but subtitleText is not, control leaves the block with
      // id holding subtitleText's ID and the remaining eleven lookups never run.
      id = 2131296876;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131297480;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131298728;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298729;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131298730;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131298731;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131298732;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131298733;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = 2131298734;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131298735;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = 2131298736;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131298737;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = 2131298742;
      AppCompatTextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = 2131298748;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type raises
      // ClassCastException here, after all children were found.
      return new ItemDetailBinding(
          (ConstraintLayout) rootView,
          container,
          imageView,
          titleText,
          subtitleText,
          descriptionText,
          dateText,
          timeText,
          locationText,
          priceText,
          ratingText,
          countText,
          tagText,
          authorText,
          footerText);
    }
    // Only a break leads here; getResourceName maps the failing ID to its readable
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's result non-null in every case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
