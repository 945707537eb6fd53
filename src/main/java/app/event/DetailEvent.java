package app.event;

/**
 * Event the consultation view model sends to the screen.
 */
public abstract class DetailEvent {
}
