/*
 * Handles the full spec fetched after a device-list choice, for whichever slot is selected when
 * the reply arrives. On a "Y" result it stores the first item in that slot and redraws it. On
 * failure it shows a toast: the server's message when it equals one exact text, otherwise a fixed
 * message.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import android.content.Context;

import app.api.response.ApiResponse2;
import app.api.response.PhoneListParser;
import app.util.ToastUtil;

class ValvoriaResultCallback extends PhoneListParser {
    SpecClickListener listener;
    ValvoriaResultCallback(SpecClickListener caller
            , Context ctx, PhoneListParser.ResponseMode whichView, boolean popup) {
        super(ctx, whichView, popup);
        this.listener = caller;
    }

    @Override
    public void onResponse(int serial, final ApiResponse2 body) {

        if(body.getResultCode().equals("Y")) {
            // The index is reset before the spec is stored, so clearGroup shows the new spec's
            // first image.
            listener.spec.imageIndexes[listener.spec.getSelectedIndex()] = 0;
            listener.spec.setSelection(body.getItems().get(0), listener.spec.getSelectedIndex());
            listener.spec.clearGroup(listener.spec.getSelectedIndex());
        }

        else {
            String info = body.getMessage();
            // Only that exact connection-failure text is shown as it is; any other failure message
            // is replaced by the fixed text.
            if(info.equals("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")) {
                ToastUtil.show(ActCompareSpec.getCurrentActivity(), info);
            }
            else
                ToastUtil.show(ActCompareSpec.getCurrentActivity(), "해당 기기의 스펙이 등록되지 않았습니다.");
        }
    }
}
