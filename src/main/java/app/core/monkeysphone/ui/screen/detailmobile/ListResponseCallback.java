/*
 * Handles a list-view response by passing its first PlanSummary, or null when the result flag is
 * not "Y", to a ResultCallback. The second constructor adapts a DataCallback by converting that
 * summary into a CalendarTerm whose date is computed from the activity's calendar.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.api.response.ApiResponse2;
import app.api.response.ListKind;

import android.content.Context;

import callback.ResultCallback;

import app.model.CalendarTerm;
import app.model.PlanSummary;

import app.util.StringUtils;

import listener.DataCallback;

class ListResponseCallback extends ListKind {
    final DetailDataLoader loader;
    final ResultCallback callback;

    ListResponseCallback(DetailDataLoader loader, Context context, ListKind.ListViewAction listViewAction, ResultCallback callback) {
        super(context, listViewAction);
        this.loader = loader;
        this.callback = callback;
    }

    /**
     * The kp view as loadKpDetail asks for it: the first row as a term (its code, title,
     * description and months), running from the consultation's day.
     */
    ListResponseCallback(DetailDataLoader loader, Context context, ListKind.ListViewAction listViewAction, DataCallback callback) {
        // A null DataCallback leaves callback null, and onResponse then delivers nothing.
        this(loader, context, listViewAction, callback == null ? null : (ResultCallback) summary -> callback.onData(toTerm(loader, summary)));
    }

    private static CalendarTerm toTerm(DetailDataLoader loader, PlanSummary summary) {
        // A null summary becomes a null term. ExtraInfoCallback and PlanInfoCallback replace it
        // with a new term only when they have a code.
        if (summary == null) {
            return null;
        }
        CalendarTerm term = new CalendarTerm();
        term.setCode(summary.getCode());
        term.setTitle(summary.getTitle());
        term.setDescription(summary.getSubtitle());
        term.setTerm(summary.getQuantity());
        // computeDate receives the term after its code, title, description and quantity are set,
        // so those fields come first.
        term.setDate(StringUtils.computeDate(term, MobileDetailActivity.calendarOf(loader.activity)));
        return term;
    }

    @Override
    public void onResponse(int code, ApiResponse2 result) {
        PlanSummary summary = null;
        if (result.getResult().equals("Y")) {
            // Only the first row of the list is used.
            summary = (PlanSummary) result.getList().get(0);
        }
        if (this.callback != null) {
            this.callback.onResult(summary);
        }
    }
}
