package service;

/**
 * The screens that have their own notices. The code is what the notice request sends.
 */
public enum ServiceType {
    COMPARE("COMPARE"),
    MOBILE("MOBILE");

    private final String code;

    ServiceType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
