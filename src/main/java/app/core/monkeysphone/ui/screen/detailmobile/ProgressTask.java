/*
 * Prepares the detail model's coupon and drives the loading dialog. Without a saved coupon, it
 * builds a hidden DiscountPlan when the carrier is Hello and a hello code exists, then finishes at
 * once. With a saved coupon, it puts the current plan data at the main index, installs that coupon
 * hidden and starts ItemLoadTask on a new thread, which calls finishTask once its counters match.
 * finishTask posts finishAction and hides the dialog, and does neither when finishAction is null.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.model.PlanDetail;
import app.model.PriceType;

import app.telecom.Carrier;

import app.coupon.BaseCoupon;
import app.coupon.BonusPlan;
import app.coupon.DiscountPlan;
import app.coupon.ExtendedCoupon;

import app.util.LoadingDialog;
import app.util.StringUtils;

class ProgressTask implements Runnable {
    /**
     * This is created lazily inside setProgressVisible, which runs only through the runOnUiThread
     * call in showProgress.
     */
    LoadingDialog progressDialog;
    final Runnable finishAction;
    final RefreshCheckRunnable refreshCheck;

    ProgressTask(RefreshCheckRunnable refreshCheck, Runnable finishAction) {
        this.refreshCheck = refreshCheck;
        this.finishAction = finishAction;
    }

    private void setProgressVisible(boolean visible) {
        if (this.progressDialog == null) {
            this.progressDialog = new LoadingDialog(MobileDetailActivity.getDialogActivity());
        }
        if (visible) {
            this.progressDialog.show();
        } else {
            this.progressDialog.dismiss();
        }
    }

    public void finishTask() {
        if (this.finishAction != null) {
            // finishAction is posted before the dismiss, and both go through runOnUiThread, so
            // callbacks on background threads can call this.
            this.refreshCheck.loader.activity.runOnUiThread(this.finishAction);
            showProgress(false);
        }
    }

    public void showProgress(boolean visible) {
        this.refreshCheck.loader.activity.runOnUiThread(() -> setProgressVisible(visible));
    }

    @Override
    public void run() {
        if (this.refreshCheck.loader.request.getSavedCoupon() == null) {
            if (this.refreshCheck.loader.request.getCarrier() == Carrier.Hello && !StringUtils.isEmpty(this.refreshCheck.loader.request.getHelloCode())) {
                // The plan gets five slots with the current plan data in slot 0, a limit of 0 and
                // a reset. Its first amount then becomes the selected amount.
                BaseCoupon coupon = new DiscountPlan(MobileDetailActivity.getDetailModel(this.refreshCheck.loader.activity).getDiscountMode(), new PlanDetail[5], null, null);
                coupon.setItem(0, new PlanDetail(MobileDetailActivity.getDetailModel(this.refreshCheck.loader.activity).getPlanData()));
                coupon.setLimit(0);
                coupon.reset();
                coupon.setHidden(true);
                MobileDetailActivity.getDetailModel(this.refreshCheck.loader.activity).setCoupon(coupon);
                MobileDetailActivity.getDetailModel(this.refreshCheck.loader.activity).setPriceType(PriceType.PRICE);
                MobileDetailActivity.getDetailModel(this.refreshCheck.loader.activity).setSelectedAmount(coupon.getAmounts()[0]);
            }
            finishTask();
            return;
        }
        // The saved coupon's main slot gets a fresh PlanDetail from the current plan data before
        // it becomes the model's coupon.
        this.refreshCheck.loader.request.getSavedCoupon().setItem(this.refreshCheck.loader.request.getSavedCoupon().getMainIndex(), new PlanDetail(MobileDetailActivity.getDetailModel(this.refreshCheck.loader.activity).getPlanData()));
        MobileDetailActivity.getDetailModel(this.refreshCheck.loader.activity).setCoupon(this.refreshCheck.loader.request.getSavedCoupon());
        MobileDetailActivity.getDetailModel(this.refreshCheck.loader.activity).getCoupon().setHidden(true);
        // For ExtendedCoupon and BonusPlan, the main slot is set once more with another new
        // PlanDetail.
        if (this.refreshCheck.loader.request.getSavedCoupon() instanceof ExtendedCoupon) {
            ExtendedCoupon extendedCoupon = (ExtendedCoupon) this.refreshCheck.loader.request.getSavedCoupon();
            extendedCoupon.setItem(extendedCoupon.getMainIndex(), new PlanDetail(MobileDetailActivity.getDetailModel(this.refreshCheck.loader.activity).getPlanData()));
        } else if (this.refreshCheck.loader.request.getSavedCoupon() instanceof BonusPlan) {
            BaseCoupon bonusPlan = (BonusPlan) this.refreshCheck.loader.request.getSavedCoupon();
            bonusPlan.setItem(bonusPlan.getMainIndex(), new PlanDetail(MobileDetailActivity.getDetailModel(this.refreshCheck.loader.activity).getPlanData()));
        }
        // Item and slot loading runs off the UI thread, and completion returns through finishTask.
        new Thread(new ItemLoadTask(this)).start();
    }
}
