package databinding;

/**
 * Binding of the rental plan detail dialog.
 */
public final class DialogRentalYogumDetailBinding {
}
