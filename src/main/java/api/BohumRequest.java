package api;

/**
 * Insurance request kinds.
 */
public final class BohumRequest {
}
