/*
 * Reacts to a plan picked in the AddOnDialog by routing on plan type, carrier and label text, then
 * writing code, name, discount and benefit rule into the activity's plan. A null pick clears plan
 * info. LG "Yo" plans go through forwardSalesState, whose callback runs validateAndSubmit, then
 * setPriceAndRun, then proceedWithSelection, and can reach a second forwardSalesState ending in
 * applySelection. Other plans are checked for eligibility and then take the bundle dialog, the
 * Hello promotion block, the TV plus path, the family ChoiceDialog or the general apply path. The
 * dialog is dismissed at the end, except on the Hello promotion and ineligible paths, which return
 * early and leave it open.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.coupon.BaseCoupon;
import app.coupon.DiscountPlan;
import app.coupon.PlanSummary;
import app.coupon.PlanType;
import app.discount.AddOnDialog;
import app.discount.ChoiceDialog;
import app.model.DeviceType;
import app.model.PhonePlan;
import app.model.PlanDetail;
import app.model.PriceType;
import app.telecom.Carrier;
import app.util.CableDetailPresenter;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.view.View;

/**
 * 요금제 선택 다이얼로그 콜백
 */
class PlanSelectCallback implements AddOnDialog.OnPlanSelectedListener {

    private final MobileDetailActivity activity;
    private final AddOnDialog addOnDialog;

    /**
     * 생성자
     * @param activity 제품상세 화면 인스턴스
     * @param dialog 요금제 선택 다이얼로그
     */
    PlanSelectCallback(MobileDetailActivity activity, AddOnDialog dialog) {
        this.activity = activity;
        this.addOnDialog = dialog;
    }

