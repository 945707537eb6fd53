package resource;

/**
 * Resource item.
 */
public class ResourceItem {
    private String images;
    private String link;
    private String title;
    private String type;

    public ResourceItem() {
    }

    public ResourceItem(String images, String link, String title, String type) {
        this.images = images;
        this.link = link;
        this.title = title;
        this.type = type;
    }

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
