package ui.screen.familypoint;

/**
 * Members-injection entry point taking a PointInfoDialogFragment instance.
 */
public interface PointInfoInjector {
    void injectPointInfo(PointInfoDialogFragment fragment);
}
