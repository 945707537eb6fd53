/*
 * Shows a bill breakdown dialog with up to four sections: main halbu, main direct, sub halbu and
 * sub direct. A subclass's BillDialogBuilder converts caller data into BillItem arrays through
 * convertToItems. build() writes the types, arrays and titles into the argument Bundle under the
 * key constants, and onCreate reads them back. onViewCreated binds each section's title, rows, fee
 * label and total, then hides an empty main or sub pane and narrows the window when only one pane
 * remains. Setters must run before build(), because the bundle is filled only at that point.
 */
package app.dialog;

import app.model.Product2;
import app.model.ProductType;
import app.util.StringUtils;

import android.os.Bundle;

import core.monkeysphone.R;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

abstract public class BillDialogFragment extends BaseDialog {
    /**
     * Bundle keys shared by BillDialogBuilder.build() and onCreate; each value written under a key
     * is read back under the same key through the getters below.
     */
    private static String mainTypeKey = "_P_MAIN_TYPE";
    private static String subTypeKey = "_P_SUB_TYPE";
    private static String mainHalbuDataKey = "_P_MAIN_HALBU_DATA";
    private static String mainDirectDataKey = "_P_MAIN_DIRECT_DATA";
    private static String subHalbuDataKey = "_P_SUB_HALBU_DATA";
    private static String subDirectDataKey = "_P_SUB_DIRECT_DATA";
    private static String mainHalbuTitleKey = "_P_MAIN_HALBU_TITLE";
    private static String mainDirectTitleKey = "_P_MAIN_DIRECT_TITLE";
    private static String subHalbuTitleKey = "_P_SUB_HALBU_TITLE";
    private static String subDirectTitleKey = "_P_SUB_DIRECT_TITLE";

    /**
     * Fragment-side copies of the builder's fields, filled in onCreate; a section whose data was
     * never set stays null.
     */
    ProductType mainType;
    ProductType subType;
    BillItem[] mainHalbuData;
    BillItem[] mainDirectData;
    BillItem[] subHalbuData;
    BillItem[] subDirectData;
    String mainHalbuTitle;
    String mainDirectTitle;
    String subHalbuTitle;
    String subDirectTitle;

    static String getMainTypeKey() {
        return mainTypeKey;
    }

    static String getSubTypeKey() {
        return subTypeKey;
    }

    static String getMainHalbuDataKey() {
        return mainHalbuDataKey;
    }

    static String getMainDirectDataKey() {
        return mainDirectDataKey;
    }

    static String getSubHalbuDataKey() {
        return subHalbuDataKey;
    }

    static String getSubDirectDataKey() {
        return subDirectDataKey;
    }

    static String getMainHalbuTitleKey() {
        return mainHalbuTitleKey;
    }

    static String getMainDirectTitleKey() {
        return mainDirectTitleKey;
    }

    static String getSubHalbuTitleKey() {
        return subHalbuTitleKey;
    }

    static String getSubDirectTitleKey() {
        return subDirectTitleKey;
    }

    /**
     * Section containers looked up in onViewCreated, in the same order as the parallel arrays used
     * there.
     */
    ViewGroup mainHalbuContainer;
    ViewGroup mainDirectContainer;
    ViewGroup subHalbuContainer;
    ViewGroup subDirectContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments to have been set, as build() does; with a null Bundle the getString
        // calls below would throw.
        Bundle arguments = getArguments();

