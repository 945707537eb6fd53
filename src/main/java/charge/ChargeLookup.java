package charge;

import java.util.ArrayList;
import java.util.List;

import app.model.CalendarTerm;
import app.model.DetailItem;
import app.telecom.Carrier;
import billing.ChargeRecord;
import fee.FeeRow;
import java.util.Calendar;

/**
 * Looks up charges of bundled items: the add-on fees that differ with the plan they are taken
 * with. The consultation registers the records its plan data carries; an add-on without a record
 * keeps its own price.
 */
public final class ChargeLookup {
    private static final List<ChargeRecord> RECORDS = new ArrayList<>();

    private ChargeLookup() {
    }

    public static synchronized void register(ChargeRecord record) {
        RECORDS.add(record);
    }

    /** The records of the plan for the add-on with this id, in registration order. */
    public static synchronized List<ChargeRecord> find(String planName, String itemId) {
        List<ChargeRecord> found = new ArrayList<>();
        for (ChargeRecord record : RECORDS) {
            if (record.getPlanName().equals(planName) && record.getItemId().equals(itemId)) {
                found.add(record);
            }
        }
        return found;
    }

    /** Each charge as the plan's first record for its item, else as it is. */
    public static synchronized List<ChargeRecord> lookup(String planName, List<?> charges) {
        List<ChargeRecord> found = new ArrayList<>();
        for (Object charge : charges) {
            List<ChargeRecord> records = find(planName, ((ChargeRecord) charge).getItemId());
            found.add(records.isEmpty() ? (ChargeRecord) charge : records.get(0));
        }
        return found;
    }

    /** The records of the plan for the add-on with this name. */
    public static synchronized List<ChargeRecord> findCharges(String planName, String itemName) {
        List<ChargeRecord> found = new ArrayList<>();
        for (ChargeRecord record : RECORDS) {
            if (record.getPlanName().equals(planName) && record.getItemName().equals(itemName)) {
                found.add(record);
            }
        }
        return found;
    }

    // The consultation's bill preview (MobileDetailActivity).

    /** The first record of the promotion, null when none is registered. */
    public static synchronized ChargeRecord findPromotion(String promotionCode) {
        for (ChargeRecord record : RECORDS) {
            if (record.getItemId().equals(promotionCode)) {
                return record;
            }
        }
        return null;
    }

    /** The monthly fee a promotion item is charged: its record's, else the item's price. */
    public static int monthFee(DetailItem item, Carrier carrier, Calendar now, String monthLabel) {
        ChargeRecord record = findPromotion(item.getPromotionCode());
        return record == null ? item.getPrice() : record.getFee();
    }

    /** The item's price for the days used of a month of the given length. */
    public static int proratedFee(DetailItem item, Carrier carrier, int daysOfMonth, int days) {
        return daysOfMonth <= 0 ? 0 : item.getPrice() * days / daysOfMonth;
    }

    /** A promotion's fee for the days used; -1 when the promotion has no record to price it. */
    public static int promotionFee(DetailItem item, Carrier carrier, int daysOfMonth, int days, Calendar now) {
        ChargeRecord record = findPromotion(item.getPromotionCode());
        if (record == null || daysOfMonth <= 0) {
            return -1;
        }
        return record.getFee() * days / daysOfMonth;
    }

    /** A promotion's fee in its term's last month, up to the day the term ends. */
    public static int termMonthFee(DetailItem item, Carrier carrier, Calendar now, String monthLabel) {
        CalendarTerm term = item.getTerm();
        Calendar end = (Calendar) now.clone();
        end.add(Calendar.MONTH, term.getMonthOffset() + 1);
        if (term.getMonthOffset() != -1) {
            end.set(Calendar.DAY_OF_MONTH, 1);
        }
        if (term.getDayOffset() != -1) {
            end.add(Calendar.DAY_OF_YEAR, term.getDayOffset());
        }
        return monthFee(item, carrier, now, monthLabel) * end.get(Calendar.DAY_OF_MONTH) / end.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The fee a discount is measured on: the plan's record for the item, else the item's price. */
    public static int discountBase(String planName, DetailItem item) {
        List<ChargeRecord> records = find(planName, item.getItemId());
        return records.isEmpty() ? item.getPrice() : records.get(0).getFee();
    }

    /** A record's charge counts from the month after the consultation's. */
    public static CalendarTerm toKey(ChargeRecord record) {
        CalendarTerm term = new CalendarTerm();
        term.setPeriod(0);
        term.setOffset(-1);
        return term;
    }

    /** The month of a label ("MM월" this year, "yy년 MM월" otherwise), null when unreadable. */
    private static Calendar monthOf(String label, Calendar now) {
        try {
            boolean withYear = label.contains("년");
            java.util.Date date = new java.text.SimpleDateFormat(withYear ? "yy년 MM월" : "yyyy년 MM월", java.util.Locale.KOREA)
                    .parse(withYear ? label : now.get(Calendar.YEAR) + "년 " + label);
            Calendar month = Calendar.getInstance();
            month.setTime(date);
            return month;
        } catch (java.text.ParseException | NullPointerException e) {
            return null;
        }
    }

    /** Whether the label names the month of now. */
    public static boolean isSame(String monthLabel, Calendar now) {
        Calendar month = monthOf(monthLabel, now);
        return month != null && month.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && month.get(Calendar.MONTH) == now.get(Calendar.MONTH);
    }

    /** Whether the label names a month before now's. */
    public static boolean isPast(String monthLabel, Calendar now) {
        Calendar month = monthOf(monthLabel, now);
        return month != null && (month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH))
                < (now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH));
    }

    /** The month rows in their order, then the standing row (the one without a month). */
    public static List<FeeRow> sortRows(List<FeeRow> rows) {
        List<FeeRow> sorted = new ArrayList<>();
        for (FeeRow row : rows) {
            if (row.getMonth() != null) {
                sorted.add(row);
            }
        }
        for (FeeRow row : rows) {
            if (row.getMonth() == null) {
                sorted.add(row);
            }
        }
        return sorted;
    }
}
