/*
 * Handles the login-code endpoints for the stored member, sending its m_idx with every request.
 * parseResponse passes on result and message, except in VIEW mode, where a successful reply
 * returns the code itself.
 */
package app.api.response;

import app.util.PrefUtil;
import app.util.TextLabels;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LoginCodeResponseParser extends ApiRequest {
	
	public enum LoginCodeMode {
		MODIFY,
		VIEW,
		CHECK,
		REISSUE
	}

	LoginCodeMode mode;
	
	public LoginCodeResponseParser(Context context, LoginCodeMode mode) {
        super(context, TextLabels.getReissueLabel(context, mode));
		this.mode = mode;
		String idx = PrefUtil.getMemberIdx(context);
		addParam("m_idx", idx);
	}

	@Override
	public ApiResponse2 parseResponse(String response) {
		String flag = "N";
		String message = "";
		
		ApiResponse2 result = new ApiResponse2(); 

		try {
			message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
			
			JSONObject jsonObj = new JSONObject(response);
			
			if (mode.equals(LoginCodeMode.VIEW)) {
				// A missing result, or a missing m_logincode when result is Y, throws and yields
				// the parse-failure text with flag N.
				String code = jsonObj.getString("result");
				if (code.equals("Y"))
					message = jsonObj.getString("m_logincode");
				else
					message = jsonObj.getString("message");
				
				// "-" means no login code has been generated yet
				if (code.equals("Y") && message.equals("-")) {
					// flag stays N here, so the caller gets a failure that carries a preset prompt
					// instead of the dash.
					message = "이동하실 단말기에서 인증코드를 생성해주세요.";
				} else {
					flag = code;
				}
			} else {
				String code = jsonObj.getString("result");
				message = jsonObj.getString("message");
				flag = code;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			message = "메세지 파싱 실패";
		} catch (NullPointerException e) {
			message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
		}
		result.setCode(flag);
		result.setMessage(message);
		return result;
	}
}
