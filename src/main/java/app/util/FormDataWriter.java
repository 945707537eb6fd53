/*
 * Flattens an item record into string request fields and submits them. saveForm picks a key prefix
 * (ds, BMC, cb or BMCC) from its two flags. It builds a MenuSettings whose reply handler forwards
 * only successful responses, then fills it in a fixed order: MobileItem fields through
 * writeConsultingFields or CableRecord fields through writePresetFields, then the shared fields
 * through writeCommonFields, and finally submits it. Most keys have the form prefix_data_n, and
 * writeServiceFields fills one run of consecutive numbers for each service group.
 */
package app.util;

import app.product.Product;
import app.product.RentalType;

import app.model.AgreementType;
import app.model.BenefitType;
import app.model.CableRecord;
import app.model.ItemRecord;
import app.model.MobileItem;
import app.model.OrderInfo;
import app.model.PlanBase;
import app.model.ProductType;
import app.model.SelectedPlan;

import app.booking.BookingSummary;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.ItemClickListener;
import app.api.response.MenuSettings;

import app.telecom.Carrier;

import app.coupon.FrugalPlan;
import app.coupon.BaseCoupon;
import app.coupon.BonusPlan;
import app.coupon.ExtendedCoupon;
import app.coupon.MobilePlan;
import app.coupon.MultiLinePlan;
import app.coupon.PlanSummary;
import app.coupon.SharingMode;

import android.content.Context;

import java.util.Arrays;

/**
 * Flattens a CableRecord or MobileItem into string fields keyed "<prefix>_data_<n>" on a MenuSettings
 * request and submits it. Booleans are mostly sent as "Y"/"N", and lists as comma-joined text.
 */
public abstract class FormDataWriter {

