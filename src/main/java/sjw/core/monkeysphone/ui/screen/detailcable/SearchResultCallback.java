/*
 * Applies a coupon chosen in the plan search. It copies the coupon's limit, options and extra
 * options into the screen's cable data, and fills the product slots from the coupon's padded item
 * list. A null coupon clears the promo and the rule instead.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.coupon.BaseCoupon;
import app.coupon.ExtendedCoupon;
import app.coupon.PlanSummary;
import app.discount.PlanSelectDialog;
import app.model.PlanDetail;

class SearchResultCallback implements PlanSelectDialog.Listener {
    final SlotItemSelectListener handler;

    SearchResultCallback(SlotItemSelectListener handler) {
        this.handler = handler;
    }

    @Override
    public void onSelected(BaseCoupon coupon) {
        // All slots are cleared first, so no items from an earlier coupon stay behind.
        for (int i = 0; i < handler.outer.products.length; i++)
            handler.outer.products[i] = null;
        if (coupon != null) {
            handler.outer.cableData.setRule(coupon);
            handler.outer.cableRequest.setLimit(coupon.getLimit());
            // Casts to ExtendedCoupon and indexes extra options by the options' length, so extra
            // options must be at least as long as options.
            for (int i = 0; i < ((ExtendedCoupon) coupon).getOptions().length; i++) {
                handler.outer.cableData.setMainItem(i, ((ExtendedCoupon) coupon).getOptions()[i], false);
                handler.outer.cableData.setSecondaryItem(i, ((ExtendedCoupon) coupon).getExtraOptions()[i], false);
            }
            // Example: with 4 slots and getMaxItems of 2, a padded array of 2 fills slots 0 and 1,
            // and slots 2 and 3 stay null.
            PlanDetail[] padded = coupon.getItemsPadded(Math.min(handler.outer.products.length, coupon.getMaxItems()));
            for (int i = 0; i < Math.min(handler.outer.products.length, padded.length); i++)
                handler.outer.products[i] = padded[i];
        } else {
            handler.outer.cableData.setPromo(new PlanSummary());
            handler.outer.cableData.setRule(null);
        }
        handler.outer.initViews();
    }
}
