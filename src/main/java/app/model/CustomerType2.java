package app.model;

/**
 * Three fixed values with no data of their own.
 */
public enum CustomerType2 {
    NONE, NORMAL, SOHO
}
