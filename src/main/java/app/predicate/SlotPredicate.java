package app.predicate;

import java.util.function.Predicate;

/**
 * Predicate that is true for a filled slot, that is any non-null entry, so later filters can read
 * the entry.
 */
public final class SlotPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return obj != null;
    }
}
