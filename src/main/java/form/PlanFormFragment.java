/*
 * Single-select list of phone-plan forms for mobile. It builds a phone print request with the form
 * group, print data, font settings and pre-application flag. isAvailable filters each product by
 * carrier-specific rules on the plan in the print data, and in the end it keeps the caller's
 * availability unless one of those rules decides otherwise.
 */
package form;

import app.option.OptionItem;

import app.model.AgreementType;
import app.model.FontSettings;
import app.model.PhonePlan;
import app.model.PlanCondition;
import app.model.Product;

import app.product.RentalType;

import app.telecom.Carrier;

import app.util.PhonePrintRequest;
import app.util.BaseRequest;
import app.util.PrefUtil;
import app.util.StringUtils;

import android.os.Bundle;

public class PlanFormFragment extends BaseFormFragment {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Same negation as the cable form fragment: notForPreApp is true unless the
        // pre-application flag is true.
        this.notForPreApp = true ^ getArguments().getBoolean("_P_IS_FOR_PREAPP", false);
    }

    @Override // form.FormListFragment
    protected boolean isMobile() {
        return true;
    }

    @Override // form.FormListFragment
    protected boolean isAvailable(Product product, boolean available) {
        if (product == null) {
            return false;
        }
        // The cast needs the print data to be a PlanCondition; any other PortRequest throws
        // ClassCastException here.
        PlanCondition planCondition = (PlanCondition) getPrintData();
        PhonePlan phonePlan = planCondition.getProduct();
        boolean notPurchased = phonePlan.getContractCode().contains("미구매");
        boolean zeroDiscount = phonePlan.getDiscountTotalFor(false) == 0;
        // For SKT a zero total discount is enough. For other carriers it also needs a discount
        // mode other than CHOICE.
        boolean zeroDiscountApplies = this.telecom == Carrier.SKT ? zeroDiscount : zeroDiscount && phonePlan.getDiscountMode() != AgreementType.CHOICE;
        String summary = product.getSummary();
        boolean matchesCarrier = product.matchesCarrier(this.telecom);
        Carrier carrier = this.telecom;
        Carrier lgCarrier = Carrier.LG;
        // For LG, a product whose summary has the service marker and neither exclusion is decided
        // only by this block; the caller's value and the later rules are skipped.
        if (carrier == lgCarrier && summary.contains("서비스") && !summary.contains("부가") && !summary.contains("유독")) {
            if (phonePlan.getDiscountMode() == AgreementType.GONGSI) {
                // Under GONGSI the product is shown only if a plan item for that mode, with either
                // name marker, has a positive amount. With no such item, even an empty item list,
                // the result is false.
                for (int i = 0; i < phonePlan.getPlanItems().size(); i++) {
                    OptionItem optionItem = (OptionItem) phonePlan.getPlanItems().get(i);
                    if (optionItem.appliesTo(phonePlan.getDiscountMode().toString()) && (optionItem.getName().contains("프리미어") || optionItem.getName().contains("시그니처"))) {
                        if (optionItem.getAmount(true) > 0) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }
        // These checks run only when the contract code has the marker; the first rule that matches
        // ends the method.
        if (notPurchased) {
            if (this.telecom == lgCarrier && phonePlan.getContractModel().toUpperCase().contains("ESIM")) {
                // LG eSIM models keep the caller's value and skip the rules below, including the
                // KT rental rule.
                return available;
            }
            // Example: SKT with a zero total discount and a product that matches SKT gives false,
            // whatever the caller passed.
            if (zeroDiscountApplies && matchesCarrier) {
                return false;
            }
            // This checks the plan's own carrier, not this.telecom.
            if (phonePlan.getCarrier() == Carrier.KT && summary.contains("표준") && summary.contains("안내") && !summary.contains("구독")) {
                return false;
            }
        }
        // For KT rentals of either subscription type, products whose summary has that notice text
        // without the subscription word are hidden; any other product keeps the caller's value.
        return this.telecom == Carrier.KT && phonePlan.isRental() && (phonePlan.getRentalType() == RentalType.TYPE_POSTPONE_SUBSCRIPT || phonePlan.getRentalType() == RentalType.TYPE_SUBSCRIPT) && summary.contains("무선표준안내") && !summary.contains("구독") ? false : available;
    }

    @Override // form.FormListFragment
    protected BaseRequest createPresenter() {
        PhonePrintRequest phonePrintRequest = new PhonePrintRequest(getActivity(), this.telecom, getFormGroup(), getPrintData(), (FontSettings) StringUtils.getExtra(getArguments(), "_P_SETTING", FontSettings.class));
        phonePrintRequest.setPendingSession(this.subTelecom);
        phonePrintRequest.setForPreApp(getArguments().getBoolean("_P_IS_FOR_PREAPP", false));
        phonePrintRequest.setAutoInputApply(!PrefUtil.getString(getActivity(), "mAutoInputApply").equals("N"));
        return phonePrintRequest;
    }
}
