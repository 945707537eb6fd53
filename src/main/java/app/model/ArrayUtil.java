package app.model;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Array and list helpers for option dialogs.
 */
public final class ArrayUtil {
    /** The items as a new list, in their order. */
    @SafeVarargs
    public static <T> ArrayList<T> toArrayList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
