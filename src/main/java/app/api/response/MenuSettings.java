/*
 * Requests a member's saved consultation and preset records and turns each JSON reply into an
 * ApiResult. The constructor fixes the mode and the dual-SIM flag and adds a member-index
 * parameter. That parameter's key prefix ("ds", "cb", "BMC" or "BMCC") is the same prefix
 * parseResponse later reads its columns by. parseResponse branches on the mode. List modes build
 * one summary object per row, view modes build one detailed CableRecord or MobileItem from
 * numbered "_data_N" columns, and every other mode reads only result and message. Private helpers
 * split comma-joined columns into items and summaries, and onResponse hands the parsed reply to
 * two empty hooks that subclasses override.
 */
package app.api.response;

import app.model.DiscountType;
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
import java.util.Arrays;
import java.util.HashSet;
import org.json.JSONArray;
import app.booking.BookingSummary;
import app.coupon.FrugalPlan;
import app.coupon.BaseCoupon;
import app.coupon.BonusPlan;
import app.coupon.CarrierPlan;
import app.coupon.ConnectionType;
import app.coupon.DiscountPlan;
import app.coupon.ExtendedCoupon;
import app.coupon.MobileCarrier;
import app.coupon.MobilePlan;
import app.coupon.MultiLinePlan;
import app.coupon.PlanSummary;
import app.coupon.PlanType;
import app.coupon.SharingMode;
import app.coupon.SkyPlan;
import app.model.AgreementType;
import app.model.BenefitType;
import app.model.CableRecord;
import app.model.Cart;
import app.model.ChangeType;
import app.model.CompletionTiming;
import app.model.SohoType;
import app.model.ItemRecord;
import app.model.MobileItem;
import app.model.PlanBase;
import app.model.PlanDetail;
import app.model.PlanKind;
import app.model.PriceType;
import app.model.Product2;
import app.model.SelectedPlan;
import app.model.ServicePlan;
import app.model.SubscriptionType;
import app.product.Product;
import app.product.RentalType;
import app.telecom.Carrier;
import format.PriceFormatter;
import model.DualNumber;

/**
 * Being abstract, it is used through a subclass, with onResult and onItemClick as its empty hooks.
 * mode and dsFlag are set once in the constructor and drive both the parameter key and the branch
 * parseResponse takes.
 */
public abstract class MenuSettings extends ApiRequest {

    /**
     * Every constant whose name contains CONSULTING selects the "ds"/"cb" prefixes in the
     * constructor, and the rest select "BMC"/"BMCC". parseResponse handles CONSULTING_LIST,
     * CONSULTING_OVERWRITE, PRESET_LIST, CONSULTING_VIEW and PRESET_VIEW specially. Every other
     * constant takes the result/message branch.
     */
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

    /**
     * True for the dual-SIM variant. It picks the column prefix in list and view parsing. In the
     * view branch it also picks the record type: false builds a CableRecord, true a MobileItem.
     */
    boolean dsFlag;
    MenuType mode;

    //region Public Constructors

    public MenuSettings(Context context, boolean dualSim, MenuType mode) {
        // Passes ApiRequest the label TextLabels chooses from the flag and mode. The fields are
        // assigned only after this, because the super call must come first.
        super(context, TextLabels.getConsultingLabel(context, dualSim, mode));
        this.dsFlag = dualSim;
        this.mode = mode;
        // The key is a prefix plus "_m_idx". Consulting modes use "ds" or "cb" and preset modes
        // use "BMC" or "BMCC", chosen by dualSim. For example, PRESET_SAVE with dualSim false
        // sends "BMCC_m_idx", and CONSULTING_VIEW with dualSim true sends "ds_m_idx". The value is
        // the member index PrefUtil returns for the context.
        this.addParam(((mode.name().contains("CONSULTING") ? (dualSim ? "ds" : "cb") : (dualSim ? "BMC" : "BMCC")) + "_m_idx"), PrefUtil.getMemberIndex(context));
    }

    //endregion

