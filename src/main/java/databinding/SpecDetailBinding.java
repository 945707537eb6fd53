/*
 * Gives typed access to the twenty-one value TextViews of the spec_detail layout, which sit under
 * a LinearLayout root. Both inflate overloads inflate R.layout.spec_detail and pass the root to
 * bind. bind looks up each view by ID in a fixed order and calls the private constructor only
 * after all of them are found, so a built instance never holds a null field. A missing view stops
 * bind at the first gap and raises a NullPointerException that names that ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;

/**
 * Views of R.layout.spec_detail that the code looks up.
 */
public final class SpecDetailBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; typed as LinearLayout because bind casts the view it is
   * given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view found under the ID with the same stem, for example makerValue
   * from R.id.spec_maker_value and wifiValue from R.id.spec_wifi_value.
   */
  @NonNull
  public final TextView makerValue;

  @NonNull
  public final TextView modelValue;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final TextView speedValue;

  @NonNull
  public final TextView storageValue;

  @NonNull
  public final TextView colorValue;

  @NonNull
  public final TextView cameraValue;

  @NonNull
  public final TextView sizeValue;

  @NonNull
  public final TextView weightValue;

  @NonNull
  public final TextView osValue;

  @NonNull
  public final TextView batteryValue;

  @NonNull
  public final TextView sdValue;

  @NonNull
  public final TextView frontPhotoValue;

  @NonNull
  public final TextView rearPhotoValue;

  @NonNull
  public final TextView typeValue;

  @NonNull
  public final TextView interiorValue;

  @NonNull
  public final TextView sensorValue;

  @NonNull
  public final TextView chipValue;

  @NonNull
  public final TextView simValue;

  @NonNull
  public final TextView networkValue;

  @NonNull
  public final TextView wifiValue;

  /**
   * Only bind calls this, after checking every view for null, so it stores the references without
   * checks; its argument order must match the call at the end of bind.
   */
  private SpecDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView makerValue, @NonNull TextView modelValue, @NonNull TextView priceValue, @NonNull TextView speedValue, @NonNull TextView storageValue, @NonNull TextView colorValue, @NonNull TextView cameraValue, @NonNull TextView sizeValue, @NonNull TextView weightValue, @NonNull TextView osValue, @NonNull TextView batteryValue, @NonNull TextView sdValue, @NonNull TextView frontPhotoValue, @NonNull TextView rearPhotoValue, @NonNull TextView typeValue, @NonNull TextView interiorValue, @NonNull TextView sensorValue, @NonNull TextView chipValue, @NonNull TextView simValue, @NonNull TextView networkValue, @NonNull TextView wifiValue) {
    this.rootView = rootView;
    this.makerValue = makerValue;
    this.modelValue = modelValue;
    this.priceValue = priceValue;
    this.speedValue = speedValue;
    this.storageValue = storageValue;
    this.colorValue = colorValue;
    this.cameraValue = cameraValue;
    this.sizeValue = sizeValue;
    this.weightValue = weightValue;
    this.osValue = osValue;
    this.batteryValue = batteryValue;
    this.sdValue = sdValue;
    this.frontPhotoValue = frontPhotoValue;
    this.rearPhotoValue = rearPhotoValue;
    this.typeValue = typeValue;
    this.interiorValue = interiorValue;
    this.sensorValue = sensorValue;
    this.chipValue = chipValue;
    this.simValue = simValue;
    this.networkValue = networkValue;
    this.wifiValue = wifiValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view handed to bind, which is the inflated layout root when an inflate overload
    // built the binding.
    return rootView;
  }

  @NonNull
  public static SpecDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached;
    // the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false, so LayoutInflater uses it only to build the
    // root's layout params. Attaching is done by hand below, which means bind always gets the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.spec_detail, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and the parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecDetailBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; each step sets it before searching, so after a break
    // it still names the view that was not found.
    int id;
    // The labeled block is a jump target: any failed lookup breaks out to the error code after it,
    // while success returns from inside, so the lines after the block run only on a miss.
    missingId: {
      id = R.id.spec_maker_value;
      // findChildViewById searches the root's descendants, not the root itself, and yields null on
      // no match. Lookups run in field order, so with both spec_maker_value and spec_wifi_value
      // absent, only spec_maker_value is reported.
      TextView makerValue = ViewBindings.findChildViewById(rootView, id);
      if (makerValue == null) {
        break missingId;
      }

      id = R.id.spec_model_value;
      TextView modelValue = ViewBindings.findChildViewById(rootView, id);
      if (modelValue == null) {
        break missingId;
      }

      id = R.id.spec_price_value;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.spec_speed_value;
      TextView speedValue = ViewBindings.findChildViewById(rootView, id);
      if (speedValue == null) {
        break missingId;
      }

      id = R.id.spec_storage_value;
      TextView storageValue = ViewBindings.findChildViewById(rootView, id);
      if (storageValue == null) {
        break missingId;
      }

      id = R.id.spec_color_value;
      TextView colorValue = ViewBindings.findChildViewById(rootView, id);
      if (colorValue == null) {
        break missingId;
      }

      id = R.id.spec_camera_value;
      TextView cameraValue = ViewBindings.findChildViewById(rootView, id);
      if (cameraValue == null) {
        break missingId;
      }

      id = R.id.spec_size_value;
      TextView sizeValue = ViewBindings.findChildViewById(rootView, id);
      if (sizeValue == null) {
        break missingId;
      }

      id = R.id.spec_weight_value;
      TextView weightValue = ViewBindings.findChildViewById(rootView, id);
      if (weightValue == null) {
        break missingId;
      }

      id = R.id.spec_os_value;
      TextView osValue = ViewBindings.findChildViewById(rootView, id);
      if (osValue == null) {
        break missingId;
      }

      id = R.id.spec_battery_value;
      TextView batteryValue = ViewBindings.findChildViewById(rootView, id);
      if (batteryValue == null) {
        break missingId;
      }

      id = R.id.spec_sd_value;
      TextView sdValue = ViewBindings.findChildViewById(rootView, id);
      if (sdValue == null) {
        break missingId;
      }

      id = R.id.spec_front_photo_value;
      TextView frontPhotoValue = ViewBindings.findChildViewById(rootView, id);
      if (frontPhotoValue == null) {
        break missingId;
      }

      id = R.id.spec_rear_photo_value;
      TextView rearPhotoValue = ViewBindings.findChildViewById(rootView, id);
      if (rearPhotoValue == null) {
        break missingId;
      }

      id = R.id.spec_type_value;
      TextView typeValue = ViewBindings.findChildViewById(rootView, id);
      if (typeValue == null) {
        break missingId;
      }

      id = R.id.spec_interior_value;
      TextView interiorValue = ViewBindings.findChildViewById(rootView, id);
      if (interiorValue == null) {
        break missingId;
      }

      id = R.id.spec_sensor_value;
      TextView sensorValue = ViewBindings.findChildViewById(rootView, id);
      if (sensorValue == null) {
        break missingId;
      }

      id = R.id.spec_chip_value;
      TextView chipValue = ViewBindings.findChildViewById(rootView, id);
      if (chipValue == null) {
        break missingId;
      }

      id = R.id.spec_sim_value;
      TextView simValue = ViewBindings.findChildViewById(rootView, id);
      if (simValue == null) {
        break missingId;
      }

      id = R.id.spec_network_value;
      TextView networkValue = ViewBindings.findChildViewById(rootView, id);
      if (networkValue == null) {
        break missingId;
      }

      id = R.id.spec_wifi_value;
      TextView wifiValue = ViewBindings.findChildViewById(rootView, id);
      if (wifiValue == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new SpecDetailBinding((LinearLayout) rootView, makerValue, modelValue, priceValue, speedValue, storageValue, colorValue, cameraValue, sizeValue, weightValue, osValue, batteryValue, sdValue, frontPhotoValue, rearPhotoValue, typeValue, interiorValue, sensorValue, chipValue, simValue, networkValue, wifiValue);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