    // CableRecord 정보를 요청 필드로 기록한다.
    private static void writePresetFields(MenuSettings menuSettings, CableRecord booking, String prefix) {
        // Each segment array is read once here so the nested writeServiceFields chain below can
        // pass each array to its own service group; none of these arrays may be null, because
        // writeServiceFields reads their length directly.
        PlanSummary pricing = booking.getPricing();
        OrderInfo[] outSegments = booking.getOutboundSegments();
        OrderInfo[] backSegments = booking.getReturnSegments();
        OrderInfo[] seatSegments = booking.getSeatSegments();
        OrderInfo[] luggageSegments = booking.getBaggageSegments();
        OrderInfo[] fastTrackSegments = booking.getOutboundExtras();
        OrderInfo[] lastTrackSegments = booking.getReturnExtras();
        OrderInfo[] firstClassSegments = booking.getFirstSegments();
        OrderInfo[] businessSegments = booking.getLastSegments();
        OrderInfo[] tableUpgradeSegments = booking.getStopoverSegments();

        BookingSummary summary = booking.getSummary();
        PlanBase[] travelers = booking.getTravelers();

        // When a coupon is attached, its items replace the booking's travelers as the source of
        // the comma-joined names written to key 197.
        if (booking.getCoupon() != null) {
            travelers = booking.getCoupon().getItems();
        }

        // With no pricing, keys 6 to 9 are blanked and key 10 is set to "0"; with pricing only
        // keys 6 and 7 are written, so keys 8 to 10 are absent rather than blank.
        if (pricing == null) {
            menuSettings.put(prefix + "_data_6", "");
            menuSettings.put(prefix + "_data_7", "");
            menuSettings.put(prefix + "_data_8", "");
            menuSettings.put(prefix + "_data_9", "");
            menuSettings.put(prefix + "_data_10", "0");
        } else {
            menuSettings.put(prefix + "_data_6", pricing.getTitle());
            menuSettings.put(prefix + "_data_7", pricing.getDisplayName());
        }

        // A missing summary writes blanks for keys 83 and 84 and "0" for the count in key 85; keys
        // 156 and 223 to 226 are written only when a summary exists.
        if (summary == null) {
            menuSettings.put(prefix + "_data_83", "");
            menuSettings.put(prefix + "_data_84", "");
            menuSettings.put(prefix + "_data_85", "0");
        } else {
            menuSettings.put(prefix + "_data_83", summary.getCode());
            menuSettings.put(prefix + "_data_84", summary.getName());
            menuSettings.put(prefix + "_data_85", "" + summary.getCount());
            menuSettings.put(prefix + "_data_156", summary.getNote());
            menuSettings.put(prefix + "_data_223", "" + summary.getTier());
            menuSettings.put(prefix + "_data_224", "" + summary.getLevel());
            menuSettings.put(prefix + "_data_225", "" + summary.getOrder());

            // Key 226 is withheld for the ds and BMC prefixes; the same prefix rule guards key 227
            // near the end of this method.
            if (!prefix.equals("ds") && !prefix.equals("BMC")) {
                menuSettings.put(prefix + "_data_226", summary.getExtra());
            }

        }

        // Non-null, non-empty names are joined in array order; whether a comma goes before a name
        // depends on its array index i, not on whether a name was already appended.
        StringBuilder destinations = new StringBuilder();
        for (int i = 0; i < travelers.length; i++) {
            PlanBase traveler = travelers[i];
            if (traveler != null && !StringUtils.isEmpty(traveler.getName())) {
                if (i > 0) {
                    destinations.append(",");
                }
                destinations.append(travelers[i].getName());
            }
        }
        menuSettings.put(prefix + "_data_197", destinations.toString());


        // The display code is written whether or not a coupon exists; everything else in the
        // following block needs a coupon.
        menuSettings.put(prefix + "_data_103", booking.getDisplayCode());
        if (booking.getCoupon() != null) {
            // The cast needs the coupon to be an ExtendedCoupon at run time; the instanceof checks
            // below then narrow it further, and at most one of the three branches runs.
            BaseCoupon coupon = (ExtendedCoupon) booking.getCoupon();
            if (coupon instanceof MobilePlan) {

                // For the KT carrier the plan sends its contributing flag, two slot lists with
                // brackets stripped and the flagged value in key 187. For any other carrier, key
                // 106 carries the bonus flag, key 110 the TV position, and keys 233 and 187 are
                // not written.
                if (booking.getCarrier() == Carrier.KT) {
                    menuSettings.put(prefix + "_data_106", ((MobilePlan) coupon).isContributing() ? "Y" : "N");
                    menuSettings.put(prefix + "_data_110", ((MobilePlan) coupon).getPrimarySlots().toString().replace("[", "").replace("]", ""));
                    menuSettings.put(prefix + "_data_233", ((MobilePlan) coupon).getSecondarySlots().toString().replace("[", "").replace("]", ""));
                    menuSettings.put(prefix + "_data_187", ((MobilePlan) coupon).getFlagged() ? "Y" : "N");
                } else {
                    menuSettings.put(prefix + "_data_106", ((MobilePlan) coupon).hasBonusActive() ? "Y" : "N");
                    menuSettings.put(prefix + "_data_110", "" + ((MobilePlan) coupon).getTvPosition());
                }
                menuSettings.put(prefix + "_data_155", ((MobilePlan) coupon).getPromo() ? "Y" : "N");

            } else if (coupon instanceof MultiLinePlan) {

                // A multi-line plan writes Y to key 106 when at least one line is selected and
                // puts the selected lines in key 110. Share counts go through Arrays.toString, so
                // {1, 2} becomes "1, 2" once the brackets are removed.
                menuSettings.put(prefix + "_data_106", ((MultiLinePlan) coupon).getSelectedLinesSet().size() > 0 ? "Y" : "N");
                menuSettings.put(prefix + "_data_110", ((MultiLinePlan) coupon).getSelectedLinesSet().toString().replace("[", "").replace("]", ""));
                menuSettings.put(prefix + "_data_229", Arrays.toString(((MultiLinePlan) coupon).getShareCountsArray()).replace("[", "").replace("]", ""));

            } else if (coupon instanceof FrugalPlan) {
                menuSettings.put(prefix + "_data_257", ((FrugalPlan) coupon).getFrugalType().toString());
            }

            // These keys are written for every coupon type, including one that matches none of the
            // branches above.
            menuSettings.put(prefix + "_data_107", coupon.getDiscountType().toString());
            // The selected index is sent only for CHOICE: a CHOICE coupon with index 2 writes "2",
            // and any other discount type writes "-1".
            int selectedIndex = coupon.getDiscountType() == SharingMode.CHOICE ? coupon.getSelectedIndex() : -1;
            menuSettings.put(prefix + "_data_108", "" + selectedIndex);
            menuSettings.put(prefix + "_data_198", Carrier.getTelecomIdx(coupon.getCarrier()));
        }

        // 서비스 구분별(인터넷 ~ CCTV 제휴서비스) 필드를 차례로 기록한다
        ApiRequest menuSettings4 = writeServiceFields("CCTV 제휴서비스",
                writeServiceFields("CCTV 단말기",
                        writeServiceFields("CCTV",
                                writeServiceFields("단말",
                                        writeServiceFields("전화",
                                                writeServiceFields("셋톱",
                                                        writeServiceFields("TV",
                                                                writeServiceFields("와이파이",
                                                                        writeServiceFields("인터넷",
                                                                                menuSettings, outSegments, null, 199, prefix),
                                                                        backSegments, null, 204, prefix),
                                                                fastTrackSegments, null, 234, prefix),
                                                        lastTrackSegments, null, 239, prefix),
                                                seatSegments, booking.getOutboundFareTypes(), 244, prefix),
                                        luggageSegments, booking.getReturnFareTypes(), 250, prefix),
                                firstClassSegments, null, 209, prefix),
                        businessSegments, null, 216, prefix),
                tableUpgradeSegments, null, 231, prefix);

        // The nested writeServiceFields calls above run innermost first, from 인터넷 out to CCTV
        // 제휴서비스, and each returns the MenuSettings it was given, so menuSettings4 is that same
        // object. Key blocks: 인터넷 199-203, 와이파이 204-208, CCTV 209-213, CCTV 단말기 216-220, CCTV
        // 제휴서비스 231-232, TV 234-238, 셋톱 239-243, 전화 244-248 and 단말 250-254. The last two add a
        // sixth key when their fare-type array is not null.
        menuSettings4.put(prefix + "_data_157", "" + booking.getPassengerCount());
        menuSettings4.put(prefix + "_data_158", booking.getCurrency());
        menuSettings4.put(prefix + "_data_159", "" + booking.getVersion());
        menuSettings4.put(prefix + "_data_160", booking.getLocale());
        menuSettings4.put(prefix + "_data_161", booking.isInsured() ? "Y" : "N");
        menuSettings4.put(prefix + "_data_162", booking.isRefundable() ? "Y" : "N");
        menuSettings4.put(prefix + "_data_163", booking.isChangeable() ? "Y" : "N");
        menuSettings4.put(prefix + "_data_164", booking.isCancellable() ? "Y" : "N");
        menuSettings4.put(prefix + "_data_165", booking.getReturnLegNames());
        menuSettings4.put(prefix + "_data_166", booking.getReturnLegTimes());
        menuSettings4.put(prefix + "_data_167", booking.getReturnLegIds());

        menuSettings4.put(prefix + "_data_193", booking.getReturnSurchargeTypeNames());
        menuSettings4.put(prefix + "_data_191", booking.getReturnNonstopFlags());

        menuSettings4.put(prefix + "_data_168", booking.getReturnLegOrigins());
        menuSettings4.put(prefix + "_data_169", booking.getReturnLegDestinations());
        menuSettings4.put(prefix + "_data_170", booking.getReturnLegDurations());
        menuSettings4.put(prefix + "_data_171", booking.getOutboundLegNames());
        menuSettings4.put(prefix + "_data_172", booking.getOutboundLegTimes());
        menuSettings4.put(prefix + "_data_173", booking.getOutboundLegIds());
        menuSettings4.put(prefix + "_data_194", booking.getOutboundSurchargeTypeNames());
        menuSettings4.put(prefix + "_data_192", booking.getOutboundNonstopFlags());
        menuSettings4.put(prefix + "_data_174", booking.getOutboundLegOrigins());
        menuSettings4.put(prefix + "_data_175", booking.getOutboundLegDestinations());
        menuSettings4.put(prefix + "_data_176", booking.getOutboundLegDurations());

        // getMode() here and getStatus() at the end must not return null, because toString is
        // called on them directly.
        menuSettings4.put(prefix + "_data_222", booking.getMode().toString());


        // Each of the following eight checks writes the amount of the first entry of one segment
        // array. When the array is empty or its first entry is null, the key is left out entirely
        // rather than blanked. Key 215 follows the CCTV block and its quantity key 214, and key
        // 221 follows the CCTV 단말기 block at 216 to 220.
        if (booking.getOutboundSegments().length > 0 && booking.getOutboundSegments()[0] != null) {
            menuSettings4.put(prefix + "_data_177", "" + booking.getOutboundSegments()[0].getAmount());
        }

        if (booking.getReturnSegments().length > 0 && booking.getReturnSegments()[0] != null) {
            menuSettings4.put(prefix + "_data_178", "" + booking.getReturnSegments()[0].getAmount());
        }

        if (booking.getOutboundExtras().length > 0 && booking.getOutboundExtras()[0] != null) {
            menuSettings4.put(prefix + "_data_179", "" + booking.getOutboundExtras()[0].getAmount());
        }

        if (booking.getReturnExtras().length > 0 && booking.getReturnExtras()[0] != null) {
            menuSettings4.put(prefix + "_data_180", "" + booking.getReturnExtras()[0].getAmount());
        }

        if (booking.getSeatSegments().length > 0 && booking.getSeatSegments()[0] != null) {
            menuSettings4.put(prefix + "_data_181", "" + booking.getSeatSegments()[0].getAmount());
        }

        if (booking.getBaggageSegments().length > 0 && booking.getBaggageSegments()[0] != null) {
            menuSettings4.put(prefix + "_data_182", "" + booking.getBaggageSegments()[0].getAmount());
        }

        if (booking.getFirstSegments().length > 0 && booking.getFirstSegments()[0] != null) {
            menuSettings4.put(prefix + "_data_215", "" + booking.getFirstSegments()[0].getAmount());
        }

        if (booking.getLastSegments().length > 0 && booking.getLastSegments()[0] != null) {
            menuSettings4.put(prefix + "_data_221", "" + booking.getLastSegments()[0].getAmount());
        }

        menuSettings4.put(prefix + "_data_183", "" + booking.getSurchargeTotal());
        menuSettings4.put(prefix + "_data_184", "" + booking.getReturnChildren());
        menuSettings4.put(prefix + "_data_185", "" + booking.getAdults());
        menuSettings4.put(prefix + "_data_186", "" + booking.getChildren());
        menuSettings4.put(prefix + "_data_188", booking.getSurchargeLabels());
        menuSettings4.put(prefix + "_data_189", booking.getSurchargeTypes());
        menuSettings4.put(prefix + "_data_190", booking.getSurchargeAmounts());
        menuSettings4.put(prefix + "_data_196", booking.getSurchargeRates());

        // Key 227 follows the same ds and BMC exclusion as key 226 above.
        if (!prefix.equals("ds") && !prefix.equals("BMC")) {
            menuSettings4.put(prefix + "_data_227", booking.isSeated() ? "Y" : "N");
        }

        menuSettings4.put(prefix + "_data_228", booking.getStatus().toString());
        menuSettings4.put(prefix + "_data_258", booking.isCheckedIn() ? "Y" : "N");
    }


