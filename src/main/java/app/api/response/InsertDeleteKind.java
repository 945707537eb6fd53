package app.api.response;

/**
 * The saved-item request family: list, insert or delete one of the member's items.
 */
public abstract class InsertDeleteKind {

    public enum InsertDeleteType {
        LIST,
        INSERT,
        DELETE
    }
}
