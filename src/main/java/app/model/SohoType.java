package app.model;

/**
 * A normal or a SOHO (small business) customer; NONE where the data names neither.
 */
public enum SohoType {
    NONE, NORMAL, SOHO
}
