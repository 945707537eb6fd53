package app.api.response;

/**
 * One result row of a legacy server reply.
 */
public class ApiResult {
}
