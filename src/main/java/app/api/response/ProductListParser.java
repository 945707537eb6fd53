/*
 * Parses a JSON response body into an ApiResponse2 whose list holds one of three model types,
 * chosen by the ListType given at construction. The constructor hands the superclass a label built
 * from that type and the subsidy flag. parseResponse reads the "LIST" array: DALMELIN_LIST maps
 * each entry to a PlanBase, DALMELIN_VIEW maps only the first entry to a PlanDetail, and
 * GROUP_LIST maps each entry to an AddressInfo. Numeric text goes through parseIntOrZero. When the
 * body cannot be read that way, the server's own "result" and "message" fields are used instead.
 */
package app.api.response;

import app.model.AddressInfo;
import app.model.AgeGroup;
import app.model.DeviceType;
import app.model.PlanBase;
import app.model.PlanDetail;
import app.util.StringUtils;
import app.util.TextLabels;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract, so it is used through a subclass of ApiRequest; it fixes only how the
 * response body is turned into result, message and list.
 */
public abstract class ProductListParser extends ApiRequest {

    /**
     * Selects which branch of parseResponse runs and so which model class fills the returned list.
     */
    public enum ListType {
        DALMELIN_LIST,
        DALMELIN_VIEW,
        GROUP_LIST;
    }

    /**
     * A null type skips every branch, leaving the list null and the result "N" with an empty
     * message.
     */
    ListType type;
    /**
     * Read by parseResponse only in the DALMELIN_VIEW branch, where true leaves the subsidy fees
     * and subtitle unset; it also feeds the label lookup.
     */
    boolean hideSubsidy;

    public ProductListParser(Context cx, ListType type, boolean hideSubsidy) {
        super(cx, TextLabels.getGroupListLabel(cx, type, hideSubsidy));
        this.type = type;
        this.hideSubsidy = hideSubsidy;
    }

