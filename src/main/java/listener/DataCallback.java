package listener;

import app.model.CalendarTerm;

/**
 * Receives loaded data.
 */
public interface DataCallback {
    void onData(CalendarTerm term);
}
