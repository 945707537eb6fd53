/*
 * Lists the connection kinds and parses a name into one, returning NONE when the name is null or
 * matches no constant.
 */
package app.coupon;

public enum ConnectionType {

    NONE, INTERNET, PHONE;

    public static ConnectionType parse(String name) {
        try {
            return ConnectionType.valueOf(name);
        }
        catch (Exception e) {
            return ConnectionType.NONE;
        }
    }
}
