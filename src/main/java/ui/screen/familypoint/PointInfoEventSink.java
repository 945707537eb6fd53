package ui.screen.familypoint;

/**
 * Single-method callback whose only argument is the dialog fragment.
 */
public interface PointInfoEventSink {
    void onEvent(PointInfoDialogFragment fragment);
}
