package app.api.response;

/**
 * The reply of a consultation or preset request (MenuSettings): result code, message, the parsed
 * records and, for paged lists, their count.
 */
public class ApiResult extends ApiResponse2 {
}
