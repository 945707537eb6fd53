package app.task;

/**
 * Continuation of an event handler.
 */
public interface TaskCallback {
}
