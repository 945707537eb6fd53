package textbau

import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java. No caller reads their fields yet, so they declare
// none; the JSON converter, which ignores unknown keys, reads any reply into them.

/** Reply of _app/textBaustein/modeTextBau. */
@Serializable
class TextBauListResponse

/** Reply of _app/textBaustein/modeAddTextBau, _app/textBaustein/modeDelTextBau, _app/textBaustein/modeEditSort, _app/textBaustein/modeEditTextBau. */
@Serializable
class TextBauResponse
