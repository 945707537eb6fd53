package resource;

/**
 * A resource the consultation screen opens: images (shown in a popup) or a link, by its type.
 */
public class ResourceItem {
    private String images;
    private String link;
    private String title;
    private app.model.DetailType type;

    public ResourceItem() {
    }

    public ResourceItem(String images, String link, String title, String type) {
        this.images = images;
        this.link = link;
        this.title = title;
        this.type = type == null ? null : app.model.DetailType.valueOf(type);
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

    public app.model.DetailType getType() {
        return type;
    }
}
