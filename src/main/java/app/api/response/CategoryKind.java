package app.api.response;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.model.AddressInfo;
import app.model.Product2;
import app.model.ProductPlan;
import app.model.ProductType;
import app.model.SubscriptionItem;
import app.util.TextLabels;

/**
 * Wired-product request: the category tabs of one product type, or the products of a type (all of
 * a category, or the one named by cd_idx).
 */
public abstract class CategoryKind extends ApiRequest {

    public enum CategoryAction {
        CATEGORY,
        ENABLE_CATEGORY,
        DUAL,
        POPULAR,
        VIEW
    }

    final CategoryAction action;
    final ProductType type;

    public CategoryKind(Context context, CategoryAction action, ProductType type) {
        super(context, TextLabels.getCategoryLabel(context, action));
        this.action = action;
        this.type = type;
        if (type != null) {
            addParam("cd_type", type.name());
        }
    }

    /**
     * CATEGORY gives one AddressInfo per distinct category of the listed products (code in phone,
     * name in memo, notice in title); the other actions give the products, as SubscriptionItem for
     * IoT packages, ProductPlan for IoT terminals and Product2 otherwise.
     */
    @Override
    public ApiResponse2 parseResponse(String response) {
        ApiResponse2 result = new ApiResponse2();
        String code = "N";
        String message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        ArrayList list = new ArrayList();
        try {
            JSONObject root = new JSONObject(response);
            code = root.getString("result");
            message = root.optString("message", "");
            JSONArray rows = root.optJSONArray("LIST");
            LinkedHashMap<String, AddressInfo> categories = new LinkedHashMap<>();
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                if (action == CategoryAction.CATEGORY) {
                    String category = row.optString("cd_category", "");
                    if (!categories.containsKey(category)) {
                        AddressInfo info = new AddressInfo(category, category);
                        info.setTitle(row.optString("cd_category_notice", ""));
                        categories.put(category, info);
                    }
                } else {
                    list.add(toItem(row));
                }
            }
            list.addAll(categories.values());
        } catch (JSONException e) {
            e.printStackTrace();
            message = "메세지 파싱 실패";
        }
        result.setCode(code);
        result.setMessage(message);
        result.setItems(list);
        return result;
    }

    /**
     * One row of a product reply. Requests for package members override this to read the row as a
     * member plan instead of a product.
     */
    protected Object toItem(JSONObject row) {
        return toProduct(row);
    }

    private Product2 toProduct(JSONObject row) {
        ProductType rowType = type;
        try {
            rowType = ProductType.valueOf(row.getString("cd_type"));
        } catch (Exception e) {
            // rows without a known type keep the requested one
        }
        Product2 product = ProductType.isIotPackage(rowType) ? new SubscriptionItem()
                : ProductType.isIotTerminal(rowType) ? new ProductPlan() : new Product2();
        product.setProductType(rowType);
        product.setCode(row.optString("cd_idx", ""));
        product.setName(row.optString("cd_name", ""));
        product.setDescription(row.optString("cd_description", ""));
        int price = row.optInt("cd_price", 0);
        product.setPrice(price);
        // The prices in a bundle (cd_price1 beside internet, 2 beside TV, 3 beside a phone, 4
        // beside a phone and TV, 5 beside mobile lines, 6 as a further line); a missing one is
        // the regular price.
        product.setPriceOption1(row.optInt("cd_price1", price));
        product.setPriceOption2(row.optInt("cd_price2", price));
        product.setPriceOption3(row.optInt("cd_price3", price));
        product.setPriceOption4(row.optInt("cd_price4", price));
        product.setPriceOption5(row.optInt("cd_price5", price));
        product.setPriceOption6(row.optInt("cd_price6", price));
        product.setGroupCode(row.optString("cd_group", "0"));
        // "N" when the product may go without its sub product (set-top, WiFi, device).
        product.setPurchasable("Y".equals(row.optString("cd_isPurchase", "Y")));
        return product;
    }
}
