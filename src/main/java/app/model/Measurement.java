/*
 * Extends Vector3D with one mutable double value, which stays 0.0 until it is set.
 */
package app.model;

public class Measurement extends Vector3D {
    private double value;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