    /**
     * 공통 필드를 기록합니다. 프리셋이 아니면 상세 필드까지 기록하고, 수정일 때는 idx를 함께 기록합니다.
     */
    private static void writeCommonFields(MenuSettings menuSettings, ItemRecord itemRecord, boolean isInsert, boolean isPreset, String index, String signPath, String label, String pathToCompare) {
        // Keys 1 and 4 are written on every path; key 4 uses the two-argument telecom index that
        // also takes the destination place, unlike the one-argument form used for coupons.
        menuSettings.put(pathToCompare + "_data_1", itemRecord.getCode());
        menuSettings.put(pathToCompare + "_data_4", Carrier.getTelecomIdx(itemRecord.getCarrier(), itemRecord.getToPlace()));

        // saveForm passes its arguments in this order: isPreset is saveForm's isSwitched, label
        // carries the image path and pathToCompare is the key prefix. The image path therefore
        // lands in the data_img_path key.
        if (!isPreset) {
            menuSettings.put(pathToCompare + "_data_2", itemRecord.getKind());
            menuSettings.put(pathToCompare + "_data_3", itemRecord.getGroup());
            // A call with a non-empty index is an update; _idx is written for updates in both
            // branches, so only inserts go without it.
            if (!isInsert) {
                menuSettings.put(pathToCompare + "_idx", index);
            }

            // The sign and image path keys are added only when the paths are non-null, and only
            // for non-preset saves.
            if (signPath != null) {
                menuSettings.put(pathToCompare + "_data_sign_path", signPath);
            }
            if (label != null) {
                menuSettings.put(pathToCompare + "_data_img_path", label);
            }

            // The ds prefix stores start time, end time, detail and note at 65, 66, 67 and 74; any
            // other non-preset prefix stores them at 101, 102, 105 and 104.
            if (pathToCompare.equals("ds")) {
                menuSettings.put(pathToCompare + "_data_65", itemRecord.getStartTime());
                menuSettings.put(pathToCompare + "_data_66", itemRecord.getEndTime());
                menuSettings.put(pathToCompare + "_data_67", itemRecord.getDetail());
                menuSettings.put(pathToCompare + "_data_74", itemRecord.getNote());
            } else {
                menuSettings.put(pathToCompare + "_data_101", itemRecord.getStartTime());
                menuSettings.put(pathToCompare + "_data_102", itemRecord.getEndTime());
                menuSettings.put(pathToCompare + "_data_104", itemRecord.getNote());
                menuSettings.put(pathToCompare + "_data_105", itemRecord.getDetail());
            }

        } else if (!isInsert) {
            menuSettings.put(pathToCompare + "_idx", index);
        }
    }

