package callback

import app.model.PlanDetail

/** Receives the plan a comparison slot loaded, or null when none came back. */
fun interface ClickAction {
    fun onResult(detail: PlanDetail?)
}
