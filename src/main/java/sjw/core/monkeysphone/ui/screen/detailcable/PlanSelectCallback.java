/*
 * Handles a plan picked for one slot (handler.index) of the cable detail screen. It checks the
 * plan against a carrier and the promo name. An eligible plan is either sent through a KT benefit
 * dialog, whose choice also adds or removes a secondary slot, or set on the rule directly. Either
 * way, a copy of the rule taken before the change goes to dispatchResult. With no rule, a
 * qualifying 4G plan under the KT "프리미엄" "싱글결합" promo only enables the buttons. An ineligible plan
 * updates the buttons or shows a toast, and initViews redraws the screen.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.coupon.ExtendedCoupon;
import app.coupon.MobilePlan;
import app.dialog.TelecomBenefitFragment;
import app.dialog.TelecomBenefitFragment.TelecomBenefitBuilder;
import app.model.DeviceType;
import app.model.PlanDetail;
import app.telecom.Carrier;
import app.util.ToastUtil;

import callback.ClickAction;

import android.view.View;

class PlanSelectCallback implements ClickAction {
    final SlotItemSelectListener handler;

    PlanSelectCallback(SlotItemSelectListener handler) {
        this.handler = handler;
    }

    /**
     * Called from the benefit dialog once the user chooses: a choice of -1 removes the secondary
     * slot at pos, and any other value adds it.
     */
    private void applyChoice(int pos, PlanDetail plan, int choice, int extra) {
        // The copy must be taken before any change, so dispatchResult receives the rule as it was
        // before this selection.
        ExtendedCoupon saved = (ExtendedCoupon) handler.outer.cableData.getRule().copy();
        if (choice == -1)
            ((MobilePlan) handler.outer.cableData.getRule()).removeSecondarySlot(pos);
        else
            ((MobilePlan) handler.outer.cableData.getRule()).addSecondarySlot(pos);
        handler.outer.cableData.getRule().setItem(pos, plan);
        // reset runs only after the slot and its item are both changed, so it works on the final
        // combination.
        handler.outer.cableData.getRule().reset();
        SlotItemSelectListener.dispatchResult(handler, saved);
        handler.outer.initViews();
    }

    /**
     * Click handler given to updateButtons; it clears the combination and then redraws the screen.
     */
    private void onResetClicked(View v) {
        CableDetailActivity.resetCombination(handler.outer);
        handler.outer.initViews();
    }

    @Override
    public void onResult(PlanDetail item) {
        // Checks use the rule's carrier when a rule exists; otherwise they use the screen's
        // carrier.
        Carrier carrier = handler.outer.cableData.getRule() == null ? handler.outer.carrier : handler.outer.cableData.getRule().getCarrier();
        if (item.isEligibleFor(carrier, handler.outer.cableData.getPromo() == null ? null : handler.outer.cableData.getPromo().getDisplayName())) {
            if (handler.outer.cableData.getRule() != null) {
                // The dialog path needs all four: the screen carrier is KT, the rule is a bundled
                // MobilePlan, and that plan accepts this item as a 4G phone plan.
                if ((handler.outer.carrier == Carrier.KT) && (handler.outer.cableData.getRule() instanceof MobilePlan && ((MobilePlan) handler.outer.cableData.getRule()).isBundled() && ((MobilePlan) handler.outer.cableData.getRule()).isPhone4gEligible(item))) {
                    TelecomBenefitBuilder builder = new TelecomBenefitBuilder(handler.outer.carrier);
                    // The dialog runs in basic mode only for the first slot.
                    builder.setBasic(handler.index == 0);
                    builder.setTvPlusMode(handler.outer.cableData.getRule().getDiscountType());
                    TelecomBenefitFragment frag = builder.build();
                    // The rule changes only when the user chooses in the dialog; this handler's
                    // slot index and picked item are carried into applyChoice.
                    frag.setOnPlanChangeListener((q, r) -> applyChoice(handler.index, item, q, r));
                    frag.show(handler.outer.getSupportFragmentManager(), TelecomBenefitFragment.class.getSimpleName());
                } else {
                    ExtendedCoupon saved = (ExtendedCoupon) handler.outer.cableData.getRule().copy();
                    handler.outer.cableData.getRule().setItem(handler.index, item);
                    handler.outer.cableData.getRule().reset();
                    SlotItemSelectListener.dispatchResult(handler, saved);
                }
            } else {
                // net price of a 4G plan within the band that qualifies for the single bundle
                int verdict = item.getBasePrice() - item.getDiscount();
                // Example: base 69000 minus discount 5000 gives 64000, which is in [59900, 70000),
                // so a PHONE4G plan counts; 59899 or 70000 does not.
                boolean enabled = item.getDeviceType() == DeviceType.PHONE4G && verdict >= 59900 && verdict < 70000;
                if (handler.outer.cableData.hasPromo() && (carrier == Carrier.KT) && handler.outer.cableData.getPromo().getDisplayName().contains("프리미엄") && handler.outer.cableData.getPromo().getDisplayName().contains("싱글결합") && enabled)
                    CableDetailActivity.updateButtons(handler.outer, true, true, null, this::onResetClicked);
            }
            // The bounds check skips the products array when the slot index is past its end. On
            // the dialog path, the item is stored here before the user has chosen.
            if (handler.index < handler.outer.products.length)
                handler.outer.products[handler.index] = item;
            handler.outer.initViews();
        } else if (handler.outer.cableData.hasPromo() && (carrier == Carrier.KT) && handler.outer.cableData.getPromo().getDisplayName().contains("프리미엄") && handler.outer.cableData.getPromo().getDisplayName().contains("싱글결합")) {
            // The second flag is true only when slot 0 already holds a product.
            CableDetailActivity.updateButtons(handler.outer, false, handler.outer.products[0] == null ? false : true, null, null);
        } else
            ToastUtil.show(CableDetailActivity.getCompatActivity(), "결합 할인을 적용할 수 없는 요금제입니다.");
    }
}
