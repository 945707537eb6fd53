/*
 * Builds the custom-plan query's address from TextLabels and turns the reply into PlanBase items.
 * parseResponse reads the top-level result and message, then each LIST row's P_ fields. A reply
 * that cannot be read ends as result "N" with a fixed failure message instead of throwing.
 */
package app.api.response;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.model.PlanBase;
import app.util.StringUtils;
import app.util.TextLabels;

/**
 * Finds the carrier's custom (DIY) plans that match the chosen voice, data and message
 * allowances (p_tel, p_lte, p_sms, p_pure_type and, for unlimited plans, p_plan_name). Each plan
 * comes back as a PlanBase with its code, id and monthly fee.
 */
public abstract class PlanApiRequest extends ApiRequest {

    public PlanApiRequest(Context context) {
        super(context);
        // The address is set after the base constructor runs, since super(context) is given none.
        setUrl(TextLabels.getCustomLabel(context));
    }

    @Override
    public ApiResponse2 parseResponse(String response) {
        ApiResponse2 result = new ApiResponse2();
        try {
            JSONObject root = new JSONObject(response);
            result.setResultCode(root.optString("result", "N"));
            result.setMessage(root.optString("message", ""));
            ArrayList<PlanBase> plans = new ArrayList<>();
            JSONArray list = root.optJSONArray("LIST");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                PlanBase plan = new PlanBase();
                // P_idx is required and fills both the plan code and the plan id; a row without it
                // throws and fails the whole reply.
                plan.setPlanCode(item.getString("P_idx"));
                plan.setPlanId(item.getString("P_idx"));
                plan.setPlanName(item.optString("P_plan_name"));
                String price = item.optString("P_plan_price");
                // A price such as "33000" becomes 33000, and one StringUtils.isEmpty accepts gives
                // 0, while "33,000" throws NumberFormatException and the reply ends as "N".
                plan.setFee(StringUtils.isEmpty(price) ? 0 : Integer.parseInt(price));
                plan.setTel(item.optString("P_tel"));
                plan.setLte(item.optString("P_lte"));
                plan.setSms(item.optString("P_sms"));
                plans.add(plan);
            }
            result.setItems(plans);
        } catch (JSONException | NumberFormatException | NullPointerException e) {
            // Any result and message read before the failure are overwritten, and the plans
            // gathered so far are dropped because setItems is not reached.
            result.setResultCode("N");
            result.setMessage("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.");
        }
        return result;
    }
}
