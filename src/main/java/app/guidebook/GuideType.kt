package app.guidebook

/**
 * The guidebook's tabs and print categories; label is the name a category list shows.
 */
enum class GuideType(val label: String) {
    TRANSMISSION("데이터 전송"),
    BUGASERVICE("부가서비스 가입"),
    ETC("기타"),
    APPUSAGE("앱 이용"),
}
