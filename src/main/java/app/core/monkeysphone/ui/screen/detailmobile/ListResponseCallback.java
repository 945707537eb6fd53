package app.core.monkeysphone.ui.screen.detailmobile;

import app.api.response.ApiResponse2;
import app.api.response.ListKind;

import android.content.Context;

import callback.ResultCallback;

import app.model.PlanSummary;

/**
 * Turns a list response into one PlanSummary, the first entry on "Y" and otherwise null, and
 * passes it on. A null callback drops it.
 */
class ListResponseCallback extends ListKind {
    final DetailDataLoader loader;
    final ResultCallback callback;

    ListResponseCallback(DetailDataLoader loader, Context context, ListKind.ListViewAction listViewAction, ResultCallback callback) {
        super(context, listViewAction);
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onResponse(int code, ApiResponse2 result) {
        PlanSummary summary = null;
        if (result.getResult().equals("Y")) {
            summary = (PlanSummary) result.getList().get(0);
        }
        if (this.callback != null) {
            this.callback.onResult(summary);
        }
    }
}
