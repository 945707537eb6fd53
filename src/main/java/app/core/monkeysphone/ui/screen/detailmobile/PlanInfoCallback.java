/*
 * Follows the same pattern as ExtraInfoCallback, but for the plan option. It takes the term that
 * loadKpDetail produced, codes it with the request's kp summary code and stores it as the plan
 * option's summary. It sets extraDone before the loader's completion check.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import listener.DataCallback;

import app.util.StringUtils;

import app.model.CalendarTerm;

class PlanInfoCallback implements DataCallback {
    final PlanLoadCallback planLoadCallback;

    PlanInfoCallback(PlanLoadCallback planLoadCallback) {
        this.planLoadCallback = planLoadCallback;
    }

    @Override
    public void onData(CalendarTerm result) {
        CalendarTerm planSummary = null;
        String name = "";
        // An exception from the request getter leaves name empty.
        try {
            if (!StringUtils.isEmpty(this.planLoadCallback.loader.request.getKpSummaryCode())) {
                name = this.planLoadCallback.loader.request.getKpSummaryCode();
            }
        } catch (Exception e) {
        }
        // With a code but no result, a new term still carries the code. With neither, null is
        // stored.
        if (result != null || StringUtils.isEmpty(name)) {
            planSummary = result;
        } else {
            planSummary = new CalendarTerm();
        }
        if (planSummary != null) {
            planSummary.setCode(name);
        }
        MobileDetailActivity.getDetailModel(this.planLoadCallback.loader.activity).getPlanOption().setSummary(planSummary);
        this.planLoadCallback.loader.extraDone = true;
        DetailDataLoader.checkAllDone(this.planLoadCallback.loader);
    }
}
