/*
 * Runs a plan-selection dialog that bundles mobile lines with internet and TV products, on top of
 * BasePlanFragment's rows and price summary. onCreate copies TV-combination, youth,
 * existing-discount and mobile-discount state from the arguments written by TvPlanBuilder.toBundle
 * into the shared MobilePlan coupon. bindItem wires each row's cells to click handlers. Each
 * handler either changes the coupon and calls refreshAll, or shows a toast or dialog explaining
 * why it refused. refreshAll and refreshItems redraw selections, column visibility and discount
 * totals, and refreshItems also removes coupon markers that the chosen plans no longer allow. KT
 * rows offer premium family options, while other carriers use the tv_select cell to combine a line
 * with TV.
 */
package tvplan;

import kotlin.Unit;

import app.util.ToastUtil;
import app.util.StringUtils;
import app.util.MessageDialog;

import app.model.PlanDetail;
import app.model.DeviceType;
import app.model.Product2;

import app.discount.BasePlanFragment;
import app.discount.NonNullPredicate;
import app.discount.PlanSelectDialog;

import app.dialog.TelecomBenefitFragment;

import app.telecom.Carrier;

import app.coupon.BaseCoupon;
import app.coupon.ExtendedCoupon;
import app.coupon.MobilePlan;
import app.coupon.PlanType;
import app.coupon.SharingMode;

import android.os.Bundle;

import core.monkeysphone.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.util.Arrays;

import java.util.HashSet;

/**
 * Every (MobilePlan) cast in this class depends on createSelection returning a MobilePlan as the
 * coupon.
 */
public class TvPlanFragment extends BasePlanFragment {
    /**
     * These summary views are looked up in setupItems. refreshAll reads the visibility of the
     * discount and extra layouts before it changes them, so it can tell afterwards whether a
     * re-layout is needed.
     */
    private LinearLayout discountLayout;
    private TextView totalPriceText;
    private LinearLayout extraLayout;
    private TextView prevPriceText;
    private TextView basePriceText;
    private TextView youthPriceText;

    /**
     * These are the sharing-type option cells and their heading. Each cell's tag holds the
     * SharingMode it stands for; setupItems sets the tags and the premium dialog can replace them.
     */
    private View basicView;
    private View contributeView;
    private View flatRateView;
    private View typeTitleView;

    /**
     * Background is recoloured for fixed-amount plans in updateTypeVisibility.
     */
    private LinearLayout premiumLayout;

    /**
     * Read from the arguments in onCreate and stays null when the builder stored no product.
     * onTvClicked, isTvPopSelected and the discount totals in refreshAll all check it.
     */
    Product2 tvProduct = null;

    /**
     * Public static entry point to isNotSkylife. It is true only for a non-null product whose
     * group lacks the marker string.
     */
    public static boolean isNotSkylifeProduct(Product2 p2){
        return isNotSkylife(p2);
    }

    /**
     * Handles the tv_youth cell, which Carrier.KT labels as keeping an
     * existing discount. The picker result toggles the row in the existing-position set.
     */
    private void onExistingDiscountClicked(int i, View v){
        // The picker is built for row i with the coupon's current sharing mode, and its result is
        // routed to applyExistingDiscountResult for the same row.
        showPickerDialog(i, (d, plan) -> applyExistingDiscountResult(i, d, plan));
    }

    /**
     * A dialog value of -1 removes row i from the existing-discount set, and any other value adds
     * it. The plan value is never read.
     */
    private void applyExistingDiscountResult(int i, int d, int plan){
        if (d == -1) {
            ((MobilePlan) coupon).removeExisting(i);
        } else {
            ((MobilePlan) coupon).addExisting(i);
        }

        refreshAll();
    }

    /**
     * A selected cell is simply cleared. Adding a youth discount goes through ordered checks, and
     * the first failing check shows its toast and stops: no plan in the row, premium not eligible,
     * parent-child not eligible, then the rule that one eligible line must stay as the parent.
     */
    private void onYouthDiscountClicked(int i, View v){
        if (v.isSelected()) {
            ((MobilePlan) coupon).removeYouth(i);
            // The cell is deselected by hand here. Selecting relies on refreshItems, which sets
            // tv_dis from isYouth.
            v.setSelected(!v.isSelected());
            refreshAll();
        } else {
            // c counts the youth-eligible plans across all rows, whether or not they are already
            // marked.
            int c = 0;
            for (int j = 0; j < coupon.getPlans().length; j++) {
                if (((MobilePlan) coupon).isYouthEligible(coupon.getPlans()[j])) {
                    c += 1;
                }
            }

            if (coupon.isEmptyAt(i)) {
                ToastUtil.show(getContext(), "요금제가 선택되지 않았습니다");
            } else if (!((MobilePlan) coupon).isPremiumEligible()) {
                ToastUtil.show(getContext(), "프리미엄 가족결합 조건이 충족되지 않았습니다.");
            } else if (!((MobilePlan) coupon).isParentChildEligible()) {
                ToastUtil.show(getContext(), "부모와 자녀 모두 5G 80요금제 이상 가입 필수");
            } else if (((MobilePlan) coupon).isParentChildEligible() && c > 1) {
                // One eligible line must be left unmarked. Example: c = 2 with one row already
                // marked gives 2 - 1 = 1, so it is refused. c = 3 with one marked gives 2, so the
                // row is added.
                if (c - ((MobilePlan) coupon).getYouthPositions().size() == 1) {
                    ToastUtil.show(getContext(), "부모(5G 80 요금제) 회선은 청소년 할인 선택 불가");
                } else {
                    ((MobilePlan) coupon).addYouth(i);
                    refreshAll();
                }
            } else {
                ((MobilePlan) coupon).addYouth(i);
                refreshAll();
            }
        }
    }

