package app.discount;

import app.model.GuideType;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Predicate over GuideType values that defers to BasePlanFragment.isValidPlan. Default methods go
 * through Predicate$_CC helpers.
 */
public final class ShareRowPredicate implements Predicate {
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // A non-GuideType argument throws ClassCastException.
        return BasePlanFragment.isValidPlan((GuideType) obj);
    }
}
