package app.maker;

/**
 * The maker setting as PrefUtil stores it: the chosen maker's name and whether it was chosen in
 * test mode.
 */
public final class Maker {
    private final String name;
    private final boolean isTest;

    public Maker(String name, boolean isTest) {
        this.name = name;
        this.isTest = isTest;
    }

    public String getName() {
        return name;
    }

    public boolean isTest() {
        return isTest;
    }
}
