package skylife;

/**
 * Skylife plan.
 */
public class SkylifePlan {
}
