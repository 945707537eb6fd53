package app.api.response;

import android.content.Context;

import app.util.TextLabels;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests on the member's coupons: list, use (c_num_arr, a JSON array of coupon numbers), gift and
 * delete. Every reply carries result and message; COUPON_LIST also a LIST of coupon objects.
 */
public abstract class CouponListKind extends ApiRequest {

    public enum CouponListAction {
        COUPON_LIST,
        COUPON_ARR_USE,
        COUPON_GIFT,
        COUPON_DELETE
    }

    CouponListAction action;

    public CouponListKind(Context context, CouponListAction action) {
        super(context, TextLabels.getCouponActionLabel(context, action));
        this.action = action;
    }

    @Override
    public ApiResponse2 parseResponse(String response) {
        ApiResponse2 result = new ApiResponse2();
        String code = "N";
        String message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        ArrayList<Object> items = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(response);
            code = json.getString("result");
            message = json.optString("message", "");
            JSONArray list = json.optJSONArray("LIST");
            for (int i = 0; list != null && i < list.length(); i++) {
                items.add(list.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            message = "메세지 파싱 실패";
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        result.setResultCode(code);
        result.setMessage(message);
        result.setItems(items);
        return result;
    }
}
