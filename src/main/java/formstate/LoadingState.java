package formstate;

/**
 * Loading state of the consultation form.
 */
public class LoadingState {
}
