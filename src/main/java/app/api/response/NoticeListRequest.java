/*
 * Parses the notice list from the server into NoticeEntry objects and wraps them in an
 * ApiResponse2. Failures in reading the body or the LIST array leave result "N" and an empty list,
 * and choose the message by exception type. Failures while reading individual entries leave the
 * method through sneakyThrow instead. The list in a returned response is never null.
 */
package app.api.response;

import notice.NoticeEntry;

import android.content.Context;

import app.util.TextLabels;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NoticeListRequest extends ApiRequest {
    
    public NoticeListRequest(Context context) {
        super(context, TextLabels.getConfirmLabel(context));
    }
    
    @Override
    public ApiResponse2 parseResponse(String response) {
        try {
            ApiResponse2 apiResponse = new ApiResponse2();
            String result = "N";
            String message = "";
            ArrayList<NoticeEntry> noticeList = new ArrayList<>();

            // Failures while reading the body or its LIST array are reported, not thrown
            Throwable failure = null;
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
            } catch (Throwable th) {
                failure = th;
            }
            JSONArray items = null;
            if (failure == null) {
                try {
                    // Entered only when the body parsed, so jsonObject is non-null here.
                    items = jsonObject.getJSONArray("LIST");
                } catch (Throwable th) {
                    failure = th;
                }
            }
            if (failure == null) {
                int length = items.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = items.getJSONObject(i);
                    // The index and order arrive as strings and are parsed to ints; a non-numeric
                    // value throws NumberFormatException, which reaches the outer catch and is
                    // rethrown.
                    int parseInt = Integer.parseInt(item.getString("NE_idx"));
                    int parseInt2 = Integer.parseInt(item.getString("NE_item_order"));
                    String string = item.getString("NE_item_type");
                    noticeList.add(new NoticeEntry(parseInt, parseInt2, string, item.getString("NE_tk_etong"), item.getString("NE_tk_etong_cable"), item.getString("NE_title"), item.getString("NE_content"), item.getString("NE_guide_img_path")));
                }
                result = "Y";
            }
            if (failure != null) {
                if (failure instanceof NullPointerException) {
                    message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
                } else if (failure instanceof JSONException) {
                    message = "현재 중요 공지사항이 없습니다.";
                }
                failure.printStackTrace();
            }
            apiResponse.setResult(result);
            apiResponse.setMessage(message);
            apiResponse.setList(noticeList);
            return apiResponse;
        } catch (Throwable thrr) {
            // Rethrown unchanged, so callers see the original exception type.
            throw sneakyThrow(thrr);
        }
    }

    // Rethrows errors from reading the list entries without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
