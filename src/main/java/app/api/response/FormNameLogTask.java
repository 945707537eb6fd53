package app.api.response;

import android.content.Context;

import org.json.JSONObject;

import app.util.TextLabels;

/** Logs the names of the forms that were printed (form_name). Only the result is read back. */
public class FormNameLogTask extends ApiRequest {
    public FormNameLogTask(Context context) {
        super(context, TextLabels.getTitleLabel(context));
    }

    FormNameLogTask(Context context, String url) {
        super(context, url);
    }

    @Override
    public ApiResponse2 parseResponse(String response) {
        ApiResponse2 result = new ApiResponse2();
        try {
            JSONObject json = new JSONObject(response);
            result.setResult(json.optString("result", "N"));
            result.setMessage(json.optString("message", ""));
        } catch (Exception e) {
            result.setResult("N");
        }
        return result;
    }
}
