/*
 * Fetches a list of carrier-to-link pairs and returns them in server order as StringPair items,
 * pairing each TK_etong value with its IPCD_link.
 */
package app.api.response;

import app.model.StringPair;

import app.util.TextLabels;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class TicketLinkResponseParser extends ApiRequest {
	
	protected TicketLinkResponseParser(Context context) {
		super(context, TextLabels.getSyncLabel(context));
	}

	@Override
	public ApiResponse2 parseResponse(String response) {

        String flag = "N";
        String message = "";
		List<StringPair> items = null;

		try {
			message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";

            // Created before the response is read, so a failure partway through the list still
            // returns the pairs parsed so far.
            items = new ArrayList<StringPair>();
			JSONObject jsonObj = new JSONObject(response);
			String key = "LIST";
			JSONArray jsonArray = jsonObj.getJSONArray(key);
			for (int i = 0; i < jsonArray.length(); i++) {
    			JSONObject obj = jsonArray.getJSONObject(i);
				String etong = obj.getString("TK_etong");
				String link = obj.getString("IPCD_link");
	    		items.add(new StringPair(etong, link));
    		}
			// An empty LIST still counts as success, giving flag Y and no items.
			flag = "Y";
			message = "";
		} catch (JSONException e) {
			e.printStackTrace();
			// Any missing field, or a reply without LIST, lands here. The server's result and
			// message are used when present; otherwise the flag stays N.
			try {
    			JSONObject jsonObj = new JSONObject(response);
    			String code = jsonObj.getString("result");
    			message = jsonObj.getString("message");
    			flag = code;
			} catch (Exception e2) {
				message = "메세지 파싱 실패";
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
			message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";

		}
		ApiResponse2 result = new ApiResponse2(); 
		result.setCode(flag);
		result.setMessage(message);
		result.setItems(items);
		return result;
	}
}
