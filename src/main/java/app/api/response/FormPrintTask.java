package app.api.response;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.model.CardItem;
import app.telecom.Carrier;
import app.util.TextLabels;

/**
 * Sales ranking by carrier over a period (DAY_TYPE, a Period name): one CardItem per ranked phone,
 * its name as title, its carrier as image and its place as rank.
 */
public class FormPrintTask extends ApiRequest {

    public enum TelecomType {
        ADD,
        TELECOM,
        ALL_TELECOM
    }

    /** The ranking's period, sent as DAY_TYPE. */
    public enum Period {
        REAR_TIME,
        DAY,
        WEEK,
        MONTH
    }

    public FormPrintTask(Context context, TelecomType telecomType) {
        super(context, TextLabels.getAddTelecomLabel(context, telecomType, false));
    }

    /**
     * The print menu's log of what was printed from a consultation: ADD on the wireless (true)
     * or the wired address.
     */
    public FormPrintTask(Context context, TelecomType telecomType, boolean isWireless) {
        super(context, TextLabels.getAddTelecomLabel(context, telecomType, isWireless));
    }

    @Override
    public ApiResponse2 parseResponse(String response) {
        ApiResponse2 result = new ApiResponse2();
        String code = "N";
        String message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        ArrayList<CardItem> list = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(response);
            code = root.getString("result");
            message = root.optString("message", "");
            JSONArray rows = root.optJSONArray("LIST");
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                CardItem item = new CardItem();
                item.setTitle(row.optString("PS_name", ""));
                item.setPrimaryImage(Carrier.fromCode(row.optString("tk_idx", "")));
                item.setRank(row.optInt("RK_rank", 0));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            message = "메세지 파싱 실패";
        }
        result.setResult(code);
        result.setMessage(message);
        result.setList(list);
        return result;
    }
}
