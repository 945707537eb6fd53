/*
 * Builds the plan screen: one row per selected carrier, plus buttons that switch between automatic
 * plan choice (high or low priority) and manual choice. The mode lives in the activity as a
 * SearchResponse.SortPriority. Each row is tagged with a telecom key, which bindPlanTexts uses to
 * read the chosen CarrierPlanPick from the activity's item map. In automatic mode the activity
 * refreshes its items and runs a search whose callback fills the rows or falls back to manual. In
 * manual mode, tapping a row opens a plan list dialog; the pick is turned into a CarrierPlanPick
 * and handed to the activity with updateItem.
 */
package app.plan.select;

import app.api.response.SearchResponse;
import app.model.ListMode;
import app.model.PlanBase;
import app.model.CarrierPlanPick;
import app.plan.BaseProductListFragment;
import app.plan.DalmelinFragment;
import app.telecom.Carrier;
import app.util.StringUtils;
import app.util.ToastUtil;

import core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.search.SearchActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

public class PlanFragment extends BaseFragment {

    SearchActivity      activity;

    View        rootView;

    /**
     * Index 0 is the high-priority button and index 1 the low-priority one; updateToggleState
     * depends on this order.
     */
    View[]      levelViews = new View[2];

    View        manualView,
                autoView;

    LinearLayout        planContainer;

    private View findRootView(int viewResId) {

        return rootView.findViewById(viewResId);
    }


    @Override
    public String getTitle() {

        return "요금제를 선택해주세요.";
    }


