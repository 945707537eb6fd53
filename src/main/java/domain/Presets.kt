package domain

// The "more" popup's presets as the screens hold them, mapped from the server's rows (remote.RawPresets).

/** The preset summaries of the popup's category list. */
class PresetGroup(val summaries: List<PresetSummary>)

/** One preset of the category list; selected marks the one the user picked. */
class PresetSummary(val id: String, val name: String, val selected: Boolean)

/** The details of the popup's detail page. */
class PresetList(val details: List<PresetDetail>)

class PresetDetail(
    val code: String,
    val title: String,
    val name: String,
    val category: String,
    val id: String,
    val price: String,
    val description: String,
    val selected: Boolean = false,
)
