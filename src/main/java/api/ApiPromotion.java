package api;

/**
 * A promotion's title from the server.
 */
public final class ApiPromotion {
    private String title;

    public String getTitle() {
        return title;
    }
}
