package result;

/**
 * Done.
 */
public final class Done {
}
