/*
 * Parses a JSON reply holding a result code, a LIST array of strings and a URL value into an
 * ApiResponse2, and turns each LIST entry into a full URL. The server's result code is kept only
 * when every field parses.
 */
package app.api.response;

import android.content.Context;

import app.util.StringUtils;
import app.util.TextLabels;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 리스트와 URL 응답을 파싱
public abstract class MakerListParser extends ApiRequest {
    public MakerListParser(final Context context) {
        super(context, TextLabels.getShareLabel(context));
    }

    @Override
    public ApiResponse2 parseResponse(final String plain) {
        final ApiResponse2 response = new ApiResponse2();
        // Stays "N" unless the LIST loop and the URL read both succeed.
        String result = "N";
        ArrayList<String> list = null;
        String message;

        try {
            final JSONObject jObj = new JSONObject(plain);
            final String serverResult = jObj.getString("result");

            // The list is created before LIST is read, so a failure on LIST leaves it empty, while
            // a failure on result leaves it null.
            list = new ArrayList<>();
            final JSONArray jArray = jObj.getJSONArray("LIST");

            for (int i = 0; i < jArray.length(); i++) {
                // Each raw entry is made a full URL by resolveUrl before it is stored.
                list.add(StringUtils.resolveUrl(getContext(), jArray.getString(i)));
            }

            message = jObj.getString("URL");
            result = serverResult;
        }
        catch (final JSONException e) {
            e.printStackTrace();
            message = "메세지 파싱 실패";
        }
        catch (final NullPointerException e) {
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }

        response.setSuccess(result);
        response.setMessage(message);
        response.setList(list);
        return response;
    }
}
