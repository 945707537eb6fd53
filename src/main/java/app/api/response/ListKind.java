/*
 * Turns each row of a list or view reply into a PlanSummary through the parseRow hook of
 * RowListRequest; the action only picks the request address.
 */
package app.api.response;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.PlanSummary;
import app.util.TextLabels;

/**
 * Legacy list or view request of plan summaries: code, title, subtitle and quantity per row.
 */
public abstract class ListKind extends RowListRequest {

    public enum ListViewAction {
        LIST,
        VIEW
    }

    public ListKind(Context context, ListViewAction action) {
        super(context, TextLabels.getListOrViewLabel(context, action));
    }

    @Override
    protected Object parseRow(JSONObject row) throws JSONException {
        PlanSummary summary = new PlanSummary();
        // The opt readers yield "" for a missing text key and 0 for a missing quantity, so
        // incomplete rows still parse.
        summary.setCode(row.optString("code"));
        summary.setTitle(row.optString("title"));
        summary.setSubtitle(row.optString("subtitle"));
        summary.setQuantity(row.optInt("quantity"));
        return summary;
    }
}
