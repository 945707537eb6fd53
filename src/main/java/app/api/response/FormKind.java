package app.api.response;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Product;
import app.util.TextLabels;

/**
 * Loads the print forms of a carrier (FM_* rows). The form groups come back as their names; every
 * other list as products holding the form's id, name and image.
 */
public abstract class FormKind extends ApiRequest {

    public enum FormType {
        FORM_GROUP, FORM_AUTO, FORM_LIST, PRE_APPLICATION, RECEIPT, LIFE_SERVICE
    }

    /**
     * Who the phone is sold by on the form: under the carrier's support or the rate discount.
     */
    public enum SellerType {
        GONGSI, CHOICE
    }

    private final boolean wireless;
    private final FormType type;

    public FormKind(Context context, boolean wireless, FormType type) {
        super(context, TextLabels.getFormLabel(context, type));
        this.wireless = wireless;
        this.type = type;
    }

    public FormType getType() {
        return type;
    }

    public boolean isWireless() {
        return wireless;
    }

    @Override
    public ApiResponse2 parseResponse(String data) {
        ApiResponse2 response = new ApiResponse2();
        String result = "N";
        String message;
        ArrayList list = new ArrayList();
        try {
            JSONObject root = new JSONObject(data);
            message = root.optString("message");
            JSONArray rows = root.optJSONArray("LIST");
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                if (type == FormType.FORM_GROUP) {
                    list.add(row.getString("FM_name"));
                } else {
                    list.add(new Product(row.getString("FM_idx"), row.getString("FM_name"),
                            row.optString("FM_img_path"), true));
                }
            }
            result = list.isEmpty() ? "N" : "Y";
        } catch (JSONException e) {
            e.printStackTrace();
            message = "\uc11c\ubc84\uc640\uc758 \uc5f0\uacb0\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.";
        }
        response.setResultCode(result);
        response.setMessage(message);
        response.setItems(list);
        return response;
    }
}
