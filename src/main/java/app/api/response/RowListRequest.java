/*
 * Reads the shared result, message and LIST reply shape, and leaves each row's meaning to the
 * subclass's parseRow.
 */
package app.api.response;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A legacy request whose reply is result, message and a LIST of rows: each row becomes the item
 * that parseRow makes of it.
 */
public abstract class RowListRequest extends ApiRequest {

    public RowListRequest(Context context, String url) {
        super(context, url);
    }

    protected abstract Object parseRow(JSONObject row) throws JSONException;

    @Override
    public ApiResponse2 parseResponse(String response) {
        ApiResponse2 result = new ApiResponse2();
        String code = "N";
        // Code and message start as a failure, so a null reply, or one that throws before result
        // is read, reports "N" with this text.
        String message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        ArrayList<Object> items = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(response);
            // result is required: a reply without it throws here and gets the parse-failure
            // message.
            code = json.getString("result");
            message = json.optString("message", "");
            JSONArray list = json.optJSONArray("LIST");
            for (int i = 0; list != null && i < list.length(); i++) {
                // Rows parsed before a failing row stay in items, since setItems runs after the
                // catch blocks; a throw on the third row leaves two items with code "N".
                items.add(parseRow(list.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            code = "N";
            message = "메세지 파싱 실패";
        } catch (NullPointerException e) {
            e.printStackTrace();
            code = "N";
        }
        result.setResultCode(code);
        result.setMessage(message);
        result.setItems(items);
        return result;
    }
}
