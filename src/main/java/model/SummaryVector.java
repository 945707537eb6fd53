package model;

import app.model.Vector3D;

/**
 * Amounts of one installment segment: x what is paid each month, y the principal repaid in it,
 * z its interest.
 */
public class SummaryVector extends Vector3D {

    public SummaryVector() {
    }

    public SummaryVector(double x, double y, double z) {
        setX(x);
        setY(y);
        setZ(z);
    }

    public static SummaryVector of(Vector3D v) {
        return v == null ? null : new SummaryVector(v.getX(), v.getY(), v.getZ());
    }

    /** The segment's total: principal and interest. */
    public double getAmount() {
        return getY() + getZ();
    }

    public double getValue() {
        return getAmount();
    }
}
