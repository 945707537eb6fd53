package app.api.response;

import android.content.Context;

import app.util.TextLabels;


import org.json.JSONObject;

/**
 * Requests on the member's coupons: list, use (c_num_arr, a JSON array of coupon numbers), gift and
 * delete. Every reply carries result and message; COUPON_LIST also a LIST of coupon objects.
 */
public abstract class CouponListKind extends RowListRequest {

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
    protected Object parseRow(JSONObject row) {
        return row;
    }
}
