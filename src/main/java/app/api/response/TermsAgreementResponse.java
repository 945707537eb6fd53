/*
 * Fetches the terms texts and returns them as a two-element item list, with the terms text first
 * and the personal-information text second; code is "Y" only when both keys are present.
 */
package app.api.response;

import android.content.Context;

import app.util.TextLabels;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TermsAgreementResponse extends ApiRequest {
    public TermsAgreementResponse(Context ctx) {
        super(ctx, TextLabels.getUpdateLabel(ctx));
    }

    @Override
    public ApiResponse2 parseResponse(String result) {
        // VALUES
        String code = "N";
        String message = "";
        ArrayList<Object> items = null;

        ApiResponse2 response = new ApiResponse2();

        try {
            JSONObject obj = new JSONObject(result);
            items = new ArrayList<Object>();

            // Index 0 holds AI_terms and index 1 holds AI_personal.
            items.add(obj.getString("AI_terms"));
            items.add(obj.getString("AI_personal"));

            // If success, set code 'Y'
            code = "Y";

        } catch (JSONException e) {
            // A missing key leaves code "N" and message empty, with items holding whatever was
            // added before the failure.
            e.printStackTrace();
        } catch (NullPointerException e) {
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }

        response.setResultCode(code);
        response.setMessage(message);
        response.setItems(items);

        return response;
    }
}
