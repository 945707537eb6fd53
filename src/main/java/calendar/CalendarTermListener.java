/*
 * A single callback that is handed the CalendarTerm that was selected.
 */
package calendar;

import app.model.CalendarTerm;

/**
 * Receives a term.
 */
public interface CalendarTermListener {
    void onCalendarTermSelected(CalendarTerm term);
}
