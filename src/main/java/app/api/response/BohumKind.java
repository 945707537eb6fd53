package app.api.response;

/**
 * Legacy insurance and add-on service request.
 */
public abstract class BohumKind {
}
