/*
 * Builds login, session-check and logout requests and maps the server reply to a code, a message
 * and optional items. The constructor sends the device UUID in every mode. LOGIN and CHECK also
 * send the app version, model and SDK level, and LOGOUT sends the stored member index.
 * parseResponse may rewrite the server's result code before returning it.
 */
package app.api.response;

import app.util.PrefUtil;
import app.util.StringUtils;
import app.util.TextLabels;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LoginResponseParser extends ApiRequest {
	public enum LoginMode {
		LOGIN,
		CHECK,
		LOGOUT
	}

	LoginMode mode;
	
	
	public LoginResponseParser(Context context, LoginMode mode) {
		super(context, TextLabels.getLoginActionLabel(context, mode));
		this.mode = mode;
		addParam("m_uuid", StringUtils.getDeviceUuid(context));
		if (mode == LoginMode.LOGIN || mode == LoginMode.CHECK) {
			addParam("m_version", StringUtils.getAppVersion(context));
			addParam("m_model", Build.MODEL);
			addParam("m_os", "" + Build.VERSION.SDK_INT);
		} else if (mode == LoginMode.LOGOUT) {
			String idx = PrefUtil.getMemberIndex(context);
			addParam("m_idx", idx);
		}
	}

	@Override
	public ApiResponse2 parseResponse(String response) {
		String flag = "N";
		String message = "";
		List<Object> items = null;
		
		ApiResponse2 result = new ApiResponse2(); 

		try {
			message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
			
			JSONObject jsonObj = new JSONObject(response);
			
			items = new ArrayList<Object>();
			String value = "";
			
			String code = jsonObj.getString("result");
			if (mode == LoginMode.LOGIN || mode == LoginMode.CHECK) {
			
				// Example: result LOGIN_CODE_POPUP with m_idx 12 and lastModel X gives flag CHECK,
				// message 12 and items [X]. A missing m_idx turns the code into N.
				if (code.equals("Y") || code.equals("LOGIN_CODE_POPUP")) {
					// On success the member index is returned as the message
					try {
						value = jsonObj.getString("m_idx");
					} catch(Exception e) { 
						e.printStackTrace();
						code = "N";
					}

					String key = "temp_is";
					if (code.equals("Y")) {
						// A Y reply must carry temp_is, or the JSONException turns the whole reply
						// into a parse failure. The value T replaces the code with T.
						if (jsonObj.getString(key).equals("T")) code = "T";
					} else if (code.equals("LOGIN_CODE_POPUP")) {
						code = "CHECK";
						try {
							items.add(jsonObj.getString("lastModel"));
						} catch (Exception e) { }
					}
				}
			}
			
			// LOGOUT, failure codes and an empty m_idx fall back to the server message, with
			// literal backslash-n sequences turned into line breaks.
			if (StringUtils.isEmpty(value))
				value = jsonObj.getString("message").replace("\\n", "\n");
			message = value;
			flag = code;
		} catch (JSONException e) {
			e.printStackTrace();
			message = "메세지 파싱 실패";
		} catch (NullPointerException e) {
			message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
		}
		
		result.setCode(flag);
		result.setMessage(message);
		result.setItems(items);
		return result;
	}
}
