package app.api

// A generic reply of key/value rows (mapped to app.summary.ResultSummary by app.mapper.ApiResponseMapperKt).

class ApiResponse(val items: List<Any?> = emptyList())

class ApiResult(val key: String? = null, val value: String? = null)
