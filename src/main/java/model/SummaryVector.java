package model;

/**
 * Monthly amounts by part.
 */
public class SummaryVector {
}
