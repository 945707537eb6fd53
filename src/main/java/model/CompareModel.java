package model;

/**
 * Compared device.
 */
public class CompareModel {
}
