package event;

/**
 * Handler type of MobileDetailActivity's eventHandler field, which nothing in the program reads.
 */
public class EventHandler {
}
