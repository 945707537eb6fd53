/*
 * Shows search results for the plan-search screen: one card per carrier, each holding a sorted,
 * scrollable list of devices with monthly and total cost. onCreateView sets the instalment month
 * to 24 and calls submitSearch. submitSearch may first ask SearchActivity to run a search, then
 * builds the request and passes the reply to showResults. showResults inflates a card per result
 * and gives each card a ResultAdapter whose ResultViewHolder fills one or two price columns.
 * Changing the month through the dialog calls applyMonth, which re-sorts and rebinds every card.
 * Sorting and column highlighting read the same SearchActivity flags (sort type, subsidy types,
 * isReady), so both follow any change to them.
 */
package app.plan.select;

import app.ui.binding.ListItemBinding;

import app.util.DividerDecoration;
import app.util.StringUtils;
import app.util.ToastUtil;

import app.model.OptionRow;
import app.model.AgreementType;
import app.model.DeviceType;
import app.model.PaymentCalculator;
import app.model.PlanHolder;
import app.model.CarrierPlanPick;
import app.model.PriceSortType;
import app.model.SubscriptionType;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.SearchResponse;

import app.telecom.Carrier;

import app.spinner.OptionDialog;

import app.format.PriceFormatter;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import core.monkeysphone.R;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import sjw.core.monkeysphone.ui.screen.search.SearchActivity;

/**
 * Reads all search state from the hosting SearchActivity held in activity. That field is assigned
 * in onCreateView, so none of the methods below may run before it.
 */
public class SearchResultFragment extends BaseFragment {

    //넘겨받은 변수
    SearchActivity activity;

    //현재 컴포넌트들이 포함된 뷰
    View rootView;

    //위젯들
    TextView monthLabel;
    /**
     * Holds one inflated card per carrier result. applyMonth expects each child to contain the
     * carrierPlanList RecyclerView with a ResultAdapter, which showResults provides.
     */
    LinearLayout resultContainer;

    /**
     * Stores the bare number in the tag and the suffixed form in the text, for example "12"
     * becomes "12개월". Each card's adapter then recalculates, re-sorts and redraws.
     * Integer.parseInt fails on anything that is not a plain number, so callers must strip the
     * suffix first.
     */
    private void applyMonth(String value) {
        monthLabel.setText(value + "개월");
        monthLabel.setTag(value);

        // Visits every card currently shown. If no cards exist yet, only the label changes.
        for (int i = 0; i < resultContainer.getChildCount(); i++) {
            RecyclerView recyclerView = findRecyclerView(resultContainer.getChildAt(i));

            ResultAdapter adapter = (ResultAdapter) recyclerView.getAdapter();
            // Every adapter gets the same month, so all carriers are always compared over the same
            // instalment length.
            adapter.setMonth(Integer.parseInt(value));
        }
    }

    private View findViewById(int resId) {
        return rootView.findViewById(resId);
    }

    /**
     * Reads the tag rather than the text because the text carries the "개월" suffix. onCreateView sets the tag
     * to "24" before any row is bound.
     */
    private int getSelectedMonth() {
        String value = monthLabel.getTag().toString();
        int loan = Integer.parseInt(value);
        return loan;
    }

