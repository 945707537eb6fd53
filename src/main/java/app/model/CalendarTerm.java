package app.model;

/**
 * A term measured from a start date.
 */
public class CalendarTerm {
}
