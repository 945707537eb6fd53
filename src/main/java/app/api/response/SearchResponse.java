/*
 * Requests plan search data and parses it in one of two shapes selected by SearchMode. SEARCH
 * reads an object whose LIST holds per-carrier entries; each becomes a PlanHolder that pairs a
 * CarrierPlanPick with a flat list of PaymentCalculator built from nested device arrays.
 * SEARCH_SETTING_DALMELIN reads a top-level array, where each entry fills a CarrierPlanPick with a
 * base plan and a 5G plan. onResponse hands the parsed answer to onResult, which subclasses
 * override.
 */
package app.api.response;

import android.content.Context;

import app.model.DeviceType;
import app.model.PaymentCalculator;
import app.model.PlanHolder;
import app.model.CarrierPlanPick;
import app.telecom.Carrier;
import app.util.TextLabels;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SearchResponse extends ApiRequest {
    /**
     * Set in the constructor to match the label passed to super; it picks the expected reply
     * shape.
     */
    SearchMode mode;

    public SearchResponse(Context ctx, SearchMode mode) {
        super(ctx, TextLabels.getSearchLabel(ctx, mode));

        this.mode = mode;
    }

    /**
     * org.json's getInt also accepts numeric strings, so both "1000" and 1000 give 1000. A missing
     * key or non-numeric value gives 0.
     */
    private int getIntOrZero(JSONObject obj, String key) {
        int res = 0;

        try {
            res = obj.getInt(key);
        } catch (Exception e) {
            res = 0;
        }

        return res;
    }

    /**
     * 단말/요금제 한 건을 파싱한다
     *
     * @param obj 단말/요금제 정보를 담은 JSON Object
     * @return 파싱한 모델
     */
    private PaymentCalculator parseDevicePlan(JSONObject obj) throws JSONException {
        // Ids, names and MD_type are required and throw JSONException when missing. MD_model alone
        // may be null and becomes "". The prices default to 0 through getIntOrZero.
        String mkIdx = obj.getString("MK_idx");
        String mdIdx = obj.getString("MD_idx");
        String psName = obj.getString("PS_name");
        String mdModel = !obj.isNull("MD_model") ?
                obj.getString("MD_model") : "";
        DeviceType mdType = DeviceType.fromCode(obj.getString("MD_type"));
        int mdReleasePrice = getIntOrZero(obj, "MD_release_price");
        int tdOpenSubsidyChoice25 = getIntOrZero(obj, "TD_open_subsidy");
        int tdOpenSubsidy24month = getIntOrZero(obj, "TD_open_subsidy_sec");
        int pPlanPriceChoice25 = getIntOrZero(obj, "P_plan_price_choice25");
        int pPlanPrice24month = getIntOrZero(obj, "P_plan_price_24month");
        String pIdx5G = obj.getString("P_idx");
        String pPlanName5G = obj.getString("P_plan_name");
        int pPlanPrice5G = getIntOrZero(obj, "P_plan_price");
        int promoGongsiPrice = getIntOrZero(obj, "promoGongsiPrice");
        int promoChoicePrice = getIntOrZero(obj, "promoChoicePrice");

        // The argument order must match the PaymentCalculator constructor exactly. Neighbouring
        // arguments share the int or String type, so a swap would still compile.
        PaymentCalculator payment = new PaymentCalculator(mkIdx, mdIdx, psName, mdModel, mdType,
                mdReleasePrice, tdOpenSubsidyChoice25, tdOpenSubsidy24month, pPlanPriceChoice25,
                pPlanPrice24month, pIdx5G, pPlanName5G, pPlanPrice5G, promoGongsiPrice, promoChoicePrice);

        return payment;
    }

    private PlanHolder parseSearchItem(JSONObject obj) throws JSONException {
        // The two carriers at indexes 0 and 1 become the pick's carrier pair.
        Carrier[] carriers = Carrier.fromTelecomIdx(obj.getString("tk_idx"));

        CarrierPlanPick planInfo = new CarrierPlanPick(carriers[0], carriers[1]);

        ArrayList<PaymentCalculator> paymentCalculators = new ArrayList<PaymentCalculator>();

        // LIST here is an array of arrays. All inner device entries are flattened into one list in
        // order; for example, [[a,b],[c]] gives a, b, c.
        JSONArray mdLists = obj.getJSONArray("LIST");

        for (int i = 0; i < mdLists.length(); i++) {
            JSONArray mdList = mdLists.getJSONArray(i);

            for (int j = 0; j < mdList.length(); j++) {
                paymentCalculators.add(parseDevicePlan(mdList.getJSONObject(j)));
            }

        }

        PlanHolder planHolder = new PlanHolder(planInfo, paymentCalculators);

        return planHolder;
    }

    @Override
    public ApiResponse2 parseResponse(String result) {
        // VALUES
        String code = "N";
        String message = "";
        ArrayList<Object> items = null;

        ApiResponse2 response = new ApiResponse2();

        try {
            // SEARCH expects an object reply, while the other mode expects the reply to be a bare
            // JSON array.
            if (mode == SearchMode.SEARCH) {
                JSONObject obj = new JSONObject(result);
                JSONArray list = obj.getJSONArray("LIST");

                items = new ArrayList<Object>();

                // For each search item
                for (int i = 0; i < list.length(); i++) {
                    items.add(parseSearchItem(list.getJSONObject(i)));
                }

            } else if (mode == SearchMode.SEARCH_SETTING_DALMELIN) {
                // An error reply sent as an object throws here and goes to the fallback, which
                // reads its message.
                JSONArray array = new JSONArray(result);

                items = new ArrayList<Object>();

                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);

                    Carrier[] carriers = Carrier.fromTelecomIdx(obj.getString("tk_idx"));
                    CarrierPlanPick planInfo = new CarrierPlanPick(carriers[0], carriers[1]);

                    // P_plan_price defaults to 0, but P_plan_price5G below uses getInt directly,
                    // so a missing or non-numeric 5G price fails the whole reply.
                    int pPlanPrice5G = getIntOrZero(obj, "P_plan_price");

                    // Every entry gets both calls: setAllFields with the base plan's keys and a
                    // trailing false, then setFields with the 5G keys.
                    planInfo.setAllFields(obj.getString("P_idx"), obj.getString("P_plan_name"),
                            obj.getString("P_tel"), obj.getString("P_sms"),
                            obj.getString("P_lte"), DeviceType.fromCode(obj.getString("P_type")),
                            pPlanPrice5G, false);

                    planInfo.setFields(obj.getString("P_idx5G"), obj.getString("P_plan_name5G"),
                            obj.getString("P_tel5G"), obj.getString("P_sms5G"),
                            obj.getString("P_lte5G"), DeviceType.fromCode(obj.getString("P_type5G")),
                            obj.getInt("P_plan_price5G"));

                    items.add(planInfo);
                }
            }

            // If success, set code 'Y'
            code = "Y";

        } catch (JSONException e) {
            e.printStackTrace();

            try {
                // Only message is recovered here; code stays "N" even when the reply carries a
                // result.
                JSONObject obj = new JSONObject(result);
                message = obj.getString("message");
            } catch (JSONException | NullPointerException ex2) {
                message = "메세지 파싱 실패";
            }

        } catch (NullPointerException e) {
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }

        response.setResultCode(code);
        response.setMessage(message);
        response.setItems(items);

        return response;
    }

    /* ENUMERATORS */
    public enum SearchMode {
        SEARCH, SEARCH_SETTING_DALMELIN
    }

    public enum SortPriority {
        HIGH, LOW, MANUAL
    }

    /** The answer goes on to onResult, under which the result screen takes it. */
    @Override
    public void onResponse(int statusCode, ApiResponse2 response) {
        onResult(statusCode, response);
    }

    /**
     * Empty by default, so a subclass that does not override it ignores the response.
     */
    public void onResult(int statusCode, ApiResponse2 response) {
    }
}
