/*
 * Parses promotion replies into OptionItem lists, choosing the layout by the PromotionMode fixed
 * at construction, which also picks the superclass label. MOB_PROMOTION_LIST maps each LIST object
 * through parsePromotion, which splits its delimited fields into string lists and maps enum fields
 * with fallbacks. Any other mode reads one PC_-keyed object into a single item. Every failure,
 * JSON or otherwise, is caught in one place and reported as a connection failure.
 */
package app.api.response;

import app.promotion.DiscountCondition;
import app.option.OptionItem;
import app.promotion.PromoSelect;
import app.promotion.PromotionType;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.TextLabels;

// 프로모션 데이터 가져오기 - 프로모션 정보를 가져옴
public abstract class PromotionParser extends ApiRequest {
    private final PromotionMode mode;

    public PromotionParser(final Context context, final PromotionMode mode) {
        super(context, TextLabels.getPromotionLabel(context, mode));
        this.mode = mode;
    }

    @Override
    public ApiResponse2 parseResponse(final String plain) {
        final ApiResponse2 response = new ApiResponse2();
        String result = "N";
        String message;
        // Created before parsing, so the response list is never null; it may hold items added
        // before a failure.
        final ArrayList<OptionItem> list = new ArrayList<>();
        String parsedResult = "";
        Throwable error = null;

        try {
            final JSONObject jObj = new JSONObject(plain);

            if (mode == PromotionMode.MOB_PROMOTION_LIST) {
                final JSONArray jArray = jObj.getJSONArray("LIST");
                final int length = jArray.length();

                for (int i = 0; i < length; i++) {
                    final OptionItem item = parsePromotion(jArray.getJSONObject(i));
                    // Null results from parsePromotion are skipped rather than stored.
                    if (item != null) {
                        list.add(item);
                    }
                }
            }
            else {
                // The single-object layout fills only idx, title and one price from the PC_ keys.
                final OptionItem item = new OptionItem();
                item.setIdx(jObj.getString("PC_idx"));
                item.setTitle(jObj.getString("PC_title"));
                item.getPrices().add(jObj.getString("PC_price"));
                list.add(item);
            }

            // An empty LIST parses without error yet still yields "N", because success requires at
            // least one item.
            parsedResult = list.size() > 0 ? "Y" : "N";
        }
        catch (final Throwable e) {
            error = e;
        }

        if (error != null) {
            error.printStackTrace();
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }
        else {
            result = parsedResult;
            message = "";
        }

        response.setSuccess(result);
        response.setMessage(message);
        response.setList(list);
        return response;
    }

    /**
     * A missing required key throws JSONException, which reaches the caller's catch and ends
     * parsing of the whole list, not just this entry.
     */
    protected OptionItem parsePromotion(final JSONObject jObj) throws JSONException {
        final String idx = jObj.getString("PP_idx");
        final String title = jObj.getString("PP_title");
        final String content = jObj.getString("PP_promo_content");
        final String notice = jObj.getString("PP_promo_notice");
        final String comment = jObj.getString("PP_promo_comment");
        PromoSelect promoSelect;

        try {
            final String value = jObj.getString("PP_promo_isSelect");
            promoSelect = PromoSelect.valueOf(value);
        }
        catch (final Exception ignored) {
            // A missing or unknown name falls back to NONE, as the condition and type below fall
            // back to ALWAYS and ALL.
            promoSelect = PromoSelect.NONE;
        }

        DiscountCondition dcCondition;

        try {
            final String value = jObj.getString("PP_promo_discount_condition");
            dcCondition = DiscountCondition.valueOf(value);
        }
        catch (final Exception ignored) {
            dcCondition = DiscountCondition.ALWAYS;
        }

        // Penalty is true only for exactly "Y".
        final boolean isPenalty = Intrinsics.areEqual(jObj.getString("PP_penalty"), "Y");
        final String value = jObj.getString("PP_price");
        final String[] tmpStrings = {","};
        // Kotlin split with limit 0 has no limit and keeps empty pieces, so "1000,,2000" gives
        // ["1000", "", "2000"] and an empty string gives the one-element list [""].
        final String[] priceArr = StringsKt.split(value, tmpStrings, false, 0).toArray(new String[0]);
        final ArrayList<String> prices = new ArrayList<>((Collection) CollectionsKt.listOf(Arrays.copyOf(priceArr, priceArr.length)));
        final String value1 = jObj.getString("PP_promo_condition");
        final String[] tmpStrings1 = {"_"};
        // Conditions are split on underscores, so "A_B" gives ["A", "B"].
        final String[] conditionArr = StringsKt.split(value1, tmpStrings1, false, 0).toArray(new String[0]);
        final ArrayList<String> conditions = new ArrayList<>((Collection) CollectionsKt.listOf(Arrays.copyOf(conditionArr, conditionArr.length)));
        final String value2 = jObj.getString("PP_promo_price_idx");
        final String[] tmpStrings2 = {","};
        final String[] priceIdxArr = StringsKt.split(value2, tmpStrings2, false, 0).toArray(new String[0]);
        final ArrayList<String> prices2 = new ArrayList<>((Collection) CollectionsKt.listOf(Arrays.copyOf(priceIdxArr, priceIdxArr.length)));
        final String value3 = jObj.getString("PP_promo_discount_type");
        final String[] tmpStrings3 = {","};
        final String[] discountTypeArr = StringsKt.split(value3, tmpStrings3, false, 0).toArray(new String[0]);
        final ArrayList<String> discounts = new ArrayList<>((Collection) CollectionsKt.listOf(Arrays.copyOf(discountTypeArr, discountTypeArr.length)));
        PromotionType dcType;

        try {
            final String value4 = jObj.getString("PP_promo_type");
            dcType = PromotionType.valueOf(value4);
        }
        catch (final Exception ignored) {
            dcType = PromotionType.ALL;
        }

        // The sixth and seventh constructor arguments are fixed at 0 and an empty string for every
        // parsed promotion.
        return new OptionItem(idx, title, content, notice, comment, 0, "", promoSelect, isPenalty, prices, conditions, prices2, discounts, dcType, dcCondition);
    }

    // 응답을 파싱할때 호출 될 모드
    public enum PromotionMode {MOB_PROMOTION_LIST, CAB_PROMOTION_VIEW}
}
