package callback;

import app.model.PlanSummary;

/**
 * Receives a plan summary.
 */
public interface ResultCallback {
    void onResult(PlanSummary result);
}
