package uimodel

// Rows of the ranking list and of a spec section as the screens bind them (mapped by app.mapper3).

/** A ranked model: its name and sales count; selected marks the row the user picked. */
class PlanItem(val name: String, val value: String, val selected: Boolean)

class PlanList(val items: List<PlanItem>)

/** A spec row: label, value, icon, hint and detail text; expanded shows the detail. */
class DetailRow(val label: String, val value: String, val icon: String, val hint: String, val detail: String, val expanded: Boolean)

class SectionDetail(val rows: List<DetailRow>)
