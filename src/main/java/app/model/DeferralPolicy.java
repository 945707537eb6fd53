package app.model;

/**
 * Deferral labels per carrier.
 */
public final class DeferralPolicy {
}
