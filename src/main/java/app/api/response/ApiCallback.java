package app.api.response;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.util.TextLabels;

/**
 * Callback of a legacy server request: the mobile notices, each row as its fields by name, for the
 * screen to pick the one that fits (NoticeFinder).
 */
public abstract class ApiCallback extends ApiRequest {

    public ApiCallback(Context context) {
        super(context);
        setUrl(TextLabels.getNoticeLabel(context, NoticeRequest.NoticeType.MOBILE_NOTICE));
    }

    @Override
    public ApiResponse2 parseResponse(String plain) {
        ApiResponse2 response = new ApiResponse2();
        try {
            JSONObject json = new JSONObject(plain);
            ArrayList<Map<String, String>> rows = new ArrayList<>();
            JSONArray list = json.optJSONArray("LIST");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                Map<String, String> row = new HashMap<>();
                for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    row.put(key, item.optString(key));
                }
                rows.add(row);
            }
            response.setItems(rows);
            response.setResultCode(json.optString("result", "Y"));
        } catch (Exception e) {
            response.setMessage(e.getMessage() == null ? "" : e.getMessage());
        }
        return response;
    }
}
