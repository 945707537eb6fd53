/*
 * Shows a dialog that offers two plans for one carrier. Factory.newInstance puts the title and
 * carrier into the arguments, and setupObservers reads them back into fields. setupListeners fills
 * both plan names and descriptions for that carrier, then reformats the description texts with
 * indents and emphasis, so it relies on title and telecom already being read. onViewReady wires
 * the two plan buttons; each reports its PlanKind to the apply listener and then dismisses.
 * BindingInflater supplies the binding to the base fragment.
 */
package app.dialog;

import app.ui.binding.DialogYakjungPlanBinding;

import app.util.EmphasisSpan;
import app.util.StringUtils;

import app.model.PlanKind;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.os.BundleKt;

import app.telecom.Carrier;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ui.base.fragment.BindingDialogFragment;

public final class YakjungPlanDialog extends BindingDialogFragment<DialogYakjungPlanBinding> {
    public static final Factory Companion = new Factory(null);
    public static final int MAX_ITEMS = 8;
    /**
     * TAG is the Factory class name, so both argument keys carry that prefix.
     */
    private static final String TAG = Companion.getClass().getName();
    private static final String TITLE_KEY = TAG + "_KEY_YAKJUGN_PLAN_TITLE";
    private static final String TELECOM_KEY = TAG + "_KEY_YAKJUGN_PLAN_TELECOM";

    private String title = "";
    /**
     * Stays null until setupObservers reads the carrier, and getPlan returns NONE while it is
     * null.
     */
    private Carrier telecom;
    private OnPlanSelectedListener applyListener;

    public YakjungPlanDialog() {
        super(BindingInflater.INSTANCE);
    }



    public final static class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() { }

        /**
         * Rejects a null title or carrier, then stores both in the arguments. The carrier is
         * stored as a Serializable.
         */
        public YakjungPlanDialog newInstance(String title, Carrier telecom) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(telecom, "telecom");

