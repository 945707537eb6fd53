/*
 * Stores a confirmed additional discount on the plan and then redraws. A positive value fills the
 * condition, benefit and support texts from the DEFFER_DEFFER deferral type. Zero or less clears
 * those texts and shows a toast with the carrier label, but only when condition text was set.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.model.DeferralPolicy;
import app.util.StringUtils;
import app.util.ToastUtil;

import app.dialog.NumberInputDialog;

/**
 * 추가금 수정 시 텍스트 변환 및 콜백 처리
 */
class QuantityChangeCallback implements NumberInputDialog.OnValueConfirmedListener {

    private final MobileDetailActivity activity;

    /**
     * 생성자
     * @param activity 콜백 처리용 컨텍스트
     */
    QuantityChangeCallback(MobileDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueConfirmed(int value) {
        // Stored before branching, so the option list's check of the additional discount sees the
        // new value.
        MobileDetailActivity.getPlan(activity).setAdditionalDiscount(value);

        if (value > 0) {
            MobileDetailActivity.getPlan(activity).setConditionText(MobileDetailActivity.getDetailText(activity, DeferralPolicy.DeferralType.DEFFER_DEFFER));
            MobileDetailActivity.getPlan(activity).setBenefitNote(MobileDetailActivity.getOptionText(activity, DeferralPolicy.DeferralType.DEFFER_DEFFER));
            MobileDetailActivity.getPlan(activity).setSupportText(MobileDetailActivity.getPriceText(activity, DeferralPolicy.DeferralType.DEFFER_DEFFER));
        } else {
            // The empty check keeps the toast from repeating when zero is confirmed again on
            // already-cleared texts.
            if (!StringUtils.isEmpty(MobileDetailActivity.getPlan(activity).getConditionText())) {
                MobileDetailActivity.getPlan(activity).setConditionText("");
                MobileDetailActivity.getPlan(activity).setBenefitNote("");
                MobileDetailActivity.getPlan(activity).setSupportText("");

                ToastUtil.show(MobileDetailActivity.getDialogActivity(), "'" + DeferralPolicy.CarrierLabel.labelOf(MobileDetailActivity.getCarrier(activity)) + "'가 해지되어 'Nano+eSIM'이 초기화됩나다.");
            }
        }

        MobileDetailActivity.refreshAll(activity);
    }
}