    @Override
    @SuppressWarnings("unchecked")
    public ApiResult parseResponse(String responseStr) {

        // Column prefix for the view branch. It stays "cb" unless that branch changes it; the list
        // branches use their own prefix variables.
        String type = "cb";
        ApiResult apiResult = new ApiResult();
        String resultCode;
        String message;
        // Only CONSULTING_LIST sets count, so it is null for every other mode when handed to
        // setCount.
        String count = null;
        // list stays null for the result/message modes. Rows added before a JSONException remain
        // in it, because the catch blocks do not clear it.
        ArrayList list = null;

        try {

            JSONObject resultObj = new JSONObject(responseStr);
            // List and view replies carry no result field, so success is assumed once the text
            // parses. The result/message branch and both catch blocks overwrite it.
            resultCode = "Y";

            // Each row becomes an ItemRecord read from the prefix columns _idx, _data_1 to
            // _data_4, the two image columns and _regdate. A missing key throws JSONException and
            // sends the whole parse to the first catch.
            if (mode == MenuType.CONSULTING_LIST) {
                String prefix = dsFlag ? "ds" : "cb";
                count = resultObj.getString("COUNT");
                JSONArray dataArr = resultObj.getJSONArray("LIST");
                list = new ArrayList<>();

                for (int i = 0; i < dataArr.length(); i++) {
                    JSONObject row = dataArr.getJSONObject(i);
                    ItemRecord summary = new ItemRecord();
                    summary.setHeader(row.getString(prefix + "_idx"));
                    summary.setCode(row.getString(prefix + "_data_1"));
                    summary.setKind(row.getString(prefix + "_data_2"));
                    summary.setGroup(row.getString(prefix + "_data_3"));
                    // The code in _data_4 yields two carriers: slot 0 becomes the from place and
                    // slot 1 the to place.
                    Carrier[] scr = Carrier.fromTelecomIdx(row.getString(prefix + "_data_4"));
                    summary.setFromPlace(scr[0]);
                    summary.setToPlace(scr[1]);
                    // The resolved _data_img wins. _data_img_path is used only when the resolved
                    // value is empty and the path itself is non-empty; otherwise the empty value
                    // is kept.
                    String image = resolveImagePath(getContext(), row.getString(prefix + "_data_img"));
                    if (StringUtil.isEmpty(image)) {
                        String e_image = row.getString(prefix + "_data_img_path");
                        if (!StringUtil.isEmpty(e_image)) image = e_image;
                    }
                    summary.setImgUrl(image);
                    summary.setRegDate(row.getString(prefix + "_regdate"));
                    list.add(summary);
                }

                message = "";
            } else if (mode == MenuType.CONSULTING_OVERWRITE) {
                String prefix = dsFlag ? "ds" : "cb";
                JSONArray dataArr = resultObj.getJSONArray("LIST");
                list = new ArrayList<>();

                for (int i = 0; i < dataArr.length(); i++) {
                    JSONObject row = dataArr.getJSONObject(i);
                    ItemRecord summary = new ItemRecord();
                    summary.setHeader(row.getString(prefix + "_idx"));
                    summary.setCode(row.getString(prefix + "_data_1"));
                    summary.setKind(row.getString(prefix + "_data_2"));
                    summary.setGroup(row.getString(prefix + "_data_3"));
                    Carrier[] scr = Carrier.fromTelecomIdx(row.getString(prefix + "_data_4"));
                    summary.setFromPlace(scr[0]);
                    summary.setToPlace(scr[1]);
                    String image = resolveImagePath(getContext(), row.getString(prefix + "_data_img"));
                    if (StringUtil.isEmpty(image)) {
                        String e_image = row.getString(prefix + "_data_img_path");
                        if (!StringUtil.isEmpty(e_image)) image = e_image;
                    }
                    summary.setImgUrl(image);
                    summary.setRegDate(row.getString(prefix + "_regdate"));
                    list.add(summary);
                }

                message = "";
            } else if (mode == MenuType.PRESET_LIST) {
                // Dual-SIM presets become MobileItem rows with plan, discount and benefit
                // summaries read from BMC_ columns. The other kind becomes CableRecord rows built
                // from BMCC_ columns.
                if (dsFlag) {
                    list = new ArrayList<>();
                    JSONArray dataArr = resultObj.getJSONArray("LIST");

                    for (int i = 0; i < dataArr.length(); i++) {
                        JSONObject row = dataArr.getJSONObject(i);
                        Carrier[] scrss = new Carrier[2];
                        // Only a code that fromCode does not recognise as a single carrier is
                        // parsed as a pair; a single code is the first slot.
                        if (Carrier.fromCode(row.getString("BMC_data_4")) == null)
                            scrss = Carrier.fromTelecomIdx(row.getString("BMC_data_4"));
                        else scrss[0] = Carrier.fromCode(row.getString("BMC_data_4"));

                        // summary of the applied benefits
                        StringBuilder benefits = new StringBuilder();
                        // Benefit labels are appended in a fixed order, and ", " goes before a
                        // label only when the builder already holds text. For example, data_24 =
                        // 1, data_14 empty and data_125 = 3 give the carrier plan text, then ", "
                        // and the label for data_125. getInt throws JSONException on non-numeric
                        // text.
                        if (row.getInt("BMC_data_24") > 0) {
                            benefits.append(PriceFormatter.formatCarrierPlan(scrss[0], scrss[1]));
                        }
                        if (!StringUtil.isEmpty(row.getString("BMC_data_14"))) {
                            if (benefits.length() > 0) benefits.append(", ");
                            benefits.append("\uc120\ud560\uc778\uce74\ub4dc");
                        }
                        // isNull is checked first because getString gives the text "null" for a
                        // JSON null, and that text is not empty.
                        if (!row.isNull("BMC_data_177") && !StringUtil.isEmpty(row.getString("BMC_data_177"))) {
                            if (benefits.length() > 0) benefits.append(", ");
                            benefits.append("\uc218\ub0a9\uce74\ub4dc");
                        }
                        if (!StringUtil.isEmpty(row.getString("BMC_data_16"))) {
                            if (benefits.length() > 0) benefits.append(", ");
                            benefits.append("\uccad\uad6c\ud560\uc778\uce74\ub4dc");
                        }
                        if (row.getInt("BMC_data_125") > 0) {
                            if (benefits.length() > 0) benefits.append(", ");
                            benefits.append("\uc120\ub0a9\uae08");
                        }
                        if (row.getInt("BMC_data_240") > 0) {
                            if (benefits.length() > 0) benefits.append(", ");
                            benefits.append("\uae30\ud0c0\uc9c0\uc6d0");
                        }
                        // Names and counts are parallel comma lists. A name is listed only when
                        // the count at the same index is a positive integer, and a name with no
                        // count at its index is skipped. split drops trailing empty entries, so
                        // "1," yields one entry.
                        String[] extraNames = row.getString("BMC_data_206").split(",");
                        String[] extraCounts = row.getString("BMC_data_207").split(",");
                        for (int j = 0; j < extraNames.length; j++) {
                            // For names "A,B,C" and counts "1,0", only A is added: B has count 0
                            // and C has no count.
                            if (j < extraCounts.length && extraCounts[j].length() > 0 && Integer.parseInt(extraCounts[j]) > 0) {
                                if (benefits.length() > 0) benefits.append(", ");
                                benefits.append(extraNames[j]);
                            }
                        }

                        // Partner services are read only when the first carrier is Carrier.KT or
                        // Carrier.LG. For any other carrier, partners stays null and no partner
                        // label is added.
                        SelectedPlan[] partners = null;
                        if (scrss[0] == Carrier.KT || scrss[0] == Carrier.LG) {
                            String countText = row.getString("BMC_data_138");
                            String serviceText = row.getString("BMC_data_171");
                            int[] counts;
                            // A comma list is parsed entry by entry and a single value is parsed
                            // alone. Single text that is not a number falls back to one, so "2,1"
                            // gives [2, 1] and "" gives [1].
                            if (countText.contains(",")) {
                                String[] parts = countText.split(",");
                                counts = new int[parts.length];
                                for (int j = 0; j < parts.length; j++) {
                                    counts[j] = Integer.parseInt(parts[j]);
                                }
                            } else {
                                try {
                                    counts = new int[]{Integer.parseInt(countText)};
                                } catch (Exception e) {
                                    counts = new int[]{1};
                                    e.printStackTrace();
                                }
                            }
                            ServicePlan[] services;
                            // A name unknown to ServicePlan leaves a null slot in a comma list. A
                            // single unknown name leaves services null, so no partner is built.
                            if (serviceText.contains(",")) {
                                String[] parts = serviceText.split(",");
                                services = new ServicePlan[parts.length];
                                for (int j = 0; j < parts.length; j++) {
                                    try {
                                        services[j] = ServicePlan.valueOf(parts[j]);
                                    } catch (Exception e) {}
                                }
                            } else {
                                services = null;
                                try {
                                    services = new ServicePlan[]{ServicePlan.valueOf(serviceText)};
                                } catch (Exception e) {}
                            }
                            if (services != null) {
                                ArrayList<SelectedPlan> partnerList = new ArrayList<>();
                                for (int j = 0; j < services.length; j++) {
                                    SelectedPlan partner = new SelectedPlan(services[j]);
                                    // Counts pair with services by index. A service past the end
                                    // of counts keeps the count SelectedPlan starts with.
                                    if (j < counts.length) partner.setCount(counts[j]);
                                    partnerList.add(partner);
                                }
                                partners = partnerList.toArray(new SelectedPlan[0]);
                            }
                        }

                        // Only a positive sum of counts adds a label, so partners whose counts are
                        // all zero add nothing. Null slots are skipped.
                        if (partners != null) {
                            int total = 0;
                            for (SelectedPlan partner : partners) {
                                if (partner != null) total += partner.getCount();
                            }
                            if (total > 0) {
                                if (scrss[0] == Carrier.KT) {
                                    if (benefits.length() > 0) benefits.append(", ");
                                    StringBuilder partnerNames = new StringBuilder();
                                    for (SelectedPlan partner : partners) {
                                        if (partner != null && (partner.getPlan() != null && partner.getCount() != 0)) {
                                            String fullName = partner.getPlan().getFullName();
                                            String shortName = partner.getPlan().getDisplayName(true);
                                            // Unless the full name contains BORAM120's short name,
                                            // the short name and the one character after it are
                                            // cut off. For a full name "S N" with short name "S",
                                            // substring(2) leaves "N".
                                            if (!fullName.contains(ServicePlan.BORAM120.getDisplayName(true))) {
                                                fullName = fullName.substring(shortName.length() + 1);
                                            }
                                            // The check compares against everything collected so
                                            // far. It drops a name only when that name equals the
                                            // whole text, as when a second partner repeats the
                                            // single name already added.
                                            if (!partnerNames.toString().equals(fullName)) {
                                                if (partnerNames.length() > 0) partnerNames.append("/");
                                                partnerNames.append(fullName);
                                            }
                                        }
                                    }
                                    String joined = partnerNames.toString();
                                    ServicePlan boram = ServicePlan.BORAM120;
                                    // There are three outcomes. Names equal to BORAM120's full
                                    // name are appended alone. Any other non-empty names follow
                                    // KYOWON85V3's short name and a space. No names at all give
                                    // both short names joined by "/".
                                    if (joined.equals(boram.getFullName())) {
                                        benefits.append(partnerNames);
                                    } else if (partnerNames.length() > 0) {
                                        benefits.append(ServicePlan.KYOWON85V3.getDisplayName(true));
                                        benefits.append(" ");
                                        benefits.append(partnerNames);
                                    } else {
                                        benefits.append(ServicePlan.KYOWON85V3.getDisplayName(true));
                                        benefits.append("/");
                                        benefits.append(boram.getDisplayName(true));
                                    }
                                } else {
                                    // For Carrier.LG, a positive total adds DAEMYEONG's full name.
                                    if (benefits.length() > 0) benefits.append(", ");
                                    benefits.append(ServicePlan.DAEMYEONG.getFullName());
                                }
                            }
                        }

                        // A null column read through getString arrives as the text "null" and is
                        // shown as the fixed placeholder label. The same label stands in for empty
                        // summaries further down.
                        String planName = row.getString("PS_name").equals("null") ? "\ubbf8\uc801\uc6a9" : row.getString("PS_name");
                        String phonePlan;
                        if (row.getString("P_plan_name").equals("null")) {
                            phonePlan = "\ubbf8\uc801\uc6a9";
                        } else {
                            phonePlan = row.getString("P_plan_name");
                        }
                        // When the dual-number column is present and positive, the phone plan text
                        // gains " + " and the dual-number name for the first carrier.
                        if (!row.isNull("BMC_dual_number ") && readInt(row, "BMC_dual_number ") > 0) {
                            phonePlan = phonePlan + " + " + DualNumber.Companion.nameFor(scrss[0]);
                        }
                        StringBuilder discount = new StringBuilder();
                        // data_68 equal to "Y" gives the subsidy name for the carrier pair
                        // followed by a fixed suffix. Any other value gives a fixed label.
                        if (row.getString("BMC_data_68").equals("Y")) {
                            discount.append(PriceFormatter.getSubsidyName(scrss[0], scrss[1]));
                            discount.append(" \uc801\uc6a9");
                        } else {
                            discount.append("\uc120\ud0dd\uc57d\uc815 \uc801\uc6a9");
                        }
                        String idx = row.getString("BMC_idx");
                        // The user name comes from PrefUtil, not from the row, so every row
                        // carries the name stored on the device.
                        String userName = PrefUtil.getUserName(getContext());
                        String order = row.getString("BMC_order");
                        String data1 = row.getString("BMC_data_1");
                        Carrier carrier = scrss[0];
                        Carrier secondCarrier = scrss[1];
                        String discountText = discount.toString();
                        String benefitText = benefits.toString().length() > 0 ? benefits.toString() : "\ubbf8\uc801\uc6a9";
                        list.add(new MobileItem(idx, userName, order, data1, carrier, secondCarrier, planName, phonePlan, discountText, benefitText));
                    }
                } else {
                    list = new ArrayList<>();
                    JSONArray dataArr = resultObj.getJSONArray("LIST");

                    for (int i = 0; i < dataArr.length(); i++) {
                        JSONObject row = dataArr.getJSONObject(i);
                        Carrier[] scrss = new Carrier[2];
                        // A code that fromCode recognises fills slot 0 only and leaves slot 1
                        // null. Anything else is parsed as a pair by fromTelecomIdx.
                        Carrier scrs = Carrier.fromCode(row.getString("BMCC_data_4"));
                        if (scrs == null) scrss = Carrier.fromTelecomIdx(row.getString("BMCC_data_4"));
                        else scrss[0] = scrs;
                        
                        // These are parallel comma lists summarised in pairs below: 200 with 205,
                        // 235 with 240, and 245 with 251.
                        String[] scrArr = row.getString("BMCC_data_200").split(",");
                        String[] brideArr = row.getString("BMCC_data_205").split(",");
                        String[] birthArr = row.getString("BMCC_data_235").split(",");
                        String[] genderArr = row.getString("BMCC_data_240").split(",");
                        
                        String[] contName = row.getString("BMCC_data_166").split(",");
                        String[] contPhone = row.getString("BMCC_data_172").split(",");
                        String[] contHp = row.getString("BMCC_data_245").split(",");
                        String[] contEtc = row.getString("BMCC_data_251").split(",");
                        String pfName = row.getString("BMCC_data_210");
                        String bName = row.getString("BMCC_data_217");
                        String bfName = row.getString("BMCC_data_232");
                        String gName = row.getString("BMCC_data_230");
                        String cName;
                        // The contact summary depends on the first carrier. Carrier.LG gets a
                        // label with one or two codes from 166, 196 and 172. Carrier.SKT gets
                        // names from 166 joined with suffixes from 172. Any other carrier gets
                        // empty text, which becomes the placeholder.
                        if (scrss[0] == Carrier.LG) {
                            cName = summarizeLg(row.getString("BMCC_data_166"), row.getString("BMCC_data_196"), row.getString("BMCC_data_172"));
                        } else if (scrss[0] == Carrier.SKT) {
                            cName = summarizePairs(contName, contPhone);
                        } else {
                            cName = "";
                        }
                        String gContName;
                        // Only a SOHO customer type gets a business summary: data_210 is the
                        // label, 217 the amounts, 230 the units and 232 the extra text. Any other
                        // type leaves it empty rather than using the placeholder.
                        if (!row.isNull("BMCC_data_222") && !StringUtil.isEmpty(row.getString("BMCC_data_222"))
                                && SohoType.valueOf(row.getString("BMCC_data_222")).equals(SohoType.SOHO)) {
                            gContName = summarizeSoho(pfName, bName, gName, bfName);
                            if (StringUtil.isEmpty(gContName)) gContName = "\ubbf8\uc801\uc6a9";
                        } else {
                            gContName = "";
                        }
                        String idx = row.getString("BMCC_idx");
                        String userName = PrefUtil.getUserName(getContext());
                        String order = row.getString("BMCC_order");
                        String data1 = row.getString("BMCC_data_1");
                        Carrier carrier = scrss[0];
                        Carrier secondCarrier = scrss[1];
                        // Each summary is computed twice, once to test it and once to keep it. An
                        // empty result becomes the placeholder label.
                        String budge = summarizeCounts(scrArr, brideArr).length() > 0 ? summarizeCounts(scrArr, brideArr) : "\ubbf8\uc801\uc6a9";
                        String info = summarizeCounts(birthArr, genderArr).length() > 0 ? summarizeCounts(birthArr, genderArr) : "\ubbf8\uc801\uc6a9";
                        String contact = cName.length() > 0 ? cName : "\ubbf8\uc801\uc6a9";
                        String online = summarizeCounts(contHp, contEtc).length() > 0 ? summarizeCounts(contHp, contEtc) : "\ubbf8\uc801\uc6a9";
                        
                        list.add(new CableRecord(idx, userName, order, data1, carrier, secondCarrier, budge, info, contact, online, gContName));
                    }
                }
                
                message = "";
            } else if (mode != MenuType.CONSULTING_VIEW && mode != MenuType.PRESET_VIEW) {
                resultCode = resultObj.getString("result");
                message = resultObj.getString("message");
            } else {
                // CONSULTING_VIEW keeps "cb" unless dual-SIM, where it uses "ds". PRESET_VIEW uses
                // "BMC" or "BMCC". Every column in the view branch is read under this prefix.
                if (mode == MenuType.CONSULTING_VIEW) {
                    if (dsFlag) type = "ds";
                } else {
                    type = dsFlag ? "BMC" : "BMCC";
                }

                String image;
                String sign;
                // Images and signatures exist only for consulting views; preset views get empty
                // strings for both.
                if (mode == MenuType.CONSULTING_VIEW) {
                    image = resolveImagePath(getContext(), resultObj.getString(type + "_data_img"));
                    if (StringUtil.isEmpty(image)) {
                        String e_image = resultObj.getString(type + "_data_img_path");
                        if (!StringUtil.isEmpty(e_image)) image = e_image;
                    }
                    // The signature follows the same order as the image. The resolved _data_sign
                    // comes first (empty when null), then _data_sign_path. If that path is empty
                    // too, the empty resolved value is kept.
                    String signImage = resultObj.isNull(type + "_data_sign") ? "" : resolveImagePath(getContext(), resultObj.getString(type + "_data_sign"));
                    if (StringUtil.isEmpty(signImage)) {
                        sign = resultObj.getString(type + "_data_sign_path");
                        if (StringUtil.isEmpty(sign))
                            sign = signImage;
                    } else {
                        sign = signImage;
                    }
                } else {
                    image = "";
                    sign = "";
                }

                list = new ArrayList<>();

                // Non-dual views build one detailed CableRecord and dual-SIM views build one
                // MobileItem. Either way, on success the list holds exactly one element.
                if (!dsFlag) {
                    PlanSummary planSelection = new PlanSummary();
                    planSelection.setGroup(resultObj.getString(type + "_data_6"));
                    planSelection.setDetail(resultObj.getString(type + "_data_7"));

                    // Slot arrays have fixed sizes except menCnt, which has one slot per comma
                    // entry in data_216. The fillers leave slots null when the reply has fewer
                    // entries.
                    OrderInfo[] billToName = new OrderInfo[Cart.slotCount];
                    OrderInfo[] footname = new OrderInfo[Cart.slotCount];
                    OrderInfo[] prog1name = new OrderInfo[5];
                    OrderInfo[] prog2name = new OrderInfo[5];
                    OrderInfo[] pocketName = new OrderInfo[1];
                    // Splitting empty text by "," gives one entry, so an empty column still makes
                    // one slot.
                    int memberCount = resultObj.getString(type + "_data_216").split(",").length;
                    OrderInfo[] menCnt = new OrderInfo[memberCount];
                    OrderInfo[] paidName = new OrderInfo[1];
                    OrderInfo[] billToWhish = new OrderInfo[3];
                    OrderInfo[] footWhish = new OrderInfo[3];
                    ProductType[] fromWhish = new ProductType[3];
                    ProductType[] footFromWhish = new ProductType[3];

                    // A non-empty data_199 means the five comma-list columns 199 to 203 hold every
                    // bill-to item. Otherwise legacy five-column blocks are used: slot 0 from
                    // columns 11 to 15, and slots 1 up to Cart.slotCount from column 111 onward.
                    // Each group below makes the same new-or-legacy choice with its own column
                    // numbers.
                    if ( !resultObj.isNull(type + "_data_199") && !StringUtil.isEmpty(resultObj.getString(type + "_data_199")) ) {
                        fillItems(resultObj, billToName, 199, type);
                    } else {
                        // Legacy slot i reads keys starting at idx + 5 * (i - from). For idx 111
                        // and from 1, slot 1 reads 111 to 115 and slot 2 reads 116 to 120.
                        fillLegacyItems(resultObj, billToName, 11, 0, 1, type);
                        fillLegacyItems(resultObj, billToName, 111, 1, Cart.slotCount, type);
                    }
                    if ( !resultObj.isNull(type + "_data_204") && !StringUtil.isEmpty(resultObj.getString(type + "_data_204")) ) {
                        fillItems(resultObj, footname, 204, type);
                    } else {
                        fillLegacyItems(resultObj, footname, 16, 0, 1, type);
                        fillLegacyItems(resultObj, footname, 121, 1, Cart.slotCount, type);
                    }
                    if ( !resultObj.isNull(type + "_data_234") && !StringUtil.isEmpty(resultObj.getString(type + "_data_234")) ) {
                        fillItems(resultObj, prog1name, 234, type);
                    } else {
                        fillLegacyItems(resultObj, prog1name, 33, 0, 5, type);
                    }
                    if ( !resultObj.isNull(type + "_data_239") && !StringUtil.isEmpty(resultObj.getString(type + "_data_239")) ) {
                        fillItems(resultObj, prog2name, 239, type);
                    } else {
                        fillLegacyItems(resultObj, prog2name, 58, 0, 5, type);
                    }
                    // The new layout also reads each item's contact method from data_249. The
                    // legacy layout reads three single blocks starting at 21, 131 and 137, and the
                    // methods from 26, 136 and 142. ProductType.TELL stands in when a name is
                    // missing or is not a ProductType constant.
                    if ( !resultObj.isNull(type + "_data_244") && !StringUtil.isEmpty(resultObj.getString(type + "_data_244")) ) {
                        fillItems(resultObj, billToWhish, 244, type);
                        fillContactMethods(resultObj, fromWhish, 249, type);
                    } else {
                        fillLegacyItems(resultObj, billToWhish, 21, 0, 1, type);
                        fillLegacyItems(resultObj, billToWhish, 131, 1, 2, type);
                        fillLegacyItems(resultObj, billToWhish, 137, 2, 3, type);
                        // Replaced with a fresh array before the three legacy values are written.
                        fromWhish = new ProductType[3];
                        try { fromWhish[0] = ProductType.valueOf( resultObj.getString(type + "_data_26") ); } catch (Exception e) { fromWhish[0] = ProductType.TELL; }
                        try { fromWhish[1] = ProductType.valueOf( resultObj.getString(type + "_data_136") ); } catch (Exception e) { fromWhish[1] = ProductType.TELL; }
                        try { fromWhish[2] = ProductType.valueOf( resultObj.getString(type + "_data_142") ); } catch (Exception e) { fromWhish[2] = ProductType.TELL; }
                    }
                    // The second group follows the same pattern. Items come from 250 with methods
                    // from 255, or from legacy blocks at 27, 143 and 149 with methods from 32, 148
                    // and 154, defaulting to ProductType.TELL_WORKSTATION.
                    if ( !resultObj.isNull(type + "_data_250") && !StringUtil.isEmpty(resultObj.getString(type + "_data_250")) ) {
                        fillItems(resultObj, footWhish, 250, type);
                        fillContactMethods(resultObj, footFromWhish, 255, type);
                    } else {
                        fillLegacyItems(resultObj, footWhish, 27, 0, 1, type);
                        fillLegacyItems(resultObj, footWhish, 143, 1, 2, type);
                        fillLegacyItems(resultObj, footWhish, 149, 2, 3, type);
                        footFromWhish = new ProductType[3];
                        try { footFromWhish[0] = ProductType.valueOf( resultObj.getString(type + "_data_32") ); } catch (Exception e) { footFromWhish[0] = ProductType.TELL_WORKSTATION; }
                        try { footFromWhish[1] = ProductType.valueOf( resultObj.getString(type + "_data_148") ); } catch (Exception e) { footFromWhish[1] = ProductType.TELL_WORKSTATION; }
                        try { footFromWhish[2] = ProductType.valueOf( resultObj.getString(type + "_data_154") ); } catch (Exception e) { footFromWhish[2] = ProductType.TELL_WORKSTATION; }
                    }

                    // menCnt is always read from the new layout. It has no legacy fallback, so its
                    // columns must be present.
                    fillItems(resultObj, menCnt, 216, type);
                    // used sums the per-member quantities from data_230, and a member past the end
                    // of that list gets zero. For example, "2,3" with three members sets 2, 3 and
                    // 0, and used becomes 5. When data_230 is null or empty, no quantity is set
                    // and used stays 0.
                    int used = 0;
                    for (int j = 0; j < memberCount; j++) {
                        if ( !resultObj.isNull(type + "_data_230") && !StringUtil.isEmpty(resultObj.getString(type + "_data_230")) ) {
                            int temp = 0;
                            if (resultObj.getString(type + "_data_230").split(",").length > j)
                                temp = Integer.parseInt(resultObj.getString(type + "_data_230").split(",")[j]);
                            menCnt[j].setQuantity(temp);
                            used += temp;
                        }
                    }

                    // The pocket item's quantity is the total used by all members, so it must be
                    // set after the loop above.
                    fillItems(resultObj, pocketName, 209, type);
                    pocketName[0].setQuantity(used);
                    // The paid item exists only when data_231 is not null. It takes 231 and 232
                    // for its first two values and 1 in the third parameter, where readItems
                    // passes 0.
                    if (!resultObj.isNull(type + "_data_231")) {
                        paidName[0] = new OrderInfo(resultObj.getString(type + "_data_231"), resultObj.getString(type + "_data_232"), 1, "", "", 0, 0, null, null);
                    }
                    // Amounts are stored only on the first slot of each group, each from its own
                    // column. Slots the fillers left null are skipped.
                    if ( billToName[0] != null ) billToName[0].setAmount( readInt(resultObj, type + "_data_177"));
                    if ( footname[0] != null ) footname[0].setAmount( readInt(resultObj, type + "_data_178"));
                    if ( prog1name[0] != null ) prog1name[0].setAmount( readInt(resultObj, type + "_data_179"));
                    if ( prog2name[0] != null ) prog2name[0].setAmount( readInt(resultObj, type + "_data_180"));
                    if ( billToWhish[0] != null ) billToWhish[0].setAmount( readInt(resultObj, type + "_data_181"));
                    if ( footWhish[0] != null ) footWhish[0].setAmount( readInt(resultObj, type + "_data_182"));
                    if ( pocketName[0] != null ) pocketName[0].setAmount( readInt(resultObj, type + "_data_215"));
                    if ( menCnt[0] != null ) menCnt[0].setAmount( readInt(resultObj, type + "_data_221"));

                    // data_85 is passed to two consecutive parameters, so both get the same value.
                    BookingSummary progData1 = new BookingSummary(resultObj.getString(type + "_data_83"), resultObj.getString(type + "_data_84"), resultObj.getString(type + "_data_156"), readInt(resultObj, type + "_data_85"), readInt(resultObj, type + "_data_85"), readInt(resultObj, type + "_data_223"), 0, 0, readInt(resultObj, type + "_data_225"), readInt(resultObj, type + "_data_224"), resultObj.getString(type + "_data_226"));

                    PlanDetail[] members;
                    // With data_197 present, members are names only and the array has at least
                    // five slots; three names give five slots with the last two null. Otherwise
                    // five legacy members are read from column triples starting at 86.
                    if (!resultObj.isNull(type + "_data_197")) {
                        String[] lineNames = resultObj.getString(type + "_data_197").split(",");
                        int size = Math.max(5, lineNames.length);
                        members = new PlanDetail[size];
                        for (int j = 0; j < size; j++) {
                            if (j < lineNames.length) {
                                PlanDetail member = new PlanDetail();
                                member.setName(lineNames[j]);
                                members[j] = member;
                            }
                        }
                    } else {
                        members = new PlanDetail[5];
                        for (int j = 0; j < 5; j++) {
                            PlanDetail member = new PlanDetail();
                            int idx = j * 3;
                            // Member j reads name, plan and price from 86 + 3j, 87 + 3j and 88 +
                            // 3j; for j = 2 that is 92, 93 and 94. A missing or bad column stops
                            // that member's reads, but the member is still stored with whatever
                            // was set.
                            String nameKey = type + "_data_" + (idx + 86);
                            String planKey = type + "_data_" + (idx + 87);
                            String priceKey = type + "_data_" + (idx + 88);
                            try {
                                member.setName(resultObj.getString(nameKey));
                                member.setPlanName(resultObj.getString(planKey));
                                member.setPlanPrice(readInt(resultObj, priceKey));
                            } catch (Exception e) {}
                            members[j] = member;
                        }
                    }

                    Carrier[] scrs = Carrier.fromTelecomIdx(resultObj.getString(type + "_data_4"));
                    String mIdx = resultObj.getString(type + "_m_idx");
                    String data1 = resultObj.getString(type + "_data_1");
                    String data2 = resultObj.getString(type + "_data_2");
                    String data3 = resultObj.getString(type + "_data_3");
                    // Columns 101, 102, 104 and 105 and the signature are read only for consulting
                    // views; preset views pass empty strings.
                    String viewData101 = mode == MenuType.CONSULTING_VIEW ? resultObj.getString(type + "_data_101") : "";
                    String viewData102 = mode == MenuType.CONSULTING_VIEW ? resultObj.getString(type + "_data_102") : "";
                    String viewData105 = mode == MenuType.CONSULTING_VIEW ? resultObj.getString(type + "_data_105") : "";
                    String viewData104 = mode == MenuType.CONSULTING_VIEW ? resultObj.getString(type + "_data_104") : "";
                    String data103 = resultObj.getString(type + "_data_103");
                    String signPath = mode == MenuType.CONSULTING_VIEW ? sign : "";
                    SohoType customerType;
                    // A null or empty data_222 means SohoType.NORMAL. Any other value must be a
                    // SohoType constant name.
                    if (!resultObj.isNull(type + "_data_222") && !StringUtil.isEmpty(resultObj.getString(type + "_data_222"))) {
                        customerType = SohoType.valueOf(resultObj.getString(type + "_data_222"));
                    } else {
                        customerType = SohoType.NORMAL;
                    }

                    // The columns after members map one-to-one onto the trailing constructor
                    // parameters. readFlag is true only for "Y", and ConnectionType.parse reads
                    // data_228.
                    CableRecord consultation = new CableRecord(mIdx, data1, data2, data3, scrs[0], scrs[1]
                            , viewData101, viewData102, viewData105, viewData104, data103, signPath, image
                            , planSelection, billToName, footname, billToWhish, fromWhish, footWhish, footFromWhish
                            , prog1name, prog2name, pocketName, menCnt, paidName, customerType, progData1, members
                            , readInt(resultObj, type + "_data_157")
                            , resultObj.getString(type + "_data_158")
                            , readInt(resultObj, type + "_data_159")
                            , resultObj.getString(type + "_data_160")
                            , readFlag(resultObj, type + "_data_161")
                            , readFlag(resultObj, type + "_data_162")
                            , readFlag(resultObj, type + "_data_163")
                            , readFlag(resultObj, type + "_data_164")
                            , readFlag(resultObj, type + "_data_227")
                            , ConnectionType.parse(resultObj.getString(type + "_data_228"))
                            , readFlag(resultObj, type + "_data_258"));
                    consultation.setHeader(resultObj.getString(type + "_idx"));

                    // A plan object is attached only when the plan name is non-empty, and
                    // PlanType.fromName picks its class. A name matching none of the handled types
                    // gives a null plan, which setExtra still receives.
                    if (!StringUtil.isEmpty(planSelection.getPlanName())) {
                        ExtendedCoupon plan;
                        PlanType planType = PlanType.fromName(planSelection.getPlanName());
                        if (planType == PlanType.TYPE_PRICESUM) {
                            MobilePlan priceSum = new MobilePlan(scrs[0], planSelection.getPlanName(), members, null, null, null);
                            plan = priceSum;
                            // Carrier.KT plans store a contributing flag and two sets of line
                            // numbers from data_110 and data_233. Other carriers reuse 106 as a
                            // discounted flag and 110 as a single TV position number.
                            if (scrs[0] == Carrier.KT) {
                                priceSum.setContributing(readFlag(resultObj, type + "_data_106"));
                                ArrayList<String> temp = new ArrayList<>(Arrays.asList(resultObj.getString(type + "_data_110").replace(" ", "").split(",")));
                                // Spaces are removed, empty entries skipped and duplicates merged
                                // by the set, so " 1, 3,1" gives {1, 3}.
                                HashSet<Integer> hallSet = new HashSet<>();
                                for (int i = 0; i < temp.size(); i++) {
                                    if (!StringUtil.isEmpty(temp.get(i))) hallSet.add(Integer.parseInt(temp.get(i)));
                                }
                                priceSum.setPrimarySlots(hallSet);
                                temp = new ArrayList<>(Arrays.asList(resultObj.getString(type + "_data_233").replace(" ", "").split(",")));
                                hallSet = new HashSet<>();
                                for (int i = 0; i < temp.size(); i++) {
                                    if (!StringUtil.isEmpty(temp.get(i))) hallSet.add(Integer.parseInt(temp.get(i)));
                                }
                                priceSum.setSecondarySlots(hallSet);
                            } else {
                                priceSum.setDiscounted(readFlag(resultObj, type + "_data_106"));
                                priceSum.setTvPosition(readInt(resultObj, type + "_data_110"));
                            }
                            priceSum.setPromo(readFlag(resultObj, type + "_data_155"));
                        } else if (planType == PlanType.TYPE_LGEASY) {
                            plan = new CarrierPlan(planSelection.getPlanName(), members, null, null);
                        } else if (planType == PlanType.TYPE_SIMPLE) {
                            plan = new DiscountPlan(AgreementType.GONGSI, members, null, null);
                        } else if (planType == PlanType.TYPE_FRUGAL) {
                            // A frugal type that is missing or not a MobileCarrier name becomes
                            // MobileCarrier.NONE.
                            FrugalPlan frugal = new FrugalPlan(members, null, null);
                            plan = frugal;
                            try {
                                frugal.setFrugalType(MobileCarrier.valueOf(resultObj.getString(type + "_data_257")));
                            } catch (Exception e) {
                                frugal.setFrugalType(MobileCarrier.NONE);
                            }
                        } else if (planType == PlanType.TYPE_UTOGETHER) {
                            MultiLinePlan together = new MultiLinePlan(scrs[0], planSelection.getPlanName(), members, null, null);
                            plan = together;
                            // Selected lines are read only when data_106 is "Y". Unlike the
                            // price-sum sets, every entry is parsed, so this list must hold no
                            // empty entries.
                            if (readFlag(resultObj, type + "_data_106")) {
                                ArrayList<String> temp = new ArrayList<>(Arrays.asList(resultObj.getString(type + "_data_110").replace(" ", "").split(",")));
                                HashSet<Integer> hallSet = new HashSet<>();
                                for (int i = 0; i < temp.size(); i++) {
                                    hallSet.add(Integer.parseInt(temp.get(i)));
                                }
                                together.setSelectedLines(hallSet);
                            }
                            // Share counts always fill a five-slot array, with empty entries as 0,
                            // so "1000,,500" gives [1000, 0, 500, 0, 0].
                            String[] temp = resultObj.getString(type + "_data_229").replace(" ", "").split(",");
                            int[] dcPrice = new int[5];
                            for (int i = 0; i < temp.length; i++) {
                                dcPrice[i] = Integer.parseInt(!StringUtil.isEmpty(temp[i]) ? temp[i] : "0");
                            }
                            together.setShareCounts(dcPrice);
                        } else if (planType == PlanType.TYPE_DUAL) {
                            Carrier carrier = scrs[0];
                            Carrier partnerCarrier;
                            // When data_198 is null, the partner carrier is inferred. Carrier.SKB
                            // pairs with Carrier.SKT. A plan name that contains the first fixed
                            // text, or equals the second, pairs with Carrier.SKT. Any other name
                            // picks Carrier.KT or Carrier.LG by two further fixed texts, else the
                            // main carrier. When data_198 is set, its first decoded carrier is
                            // used.
                            if (resultObj.isNull(type + "_data_198")) {
                                if (carrier == Carrier.SKB) {
                                    partnerCarrier = Carrier.SKT;
                                } else if (!planSelection.getPlanName().contains("\ud50c\ub79c")
                                        && !planSelection.getPlanName().equals("\ucf00\uc774\ube14 \uac00\uc871\uacb0\ud569")) {
                                    partnerCarrier = planSelection.getPlanName().contains("\ucd1d\uc561")
                                            ? Carrier.KT
                                            : planSelection.getPlanName().contains("\ucc38 \uc26c\uc6b4")
                                            ? Carrier.LG : carrier;
                                } else {
                                    partnerCarrier = Carrier.SKT;
                                }
                            } else {
                                partnerCarrier = Carrier.fromTelecomIdx(resultObj.getString(type + "_data_198"))[0];
                            }
                            plan = new SkyPlan(partnerCarrier, scrs[0], planSelection.getPlanName(), members, null, null);
                        } else {
                            plan = null;
                        }

                        if (plan != null) {
                            // fare is the selected index from data_108, or -1 when that column is
                            // empty. It also steers the fallback discount type.
                            int fare = getIntOrDefault(resultObj, type + "_data_108", -1);
                            try {
                                // data_107 normally holds a SharingMode name. If valueOf throws,
                                // the type is derived instead: data_187 = "Y" gives
                                // PREMIUM_CONTRIBUTE; data_107 = "Y" gives CONTRIBUTE for
                                // Carrier.KT and ALL otherwise; failing both, fare -1 gives SHARE
                                // and any other fare CHOICE. setFlagged runs only when the name
                                // parsed.
                                plan.setDiscountType(SharingMode.valueOf(resultObj.getString(type + "_data_107")));
                                if (plan instanceof MobilePlan) {
                                    ((MobilePlan) plan).setFlagged(readFlag(resultObj, type + "_data_187"));
                                }
                            } catch (Exception e) {
                                if (readFlag(resultObj, type + "_data_187")) {
                                    plan.setDiscountType(SharingMode.PREMIUM_CONTRIBUTE);
                                } else if (readFlag(resultObj, type + "_data_107")) {
                                    if (scrs[0] == Carrier.KT)
                                        plan.setDiscountType(SharingMode.CONTRIBUTE);
                                    else
                                        plan.setDiscountType(SharingMode.ALL);
                                } else if (fare == -1) {
                                    plan.setDiscountType(SharingMode.SHARE);
                                } else {
                                    plan.setDiscountType(SharingMode.CHOICE);
                                }
                            }
                            // Index and carrier are set whichever way the discount type was
                            // chosen, and the index may be -1.
                            plan.setSelectedIndex(fare);
                            plan.setCarrier(scrs[0]);
                        }
                        consultation.setExtra(plan);
                    }

                    // Return and outbound legs take parallel column sets. Return uses 165 to 170
                    // with 191 and 193 and ints 183 and 184; outbound uses 171 to 176 with 192 and
                    // 194 and ints 185 and 186.
                    consultation.setReturnLegs(resultObj.getString(type + "_data_165")
                            , resultObj.getString(type + "_data_166")
                            , resultObj.getString(type + "_data_167")
                            , resultObj.getString(type + "_data_193")
                            , resultObj.getString(type + "_data_191")
                            , resultObj.getString(type + "_data_168")
                            , resultObj.getString(type + "_data_169")
                            , resultObj.getString(type + "_data_170")
                            , readInt(resultObj, type + "_data_183")
                            , readInt(resultObj, type + "_data_184"));
                    consultation.setOutboundLegs(resultObj.getString(type + "_data_171")
                            , resultObj.getString(type + "_data_172")
                            , resultObj.getString(type + "_data_173")
                            , resultObj.getString(type + "_data_194")
                            , resultObj.getString(type + "_data_192")
                            , resultObj.getString(type + "_data_174")
                            , resultObj.getString(type + "_data_175")
                            , resultObj.getString(type + "_data_176")
                            , readInt(resultObj, type + "_data_185")
                            , readInt(resultObj, type + "_data_186"));
                    // CableRecord parses the surcharges from the three text columns 188 to 190.
                    consultation.parseSurcharges(resultObj.getString(type + "_data_188"), resultObj.getString(type + "_data_189"), resultObj.getString(type + "_data_190"));
                    consultation.setRegDate(resultObj.getString(type + "_regdate"));
                    list.add(consultation);
                } else {
                    // Five default slots each for line names, phones, birth numbers and gender
                    // flags. The new layout may replace them with shorter arrays.
                    String[] name = new String[5];
                    String[] phone = new String[5];
                    int[] birth = new int[5];
                    boolean[] gender = new boolean[5];
                    if ( !resultObj.isNull(type + "_data_216") ) {
                        // split with limit 5 returns at most five parts, and the last part keeps
                        // any further separators. A shorter result replaces the default array, so
                        // later slots do not exist. Empty birth entries become 0, and gender is
                        // true only for "Y".
                        name = resultObj.getString(type + "_data_216").split(", ", 5);
                        phone = resultObj.getString(type + "_data_217").split(", ", 5);
                        String[] temp = resultObj.getString(type + "_data_218").split(", ", 5);
                        for (int j=0; j<temp.length; j++) {
                            birth[j] = StringUtil.isEmpty(temp[j]) ? 0 :Integer.parseInt(temp[j]) ;
                        }
                        temp = resultObj.getString(type + "_data_219").split(", ", 5);
                        for (int j=0; j<temp.length; j++)
                            gender[j] = temp[j].equals("Y") ? true : false;
                    } else {
                        // Legacy layout: names come from 45 to 49, then phone, birth and gender
                        // come as triples from 50; line j = 1 reads 53, 54 and 55.
                        for (int j=0;j<5;j++) {
                            name[j] = resultObj.getString(type + "_data_" + (45+j));
                        }
                        for (int j=0;j<5;j++) {
                            int idx = j*3;
                            phone[j] = resultObj.getString(type + "_data_" + (50+idx));
                            birth[j] = readInt(resultObj, type + "_data_" + (51+idx));
                            gender[j] = readFlag(resultObj, type + "_data_" + (52+idx));
                        }
                    }

                    // lists are sent as "[a, b, ...]"
                    ArrayList<String> selectedCodes = new ArrayList<>();
                    // "[3, 7]" gives ["3", "7"] and "[]" gives one empty entry. Any failure while
                    // reading or trimming leaves the list empty. data_238 below is handled the
                    // same way.
                    try {
                        String codes = resultObj.getString(type + "_data_136");
                        String trimmed = codes.substring(1, codes.length() - 1);
                        trimmed = trimmed.replace(" ", "");
                        selectedCodes = new ArrayList<>(Arrays.asList(trimmed.split(",")));
                    } catch (Exception e) {}
                    ArrayList<String> selectedCodes2 = new ArrayList<>();
                    try {
                        String codes = resultObj.getString(type + "_data_238");
                        String trimmed = codes.substring(1, codes.length() - 1);
                        trimmed = trimmed.replace(" ", "");
                        selectedCodes2 = new ArrayList<>(Arrays.asList(trimmed.split(",")));
                    } catch (Exception e) {}

                    // Subsidy product fields come from columns 146 to 157. The rental type and
                    // discount unit fall back to RentalType.TYPE_NULL and DiscountUnit.PRICE when
                    // the name is missing or unknown.
                    Product subsidyInfo = new Product();
                    subsidyInfo.setCode(resultObj.getString(type + "_data_146"));
                    subsidyInfo.setName(resultObj.getString(type + "_data_147"));
                    RentalType subsidyType = RentalType.TYPE_NULL;
                    try {
                        subsidyType = RentalType.valueOf(resultObj.getString(type + "_data_148"));
                    } catch (Exception e) {}
                    subsidyInfo.setRentalType(subsidyType);
                    subsidyInfo.setMonthlyFee(readInt(resultObj, type + "_data_149"));
                    Product.DiscountUnit basis = Product.DiscountUnit.PRICE;
                    try {
                        basis = Product.DiscountUnit.valueOf(resultObj.getString(type + "_data_150"));
                    } catch (Exception e) {}
                    subsidyInfo.setDiscountUnit(basis);
                    // Months are set only when data_151 is non-empty. Spaces are removed and each
                    // entry parsed, so "3, 6" gives [3, 6].
                    String monthText = resultObj.getString(type + "_data_151");
                    if (!StringUtil.isEmpty(monthText)) {
                        String[] months = monthText.replaceAll(" ", "").replace(" ", "").split(",");
                        int[] monthValues = new int[months.length];
                        for (int j = 0; j < months.length; j++) {
                            monthValues[j] = Integer.parseInt(months[j]);
                        }
                        subsidyInfo.setIds(monthValues);
                    }
                    subsidyInfo.setExtraCount(readInt(resultObj, type + "_data_152"));
                    subsidyInfo.setSelected(readFlag(resultObj, type + "_data_153"));
                    subsidyInfo.setEnabled(readFlag(resultObj, type + "_data_154"));
                    subsidyInfo.setInventory(readInt(resultObj, type + "_data_155"));
                    subsidyInfo.setPrice(readInt(resultObj, type + "_data_157"));
                    boolean publicSubsidy = readFlag(resultObj, type + "_data_68");
                    String subsidyKindName = resultObj.getString(type + "_data_142");
                    // The agreement type comes from data_142. When that is not an AgreementType
                    // name, the public-subsidy flag chooses GONGSI or CHOICE.
                    AgreementType subsidyKind;
                    try {
                        subsidyKind = AgreementType.valueOf(subsidyKindName);
                    } catch (Exception e) {
                        subsidyKind = publicSubsidy ? AgreementType.GONGSI : AgreementType.CHOICE;
                    }
                    BenefitType paymentOption = BenefitType.NONE;
                    try {
                        paymentOption = BenefitType.valueOf(resultObj.getString(type + "_data_156"));
                    } catch (Exception e) {}

                    Carrier[] scrs = Carrier.fromTelecomIdx(resultObj.getString(type + "_data_4"));
                    SelectedPlan[] partners;
                    // Partners are parsed as in the preset list, plus a completion timing per
                    // service from data_139. Here partners becomes an empty array, not null, when
                    // no service name is valid.
                    if (scrs[0] == Carrier.KT || scrs[0] == Carrier.LG) {
                        String countText = resultObj.getString(type + "_data_138");
                        String timingText = resultObj.getString(type + "_data_139");
                        String serviceText = resultObj.getString(type + "_data_171");
                        int[] counts;
                        if (countText.contains(",")) {
                            String[] parts = countText.split(",");
                            counts = new int[parts.length];
                            for (int j = 0; j < parts.length; j++) {
                                counts[j] = Integer.parseInt(parts[j]);
                            }
                        } else {
                            try {
                                counts = new int[]{Integer.parseInt(countText)};
                            } catch (Exception e) {
                                counts = new int[]{1};
                                e.printStackTrace();
                            }
                        }
                        // In a comma list, each entry maps to a constant by its name. A single
                        // value maps to EARLY or LATE when it contains one of two fixed texts or
                        // equals that constant's name, and to NONE otherwise.
                        CompletionTiming[] timings;
                        if (timingText.contains(",")) {
                            String[] parts = timingText.split(",");
                            timings = new CompletionTiming[parts.length];
                            for (int j = 0; j < parts.length; j++) {
                                timings[j] = CompletionTiming.valueOf(parts[j]);
                            }
                        } else if (timingText.contains("\uc774\uc804") || timingText.equals(CompletionTiming.EARLY.name())) {
                            timings = new CompletionTiming[]{CompletionTiming.EARLY};
                        } else if (timingText.contains("\uc774\ud6c4") || timingText.equals(CompletionTiming.LATE.name())) {
                            timings = new CompletionTiming[]{CompletionTiming.LATE};
                        } else {
                            timings = new CompletionTiming[]{CompletionTiming.NONE};
                        }
                        ServicePlan[] services;
                        if (serviceText.contains(",")) {
                            String[] parts = serviceText.split(",");
                            services = new ServicePlan[parts.length];
                            for (int j = 0; j < parts.length; j++) {
                                try {
                                    services[j] = ServicePlan.valueOf(parts[j]);
                                } catch (Exception e) {}
                            }
                        } else {
                            services = null;
                            try {
                                services = new ServicePlan[]{ServicePlan.valueOf(serviceText)};
                            } catch (Exception e) {}
                        }
                        // Counts and timings pair with services by index. A service past the end
                        // of either list keeps SelectedPlan's own value.
                        ArrayList<SelectedPlan> partnerList = new ArrayList<>();
                        for (int j = 0; services != null && j < services.length; j++) {
                            SelectedPlan partner = new SelectedPlan(services[j]);
                            if (j < counts.length) partner.setCount(counts[j]);
                            if (j < timings.length) partner.setTiming(timings[j]);
                            partnerList.add(partner);
                        }
                        partners = partnerList.toArray(new SelectedPlan[partnerList.size()]);
                    } else {
                        partners = null;
                    }

                    // data_112 fills two parameters of progData1, and data_17 fills two of
                    // progData2.
                    BookingSummary progData1 = new BookingSummary(resultObj.getString(type + "_data_75"), resultObj.getString(type + "_data_14"), resultObj.getString(type + "_data_110"), readInt(resultObj, type + "_data_112"), readInt(resultObj, type + "_data_112"), readInt(resultObj, type + "_data_111"), readInt(resultObj, type + "_data_15"), 0, readInt(resultObj, type + "_data_184"), readInt(resultObj, type + "_data_183"), resultObj.getString(type + "_data_185"));
                    BookingSummary progData2 = new BookingSummary(resultObj.getString(type + "_data_76"), resultObj.getString(type + "_data_16"), resultObj.getString(type + "_data_113"), readInt(resultObj, type + "_data_17"), readInt(resultObj, type + "_data_17"), readInt(resultObj, type + "_data_186"), 0, 0, readInt(resultObj, type + "_data_188"), readInt(resultObj, type + "_data_187"), resultObj.getString(type + "_data_189"));
                    // The light and after card's discount, read as their price, is saved as their count.
                    progData1.setPrice(progData1.getCount());
                    progData2.setPrice(progData2.getCount());
                    // The third summary uses only columns 176 to 179; its other values are zero or
                    // empty.
                    BookingSummary progData3 = new BookingSummary(resultObj.getString(type + "_data_176"), resultObj.getString(type + "_data_177"), "", 0, 0, readInt(resultObj, type + "_data_179"), readInt(resultObj, type + "_data_178"), 0, 0, 0, "");

                    // Every host list is split with a limit equal to the number of ", "-separated
                    // parts in data_196. Each list therefore has at most that many entries, and
                    // its last entry keeps the rest of the text. For example, data_196 "a, b"
                    // gives limit 2, and "x, y, z" in another column gives ["x", "y, z"].
                    String[] hostDt = resultObj.getString(type + "_data_196").split(", ", resultObj.getString(type + "_data_196").split(", ").length);
                    String[] hostRelation = resultObj.getString(type + "_data_197").split(", ", resultObj.getString(type + "_data_196").split(", ").length);
                    String[] hostIsMember = resultObj.getString(type + "_data_198").split(", ", resultObj.getString(type + "_data_196").split(", ").length);
                    
                    String[] handicapped = resultObj.getString(type + "_data_199").split(", ", resultObj.getString(type + "_data_196").split(", ").length);
                    String[] rehabilitation = resultObj.getString(type + "_data_200").split(", ", resultObj.getString(type + "_data_196").split(", ").length);
                    String[] multicultural = resultObj.getString(type + "_data_201").split(", ", resultObj.getString(type + "_data_196").split(", ").length);
                    String[] aged = resultObj.getString(type + "_data_202").split(", ", resultObj.getString(type + "_data_196").split(", ").length);
                    String[] sailor = resultObj.getString(type + "_data_203").split(", ", resultObj.getString(type + "_data_196").split(", ").length);
                    
                    ArrayList<BookingSummary> hostList = new ArrayList<BookingSummary>();
                    
                    // A host entry is built only for a non-empty date. Empty numeric entries
                    // become 0, and the handicapped value fills two parameters.
                    for(int i=0;i<hostDt.length;i++) {
                        if(!StringUtil.isEmpty(hostDt[i]))
                            hostList.add(new BookingSummary(hostDt[i], hostRelation[i], hostIsMember[i], StringUtil.isEmpty(handicapped[i]) ? 0 : Integer.parseInt(handicapped[i]), StringUtil.isEmpty(handicapped[i]) ? 0 : Integer.parseInt(handicapped[i]), 
                                StringUtil.isEmpty(rehabilitation[i]) ? 0 : Integer.parseInt(rehabilitation[i]), 0, 0, StringUtil.isEmpty(multicultural[i]) ? 0 : Integer.parseInt(multicultural[i]), 
                                StringUtil.isEmpty(aged[i]) ? 0 : Integer.parseInt(aged[i]), sailor[i]
                            ));
                    }
                    
                    // The plan kind comes from data_228. When that is not a PlanKind name, a
                    // per-carrier default applies: SK_PREMIUM_PASS, KT_SIMPLE_COURSE, LG_SIX_PLAN
                    // or NONE.
                    PlanKind scrType;
                    try {
                        scrType = PlanKind.valueOf(resultObj.getString(type + "_data_228"));
                    } catch (Exception e) {
                        if ( scrs[0] == Carrier.SKT ) scrType = PlanKind.SK_PREMIUM_PASS;
                        else if (scrs[0] == Carrier.KT) scrType = PlanKind.KT_SIMPLE_COURSE; 
                        else if (scrs[0] == Carrier.LG) scrType = PlanKind.LG_SIX_PLAN;
                        else scrType = PlanKind.NONE;
                    }
                    
                    // Anything that is not a SubscriptionType name becomes CHANGE.
                    SubscriptionType product;
                    try	{
                        product = SubscriptionType.valueOf(resultObj.getString(type + "_data_237"));
                    } catch ( Exception e ) {
                        product = SubscriptionType.CHANGE;
                    }
                    
                    // "n+" means n with the plus mark set
                    boolean slash = false;
                    int home = 0;
                    try {
                        // A plain number or empty text is read directly. "3+" makes readInt throw
                        // NumberFormatException; the digits before "+" then give 3 and slash
                        // becomes true. Other non-numeric text without "+" gives 0.
                        home = readInt(resultObj, type + "_data_124");
                    } catch(NumberFormatException e) {
                        String homeStr = resultObj.getString(type + "_data_124"); 
                        if(homeStr.contains("+")) {
                            homeStr =homeStr.substring(0, homeStr.indexOf("+"));
                            home = Integer.parseInt(homeStr);
                            slash = true;
                        } else 
                            home = 0;
                    }
                    
                    // Values are passed by position. The optString columns 232, 233 and 236
                    // default to "" when absent, while every getString column must exist.
                    // Consulting-only columns 65, 66, 67 and 74 and the signature are empty for
                    // presets.
                    MobileItem meet = new MobileItem(
                            resultObj.getString(type + "_m_idx")
                            , resultObj.getString(type + "_data_1")
                            , resultObj.getString(type + "_data_2")
                            , resultObj.getString(type + "_data_3")
                            , scrs[0]
                            , scrs[1]
                            , resultObj.getString(type + "_data_7")
                            , resultObj.getString(type + "_data_8")
                            , readInt(resultObj, type + "_data_77")
                            , readInt(resultObj, type + "_data_10")
                            , readInt(resultObj, type + "_data_141")
                            , paymentOption
                            , readInt(resultObj, type + "_data_11")
                            , home
                            , resultObj.getString(type + "_data_114")
                            , resultObj.getString(type + "_data_12")
                            , resultObj.getString(type + "_data_115")
                            , resultObj.getString(type + "_data_13")
                            , resultObj.getString(type + "_data_213")
                            , progData1
                            , progData2
                            , progData3
                            , hostList
                            , resultObj.getString(type + "_data_161")
                            , resultObj.getString(type + "_data_18")
                            , resultObj.getString(type + "_data_169")
                            , PriceType.fromCode(resultObj.getString(type + "_data_19"))
                            , readInt(resultObj, type + "_data_20")
                            , readInt(resultObj, type + "_data_162")
                            , resultObj.getString(type + "_data_163")
                            , readInt(resultObj, type + "_data_164")
                            , resultObj.getString(type + "_data_165")
                            , resultObj.getString(type + "_data_21")
                            , PriceType.fromCode(resultObj.getString(type + "_data_22"))
                            , readInt(resultObj, type + "_data_23")
                            , readInt(resultObj, type + "_data_24")
                            , readInt(resultObj, type + "_data_240")
                            , readInt(resultObj, type + "_data_231")
                            , resultObj.getString(type + "_data_25")
                            , resultObj.getString(type + "_data_26")
                            , readInt(resultObj, type + "_data_27")
                            , readFlag(resultObj, type + "_data_28")
                            , resultObj.isNull(type + "_data_170") ? null : resultObj.getString(type + "_data_170")
                            , readFlag(resultObj, type + "_data_175")
                            , readInt(resultObj, type + "_data_125")
                            , readInt(resultObj, type + "_data_30")
                            , readInt(resultObj, type + "_data_31")
                            , product
                            , scrType
                            , resultObj.getString(type + "_data_33")
                            , readFlag(resultObj, type + "_data_35")
                            , resultObj.getString(type + "_data_38")
                            , resultObj.getString(type + "_data_39")
                            , readFlag(resultObj, type + "_data_40")
                            , resultObj.getString(type + "_data_41")
                            , readInt(resultObj, type + "_data_42")
                            , readFlag(resultObj, type + "_data_43")
                            , name
                            , phone
                            , birth
                            , gender
                            , mode == MenuType.CONSULTING_VIEW ? resultObj.getString(type + "_data_65") : ""
                            , mode == MenuType.CONSULTING_VIEW ? resultObj.getString(type + "_data_66") : ""
                            , mode == MenuType.CONSULTING_VIEW ? resultObj.getString(type + "_data_67") : ""
                            , mode == MenuType.CONSULTING_VIEW ? resultObj.getString(type + "_data_74") : ""
                            , resultObj.getString(type + "_data_73")
                            , mode == MenuType.CONSULTING_VIEW ? sign : ""
                            , image
                            , publicSubsidy
                            , readFlag(resultObj, type + "_data_71")
                            , subsidyKind
                            , readFlag(resultObj, type + "_data_72")
                            , selectedCodes
                            , readInt(resultObj, type + "_data_137")
                            , selectedCodes2
                            , readInt(resultObj, type + "_data_239")
                            , partners
                            , readFlag(resultObj, type + "_data_145")
                            , subsidyInfo
                            , resultObj.getString(type + "_data_193")
                            , resultObj.getString(type + "_data_194")
                            , resultObj.getString(type + "_data_195").split(", ", 5)
                            , readInt(resultObj, type + "_data_214")
                            , resultObj.getString(type + "_data_205")
                            , resultObj.getString(type + "_data_206")
                            , resultObj.getString(type + "_data_207")
                            , resultObj.getString(type + "_data_208")
                            , resultObj.getString(type + "_data_209")
                            , resultObj.getString(type + "_data_210")
                            , resultObj.getString(type + "_data_211")
                            , resultObj.getString(type + "_data_212")
                            , slash
                            , resultObj.optString(type + "_data_232", "")
                            , resultObj.optString(type + "_data_233", "")
                            , readInt(resultObj, type + "_data_234")
                            , readFlag(resultObj, type + "_data_235")
                            , resultObj.optString(type + "_data_236", "")
                    );
                    
                    meet.setCompleted(readFlag(resultObj, type + "_data_135"));
                    meet.setHeader(resultObj.getString(type + "_idx"));					
                    meet.setRegDate(resultObj.getString(type + "_regdate"));
                    String planName = resultObj.getString(type + "_data_18");
                    // The plan type for the branches below is read from data_18.
                    PlanType planType = PlanType.fromName(planName);
                    
                    // A plan is built only for discountable plan types, or when the item's plan
                    // name maps to TYPE_GAMUSA_MOBILE; otherwise setPlan is not called.
                    if(PlanType.isDiscountable(planType) || PlanType.TYPE_GAMUSA_MOBILE == PlanType.fromName(meet.getPlanName())){
                        // position at which an empty line is inserted
                        int hallIdx = readInt(resultObj, type + "_data_100");
                        int array[] = new int[5];
                        ArrayList<PlanBase> memberList = new ArrayList<>();
                        // With data_166 present, lines are names only: empty names are skipped and
                        // no blank line is inserted. Otherwise four legacy lines are read and a
                        // blank line may be inserted at hallIdx.
                        if (!resultObj.isNull(type + "_data_166")) {
                            String[] lineNames = resultObj.getString(type + "_data_166").split(",");
                            for (int i = 0; i < lineNames.length; i++) {
                                if (!StringUtil.isEmpty(lineNames[i])) {
                                    PlanBase line = new PlanDetail();
                                    line.setName(lineNames[i]);
                                    memberList.add(line);
                                }
                            }
                        } else {
                            for (int i = 0; i < 4; i++) {
                                String lineName = resultObj.getString(type + "_data_" + (i + 131));
                                // Line i reads its name from 131 + i, its plan, price, status and
                                // discounted flag from 78 + 4i to 81 + 4i, and its rate from 116 +
                                // 2i. For i = 2 that is 133, 86 to 89 and 120. All four lines
                                // share the combined flag from data_119.
                                int idx = i * 4;
                                String linePlan = resultObj.getString(type + "_data_" + (idx + 78));
                                int linePrice = readInt(resultObj, type + "_data_" + (idx + 79));
                                String statusName = resultObj.getString(type + "_data_" + (idx + 80));
                                boolean discounted = readFlag(resultObj, type + "_data_" + (idx + 81));
                                int discountRate = readInt(resultObj, type + "_data_" + (i * 2 + 116));
                                boolean combined = readFlag(resultObj, type + "_data_119");
                                ChangeType lineStatus = ChangeType.NONE;
                                // Empty status means ChangeType.NONE; any other text must be a
                                // ChangeType name.
                                if (!StringUtil.isEmpty(statusName)) {
                                    lineStatus = ChangeType.valueOf(statusName);
                                }
                                PlanDetail member = new PlanDetail();
                                member.setName(lineName);
                                member.setPlanName(linePlan);
                                member.setPlanPrice(linePrice);
                                member.setLineStatus(lineStatus);
                                member.setDiscounted(discounted);
                                member.setDiscountRate(discountRate);
                                member.setCombined(combined);
                                memberList.add(member);
                            }
                            // -1 means no blank line. Otherwise an empty PlanDetail is inserted at
                            // that position, shifting later lines, so four lines become five.
                            if (hallIdx != -1) {
                                memberList.add(hallIdx, new PlanDetail());
                            }
                        }
                        for(int i=0;i<5;i++) {
                            if(i == hallIdx) array[i] = meet.getContractMonths();
                            else
                                array[i] = 24;
                        }
                        // The members array keeps the list order, blank line included.
                        PlanDetail[] members = memberList.toArray(new PlanDetail[memberList.size()]);
                        
                        BaseCoupon plan;
                        // Carrier plans other than TYPE_SIMPLE get price products.
                        // TYPE_GAMUSA_MOBILE, matched by the item's plan name, gets a BonusPlan.
                        // Anything else gets a null plan.
                        if(PlanType.isCarrierPlan(planName) && PlanType.fromName(planName) != PlanType.TYPE_SIMPLE) {
                            // data_130 is first tried as a telecom index. When that gives no first
                            // carrier, it is tried as a single carrier code.
                            String carrierCode = resultObj.getString(type + "_data_130");
                            Carrier scrFlag = Carrier.fromTelecomIdx(carrierCode)[0];
                            if(scrFlag == null) 
                                scrFlag = Carrier.fromCode(carrierCode);
                            String[] prices, paymentPrices;	
                            // Price and payment-price names come from the comma lists in 167 and
                            // 168, or from single values in 128 and 129. Each name becomes a
                            // Product2 tagged with the product carrier, and single-price plans use
                            // only the first.
                            if(!resultObj.isNull(type + "_data_167")) {
                                prices = resultObj.getString(type + "_data_167").split(",");
                                paymentPrices = resultObj.getString(type + "_data_168").split(",");
                            } else {
                                prices = new String[]{resultObj.getString( type + "_data_128")};
                                paymentPrices = new String[]{resultObj.getString( type + "_data_129")};
                            }
                            Product2[] priceData = new Product2[prices.length], paymentPriceData = new Product2[paymentPrices.length];
                            for (int i=0;i<priceData.length;i++) {
                                Product2 temp = new Product2();
                                temp.setCarrier(scrFlag);
                                temp.setName(prices[i]);
                                priceData[i] = temp;
                            }
                            for (int i=0;i<paymentPriceData.length;i++) {
                                Product2 temp = new Product2();
                                temp.setCarrier(scrFlag);
                                temp.setName(paymentPrices[i]);
                                paymentPriceData[i] = temp;
                            }
                            ExtendedCoupon ad;
                            // Follows the consulting view's rule on other columns: 96 for the
                            // flag, 101 and 215 for the Carrier.KT line sets, and 102 for the
                            // promotion. For other carriers, the TV position defaults to -1 when
                            // 101 is empty.
                            if(planType == PlanType.TYPE_PRICESUM) {
                                MobilePlan priceSum = new MobilePlan(meet.getCarrier(), planName, members, priceData[0], paymentPriceData[0], null);
                                if(meet.getCarrier() == Carrier.KT) {
                                    priceSum.setContributing(readFlag(resultObj, type + "_data_96"));
                                    
                                    ArrayList<String> temp = new ArrayList<>(Arrays.asList(resultObj.getString(type + "_data_101").replace(" ", "").split(",")));
                                    HashSet<Integer> hallSet = new HashSet<>();
                                    for(int i=0;i<temp.size();i++) {
                                        if(!StringUtil.isEmpty(temp.get(i))) hallSet.add(Integer.parseInt(temp.get(i)));
                                    }
                                    priceSum.setPrimarySlots(hallSet);
                                    
                                    temp = new ArrayList<>(Arrays.asList(resultObj.getString(type + "_data_215").replace(" ", "").split(",")));
                                    hallSet = new HashSet<>();
                                    for(int i=0;i<temp.size();i++) {
                                        if(!StringUtil.isEmpty(temp.get(i))) hallSet.add(Integer.parseInt(temp.get(i)));
                                    }
                                    priceSum.setSecondarySlots(hallSet);
                                    
                                } else {
                                    priceSum.setDiscounted(readFlag(resultObj, type + "_data_96"));
                                    priceSum.setTvPosition(getIntOrDefault(resultObj, type + "_data_101", -1));
                                }
                                
                                priceSum.setPromo(readFlag(resultObj, type + "_data_102"));
                                ad = priceSum;
                            } else if(planType == PlanType.TYPE_LGEASY) {
                                ad = new CarrierPlan(planName, members, priceData, paymentPriceData);
                            } else if(planType == PlanType.TYPE_DUAL) {
                                // The main carrier is passed first and the product carrier second.
                                ad = new SkyPlan(scrs[0], scrFlag, planName, members, priceData[0], paymentPriceData[0]);
                            } else if(planType == PlanType.TYPE_UTOGETHER) {
                                // Lines are selected from 101 when data_96 is "Y", with every
                                // entry parsed. Share counts come from 204 into five slots, with
                                // empty entries as 0.
                                MultiLinePlan together = new MultiLinePlan(scrs[0], planName, members, priceData, paymentPriceData);
                                if(readFlag(resultObj, type + "_data_96")) {
                                    List<String> codes = Arrays.asList(resultObj.getString(type + "_data_101").replace(" ", "").split(","));
                                    ArrayList<String> temp = new ArrayList<>(codes);
                                    HashSet<Integer> hallSet = new HashSet<>();
                                    for(int i=0;i<temp.size();i++) {
                                        hallSet.add(Integer.parseInt(temp.get(i)));
                                    }
                                    
                                    together.setSelectedLines( hallSet );
                                }
                                
                                String[] temp = resultObj.getString( type + "_data_204").replace(" ", "").split(",");
                                int[] dcPrice = new int[5];
                                for(int i=0;i<temp.length;i++) {
                                    dcPrice[i] = Integer.parseInt(!StringUtil.isEmpty(temp[i]) ? temp[i] : "0");
                                }
                                together.setShareCounts( dcPrice );
                                ad = together;
                            } else {
                                ad = null;
                            }
                            plan = ad;
                            
                            // Product carrier, channel and dual-SIM flag are set only on the
                            // carrier plan types. The channel defaults to SohoType.NONE when
                            // data_180 is null or empty.
                            if(plan != null) {
                                ad.setProductCarrier(scrFlag);
                                ad.setChannel(!resultObj.isNull(type + "_data_180") && !StringUtil.isEmpty(resultObj.getString(type + "_data_180")) ? SohoType.valueOf(resultObj.getString(type + "_data_180")) : SohoType.NONE);
                                plan.setDsFlag(dsFlag);
                            }
                        } else if(PlanType.TYPE_GAMUSA_MOBILE == PlanType.fromName(meet.getPlanName())) {
                            BonusPlan gd = new BonusPlan(planName, members, true, BonusPlan.BonusTier.NONE, -1);
                            plan = gd;
                            gd.setBonusEnabled(readFlag(resultObj, type + "_data_103"));
                            gd.setBonusTier(BonusPlan.BonusTier.fromValue(readInt(resultObj, type + "_data_104")));
                            if("".equals(resultObj.getString(type + "_data_192"))) {
                                gd.setBonusLine(-1);
                            } else
                                gd.setBonusLine(readInt(resultObj, type + "_data_192"));
                        } else {
                            plan = null;
                        }
                        
                        if (plan != null) {
                            // Uses the consulting view's fallback, but with fare from 98, the mode
                            // name or flag in 97, and the premium flag in 127.
                            int fare = getIntOrDefault(resultObj, type + "_data_98", -1);
                            try {
                                plan.setDiscountType(SharingMode.valueOf(resultObj.getString(type + "_data_97")));
                            } catch(Exception e) {
                                if(readFlag(resultObj, type + "_data_127")) {
                                    plan.setDiscountType(SharingMode.PREMIUM_CONTRIBUTE);
                                } else if(readFlag(resultObj, type + "_data_97")) {
                                    if(scrs[0] == Carrier.KT)
                                        plan.setDiscountType(SharingMode.CONTRIBUTE);
                                    else
                                        plan.setDiscountType(SharingMode.ALL);
                                } else {
                                    if(fare == -1) plan.setDiscountType(SharingMode.SHARE);
                                    else
                                        plan.setDiscountType(SharingMode.CHOICE);
                                }
                            }
                            
                            plan.setSelectedIndex(fare);
                            // The limit is the blank-line position from data_100.
                            plan.setLimit( hallIdx );
                        }
                        // The plan set here is null when no plan type matched.
                        meet.setPlan(plan);
                    }
                    // Pinned comes from data_140, and the item is the list's only element.
                    meet.setPinned(readFlag(resultObj, type + "_data_140"));
                    list.add(meet);
                }

                message = "";
            }

        } catch ( JSONException e ) {
            // Any JSONException from any branch lands here. The text is parsed again and its
            // result and message are used. If those keys are missing too, the code becomes "N"
            // with a fixed message.
            e.printStackTrace();
            try {
                JSONObject resultObj = new JSONObject(responseStr);
                resultCode = resultObj.getString("result");
                message = resultObj.getString("message");
            } catch ( JSONException e2 ) {
                e2.printStackTrace();
                message = "\uba54\uc138\uc9c0 \ud30c\uc2f1 \uc2e4\ud328";
                resultCode = "N";
            }
        } catch ( NullPointerException e ) {
            e.printStackTrace();
            resultCode = "N";
            message = "\uc11c\ubc84\uc640\uc758 \uc5f0\uacb0\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.\n\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0 \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.";
        }
        // All handled paths end here; count and list may be null.
        apiResult.setResult(resultCode);
        apiResult.setMessage(message);
        apiResult.setList(list);
        apiResult.setCount(count);
        return apiResult;
    }

