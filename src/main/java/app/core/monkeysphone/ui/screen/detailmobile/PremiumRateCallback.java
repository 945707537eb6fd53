/*
 * Handles one plan-slot response for ItemLoadTask. On "Y", it stores the plan at its slot and adds
 * that slot as a secondary slot under the same date and eligibility rule ItemLoadTask applies to
 * the main slot. For the last slot index, it shows a toast when the coupon's sharing mode is one
 * of three premium modes but getEffectiveType(true) no longer matches it. Every response, failed
 * or not, counts once toward completedSlotCount.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.api.response.ApiResponse2;
import app.api.response.ProductListParser;

import app.model.PlanDetail;

import app.coupon.MobilePlan;
import app.coupon.SharingMode;

import app.util.ToastUtil;

import android.content.Context;

import java.util.Calendar;

class PremiumRateCallback extends ProductListParser {
    final ItemLoadTask itemLoadTask;
    final int index;
    /**
     * These are the Calendar instances ItemLoadTask built and shared across every slot callback of
     * one run. They are only read here.
     */
    final Calendar contractDate;
    final Calendar cutoffDate;
    /**
     * Only the length of this array is used, to recognise the last index.
     */
    final PlanDetail[] plans;

    PremiumRateCallback(ItemLoadTask itemLoadTask, Context context, ProductListParser.ListType type, boolean loadMore, int index, Calendar contractDate, Calendar cutoffDate, PlanDetail[] plans) {
        super(context, type, loadMore);
        this.itemLoadTask = itemLoadTask;
        this.index = index;
        this.contractDate = contractDate;
        this.cutoffDate = cutoffDate;
        this.plans = plans;
    }

    @Override
    public void onResponse(int statusCode, ApiResponse2 result) {
        PlanDetail item = null;
        if (result.getResult().equals("Y")) {
            item = (PlanDetail) result.getList().get(0);
            // The coupon item is set even when the first entry is null.
            MobileDetailActivity.getDetailModel(this.itemLoadTask.progressTask.refreshCheck.loader.activity).getCoupon().setItem(this.index, item);
            if (item != null && this.contractDate.before(this.cutoffDate) && (MobileDetailActivity.getDetailModel(this.itemLoadTask.progressTask.refreshCheck.loader.activity).getCoupon() instanceof MobilePlan) && ((MobilePlan) MobileDetailActivity.getDetailModel(this.itemLoadTask.progressTask.refreshCheck.loader.activity).getCoupon()).isPhone4gEligible(item)) {
                ((MobilePlan) MobileDetailActivity.getDetailModel(this.itemLoadTask.progressTask.refreshCheck.loader.activity).getCoupon()).addSecondarySlot(this.index);
            }
            // The last-index test is by position, not by arrival order. With 4 plans, the check
            // runs when slot 3 responds, and never runs when slot 3 was not requested because it
            // is empty or is the main index.
            if (this.plans.length - 1 == this.index) {
                // Each branch compares the stored mode with getEffectiveType(true). The first two
                // modes share one message, and the flat-rate mode has its own.
                if (MobileDetailActivity.getDetailModel(this.itemLoadTask.progressTask.refreshCheck.loader.activity).getCoupon().getSharingMode() == SharingMode.PREMIUM_ALL && ((MobilePlan) MobileDetailActivity.getDetailModel(this.itemLoadTask.progressTask.refreshCheck.loader.activity).getCoupon()).getEffectiveType(true) != SharingMode.PREMIUM_ALL) {
                    ToastUtil.showWithDuration(MobileDetailActivity.getDialogActivity(), "\ubcc0\uacbd \ud6c4 \uc694\uae08\uc81c\uac00 \ud504\ub9ac\ubbf8\uc5c4 \uac00\uc871\uacb0\ud569 \uc870\uac74\uc5d0 \ucda9\uc871\ub418\uc9c0 \uc54a\uc544 \ucd1d\uc561\uacb0\ud569\ud560\uc778\uc73c\ub85c \uc801\uc6a9\ub429\ub2c8\ub2e4.", 1);
                } else if (MobileDetailActivity.getDetailModel(this.itemLoadTask.progressTask.refreshCheck.loader.activity).getCoupon().getSharingMode() == SharingMode.PREMIUM_CONTRIBUTE && ((MobilePlan) MobileDetailActivity.getDetailModel(this.itemLoadTask.progressTask.refreshCheck.loader.activity).getCoupon()).getEffectiveType(true) != SharingMode.PREMIUM_CONTRIBUTE) {
                    ToastUtil.showWithDuration(MobileDetailActivity.getDialogActivity(), "\ubcc0\uacbd \ud6c4 \uc694\uae08\uc81c\uac00 \ud504\ub9ac\ubbf8\uc5c4 \uac00\uc871\uacb0\ud569 \uc870\uac74\uc5d0 \ucda9\uc871\ub418\uc9c0 \uc54a\uc544 \ucd1d\uc561\uacb0\ud569\ud560\uc778\uc73c\ub85c \uc801\uc6a9\ub429\ub2c8\ub2e4.", 1);
                } else if (MobileDetailActivity.getDetailModel(this.itemLoadTask.progressTask.refreshCheck.loader.activity).getCoupon().getSharingMode() == SharingMode.PREMIUM_FLAT_RATE && ((MobilePlan) MobileDetailActivity.getDetailModel(this.itemLoadTask.progressTask.refreshCheck.loader.activity).getCoupon()).getEffectiveType(true) != SharingMode.PREMIUM_FLAT_RATE) {
                    ToastUtil.showWithDuration(MobileDetailActivity.getDialogActivity(), "\ubcc0\uacbd \ud6c4 \uc694\uae08\uc81c\uac00 \ud504\ub9ac\ubbf8\uc5c4 \uac00\uc871\uacb0\ud569 \uc870\uac74\uc5d0 \ucda9\uc871\ub418\uc9c0 \uc54a\uc544 \uc815\uc561\uacb0\ud569\ud560\uc778\uc73c\ub85c \uc801\uc6a9\ub429\ub2c8\ub2e4.", 1);
                }
            }
        }
        ItemLoadTask itemLoadTask = this.itemLoadTask;
        // This is counted outside the "Y" check, so failed responses also complete their slot.
        itemLoadTask.completedSlotCount++;
        ItemLoadTask.finishIfDone(this.itemLoadTask);
    }
}
