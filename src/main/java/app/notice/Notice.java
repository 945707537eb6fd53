package app.notice;

/**
 * A notice for a device.
 */
public interface Notice {
    String getText();
}
