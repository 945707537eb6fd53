package app.guide.print

/** The print-help categories of the loaded list. */
data class PrintCategoryList(val items: List<PrintCategory>?)

/** The print-help contents of the chosen category. */
data class PrintContentList(val items: List<PrintContent>?)
