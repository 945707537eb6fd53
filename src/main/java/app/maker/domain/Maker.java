package app.maker.domain;

/**
 * The maker setting as MakerStore hands it out.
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
