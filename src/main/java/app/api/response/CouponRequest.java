/*
 * Sends the welfare-discount request to the base prefix plus the list path and turns the JSON
 * reply into an ApiResponse2 whose list holds the coupons parsed, even when parsing fails.
 */
package app.api.response;

import app.R;
import app.model.CouponInfo;
import app.model.PriceType;
import app.util.TextLabels;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the welfare discounts (복지할인). Each row of LIST becomes a CouponInfo, in the server's
 * order; WD_type "PERCENT" marks WD_value as a rate, anything else as a price.
 */
public abstract class CouponRequest extends ApiRequest {

    public CouponRequest(Context context) {
        super(context, TextLabels.getBasePrefix(context) + context.getString(R.string.welfare_discount_list));
    }

    @Override
    public ApiResponse2 parseResponse(String response) {
        ApiResponse2 result = new ApiResponse2();
        ArrayList<CouponInfo> coupons = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(response);
            JSONArray list = json.optJSONArray("LIST");
            // A missing LIST skips the loop, so coupons stays empty and the result below becomes
            // "N".
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject row = list.getJSONObject(i);
                PriceType type = "PERCENT".equals(row.optString("WD_type")) ? PriceType.PERCENT : PriceType.PRICE;
                coupons.add(new CouponInfo(row.optString("WD_name"), row.optString("WD_detail"),
                        row.optString("WD_note"), type, row.optInt("WD_value")));
            }
            // An empty list forces "N" whatever the server says; otherwise a missing result key
            // counts as "Y", so two rows and no result give "Y".
            result.setResult(coupons.isEmpty() ? "N" : json.optString("result", "Y"));
            result.setMessage(json.optString("message"));
        } catch (JSONException e) {
            // A failure midway keeps the rows parsed before it, since the list is set after the
            // try, but marks the reply "N".
            result.setResult("N");
            result.setMessage("서버와의 연결에 실패하였습니다.");
        }
        // Set outside the try so the success and failure paths both return the coupon list.
        result.setList(coupons);
        return result;
    }
}
