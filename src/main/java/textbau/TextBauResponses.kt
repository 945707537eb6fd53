package textbau

import app.model.FrequentWordItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java. Each declares the fields that a caller reads;
// the JSON converter, which ignores unknown keys, reads any reply into them.

/** Reply of _app/textBaustein/modeTextBau: the member's phrases. */
@Serializable
class TextBauListResponse(
    val result: String = "",
    val message: String = "",
    @SerialName("LIST") val words: List<FrequentWordItem> = emptyList(),
)

/** Reply of _app/textBaustein/modeAddTextBau, _app/textBaustein/modeDelTextBau, _app/textBaustein/modeEditSort, _app/textBaustein/modeEditTextBau. */
@Serializable
class TextBauResponse(
    val result: String = "",
    val message: String = "",
    @SerialName("t_idx") val idx: String = "",
)