        mainType = (ProductType) StringUtils.getExtra(arguments, BillDialogFragment.getMainTypeKey(), ProductType.class);
        subType = (ProductType) StringUtils.getExtra(arguments, BillDialogFragment.getSubTypeKey(), ProductType.class);
        // The result is handled as Parcelable[], so each element is cast one by one into a new
        // BillItem[]. A missing key leaves the field null.
        Parcelable[] parcelableArray = (Parcelable[]) StringUtils.getParcelableArray(arguments, BillDialogFragment.getMainHalbuDataKey(), BillItem.class);
        if (parcelableArray != null) {
            mainHalbuData = new BillItem[parcelableArray.length];
            for (int i = 0; i < parcelableArray.length; i++) {
                mainHalbuData[i] = (BillItem) parcelableArray[i];
            }
        }
        parcelableArray = (Parcelable[]) StringUtils.getParcelableArray(arguments, BillDialogFragment.getMainDirectDataKey(), BillItem.class);
        if (parcelableArray != null) {
            mainDirectData = new BillItem[parcelableArray.length];
            for (int i = 0; i < parcelableArray.length; i++) {
                mainDirectData[i] = (BillItem) parcelableArray[i];
            }
        }
        parcelableArray = (Parcelable[]) StringUtils.getParcelableArray(arguments, BillDialogFragment.getSubHalbuDataKey(), BillItem.class);
        if (parcelableArray != null) {
            subHalbuData = new BillItem[parcelableArray.length];
            for (int i = 0; i < parcelableArray.length; i++) {
                subHalbuData[i] = (BillItem) parcelableArray[i];
            }
        }
        parcelableArray = (Parcelable[]) StringUtils.getParcelableArray(arguments, BillDialogFragment.getSubDirectDataKey(), BillItem.class);
        if (parcelableArray != null) {
            subDirectData = new BillItem[parcelableArray.length];
            for (int i = 0; i < parcelableArray.length; i++) {
                subDirectData[i] = (BillItem) parcelableArray[i];
            }
        }

