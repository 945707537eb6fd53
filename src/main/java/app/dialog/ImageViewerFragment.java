package app.dialog;

import android.os.Bundle;

import app.model.ImageItem;

/** One image, given by its address, in the image detail dialog (no title or guide texts). */
public class ImageViewerFragment extends ImageDetailFragment {

    public static class Builder {
        private final String imageUrl;

        public Builder(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public ImageViewerFragment build() {
            ImageItem item = new ImageItem();
            item.setImageUrl(imageUrl);
            Bundle b = new Bundle();
            b.putParcelable("data", item);
            ImageViewerFragment f = new ImageViewerFragment();
            f.setArguments(b);
            return f;
        }
    }
}
