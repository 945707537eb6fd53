/*
 * Drives a phone-plan detail screen around one shared PhonePlan, detailModel, which nearly every
 * method reads and changes. Plan-selection results, installment-period picks and a comparison
 * launch all rewrite its prices, discounts and modes, then refresh the affected views. Other paths
 * show a card-promotion notice, open image or link detail items, copy the model into new PhonePlan
 * instances and style option layouts by enabled and selected state. The static dialogContext2
 * serves as the context for dialogs and color lookups, and carrier and subTelecom are passed on to
 * the comparison screen.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.util.MessageDialog;
import app.util.PreviewHost;
import app.util.StringUtils;
import app.util.ToastUtil;

import app.model.AgreementType;
import app.model.DetailType;
import model.DiscountOption;
import app.model.PlanDetail;
import model.PlanSelection;
import app.model.PhonePlan;
import app.dialog.ImagePopupFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.telecom.Carrier;
import java.util.ArrayList;

import callback.PlanDetailCallback;
import app.plan.DalmelinFragment;
import resource.ResourceItem;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin;

public class MobileDetailActivity extends MobileDetailBaseActivity implements PreviewHost {

    /**
     * Static, so every instance shares it; it supplies the context for the message dialog and the
     * color state lists in setLayoutSelected.
     */
    private static androidx.appcompat.app.c_2 dialogContext2;
    TextView badgeText;
    AppCompatImageView closeButton;
    RelativeLayout defaultOptionLayout;
    RelativeLayout contractLayout;
    TextView discountDescText;
    int optionCount;
    TextView feeDetailText;
    TextView contractText2;
    boolean isLayoutChecked;
    private Carrier carrier;
    LinearLayout optionContainer;
    private Carrier subTelecom;
    TextView actionText;
    TextView bannerTextView;
    TextView amountText4;
    ImageView arrowImage2;
    TextView subtitleText;
    TextView subtitleText2;
    TextView consultNoticeText;
    TextView benefitText;
    TextView benefitText4;
    View divider3;
    private PhonePlan detailModel;
    /**
     * When true, each non-last period pick switches detailModel to AgreementType.CHOICE and
     * refreshes the sangdam view.
     */
    private boolean sangdamMode;
    boolean isCustomized;

    /**
     * Shows nothing unless one of the two eligibility checks passes. The card name comes from a
     * fixed substring test on the main fee title in the alt case, or on the sub fee detail in the
     * main case.
     */
    private void showExtraDiscountNotice(PlanDetail productInfo) {
        boolean isHyun = false;
        boolean showAlt = isDiscountEligibleAlt(productInfo);
        boolean showMain = isDiscountEligible(productInfo);
        if (!showAlt && !showMain) {
            return;
        }
        // When both checks pass, a match in either text selects the first card name.
        if ((showAlt && detailModel.getMainFeeTitle().contains("현대"))
                || (showMain && detailModel.getSubFeeDetail().contains("현대"))) {
            isHyun = true;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("변경 시 요금제는 ");
        sb.append(isHyun ? "현대카드 M Edition3" : "우리카드 카드의정석 수퍼DC2");
        sb.append("의\n추가할인 프로모션");
        // When both checks pass, the alt wording wins.
        if (showAlt) {
            sb.append(" 혜택을 받을 수 없습니다.\n카드 청구서에 기본할인액으로 반영됩니다.");
        } else {
            sb.append("을 적용하실 수 없습니다.\n해당 카드의 기본할인액으로 적용됩니다.");
        }
        MessageDialog md = new MessageDialog(dialogContext2);
        // The dialog is capped at 55% of the screen width, so a 1080-pixel screen gives 594.
        md.setMaxWidth((int) (StringUtils.getScreenWidth(getWindowManager()) * 0.55f));
        md.setMessage(sb.toString());
        md.setPositiveButton(null);
        md.show();
    }

    /**
     * Request code 555 marks a path without a progress indicator; a null selection under it clears
     * the plan detail and only refreshes views.
     */
    private void handlePlanResult(int requestCode, boolean keepSelection, Object result) {
        if (requestCode == 555 || result == null) {
            ((LinearLayout.LayoutParams) optionContainer.getLayoutParams()).bottomMargin = 0;
        }
        PlanSelection selection = (PlanSelection) result;
        // These values are read now and captured by the callback, so the async result is applied
        // with the amounts as they were when the selection arrived.
        int pointDiscount = detailModel.getPointDiscount();
        int otherDiscount = detailModel.getOtherDiscount();
        int extraDiscount = detailModel.getExtraDiscount();
        int optionAmount = detailModel.getOptionAmount();
        int addonAmount = detailModel.getAddonAmount();
        int mainAmount = detailModel.getMainAmount();
        int cashDiscount = detailModel.getCashDiscount();
        boolean bundled = detailModel.isBundled();
        if (selection == null) {
            if (requestCode == 555) {
                updatePlanDetail(null);
                refreshPlanViews();
            } else {
                // Each visibility flag is true only when its amount is positive. The last flag
                // also needs request code 502 and a positive discount-info amount.
                updateDiscountVisibility(true, false, pointDiscount > 0, otherDiscount > 0, extraDiscount > 0,
                        detailModel.getOptionAmount() > 0, detailModel.getAddonAmount() > 0, mainAmount > 0,
                        cashDiscount > 0, bundled, false,
                        requestCode == 502 && detailModel.hasDiscountInfo()
                                && detailModel.getDiscountInfo().getAmount() > 0);
                // The plan is reset to an empty PlanDetail, and a positive discount-info amount is
                // then reapplied on top of it.
                detailModel.setPlan(new PlanDetail());
                if (detailModel.hasDiscountInfo() && detailModel.getDiscountInfo().getAmount() > 0) {
                    detailModel.applyDiscountInfo();
                }
                updatePlanState(false);
            }
        } else {
            boolean showProgress = requestCode != 555;
            boolean changed = selection.isChanged();
            // Computed before the request starts, from the plan key with its flag set to true.
            boolean matched = detailModel.hasDiscountInfo()
                    && detailModel.getDiscountInfo().matches(detailModel.getPlanKey(true));
            PlanDetailCallback callback = detail -> applyPlanSelection(changed, requestCode, matched,
                    pointDiscount, extraDiscount, optionAmount, addonAmount, mainAmount, cashDiscount, bundled,
                    detail);
            requestPlanDetail(selection.getCode(), showProgress, keepSelection, changed, true, true, callback);
        }
    }

    /**
     * The last list entry means no period. The final price drops to 0, and if point or other
     * discounts exist they are hidden, zeroed and replaced by DiscountOption.NONE with 24
     * installment months.
     */
    private void onPeriodItemClick(ArrayList list, AdapterView parent, View view, int position, long id) {
        if (position == list.size() - 1) {
            detailModel.setFinalPrice(0);
            detailModel.setFlagOn(false);
            boolean hasPointDiscount = detailModel.getPointDiscount() > 0;
            boolean hasOtherDiscount = detailModel.getOtherDiscount() > 0;
            if (hasPointDiscount || hasOtherDiscount) {
                updateDiscountVisibility(true, false, hasPointDiscount, hasOtherDiscount,
                        false, false, false, false, false, false, false, false);
                detailModel.setDiscountOption(DiscountOption.NONE);
                detailModel.setInstallmentMonths(24);
                if (hasPointDiscount) {
                    detailModel.setPointDiscount(0);
                }
                if (hasOtherDiscount) {
                    detailModel.setOtherDiscount(0);
                }
            }
        } else {
            String label = (String) list.get(position);
            try {
                // A label such as "24개월" becomes 24. A label with the longer reservation suffix
                // fails this parse and falls into the catch.
                detailModel.setFinalPrice(Integer.parseInt(label.replace("개월", "")));
                detailModel.setFlagOn(false);
            } catch (NumberFormatException e) {
                // label carries the pre-reservation suffix
                detailModel.setFinalPrice(Integer.parseInt(label.replace("개월(추가 12개월 사전예약)", "")));
                detailModel.setFlagOn(true);
            }
            if (sangdamMode) {
                detailModel.setDiscountMode(AgreementType.CHOICE);
                updateSangdamView(false);
            }
        }
        // Runs on every path, so the total always reflects the pick.
        updateTotalPrice();
    }

    /**
     * Image items with no images show a toast instead of a popup. For link items, any exception
     * from building or starting the intent shows a toast. Other types do nothing.
     */
    private void openDetailItem(ResourceItem item) {
        if (item.getType() == DetailType.IMAGES) {
            if (item.getImages().isEmpty()) {
                ToastUtil.show(getApplicationContext(), "등록된 이미지가 없습니다.");
            } else {
                new ImagePopupFragment.ImagePopupBuilder(item.getTitle(), item.getImages())
                        .build().n2(n0(), ImagePopupFragment.class.getName());
            }
        } else if (item.getType() == DetailType.LINK) {
            try {
                startActivity(StringUtils.createViewIntent(item.getLink()));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show(getApplicationContext(), "페이지를 찾을 수 없습니다.");
            }
        } else {
            item.getType();
        }
    }

    private void openCompareActivity(DalmelinFragment dialog, Intent intent) {
        Bundle args;
        // Any running comparison activity is finished first, so the new one starts fresh.
        if (ActCompareDalmelin.getCurrentActivity() != null) {
            ActCompareDalmelin.getCurrentActivity().finish();
        }
        // The comparison gets a copy of the plan with contract and base fees zeroed, leaving the
        // shown plan untouched.
        PlanDetail plan = new PlanDetail(detailModel.getPlan());
        plan.setContractFee(0);
        plan.setBaseFee(0);
        // Unlike the plan copy, this changes the live model: in GONGSI mode the final price is
        // forced to 24 before the arguments are built.
        if (detailModel.getDiscountMode() == AgreementType.GONGSI) {
            detailModel.setFinalPrice(24);
            detailModel.setFlagOn(false);
        }
        args = ActCompareDalmelin.createArguments(carrier, subTelecom,
                plan, detailModel.getDiscountMode(),
                detailModel.getTransferType(), detailModel.getDisplayLimit(), 0);
        intent.putExtras(args);
        intent.setFlags(67108864);
        startActivity(intent);
        dialog.Y1();
    }

    private PhonePlan copyDetail(PlanDetail detail) {
        return copyDetailWithIndex(detail, -1);
    }

    /**
     * An index of -1 skips the base-amount step, which is how copyDetail calls it.
     */
    private PhonePlan copyDetailWithIndex(PlanDetail detail, int index) {
        String customName = null;
        // A custom name is kept only when the presenter's plan name contains "Yo" and the model is
        // a Yo plan.
        if (getCurrentPresenter() != null && getCurrentPresenter().getPlanName().contains("Yo")) {
            if (detailModel.isYoPlan()) {
                customName = getCurrentPresenter().getPlanName();
            }
        }
        PhonePlan newModel = new PhonePlan(detailModel);
        if (newModel.getDiscountInfo() != null) {
            // The copy's discount info starts again from its initial value instead of the current
            // selection.
            newModel.getDiscountInfo().setSelectedValue(newModel.getDiscountInfo().getInitialValue());
        }
        newModel.setPlan(detail);
        if (index != -1) {
            newModel.setBaseAmountByType(
                    detailModel.getBaseFeeByMode(true), detailModel.isEligiblePlanType());
        }
        newModel.setPointDiscount(detailModel.getPointDiscount());
        newModel.setOtherDiscount(detailModel.getOtherDiscount());
        newModel.setOptionAmount(detailModel.getOptionAmount(), detailModel.getOptionList());
        newModel.setAddonAmountAndList(detailModel.getAddonAmount(), detailModel.getAddonList());
        newModel.setMainFee(detailModel.getMainFee());
        newModel.setCashDiscount(detailModel.getCashDiscount());
        newModel.setBaseDiscount(detailModel.getDisplayLimit());
        // The copy's final price comes from the target value, not from the source's final price.
        newModel.setFinalPrice(detailModel.getTargetValue());
        if (customName != null) {
            newModel.setPlanName(customName);
        }
        if (getCurrentPresenter() != null) {
            newModel.setPlanItems(getCurrentPresenter().getPlanItems());
        }
        return newModel;
    }

    /**
     * Expects child 0 of the layout to be a TextView. Enabled state is checked before selection,
     * so a disabled layout always gets the gray style whatever selected says.
     */
    private void setLayoutSelected(RelativeLayout layout, boolean selected) {
        layout.setSelected(selected);
        if (layout == defaultOptionLayout) {
            layout.setSelected(selected);
        }
        if (!layout.isEnabled()) {
            ((TextView) layout.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ((TextView) layout.getChildAt(0)).setTextColor(-5592406);
            layout.setBackgroundColor(-1381654);
        } else if (!selected) {
            ((TextView) layout.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ((TextView) layout.getChildAt(0)).setTextColor(
                    ContextCompat.getColorStateList(dialogContext2, android.R.color.black));
            layout.setBackgroundResource(android.R.color.white);
        } else {
            ((TextView) layout.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(
                    2131231067, 0, 0, 0);
            ((TextView) layout.getChildAt(0)).setTextColor(
                    ContextCompat.getColorStateList(dialogContext2, 2131100653));
            layout.setBackgroundResource(2131231567);
        }
        // Both tab colors are refreshed after every restyle.
        updateTabTwoColor();
        updateTabOneColor();
    }

}