    /**
     * Only row 0 shows this cell, because refreshAll makes it INVISIBLE on the other rows. The
     * flag lives on the whole coupon, since setMobileDiscount takes no row index.
     */
    private void onMobileDiscountClicked(int i, View v){
        if (v.isSelected()) {
            v.setSelected(!v.isSelected());
            ((MobilePlan) coupon).setMobileDiscount(v.isSelected());
            refreshAll();
        } else {
            if (coupon.isEmptyAt(i)) {
                ToastUtil.show(getContext(), "요금제가 선택되지 않았습니다");
            } else {
                // At least one internet product must be chosen before the mobile discount can
                // apply.
                if (((ExtendedCoupon) coupon).getInternetCount() == 0) {
                    ToastUtil.show(getContext(), "인터넷 상품을 선택해주세요.");
                } else if (coupon.getPlan(i).getPrice(false) < ((MobilePlan) coupon).getMinPrice(coupon.getPlan(i).getDeviceType(), i) && (coupon.getPlan(i).getDeviceType() == DeviceType.PHONE5G || coupon.getPlan(i).getDeviceType() == DeviceType.PHONE4G)) {
                                 ToastUtil.show(getContext(), "할인을 적용할 수 없는 요금제입니다.");
                } else {
                    if (!(((MobilePlan) coupon).isPremiumEligible())) {
                                    ToastUtil.show(getContext(), "프리미엄 가족결합 조건이 충족되지 않았습니다.");
                                   } else {
                        // Every check passed, so the unselected cell flips to selected and the
                        // coupon flag follows it.
                        v.setSelected(!v.isSelected());
                        ((MobilePlan) coupon).setMobileDiscount(v.isSelected());
                        refreshAll();
                    }
                }
            }
        }
    }


    /**
     * The row index comes from the row view's position among its parent's children. A selected
     * cell clears the whole TV combination; an unselected cell goes through the checks below
     * before combining.
     */
    private void onTvClicked(View root, View eV){
        int i = ((ViewGroup) root.getParent()).indexOfChild(root);
        if (eV.isSelected()) {
            ((MobilePlan) coupon).clearTvCombination();
            eV.setSelected(!eV.isSelected());
            ((MobilePlan) coupon).setTvCombined(false);
            refreshAll();
        } else {
            // A TV product in the excluded pop group can never be combined, and this check runs
            // before the row checks.
            if (isTvPopSelected()) {
                ToastUtil.show(getContext(), "B tv pop은 TV플러스 결합이 불가능한 상품입니다.");
            } else if (!(i == 0 || getCarrier() != Carrier.LG)) {
                // On LG only the first line can be combined with TV.
            } else {
                if (coupon.isEmptyAt(i)) {
                    ToastUtil.show(getContext(), "요금제가 선택되지 않았습니다");
                } else if (coupon.hasTv()
                        || tvProduct != null) {
                    // The cable-name check only applies when the TV comes from the arguments. The
                    // early return skips refreshAll because nothing has changed.
                    if (!(coupon.hasTv())) {
                        if (tvProduct != null && tvProduct.getName().contains("케이블")) {
                            ToastUtil.show(getContext(), "케이블 TV는 TV플러스 결합이 불가능합니다");
                            return;
                        }
                    }

                    // On TV-plus carriers that are already combined, the combination moves to row
                    // i and keeps its new/existing choice. For example, isTvNew true gives plan =
                    // 1000, and then setTvNew(1000 == 1000) stays true.
                    if (Carrier.usesTvPlus(getCarrier())) {
                        if (((MobilePlan) coupon).isTvCombined()) {
                            int plan;

                            if (((MobilePlan) coupon).isTvNew()) {
                                plan = 1000;
                            } else {
                                plan = 2000;
                            }

                            ((MobilePlan) coupon).setTvCombined(true);
                            ((MobilePlan) coupon).setTvNew(plan == 1000);
                            ((MobilePlan) coupon).setTvPosition(i);
                            eV.setSelected(true);
                            refreshAll();
                        } else {
                            // Not yet combined, so the benefit dialog decides, and
                            // applyTvPlanResult handles its answer for this row.
                            TelecomBenefitFragment d = new TelecomBenefitFragment.TelecomBenefitBuilder(getCarrier())
                                    .build();

                            d.setOnPlanChangeListener((dd, plan) -> applyTvPlanResult(i, dd, plan));
                            d.show(getChildFragmentManager(), TelecomBenefitFragment.class.getSimpleName());
                        }
                    } else {
                                ((MobilePlan) coupon).setTvCombined(true);
                        ((MobilePlan) coupon).setTvNew(false);
                                ((MobilePlan) coupon).setTvPosition(i);

                                // Other carriers combine row i as existing TV, and the cell was
                                // unselected, so this toggle selects it.
                                eV.setSelected(!eV.isSelected());
                                refreshAll();
                    }
                } else {
                    // Neither the coupon nor the arguments supplied a TV product.
                    ToastUtil.show(getContext(), "TV 상품이 선택되지 않았습니다");
                }
            }
        }
    }

    /**
     * False when there is no product or it has no group; otherwise true if the group contains the
     * pop marker.
     */
    private boolean isTvPopSelected(){

    return tvProduct == null || tvProduct.getGroup() == null ?
            false : tvProduct.getGroup().contains("B tv pop");
    }

    private void applyTvPlanResult(int i, int d, int plan){
        // The TV is combined only when both values differ from -1, and counts as new only for the
        // code 1000 that onTvClicked also uses. Uncombined sets the position to -1, the same
        // no-row value as the builder's default.
        boolean combined = d != -1 && plan != -1;

        ((MobilePlan) coupon).setTvCombined(combined);
        ((MobilePlan) coupon).setTvNew(combined && d == 1000);
        ((MobilePlan) coupon).setTvPosition(combined ? i : -1);

        // Selects only row i's tv_select when combined, and clears every row otherwise.
        for (int j = 0; j < itemContainer.getChildCount(); j++) {
            itemContainer.getChildAt(j).findViewById(R.id.tv_select).setSelected(combined && j == i);
        }

        refreshAll();
    }

    /**
     * Tags the clicked view with the mode and then reads the tag back into the coupon, so the
     * view's tag and the coupon's mode always agree. Resets the type option to 0. It returns
     * Kotlin's Unit so it can be the body of the dialog's callback lambdas.
     */
    private Unit setPremiumAll(View view) {
        view.setTag(SharingMode.PREMIUM_ALL);
        coupon.setSharingMode((SharingMode) view.getTag());
        coupon.setTypeOption(0);
        refreshAll();
        return Unit.INSTANCE;
    }

    /**
     * Same steps as setPremiumAll, using the premium contribution mode.
     */
    private Unit setPremiumContribute(View view) {
        view.setTag(SharingMode.PREMIUM_CONTRIBUTE);
        coupon.setSharingMode((SharingMode) view.getTag());
        coupon.setTypeOption(0);
        refreshAll();
        return Unit.INSTANCE;
    }

    /**
     * Same steps as setPremiumAll, using the premium flat-rate mode.
     */
    private Unit setPremiumFlatRate(View view) {
        view.setTag(SharingMode.PREMIUM_FLAT_RATE);
        coupon.setSharingMode((SharingMode) view.getTag());
        coupon.setTypeOption(0);
        refreshAll();
        return Unit.INSTANCE;
    }

