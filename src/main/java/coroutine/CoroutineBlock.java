package coroutine;

/**
 * Handles one value of a stream.
 */
public interface CoroutineBlock {
    /** value is the stream's value; callback is the caller's continuation, null when there is none. */
    Object invoke(Object value, Object callback);
}
