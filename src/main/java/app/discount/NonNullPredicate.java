/*
 * A predicate that accepts any non-null argument after casting it to PlanDetail. A non-null
 * argument of another type throws ClassCastException. and, negate and or only delegate to the
 * Predicate defaults.
 */
package app.discount;

import app.model.PlanDetail;

import java.util.Objects;

import java.util.function.Predicate;

public final class NonNullPredicate implements Predicate {
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return Objects.nonNull((PlanDetail) obj);
    }
}
