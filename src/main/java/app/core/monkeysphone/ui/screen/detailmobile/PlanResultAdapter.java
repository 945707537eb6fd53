/*
 * Applies a plan-detail response to the activity's plan. A valid product (non-null, with a plan
 * whose code is non-empty) is stored, the plan-detail label is copied into the discount info, and
 * the plan-detail flag is turned on only when the code differs from the current detail's code. A
 * failed response or invalid data clears the plan detail and turns the flag off. Every path ends
 * with refreshAll followed by refreshSummary.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.api.response.ApiResponse2;
import app.api.response.BohumKind;
import app.util.StringUtils;

import android.content.Context;

import app.product.Product;

/**
 * 요금제 상세 정보 결과 어댑터
 */
class PlanResultAdapter extends BohumKind {

    private final MobileDetailActivity activity;

    /**
     * 생성자
     * @param context 컨텍스트
     * @param parentCallback 부모 콜백
     */
    PlanResultAdapter(MobileDetailActivity activity, Context context, BohumAction parentCallback) {
        super(context, parentCallback);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestCode, ApiResponse2 response) {
        if (response.getResultCode().equals("Y")) {
            // Only the first item of the response is read.
            Product planData = (Product) response.getItems().get(0);

            // 요금제 정보가 유효할 경우
            if (planData != null && planData.getPlan() != null && !StringUtils.isEmpty(planData.getPlan().getCode())) {

                // 기존 상세와 같은 요금제 코드면 변경 플래그를 세우지 않음
                if (MobileDetailActivity.getPlan(activity).getPlanDetail() != null && MobileDetailActivity.getPlan(activity).getPlanDetail().getPlan() != null
                        && planData.getPlan() != null && MobileDetailActivity.getPlan(activity).getPlanDetail().getPlan().getCode().equals(planData.getPlan().getCode())) {
                    // Same code as the current detail: the product is still stored and the label
                    // refreshed, but the flag stays false.
                    MobileDetailActivity.getPlan(activity).setProduct(planData);
                    MobileDetailActivity.getPlan(activity).getDiscountInfo().setLabel(MobileDetailActivity.getPlan(activity).getPlanDetailLabel());
                    MobileDetailActivity.getPlan(activity).setPlanDetailEnabled(false);
                } else {
                    MobileDetailActivity.getPlan(activity).setProduct(planData);
                    MobileDetailActivity.getPlan(activity).getDiscountInfo().setLabel(MobileDetailActivity.getPlan(activity).getPlanDetailLabel());
                    // A different code, or no current detail to compare with, stores the product
                    // and sets the flag.
                    MobileDetailActivity.getPlan(activity).setPlanDetailEnabled(true);
                }

            } else {
                // A missing plan or an empty code is handled the same way as a failed response.
                MobileDetailActivity.getPlan(activity).setPlanDetailEnabled(false);
                MobileDetailActivity.getPlan(activity).setPlanDetail(null);
            }

        } else {
            MobileDetailActivity.getPlan(activity).setPlanDetailEnabled(false);
            MobileDetailActivity.getPlan(activity).setPlanDetail(null);
        }

        // Reached on every path, so the screen always reflects the new flag and detail.
        MobileDetailActivity.refreshAll(activity);
        MobileDetailActivity.refreshSummary(activity);
    }
}