        mainHalbuTitle = arguments.getString(BillDialogFragment.getMainHalbuTitleKey());
        mainDirectTitle = arguments.getString(BillDialogFragment.getMainDirectTitleKey());
        subHalbuTitle = arguments.getString(BillDialogFragment.getSubHalbuTitleKey());
        subDirectTitle = arguments.getString(BillDialogFragment.getSubDirectTitleKey());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dlg_bill_detail, container, false);
    }

    private void adjustDialogLayout() {
        // A pane counts as empty only when both its halbu and direct arrays are null or empty.
        boolean isEmptyMain = isEmptyItems(mainHalbuData) && isEmptyItems(mainDirectData);
        boolean isEmptySub = isEmptyItems(subHalbuData) && isEmptyItems(subDirectData);

        View billMainView = getView().findViewById(R.id.dlg_bill_main);
        billMainView.setVisibility(isEmptyMain ? View.GONE : View.VISIBLE);
        View billSubView = getView().findViewById(R.id.dlg_bill_sub);
        billSubView.setVisibility(isEmptySub ? View.GONE : View.VISIBLE);

        // With only one pane shown, the width field of the window attributes is halved, so 800
        // becomes 400.
        if (isEmptyMain || isEmptySub) {   // 한 칸만 표기인 경우
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = attributes.width / 2;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getView().findViewById(R.id.dlg_bill_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mainHalbuContainer = getView().findViewById(R.id.bill_detail_main_container);
        mainDirectContainer = getView().findViewById(R.id.bill_detail_main_rp_container);
        subHalbuContainer = getView().findViewById(R.id.bill_detail_sub_container);
        subDirectContainer = getView().findViewById(R.id.bill_detail_sub_rp_container);

        // Parallel arrays, one column per section. Both main sections use mainType and both sub
        // sections use subType, and only the direct sections are fixed-fee, which gives them the
        // 일시납 label.
        ViewGroup[] containers = new ViewGroup[]{mainHalbuContainer, mainDirectContainer, subHalbuContainer, subDirectContainer};
        String[] titles = new String[]{mainHalbuTitle, mainDirectTitle, subHalbuTitle, subDirectTitle};
        ProductType[] types = new ProductType[]{mainType, mainType, subType, subType};
        BillItem[][] datas = new BillItem[][]{mainHalbuData, mainDirectData, subHalbuData, subDirectData};
        boolean[] isMains = new boolean[]{true, true, false, false};
        boolean[] fixedFees = new boolean[]{false, true, false, true};

        for (int i = 0; i < containers.length; i++) {
            bindSection(containers[i], titles[i], types[i], datas[i], isMains[i], fixedFees[i]);
        }

        // Pane-level hiding runs after every section has set its own visibility.
        adjustDialogLayout();
    }

    @Override
    protected int computeWidth() {
        Window window = getDialog().getWindow();
        WindowManager windowManager = window.getWindowManager();
        // 80 percent of the screen width, so 1080 px gives 864.
        return (int) (StringUtils.getScreenWidth(windowManager) * 0.8f);
    }

    @Override
    protected int computeHeight() {
        Window window = getDialog().getWindow();
        WindowManager windowManager = window.getWindowManager();
        // Screen height minus two title heights, halved when both sub arrays are empty; main data
        // is not checked. A 2000 px screen with a 100 px title gives 1800, or 900 without sub
        // items.
        int height = StringUtils.getScreenHeight(windowManager) - getResources().getDimensionPixelSize(R.dimen.dlg_title_height) * 2;
        if (subHalbuData == null || subHalbuData.length == 0) {
            if (subDirectData == null || subDirectData.length == 0) {
                height = height / 2;
            }
        }
        return height;
    }

    private String getFeeLabel(ProductType type, boolean isFixed) {
        // The fixed flag wins over any type. Otherwise the label follows the product type, and a
        // null or unlisted type gets 합계; this includes the null returned by filterServiceType.
        if (isFixed) {
            return "일시납";
        } else if (type == ProductType.NET ||
                type == ProductType.TV ||
                type == ProductType.IOT_FEE ||
                type == ProductType.IOT_PACKAGE ||
                type == ProductType.TELL ||
                type == ProductType.NET_TELL) {          // 기본료
            return "월 기본료";
        } else if (type == ProductType.WIFI ||
                type == ProductType.SETTOP ||
                type == ProductType.CPG) {       // 임대료
            return "월 임대료";
        } else if (type == ProductType.IOT_TER ||
                type == ProductType.IOT_HUB) {   // 분납금
            return "월 분납금";
        } else if (type == ProductType.TELL_WORKSTATION) {
            return "월 할부금";
        } else {
            return "합계";       // 합계
        }
    }

    private boolean isEmptyItems(BillItem[] items) {
        return items == null || items.length == 0;
    }

    /**
     * 영역 타이틀, 항목 목록, 요금 합계를 표시하고 항목이 없으면 영역을 숨긴다.
     */
    private void bindSection(ViewGroup container, String title, ProductType type, BillItem[] parcels, boolean isMain, boolean isFixedFee) {
        TextView textView = container.findViewById(R.id.bill_section_title);
        textView.setText(title);
        // Deleted rows count negative: prices 10000 and 3000, with the second deleted, total 7000.
        // The adapter shows that row with a leading minus.
        int total = 0;
        if (parcels != null) {
            for (int i = 0; i < parcels.length; i++) {
                BillItem member = parcels[i];
                if (member.isDeleted) {
                    total -= member.price;
                } else {
                    total += member.price;
                }
            }
        }

        RecyclerView recyclerView = container.findViewById(R.id.bill_recycler_view);
        // Each bind installs a new layout manager and an adapter over the same array, so rows
        // appear in array order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BillItemAdapter adapter = new BillItemAdapter(parcels);
        recyclerView.setAdapter(adapter);

        TextView feeLabelView = container.findViewById(R.id.bill_fee_label);
        TextView feeView = container.findViewById(R.id.bill_fee);
        // The label uses the section type after filterServiceType, so a mixed TELL_WORKSTATION or
        // CPG list falls back to 합계.
        feeLabelView.setText(getFeeLabel(filterServiceType(type, parcels), isFixedFee));
        feeView.setText(StringUtils.formatNumber("" + total) + "원");
        if (parcels != null && parcels.length != 0) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * 서비스 타입 정제
     *    - 두 번째 항목부터 다른 타입의 항목이 섞여 있으면 null
     */
    private ProductType filterServiceType(ProductType type, BillItem[] parcels) {
        // Only TELL_WORKSTATION and CPG are checked. For those, items from index 1 on are compared
        // with the section type, and the first item is never checked. With type CPG and item types
        // CPG, null, WIFI, the null is ignored and WIFI returns null.
        if (parcels == null) {
            return type;
        }
        if (type == ProductType.TELL_WORKSTATION || type == ProductType.CPG) {
            for (int i = 1; i < parcels.length; i++) {
                ProductType productType;
                try {
                    productType = parcels[i].productType;
                    if (productType != null && type != productType) {
                        return null;
                    }
                } catch (Exception e) {}
            }
        }
        return type;
    }

    /**
     * Inner class, so getContext() in bind reads the enclosing fragment's context.
     */
    class BillItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView amountView;

        BillItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.bill_item_title);
            amountView = itemView.findViewById(R.id.bill_fee);

            // Right-aligns the amount at wrap-content size, replacing whatever layout params it
            // had in the inflated row.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            amountView.setLayoutParams(params);

            // Rows are inflated without a parent, so the width is set here to fill the list.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        public void bind(String title, int amount, boolean isHideOnDismiss, boolean showTotal, boolean isDeleted) {
            float textSize = 0;
            // Top-level rows (hideOnDismiss true) use the product text size with no prefix. Other
            // rows, such as package members from BillDetailBuilder, use the total text size and a
            // └ prefix.
            if (isHideOnDismiss) {
                textSize = getContext().getResources().getDimensionPixelSize(R.dimen.bill_item_product_text_size);
            } else {
                textSize = getContext().getResources().getDimensionPixelSize(R.dimen.bill_item_total_text_size);
            }
            titleView.setText((isHideOnDismiss ? "" : "└ ") + title);
            // Deleted items show a minus before the amount, matching the subtraction in
            // bindSection. showTotal only decides whether the amount is visible.
            amountView.setText((isDeleted ? "-" : "" ) + StringUtils.formatNumber("" + amount) + "원");
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            amountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (showTotal) {
                amountView.setVisibility(View.VISIBLE);
            } else {
                amountView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the section's array by reference, without copying it.
     */
    class BillItemAdapter extends RecyclerView.Adapter {
        BillItem[] items;

        public BillItemAdapter(BillItem[] parcels) {
            items = parcels;
        }

        public void bindItem(BillItemViewHolder holder, int position) {
            // getItemCount returns 0 for a null array, so rows are bound only when items is set.
            if (items != null) {
                boolean isHideOnDismiss = items[position].hideOnDismiss;
                boolean showTotal = items[position].showMessage;
                holder.bind(items[position].productName, items[position].price, isHideOnDismiss, showTotal,
                        items[position].isDeleted);
            } else {
                holder.bind(null, 0, false, false, false);
            }
        }

        @Override
        public BillItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null root; BillItemViewHolder sets the layout params itself.
            View rowView = View.inflate(getContext(), R.layout.item_promotion_cost, null);
            return new BillItemViewHolder(rowView);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((BillItemViewHolder) holder, position);
        }
    }

    /**
     * Fields mirror the fragment's and are filled only through the set methods.
     */
    abstract public static class BillDialogBuilder {
        ProductType mainType;
        ProductType subType;
        BillItem[] mainHalbuData;
        BillItem[] mainDirectData;
        BillItem[] subHalbuData;
        BillItem[] subDirectData;
        String mainHalbuTitle;
        String mainDirectTitle;
        String subHalbuTitle;
        String subDirectTitle;

        protected abstract BillDialogFragment createFragment();

        /**
         * Snapshots the current fields into a new Bundle, so setter calls after build() do not
         * reach this fragment. Unset fields are stored as null, and their sections end up hidden.
         */
        public BillDialogFragment build() {
            Bundle bundle = new Bundle();
            bundle.putSerializable(BillDialogFragment.getMainTypeKey(), mainType);
            bundle.putSerializable(BillDialogFragment.getSubTypeKey(), subType);
            bundle.putParcelableArray(BillDialogFragment.getMainHalbuDataKey(), mainHalbuData);
            bundle.putParcelableArray(BillDialogFragment.getMainDirectDataKey(), mainDirectData);
            bundle.putParcelableArray(BillDialogFragment.getSubHalbuDataKey(), subHalbuData);
            bundle.putParcelableArray(BillDialogFragment.getSubDirectDataKey(), subDirectData);
            bundle.putString(BillDialogFragment.getMainHalbuTitleKey(), mainHalbuTitle);
            bundle.putString(BillDialogFragment.getMainDirectTitleKey(), mainDirectTitle);
            bundle.putString(BillDialogFragment.getSubHalbuTitleKey(), subHalbuTitle);
            bundle.putString(BillDialogFragment.getSubDirectTitleKey(), subDirectTitle);
            // createFragment picks the concrete subclass; BillDetailBuilder returns a
            // BillDetailFragment.
            BillDialogFragment fragment = createFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Subclasses turn caller data into display rows. BillDetailBuilder returns null for null
         * input, which the fragment treats as an empty section.
         */
        protected abstract BillItem[] convertToItems(Object[] items);

        /**
         * 주상품에 대한 청구 상세 설정
         * @param productType 상품 타입
         * @param title 영역 라벨
         * @param data 주상품(할부) 항목
         */
        public void setMainItems(ProductType productType, String title, Object[] data) {
            // Passes null direct title and data, so calling it after setMainData clears the main
            // direct section.
            setMainData(productType, title, data, null, null);
        }

        /**
         * 주상품에 대한 청구 상세 설정
         * @param mainProductType 상품타입
         * @param mainTitle 영역 라벨
         * @param mainData 주상품(할부) 항목
         * @param mainDirectTitle (직접)주상품 영역 타이틀
         * @param mainDirectData (직접)주상품 항목
         */
        public void setMainData(ProductType mainProductType, String mainTitle, Object[] mainData,
                                String mainDirectTitle, Object[] mainDirectData) {
            mainType = mainProductType;
            mainHalbuTitle = mainTitle;
            // Both arrays go through convertToItems when set. A later call replaces all five main
            // fields at once.
            mainHalbuData = convertToItems(mainData);
            this.mainDirectData = convertToItems(mainDirectData);
            this.mainDirectTitle = mainDirectTitle;
        }

        /**
         * 부상품 설정
         * @param subType 상품타입
         * @param subTitle 영역 라벨
         * @param subData 부상품(할부) 항목
         */
        public void setSubItems(ProductType subType, String subTitle, Object[] subData) {
            // Like setMainItems, clears the sub direct title and data.
            setSubData(subType, subTitle, subData, null, null);
        }

        /**
         * 부상품 설정
         * @param subProductType 상품타입
         * @param subTitle 영역 라벨
         * @param subHalBuData 부상품(할부) 항목
         * @param subDirectTitle (직접)부상품 영역 타이틀
         * @param subDirectData (직접)부상품 항목
         */
        public void setSubData(ProductType subProductType, String subTitle, Object[] subHalBuData,
                               String subDirectTitle, Product2[] subDirectData) {
            subType = subProductType;
            subHalbuTitle = subTitle;
            this.subHalbuData = convertToItems(subHalBuData);
            // Direct sub data is typed Product2[] but passes through the same convertToItems as
            // the other arrays.
            this.subDirectData = convertToItems(subDirectData);
            this.subDirectTitle = subDirectTitle;
        }
    }
}
