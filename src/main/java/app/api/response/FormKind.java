package app.api.response;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Product;
import app.util.TextLabels;

/**
 * Loads the print forms of a carrier (FM_* rows). Group, auto and list forms are asked at the form
 * address that TextLabels gives; the other kinds at the blank-form address with the kind in
 * FM_type; each for the wireless (무선) or the wired (유선) forms, in type. The form groups come
 * back as their names, life-service forms as their file URLs, every other list as products
 * holding the form's id, name, file (the consultation's pages their image), category (memo) and
 * whether it is filled in automatically (FM_auto "Y", kept as excluded).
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
    /** Set for the consultation's pages (PrintCheckRequest), which print as their images. */
    private boolean pageImages;

    public FormKind(Context context, boolean wireless, FormType type) {
        super(context, isListType(type) ? TextLabels.getFormLabel(context, type) : TextLabels.getEmptyLabel(context));
        this.wireless = wireless;
        this.type = type;
        addParam("type", wireless ? "무선" : "유선");
        if (!isListType(type)) {
            addParam("FM_type", type.name());
        }
    }

    private static boolean isListType(FormType type) {
        return type == FormType.FORM_GROUP || type == FormType.FORM_AUTO || type == FormType.FORM_LIST;
    }

    public FormType getType() {
        return type;
    }

    public boolean isWireless() {
        return wireless;
    }

    public void setPageImages(boolean pageImages) {
        this.pageImages = pageImages;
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
                String file = pageImages ? row.optString("FM_img_path") : row.optString("FM_file_path", row.optString("FM_img_path"));
                if (type == FormType.FORM_GROUP) {
                    list.add(row.getString("FM_name"));
                } else if (type == FormType.LIFE_SERVICE) {
                    list.add(file);
                } else {
                    Product form = new Product(row.getString("FM_idx"), row.getString("FM_name"), file, true);
                    form.setMemo(row.optString("FM_category"));
                    form.setExcluded("Y".equals(row.optString("FM_auto")));
                    // A payment request is printed once, as it is filled in; so is each form the
                    // server picks for a form group, which its list shows without taps.
                    if (type == FormType.RECEIPT || type == FormType.FORM_AUTO) form.setStatus(1);
                    list.add(form);
                }
            }
            result = list.isEmpty() ? "N" : "Y";
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            message = "\uc11c\ubc84\uc640\uc758 \uc5f0\uacb0\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.";
        }
        response.setResultCode(result);
        response.setMessage(message);
        response.setItems(list);
        return response;
    }
}