    /**
     * Runs in three phases. First it returns early on a manual selection with nothing usable.
     * Next, outside manual mode, it may delegate a search to SearchActivity and run again from the
     * callback. Otherwise it flattens the activity's item map into comma-separated request
     * parameters and sends the search. Its result handler copies plan data onto each card, sorts
     * each card's items and then calls showResults.
     */
    private void submitSearch() {
        // In manual mode, if allItemsMatched holds, the activity shows its own warning and no
        // request is sent.
        if (activity.getPartType() == SearchResponse.SortPriority.MANUAL && activity.allItemsMatched()) {
            activity.warnNoPlanSelected();
            return;
        }

        // Outside manual mode, when noItemsMatched is false, a search runs through the activity
        // first. The callback either re-enters this method, when noItemsMatched has become true so
        // this branch is skipped, or gives up with a toast and switches to tab 2.
        if (activity.getPartType() != SearchResponse.SortPriority.MANUAL && !activity.noItemsMatched()) {
            ((SearchActivity) getActivity()).requestSearch(activity, new Runnable() {
                @Override
                public void run() {
                    if (!activity.noItemsMatched()) {
                        ToastUtil.show(activity, "검색 대상 요금제 정보를 확인할 수 없습니다.");
                        activity.selectTab(2);
                        return;
                    }

                    // This second call can reach the request-building code below, because both
                    // guards above now evaluate differently.
                    submitSearch();
                }
            }, true);
            return;
        }

        // Both names refer to the map returned by getItemMap. The map's keys are the carrier keys
        // sent as TK_IDX_ARR and later matched against each response card.
        HashMap<String, CarrierPlanPick> itemMap = activity.getItemMap();
        HashMap<String, CarrierPlanPick> items = activity.getItemMap();

        StringBuilder goods = new StringBuilder();
        StringBuilder plans = new StringBuilder("");
        StringBuilder plans5g = new StringBuilder("");
        // Counts the keys visited so far, including ones skipped for an empty label. It decides
        // whether a comma follows an entry.
        int index = 0;
        for (String key : itemMap.keySet()) {
            CarrierPlanPick planInfo = (CarrierPlanPick) itemMap.get(key);
            // A null entry is skipped without advancing index.
            if (planInfo == null) continue;

            // An entry with an empty label advances index but adds nothing to any of the three
            // lists.
            if (StringUtils.isEmpty(planInfo.getPlanLabel())) {
                index++;
                continue;
            }

            //적용할 요금제 체크.
            if (activity.getShowFeeInfo() && (planInfo.getPrimaryType() == DeviceType.PHONE4G || planInfo.getPrimaryType() == DeviceType.TABLET)) {
                plans.append(planInfo.getDisplayName());
            } else
            if (activity.getPartType() == SearchResponse.SortPriority.MANUAL) {
                if ((planInfo.getPrimaryType() == DeviceType.PHONE4G || planInfo.getPrimaryType() == DeviceType.TABLET) && activity.getShowFeeInfo()) {
                    plans.append(planInfo.getDisplayName());
                }

                if ((planInfo.getPrimaryType() == DeviceType.PHONE5G || planInfo.getPrimaryType() == DeviceType.TABLET_5G) && activity.getShowPhoneInfo()) {
                    plans.append(planInfo.getDisplayName());
                }

                if (activity.getShowPhoneInfo() && activity.getShowFeeInfo() &&
                        planInfo.getPrimaryType()!= DeviceType.PHONE5G &&
                        planInfo.getPrimaryType()!= DeviceType.PHONE4G &&
                        planInfo.getPrimaryType()!= DeviceType.TABLET &&
                        planInfo.getPrimaryType()!= DeviceType.TABLET_5G) {
                    plans.append(planInfo.getDisplayName());
                }

            } else {
                if (!StringUtils.isEmpty(planInfo.getPlanCode())) {
                    plans.append(" ");
                }
            }

            // A comma follows every entry except the one at the last map position. For example,
            // three labelled keys give "a,b,c". The comma is appended even when nothing was added
            // before it, so positions stay aligned across the lists.
            if (index < itemMap.size() - 1) {
                plans.append(",");
            }


            //5G
            if (activity.getShowPhoneInfo() && (planInfo.getSecondaryType() == DeviceType.PHONE5G || planInfo.getSecondaryType() == DeviceType.TABLET_5G)) {
                plans5g.append(planInfo.getPlanCode());
            } else {
                plans5g.append(" ");
            }

            //5G에 대한 속성적용시
            if (index < items.size() - 1) {
                plans5g.append(",");
            }

            // goods only gets a separator once it already holds a key, so it never starts with a
            // comma.
            if (goods.length() > 0) {
                goods.append(",");
            }

            goods.append(key);

            index++;
        }

        //제조사 목록에서 괄호와 공백 제거.
        String makerArray = activity.getManufacturerSet().toString();
        makerArray = makerArray.substring(1, makerArray.length() - 1);
        makerArray = makerArray.replace(" ", "");

        //요청!!
        ApiRequest request = new SearchResponse(activity, SearchResponse.SearchMode.SEARCH) {
            @Override
            public void onResult(int action, ApiResponse2 response) {
                // Each PlanHolder is one carrier card, and its items are the device rows for that
                // carrier.
                ArrayList<PlanHolder> cards = response.getList();

                // Sums rows across all cards. Cards with null items count as zero, so a reply made
                // only of empty cards is treated as no result.
                int totalCount = 0;
                if (cards != null) {
                    for (int i = 0; i < cards.size(); i++) {
                        if (cards.get(i).getItems() != null) {
                            totalCount += cards.get(i).getItems().size();
                        }
                    }
                }

                // With no rows at all, a toast is shown, the activity goes back to tab 0 and no
                // cards are drawn.
                if (totalCount == 0) {
                    ToastUtil.show(SearchResultFragment.this.getActivity(), "조건에 충족되는 검색 결과가 없습니다.\n조건을 다시 설정해주세요.");

                    SearchActivity search = (SearchActivity) SearchResultFragment.this.getActivity();
                    search.selectTab(0);

                    return;
                }


                for (PlanHolder card : cards) {
                    // Builds the same carrier key format used for the item map, so the selection
                    // made for that carrier can be found.
                    String key = Carrier.getTelecomIdx(card.getMainCarrier(), card.getSubCarrier());
                    CarrierPlanPick info = SearchResultFragment.this.activity.getItemMap().get(key);
                    // The card takes the selected plan's data through both copyAll and copyFrom
                    // before it is displayed. showResults later reads the card's descriptions.
                    card.copyAll(info);

                    card.copyFrom(info);
                    if (card.getItems() != null) {
                        // Sorting here means the first draw is already ordered by the chosen sort
                        // type.
                        sortResults(card.getMainCarrier(), card.getSubCarrier(), card.getItems());
                    }
                }

                showResults(cards);
            }
        };

        // The four parameters are all comma lists built in the loop above. goods and the two plan
        // lists are built from the same map iteration, so they follow the same key order.
        request.addParam("TK_IDX_ARR", goods.toString());
        request.addParam("MAKER_ARR", makerArray);
        request.addParam("PLAN_ARR", plans.toString());
        request.addParam("PLAN_5G_ARR", plans5g.toString());
        request.execute(true, true);
    }

