/*
 * Lets the user enter a promotion discount for each product line in a cart and hands the values
 * back through a listener. Builder puts the carrier and cart into the arguments. onViewCreated
 * reads them, and populateItems adds one row per named product through createItemView, tagging
 * each row "TYPE n". Selecting a row's name enables its amount field. Apply collects the rows into
 * a map keyed by tag, passes it with the select-all state to the DiscountListener, and dismisses.
 */
package app.dialog;

import app.R;
import app.model.Cart;
import app.model.PriceItem;
import app.model.ProductType;
import app.telecom.Carrier;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

public class ProductDiscountFragment extends BaseDialog {
  public static class Builder {
    Carrier telecom;
    Cart data;

    public Builder(Carrier telecom, Cart data) {
      this.telecom = telecom;
      this.data = data;
    }

    /**
     * The keys "telecom" and "data" must match the reads in onViewCreated.
     */
    public ProductDiscountFragment build() {
      Bundle args = new Bundle();
      args.putSerializable("telecom", telecom);
      args.putParcelable("data", data);

      ProductDiscountFragment fragment = new ProductDiscountFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }

  /**
   * populateItems and createItemView read these, so they must be set from the arguments before
   * populateItems runs.
   */
  Carrier telecomInfo;
  Cart dataInfo;
  LinearLayout itemContainer;
  View selectAllToggle;

  DiscountListener discountListener;

