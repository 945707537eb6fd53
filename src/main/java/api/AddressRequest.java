package api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.response.RowListRequest;
import app.util.StringUtils;
import app.util.TextLabels;
import core.monkeysphone.R;
import model.AddressInfo;

/**
 * Searches addresses that contain the keyword; each LIST row becomes an AddressInfo with its
 * city and district names. page is the 0-based page of results.
 */
public abstract class AddressRequest extends RowListRequest {

    public AddressRequest(Context context, String keyword, int page) {
        super(context, TextLabels.getBasePrefix(context) + StringUtils.getString(context, R.string.address_search));
        put("ad_address", keyword);
        put("start_num", String.valueOf(page));
    }

    @Override
    protected Object parseRow(JSONObject row) throws JSONException {
        return new AddressInfo(row.getString("ad_address"), row.optString("ad_city"), row.optString("ad_city2"),
                row.optString("ad_city3"));
    }
}
