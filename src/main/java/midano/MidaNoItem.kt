package midano

/** The detail screen's name for a plan row of a change. */
typealias MidaNoItem = plan.AbstractPlan
