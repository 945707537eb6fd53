package app.dialog;

/**
 * Shows a titled image: the image popup, CouponListDialog, under the name some callers use.
 */
public class ImagePopupFragment extends CouponListDialog {

    /** The popup's builder under this name, for Kotlin callers, which reach no inherited nested class. */
    public static class ImagePopupBuilder extends CouponListDialog.ImagePopupBuilder {
        public ImagePopupBuilder(String title, String imageUrl) {
            super(title, imageUrl);
        }

        public ImagePopupBuilder(String title, java.util.List<String> imageUrls) {
            super(title, imageUrls);
        }
    }
}
