/*
 * Shows a dialog that breaks a device payment into a title row, a first-section column, a
 * second-section column and a summary column of amounts. The nested Builder packs every input into
 * the argument Bundle, and onCreate unpacks it into fields under the same keys. onViewCreated
 * binds the views and then runs four steps in a fixed order: styling, header titles, the two
 * section columns, and the summary. The section step overwrites several amount fields in place, so
 * any step that reads them afterwards sees the adjusted values. The summary column is not built
 * from those fields; it is recomputed from the PhonePlan through FeeCalculator.
 */
package app.rental;

import app.R;
import app.util.EmphasisSpan;
import app.util.FeeCalculator;
import app.util.StringUtils;

import app.model.PhonePlan;
import app.model.Vector3D;

import app.dialog.BaseDialog;

import app.product.RentalType;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

/**
 * getTag() is called with equals in setColumnStyles and updateAmountTexts, so the dialog must be
 * shown with a non-null tag; "_TAG_TYPE_BASIC" selects the comparison labels, and any other tag
 * selects the billing-detail labels.
 */
public class RentalBreakdownFragment extends BaseDialog {

    private RentalType rentalType;
    private String rentalName;
    private PhonePlan normalData;

    /**
     * First-section amounts as passed in; updateAmountTexts may fold susu into halwon or recompute
     * halwon, depending on rentalType.
     */
    private int halwonMandatory;
    private int susuMandatory;
    private int valvoriaMandatory;
    private int totalMandatory;

    /**
     * Second-section amounts as passed in; for some rental types updateAmountTexts replaces them
     * before they are displayed.
     */
    private int halwonExemption;
    private int susuExemption;
    private int valvoriaExemption;
    private int totalExemption;

    /**
     * Month counts that split the period into its two sections; compensation months extend the
     * second section for the immediate-compensation type.
     */
    private int monthHalbumonth;
    private int monthMandatory;
    private int monthCompensation;
    private int discountValue;

    private LinearLayout halwonRow;
    private LinearLayout mandatoryColumn;
    private LinearLayout exemptionColumn;
    private LinearLayout summaryColumn;
    private TextView titleView;
    private TextView summaryAmountView;

    /**
     * Setters store values in package-private fields; any value never set is built as 0, or as
     * null for the object fields.
     */
    public static class Builder {
        RentalType rentalType;
        String rentalName;
        int halwonMandatory;
        int susuMandatory;
        int valvoriaMandatory;
        int totalMandatory;
        int halwonExemption;
        int susuExemption;
        int valvoriaExemption;
        int totalExemption;
        int monthHalbumonth;
        int monthMandatory;
        int monthCompensation;
        PhonePlan normalData;
        int discountValue;

        public void setRentalType(RentalType type) {
            this.rentalType = type;
        }

        public void setRentalName(String name) {
            this.rentalName = name;
        }

        public void setMandatoryAmounts(int halwon, int susu, int valvoria, int total) {
            this.halwonMandatory = halwon;
            this.susuMandatory = susu;
            this.valvoriaMandatory = valvoria;
            this.totalMandatory = total;
        }

        public void setExemptions(int halwon, int susu, int valvoria, int total) {
            this.halwonExemption = halwon;
            this.susuExemption = susu;
            this.valvoriaExemption = valvoria;
            this.totalExemption = total;
        }

        /**
         * The parameter order (mandatory, halbu, compensation) differs from the field order, so
         * callers must pass the months in this order.
         */
        public void setMonthlyValues(int mandatoryMonth, int halbuMonth, int compensationMonth) {
            this.monthMandatory = mandatoryMonth;
            this.monthHalbumonth = halbuMonth;
            this.monthCompensation = compensationMonth;
        }

        public void setNormalData(PhonePlan normalData) {
            this.normalData = normalData;
        }

        public void setDiscountValue(int discountValue) {
            this.discountValue = discountValue;
        }