    // MobileItem 정보를 요청 필드로 기록한다.
    private static void writeConsultingFields(MenuSettings menuSettings, MobileItem mobileItem, String index) {
        // Here the index parameter is the key prefix (ds or BMC when called from saveForm), not a
        // record index. Numbers become text by concatenation with an empty string and enums by
        // name(), so getStatus, getType, getContract and getPlanType must not return null.
        menuSettings.put(index + "_data_7", mobileItem.getServiceName());
        menuSettings.put(index + "_data_8", mobileItem.getPhoneNumber());
        menuSettings.put(index + "_data_10", "" + mobileItem.getPlanId());
        menuSettings.put(index + "_data_11", "" + mobileItem.getBillingCycle());
        menuSettings.put(index + "_data_12", mobileItem.getSubscriber());
        menuSettings.put(index + "_data_13", mobileItem.getDeviceId());
        menuSettings.put(index + "_data_18", mobileItem.getImei());
        menuSettings.put(index + "_data_19", mobileItem.getStatus().name());
        menuSettings.put(index + "_data_20", "" + mobileItem.getCarrierCode());
        menuSettings.put(index + "_data_21", mobileItem.getIccid());
        menuSettings.put(index + "_data_22", mobileItem.getType().name());
        menuSettings.put(index + "_data_23", "" + mobileItem.getSlot());
        menuSettings.put(index + "_data_24", "" + mobileItem.getDataLimit());
        menuSettings.put(index + "_data_240", "" + mobileItem.getSpeedLimit());
        menuSettings.put(index + "_data_231", "" + mobileItem.getSeq());

        menuSettings.put(index + "_data_30", "" + mobileItem.getRate());
        menuSettings.put(index + "_data_31", "" + mobileItem.getCycle());
        menuSettings.put(index + "_data_237", mobileItem.getContract().name());
        menuSettings.put(index + "_data_228", mobileItem.getPlanType().name());
        menuSettings.put(index + "_data_33", mobileItem.getSerial());
        menuSettings.put(index + "_data_35", toYesNo(mobileItem.getAddonFee()));
        menuSettings.put(index + "_data_38", mobileItem.getUsage());
        menuSettings.put(index + "_data_39", mobileItem.getUsageUnit());
        menuSettings.put(index + "_data_40", toYesNo(mobileItem.getBasicFee()));
        menuSettings.put(index + "_data_41", mobileItem.getRenewal());
        menuSettings.put(index + "_data_42", "" + mobileItem.getRenewalCount());
        menuSettings.put(index + "_data_43", toYesNo(mobileItem.getAdvance()));

        menuSettings.put(index + "_data_68", toYesNo(mobileItem.isGongsi()));
        menuSettings.put(index + "_data_71", toYesNo(mobileItem.isChoice()));
        menuSettings.put(index + "_data_72", toYesNo(mobileItem.isTrial()));
        menuSettings.put(index + "_data_73", mobileItem.getRemark());
        menuSettings.put(index + "_data_77", "" + mobileItem.getSequence());
        menuSettings.put(index + "_data_114", mobileItem.getMemo());
        menuSettings.put(index + "_data_115", mobileItem.getPeriod());

        // A premium item gets "+12" appended to its number: number 5 with premium set becomes
        // "5+12", otherwise just "5".
        String premiumSuffix = mobileItem.isPremium() ? "+12" : "";
        menuSettings.put(index + "_data_124", mobileItem.getNumber() + premiumSuffix);
        menuSettings.put(index + "_data_125", "" + mobileItem.getOrder());
        // A missing benefit type is written as BenefitType.NONE rather than left blank.
        BenefitType benefitType = mobileItem.getBenefitType() == null ? BenefitType.NONE : mobileItem.getBenefitType();
        menuSettings.put(index + "_data_156", benefitType.name());
        menuSettings.put(index + "_data_161", mobileItem.getAuthCode());
        menuSettings.put(index + "_data_169", mobileItem.getSignature());
        menuSettings.put(index + "_data_162", "" + mobileItem.getFlag());
        menuSettings.put(index + "_data_163", mobileItem.getFlagDetail());
        menuSettings.put(index + "_data_164", "" + mobileItem.getRank());
        menuSettings.put(index + "_data_165", mobileItem.getRemarkText());
        menuSettings.put(index + "_data_193", mobileItem.getRegion());
        menuSettings.put(index + "_data_213", mobileItem.getUsageSummary());
        menuSettings.put(index + "_data_214", "" + mobileItem.getPosition());

        menuSettings.put(index + "_data_25", "" + mobileItem.getTier());
        menuSettings.put(index + "_data_26", mobileItem.getCouponCode());
        menuSettings.put(index + "_data_27", "" + mobileItem.getLimitCount());
        menuSettings.put(index + "_data_28", toYesNo(mobileItem.isRoaming()));
        menuSettings.put(index + "_data_170", mobileItem.getCardNumber());
        menuSettings.put(index + "_data_175", toYesNo(mobileItem.isPriority()));
        menuSettings.put(index + "_data_194", mobileItem.getProfile());
        menuSettings.put(index + "_data_232", mobileItem.getAccount());
        menuSettings.put(index + "_data_233", mobileItem.getChannelInfo());
        menuSettings.put(index + "_data_234", "" + mobileItem.getLine());
        menuSettings.put(index + "_data_235", toYesNo(mobileItem.isInstalled()));
        menuSettings.put(index + "_data_236", mobileItem.getSettlement());

        // Arrays.toString joins with a comma and a space, so ages {20, 30} become "20, 30" once
        // the brackets are stripped; a null array becomes the text "null".
        menuSettings.put(index + "_data_195", Arrays.toString(mobileItem.getAges()).replace("[", "").replace("]", ""));
        menuSettings.put(index + "_data_216", Arrays.toString(mobileItem.getRoutes()).replace("[", "").replace("]", ""));
        menuSettings.put(index + "_data_217", Arrays.toString(mobileItem.getTimes()).replace("[", "").replace("]", ""));
        menuSettings.put(index + "_data_218", Arrays.toString(mobileItem.getVersions()).replace("[", "").replace("]", ""));
        // Boolean flags are joined the same way and then mapped, so {true, false} becomes "Y, N".
        menuSettings.put(index + "_data_219", Arrays.toString(mobileItem.getFlags()).replace("[", "").replace("]", "").replace("true", "Y").replace("false", "N"));

        menuSettings.put(index + "_data_205", mobileItem.getUnitA());
        menuSettings.put(index + "_data_206", mobileItem.getUnitB());
        menuSettings.put(index + "_data_207", mobileItem.getUnitC());
        menuSettings.put(index + "_data_208", mobileItem.getUnitD());
        // These four values are passed to put as returned, without the Y or N mapping used for the
        // other flags.
        menuSettings.put(index + "_data_209", mobileItem.isAutoRenew());
        menuSettings.put(index + "_data_210", mobileItem.isShared());
        menuSettings.put(index + "_data_211", mobileItem.isDiscounted());
        menuSettings.put(index + "_data_212", mobileItem.isFreeTrial());

        // The first, second and third records are read without null checks, so all three must
        // exist. Their keys are not contiguous: the first record's code goes to 75 and the second
        // record's code to 76, for example.
        menuSettings.put(index + "_data_75", mobileItem.getFirstRecord().getCode());
        menuSettings.put(index + "_data_14", mobileItem.getFirstRecord().getName());
        menuSettings.put(index + "_data_15", "" + mobileItem.getFirstRecord().getAlias());
        menuSettings.put(index + "_data_110", mobileItem.getFirstRecord().getNote());
        menuSettings.put(index + "_data_111", "" + mobileItem.getFirstRecord().getTier());
        menuSettings.put(index + "_data_112", "" + mobileItem.getFirstRecord().getCount());

        menuSettings.put(index + "_data_183", "" + mobileItem.getFirstRecord().getLevel());
        menuSettings.put(index + "_data_184", "" + mobileItem.getFirstRecord().getOrder());
        menuSettings.put(index + "_data_185", mobileItem.getFirstRecord().getExtra());

        menuSettings.put(index + "_data_76", mobileItem.getSecondRecord().getCode());
        menuSettings.put(index + "_data_16", mobileItem.getSecondRecord().getName());
        menuSettings.put(index + "_data_17", "" + mobileItem.getSecondRecord().getCount());
        menuSettings.put(index + "_data_113", mobileItem.getSecondRecord().getNote());
        menuSettings.put(index + "_data_186", "" + mobileItem.getSecondRecord().getTier());

        menuSettings.put(index + "_data_187", "" + mobileItem.getSecondRecord().getLevel());
        menuSettings.put(index + "_data_188", "" + mobileItem.getSecondRecord().getOrder());
        menuSettings.put(index + "_data_189", mobileItem.getSecondRecord().getExtra());

        menuSettings.put(index + "_data_176", mobileItem.getThirdRecord().getCode());
        menuSettings.put(index + "_data_177", mobileItem.getThirdRecord().getName());
        menuSettings.put(index + "_data_178", "" + mobileItem.getThirdRecord().getAlias());
        menuSettings.put(index + "_data_179", "" + mobileItem.getThirdRecord().getTier());

        // Each summary attribute is gathered into its own parallel array in list order and then
        // joined, so two summaries with codes A and B put "A, B" in key 196 and their names in key
        // 197 in the same order. A null list writes none of keys 196 to 203; an empty list writes
        // an empty string to each.
        if (mobileItem.getSummaries() != null) {
            String[] strArr = new String[mobileItem.getSummaries().size()];
            String[] strArr2 = new String[mobileItem.getSummaries().size()];
            String[] strArr3 = new String[mobileItem.getSummaries().size()];
            int[] iArr = new int[mobileItem.getSummaries().size()];
            int[] iArr2 = new int[mobileItem.getSummaries().size()];
            int[] iArr3 = new int[mobileItem.getSummaries().size()];
            int[] iArr4 = new int[mobileItem.getSummaries().size()];
            String[] strArr4 = new String[mobileItem.getSummaries().size()];

            for (int index3 = 0; index3 < mobileItem.getSummaries().size(); index3++) {
                strArr[index3] = mobileItem.getSummaries().get(index3).getCode();
                strArr2[index3] = mobileItem.getSummaries().get(index3).getName();
                strArr3[index3] = mobileItem.getSummaries().get(index3).getNote();
                iArr[index3] = mobileItem.getSummaries().get(index3).getCount();
                iArr2[index3] = mobileItem.getSummaries().get(index3).getTier();
                iArr3[index3] = mobileItem.getSummaries().get(index3).getOrder();
                iArr4[index3] = mobileItem.getSummaries().get(index3).getLevel();
                strArr4[index3] = mobileItem.getSummaries().get(index3).getExtra();
            }
            menuSettings.put(index + "_data_196", Arrays.toString(strArr).replace("[", "").replace("]", ""));
            menuSettings.put(index + "_data_197", Arrays.toString(strArr2).replace("[", "").replace("]", ""));
            menuSettings.put(index + "_data_198", Arrays.toString(strArr3).replace("[", "").replace("]", ""));
            menuSettings.put(index + "_data_199", Arrays.toString(iArr).replace("[", "").replace("]", ""));
            menuSettings.put(index + "_data_200", Arrays.toString(iArr2).replace("[", "").replace("]", ""));
            menuSettings.put(index + "_data_201", Arrays.toString(iArr3).replace("[", "").replace("]", ""));
            menuSettings.put(index + "_data_202", Arrays.toString(iArr4).replace("[", "").replace("]", ""));
            menuSettings.put(index + "_data_203", Arrays.toString(strArr4).replace("[", "").replace("]", ""));
        }


        // Without coupon data none of the coupon keys below is written, not even as blanks.
        BaseCoupon coupon = mobileItem.getCouponData();
        if (coupon != null) {
            StringBuilder couponProductName = new StringBuilder();
            int i = 0;
            while (true) {
                // Item names are joined into key 166 with the same index-based comma rule as the
                // traveler names in writePresetFields.
                if (i >= coupon.getItems().length) {
                    break;
                }

                if (coupon.getItems()[i] != null && !StringUtils.isEmpty(coupon.getItems()[i].getName())) {
                    // This flag only decides whether a comma comes before the name; it is true for
                    // every index after the first.
                    boolean isFullEntitlement = i > 0;
                    if (isFullEntitlement) {
                        couponProductName.append(",");
                    }
                    couponProductName.append(coupon.getItems()[i].getName());

                }
                i++;
            }
            menuSettings.put(index + "_data_166", couponProductName.toString());

            // Option names and the extra option names at the same indexes are built side by side
            // into keys 167 and 168, so the two lists stay aligned. getExtraOptions must be at
            // least as long as getOptions wherever a named option exists, and an empty extra name
            // becomes an empty entry.
            if (coupon instanceof ExtendedCoupon) {
                StringBuilder couponCode = new StringBuilder();
                StringBuilder couponCode2 = new StringBuilder();
                int i2 = 0;
                while (i2 < ((ExtendedCoupon) coupon).getOptions().length) {
                    if (((ExtendedCoupon) coupon).getOptions()[i2] != null && !StringUtils.isEmpty(((ExtendedCoupon) coupon).getOptions()[i2].getName())) {
                        if (i2 > 0) {
                            couponCode.append(",");
                        }
                        couponCode.append(((ExtendedCoupon) coupon).getOptions()[i2].getName());
                        if (((ExtendedCoupon) coupon).getOptions()[i2] != null) {
                            if (i2 > 0) {
                                couponCode2.append(",");
                            }
                            String name = ((ExtendedCoupon) coupon).getExtraOptions()[i2].getName();
                            if (StringUtils.isEmpty(name)) {
                                name = "";
                            }

                            couponCode2.append(name);
                        }
                    }
                    i2++;
                }
                menuSettings.put(index + "_data_167", couponCode.toString());
                menuSettings.put(index + "_data_168", couponCode2.toString());
                // Key 130 holds the telecom index of the coupon's product carrier.
                menuSettings.put(index + "_data_130", Carrier.getTelecomIdx(((ExtendedCoupon) coupon).getProductCarrier()));

                if (coupon instanceof MobilePlan) {
                    // As in writePresetFields, the KT carrier selects the contributing flag and
                    // slot lists, here at keys 96, 101 and 215; the choice follows the item's
                    // carrier, not the coupon's.
                    if (mobileItem.getCarrier() == Carrier.KT) {
                        menuSettings.put(index + "_data_96", ((MobilePlan) coupon).isContributing() ? "Y" : "N");
                        menuSettings.put(index + "_data_101", ((MobilePlan) coupon).getPrimarySlots().toString().replace("[", "").replace("]", ""));
                        menuSettings.put(index + "_data_215", ((MobilePlan) coupon).getSecondarySlots().toString().replace("[", "").replace("]", ""));
                    } else {
                        menuSettings.put(index + "_data_96", ((MobilePlan) coupon).hasBonusActive() ? "Y" : "N");
                        menuSettings.put(index + "_data_101", "" + ((MobilePlan) coupon).getTvPosition());
                    }
                    menuSettings.put(index + "_data_102", ((MobilePlan) coupon).getPromo() ? "Y" : "N");

                } else if (coupon instanceof MultiLinePlan) {
                    MultiLinePlan multiLinePlan = (MultiLinePlan) coupon;
                    // Y when at least one line is selected, N when the selection is empty.
                    menuSettings.put(index + "_data_96", multiLinePlan.getSelectedLinesSet().size() > 0 ? "Y" : "N");
                    menuSettings.put(index + "_data_101", ((MultiLinePlan) coupon).getSelectedLinesSet().toString().replace("[", "").replace("]", ""));
                    menuSettings.put(index + "_data_204", Arrays.toString(((MultiLinePlan) coupon).getShareCountsArray()).replace("[", "").replace("]", ""));
                }
                menuSettings.put(index + "_data_180", ((ExtendedCoupon) coupon).getChannel().toString());


            } else if (coupon instanceof BonusPlan) {
                String valueOf1 = index + "_data_103";
                BonusPlan bonusPlan = (BonusPlan) coupon;
                menuSettings.put(valueOf1, bonusPlan.isBonusEnabled() ? "Y" : "N");
                menuSettings.put(index + "_data_104", "" + bonusPlan.getBonusTier().getTotal());
                menuSettings.put(index + "_data_192", "" + bonusPlan.getBonusLine());
            }
            // These keys are written for every coupon; key 98 is "-1" unless the discount type is
            // CHOICE, in which case it holds the selected index.
            menuSettings.put(index + "_data_97", coupon.getDiscountType().toString());
            menuSettings.put(index + "_data_98", coupon.getDiscountType() != SharingMode.CHOICE ? "-1" : "" + coupon.getSelectedIndex());
            menuSettings.put(index + "_data_100", "" + coupon.getLimit());
        }


        // Notes and remarks each become their toString text when non-empty and an empty string
        // when null or empty; the two benefit numbers are written either way.
        boolean isMatched1 = mobileItem.getNotes() != null && !mobileItem.getNotes().isEmpty();
        boolean isInsert1 = (mobileItem.getRemarks() == null || mobileItem.getRemarks().isEmpty()) ? false : true;
        menuSettings.put(index + "_data_136", isMatched1 ? mobileItem.getNotes().toString() : "");
        menuSettings.put(index + "_data_137", "" + mobileItem.getBenefitCount());
        menuSettings.put(index + "_data_238", isInsert1 ? mobileItem.getRemarks().toString() : "");
        menuSettings.put(index + "_data_239", "" + mobileItem.getBenefitTotal());

        // Unlike the index-based loops elsewhere, these builders add a comma only when they
        // already hold text, so plans with counts 1 and 3 give "1,3" with no space. Every selected
        // plan entry must be non-null, with a timing and a plan.
        StringBuilder counts = new StringBuilder("");
        StringBuilder timings = new StringBuilder("");
        StringBuilder plans = new StringBuilder("");

        if (mobileItem.getSelectedPlans() != null) {
            for (int index6 = 0; index6 < mobileItem.getSelectedPlans().length; index6++) {
                SelectedPlan planSelection = mobileItem.getSelectedPlans()[index6];
                if (counts.length() > 0) {
                    counts.append(",");
                }
                counts.append(planSelection.getCount());
                if (timings.length() > 0) {
                    timings.append(",");
                }
                timings.append(planSelection.getTiming().name());
                if (plans.length() > 0) {
                    plans.append(",");
                }
                plans.append(planSelection.getPlan().name());
            }
        }
        menuSettings.put(index + "_data_138", counts.toString());
        menuSettings.put(index + "_data_139", timings.toString());
        menuSettings.put(index + "_data_171", plans.toString());

        menuSettings.put(index + "_data_141", "" + mobileItem.getCount());
        // When no agreement type is set it is derived from the flags, with gongsi taking
        // precedence: gongsi true gives GONGSI, otherwise choice true gives CHOICE, otherwise
        // NONE. An explicit agreement type always overrides the flags.
        AgreementType agreement = mobileItem.getAgreementType() == null ? mobileItem.isGongsi() ? AgreementType.GONGSI : mobileItem.isChoice() ? AgreementType.CHOICE : AgreementType.NONE : mobileItem.getAgreementType();
        menuSettings.put(index + "_data_142", agreement.name());
        menuSettings.put(index + "_data_145", mobileItem.isPublic() ? "Y" : "N");

        // A product fills keys 146 to 155 and 157; key 156 is skipped because it already holds the
        // benefit type.
        if (mobileItem.getProduct() != null) {
            Product products = mobileItem.getProduct();
            menuSettings.put(index + "_data_146", products.getCode());

            menuSettings.put(index + "_data_147", products.getServiceId());
            // A null rental type falls back to TYPE_NULL and a null discount unit to PRICE, so
            // neither key is blank while a product exists.
            menuSettings.put(index + "_data_148", products.getRentalType() == null ? RentalType.TYPE_NULL.name() : products.getRentalType().name());
            menuSettings.put(index + "_data_149", "" + products.getMonthlyFee());
            menuSettings.put(index + "_data_150", products.getDiscountUnit() == null ? Product.DiscountUnit.PRICE.name() : products.getDiscountUnit().name());
            menuSettings.put(index + "_data_151", Arrays.toString(products.getIds()).replace("[", "").replace("]", ""));
            menuSettings.put(index + "_data_152", "" + products.getExtraCount());

            menuSettings.put(index + "_data_153", products.isSelected() ? "Y" : "N");
            menuSettings.put(index + "_data_154", products.isEnabled() ? "Y" : "N");
            menuSettings.put(index + "_data_155", "" + products.getInventory());
            menuSettings.put(index + "_data_157", "" + products.getPrice());
        }

        // Without a product the same eleven keys are written as empty strings, so the request
        // carries them in both cases.
        if (mobileItem.getProduct() == null) {
            menuSettings.put(index + "_data_146", "");
            menuSettings.put(index + "_data_147", "");
            menuSettings.put(index + "_data_148", "");
            menuSettings.put(index + "_data_149", "");
            menuSettings.put(index + "_data_150", "");
            menuSettings.put(index + "_data_151", "");
            menuSettings.put(index + "_data_152", "");
            menuSettings.put(index + "_data_153", "");
            menuSettings.put(index + "_data_154", "");
            menuSettings.put(index + "_data_155", "");
            menuSettings.put(index + "_data_157", "");
        }
    }

