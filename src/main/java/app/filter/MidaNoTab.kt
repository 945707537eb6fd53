package app.filter

/** The criteria the support-price change list can be narrowed by, one tab each in the settings. */
enum class MidaNoTab { DATE, TEL, VALVORIA, CHANGE }
