package app.util;

/**
 * Monthly fee of a plan.
 */
public class FeeCalculator {
}