    //region Private Methods

    private int getIntOr(JSONObject result, String key, int def) throws JSONException {
        // Empty text gives def, which is -1 at every caller here. "12" gives 12, and non-numeric
        // text throws NumberFormatException, which this method does not catch.
        String raw = result.getString(key);
        return StringUtils.isEmpty(raw) ? def : Integer.parseInt(raw);
    }

    // Each entry spans five consecutive "_data_N" keys
    private void readEntries(JSONObject result, OrderInfo[] infos, int idx, int from, int to, String name) throws JSONException {
        // Slots from through to - 1 are filled, and the first filled slot reads idx to idx + 4.
        // For idx 131, from 1 and to 2, slot 1 reads 131 to 135. The fifth key is parsed twice
        // into two int parameters, with empty text giving 0.
        for (int i = from; i < to; i++) {
            int offset = (i - from) * 5;
            String key1 = name + "_data_" + (idx + offset);
            String key2 = name + "_data_" + (idx + offset + 1);
            String key3 = name + "_data_" + (idx + offset + 2);
            String key4 = name + "_data_" + (idx + offset + 3);
            String key5 = name + "_data_" + (idx + offset + 4);
            infos[i] = new OrderInfo(result.getString(key1), result.getString(key2), result.getString(key3), result.getString(key4), getIntValue(result, key5), getIntValue(result, key5), null, null);
        }
    }