    @Override
    public void onPlanSelected(PlanSummary summary) {
        // 선택값이 없는 경우: 요금제 선택 정보 초기화 후 상세화면 갱신
        if (summary == null) {
            // The reset comes before refreshAll so the redraw shows no plan. The cable
            // presenter is flagged for forced refresh before that redraw.
            MobileDetailActivity.getPlan(activity).clearPlanInfo();
            // The cable presenter is only flagged when a cable controller exists; the cast assumes
            // it is a CableDetailPresenter.
            if (activity.cableController != null) {
                ((CableDetailPresenter)activity.cableController).setForceRefresh(true);
            }
            // Redraws with the plan already cleared, then closes the dialog without reading any
            // summary fields.
            MobileDetailActivity.refreshAll(activity);

            addOnDialog.dismiss();
            return;
        }

        // The display name is used as the label and the title as the plan code; rank and config
        // become the discount amount and unit below.
        String planLabel = summary.getDisplayName();
        String planCode = summary.getTitle();

        int discountAmount = summary.getRank();
        PriceType discountUnit = summary.getConfig();

        // The type is derived from the label text, so every later type check depends on the
        // display name.
        PlanType planType = PlanType.fromName(planLabel);

        // 요금제 종류에 따라서 라벨값 설정
        if (PlanType.isSpecialType(planType) || planType == PlanType.TYPE_GAMUSA_MOBILE) {
            // Special types and GAMUSA_MOBILE only update labels and close; TYPE_SIMPLE continues
            // into the normal handling below.
            if (planType != PlanType.TYPE_SIMPLE) {
                MobileDetailActivity.updateLabels(activity, planCode, planLabel);
                addOnDialog.dismiss();
                return;
            }
        }

        // LG텔레콤: Yo 요금제 설정
        if (MobileDetailActivity.getCarrier(activity) == Carrier.LG && planLabel.contains("Yo")) {
            // The notice appears only when a device model is set and the plan is ineligible; with
            // no device model, the flow goes on to forwardSalesState even for an ineligible plan.
            if (!StringUtils.isEmpty(MobileDetailActivity.getPlan(activity).getDeviceModelName())
                    && !MobileDetailActivity.getPlan(activity).getPlan().isEligibleFor(MobileDetailActivity.getCarrier(activity), planLabel)) {
                activity.showPlanNotice(true, planLabel);
            } else {
                // An existing benefit label that already contains "Yo" is kept; otherwise the
                // newly picked label is used.
                String benefitLabel = (MobileDetailActivity.getPlan(activity).getBenefitLabel().contains("Yo"))
                        ? MobileDetailActivity.getPlan(activity).getBenefitLabel()
                        : planLabel;
                // The result arrives later through the lambda, while the dismiss at the end of
                // this method runs as soon as this call returns.
                MobileDetailActivity.forwardSalesState(activity, true, benefitLabel,
                        MobileDetailActivity.getPlan(activity).isPlanRestricted(),
                        MobileDetailActivity.getPlan(activity).hasPlanFlag(),
                        MobileDetailActivity.getPlan(activity).getPlanFee(false),
                        (addOnPlanName, discount, isNewDeviceOption, isPreOrder) -> {
                            validateAndSubmit(planCode, planLabel, addOnPlanName, discount, isNewDeviceOption, isPreOrder);
                        });
            }
        } else if (MobileDetailActivity.isDetailAllowed(activity)) {
            // When detail is allowed, only a toast is shown and the plan is left unchanged before
            // the dialog is dismissed.
            ToastUtil.show(MobileDetailActivity.getDialogActivity(), "단말기를 선택해주세요!");
        } else if (StringUtils.isEmpty(MobileDetailActivity.getPlan(activity).getDeviceModelName()) && !planLabel.equals("미적용")) {
            // No device model with a real plan label (not "미적用") only shows a toast.
            ToastUtil.show(MobileDetailActivity.getDialogActivity(), "요금제를 선택해주세요!");
        }
        // 그 외 요금제 처리
        else {
            // True only when the label contains both "프리미엄" and "싱글결합".
            boolean isYoAddon = planLabel.contains("프리미엄") && planLabel.contains("싱글결합");

            // 싱글결합 상품이 아니면 기존 혜택 규칙 초기화 (심플 요금제의 할인 규칙은 유지)
            if (!isYoAddon &&
                    (MobileDetailActivity.getPlan(activity).getBenefitRule() == null ||
                            !(MobileDetailActivity.getPlan(activity).getBenefitRule() instanceof DiscountPlan) ||
                            PlanType.fromName(planLabel) != PlanType.TYPE_SIMPLE)) {
                MobileDetailActivity.getPlan(activity).setBenefitRule(null);
            }

            // The bundle skips the eligibility check; eligibility is decided separately through
            // isBundleEligible.
            if (MobileDetailActivity.getPlan(activity).getPlan().isEligibleFor(MobileDetailActivity.getCarrier(activity), planLabel) || isYoAddon) {
                // 프리미엄 싱글결합: 적용/미적용 선택창 표시
                if (isYoAddon) {
                    boolean isApplicable = MobileDetailActivity.getPlan(activity).isBundleEligible(planLabel);

                    // When the bundle is not applicable, both listeners are null and the dialog
                    // shows a single "확인" button.
                    View.OnClickListener onApply = isApplicable
                            ? view -> onPlanClicked(planCode, planLabel, discountAmount, discountUnit, view)
                            : null;
                    View.OnClickListener onCancel = isApplicable
                            ? view -> onCancelClicked(view)
                            : null;

                    int price = MobileDetailActivity.getPlan(activity).getPlanFee(false);
                    int discount = MobileDetailActivity.getPlan(activity).getContractDiscount(false);
                    int diff = price - discount;
                    // Example: fee 69000 minus discount 5000 gives 64000, which is inside [59900,
                    // 70000), so a PHONE4G plan gets true.
                    boolean is4GKakao = MobileDetailActivity.getPlan(activity).getPlanDeviceType() == DeviceType.PHONE4G && diff >= 59900 && diff < 70000;
                    String leftText = isApplicable ? "적용" : "확인";
                    String rightText = isApplicable ? "미적용" : null;

                    // The bundle's outcome is applied later by onPlanClicked or onCancelClicked,
                    // after this method has already dismissed the selection dialog.
                    MobileDetailActivity.showOptionDialog(activity, isApplicable, false, is4GKakao, leftText, onApply, rightText, onCancel);
                }

                // Hello 모바일(KT망)에서 프로모션 할인이 있으면 중복 할인 불가
                else if (MobileDetailActivity.getCarrier(activity) == Carrier.Hello && MobileDetailActivity.getSubTelecom(activity) == Carrier.KT && MobileDetailActivity.getPlan(activity).getOptionDiscountTotal(false) > 0
                    && MobileDetailActivity.getPlan(activity).getPlanDeviceType() != DeviceType.PHONE3G) {
                    // Returns before dismiss, so the selection dialog stays open; the benefit rule
                    // may already have been cleared above.
                    ToastUtil.show(MobileDetailActivity.getDialogActivity(), "프로모션과 중복 할인이 불가능합니다.");
                    return;
                }

                // 요금제 적용
                else {
                    // Set before the three branches below, so each of them starts from the new
                    // code.
                    MobileDetailActivity.getPlan(activity).setPlanCode(planCode);

                    // TV 플러스 요금제 선택시 특수처리
                    if (planLabel.contains("TV") && planLabel.contains("플러스")) {
                        // For TV plus, name and discount are left to applyPlanChoice and are not
                        // set here.
                        MobileDetailActivity.applyPlanChoice(activity, planCode, planLabel, discountAmount, discountUnit);
                    }

                    // KT/SKT 가족 결합 요금제 처리
                    else if ((MobileDetailActivity.getCarrier(activity) == Carrier.KT && planLabel.contains("구 가족"))
                            || (MobileDetailActivity.getCarrier(activity) == Carrier.SKT && planLabel.contains("온가족할인"))) {
                        // KT/SKT 요금옵션 선택창 표시
                        ChoiceDialog optionDialog = ChoiceDialog.FACTORY.create(planLabel, true);
                        // Name and discount are written only after an option is picked, in
                        // onOptionSelected; this method dismisses right after showing the choice.
                        optionDialog.setOptionListener((pos1, value1) -> onOptionSelected(planCode, discountUnit, discountAmount, planLabel, pos1, value1));
                        optionDialog.show(activity.getSupportFragmentManager(), ChoiceDialog.class.getName());
                    }

                    // 일반 요금제 처리
                    else {
                        MobileDetailActivity.getPlan(activity).setPlanName(planLabel);
                        MobileDetailActivity.getPlan(activity).setDiscountUnit(discountUnit);
                        MobileDetailActivity.getPlan(activity).setFixedDiscount(discountAmount);

                        // Hello 심플 요금제: 혜택 규칙에 요금제 항목을 넣고 금액 할인으로 적용
                        if (MobileDetailActivity.getCarrier(activity) == Carrier.Hello && planType == PlanType.TYPE_SIMPLE) {
                            // Reuses the current rule, or creates a DiscountPlan with five empty
                            // PlanDetail slots. It puts the current plan at the getLimit() slot,
                            // resets the rule, and uses amounts[0] as a fixed PRICE discount,
                            // replacing the unit and amount set just above.
                            BaseCoupon plan = MobileDetailActivity.getPlan(activity).getBenefitRule() == null ? new DiscountPlan(MobileDetailActivity.getPlan(activity).getDiscountMode(), new PlanDetail[5], null, null) : MobileDetailActivity.getPlan(activity).getBenefitRule();
                            plan.setHidden(true);
                            plan.setItem(plan.getLimit(), new PlanDetail(MobileDetailActivity.getPlan(activity).getPlan()));
                            plan.reset();
                            MobileDetailActivity.getPlan(activity).setBenefitRule(plan);

                            MobileDetailActivity.getPlan(activity).setDiscountUnit(PriceType.PRICE);
                            MobileDetailActivity.getPlan(activity).setFixedDiscount(plan.getAmounts()[0]);
                        }

                        // Refreshes before the carrier-specific step, so applyPlanChoice and the
                        // eligibility check both see the new values.
                        MobileDetailActivity.refreshAll(activity);

                        // SKT always goes through applyPlanChoice; other carriers only get a
                        // notice, and only when plan info exists and rejects the label.
                        if (MobileDetailActivity.getCarrier(activity) == Carrier.SKT) {
                            MobileDetailActivity.applyPlanChoice(activity, planCode, planLabel, discountAmount, discountUnit);
                        } else if (MobileDetailActivity.getPlanInfo(activity) != null && !MobileDetailActivity.getPlanInfo(activity).isEligibleFor(MobileDetailActivity.getCarrier(activity), planLabel)) {
                            activity.showPlanNotice(false, planLabel);
                        }
                    }
                }
            } else {
                // An ineligible plan shows the notice and returns without dismissing, so the user
                // can pick again.
                activity.showPlanNotice(true, planLabel);
                return;
            }
        }

        addOnDialog.dismiss();
    }

