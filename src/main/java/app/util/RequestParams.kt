package app.util

/** Builds a request's form fields; a null value is sent as an empty field. */
object RequestParams {
    @JvmStatic
    fun of(vararg fields: Pair<String, String?>): Map<String, String> =
        fields.associate { (key, value) -> key to (value ?: "") }
}
