/*
 * Shows and edits the details of one mobile phone plan consultation, kept in the shared PhonePlan
 * model detailModel. applyBundleState copies values from a Bundle into that model and then
 * refreshes the summary. onButtonClick sends each button to its own dialog, and dialog callbacks
 * (applyChoiceType, applyOptionChange, appendSelectedItem, applyItemSelection) write the result
 * back to the model or the input field. updateViews then redraws the texts from the model, drops
 * selected cards that no longer match, and rebuilds the option list through updateInsuranceList
 * and rebuildDetailList. The readOnly flag blocks the two comparison actions, and carrier controls
 * the SKT-only views.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.util.MessageDialog;
import app.util.PrefUtil;
import app.util.PreviewHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.model.AgreementType;
import app.model.BenefitType;
import app.model.DeferralPolicy;
import app.model.DetailItem;
import app.model.PhonePlan;
import app.model.PlanDetail;
import option.OptionItem;

import app.dialog.ButtonDialogFragment;
import app.dialog.MobilePromotionDialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.c_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.m_2;

import app.telecom.Carrier;

import databinding.MobileDetailBinding;
import app.penalty.IxviVioDialog;
import app.ixvivio.IxviVioFragment;
import app.frequentword.FrequentWordDialog;
import guide.normal.GuideNormalDialogFragment;
import analytics.Analytics;
import datatransfer.DataTransferGuideDialog;
import booking.BookingSummary;
import price.PriceFormatter;
import core.monkeysphone.R;
import j$.util.Objects;
import java.util.ArrayList;
import java.util.Map;

public class MobileDetailActivity
        extends MobileDetailBaseActivity
        implements PreviewHost {

    /**
     * Static, so every instance shares it; it is the context given to toasts and to the
     * MessageDialog in showConfirmDialog.
     */
    private static c_2 context;
    TextView subtitleText;
    TextView limitText;
    TextView addonLabel;
    TextView titleText;
    ConstraintLayout bottomLayout;
    TextView benefitText;
    TextView discountText;
    TextView discountText2;
    TextView summaryText;
    TextView cashDiscountText;
    TextView benefitText2;
    TextView discountText3;
    TextView feeView;
    TextView installmentText2;
    ImageView cardLogoLeft;
    TextView amountText3;
    ImageView thumbnailView;
    TextView dateView;
    TextView noticeText;
    private MobileDetailBinding binding;
    ViewGroup itemContainer;
    private Carrier carrier;
    TextView deviceNameText;
    LinearLayout optionContainer;
    private Carrier subTelecom;
    View confirmButton;
    ImageView headerIcon;
    TextView planNameText;
    TextView periodText;
    LinearLayout extraContainer;
    EditText inputField;
    TextView cancelText;
    LinearLayout buttonContainer;
    AutoCompleteTextView searchInput;
    ImageView arrowIcon2;
    TextView badgeText;
    ImageView arrowImage2;
    TextView actionView;
    TextView subtitleText2;
    ImageView closeIcon2;
    TextView daysText;
    View bottomDivider;
    TextView infoText;
    View divider3;
    private final int activityMode;
    private final int requestCode;
    private final int conditionRequestCode;
    private final Map extras;
    private final Map listenerMap;
    /**
     * The single model that almost every method here reads and changes; updateViews, onButtonClick
     * and applyBundleState dereference it without a null check.
     */
    private PhonePlan detailModel;
    /**
     * When true, both comparison buttons show a toast and return before any other check runs.
     */
    private boolean readOnly;

    /**
     * For KT the free SMS text is never set here, whatever hasFreeSms says; for other carriers it
     * runs only when hasFreeSms is true. The price, discount and benefit fields are set for every
     * carrier.
     */
    private void applyBundleState(boolean hasFreeSms, Carrier carrier, Bundle bundle, PlanDetail planDetail) {
        if (hasFreeSms && carrier != Carrier.KT) {
            String free_sms = bundle.getString("free_sms");
            // If the value contains the fixed marker text, that marker is copied as it is;
            // otherwise StringUtils pulls the number out of it, formats it and adds a unit suffix.
            if (free_sms.contains("\ubb34\uc81c\ud55c")) {
                planDetail.setFreeSmsText("\ubb34\uc81c\ud55c");
            } else {
                planDetail.setFreeSmsText(StringUtils.formatNumber("" + StringUtils.parseNumber(free_sms)) + " \uac74");
            }
        }

        // Both fields are set in the same block, so a failure sets both to fallbacks: the model's
        // default limit and false.
        try {
            detailModel.setFinalPrice(bundle.getInt("choiceyakjungMonth"));
            detailModel.setFlagOn(bundle.getBoolean("choiceyakjungMonthAdditional12"));
        } catch (Exception e) {
            detailModel.setFinalPrice(detailModel.getDefaultLimit());
            detailModel.setFlagOn(false);
        }

        // If reading the base discount throws, it falls back to 24.
        try {
            detailModel.setBaseDiscount(bundle.getInt("yakjungMonth"));
        } catch (Exception e) {
            detailModel.setBaseDiscount(24);
        }

        detailModel.setPlan(planDetail);
        // A missing key gives 0 for each of these three discounts, through the getInt default.
        detailModel.setPointDiscount(
                bundle.getInt("pointDiscount", 0));
        detailModel.setOtherDiscount(
                bundle.getInt("otherDiscount", 0));
        detailModel.setCashDiscount(
                bundle.getInt("cashDiscount", 0));

        // An explicit directPayType wins. Without one, the type comes from halbuMonth: 0 gives
        // CASH and any other value gives NONE. For example, halbuMonth 24 with no directPayType
        // gives NONE.
        BenefitType benefitType =
                (BenefitType) StringUtils.getExtra(bundle, "directPayType", BenefitType.class);
        if (benefitType == null) {
            if (bundle.getInt("halbuMonth") == 0) {
                detailModel.setBenefitType(BenefitType.CASH);
            } else {
                detailModel.setBenefitType(BenefitType.NONE);
            }
        } else {
            detailModel.setBenefitType(benefitType);
        }
        // Called last, so the summary sees the plan, discounts and benefit type together.
        refreshSummary();
    }

    /**
     * Picks the branch by the clicked view id; most branches log an analytics event before opening
     * their dialog.
     */
    private void onButtonClick(View v) {
        if (v.getId() == R.id.tv_btn_pick) {
            Analytics.logEvent(getActivityContext(), "\ubb34\uc120\uc0c1\ub2f4 \uc990\uaca8\ucc3e\uae30 \ud074\ub9ad");
            int[] resource = new int[]{R.drawable.yd_icon_favorites, R.drawable.yd_icon_copy, R.drawable.icon_favoritelist};
            String[] title = new String[]{"\uc0c1\ub2f4\ub370\uc774\ud130 \uc990\uaca8\ucc3e\uae30\ub85c \ub4f1\ub85d",
                    "\ub36e\uc5b4\uc4f0\uae30", "\uc990\uaca8\ucc3e\uae30 \ub9ac\uc2a4\ud2b8"};
            // Each lambda captures its own final copy of i, so entry 0, 1 or 2 reports that index
            // to onFavoriteMenuClick. The resource, title and listener arrays must stay the same
            // length.
            View.OnClickListener[] listeners = new View.OnClickListener[3];
            for (int i = 0; i < 3; i++) {
                final int position = i;
                listeners[i] = view -> onFavoriteMenuClick(position, view);
            }

            // This menu is tagged with the simple class name, while the save menu below uses the
            // full class name.
            new ButtonDialogFragment
                    .Builder(resource, title, listeners)
                    .build()
                    .show(getSupportFragmentManager(), ButtonDialogFragment.class.getSimpleName());

        } else if (v.getId() == R.id.tv_btn_save) {
            Analytics.logEvent(getActivityContext(), "\ubb34\uc120\uc0c1\ub2f4 \uc800\uc7a5&\ubd88\ub7ec\uc624\uae30 \ud074\ub9ad");
            int[] resource = new int[]{2131231251, R.drawable.yd_icon_copy, R.drawable.icon_load_take};
            String[] title = new String[]{"\uc0c1\ub2f4\ub370\uc774\ud130 \uc800\uc7a5\ud558\uae30", "\ub36e\uc5b4\uc4f0\uae30",
                    "\ubd88\ub7ec\uc624\uae30"};
            View.OnClickListener[] listeners = new View.OnClickListener[3];
            // Same pattern as the favorites menu, but indexes go to onSaveMenuClick.
            for (int i = 0; i < 3; i++) {
                final int position = i;
                listeners[i] = view -> onSaveMenuClick(position, view);
            }

            new ButtonDialogFragment
                    .Builder(resource, title, listeners)
                    .build()
                    .show(getSupportFragmentManager(), ButtonDialogFragment.class.getName());

        } else if (v.getId() == R.id.tv_btn_copy) {
            Analytics.logEvent(getActivityContext(), "\ubb34\uc120\uc0c1\ub2f4 \ucd9c\ub825&\uacf5\uc720 \ud074\ub9ad");
            bindDetailViews();
        } else if (v.getId() == R.id.tv_btn_bibo) {
            Analytics.logEvent(getActivityContext(), "\ubb34\uc120\uc0c1\ub2f4 \ud560\ubd80/\uc704\uc57d\uae08 \uc870\ud68c \ud074\ub9ad");
            showInfoDialog();
        } else if (v.getId() == R.id.tv_choice_year) {
            Analytics.logEvent(getActivityContext(), "\ubb34\uc120\uc0c1\ub2f4 \uacf5\uc2dc/\uc120\ud0dd \ud560\uc778\ube44\uad50 \ud074\ub9ad");
            // The checks run in order: read-only mode, then device and plan selection, then the
            // unpurchased case, then the rental agreement rules. The first one that fails shows a
            // toast and stops.
            if (readOnly) {
                ToastUtil.show(context, "\ud604\uc7ac \ubaa8\ub4dc\uc5d0\uc11c\ub294 \ubcfc \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                return;
            }
            if (StringUtils.isEmpty(detailModel.getContractSeries())
                    || StringUtils.isEmpty(detailModel.getDeviceModelName())) {
                ToastUtil.show(context, "\uad6c\uc785\ubaa8\ub378\uacfc \uc694\uae08\uc81c\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694.");
                return;
            }
            if (detailModel.isUnpurchased()) {
                ToastUtil.show(context,
                        "\ub2e8\ub9d0\uae30 \ubbf8\uad6c\ub9e4 \uc0c1\ub2f4\uc740 \ud560\uc778\ube44\uad50\ub97c \uc81c\uacf5\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
                return;
            }
            // Only rental plans with discount info reach the agreement checks; every other plan
            // goes straight to the comparison dialog.
            if (detailModel.isRental() && detailModel.getDiscountInfo() != null) {
                boolean isGongsi =
                        AgreementType.matches(detailModel, AgreementType.GONGSI, detailModel.getDiscountInfo());
                boolean isChoice =
                        AgreementType.matches(detailModel, AgreementType.CHOICE, detailModel.getDiscountInfo());

                // Comparison is only offered when both agreement types are possible
                if ((detailModel.getDiscountInfo().isGongsiAvailable()
                        ^ detailModel.getDiscountInfo().isChoiceAvailable())
                        || isGongsi ^ isChoice) {
                    // Stays empty when neither available-and-matching pair holds, so the toast
                    // then starts directly with the fixed text.
                    String discountType = "";
                    if (detailModel.getDiscountInfo().isGongsiAvailable() && isGongsi) {
                        // For the gongsi case, the label comes from PriceFormatter.formatRange
                        // using the plan type and previous carrier.
                        discountType =
                                PriceFormatter.formatRange(detailModel.getPlanType(), detailModel.getPreviousCarrier());
                    } else if (detailModel.getDiscountInfo().isChoiceAvailable() && isChoice) {
                        discountType = "\uc120\ud0dd\uc57d\uc815";
                    }
                    ToastUtil.showWithGravity(context,
                            discountType
                                    + "\ub9cc \uac00\ub2a5\ud55c \uc870\uac74\uc774\ubbc0\ub85c, \ube44\uad50\uae30\ub2a5\uc744 \uc9c0\uc6d0\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.",
                            Gravity.CENTER, Toast.LENGTH_LONG);
                    return;
                }
            }
            IxviVioDialog dialog = IxviVioDialog.FACTORY.create(detailModel);
            // The choice made in the dialog comes back through applyChoiceType.
            dialog.setOnAfterChoiceListener(this::applyChoiceType);
            dialog.show(getSupportFragmentManager(), IxviVioDialog.class.getName());
        } else if (v.getId() == R.id.tv_choice_half) {
            Analytics.logEvent(getActivityContext(),
                    "\ubb34\uc120\uc0c1\ub2f4 \uacf5\uc2dc/\uc120\ud0dd \uc608\uc0c1\uc704\uc57d\uae08 \ud074\ub9ad");
            if (readOnly) {
                ToastUtil.show(context, "\ud604\uc7ac \ubaa8\ub4dc\uc5d0\uc11c\ub294 \ubcfc \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                return;
            }
            if (StringUtils.isEmpty(detailModel.getContractSeries())
                    || StringUtils.isEmpty(detailModel.getDeviceModelName())) {
                ToastUtil.show(context,
                        "\uad6c\uc785\ubaa8\ub378\uacfc \uc694\uae08\uc81c\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694.");
                return;
            }
            // Unlike the comparison button, this path skips the unpurchased and rental checks once
            // read-only and selection checks pass.
            IxviVioFragment.Companion.create(detailModel)
                    .show(getSupportFragmentManager(), IxviVioFragment.class.getName());

        } else if (v.getId() == R.id.btn_pick) {
            // Receives false plus both the main carrier and subTelecom.
            DataTransferGuideDialog.newInstance(false, carrier, subTelecom)
                    .show(getSupportFragmentManager(), DataTransferGuideDialog.class.getName());
            Analytics.logEvent(context, "\uc0c1\uc138\uc0c1\ub2f4 \ub370\uc774\ud130\uc804\uc1a1\uac00\uc774\ub4dc \ud074\ub9ad");
        } else if (v.getId() == R.id.tv_jajfoulsil) {
            GuideNormalDialogFragment.FACTORY.create(
                    "\uc790\ub8cc\uc2e4", carrier, subTelecom, true)
                    .show(getSupportFragmentManager(), GuideNormalDialogFragment.class.getName());
            Analytics.logEvent(getActivityContext(), "\uc0c1\uc138\uc0c1\ub2f4 \uc790\ub8cc\uc2e4 \ud074\ub9ad");
        }
    }

    /**
     * Each text here depends on a different field being non-empty. For example, the headline
     * decides whether priceNote is shown, and the subtitle decides whether benefitNote is shown.
     */
    private void updateViews() {
        searchInput.clearFocus();

        if (!StringUtils.isEmpty(detailModel.getHeadline())) {
            discountText2.setText(detailModel.getPriceNote());
        } else {
            discountText2.setText("");
        }

        if (!StringUtils.isEmpty(detailModel.getSubtitle())) {
            summaryText.setText(detailModel.getBenefitNote());
        } else {
            summaryText.setText("");
        }

        if (!StringUtils.isEmpty(detailModel.getPlanDetailId())) {
            cashDiscountText
                    .setText(
                            detailModel.getPlanDetailId()
                                    + "("
                                    + formatWon(detailModel.getPlanDetailAmount(false), false)
                                    + ")");
        } else {
            cashDiscountText.setText("");
        }

        // Only one of the two insurance texts is written, chosen by whether the primary one is
        // currently visible.
        if (binding.detailContent.primaryInsuranceText.getVisibility() == View.VISIBLE) {
            if (!StringUtils.isEmpty(detailModel.getDeviceModel())) {
                binding.detailContent.primaryInsuranceText.setText(
                        detailModel.getDeviceModel()
                                + "("
                                + formatWon(detailModel.getDeviceFee(false), false)
                                + ")");
            } else {
                binding.detailContent.primaryInsuranceText.setText("");
            }
        } else {
            if (!StringUtils.isEmpty(detailModel.getDeviceModel())) {
                binding.detailContent.secondaryInsuranceText.setText(
                        detailModel.getDeviceModel()
                                + "("
                                + formatWon(detailModel.getDeviceFee(false), false)
                                + ")");
            } else {
                binding.detailContent.secondaryInsuranceText.setText("");
            }
        }

        // Both images are shown only for SKT.
        cardLogoLeft.setVisibility(carrier == Carrier.SKT ? View.VISIBLE : View.GONE);
        thumbnailView.setVisibility(
                carrier == Carrier.SKT ? View.VISIBLE : View.GONE);

        // With no services, a fixed hint is shown and both the fee view and the add-card button
        // are hidden.
        if (detailModel.getServiceList().size() == 0) {
            discountText3.setHint("\ubbf8\uc801\uc6a9");
            feeView.setVisibility(View.GONE);
            findViewById(R.id.btn_add_card).setVisibility(View.GONE);
        } else {
            // Adds up the fee of every service. For example, fees 3000 and 5500 give a hint of the
            // count 2 with formatWon(8500). If any service has a discount card id, the fee view
            // and add-card button are shown.
            int finalPrice = 0;
            boolean haveNote = false;
            for (DetailItem model :
                    (ArrayList<DetailItem>) detailModel.getServiceList()) {
                finalPrice += model.getFee();
                if (!StringUtils.isEmpty(model.getDiscountCardId())) {
                    haveNote = true;
                }
            }
            discountText3.setHint(detailModel.getServiceList().size() + "\uac1c (" + formatWon(finalPrice, false) + ")");
            feeView.setVisibility(haveNote ? View.VISIBLE : View.GONE);
            findViewById(R.id.btn_add_card).setVisibility(haveNote ? View.VISIBLE : View.GONE);
        }

        if (detailModel.getFeeList() != null && detailModel.getFeeList().size() > 0) {
            boolean isEmpty = false;
            // Drop selected cards whose service is no longer among the chosen services
            for (int i = 0; i < detailModel.getFeeList().size(); i++) {
                boolean isContain = false;
                for (DetailItem item :
                        (ArrayList<DetailItem>) detailModel.getServiceList()) {
                    if (Objects.equals(((BookingSummary) detailModel.getFeeList().get(i)).getDiscountCardId(), item.getDiscountCardId())) {
                        isContain = true;
                    }
                }
                if (!isContain) {
                    detailModel.getFeeList().remove(i);
                    i--;
                    isEmpty = true;
                }
            }
            // Only one toast is shown, however many cards were removed.
            if (isEmpty) {
                ToastUtil.show(getActivityContext(),
                        "\ubd80\uac00\uc11c\ube44\uc2a4 \ud560\uc778\uce74\ub4dc \uc120\ud0dd \uc870\uac74\uc744 \ucda9\uc871\ud558\uc9c0 \uc54a\uc544 \ucd08\uae30\ud654\ub429\ub2c8\ub2e4.");
            }
        }

        // Checked again after pruning, because the list may now be empty; the remaining names are
        // joined with ", ".
        if (detailModel.getFeeList() != null && detailModel.getFeeList().size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (BookingSummary search :
                    (ArrayList<BookingSummary>) detailModel.getFeeList()) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(search.getName());
            }
            feeView.setText(builder.toString());
        } else {
            feeView.setText("");
        }

        // Hidden only when all three hold: no extra fee, (a contract id or a SIM type name without
        // ESIM), and a subtitle without ESIM. Both text tests ignore case. For example, extra fee
        // 0, no contract id and SIM type "eSIM" keep it visible and clickable.
        if (detailModel.getExtraFee() <= 0
                && (detailModel.hasContractId() || !detailModel.getSimTypeName().toUpperCase().contains("ESIM"))
                && !detailModel.getSubtitle().toUpperCase().contains("ESIM")) {
            subtitleText.setVisibility(View.GONE);
        } else {
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.getBackground().setColorFilter(0xCC63E1A9, PorterDuff.Mode.SRC_IN);
            subtitleText.setOnClickListener(this::openEsimDialog);
        }

        // Runs after the card pruning above, so removed cards are not drawn again.
        updateInsuranceList();
        rebuildDetailList();
    }

    /**
     * isCurrent chooses detailModel or the presenter's plan, and nothing happens when that plan is
     * null. The listener captures plan, position and isCurrent, so applyOptionChange writes to the
     * same plan the remaining fee came from.
     */
    private void showSelectDialog(final int position, OptionItem optionItem, final boolean isCurrent) {
        PhonePlan plan =
                isCurrent ? detailModel : getCurrentPresenter();
        if (plan != null) {
            MobilePromotionDialog dialog =
                    MobilePromotionDialog.Companion.create(
                            optionItem, plan.calcRemainingFee(position, true), !isCurrent);
            dialog.setSelectedPrice(optionItem.getPrice());
            dialog.setSelectionListener(
                    (sequence, tag) -> applyOptionChange(plan, position, isCurrent, sequence, tag));
            dialog.show(getSupportFragmentManager(), optionItem.getTag());
        }
    }

    /**
     * Only DEFFER gets the first notice; every other kind, including null, gets the second.
     */
    private String getSimTypeNotice(final DeferralPolicy.Kind kind) {
        return kind == DeferralPolicy.Kind.DEFFER
                ? "\u203b NFC \uae30\ub2a5 \ubbf8\uc9c0\uc6d0 \ubc0f \uc120\ubd88\uc694\uae08\uc81c \uac00\uc785 \ubd88\uac00\n\u25b6 \uac00\uc785\uc790 \uc815\ubcf4\ub97c \uc800\uc7a5\ud558\uc5ec \uc2dd\ubcc4\ud558\ub294 \uc5ed\ud560\uc744 \ud558\uba70, \ub2e8\ub9d0\uae30\uc5d0 \ub0b4\uc7a5\ub418\uc5b4 \uc788\ub294 \ub514\uc9c0\ud138 \ud615\ud0dc\uc758 SIM"
                : "\u203b eSIM\uc740 NFC \uae30\ub2a5 \ubbf8\uc9c0\uc6d0 \ubc0f \uc120\ubd88\uc694\uae08\uc81c \uac00\uc785 \ubd88\uac00\n\u25b6 \uac00\uc785\uc790 \uc815\ubcf4\ub97c \uc800\uc7a5\ud558\uc5ec \uc2dd\ubcc4\ud558\ub294 \uc5ed\ud560\uc744 \ud558\uba70, \ubb3c\ub9ac\uc801\uc73c\ub85c \uc2a4\ub9c8\ud2b8\ud3f0\uc5d0 \uc0bd\uc785\ud558\uc5ec \uc774\uc6a9\ud558\ub294 Nano USIM\uacfc \ub2e8\ub9d0\uae30\uc5d0 \ub0b4\uc7a5\ub418\uc5b4 \uc788\ub294 eSIM";
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * Only the first element of selection is used. A newline is added only when the field already
     * has text: "A" plus {"B"} gives "A\nB", and an empty field gives "B".
     */
    private void appendSelectedItem(m_2 fragment, String[] selection) {
        String existingInput = searchInput.getText().toString();
        String nextItem = selection[0];
        searchInput.setText(existingInput + (StringUtils.isEmpty(existingInput) ? "" : "\n") + nextItem);
    }

    /**
     * Rows are rebuilt from scratch in a fixed order: subtitle row, device insurance, plan detail
     * insurance, then services. The boolean passed is true for every row after the first.
     */
    private void updateInsuranceList() {
        LinearLayout listContainer = (LinearLayout) findViewById(R.id.list_option_normal);
        listContainer.removeAllViews();

        // The subtitle row is added when the subtitle is non-empty, lacks the first marker text
        // (unless it also contains ESIM, ignoring case), and lacks the second marker text.
        if (!StringUtils.isEmpty(detailModel.getSubtitle())
                && (!detailModel.getSubtitle().contains("\uae30\uc874")
                || detailModel.getSubtitle().toUpperCase().contains("ESIM"))
                && !detailModel.getSubtitle().contains("\ub300\ub0a9")) {
            addPlanRow(listContainer, detailModel.getSubtitle(), detailModel.getSubSubtitle());
        }
        if (!StringUtils.isEmpty(detailModel.getDeviceModel())) {
            addItemView(listContainer, detailModel.getDevice(), "INSURANCE",
                    listContainer.getChildCount() > 0);
        }
        if (!StringUtils.isEmpty(detailModel.getPlanDetailId())) {
            addItemView(listContainer, detailModel.getPlanDetail(), "INSURANCE",
                    listContainer.getChildCount() > 0);
        }
        for (int i = 0; i < detailModel.getServiceList().size(); i++) {
            addItemView(listContainer, (DetailItem) detailModel.getServiceList().get(i), "SERVICE",
                    listContainer.getChildCount() > 0);
        }

        // The list's visibility changes only when arrowIcon2 is rotated exactly 180 degrees; at
        // any other rotation the list keeps its current visibility.
        if (arrowIcon2.getRotation() == 180f) {
            findViewById(R.id.list_option_normal)
                    .setVisibility(listContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }
        // The arrow, the additional fee layout and the sections container are all shown only when
        // at least one row was added.
        arrowIcon2.setVisibility(listContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_additional_fee).setVisibility(listContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.sections_container).setVisibility(listContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The positive button passes onConfirm and the clicked view to runAfterConfirm; the negative
     * button gets no listener.
     */
    private void showConfirmDialog(String message, final Runnable onConfirm) {
        new MessageDialog(context)
                .setMessage(message)
                .setPositiveButton(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                runAfterConfirm(onConfirm, view);
                            }
                        })
                .setNegativeButton(null)
                .show();
    }

    /**
     * PRE_DEFFER and DEFFER_DEFFER labels carry the same larger amount, while EXISTING_DEFFER and
     * the fallback carry the smaller one. Any other kind, including null, gets the last label.
     */
    private String getDeferPlanLabel(DeferralPolicy.Kind kind) {
        if (kind == DeferralPolicy.Kind.PRE_DEFFER) {
            return "Nano \uc120\ub0a9+eSIM \ud6c4\ub0a9 (10,450\uc6d0)";
        } else if (kind == DeferralPolicy.Kind.DEFFER_DEFFER) {
            return "Nano+eSIM \ud6c4\ub0a9 (10,450\uc6d0)";
        } else if (kind == DeferralPolicy.Kind.EXISTING_DEFFER) {
            return "\uae30\uc874\uc720\uc2ec+eSIM \ud6c4\ub0a9 (2,750\uc6d0)";
        } else {
            return "eSIM \ud6c4\ub0a9 (2,750\uc6d0)";
        }
    }

    /**
     * The terminal check runs before the plan-name check, so only one toast appears. The card is
     * stored only when both pass, then price views refresh before the summary.
     */
    private void applyItemSelection(BookingSummary card) {
        if (isTerminalMissing()) {
            ToastUtil.show(context, "\ub2e8\ub9d0\uae30\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
        } else if (StringUtils.isEmpty(detailModel.getDeviceModelName())) {
            ToastUtil.show(context, "\uc694\uae08\uc81c\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
        } else {
            detailModel.setAddFee(card);
            refreshPriceViews();
            refreshSummary();
        }
    }

    private void showSearchPicker(View anchorView) {
        // The dialog is built with the PrefUtil instance for the application, and each chosen word
        // goes to appendSelectedItem.
        FrequentWordDialog dialog = FrequentWordDialog.Factory.newInstance(PrefUtil.getMemberIndex(getApplication()));
        dialog.setResultListener(this::appendSelectedItem);
        dialog.show(getSupportFragmentManager(), FrequentWordDialog.class.getName());
    }

}