            var dialog = new YakjungPlanDialog();
            dialog.setArguments(BundleKt.bundleOf(
                    TuplesKt.to(TITLE_KEY, title),
                    TuplesKt.to(TELECOM_KEY, telecom)
            ));
            return dialog;
        }

    }
    /**
     * Position 0 maps to the carrier's first plan and any other position maps to its second plan.
     * A carrier outside the three cases gives NONE. This mapping mirrors the one in
     * setupListeners, so both must change together.
     */
    private PlanKind getPlan(int firstPosition)
    {
        PlanKind plan = PlanKind.NONE;

        if(telecom==null)
            return plan;
        if(firstPosition==0) {
            switch (telecom) {
                case SKT:
                    plan = PlanKind.SK_PREMIUM_PASS;
                    break;
                case KT:
                    plan = PlanKind.KT_SIMPLE_COURSE;
                    break;
                case LG:
                    plan = PlanKind.LG_SIX_PLAN;
                    break;
            }
        }
        else {
            switch (telecom) {
                case SKT:
                    plan = PlanKind.SK_PREMIUM_PASS_NONE;
                    break;
                case KT:
                    plan = PlanKind.KT_BASIC_COURSE;
                    break;
                case LG:
                    plan = PlanKind.LG_BASIC_PLAN;
                    break;
            }
        }
        return plan;
    }
    /**
     * setOnApplyListener must have been called first, because the listener is used without a null
     * check. It is notified before dismiss runs.
     */
    private static final void onFirstPlanClick(YakjungPlanDialog dialog, View view) {
        dialog.applyListener.onPlanSelected(dialog.getPlan(0));
        dialog.dismiss();
    }
    /**
     * Works the same way as onFirstPlanClick, but for the second plan.
     */
    private static final void onSecondPlanClick(YakjungPlanDialog dialog, View view) {
        dialog.applyListener.onPlanSelected(dialog.getPlan(1));
        dialog.dismiss();
    }
    private void decorateInfoText() {
        var binding = (DialogYakjungPlanBinding)getBinding();
        TextView d1 = binding.tvYakjungPlanInfo1;
        Intrinsics.checkNotNullExpressionValue(d1, "tvYakjungPlanInfo1");
        TextView d2 = binding.tvYakjungPlanInfo2;
        Intrinsics.checkNotNullExpressionValue(d2, "tvYakjungPlanInfo2");
        
        // The plan texts are markup. They are rendered and written back first because every index
        // below is taken from the rendered text.
        CharSequence fmt1 = app.util.StringUtils.fromHtml(d1.getText().toString());
        CharSequence fmt2 = app.util.StringUtils.fromHtml(d2.getText().toString());
        d1.setText(fmt1);
        d2.setText(fmt2);

        // The indices are the first "-", the last "-", the last "(단" and the last "과)" in the
        // first text, and the first "(단" in the second text. Each is -1 when the substring is
        // absent.
        int index_2 = StringsKt.indexOf(d1.getText(), "-", 0, false);
        int index_3 = StringsKt.lastIndexOf(d1.getText(), "-", StringsKt.getLastIndex(d1.getText()), false);
        int index_5 = StringsKt.lastIndexOf(d1.getText(), "(단", StringsKt.getLastIndex(d1.getText()), false);
        int index_7 = StringsKt.lastIndexOf(d1.getText(), "과)", StringsKt.getLastIndex(d1.getText()), false);
        int index_10 = StringsKt.indexOf(d2.getText(), "(단", 0, false);
        CharSequence descNew = d1.getText();


        SpannableStringBuilder wrap1 = new SpannableStringBuilder(descNew);



        // The indent equals the drawn width of the "① " prefix in this view's paint, so wrapped
        // lines line up after the marker.
        int index_0 = (int)d1.getPaint().measureText("① ");

        // The first text is expected to contain a "-", because index_2 is used as the span start
        // without a check. When there is only one dash and "과)" exists, the span runs to "과)".
        // Otherwise it ends just past the last dash: dashes at 5 and 40 give the range 5 to 41.
        wrap1.setSpan(
                new LeadingMarginSpan.Standard(index_0),
                index_2,
                index_2 == index_3 && index_7>=0?index_7 : index_3 + 1,
                0
        );

        // This second indent runs from the last "(단" to just past "과)". It uses the width of "- "
        // so that these lines line up under the dash items.
        if(index_5>=0) {
            index_0 = (int)d1.getPaint().measureText("- ");

            wrap1.setSpan(
                    new LeadingMarginSpan.Standard(index_0),
                    index_5,
                    index_7 + 1,
                    0
            );
        }


        d1.setText(wrap1);


        if(index_10>=0) {
            CharSequence descNew2 = d2.getText();
            SpannableStringBuilder wrap2 = new SpannableStringBuilder(descNew2);

            // The indent width follows the marker used in the second text: "※ " when the text
            // contains ※, otherwise "② ".
            index_0 = (int)d2.getPaint().measureText(StringsKt.contains(d2.getText(), "※", false)?"※ ":"② ");
            wrap2.setSpan(
                    new LeadingMarginSpan.Standard(index_0),
                    index_10,
                    index_10 + 1,
                    0
            );
            d2.setText(wrap2);
        }

        // Emphasis is applied last, over the whole first text. The builder copies the margin spans
        // already set, so they are kept.
        CharSequence descNew3 = d1.getText();

        SpannableStringBuilder wrap3 = new SpannableStringBuilder(descNew3);
        wrap3.setSpan(
                new EmphasisSpan(null,1, null),
                0,
                wrap3.length(),
                0
        );
        d1.setText(wrap3);




    }
    @Override
    public void setupListeners() {
        var binding = (DialogYakjungPlanBinding)getBinding();
        PlanKind firstPlan = PlanKind.NONE ;
        PlanKind secondPlan = PlanKind.NONE;

        // This carrier-to-plan mapping must match the one in getPlan, because the buttons report
        // their plans through getPlan.
        if((telecom == Carrier.SKT)) {
            firstPlan = PlanKind.SK_PREMIUM_PASS;
            secondPlan = PlanKind.SK_PREMIUM_PASS_NONE;
        }
        else if(telecom == Carrier.KT) {
            firstPlan = PlanKind.KT_SIMPLE_COURSE;
            secondPlan = PlanKind.KT_BASIC_COURSE;
        }
        else if(telecom == Carrier.LG) {
            firstPlan = PlanKind.LG_SIX_PLAN;
            secondPlan = PlanKind.LG_BASIC_PLAN;
        }


        binding.tvYakjungPlanName1.setText(firstPlan.getActionLabel());
        binding.tvYakjungPlanInfo1.setText(firstPlan.getDetails());
        binding.tvYakjungPlanName2.setText(secondPlan.getActionLabel());
        binding.tvYakjungPlanInfo2.setText(secondPlan.getDetails());
        binding.tvYakjungPlanTitle.setText(this.title);
        // The hint takes the first description as it is before decorateInfoText changes it.
        binding.tvYakjungPlanInfo2.setHint(binding.tvYakjungPlanInfo1.getText());
        // This must run after both texts are set, because it reparses them from the views.
        this.decorateInfoText();
    }

    /** The consultation screen's name for setOnApplyListener. */
    public final void setListener(OnPlanSelectedListener onApply) {
        setOnApplyListener(onApply);
    }

    public final void setOnApplyListener( OnPlanSelectedListener onApply) {
        Intrinsics.checkNotNullParameter(onApply, "onApply");
        this.applyListener = onApply;
    }

        @Override
    protected int getDefaultHeight() {
        // -2 is the platform's WRAP_CONTENT value, so the height follows the content.
        return -2;
    }


    @Override
    protected int getDefaultWidth() {
        // Requires the dialog and its window to exist; the null checks throw otherwise. The width
        // is 70% of the screen width, for example 756 px on a 1080 px screen.
        Dialog d = this.getDialog();
        Intrinsics.checkNotNull(d);
        Window w = d.getWindow();
        Intrinsics.checkNotNull(w);
        WindowManager manager = w.getWindowManager();

        int defaultWidth = (int)(StringUtils.getScreenWidth(manager) * 0.7f);

        return defaultWidth;
    }

    @Override
    public void setupObservers() {
        Bundle args;

        {
            args = this.requireArguments();
            this.title = args.getString(YakjungPlanDialog.TITLE_KEY);
            // A missing title becomes "" so that the title view never receives null.
            if(this.title==null)
                this.title = "";

        }
        Object object;
        {
            args = this.requireArguments();
            // On API 33 and above, the typed lookup is used. Older versions check the type by hand
            // and turn any value that is not a Carrier into null.
            if(Build.VERSION.SDK_INT >= 33) {
                object = args.getSerializable(YakjungPlanDialog.TELECOM_KEY, Carrier.class);
            }
            else {
                object = args.getSerializable(YakjungPlanDialog.TELECOM_KEY);
                if(!(object instanceof Carrier))
                    object = null;
            }
            this.telecom = (Carrier) object;
        }

    }

    public interface OnPlanSelectedListener {
        void onPlanSelected( PlanKind plan);
    }

    public static final String getTelecomKey() { return TELECOM_KEY; }
    public static final String getTitleKey() {
        return TITLE_KEY;
    }

    @Override
    public void onViewReady() {
        var binding = (DialogYakjungPlanBinding)this.getBinding();
        // Each lambda captures this dialog and passes it to the static click handlers.
        YakjungPlanDialog dialog = this;

        binding.btnPlan1.setOnClickListener(view -> onFirstPlanClick(dialog, view));
        binding.btnPlan2.setOnClickListener(view -> onSecondPlanClick(dialog, view));
    }






}