    /**
     * Reads five parallel comma lists starting at idx, plus a discount-type list and an IPTV list,
     * and stores one OrderInfo per name. Both extra lists are read for every idx, so their columns
     * must exist.
     */
    private void readItems(JSONObject result, OrderInfo[] products, int idx, String name) throws JSONException {
        String key1 = name + "_data_" + idx;
        String key2 = name + "_data_" + (idx + 1);
        String key3 = name + "_data_" + (idx + 2);
        String key4 = name + "_data_" + (idx + 3);
        String key5 = name + "_data_" + (idx + 4);

        String[] names = result.getString(key1).split(",");
        String[] numbers = result.getString(key2).split(",");
        // The -1 limit keeps trailing empty display entries. Their count caps how far the choice
        // and count lists are split, while the number of items comes from the names list.
        String[] displays = result.getString(key3).split(",", -1);
        String[] isChoices = result.getString(key4).split(",", displays.length);
        String[] counts = result.getString(key5).split(",", displays.length);

        // Group 234 reads discount types from 260, and any other group from 259. Types are applied
        // only for groups 199 and 234, and IPTV discounts only for 199. An unknown name leaves the
        // value null.
        String discountKey = name + (idx == 234 ? "_data_260" : "_data_259");
        String[] discountTypes = result.getString(discountKey).split(",");
        String iptvKey = name + "_data_261";
        String[] iptvDiscounts = result.getString(iptvKey).split(",");

        for (int i = 0; i < names.length; i++) {
            DiscountType dt = null;
            IptvDiscount id = null;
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

            // Display text that is "0" or empty becomes "". A missing or empty count becomes 0 and
            // fills both count parameters, so names "A,B" with counts "2" give the second item
            // count 0.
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

            // Entries past the end of the target array are dropped through the ignored exception,
            // so the caller's array size caps how many are kept.
            try {
                products[i] = oi;
            } catch (Exception ignored) {}
        }
    }

