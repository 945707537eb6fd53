/*
 * Shows a full-screen picker where the user chooses a main product and, optionally, one of its sub
 * options, in one or two stacked panels. Each panel has a strip of category tabs, a product list
 * whose rows can hold child options, an optional check box and a warning line. Builder packs the
 * settings into the argument Bundle, and onViewCreated reads them back, wires both panels and
 * starts loading. For each configured panel, ProductLoader first returns categories and then
 * products; loadedFlags keeps the shared loading dialog open until every started panel has
 * finished. Selections are kept as product and child codes in two ProductAdapter instances, and
 * tapping a row in one panel clears the other. Confirm, reset and close report to the
 * SelectionListener or dismiss the dialog, and the listener must be set before the user taps.
 */
package app.dialog;

import app.util.LoadingDialog;
import app.util.ToastUtil;
import app.util.StringUtils;
import app.util.DividerDecoration;

import app.model.SohoType;
import app.model.Product2;
import app.model.ProductType;
import app.model.AddressInfo;

import app.telecom.Carrier;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.ImageUrlResponseParser;

import core.monkeysphone.ListCallback;
import core.monkeysphone.ProductLoader;
import core.monkeysphone.R;
import core.monkeysphone.ResultCallback;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductSelectFragment extends BaseDialog
{
  private final String MSG_MSG_NO_RESULT = "해당하는 상품이 없습니다.";
  private final String MSG_MSG_LOADING = "상품을 불러오는 중입니다.";
  /**
   * One loader serves both panels and handles both the category request and the product request.
   */
  private final ProductLoader productService = new ProductLoader();

  /**
   * Collects the settings for both panels and writes them into the arguments under the "_P_" keys
   * that onViewCreated reads. The constructor takes the carrier and the first panel's main and sub
   * types. The second panel appears only when setSecondMainType receives a non-null type.
   */
  public static class Builder
  {
    /**
     * Whether the first panel shows its check box and whether the box starts checked. The box's
     * live state becomes the boolean passed to onSelected when the first panel supplies the main
     * product.
     */
    boolean firstCheckExists = false;
    boolean firstCheckSelected = false;
    String firstCategory;
    ProductType firstMainType;
    String firstSubIdx;
    ProductType firstSubType;

    String firstMainIdx;
    String firstWarning;
    boolean secondCheckExists = false;
    boolean secondCheckSelected = false;
    String secondCategory;
    ProductType secondMainType;
    String secondSubIdx;
    ProductType secondSubType;
    String secondMainIdx;
    String secondWarning;
    Carrier telecom;
    /**
     * Even when this is true, the category strip stays hidden until at least one tab exists.
     */
    boolean showCategory = true;
    /**
     * Compared with telecom in updateWarning to fill the {telecom} placeholder in category
     * warnings.
     */
    Carrier dalmelinTelecom;
    SohoType sohoType = SohoType.NORMAL;

    public Builder(Carrier telecom, ProductType firstMainType, ProductType firstSubType) {
      this.telecom = telecom;
      this.firstMainType = firstMainType;
      this.firstSubType = firstSubType;
    }

    /**
     * Strings that were never set are stored as null. Bundle.getString with a default then returns
     * that default, so onViewCreated reads them as "" wherever it passes a default.
     */
    public ProductSelectFragment build() {
      Bundle params = new Bundle();
      params.putSerializable("telecom", this.telecom);
      params.putString("_P_FIRST_CATEGORY", this.firstCategory);
      params.putSerializable("_P_FIRST_MAIN_TYPE", this.firstMainType);
      params.putString("_P_FIRST_MAIN_IDX", this.firstMainIdx);
      params.putSerializable("_P_FIRST_SUB_TYPE", this.firstSubType);
      params.putString("_P_FIRST_SUB_IDX", this.firstSubIdx);
      params.putString("_P_FIRST_WARNING", this.firstWarning);
      params.putBoolean("_P_FIRST_CHECK_EXIST", this.firstCheckExists);
      params.putBoolean("_P_FIRST_CHECK_SELECTED", this.firstCheckSelected);
      params.putString("_P_SECOND_CATEGORY", this.secondCategory);
      params.putSerializable("_P_SECOND_MAIN_TYPE", this.secondMainType);
      params.putString("_P_SECOND_MAIN_IDX", this.secondMainIdx);
      params.putSerializable("_P_SECOND_SUB_TYPE", this.secondSubType);
      params.putString("_P_SECOND_SUB_IDX", this.secondSubIdx);
      params.putString("_P_SECOND_WARNING", this.secondWarning);
      params.putBoolean("_P_SECOND_CHECK_EXIST", this.secondCheckExists);
      params.putBoolean("_P_SECOND_CHECK_SELECTED", this.secondCheckSelected);
      params.putBoolean("_P_SHOW_CATEGORY", this.showCategory);
      params.putSerializable("_P_DALMELIN_TELECOM", this.dalmelinTelecom);
      params.putSerializable("_P_SOHO_TYPE", this.sohoType);
      ProductSelectFragment fragment = new ProductSelectFragment();
      fragment.setArguments(params);
      return fragment;
    }

    public void setFirstCategory(String firstCategory) {
      this.firstCategory = firstCategory;
    }

    public void setFirstMainIdx(String firstMainIdx) {
      this.firstMainIdx = firstMainIdx;
    }

    /**
     * exist shows the first panel's check box and its warning line; selected sets the box's
     * starting state.
     */
    public void setFirstCheck(boolean exist, boolean selected) {
      this.firstCheckExists = exist;
      this.firstCheckSelected = selected;
    }

    public void setFirstSubIdx(String firstSubIdx) {
      this.firstSubIdx = firstSubIdx;
    }

    public void setFirstWarning(String firstWarning) {
      this.firstWarning = firstWarning;
    }

    public void setSohoType(SohoType sohoType) {
      this.sohoType = sohoType;
    }

    public void setSecondCategory(String secondCategory) {
      this.secondCategory = secondCategory;
    }

    public void setSecondMainIdx(String secondMainIdx) {
      this.secondMainIdx = secondMainIdx;
    }

    public void setSecondMainType(ProductType secondMainType) {
      this.secondMainType = secondMainType;
    }

    /**
     * Same meaning as setFirstCheck, applied to the second panel.
     */
    public void setSecondCheck(boolean exist, boolean selected) {
      this.secondCheckExists = exist;
      this.secondCheckSelected = selected;
    }

    public void setSecondSubIdx(String secondSubIdx) {
      this.secondSubIdx = secondSubIdx;
    }

    public void setSecondSubType(ProductType secondSubType) {
      this.secondSubType = secondSubType;
    }

    public void setSecondWarning(String secondWarning) {
      this.secondWarning = secondWarning;
    }

    public void setShowCategory(boolean showCategory) {
      this.showCategory = showCategory;
    }

    /**
     * Stored under "_P_DALMELIN_TELECOM" and used only by updateWarning's placeholder handling.
     */
    public void setDalmelinTelecom(Carrier telecom) {
      this.dalmelinTelecom = telecom;
    }
  }

  /**
   * Called by confirm with the chosen main product, the sub product and the check box state.
   * Called by reset with two empty products typed by the first panel's main and sub types. The
   * fragment itself is passed, and neither call dismisses it.
   */
  public interface SelectionListener
  {
    void onSelected(DialogFragment paramFragment, Product2 paramProduct1, Product2 paramProduct2, boolean paramBoolean);
  }

  @Override
  protected int computeHeight() {
    return -1;
  }

  @Override
  protected int computeWidth() {
    return -1;
  }

  /**
   * Fills the screen with a translucent theme and no title bar.
   */
  @Override
  public int getTheme() {
    return android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
  }

  /**
   * Shown once for all initial loads and closed by dismissIfReady.
   */
  LoadingDialog loadingDialog;
  RelativeLayout firstContainer;
  RelativeLayout secondContainer;
  RecyclerView firstRecycler;
  RecyclerView secondRecycler;
  /**
   * Preset selection keys read from the arguments; an empty main key means nothing is preselected
   * in that panel.
   */
  String firstMainIdx = "";
  String firstSubIdx = "";
  String firstCategory = "";
  ProductAdapter firstAdapter;

  View firstCheckBox;

  View secondCheckBox;
  String secondMainIdx = "";
  String secondSubIdx = "";
  String secondCategory = "";
  ProductAdapter secondAdapter;

  Carrier telecom;

  SelectionListener listener;

  ProductType firstMainType;
  ProductType secondMainType;
  ProductType firstSubType;
  ProductType secondSubType;
  String firstWarning = "";
  String secondWarning = "";

  /**
   * Picks the text updateEmptyState shows; showGroups sets it to false once a list has been
   * applied.
   */
  boolean isLoading = false;
  /**
   * A single field shared by both panels, so it holds whichever panel's category was resolved or
   * tapped most recently.
   */
  String selectedCategoryCode = "";
  SohoType sohoType = SohoType.NORMAL;

  /**
   * One flag per panel, indexed 0 for the first and 1 for the second. They start true so that a
   * panel with no main type never blocks dismissal. Each flag is set false before that panel loads
   * and true when its products or message arrive.
   */
  boolean[] loadedFlags = new boolean[] { true, true };

  /**
   * A null sohoType, for example when the argument is missing, counts as non-SOHO.
   */
  private boolean isSohoMode() {
    if (sohoType != null) {
      return this.sohoType.equals(SohoType.SOHO);
    }
    return false;
  }

  /**
   * Backs one panel's list, and isFirst says which panel. The selection is stored as codes rather
   * than positions, so a preset key can be set before any rows exist and is highlighted once they
   * arrive. After setItems, groups and items refer to the same list.
   */
  private class ProductAdapter extends RecyclerView.Adapter
  {
    RecyclerView recyclerView;
    private String selectedKey = "";
    private String selectedSubKey = "";
    private boolean isFirst = true;
    private ArrayList groups = new ArrayList();

    private ArrayList items = new ArrayList();

    public ProductAdapter(boolean isFirst)
    {
      this.isFirst = isFirst;
    }

    /**
     * The tapped child's index becomes the sub selection for its group.
     */
    private void onChildClick(final ProductGroup group, int childPosition, View view) {
      selectGroup(group, childPosition);
    }

    /**
     * NO_POSITION (-1) occurs while a holder is unbound, so taps are ignored then. Passing -1 as
     * the child index makes selectGroup pick child 0, so tapping a row that has children selects
     * its first child, which is the placeholder when one was added.
     */
    private void onRowClick(final ProductViewHolder holder, View view) {
      if (holder.getBindingAdapterPosition() != -1)
        selectGroup((ProductGroup)this.items.get(holder.getBindingAdapterPosition()), -1);
    }

    /**
     * For Carrier.Hello this opens a fixed web page in a browser. For every other carrier it
     * requests the TV schedule image, passing a sub-type tag taken from the product name; only
     * Carrier.KT produces a non-empty tag.
     */
    private void onInfoClick(final ProductViewHolder holder, View view)
    {
      if (holder.getBindingAdapterPosition() != -1) {
        if (telecom == Carrier.Hello) {
          String url = "http://www.lghellovision.net/product/tv/channelView.do";
          Intent intent = StringUtils.createViewIntent(url);
          intent.addCategory("android.intent.category.BROWSABLE");
          getContext().startActivity(intent);
        } else {
          ProductGroup productGroup = (ProductGroup)this.items.get(holder.getBindingAdapterPosition());
          String tvType = "";
          if (telecom == Carrier.KT)
          {
            // The first marker counts only without the second, so a name containing both markers
            // gets the second tag.
            if ((productGroup.product.getName().contains("지니")) && (!productGroup.product.getName().contains("스카이라이프"))) {
              tvType = "GENIE";
            }
            else if (productGroup.product.getName().contains("스카이라이프")) {
              tvType = "GENIE_SKY_LIFE";
            }
          }
          showCablePlan(tvType);
        }
      }
    }

    /**
     * Shows a row's selection both through its selected state and through its background color.
     */
    private void setRowSelected(boolean isSelected, View view) {
      view.setSelected(isSelected);
      view.setBackgroundColor(isSelected ? -921103 : -1);
    }

    /**
     * Null views are skipped. The item_tag text gets the selection icon as its left drawable when
     * selected, and the icon is cleared with resource 0 otherwise.
     */
    private void setChildSelected(boolean isSelected, View view)
    {
      if (view != null) {
        view.setSelected(isSelected);
        view.setBackgroundColor(isSelected ? -13684945 : -1);
        TextView tv = view.findViewById(R.id.item_tag);
        tv.setCompoundDrawablesWithIntrinsicBounds(isSelected ? 
          R.drawable.ic_sel_item : 0, 0, 0, 0);
        tv.setTextColor(isSelected ? -1 : -13421773);
      }
    }

    /**
     * The SOHO parameter is "Y" only for Carrier.LG in SOHO mode. On status "Y" the returned URL
     * is shown in an ImagePopupFragment through the child fragment manager. On any other status a
     * toast shows the returned text, or a fallback no-image message when that text is empty.
     */
    private void showCablePlan(String tvType)
    {
      ApiRequest request = new ImageUrlResponseParser(getContext(), ImageUrlResponseParser.ImageMode.CABLE_TV_PLAN)
      {
        @Override
        public void onResponse(int statusCode, ApiResponse2 response) {
          // Holds the image URL on success and doubles as the error text otherwise.
          String msg = response.getImageUrl();

          if (response.getStatus().equals("Y")) {
            String title = "TV 편성표 보기(" + telecom.getDisplayName(false) + ")";
            ImagePopupFragment.ImagePopupBuilder builder = new ImagePopupFragment.ImagePopupBuilder(
              title, msg);
            ImagePopupFragment captionDialog = builder.build();
            captionDialog.show(ProductSelectFragment.this.getChildFragmentManager(), ImagePopupFragment.class
              .getSimpleName());
          } else {
            if (StringUtils.isEmpty(msg))
              msg = "등록된 이미지가 없습니다.";
            ToastUtil.show(getContext(), msg);
          }
        }
      };
      request.addParam("tk_idx", Carrier.getTelecomIdx(telecom, null));
      request.addParam("VI_sub_type", tvType);
      request.addParam("VI_isSOHO", (telecom == Carrier.LG) && (isSohoMode()) ? "Y" : "N");

      request.send(true, true);
    }

    /**
     * Relies on the RecyclerView captured in onAttachedToRecyclerView, so it needs the adapter to
     * be attached first.
     */
    public void refreshEmptyState() {
      ProductSelectFragment.refreshEmptyState(ProductSelectFragment.this, recyclerView);
    }

    /**
     * Used by selectGroup so that a pick in one panel clears any pick in the other.
     */
    public void clearSelection() {
      this.selectedKey = "";
      this.selectedSubKey = "";
      notifyDataSetChanged();
    }

    /**
     * Scans the current groups for a product code equal to selectedKey. The result is null when
     * nothing is selected or when a preset key is absent from the loaded category, and confirm
     * treats null as no main product chosen.
     */
    public Product2 getSelectedProduct() {
      for (ProductSelectFragment.ProductGroup row : (ArrayList<ProductSelectFragment.ProductGroup>)this.groups)
      {
        if ((selectedKey != null) && (selectedKey.equals(row.product.getCode()))) {
          return row.product;
        }
      }
      return null;
    }

    /**
     * Null means the sub choice is missing: no group matches selectedKey, or the matching group
     * has no child with selectedSubKey. A non-null but possibly empty Product2 means the choice is
     * satisfied. Rows without children, as in flat lists, always give an empty Product2 once the
     * row is selected. For example, key "P10" with sub key "X" and children ["P10-1", "S1"]
     * returns null.
     */
    public Product2 getSelectedSubProduct() {
      for (ProductSelectFragment.ProductGroup row : (ArrayList<ProductSelectFragment.ProductGroup>)this.groups) {
        if ((((selectedSubKey == null ? 1 : 0)) != 0) || (!selectedKey.equals(row.product.getCode()))) {
          continue;
        }
        if (row.children == null) {
          return new Product2();
        }
        for (Product2 child : (ArrayList<Product2>)row.children) {
          if (selectedSubKey.equals(child.getCode())) {
            // placeholder options ("not applied" / "no device purchase") count as an empty selection
            if (!((child.getName().equals("미적용")) || (child.getName().contains("미구매")))) return child;
            return new Product2();
          }
        }
      }
      return null;
    }

    /**
     * Child cells are rebuilt on every bind because holders are recycled. Each click handler
     * captures the row and its child index.
     */
    public void bindItem(ProductViewHolder holder, final int position)
    {
      final ProductSelectFragment.ProductGroup row = (ProductSelectFragment.ProductGroup)this.items.get(position);

      holder.nameView.setText(row.product.getName());
      holder.priceView.setText(row.product.getPrice());
      // A missing price is GONE for rows with children and INVISIBLE for flat rows, which keeps
      // the flat row's spacing.
      holder.priceView.setVisibility(StringUtils.isEmpty(row.product.getPrice()) ? 
        ((row.children != null) && (row.children.size() > 0) ? 8 : 4) : 
        0);
      if ((row.children != null) && (row.children.size() > 0)) {
        holder.childContainer.removeAllViews();
        for (int i = 0; i < row.children.size(); i++) {
          int childPosition = i;
          Product2 child = (Product2)row.children.get(i);
          // Only the first child has no left margin; each later one gets a 1px gap.
          boolean hasMargin = childPosition != 0;
          View childView = createChildView(hasMargin, child);
          childView.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View view) {
              onChildClick(row, childPosition, view);
            }
          });
          holder.childContainer.addView(childView);
        }
        holder.childContainer.setVisibility(View.VISIBLE);
      } else {
        holder.childContainer.setVisibility(View.GONE);
      }

      if ((!(StringUtils.isEmpty(selectedKey))) && (selectedKey.equals(row.product.getCode()))) {
        if ((row.children == null) || (row.children.size() == 0)) {
          setRowSelected(true, holder.itemView);
        } else {
          setRowSelected(true, holder.itemView);
          // Container child i is matched with row.children index i; the rebuild above keeps both
          // in the same order.
          for (int i = 0; i < holder.childContainer.getChildCount(); i++)
            setChildSelected(
              (selectedSubKey != null) && (selectedSubKey.equals(((Product2)row.children
              .get(i)).getCode())), 
              holder.childContainer.getChildAt(i));
        }
      }
      else {
        // Rows that are not selected reset every highlight, so a recycled holder does not keep the
        // look of a previous row.
        setRowSelected(false, holder.itemView);
        for (int i = 0; i < holder.childContainer.getChildCount(); i++)
          setChildSelected(false, holder.childContainer.getChildAt(i));
      }
    }

    /**
     * Each cell has width 0 and weight 1, so the children share the row equally. The text size
     * depends on whether a second panel exists, using one of two dimension resources.
     */
    private View createChildView(boolean hasMargin, Product2 child)
    {
      RelativeLayout childContainer = (RelativeLayout)View.inflate(getContext(), R.layout.product_item_child, null);
      TextView childText = (TextView)childContainer.getChildAt(0);
      childText.setText(child.getName());

      LinearLayout.LayoutParams params = secondMainType == null ? 
        new LinearLayout.LayoutParams(0, -1, 1.0F) : 
        new LinearLayout.LayoutParams(0, -1, 1.0F);
      if (secondMainType == null)
        childText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources()
          .getDimensionPixelSize(R.dimen.d666));
      else {
        childText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources()
          .getDimensionPixelSize(R.dimen.d665));
      }
      params.setMargins(hasMargin ? 1 : 0, 0, 0, 0);
      childContainer.setLayoutParams(params);
      return childContainer;
    }

    /**
     * The listeners are attached once per holder and read the position at tap time, so they stay
     * correct as holders are reused.
     */
    @Override
    public ProductSelectFragment.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View views = View.inflate(getContext(), R.layout.product_list_item, null);

      final ProductSelectFragment.ProductViewHolder holder = new ProductViewHolder(views);
      holder.itemView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          onRowClick(holder, view);
        }
      });
      holder.infoButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          onInfoClick(holder, view);
        }
      });
      return holder;
    }

    /**
     * The other panel is cleared first, and then this panel's keys are set. For a group with
     * children, max(0, position) turns a row tap (-1) into child 0. For example, a row tap on
     * group "P10" with children ["P10-1", "S1"] selects "P10"/"P10-1". A group without children
     * gets the sub key "". Both adapters are redrawn at the end.
     */
    protected void selectGroup(ProductSelectFragment.ProductGroup row, int position)
    {
      if (isFirst)
        secondAdapter.clearSelection();
      else {
        firstAdapter.clearSelection();
      }
      String productKey = row.product.getCode();
      String subKey = "";
      if ((row.children != null) && (row.children.size() > 0)) {
        subKey = ((Product2)row.children
          .get(Math.max(0, position))).getCode();
      }
      if (isFirst)
        firstAdapter.setSelection(productKey, subKey);
      else {
        secondAdapter.setSelection(productKey, subKey);
      }
      firstAdapter.notifyDataSetChanged();
      secondAdapter.notifyDataSetChanged();
    }

    /**
     * The list is stored by reference and not copied here; fetchProducts passes a new ArrayList on
     * each call.
     */
    public void setItems(ArrayList items, boolean refresh)
    {
      this.groups = items;
      this.items = items;
      if (refresh)
        notifyDataSetChanged();
    }

    /**
     * Does not redraw by itself. selectGroup notifies afterwards, and onViewCreated calls it
     * before any rows exist.
     */
    public void setSelection(String productKey, String subKey)
    {
      selectedKey = productKey;
      selectedSubKey = subKey;
    }

    @Override
    public int getItemCount()
    {
      return this.items.size();
    }

    /**
     * Stores the RecyclerView for refreshEmptyState; it stays null until the adapter is attached.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
      super.onAttachedToRecyclerView(recyclerView);
      this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
      ProductSelectFragment.ProductViewHolder tag = (ProductSelectFragment.ProductViewHolder)holder;
      bindItem(tag, position);
    }
  }

  /**
   * Holds one main product and its children. children stays null in flat lists and is a non-null
   * list in grouped lists.
   */
  private class ProductGroup
  {
    Product2 product;
    ArrayList children;

    private ProductGroup()
    {
    }
  }

  /**
   * The info button is VISIBLE only when the first panel's main type is TV and INVISIBLE
   * otherwise; this check applies to holders in both panels. The layout params are set explicitly
   * because the view is inflated without a parent.
   */
  private class ProductViewHolder extends RecyclerView.ViewHolder
  {
    LinearLayout childContainer;
    View infoButton;
    TextView nameView;
    TextView priceView;

    public ProductViewHolder(View itemView)
    {
      super(itemView);

      this.nameView = ((TextView)itemView.findViewById(R.id.name_view));
      this.priceView = ((TextView)itemView.findViewById(R.id.price_view));
      this.childContainer = ((LinearLayout)itemView.findViewById(R.id.children_container));
      this.infoButton = itemView.findViewById(R.id.info_button);
      this.infoButton.setVisibility(ProductSelectFragment.this.firstMainType.equals(ProductType.TV) ? 0 : 4);
      this.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
    }
  }

  /**
   * When the adapter is empty, the list is hidden and its sibling empty_message is shown. That
   * message reads as loading while isLoading is true and as no matching products otherwise.
   */
  private void updateEmptyState(RecyclerView recycler)
  {
    boolean isEmpty = ((ProductAdapter)recycler.getAdapter()).getItemCount() == 0;

    recycler.setVisibility(isEmpty ? 8 : 0);

    TextView tv = ((ViewGroup)recycler.getParent()).findViewById(R.id.empty_message);

    tv.setVisibility(isEmpty ? 0 : 8);
    tv.setText(this.isLoading ? "상품을 불러오는 중입니다." : 
      "해당하는 상품이 없습니다.");
  }

  /**
   * Runs after each panel's product load. It dismisses only when both flags are true, and with a
   * single panel the unused flag stays true from the start.
   */
  private void dismissIfReady()
  {
    if (this.loadedFlags[0] && this.loadedFlags[1]) {
      this.loadingDialog.dismiss();
    }
  }

  /**
   * The check boxes use the view's selected state as their checked state, and submit reads it
   * back.
   */
  private static void toggleSelection(View v) {
    v.setSelected(!v.isSelected());
  }

  /**
   * Runs from a posted task, because widths are only known after layout. For example, a 600px
   * strip in a 1000px parent is wider than 500, so the warning goes below category_scroll and left
   * of item_check. The rule verbs 3, 0 and 6 are BELOW, LEFT_OF and ALIGN_TOP, and subject 0
   * removes a rule.
   */
  private void placeWarning(LinearLayout recycler, TextView warning)
  {
    int recyclerWidth = recycler.getWidth();
    RelativeLayout.LayoutParams wlp = new RelativeLayout.LayoutParams(-1, -2);

    // a wide category bar pushes the warning below it, otherwise it sits beside it
    if (recyclerWidth > ((View)warning.getParent()).getWidth() * 0.5F) {
      wlp.addRule(3, R.id.category_scroll);
      wlp.addRule(0, R.id.item_check);
      wlp.addRule(6, 0);
    } else {
      wlp.addRule(3, 0);
      wlp.addRule(0, R.id.category_scroll);
      wlp.addRule(6, R.id.category_scroll);
    }

    warning.setLayoutParams(wlp);
  }

  /**
   * The strip shows only when it has tabs and "_P_SHOW_CATEGORY" is not false. The warning shows
   * only when this panel's warning text is non-empty, and the panel is identified by equality with
   * firstContainer.
   */
  private void updateCategoryVisibility(ViewGroup container) {
    LinearLayout recycler = container.findViewById(R.id.category_recycler);
    TextView warning = container.findViewById(R.id.category_warning);

    boolean showCategory = (recycler.getChildCount() > 0) && 
      (getArguments()
      .getBoolean("_P_SHOW_CATEGORY", true));

    boolean showWarning = !StringUtils.isEmpty(container.equals(this.firstContainer) ? 
      this.firstWarning : this.secondWarning);

    recycler.setVisibility(showCategory ? 0 : 8);
    warning.setVisibility(showWarning ? 0 : 8);
  }

  /**
   * The second panel is hidden when it has no main type, but only if the first panel has one. With
   * both types null the layout stays as inflated.
   */
  private void updateSecondContainer()
  {
    if (this.firstMainType != null) {
      if (this.secondMainType == null)
        this.secondContainer.setVisibility(View.GONE);
      else
        this.secondContainer.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Posting to the strip delays placeWarning until the newly added tabs have been measured.
   */
  private void scheduleWarningLayout(ViewGroup container) {
    TextView warning = container.findViewById(R.id.category_warning);
    LinearLayout recycler = container.findViewById(R.id.category_recycler);
    recycler.post(() -> ProductSelectFragment.this.placeWarning(recycler, warning));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_product_select, container, false);
  }

  public void setListener(SelectionListener listener)
  {
    this.listener = listener;
  }

  /**
   * The steps run in a fixed order: read the arguments, bind the views and adapters, set
   * preselection keys, titles and listeners, and only then start loading. The load callbacks use
   * the adapters and containers set up earlier.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    Bundle params = getArguments();
    this.telecom = (Carrier)StringUtils.getSerializable(params, "telecom", Carrier.class);
    this.firstCategory = params.getString("_P_FIRST_CATEGORY", "");
    this.firstMainType = ((ProductType)StringUtils.getSerializable(params, "_P_FIRST_MAIN_TYPE", ProductType.class));
    this.firstMainIdx = params.getString("_P_FIRST_MAIN_IDX", "");
    this.firstSubType = ((ProductType)StringUtils.getSerializable(params, "_P_FIRST_SUB_TYPE", ProductType.class));
    this.firstSubIdx = params.getString("_P_FIRST_SUB_IDX", "");
    this.firstWarning = params.getString("_P_FIRST_WARNING", "");

    this.secondCategory = params.getString("_P_SECOND_CATEGORY", "");
    this.secondMainType = ((ProductType)StringUtils.getSerializable(params, "_P_SECOND_MAIN_TYPE", ProductType.class));
    this.secondMainIdx = params.getString("_P_SECOND_MAIN_IDX", "");
    this.secondSubType = ((ProductType)StringUtils.getSerializable(params, "_P_SECOND_SUB_TYPE", ProductType.class));
    this.secondSubIdx = params.getString("_P_SECOND_SUB_IDX", "");
    this.secondWarning = params.getString("_P_SECOND_WARNING");

    this.sohoType = ((SohoType)StringUtils.getSerializable(params, "_P_SOHO_TYPE", SohoType.class));

    this.loadingDialog = new LoadingDialog(getContext());
    this.firstContainer = ((RelativeLayout)getView().findViewById(R.id.container1));
    this.secondContainer = ((RelativeLayout)getView().findViewById(R.id.container2));
    this.firstCheckBox = this.firstContainer.findViewById(R.id.item_check);
    this.secondCheckBox = this.secondContainer.findViewById(R.id.item_check);
    this.firstRecycler = ((RecyclerView)this.firstContainer.findViewById(R.id.recycler_products));
    this.secondRecycler = ((RecyclerView)this.secondContainer.findViewById(R.id.recycler_products));
    this.firstRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    this.secondRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    this.firstRecycler.addItemDecoration(new DividerDecoration(-2631721, getContext()
      .getResources().getDimensionPixelSize(R.dimen.d542)));
    this.secondRecycler.addItemDecoration(new DividerDecoration(-2631721, getContext()
      .getResources().getDimensionPixelSize(R.dimen.d542)));

    this.firstAdapter = new ProductAdapter(true);
    this.secondAdapter = new ProductAdapter(false);
    this.firstRecycler.setAdapter(this.firstAdapter);
    this.secondRecycler.setAdapter(this.secondAdapter);

    // When the check box exists, it and the warning line are shown, and the box starts checked
    // unless the argument says otherwise. When it does not exist, the box is hidden and unchecked,
    // so submit reports false for that panel.
    if (getArguments().getBoolean("_P_FIRST_CHECK_EXIST", false)) {
      this.firstCheckBox.setVisibility(View.VISIBLE);
      this.firstContainer.findViewById(R.id.category_warning).setVisibility(View.VISIBLE);
      this.firstCheckBox.setSelected(
        getArguments().getBoolean("_P_FIRST_CHECK_SELECTED", true));
    } else {
      this.firstCheckBox.setVisibility(View.GONE);
      this.firstContainer.findViewById(R.id.category_warning).setVisibility(View.GONE);
      this.firstCheckBox.setSelected(false);
    }
    if (getArguments().getBoolean("_P_SECOND_CHECK_EXIST", false)) {
      this.secondCheckBox.setVisibility(View.VISIBLE);
      this.secondContainer.findViewById(R.id.category_warning).setVisibility(View.VISIBLE);
      this.secondCheckBox.setSelected(
        getArguments().getBoolean("_P_SECOND_CHECK_SELECTED", true));
    } else {
      this.secondCheckBox.setVisibility(View.GONE);
      this.secondContainer.findViewById(R.id.category_warning).setVisibility(View.GONE);
      this.secondCheckBox.setSelected(false);
    }

    // Both boxes share one listener that flips only the tapped view.
    View.OnClickListener toggleListener = ProductSelectFragment::toggleSelection;

    this.firstCheckBox.setOnClickListener(toggleListener);
    this.secondCheckBox.setOnClickListener(toggleListener);

    // without a preset sub product, preselect the "-1" placeholder option of the main product
    if ((!(StringUtils.isEmpty(this.firstMainIdx))) && (StringUtils.isEmpty(this.firstSubIdx))) {
      // For a purchasable main product no placeholder child exists, so this key matches nothing
      // and getSelectedSubProduct returns null until the user taps a child.
      this.firstSubIdx = (this.firstMainIdx + "-1");
    }
    if ((!(StringUtils.isEmpty(this.secondMainIdx))) && (StringUtils.isEmpty(this.secondSubIdx))) {
      this.secondSubIdx = (this.secondMainIdx + "-1");
    }
    // No rows exist yet; bindItem applies these highlights when the products arrive.
    this.firstAdapter.setSelection(this.firstMainIdx, this.firstSubIdx);
    this.secondAdapter.setSelection(this.secondMainIdx, this.secondSubIdx);

    // This default is used only as the second panel's title variable. The first panel's title is
    // built in t.
    String title = "일반 전화";
    if (this.firstMainType != null) {
      // Type TELL gets a carrier-specific label for Carrier.LG and a generic phone label
      // otherwise. Other types use getLabel, and " 선택" is appended to the result.
      String t = (this.firstMainType == ProductType.TELL) ? 
        (this.telecom == Carrier.LG) ? "홈보이" : 
        "일반 전화" : this.firstMainType.getLabel();
      t = t + " 선택";
      ((TextView)firstContainer.findViewById(R.id.container_title)).setText(t);
    }

    if (this.secondMainType != null) {
      title = (this.secondMainType == ProductType.TELL) ? 
        (this.telecom == Carrier.LG) ? "홈보이" : 
        "일반 전화" : this.secondMainType.getLabel();
      title = title + " 선택";
      ((TextView)this.secondContainer.findViewById(R.id.container_title)).setText(title);
    }

    // Both panels hide their category title when both main types exist, and show it otherwise.
    this.firstContainer.findViewById(R.id.category_title).setVisibility(
      ((this.firstMainType != null) && (this.secondMainType != null)) ? 8 : 
      0);
    this.secondContainer.findViewById(R.id.category_title).setVisibility(
      ((this.firstMainType != null) && (this.secondMainType != null)) ? 8 : 
      0);

    ((TextView)this.firstContainer.findViewById(R.id.category_warning)).setText(this.firstWarning);
    ((TextView)this.secondContainer.findViewById(R.id.category_warning)).setText(this.secondWarning);

    // No tabs exist yet, so both strips start hidden; onResult and showGroups call this again once
    // tabs are added.
    updateCategoryVisibility(this.firstContainer);
    updateCategoryVisibility(this.secondContainer);

    View reset = getView().findViewById(R.id.reset_button);
    View confirm = getView().findViewById(R.id.confirm_button);
    View close = getView().findViewById(R.id.close_button);

    // Reset reports empty products typed by firstMainType and firstSubType, with the first check
    // box's starting argument rather than its live state, and does not dismiss. Any other button
    // routed here, which is close, dismisses without notifying the listener.
    View.OnClickListener buttonListener = new View.OnClickListener()
    {
      @Override
      public void onClick(View v) {
        if (v.getId() == R.id.reset_button) {
          if (ProductSelectFragment.this.listener != null) {
            Product2 first = new Product2();
            Product2 second = new Product2();

            first.setProductType(ProductSelectFragment.this.firstMainType);
            second.setProductType(ProductSelectFragment.this.firstSubType);

            ProductSelectFragment.this.listener.onSelected(ProductSelectFragment.this, first, second, 
              ProductSelectFragment.this
              .getArguments().getBoolean("_P_FIRST_CHECK_SELECTED", true));
          }
        } else
          ProductSelectFragment.this.dismiss();
      }
    };
    reset.setOnClickListener(buttonListener);
    close.setOnClickListener(buttonListener);

    confirm.setOnClickListener(new View.OnClickListener()
    {
      // The "-1" test is a substring match, so "P10-1" becomes an empty Product2, and so does any
      // other code containing "-1", such as "A-12".
      private Product2 validOrEmpty(Product2 product) {
        if ((product == null) || (product.getCode() == null) || 
          (product.getCode().contains("-1"))) {
          return new Product2();
        }
        return product;
      }

      // The first panel supplies the main product and the check box state when it has a selection;
      // otherwise the second panel does. The sub product is chosen on its own, first panel before
      // second. Because a tap in one panel clears the other, both normally come from the same
      // panel.
      private void submit() {
        Product2 firstSelected = null;
        Product2 firstSubSelected = null;
        Product2 secondSelected = null;
        Product2 secondSubSelected = null;

        if (ProductSelectFragment.this.firstAdapter != null) {
          firstSelected = ProductSelectFragment.this.firstAdapter.getSelectedProduct();
          firstSubSelected = ProductSelectFragment.this.firstAdapter.getSelectedSubProduct();
        }

        if (ProductSelectFragment.this.secondAdapter != null) {
          secondSelected = ProductSelectFragment.this.secondAdapter.getSelectedProduct();
          secondSubSelected = ProductSelectFragment.this.secondAdapter.getSelectedSubProduct();
        }

        Product2 mainProduct = null;
        Product2 subProduct = null;
        boolean isPrimary = false;

        if (firstSelected != null) {
          mainProduct = validOrEmpty(firstSelected);
          isPrimary = ProductSelectFragment.this.firstCheckBox.isSelected();
        } else if (secondSelected != null) {
          mainProduct = validOrEmpty(secondSelected);
          isPrimary = ProductSelectFragment.this.secondCheckBox.isSelected();
        }

        if (firstSubSelected != null)
          subProduct = validOrEmpty(firstSubSelected);
        else if (secondSubSelected != null) {
          subProduct = validOrEmpty(secondSubSelected);
        }

        if (ProductSelectFragment.this.listener != null) {
          ProductSelectFragment.this.listener.onSelected(ProductSelectFragment.this, mainProduct, subProduct, isPrimary);
        }
      }

      // Shows a toast asking the user to choose a product of the given kind.
      private void showSelectPrompt(String productName)
      {
        ToastUtil.show(getContext(), productName + " 상품을 선택해주세요.");
      }

      // With one panel, it needs a main product and then a sub choice that is non-null. With two
      // panels, it needs a main product in either panel, and the prompt then names "second/first"
      // labels. It then needs a non-null sub choice in either panel, and prompts for the sub type
      // of the panel that has a main product. Nothing happens while an adapter is null.
      @Override
      public void onClick(View v)
      {
        if ((ProductSelectFragment.this.firstAdapter != null) && (ProductSelectFragment.this.secondAdapter != null))
          if (ProductSelectFragment.this.secondMainType == null) {
            if (ProductSelectFragment.this.firstAdapter.getSelectedProduct() == null) {
              showSelectPrompt(ProductSelectFragment.this.firstMainType.getLabel());
            } else if (ProductSelectFragment.this.firstAdapter.getSelectedSubProduct() == null) {
              showSelectPrompt(ProductSelectFragment.this.firstSubType.getLabel());
            } else
              submit();
          }
          else {
            if ((ProductSelectFragment.this.firstAdapter.getSelectedProduct() == null) && 
              (ProductSelectFragment.this.secondAdapter.getSelectedProduct() == null)) {
              String productName = ProductSelectFragment.this.firstMainType.getLabel();
              if (!(StringUtils.isEmpty(ProductSelectFragment.this.secondMainType.getLabel())))
                productName = ProductSelectFragment.this.secondMainType.getLabel() + "/" + productName;
              showSelectPrompt(productName);
              return;
            }
            if ((ProductSelectFragment.this.firstAdapter.getSelectedSubProduct() == null) && 
              (ProductSelectFragment.this.secondAdapter.getSelectedSubProduct() == null)) {
              if (ProductSelectFragment.this.firstAdapter.getSelectedProduct() != null) {
                showSelectPrompt(ProductSelectFragment.this.firstSubType.getLabel());
              } else if (ProductSelectFragment.this.secondAdapter.getSelectedProduct() != null) {
                showSelectPrompt(ProductSelectFragment.this.secondSubType.getLabel());
              }
              return;
            }
            submit();
          }
      }
    });
    updateSecondContainer();

    // A single dialog covers both panels; it is dismissed only after every started load has set
    // its flag.
    if ((this.firstMainType != null) || (this.secondMainType != null)) {
      this.loadingDialog.show();
    }
    // The flag is cleared before the request, so dismissIfReady waits for this panel.
    if (this.firstMainType != null) {
      this.loadedFlags[0] = false;
      loadCategories(this.telecom, this.firstMainType, this.firstSubType, 
        this.firstContainer, 0, () -> this.dismissIfReady());
    }

    if (this.secondMainType != null) {
      this.loadedFlags[1] = false;
      loadCategories(this.telecom, this.secondMainType, this.secondSubType, 
        this.secondContainer, 1, () -> this.dismissIfReady());
    }
  }

  /**
   * Requests the category tabs for this type, carrier and SOHO mode. On success it builds the
   * tabs, picks a category and loads that category's products; on error it loads products with no
   * category. Both paths end in fetchProducts, which sets loadedFlags[index] and runs onComplete.
   */
  private void loadCategories(Carrier telecom, ProductType productType, ProductType subType, ViewGroup container, int index, Runnable onComplete)
  {
    this.productService.loadCategories(requireContext(), productType, telecom, isSohoMode(), new ResultCallback()
    {
      // For example, "{telecom} only" with a dalmelin carrier whose code is "K" becomes "K only".
      // A null or empty title becomes "" when the carriers differ. The result is stored in the
      // panel's warning field, which updateCategoryVisibility checks.
      private void updateWarning(String categoryTitle) {
        TextView warning = container.findViewById(R.id.category_warning);
        Carrier selectedTelecom = (Carrier)StringUtils.getExtra(getArguments(), "_P_DALMELIN_TELECOM", Carrier.class);

        // fill the {telecom}/{cableTelecom} placeholders, or drop the text when they cannot apply
        if (telecom != selectedTelecom) {
          if (!(StringUtils.isEmpty(categoryTitle))) {
            if (categoryTitle.contains("{telecom}"))
              if (selectedTelecom != null)
                categoryTitle = categoryTitle.replace("{telecom}", selectedTelecom.getCode());
              else {
                categoryTitle = "";
              }
            if (categoryTitle.contains("{cableTelecom}")) {
              String val = telecom == Carrier.Hello ? "헬로" : 
                telecom.getName();
              categoryTitle = categoryTitle.replace("{cableTelecom}", val);
            }
          }
          else {
            categoryTitle = "";
          }
        }
        else if ((categoryTitle.contains("{")) || (categoryTitle.contains("}"))) {
          categoryTitle = "";
        }
        warning.setText(categoryTitle);
        if (container == ProductSelectFragment.this.firstContainer)
          ProductSelectFragment.this.firstWarning = categoryTitle;
        else
          ProductSelectFragment.this.secondWarning = categoryTitle;
      }

      @Override
      public void onResult(List results, String selectedCode) {
        LinearLayout recycler = container.findViewById(R.id.category_recycler);
        boolean first = true;
        if ((container == ProductSelectFragment.this.firstContainer) && (!(StringUtils.isEmpty(firstCategory))))
          ProductSelectFragment.this.selectedCategoryCode = firstCategory;
        else if ((container == ProductSelectFragment.this.secondContainer) && (!(StringUtils.isEmpty(secondCategory)))) {
          ProductSelectFragment.this.selectedCategoryCode = secondCategory;
        }
        else ProductSelectFragment.this.selectedCategoryCode = selectedCode;

        // Each tab's tag carries its category code, which showGroups reads back from the strip.
        for (AddressInfo addrInfo : (List<AddressInfo>)results) {
          View childView = createChildView(addrInfo, first, container);

          if (addrInfo.getPhone().equals(ProductSelectFragment.this.selectedCategoryCode)) {
            updateWarning(addrInfo.getTitle());
            childView.setSelected(true);
          }
          recycler.addView(childView);
          first = false;
        }
        // Runs after all tabs are added, so showGroups can find the selected tab.
        ProductSelectFragment.loadProducts(
          ProductSelectFragment.this, telecom, productType, 
          ProductSelectFragment.this.selectedCategoryCode, subType, 
          container, index, onComplete, true);
        ProductSelectFragment.layoutWarning(ProductSelectFragment.this, container);
        // For Carrier.ETC the visibility refresh is left to showGroups, which also hides the tabs
        // that are not selected.
        if (telecom != Carrier.ETC)
          ProductSelectFragment.refreshCategories(ProductSelectFragment.this, container);
      }

      // The error message is not shown; products are loaded with a null category instead.
      @Override
      public void onError(String message) {
        ProductSelectFragment.loadProducts(
          ProductSelectFragment.this, telecom, productType, null, subType, 
          container, index, onComplete, true);
      }

      // Each tab is as wide as its text and as tall as the strip, and every tab except the first
      // gets a 1px left margin.
      private View createChildView(AddressInfo addr, boolean isFirst, ViewGroup container)
      {
        TextView child = new TextView(getContext());
        child.setBackgroundResource(R.drawable.tab_item_bg);
        child.setGravity(Gravity.CENTER);
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.d169);
        child.setPadding(padding, 0, padding, 0);
        child.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.color_state1));
        child.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.d765));
        child.setText(addr.getMemo());
        child.setTag(addr.getPhone());
        child.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View button) {
            selectChild(addr, container, telecom, productType, subType, container, index, onComplete, button);
          }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
        params.leftMargin = (!isFirst ? 1 : 0);
        child.setLayoutParams(params);
        return child;
      }

      // Records the tapped code, scrolls the list to the top and marks only the tapped tab as
      // selected. It then reloads products without the loading text; that reload sets the loaded
      // flag and runs onComplete again.
      private void selectChild(AddressInfo addr, ViewGroup container, Carrier telecom, ProductType productType, ProductType subType, ViewGroup viewGroup, int index, Runnable onComplete, View button)
      {
        ProductSelectFragment.this.selectedCategoryCode = addr.getPhone();
        RecyclerView recycler = container.findViewById(R.id.recycler_products);
        recycler.scrollToPosition(0);

        LinearLayout parent = (LinearLayout)button.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
          parent.getChildAt(i).setSelected(
            parent.getChildAt(i).equals(button));
        }
        updateWarning(addr.getTitle());
        ProductSelectFragment.refreshCategories(ProductSelectFragment.this, container);
        ProductSelectFragment.loadProducts(ProductSelectFragment.this, telecom, productType, 
          ProductSelectFragment.this.selectedCategoryCode, subType, 
          viewGroup, index, onComplete, false);
      }
    });
  }

  /**
   * The loading text in empty_message is used on the first load of each panel; tab switches pass
   * false and hide it instead.
   */
  private void fetchProducts(Carrier telecom, ProductType productType, String categoryCode, ProductType subType, ViewGroup container, int index, Runnable onComplete, boolean showLoading)
  {
    TextView warning = container.findViewById(R.id.empty_message);

    if (showLoading) {
      warning.setText("상품을 불러오는 중입니다.");
      warning.setVisibility(View.VISIBLE);
    } else {
      warning.setVisibility(View.GONE);
    }

    this.productService.loadProducts(
      requireContext(), 
      productType, 
      telecom, 
      categoryCode, 
      isSohoMode(), 
      new ListCallback()
    {
      // A panel is identified by comparing the container's id with firstContainer's id. With an
      // empty category code the rows are applied directly. Otherwise the last selected tab's tag
      // becomes the code, and rows are applied only when some tab's tag equals that code. For
      // example, with tabs "A" and "B" where "B" is selected, "B" gets the rows and "A" is
      // deselected.
      private void showGroups(int totalCount, ProductSelectFragment.ProductGroup[] rows)
      {
        boolean isFirst = container.getId() == ProductSelectFragment.this.firstContainer.getId();

        // The callers shown pass -1 or the array length, so the block always runs.
        if ((totalCount == -1) || (totalCount == rows.length)) {
          ProductSelectFragment.this.isLoading = false;

          ProductSelectFragment.ProductAdapter adapter = isFirst ? ProductSelectFragment.this.firstAdapter : 
            ProductSelectFragment.this.secondAdapter;

          LinearLayout recycler = container.findViewById(R.id.category_recycler);

          String selectedCode = categoryCode;

          // With null rows, as from onMessage, the adapter keeps its previous items and only the
          // empty state is refreshed.
          if (rows != null)
            if (StringUtils.isEmpty(selectedCode)) {
              adapter.setItems(
                new ArrayList(Arrays.asList(rows)), 
                true);
            }
            else {
              for (int i = 0; i < recycler.getChildCount(); i++) {
                if (recycler.getChildAt(i).isSelected()) {
                  selectedCode = recycler.getChildAt(i).getTag().toString();
                }
              }
              for (int i = 0; i < recycler.getChildCount(); i++) {
                TextView child = (TextView)recycler.getChildAt(i);
                if (child.getTag().toString().equals(selectedCode)) {
                  adapter.setItems(new ArrayList(
                    Arrays.asList(rows)), true);
                } else {
                  child.setSelected(false);
                  if (telecom == Carrier.ETC)
                    child.setVisibility(View.GONE);
                }
              }
            }
          adapter.refreshEmptyState();
          ProductSelectFragment.refreshCategories(ProductSelectFragment.this, container);
        }
      }

      @Override
      public void onMessage(String message)
      {
        showGroups(-1, null);
        // Set after showGroups so this text replaces the one updateEmptyState just wrote.
        warning.setText("가입 가능한 상품이 없습니다");
        ProductSelectFragment.this.loadedFlags[index] = true;
        onComplete.run();
      }

      @Override
      public void onListLoaded(List listItems)
      {
        // Entries that are not Product2 are dropped before grouping.
        ArrayList productList = new ArrayList();
        for (Object obj : listItems) {
          if (obj instanceof Product2)
            productList.add((Product2)obj);
        }
        // With a sub type, products with group code "0" become main rows. Every product whose
        // group code equals a main row's code becomes its child, in list order, after any
        // placeholder. For example, [P10 (group "0"), S1 (group "P10")] gives one row P10 with
        // children [P10-1, S1] when P10 is not purchasable. The category strip is disabled in this
        // mode.
        if (subType != null) {
          ArrayList rows = new ArrayList();
          container.findViewById(R.id.category_recycler)
            .setEnabled(false);
          for (int i = 0; i < productList.size(); i++) {
            // The row object is created before the group-code check, and entries that are not main
            // products are skipped.
            ProductSelectFragment.ProductGroup row = new ProductGroup();
            if (!(((Product2)productList.get(i)).getGroupCode()
              .equals("0"))) continue;
            row.product = ((Product2)productList.get(i));
            if (row.children == null) {
              row.children = new ArrayList();
            }
            // leading placeholder option whose code is the product code plus "-1"
            if (!(row.product.isPurchasable())) {
              Product2 child = new Product2();
              // Types NET_TELL and TELL get a no-device-purchase placeholder. For NET_TELL on
              // Carrier.LG its label includes a price that depends on SOHO mode, and its six price
              // options are set to fixed values. Other types get "<sub label> 미적용".
              if ((row.product.getProductType().equals(ProductType.NET_TELL) || (row.product.getProductType().equals(ProductType.TELL))))
              {
                if ((row.product.getProductType().equals(ProductType.NET_TELL)) && (telecom == Carrier.LG))
                {
                  child.setName("단말기 미구매(CPG)" + 
                    (ProductSelectFragment.checkSohoMode(ProductSelectFragment.this) ? " (3,300원)" : "(1,100원)"));

                  child.setPriceOption1(1000);
                  child.setPriceOption2(2000);
                  child.setPriceOption3(3000);
                  child.setPriceOption4(4000);
                  child.setPriceOption5(5000);
                  child.setPriceOption6(6000);
                } else {
                  child.setName("단말기 미구매");
                }
              }
              else {
                child.setName(subType
                  .getLabel() + " 미적용");
              }
              // For example, parent "P10" gives "P10-1", the key a reopened picker preselects.
              child.setCode(row.product.getCode() + "-1");
              row.children.add(0, child);
            }
            // Scans the whole list for each main row, so grouping time grows with the square of
            // the list size.
            for (Product2 product : (ArrayList<Product2>)productList) {
              if (product.getGroupCode().equals(
                ((Product2)productList.get(i)).getCode())) {
                row.children.add(product);
              }
            }
            rows.add(row);
          }
          ProductGroup[] rowArray = (ProductSelectFragment.ProductGroup[])rows.toArray(new ProductSelectFragment.ProductGroup[0]);
          showGroups(rowArray.length, rowArray);
        } else {
          ProductSelectFragment.ProductGroup[] rows = new ProductSelectFragment.ProductGroup[productList.size()];
          for (int i = 0; i < productList.size(); i++) {
            ProductSelectFragment.ProductGroup row = new ProductGroup();
            row.product = ((Product2)productList.get(i));
            rows[i] = row;
          }
          showGroups(productList.size(), rows);
        }
        // Both branches mark this panel loaded only after its rows are applied; onComplete then
        // lets dismissIfReady check both flags.
        ProductSelectFragment.this.loadedFlags[index] = true;
        onComplete.run();
      }
    });
  }

  /**
   * This helper and the static ones below forward to the instance methods, and are called from the
   * anonymous callback classes.
   */
  private static boolean checkSohoMode(ProductSelectFragment fragment)
  {
    return fragment.isSohoMode();
  }

  private static void refreshEmptyState(ProductSelectFragment fragment, RecyclerView recyclerView)
  {
    fragment.updateEmptyState(recyclerView);
  }

  /**
   * Both the initial load (showLoading true) and tab switches (false) reach fetchProducts through
   * here.
   */
  private static void loadProducts(ProductSelectFragment fragment, Carrier telecom, ProductType productType, String categoryCode, ProductType subType, ViewGroup viewGroup, int index, Runnable onComplete, boolean showLoading)
  {
    fragment.fetchProducts(telecom, productType, categoryCode, subType, viewGroup, index, onComplete, 
      showLoading);
  }

  /**
   * Called after categories arrive, after each product load, and on tab taps.
   */
  private static void refreshCategories(ProductSelectFragment fragment, ViewGroup viewGroup) {
    fragment.updateCategoryVisibility(viewGroup);
  }

  /**
   * Called once per category load, after the tabs have been added.
   */
  private static void layoutWarning(ProductSelectFragment fragment, ViewGroup container)
  {
    fragment.scheduleWarningLayout(container);
  }
}
