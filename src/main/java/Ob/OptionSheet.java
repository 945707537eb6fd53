package Ob;

/**
 * Option sheet.
 */
public final class OptionSheet {
}
