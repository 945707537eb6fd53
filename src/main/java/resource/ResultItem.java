package resource;

/**
 * Result item.
 */
public class ResultItem {
    private String imageUrl;
    private boolean image;

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean hasImage() {
        return image;
    }
}
