/*
 * Dialog that compares two discount agreements, GONGSI and CHOICE, for one phone plan passed in
 * through its arguments. onCreate reads the plan and builds one PhonePlan per agreement type.
 * onViewCreated then computes rounded prices into the int fields, wires the click handlers and
 * animates each price from 0 into its text view. Tapping an agreement's container opens a
 * confirmation dialog, and confirming reports the chosen AgreementType to the registered
 * OnAfterChoiceListener, shows a toast and closes. The binding and running animators exist only
 * between onCreateView and onDestroyView.
 */
package app.penalty;

import core.monkeysphone.R;
import app.dialog.BaseDialog;
import app.ui.binding.ItemDetailBinding;
import app.ui.binding.GongsiCompareBinding;
import app.extensions.ViewExtensionsKt;
import format.PriceFormatter;
import app.model.AgreementType;
import app.model.PhonePlan;
import app.telecom.Carrier;
import app.util.FeeCalculator;
import app.util.MessageDialog;
import app.util.StringUtils;
import app.util.ToastUtil;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;

import java.util.ArrayList;
import java.util.List;

public final class IxviVioDialog extends BaseDialog {
    /**
     * Entry point for creating the dialog with its plan attached as an argument.
     */
    public static final Factory FACTORY = new Factory(null);
    public static final int $stable = 8;
    /**
     * Argument key built from the Factory class's runtime name plus a fixed suffix; the writer
     * (newInstance) and the reader (readArguments) both use this constant, so they stay in step.
     */
    private static final String EXTRA_DETAIL_DATA = (FACTORY.getClass().getName() + "_DETAIL_MOBIE_DATA");
    /**
     * Two plans derived from the same argument, one per agreement type. Both stay null when no
     * plan argument is present, and then every price field below stays 0.
     */
    private PhonePlan choiceData;
    private PhonePlan gongsiData;
    /**
     * Price fields written by computePrices and read by renderPenaltyItems. Month and detail
     * prices are multiples of 10, month and discount prices are clamped to at least 0, and all
     * stay 0 if either plan is missing.
     */
    private int choiceDetailPrice1;
    private int choiceDetailPrice2;
    private int choiceDiscountPrice;
    private int choiceMonthPrice;
    private int gongsiDetailPrice1;
    private int gongsiDetailPrice2;
    private int gongsiDiscountPrice;
    private int gongsiMonthPrice;
    private GongsiCompareBinding binding;
    private OnAfterChoiceListener onAfterChoiceListener;
    /**
     * Every animator started by animateCount, kept so onDestroyView can cancel them.
     */
    private final List<ValueAnimator> animators = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Plans are read here, before any view exists, so computePrices in onViewCreated finds
        // them.
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before the dialog's
            // content is added.
            dialog.requestWindowFeature(1);
        }
        binding = GongsiCompareBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops update callbacks that would otherwise keep writing into views of the
        // discarded binding. The list is then cleared so a recreated view starts fresh.
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
        // After this, getBinding throws until onCreateView runs again.
        binding = null;
    }

    /**
     * Sets the listener that receives the confirmed agreement type. If it is never set, confirming
     * does nothing visible and the dialog stays open.
     */
    public final void setOnAfterChoiceListener(OnAfterChoiceListener onAfterChoice) {
        Intrinsics.checkNotNullParameter(onAfterChoice, "onAfterChoice");
        this.onAfterChoiceListener = onAfterChoice;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Order matters: renderPenaltyItems reads the fields that computePrices writes, so
        // swapping the two calls would animate zeros.
        computePrices();
        bindClickListeners();
        renderPenaltyItems();
    }

    /**
     * Does nothing unless both plans exist. Each value x is rounded down to a multiple of 10 as
     * floor(x/10)*10, so 12,345 becomes 12,340 and -5 becomes -10.
     */
    private void computePrices() {
        PhonePlan gongsi = gongsiData;
        if (gongsi != null) {
            PhonePlan choice = choiceData;
            if (choice != null) {
                // All amounts are rounded down to the nearest 10
                this.gongsiDetailPrice2 = ((int) (Math.floor(gongsi.getDiscountTotalFor(true) / 10.0) * 10.0));
                this.gongsiDetailPrice1 = ((int) (Math.floor(gongsi.getBasePrice() / 10.0) * 10.0));
                this.choiceDetailPrice2 = ((int) (Math.floor(choice.getDiscountTotalFor(true) / 10.0) * 10.0));
                this.choiceDetailPrice1 = ((int) (Math.floor(choice.getBasePrice() / 10.0) * 10.0));
                // When hasBenefit is true the monthly fee part is 0, so each month price is only
                // its plan's discount total.
                if (gongsi.hasBenefit()) {
                    this.gongsiMonthPrice = 0;
                    this.choiceMonthPrice = 0;
                } else {
                    // Both calculators are built from the gongsi plan and its carrier and differ
                    // only in agreement type.
                    FeeCalculator gongsiYyFee = new FeeCalculator(gongsi.getCarrier(), AgreementType.GONGSI, gongsi);
                    FeeCalculator choiceYyFee = new FeeCalculator(gongsi.getCarrier(), AgreementType.CHOICE, gongsi);
                    this.gongsiMonthPrice = (int) (Math.floor(gongsiYyFee.getMonthlyFee() / 10.0) * 10.0);
                    this.choiceMonthPrice = (int) (Math.floor(choiceYyFee.getMonthlyFee() / 10.0) * 10.0);
                }
                // Month price is floor10(monthly fee) plus the discount total, rounded down again.
                // For example, a fee of 33,005 becomes 33,000, plus 1,234 gives 34,234, which
                // rounds to 34,230.
                this.gongsiMonthPrice += gongsi.getDiscountTotalFor(true);
                this.choiceMonthPrice += choice.getDiscountTotalFor(true);
                this.gongsiMonthPrice = (int) (Math.floor(this.gongsiMonthPrice / 10.0) * 10.0);
                this.choiceMonthPrice = (int) (Math.floor(this.choiceMonthPrice / 10.0) * 10.0);
                this.gongsiDiscountPrice = gongsi.getAppliedSupport();
                this.choiceDiscountPrice = choice.getChoiceDiscount(true);
                // Clamping comes after rounding, so any negative result shows as 0 rather than a
                // negative amount.
                this.gongsiDiscountPrice = Math.max(0, this.gongsiDiscountPrice);
                this.choiceDiscountPrice = Math.max(0, this.choiceDiscountPrice);
                this.gongsiMonthPrice = Math.max(0, this.gongsiMonthPrice);
                this.choiceMonthPrice = Math.max(0, this.choiceMonthPrice);
            }
        }
    }

    private GongsiCompareBinding getBinding() {
        GongsiCompareBinding ixviVioBinding = this.binding;
        // Throws when called outside the view's lifetime, that is, before onCreateView or after
        // onDestroyView.
        Intrinsics.checkNotNull(ixviVioBinding);
        return ixviVioBinding;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String key = EXTRA_DETAIL_DATA;
            // API 33 and above use the typed getParcelable overload; older releases use the
            // untyped one and cast.
            PhonePlan data = (PhonePlan) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? bundle.getParcelable(key, PhonePlan.class) : bundle.getParcelable(key));
            if (data != null) {
                // Two separate PhonePlan instances are built from the argument so each can carry
                // its own discount mode, and the choice plan its own final price.
                PhonePlan gongsi = new PhonePlan(data);
                gongsi.setDiscountMode(AgreementType.GONGSI);
                this.gongsiData = gongsi;
                PhonePlan choice = new PhonePlan(data);
                choice.setDiscountMode(AgreementType.CHOICE);
                choice.setFinalPrice(24);
                this.choiceData = choice;
            }
        }
    }

    private void bindClickListeners() {
        GongsiCompareBinding ixviVioBinding = getBinding();
        // Close uses a plain click listener; the two containers go through the project's
        // single-click extension instead.
        ixviVioBinding.ivGongsiCompareClose.setOnClickListener(view -> onCloseClick(this, view));
        ConstraintLayout clGongsiCompareGongsiContainer = ixviVioBinding.clGongsiCompareGongsiContainer;
        Intrinsics.checkNotNullExpressionValue(clGongsiCompareGongsiContainer, "clGongsiCompareGongsiContainer");
        ViewExtensionsKt.setOnSingleClickListener(clGongsiCompareGongsiContainer, it -> onGongsiContainerClick(this, (View) it));
        ConstraintLayout clGongsiCompareChoiceContainer = ixviVioBinding.clGongsiCompareChoiceContainer;
        Intrinsics.checkNotNullExpressionValue(clGongsiCompareChoiceContainer, "clGongsiCompareChoiceContainer");
        ViewExtensionsKt.setOnSingleClickListener(clGongsiCompareChoiceContainer, it -> onChoiceContainerClick(this, (View) it));
    }

    private static final void onCloseClick(IxviVioDialog dialog, View it) {
        dialog.dismiss();
    }

    private static final Unit onGongsiContainerClick(IxviVioDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AgreementType agreementType = AgreementType.GONGSI;
        PhonePlan phonePlan = dialog.gongsiData;
        // A null gongsiData passes null carriers to getSubsidyName rather than failing here.
        dialog.showConfirmDialog(agreementType, PriceFormatter.getSubsidyName(phonePlan != null ? phonePlan.getCarrier() : null, phonePlan != null ? phonePlan.getPreviousCarrier() : null));
        return Unit.INSTANCE;
    }

    private static final Unit onChoiceContainerClick(IxviVioDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        dialog.showConfirmDialog(AgreementType.CHOICE, "선택약정");
        return Unit.INSTANCE;
    }

    private void renderPenaltyItems() {
        GongsiCompareBinding binding = getBinding();
        TextView totalTitleView = binding.tvGongsiCompareTotalTitle;
        PhonePlan titleCarrierPlan = this.gongsiData;
        PhonePlan titlePreviousCarrierPlan = this.gongsiData;
        // The carrier-dependent prefix comes from the gongsi plan, and both carrier lookups
        // tolerate a null plan.
        StringBuilder titleBuilder = new StringBuilder("24개월 ").append(PriceFormatter.getSubsidyPrefix(titleCarrierPlan != null ? titleCarrierPlan.getCarrier() : null, titlePreviousCarrierPlan != null ? titlePreviousCarrierPlan.getPreviousCarrier() : null)).append("지원 총 할인금액");
        totalTitleView.setText(titleBuilder.toString());
        ItemDetailBinding ixviVioBottomInGongsi = binding.inGongsiCompareGongsi;
        Intrinsics.checkNotNullExpressionValue(ixviVioBottomInGongsi, "inGongsiCompareGongsi");
        // Both item layouts have their extra rows hidden before any values are set. Only
        // authorText, priceText and ratingText of each layout receive amounts below.
        hideExtraRows(ixviVioBottomInGongsi);
        ItemDetailBinding ixviVioBottomInFinal = binding.inGongsiCompareChoice;
        Intrinsics.checkNotNullExpressionValue(ixviVioBottomInFinal, "inGongsiCompareChoice");
        hideExtraRows(ixviVioBottomInFinal);
        TextView penaltyTitleView = binding.tvGongsiComparePenaltyTitle;
        PhonePlan penaltyCarrierPlan = this.gongsiData;
        Carrier penaltyCarrier = penaltyCarrierPlan != null ? penaltyCarrierPlan.getCarrier() : null;
        PhonePlan penaltyPreviousCarrierPlan = this.gongsiData;
        penaltyTitleView.setText(PriceFormatter.getSubsidyName(penaltyCarrier, penaltyPreviousCarrierPlan != null ? penaltyPreviousCarrierPlan.getPreviousCarrier() : null) + "/선택약정 해지시 약정위약금");
        TextView gongsiTitleView = binding.tvGongsiCompareGongsiTitle;
        PhonePlan gongsiCarrierPlan = this.gongsiData;
        Carrier gongsiCarrier = gongsiCarrierPlan != null ? gongsiCarrierPlan.getCarrier() : null;
        PhonePlan gongsiPreviousCarrierPlan = this.gongsiData;
        gongsiTitleView.setText(PriceFormatter.getSubsidyName(gongsiCarrier, gongsiPreviousCarrierPlan != null ? gongsiPreviousCarrierPlan.getPreviousCarrier() : null));
        int gongsiMonth = this.gongsiMonthPrice;
        AppCompatTextView gongsiMonthView = binding.inGongsiCompareGongsi.authorText;
        Intrinsics.checkNotNullExpressionValue(gongsiMonthView, "tvIxviVioMonthPrice");
        // Every amount counts up from 0 to its computed value, and the gongsi and choice columns
        // use the same three slots of their item layouts.
        animateCount(0, gongsiMonth, gongsiMonthView);
        int gongsiDetail1 = this.gongsiDetailPrice1;
        TextView gongsiDetail1View = binding.inGongsiCompareGongsi.priceText;
        Intrinsics.checkNotNullExpressionValue(gongsiDetail1View, "tvPenaltyCompareDetailPrice1");
        animateCount(0, gongsiDetail1, gongsiDetail1View);
        int gongsiDetail2 = this.gongsiDetailPrice2;
        TextView gongsiDetail2View = binding.inGongsiCompareGongsi.ratingText;
        Intrinsics.checkNotNullExpressionValue(gongsiDetail2View, "tvPenaltyCompareDetailPrice2");
        animateCount(0, gongsiDetail2, gongsiDetail2View);
        int gongsiDiscount = this.gongsiDiscountPrice;
        TextView tvGongsiCompareGongsiDiscountPrice = binding.tvGongsiCompareGongsiDiscountPrice;
        Intrinsics.checkNotNullExpressionValue(tvGongsiCompareGongsiDiscountPrice, "tvGongsiCompareGongsiDiscountPrice");
        animateCount(0, gongsiDiscount, tvGongsiCompareGongsiDiscountPrice);
        int choiceMonth = this.choiceMonthPrice;
        AppCompatTextView choiceMonthView = binding.inGongsiCompareChoice.authorText;
        Intrinsics.checkNotNullExpressionValue(choiceMonthView, "tvIxviVioMonthPrice");
        animateCount(0, choiceMonth, choiceMonthView);
        int choiceDetail1 = this.choiceDetailPrice1;
        TextView choiceDetail1View = binding.inGongsiCompareChoice.priceText;
        Intrinsics.checkNotNullExpressionValue(choiceDetail1View, "tvPenaltyCompareDetailPrice1");
        animateCount(0, choiceDetail1, choiceDetail1View);
        int choiceDetail2 = this.choiceDetailPrice2;
        TextView choiceDetail2View = binding.inGongsiCompareChoice.ratingText;
        Intrinsics.checkNotNullExpressionValue(choiceDetail2View, "tvPenaltyCompareDetailPrice2");
        animateCount(0, choiceDetail2, choiceDetail2View);
        // Unlike the gongsi discount, the choice discount is shown multiplied by 24, so 12,340
        // becomes 296,160.
        int choiceDiscountTotal = this.choiceDiscountPrice * 24;
        TextView tvGongsiCompareChoiceDiscountPrice = binding.tvGongsiCompareChoiceDiscountPrice;
        Intrinsics.checkNotNullExpressionValue(tvGongsiCompareChoiceDiscountPrice, "tvGongsiCompareChoiceDiscountPrice");
        animateCount(0, choiceDiscountTotal, tvGongsiCompareChoiceDiscountPrice);
    }

    /**
     * Each call adds a new animator to animators before starting it, so the list grows with every
     * render until onDestroyView clears it. The duration is fixed at 1000 ms.
     */
    private void animateCount(int start, int end, TextView view) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(1000L);
        animator.addUpdateListener(it -> updateAnimatedText(view, this, it));
        animators.add(animator);
        animator.start();
    }

    private static final void updateAnimatedText(TextView view, IxviVioDialog dialog, ValueAnimator it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The animated Integer is turned back into an int by parsing its text, then formatted with
        // the price_unit string resource. requireContext throws if the dialog is no longer
        // attached.
        view.setText(dialog.requireContext().getString(R.string.price_unit, Integer.valueOf(Integer.parseInt(it.getAnimatedValue().toString()))));
    }

    /**
     * Hides six text views of one item layout; renderPenaltyItems sets no values on them.
     */
    private void hideExtraRows(ItemDetailBinding row) {
        TextView tvIxviVioDetailTitle3 = row.descriptionText;
        Intrinsics.checkNotNullExpressionValue(tvIxviVioDetailTitle3, "tvPenaltyCompareDetailTitle3");
        ViewExtensionsKt.hide(tvIxviVioDetailTitle3);
        TextView tvIxviVioDetailPrice3 = row.dateText;
        Intrinsics.checkNotNullExpressionValue(tvIxviVioDetailPrice3, "tvPenaltyCompareDetailPrice3");
        ViewExtensionsKt.hide(tvIxviVioDetailPrice3);
        TextView tvIxviVioDetailTitle4 = row.timeText;
        Intrinsics.checkNotNullExpressionValue(tvIxviVioDetailTitle4, "tvPenaltyCompareDetailTitle4");
        ViewExtensionsKt.hide(tvIxviVioDetailTitle4);
        TextView tvIxviVioDetailPrice4 = row.countText;
        Intrinsics.checkNotNullExpressionValue(tvIxviVioDetailPrice4, "tvPenaltyCompareDetailPrice4");
        ViewExtensionsKt.hide(tvIxviVioDetailPrice4);
        TextView tvIxviVioDetailTitle5 = row.titleText;
        Intrinsics.checkNotNullExpressionValue(tvIxviVioDetailTitle5, "tvPenaltyCompareDetailTitle5");
        ViewExtensionsKt.hide(tvIxviVioDetailTitle5);
        TextView tvIxviVioDetailPrice5 = row.tagText;
        Intrinsics.checkNotNullExpressionValue(tvIxviVioDetailPrice5, "tvPenaltyCompareDetailPrice5");
        ViewExtensionsKt.hide(tvIxviVioDetailPrice5);
    }

    private void showConfirmDialog(AgreementType agreementType, String discountName) {
        // A new confirmation dialog is built for each tap, and the negative button gets a null
        // handler.
        MessageDialog msgDialog = new MessageDialog(requireContext());
        msgDialog.setMessage("해당 할인 방식을 적용하시겠습니까?");
        msgDialog.setPositiveButton(view -> onConfirmed(this, agreementType, discountName, view));
        msgDialog.setNegativeButton(null);
        msgDialog.show();
    }

    /**
     * Runs only when a listener is set. It reports the agreement type first, then shows a toast
     * naming the discount, then dismisses, so the listener sees the choice while the dialog is
     * still showing.
     */
    private static final void onConfirmed(IxviVioDialog dialog, AgreementType agreementType, String discountName, View it) {
        OnAfterChoiceListener listener = dialog.onAfterChoiceListener;
        if (listener != null) {
            if (listener != null) {
                listener.onDiscountSelected(agreementType);
                ToastUtil.show(dialog.requireContext(), discountName + " 할인을 적용합니다.");
                dialog.dismiss();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("onAfterChoice");
        }
    }

    @Override
    protected int computeHeight() {
        Dialog dialog = getDialog();
        WindowManager windowManager = null;
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            windowManager = window.getWindowManager();
        }
        // Height is the screen height from StringUtils minus a dimension resource read from the
        // context. A missing window passes a null WindowManager to getScreenHeight.
        return (int) (StringUtils.getScreenHeight(windowManager) - requireContext().getResources().getDimension(2131165276));
    }

    /**
     * Callback for the agreement type the user confirmed: GONGSI or CHOICE, the only two values
     * this dialog sends.
     */
    public interface OnAfterChoiceListener {
        void onDiscountSelected(AgreementType agreementType);
    }

    public static final class Factory {
        /**
         * Delegates to the private constructor; FACTORY passes null for the marker.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        /**
         * A null plan is rejected before any dialog is created. The plan goes into the arguments
         * as a single entry under getDetailDataKey().
         */
        public final IxviVioDialog newInstance(PhonePlan baseData) {
            Intrinsics.checkNotNullParameter(baseData, "baseData");
            IxviVioDialog ixviVioDialog = new IxviVioDialog();
            ixviVioDialog.setArguments(BundleKt.bundleOf(TuplesKt.to(IxviVioDialog.getDetailDataKey(), baseData)));
            return ixviVioDialog;
        }
    }

    public static String getDetailDataKey() {
        return EXTRA_DETAIL_DATA;
    }
}
