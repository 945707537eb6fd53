package result;

/**
 * Result wrapper.
 */
public class ResultWrapper {
}