    /**
     * 아래는 자동설정 / 수동설정 버튼을 초기화 하는 코드
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_plan, container, false);
        activity = (SearchActivity) getActivity();

        levelViews[0] = findRootView(R.id.item_plan_LinearLayoutAutoHigh);
        levelViews[1] = findRootView(R.id.item_plan_LinearLayoutAutoLow);
        manualView = findRootView(R.id.item_plan_LinearLayoutManual);
        autoView = findRootView(R.id.item_plan_LinearLayoutAuto);
        planContainer = (LinearLayout) findRootView(R.id.fragment_plan_LinearLayoutPlans);

        // The toggle state is applied before setupListeners adds the carrier rows, so the row
        // layout changes in updateToggleState do not reach those rows on this pass.
        updateToggleState();
        setupListeners();

        styleSuffix();

        return rootView;
    }


    private void setupListeners() {

        View.OnClickListener l = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tapping the mode already in force does nothing. Any view other than the high
                // button maps to LOW, so the auto button itself picks LOW. For example, tapping
                // auto while in manual sets LOW, redraws the toggles and starts a new search.
                if (!v.isSelected()) {

                    activity.setPartType(v.getId() == R.id.item_plan_LinearLayoutAutoHigh ? SearchResponse.SortPriority.HIGH : SearchResponse.SortPriority.LOW);
                    updateToggleState();
                    showAutoPlanDialog();
                    updateHints(true);
                }
            }
        };

        for (View v : levelViews) v.setOnClickListener(l);
        autoView.setOnClickListener(l);

        manualView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                selectManualPlan();
                updateHints(false);
            }
        });

        // Rows follow the order of CarrierFragment.carriers and cover only carriers the activity
        // has an item for.
        for (int i=0; i<CarrierFragment.carriers.length; i++) {

            if (activity.hasItemFor(CarrierFragment.carriers[i]) && activity.hasItemFor(CarrierFragment.carriers[i])) {

                Carrier carrier = CarrierFragment.carriers[i];

                // Of the carriers with sub carriers, only Hello gets rows, one for each of its KT
                // and LG keys. Any other such carrier falls through the switch and adds nothing.
                if (Carrier.hasSubCarriers(carrier)) {

                    switch (carrier) {

                        case Hello:

                            planContainer.addView(createPlanView(CarrierFragment.carriers[i], Carrier.KT));
                            planContainer.addView(createPlanView(CarrierFragment.carriers[i], Carrier.LG));
                            break;
                    }
                }
                else {

                    // createPlanView returns null for Telink, so no row is added for it.
                    View v = createPlanView(carrier, null);
                    if (v != null) {
                        planContainer.addView(v);
                    }
                }
            }
        }

        // Applies only when at least one row exists.
        if (planContainer.getChildCount() > 0) {
            planContainer.getChildAt(planContainer.getChildCount() - 1).setBackgroundColor(Color.WHITE);
        }

        // When nothing matched, rows are filled from the current map without a search. Otherwise
        // manual mode binds directly, and automatic mode runs a fresh search through
        // showAutoPlanDialog.
        if (activity.noItemsMatched()) {

            bindPlanTexts();
        }
        else {

            if (activity.getPartType() == SearchResponse.SortPriority.MANUAL) bindPlanTexts(); else showAutoPlanDialog();
        }

        updateHints(activity.getPartType() != SearchResponse.SortPriority.MANUAL);
    }

    /**
     * Inflates one row for carrier a and optional sub carrier b, or returns null when the pair is
     * unsupported. The row's tag is the same telecom key that setCarrierSelected writes into the
     * item map and that bindPlanTexts reads back.
     */
    private View createPlanView(Carrier a, Carrier b) {

        View v = null;

        if (!isUnsupportedCarrier(a, b)) {

            String key = Carrier.getTelecomIdx(a, b);

            v = View.inflate(activity, R.layout.item_plan, null);

            ((ImageView)v.findViewById(R.id.item_plan_ImageViewCarrier)).setImageResource(CarrierFragment.getCarrierIconRes(a));

            ImageView ivSub = ((ImageView)v.findViewById(R.id.item_plan_ImageViewSubCarrier));

            ivSub.setVisibility(b == null ? View.GONE : View.VISIBLE);
            // When b is null the sub icon is hidden, so the LG image it still receives is never
            // seen.
            ivSub.setImageResource(b == Carrier.SKT ? R.drawable.icon_skt : b == Carrier.KT ? R.drawable.icon_kt : R.drawable.icon_lg);

            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View iv) {

                    // Plans can be picked by hand only in manual mode; in automatic mode a toast
                    // is shown instead.
                    if (manualView.isSelected()) {

                        DalmelinFragment f = (DalmelinFragment) new DalmelinFragment.DalmelinFragmentFactory(a, b, ListMode.LIST_DALMELIN_SANGDAM).build();
                        f.setSingleSelect(new BaseProductListFragment.ItemSelectListener() {

                            @Override
                            public void accept(Object result) {

                                PlanBase item = (PlanBase) result;

                                CarrierPlanPick info = new CarrierPlanPick(a, b);
                                String planName = item.getCountText();

                                // For count-based plans the count text is adjusted per carrier
                                // before saving. SKT adds 50 to any count other than "무제한", KT
                                // turns "0 건" into "무제한", and LG turns "미제공" into "0 건".
                                if (item.isCountBased()) {

                                    if (a == Carrier.SKT) {

                                        if(!planName.equals("무제한")) {
                                            // StringUtils.parseNumber returns an int, so the addition is
                                            // numeric before concatenation. Example: "100 건"
                                            // becomes "150 건".
                                            planName = StringUtils.parseNumber(planName) + 50 + " 건";
                                        }
                                    }
                                    else if (a == Carrier.KT) {

                                        if(planName.equals("0 건")){
                                            planName = "무제한";
                                        }
                                    }

                                    else if (a == Carrier.LG) {

                                        if(planName.equals("미제공")){
                                            planName = "0 건";
                                        }
                                    }

                                    if(a == Carrier.SKT || a == Carrier.LG){
                                        parseDataLimit(a, planName);
                                    }
                                }

                                // The adjusted planName is stored together with the list item's
                                // other fields.
                                info.setAllFields(item.getPlanCode(),
                                        item.getPlanTitle(),
                                        item.getFee(),
                                        planName,
                                        item.getDataText(),
                                        item.getCallText(),
                                        item.getExtraText(),
                                        item.isCountBased());

                                // Here a is the activity and hides the carrier parameter a for the
                                // rest of this method; updateItem also receives the fragment's
                                // activity field.
                                SearchActivity a = (SearchActivity) getActivity();
                                a.updateItem(PlanFragment.this.activity, info);
                                // Rows are redrawn right after the update so the new pick shows.
                                bindPlanTexts();
                            }
                        });
                        f.setIntentListener(new BaseProductListFragment.IntentListener() {

                            @Override
                            public void accept(Intent b) {

                                // Here b is the Intent and hides the sub-carrier b.
                                // FLAG_ACTIVITY_CLEAR_TOP closes activities above the target if it
                                // is already running in the task.
                                b.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(b);
                            }
                        });

                        f.show(getChildFragmentManager(), DalmelinFragment.class.getSimpleName());
                    }
                    else {

                        ToastUtil.show(activity, "자동설정 시 요금제를 변경할 수 없습니다.");
                    }
                }
            });

            v.setTag(key);
        }

        return v;
    }


