package observer;

/**
 * Collects view model streams for a lifecycle owner.
 */
public final class ObserverUtil {
}
