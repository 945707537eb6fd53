/*
 * Builds the print-form parameters for a mobile-phone application from a PlanCondition request and
 * its PhonePlan product. Prepaid plans at two carriers take a short path: they mark the form
 * option-only and add fixed codes 1 and 2. Every other case writes the support type, pay type and
 * pre-form flag, then one carrier-specific block of option codes. After that come codes shared by
 * all carriers, the discount plan code and the campaign codes. All codes gather in one set and are
 * sent together as a comma-separated OPTION_ARR with no spaces.
 */
package app.util;

import android.content.Context;

import app.api.response.FormKind;
import app.model.BenefitType;
import app.model.FontSettings;
import app.model.PhonePlan;
import app.model.PlanCondition;
import app.model.PortRequest;
import app.telecom.Carrier;
import app.model.CustomerType;

import java.util.HashSet;

public class PhonePrintRequest extends BaseApplyForm {
    /**
     * Tells the base class this form is the phone variant; the cable form returns false here.
     */
    @Override // app.util.BaseApplyForm
    protected boolean isPhoneForm() {
        return true;
    }

    public PhonePrintRequest(Context context, Carrier carrier, CustomerType customerType, PortRequest request, FontSettings fontSettings) {
        super(context, carrier, customerType, request, fontSettings);
    }

