package app.api.response;

/**
 * The popular-ranking request family; its one action names the address that TextLabels gives.
 */
public abstract class PopularKind {

    public enum PopularAction {
        POPULAR
    }
}
