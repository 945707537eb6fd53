package app.api.response;

/**
 * Legacy list or view request.
 */
public abstract class ListKind {

    public enum ListViewAction {
        LIST,
        VIEW
    }
}
