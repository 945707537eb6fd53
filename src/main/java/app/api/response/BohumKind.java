package app.api.response;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.DetailItem;
import app.util.TextLabels;
import model.ContractPlan;

/**
 * Legacy insurance and add-on service request. The insurance and add-on actions reply with the
 * services (idx, name, category, content and monthly price per row), EXTRA_VIEW with the coverage
 * the insurance leaves out.
 */
public abstract class BohumKind extends RowListRequest {

    /** BOHUM_* ask for insurance, BUGA_* for add-on services, EXTRA_VIEW for the excluded coverage. */
    public enum BohumAction {
        BOHUM_CATEGORY,
        BOHUM_VIEW,
        BOHUM_LIST,
        EXTRA_VIEW,
        BUGA_CATEGORY,
        BUGA_VIEW,
        BUGA_LIST
    }

    final BohumAction action;

    public BohumKind(Context context, BohumAction action) {
        super(context, isBuga(action) ? TextLabels.getBugaLabel(context, action) : TextLabels.getBohumLabel(context, action));
        this.action = action;
    }

    private static boolean isBuga(BohumAction action) {
        return action == BohumAction.BUGA_CATEGORY || action == BohumAction.BUGA_VIEW || action == BohumAction.BUGA_LIST;
    }

    @Override
    protected Object parseRow(JSONObject row) throws JSONException {
        if (action == BohumAction.EXTRA_VIEW) {
            return new ContractPlan();
        }
        return new DetailItem(row.optString("idx"), row.optString("name"), row.optString("category"),
                row.optString("content"), row.optInt("price"));
    }
}
