/*
 * Binds five text views of dialog_iptv_promotion (the right, subtitle, title, detail and icon
 * texts) to final fields of a binding with a LinearLayout root. inflate builds the view tree and
 * passes it to bind. bind checks each view in turn and either returns a complete binding or
 * throws, naming the first id it could not find.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of R.layout.dialog_iptv_promotion, the IPTV install-discount dialog.
 */
public final class DialogIptvPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView detailText;

  /**
   * iconView is bound as a TextView, so the layout's view with this id must be a TextView or a
   * subclass. Any other class fails with a ClassCastException in bind.
   */
  @NonNull
  public final TextView iconView;

  private DialogIptvPromotionBinding(@NonNull LinearLayout rootView, @NonNull TextView rightText, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView detailText, @NonNull TextView iconView) {
    this.rootView = rootView;
    this.rightText = rightText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.detailText = detailText;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIptvPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the root without attaching it. The manual addView
    // attaches only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_iptv_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIptvPromotionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and leave the block at the first null. For example, if rightText,
    // subtitleText and titleText resolve but detailText does not, id is R.id.detailText when the
    // block ends, so the exception names detailText and iconView is never searched.
    missingId: {
      id = R.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.iconView;
      TextView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new DialogIptvPromotionBinding((LinearLayout) rootView, rightText, subtitleText, titleText, detailText, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
