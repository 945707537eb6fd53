package formstate;

/**
 * State of the consultation form.
 */
public class MobileDetailState {
}