    /**
     * Rebuilds the result area from scratch: one card view per PlanHolder, each with its own
     * RecyclerView, adapter and divider. The card height depends on how many cards have rows.
     */
    private void showResults(ArrayList<PlanHolder> cardArray) {
        //초기화
        if (resultContainer.getChildCount() > 0) {
            // Clears the cards from an earlier search so that repeated searches do not stack
            // results.
            resultContainer.removeAllViews();
        }

        //몇개가 있는지 확인.
        int itemCount = 0;
        // Counts only the cards that have at least one row. An empty card still gets a view, but
        // it does not count toward the height rule below.
        for (int i = 0; i < cardArray.size(); i++) {
            itemCount += cardArray.get(i).getItems() != null && cardArray.get(i).getItems().size() > 0 ? 1 : 0;
        }

        //통신사 별 리스트 구성
        for (int loop = 0; loop < cardArray.size(); loop++) {
            PlanHolder card = cardArray.get(loop);
            // A null item list is replaced by an empty one so the adapter always gets a list. That
            // card then shows errorText instead of the list.
            ArrayList<PaymentCalculator> rows = card.getItems() != null ? card.getItems() : new ArrayList<PaymentCalculator>();

            //새거 추가해서 붙이기.
            View itemView = View.inflate(activity, R.layout.layout_searchresult_item, null);
            RecyclerView recyclerView = findRecyclerView(itemView);

            //판매자
            ((ImageView)itemView.findViewById(R.id.imgMainTelecom)).setImageResource(Carrier.getIconResId(card.getMainCarrier()));

            //시간아이콘
            ImageView timeImg = itemView.findViewById(R.id.imgTime);
            // The time icon appears only for main carriers that have sub-carriers. SKT and KT have
            // their own icons, and any other sub-carrier falls through to the LG U+ icon.
            if (Carrier.hasSubCarriers(card.getMainCarrier())) {
                if (card.getSubCarrier() == Carrier.SKT) {
                    timeImg.setImageResource(R.drawable.icon_time16sk);
                } else
                if (card.getSubCarrier() == Carrier.KT) {
                    timeImg.setImageResource(R.drawable.icon_time16kt);
                } else {
                    timeImg.setImageResource(R.drawable.icon_time16lgu);
                }
                timeImg.setVisibility(View.VISIBLE);
            } else {
                timeImg.setVisibility(View.GONE);
            }

            //필터영역
            String actionFilter = "";
            String deviceFilter = "";
            if (activity.getShowPhoneInfo()) {
                if (activity.getPartType() == SearchResponse.SortPriority.MANUAL) {
                    deviceFilter = (StringUtils.isEmpty(card.getAltDescription())) ? "" : card.getAltDescription();
                } else {
                    actionFilter = (StringUtils.isEmpty(card.getDescription())) ? "" : card.getDescription();
                }
            }

            if (activity.getShowFeeInfo()) {
                deviceFilter = (StringUtils.isEmpty(card.getAltDescription())) ? "" : card.getAltDescription();
                deviceFilter = (StringUtils.isEmpty(actionFilter)) ? deviceFilter : ", " + deviceFilter;
            }

            ((TextView)itemView.findViewById(R.id.txtActivation)).setText(actionFilter + deviceFilter);
            // The four sort headers are coloured only on cards that have rows. The header matching
            // the activity's sort type uses the main colour and the others use black.
            if (rows.size() > 0) {
                //정렬기준
                int active = ContextCompat.getColor(activity, R.color.monkeyMain);
                ((TextView)itemView.findViewById(R.id.priceOrder1Text)).setTextColor( activity.getSortType() == PriceSortType.FACTORYPRICE? active : Color.BLACK );
                ((TextView)itemView.findViewById(R.id.priceOrder2Text)).setTextColor( activity.getSortType() == PriceSortType.DISCOUNT? active : Color.BLACK );

                ((TextView)itemView.findViewById(R.id.priceOrder3Text)).setTextColor( activity.getSortType() == PriceSortType.HALBUPRICE? active : Color.BLACK );
                ((TextView)itemView.findViewById(R.id.priceOrder4Text)).setTextColor( activity.getSortType() == PriceSortType.TOTALPRICE? active : Color.BLACK );
            }

            // Card contents depend on the row count: rows show the list and footer, and no rows
            // show only the error text.
            recyclerView.setVisibility(rows.size() > 0 ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.errorText).setVisibility(rows.size() > 0 ? View.GONE : View.VISIBLE);
            itemView.findViewById(R.id.footerContainer).setVisibility(rows.size() > 0 ? View.VISIBLE : View.GONE);

            //설정.
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            }

            int dividerColor = 0xFFD7D7D7;
            int dividerSize = getResources().getDimensionPixelSize(R.dimen.line_thickness_1px);
            // Each freshly inflated RecyclerView gets exactly one divider, because this runs once
            // per card view.
            recyclerView.addItemDecoration(new DividerDecoration(dividerColor, dividerSize));    //DividerDecoration 설정
            
            ResultAdapter resultAdapter = new ResultAdapter();
            // The adapter keeps the carriers so that bindColumn, the row click and setMonth can
            // reuse them later.
            resultAdapter.setData(card.getMainCarrier(), card.getSubCarrier(), rows);
            recyclerView.setAdapter(resultAdapter);

            //레이아운 높이 계산
            int searchItemHeight = StringUtils.getScreenWidth(activity.getWindowManager()) - (activity.getResources().getDimensionPixelSize(R.dimen.margin_left_right) * 2) - (activity.getResources().getDimensionPixelSize(R.dimen.margin_left_right_card) * 2) - activity.getResources().getDimensionPixelSize(R.dimen.cardview_default_margin);
            // With two or more non-empty cards, each card is 5.5 card margins tall. Otherwise it
            // is 90% of the width computed above, so 976 becomes 878.
            searchItemHeight =  itemCount >= 2 ? (int)(activity.getResources().getDimensionPixelSize(R.dimen.cardview_default_margin) * 5.5f) :  (int)(searchItemHeight * 0.9);
            LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, searchItemHeight);
            // Only cards after the first get a top margin, which spaces them apart without a gap
            // above the first card.
            if (loop > 0) {
                itemParam.topMargin = activity.getResources().getDimensionPixelSize(R.dimen.margin_top_bottom);
            }
            itemView.setLayoutParams(itemParam);

            //목록 터치 시 스크롤뷰 때문에 터치 먹통 버그.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ((ScrollView)resultContainer.getParent()).requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });

