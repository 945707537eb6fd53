package app.api.response;

/**
 * Callback of a legacy server request.
 */
public abstract class ApiCallback {
}
