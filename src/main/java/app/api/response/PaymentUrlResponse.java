/*
 * Fetches a URL from the server for a PayAction, and through openSupportPage opens it in a viewing
 * activity with member query parameters appended. The constructor picks the endpoint from
 * TextLabels by action. parseResponse turns the JSON reply into an ApiResponse2 whose message
 * carries the URL on a "Y" result, or the server's message otherwise. The anonymous subclass in
 * openSupportPage reads that message in onResponse to build and launch the target URL.
 */
package app.api.response;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.util.PrefUtil;
import app.util.StringUtils;
import app.util.TextLabels;
import app.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PaymentUrlResponse extends ApiRequest {
    public PaymentUrlResponse(Context ctx, PayAction action) {
        super(ctx);
        setUrl(TextLabels.getPayLabel(ctx, action));
    }

    /**
     * Runs a PAY request. On a "Y" result it appends the stored mPass parameter only when the
     * returned URL already contains the member flag pair, then always appends the mMail parameter.
     * When exit is true, the activity finishes right after the launch.
     */
    public static void openSupportPage(Activity act, int purpose, boolean exit) {
        new PaymentUrlResponse(act, PayAction.PAY) {
            @Override
            public void onResponse(int responseCode, ApiResponse2 response) {
                if (response.getResultCode().equals("Y")) {
                    String base_url = response.getMessage();

                    // 고객센터
                    StringBuilder target = new StringBuilder();

                    String paramMemberYn = act.getResources().getString(2131886193) + "=Y";

                    // URL에 회원 파라미터(=Y)가 있으면 mPass 추가
                    if (response.getMessage().contains(paramMemberYn)) {
                        String paramMID = act.getResources().getString(2131886195) + "="
                                + PrefUtil.getString(act, "mPass");

                        target.append("&" + paramMID);
                    }

                    String paramId = act.getResources().getString(2131886194) + "="
                            + PrefUtil.getString(act, "mMail");

                    // The separator is chosen from base_url alone, not from what target already
                    // holds.
                    if (!base_url.contains("?")) {
                        target.append("?");
                    } else {
                        target.append("&");
                    }

                    target.append(paramId);

                    String targetUrl = base_url + target.toString();

                    try {
                        Intent intent = StringUtils.createViewIntent(targetUrl);
                        // Needed when the context is not an activity task; here it also keeps the
                        // opened page in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        if (exit) {
                            act.startActivity(intent);
                            act.finish();
                        } else {
                            act.startActivity(intent);
                        }
                    } catch (Exception e) {
                        ToastUtil.show(act, "고객센터 또는 카페로 문의해주세요.");
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.show(act, "고객센터 또는 카페로 문의해주세요");
                }
            }
        }.execute(true, true);
    }

    /**
     * code stays "N" unless both reads succeed. A malformed reply keeps "N" with the parse-failure
     * text. A NullPointerException while parsing gives the network-failure message.
     */
    @Override
    public ApiResponse2 parseResponse(String result) {
        // VALUES
        String code = "N";
        String message = "";

        ApiResponse2 response = new ApiResponse2();

        try {
            JSONObject obj = new JSONObject(result);

            String resultCode = obj.getString("result");

            // On success the URL comes from SUB_URL and travels in the message field, which
            // openSupportPage uses as its base URL.
            if (resultCode.equals("Y")) { // Success
                String key = "SUB_URL";

                message = obj.getString(key);
            } else { // Error
                message = obj.getString("message");
            }

            code = resultCode;
        } catch (JSONException e) {
            e.printStackTrace();

            message = "메세지 파싱 실패";
        } catch (NullPointerException e) {
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }

        response.setResultCode(code);
        response.setMessage(message);

        return response;
    }

    /* ENUMERATORS */
    public enum PayAction {
        PAY,
        UPDATE,
        ETC,
    }

    public enum ScrollTarget {
        T_ALL_TOP, T_ALL_BOTTOM
    }
}
