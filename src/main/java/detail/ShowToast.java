package detail;

/**
 * Toast effect.
 */
public class ShowToast {
}