//    건수 문자열을 limit_array 의 항목으로 바꾼다.
    private int parseDataLimit(Carrier carrier, String planName) {

        int i = 0;

        if(planName.equals("무제한") || planName.equals("0 건") || planName.equals("50 건")){
            return  0;
        }

        else {

            int dataLimit = StringUtils.parseNumber(planName);
            if(carrier == Carrier.SKT) dataLimit -= 50;

            if(dataLimit == 0 || dataLimit == 50)        i = 0;
            else if(dataLimit == 100)    i = 1;
            else if(dataLimit == 200)    i = 2;
            else if(dataLimit == 500)    i = 3;
            else if(dataLimit == 700)    i = 4;
            else if(dataLimit == 1000)   i = 5;

            ArrayList<String> alDataLimitList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.limit_array)));

            return Integer.parseInt(alDataLimitList.get(i));
        }
    }

    /**
     * Returns the name followed by a price in brackets, or just the name when the price is 0 or
     * less. An empty name produces no text at all, even with a price; the result then falls back
     * to "" in manual mode and "-" otherwise.
     */
    private String formatPrice(String name, int price) {

        StringBuilder sb = new StringBuilder();

        if (!StringUtils.isEmpty(name)) {

            sb.append(name);
            if (price > 0) {

                // 10%를 더한 뒤 1의 자리를 버린다.
                int discountedPrice = price;
                // Integer math. Example: 12345 becomes 12345 + 1234 = 13579, and the next step
                // drops the 9 to give 13570.
                discountedPrice = discountedPrice + discountedPrice / 10;

                int noValueDigitNum = discountedPrice % 10;

                if (noValueDigitNum != 0) {

                    discountedPrice = discountedPrice - noValueDigitNum;
                }

                sb.append(" (");
                sb.append(StringUtils.formatNumber(discountedPrice));
                sb.append("원)");
            }
        }

        if (sb.length() == 0) {

            // No items to select
            boolean suspendedDisplay = activity.getPartType() == SearchResponse.SortPriority.MANUAL;
            sb.append( suspendedDisplay ? "" :  "-");
        }

        return sb.toString();
    }


    /**
     * Only Telink is unsupported; b is not consulted.
     */
    private boolean isUnsupportedCarrier(Carrier a, Carrier b) {

        return a == Carrier.Telink;
    }


    /**
     * Refreshes the activity's items, then runs a search with true as the last argument. When the
     * search completes, the callback binds the rows. If the mode is still automatic and
     * allItemsMatched reports true, it shows a toast and switches to manual instead.
     */
    private void showAutoPlanDialog() {

        activity.refreshItems();

        final PlanFragment me = this;
        SearchActivity a = (SearchActivity) getActivity();

        a.requestSearch(activity, new Runnable() {
            @Override
            public void run() {

                if (me.activity.getPartType() != SearchResponse.SortPriority.MANUAL && me.activity.allItemsMatched()) {

                    ToastUtil.show(me.activity, "지정된 요금제가 없습니다.\n요금제를 직접 설정해주세요.");
                    selectManualPlan();
                } else {
                    bindPlanTexts();
                }
            }
        }, true);
    }


    /**
     * 아래는 자동오금제 / 수동요금제 버튼을 업데이트 하는 코드
     */
    protected void updateToggleState() {

        // a is true for HIGH and LOW, and false only for MANUAL.
        boolean a = activity.getPartType() != SearchResponse.SortPriority.MANUAL;
        autoView.setSelected( a );
        levelViews[0].setSelected(activity.getPartType() == SearchResponse.SortPriority.HIGH);
        levelViews[1].setSelected(activity.getPartType() == SearchResponse.SortPriority.LOW);

        manualView.setSelected(!a);

        // One LayoutParams object with weight 3 is shared by every row's plan text. The left
        // margin is applied only in manual mode, which is also when the cost text is hidden.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3f);
        p.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.item_plan_padding_vertical);
        p.topMargin = getResources().getDimensionPixelOffset(R.dimen.item_plan_padding_vertical);
        p.leftMargin = a ? 0 : getResources().getDimensionPixelOffset(R.dimen.item_plan_padding_vertical);
        for (int i=0; i<planContainer.getChildCount(); i++) {

            ((TextView) planContainer.getChildAt(i).findViewById(R.id.item_plan_TextViewPlan)).setLayoutParams(p);
            planContainer.getChildAt(i).findViewById(R.id.item_plan_TextViewCost).setVisibility(a ? View.VISIBLE : View.GONE);
        }
    }



    /**
     * Hints appear only on rows whose plan text is empty. Callers pass true for automatic mode and
     * false after a switch to manual.
     */
    private void updateHints(boolean planChanged) {

        for (int i=0; i<planContainer.getChildCount(); i++) {

            TextView tv = (TextView) planContainer.getChildAt(i).findViewById(R.id.item_plan_TextViewPlan);
            tv.setHint(planChanged ? "설정된 요금제가 없습니다" : "요금제를 선택해주세요");
        }
    }


    /**
     * Shrinks the manual button's label to 70 percent from its first '(' to the end; e.g. in "A
     * (B)" the span covers "(B)".
     */
    private void styleSuffix() {

        TextView tv = ((TextView)manualView.findViewById(R.id.item_plan_TextViewSelect));
        String resString = tv.getText().toString();

        int index = tv.getText().toString().indexOf("(");
        SpannableStringBuilder str = new SpannableStringBuilder(resString);

        str.setSpan(new RelativeSizeSpan(0.7f), index, resString.length(), 0);

        tv.setText(str);
    }


    /**
     * 아래는 각 요금제 항목에 선택된 요금제와 금액을 표시하는 부분
     */
    protected void bindPlanTexts() {

        // Each row's tag is its item-map key, and a row with no entry shows "-" in both texts.
        for (int i = 0; i < planContainer.getChildCount(); i++) {

            View planView = planContainer.getChildAt(i);
            CarrierPlanPick item = activity.getItemMap().get(planView.getTag().toString());

            String plan = null;
            String cost = null;
            if (item == null) {

                plan = cost = "-";
            }
            else {

                // Both texts go through formatPrice, so the max count and the base price each get
                // the same ten-percent increase and dropped ones digit.
                plan = formatPrice(item.getPlanLabel(), item.getMaxCount());

                cost = formatPrice(item.getPlanName(), item.getBasePrice());
            }

            ((TextView) planView.findViewById(R.id.item_plan_TextViewPlan)).setText(plan);
            ((TextView) planView.findViewById(R.id.item_plan_TextViewCost)).setText(cost);
            // The cost text is shown in the automatic modes and hidden in manual.
            planView.findViewById(R.id.item_plan_TextViewCost).setVisibility(activity.getPartType() != SearchResponse.SortPriority.MANUAL ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The mode is set first, so bindPlanTexts already sees MANUAL: empty names show as blank and
     * cost texts are hidden. updateToggleState then redraws the buttons and the row layout.
     */
    protected void selectManualPlan() {

        //manual 선택
        activity.setPartType(SearchResponse.SortPriority.MANUAL);

        activity.refreshItems();

        bindPlanTexts();

        updateToggleState();
    }
}
