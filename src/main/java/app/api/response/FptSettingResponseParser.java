/*
 * Saves, fetches or modifies the user's font and guide display settings, with the endpoint chosen
 * by mode in the constructor. For SAVE and MODIFY, parseResponse only passes on the server's
 * result code and message. For VIEW, it builds a single FontSettings from the FPT_ fields.
 */
package app.api.response;

import app.model.FontSettings;

import app.util.TextLabels;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FptSettingResponseParser extends ApiRequest {
    public enum Mode {
        SAVE,
        VIEW,
        MODIFY;
    }

	Mode mode;
	
	public FptSettingResponseParser(Context context, Mode mode) {
		super(context, TextLabels.getSettingActionLabel(context, mode));
		this.mode = mode;
	}

	@Override
	public ApiResponse2 parseResponse(String response) {
        String flag = "N";
        String message = "";
        List<Object> items = null;

		try {
	        // Created before parsing, so SAVE and MODIFY return an empty list rather than null.
	        items = new ArrayList<Object>();
	        
			JSONObject jsonObj = new JSONObject(response);
			if (mode != FptSettingResponseParser.Mode.VIEW) {
				String code = jsonObj.getString("result");
				message = jsonObj.getString("message");
				flag = code;
				} else {
				FontSettings item;
					item = new FontSettings();
                    item.setName(jsonObj.getString("FPT_idx"));
					// Each enum field is parsed in its own try block, so a missing key or an
					// unknown name skips only that setter and the other settings still apply.
					try {
						item.setTextSize(FontSettings.TextSize.valueOf(jsonObj.getString("FPT_font_size")));
					} catch (Exception e) {
					}
					try {
						item.setFontFamily(FontSettings.FontFamily.valueOf(jsonObj.getString("FPT_font_type")));
					} catch (Exception e) {
					}
					try {
						item.setDrawMode(FontSettings.DrawMode.valueOf(jsonObj.getString("FPT_guide_type")));
					} catch (Exception e) {
					}
					try {
						item.setViewMode(FontSettings.ViewMode.valueOf(jsonObj.getString("FPT_guide_scope")));
					} catch (Exception e) {
					}
					items.add(item);
					flag = "Y";
					message = "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A missing FPT_idx in VIEW mode, or a missing result or message in the other modes,
			// lands here. flag is assigned only after message is read, so it stays N if either
			// field is absent.
			try {
				JSONObject jsonObj = new JSONObject(response);
				String code = jsonObj.getString("result");
				message = jsonObj.getString("message");
				flag = code;
			} catch (JSONException ex) {
				ex.printStackTrace();
				message = "메세지 파싱 실패";
			}
		} catch (NullPointerException e) {
			message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
		}
		ApiResponse2 result = new ApiResponse2(); 
		result.setCode(flag);
		result.setMessage(message);
		result.setItems(items);
		return result;
	}
}
