package app.pelvevio;

/** A side effect that carries a message for the user: a popup or a toast. */
public interface Notice extends CaldeLixPlusDetailSideEffect {
}