    @Override
    public void onCreate(Bundle outState) {
        // The coupon must exist once super.onCreate returns, because every line below casts it and
        // writes to it.
        super.onCreate(outState);

        // getArguments must be non-null here. Missing boolean keys read as false, and a missing
        // position key reads as 0, not -1.
        tvProduct = (Product2) StringUtils.getExtra(getArguments(), "_P_DATA_TELEVI", Product2.class);
        ((MobilePlan) coupon).setTvCombined(getArguments().getBoolean("_P_IS_TELEVI_GULHAB_MODE"));

        ((MobilePlan) coupon).setTvNew(getArguments().getBoolean("_P_IS_TELEVI_GULHAB_NEW"));

        ((MobilePlan) coupon).setTvPosition(getArguments().getInt("_P_TELEVI_GULHAB_POSITION"));

        // For premium coupons the youth and existing sets are replaced only when their arrays are
        // present, so a null array keeps whatever the coupon already holds.
        if (coupon.isPremium()) {
            HashSet<Integer> positions;
            int yPS[] = getArguments().getIntArray("_P_YOUTH_POSITIONS");
            positions = new HashSet<>();

            if (yPS != null) {
                for (int p : yPS) {
                    positions.add(p);
                }

                ((MobilePlan) coupon).setYouthPositions(positions);
            }

            ((MobilePlan) coupon).setMobileDiscount(getArguments().getBoolean("_P_IS_MOBILE_DIS_MODE"));

            HashSet<Integer> existing_discounts;

            int eD[] = getArguments().getIntArray("_P_EXISTING_DISCOUNT");
            existing_discounts = new HashSet<>();

            if (eD != null) {
                for (int p : eD) {
                    existing_discounts.add(p);
                }
                ((MobilePlan) coupon).setExistingPositions(existing_discounts);
            }
        } else {
            ((MobilePlan) coupon).getYouthPositions().clear();
            ((MobilePlan) coupon).getExistingPositions().clear();
            ((MobilePlan) coupon).setMobileDiscount(false);
        }
    }

    @Override
    protected BaseCoupon createSelection(Carrier carrier, Carrier teleCarrier, String planName, PlanDetail[] selected) {
        // Only the carrier, plan name and selected details are passed; the last three product
        // arguments are null.
        return new MobilePlan(carrier,
                planName,
                selected,
                null, null, null);
    }

    /**
     * Requires a non-null product, and reads its group directly.
     */
    private static boolean isNotSkylife(Product2 p2){
        return p2 != null && !p2.getGroup().contains("스카이라이프");
    }

    @Override
    protected int getItemCount() {
        String plan = coupon.getPlanName();

        // KT total-sum, fixed-amount, premium and additional plans always show four rows; every
        // other case uses the base count.
        if (coupon.getCarrier() == Carrier.KT) {
            if (PlanType.isTotalSum(plan) ||
                    PlanType.isFixedAmount(plan) ||
                    PlanType.isPremium(plan) ||
                    PlanType.isAdditional(plan)){
                return 4;
            }
        }

        return super.getItemCount();
    }

    @Override
    protected void openPlanPicker(int position){
        // The plan picker stays blocked until at least one internet product is chosen.
        if(((ExtendedCoupon) coupon).getInternetCount() == 0) ToastUtil.show(getContext(), "인터넷 상품을 선택해주세요.");
        else super.openPlanPicker(position);
    }

    @Override
    protected boolean checkConditions() {
        // Computes four failure flags. The first failure found, in the order internet, members,
        // premium, home-plan price, gets a message, and the method returns true only when all four
        // pass.
        boolean accessible = coupon.hasEnoughMembers();

        boolean inet = ((ExtendedCoupon) coupon).getInternetCount() == 0;

        boolean prefmr = getCarrier() == Carrier.KT &&
                coupon.isPremium() &&
                !((MobilePlan) coupon).isPremiumEligible();

        // Applies to LG home plans whose name contains "2" and that have exactly one member. It
        // fails when the first filled row's net price is below 44,000; for example, a net price of
        // 40,000 is blocked.
        boolean five =
                (coupon.getPlanName().toUpperCase().contains("HOME") ||
                        coupon.getPlanName().contains("홈")) && coupon.getPlanName().contains("2") &&
                        getCarrier() == Carrier.LG &&
                        coupon.getMemberCount() == 1 &&
                            coupon.getPlan(firstFilledRow()).getNetPrice(false) < 44_000;

        if (inet) {
            ToastUtil.show(getContext(), "인터넷 상품을 선택해주세요.");
        } else if (!accessible) {

            String planType = coupon.getPlanName();

            String finalPlanType;

            // An additional plan on a premium coupon is named in the message by PlanType's default
            // name rather than its own.
            if(PlanType.isAdditional(planType) && coupon.isPremium()){
                finalPlanType = PlanType.getDefaultName();
            } else {
                finalPlanType = planType;
            }

            ToastUtil.show(getContext(), finalPlanType + "은 " + coupon.getMinMembers() + "인 이상부터 결합이 가능합니다.");
        } else if (prefmr) {
            // This is a modal message with no confirm action, because it only tells the user that
            // premium eligibility failed.
            MessageDialog d = new MessageDialog(getContext());
            d.setMessage("프리미엄 가족결합 조건이 충족되지 않았습니다. 요금제를 확인해주세요.\n" +
                    "※  LTE/5G 77,000원 이상 요금제가 베이스회선 포함 최소 2회선 선택 필수");
            d.setOnConfirmListener(null);
            d.show();
        } else if(five){
            ToastUtil.show(getContext(), "월정액 48,400원(순액) 이상부터 결합가능합니다.");
        }

        // Passing means every flag is clear.
        return !(!accessible || inet || prefmr || five);
    }

