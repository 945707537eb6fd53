/*
 * Shows a carrier's plan groups and plans as a pickable list. createListRequest fetches the group
 * list by telecom index, and createSearchRequest fetches plans with model, group, keyword and sort
 * parameters. The adapter puts virtual LTE group rows ahead of the real plans. Tapping a virtual
 * row opens a PlanPickerDialog whose choice goes through DalmelinResultListener back to this
 * fragment. Real rows show the fee with 10% added and a favorite toggle. DalmelinFragmentFactory
 * writes the phone model into the arguments Bundle that onCreate reads, so the fragment must be
 * built through the factory.
 */
package app.plan;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.ItemClickListener;
import app.api.response.ProductListParser;
import app.api.response.InsertDeleteKind.ListKind;
import app.model.AddressInfo;
import app.model.BillEntry;
import app.model.ListMode;
import app.model.PlanBase;
import app.model.SortOrder;
import app.telecom.Carrier;
import app.util.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin;

public class DalmelinFragment
        extends BaseProductListFragment {

    String mobileModel;

    @Override
    protected ApiRequest createListRequest(Carrier carrierPrev, Carrier carrierCurrent, final ItemClickListener listener) {
        // Group-list request; the server's response goes straight to the caller's listener. tk_idx
        // combines the previous and current carrier.
        ApiRequest request = new ProductListParser(
                getContext(),
                ProductListParser.ListType.GROUP_LIST,
                true) {
            @Override
            public void onResponse(int code, ApiResponse2 data) {
                listener.onItemClick(code, data);
            }
        };
        request.put("tk_idx", Carrier.getTelecomIdx(carrierPrev, carrierCurrent));
        return request;
    }

    @Override
    protected Intent createActionIntent() {
        return new Intent(getContext(), ActCompareDalmelin.class);
    }

    /**
     * Adapter whose products array can hold virtual rows with ids "-1" and "-2" in front of the
     * server items; getItemViewType and createViewHolder both rely on those ids.
     */
    class DalmelinAdapter
            extends ItemAdapter {
        // Outer fragment, used by DalmelinResultListener
        final DalmelinFragment fragment = DalmelinFragment.this;

        LayoutInflater inflater;

        boolean compactMode;

        public DalmelinAdapter(Context context, ListKind listKind, boolean compactMode) {
            super(context, listKind);
            this.compactMode = compactMode;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.plan_item;
        }

        @Override
        protected ItemViewHolder createViewHolder(View viewItem, int viewType) {
            // View type 0 means a virtual row, so its holder hides everything but the title.
            return new ItemHolder(viewItem, viewType == 0);
        }

        @Override
        public void setProducts(BillEntry[] items) {

            // The selected tag's memo is used as the group name, so a tag must be selected before
            // products are set.
            String groupName = getSelectedTag().getMemo();

            // Virtual group entries (ids "-1" and "-2") placed before the real plans
            ArrayList<PlanBase> virtualPlans = new ArrayList<>();

            if (Carrier.isLte(telecom)) {

                // An empty result gets no virtual rows at all, so the list stays empty.
                if (items.length > 0) {

                    String typeName = "LTE " + (telecom == Carrier.SKT ? "맞춤" : "순 선택") + "형 요금제";

                    PlanBase planVirtualBest = new PlanBase();
                    planVirtualBest.setOrder(Integer.MAX_VALUE);
                    planVirtualBest.setId("-1");
                    planVirtualBest.setName(typeName);

                    PlanBase planVirtualInternal = new PlanBase();
                    planVirtualInternal.setId("-2");
                    planVirtualInternal.setOrder(Integer.MAX_VALUE - 1);
                    planVirtualInternal.setName("LTE " + (Carrier.isNewPlanCarrier(telecom) ? "NEW T끼리 맞춤형 요금제" : "순 망내무한 선택형 요금제"));

                    // && binds tighter than ||, so this reads (not SKT and name has "LTE" and
                    // "성인") or (SKT and name has "가입" and "불가").
                    if (telecom != Carrier.SKT &&
                            groupName.contains("LTE") && groupName.contains("성인") ||
                            telecom == Carrier.SKT &&
                                    groupName.contains("가입") && groupName.contains("불가")) {

                        virtualPlans.add(0, planVirtualBest);
                    }

                    if (groupName.contains("LTE") && groupName.contains("성인")) {

                        // Inserting at index 0 after the "-1" row means that when both rows
                        // qualify, the order is ["-2", "-1"].
                        virtualPlans.add(0, planVirtualInternal);
                    }
                }
            }

            // Virtual rows come first, then the server items. With 2 virtual rows and 5 items,
            // temp has 7 slots and items[0..4] land at temp[2..6].
            BillEntry[] temp = new BillEntry[items.length + virtualPlans.size()];
            for (int i = 0; i < virtualPlans.size(); i++) {
                temp[i] = virtualPlans.get(i);
            }

            for (int i = 0; i < items.length; i++) {
                temp[i + virtualPlans.size()] = items[i];
            }

            super.setProducts(temp);
        }

        @Override
        protected void onViewHolderCreated(View viewItem, ItemViewHolder holder, int viewType) {
            super.onViewHolderCreated(viewItem, holder, viewType);

            // Virtual rows open the picker dialog when tapped. Real rows only react to taps on the
            // selector icon, which toggles a favorite keyed by the row's id.
            if (viewType == 0) {

                viewItem.setOnClickListener(v -> {

                    showDetailDialog(holder, v);
                });
            } else {
                ItemHolder itemHolder = (ItemHolder) holder;

                itemHolder.selectorView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, not when the holder is
                        // created, so recycled holders toggle the row they currently show.
                        toggleFavorite(listKind, products[holder.getPosition()].getId(), holder.getPosition());
                    }
                });
            }
        }

        private void showDetailDialog(ItemViewHolder holder, View v) {

            AddressInfo tag = getSelectedTag();

            // The dialog is scoped to the current carrier and to the selected tag's phone and
            // memo, used as group id and name.
            PlanPickerDialog.Builder builder = new PlanPickerDialog.Builder(telecom);

            builder.setGroup(tag.getPhone(), tag.getMemo());

            // Only the "-2" virtual row opens the dialog in internal mode; "-1" opens it in normal
            // mode.
            builder.setInternalMode(products[holder.getPosition()].getId().equals("-2"));

            PlanPickerDialog planSelectDialog = builder.create();

            // The listener receives this adapter so it can reach the outer fragment through the
            // adapter's fragment field.
            planSelectDialog.setResultListener(new DalmelinResultListener(this));
            planSelectDialog.show(getFragmentManager(), PlanPickerDialog.class.getSimpleName());
        }

        public void bindHolder(ItemViewHolder holder, int pos) {

            // Every entry in products, server items included, must be a PlanBase or this cast
            // throws.
            holder.bindItem((PlanBase) products[pos]);
        }

        class ItemHolder
                extends ItemViewHolder {

            TextView titleView, subtitleView, detailView, infoView, priceView;
            ImageView selectorView;

            ItemHolder(View itemView, boolean virtual) {
                super(itemView);

                titleView = itemView.findViewById(R.id.planTitle);
                subtitleView = itemView.findViewById(R.id.planSubtitle);
                detailView = itemView.findViewById(R.id.planDetail);
                infoView = itemView.findViewById(R.id.planInfo);
                priceView = itemView.findViewById(R.id.planFee);
                selectorView = itemView.findViewById(R.id.planSelector);

                // Virtual rows show only the title; the subtitle, detail, info, price and selector
                // views are hidden.
                subtitleView.setVisibility(virtual ? View.GONE : View.VISIBLE);
                detailView.setVisibility(virtual ? View.GONE : View.VISIBLE);
                infoView.setVisibility(virtual ? View.GONE : View.VISIBLE);
                priceView.setVisibility(virtual ? View.GONE : View.VISIBLE);
                selectorView.setVisibility(virtual ? View.GONE : View.VISIBLE);

                // Row height is fixed to group_list_item_height and width fills the parent,
                // whatever the inflated layout says.
                itemView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        itemView.getResources().getDimensionPixelSize(R.dimen.group_list_item_height)));
            }

            public void bindData(PlanBase item) {

                titleView.setText(item.getName());
                subtitleView.setText(item.getSubtitle());
                detailView.setText(item.getDetail());
                infoView.setText(item.getInfo());

                // Monthly fee plus 10%, rounded down to 10
                int price = (int) (Math.floor((item.getMonthlyFee() + item.getMonthlyFee() / 10) / 10) * 10.0);

                priceView.setText(StringUtils.addComma("" + price) + "원");

                // The selector's selected state reflects isFavorite for the plan code.
                selectorView.setSelected(isFavorite(item.getPlanCode()));
            }

            @Override
            public void bindItem(Object obj) {
                bindData((PlanBase) obj);
            }
        }

        @Override
        public int getItemViewType(int position) {

            // Must agree with the virtual flag in createViewHolder: 0 hides detail views, 1 shows
            // them.
            if (products[position].getId().equals("-1") || products[position].getId().equals("-2")) return 0;

            return 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            bindHolder((ItemViewHolder) holder, position);
        }
    }

    @Override
    protected ItemAdapter createAdapter() {
        // Sangdam mode is passed as the adapter's compactMode.
        return new DalmelinAdapter(
                getContext(),
                ListKind.DALMELIN,
                isDalmelinSangdam());
    }

    @Override
    protected String getPreferenceKey() {
        // Keeps this list's stored settings apart from other lists sharing listTypeKey.
        return listTypeKey + "_Dalmelin";
    }

    @Override
    protected ListKind createListKind() {
        return ListKind.DALMELIN;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key must match the one DalmelinFragmentFactory.toBundle writes. getArguments() must be
        // set, or this throws.
        mobileModel = getArguments().getString("_P_MOBILE_MODEL");
    }

    @Override
    protected void updateFilterVisibility() {
        super.updateFilterVisibility();
        // The price sort options are relabelled for monthly fees.
        sortPriceAscLabel.setText("월정액 낮은순");
        sortPriceDescLabel.setText("월정액 높은순");
    }

    @Override
    protected void beforeBindViews() {
        // Sets the header texts and feature flags before the base class binds views. The release
        // sort is the only option turned off.
        headerText = "요금제 그룹";
        subHeaderText = "요금제";

        searchEnabled = true;
        preloadEnabled = true;
        favoriteEnabled = true;
        priceAscEnabled = true;
        priceDescEnabled = true;
        releaseEnabled = false;
        nameEnabled = true;

        intentLabel = "요금제 비교";

        secondaryLabel = ActCompareDalmelin.class.getSimpleName();

        allOptionEnabled = true;
    }

    /**
     * Builds the fragment's arguments; setModelName must be called before toBundle, or the
     * fragment reads a null model.
     */
    public static class DalmelinFragmentFactory
            extends FragmentBuilder {

        String modelName;

        public DalmelinFragmentFactory(Carrier telecom, Carrier subTelecom, ListMode mode) {
            super(telecom, subTelecom, mode);
        }

        @Override
        protected BaseProductListFragment createFragment() {

            return new DalmelinFragment();
        }

        @Override
        protected Bundle toBundle() {
            Bundle bundle = super.toBundle();
            // Same key that onCreate reads back into mobileModel.
            bundle.putString("_P_MOBILE_MODEL", modelName);
            return bundle;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        /** A picker asked for by a request: "미적용" is offered too, as setReset. */
        public void setRequestMode(boolean requestMode) {
            setReset(requestMode);
        }

        /** Opens on the plan group of this name, as setDefaultCategory. */
        public void setPlanCategory(String category) {
            setDefaultCategory(category);
        }
    }

    /** The consultation screen's name for setIntentListener. */
    public void setOnResultListener(IntentListener listener) {
        setIntentListener(listener);
    }

    @Override
    protected ApiRequest createSearchRequest(boolean fullList, AddressInfo tag, String searchText, final ItemClickListener listener) {

        // Plan search request; in sangdam mode the parser's third flag is set.
        ApiRequest request = new ProductListParser(
                getContext(),
                ProductListParser.ListType.DALMELIN_LIST,
                isDalmelinSangdam()) {
            @Override
            public void onResponse(int code, ApiResponse2 data) {
                listener.onItemClick(code, data);
            }
        };

        request.put("tk_idx", Carrier.getTelecomIdx(telecom, subTelecom));
        // A null or empty model is sent as an empty string, so md_model is always present.
        request.put("md_model", StringUtils.isEmpty(mobileModel) ? "" : mobileModel);

        if (tag != null) {
            // The group filter pg_idx is sent only when the tag has a phone value and fullList is
            // false; a full-list search covers all groups.
            if (!StringUtils.isEmpty(tag.getPhone()) && !fullList) {
                request.put("pg_idx", tag.getPhone());
            }
        }

        if (!StringUtils.isEmpty(searchText)) {
            request.put("FIND_KEYWORD", searchText);
        }

        String sort, order;

        // Sort type maps to server fields. Example: PRICE_DESC gives SORT_BY=P_plan_price,
        // SORT=desc. Any other type, including none, falls back to P_order desc.
        SortOrder sortOrder = adapter.getSortType();

        if (sortOrder == SortOrder.NAME) {
            sort = "P_plan_name";
            order = "asc";
        } else if (sortOrder == SortOrder.PRICE_ASC) {
            sort = "P_plan_price";
            order = "asc";
        } else if (sortOrder == SortOrder.PRICE_DESC) {
            sort = "P_plan_price";
            order = "desc";
        } else {
            sort = "P_order";
            order = "desc";
        }

        request.put("SORT_BY", sort);
        request.put("SORT", order);

        return request;
    }

    public boolean isDalmelinSangdam() {
        // True only for LIST_DALMELIN_SANGDAM; this flag drives both the adapter's compact mode
        // and the search parser's flag.
        return mode == ListMode.LIST_DALMELIN_SANGDAM;
    }
}