    /**
     * 요금제 선택 함수
     * @param modelCode 요금제 모델 코드
     * @param modelName 요금제명
     * @param discountAmount 할인 금액
     * @param discountUnit 할인 단위
     * @param view 뷰 객체
     */
    private void onPlanClicked(String modelCode, String modelName, int discountAmount, PriceType discountUnit, View view) {
        // Clears the benefit rule before setting fields, so the bundle choice never keeps a
        // previous rule.
        MobileDetailActivity.getPlan(activity).setBenefitRule(null);
        MobileDetailActivity.getPlan(activity).setPlanCode(modelCode);
        MobileDetailActivity.getPlan(activity).setPlanName(modelName);
        MobileDetailActivity.getPlan(activity).setFixedDiscount(discountAmount);
        MobileDetailActivity.getPlan(activity).setDiscountUnit(discountUnit);

        MobileDetailActivity.refreshAll(activity);

        // Eligibility is checked after the refresh, against the bundle's own label.
        if (MobileDetailActivity.getPlanInfo(activity) != null && !MobileDetailActivity.getPlanInfo(activity).isEligibleFor(MobileDetailActivity.getCarrier(activity), modelName)) {
            activity.showPlanNotice(false, modelName);
        }
    }

    /**
     * 요금제 해제 함수
     */
    private void onCancelClicked(View view) {
        MobileDetailActivity.getPlan(activity).setBenefitRule(null);
        // Clears both the rule and the plan info, then redraws with no plan.
        MobileDetailActivity.getPlan(activity).clearPlanInfo();

        MobileDetailActivity.refreshAll(activity);
    }

