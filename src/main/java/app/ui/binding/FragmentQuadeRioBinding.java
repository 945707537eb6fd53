/*
 * Holds eighteen required views of the fragment layout: an included summary wrapped in its own
 * binding, six text fields with a matching set of six change fields, a change container, and two
 * sections, each with a LinearLayout container. inflate creates the view tree and passes it to
 * bind. bind does every lookup in one labeled block and calls the constructor only after all of
 * them succeed, so a binding exists only when every view was found. A failed lookup leaves the
 * block and throws with the name of the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;

/**
 * Views of R.layout.fragment_quade_rio that the code looks up.
 */
public final class FragmentQuadeRioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built during this binding's bind, from the view found under quade_rio_summary.
   */
  @NonNull
  public final ItemSummaryBinding summaryBinding;

  @NonNull
  public final TextView deviceModelText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dataText;

  @NonNull
  public final TextView memoText;

  @NonNull
  public final FrameLayout changeContainer;

  @NonNull
  public final TextView changeDeviceModelText;

  @NonNull
  public final TextView changePriceText;

  @NonNull
  public final TextView changeMinuteText;

  @NonNull
  public final TextView changeCountText;

  @NonNull
  public final TextView changeDataText;

  @NonNull
  public final TextView changeMemoText;

  @NonNull
  public final ConstraintLayout etcSection;

  @NonNull
  public final LinearLayout etcContainer;

  @NonNull
  public final ConstraintLayout discountSection;

  @NonNull
  public final LinearLayout discountContainer;

  /**
   * Takes the root plus eighteen views in the order bind finds them; only bind calls it, and only
   * after every lookup returned non-null.
   */
  private FragmentQuadeRioBinding(@NonNull LinearLayout rootView, @NonNull ItemSummaryBinding summaryBinding, @NonNull TextView deviceModelText, @NonNull TextView priceText, @NonNull TextView minuteText, @NonNull TextView countText, @NonNull TextView dataText, @NonNull TextView memoText, @NonNull FrameLayout changeContainer, @NonNull TextView changeDeviceModelText, @NonNull TextView changePriceText, @NonNull TextView changeMinuteText, @NonNull TextView changeCountText, @NonNull TextView changeDataText, @NonNull TextView changeMemoText, @NonNull ConstraintLayout etcSection, @NonNull LinearLayout etcContainer, @NonNull ConstraintLayout discountSection, @NonNull LinearLayout discountContainer) {
    this.rootView = rootView;
    this.summaryBinding = summaryBinding;
    this.deviceModelText = deviceModelText;
    this.priceText = priceText;
    this.minuteText = minuteText;
    this.countText = countText;
    this.dataText = dataText;
    this.memoText = memoText;
    this.changeContainer = changeContainer;
    this.changeDeviceModelText = changeDeviceModelText;
    this.changePriceText = changePriceText;
    this.changeMinuteText = changeMinuteText;
    this.changeCountText = changeCountText;
    this.changeDataText = changeDataText;
    this.changeMemoText = changeMemoText;
    this.etcSection = etcSection;
    this.etcContainer = etcContainer;
    this.discountSection = discountSection;
    this.discountContainer = discountContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from one and is not attached.
   */
  @NonNull
  public static FragmentQuadeRioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuadeRioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind gets the layout's own root while the parent still supplies
    // layout params; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_quade_rio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuadeRioBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so after a break it still holds the id that failed. For
    // example, if quade_rio_memo is absent, the five text lookups before it succeed, the break
    // leaves id as R.id.quade_rio_memo, and the message ends with that resource's
    // package:id/quade_rio_memo name.
    int id;
    // Each null result breaks out of the block to the throw below; the return at the end is the
    // only normal exit.
    missingId: {
      id = R.id.quade_rio_summary;
      View summaryBindingView = ViewBindings.findChildViewById(rootView, id);
      if (summaryBindingView == null) {
        break missingId;
      }
      // The summary view is wrapped at once, before the remaining lookups, so if a later view is
      // missing, this nested binding is built and then discarded.
      ItemSummaryBinding summaryBinding = ItemSummaryBinding.bind(summaryBindingView);

      id = R.id.quade_rio_device_model;
      TextView deviceModelText = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelText == null) {
        break missingId;
      }

      id = R.id.quade_rio_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.quade_rio_minute;
      TextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.quade_rio_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.quade_rio_data;
      TextView dataText = ViewBindings.findChildViewById(rootView, id);
      if (dataText == null) {
        break missingId;
      }

      id = R.id.quade_rio_memo;
      TextView memoText = ViewBindings.findChildViewById(rootView, id);
      if (memoText == null) {
        break missingId;
      }

      id = R.id.quade_rio_change_container;
      FrameLayout changeContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeContainer == null) {
        break missingId;
      }

      id = R.id.quade_rio_change_device_model;
      TextView changeDeviceModelText = ViewBindings.findChildViewById(rootView, id);
      if (changeDeviceModelText == null) {
        break missingId;
      }

      id = R.id.quade_rio_change_price;
      TextView changePriceText = ViewBindings.findChildViewById(rootView, id);
      if (changePriceText == null) {
        break missingId;
      }

      id = R.id.quade_rio_change_minute;
      TextView changeMinuteText = ViewBindings.findChildViewById(rootView, id);
      if (changeMinuteText == null) {
        break missingId;
      }

      id = R.id.quade_rio_change_count;
      TextView changeCountText = ViewBindings.findChildViewById(rootView, id);
      if (changeCountText == null) {
        break missingId;
      }

      id = R.id.quade_rio_change_data;
      TextView changeDataText = ViewBindings.findChildViewById(rootView, id);
      if (changeDataText == null) {
        break missingId;
      }

      id = R.id.quade_rio_change_memo;
      TextView changeMemoText = ViewBindings.findChildViewById(rootView, id);
      if (changeMemoText == null) {
        break missingId;
      }

      id = R.id.quade_rio_etc_section;
      ConstraintLayout etcSection = ViewBindings.findChildViewById(rootView, id);
      if (etcSection == null) {
        break missingId;
      }

      id = R.id.quade_rio_etc_container;
      LinearLayout etcContainer = ViewBindings.findChildViewById(rootView, id);
      if (etcContainer == null) {
        break missingId;
      }

      id = R.id.quade_rio_discount_section;
      ConstraintLayout discountSection = ViewBindings.findChildViewById(rootView, id);
      if (discountSection == null) {
        break missingId;
      }

      id = R.id.quade_rio_discount_container;
      LinearLayout discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; the six change fields were looked
      // up from the root, not from changeContainer.
      return new FragmentQuadeRioBinding((LinearLayout) rootView, summaryBinding, deviceModelText, priceText, minuteText, countText, dataText, memoText, changeContainer, changeDeviceModelText, changePriceText, changeMinuteText, changeCountText, changeDataText, changeMemoText, etcSection, etcContainer, discountSection, discountContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
