package callback;

/**
 * Receives a plan detail.
 */
public interface PlanDetailCallback {
}
