/*
 * Requests and parses saved plan data for one of three PlanOperation modes; the mode fixed at
 * construction chooses both the endpoint URL and how parseResponse reads the reply. LIST turns
 * each array entry into a PlanItem with its carriers and 4G/5G plan ids and names. SAVE keeps only
 * the server's result and message. LOAD keeps the first entry's plan ids, or an empty item. When
 * parsing fails, the code falls back to reading result and message from the reply, and a reply
 * that cannot supply them makes parseResponse throw.
 */
package app.api.response;

import android.content.Context;

import app.model.PlanItem;
import app.telecom.Carrier;
import app.util.TextLabels;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PlanListResponse extends ApiRequest {
    /**
     * Set once in the constructor. It picks both the URL and the parsing branch, so the two always
     * agree.
     */
    private final PlanOperation mode;

    // constructor
    public PlanListResponse(Context ctx, PlanOperation mode) {
        super(ctx);
        this.mode = mode;
        setUrl(TextLabels.getSaveListLabel(ctx, mode));
    }

    @Override
    public ApiResponse2 parseResponse(String result) {
        // items stays null for SAVE and whenever the reply fails before a list is created.
        String code = "N"; // Default to failure
        ArrayList<Object> items = null;
        String message = "";

        ApiResponse2 response = new ApiResponse2();

        // parse response
        try {
            JSONObject obj = new JSONObject(result);

            // 1. 각 모드에 따라 파싱할 데이터가 다름.
            switch (this.mode){
                case LIST:{
                    JSONArray list = obj.getJSONArray("LIST");
                    items = new ArrayList();

                    int length = list.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject item = list.getJSONObject(i);

                        // 통신사 + 요금제 4G ID, 이름 + 요금제 5G ID, 이름
                        Carrier[] carriers = Carrier.fromTelecomIdx(item.getString("MCDP_tk_idx"));

                        /** 요금제ID, 이름, 요금제 ID(5G) 이름(5G) */
                        String idx_4G = item.getString("MCDP_p_idx_4G");
                        String idx_5G = item.getString("MCDP_p_idx_5G");

                        // An id of "0" is stored as an empty string. For example, idx_4G "0" with
                        // idx_5G "12" gives an item with no 4G id and 5G id "12". The two carriers
                        // come from indexes 0 and 1 of the array built from MCDP_tk_idx.
                        PlanItem planItem = new PlanItem(carriers[0], carriers[1],
                                idx_4G.equals("0") ? "" : idx_4G,
                                item.getString("MCDP_p_plan_name_4G"),
                                idx_5G.equals("0") ? "" : idx_5G,
                                item.getString("MCDP_p_plan_name_5G"));

                        items.add(planItem);
                    }

                    // Reached only after every entry has parsed. A missing key in any entry jumps
                    // to the fallback, leaving items holding only the entries read so far.
                    code = "Y";

                    break;
                }

                case SAVE:
                    // result, message만 가져옴
                    code = obj.getString("result");
                    message = obj.getString("message");
                    break;

                case LOAD:{
                    items = new ArrayList();

                    JSONArray list = obj.getJSONArray("LIST");
                    // 1개만 가져옴
                    PlanItem planItem;

                    // Only index 0 is read, even when more entries exist. The carrier is fixed to
                    // Carrier.ETC with no second carrier, and the plan names stay empty.
                    if (list.length() > 0) {
                        JSONObject item = list.getJSONObject(0);

                        String str_0 = item.getString("MCDP_p_idx_4G");
                        String str_1 = item.getString("MCDP_p_idx_5G");

                        planItem = new PlanItem(Carrier.ETC, null,
                                str_0.equals("0") ? "" : str_0,
                                "",
                                str_1.equals("0") ? "" : str_1,
                                "");


                    } else {
                        // Empty PlanItem
                        planItem = new PlanItem(Carrier.ETC, null,
                                "", "", "", "");
                    }

                    // An empty LIST still yields one item with all-empty ids, so a successful LOAD
                    // returns exactly one element.
                    items.add(planItem);

                    code = "Y";

                    break;
                }

            } // switch
        }
        catch (JSONException e) {
            e.printStackTrace();

            // 다시 result, message를 읽고, 이마저 실패하면 예외를 그대로 던진다
            try {
                // Example: in LIST mode, a reply {"result":"N","message":"…"} fails at LIST and is
                // recovered here with code "N" and the server's message.
                JSONObject obj = new JSONObject(result);
                code = obj.getString("result");
                message = obj.getString("message");
            } catch (JSONException ex2) {
                throw rethrow(ex2);
            }
        } catch (NullPointerException e) {
            // Any NullPointerException in parsing is reported as a network failure, with code
            // reset to "N".
            e.printStackTrace();
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
            code = "N";
        }

        response.setResultCode(code);
        response.setMessage(message);
        response.setItems(items);

        return response;
    }

    // 검사 예외를 선언 없이 그대로 던진다
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception object is thrown
        // unchanged. The RuntimeException return type only lets callers write "throw
        // rethrow(...)"; the method never returns.
        throw (T) thrown;
    }

    public enum PlanOperation {
        LIST, SAVE, LOAD,
    }
}
