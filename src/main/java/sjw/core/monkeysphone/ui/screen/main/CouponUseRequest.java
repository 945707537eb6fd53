/*
 * Handles the server reply to a coupon-use request. On result "Y" it shows a toast, reloads the
 * pay status in MainActivity's drawer and closes the coupon input dialog. On any other result it
 * shows the server message in a dialog and leaves the input open for another try.
 */
package sjw.core.monkeysphone.ui.screen.main;

import app.util.MessageDialog;
import app.util.ToastUtil;

import app.api.response.ApiResponse2;
import app.api.response.CouponListKind;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

class CouponUseRequest extends CouponListKind {
    private final CouponCallback callback;
    private final DialogFragment dialog;

    CouponUseRequest(CouponCallback callback, Context context, CouponListKind.CouponListAction type, DialogFragment dialog) {
        super(context, type);
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(final int code, final ApiResponse2 resp) {
        if (resp.getResult().equals("Y")) {
            ToastUtil.show(getContext(), "쿠폰 사용이 완료되었습니다.");
            MainActivity.refreshPayCheck(callback.activity);
            dialog.dismiss();
        } else {
            new MessageDialog(getContext()).setMessage(resp.getMessage()).setOkListener(null).show();
        }
    }
}
