package tvplan;

import java.util.function.Predicate;

import app.model.DeviceType;
import app.model.PlanDetail;

/**
 * True for a line whose plan is a 5G phone plan.
 */
final class Phone5gPredicate implements Predicate<PlanDetail> {
    @Override
    public boolean test(PlanDetail plan) {
        return plan != null && plan.getDeviceType() == DeviceType.PHONE5G;
    }
}
