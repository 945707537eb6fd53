package dialog;

/**
 * Dialog type of MobileDetailActivity's detailDialog field, which nothing in the program reads.
 */
public class DetailDialog {
}
