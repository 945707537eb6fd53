package analytics;

/**
 * Usage-event log.
 */
public final class Analytics {
}