            resultContainer.addView(itemView);
        }
    }

    /**
     * Binds one device row, which has a title, a phone-type header and up to two price columns.
     * The left column (isMono in bindColumn) maps to GONGSI and the right column to CHOICE.
     * selectedType records which column the row click should open.
     */
    private class ResultViewHolder extends RecyclerView.ViewHolder {

        ListItemBinding binding;

        TextView headerView;
        LinearLayout leftColumn;
        LinearLayout rightColumn;
        /**
         * Starts as GONGSI. The constructor fixes it when only one column is visible, and
         * bindColumn may change it when both are.
         */
        AgreementType selectedType = AgreementType.GONGSI;

        public ResultViewHolder(View itemView, ListItemBinding binding) {
            super(itemView);
            this.binding = binding;

            // leftColumn is bound from rowLayout2 and rightColumn from rowLayout1. bindColumn
            // tells them apart by view id.
            this.headerView = binding.titleText;
            this.leftColumn = binding.rowLayout2;
            this.rightColumn = binding.rowLayout1;

            // The count text shown by bindTitle is highlighted when sorting by factory price.
            binding.timeText.setTextColor(activity.getSortType() == PriceSortType.FACTORYPRICE? ContextCompat.getColor(activity, R.color.monkeyMain) : Color.BLACK);

            // Column visibility follows the two subsidy flags, so a row can show one column, both,
            // or neither.
            leftColumn.setVisibility(activity.getSubsidyTypeOne() ? View.VISIBLE : View.GONE);
            rightColumn.setVisibility(activity.getSubsidyTypeTwo() ? View.VISIBLE : View.GONE);

            // With only one column visible, the click always uses that column's type. With both or
            // neither visible, the default set above remains until bindColumn changes it.
            selectedType = activity.getSubsidyTypeOne() && !activity.getSubsidyTypeTwo() ? AgreementType.GONGSI : selectedType;
            selectedType = !activity.getSubsidyTypeOne() && activity.getSubsidyTypeTwo() ? AgreementType.CHOICE : selectedType;
        }

        public AgreementType getSelectedType() {
            return this.selectedType;
        }

        /**
         * line2 is shown in parentheses only when non-empty. An empty value hides the view so it
         * takes no space.
         */
        public void bindTitle(String line1, String line2, int freeCount) {
            binding.noteText.setText(line1);
            if (StringUtils.isEmpty(line2)) {
                binding.priceText.setText("");
                binding.priceText.setVisibility(View.GONE);
            } else {
                binding.priceText.setText("("+ line2 +")" );
                binding.priceText.setVisibility(View.VISIBLE);
            }

            // Titles longer than 12 characters may wrap to two lines, while shorter ones stay on
            // one.
            binding.noteText.setMaxLines( line1.length() > 12 ? 2 : 1);
            binding.timeText.setText(StringUtils.formatNumber(freeCount));
        }

        public void bindPhoneType(DeviceType code) {
            // Only the 3G, 4G and 5G phone types show a header code. Any other type hides it.
            String value = code == DeviceType.PHONE3G || code == DeviceType.PHONE4G || code == DeviceType.PHONE5G ? code.getCode() : null;
            if (value == null) {
                binding.headerText.setVisibility(View.GONE);
                // When the header is hidden, rowLayout3 gets weight 2.4 instead of 2 and fills the
                // space the header would have used.
                binding.rowLayout3.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2.4f));
            } else {
                binding.headerText.setText(value);
                binding.headerText.setVisibility(View.VISIBLE);
                binding.rowLayout3.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f));
            }
        }

        /**
         * Fills one price column from the calculator: discount, instalment price, monthly payment,
         * remainder and total. When both columns are visible, it also decides whether this column
         * wins under the current sort. The winner is drawn in black (bold for some sorts), and its
         * type is stored in selectedType. Every call also runs calc.setCarriers, which changes the
         * calculator passed in.
         */
        public void bindColumn(Carrier mainCarrier, Carrier subCarrier, int loan, PaymentCalculator calc, LinearLayout layoutView, int price, int costDiscount, boolean plus) {
            // isMono is true only for the left column. It chooses the GONGSI side in every
            // calculation below.
            boolean isMono = (layoutView.getId() == leftColumn.getId());
            TextView discountView = (TextView) layoutView.findViewById(R.id.discountText);
            TextView halbuView = (TextView) layoutView.findViewById(R.id.halbuText);
            TextView freeView = (TextView) layoutView.findViewById(R.id.freeText);
            TextView priceView = (TextView) layoutView.findViewById(R.id.priceText);
            TextView totalView = (TextView) layoutView.findViewById(R.id.totalPriceText);

            // Both columns side by side use the 15dp size, and a single column uses 16dp.
            int textSize = (activity.getSubsidyTypeOne() && activity.getSubsidyTypeTwo()) ? activity.getResources().getDimensionPixelSize(R.dimen.textsize_15dp) : activity.getResources().getDimensionPixelSize(R.dimen.textsize_16dp);
            TextView carrierView = (TextView) layoutView.findViewById(R.id.carrierText);
            carrierView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            discountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            halbuView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            totalView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            freeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            Typeface defaultFont = Typeface.defaultFromStyle(Typeface.BOLD);
            Typeface normalFont = Typeface.defaultFromStyle(Typeface.NORMAL);

            //맞춤색상 처리.
            int fontColor = (activity.getSubsidyTypeOne() && activity.getSubsidyTypeTwo()) ? 0xFF999999 : Color.BLACK;

            boolean active = false;
            // The winner is chosen only when both columns are visible. The two conditions in each
            // branch exclude each other, so at most one column of a row becomes active.
            if (activity.getSubsidyTypeOne() && activity.getSubsidyTypeTwo()) {
                //할인기준
                if (activity.getSortType() == PriceSortType.DISCOUNT && activity.getSubscriptionType() != SubscriptionType.NONE) {
                    int discount1 = calc.getFeeForGroup(true);
                    int discount2 = calc.getFeeForOther(true);

                    int totalPrice1 = calc.getContractTotal();
                    int totalPrice2 = totalPrice1;

                    // Uses the fee for others under MNP and the group fee otherwise. It is
                    // compared with the contract total, and totalPrice2 holds the same total for
                    // the right column.
                    int origin = (activity.getSubscriptionType() == SubscriptionType.MNP) ? discount2 : discount1;
                    if (activity.isReady()) {
                        // In ready order, the left column wins on a tie. For example, origin
                        // 300000 and total 250000 make only the right column active, so
                        // selectedType becomes CHOICE.
                        active = isMono && origin <= totalPrice1 || !isMono && totalPrice2 < origin;
                        discountView.setTypeface(active ? defaultFont : normalFont);
                    } else {
                        // The other order flips both comparisons: the left wins when origin is at
                        // least the total, and the right wins when the total is greater.
                        active = isMono && origin >= totalPrice1 || !isMono && totalPrice2 > origin;
                        discountView.setTypeface(active ? defaultFont : normalFont);
                    }

                } else
                //할부기준
                if (activity.getSortType() == PriceSortType.HALBUPRICE) {
                    // For instalment sorting, the left column wins in ready order and the right
                    // one otherwise, without comparing any prices.
                    active = activity.isReady() ? isMono : !isMono;
                    halbuView.setTypeface( activity.isReady() ? isMono ? defaultFont : normalFont : !isMono ? defaultFont : normalFont);

                } else
                //총비용기준.
                if (activity.getSortType() == PriceSortType.TOTALPRICE) {
                    SubscriptionType subscription = activity.getSubscriptionType();
                    // Total payment with discount for the GONGSI side (true) and the CHOICE side
                    // (false), both for the same subscription type.
                    int totalValue1 = calc.calcTotalPaymentWithDiscount(mainCarrier, true, true, subscription);
                    int totalValue2 = calc.calcTotalPaymentWithDiscount(mainCarrier, false, true, subscription);
                    if (activity.isReady()) {
                        active = isMono && totalValue1 <= totalValue2 || !isMono && totalValue2 < totalValue1;
                        totalView.setTypeface( active ? defaultFont : normalFont);
                    } else {
                        active = isMono && totalValue1 >= totalValue2 || !isMono && totalValue2 > totalValue1;
                        totalView.setTypeface( active ? defaultFont : normalFont);
                    }

                } else
                if (activity.getSortType() == PriceSortType.FACTORYPRICE) {
                    // For factory-price sorting, only the colour and selectedType follow active.
                    // No typeface is changed in this branch.
                    int totalValue1 = calc.calcTotalPayment(mainCarrier, true, true);
                    int totalValue2 = calc.calcTotalPayment(mainCarrier, false, true);
                    if (activity.isReady()) {
                        active = isMono && totalValue1 >= totalValue2 || !isMono && totalValue2 > totalValue1;
                    } else {
                        active = isMono && totalValue1 <= totalValue2 || !isMono && totalValue2 < totalValue1;
                    }
                }
                // A winning column goes from grey to black, and a losing one keeps the grey set
                // above.
                fontColor = active ? Color.BLACK : fontColor;

                if (active) {
                    // The last active column decides what the row click opens.
                    selectedType = isMono ? AgreementType.GONGSI : AgreementType.CHOICE;
                }
            }
            
            //통신사표시.
            if (isMono) {
                ((TextView)layoutView.findViewById(R.id.carrierText)).setText(PriceFormatter.formatCarrier(mainCarrier, subCarrier));
            }

            //값설정
            ((TextView)layoutView.findViewById(R.id.carrierText)).setTextColor(fontColor);
            // The field matching the current sort uses the main colour in both columns, whichever
            // column won.
            discountView.setTextColor(activity.getSortType() == PriceSortType.DISCOUNT?  ContextCompat.getColor(activity, R.color.monkeyMain) : fontColor);
            halbuView.setTextColor(activity.getSortType() == PriceSortType.HALBUPRICE?  ContextCompat.getColor(activity, R.color.monkeyMain) : fontColor);
            totalView.setTextColor(activity.getSortType() == PriceSortType.TOTALPRICE? ContextCompat.getColor(activity, R.color.monkeyMain) : fontColor);
            freeView.setTextColor(fontColor);
            priceView.setTextColor(fontColor);

            String discountValue = "";
            // When the left column's value equals 18, a fixed label replaces the number. Otherwise
            // the left column shows the smaller of the device price and the value, and the right
            // column shows the monthly value times 24. For example, 5000 becomes 120000.
            discountValue =  isMono && price == 18 ? "확인불가" : StringUtils.formatNumber(isMono ? Math.min(calc.getPrice(), price) : price * 24);
            discountView.setText(discountValue);

            SubscriptionType subscription = activity.getSubscriptionType();
            halbuView.setText( StringUtils.formatNumber(calc.getNetPrice(isMono, subscription)+""));
            // paymentPrice is used twice: rounded down for display, and unrounded in the total
            // below.
            int paymentPrice = calc.calcPaymentWith(mainCarrier, isMono, subscription);
            // Rounds the payment down to a multiple of 10, for example 12345 → 12340.
            // Concatenating a double gives text such as "12340.0", and that is the form
            // StringUtils.formatNumber receives.
            freeView.setText( StringUtils.formatNumber(Math.floor(paymentPrice/10.f) * 10+""));

            // Sets the carriers on this calculator before calcRemainder runs on it.
            calc.setCarriers(mainCarrier, subCarrier);
            // The adapter's payback discount is added to the remainder before rounding.
            int remainPrice = calc.calcRemainder(isMono, true) + costDiscount;
            // Rounds up to a multiple of 10, for example 12341 becomes 12350. Concatenating the
            // double passes text such as "12350.0" to formatNumber.
            priceView.setText( StringUtils.formatNumber(Math.ceil(remainPrice/10.f) * 10+""));

            // 이쪽에 총비용 들어감.
            int totalPrice = paymentPrice + remainPrice;
            // Rounded up to a multiple of 10 in the same way as the remainder.
            totalView.setText( StringUtils.formatNumber(Math.ceil(totalPrice/10.f)*10+""));
        }
    }

    /**
     * Serves one carrier's rows. It keeps the carrier pair for binding, clicks and re-sorting.
     * setData assigns the list reference it is given, and setMonth sorts and changes that same
     * list in place.
     */
    private class ResultAdapter extends RecyclerView.Adapter<ResultViewHolder> {

        ArrayList<PaymentCalculator> items = new ArrayList<>();
        Carrier carrier;
        Carrier subCarrier;
        /**
         * Always zero here. bindColumn adds it to every remainder.
         */
        int paybackDiscount = 0;


        public PaymentCalculator getItem(int position) {
            return items.get(position);
        }

        public void bindRow(ResultViewHolder queryItemHolder, int position) {
            PaymentCalculator calc = getItem(position);

            // The left column gets the group fee for a new subscription or the default sort, and
            // the fee for others otherwise. The right column gets the monthly adjusted amount.
            int value = (activity.getNewSubscription() || activity.getUseDefaultSort())? calc.getGroupFee(false) : calc.getOtherFee(false);
            // The left column is bound before the right one. Because the two active conditions
            // exclude each other, the order does not change which type ends up in selectedType.
            queryItemHolder.bindColumn(carrier, subCarrier, getSelectedMonth(), calc, queryItemHolder.leftColumn, value, paybackDiscount, true);
            queryItemHolder.bindColumn(carrier, subCarrier, getSelectedMonth(), calc, queryItemHolder.rightColumn, calc.getMonthlyAdjusted(true), paybackDiscount, true);
            queryItemHolder.bindPhoneType(calc.getPlanKind());
            queryItemHolder.bindTitle(calc.getBrandName(), calc.getModelName(), calc.getPrice());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(ResultViewHolder holder, int position) {
            bindRow(holder, position);
        }

        @Override
        public ResultViewHolder onCreateViewHolder(ViewGroup group, int position) {
            View rowView = LayoutInflater.from(group.getContext()).inflate(R.layout.layout_searchresult_item_row, group, false);
            rowView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The holder is built from this binding's root, and its layout params are set to match
            // the parent's width and wrap the content height.
            ListItemBinding binding = ListItemBinding.inflate(getLayoutInflater());
            binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ResultViewHolder resultHolder = new ResultViewHolder(binding.getRoot(), binding);
            // Tapping the title opens the device detail screen, using the column type this holder
            // last marked as selected.
            resultHolder.headerView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AgreementType selectedType = resultHolder.getSelectedType();

                    HashMap<String, CarrierPlanPick> items = activity.getItemMap();
                    // The selection for this adapter's carrier pair. It can be null, and the
                    // customisation block below checks for that.
                    CarrierPlanPick planInfo = items.get(Carrier.getTelecomIdx(carrier, subCarrier));

                    //선택한 카드정보 - 단말일련번호, 판매모델명도...
                    if (resultHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    PaymentCalculator posCard = getItem(resultHolder.getBindingAdapterPosition());

                    MobileDetailActivity.IntentBuilder intentBuilder = new MobileDetailActivity.IntentBuilder(carrier, subCarrier);
                    intentBuilder.setPhoneModelIdx(posCard.getPlanName());
                    intentBuilder.setDalmelinIdx(posCard.getMemo());
                    intentBuilder.setDiscountModeType(selectedType);
                    intentBuilder.setSignupType(activity.getSubscriptionTypeName());

                    //공시지원금지원.
                    if (selectedType == AgreementType.GONGSI) {
                        if (posCard.getGroupFee(false) == 18) {
                            intentBuilder.setAdditionalMode(false);
                            intentBuilder.setAdditionalDiscount(0);
                        } else {
                            // Takes 15% of the group fee, then rounds it down to the carrier's
                            // rounding unit. For example, a fee of 200000 gives 30000, and a unit
                            // of 1000 keeps it at 30000. The mode is turned on only when the
                            // result is positive.
                            int part1 = (int) (posCard.getGroupFee(false) * 0.15);
                            double exchangeRate = Carrier.getRoundingUnit(carrier);
                            part1 = (int) (Math.floor(part1 / exchangeRate) * exchangeRate);
                            intentBuilder.setAdditionalMode(part1 > 0 ? true : false);
                            intentBuilder.setAdditionalDiscount(part1);
                        }
                    }

                    // Reads the instalment month from the label tag at click time, so a later
                    // dialog choice is used. The contract length is always 24.
                    int month = getSelectedMonth();
                    intentBuilder.setHalbuMonth(month);
                    intentBuilder.setYakjungMonth(24);
                    // The plan customisation and free SMS count are passed only when the carrier
                    // has an enabled selection.
                    if (planInfo != null && planInfo.isEnabled()) {
                        intentBuilder.setCustomizeDalmelin(true);
                        intentBuilder.setFreeSms(planInfo.getAltSmsCount());
                    }
                    
                    intentBuilder.setActivity(SearchActivity.class.getSimpleName());

                    Intent intent = intentBuilder.toIntent(activity);
                    startActivity(intent);
                }
            });

            return resultHolder;
        }

        /**
         * Every calculator gets the new month before sorting, because the totals the comparator
         * uses are computed from it. The full redraw then refreshes all rows and their highlighted
         * columns.
         */
        public void setMonth(int month) {
            for (PaymentCalculator item : items) {
                item.setMonths(month);
            }

            sortResults(carrier, subCarrier, items);
            notifyDataSetChanged();
        }

        /**
         * Replaces the rows and carriers, then redraws. The list is expected to be sorted already,
         * as submitSearch does before showResults.
         */
        public void setData(Carrier mainCarrier, Carrier subCarrier, ArrayList<PaymentCalculator> data) {
            this.carrier = mainCarrier;
            this.subCarrier = subCarrier;
            this.items = data;
            notifyDataSetChanged();
        }
    }

    //선택한 정렬 기준에 따라 정렬.
    private void sortResults(Carrier mainCarrier, Carrier subCarrier, ArrayList<PaymentCalculator> items) {
        Collections.sort(items, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                PaymentCalculator item1 = (PaymentCalculator) o1;
                PaymentCalculator item2 = (PaymentCalculator) o2;

                // Index 0 holds item1 and index 1 holds item2. Both slots start at 0 and modes
                // start as null when a branch does not set them.
                int[] prices = new int[2];
                AgreementType[] modes = new AgreementType[2];

                SubscriptionType subscriptionType = activity.getSubscriptionType();
                boolean isMNP = activity.getSubscriptionType() == SubscriptionType.MNP;

                //정렬 가격 정보 얻기.
                if (activity.getSortType() == PriceSortType.FACTORYPRICE) {
                    prices[0] = item1.getPrice();
                    prices[1] = item2.getPrice();
                } else
                if (activity.getSortType() == PriceSortType.DISCOUNT) {
                    // The discount value is capped by the device price, and it uses the fee for
                    // others under MNP. A value of 18 is replaced by -1 so those rows sort before
                    // all real amounts.
                    int value1 = Math.min(item1.getPrice(), (isMNP ? item1.getFeeForOther(false) : item1.getFeeForGroup(false)));
                    int value2 = Math.min(item2.getPrice(), (isMNP ? item2.getFeeForOther(false) : item2.getFeeForGroup(false)));

                    value1 = (value1 == 18) ? -1 : value1;
                    value2 = (value2 == 18) ? -1 : value2;

                    int price1 = item1.getContractTotal();
                    int price2 = item2.getContractTotal();

                    if (activity.getSubsidyTypeOne() && activity.getSubsidyTypeTwo()) {
                        int[] values = new int[]{value1, value2};
                        int[] totals = new int[]{price1, price2};

                        for (int i = 0; i < 2; i++) {
                            // With both columns visible, each row's price is the better of the
                            // discount value and the contract total: the smaller in ready order,
                            // the larger otherwise. For example, in ready order with a value of
                            // 30000 and a total of 20000, the price is 20000, diff is 1 and the
                            // mode is CHOICE.
                            prices[i] = activity.isReady() ? Math.min(values[i], totals[i]) : Math.max(values[i], totals[i]);
                            // When both numbers are equal, the price also equals the opposite
                            // extreme, so diff is 0 and the mode stays undecided (null).
                            int diff = prices[i] == (activity.isReady() ? Math.max(values[i], totals[i]) : Math.min(values[i], totals[i])) ? 0 : Integer.compare(values[i], totals[i]);
                            modes[i] = (diff == 0) ? null : (activity.isReady() ? (diff > 0) ? AgreementType.CHOICE : AgreementType.GONGSI : (diff > 0) ? AgreementType.GONGSI : AgreementType.CHOICE);
                        }
                    } else
                    if (activity.getSubsidyTypeTwo()) {
                        // Sorting by discount with only the right column leaves both prices at 0,
                        // so every pair ties and the order comes entirely from the CHOICE totals
                        // in the tie-break.
                        modes[0] = modes[1] = AgreementType.CHOICE;
                    } else
                    if (activity.getSubsidyTypeOne()) {
                        prices[0] = value1;
                        prices[1] = value2;
                        modes[0] = modes[1] = AgreementType.GONGSI;
                    }
                } else
                if (activity.getSortType() == PriceSortType.HALBUPRICE) {
                    // The right side's instalment price is used only for the CHOICE column outside
                    // ready order. Every other case passes the left-column flag and marks GONGSI.
                    if (activity.getSubsidyTypeTwo() && !activity.isReady()) {
                        prices[0] = item1.getNetPrice(false, subscriptionType);
                        prices[1] = item2.getNetPrice(false, subscriptionType);
                        modes[0] = modes[1] = AgreementType.CHOICE;
                    } else {
                        prices[0] = item1.getNetPrice(activity.getSubsidyTypeOne(), subscriptionType);
                        prices[1] = item2.getNetPrice(activity.getSubsidyTypeOne(), subscriptionType);
                        modes[0] = modes[1] = AgreementType.GONGSI;
                    }
                } else
                if (activity.getSortType() == PriceSortType.TOTALPRICE) {
                    int totalValue11 = item1.calcTotalPaymentWithDiscount(mainCarrier, true, true, subscriptionType);
                    int totalValue12 = item1.calcTotalPaymentWithDiscount(mainCarrier, false, true, subscriptionType);
                    int totalValue21 = item2.calcTotalPaymentWithDiscount(mainCarrier, true, true, subscriptionType);
                    int totalValue22 = item2.calcTotalPaymentWithDiscount(mainCarrier, false, true, subscriptionType);

                    if (activity.getSubsidyTypeOne() && activity.getSubsidyTypeTwo()) {
                        int[] modifiedTotals1 = new int[]{totalValue11, totalValue21};
                        int[] modifiedTotals2 = new int[]{totalValue12, totalValue22};

                        for (int i = 0; i < 2; i++) {
                            // Works like the discount branch, but picks between the two
                            // total-with-discount values: the minimum in ready order and the
                            // maximum otherwise. Equal totals leave the mode undecided.
                            prices[i] = !activity.isReady() ? Math.max(modifiedTotals1[i], modifiedTotals2[i]) : Math.min(modifiedTotals1[i], modifiedTotals2[i]);
                            int diff = prices[i] == (!activity.isReady() ? Math.min(modifiedTotals1[i], modifiedTotals2[i]) : Math.max(modifiedTotals1[i], modifiedTotals2[i])) ? 0 : Integer.compare(modifiedTotals1[i], modifiedTotals2[i]);
                            modes[i] = (diff == 0) ? null : (activity.isReady() ? (diff > 0) ? AgreementType.CHOICE : AgreementType.GONGSI : (diff > 0) ? AgreementType.GONGSI : AgreementType.CHOICE);
                        }

                    } else
                    if (activity.getSubsidyTypeTwo() && !activity.isReady()) {
                        // These are the same values as totalValue12 and totalValue22 above,
                        // recomputed.
                        prices[0] = item1.calcTotalPaymentWithDiscount(mainCarrier, false, true, subscriptionType);
                        prices[1] = item2.calcTotalPaymentWithDiscount(mainCarrier, false, true, subscriptionType);
                        modes[0] = modes[1] = AgreementType.CHOICE;
                    } else {
                        prices[0] = item1.calcTotalPaymentWithDiscount(mainCarrier, activity.getSubsidyTypeOne(), true, subscriptionType);
                        prices[1] = item2.calcTotalPaymentWithDiscount(mainCarrier, activity.getSubsidyTypeOne(), true, subscriptionType);
                        modes[0] = modes[1] = AgreementType.GONGSI;
                    }
                }


                //동일하면 총비용 기준으로 다시 비교.
                int result = Integer.compare(prices[0], prices[1]);
                // For a tie, each row is re-priced by its total in the recorded mode, or by the
                // better total when the mode is undecided. If that still ties, the other total
                // decides.
                if (result == 0) {
                    int[][] totals = new int[][]{
                        { item1.calcTotalPaymentWithDiscount(mainCarrier, true, true, subscriptionType), item1.calcTotalPaymentWithDiscount(mainCarrier, false, true, subscriptionType) },
                        { item2.calcTotalPaymentWithDiscount(mainCarrier, true, true, subscriptionType), item2.calcTotalPaymentWithDiscount(mainCarrier, false, true, subscriptionType) },
                    };

                    int[] subTotals = new int[2];
                    for (int i = 0; i < 2; i++) {
                        if (modes[i] == null) {
                            // An undecided row uses the better total first and the other one as
                            // the second key, with the same direction rule as the main price.
                            prices[i] = activity.isReady() ? Math.min(totals[i][0], totals[i][1]) : Math.max(totals[i][0], totals[i][1]);
                            subTotals[i] = activity.isReady() ? Math.max(totals[i][0], totals[i][1]) : Math.min(totals[i][0], totals[i][1]);
                        } else {
                            prices[i] = (modes[i] == AgreementType.GONGSI) ? totals[i][0] : totals[i][1];
                            subTotals[i] = (modes[i] == AgreementType.GONGSI) ? totals[i][1] : totals[i][0];
                        }
                    }

                    result = Integer.compare(prices[0], prices[1]);
                    if (result == 0) {
                        result = Integer.compare(subTotals[0], subTotals[1]);
                    }
                }

                // A result of 0 here means all keys matched. Collections.sort is stable, so such
                // rows keep their relative order.
                return result;
            }

        });

        //내림차순이면 역순으로 처리.
        if (!activity.isReady()) {
            // The descending order comes from reversing the ascending sort. This also reverses how
            // ties are ordered, including rows that matched on every key.
            Collections.reverse(items);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigns the fields every other method depends on, then starts the search, so results can
        // appear while the view is being attached.
        rootView = inflater.inflate(R.layout.app_plan_select_search_result, container, false);
        activity = (SearchActivity) getActivity();

        monthLabel = (TextView) findViewById(R.id.btnLoanMonth);
        // The label text is not set here, but the tag gives getSelectedMonth and the row click a
        // starting value of 24.
        monthLabel.setTag("24");

        resultContainer = (LinearLayout) findViewById(R.id.app_search_result_layout);
        ((ScrollView)resultContainer.getParent()).requestDisallowInterceptTouchEvent(false);
        monthLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources res = getResources();
                String[]  months = res.getStringArray(R.array.separate_month);

                OptionDialog dialog = new OptionDialog.OptionDialogBuilder(OptionRow.toList(months)).build();
                dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // Removes the suffix so that applyMonth gets a number it can parse. This
                        // assumes each array entry is a number followed by "개월".
                        String value = months[position].replace("개월", "");
                        applyMonth(value);
                    }
                });

                dialog.show(getChildFragmentManager(), OptionDialog.class.getSimpleName());
            }
        });

        //요청!!
        submitSearch();
        // The search runs before the view is returned. Cards are added to resultContainer only
        // when the request's result arrives.
        return rootView;
    }

    @Override
    public String getTitle() {
        // The label for this screen, returned as a fixed string.
        return "검색 결과";
    }

    /**
     * Each card view and the applyMonth loop both find their list through this single id, so the
     * card layout must contain it.
     */
    public RecyclerView findRecyclerView(View itemView) {
        return itemView.findViewById(R.id.carrierPlanList);
    }
}
