/*
 * Confirms an option and addon selection for the main plan. After two guard checks it stores both
 * totals and both lists on the main plan and redraws the screen.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import listener.SelectionListener;
import app.util.StringUtils;
import app.util.ToastUtil;

import java.util.ArrayList;

class SelectionConfirmListener implements SelectionListener {

    final MobileDetailActivity activity;

    SelectionConfirmListener(MobileDetailActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onSelected(ArrayList optionList, int optionAmount, ArrayList addonList, int addonAmount) {
        // Each guard shows a toast and returns before the plan is touched, so a rejected selection
        // leaves the stored amounts unchanged.
        if (MobileDetailActivity.isDetailAllowed(activity)) {
            ToastUtil.show(MobileDetailActivity.getDialogActivity(), "단말기를 선택해주세요!");
            return;
        }
        if (StringUtils.isEmpty(MobileDetailActivity.getMainPlan(activity).getDeviceModelName()) == true) {
            ToastUtil.show(MobileDetailActivity.getDialogActivity(), "요금제를 선택해주세요!");
            return;
        }
        // set discount amount to pricePlan
        MobileDetailActivity.getMainPlan(activity).setOptionAmount(optionAmount, optionList);
        MobileDetailActivity.getMainPlan(activity).setAddonAmountAndList(addonAmount, addonList);
        // The refreshes run after both setters, so every view reads the new option and addon
        // amounts.
        MobileDetailActivity.refreshAll(activity);
        MobileDetailActivity.refreshSummary(activity);
        MobileDetailActivity.updateSelectionViews(activity);
    }
}
