package app.model;

/**
 * A saved phone consultation.
 */
public class MobileItem {
}