    /**
     * Each comma entry maps to a ProductType by name and empty entries map to null. Types are
     * written from index 0 into the caller's array.
     */
    private void readStatuses(JSONObject result, ProductType[] types, int idx, String name) throws JSONException {
        String key = name + "_data_" + idx;
        String[] raw = result.getString(key).split(",");
        for (int i = 0; i < raw.length; i++) {
            types[i] = StringUtils.isEmpty(raw[i]) ? null : ProductType.valueOf(raw[i]);
        }
    }

    /**
     * Each entry shows the amount, a space, the unit and a fixed counter suffix. The entries go in
     * parentheses after the label, then ", " and extra follow when extra is non-empty. For label
     * "L", amounts "A", units "2" and empty extra, the result is "L (A 2" plus the suffix and ")".
     * With nothing shown it is just "L".
     */
    private String formatSummary(String label, String amountStr, String unitStr, String extra) {
        StringBuilder sb = new StringBuilder();
        String[] amounts = amountStr.split(",");
        String[] units = unitStr.split(",");
        for (int i = 0; i < amounts.length; i++) {
            if (sb.length() > 0) sb.append(", ");
            // The unit is parsed for every non-empty amount, so each such amount needs a numeric
            // unit at the same index.
            if (!StringUtils.isEmpty(amounts[i]) && Integer.parseInt(units[i]) > 0) {
                sb.append(amounts[i]).append(" ").append(units[i]).append("대");
            }
        }
        String result = label + (sb.toString().length() > 0 ? " (" + sb.toString() + ")" : "") + (!StringUtils.isEmpty(extra) ? ", " + extra : "");
        return result;
    }

