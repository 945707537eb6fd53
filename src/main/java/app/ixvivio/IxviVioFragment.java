/*
 * Shows a dialog that lays out amounts for one PhonePlan under the GONGSI and CHOICE agreement
 * types, at 12 and 18 months each. The plan arrives in the arguments Bundle through newInstance.
 * onCreate copies it into one PhonePlan per agreement type and builds a PlanPriceResult for each
 * copy. Once the view exists, bindTexts fills four rows through bindPenaltyRow, which reads the
 * calculators and counts each amount up from zero with animateValue. onStart posts a pass that
 * shrinks the scroll area to fit 95% of the screen height. onDestroyView drops the binding, which
 * also makes running animators cancel on their next update.
 */
package app.ixvivio;

import kotlin.Unit;

import kotlin.Pair;
import kotlin.TuplesKt;

import app.R;

import app.ui.binding.ItemDetailBinding;
import app.ui.binding.IxviVioBinding;

import app.util.StringUtils;

import format.PriceFormatter;

import app.model.AgreementType;
import app.model.PhonePlan;

import app.plan.viewmodel.PenaltyDetailDialog;

import app.dialog.BaseDialog;

import app.extensions.ViewExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.telecom.Carrier;
import app.telecom.PlanPriceResult;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;

public final class IxviVioFragment extends BaseDialog {
    public static final Companion Companion = new Companion(null);
    /**
     * This is the Bundle key for the plan, set in the static block. newInstance writes under it
     * and readArguments reads under it, so both always agree.
     */
    private static final String DETAIL_DATA_KEY;
    public static final int ROW_SIZE;
    /**
     * The binding is non-null only between onCreateView and onDestroyView. getBinding fails
     * outside that window, and the animator listener checks this field to tell whether the view is
     * gone.
     */
    private IxviVioBinding binding;
    /**
     * The four fields below hold the argument plan's copies and their calculators, one pair per
     * agreement type. All four stay null when no plan was passed, and then bindPenaltyRow skips
     * every row.
     */
    private PhonePlan choiceData;
    private PlanPriceResult choiceCalculator;
    private PhonePlan gongsiData;
    private PlanPriceResult gongsiCalculator;

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Callers must create the dialog here rather than with the constructor, so that
         * readArguments finds the plan under getDetailDataKey(). A null plan is rejected before
         * the Bundle is built.
         */
        public final IxviVioFragment newInstance(PhonePlan baseData) {
            Intrinsics.checkNotNullParameter(baseData, "baseData");
            IxviVioFragment fragment = new IxviVioFragment();
            Bundle args = BundleKt.bundleOf(new Pair[]{
                TuplesKt.to(IxviVioFragment.getDetailDataKey(), baseData)
            });
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Throws through Intrinsics.checkNotNull when called before onCreateView or after
     * onDestroyView, so every caller must run while the view exists.
     */
    private final IxviVioBinding getBinding() {
        IxviVioBinding ixviVioBinding = this.binding;
        Intrinsics.checkNotNull(ixviVioBinding);
        return ixviVioBinding;
    }

    private final void readArguments() {
        Bundle it = getArguments();
        if (it != null) {
            String key = DETAIL_DATA_KEY;
            // From Android 13 (TIRAMISU) the class-checked getParcelable overload is used, and
            // older releases fall back to the untyped one. A missing key yields null, which leaves
            // all four fields unset.
            PhonePlan phonePlan = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? (PhonePlan)it.getParcelable(key, PhonePlan.class)
                : (PhonePlan)it.getParcelable(key);
            if (phonePlan != null) {
                // Each agreement type gets its own copy from the PhonePlan copy constructor before
                // setDiscountMode is called. The two calculators are therefore built from plans
                // that differ in discount mode.
                PhonePlan gongsi = new PhonePlan(phonePlan);
                gongsi.setDiscountMode(AgreementType.GONGSI);
                this.gongsiData = gongsi;
                this.gongsiCalculator = new PlanPriceResult(gongsi);
                PhonePlan choice = new PhonePlan(phonePlan);
                choice.setDiscountMode(AgreementType.CHOICE);
                this.choiceData = choice;
                this.choiceCalculator = new PlanPriceResult(choice);
            }
        }
    }

    private final void bindClickListeners() {
        IxviVioBinding b = this.getBinding();
        // The detail button only closes this dialog.
        b.detailButton.setOnClickListener(v -> onDetailClick(this, v));
        LinearLayout linearLayout = b.lvIxviVioMonthlyCheck;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "lvIxviVioMonthlyCheck");
        ViewExtensionsKt.setOnSingleClickListener(linearLayout, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // Opens PenaltyDetailDialog with both plan copies, which are null if no plan was
            // passed, and the current root height. It is shown on the child fragment manager,
            // tagged with the dialog's class name.
            PenaltyDetailDialog.Companion.create(this.gongsiData, this.choiceData, this.getBinding().getRoot().getHeight()).show(
                this.getChildFragmentManager(),
                PenaltyDetailDialog.class.getName()
            );
            // The Kotlin function type expects Unit as its return value.
            return Unit.INSTANCE;
        });
    }

    private static final void onDetailClick(IxviVioFragment this$0, View $noName_0) {
        this$0.dismiss();
    }

    private final void bindTexts() {
        IxviVioBinding b = this.getBinding();
        TextView textView = b.gongsiTitleText;
        PhonePlan phonePlan = this.gongsiData;
        Carrier carrier = phonePlan != null ? phonePlan.getCarrier() : null;
        PhonePlan phonePlan2 = this.gongsiData;
        // The title gets the plan label followed by the fixed suffix literal, while
        // gongsiPriceText below gets the same label without it. Both pass null carriers through
        // when gongsiData is null.
        textView.setText(PriceFormatter.formatPlanLabel(carrier, phonePlan2 != null ? phonePlan2.getPreviousCarrier() : null) + "/선택약정 해지시 약정위약금");
        TextView textView2 = b.gongsiPriceText;
        phonePlan = this.gongsiData;
        carrier = phonePlan != null ? phonePlan.getCarrier() : null;
        phonePlan2 = this.gongsiData;
        textView2.setText(PriceFormatter.formatPlanLabel(carrier, phonePlan2 != null ? phonePlan2.getPreviousCarrier() : null));
        ItemDetailBinding itemDetailBinding = b.inIxviVioGongsi12;
        Intrinsics.checkNotNullExpressionValue(itemDetailBinding, "inPenaltyCompareGongsi12");
        // Rows are filled in a fixed order: GONGSI at 12 and 18 months, then CHOICE at 12 and 18.
        // The strings given to checkNotNullExpressionValue only label a failure message.
        this.bindPenaltyRow(itemDetailBinding, true, 12);
        ItemDetailBinding itemDetailBinding2 = b.inIxviVioGongsi18;
        Intrinsics.checkNotNullExpressionValue(itemDetailBinding2, "inPenaltyCompareGongsi18");
        this.bindPenaltyRow(itemDetailBinding2, true, 18);
        ItemDetailBinding itemDetailBinding3 = b.inIxviVioChoice12;
        Intrinsics.checkNotNullExpressionValue(itemDetailBinding3, "inPenaltyCompareChoice12");
        this.bindPenaltyRow(itemDetailBinding3, false, 12);
        ItemDetailBinding it = b.inIxviVioChoice18;
        Intrinsics.checkNotNullExpressionValue(it, "inPenaltyCompareChoice18");
        this.bindPenaltyRow(it, false, 18);
    }

    // Shrinks the scroll area so the whole dialog fits within the given height.
    private static final void adjustMonthHeight(IxviVioFragment this$0, int maxContentHeight) {
        // This runs only when the laid-out container is taller than the limit. Example: a limit of
        // 1900 px, a container of 2100, a title of 100, a footer of 200, space_2_5 = 10 and
        // space_6 = 24 give a divider allowance of 2*10+24 = 44. The scroll height is then
        // 1900-300-44 = 1556.
        if (this$0.getBinding().rootContainer.getHeight() > maxContentHeight) {
            IxviVioBinding b = this$0.getBinding();
            int dividerCount = (2 * this$0.getResources().getDimensionPixelSize(R.dimen.space_2_5)) + this$0.getResources().getDimensionPixelSize(R.dimen.space_6);
            int headerAndFooterHeight = b.gongsiTitleText.getHeight() + b.footerView.getHeight();
            b.scrollContent.getLayoutParams().height = maxContentHeight - headerAndFooterHeight - dividerCount;
        }
    }

    private final void animateValue(int startValue, int endValue, TextView view) {
        // Counts from startValue to endValue over one second, rendering each step through the
        // price_unit string resource.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        valueAnimator.setDuration(1000L);
        valueAnimator.addUpdateListener(animation -> {
            TextView $it = view;
            IxviVioFragment this$0 = this;
            Intrinsics.checkNotNullParameter(animation, "it");
            // Once onDestroyView has nulled the binding, the animation is cancelled instead of
            // writing to a detached view or calling requireContext without a context.
            if (this$0.binding == null) {
                animation.cancel();
                return;
            }
            // For ofInt the animated value is an Integer, so the toString and parseInt round trip
            // yields the same int.
            $it.setText(this$0.requireContext().getString(R.string.price_unit, new Object[]{Integer.valueOf(Integer.parseInt(animation.getAnimatedValue().toString()))}));
        });
        valueAnimator.start();
    }

    private final void bindPenaltyRow(ItemDetailBinding itemDetailBinding, boolean isGongsi, int planPeriod) {
        // For both row kinds, labels and flags come from gongsiData. Any planPeriod other than 12
        // reads the 18-month getters.
        PhonePlan penaltyPlan = this.gongsiData;
        // The row needs both plans and both calculators. Without them it keeps its layout
        // defaults.
        if (penaltyPlan == null || this.choiceData == null) {
            return;
        }
        PlanPriceResult gongsiCalculator = this.gongsiCalculator;
        if (gongsiCalculator == null) {
            return;
        }
        PlanPriceResult choiceCalculator = this.choiceCalculator;
        if (choiceCalculator == null) {
            return;
        }
        // footerText shows the period, 12 or 18, through the partial_price_month_unit resource.
        itemDetailBinding.footerText.setText(this.requireContext().getString(
            R.string.partial_price_month_unit,
            new Object[]{(planPeriod)}
        ));
        TextView textView = itemDetailBinding.locationText;
        // GONGSI rows show the carrier label, and CHOICE rows show a fixed literal.
        String string = isGongsi
            ? PriceFormatter.formatPlanLabel(penaltyPlan.getCarrier(), penaltyPlan.getPreviousCarrier())
            : "선택약정";
        textView.setText(string);
        itemDetailBinding.subtitleText.setText(
            PriceFormatter.formatPlanPrice(penaltyPlan.getCarrier(), penaltyPlan.getPreviousCarrier())
        );
        itemDetailBinding.descriptionText.setText("요금약정");
        // Title 3 and price 3 are made visible first. They stay visible unless the
        // contract-discount check below hides them or the zero branch returns early.
        TextView it = itemDetailBinding.descriptionText;
        Intrinsics.checkNotNullExpressionValue(it, "tvPenaltyCompareDetailTitle3");
        ViewExtensionsKt.show(it);
        TextView textView2 = itemDetailBinding.dateText;
        Intrinsics.checkNotNullExpressionValue(textView2, "tvPenaltyCompareDetailPrice3");
        ViewExtensionsKt.show(textView2);
        // When the requested agreement type is not available for this plan, every amount shows as zero.
        if (penaltyPlan.isRental()) {
            boolean gongsiEnabled = AgreementType.isApplicable(penaltyPlan, AgreementType.GONGSI, penaltyPlan.getDiscountInfo());
            boolean choiceEnabled = AgreementType.isApplicable(penaltyPlan, AgreementType.CHOICE, penaltyPlan.getDiscountInfo());
            // Only rental plans are gated. The type must pass AgreementType.isApplicable and also
            // its policy flag, which is isSelected() for GONGSI and isEnabled() for CHOICE.
            boolean isGongsiEnabledInPolicy = penaltyPlan.getDiscountInfo().isSelected();
            boolean isChoiceEnabledInPolicy = penaltyPlan.getDiscountInfo().isEnabled();
            if (isGongsi && (!(isGongsiEnabledInPolicy && gongsiEnabled)) || !isGongsi && (!(isChoiceEnabledInPolicy && choiceEnabled))) {
                // Returning here skips the animations and the hide checks, so all four amount
                // views keep the literal zero text.
                itemDetailBinding.authorText.setText("0원");
                itemDetailBinding.priceText.setText("0원");
                itemDetailBinding.ratingText.setText("0원");
                itemDetailBinding.dateText.setText("0원");
                return;
            }
        }
        // The total comes from computeTotal(true, period) on gongsiCalculator for GONGSI rows, and
        // from computeTotal(false, period) on choiceCalculator for CHOICE rows.
        int it2 = isGongsi
            ? gongsiCalculator.computeTotal(true, planPeriod)
            : choiceCalculator.computeTotal(false, planPeriod);
        int basePrice;
        // The base amount is fee12/fee18 for GONGSI and sub12/sub18 for CHOICE. A planPeriod of 12
        // picks the 12-month getter; any other value picks the 18-month one.
        if (planPeriod == 12) {
            basePrice = isGongsi ? gongsiCalculator.getFee12() : choiceCalculator.getSub12();
        } else {
            basePrice = isGongsi ? gongsiCalculator.getFee18() : choiceCalculator.getSub18();
        }
        int basePrice2 = basePrice;
        // The add-on is read from gongsiCalculator for both row kinds. Trace for a CHOICE row at
        // 18 months: total = choiceCalculator.computeTotal(false, 18), base = getSub18(), add-on =
        // gongsiCalculator.getAddon18(), discount = choiceCalculator.getDiscount18().
        basePrice = planPeriod == 12 ? gongsiCalculator.getAddon12() : gongsiCalculator.getAddon18();
        int addonPrice = basePrice;
        int discountPrice;
        // The discount is grade12/grade18 for GONGSI and discount12/discount18 for CHOICE.
        if (isGongsi) {
            discountPrice = planPeriod == 12 ? gongsiCalculator.getGrade12() : gongsiCalculator.getGrade18();
        } else {
            discountPrice = planPeriod == 12 ? choiceCalculator.getDiscount12() : choiceCalculator.getDiscount18();
        }
        // A point discount of zero or less hides price 2 and the subtitle. The subtitle text was
        // already set above, so only its visibility changes, and price 2 is still animated while
        // hidden.
        if (penaltyPlan.getPointDiscount() <= 0) {
            TextView textView3 = itemDetailBinding.ratingText;
            Intrinsics.checkNotNullExpressionValue(textView3, "tvPenaltyCompareDetailPrice2");
            ViewExtensionsKt.hide(textView3);
            TextView textView4 = itemDetailBinding.subtitleText;
            Intrinsics.checkNotNullExpressionValue(textView4, "tvPenaltyCompareDetailTitle2");
            ViewExtensionsKt.hide(textView4);
        }
        // Likewise, a contract discount of zero or less, queried with true, hides price 3 and its
        // title.
        if (penaltyPlan.getContractDiscount(true) <= 0) {
            TextView textView5 = itemDetailBinding.dateText;
            Intrinsics.checkNotNullExpressionValue(textView5, "tvPenaltyCompareDetailPrice3");
            ViewExtensionsKt.hide(textView5);
            TextView textView6 = itemDetailBinding.descriptionText;
            Intrinsics.checkNotNullExpressionValue(textView6, "tvPenaltyCompareDetailTitle3");
            ViewExtensionsKt.hide(textView6);
        }
        AppCompatTextView appCompatTextView = itemDetailBinding.authorText;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tvIxviVioMonthPrice");
        // Each amount counts up from 0. Total, base, discount and add-on go to authorText,
        // priceText, ratingText and dateText in that order.
        animateValue(0, it2, appCompatTextView);
        TextView textView7 = itemDetailBinding.priceText;
        Intrinsics.checkNotNullExpressionValue(textView7, "tvPenaltyCompareDetailPrice1");
        animateValue(0, basePrice2, textView7);
        TextView textView8 = itemDetailBinding.ratingText;
        Intrinsics.checkNotNullExpressionValue(textView8, "tvPenaltyCompareDetailPrice2");
        animateValue(0, discountPrice, textView8);
        TextView textView9 = itemDetailBinding.dateText;
        Intrinsics.checkNotNullExpressionValue(textView9, "tvPenaltyCompareDetailPrice3");
        animateValue(0, addonPrice, textView9);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Arguments are read here, before onCreateView, so the fields are set by the time
        // onViewCreated binds the rows.
        this.readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves attaching the returned root to the caller rather than to inflate.
        this.binding = IxviVioBinding.inflate(inflater, container, false);
        ConstraintLayout constraintLayout = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        return constraintLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding releases the views and makes the animator listener cancel on its
        // next update.
        this.binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        WindowManager windowManager = window != null ? window.getWindowManager() : null;
        // The limit is 95% of the screen height, truncated, so a 2000 px screen gives 1900 px. A
        // null window or window manager is passed on as is.
        int maxContentHeight = (int)(StringUtils.getScreenHeight(windowManager) * 0.95f);
        // Posting defers the size check until after the pending layout pass, so the heights it
        // reads come from laid-out views rather than unmeasured ones.
        this.getBinding().rootContainer.post(() -> IxviVioFragment.adjustMonthHeight(
            IxviVioFragment.this,
            maxContentHeight
        ));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Listeners are bound before texts. Both need the binding from onCreateView and the fields
        // from readArguments.
        this.bindClickListeners();
        this.bindTexts();
    }

    @Override
    protected int computeHeight() {
        Dialog dialog = this.getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        WindowManager windowManager = window != null ? window.getWindowManager() : null;
        // BaseDialog receives the usable screen height minus the dialog_penalty_height_margin_top
        // dimension, truncated to an int. For example, 2200 - 120.5 gives 2079.
        int marginTop = (int)(StringUtils.getUsableScreenHeight(windowManager)
            - this.requireContext().getResources().getDimension(R.dimen.dialog_penalty_height_margin_top));
        return marginTop;
    }

    public static final String getDetailDataKey() {
        return DETAIL_DATA_KEY;
    }

    static {
        // Companion is already assigned here because its field initializer comes before this
        // block. getClass() therefore yields the nested Companion class, and the key is that class
        // name followed by the suffix.
        Class clazz = Companion.getClass();
        DETAIL_DATA_KEY = clazz.getName() + "_DETAIL_MOBIE_DATA";
        ROW_SIZE = 8;
    }
}
