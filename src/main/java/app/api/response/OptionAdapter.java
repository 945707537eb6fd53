package app.api.response;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.model.PriceItem;
import app.util.TextLabels;

/**
 * Legacy option request: asks the server for the options of one kind and hands them on as
 * PriceItems (code, title, price).
 */
public abstract class OptionAdapter extends ApiRequest {

    /** The kind of options asked for, which names the server path. */
    public interface ResponseCallback {
        String getUrl(Context context);
    }

    /** The kind of fee options a consultation asks for (ApiRequest.Type). */
    public interface Callback extends ResponseCallback {
    }

    public enum Mode implements ResponseCallback {
        /** One promotion of the wired consultation, by its pc_idx. */
        CAB_PROMOTION_VIEW;

        @Override
        public String getUrl(Context context) {
            return TextLabels.getCabPromotionLabel(context);
        }
    }

    public OptionAdapter(Context context, ResponseCallback kind) {
        super(context, kind.getUrl(context));
    }

    /** The options of LIST, or the one option the answer itself holds. */
    @Override
    public ApiResponse2 parseResponse(String plain) {
        ApiResponse2 response = new ApiResponse2();
        ArrayList<PriceItem> list = new ArrayList<>();
        String message = "";
        try {
            JSONObject root = new JSONObject(plain);
            JSONArray rows = root.optJSONArray("LIST");
            if (rows == null) {
                rows = new JSONArray().put(root);
            }
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                if (row.has("PC_idx")) {
                    list.add(new PriceItem(row.getString("PC_idx"), row.optString("PC_title"), row.optString("PC_price")));
                }
                // A fee option: its title, price and the note shown with it.
                if (row.has("OP_idx")) {
                    list.add(new PriceItem(row.getString("OP_idx"), row.optString("OP_title"), row.optString("OP_price"), row.optString("OP_note")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }
        response.setSuccess(list.isEmpty() ? "N" : "Y");
        response.setMessage(message);
        response.setList(list);
        return response;
    }
}
