package app.api.response;

import app.model.DiscountType;
import app.model.ItemRecord;
import app.model.MobileItem;
import app.telecom.Carrier;
import app.model.IptvDiscount;
import app.model.OrderInfo;
import app.model.ProductType;
import app.util.PrefUtil;
import app.util.StringUtils;
import app.util.TextLabels;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MenuSettings extends ApiRequest {

    public enum MenuType {
        CONSULTING_LIST,
        CONSULTING_VIEW,
        CONSULTING_SAVE,
        CONSULTING_MODIFY,
        CONSULTING_DELETE,
        CONSULTING_DELETE_ALL,
        CONSULTING_OVERWRITE,
        PRESET_LIST,
        PRESET_VIEW,
        PRESET_SAVE,
        PRESET_MODIFY,
        PRESET_DELETE,
        PRESET_DELETE_ALL,
        PRESET_SORT
    }

    boolean dualSim;
    MenuType mode;

    //region Public Constructors

    public MenuSettings(Context context, boolean dualSim, MenuType mode) {
        super(context, TextLabels.getConsultingLabel(context, dualSim, mode));
        this.dualSim = dualSim;
        this.mode = mode;
        // The parameter prefix depends on both mode and dualSim. For example, PRESET_SAVE without
        // dualSim sends "BMCC_m_idx", and CONSULTING_VIEW with dualSim sends "ds_m_idx".
        this.addParam(((mode.name().contains("CONSULTING") ? (dualSim ? "ds" : "cb") : (dualSim ? "BMC" : "BMCC")) + "_m_idx"), PrefUtil.getMemberIndex(context));
    }

    //endregion

    //region Private Methods

    private int getIntOr(JSONObject result, String key, int def) throws JSONException {
        String raw = result.getString(key);
        return StringUtils.isEmpty(raw) ? def : Integer.parseInt(raw);
    }

    // Each entry spans five consecutive "_data_N" keys
    private void readEntries(JSONObject result, OrderInfo[] infos, int idx, int from, int to, String name) throws JSONException {
        for (int i = from; i < to; i++) {
            // Entry i reads five keys starting at idx + (i - from) * 5. For example, with idx 10
            // and from 2, i = 3 reads _data_15 through _data_19.
            int offset = (i - from) * 5;
            String key1 = name + "_data_" + (idx + offset);
            String key2 = name + "_data_" + (idx + offset + 1);
            String key3 = name + "_data_" + (idx + offset + 2);
            String key4 = name + "_data_" + (idx + offset + 3);
            String key5 = name + "_data_" + (idx + offset + 4);
            infos[i] = new OrderInfo(result.getString(key1), result.getString(key2), result.getString(key3), result.getString(key4), getIntValue(result, key5), getIntValue(result, key5), null, null);
        }
    }

    private void readItems(JSONObject result, OrderInfo[] products, int idx, String name) throws JSONException {
        String key1 = name + "_data_" + idx;
        String key2 = name + "_data_" + (idx + 1);
        String key3 = name + "_data_" + (idx + 2);
        String key4 = name + "_data_" + (idx + 3);
        String key5 = name + "_data_" + (idx + 4);

        String[] names = result.getString(key1).split(",");
        String[] numbers = result.getString(key2).split(",");
        String[] displays = result.getString(key3).split(",");
        // Splitting with a limit of displays.length keeps trailing empty fields, so this array
        // lines up with displays; without the limit, trailing empties would be dropped. At most
        // displays.length pieces are made, and the last piece keeps any remaining commas.
        String[] isChoices = result.getString(key4).split(",", displays.length);
        String[] counts = result.getString(key5).split(",", displays.length);

        // idx 234 takes its discount types from _data_260, and every other idx takes them from
        // _data_259.
        String discountKey = name + (idx == 234 ? "_data_260" : "_data_259");
        String[] discountTypes = result.getString(discountKey).split(",");
        String iptvKey = name + "_data_261";
        String[] iptvDiscounts = result.getString(iptvKey).split(",");

        // names sets the item count, and numbers must have at least as many entries. A count that
        // is present but not numeric throws here.
        for (int i = 0; i < names.length; i++) {
            DiscountType dt = null;
            IptvDiscount id = null;
            // An unknown enum name is swallowed here and leaves the value null. If the discount
            // type parses but the IPTV name fails, dt stays set and id stays null.
            try {
                if (idx == 199 || idx == 234) {
                    if (i < discountTypes.length && !StringUtils.isEmpty(discountTypes[i])) {
                        dt = DiscountType.valueOf(discountTypes[i]);
                    }
                }
                if (idx == 199 && i < iptvDiscounts.length && !StringUtils.isEmpty(iptvDiscounts[i])) {
                    id = IptvDiscount.valueOf(iptvDiscounts[i]);
                }
            } catch (Exception ignored) {}

            OrderInfo oi = new OrderInfo(
                    names[i],
                    numbers[i],
                    0,
                    (i < displays.length && !StringUtils.isEmpty(displays[i]) && !displays[i].equals("0")) ? displays[i] : "",
                    (i < isChoices.length) ? isChoices[i] : "",
                    Integer.parseInt((i < counts.length && !StringUtils.isEmpty(counts[i])) ? counts[i] : "0"),
                    Integer.parseInt((i < counts.length && !StringUtils.isEmpty(counts[i])) ? counts[i] : "0"),
                    dt,
                    id
            );

            // Items beyond the length of products are dropped without error.
            try {
                products[i] = oi;
            } catch (Exception ignored) {}
        }
    }

    private void readStatuses(JSONObject result, ProductType[] types, int idx, String name) throws JSONException {
        String key = name + "_data_" + idx;
        String[] raw = result.getString(key).split(",");
        for (int i = 0; i < raw.length; i++) {
            // Empty fields become null. An unknown name throws, and types must hold every field.
            types[i] = StringUtils.isEmpty(raw[i]) ? null : ProductType.valueOf(raw[i]);
        }
    }

    private String formatSummary(String label, String amountStr, String unitStr, String extra) {
        StringBuilder sb = new StringBuilder();
        String[] amounts = amountStr.split(",");
        String[] units = unitStr.split(",");
        for (int i = 0; i < amounts.length; i++) {
            if (sb.length() > 0) sb.append(", ");
            // units must have an entry for each amount. For example, amounts "X,Y", units "1,2"
            // and label "L" give "L (X 1대, Y 2대)".
            if (!StringUtils.isEmpty(amounts[i]) && Integer.parseInt(units[i]) > 0) {
                sb.append(amounts[i]).append(" ").append(units[i]).append("대");
            }
        }
        String result = label + (sb.toString().length() > 0 ? " (" + sb.toString() + ")" : "") + (!StringUtils.isEmpty(extra) ? ", " + extra : "");
        return result;
    }

    private String joinNames(String[] names, String[] suffixes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            if (!StringUtils.isEmpty(names[i])) {
                if (sb.length() > 0) sb.append(", ");
                sb.append(names[i]);
                if (suffixes.length > i && !StringUtils.isEmpty(suffixes[i])) {
                    sb.append(" (").append(suffixes[i]).append(")");
                }
            } else if (suffixes.length > i && !StringUtils.isEmpty(suffixes[i])) {
                sb.append(suffixes[i]);
            }
        }
        return sb.toString();
    }

    private boolean getBoolean(JSONObject result, String key) throws JSONException {
        // Only an exact "Y" counts as true.
        return result.getString(key).equals("Y");
    }

    // Relative paths are prefixed with the base URL
    private String resolvePath(Context context, String path) {
        String str = path;
        // Only paths starting with "/" get the base URL, which comes from this request's context
        // rather than the argument.
        if (!StringUtils.isEmpty(str) && str.startsWith("/")) {
            str = TextLabels.getBasePrefix(this.getContext()) + str;
        }
        return StringUtils.resolveUrl(context, str);
    }

    private String formatLabel(String label, String code1, String code2) {
        // An empty label gives "" whatever the codes are. code2 must not be null.
        if (StringUtils.isEmpty(label)) return "";
        StringBuilder sb = new StringBuilder();
        sb.append(label).append(" (").append(code1);
        if (code2.length() != 0) {
            sb.append(",").append(code2);
        }
        sb.append(")");
        return sb.toString();
    }

    private String formatCarrierList(String[] carrierList, String[] lteList) {
        StringBuilder sb = new StringBuilder();
        // Splitting an empty string gives one empty field, which means there are no carriers.
        if (carrierList.length == 1 && StringUtils.isEmpty(carrierList[0])) return "";

        for (String carrier : lteList) {
            if (carrier.contains("삼성 Smart Things 트래커")) {
                sb.append(carrier);
            }
        }

        List<String> others = new ArrayList<>();
        Collections.addAll(others, lteList);

        // This removes only the first exact match, while the loop above matched any entry that
        // contains the label.
        others.remove("삼성 Smart Things 트래커");

        StringBuilder sb2 = new StringBuilder();
        for (String carrier : carrierList) {
            // Carriers containing the text "null" are left out.
            if (!carrier.contains("null")) {
                if (sb2.length() > 0) sb2.append(", ");
                sb2.append(carrier);

                // LTE-M carriers get the tracker entries in parentheses, and all other carriers
                // get the remaining list.
                if (carrier.contains("LTE-M")) {
                    sb2.append(" (").append(sb).append(")");
                } else {
                    sb2.append(" (");
                    for (int j = 0; j < others.size(); j++) {
                        if (!StringUtils.isEmpty(others.get(j))) {
                            sb2.append(others.get(j));
                        }
                        if (j < others.size() - 1) {
                            sb2.append(",");
                        }
                    }
                    sb2.append(")");
                }
            }
        }
        return sb2.toString();
    }

    private int getIntValue(JSONObject jsonObject, String key) throws JSONException {
        String raw = jsonObject.getString(key);
        // An empty value reads as 0.
        return StringUtils.isEmpty(raw) ? 0 : Integer.parseInt(raw);
    }

    //endregion

    /**
     * The reply's result and message and, for the list modes, its LIST rows as records under the
     * request's field prefix: data 1 to 3, the carriers (data 4), image, save date and row index.
     * A saved phone preset reads as a MobileItem.
     */
    @Override
    public ApiResponse2 parseResponse(String response) {
        ApiResponse2 result = new ApiResponse2();
        String prefix = mode.name().contains("CONSULTING") ? (dualSim ? "ds" : "cb") : (dualSim ? "BMC" : "BMCC");
        try {
            JSONObject root = new JSONObject(response);
            result.setResultCode(root.optString("result", "N"));
            result.setMessage(root.optString("message", ""));
            org.json.JSONArray list = root.optJSONArray("LIST");
            ArrayList<ItemRecord> items = new ArrayList<>();
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject row = list.getJSONObject(i);
                ItemRecord record = dualSim && !prefix.equals("ds") ? new MobileItem() : new ItemRecord();
                Carrier[] carriers = Carrier.fromTelecomIdx(row.optString(prefix + "_data_4"));
                record.setHeader(row.optString(prefix + "_regdate"));
                record.setCode(row.optString(prefix + "_data_1"));
                record.setKind(row.optString(prefix + "_data_2"));
                record.setGroup(row.optString(prefix + "_data_3"));
                record.setFromPlace(carriers[0]);
                record.setToPlace(carriers[1]);
                record.setDataIdx(row.optString(prefix + "_idx"));
                record.setListMemo(row.optString(prefix + "_data_3"));
                record.setImgUrl(row.optString(prefix + "_data_img_path"));
                record.setRegDate(row.optString(prefix + "_regdate"));
                items.add(record);
            }
            result.setItems(items);
        } catch (JSONException | NullPointerException e) {
            result.setMessage("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.");
            result.setItems(null);
        }
        return result;
    }
}
