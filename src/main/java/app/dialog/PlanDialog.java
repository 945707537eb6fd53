/*
 * Offers a single-choice list of keep terms, from "유지" (no term) through one to six months, and
 * reports the pick to the listener as a CalendarTerm. Factory and Companion both go through the
 * private create, which stores the carriers, a base date string and an optional term code in the
 * arguments. onCreateDialog checks the row whose code matches the stored code. On a tap it
 * dismisses and builds the term from that row's months, its label and the stored base date.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.model.CalendarTerm;
import app.telecom.Carrier;
import calendar.CalendarTermListener;
import model.PlanSelection;

/**
 * Plan term dialog: how long an extra service (insurance, care, liability cover) or a plan is kept
 * before it may be cancelled, counted from the consultation's day. "유지" keeps it with no term.
 */
public class PlanDialog extends DialogFragment {
    public static final Factory FACTORY = new Factory();
    public static final Companion Companion = new Companion();

    /** Kept with no term, then one to six months. */
    private static final int[] MONTHS = {-1, 1, 2, 3, 4, 5, 6};

    private static final String KEY_TELECOM = "telecom";
    private static final String KEY_SUB_TELECOM = "subTelecom";
    private static final String KEY_BASE_DATE = "baseDate";
    private static final String KEY_CODE = "code";

    /**
     * This is not kept in the arguments, so it must be set again after the fragment is recreated;
     * with none set, a pick only closes the dialog.
     */
    private CalendarTermListener listener;

    public void setListener(CalendarTermListener listener) {
        this.listener = listener;
    }

    public void setOnPlanSelectedListener(CalendarTermListener listener) {
        setListener(listener);
    }

    /**
     * Maps a month count to the code stored in the arguments and in the term: -1 gives "KEEP" and
     * 3 gives "M3".
     */
    static String code(int months) {
        return months < 0 ? "KEEP" : "M" + months;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String[] names = new String[MONTHS.length];
        // Stays -1 when the stored code is null or matches no row, which leaves every row
        // unchecked.
        int checked = -1;
        for (int i = 0; i < MONTHS.length; i++) {
            names[i] = MONTHS[i] < 0 ? "유지" : MONTHS[i] + "개월";
            if (code(MONTHS[i]).equals(args.getString(KEY_CODE))) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("유지 기간 선택")
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onCalendarTermSelected(createTerm(MONTHS[which], names[which], args.getString(KEY_BASE_DATE)));
                    }
                })
                .setNegativeButton("취소", null)
                .create();
    }

    private static CalendarTerm createTerm(int months, String name, String baseDate) {
        CalendarTerm term = new CalendarTerm();
        term.setCode(code(months));
        term.setName(name);
        term.setTitle(name);
        // The month count becomes the start and the end is fixed at -1. For "유지" the start is -1
        // and the date is empty; for two months the start is 2 and the date is the base date.
        term.setStart(months);
        term.setEnd(-1);
        term.setDate(months < 0 ? "" : baseDate);
        return term;
    }

    private static PlanDialog create(Carrier telecom, Carrier subTelecom, Calendar base, String code) {
        PlanDialog dialog = new PlanDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_TELECOM, telecom);
        args.putSerializable(KEY_SUB_TELECOM, subTelecom);
        // The base date is stored as text in year.month.day form, using today's date when base is
        // null.
        args.putString(KEY_BASE_DATE, new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA)
                .format((base == null ? Calendar.getInstance() : base).getTime()));
        args.putString(KEY_CODE, code);
        dialog.setArguments(args);
        return dialog;
    }

    /** The term of a listed extra service, the one its detail id names. */
    public static final class Factory {
        public PlanDialog create(Carrier telecom, Carrier subTelecom, Calendar base, String detailId) {
            // Passes no code, so the dialog opens with no row checked.
            return PlanDialog.create(telecom, subTelecom, base, null);
        }
    }

    /** The term of the plan, with the current selection checked. */
    public static final class Companion {
        public PlanDialog newInstance(Carrier telecom, Carrier subTelecom, Calendar base, PlanSelection current) {
            return PlanDialog.create(telecom, subTelecom, base, current == null ? null : current.getCode());
        }
    }
}