        /**
         * The keys used here must match the ones onCreate reads character for character, including
         * "_P_MONTH_COMENSATION".
         */
        public RentalBreakdownFragment build() {
            Bundle args = new Bundle();
            args.putInt("_P_HALWON_MANDATORY", halwonMandatory);
            args.putInt("_P_SUSU_MANDATORY", susuMandatory);
            args.putInt("_P_VALVORIA_MANDATORY", valvoriaMandatory);
            args.putInt("_P_TOTAL_MANDATORY", totalMandatory);
            args.putInt("_P_HALWON_EXEMPTION", halwonExemption);
            args.putInt("_P_SUSU_EXEMPTION", susuExemption);
            args.putInt("_P_VALVORIA_EXEMPTION", valvoriaExemption);
            args.putInt("_P_TOTAL_EXEMPTION", totalExemption);
            args.putInt("_P_MONTH_HALBUMONTH", monthHalbumonth);
            args.putInt("_P_MONTH_MANDATORY", monthMandatory);
            args.putInt("_P_MONTH_COMENSATION", monthCompensation);
            // putParcelable and putSerializable require PhonePlan to be Parcelable and RentalType
            // to be Serializable.
            args.putParcelable("_P_NORMAL_DATA", normalData);
            args.putSerializable("_P_RENTAL_TYPE", rentalType);
            args.putString("_P_RENTAL_NAME", rentalName);
            args.putInt("_P_DISCOUNT_VALUE", discountValue);

            // Each call returns a new fragment whose arguments come from a new Bundle, so one
            // Builder can produce several dialogs.
            RentalBreakdownFragment fragment = new RentalBreakdownFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_rental_breakdown, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // At this point getView() returns the view just inflated by onCreateView; the same view is
        // passed in as the view parameter.
        halwonRow = getView().findViewById(R.id.lay_halwon_row);
        mandatoryColumn = getView().findViewById(R.id.lay_mandatory);
        exemptionColumn = getView().findViewById(R.id.lay_exemption);
        summaryColumn = getView().findViewById(R.id.lay_summary);
        titleView = getView().findViewById(R.id.tv_rental_name);
        summaryAmountView = getView().findViewById(R.id.tv_title_1);

        getView().findViewById(R.id.btn_confirm).setOnClickListener(this::onCloseClick);

        // setColumnStyles must run before updateAmountTexts. It reads valvoriaExemption and
        // halwonExemption as passed in, and updateAmountTexts overwrites both for some rental
        // types.
        setColumnStyles();
        setColumnTitles();
        updateAmountTexts();
        updateSummaryColumn();
    }

