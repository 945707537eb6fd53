package app.api.response;

import android.content.Context;

import app.model.Product;
import app.util.TextLabels;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A request for the print forms of one kind. Group, auto and list forms are asked at the form or
 * the form-option address that TextLabels gives; the other kinds at the blank-form address with the
 * kind in FM_type. Each LIST row becomes a Product (id, name, file URL, category as memo, FM_auto
 * "Y" as an auto-filled form); a group list gives the group names and a life-service list the file
 * URLs.
 */
public abstract class FormKind extends ApiRequest {
    public enum FormType {
        FORM_GROUP,
        FORM_AUTO,
        FORM_LIST,
        PRE_APPLICATION,
        RECEIPT,
        LIFE_SERVICE
    }

    /** The support type a phone form is asked with (fd_support_type). */
    public enum SellerType {
        GONGSI
    }

    private final FormType type;

    public FormKind(Context context, boolean formLabel, FormType type) {
        super(context, url(context, formLabel, type));
        this.type = type;
        if (type != FormType.FORM_GROUP && type != FormType.FORM_AUTO && type != FormType.FORM_LIST) {
            addParam("FM_type", type.name());
        }
    }

    private static String url(Context context, boolean formLabel, FormType type) {
        if (type == FormType.FORM_GROUP || type == FormType.FORM_AUTO || type == FormType.FORM_LIST) {
            return formLabel ? TextLabels.getFormLabel(context, type) : TextLabels.getFormOptionLabel(context, type);
        }
        return TextLabels.getEmptyLabel(context);
    }

    @Override
    public ApiResponse2 parseResponse(String response) {
        ApiResponse2 result = new ApiResponse2();
        if (response == null) {
            result.setMessage("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.");
            return result;
        }
        try {
            JSONObject json = new JSONObject(response);
            result.setResult(json.optString("result", "N"));
            result.setMessage(json.optString("message", ""));
            ArrayList<Object> items = new ArrayList<>();
            JSONArray list = json.optJSONArray("LIST");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject row = list.getJSONObject(i);
                String file = row.optString("FM_file_path", row.optString("FM_img_path", ""));
                if (type == FormType.FORM_GROUP) {
                    items.add(row.optString("FM_group", row.optString("FM_name", "")));
                } else if (type == FormType.LIFE_SERVICE) {
                    items.add(file);
                } else {
                    Product form = new Product(row.optString("FM_idx", ""), row.optString("FM_name", ""), file, true);
                    form.setMemo(row.optString("FM_category", ""));
                    form.setExcluded("Y".equals(row.optString("FM_auto", "N")));
                    items.add(form);
                }
            }
            result.setItems(items);
        } catch (Exception e) {
            e.printStackTrace();
            result.setResult("N");
        }
        return result;
    }
}
