package guide.normal

/** Argument keys of the guide dialogs. */
enum class GuideNormalType(val key: String) {
    TITLE("guide_title"),
}
