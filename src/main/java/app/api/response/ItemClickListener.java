package app.api.response;

/**
 * Receives a legacy request's reply with its request flag.
 */
public interface ItemClickListener {
}
