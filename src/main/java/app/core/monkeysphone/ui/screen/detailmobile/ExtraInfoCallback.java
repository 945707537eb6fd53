/*
 * Receives the summary term for a mobile item, tags it with the item's summary code and stores it
 * as the mobile option's summary. It then sets bohumDone and asks the loader whether every part
 * has finished.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import listener.DataCallback;

import app.util.StringUtils;

import app.model.MobileItem;
import app.model.CalendarTerm;

class ExtraInfoCallback implements DataCallback {
    final MobileItem item;
    final DetailDataLoader loader;

    ExtraInfoCallback(DetailDataLoader loader, MobileItem item) {
        this.loader = loader;
        this.item = item;
    }

    @Override
    public void onData(CalendarTerm result) {
        CalendarTerm planSummary = null;
        String name = "";
        // Any exception while the code is read, such as one from a null item, leaves name empty.
        try {
            if (!StringUtils.isEmpty(this.item.getSummaryCode())) {
                name = this.item.getSummaryCode();
            }
        } catch (Exception e) {
        }
        // A null result is replaced by a new term only when a code exists, so with no code a null
        // summary is stored. Any non-null term gets its code overwritten with name.
        if (result != null || StringUtils.isEmpty(name)) {
            planSummary = result;
        } else {
            planSummary = new CalendarTerm();
        }
        if (planSummary != null) {
            planSummary.setCode(name);
        }
        MobileDetailActivity.getDetailModel(this.loader.activity).getMobileOption().setSummary(planSummary);
        this.loader.bohumDone = true;
        DetailDataLoader.checkAllDone(this.loader);
    }
}
