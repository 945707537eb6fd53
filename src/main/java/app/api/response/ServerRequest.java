package app.api.response;

/**
 * Legacy plan-data request.
 */
public abstract class ServerRequest {
}
