/*
 * Builds the fee breakdown on a mobile plan detail screen. rebuildDetailList reads detailModel and
 * sorts its headline fee, SIM charges, plan, linked service, device and extra services into four
 * lists: the current month's bill, later months, a list used only to derive extra month labels,
 * and a standing monthly row. It prices those lists through ChargeLookup and ChargeCalculator,
 * builds one FeeRow per month plus the standing row, sorts them with ChargeLookup.sortRows and
 * adds each to a cleared container through the inherited addSummaryRow. Every "now" comparison
 * uses the inherited createCalendar, and a promotion that cannot be priced aborts the rebuild and
 * calls updateViews instead.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import booking.BookingSummary;
import bundle.ChargeCalculator;
import bundle.PriceResult;
import app.dialog.PrintFragment;
import fee.ChargeRecord;
import fee.FeeRow;
import app.guidebook.ServiceType;
import j$.util.Objects;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import app.model.CalendarTerm;
import app.model.DetailItem;
import app.model.PhonePlan;
import app.model.PlanSummary;
import promotion.ChargeLookup;
import app.api.response.BohumKind;
import core.monkeysphone.R;
import app.telecom.Carrier;
import app.util.PreviewHost;
import app.util.StringUtils;
import app.util.ToastUtil;

public class MobileDetailActivity extends MobileDetailBaseActivity implements PreviewHost {
    /**
     * Selects the carrier whose rates ChargeLookup and ChargeCalculator apply; for any carrier
     * other than Carrier.MMobile, every total is also truncated to a multiple of ten.
     */
    private Carrier carrier;
    TextView discountDescText;
    TextView categoryText;
    TextView amountText4;
    LinearLayout extraContainer;
    EditText inputField;
    /**
     * Only its rotation is read here: at 180 degrees the address section's visibility is
     * recomputed after each rebuild.
     */
    ImageView arrowIcon2;
    TextView amountLabelText;
    TextView dateText;
    TextView subtitleText2;
    /**
     * May be null. When a promotion fee cannot be computed, its BUGASERVICE forms are removed
     * before the screen is refreshed.
     */
    PrintFragment bottomBar;

    /**
     * Source of every charge in the breakdown; rebuildDetailList dereferences it without a null
     * check, so it must be assigned before the rebuild runs.
     */
    private PhonePlan detailModel;

    // Rebuilds the fee rows for the current month, for the following months and for the totals.
    private void rebuildDetailList() {
        // The container is emptied first because every call appends its rows anew; without
        // removeAllViews a second rebuild would show each row twice.
        LinearLayout container = (LinearLayout) findViewById(R.id.empty_msg_text);
        container.removeAllViews();
        // totalSources feeds the current-month bill, monthlySources the per-month rows, and
        // deductSources the standing row with no month. prepaySources only yields extra month
        // labels for uniqueDatesSet. One DetailItem can sit in several lists at once, so a label
        // or term set on it is seen by all of them.
        List<DetailItem> totalSources = new ArrayList<>();
        ArrayList<DetailItem> monthlySources = new ArrayList<>();
        ArrayList<DetailItem> prepaySources = new ArrayList<>();
        ArrayList<DetailItem> deductSources = new ArrayList<>();
        // A TreeSet drops duplicate month labels, so a plan and its linked service ending in the
        // same month produce a single month row; the labels are iterated in string order.
        Set<String> uniqueDatesSet = new TreeSet<>();

        if (!StringUtils.isEmpty(detailModel.getHeadline())) {
            String totalPrice;
            // With parentheses present, the text from the last "(" up to, but not including, the
            // last ")" is parsed, so "Fee (3300)" hands "(3300" to StringUtils.toInt; without them
            // the whole headline is parsed.
            if (detailModel.getHeadline().contains("(") && detailModel.getHeadline().contains(")")) {
                totalPrice = detailModel.getHeadline().substring(detailModel.getHeadline().lastIndexOf("("), detailModel.getHeadline().lastIndexOf(")"));
            } else {
                totalPrice = detailModel.getHeadline();
            }
            int price = StringUtils.parseNumber(totalPrice);
            // A headline containing "후납" only adds to this month's bill. One containing "분납" gets
            // a one-period term offset by -1, is labelled with that term's month and also enters
            // the month rows; the prepay list gets a blank item labelled with the current month,
            // then the fee item itself. Calendar.MONTH is zero-based, hence the +1: March yields 2
            // and the label "3월". Headlines with neither marker add nothing.
            if (detailModel.getHeadline().contains("후납")) {
                totalSources.add(new DetailItem("가입비", price, BohumKind.ChargeType.PRE_MONTH));
            } else if (detailModel.getHeadline().contains("분납")) {
                CalendarTerm planCalendarTerm = new CalendarTerm();
                planCalendarTerm.setPeriod(1);
                planCalendarTerm.setOffset(-1);
                DetailItem installmentItem = new DetailItem("가입비", price, BohumKind.ChargeType.PRE_MONTH);
                installmentItem.setTerm(planCalendarTerm);
                installmentItem.setMonthLabel(formatDate(planCalendarTerm));
                totalSources.add(installmentItem);
                monthlySources.add(installmentItem);
                uniqueDatesSet.add(formatDate(planCalendarTerm));

                DetailItem dummyMonthItem = new DetailItem();
                dummyMonthItem.setMonthLabel((createCalendar().get(Calendar.MONTH) + 1) + "월");
                prepaySources.add(dummyMonthItem);
                prepaySources.add(installmentItem);
            }
        }

        // Condition texts count only when they contain "후납". Latin markers are matched after
        // toUpperCase, so "esim" and "Nano" match too. With an ESIM marker plus either NANO or
        // "기존": only the fixed eSIM amount is billed when "선납" or "기존" is present; otherwise the
        // fixed Nano and eSIM amounts are both billed.
        if (!StringUtils.isEmpty(detailModel.getConditionText()) && detailModel.getConditionText().contains("후납")) {
            if ((detailModel.getConditionText().toUpperCase().contains("NANO") || detailModel.getConditionText().contains("기존"))
                    && detailModel.getConditionText().toUpperCase().contains("ESIM")) {
                if (detailModel.getConditionText().contains("선납") || detailModel.getConditionText().contains("기존")) {
                    totalSources.add(new DetailItem("eSIM", 2750, BohumKind.ChargeType.PRE_MONTH));
                } else {
                    totalSources.add(new DetailItem("Nano", 7700, BohumKind.ChargeType.PRE_MONTH));
                    totalSources.add(new DetailItem("eSIM", 2750, BohumKind.ChargeType.PRE_MONTH));
                }
            } else {
                int quantity;
                String normalizedTitle;
                // The title is cut just after the first "SIM", keeping those three letters, so
                // "USIM 후납 (5500)" becomes "USIM". If the text has a space, the amount is read
                // between the last parentheses; otherwise the whole text goes to
                // StringUtils.toInt.
                if (detailModel.getConditionText().toUpperCase().contains("SIM")) {
                    int simIndex = detailModel.getConditionText().toUpperCase().indexOf("SIM");
                    normalizedTitle = detailModel.getConditionText().substring(0, simIndex + 3);
                } else {
                    normalizedTitle = detailModel.getConditionText();
                }
                if (detailModel.getConditionText().contains(" ")) {
                    quantity = StringUtils.parseNumber(detailModel.getConditionText().substring(detailModel.getConditionText().lastIndexOf("("), detailModel.getConditionText().lastIndexOf(")")));
                } else {
                    quantity = StringUtils.parseNumber(detailModel.getConditionText());
                }
                totalSources.add(new DetailItem(normalizedTitle, quantity, BohumKind.ChargeType.PRE_MONTH));
            }
        }

        // Three term cases decide where the plan row goes. A missing term or missing start date,
        // and a term whose month and day counts are both -1, are treated alike as open-ended: the
        // row enters all four lists and is labelled by formatDate. Otherwise the term's end date
        // from calculateDate is compared with the current month and year.
        if (!StringUtils.isEmpty(detailModel.getPlanDetailId())) {
            CalendarTerm timeRange = detailModel.getPlanDetail().getTerm();
            DetailItem planSource = new DetailItem(detailModel.getPlanDetailId(), detailModel.getPlanDetailAmount(false), BohumKind.ChargeType.NONE);
            PlanSummary linkedService = detailModel.getPlanDetail().getLinkedPlan();
            DetailItem serviceSource = linkedService != null ? new DetailItem(linkedService.getTitle(), linkedService.getQuantity(), BohumKind.ChargeType.NONE) : null;
            if (timeRange == null || StringUtils.isEmpty(timeRange.getStartDate())) {
                planSource.setMonthLabel(formatDate(timeRange));
                planSource.setTerm(timeRange);
                monthlySources.add(planSource);
                prepaySources.add(planSource);
                totalSources.add(planSource);
                deductSources.add(planSource);

                if (serviceSource != null) {
                    serviceSource.setMonthLabel(formatDate(timeRange));
                    serviceSource.setTerm(timeRange);
                    monthlySources.add(serviceSource);
                    prepaySources.add(serviceSource);
                    totalSources.add(serviceSource);
                    deductSources.add(serviceSource);
                }
            } else if (timeRange.getMonthCount() == -1 && timeRange.getDayCount() == -1) {
                planSource.setMonthLabel(formatDate(timeRange));
                planSource.setTerm(timeRange);
                monthlySources.add(planSource);
                prepaySources.add(planSource);
                deductSources.add(planSource);
                totalSources.add(planSource);
                if (serviceSource != null) {
                    serviceSource.setMonthLabel(formatDate(timeRange));
                    serviceSource.setTerm(timeRange);
                    monthlySources.add(serviceSource);
                    prepaySources.add(serviceSource);
                    totalSources.add(serviceSource);
                    deductSources.add(serviceSource);
                }
            } else {
                // A plan ending this month is billed only in the current-month total and gets no
                // month label, so it yields no later month row. One ending later is labelled with
                // its end month, enters the month rows and adds that label to uniqueDatesSet, with
                // a blank current-month prepay item placed before it. The linked service, when
                // present, always mirrors the plan's placement.
                Calendar endCal = calculateDate(timeRange);
                if (endCal.get(Calendar.MONTH) == createCalendar().get(Calendar.MONTH) && endCal.get(Calendar.YEAR) == createCalendar().get(Calendar.YEAR)) {
                    planSource.setTerm(timeRange);
                    totalSources.add(planSource);
                    if (serviceSource != null) {
                        serviceSource.setTerm(timeRange);
                        totalSources.add(serviceSource);
                    }
                } else {
                    planSource.setTerm(timeRange);
                    planSource.setMonthLabel(formatDate(timeRange));
                    totalSources.add(planSource);
                    monthlySources.add(planSource);

                    DetailItem prepayScript = new DetailItem();
                    prepayScript.setMonthLabel((createCalendar().get(Calendar.MONTH) + 1) + "월");
                    prepaySources.add(prepayScript);
                    prepaySources.add(planSource);
                    uniqueDatesSet.add(formatDate(timeRange));
                    if (serviceSource != null) {
                        serviceSource.setTerm(timeRange);
                        serviceSource.setMonthLabel(formatDate(timeRange));
                        totalSources.add(serviceSource);
                        monthlySources.add(serviceSource);

                        DetailItem serviceScript = new DetailItem();
                        serviceScript.setMonthLabel((createCalendar().get(Calendar.MONTH) + 1) + "월");
                        prepaySources.add(serviceScript);
                        prepaySources.add(serviceSource);
                        uniqueDatesSet.add(formatDate(timeRange));
                    }
                }
            }
            // Runs for every plan case, after placement, and receives the plan, its row, the
            // shared label set and the month and prepay lists.
            collectAddonItems(detailModel.getPlanDetail(), planSource, uniqueDatesSet, monthlySources, prepaySources);
        }

        // The device row gets the same term and label treatment as the plan, but this block adds
        // it to none of the lists; only collectAddonItems receives it, together with the shared
        // collections.
        if (!StringUtils.isEmpty(detailModel.getDeviceModel())) {
            CalendarTerm timeRange = detailModel.getDevice().getTerm();
            DetailItem deviceSource = new DetailItem(detailModel.getDeviceModel(), detailModel.getDeviceFee(false), BohumKind.ChargeType.NONE);
            if (timeRange == null || StringUtils.isEmpty(timeRange.getStartDate())) {
                deviceSource.setMonthLabel(formatDate(timeRange));
                deviceSource.setTerm(timeRange);
            } else if (timeRange.getMonthCount() == -1 && timeRange.getDayCount() == -1) {
                deviceSource.setMonthLabel(formatDate(timeRange));
                deviceSource.setTerm(timeRange);
            } else {
                Calendar endCal = calculateDate(timeRange);
                if (endCal.get(Calendar.MONTH) == createCalendar().get(Calendar.MONTH) && endCal.get(Calendar.YEAR) == createCalendar().get(Calendar.YEAR)) {
                    deviceSource.setTerm(timeRange);
                } else {
                    deviceSource.setTerm(timeRange);
                    deviceSource.setMonthLabel(formatDate(timeRange));
                    new DetailItem().setMonthLabel((createCalendar().get(Calendar.MONTH) + 1) + "월");
                }
            }
            collectAddonItems(detailModel.getDevice(), deviceSource, uniqueDatesSet, monthlySources, prepaySources);
        }

        if (detailModel.getServiceList() != null) {
            // Each service is copied into a new DetailItem, so the labels and terms set here do
            // not touch the model's own items. The discount key is copied only when a fee list
            // exists.
            for (DetailItem serviceItem : (ArrayList<DetailItem>) detailModel.getServiceList()) {
                CalendarTerm timeRange = serviceItem.getTerm();
                DetailItem serviceSource = new DetailItem(serviceItem.getName(), serviceItem.getPrice(), serviceItem.getChargeType());
                if (detailModel.getFeeList() != null) serviceSource.setDiscountKey(serviceItem.getDiscountKey());

                if (timeRange == null || StringUtils.isEmpty(timeRange.getStartDate())) {
                    serviceSource.setMonthLabel(formatDate(timeRange));
                    serviceSource.setTerm(timeRange);
                    monthlySources.add(serviceSource);
                    prepaySources.add(serviceSource);
                    totalSources.add(serviceSource);
                    deductSources.add(serviceSource);
                } else if (timeRange.getMonthCount() == -1 && timeRange.getDayCount() == -1) {
                    serviceSource.setMonthLabel(formatDate(timeRange));
                    serviceSource.setTerm(timeRange);
                    monthlySources.add(serviceSource);
                    prepaySources.add(serviceSource);
                    deductSources.add(serviceSource);
                    totalSources.add(serviceSource);
                } else {
                    Calendar endCal = calculateDate(timeRange);
                    if (endCal.get(Calendar.MONTH) == createCalendar().get(Calendar.MONTH) && endCal.get(Calendar.YEAR) == createCalendar().get(Calendar.YEAR)) {
                        serviceSource.setTerm(timeRange);
                        totalSources.add(serviceSource);
                    } else {
                        // A service ending after this month adds its end-month label to
                        // uniqueDatesSet. Its blank prepay item carries that end-month label, not
                        // the current month as in the plan branch.
                        uniqueDatesSet.add(formatDate(timeRange));
                        serviceSource.setMonthLabel(formatDate(timeRange));
                        serviceSource.setTerm(timeRange);
                        DetailItem script = new DetailItem();
                        script.setMonthLabel(formatDate(timeRange));
                        prepaySources.add(script);
                        totalSources.add(serviceSource);
                        monthlySources.add(serviceSource);
                        prepaySources.add(serviceSource);
                    }
                }
                // collectSelectedItems receives each service and its copy after placement.
                collectSelectedItems(serviceItem, serviceSource, uniqueDatesSet, monthlySources, prepaySources);
                for (int i = 0; i < monthlySources.size(); i++) {
                    DetailItem item = monthlySources.get(i);
                }
            }
        }

        // The current-month bill prices every item in totalSources for the days left this month
        // and subtracts capped discounts. When nothing was collected, this block is skipped and no
        // current-month row appears.
        if (totalSources.size() > 0) {
            int totalFee = 0;
            int currentFee;
            int daysInMonth;
            StringBuilder totalFeeText = new StringBuilder();

            // One discount slot per fee-list entry, indexed like the list; a missing list gives a
            // zero-length array, so the discount loops never run.
            int[] discountFeeArray = new int[detailModel.getFeeList() != null ? detailModel.getFeeList().size() : 0];

            for (int t = 0; t < totalSources.size(); t++) {
                DetailItem item = totalSources.get(t);

                Calendar endCal = calculateDate(item.getTerm());
                int chargePeriod = createCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
                // An item whose term has a real count and ends this month is charged from today
                // through its end day inclusive: today 10 and end 20 give 20 + 1 - 10 = 11 days.
                // Anything else runs to month end inclusive: in a 30-day month, today 10 gives 30
                // - (10 - 1) = 21 days. chargePeriod is the current month's length.
                if (item.getTerm() != null && (item.getTerm().getDayCount() != -1 || item.getTerm().getMonthCount() != -1)
                        && endCal.get(Calendar.MONTH) == createCalendar().get(Calendar.MONTH)
                        && endCal.get(Calendar.YEAR) == createCalendar().get(Calendar.YEAR)) {
                    daysInMonth = (endCal.get(Calendar.DAY_OF_MONTH) + 1) - createCalendar().get(Calendar.DAY_OF_MONTH);
                } else {
                    daysInMonth = chargePeriod - (createCalendar().get(Calendar.DAY_OF_MONTH) - 1);
                }
                // ChargeLookup.promotionFee returns -1 when a promotion cannot be priced. A toast
                // is then shown, the model's service list is cleared, the bottom bar's service
                // forms are dropped and updateViews runs; the method returns with the container
                // already emptied and no rows added.
                if (item.isPromotion()) {
                    currentFee = ChargeLookup.promotionFee(item, carrier, chargePeriod, daysInMonth, createCalendar());
                    if (currentFee == -1) {
                        ToastUtil.show(getApplicationContext(), item.getName() + " 프로모션을 적용할 수 없습니다. 관리자에게 문의해주세요");
                        detailModel.setServiceList(null);
                        if (bottomBar != null) bottomBar.removeServiceForms(ServiceType.BUGASERVICE);
                        updateViews();
                        return;
                    }
                } else if (item.isBundle()) {
                    if (item.getChargeType() != BohumKind.ChargeType.DEFERRED) {
                        currentFee = ChargeCalculator.proratedFee(item, carrier, chargePeriod, daysInMonth);
                    } else {
                        currentFee = 0;
                    }
                } else if (item.getChargeType() != BohumKind.ChargeType.DEFERRED) {
                    currentFee = ChargeLookup.proratedFee(item, carrier, chargePeriod, daysInMonth);
                } else {
                    currentFee = 0;
                }


                totalFee += currentFee;

                // Builds text like "A(amount) + B(amount)", each amount formatted by formatWon.
                if (totalFeeText.length() > 0) {
                    totalFeeText.append(" + ");
                }
                totalFeeText.append(item.getName());
                totalFeeText.append("(");

                totalFeeText.append(item.getChargeType() == BohumKind.ChargeType.DEFERRED ? "익월적용" : formatWon(currentFee, false));


                totalFeeText.append(")");

                if (detailModel.getFeeList() != null && detailModel.getFeeList().size() > 0) {
                    for (int k = 0; k < detailModel.getFeeList().size(); k++) {
                        BookingSummary fee = (BookingSummary) detailModel.getFeeList().get(k);

                        // When an item's discount key matches a fee entry, a fee below the entry's
                        // limit is added to that entry's slot; a fee at or above the limit sets
                        // the slot to the limit itself.
                        if (item.getDiscountKey().equals(fee.getKey())) {
                            if (currentFee < fee.getLimit()) {
                                discountFeeArray[k] += currentFee;
                            } else {
                                discountFeeArray[k] = fee.getLimit();
                            }
                        }

                        // Discounts are applied once, while handling the last item: each positive
                        // slot is subtracted from the total and appended as a "- name(amount)"
                        // span inside a font tag.
                        if (t == totalSources.size() - 1 && discountFeeArray[k] > 0) {
                            totalFee -= discountFeeArray[k];
                            totalFeeText.append("<font color=\"#eb4079\">");
                            totalFeeText.append(" - ");

                            totalFeeText.append(fee.getName());
                            totalFeeText.append("(");
                            totalFeeText.append(formatWon(discountFeeArray[k], false));
                            totalFeeText.append(")");

                            totalFeeText.append("</font>");
                        }
                    }
                }
            }
            // Integer division truncates toward zero to a multiple of ten, so 12345 becomes 12340
            // and -15 becomes -10; Carrier.MMobile totals keep their units.
            if (carrier != Carrier.MMobile) {
                totalFee = (totalFee / 10 * 10);
            }


            // The last argument tells addSummaryRow whether a row is already in the container.
            addSummaryRow(container, totalFeeText.toString(), "당월 사용 청구금액", totalFee, container.getChildCount() > 0);
        }


        // Each prepay entry's label is read as a month. Labels without "년" get the current year
        // prefixed and parse with "yyyy년 MM월"; the rest parse with "yy년 MM월". The parsed month
        // start, moved back one month, is kept only if it is after now and the entry is NONE or
        // DEFERRED. Mid-March, "5월" parses to the start of May and moves back to the start of
        // April, which is later, so "04월" joins uniqueDatesSet; "4월" moves back to the start of
        // March and is skipped. An unparseable label is only logged.
        for (DetailItem source : prepaySources) {
            Calendar cal = createCalendar();
            SimpleDateFormat dateFormat = source.getMonthLabel().contains("년") ? new SimpleDateFormat("yy년 MM월") : new SimpleDateFormat("yyyy년 MM월");
            try {
                Date date = dateFormat.parse((source.getMonthLabel().contains("년") ? "" : (createCalendar().get(Calendar.YEAR) + "년 ")) + source.getMonthLabel());
                if (date != null) cal.setTime(date);
                cal.add(Calendar.MONTH, -1);

                if (cal.after(createCalendar())) {
                    // The new label omits the year when it matches the current year and otherwise
                    // uses a two-digit year, formatted in Locale.KOREA.
                    dateFormat = createCalendar().get(Calendar.YEAR) == cal.get(Calendar.YEAR) ? new SimpleDateFormat("MM월") : new SimpleDateFormat("yy년 MM월");

                    if (source.getChargeType() == BohumKind.ChargeType.NONE || source.getChargeType() == BohumKind.ChargeType.DEFERRED) {
                        uniqueDatesSet.add(new SimpleDateFormat(dateFormat.toPattern(), Locale.KOREA).format(cal.getTime()));
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // One row per label in uniqueDatesSet, in the set's order; the set is turned into an array
        // on each pass to pick entry y.
        List<FeeRow> chargeList = new ArrayList<>();
        for (int y = 0; y < uniqueDatesSet.size(); y++) {
            String dateStr = uniqueDatesSet.toArray()[y].toString();

            StringBuilder strBuilder = new StringBuilder();
            int totalFee = 0;
            int currentFee = 0;

            int[] discountFeeArray = new int[detailModel.getFeeList() != null ? detailModel.getFeeList().size() : 0];

            for (int t = 0; t < monthlySources.size(); t++) {
                DetailItem item = monthlySources.get(t);

                // An item enters a month row when it has a name and either the row's month number
                // does not exceed its end-month number, it has no term, or its term is open-ended.
                // With labels "4월" and "5월", an item ending "5월" appears in both rows, while one
                // ending "4월" appears only in the first.
                if(!StringUtils.isEmpty(item.getName()) && (StringUtils.parseNumber(dateStr.substring(0, dateStr.indexOf("월"))) <= StringUtils.parseNumber(item.getMonthLabel()) || item.getTerm() == null ||
                        (item.getTerm() != null && item.getTerm().getMonthCount() == -1 && item.getTerm().getDayCount() == -1))){
                    Calendar cal = calculateDate(item.getTerm());

                    // In the item's final month the fee is partial, and a PRE_DAY item whose end
                    // day is already behind today costs 0 and is shown as "선납". Otherwise, a
                    // promotion uses termMonthFee when its term has a count and monthFee when not.
                    // A bundle uses ChargeCalculator.currentMonthFee. Anything else is prorated
                    // over the end month's length with the end day as days used: an end on the
                    // 20th of a 31-day month calls proratedFee with 31 and 20.
                    if(StringUtils.parseNumber(dateStr) == StringUtils.parseNumber(item.getMonthLabel())) {
                        // 선납상품일 이요금 계산 (예외처리)
                        if(item.getChargeType().equals(BohumKind.ChargeType.PRE_DAY) && (createCalendar().get(Calendar.DAY_OF_MONTH) > cal.get(Calendar.DAY_OF_MONTH))) {
                            currentFee = 0;
                        }
                        else {
                            if (item.isPromotion()) {
                                if(item.getChargeType().equals(BohumKind.ChargeType.PRE_DAY) && (createCalendar().get(Calendar.DAY_OF_MONTH) > cal.get(Calendar.DAY_OF_MONTH))) {
                                    currentFee = 0;
                                }else if(item.getTerm() != null && (item.getTerm().getDayCount() != -1 || item.getTerm().getMonthCount() != -1)){
                                    currentFee = ChargeLookup.termMonthFee(item, carrier, createCalendar(), dateStr);

                                }
                                else{
                                    currentFee = ChargeLookup.monthFee(item, carrier, createCalendar(), dateStr);
                                }
                            } else if (item.isBundle()) {
                                currentFee = ChargeCalculator.currentMonthFee(item, createCalendar(), dateStr, carrier, cal.getActualMaximum(Calendar.DAY_OF_MONTH), cal.get(Calendar.DAY_OF_MONTH));
                            } else {
                                currentFee = ChargeLookup.proratedFee(item, carrier, cal.getActualMaximum(Calendar.DAY_OF_MONTH), cal.get(Calendar.DAY_OF_MONTH));
                            }


                        }
                    }
                    else {

                        // Months before the item's last are charged in full: promotions and
                        // bundles through their monthFee lookups, other items at their listed
                        // price.
                        if(item.isPromotion()){
                            currentFee = ChargeLookup.monthFee(item, carrier, createCalendar(), dateStr);

                        }else if (item.isBundle()) {
                            currentFee = ChargeCalculator.monthFee(item, createCalendar(), dateStr);
                        }else{
                            currentFee = item.getPrice();
                        }

                    }

                    totalFee += currentFee;
                    if (strBuilder.length() > 0) {
                        strBuilder.append(" + ");
                    }
                    strBuilder.append(item.getName());
                    strBuilder.append("(");

                    strBuilder.append((item.getChargeType().equals(BohumKind.ChargeType.PRE_DAY) && currentFee == 0) ? "선납" : formatWon(currentFee, false));

                    strBuilder.append(")");
                }

                // Discounts follow the same slot and limit rule as the current-month bill and are
                // subtracted once, at the last monthly item.
                if (detailModel.getFeeList() != null && detailModel.getFeeList().size() > 0) {
                    for (int k = 0; k < detailModel.getFeeList().size(); k++) {
                        BookingSummary fee = (BookingSummary) detailModel.getFeeList().get(k);

                        if (item.getDiscountKey().equals(fee.getKey())) {
                            if (currentFee < fee.getLimit()) {
                                discountFeeArray[k] += currentFee;
                            } else {
                                discountFeeArray[k] = fee.getLimit();
                            }
                        }

                        if (t == monthlySources.size() - 1 && discountFeeArray[k] > 0) {
                            totalFee -= discountFeeArray[k];
                            strBuilder.append("<font color=\"#eb4079\">");
                            strBuilder.append(" - ");

                            strBuilder.append(fee.getName());
                            strBuilder.append("(");

                            strBuilder.append(formatWon(discountFeeArray[k], false));
                            strBuilder.append(")");

                            strBuilder.append("</font>");
                        }
                    }
                }

            }

            if (carrier != Carrier.MMobile) {
                totalFee = (totalFee / 10 * 10);
            }

            // Labels are reformatted to drop a leading zero in the month, so "04월" becomes "4월"; a
            // label that fails to parse is kept as it was.
            SimpleDateFormat formatter = new SimpleDateFormat("yy년 M월");
            SimpleDateFormat formatter2 = new SimpleDateFormat("M월");
            String dateStr2;
            try {
                if (dateStr.contains("년")) {
                    Date date = formatter.parse(dateStr);
                    Objects.requireNonNull(date);
                    dateStr2 = formatter.format(date);
                } else {
                    dateStr2 = formatter2.format(formatter2.parse(dateStr));
                }

            } catch (ParseException e) {
                e.printStackTrace();
                dateStr2 = dateStr;
            }

            // A month to which no item contributed text produces no row.
            if (!StringUtils.isEmpty(strBuilder.toString())) {
                chargeList.add(new FeeRow(strBuilder.toString(), dateStr2, totalFee));
            }
        }

        // The standing row prices each item at its unprorated fee. A promotion uses its record's
        // fee, looked up by promotion code. A bundle uses its amount, looked up by bundle code;
        // the amount is floored at 0 per item, and the running total is also floored after adding
        // it. Any other item, and any item whose lookup returns null, uses its price.
        if (deductSources.size() > 0) {
            int totalFee = 0;

            StringBuilder strBuilder = new StringBuilder();
            int[] discountFeeArray = new int[detailModel.getFeeList() != null ? detailModel.getFeeList().size() : 0];

            for (int t = 0; t < deductSources.size(); t++) {
                DetailItem item = deductSources.get(t);

                if (strBuilder.length() > 0) {
                    strBuilder.append(" + ");
                }

                ChargeRecord plan = ChargeLookup.findPromotion(item.getPromotionCode());

                PriceResult xfinLog = ChargeCalculator.findPlan(item.getBundleCode());

                int currentFee;
                if (item.isPromotion() && plan != null) {
                    currentFee = plan.getFee();
                } else if (item.isBundle() && xfinLog != null) {
                    currentFee = xfinLog.getAmount();
                    currentFee = currentFee < 0 ? 0 : currentFee;
                } else {
                    currentFee = item.getPrice();
                }

                strBuilder.append(item.getName());
                strBuilder.append("(");
                strBuilder.append(formatWon(currentFee, false));
                strBuilder.append(")");

                if (item.isPromotion() && plan != null) {
                    totalFee += plan.getFee();
                } else if (item.isBundle() && xfinLog != null) {
                    totalFee += xfinLog.getAmount();
                    totalFee = totalFee < 0 ? 0 : totalFee;
                } else {
                    totalFee += item.getPrice();
                }

                if (detailModel.getFeeList() != null && detailModel.getFeeList().size() > 0) {
                    for (int k = 0; k < detailModel.getFeeList().size(); k++) {
                        BookingSummary fee = (BookingSummary) detailModel.getFeeList().get(k);

                        if (item.getDiscountKey().equals(fee.getKey())) {
                            // Here the discount base comes from ChargeLookup.discountBase with the
                            // plan description, not from the fee shown. The limit rule and the
                            // single subtraction at the last item are the same as above.
                            int feeValue = ChargeLookup.discountBase(detailModel.getPlanDescription(), item);

                            if (feeValue < fee.getLimit()) {
                                discountFeeArray[k] += feeValue;
                            } else {
                                discountFeeArray[k] = fee.getLimit();
                            }
                        }

                        if (t == deductSources.size() - 1 && discountFeeArray[k] > 0) {
                            totalFee -= discountFeeArray[k];
                            strBuilder.append("<font color=\"#eb4079\">");
                            strBuilder.append(" - ");

                            strBuilder.append(fee.getName());
                            strBuilder.append("(");

                            strBuilder.append(formatWon(discountFeeArray[k], false));
                            strBuilder.append(")");


                            strBuilder.append("</font>");
                        }
                    }
                }

            }

            if (carrier != Carrier.MMobile) {
                totalFee = (totalFee / 10 * 10);
            }


            // A null month marks this as the row without a month label.
            chargeList.add(new FeeRow(strBuilder.toString(), null, totalFee));
        }
        if (chargeList.size() > 0) {
            // ChargeLookup.sortRows sets the display order of the month rows and the standing row;
            // its result is cast to List<FeeRow>.
            for (FeeRow dt : (List<FeeRow>) ChargeLookup.sortRows(chargeList)) {
                addSummaryRow(container, dt.getDetail(), dt.getMonth(), dt.getAmount(), container.getChildCount() > 0);
            }
        }




        // When the arrow is turned to 180 degrees, the address section is shown if it was already
        // visible or any fee row exists, and hidden otherwise. At other rotations its visibility
        // stays as it was.
        if(arrowIcon2.getRotation() == 180){
            findViewById(R.id.address_recycler).setVisibility(findViewById(R.id.address_recycler).getVisibility() == View.VISIBLE || container.getChildCount() > 0? View.VISIBLE:View.GONE);

        }
        // The charges header appears only when the address section has children and either that
        // section is visible or fee rows exist. The discount description below uses the same
        // visibility test without requiring children.
        if(((LinearLayout)findViewById(R.id.address_recycler)).getChildCount() > 0){
            findViewById(R.id.charges_header_text).setVisibility(findViewById(R.id.address_recycler).getVisibility() == View.VISIBLE || container.getChildCount() > 0? View.VISIBLE:View.GONE);

        }else{
            findViewById(R.id.charges_header_text).setVisibility(View.GONE);
        }
        findViewById(R.id.discount_desc_text).setVisibility(findViewById(R.id.address_recycler).getVisibility() == View.VISIBLE || container.getChildCount() > 0? View.VISIBLE:View.GONE);


    }
}
