package model;

/**
 * Compared device.
 */
public class CompareModel {
    private String lteModel;

    public String getLteModel() {
        return lteModel;
    }
}
