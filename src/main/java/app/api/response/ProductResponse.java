/*
 * Requests product data and turns each product JSON object into a Product model; the request type
 * chosen at construction selects both the endpoint and the parsing branch. LIST reads an array of
 * products plus a BASE_SELECT message, DETAIL_DATA reads a single object, and the remaining type
 * keeps only the server's result and message. parseProduct maps the RD_ fields and the nested
 * explain, notice, month-price and guide-book arrays onto the Product. The guide-book entries are
 * tagged with the carrier key built from the constructor's carriers. Parse errors fall back to the
 * server's result and message, then to a fixed message.
 */
package app.api.response;

import android.content.Context;

import app.model.Discount;
import app.model.PriceType;
import app.product.Addon;
import app.product.Product;
import app.product.RentalType;
import app.telecom.Carrier;
import app.util.StringUtils;
import app.util.TextLabels;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ProductResponse extends ApiRequest {
    /**
     * Chooses the parseResponse branch; CHECK_VALVORIA falls into the result/message branch.
     */
    ProductRequestType mode;

    /**
     * The constructor always overwrites this default.
     */
    private String categoryKey = Carrier.SKT.getCode();

    public ProductResponse(Context ctx, ProductRequestType mode, Carrier carrier1, Carrier carrier2) {
        super(ctx, TextLabels.getValvoriaLabel(ctx, mode));

        this.mode = mode;

        // Example: carriers A and B give "<A code>_<B code>", carrier1 alone gives its code, and a
        // null carrier1 gives an empty key even when carrier2 is set.
        categoryKey = carrier1 != null ?
                carrier2 != null ? carrier1.getCode() + "_" + carrier2.getCode() : carrier1.getCode()
                : "";
    }

    @Override
    public ApiResponse2 parseResponse(String result) {
        // VALUES
        String code = "N";
        String message = "";
        ArrayList<Object> items = null;

        ApiResponse2 response = new ApiResponse2();

        try {
            JSONObject obj = new JSONObject(result);

            // Created before branching, so the result/message branch returns an empty list rather
            // than null. A failure in new JSONObject leaves items null.
            items = new ArrayList<Object>();

            if (mode == ProductRequestType.LIST) { // 리스트 응답
                JSONArray list = obj.getJSONArray("LIST");

                // For each product
                for (int i = 0; i < list.length(); i++)
                    items.add(parseProduct(list.getJSONObject(i)));

                // Read after the loop, so a missing BASE_SELECT fails a LIST reply even after all
                // products parsed. items then keeps those products, while code depends on the
                // fallback.
                message = obj.getString("BASE_SELECT");

                // If success, set code 'Y'
                code = "Y";

            } else if (mode == ProductRequestType.DETAIL_DATA) {
                JSONObject value = obj.getJSONObject("LIST");

                items.add(parseProduct(value));

                // If success, set code 'Y'
                code = "Y";

            } else {
                code = obj.getString("result");
                message = obj.getString("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();

            try {
                // For an error reply without LIST, this recovers the server's code and message.
                // code changes only if both keys are present; otherwise the fixed parse-failure
                // text is used and code stays "N".
                JSONObject obj = new JSONObject(result);
                String resultCode = obj.getString("result");
                message = obj.getString("message");
                code = resultCode;
            } catch (JSONException ex2) {
                ex2.printStackTrace();

                message = "메세지 파싱 실패";
            }

        } catch (NullPointerException e) {
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }

        response.setResultCode(code);
        response.setMessage(message);
        response.setItems(items);

        return response;
    }

    /**
     * Any unparsable or null input gives 0, for example "36" gives 36 while "12,000" or "" gives
     * 0. Callers cannot tell a real 0 from a bad value.
     */
    protected int parseIntOrZero(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    // Convert JSONObject into Product
    protected Product parseProduct(JSONObject obj) throws JSONException {
        // Most keys are read with getString and are required: a missing one throws JSONException,
        // which aborts this product and, through parseResponse, the whole reply. Only
        // RD_simpleTitle, explainList, noticeList and monthPriceList are null-checked, and only
        // RD_category, RD_kind_discount, the explain/notice conditions and the month-price block
        // have their own fallbacks.
        Product prod = new Product();

        prod.setCode(obj.getString("RD_idx"));
        prod.setName(obj.getString("RD_title"));

        if (!obj.isNull("RD_simpleTitle"))
            prod.setBrand(obj.getString("RD_simpleTitle"));

        // Only a missing key is caught here, leaving TYPE_NULL; an exception of another type from
        // fromLabel is not caught.
        RentalType rental_type = RentalType.TYPE_NULL;
        try {
            String find = obj.getString("RD_category");
            rental_type = RentalType.fromLabel(find);
        } catch (JSONException e) {
        }

        prod.setRentalType(rental_type);

        prod.setMonthlyFee(parseIntOrZero(obj.getString("RD_discount")));

        // valueOf needs an exact constant name, so any mismatch or missing key leaves PRICE.
        Product.DiscountUnit DiscountUnit = Product.DiscountUnit.PRICE;
        try {
            String __find = obj.getString("RD_kind_discount");
            DiscountUnit = Product.DiscountUnit.valueOf(__find);
        } catch (Exception e) {

        }

        prod.setDiscountUnit(DiscountUnit);

        prod.setExtraCount(parseIntOrZero(obj.getString("RD_keepMonth")));

        String ins_idx = obj.getString("ins_idx");
        // "0" means no description and is stored as null.
        prod.setDescription(ins_idx.equals("0") ? null : ins_idx);

        prod.setNotice(obj.getString("fd_option_num"));

        prod.setSelected(obj.getString("RD_isOpenSubsidy").equals("Y"));

        prod.setEnabled(obj.getString("RD_isPriceChoice").equals("Y"));

        prod.setImageUrl(StringUtils.resolveUrl(getContext(), obj.getString("RD_subImg_path")));

        // monthList (필수) (array string)
        JSONArray data0 = obj.getJSONArray("monthList");
        // Keeps the month options in JSON order; non-numeric entries become 0.
        int[] ids = new int[data0.length()];
        for (int i = 0; i < ids.length; i++)
            ids[i] = parseIntOrZero(data0.getString(i));
        prod.setIds(ids);

        // RD_baseSelectMonth (0이면 monthList의 첫 값)
        int sort = parseIntOrZero(obj.getString("RD_baseSelectMonth"));
        // Example: RD_baseSelectMonth "0" with monthList ["24","36"] gives a sort value of 24.
        if (sort == 0) sort = ids[0];
        prod.setSortOrder(sort);

        // Inventory
        prod.setInventory(parseIntOrZero(obj.getString("RD_compensation")));

        // Sort order
        prod.setSortOrder(sort);

        // 설명서
        prod.setMemo(StringUtils.resolveUrl(getContext(), obj.getString("RD_formImg_path")));

        // explainList (array jsonobject)
        if (!obj.isNull("explainList")) {
            JSONArray data = obj.getJSONArray("explainList");
            Addon[] addons = new Addon[data.length()];

            for (int i = 0; i < data.length(); i++) {
                Addon addon = new Addon();
                // Entries may be objects or plain strings. If reading RE_explain fails, the entry
                // is read as a string label with ALWAYS scope. An object with a missing or unknown
                // RE_condition keeps its label and gets ALWAYS scope.
                try {
                    // 조건 설명
                    addon.setLabel(data.getJSONObject(i).getString("RE_explain"));

                    // 조건
                    try {
                        String scopeStr = data.getJSONObject(i).getString("RE_condition");
                        addon.setScope(Addon.Scope.valueOf(scopeStr));
                    } catch (Exception e) {
                        addon.setScope(Addon.Scope.ALWAYS);
                    }
                } catch (Exception e) {
                    addon.setLabel(data.getString(i));
                    addon.setScope(Addon.Scope.ALWAYS);
                }

                addons[i] = addon;
            }

            prod.setAddons(addons);
        }

        // joinMonth
        prod.setExtra(obj.getString("RD_joinMonth"));

        prod.setMinAge(parseIntOrZero(obj.getString("RD_pssb_minPrice")));
        prod.setMaxAge(parseIntOrZero(obj.getString("RD_pssb_maxPrice")));

        // Base price
        prod.setBasePrice(parseIntOrZero(obj.getString("RD_basic_price")));

        // summary
        prod.setSummary(obj.getString("RD_rate_discount"));

        // PERIOD_TEXT
        prod.setPeriod(obj.getString("RD_period_text"));

        // Guide text
        prod.setGuide(obj.getString("RD_period_after_text"));

        // contract
        prod.setContractTerm(obj.getString("RD_simple_product_content"));

        prod.setPlanName(obj.getString("RD_program_benefits"));
        prod.setPlanCode(obj.getString("RD_benefits_summary"));

        // Available
        prod.setAvailable( ! obj.getString("RD_type").equals("N"));

        // noticeList (array jsonobject)
        if (!obj.isNull("noticeList")) {
            JSONArray data = obj.getJSONArray("noticeList");
            Addon[] addons = new Addon[data.length()];

            for (int i = 0; i < data.length(); i++) {
                Addon addon = new Addon();
                // Unlike explainList, a notice entry must be an object with RN_notice; otherwise
                // the JSONException ends parseProduct.
                addon.setLabel(data.getJSONObject(i).getString("RN_notice"));

                // 조건
                try {
                    addon.setScope(Addon.Scope.valueOf(data.getJSONObject(i).getString("RN_condition")));
                } catch (Exception e) {
                    addon.setScope(Addon.Scope.ALWAYS);
                }

                addons[i] = addon;
            }

            prod.setExtraAddons(addons);
        }

        // monthPriceList, 마지막 칸은 기본 이용료
        try {
            // The whole month-price block has its own catch, so a failure here only leaves the
            // product without discounts instead of failing the parse.
            if (!obj.isNull("monthPriceList")) {
                JSONArray price_array = obj.getJSONArray("monthPriceList");

                // One extra slot holds a final entry whose condition is the base usage fee and
                // whose price fields are unset. Example: two server entries fill indexes 0 and 1,
                // and index 2 is the base-fee entry.
                final Discount[] infos = new Discount[price_array.length() + 1];

                for (int price_index = 0; price_index <= price_array.length(); price_index++) {
                    // The loop runs one step past the array's end. setDiscounts runs only on that
                    // last pass, so an error on any earlier entry means no discounts are set.
                    if (price_index == price_array.length()) {
                        Discount monthPriceInfo = new Discount();
                        monthPriceInfo.setCondition("기본 이용료");
                        infos[price_array.length()] = monthPriceInfo;

                        // Set Discounts
                        prod.setDiscounts(infos);

                    } else {
                        Discount monthPriceInfo = new Discount();

                        JSONObject price_object = price_array.getJSONObject(price_index);

                        // 세팅
                        monthPriceInfo.setCondition(price_object.getString("RMP_condition"));
                        monthPriceInfo.setMonthPrice(parseIntOrZero(price_object.getString("RMP_monthPrice")));
                        monthPriceInfo.setPriceType(PriceType.fromCode(price_object.getString("RMP_kind_monthPrice")));
                        monthPriceInfo.setConditionPrice(parseIntOrZero(price_object.getString("RMP_conditionPrice")));

                        infos[price_index] = monthPriceInfo;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 안내서 목록 (guideBookList)
        JSONArray data = obj.getJSONArray("guideBookList");
        // These are app.model.Product objects, not the app.product.Product being built.
        app.model.Product[] products_ = new app.model.Product[data.length()];

        for (int i = 0; i < products_.length; i++) {
            JSONObject object = data.getJSONObject(i);

            // 파라미터 넣어서 새로운 model 생성
            app.model.Product product = new app.model.Product(
                    object.getString("PSJG_idx"),
                    object.getString("PSJG_item"),
                    object.getString("PSJG_guide_img_path"), true);

            product.setStatus(1);
            // Ties each guide to the carrier key built in the constructor.
            product.setMemo(categoryKey);

            // 그 배열에 새로 만든 item들을 넣어줌
            products_[i] = product;
        }

        // 안내서를 product의 conditions 부분에 넣어줌
        prod.setConditions(products_);

        return prod;
    }

    /* ENUMERATORS */
    public enum ProductRequestType {
        /**
         * Chooses both the endpoint label and the parseResponse branch.
         */
        LIST, DETAIL_DATA, CHECK_VALVORIA
    }
}
