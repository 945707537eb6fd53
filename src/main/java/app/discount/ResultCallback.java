/*
 * Receives a plan picked in the product list. A null pick clears the slot through applyPlanAt; any
 * other pick starts a detail request by its idx, and PlanDetailParser later fills the same slot.
 */
package app.discount;

import app.api.response.ApiRequest;
import app.api.response.ProductListParser;
import app.model.PlanBase;
import app.plan.BaseProductListFragment;

/** 선택된 요금제의 상세 정보를 조회해 다이얼로그 슬롯에 적용하는 콜백 */
class ResultCallback implements BaseProductListFragment.ItemSelectListener {
    final PlanSelectDialog planDialog;
    final int index;
    ResultCallback(PlanSelectDialog frag, int idx) {
        this.planDialog = frag;
        this.index = idx;
    }

    @Override
    public void accept(Object tmp) {
        if (tmp == null) {
            this.planDialog.applyPlanAt(index, null);
        } else {
            ApiRequest parser = new PlanDetailParser(this,
                    this.planDialog.getContext(), ProductListParser.ListType.DALMELIN_VIEW, true);
            // The pick is cast to PlanBase to read the idx sent as "p_idx".
            parser.putParam("p_idx", ((PlanBase)tmp).getIdx());
            parser.execute(true,true);
        }
    }
}