    /**
     * Yields 0 for null, empty or unreadable text, e.g. "35000" gives 35000 directly, while text
     * with extra characters goes to digit extraction.
     */
    private int parseIntOrZero(String s) {
        if (StringUtils.isEmpty(s)) {
            return 0;
        }
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            // not a plain number, fall back to extracting digits
        }
        // A -1 from parseNumber counts as no number found and becomes 0; a plain "-1" never gets
        // here because Integer.parseInt already returned it.
        int extractedInt = StringUtils.parseNumber(s);
        if (extractedInt != -1) {
            return extractedInt;
        }
        return 0;
    }

    @Override
    public ApiResponse2 parseResponse(String data) {
        ApiResponse2 response = new ApiResponse2();
        String result = "N";
        String message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        // Assigned before each loop, so a JSONException partway through still hands the partly
        // filled list to the response.
        ArrayList list = null;
        try {
            JSONObject root = new JSONObject(data);
            JSONArray arr;
            JSONObject item;

            if (type != null) switch (type) {
                case DALMELIN_LIST:

                    list = new ArrayList<PlanBase>();
                    arr = root.getJSONArray("LIST");
                    for (int i=0; i<arr.length(); i++) {
                        item = arr.getJSONObject(i);
                        PlanBase planBase = new PlanBase();
                        // getString throws JSONException for a missing key, which abandons the
                        // whole parse for the fallback in the catch below.
                        planBase.setPlanIdx(item.getString("P_idx"));
                        planBase.setPgIdx(item.getString("pg_idx"));
                        planBase.setPgName(item.getString("PG_name"));
                        planBase.setPlanName(item.getString("P_plan_name"));
                        planBase.setTel(item.getString("P_tel"));
                        planBase.setSms(item.getString("P_sms"));
                        planBase.setLte(item.getString("P_lte"));
                        // Marks the plan premium when its display name contains either of the two
                        // labels.
                        planBase.setPremium(planBase.getDisplayName().contains("맞춤형")
                                || planBase.getDisplayName().contains("선택형"));
                        // Unrecognised type codes fall back to PHONE4G, and AgeGroup.valueOf needs
                        // the exact enum constant name, otherwise NONE.
                        try {
                            planBase.setType(DeviceType.fromCode(item.getString("P_type")));
                        } catch (Exception e) {
                            planBase.setType(DeviceType.PHONE4G);
                        }
                        try {
                            planBase.setAgeType(AgeGroup.valueOf(item.getString("P_logAgeType")));
                        } catch (Exception e) {
                            planBase.setAgeType(AgeGroup.NONE);
                        }
                        String priceString = item.getString("P_plan_price");
                        planBase.setPlanPrice(parseIntOrZero(priceString));
                        // Unlike the price, a non-numeric order gets no digit extraction and
                        // simply stays 0.
                        int order = 0;
                        try {
                            order = Integer.parseInt(item.getString("P_order"));
                        } catch (Exception e) {
                            // order stays 0
                        }
                        planBase.setOrder(order);
                        list.add(planBase);
                    }

                    break;
                case DALMELIN_VIEW:
                    list = new ArrayList<PlanDetail>();
                    arr = root.getJSONArray("LIST");

                    // Only the first entry is used; an empty array leaves the list empty, so the
                    // result becomes "N".
                    if (arr.length() > 0) {
                        item = arr.getJSONObject(0);
                        PlanDetail planDetail = new PlanDetail();
                        if (!hideSubsidy) {
                            planDetail.setContractFee(parseIntOrZero(item.getString("TD_open_subsidy")));
                            // isNull is true for both a JSON null and a missing key, so these
                            // three subsidy fields are optional while TD_open_subsidy above is
                            // required.
                            planDetail.setBaseFee(item.isNull("TD_open_subsidy2") ? 0 : parseIntOrZero(item.getString("TD_open_subsidy2")));
                            planDetail.setPremiumFee(item.isNull("TD_open_subsidy_sec") ? 0 : parseIntOrZero(item.getString("TD_open_subsidy_sec")));
                            planDetail.setPremiumBaseFee(item.isNull("TD_open_subsidy_sec2") ? 0 : parseIntOrZero(item.getString("TD_open_subsidy_sec2")));
                            planDetail.setSubtitle(item.getString("MD_gongsi_date"));
                        }
                        // A missing memo is only logged and leaves the memo unset, without
                        // aborting the parse.
                        try {
                            planDetail.setMemo(item.getString("P_info_simple"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        planDetail.setPlanIdx(item.getString("P_idx"));
                        // No fallback here, unlike the list branch, so whatever fromCode does with
                        // an unknown code applies.
                        planDetail.setType(DeviceType.fromCode(item.getString("P_type")));
                        try {
                            planDetail.setAgeType(AgeGroup.valueOf(item.getString("P_logAgeType")));
                        } catch (Exception e) {
                            planDetail.setAgeType(AgeGroup.NONE);
                        }
                        planDetail.setPgIdx(item.getString("pg_idx"));
                        planDetail.setPgName(item.getString("PG_name"));
                        try {
                            // Enabled only when P_pure_type equals the label exactly; a missing
                            // key leaves it false.
                            planDetail.setEnabled(item.getString("P_pure_type").equals("순액"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            planDetail.setEnabled(false);
                        }
                        planDetail.setPlanName(item.getString("P_plan_name"));
                        planDetail.setPlanPrice(parseIntOrZero(item.getString("P_plan_price")));
                        planDetail.setLte(item.getString("P_lte"));
                        planDetail.setSms(item.getString("P_sms"));
                        String tel = item.getString("P_tel");
                        // For a value of the label, a space and the minutes, removing the label
                        // leaves a leading space and the substring keeps what follows it; with no
                        // space, indexOf gives -1 and the substring starts at 0, keeping the whole
                        // string.
                        if (tel.contains("무선")) {
                            tel = tel.replace("무선", "");
                            tel = tel.substring(tel.indexOf(" ")+1);
                        }
                        if (tel.contains("유무선")) {
                            tel = tel.replace("유무선", "");
                            if (tel.contains(" ")) {
                                tel = tel.substring(tel.indexOf(" ") + 1);
                            }
                        }
                        planDetail.setTel(tel);
                        planDetail.setPremium(planDetail.getDisplayName().contains("맞춤형")
                                || planDetail.getDisplayName().contains("선택형"));
                        // Each period fee becomes 0 when its text is empty or holds no number.
                        planDetail.setFee12(parseIntOrZero(item.getString("P_plan_price_12month")));
                        planDetail.setFee24(parseIntOrZero(item.getString("P_plan_price_24month")));
                        planDetail.setFee30(parseIntOrZero(item.getString("P_plan_price_30month")));
                        planDetail.setFee36(parseIntOrZero(item.getString("P_plan_price_36month")));
                        planDetail.setRawFee(parseIntOrZero(item.getString("P_plan_price_choice25")));
                        planDetail.setTitle(item.getString("P_info"));
                        planDetail.setTotalFee(parseIntOrZero(item.getString("P_plan_realPrice")));
                        planDetail.setSummary(item.getString("P_regi_date"));
                        int order = 0;
                        try {
                            order = Integer.parseInt(item.getString("P_order"));
                        } catch (Exception e) {
                            // order stays 0
                        }
                        planDetail.setOrder(order);
                        list.add(planDetail);
                    }
                    break;
                case GROUP_LIST:
                    // Each group entry is stored in an AddressInfo, with its index in the phone
                    // field and its name in the memo field.
                    list = new ArrayList<AddressInfo>();
                    arr = root.getJSONArray("LIST");
                    for (int i=0; i<arr.length(); i++) {
                        item = arr.getJSONObject(i);
                        AddressInfo addressInfo = new AddressInfo();
                        addressInfo.setPhone(item.getString("PG_idx"));
                        addressInfo.setMemo(item.getString("PG_name"));
                        // Rank is left unset when PG_order is null or absent.
                        if (!item.isNull("PG_order")) {
                            addressInfo.setRank(Integer.parseInt(item.getString("PG_order")));
                        }
                        list.add(addressInfo);
                    }
                    break;
            }

            // "Y" only when the chosen branch produced at least one item.
            result = (list != null) ? (!list.isEmpty() ? "Y" : "N") : "N";
            // Cleared even when the result is "N", so an empty list carries no error text.
            message = "";

        } catch (JSONException e) {
            e.printStackTrace();
            try {
                // Re-reads the body for the server's own status, e.g. an error reply holding
                // result and message but no LIST array.
                JSONObject jObject = new JSONObject(data);
                String serverResult = jObject.getString("result");
                message = jObject.getString("message");
                // Assigned only after both reads succeed, so a body with a result but no message
                // keeps "N".
                result = serverResult;
            } catch (JSONException e2) {
                message = "메세지 파싱 실패";
            }
        } catch (NullPointerException ne) {
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }

        response.setResult(result);
        response.setMessage(message);
        // The list may be null here when the type was null or the first parse failed before a
        // branch created it.
        response.setList(list);

        return response;
    }
}
