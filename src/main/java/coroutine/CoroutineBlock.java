package coroutine;

/**
 * Handles one value of a stream.
 */
public interface CoroutineBlock {
}
