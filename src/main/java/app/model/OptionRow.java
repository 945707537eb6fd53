package app.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One row of an option dialog: its text and an optional line under it.
 */
public final class OptionRow {
    private final String title;
    private final String description;

    public OptionRow(String title) {
        this(title, null);
    }

    public OptionRow(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** One row per text, in order. */
    public static OptionRow[] fromList(List<String> titles) {
        OptionRow[] rows = new OptionRow[titles.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new OptionRow(titles.get(i));
        }
        return rows;
    }

    /** One row per text, in order. */
    public static OptionRow[] toArrayList(String... titles) {
        return fromList(Arrays.asList(titles));
    }

    /** The texts as a list, in order, for a text-only option list. */
    public static List<String> asList(String... texts) {
        return Arrays.asList(texts);
    }

    /** toArrayList under the names the profile and photo pickers call. */
    public static OptionRow[] toList(String[] titles) {
        return toArrayList(titles);
    }

    public static OptionRow[] toArray(List<String> titles) {
        return fromList(titles);
    }

    /** A copy of the texts, for a text-only option list. */
    public static ArrayList<String> toStringArray(List<String> texts) {
        return new ArrayList<>(texts);
    }

    /** The rows as the texts a list shows, a second line under a title where there is one. */
    public static ArrayList<String> toTexts(OptionRow[] rows) {
        ArrayList<String> texts = new ArrayList<>();
        for (OptionRow row : rows) {
            texts.add(row.description == null ? row.title : row.title + "\n" + row.description);
        }
        return texts;
    }

    /** One row per text, in order, as fromList. */
    public static OptionRow[] toItems(ArrayList<String> titles) {
        return fromList(titles);
    }

    public static OptionRow[] of(String... titles) {
        return toArrayList(titles);
    }
}
