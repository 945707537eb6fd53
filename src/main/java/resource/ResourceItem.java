package resource;

/**
 * Resource item.
 */
public class ResourceItem {
    private String images;
    private String link;
    private String title;
    private String type;

    public String getImages() {
        return images;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
