package app.api.response;

/**
 * Reply of a legacy server request.
 */
public class ApiResponse {
}
