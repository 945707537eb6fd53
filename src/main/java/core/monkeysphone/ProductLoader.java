package core.monkeysphone;

import android.content.Context;

import java.util.List;

import app.api.response.ApiResponse2;
import app.api.response.CategoryKind;
import app.model.AddressInfo;
import app.model.ProductType;
import app.telecom.Carrier;

/**
 * Loads the category tabs and the products of one wired product type for a carrier.
 */
public class ProductLoader {

    /**
     * Reports the categories with the first one's code as the suggested tab, or the server message
     * when there are none.
     */
    public void loadCategories(Context context, ProductType type, Carrier telecom, boolean soho, ResultCallback callback) {
        CategoryKind request = new CategoryKind(context, CategoryKind.CategoryAction.CATEGORY, type) {
            @Override
            public void onResponse(int statusCode, ApiResponse2 response) {
                List list = response.getList();
                if ("Y".equals(response.getResult()) && list != null && !list.isEmpty()) {
                    callback.onResult(list, ((AddressInfo) list.get(0)).getPhone());
                } else {
                    callback.onError(response.getMessage());
                }
            }
        };
        addCommon(request, telecom, soho);
        request.execute(false, false);
    }

    /**
     * An empty category code lists every product of the type.
     */
    public void loadProducts(Context context, ProductType type, Carrier telecom, String categoryCode, boolean soho, ListCallback callback) {
        CategoryKind request = new CategoryKind(context, CategoryKind.CategoryAction.POPULAR, type) {
            @Override
            public void onResponse(int statusCode, ApiResponse2 response) {
                List list = response.getList();
                if ("Y".equals(response.getResult()) && list != null && !list.isEmpty()) {
                    callback.onListLoaded(list);
                } else {
                    callback.onMessage(response.getMessage());
                }
            }
        };
        addCommon(request, telecom, soho);
        request.addParam("cd_category", categoryCode == null ? "" : categoryCode);
        request.execute(false, false);
    }

    private static void addCommon(CategoryKind request, Carrier telecom, boolean soho) {
        request.addParam("tk_idx", Carrier.getTelecomIdx(telecom, null));
        request.addParam("cd_isSOHO", soho ? "Y" : "N");
    }
}
