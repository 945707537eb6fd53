package app.product;

/**
 * The phone OS an insurance or care add-on is for.
 */
public enum AddonInfo {
    IOS, ANDROID
}
