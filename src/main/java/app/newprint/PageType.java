package app.newprint;

/**
 * The pages the new-print dialog can render: the purchase confirmation, the joined products'
 * guide and the device's spec sheet.
 */
public enum PageType {
    Purchase,
    Join,
    Spec
}
