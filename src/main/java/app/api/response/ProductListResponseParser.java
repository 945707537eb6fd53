/*
 * Requests combined-product plans for a carrier and parses them into PlanSummary items, keeping
 * only plans offered on the requested mobile or cable side. The constructor sends the carrier
 * index under a mobile or cable parameter name. Depending on mode, parseResponse reads either a
 * LIST array or a single root object. It passes each one through parseProduct, which returns null
 * for plans to drop.
 */
package app.api.response;

import app.coupon.PlanSummary;

import app.model.PriceType;

import app.telecom.Carrier;

import app.util.TextLabels;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ProductListResponseParser extends ApiRequest {
	public static enum ResponseMode {
		LIST,
		VIEW;
	}
	
	ResponseMode mode;
	
	Carrier key;
	Carrier subKey;
	boolean mobile;
	
	public ProductListResponseParser(Context context, Carrier key, boolean isMobile, ResponseMode mode) {
		this(context, key, null, isMobile, mode);
	}
	
	public ProductListResponseParser(Context context, Carrier key, Carrier subKey, boolean isMobile, ResponseMode mode) {
		super(context, TextLabels.getListViewLabel(context, mode));
        this.key = key;
        this.subKey = subKey;
        this.mode = mode;
		this.mobile = isMobile;
        if (mobile) {
			addParam("tk_idx_mobile", Carrier.getTelecomIdx(key, subKey));
        } else {
			addParam("tk_idx_cable", Carrier.getTelecomIdx(key, subKey));
        }
	}
	
    /**
     * Returns true only when the field exists and equals "Y". A missing field gives false instead
     * of throwing.
     */
    private boolean readFlag(JSONObject json, String name) {
		boolean flag = false;
		try {
			flag = json.getString(name).equals("Y");
		} catch (Exception e) { }
		return flag;
	}
	
	protected PlanSummary parseProduct(JSONObject jsonObj) throws JSONException {

		PlanSummary item;
		
		boolean isMobileFlag = readFlag(jsonObj, "GP_isMobile");
		boolean isCableFlag = readFlag(jsonObj, "GP_isCable");

		// Example: a mobile request drops a plan with GP_isMobile N, even if its GP_isCable is Y.
		if ((mobile && !isMobileFlag) || (!mobile && !isCableFlag)) {
			return null;
		}
		
		item = new PlanSummary();
		
		item.setTitle(jsonObj.getString("GP_idx"));
		item.setName(jsonObj.getString("GP_productName"));
		item.setSubtitle(jsonObj.getString("GP_listName"));
		
		item.setSummary(jsonObj.getString("GP_explain"));
		if (!jsonObj.isNull("GP_content"))
			item.setFootnote(jsonObj.getString("GP_content"));
		item.setCategory(jsonObj.getString("GP_gyeolhabIcon"));
		
		item.setConfig(PriceType.fromCode(jsonObj.getString("GP_discountType")));
		// GP_discountValue must be numeric, or the JSONException aborts the whole response.
		item.setRank(jsonObj.getInt("GP_discountValue"));
		
		item.setFeatured(isMobileFlag);
		item.setHighlighted(isCableFlag);
		
		item.setAvailable(readFlag(jsonObj, "GP_isImpossibleNewGyeolhab"));
		return item;
	}

	@Override
	public ApiResponse2 parseResponse(String response) {
        String flag = "N";
        String message = "";
		PlanSummary item;
        // Created up front, so it is never null and keeps any plans parsed before a failure.
        List<Object> items = new ArrayList<Object>();

		try {
			JSONObject jsonObj = new JSONObject(response);
			
			if (mode != ProductListResponseParser.ResponseMode.VIEW) {
				JSONArray jsonArray = jsonObj.getJSONArray("LIST");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					item = parseProduct(obj);
					if (item != null)
						items.add(item);
				}
			} else {
				item = parseProduct(jsonObj);
				if (item != null)
					items.add(item);
			}
			// A reply whose plans are all filtered out, or an empty list, yields N with an empty
			// message rather than an error.
			flag = items.size() > 0 ? "Y" : "N";
			message = "";
		} catch (JSONException e) {
			e.printStackTrace();
			// Falls back to the server's own result and message. If either is missing, the flag
			// stays N.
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
			e.printStackTrace();
			message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
		}
		ApiResponse2 result = new ApiResponse2(); 
		result.setCode(flag);
		result.setMessage(message);
		result.setItems(items);
		return result;
	}
}