    // 해당 품목의 정보를 제출한다.
    public static void saveForm(Context context, boolean isKeepData, final boolean isSwitched, final ItemRecord itemRecord, String index, String signPath, String imagePath, ItemClickListener listener) {
        // The prefix comes from both flags: isKeepData with isSwitched gives BMC, isKeepData alone
        // gives ds, isSwitched alone gives BMCC, and neither gives cb.
        String label;

        if (isKeepData) {
            label = isSwitched ? "BMC" : "ds";
        } else {
            label = isSwitched ? "BMCC" : "cb";
        }
        // An empty index means a new record; a non-empty index is sent back as _idx so the server
        // updates that record.
        boolean isInsert = StringUtils.isEmpty(index);


        // The menu type depends only on isSwitched and isInsert: switched calls get PRESET_SAVE or
        // PRESET_MODIFY, all others CONSULTING_SAVE or CONSULTING_MODIFY, whatever isKeepData is.
        MenuSettings.MenuType menuType = isSwitched ? isInsert ? MenuSettings.MenuType.PRESET_SAVE : MenuSettings.MenuType.PRESET_MODIFY : isInsert ? MenuSettings.MenuType.CONSULTING_SAVE : MenuSettings.MenuType.CONSULTING_MODIFY;
        // The anonymous subclass handles the reply: only a result of exactly "Y" reaches the
        // caller's listener; any other result shows the response message as a toast, and the
        // listener is not called.
        MenuSettings menuSettings = new MenuSettings(context, isKeepData, menuType) {
            @Override
            public void onItemClick(int i, ApiResponse2 apiResponse2) {
                if (apiResponse2.getResult().equals("Y")) {
                    listener.onItemClick(i, apiResponse2);
                } else {
                    ToastUtil.show(getContext(), apiResponse2.getMessage());
                }
            }
        };

        // itemRecord must be a MobileItem when isKeepData is true and a CableRecord otherwise, or the
        // cast throws ClassCastException.
        if (isKeepData) {
            writeConsultingFields(menuSettings, (MobileItem) itemRecord, label);
        } else {
            writePresetFields(menuSettings, (CableRecord) itemRecord, label);
        }

        // Common fields are written after the type-specific writer, and the request is submitted
        // only after both have run.
        writeCommonFields(menuSettings, itemRecord, isInsert, isSwitched, index, signPath, imagePath, label);
        menuSettings.submit(true, true);
    }

