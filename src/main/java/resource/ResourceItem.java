package resource;

/**
 * A resource the consultation screen opens: images (shown in a popup) or a link, by its type.
 */
public class ResourceItem {
    private String images;
    private String link;
    private String title;
    private app.model.DetailType type;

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
