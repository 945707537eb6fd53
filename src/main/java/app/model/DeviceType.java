/*
 * Maps device kinds to string codes, looks them up by code, and groups them as phone or tablet.
 */
package app.model;

public enum DeviceType {
    PHONE5G("5G"),
    PHONE4G("4G"),
    PHONE3G("3G"),
    GEAR("GEAR"),
    TABLET("TABLET"),
    TABLET_5G("TABLET_5G"),
    KIDSJOON("KIDS-JOON"),
    TPOCKETPIE("T-POCKET-PIE"),
    OLLEHDDOKDDOK("OLLEH-DDOKDDOK"),
    KIDSPHONE("KIDS-PHONE"),
    EGG("EGG"),
    ROUTER("ROUTER"),
    PREPAYMENT("PREPAYMENT"),
    USIM("USIM"),
    MINI("MINI"),
    UNKNOWN_4G("UNKNOWN_4G"),
    UNKNOWN_5G("UNKNOWN_5G"),
    NULL("");

    String code;

    DeviceType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Scans every constant and keeps the last one whose code equals the argument. An unknown code
     * or null gives NULL, and "" also gives NULL because that is NULL's own code.
     */
    public static DeviceType fromCode(String code) {
        DeviceType ret = DeviceType.NULL;
        for (DeviceType value : values()) {
            if (value.getCode().equals(code)) {
                ret = value;
            }
        }
        return ret;
    }

    /**
     * MINI and both UNKNOWN kinds count as phones, while GEAR, ROUTER and the like count as
     * neither phone nor tablet.
     */
    public static boolean isPhone(DeviceType type) {
        return (type == PHONE3G || type == PHONE4G || type == PHONE5G || type == MINI || type == UNKNOWN_4G || type == UNKNOWN_5G);
    }

    public static boolean isTablet(DeviceType type) {
        return (type == TABLET || type == TABLET_5G);
    }
}