    /**
     * Turns a boolean into the Y or N text that writeConsultingFields sends for its flags.
     */
    private static String toYesNo(boolean b) {
        return b ? "Y" : "N";
    }

    // 서비스 구분(menuName)별 항목 목록을 쉼표로 이어 firstField번부터의 필드에 기록한다
    private static MenuSettings writeServiceFields(String menuName, MenuSettings menuSettings, OrderInfo[] segments, ProductType[] priceItems, int firstField, String prefix) {


        // 각 필드별로 StringBuilder를 미리 정의
        StringBuilder nameBuilder = new StringBuilder();
        // The segments are turned into eight parallel comma-joined lists in array order. segments
        // must not be null; an empty array leaves every list empty. Each builder puts a comma
        // before entry i when i is above zero, and null entries add no value.
        StringBuilder descBuilder = new StringBuilder();
        StringBuilder priceBuilder = new StringBuilder();
        StringBuilder unitBuilder = new StringBuilder();
        StringBuilder periodBuilder = new StringBuilder();
        StringBuilder quantityBuilder = new StringBuilder();
        StringBuilder billingBuilder = new StringBuilder();
        StringBuilder channelBuilder = new StringBuilder();

        for (int i = 0; i < segments.length; i++) {
            if (segments[i] != null) {
                if (i > 0) {
                    nameBuilder.append(",");
                }
                nameBuilder.append(segments[i].getName());

                if (i > 0) {
                    descBuilder.append(",");
                }
                descBuilder.append(segments[i].getDescription());

                if (i > 0) {
                    priceBuilder.append(",");
                }
                priceBuilder.append(segments[i].getPrice());

                if (i > 0) {
                    unitBuilder.append(",");
                }
                unitBuilder.append(segments[i].getUnit());

                if (i > 0) {
                    periodBuilder.append(",");
                }
                periodBuilder.append(segments[i].getPeriod());

                // Quantities are added only when above zero, so this list can hold fewer entries
                // than the names list: quantities 2, 0, 3 give "2,3".
                if (segments[i].getQuantity() > 0) {
                    if (i > 0) {
                        quantityBuilder.append(",");
                    }
                    quantityBuilder.append(segments[i].getQuantity());
                }

                if (i > 0) {
                    billingBuilder.append(",");
                }
                billingBuilder.append(segments[i].getBilling());

                if (i > 0) {
                    channelBuilder.append(",");
                }
                channelBuilder.append(segments[i].getChannel());

            }
        }

        // 기본 이름과 설명 필드 설정
        menuSettings.put(prefix + "_data_" + firstField, nameBuilder.toString());
        // The block starts at firstField, with names at firstField and descriptions at
        // firstField+1, for example 244 and 245 for the 전화 group.
        menuSettings.put(prefix + "_data_" + (firstField + 1), descBuilder.toString());

        // 메뉴가 "제휴서비스"를 포함하는 경우, 가격/단위/기간 필드 생략
        if (!menuName.contains("제휴서비스")) {
            // Any menu name containing 제휴서비스, such as CCTV 제휴서비스, stops after the descriptions;
            // other groups add price, unit and period at firstField+2 to firstField+4, for example
            // 246 to 248 for 전화.
            menuSettings.put(prefix + "_data_" + (firstField + 2), priceBuilder.toString());
            menuSettings.put(prefix + "_data_" + (firstField + 3), unitBuilder.toString());
            menuSettings.put(prefix + "_data_" + (firstField + 4), periodBuilder.toString());
        }

        // 제품 타입 필드 설정
        if (priceItems != null) {
            // Fare types are written only when an array is passed, at firstField+5 (249 for 전화);
            // null entries become empty items, so the list keeps one item per array slot.
            StringBuilder productTypeBuilder = new StringBuilder();

            for (int i = 0; i < priceItems.length; i++) {
                if (i > 0) {
                    productTypeBuilder.append(",");
                }

                ProductType productType = priceItems[i];
                productTypeBuilder.append(productType == null ? "" : productType.name());  // Check nulls
            }

            menuSettings.put(prefix + "_data_" + (firstField + 5), productTypeBuilder.toString());
        }

        // 수량 필드 설정 및 메뉴명에 대한 조건식 처리
        if (segments.length > 0 && segments[0] != null) {
            // Quantities go to fixed keys rather than the block numbers: 214 for CCTV and 230 for
            // CCTV 단말기, the latter withheld for the BMC and ds prefixes. Nothing is written when
            // the first segment is null, even if later segments exist.
            switch (menuName) {
                case "CCTV":
                    menuSettings.put(prefix + "_data_214", quantityBuilder.toString());
                    break;
                case "CCTV 단말기":
                    if (!prefix.equals("BMC") && !prefix.equals("ds")) {
                        menuSettings.put(prefix + "_data_230", quantityBuilder.toString());
                    }
                    break;
            }
        }

        // "인터넷" 메뉴 처리
        if (menuName.equals("인터넷")) {
            // Billing and channel lists are sent only for 인터넷, at keys 259 and 261; other groups
            // build these lists without writing them.
            menuSettings.put(prefix + "_data_259", billingBuilder.toString());
            menuSettings.put(prefix + "_data_261", channelBuilder.toString());
        }

        // "TV" 메뉴 처리
        if (menuName.equals("TV")) {
            // TV sends its billing list to key 260 but not its channel list.
            menuSettings.put(prefix + "_data_260", billingBuilder.toString());
        }

        // Returns the object it was given so the calls in writePresetFields can be nested.
        return menuSettings;
    }
}
