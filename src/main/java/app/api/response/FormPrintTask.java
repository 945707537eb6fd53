package app.api.response;

import android.content.Context;

import app.model.CardItem;
import app.telecom.Carrier;
import app.util.TextLabels;

import org.json.JSONObject;

/**
 * Sales-ranking request per carrier: ALL_TELECOM lists the best-selling device of each carrier in
 * the period sent as DAY_TYPE. Each LIST row (PS_name, tk_idx, RK_rank, RK_count) becomes a
 * CardItem.
 */
public abstract class FormPrintTask extends RowListRequest {

    public enum TelecomType {
        ADD,
        TELECOM,
        ALL_TELECOM
    }

    /** The ranking period, sent by name as DAY_TYPE. */
    public enum Period {
        REAR_TIME,
        DAY,
        WEEK,
        MONTH
    }

    public FormPrintTask(Context context, TelecomType telecomType) {
        super(context, TextLabels.getAddTelecomLabel(context, telecomType, false));
    }

    @Override
    protected Object parseRow(JSONObject row) {
        CardItem item = new CardItem();
        item.setTitle(row.optString("PS_name"));
        item.setRank(row.optInt("RK_rank"));
        item.setCount(row.optInt("RK_count"));
        item.setPrimaryImage(Carrier.fromTelecomIdx(row.optString("tk_idx"))[0]);
        return item;
    }
}