    @Override
    protected int computeHeight() {
        // Uses 75% of the screen height, truncated to an int; for example, a 2400 px screen gives
        // 1800.
        return (int) (StringUtils.getScreenHeight(requireDialog().getWindow().getWindowManager()) * 0.75f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no Bundle was set, so the fragment must be created through
        // Builder.build.
        Bundle args = requireArguments();
        halwonMandatory = args.getInt("_P_HALWON_MANDATORY");
        susuMandatory = args.getInt("_P_SUSU_MANDATORY");
        valvoriaMandatory = args.getInt("_P_VALVORIA_MANDATORY");
        totalMandatory = args.getInt("_P_TOTAL_MANDATORY");

        halwonExemption = args.getInt("_P_HALWON_EXEMPTION");
        susuExemption = args.getInt("_P_SUSU_EXEMPTION");
        valvoriaExemption = args.getInt("_P_VALVORIA_EXEMPTION");
        totalExemption = args.getInt("_P_TOTAL_EXEMPTION");

        monthHalbumonth = args.getInt("_P_MONTH_HALBUMONTH");
        monthMandatory = args.getInt("_P_MONTH_MANDATORY");
        monthCompensation = args.getInt("_P_MONTH_COMENSATION");
        // updateSummaryColumn calls methods on normalData, so the Builder must have been given a
        // PhonePlan.
        normalData = StringUtils.getExtra(args, "_P_NORMAL_DATA", PhonePlan.class);
        rentalType = StringUtils.getSerializableCompat(args, "_P_RENTAL_TYPE", RentalType.class);
        rentalName = args.getString("_P_RENTAL_NAME");
        discountValue = args.getInt("_P_DISCOUNT_VALUE");
    }

    private void onCloseClick(View view) {
        dismiss();
    }


    private void updateAmountTexts(){

        titleView.setText(rentalName);

        StringBuilder mandatoryPeriod = new StringBuilder();
        StringBuilder exemptPeriod = new StringBuilder();
        // Builds two-line labels: the month range comes first, then, after the newline, a payment
        // label chosen further down.
        if(monthHalbumonth > monthMandatory){
            //감면구간이 있는경우
            mandatoryPeriod.append("1~").append(monthMandatory).append("개월").append("(1구간)").append("\n");
            // Because halbu exceeds mandatory here, Math.min always yields monthMandatory+1; with
            // halbu 24 and mandatory 12, the labels are 1~12 and 13~24.
            exemptPeriod.append(Math.min(monthHalbumonth, monthMandatory+1)).append("~").append(monthHalbumonth).append("개월").append("(2구간)").append("\n");
        }
        else if(monthHalbumonth < monthMandatory){
            //할부가 감면보다 먼저 끝나는경우
            mandatoryPeriod.append("1~").append(monthHalbumonth).append("개월").append("(1구간)").append("\n");
            // With halbu 12 and mandatory 24, min(13, 25) gives 13, so the labels are 1~12 and
            // 13~24.
            exemptPeriod.append(Math.min(monthHalbumonth+1, monthMandatory+1)).append("~").append(monthMandatory).append("개월").append("(2구간)").append("\n");
        }
        else{
            // When both counts are equal, the second-section label depends on rentalType; with N =
            // 24, this branch shows "1~24" and then "24개월 이후" (after 24 months).
            if(rentalType == RentalType.TYPE_POSTPONE_SUBSCRIPT){
                mandatoryPeriod.append("1~").append(monthHalbumonth).append("개월(1구간)").append("\n");
                exemptPeriod.append(monthHalbumonth).append("개월 이후(2구간)").append("\n");
            }
            else if(rentalType == RentalType.TYPE_IMMEDIATE_COMPENSATION){
                mandatoryPeriod.append("1~").append(monthHalbumonth).append("개월(1구간)").append("\n");
                // A compensation month count of 0 means the second section is a lump sum rather
                // than a month range.
                if(monthCompensation == 0){
                    exemptPeriod.append("즉시보상금(2구간)").append("\n");
                }
                else{
                    // With 24 mandatory months and 6 compensation months, the second section reads
                    // 25~30.
                    exemptPeriod.append(monthMandatory+1).append("~").append(monthMandatory + monthCompensation).append("개월(2구간)").append("\n");
                }
            }
            else {
                //둘다 끝나는경우
                mandatoryPeriod.append("1~").append(monthHalbumonth).append("개월").append("(1구간)").append("\n");
                // With both counts at 24, both labels use 24, giving "1~24" and "24~24".
                exemptPeriod.append(monthHalbumonth).append("~").append(monthMandatory).append("개월").append("(2구간)").append("\n");
            }
        }

        // TYPE_CHANGE, or any getTag() value other than _TAG_TYPE_BASIC, labels both columns as
        // customer payment before the POSTPONE check is reached.
        if(rentalType == RentalType.TYPE_CHANGE || !getTag().equals("_TAG_TYPE_BASIC"))
        {
            mandatoryPeriod.append("고객 납부금");
            exemptPeriod.append("고객 납부금");
        }
        else if(rentalType == RentalType.TYPE_POSTPONE){
            mandatoryPeriod.append("할부 유예");
            exemptPeriod.append("고객 납부금");
        }
        else{
            // Every other type shown with the basic tag labels the second section as waived when
            // the device is returned.
            mandatoryPeriod.append("고객 납부금");
            exemptPeriod.append("기기반납시 면제");
        }

        // Both columns share the view id tv_period, so each lookup is scoped to its own column
        // layout.
        TextView mandatoryLayTvPeriod = mandatoryColumn.findViewById(R.id.tv_period);
        mandatoryLayTvPeriod.setText(mandatoryPeriod);
        TextView exemptionLayTvPeriod = exemptionColumn.findViewById(R.id.tv_period);

        exemptionLayTvPeriod.setText(exemptPeriod);


        // Basic rentals and TYPE_RENTAL_EXEMPTION take the else branch; other non-basic types
        // without a matching case keep their amounts as passed in.
        if(RentalType.isBasicRental(rentalType) == false && rentalType != RentalType.TYPE_RENTAL_EXEMPTION){
            if(rentalType == RentalType.TYPE_RENTAL_SUBSCRIPT){
                susuMandatory = 0;
                susuExemption = 0;
                // Subscription totals are the monthly amount times the month count; for example,
                // 30,000 × 12 gives 360,000.
                halwonMandatory = valvoriaMandatory * monthMandatory;
                // The second section covers monthHalbumonth − monthMandatory months; for example,
                // 20,000 × (24 − 12) gives 240,000.
                halwonExemption = valvoriaExemption * (monthHalbumonth - monthMandatory);

            }else if(rentalType == RentalType.TYPE_POSTPONE_SUBSCRIPT) {
                susuMandatory = 0;
                susuExemption = 0;
                halwonMandatory = valvoriaMandatory * monthMandatory;
                // For postpone-subscription, the second-section total is the discount value rather
                // than a product of months.
                halwonExemption = discountValue;
            }else if(RentalType.isCompensation(rentalType)){

                if(monthCompensation == 0){
                    susuExemption = 0;
                    valvoriaExemption = 0;
                    // With no compensation months, the second section shows only the lump sum, so
                    // its total equals halwonExemption.
                    totalExemption = halwonExemption;//전체
                }
            }
        }
        else{
            // Folds susu into halwon because setColumnStyles hides the susu cell for these types;
            // for example, 1,000,000 + 50,000 gives 1,050,000. Of all the values written below,
            // only the totals are clamped at 0.
            halwonMandatory = halwonMandatory + susuMandatory;
            susuMandatory = 0;

            halwonExemption = halwonExemption + susuExemption;
            susuExemption = 0;
        }
        ((TextView) mandatoryColumn.findViewById(R.id.tv_halwon)).setText(StringUtils.formatAmount(halwonMandatory) + "원");
        ((TextView) mandatoryColumn.findViewById(R.id.tv_susu)).setText(StringUtils.formatAmount(susuMandatory) + "원");
        ((TextView) mandatoryColumn.findViewById(R.id.tv_valvoria)).setText(StringUtils.formatAmount(valvoriaMandatory) + "원");
        ((TextView) mandatoryColumn.findViewById(R.id.tv_total)).setText(StringUtils.formatAmount(Math.max(0,totalMandatory)) + "원");

        ((TextView) exemptionColumn.findViewById(R.id.tv_halwon)).setText(StringUtils.formatAmount(halwonExemption) + "원");
        ((TextView) exemptionColumn.findViewById(R.id.tv_susu)).setText(StringUtils.formatAmount(susuExemption) + "원");
        ((TextView) exemptionColumn.findViewById(R.id.tv_valvoria)).setText(StringUtils.formatAmount(valvoriaExemption) + "원");
        ((TextView) exemptionColumn.findViewById(R.id.tv_total)).setText(StringUtils.formatAmount(Math.max(0,totalExemption)) + "원");

    }

    private void setColumnTitles() {

        // Header cells come from the title row and pair by index with the title array below.
        TextView[] headStrs = new TextView[]{
                halwonRow.findViewById(R.id.tv_period)
                , halwonRow.findViewById(R.id.tv_halwon)
                , halwonRow.findViewById(R.id.tv_susu)
                , halwonRow.findViewById(R.id.tv_valvoria)
                , halwonRow.findViewById(R.id.tv_total)
        };
        // The two null entries are the type-dependent titles, and every branch below fills them.
        String[] title = new String[]{
                "구간"
                , null
                , "할부수수료"
                , null
                , "최종청구금액"
        };

        // TYPE_RENTAL_EXEMPTION gets the same rental titles as basic rentals; subscription types
        // get subscription titles, and all others get installment titles.
        if (RentalType.isBasicRental(rentalType)) {
            title[1] = "총 렌탈료";
            title[3] = "월 렌탈료";
        }
        else if (rentalType == RentalType.TYPE_RENTAL_EXEMPTION) {
            title[1] = "총 렌탈료";
            title[3] = "월 렌탈료";
        }
        else if (rentalType == RentalType.TYPE_RENTAL_SUBSCRIPT) {
            title[1] = "총 구독료";
            title[3] = "월 구독료";
        }
        else {
            title[1] = "할부원금";
            title[3] = "월 할부금";
        }

        // The dimension named font_12sp is reused here as horizontal padding for each header cell.
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.font_12sp);
        for (int i = 0; i < headStrs.length; i++) {
            headStrs[i].setPadding(padding, 0, padding, 0);
            headStrs[i].setGravity(Gravity.CENTER);
            headStrs[i].setText(title[i]);
        }
    }

