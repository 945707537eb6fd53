package app.print;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.data.DiscountDataItem;
import app.data.EtcDataItem;
import app.data.EtcDetailEntry;
import app.data.EtcEntry;

/**
 * Reads printable rows from the consultation's views: each shown row of a block gives its texts
 * in on-screen order (the first is the row's title), hidden rows are left out.
 */
public final class PrintRowCollector {
    private PrintRowCollector() {
    }

    /** The texts of the shown TextViews under view, depth first. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static String at(List<String> texts, int index) {
        return index < texts.size() ? texts.get(index) : "";
    }

    private static List<List<String>> rows(LinearLayout block) {
        List<List<String>> rows = new ArrayList<>();
        if (block == null) {
            return rows;
        }
        for (int i = 0; i < block.getChildCount(); i++) {
            List<String> texts = texts(block.getChildAt(i));
            if (!texts.isEmpty()) {
                rows.add(texts);
            }
        }
        return rows;
    }

    /** Each shown row as a title and a value. */
    public static List<EtcEntry> collectTitles(LinearLayout block) {
        List<EtcEntry> entries = new ArrayList<>();
        for (List<String> row : rows(block)) {
            EtcEntry entry = new EtcEntry();
            entry.setTitle(at(row, 0));
            entry.setValue(at(row, 1));
            entries.add(entry);
        }
        return entries;
    }

    /** Each shown row as a title, a value and a note. */
    public static List<EtcDetailEntry> collectHeaders(LinearLayout block) {
        List<EtcDetailEntry> entries = new ArrayList<>();
        for (List<String> row : rows(block)) {
            EtcDetailEntry entry = new EtcDetailEntry();
            entry.setTitle(at(row, 0));
            entry.setValue(at(row, 1));
            entry.setNote(at(row, 2));
            entries.add(entry);
        }
        return entries;
    }

    /** Each shown row as a title, a value and a description. */
    public static List<EtcDataItem> collectValues(LinearLayout block) {
        List<EtcDataItem> items = new ArrayList<>();
        for (List<String> row : rows(block)) {
            items.add(new EtcDataItem(at(row, 0), at(row, 1), at(row, 2)));
        }
        return items;
    }

    /** Each block as its title and the texts under it. */
    public static List<DiscountDataItem> collectRows(ArrayList<LinearLayout> blocks) {
        List<DiscountDataItem> items = new ArrayList<>();
        for (LinearLayout block : blocks) {
            List<String> texts = texts(block);
            if (!texts.isEmpty()) {
                items.add(new DiscountDataItem(texts.get(0), new ArrayList<>(texts.subList(1, texts.size()))));
            }
        }
        return items;
    }
}
