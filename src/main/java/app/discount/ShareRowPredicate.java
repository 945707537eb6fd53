package app.discount;

import app.model.Product2;


import java.util.function.Predicate;

/**
 * Predicate over Product2 values that defers to BasePlanFragment.isValidPlan. Default methods go
 * through Predicate$_CC helpers.
 */
public final class ShareRowPredicate implements Predicate {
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
        // A non-Product2 argument throws ClassCastException.
        return BasePlanFragment.isValidPlan((Product2) obj);
    }
}