    /**
     * Returns the index of the first non-empty row, or 0 when every row is empty.
     */
    private int firstFilledRow() {
        for (int i = 0; i < coupon.getPlans().length; i++) {
            if (!coupon.isEmptyAt(i)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // basicView and contributeView must already have been looked up by setupItems, because
        // they are read here right after super.onViewCreated.
        basicView.setVisibility(getCarrier() == Carrier.KT ? View.VISIBLE : View.GONE);
        contributeView.setVisibility(getCarrier() == Carrier.KT ? View.VISIBLE : View.GONE);

        String plan = coupon.getPlanName();

        // Price-sum plans of the total-sum, premium or additional kind relabel the first type
        // option as the equal-discount option.
        if (PlanType.getType(plan) == PlanType.TYPE_PRICESUM &&
                (PlanType.isTotalSum(plan) ||
                        PlanType.isPremium(plan) ||
                        PlanType.isAdditional(plan))) {

            ((TextView) firstTypeView).setText("동일할인");
        }

        updateNoticeText(coupon.getPlanName());

        if(getCarrier() == Carrier.KT){
            updateTypeVisibility(coupon.getPlanName());
        }
    }

    /**
     * The branches are tested in order and the first match wins. Fixed-amount plans use INVISIBLE
     * so the option row keeps its space while showing nothing, while the other branches use GONE
     * to drop cells.
     */
    private void updateTypeVisibility(String planType){
        if (PlanType.isFixedAmount(planType)) {
            premiumLayout.setBackgroundColor(ResourcesCompat.getColor(premiumLayout.getResources(), R.color.actionbar, null));
            firstTypeView.setVisibility(View.INVISIBLE);
            typeTitleView.setVisibility(View.INVISIBLE);
            basicView.setVisibility(View.INVISIBLE);
            contributeView.setVisibility(View.INVISIBLE);
            flatRateView.setVisibility(View.INVISIBLE);
        } else if (PlanType.isTotalSum(planType)) {
            basicView.setVisibility(View.GONE);
            flatRateView.setVisibility(View.GONE);
        } else if (PlanType.isPremium(planType)) {
            typeTitleView.setVisibility(View.GONE);
            basicView.setVisibility(View.GONE);
            flatRateView.setVisibility(View.VISIBLE);
        } else if (PlanType.isAdditional(planType)) {
            firstTypeView.setVisibility(View.VISIBLE);
            typeTitleView.setVisibility(View.VISIBLE);
            basicView.setVisibility(View.VISIBLE);
            contributeView.setVisibility(View.VISIBLE);
            flatRateView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the notice by carrier and then by KT plan type. KT premium plans, the KT fallback and
     * carriers other than SKT and KT all get the same two-line premium notice.
     */
    private void updateNoticeText(String planType){
        StringBuilder builder;

        builder = new StringBuilder();

        if (getCarrier() == Carrier.SKT) {
            builder.append("※ IPTV 가입 시 'TV 1,100원 할인' 및 '모바일 Btv 데이터팩 (5,500원)' 제공 (TV POP 상품 제외)");
        } else if (getCarrier() == Carrier.KT) {
            if (PlanType.isAdditional(planType)) {
                builder.append("※ 가족 중 유선상품(인터넷, TV) 1회선을 총액/프리미엄/정액 결합 중인 경우 추가로 유선상품을 결합하여 할인 받을 수 있는 결합");
                builder.append("\n※ 본 결합은 추가회선을 기준으로 상담합니다. (1회선=추가회선)");
            }
            else if (PlanType.isFixedAmount(planType)) {
                builder.append("※ 휴대폰의 월정액에 따라 정해진 금액 할인 제공");
            } else if (PlanType.isTotalSum(planType)) {
                builder.append("※ 가족간 휴대폰 월정액 총액에 따라 동일/기여도/지정 할인 제공");
            } else if (PlanType.isPremium(planType)) {
                builder.append("※ LTE/5G 77 이상 요금제가 베이스회선 포함 최소 2회선 선택 시 베이스회선 제외 25% 할인제공 (22.12.01 이전 가입한 LTE 65.8 이상 회선 포함)");
                builder.append("\n※ 부모(법정대리인)와 자녀(만 18세 이하)가 5G 80 이상 결합 시 자녀 회선 월 5,500원 추가 할인 제공");
            } else {
                builder.append("※ LTE/5G 77 이상 요금제가 베이스회선 포함 최소 2회선 선택 시 베이스회선 제외 25% 할인제공 (22.12.01 이전 가입한 LTE 65.8 이상 회선 포함)");
                builder.append("\n※ 부모(법정대리인)와 자녀(만 18세 이하)가 5G 80 이상 결합 시 자녀 회선 월 5,500원 추가 할인 제공");
            }
        } else {
            builder.append("※ LTE/5G 77 이상 요금제가 베이스회선 포함 최소 2회선 선택 시 베이스회선 제외 25% 할인제공 (22.12.01 이전 가입한 LTE 65.8 이상 회선 포함)");
            builder.append("\n※ 부모(법정대리인)와 자녀(만 18세 이하)가 5G 80 이상 결합 시 자녀 회선 월 5,500원 추가 할인 제공");
        }

        noticeText.setText(builder.toString());
    }

    @Override
    protected void setupItems() {
        // The base setup runs first, so getView already returns the inflated layout for the
        // lookups below.
        super.setupItems();
        discountLayout = getView().findViewById(R.id.price_discount_layout);
        totalPriceText = getView().findViewById(R.id.total_price);
        extraLayout = getView().findViewById(R.id.price_extra_layout);
        prevPriceText = getView().findViewById(R.id.prev_price);
        basePriceText = getView().findViewById(R.id.base_price);
        youthPriceText = getView().findViewById(R.id.youth_price);

        basicView = getView().findViewById(R.id.sel_a);
        contributeView = getView().findViewById(R.id.sel_b);
        flatRateView = getView().findViewById(R.id.sel_c);

        premiumLayout = getView().findViewById(R.id.premium_family_layout);
        typeTitleView = getView().findViewById(R.id.type_title);
        // basicView always starts with the premium contribution tag. Its click opens the premium
        // dialog, which re-tags it with the mode the user picks.
        basicView.setTag(SharingMode.PREMIUM_CONTRIBUTE);

        // KT premium plans tag the option cells with premium modes, and other KT plans use the
        // plain contribution and flat-rate modes. Other carriers tag only the contribution cell.
        if(getCarrier() == Carrier.KT) {
            if (PlanType.isPremium(coupon.getPlanName())) {
                firstTypeView.setTag(SharingMode.PREMIUM_ALL);
                contributeView.setTag(SharingMode.PREMIUM_CONTRIBUTE);
                flatRateView.setTag(SharingMode.PREMIUM_FLAT_RATE);
            } else {
                contributeView.setTag(SharingMode.CONTRIBUTE);
                flatRateView.setTag(SharingMode.FLAT_RATE);
            }
        } else {
            contributeView.setTag(SharingMode.CONTRIBUTE);
        }
    }

    @Override
    protected void bindItemLabels(View child) {
        super.bindItemLabels(child);
        TextView final_select = child.findViewById(R.id.tv_select);

        // On KT the tv_select cell is labelled as contribution, and refreshItems later overwrites
        // it with the row's discount percentage.
        if (getCarrier() == Carrier.KT) {
            final_select.setText("기여도");
            ((TextView) child.findViewById(R.id.tv_youth)).setText("기존\n할인유지");
            ((TextView) child.findViewById(R.id.tv_dis)).setText("청소년할인");
            ((TextView) child.findViewById(R.id.tv_mobile)).setText("모바일할인");
        } else if (Carrier.usesTvPlus(getCarrier())){
            final_select.setText("TV플러스");
        } else {
            final_select.setText("TV결합");
        }

        // The TV column is hidden for the two family plans named here, whatever the carrier.
        final_select.setVisibility(coupon.getPlanName().contains("가족무한사랑") || coupon.getPlanName().contains("요즘가족결합") ?
                View.GONE : View.VISIBLE);
        final_select.setBackgroundColor(0xFFFFFFFF);

        if (getCarrier() != Carrier.KT) {
            child.findViewById(R.id.premium_discount_layout).setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindItem(View view, int i) {
        // KT rows show the premium cells, and each cell captures row i for its handler.
        if (getCarrier() == Carrier.KT) {
            view.findViewById(R.id.premium_discount_layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_select).setBackgroundResource(R.drawable.input_border);

            view.findViewById(R.id.tv_youth).setOnClickListener(v -> onExistingDiscountClicked(i, v));

            view.findViewById(R.id.tv_dis).setOnClickListener(v -> onYouthDiscountClicked(i, v));

            view.findViewById(R.id.tv_mobile).setOnClickListener(v -> onMobileDiscountClicked(i, v));
        } else {

            view.findViewById(R.id.premium_discount_layout).setVisibility(View.GONE);

            // The LG family plan drops the TV cell from its rows.
            if (getCarrier() == Carrier.LG && coupon.getPlanName().contains("가족무한사랑")) {
                view.findViewById(R.id.tv_select).setVisibility(View.GONE);
            }
            
            if (Carrier.usesTvPlus(getCarrier())) {
                if(coupon.getPlanName().contains("요즘가족결합")) {
                    view.findViewById(R.id.tv_select).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.tv_select).setBackgroundResource(R.drawable.enabled_border);
                }
            } else if (getCarrier() == Carrier.LG) {
                // On LG only row 0 gets the input border and the rest are greyed, matching
                // onTvClicked, which refuses other rows on LG.
                if (i == 0) {
                    view.findViewById(R.id.tv_select).setBackgroundResource(R.drawable.input_border);
                }
                else {
                    view.findViewById(R.id.tv_select).setBackgroundColor(0xFFF4F4F4);
                }
            }
            // The TV click is wired only when a TV can apply: the coupon already has one, or the
            // carrier uses TV plus.
            if (coupon.hasTv() ||
                    Carrier.usesTvPlus(getCarrier())) {

                view.findViewById(R.id.tv_select).setOnClickListener(v -> onTvClicked(view, v));
            }
        }
    }

    @Override
    protected void bindButtons() {
        super.bindButtons();

        // basicView opens the premium type dialog, while the other two cells use the base class's
        // type listener.
        basicView.setOnClickListener(createClickListener());

        contributeView.setOnClickListener(getTypeClickListener());

        flatRateView.setOnClickListener(getTypeClickListener());
    }

    private void showPremiumDialog(View v) {
        // An already selected cell opens nothing, so the mode can only change from an unselected
        // cell.
        if (!v.isSelected()) {
            PremiumTypeDialog dialog = PremiumTypeDialog.newInstance();

            dialog.setOnAllSelected(() -> setPremiumAll(v));

            dialog.setOnContributeSelected(() -> setPremiumContribute(v));

            dialog.setOnFlatRateSelected(() -> setPremiumFlatRate(v));

            dialog.show(getChildFragmentManager(), PremiumTypeDialog.class.getName());
        }
    }

    private void showPickerDialog(int i, TelecomBenefitFragment.OnPlanChangeListener listener) {
        TelecomBenefitFragment.TelecomBenefitBuilder c = new TelecomBenefitFragment.TelecomBenefitBuilder(getCarrier());
        // Tells the picker whether it is for the first line and which sharing mode is active.
        c.setFirstLine(i == 0);
        c.setSharingMode(coupon.getSharingMode());

        TelecomBenefitFragment d = c.build();

        d.setOnPlanChangeListener(listener);
        d.show(getChildFragmentManager(), TelecomBenefitFragment.class.getSimpleName());
    }

    private View.OnClickListener createClickListener() {
        return v -> showPremiumDialog(v);
    }

    @Override
    protected void refreshItems() {
        // After the base refresh, KT rows get their percentage text and are pruned of markers the
        // current plans no longer allow.
        super.refreshItems();

        if (getCarrier() == Carrier.KT) {
            for (int i = 0; i < itemContainer.getChildCount(); i++) {
                // The text joins a double with "%", so a 25 percent rate shows as "25.0%".
                double percent = ((MobilePlan) coupon).getDiscountRate(i);

                int color;

                ((TextView) itemContainer.getChildAt(i).findViewById(R.id.tv_select)).setText(percent + "%");

                // Grey marks a filled row of an eligible premium coupon that earns no discount.
                if (coupon.isPremium()
                        && ((MobilePlan) coupon).isPremiumEligible()
                        && !coupon.isEmptyAt(i)
                        && percent == 0) {
                    color = 0xFFAAAAAA;
                } else {
                    color = 0xFF000000;
                }

                ((TextView) itemContainer.getChildAt(i).findViewById(R.id.tv_select)).setTextColor(color);

                if (coupon.isPremium()) {

                    // Without internet the mobile discount is switched off, which matches the
                    // check in onMobileDiscountClicked.
                    if (((MobilePlan) coupon).getInternetCount() == 0) {
                        ((MobilePlan) coupon).setMobileDiscount(false);
                    }

                    // A row keeps its youth marker only if it is filled, the coupon is
                    // parent-child eligible and the row's plan is youth eligible.
                    if (!coupon.isEmptyAt(i)
                            && ((MobilePlan) coupon).isParentChildEligible()) {
                        if (!((MobilePlan) coupon).isYouthEligible(coupon.getPlan(i))) {
                            ((MobilePlan) coupon).removeYouth(i);
                        }
                    } else {
                        ((MobilePlan) coupon).removeYouth(i);
                    }

                    // The base line loses the mobile discount when its phone plan is below the minimum price.
                    if (i == 0
                            && !coupon.isEmptyAt(i)
                            && coupon.getPlan(i).getPrice(false) < ((MobilePlan) coupon).getMinPrice(coupon.getPlan(i).getDeviceType(), i)
                            && (coupon.getPlan(i).getDeviceType() == DeviceType.PHONE5G
                            || coupon.getPlan(i).getDeviceType() == DeviceType.PHONE4G)) {
                        ((MobilePlan) coupon).setMobileDiscount(false);
                    }

                    // Cell states are set from the coupon after pruning, so they show what
                    // remains. The mobile cell exists visibly only on row 0.
                    itemContainer.getChildAt(i).findViewById(R.id.tv_dis).setSelected(((MobilePlan) coupon).isYouth(i));
                    itemContainer.getChildAt(0).findViewById(R.id.tv_mobile).setSelected(((MobilePlan) coupon).isMobileDiscount());

                    if (!coupon.isEmptyAt(i)) {

                        // A row keeps its existing-discount marker only if it is filled and its
                        // plan is eligible.
                        if (!((MobilePlan) coupon).isExistingEligible(coupon.getPlan(i))) {
                            ((MobilePlan) coupon).removeExisting(i);
                        }
                    } else {
                        ((MobilePlan) coupon).removeExisting(i);
                    }
                    itemContainer.getChildAt(i).findViewById(R.id.tv_youth).setSelected(((MobilePlan) coupon).isExisting(i));
                }
            }

            // Youth markers cannot outlast premium eligibility.
            if(!((MobilePlan) coupon).isPremiumEligible() && ((MobilePlan) coupon).getYouthPositions().size() > 0) ((MobilePlan) coupon).getYouthPositions().clear();

            int c = 0;

            for (int i = 0; i < coupon.getPlans().length; i++) {
                if (((MobilePlan) coupon).isYouthEligible(coupon.getPlans()[i])) {
                    c += 1;
                }
            }

            // Enforces the same parent-line rule as onYouthDiscountClicked. Example: two eligible
            // lines that are both marked are cleared with a toast, and the refreshAll pass that
            // follows sees a size of 0, which no longer equals c, so it does not repeat.
            if (((MobilePlan) coupon).isParentChildEligible() && c > 1
                    && c == ((MobilePlan) coupon).getYouthPositions().size()) {
                    ToastUtil.show(getContext(), "부모(5G 80 요금제) 회선은 청소년 할인 선택 불가");
                    ((MobilePlan) coupon).getYouthPositions().clear();

                    refreshAll();
            }
        } else if (((MobilePlan) coupon).isTvCombined()){
            if(Carrier.usesTvPlus(getCarrier())){
                for(int i = 0; i < itemContainer.getChildCount(); i++){
                    itemContainer.getChildAt(i).findViewById(R.id.tv_select).setSelected(i == ((MobilePlan) coupon).getTvPosition());
                }
            } else {
                itemContainer.getChildAt(0).findViewById(R.id.tv_select).setSelected(true);
            }
        }
    }

    @Override
    protected void applyPlanAt(int i, PlanDetail data) {
        // After the base class stores the plan, a plan that allows the existing discount prompts
        // the picker for that row.
        super.applyPlanAt(i, data);

        if (((MobilePlan) coupon).isExistingEligible(data)) {
            showPickerDialog(i, (dialog, selected) -> applyPlanResult(i, dialog, selected));
        }
    }

    private void applyPlanResult(int position, int dialog, int selected) {
        // Same rule as applyExistingDiscountResult: -1 removes the marker and any other value adds
        // it; the selected value is not read.
        if (dialog == -1) {
            ((MobilePlan) coupon).removeExisting(position);
        } else  {
            ((MobilePlan) coupon).addExisting(position);
        }

        refreshAll();
    }

    private void relayout() {
        getView().requestLayout();
    }

    /**
     * The argument is the visibility saved before refreshAll. A re-layout is requested only when
     * the visibility changed.
     */
    private void checkExtraLayout(int id) {
        if (id != extraLayout.getVisibility()) {
            relayout();
        }
    }

    private void checkDiscountLayout(int id) {
        if (id != discountLayout.getVisibility()) {
            relayout();
        }
    }

    @Override
    protected void refreshAll() {
        super.refreshAll();

        // Visibilities are saved before any change so the posted checks at the end can compare
        // against them.
        int id = discountLayout.getVisibility();
        int id2 = extraLayout.getVisibility();

        // On KT premium plans the three option cells mirror the coupon's premium mode.
        if (getCarrier() == Carrier.KT && PlanType.isPremium(coupon.getPlanName())) {
            firstTypeView.setSelected(coupon.getSharingMode() == SharingMode.PREMIUM_ALL);
            contributeView.setSelected(coupon.getSharingMode() == SharingMode.PREMIUM_CONTRIBUTE);
            flatRateView.setSelected(coupon.getSharingMode() == SharingMode.PREMIUM_FLAT_RATE);
        } else if (getCarrier() == Carrier.KT && PlanType.isAdditional(coupon.getPlanName())) {
            // On KT additional plans a premium mode leaves every option cell unselected, and
            // otherwise the plain modes select contribution or flat rate.
            if (coupon.getSharingMode() == SharingMode.PREMIUM_ALL ||
                    coupon.getSharingMode() == SharingMode.PREMIUM_CONTRIBUTE
                    || coupon.getSharingMode() == SharingMode.PREMIUM_FLAT_RATE) {
                firstTypeView.setSelected(false);
                contributeView.setSelected(false);
                flatRateView.setSelected(false);
            } else {

                contributeView.setSelected(coupon.getSharingMode() == SharingMode.CONTRIBUTE);
                flatRateView.setSelected(coupon.getSharingMode() == SharingMode.FLAT_RATE);
            }
            basicView.setSelected(coupon.isPremium());
        } else {
            basicView.setSelected(coupon.isPremium());
            contributeView.setSelected(coupon.getSharingMode() == SharingMode.CONTRIBUTE);
        }

        // The notice shows for premium coupons, plans whose name contains the marker, and the four
        // KT plan types.
        noticeText.setVisibility(coupon.isPremium()
                ||
                coupon.getPlanName().contains("요즘") ||
                PlanType.isTotalSum(coupon.getPlanName()) ||
                PlanType.isPremium(coupon.getPlanName())
                ||
                PlanType.isFixedAmount(coupon.getPlanName()) ||
                PlanType.isAdditional(coupon.getPlanName()) ?
                View.VISIBLE : View.GONE);


        // Row 0's label reads "base" for premium coupons and "representative" otherwise.
        if (getCarrier() == Carrier.KT) {
                        ((TextView) itemContainer.getChildAt(0).findViewById(R.id.price_youth)).setText(
                                coupon.isPremium() ?
                                        "베이스" :
                                        "대표"
                        );

            // Header cells follow the same availability rules as the row cells below, so the
            // columns line up.
            getView().findViewById(R.id.price_team).findViewById(R.id.tv_select).setVisibility(coupon.isTvColumnShown() ? View.VISIBLE : View.GONE);
            getView().findViewById(R.id.price_team).findViewById(R.id.tv_youth).setVisibility(coupon.isPremium()
                    && ((MobilePlan) coupon).isExistingAvailable() ? View.VISIBLE : View.GONE);
            getView().findViewById(R.id.price_team).findViewById(R.id.tv_dis).setVisibility(coupon.isPremium()
                    && ((MobilePlan) coupon).isYouthAvailable() ? View.VISIBLE : View.GONE);
            getView().findViewById(R.id.price_team).findViewById(R.id.tv_mobile).setVisibility(coupon.isPremium()
                    ? View.VISIBLE : View.GONE);

            for (int i = 0; i < itemContainer.getChildCount(); i++) {

                itemContainer.getChildAt(i).findViewById(R.id.tv_select).setVisibility(coupon.isTvColumnShown() ? View.VISIBLE : View.GONE);
                // GONE removes the column when it is unavailable. INVISIBLE keeps the cell's space
                // in rows whose plan is ineligible, so the columns stay aligned.
                itemContainer.getChildAt(i).findViewById(R.id.tv_youth).setVisibility(coupon.isPremium() &&
                        ((MobilePlan) coupon).isExistingAvailable() ? (((MobilePlan) coupon).isExistingEligible(coupon.getPlan(i)) ? View.VISIBLE : View.INVISIBLE)
                        : View.GONE);
                itemContainer.getChildAt(i).findViewById(R.id.tv_dis).setVisibility(coupon.isPremium()
                        && ((MobilePlan) coupon).isYouthAvailable() ? (((MobilePlan) coupon).isYouthEligible(coupon.getPlan(i)) ? View.VISIBLE : View.INVISIBLE) : View.GONE);

                // Only row 0 shows the mobile discount cell; the other premium rows keep an empty
                // slot.
                itemContainer.getChildAt(i).findViewById(R.id.tv_mobile).setVisibility
                        (coupon.isPremium() ? (i == 0 ? View.VISIBLE :
                                View.INVISIBLE) : View.GONE);
                itemContainer.getChildAt(i).findViewById(R.id.tv_youth).setBackgroundResource(R.drawable.enabled_border);
                itemContainer.getChildAt(i).findViewById(R.id.tv_dis).setBackgroundResource(R.drawable.enabled_border);
                itemContainer.getChildAt(i).findViewById(R.id.tv_mobile).setBackgroundResource(R.drawable.enabled_border);

                }
        }

        if (((MobilePlan) coupon).isTvCombined()) {
            // total is the TV discount plus the base discount. On non-LG carriers base adds base,
            // TV and total discounts; on LG base is just dis. Example, KT: plan 5,500, TV 1,100,
            // dis 20,000 gives total 6,600 and base 26,600.
            int plan = ((MobilePlan) coupon).getBaseDiscount();

            // The pop group earns no TV discount in tvDiscount, so it shows as 0 in the breakdown
            // below.
            boolean tvPop = tvProduct != null && tvProduct.getGroup() != null && tvProduct.getGroup().contains("B tv pop");

            int tvDiscount = !tvPop ? ((MobilePlan) coupon).getTvDiscount() : 0;

            int total = tvDiscount + plan,
                    mobileDis = ((MobilePlan) coupon).getMobileDiscount(getCarrier() == Carrier.LG),

                    dis = ((MobilePlan) coupon).getTotalDiscount(getCarrier() == Carrier.LG),

                    base = (getCarrier() != Carrier.LG ? ((MobilePlan) coupon).getBaseDiscount() + ((MobilePlan) coupon).getTvDiscount() : 0) + dis;

            showDiscountTotal(base);

            // A row-bound TV on a non-marker plan shows the base, TV and total breakdown, which is
            // hidden on LG, and replaces the discount layout.
            if (((MobilePlan) coupon).getTvPosition() != -1 && !coupon.getPlanName().contains("요즘")) {

                basePriceText.setText(StringUtils.format(PlanSelectDialog.roundedMonthly(plan)) + "원");
                prevPriceText.setText(StringUtils.format(PlanSelectDialog.roundedMonthly(tvDiscount)) + "원");
                youthPriceText.setText(StringUtils.format(PlanSelectDialog.roundedMonthly(total)) + "원");
                extraLayout.setVisibility(getCarrier() == Carrier.LG ?
                        View.GONE : View.VISIBLE
                );
                discountLayout.setVisibility(View.GONE);
            } else if (coupon.getPlanName().contains("요즘")
                    && !tvPop) {
                // The marker plan without the pop group shows only the TV discount, and the
                // displayed total switches to base.
                totalPriceText.setText(StringUtils.format(PlanSelectDialog.roundedMonthly(tvDiscount)) + "원");
                discountLayout.setVisibility(View.VISIBLE);
                extraLayout.setVisibility(View.GONE);
                dis = base;
            } else if (getCarrier() == Carrier.KT &&
                    PlanType.isAdditional(coupon.getPlanName())) {
                // On KT additional plans the discount layout appears only with at least one 5G
                // line and a first internet product outside the excluded groups and name.
                int num_5g = (int) Arrays.stream(((MobilePlan) coupon).getLines()).filter(new Phone5gPredicate()).count();

                Product2 sub = ((MobilePlan) coupon).getInternetProducts()[0];

                if (num_5g > 0 && sub != null &&
                        (!sub.getGroup().contains("슬림") &&
                                !sub.getGroup().contains("패밀리"))
                        && !sub.getName().equals("GiGA Wi 싱글")) {
                    discountLayout.setVisibility(View.VISIBLE);
                } else {
                    discountLayout.setVisibility(View.GONE);
                }

                // The TV discount and base total apply only if some plan is set, under the same
                // product conditions; otherwise the total shows zero.
                int num_isnt_null = (int) Arrays.stream(coupon.getPlans()).filter(new NonNullPredicate()).count();

                if (num_isnt_null > 0 && sub != null &&
                        (!sub.getGroup().contains("슬림") &&
                                !sub.getGroup().contains("패밀리"))
                        && !sub.getName().equals("GiGA Wi 싱글")) {
                    totalPriceText.setText(StringUtils.format(PlanSelectDialog.roundedMonthly(tvDiscount)) + "원");
                    dis = base;
                } else {
                    totalPriceText.setText("0원");
                }

                extraLayout.setVisibility(View.GONE);
            }

            // With no usable plans both the line and mobile discounts are zeroed before display.
            if (noPlansAvailable() || noOtherPlans()) {
                dis = 0;
                mobileDis = 0;
            }

            setPriceTexts(mobileDis, ((MobilePlan) coupon).getLineDiscount(), dis
            );
        } else {
            // Without a TV combination neither TV layout is shown.
            extraLayout.setVisibility(View.GONE);

            discountLayout.setVisibility(View.GONE);
        }

        // Re-layout once the new visibilities have been applied.
        extraLayout.post(() -> checkExtraLayout(id2));
        // The posted checks run after this pass has changed the visibilities.
        discountLayout.post(() -> checkDiscountLayout(id));
    }

    @Override
    protected void swapSelected(int p) {
        // Swapping rows p and old moves the youth and existing markers with their plans. A marker
        // on exactly one of the two rows switches to the other row; a marker on both or neither is
        // left alone.
        int old = coupon.getSelectedPosition();
        HashSet<Integer> setPremium_Length = ((MobilePlan) coupon).getYouthPositions();

        if (!((MobilePlan) coupon).getYouthPositions().isEmpty()) {
            // Membership is tested on the set's printed form, for example "[0, 2]" checked for the
            // digits of p. Example: youth {2}, old 0, p 2 becomes {0}, following the plan that
            // moves into row 0.
            boolean contains1 = setPremium_Length.toString().contains("" + p);
            boolean contains2 = setPremium_Length.toString().contains("" + old);

            if (contains1 && !contains2) {
                ((MobilePlan) coupon).removeYouth(p);
                ((MobilePlan) coupon).addYouth(old);
            }
            else if (!contains1 && contains2) {
                ((MobilePlan) coupon).removeYouth(old);
                ((MobilePlan) coupon).addYouth(p);
            }
        }
        setPremium_Length = ((MobilePlan) coupon).getExistingPositions();

        if (!((MobilePlan) coupon).getExistingPositions().isEmpty()) {

            boolean contains1 = setPremium_Length.toString().contains("" + p);
            boolean contains2 = setPremium_Length.toString().contains("" + old);

            if (contains1 && !contains2 ) {
                ((MobilePlan) coupon).removeExisting(p);
                ((MobilePlan) coupon).addExisting(old);
            }
            else if (!contains1 && contains2) {
                ((MobilePlan) coupon).removeExisting(old);
                ((MobilePlan) coupon).addExisting(p);
            }
        }

        // The plan details are swapped only after the markers, and then p becomes the selected
        // row.
        PlanDetail selection = coupon.getPlan(p);
        coupon.setPlan(p, coupon.getPlan(old));
        coupon.setPlan(old, selection);
        coupon.setSelectedPosition(p);
        refreshAll();
    }

    /**
     * {@link BasePlanFragment}와 연결 가능한 빌더 클래스
     */
    public static class TvPlanBuilder extends BasePlanFragment.PlanState {
        /**
         * Fields written by toBundle under the keys onCreate reads back. tvPosition -1 means no row.
         */
        Product2 tvData;
        boolean gulhabMode = false;
        boolean gulhabNew = false;
        boolean mobileDisMode = false;
        int[] youthPositions;
        int[] existingDiscounts;


        int tvPosition = -1;

        public TvPlanBuilder(Carrier carrier, String plan, int defaultSelected, PlanDetail data) {
            // The TV carrier argument is passed as null.
            super(carrier, null, plan, defaultSelected, data);
        }

        /**
         * Copies the coupon's TV, mobile-discount and marker state into fields that toBundle can
         * write. tvData is left null unless setTvData or setBundleItem supplies it.
         */
        public TvPlanBuilder(MobilePlan sample) {
            super(sample);

            this.gulhabMode = sample.isTvCombined();
            this.gulhabNew = sample.isTvNew();
            this.tvPosition = sample.getTvPosition();

            this.mobileDisMode = sample.isMobileDiscount();

            // HashSet order is unspecified, which does not matter because onCreate rebuilds sets from
            // these arrays.
            youthPositions = new int[sample.getYouthPositions().size()];

            int i = 0;

            // Each set is flattened into an array of its own size, so no slot stays unfilled.
            for (Integer j : (HashSet<Integer>) sample.getYouthPositions()) {
                youthPositions[i] = j;
                i++;
            }

            existingDiscounts = new int[sample.getExistingPositions().size()];

            i = 0;

            for (Integer j : (HashSet<Integer>) sample.getExistingPositions()) {
                existingDiscounts[i] = j;
                i++;
            }
        }

        public TvPlanBuilder(Carrier carrier,
                             String plan,
                             PlanDetail[] sub,
                             Product2 mPro,
                             Product2 vPro,
                             Product2 tPro){
            // The single mobile, other and TV products are wrapped as one-element arrays for the
            // base state.
            super(carrier, null, plan, sub, new Product2[]{mPro}, new Product2[]{vPro}, new Product2[]{tPro});
        }

            @Override
        public PlanSelectDialog createDialog() {
            return new TvPlanFragment();
        }

        @Override
        protected Bundle toBundle() {
            // The keys match the ones onCreate reads. Null marker arrays are allowed, and onCreate
            // then keeps the coupon's own sets.
            Bundle b = super.toBundle();
            b.putParcelable("_P_DATA_TELEVI", tvData);
            b.putBoolean("_P_IS_TELEVI_GULHAB_MODE", gulhabMode);
            b.putBoolean("_P_IS_TELEVI_GULHAB_NEW", gulhabNew);
            b.putBoolean("_P_IS_MOBILE_DIS_MODE", mobileDisMode);
            b.putIntArray("_P_YOUTH_POSITIONS", youthPositions);
            b.putIntArray("_P_EXISTING_DISCOUNT", existingDiscounts);
            b.putInt("_P_TELEVI_GULHAB_POSITION", tvPosition);

            return b;
        }

        /**
         * A null product or one with an empty code is stored as null, so onCreate sees no TV product.
         */
        public void setTvData(Product2 tvData) {
            // Checks for null first, so getCode is only called on a non-null product.
            if(tvData == null || StringUtils.isEmpty(tvData.getCode()))
                this.tvData = null;
            else
                this.tvData = tvData;
        }

        /** The consultation screen's name for setTvData: the TV product of the bundled cable service. */
        public void setBundleItem(Product2 item) {
            setTvData(item);
        }

        public void setGulhabMode(boolean gulhabMode) {
            this.gulhabMode = gulhabMode;
        }

        public void setGulhabNew(boolean gulhabNew) {
            this.gulhabNew = gulhabNew;
        }

        /**
         * Any index is stored as given; -1 means no TV row.
         */
        public void setTvPosition(int tvPosition) {
            this.tvPosition = tvPosition;
        }

    }
}