    /**
     * 옵션 선택 시 처리하는 메소드
     *
     * @param modelCode 모델 코드
     * @param discountUnit 할인 단위
     * @param discountAmount 할인 금액
     * @param optionName 선택한 요금제명
     * @param position 선택된 옵션 위치
     * @param selectedLabel 선택창에서 고른 요금제 이름
     */
    private void onOptionSelected(String modelCode, PriceType discountUnit, int discountAmount, String optionName, int position, String selectedLabel) {
        if (MobileDetailActivity.getCarrier(activity) == Carrier.SKT) {
            // SKT applies the choice first, using the plan's bundle discount and the picked label,
            // before the fields below are written.
            MobileDetailActivity.applyPlanChoice(activity, modelCode, selectedLabel, MobileDetailActivity.getPlan(activity).getBundleDiscount(false), discountUnit);
        }

        // The code comes from the original pick and the name from the choice dialog, while the
        // eligibility check below uses the original label.
        MobileDetailActivity.getPlan(activity).setPlanCode(modelCode);
        MobileDetailActivity.getPlan(activity).setPlanName(selectedLabel);
        MobileDetailActivity.getPlan(activity).setDiscountUnit(discountUnit);
        MobileDetailActivity.getPlan(activity).setFixedDiscount(discountAmount);

        MobileDetailActivity.refreshAll(activity);

        if (MobileDetailActivity.getPlanInfo(activity) != null && !MobileDetailActivity.getPlanInfo(activity).isEligibleFor(MobileDetailActivity.getCarrier(activity), optionName)) {
            activity.showPlanNotice(false, optionName);
        }
    }

