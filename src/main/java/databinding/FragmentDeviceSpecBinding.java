/*
 * Binds the device spec fragment's layout, whose root is a LinearLayout, to direct view fields
 * plus three nested bindings built from included views. bind walks the ids in a fixed order. For
 * each included block, it first finds that block's root view by id, then hands it to the nested
 * binding's own bind, so the nested fields resolve within that sub-tree. The binding is created
 * only when every step completes. A missing id ends the walk with a NullPointerException naming
 * it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ItemSummaryBinding;
import core.monkeysphone.R;

/**
 * Views of R.layout.fragment_device_spec that the code looks up.
 */
public final class FragmentDeviceSpecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * headerSummary, infoBinding and guideDetail hold bindings rather than views. Their roots are
   * the views with ids device_spec_header, device_spec_info and device_spec_guide_detail, and the
   * inner views are reached through those objects.
   */
  @NonNull
  public final ItemSummaryBinding headerSummary;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView makerName;

  @NonNull
  public final TextView nameView;

  /**
   * The field name does not follow its id: it holds the ImageView with id device_spec_image.
   */
  @NonNull
  public final ImageView valvoriaImage;

  @NonNull
  public final ConstraintLayout designCard;

  @NonNull
  public final ConstraintLayout joinCard;

  @NonNull
  public final ConstraintLayout gongsiCard;

  @NonNull
  public final SpecDetailBinding infoBinding;

  @NonNull
  public final SpecGuideDetailBinding guideDetail;

  /**
   * Positional arguments, several of which share a type. Adding a view means changing the field,
   * this list, the assignments and bind's return call together.
   */
  private FragmentDeviceSpecBinding(@NonNull LinearLayout rootView, @NonNull ItemSummaryBinding headerSummary, @NonNull TextView titleView, @NonNull TextView makerName, @NonNull TextView nameView, @NonNull ImageView valvoriaImage, @NonNull ConstraintLayout designCard, @NonNull ConstraintLayout joinCard, @NonNull ConstraintLayout gongsiCard, @NonNull SpecDetailBinding infoBinding, @NonNull SpecGuideDetailBinding guideDetail) {
    this.rootView = rootView;
    this.headerSummary = headerSummary;
    this.titleView = titleView;
    this.makerName = makerName;
    this.nameView = nameView;
    this.valvoriaImage = valvoriaImage;
    this.designCard = designCard;
    this.joinCard = joinCard;
    this.gongsiCard = gongsiCard;
    this.infoBinding = infoBinding;
    this.guideDetail = guideDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceSpecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static FragmentDeviceSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root, so bind receives it and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_device_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceSpecBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the included block's root is checked here. Its inner views are resolved by the nested
      // bind call that follows.
      id = R.id.device_spec_header;
      View headerSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (headerSummaryView == null) {
        break missingId;
      }
      // The nested bind runs before any later id is checked, and nothing here catches what it
      // throws. A failure inside the included block therefore surfaces ahead of a missing id
      // further down.
      ItemSummaryBinding headerSummary = ItemSummaryBinding.bind(headerSummaryView);

      id = R.id.device_spec_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.device_spec_maker;
      TextView makerName = ViewBindings.findChildViewById(rootView, id);
      if (makerName == null) {
        break missingId;
      }

      id = R.id.device_spec_name;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.device_spec_image;
      ImageView valvoriaImage = ViewBindings.findChildViewById(rootView, id);
      if (valvoriaImage == null) {
        break missingId;
      }

      id = R.id.device_spec_design_card;
      ConstraintLayout designCard = ViewBindings.findChildViewById(rootView, id);
      if (designCard == null) {
        break missingId;
      }

      id = R.id.device_spec_join_card;
      ConstraintLayout joinCard = ViewBindings.findChildViewById(rootView, id);
      if (joinCard == null) {
        break missingId;
      }

      id = R.id.device_spec_gongsi_card;
      ConstraintLayout gongsiCard = ViewBindings.findChildViewById(rootView, id);
      if (gongsiCard == null) {
        break missingId;
      }

      id = R.id.device_spec_info;
      View infoBindingView = ViewBindings.findChildViewById(rootView, id);
      if (infoBindingView == null) {
        break missingId;
      }
      // Same two-step pattern as the header: find the included root by id, then bind it with its
      // own binding class.
      SpecDetailBinding infoBinding = SpecDetailBinding.bind(infoBindingView);

      id = R.id.device_spec_guide_detail;
      View guideDetailView = ViewBindings.findChildViewById(rootView, id);
      if (guideDetailView == null) {
        break missingId;
      }
      SpecGuideDetailBinding guideDetail = SpecGuideDetailBinding.bind(guideDetailView);

      // The cast assumes the fragment layout's root is a LinearLayout, matching getRoot. Any other
      // root class throws ClassCastException here.
      return new FragmentDeviceSpecBinding((LinearLayout) rootView, headerSummary, titleView, makerName, nameView, valvoriaImage, designCard, joinCard, gongsiCard, infoBinding, guideDetail);
    }
    // Names only the first id that failed. For example, if device_spec_title is missing,
    // device_spec_maker and everything after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
