package formstate

/** State of the consultation form's banner: its text, image and the carrier index it is for. */
data class MobileDetailState(
    val title: String = "",
    val content: String = "",
    val imageUrl: String = "",
    val telecomIdx: String = "",
)
