/*
 * Places the detail of one picked plan into the dialog: the first response item is cast to a
 * PlanDetail and put into the slot recorded in the owning ResultCallback.
 */
package app.discount;

import app.api.response.ApiResponse2;
import app.api.response.ProductListParser;
import app.model.PlanDetail;

import android.content.Context;

class PlanDetailParser extends ProductListParser {
    final ResultCallback resultCallback;

    PlanDetailParser(ResultCallback callback, Context context, ListType type, boolean isReq) {
        super(context, type, isReq);
        resultCallback = callback;
    }

    @Override
    public void onResponse(int eventProtocol, ApiResponse2 response) {
        PlanDetail p = (PlanDetail) response.getItems().get(0);
        resultCallback.planDialog.applyPlanAt(resultCallback.index, p);
    }
}
