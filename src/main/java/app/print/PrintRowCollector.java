package app.print;

/**
 * Reads printable rows from views.
 */
public final class PrintRowCollector {
}
