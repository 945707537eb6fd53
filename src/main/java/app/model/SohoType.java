package app.model;

/**
 * Three fixed values with no data of their own.
 */
public enum SohoType {
    NONE, NORMAL, SOHO
}
