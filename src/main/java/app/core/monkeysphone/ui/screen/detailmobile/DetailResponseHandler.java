package app.core.monkeysphone.ui.screen.detailmobile;

import android.content.Context;

import app.api.response.ApiResponse2;
import app.api.response.ProductListParser;
import app.model.PlanDetail;
import app.util.ToastUtil;

import callback.ClickAction;

/**
 * Reply of the plan (dalmelin) view request that openProductOption sends for a product code: the
 * first plan of the reply, or none, goes on to the plan check with the caller's action.
 */
class DetailResponseHandler extends ProductListParser {
    private final MobileDetailActivity activity;
    private final boolean direct;
    private final boolean skipNotice;
    private final ClickAction action;

    DetailResponseHandler(MobileDetailActivity activity, Context context, ProductListParser.ListType type,
                          boolean newCustomer, boolean selected, boolean direct, boolean skipNotice,
                          boolean simpleQuery, ClickAction action) {
        super(context, type, newCustomer);
        this.activity = activity;
        this.direct = direct;
        this.skipNotice = skipNotice;
        this.action = action;
    }

    @Override
    public void onResponse(int statusCode, ApiResponse2 response) {
        PlanDetail plan = null;
        if (response.getResult().equals("Y") && response.getList() != null && !response.getList().isEmpty()) {
            plan = (PlanDetail) response.getList().get(0);
        } else if (!skipNotice) {
            ToastUtil.show(activity, response.getMessage());
        }
        activity.checkPlanAndProceed(plan, action, direct);
    }
}
