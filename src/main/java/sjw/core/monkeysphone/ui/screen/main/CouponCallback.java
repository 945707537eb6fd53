/*
 * Handles the coupon-registration input dialog. It strips dashes and spaces from the typed number
 * and wraps it in a one-element JSON array. After a confirmation it sends a direct-use coupon
 * request, whose reply CouponUseRequest handles.
 */
package sjw.core.monkeysphone.ui.screen.main;

import app.util.MessageDialog;
import app.util.PrefUtil;
import app.util.ResultListener;

import app.api.response.ApiRequest;
import app.api.response.CouponListKind;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import org.json.JSONArray;

class CouponCallback implements ResultListener {
    final MainActivity activity;

    CouponCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final DialogFragment dialog, final String[] inputs) {
        // inputs[0] is the only field of the coupon dialog; typing "AB-12 34" yields the JSON text
        // ["AB1234"].
        String cNumArr = toJsonArray(inputs[0].replace("-", "").replace(" ", ""));
        MessageDialog md = new MessageDialog(activity.getContext());
        md.setMessage("입력하신 쿠폰을 사용하시겠습니까?")
                .setOkListener(v -> {
                    requestCouponUse(dialog, cNumArr, v);
                })
                .setCancelListener(null);
        md.show();
    }

    private String toJsonArray(String value) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(value);
        return jsonArray.toString();
    }

    private void requestCouponUse(final DialogFragment dialog, String cNumArr, View v) {
        // The input dialog is passed on so the reply handler can dismiss it on success and leave
        // it open on failure.
        ApiRequest couponRequest = new CouponUseRequest(this, activity.getContext(), CouponListKind.CouponListAction.COUPON_ARR_USE, dialog);
        couponRequest.put("m_idx", PrefUtil.getMemberIdx(activity.getContext()));
        couponRequest.put("c_num_arr", cNumArr);
        couponRequest.put("IS_USE_COUPON_DIRECTLY", "Y");
        couponRequest.execute(true, true);
    }
}
