package app.api.response;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.util.PrefUtil;
import app.util.TextLabels;

/**
 * The saved-item request family: list, insert or delete one of the member's items (the favourite
 * plans of a list). The item is sent as productIdx; LIST answers the saved items' ids.
 */
public abstract class InsertDeleteKind extends ApiRequest {

    public enum InsertDeleteType {
        LIST,
        INSERT,
        DELETE
    }

    /** The list whose items are saved. */
    public enum ListKind {
        DALMELIN
    }

    public InsertDeleteKind(Context context, InsertDeleteType type, ListKind kind) {
        super(context);
        setUrl(TextLabels.getInsertDeleteLabel(context, type));
        addParam("CI_m_idx", PrefUtil.getMemberIndex(context));
        addParam("CI_kind", kind.name());
    }

    @Override
    public ApiResponse2 parseResponse(String response) {
        ApiResponse2 result = new ApiResponse2();
        try {
            JSONObject root = new JSONObject(response);
            result.setResultCode(root.optString("result", "N"));
            result.setMessage(root.optString("message", ""));
            ArrayList<String> ids = new ArrayList<>();
            JSONArray list = root.optJSONArray("LIST");
            for (int i = 0; list != null && i < list.length(); i++) {
                ids.add(list.getJSONObject(i).optString("productIdx"));
            }
            result.setItems(ids);
        } catch (JSONException | NullPointerException e) {
            result.setMessage("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.");
            result.setItems(null);
        }
        return result;
    }
}