    /**
     * Joins non-empty names with ", " and adds the suffix at the same index in parentheses when
     * present. Names ["A","B"] with suffixes ["1",""] give "A (1), B". An empty name with a suffix
     * adds the suffix alone, with no separator before it.
     */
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

    /**
     * True only for exact "Y"; "y", "N" and "" are false, and a missing key throws JSONException.
     */
    private boolean getBoolean(JSONObject result, String key) throws JSONException {
        return result.getString(key).equals("Y");
    }

    // Relative paths are prefixed with the base URL
    private String resolvePath(Context context, String path) {
        String str = path;
        // A path starting with "/" gets the base prefix for this request's own context, not the
        // parameter. Every path, empty included, then goes through StringUtils.resolveUrl with the
        // given context.
        if (!StringUtils.isEmpty(str) && str.startsWith("/")) {
            str = TextLabels.getBasePrefix(this.getContext()) + str;
        }
        return StringUtils.resolveUrl(context, str);
    }

    /**
     * An empty label gives "". Otherwise the result is "label (code1)", or "label (code1,code2)"
     * when code2 is non-empty, so "L", "1", "2" gives "L (1,2)".
     */
    private String formatLabel(String label, String code1, String code2) {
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
        // Splitting an empty column gives one empty entry, and that case returns "".
        if (carrierList.length == 1 && StringUtils.isEmpty(carrierList[0])) return "";

        // Every extra that contains the fixed device text is joined without separators. Those go
        // in parentheses after any carrier entry containing "LTE-M".
        for (String carrier : lteList) {
            if (carrier.contains("삼성 Smart Things 트래커")) {
                sb.append(carrier);
            }
        }

        List<String> others = new ArrayList<>();
        Collections.addAll(others, lteList);

        // remove drops only the first extra exactly equal to the fixed text; extras that merely
        // contain it stay.
        others.remove("삼성 Smart Things 트래커");

        StringBuilder sb2 = new StringBuilder();
        // Carrier entries containing "null" are skipped. Each other entry is followed by
        // parentheses holding either the device text or the remaining extras joined by commas. For
        // carriers ["A"] and extras ["x","y"] the result is "A (x,y)".
        for (String carrier : carrierList) {
            if (!carrier.contains("null")) {
                if (sb2.length() > 0) sb2.append(", ");
                sb2.append(carrier);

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

    /**
     * Backs readInt: empty text reads as 0, "5" gives 5, and non-numeric text throws
     * NumberFormatException.
     */
    private int getIntValue(JSONObject jsonObject, String key) throws JSONException {
        String raw = jsonObject.getString(key);
        return StringUtils.isEmpty(raw) ? 0 : Integer.parseInt(raw);
    }

    //endregion

    //region Callbacks and sending, under the names the screens use

    /** Hands the parsed reply to onResult and onItemClick; a subclass overrides the one it uses. */
    @Override
    public void onResponse(int statusCode, ApiResponse2 response) {
        // The base handling runs first. Then both hooks are called in turn, with onResult
        // receiving the reply cast to ApiResult.
        super.onResponse(statusCode, response);
        onResult(statusCode, (ApiResult) response);
        onItemClick(statusCode, response);
    }

    public void onResult(int statusCode, ApiResult result) {
    }

    public void onItemClick(int statusCode, ApiResponse2 response) {
    }

    /**
     * submit and request both call execute with the same two arguments; the two names behave
     * identically.
     */
    public void submit(boolean async, boolean showProgress) {
        execute(async, showProgress);
    }

    public void request(boolean async, boolean showProgress) {
        execute(async, showProgress);
    }

    //endregion

    //region The names parseResponse reads its fields by

    /** StringUtils under the name the parser calls it by. */
    static final class StringUtil {
        /**
         * Nested so the parser can call StringUtil.isEmpty; it only delegates to StringUtils.
         */
        static boolean isEmpty(String str) {
            return StringUtils.isEmpty(str);
        }
    }

    protected int readInt(JSONObject result, String key) throws JSONException {
        return getIntValue(result, key);
    }

    protected boolean readFlag(JSONObject result, String key) throws JSONException {
        return getBoolean(result, key);
    }

    /**
     * Empty text gives def; the parser passes -1 so an unset selection stays distinguishable from
     * 0.
     */
    protected int getIntOrDefault(JSONObject result, String key, int def) throws JSONException {
        return getIntOr(result, key, def);
    }

    protected String resolveImagePath(Context context, String path) {
        return resolvePath(context, path);
    }

    /**
     * Reads the comma-list layout, where idx is the first of five consecutive columns.
     */
    protected void fillItems(JSONObject result, OrderInfo[] items, int idx, String name) throws JSONException {
        readItems(result, items, idx, name);
    }

    /**
     * Reads the legacy layout, filling slots from through to - 1 from five-column blocks that
     * start at idx.
     */
    protected void fillLegacyItems(JSONObject result, OrderInfo[] items, int idx, int from, int to, String name) throws JSONException {
        readEntries(result, items, idx, from, to, name);
    }

    protected void fillContactMethods(JSONObject result, ProductType[] types, int idx, String name) throws JSONException {
        readStatuses(result, types, idx, name);
    }

    /**
     * The names become the carrier list and the extras become the device list of
     * formatCarrierList.
     */
    protected String summarizeCounts(String[] names, String[] extras) {
        return formatCarrierList(names, extras);
    }

    protected String summarizePairs(String[] names, String[] suffixes) {
        return joinNames(names, suffixes);
    }

    protected String summarizeLg(String label, String code1, String code2) {
        return formatLabel(label, code1, code2);
    }

    /**
     * The parser passes the business label, amount list, unit list and extra text in that order.
     */
    protected String summarizeSoho(String label, String amounts, String units, String extra) {
        return formatSummary(label, amounts, units, extra);
    }

    //endregion
}
