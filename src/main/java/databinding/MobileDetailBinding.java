package databinding;

/**
 * Binding of the phone consultation screen.
 */
public final class MobileDetailBinding {
}
