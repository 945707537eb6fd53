package model;

/**
 * The compare settings' plans: the 4G (LTE) and the 5G plan index a compared phone starts with.
 */
public interface CompareModel {
    String getLteModel();

    String get5gModel();
}
