/*
 * Fetches a single image URL for one screen mode. The constructor picks the endpoint and an
 * optional VI_type parameter from the mode. parseResponse reads the IMG field, resolves it and
 * returns it as the message, with no items.
 */
package app.api.response;

import app.util.StringUtils;
import app.util.TextLabels;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ImageUrlResponseParser extends ApiRequest {

	public enum ImageMode {
		CARD,
		CABLE_TV_PLAN,
		FORM_PREVIEW,
		GUIDE_VALVORIA_ONLY, 
		RESERVAT,
		CASH_RECEIPT
	}

	ImageMode mode;
	
	public ImageUrlResponseParser(Context context, ImageMode mode) {
		super(context);
		this.mode = mode;
		
		String typeKey = null;
		String typeValue = "";
		String label = null;
		switch (mode) {
		// CABLE_TV_PLAN sets VI_type to FORMATION and falls into CARD to share its endpoint. Only
		// CARD overrides the value to CARD, so FORMATION is kept.
		case CABLE_TV_PLAN:
			typeKey = "VI_type";
			typeValue = "FORMATION";
			// falls through
		case CARD:
			label = TextLabels.getBackupLabel(context);
			if (mode == ImageMode.CARD) {
				typeKey = "VI_type";
				typeValue = "CARD";
			}
			break;
			
		case FORM_PREVIEW:
			label = TextLabels.getCancelLabel(context);
			break;
			
		case GUIDE_VALVORIA_ONLY:
		case RESERVAT:
		case CASH_RECEIPT:
			typeKey = "VI_type";
			typeValue = "FORMATION";
			label = TextLabels.getRefreshLabel(context);
			break;


		}
        setUrl(label);
		// FORM_PREVIEW leaves typeKey null, so no VI_type parameter is sent.
		if (typeKey != null) {
			addParam(typeKey, typeValue);
		}
	}

	@Override
	public ApiResponse2 parseResponse(String response) {
		String flag = "N";
		String message = "";
		String imageUrl = "";
		
		ApiResponse2 result = new ApiResponse2(); 

		try {
			message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
			
			JSONObject jsonObj = new JSONObject(response);
			String url = jsonObj.getString("IMG");
			// These three modes treat any readable IMG as success without reading a result field.
			// The other modes take their flag from result, so a missing result fails the whole
			// parse.
			if (mode == ImageMode.GUIDE_VALVORIA_ONLY || mode == ImageMode.RESERVAT || mode == ImageMode.CASH_RECEIPT) {
				imageUrl = StringUtils.resolveUrl(getContext(), url);
				message = imageUrl;
				flag = "Y";
			} else {
				String code = jsonObj.getString("result");
				imageUrl = StringUtils.resolveUrl(getContext(), url);
				message = imageUrl;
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
		result.setItems(null);
		return result;
	}
}