  /**
   * Builds one detached row. count pre-fills the amount field, and index is zero-based but shown
   * one-based. showIndex appends the number when the cart holds more than one item of that type.
   */
  private View createItemView(ProductType prodType, int count, int index, boolean showIndex) {
    View itemView = View.inflate(getContext(), R.layout.view_product_discount_item, null);
    itemView.setLayoutParams(new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    // With index 1 and showIndex true, the label is the carrier-specific type label followed by
    // "2". With showIndex false, nothing is appended.
    String productName = prodType.labelFor(telecomInfo) + (showIndex ? (index + 1) : "");
    TextView itemTitle = itemView.findViewById(R.id.discountProdName);
    itemTitle.setText(productName);

    // A positive count marks the row selected and enables its amount field with that number, so
    // existing discounts appear pre-entered. Zero or a negative count leaves the row unselected.
    if (count > 0) {
      itemView.setSelected(true);
      itemView.findViewById(R.id.totalPrice).setEnabled(true);
      ((EditText) itemView.findViewById(R.id.totalPrice)).setText("" + count);
    }

    itemView.findViewById(R.id.discountProdName).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View parentView) {
        // The clicked view is the name label, so its parent must be the row root for the lookups
        // below to find the amount field.
        View itemView = (View) parentView.getParent();
        boolean isActive = itemView.isSelected();
        itemView.setSelected(!isActive);

        // The field is cleared in both directions, so deselecting a row and selecting it again
        // drops any amount typed before.
        itemView.findViewById(R.id.totalPrice).setEnabled(!isActive);
        ((EditText) itemView.findViewById(R.id.totalPrice)).requestFocus();
        ((EditText) itemView.findViewById(R.id.totalPrice)).setText("");
      }
    });
    // The tag is the enum constant name, a space and the one-based index, for example "NET 1". The
    // apply handler parses the part before the space and uses the whole string as the map key.
    itemView.setTag(prodType.toString() + " " + (index + 1));
    return itemView;
  }

  /**
   * Adds rows by product type in a fixed order. Null entries and entries with an empty name are
   * skipped, but labels keep the array position, so if entry 0 is skipped the next row is numbered
   * 2 when numbering is on.
   */
  private void populateItems() {
    if (dataInfo.hasMainItems()) {
      for (int i = 0; i < dataInfo.getMainItems().length; i++) {
        // The stored promotion discount is pre-filled only when the item has no promotion code.
        // Otherwise the row starts at zero and unselected.
        if (dataInfo.getMainItem(i) != null && !StringUtils.isEmptyValue(dataInfo.getMainItem(i).getName()))
          itemContainer.addView(createItemView(ProductType.NET,
              StringUtils.isEmptyValue(dataInfo.getMainItem(i).getPromotionCode()) ? dataInfo.getMainItem(i).getPromotionDiscount() : 0, i, dataInfo.countMainItems() > 1));
      }
    }

    if (dataInfo.hasSecondaryItems()) {
      for (int i = 0; i < dataInfo.getSecondaryItems().length; i++) {
        if (dataInfo.getSecondaryItem(i) != null && !StringUtils.isEmptyValue(dataInfo.getSecondaryItem(i).getName()))
          itemContainer.addView(createItemView(ProductType.WIFI,
              StringUtils.isEmptyValue(dataInfo.getSecondaryItem(i).getPromotionCode()) ? dataInfo.getSecondaryItem(i).getPromotionDiscount() : 0, i, dataInfo.countSecondaryItems() > 1));
      }
    }

    if (dataInfo.hasAltItems()) {
      for (int i = 0; i < dataInfo.getAltItems().length; i++) {
        if (dataInfo.getAltItem(i) != null && !StringUtils.isEmptyValue(dataInfo.getAltItem(i).getName()))
          itemContainer.addView(createItemView(ProductType.TV,
              StringUtils.isEmptyValue(dataInfo.getAltItem(i).getPromotionCode()) ? dataInfo.getAltItem(i).getPromotionDiscount() : 0, i, dataInfo.countAltItems() > 1));
      }
    }

    if (dataInfo.hasAltSubItems()) {
      for (int i = 0; i < dataInfo.getAltSubItems().length; i++) {
        if (dataInfo.getAltSubItem(i) != null && !StringUtils.isEmptyValue(dataInfo.getAltSubItem(i).getName()))
          itemContainer.addView(createItemView(ProductType.SETTOP,
              StringUtils.isEmptyValue(dataInfo.getAltSubItem(i).getPromotionCode()) ? dataInfo.getAltSubItem(i).getPromotionDiscount() : 0, i, dataInfo.countAltSubItems() > 1));
      }
    }

    // These two are single unnumbered rows at index 0. Each is added only while its part of the
    // cart is not complete, and it is pre-filled from a cart-level discount rather than from an
    // item.
    if (dataInfo.hasMobileItems() && !dataInfo.isMobileComplete())
      itemContainer.addView(createItemView(ProductType.IOT_FEE, dataInfo.getPlanDiscount(), 0, false));

    if (dataInfo.hasInternetItems() && !dataInfo.isInternetComplete())
      itemContainer.addView(createItemView(ProductType.IOT_TER, dataInfo.getGiftDiscount(), 0, false));

    if (dataInfo.hasBundleItems()) {
      for (int i = 0; i < dataInfo.getBundleItems().length; i++) {
        if (dataInfo.getBundleItem(i) != null && !StringUtils.isEmptyValue(dataInfo.getBundleItem(i).getName()))
          itemContainer.addView(createItemView(ProductType.TELL,
              (dataInfo.getBundleItem(i) != null && StringUtils.isEmptyValue(dataInfo.getBundleItem(i).getPromotionCode())) ? dataInfo.getBundleItem(i).getPromotionDiscount() : 0, i, dataInfo.countBundleItems() > 1));
      }
    }

    if (dataInfo.hasAddonItems()) {
      for (int i = 0; i < dataInfo.getAddonItems().length; i++) {
        if (dataInfo.getAddonItem(i) != null && !StringUtils.isEmptyValue(dataInfo.getAddonItem(i).getName()))
          itemContainer.addView(createItemView(ProductType.TELL_WORKSTATION,
              StringUtils.isEmptyValue(dataInfo.getAddonItem(i).getPromotionCode()) ? dataInfo.getAddonItem(i).getPromotionDiscount() : 0, i, dataInfo.countAddonItems() > 1));
      }
    }

    // Only the first rental entry and the first cart entry are considered, each as one unnumbered
    // row.
    if (dataInfo.hasRentalItems() &&
        dataInfo.getRentalItem(0) != null && !StringUtils.isEmptyValue(dataInfo.getRentalItem(0).getName()))
      itemContainer.addView(createItemView(ProductType.CCTV,
          StringUtils.isEmptyValue(dataInfo.getRentalItem(0).getPromotionCode()) ? dataInfo.getRentalItem(0).getPromotionDiscount() : 0, 0, false));

    if (dataInfo.hasCartItems() &&
        dataInfo.getCartItem(0) != null && !StringUtils.isEmptyValue(dataInfo.getCartItem(0).getName()))
      itemContainer.addView(createItemView(ProductType.CCTV_TER,
          StringUtils.isEmptyValue(dataInfo.getCartItem(0).getPromotionCode()) ? dataInfo.getCartItem(0).getPromotionDiscount() : 0, 0, false));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.view_discount_list_nohover, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    telecomInfo = (Carrier) StringUtils.getExtra(getArguments(), "telecom", Carrier.class);
    dataInfo    = (Cart) StringUtils.getExtra(getArguments(), "data", Cart.class);

    itemContainer  = getView().findViewById(R.id.itemContainer);
    selectAllToggle = getView().findViewById(R.id.checkbox);

    populateItems();

    selectAllToggle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View selectAllNode) {
        selectAllNode.setSelected(!selectAllNode.isSelected());
      }
    });

    // Shared by close, cancel and apply. Only apply builds the map, and all three end in dismiss unless
    // apply returns early.
    View.OnClickListener buttonHandler = new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        if (clicked.getId() == R.id.applyButton) {
          HashMap<String, PriceItem> data = new HashMap<>();
          for (int i = 0; i < itemContainer.getChildCount(); i++) {
            View itemView = itemContainer.getChildAt(i);

            // The parsed value is not kept. The call throws IllegalArgumentException when the text
            // before the first space is not a ProductType constant name.
            ProductType.valueOf(((String) itemView.getTag()).substring(0, ((String) itemView.getTag()).indexOf(" ")));
            // Unselected rows, and selected rows with an empty field, fall back to "0".
            String discount = "0";
            if (itemView.isSelected()) {
              String input = ((EditText) itemView.findViewById(R.id.totalPrice)).getText().toString();
              if (!StringUtils.isEmptyValue(input))
                discount = input;
            }

            if (!StringUtils.isEmptyValue(discount)) {
              PriceItem priceData = new PriceItem("", "프로모션 할인", discount);
              data.put((String) itemView.getTag(), priceData);
            }
          }

          // An empty map keeps the dialog open and shows a toast, returning before dismiss is
          // reached.
          if (data.isEmpty()) {
            ToastUtil.show(getContext(), "프로모션 값이 입력되지 않았습니다. 상품을 선택하고 프로모션 할인액을 입력해주세요.");
            return;
          }

          // Without a listener, apply still calls dismiss and the map is dropped.
          if (discountListener != null)
            discountListener.onDiscountSubmitted(data, selectAllToggle.isSelected());
        }
        dismiss();
      }
    };

    getView().findViewById(R.id.btnClose).setOnClickListener(buttonHandler);
    getView().findViewById(R.id.cancelButton).setOnClickListener(buttonHandler);
    getView().findViewById(R.id.applyButton).setOnClickListener(buttonHandler);

    // The select-all toggle is usable only when the cart reports a promotion. Otherwise it is
    // disabled and drawn at 30 percent opacity.
    selectAllToggle.setEnabled(dataInfo.hasPromo());
    selectAllToggle.setAlpha(dataInfo.hasPromo() ? 1.0f : 0.3f);
  }

  @Override
  protected int computeWidth() {
    // Padding is the larger of the print padding dimension and twice the status bar height. With
    // 40 px and a 30 px bar it is 60, so a 1200 px screen height gives a width of 1140.
    int padding = Math.max(getContext().getResources().getDimensionPixelSize(R.dimen.print_padding), StringUtils.getStatusBarHeight(getContext()) * 2);
    int width = StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) - padding;

    return width;
  }

  @Override
  protected int computeHeight() {
    // Screen width divided by 1.5 and truncated: 1920 px gives 1280.
    int height = (int) (StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) / 1.5f);

    return height;
  }

  public void setDiscountListener(DiscountListener discountListener) {
    this.discountListener = discountListener;
  }

  public interface DiscountListener {
    void onDiscountSubmitted(HashMap<String, PriceItem> discounts, boolean forceAll);
  }
}
