package lifeservice

/** The argument under which GuideLifeServiceDialogFragment carries its ServicePlan. */
class GuideLifeServiceArgs {
    companion object {
        val key: String = "lifeServiceType"
    }
}
