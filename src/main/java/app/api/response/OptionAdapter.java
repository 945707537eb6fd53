package app.api.response;

/**
 * Legacy option request.
 */
public abstract class OptionAdapter {
}
