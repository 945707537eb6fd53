package app.print;

/**
 * Price lines of a printout.
 */
public class PriceInfo {
}
