/*
 * Shows a rental plan dialog with a base price, a month count and an emphasized plain text, plus
 * discount, price and total payment labels for each rental option. newInstance stores the values
 * in the arguments under class-prefixed keys, setupObservers copies them into fields, and
 * onViewCreated reads those fields, so that order is required. Labels are created in code and
 * placed with ConstraintLayout params. Payment labels are posted so they are added once the price
 * labels have been measured.
 */
package app.rental;

import core.monkeysphone.R;
import ui.base.fragment.BindingDialogFragment;
import databinding.DialogRentalYogumDetailBinding;
import html.HtmlUtils;
import app.model.PriceType;
import model.RentalOption;
import app.util.EmphasisSpan;
import app.util.StringUtils;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.core.widget.TextViewCompat;

import java.util.Arrays;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RentalPlanDetailDialog extends BindingDialogFragment<DialogRentalYogumDetailBinding> {

    public static final Companion Companion = new Companion(null);
    public static final int $stable;
    /**
     * Argument keys are set in the static block, and newInstance and setupObservers write and read
     * the same four keys.
     */
    private static final String monthKey;
    private static final String basicPriceKey;
    private static final String optionalPriceArrKey;
    private static final String plainKey;

    private static final String className;
    private int basicPrice;

    /**
     * Starts empty, and setupObservers replaces null with an empty array, so onViewCreated can
     * read its length without a null check.
     */
    private RentalOption[] optionalPrices;
    /**
     * Month count that multiplies the per-option price in the payment text; it reads 0 when the
     * argument is missing, since Bundle.getInt defaults to 0.
     */
    private int months;

    private String plainText;

    public static final String getBasicPriceKey() {
        return basicPriceKey;
    }

    public static final String getMonthKey() {
        return monthKey;
    }

    public static final String getOptionalPriceArrKey() {
        return optionalPriceArrKey;
    }

    public static final String getPlainKey() {
        return plainKey;
    }

    /**
     * The shared inflater is how the base class creates the binding, and the empty array keeps
     * optionalPrices non-null until the arguments are read.
     */
    public RentalPlanDetailDialog() {
        super(BindingInflater.INSTANCE);
        this.optionalPrices = new RentalOption[0];
    }

    /**
     * Builds one bold, centered label of up to two lines from HTML text, with padding, background
     * and text size from resources. It gets a fresh view id so later labels can be constrained to
     * it.
     */
    private final TextView createLabelView(String string, int color, ConstraintLayout.LayoutParams simpleLayoutParams) {
        AppCompatTextView label = new AppCompatTextView(requireContext());
        int padding = label.getResources().getDimensionPixelSize(2131165379);
        int textSize = label.getResources().getDimensionPixelSize(2131165387);
        label.setTextColor(color);
        label.setBackgroundResource(2131100693);
        // The unit is pixels, matching the pixel size read above. A scaled unit would enlarge the
        // text a second time.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Auto-size may shrink the text to 60% of the resource size in steps of 1, and the final 0
        // is the pixel unit; e.g. a 40 px size allows 24 to 40 px.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(label, (int) (((double) textSize) * 0.6d), textSize, 1, 0);
        label.setId(View.generateViewId());
        label.setText(HtmlUtils.fromHtml(string));
        label.setTypeface(Typeface.DEFAULT_BOLD);
        label.setGravity(Gravity.CENTER);
        label.setMaxLines(2);
        label.setPadding(padding, padding, padding, padding);
        label.setLayoutParams(simpleLayoutParams);
        return label;
    }

    private final ConstraintLayout.LayoutParams createLayoutParams(int height, @IdRes int targetAnchor, @IdRes int alignTo, int bottomAnchor, int topMargin) {
        // Width 0 with start and end on the same anchor makes the label span that anchor's width;
        // a bottomAnchor of 0 equals ConstraintLayout's parent id.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, height);
        int guideLineId = targetAnchor;
        params.startToStart = guideLineId;
        params.endToEnd = guideLineId;
        // A zero height aligns the top edges, otherwise the label goes below the given view
        if (height == 0)
            params.topToTop = alignTo;
        else {
            params.topToBottom = alignTo;
            // Bias 0 pins a fixed-height label to the top of the space between alignTo and the
            // bottom anchor instead of centering it there.
            params.verticalBias = 0.0f;
        }
        params.bottomToBottom = bottomAnchor;
        params.topMargin = topMargin;
        return params;
    }

    // Builds the HTML text of a label; kind is one of "DISCOUNT", "PRICE" or "PAYMENT"
    private final String buildOptionText(RentalOption option, String kind) {
        int price;
        // This is a string switch: the cases are the kinds' hash codes, each confirmed with
        // equals, and any other kind falls through to the empty string.
        switch (kind.hashCode()) {
            case -68698650:
                // PAYMENT parses the formatted PRICE text back into a number and multiplies it by
                // months; e.g. a price of 9000 over 24 months gives 216000, formatted with the
                // same suffix.
                if (kind.equals("PAYMENT"))
                    return StringUtils.formatNumber(StringUtils.parseNumber(buildOptionText(option, "PRICE")) * this.months) + " \uc6d0";
                break;
            case 76396841:
                if (kind.equals("PRICE")) {
                    // A percent discount is computed in float and truncated, e.g. base 10000 with
                    // value 25 gives 10000 - 2500 = 7500. Any other discount type subtracts the
                    // value as a fixed amount.
                    if (option.getDiscountType() == PriceType.PERCENT)
                        price = (int) (this.basicPrice - this.basicPrice * (option.getDiscountValue() / 100.0f));
                    else
                        price = this.basicPrice - option.getDiscountValue();
                    return StringUtils.formatNumber(price) + " \uc6d0";
                }
                break;
            case 1055810881:
                if (kind.equals("DISCOUNT")) {
                    // DISCOUNT shows the value with a percent sign or the fixed-amount suffix,
                    // then the option name in small text on the next line.
                    String currency = option.getDiscountType() == PriceType.PERCENT ? "%" : "\uc6d0";
                    String optioCurrencyManipulated = option.getOptionName();
                    Intrinsics.checkNotNull(optioCurrencyManipulated);
                    // When the name contains the escaped marker text, a colored span opens at the
                    // name's start and closes before each marker occurrence, so the part of the
                    // name ahead of the first marker is highlighted.
                    if (StringsKt.contains(optioCurrencyManipulated, "\uc694\uae08\uc81c", false)) {
                        String name = option.getOptionName();
                        Intrinsics.checkNotNullExpressionValue(name, "getOptionName(...)");
                        optioCurrencyManipulated = "<span style=\"color:#3D5EC9\">" + StringsKt.replace(name, "\uc694\uae08\uc81c", "</span>\uc694\uae08\uc81c", false);
                    }
                    return StringUtils.formatNumber(option.getDiscountValue()) + currency + "<br/><small>(" + optioCurrencyManipulated + ")</small>";
                }
                break;
        }
        return "";
    }

    // Runs after layout, so the price label's height is known
    private static final void addPaymentLabel(int index, DialogRentalYogumDetailBinding binding, RentalPlanDetailDialog dialog, TextView priceView, int nextMargin, RentalOption option) {
        // The measured price label height becomes the payment label height, so the payment row
        // matches the price row.
        int priceViewHeight = priceView.getHeight();
        int targetAnchor = binding.paymentAnchor.getId();

        @IdRes int alignTo;
        // The first label sits below the payment anchor and each later one below the container's
        // current last child, so the stacking relies on these posted calls running in the order
        // the loop posted them.
        if (index == 0)
            alignTo = binding.paymentAnchor.getId();
        else {
            ViewGroup paymentContainer = binding.paymentContainer;
            alignTo = paymentContainer.getChildAt(paymentContainer.getChildCount() - 1).getId();
        }
        ConstraintLayout.LayoutParams simpleLayoutParams = dialog.createLayoutParams(priceViewHeight, targetAnchor, alignTo, 0, nextMargin);
        TextView paymentView = dialog.createLabelView(dialog.buildOptionText(option, "PAYMENT"), ContextCompat.getColor(dialog.requireContext(), R.color.rental_label_text), simpleLayoutParams);
        binding.paymentContainer.addView(paymentView);
    }

    private static final void onCloseClicked(RentalPlanDetailDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogRentalYogumDetailBinding binding = (DialogRentalYogumDetailBinding) getBinding();
        super.onViewCreated(view, savedInstanceState);
        binding.basicPriceView.setText("\uc6d4 " + StringUtils.formatNumber(this.basicPrice) + "\uc6d0");
        binding.monthView.setText(this.months + "\uac1c\uc6d4");
        TextView plainTextView = binding.plainTextView;
        String string = this.plainText;
        SpannableStringBuilder content = new SpannableStringBuilder(string == null ? null : HtmlUtils.fromHtml(string));
        content.setSpan(new EmphasisSpan(null, 1, null), 0, content.length(), 0);
        plainTextView.setText(content);
        int length = this.optionalPrices.length;
        int index = 0;
        while (index < length) {
            RentalOption option = this.optionalPrices[index];
            // The first option row gets a 2 px top margin and later rows 1 px, and the same margin
            // is reused for that option's payment label.
            int nextMargin = index == 0 ? 2 : 1;
            ViewGroup optionContainer = binding.optionContainer;
            // Each new discount label goes below the second-to-last child. After an earlier pass
            // that child is the previous discount label, because its price label was added last.
            // On the first pass it comes from the layout's own children, so the container needs at
            // least two.
            int previousView = optionContainer.getChildAt(optionContainer.getChildCount() - 2).getId();
            ConstraintLayout.LayoutParams simpleLayoutParams = createLayoutParams(getResources().getDimensionPixelSize(2131165289), binding.discountAnchor.getId(), previousView, 0, nextMargin);
            TextView discountView = createLabelView(buildOptionText(option, "DISCOUNT"), ContextCompat.getColor(requireContext(), R.color.rental_label_text), simpleLayoutParams);
            // Height 0 with top and bottom both on the discount label makes the price label
            // exactly as tall as the discount label, placed in the price column.
            ConstraintLayout.LayoutParams simpleLayoutParams2 = createLayoutParams(0, binding.priceAnchor.getId(), discountView.getId(), discountView.getId(), 0);
            TextView priceView = createLabelView(buildOptionText(option, "PRICE"), ContextCompat.getColor(requireContext(), R.color.text_highlight), simpleLayoutParams2);
            binding.optionContainer.addView(discountView);
            binding.optionContainer.addView(priceView);
            int position = index;
            // Posting defers the payment label until after layout, because the price label's
            // height is only known once it has been measured.
            priceView.post(() -> addPaymentLabel(position, binding, this, priceView, nextMargin, option));
            index++;
        }
        binding.closeButton.setOnClickListener(clicked -> onCloseClicked(this, clicked));
    }

    @Override
    protected int getDefaultWidth() {
        Dialog dialog = requireDialog();
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        return (int) (((float) StringUtils.getScreenWidth(window.getWindowManager())) * 0.75f);
    }

    /**
     * Copies the arguments into the fields that onViewCreated reads; missing ints become 0 and a
     * missing plain text stays null.
     */
    @Override
    public void setupObservers() {
        Bundle argument = requireArguments();
        this.plainText = argument.getString(Companion.getPlainKey());
        this.basicPrice = argument.getInt(Companion.getBasicPriceKey());
        this.months = argument.getInt(Companion.getMonthKey());
        Intrinsics.checkNotNull(argument);
        String key = Companion.getOptionalPriceArrKey();
        Parcelable[] parcelableArray = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? argument.getParcelableArray(key, RentalOption.class) : argument.getParcelableArray(key);
        // A restored bundle returns a plain Parcelable[], so copy into a typed array
        RentalOption[] parcelable = parcelableArray == null ? null : Arrays.copyOf(parcelableArray, parcelableArray.length, RentalOption[].class);
        this.optionalPrices = parcelable == null ? new RentalOption[0] : parcelable;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getBasicPriceKey() {
            return RentalPlanDetailDialog.getBasicPriceKey();
        }

        public final String getMonthKey() {
            return RentalPlanDetailDialog.getMonthKey();
        }

        public final String getOptionalPriceArrKey() {
            return RentalPlanDetailDialog.getOptionalPriceArrKey();
        }

        public final String getPlainKey() {
            return RentalPlanDetailDialog.getPlainKey();
        }

        /**
         * Creates the dialog with an arguments bundle holding the four values; plain and the
         * option array must be non-null, or the checks throw.
         */
        public final RentalPlanDetailDialog newInstance(String plain, int basicPrice, int month, RentalOption[] optionalPriceArr) {
            Intrinsics.checkNotNullParameter(plain, "plain");
            Intrinsics.checkNotNullParameter(optionalPriceArr, "optionalPriceArr");
            RentalPlanDetailDialog dialog = new RentalPlanDetailDialog();
            Companion companion = RentalPlanDetailDialog.Companion;
            dialog.setArguments(BundleKt.bundleOf(TuplesKt.to(companion.getPlainKey(), plain), TuplesKt.to(companion.getBasicPriceKey(), Integer.valueOf(basicPrice)), TuplesKt.to(companion.getMonthKey(), Integer.valueOf(month)), TuplesKt.to(companion.getOptionalPriceArrKey(), optionalPriceArr)));
            return dialog;
        }

        private Companion() {
        }
    }

    static {
        $stable = 8;
        // Each key is the companion's class name plus a fixed suffix, e.g.
        // app.rental.RentalPlanDetailDialog$Companion_KEY_RENTAL_PLAN_DETAIL_MONTH.
        className = Companion.getClass().getName();
        plainKey = className + "_KEY_RENTAL_PLAN_DETAIL_PLAIN";
        basicPriceKey = className + "_KEY_RENTAL_PLAN_DETAIL_BASIC_PRICE";
        monthKey = className + "_KEY_RENTAL_PLAN_DETAIL_MONTH";
        optionalPriceArrKey = className + "_KEY_RENTAL_PLAN_DETAIL_OPTIONAL_PRICE_ARR";
    }
}
