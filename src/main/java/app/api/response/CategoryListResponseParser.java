/*
 * Requests a list for one product type and turns the server's JSON LIST array into model objects
 * inside an ApiResponse2. The constructor fixes the endpoint from the list mode and product type.
 * parseResponse branches on those same two values: CATEGORY mode yields AddressInfo rows, and any
 * other mode yields ImageItem rows. When parsing fails, it falls back to the server's own result
 * and message fields.
 */
package app.api.response;

import app.model.AddressInfo;
import app.model.ImageItem;

import app.util.StringUtils;
import app.util.TextLabels;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CategoryListResponseParser extends ApiRequest {

	public enum ProductType {
		PHONE,
		CABLE,
		PRINT,
		LIFE_SERVICE,
		PENALTY_MOBILE,
		PENALTY_CABLE,
		E_SIM,
    }

	public enum ListMode {
		CATEGORY("LIST"),
		ALL("VIEW");
		
		String label;
		ListMode(String mode) {
			label = mode;
		}
	}
	
	ListMode mode;
	private final ProductType productType;

	public CategoryListResponseParser(Context context, ListMode mode, ProductType productType) {
		super(context);
		this.mode = mode;
		this.productType = productType;
        setUrl(TextLabels.getCouponLabel(context, mode, productType));
	}

	@Override
	public ApiResponse2 parseResponse(String response) {
		
		String flag = "N";
		String message = "";
		List<Object> items = null;
		
		try {
			// Set before parsing so that a NullPointerException, which is caught silently below,
			// still returns this text with flag N.
			message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
			
			JSONObject jsonObj = new JSONObject(response);
			String key = "LIST";
			JSONArray jsonArray = jsonObj.getJSONArray(key);
			// In ALL mode the message carries "IMG" when the last item is shown as a single image
			String image = "";
			if (mode == ListMode.CATEGORY) {
				items = new ArrayList<Object>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					AddressInfo item = new AddressInfo();
					if (productType == ProductType.PRINT) {
						// PRINT and penalty rows have no id field, so the row position becomes the
						// id; for example, the first entry gets "0".
						item.setPhone(""+i);
						item.setMemo(obj.getString("ui_category"));
					} else if (productType == ProductType.PENALTY_MOBILE || productType == ProductType.PENALTY_CABLE) {
						item.setPhone(""+i);
						item.setMemo(obj.getString("PIPD_category"));
					} else {
						String prefix;
						if (productType == ProductType.LIFE_SERVICE) {
							prefix = "DG";
						} else if (productType == ProductType.E_SIM) {
							prefix = "PDNC";
						} else {
							prefix = "PMC";
						}
						item.setPhone(obj.getString(prefix+"_idx"));
						item.setMemo(obj.getString(prefix+"_category"));
					}
					// Ranks count down from the list length: with three entries, the ranks are 3,
					// 2 and 1 in server order.
					item.setRank(jsonArray.length()-i);
					items.add(item);
				}
			} else {
				items = new ArrayList<Object>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					ImageItem item = new ImageItem();
					// PM is the default, so it covers PHONE and CABLE. E_SIM uses PDN here but
					// PDNC in category mode.
					String prefix = "PM";
					
					if (productType == ProductType.PRINT) prefix = "ui";
					else if (productType == ProductType.LIFE_SERVICE) prefix = "DG";
					else if (productType == ProductType.PENALTY_CABLE || productType == ProductType.PENALTY_MOBILE) prefix = "PIPD";
					else if (productType == ProductType.E_SIM) prefix = "PDN";
					
					if (productType == ProductType.LIFE_SERVICE) {
						item.setTitle(obj.getString(prefix+"_category"));
					} else {
						if (!obj.isNull(prefix+"_printYN")) item.setPrintYn(obj.getString(prefix+"_printYN"));
						item.setTitle(obj.getString(prefix+"_title"));
						if (!obj.isNull(prefix+"_content")) item.setContent(obj.getString(prefix+"_content"));
					}
					if (!obj.isNull(prefix+"_regi_date")) item.setRegDate(obj.getString(prefix+"_regi_date"));
					
					String url = obj.getString(prefix+"_img_path");
					// An empty path leaves the image URL unset. A path without "http" in it gets
					// the base prefix before it is resolved.
					if (url.length() > 0) {
						if (!StringUtils.isEmpty(url) && !url.contains("http") && !url.contains("https"))
							url = TextLabels.getBasePrefix(getContext()) + url;
						item.setImageUrl((StringUtils.resolveUrl(getContext(), url)));
					}
					items.add(item);
					// Each entry overwrites image, so the last entry decides. For LIFE_SERVICE,
					// any non-empty list ends as IMG.
					image = "IMG";
					if (productType != ProductType.LIFE_SERVICE && !obj.getString(prefix+"_isOneImg").equals("Y")) image = "";
				}
			}

			flag = "Y";
			message = image;
		} catch (JSONException e) {
			e.printStackTrace();
			// If result or message is missing, the flag is reset to N and the parse-failure text
			// remains. items keeps any rows added before the failure.
			try {
				message = "메세지 파싱 실패";
				JSONObject jsonObj = new JSONObject(response);
				flag = jsonObj.getString("result");
				message = jsonObj.getString("message");
			} catch (Exception e2) {
				flag = "N";
			}
		} catch (NullPointerException e) {
		}
		ApiResponse2 result = new ApiResponse2(); 
		result.setCode(flag);
		result.setMessage(message);
		result.setItems(items);
		return result;
	}
}
