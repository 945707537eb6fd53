package app.product;

/** The phone platform an insurance or add-on is sold for; the server sends the constant's name. */
public enum OsType {
    IOS,
    ANDROID
}
