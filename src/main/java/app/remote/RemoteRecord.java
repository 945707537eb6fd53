package app.remote;

/**
 * One record as the server sends it; the value comes as text.
 */
public final class RemoteRecord {
    private String rawValue;
    private String id;
    private String name;
    private String description;

    public String getRawValue() {
        return rawValue;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
