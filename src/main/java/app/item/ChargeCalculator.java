package app.item;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.model.CalendarTerm;
import app.model.DetailItem;
import app.telecom.Carrier;

/**
 * Monthly charges of bundled items: a bundle is charged at the amount of its price period (never
 * below 0) instead of the item's own price. The consultation registers the periods its plan data
 * carries; a bundle without one keeps the item's price.
 */
public final class ChargeCalculator {
    private static final List<PriceResult> PERIODS = new ArrayList<>();

    private ChargeCalculator() {
    }

    public static synchronized void register(PriceResult period) {
        for (int i = 0; i < PERIODS.size(); i++) {
            if (PERIODS.get(i).getCode().equals(period.getCode())) {
                PERIODS.set(i, period);
                return;
            }
        }
        PERIODS.add(period);
    }

    /** The first price period of the bundle, null when none is registered. */
    public static synchronized PriceResult findPlan(String bundleCode) {
        for (PriceResult period : PERIODS) {
            if (period.getCode().equals(bundleCode)) {
                return period;
            }
        }
        return null;
    }

    /** The month a price period starts in, as a term counted from the consultation's month. */
    public static CalendarTerm toTerm(PriceResult period) {
        CalendarTerm term = new CalendarTerm();
        term.setPeriod(period.getMonthOffset());
        term.setOffset(-1);
        return term;
    }

    /** The terms of the benefit periods, in order. */
    public static List<CalendarTerm> buildPeriods(List<?> selectedOptions, List<?> periods) {
        List<CalendarTerm> terms = new ArrayList<>();
        if (periods != null) {
            for (Object period : periods) {
                terms.add(toTerm((PriceResult) period));
            }
        }
        return terms;
    }

    /** The bundle's full monthly amount. */
    public static int monthFee(DetailItem item, Calendar now, String monthLabel) {
        PriceResult period = findPlan(item.getBundleCode());
        return period == null ? item.getPrice() : Math.max(0, period.getAmount());
    }

    /** The bundle's amount for the days used of a month of the given length. */
    public static int proratedFee(DetailItem item, Carrier carrier, int daysOfMonth, int days) {
        return daysOfMonth <= 0 ? 0 : monthFee(item, null, null) * days / daysOfMonth;
    }

    /** The bundle's amount in its last month, up to its end day. */
    public static int currentMonthFee(DetailItem item, Calendar now, String monthLabel, Carrier carrier, int daysOfMonth, int endDay) {
        return proratedFee(item, carrier, daysOfMonth, endDay);
    }
}
