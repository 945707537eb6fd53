package app.remote.summary

/** A plan summary as the server sends it (mapped to app.domain.summary.Summary). */
class SummaryDto(
    val name: String = "",
    val price: String = "",
    val discount: String = "",
    val note: String = "",
    val code: String = "",
    val type: String = "",
)
