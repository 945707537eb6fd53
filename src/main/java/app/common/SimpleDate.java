package app.common;

/**
 * A calendar date.
 */
public class SimpleDate {
}
