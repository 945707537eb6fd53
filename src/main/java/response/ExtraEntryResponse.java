package response;

/**
 * Extra entry reply.
 */
public class ExtraEntryResponse {
}