    private void setColumnStyles() {
        LinearLayout[] rows = new LinearLayout[]{
                halwonRow
                , mandatoryColumn
                , exemptionColumn
                , summaryColumn
        };
        // Each amount cell gets a new LayoutParams with full width and this height, replacing the
        // params from the layout XML.
        int viewHeight = getContext().getResources().getDimensionPixelSize(R.dimen.font_37sp);

        for (LinearLayout row : rows) {
            row.findViewById(R.id.tv_halwon).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight));
            row.findViewById(R.id.tv_susu).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight));
            // For rental and subscription types, the susu cell and its arrow are hidden in all
            // four rows; for other types, only the arrow is set visible, and tv_susu keeps its
            // layout visibility.
            if(RentalType.isBasicRental(rentalType) || rentalType == RentalType.TYPE_RENTAL_EXEMPTION || rentalType == RentalType.TYPE_RENTAL_SUBSCRIPT){
                row.findViewById(R.id.tv_susu).setVisibility(View.GONE);
                row.findViewById(R.id.lay_susu_arrow).setVisibility(View.GONE);
            }else{
                row.findViewById(R.id.lay_susu_arrow).setVisibility(View.VISIBLE);
            }
            row.findViewById(R.id.tv_valvoria).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight));
            row.findViewById(R.id.tv_total).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight));
        }

        // Green marks the halwon and total cells of the first-section and summary columns.
        int color = ResourcesCompat.getColor(getContext().getResources(), R.color.accent_green, null);
        ((TextView) mandatoryColumn.findViewById(R.id.tv_halwon)).setTextColor(color);
        ((TextView) summaryColumn.findViewById(R.id.tv_halwon)).setTextColor(color);
        ((TextView) mandatoryColumn.findViewById(R.id.tv_total)).setTextColor(color);
        ((TextView) summaryColumn.findViewById(R.id.tv_total)).setTextColor(color);
        halwonRow.setBackgroundResource(R.drawable.background_breakdown_title_row);

        // Runs before updateAmountTexts, so valvoriaExemption here is still the value that was
        // passed in.
        if ((RentalType.isBasicRental(rentalType) || (valvoriaExemption == 0 && monthHalbumonth >= monthMandatory)) && rentalType != RentalType.TYPE_POSTPONE_SUBSCRIPT) {
            // For example, a non-basic type with valvoriaExemption 0 and halbu 24 ≥ mandatory 12
            // shows the line; otherwise the line keeps its layout visibility.
            getView().findViewById(R.id.lay_amount_line).setVisibility(View.VISIBLE);
        }

        // The basic tag hides the compensation and deduction rows; any other tag may show them
        // below.
        if (getTag().equals("_TAG_TYPE_BASIC")) {
            ((TextView) getView().findViewById(R.id.tv_alert_message)).setText("일반구매와 비교하기");
            getView().findViewById(R.id.tv_sub_title_compensation).setVisibility(View.GONE);
            getView().findViewById(R.id.tv_amount_compensation).setVisibility(View.GONE);
            getView().findViewById(R.id.tv_sub_title_deducation).setVisibility(View.GONE);
            getView().findViewById(R.id.tv_amount_deducation).setVisibility(View.GONE);
            getView().findViewById(R.id.tv_guide_sub_title).setVisibility(View.GONE);
        } else {
            ((TextView) getView().findViewById(R.id.tv_alert_message)).setText("청구요금 상세보기");
            // Uses halwonExemption before updateAmountTexts adjusts it; for example, 400,000 −
            // 300,000 gives 100,000.
            int compensation = halwonExemption - discountValue;
            // Only club and resell types with a positive discount show these rows; for other types
            // they keep their layout visibility.
            if ((rentalType == RentalType.TYPE_CLUB || rentalType == RentalType.TYPE_RESELL) && discountValue > 0) {
                getView().findViewById(R.id.tv_sub_title_compensation).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.tv_amount_compensation).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.tv_sub_title_deducation).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.tv_amount_deducation).setVisibility(View.VISIBLE);

                ((TextView) getView().findViewById(R.id.tv_sub_title_compensation)).setText((monthMandatory + 1) + "개월차 보장금액");
                ((TextView) getView().findViewById(R.id.tv_amount_compensation)).setText(StringUtils.formatNumber(discountValue) +"원");

                ((TextView) getView().findViewById(R.id.tv_amount_deducation)).setText(StringUtils.formatNumber(Math.max(compensation, 0)) +"원");

                // With a positive difference, the customer pays the remaining principal; with a
                // negative one, such as 300,000 − 500,000, the notice cites 200,000 of leftover
                // support while the deduction row shows 0.
                if (compensation == 0) {
                    getView().findViewById(R.id.tv_guide_sub_title).setVisibility(View.GONE);
                } else {
                    getView().findViewById(R.id.tv_guide_sub_title).setVisibility(View.VISIBLE);
                    String message = "";
                    if (compensation > 0) {
                        message = "※ " + (monthMandatory + 1) + "개월차 권리 실행하여 보장 후 잔여 할부원금은 고객님이 부담하셔야 합니다.";
                    } else {
                        message = "※ " + (monthMandatory + 1) + "개월차 권리 실행하여 보장 후 잔여 지원금(" + StringUtils.formatAmount(Math.abs(compensation)) + "원)은 신규 단말기 할인, 요금할인으로 이용가능합니다.";
                    }
                    SpannableStringBuilder message_ss = new SpannableStringBuilder(message);
                    // The emphasis span covers the whole message.
                    message_ss.setSpan(new EmphasisSpan(), 0, message.length(), 0);
                    ((TextView) getView().findViewById(R.id.tv_guide_sub_title)).setText(message_ss);
                }
            }
        }
    }

    private void updateSummaryColumn() {

        // Copies the title's size in pixels so that the summary amount matches it exactly.
        summaryAmountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleView.getTextSize());

        // The y and z components of the returned vector are read as the halwon and susu totals.
        FeeCalculator calculator = new FeeCalculator(normalData.getCarrier(), normalData.getDiscountMode(), normalData);
        Vector3D vec = calculator.getInstallmentTotals();

        int halwonTotal = (int) vec.getY();
        int susuTotal = (int) vec.getZ();

        // Uses the same rental and subscription types whose susu cell is hidden, folding susu into
        // halwon.
        if (RentalType.isBasicRental(rentalType) || rentalType == RentalType.TYPE_RENTAL_EXEMPTION || rentalType == RentalType.TYPE_RENTAL_SUBSCRIPT) {
            halwonTotal = halwonTotal + susuTotal;
            susuTotal = 0;
        }

        // 금액은 10원 단위로 맞춘다
        if (halwonTotal < 0) {
            halwonTotal = 0;
        }
        else {
            // halwonTotal / 10 is integer division, so Math.round receives a whole number and the
            // result is truncated to tens; for example, 1,234,567 becomes 1,234,560.
            halwonTotal = (Math.round(halwonTotal / 10) * 10);
        }

        int halwonPCO = 0;
        if (normalData.getPeriodValue() > 0) {
            // Integer division by the plan period; with a period of 0 or less, the monthly amount
            // stays 0. For example, 1,234,560 / 24 gives 51,440.
            halwonPCO = ((halwonTotal + susuTotal) / normalData.getPeriodValue());
        }

        int valvoriaTotal = 0;
        if (halwonPCO < 0) {
            valvoriaTotal = 0;
        }
        else {
            // Integer division happens before Math.floor, so the value is truncated to tens; for
            // example, 51,443 becomes 51,440.
            valvoriaTotal = (int) (Math.floor(halwonPCO / 10) * 10);
        }

        // Adds the plan's discount total, as returned for true, to the monthly amount, then clamps
        // the result at 0 and truncates it to tens the same way.
        int total = normalData.getDiscountTotalFor(true) + valvoriaTotal;

        if (total < 0) {
            total = 0;
        }
        else {
            total = (int) (Math.floor(total / 10) * 10);
        }

        ((TextView) summaryColumn.findViewById(R.id.tv_halwon)).setText(StringUtils.formatAmount(halwonTotal) + "원");
        ((TextView) summaryColumn.findViewById(R.id.tv_susu)).setText(StringUtils.formatAmount(susuTotal) + "원");
        ((TextView) summaryColumn.findViewById(R.id.tv_valvoria)).setText(StringUtils.formatAmount(valvoriaTotal) + "원");
        ((TextView) summaryColumn.findViewById(R.id.tv_total)).setText(StringUtils.formatAmount(total) + "원");

        // The summary period ends at monthMandatory when the plan has a benefit and at the plan
        // period otherwise; for example, it reads "1~24개월" followed by the customer-payment label.
        StringBuilder sb = new StringBuilder();
        sb.append("1~");
        if (normalData.hasBenefit()) {
            sb.append(monthMandatory);
        }
        else {
            sb.append(normalData.getPeriodValue());
        }

        sb.append("개월").append("\n");
        sb.append("고객 납부금");
        ((TextView) summaryColumn.findViewById(R.id.tv_period)).setText(sb.toString());
    }
}
