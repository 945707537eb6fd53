package resource;

/**
 * Result item.
 */
public class ResultItem {
    private String imageUrl;
    private boolean image;

    public ResultItem() {
    }

    /** An item for the image at imageUrl; an empty address holds no image. */
    public ResultItem(String imageUrl) {
        this.imageUrl = imageUrl;
        this.image = imageUrl != null && !imageUrl.isEmpty();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean hasImage() {
        return image;
    }
}