    /**
     * 요금제와 가격 설정 후, 콜백을 실행하는 메소드
     *
     * @param modelCode 모델 코드
     * @param modelName 요금제 이름
     * @param discountAmount 할인 금액
     * @param callback 콜백 메소드 실행
     */
    private void setPriceAndRun(String modelCode, String modelName, int discountAmount, Runnable callback) {
        MobileDetailActivity.getPlan(activity).setBenefitRule(null);
        MobileDetailActivity.getPlan(activity).setPlanCode(modelCode);
        MobileDetailActivity.getPlan(activity).setPlanName(modelName);
        // The unit is forced to PRICE whatever the picked plan's unit was, and the callback runs
        // only after all fields are set.
        MobileDetailActivity.getPlan(activity).setDiscountUnit(PriceType.PRICE);
        MobileDetailActivity.getPlan(activity).setFixedDiscount(discountAmount);

        callback.run();
    }

    /**
     * 부가 선택 유효성 검증 및 처리
     * @param modelCode 요금제 모델 코드
     * @param modelName 요금제명
     * @param addOnPlanName 애드온 요금제 이름
     * @param discountAmount 할인 금액
     * @param isNewDeviceOption 선택창에서 전달된 첫 번째 플래그
     * @param isPreOrder 선택창에서 전달된 두 번째 플래그
     */
    private void validateAndSubmit(String modelCode, String modelName, String addOnPlanName,
                                   int discountAmount, boolean isNewDeviceOption, boolean isPreOrder) {
        // 유효성 검증: 단말기 또는 요금제 미선택 시 예외 처리
        if (MobileDetailActivity.isDetailAllowed(activity) && !StringUtils.isEmpty(addOnPlanName)) {
            ToastUtil.show(MobileDetailActivity.getDialogActivity(), "단말기를 선택해주세요!");
        } else if (!StringUtils.isEmpty(MobileDetailActivity.getPlan(activity).getDeviceModelName()) || StringUtils.isEmpty(addOnPlanName)) {
            // The stored plan name is the add-on name from the dialog, while proceedWithSelection
            // checks eligibility against the original label.
            setPriceAndRun(modelCode, addOnPlanName, discountAmount, () -> {
                proceedWithSelection(modelName);
            });
        } else {
            ToastUtil.show(MobileDetailActivity.getDialogActivity(), "요금제를 선택해주세요!");
        }
    }

    /**
     * 요금제 선택 처리
     * @param modelName 요금제명
     */
    private void proceedWithSelection(String modelName) {
        // Refreshes first, so the payment check below reads the values just written.
        MobileDetailActivity.refreshAll(activity);

        // Nothing further happens when payment can proceed; the extra steps run only when it
        // cannot.
        if (!MobileDetailActivity.canProceedWithPayment(activity)) {
            if (MobileDetailActivity.getPlanInfo(activity).isEligibleFor(MobileDetailActivity.getCarrier(activity), modelName)) {
                if (MobileDetailActivity.getPlan(activity).isYoPlan()) {
                    // The second forwardSalesState call passes false and reads restriction, flag
                    // and fee from the selected plan rather than from getPlan.
                    PhonePlan plan = MobileDetailActivity.getSelectedPlan(activity);

                    MobileDetailActivity.forwardSalesState(activity,
                            false,
                            MobileDetailActivity.getPlan(activity).getBenefitLabel(),
                            plan.isPlanRestricted(),
                            plan.hasPlanFlag(),
                            plan.getPlanFee(false),
                            (optionName, value, selected, preChecked) -> applySelection(optionName, value, selected, preChecked));
                }
            } else {
                activity.showPlanNotice(false, modelName);
            }
        }
    }

    /**
     * 요금제 선택 결과 반영
     * @param optionName 요금제 옵션 이름
     * @param value 적용 금액
     * @param selected 선택창에서 전달된 첫 번째 플래그
     * @param preChecked 선택창에서 전달된 두 번째 플래그
     */
    private void applySelection(String optionName, int value, boolean selected, boolean preChecked) {
        // Writes to the selected plan object, not to the plan returned by getPlan.
        MobileDetailActivity.getSelectedPlan(activity).setPlanName(optionName);
        MobileDetailActivity.getSelectedPlan(activity).setFixedDiscount(value);

        MobileDetailActivity.refreshAll(activity);
    }
}
