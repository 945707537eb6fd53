/*
 * Binds a ScrollView-rooted layout holding a container, a frame, an image and a text view. bind
 * checks the four ids in order and throws on the first one missing. The two getters return the
 * image and frame fields under other names, giving the same objects as imgHome and fmlBase.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;

public final class ScrollContentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout fmlBase;

  @NonNull
  public final AppCompatImageView imgHome;

  @NonNull
  public final TextView tvConfig;

  private ScrollContentBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout container,
      @NonNull FrameLayout fmlBase, @NonNull AppCompatImageView imgHome,
      @NonNull TextView tvConfig) {
    this.rootView = rootView;
    this.container = container;
    this.fmlBase = fmlBase;
    this.imgHome = imgHome;
    this.tvConfig = tvConfig;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so attaching only happens through the addView below.
    View root = inflater.inflate(R.layout.scroll_content, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    int id;
    // A missing id breaks out here with id still set to it, skipping the return and reaching the
    // throw.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fml_base;
      FrameLayout fmlBase = ViewBindings.findChildViewById(rootView, id);
      if (fmlBase == null) {
        break missingId;
      }

      id = R.id.img_home;
      AppCompatImageView imgHome = ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.tv_config;
      TextView tvConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvConfig == null) {
        break missingId;
      }

      // Cast to ScrollView after the four lookups; a root of any other type throws
      // ClassCastException here.
      return new ScrollContentBinding((ScrollView) rootView, container, fmlBase, imgHome, tvConfig);
    }
    // Names the first missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The close button, under the name the spec dialog uses. */
  @NonNull
  public AppCompatImageView getImageView() {
    // Returns the stored field, not a new lookup, so each call gives the same view.
    return imgHome;
  }

  /** The spec panel's container, under the name the spec dialog uses. */
  @NonNull
  public FrameLayout getFrameContainer() {
    // Same object as fmlBase, so changes made through either are the same change.
    return fmlBase;
  }
}
