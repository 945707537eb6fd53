package app.api.response;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.model.InsuranceCategory;
import app.product.OsType;
import app.product.Product;
import app.util.TextLabels;

/**
 * Legacy insurance and add-on service request.
 */
public abstract class BohumKind extends ApiRequest {

    /** BOHUM_* ask for insurance, BUGA_* for add-on services, EXTRA_VIEW for the excluded coverage. */
    public enum BohumAction {
        BOHUM_CATEGORY,
        BOHUM_VIEW,
        BOHUM_LIST,
        EXTRA_VIEW,
        BUGA_CATEGORY,
        BUGA_VIEW,
        BUGA_LIST
    }

    /**
     * When a consultation bill row is charged: NONE with the month's bill, PRE_MONTH once at
     * joining, PRE_DAY paid ahead from the joining day, DEFERRED from the next month.
     */
    public enum ChargeType {
        NONE,
        PRE_MONTH,
        PRE_DAY,
        DEFERRED
    }

    private final BohumAction action;

    public BohumKind(Context context, BohumAction action) {
        super(context);
        this.action = action;
        setUrl(action.name().startsWith("BUGA") ? TextLabels.getBugaLabel(context, action) : TextLabels.getBohumLabel(context, action));
    }

    /**
     * A category reply lists the categories by name (the first is the default, read back through
     * getDefaultValue); the other replies list insurance products.
     */
    @Override
    public ApiResult parseResponse(String response) {
        ApiResult result = new ApiResult();
        try {
            JSONObject root = new JSONObject(response);
            result.setResultCode(root.optString("result", "N"));
            result.setMessage(root.optString("message", ""));
            JSONArray list = root.optJSONArray("LIST");
            ArrayList<Object> items = new ArrayList<>();
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject row = list.getJSONObject(i);
                items.add(action == BohumAction.BOHUM_CATEGORY || action == BohumAction.BUGA_CATEGORY
                        ? new InsuranceCategory("", row.optString("SIC_name"), null)
                        : action.name().startsWith("BUGA") ? toAddon(row)
                        : toProduct(action == BohumAction.EXTRA_VIEW ? new model.ContractPlan() : new Product(), row));
            }
            if ((action == BohumAction.BOHUM_CATEGORY || action == BohumAction.BUGA_CATEGORY) && !items.isEmpty()) {
                result.setMessage(((InsuranceCategory) items.get(0)).getName());
            }
            result.setItems(items);
        } catch (JSONException | NullPointerException e) {
            result.setResultCode("N");
            result.setMessage("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.");
            result.setItems(null);
        }
        return result;
    }

    /** An add-on service row: its index, name, category and monthly price. */
    private static Product toAddon(JSONObject row) {
        Product product = new Product();
        product.setCode(row.optString("AD_idx"));
        product.setName(row.optString("AD_name"));
        product.setCategory(row.optString("AD_category"));
        product.setMonthlyFee(row.optInt("AD_price"));
        // The consultation reads an add-on's fee as getFee (its row) and getPrice (its bill).
        product.setBasePrice(row.optInt("AD_price"));
        product.setPrice(row.optInt("AD_price"));
        return product;
    }

    /** An insurance row: its price is the monthly fee; SI_more and SI_less bound the phone's factory price. */
    private static Product toProduct(Product product, JSONObject row) {
        product.setCode(row.optString("SI_idx"));
        product.setName(row.optString("SI_title"));
        product.setMonthlyFee(row.optInt("SI_price"));
        product.setDescription(row.optString("SI_content"));
        product.setSummary(row.optString("SI_simple_content"));
        product.setCategory(row.optString("SIC_name"));
        String type = row.optString("SI_type");
        product.setInsuranceType(type.isEmpty() ? null : OsType.valueOf(type));
        product.setFactoryPriceRange(row.optInt("SI_more") == 1 ? row.optInt("SI_more_val") : 0,
                row.optInt("SI_less") == 1 ? row.optInt("SI_less_val") : Integer.MAX_VALUE);
        String phones = row.optString("SI_pIdx").trim();
        if (!phones.isEmpty()) {
            String[] parts = phones.split(",");
            int[] ids = new int[parts.length];
            for (int i = 0; i < parts.length; i++) ids[i] = Integer.parseInt(parts[i].trim());
            product.setIds(ids);
        }
        return product;
    }

    /** Hands the parsed reply to onResult, the callback the detail screen overrides. */
    @Override
    public void onResponse(int statusCode, ApiResponse2 response) {
        onResult(statusCode, (ApiResult) response);
    }

    public void onResult(int statusCode, ApiResult result) {
    }
}
