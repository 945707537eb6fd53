/*
 * Runs off the UI thread after ProgressTask has installed the coupon. It counts option requests as
 * items and plan slots as slots, sends a NET price request per option (chaining a WIFI request for
 * a matching extra option), and requests each non-main slot through PremiumRateCallback. Each
 * response bumps a completed counter and calls checkAllDone, which calls progressTask.finishTask
 * once both pending and completed pairs match. Item totals are fixed before any request goes out,
 * while the slot total is counted after the NET requests have been sent.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import java.util.Objects;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.CategoryKind;
import app.api.response.ItemClickListener;
import app.api.response.ProductListParser;

import app.model.PlanDetail;
import app.model.Product2;
import app.model.ProductType;

import app.telecom.Carrier;

import app.coupon.ExtendedCoupon;
import app.coupon.MobilePlan;

import app.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class ItemLoadTask implements Runnable {
    final ProgressTask progressTask;
    /**
     * The pending fields are totals counted in run. The completed fields are raised by the
     * response handlers, including PremiumRateCallback, which writes completedSlotCount directly.
     */
    int completedItemCount;
    int completedSlotCount;
    int pendingItemCount;
    int pendingSlotCount;

    ItemLoadTask(ProgressTask progressTask) {
        this.progressTask = progressTask;
        this.pendingItemCount = 0;
        this.pendingSlotCount = 0;
        this.completedItemCount = 0;
        this.completedSlotCount = 0;
    }

    /**
     * This static entry lets PremiumRateCallback run the same check after it raises
     * completedSlotCount.
     */
    static void finishIfDone(ItemLoadTask itemLoadTask) {
        itemLoadTask.checkAllDone();
    }

    private void checkAllDone() {
        // No separate done flag exists: equality of both pairs decides completion, so any call
        // made while both pairs match calls finishTask.
        if (this.pendingItemCount == this.completedItemCount && this.pendingSlotCount == this.completedSlotCount) {
            this.progressTask.finishTask();
        }
    }

    private void sendPriceRequest(String key, ProductType type, String val, ItemClickListener listener) {
        // Each request gets its own callback object that forwards its response to listener. The
        // SOHO parameter is read from the current ExtendedCoupon.
        ApiRequest req = new DelegatingResultCallback(this, MobileDetailActivity.getDialogActivity(), CategoryKind.CategoryAction.VIEW, type, listener);
        req.addParam("tk_idx", key);
        req.addParam("cd_idx", val);
        req.addParam("cd_isSOHO", ((ExtendedCoupon) MobileDetailActivity.getDetailModel(this.progressTask.refreshCheck.loader.activity).getCoupon()).isSohoChannel() ? "Y" : "N");
        req.execute(true, false);
    }

    /**
     * The WIFI response is counted whether or not it succeeded. On "Y", its first list entry
     * becomes the extra option at the same index.
     */
    private void onWifiResult(int index, int statusCode, ApiResponse2 result) {
        this.completedItemCount++;
        if (result.getResult().equals("Y")) {
            ((ExtendedCoupon) MobileDetailActivity.getDetailModel(this.progressTask.refreshCheck.loader.activity).getCoupon()).setExtraOption(index, (Product2) result.getList().get(0));
        }
        checkAllDone();
    }

    /**
     * On success, the option is stored, and when an extra option exists at that index a WIFI
     * request is chained whose result onWifiResult counts. On failure that request is never sent,
     * so its count is added here instead. For example, with option 0 and extra 0 both set, pending
     * is 2 and a failed NET result adds 2 to completed.
     */
    private void onNetResult(int index, Product2[] extraOptions, String key, int statusCode, ApiResponse2 result) {
        this.completedItemCount++;
        if (result.getResult().equals("Y")) {
            ((ExtendedCoupon) MobileDetailActivity.getDetailModel(this.progressTask.refreshCheck.loader.activity).getCoupon()).setOption(index, (Product2) result.getList().get(0));
            if (extraOptions.length > index && extraOptions[index] != null && !StringUtils.isEmpty(extraOptions[index].getIdx())) {
                sendPriceRequest(key, ProductType.WIFI, extraOptions[index].getIdx(), (code, response) -> {
                    onWifiResult(index, code, response);
                });
            }
        } else if (extraOptions.length > index && extraOptions[index] != null && !StringUtils.isEmpty(extraOptions[index].getIdx())) {
            // The extra option was counted but is not requested, so it is marked complete here.
            this.completedItemCount++;
        }
        checkAllDone();
    }

    @Override
    public void run() {
        if (MobileDetailActivity.getDetailModel(this.progressTask.refreshCheck.loader.activity).getCoupon() != null && (MobileDetailActivity.getDetailModel(this.progressTask.refreshCheck.loader.activity).getCoupon() instanceof ExtendedCoupon)) {
            Product2[] options = ((ExtendedCoupon) MobileDetailActivity.getDetailModel(this.progressTask.refreshCheck.loader.activity).getCoupon()).getOptions();
            Product2[] extraOptions = ((ExtendedCoupon) MobileDetailActivity.getDetailModel(this.progressTask.refreshCheck.loader.activity).getCoupon()).getExtraOptions();
            // Each option with a non-empty idx adds one pending item.
            for (Product2 item : options) {
                if (!(item == null || StringUtils.isEmpty(item.getIdx()))) {
                    this.pendingItemCount++;
                }
            }
            // An extra option counts only when the option at the same index is also present, which
            // matches the condition for the chained WIFI request in onNetResult.
            for (int j = 0; j < extraOptions.length; j++) {
                if (!(extraOptions[j] == null || StringUtils.isEmpty(extraOptions[j].getIdx()) || j >= options.length || options[j] == null || StringUtils.isEmpty(options[j].getIdx()))) {
                    this.pendingItemCount++;
                }
            }
            // With no options to price and no plan slots, no later check would run, so it runs here.
            if (this.pendingItemCount > 0) {
                for (int i = 0; i < options.length; i++) {
                    if (!(options[i] == null || StringUtils.isEmpty(options[i].getIdx()))) {
                        String key = Carrier.getTelecomIdx(((ExtendedCoupon) MobileDetailActivity.getDetailModel(this.progressTask.refreshCheck.loader.activity).getCoupon()).getProductCarrier());
                        // This copy is effectively final, so each lambda captures its own
                        // iteration's index.
                        int index = i;
                        sendPriceRequest(key, ProductType.NET, options[i].getIdx(), (code, response) -> {
                            onNetResult(index, extraOptions, key, code, response);
                        });
                    }
                }
            } else if (MobileDetailActivity.getDetailModel(this.progressTask.refreshCheck.loader.activity).getCoupon().getPlanDetails() == null) {
                checkAllDone();
            }
        }
        // With a null coupon no request is sent and every counter is zero, so this check finishes
        // at once.
        if (MobileDetailActivity.getDetailModel(this.progressTask.refreshCheck.loader.activity).getCoupon() == null) {
            checkAllDone();
            return;
        }
        PlanDetail[] plans = MobileDetailActivity.getDetailModel(this.progressTask.refreshCheck.loader.activity).getCoupon().getPlanDetails();
        if (plans != null) {
            int i2;
            for (i2 = 0; i2 < plans.length; i2++) {
                // A slot counts when it holds a plan idx and is not the main index. The main slot
                // keeps the plan that ProgressTask placed there.
                if (!(plans[i2] == null || StringUtils.isEmpty(plans[i2].getPlanIdx()) || i2 == MobileDetailActivity.getDetailModel(this.progressTask.refreshCheck.loader.activity).getCoupon().getMainIndex())) {
                    this.pendingSlotCount++;
                }
            }
            Calendar cutoffDate;
            Calendar contractDate;
            if (this.pendingSlotCount > 0) {
                // Cutoff: December 1, 2022
                cutoffDate = Calendar.getInstance();
                // Calendar field constants: 1 YEAR, 2 MONTH (zero-based, so 11 is the twelfth
                // month), 5 DAY_OF_MONTH, 11 HOUR_OF_DAY, 12 MINUTE, 13 SECOND.
                cutoffDate.set(1, 2022);
                cutoffDate.set(2, 11);
                cutoffDate.set(5, 1);
                cutoffDate.set(11, 0);
                cutoffDate.set(12, 0);
                cutoffDate.set(13, 0);
                // Day after the registered date
                contractDate = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // On a ParseException, contractDate keeps the current time. The date string
                    // must follow the yyyy-MM-dd pattern.
                    contractDate.setTime(Objects.requireNonNull(sdf.parse(this.progressTask.refreshCheck.loader.request.getRegisterDate())));
                    contractDate.add(5, 1);
                } catch (ParseException e2) {
                }
                for (i2 = 0; i2 < plans.length; i2++) {
                    // Empty slots and the main slot are not requested. The main slot can still be
                    // added as a secondary slot when the contract date is before the cutoff and
                    // the coupon is a MobilePlan whose isPhone4gEligible accepts its plan.
                    if (plans[i2] == null || StringUtils.isEmpty(plans[i2].getPlanIdx()) || i2 == MobileDetailActivity.getDetailModel(this.progressTask.refreshCheck.loader.activity).getCoupon().getMainIndex()) {
                        PlanDetail currentPlan = MobileDetailActivity.getDetailModel(this.progressTask.refreshCheck.loader.activity).getCoupon().getPlanDetails()[i2];
                        if (!(currentPlan == null || i2 != MobileDetailActivity.getDetailModel(this.progressTask.refreshCheck.loader.activity).getCoupon().getMainIndex() || !contractDate.before(cutoffDate) || !(MobileDetailActivity.getDetailModel(this.progressTask.refreshCheck.loader.activity).getCoupon() instanceof MobilePlan) || !((MobilePlan) MobileDetailActivity.getDetailModel(this.progressTask.refreshCheck.loader.activity).getCoupon()).isPhone4gEligible(currentPlan))) {
                            ((MobilePlan) MobileDetailActivity.getDetailModel(this.progressTask.refreshCheck.loader.activity).getCoupon()).addSecondarySlot(i2);
                        }
                        checkAllDone();
                    } else {
                        // Every other slot is fetched by its plan idx. PremiumRateCallback stores
                        // the result and counts the slot as complete.
                        ApiRequest req = new PremiumRateCallback(this, MobileDetailActivity.getDialogActivity(), ProductListParser.ListType.DALMELIN_VIEW, true, i2, contractDate, cutoffDate, plans);
                        req.addParam("p_idx", plans[i2].getPlanIdx());
                        req.execute(true, false);
                    }
                }
                // Returning here skips the trailing check, so completion now depends on the slot
                // responses.
                return;
            }
            // This is reached when plans exist but none needs a request.
            checkAllDone();
        }
    }
}
