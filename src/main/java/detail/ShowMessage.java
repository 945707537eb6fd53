package detail;

/**
 * Message effect.
 */
public class ShowMessage {
}
