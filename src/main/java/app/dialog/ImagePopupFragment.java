package app.dialog;

/**
 * Shows a titled image: the image popup, CouponListDialog, under the name some callers use.
 */
public class ImagePopupFragment extends CouponListDialog {
}
