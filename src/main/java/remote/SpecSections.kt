package remote

// A spec section as the server sends it: its rows of label, value, icon, hint and detail text
// (mapped to uimodel.SectionDetail by app.mapper3.DetailMapper).

class SectionResponse(val rows: List<SectionRowResponse> = emptyList())

class SectionRowResponse(
    val label: String = "",
    val value: String = "",
    val icon: String = "",
    val hint: String = "",
    val detail: String = "",
)
