package model

/** One question of the tax Q&A board, with its answer once given. */
data class GuidebookAppUsageState(
    val id: Int,
    val writer: String,
    val title: String,
    val content: String,
    val answer: String,
    val date: String
)
