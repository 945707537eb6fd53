package codec

import android.util.Base64

object Base64Util {
    /** text's UTF-8 bytes as one line of Base64. */
    @JvmStatic
    fun encode(text: String): String = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)
}
