package calendar;

/**
 * Receives a term.
 */
public interface CalendarTermListener {
}
