package app.core.monkeysphone.ui.screen.detailmobile;

import app.model.BenefitType;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * 약정 개월수 선택 시 처리
 */
class MonthItemClickListener implements AdapterView.OnItemClickListener {

    private final MobileDetailActivity activity;
    /**
     * Holds labels of the form "<number>개월".
     */
    private final ArrayList months;

    /**
     * 생성자
     * @param activity 컨텍스트
     * @param months 약정 개월수 리스트
     */
    MonthItemClickListener(MobileDetailActivity activity, ArrayList months) {
        this.activity = activity;
        this.months = months;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        String label = (String) months.get(position);
        // The period is the integer before "개월", e.g. "24개월" gives 24. A label without "개월" makes
        // substring throw, and a non-numeric prefix throws NumberFormatException.
        int period = Integer.parseInt(label.substring(0, label.indexOf("개월")));
        // A rental whose discount info rejects the period needs confirmation. The period is
        // applied only if the user confirms.
        if (MobileDetailActivity.getPlan(activity).isRental()
                && MobileDetailActivity.getPlan(activity).getDiscountInfo() != null
                && !MobileDetailActivity.getPlan(activity).getDiscountInfo().isPeriodAllowed(period)) {

            String message = MobileDetailActivity.getPlan(activity).getDiscountCode()
                    + " 상품의 가입 조건이 충족되지 않습니다.\n일반구매 상담으로 전환하시겠습니까?";

            MobileDetailActivity.showConfirmDialog(activity, message, () -> selectAfterConfirm(period));
            return;
        }

        selectItem(period);
    }

    /**
     * 개월수 선택 확정 → 실제 적용
     * @param period 선택한 개월수
     */
    private void selectAfterConfirm(int period) {
        selectItem(period);
    }

    /**
     * 개월수 선택 시 약정 개월수 및 혜택 정보 적용
     * @param period 선택한 약정 개월수
     */
    public void selectItem(int period) {
        // 혜택이 있고 기간 값이 0이면 혜택 유형 해제
        if (MobileDetailActivity.getPlan(activity).hasBenefit() && MobileDetailActivity.getPlan(activity).getPeriodValue() == 0) {
            // Checked against the period value stored before the new contract period is set below.
            MobileDetailActivity.getPlan(activity).setBenefitType(BenefitType.NONE);
        }

        MobileDetailActivity.getPlan(activity).setContractPeriod(period);
        MobileDetailActivity.refreshAll(activity);
        MobileDetailActivity.refreshSummary(activity);
    }
}