    @Override // app.util.BaseApplyForm
    protected FormKind addFormFields(FormKind form) {
        // portRequest must be a PlanCondition; the product read here is used both for the prepaid
        // test and for the pay type, discount and campaign lookups below.
        PhonePlan plan2 = ((PlanCondition) this.portRequest).getProduct();
        HashSet<Integer> options = new HashSet<>();
        // The prepaid path needs all three: the contract series text contains "선불", this is not a
        // pre-form, and the carrier is Telink or UMobi. On a pre-form, or at any other carrier,
        // even a prepaid plan goes through the full branch instead.
        if (plan2.getContractSeries().contains("선불") && !this.preForm && (this.carrier == Carrier.Telink || this.carrier == Carrier.UMobi)) {
            form.addParam("ONLY_OPTION", "Y");
            // Both carriers add the same two codes, so the prepaid form gets OPTION_ARR "1,2". It
            // sends neither fd_support_type, fd_pay_type nor fd_isPreForm.
            if (this.carrier == Carrier.Telink) {
                options.add(1);
                options.add(2);
            } else if (this.carrier == Carrier.UMobi) {
                options.add(1);
                options.add(2);
            }
        } else {
            // Sends the seller type's enum constant name, so renaming a constant changes the value
            // the server receives.
            form.addParam("fd_support_type", ((PlanCondition) this.portRequest).getSellerType().name());
            // CASH is chosen only when the product has a benefit, that benefit is POINT or CASH,
            // and the base price is exactly 0. For example, a CASH benefit with base price 0 gives
            // "CASH", while the same benefit with base price 5000 gives "PLAN".
            form.addParam("fd_pay_type", ((PlanCondition) this.portRequest).getProduct().hasBenefit() && (plan2.getBenefitType() == BenefitType.POINT || plan2.getBenefitType() == BenefitType.CASH) && ((PlanCondition) this.portRequest).getProduct().getBasePrice() == 0 ? "CASH" : "PLAN");
            // A pre-form is always marked option-only; the carrier codes below are still
            // collected.
            if (this.preForm) {
                form.addParam("ONLY_OPTION", "Y");
            }
            form.addParam("fd_isPreForm", this.preForm ? "Y" : "N");
            // Each carrier block runs only for its own carrier. Carriers without a block, such as
            // Telink outside the prepaid path, get only the shared codes after the chain.
            if (this.carrier == Carrier.SKT) {
                if (((PlanCondition) this.portRequest).isSktFamilyPlan()) {
                    options.add(1);
                }
                if (((PlanCondition) this.portRequest).isSktSignature()) {
                    options.add(2);
                }
                if (((PlanCondition) this.portRequest).isSktIphone()) {
                    options.add(6);
                }
                if (((PlanCondition) this.portRequest).isSktPhoneFive()) {
                    options.add(7);
                }
                if (((PlanCondition) this.portRequest).isSktSubsidy()) {
                    options.add(8);
                }
                // isTAllNoWatch drives both code 9 here and code 24 below, so a true result always
                // sends both.
                if (((PlanCondition) this.portRequest).isTAllNoWatch()) {
                    options.add(9);
                }
                if (((PlanCondition) this.portRequest).isSktIphoneCare()) {
                    options.add(11);
                }
                if (((PlanCondition) this.portRequest).isSktSplitBreak()) {
                    options.add(12);
                }
                if (((PlanCondition) this.portRequest).isSktBreakage()) {
                    options.add(15);
                }
                if (((PlanCondition) this.portRequest).hasWaveOrSmart()) {
                    options.add(17);
                }
                if (((PlanCondition) this.portRequest).hasWooJuPackage()) {
                    options.add(18);
                }
                if (((PlanCondition) this.portRequest).isTAllWatch()) {
                    options.add(19);
                }
                // Code 23 is added when the request has no plan, the reverse of the other checks
                // in this block.
                if (!((PlanCondition) this.portRequest).hasPlan()) {
                    options.add(23);
                }
                if (((PlanCondition) this.portRequest).isTAllNoWatch()) {
                    options.add(24);
                }
                if (((PlanCondition) this.portRequest).isTAllF7()) {
                    options.add(26);
                }
                if (((PlanCondition) this.portRequest).isTAllS25()) {
                    options.add(31);
                }
                if (((PlanCondition) this.portRequest).hasFloWavve()) {
                    options.add(50);
                }
                if (((PlanCondition) this.portRequest).hasGamePackage()) {
                    options.add(51);
                }
                if (((PlanCondition) this.portRequest).hasVColoring()) {
                    options.add(53);
                }
                if (((PlanCondition) this.portRequest).hasWonstoryData()) {
                    options.add(54);
                }
                if (((PlanCondition) this.portRequest).hasWooJuPackageAll()) {
                    options.add(55);
                }
                if (((PlanCondition) this.portRequest).hasWooJuHotpick()) {
                    options.add(57);
                }
                if (((PlanCondition) this.portRequest).hasWooJuStandard()) {
                    options.add(58);
                }
            } else if (this.carrier == Carrier.KT) {
                if (((PlanCondition) this.portRequest).isKtWithCount()) {
                    options.add(2);
                }
                if (((PlanCondition) this.portRequest).isKt5gPhone()) {
                    options.add(3);
                }
                if (((PlanCondition) this.portRequest).isKt365PhoneNoSimple()) {
                    options.add(4);
                }
                if (((PlanCondition) this.portRequest).isKt365Iphone17()) {
                    options.add(5);
                }
                if (((PlanCondition) this.portRequest).isKt365Simple()) {
                    options.add(6);
                }
                if (((PlanCondition) this.portRequest).isKt365Wearable()) {
                    options.add(8);
                }
                if (((PlanCondition) this.portRequest).isKtAnsimMidrange()) {
                    options.add(9);
                }
                if (((PlanCondition) this.portRequest).isMidRangeOrFree()) {
                    options.add(14);
                }
                if (((PlanCondition) this.portRequest).isKtAppleConnect()) {
                    options.add(17);
                }
                if (((PlanCondition) this.portRequest).isKtErat()) {
                    options.add(19);
                }
                if (((PlanCondition) this.portRequest).isSamsung()) {
                    options.add(20);
                }
                if (((PlanCondition) this.portRequest).isDeviceBundle()) {
                    options.add(21);
                }
                if (!((PlanCondition) this.portRequest).isUnsold()) {
                    options.add(27);
                }
                // On a pre-form, code 23 is always added, while code 1 also needs isKtWithPlan.
                if (this.preForm) {
                    if (((PlanCondition) this.portRequest).isKtWithPlan()) {
                        options.add(1);
                    }
                    options.add(23);
                }
                if (((PlanCondition) this.portRequest).hasKtGuide()) {
                    options.add(24);
                }
                if (((PlanCondition) this.portRequest).isPostponeSubscript()) {
                    options.add(36);
                }
                // Code 37 covers both postponed and regular subscriptions, so a postponed
                // subscription sends both 36 and 37.
                if (((PlanCondition) this.portRequest).isPostponeSubscript() || ((PlanCondition) this.portRequest).isSubscript()) {
                    options.add(37);
                }
                if (((PlanCondition) this.portRequest).isKtFoldFlip7()) {
                    options.add(38);
                }
                if (((PlanCondition) this.portRequest).hasSeason()) {
                    options.add(50);
                }
                if (((PlanCondition) this.portRequest).hasFoldFlip()) {
                    options.add(51);
                }
                if (((PlanCondition) this.portRequest).hasVColoringKt()) {
                    options.add(52);
                }
                if (((PlanCondition) this.portRequest).isAnsimChain()) {
                    options.add(54);
                }
            } else if (this.carrier == Carrier.LG) {
                if (((PlanCondition) this.portRequest).isLgOther()) {
                    options.add(1);
                }
                if (((PlanCondition) this.portRequest).isLgFamilyFree()) {
                    options.add(2);
                }
                if (((PlanCondition) this.portRequest).isLgFamilyUnlimited()) {
                    options.add(3);
                }
                if (((PlanCondition) this.portRequest).isLgFamilyNoCable()) {
                    options.add(4);
                }
                if (((PlanCondition) this.portRequest).isLgFamilyCable()) {
                    options.add(5);
                }
                if (((PlanCondition) this.portRequest).isLgWithCount()) {
                    options.add(6);
                }
                if (((PlanCondition) this.portRequest).isLgWithD()) {
                    options.add(7);
                }
                if (((PlanCondition) this.portRequest).isLgBrowse()) {
                    options.add(9);
                }
                if (((PlanCondition) this.portRequest).isLg5gPlan()) {
                    options.add(10);
                }
                if (((PlanCondition) this.portRequest).isKakaoFriends3()) {
                    options.add(11);
                }
                if (((PlanCondition) this.portRequest).isLgAppleMusic()) {
                    options.add(12);
                }
                if (((PlanCondition) this.portRequest).isLgAppleWatch4()) {
                    options.add(13);
                }
                if (((PlanCondition) this.portRequest).isLgPhoneSafety()) {
                    options.add(14);
                }
                if (((PlanCondition) this.portRequest).isLgPhoneSafetySlim()) {
                    options.add(15);
                }
                if (((PlanCondition) this.portRequest).hasExclusive()) {
                    options.add(16);
                }
                if (((PlanCondition) this.portRequest).isLgTogether()) {
                    options.add(17);
                }
                if (((PlanCondition) this.portRequest).hasAllDiscount()) {
                    options.add(18);
                }
                if (((PlanCondition) this.portRequest).isZPlan()) {
                    options.add(20);
                }
                if (((PlanCondition) this.portRequest).isLgDidnie()) {
                    options.add(23);
                }
                if (((PlanCondition) this.portRequest).isLgPhoneSwap()) {
                    options.add(30);
                }
                if (((PlanCondition) this.portRequest).isLgPhoneSlimSwap()) {
                    options.add(31);
                }
                if (((PlanCondition) this.portRequest).hasFoldFlip()) {
                    options.add(51);
                }
                if (((PlanCondition) this.portRequest).isLgYoutube()) {
                    options.add(52);
                }
                if (((PlanCondition) this.portRequest).hasYoutubeCgv()) {
                    options.add(54);
                }
            } else if (this.carrier == Carrier.UMobi) {
                if (((PlanCondition) this.portRequest).isUmobiWelfare()) {
                    options.add(3);
                }
                if (((PlanCondition) this.portRequest).isUmobiNonEmpty()) {
                    options.add(4);
                }
                if (((PlanCondition) this.portRequest).isKakaoFriends3()) {
                    options.add(20);
                }
            } else if (this.carrier == Carrier.MMobile) {
                // The same isMmobileOs check is made with true for code 1 and with false for code
                // 2; whether both can hold depends on PlanCondition.
                if (((PlanCondition) this.portRequest).isMmobileOs(true)) {
                    options.add(1);
                }
                if (((PlanCondition) this.portRequest).isMmobileOs(false)) {
                    options.add(2);
                }
                if (((PlanCondition) this.portRequest).isMmobileSingle()) {
                    options.add(3);
                }
                if (((PlanCondition) this.portRequest).isMmobileCombo()) {
                    options.add(4);
                }
            } else if (this.carrier == Carrier.Hello) {
                if (((PlanCondition) this.portRequest).isHelloKtTrial()) {
                    options.add(1);
                }
                // isHelloSameCarrier is asked about KT for code 2 and about LG for code 3.
                if (((PlanCondition) this.portRequest).isHelloSameCarrier(Carrier.KT)) {
                    options.add(2);
                }
                if (((PlanCondition) this.portRequest).isHelloSameCarrier(Carrier.LG)) {
                    options.add(3);
                }
                if (((PlanCondition) this.portRequest).isHelloNonSolo()) {
                    options.add(4);
                }
                if (((PlanCondition) this.portRequest).isHelloSolo()) {
                    options.add(5);
                }
            }
            // The checks from here on run for every carrier in the non-prepaid path, after its
            // carrier block.
            if (((PlanCondition) this.portRequest).isDidniePlus()) {
                options.add(56);
            }
            if (((PlanCondition) this.portRequest).hasPositiveCount()) {
                options.add(100);
            }
            // isEsim(false) maps to code 115 and isEsim(true) to code 116.
            if (((PlanCondition) this.portRequest).isEsim(false)) {
                options.add(115);
            }
            if (((PlanCondition) this.portRequest).isEsim(true)) {
                options.add(116);
            }
            // The discount plan code is sent as an extra option code only outside a pre-form. A
            // non-numeric code makes Integer.parseInt throw NumberFormatException out of
            // addFormFields, so the plan code must hold digits only.
            if (!this.preForm && plan2.getDiscountInfo() != null && !StringUtils.isEmpty(plan2.getDiscountInfo().getPlanCode())) {
                options.add(Integer.valueOf(Integer.parseInt(plan2.getDiscountInfo().getPlanCode())));
            }
            // Each campaign code is added unless it is -1. A code equal to one already collected
            // is absorbed by the set.
            if (plan2.getCampaign() != null && plan2.getCampaign().getCodes() != null) {
                // -1 marks an unset option code
                for (int value : plan2.getCampaign().getCodes()) {
                    if (value != -1) {
                        options.add(Integer.valueOf(value));
                    }
                }
            }
        }
        // The set's text, such as "[1, 23, 100]", becomes "1,23,100" once the brackets and every
        // space are removed. The order follows HashSet iteration. An empty set leaves OPTION_ARR
        // out.
        if (!options.isEmpty()) {
            // Strip the brackets and spaces from the set's text form
            String value2 = options.toString();
            if (value2.length() > 0) {
                value2 = value2.substring(1, value2.length() - 1).replace(" ", "");
            }
            form.addParam("OPTION_ARR", value2);
        }
        return form;
    }
}
