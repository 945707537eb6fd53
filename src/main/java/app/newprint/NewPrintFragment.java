package app.newprint;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A page of the new-print dialog. It is told its number and the page count before its views are
 * set up, and calls the listener once it has been laid out, so that it can be captured.
 */
public interface NewPrintFragment {
    void setItemCount(int count);

    void setTotalCount(int count);

    void setListener(Function0<Unit> listener);
}
