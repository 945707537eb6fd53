package app.summary

/** The first row of a key/value reply; fields a reply leaves out stay null. */
class ResultSummary(
    val code: String? = null,
    val name: String? = null,
    val key: String? = null,
    val type: String? = null,
    val value: String? = null,
    val extra: String? = null,
)
