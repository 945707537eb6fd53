package result

/** Outcome of a list request: success with its data, or failure with a message. */
class ApiResult(val isSuccess: Boolean, val data: List<Any?>?, val message: String)
