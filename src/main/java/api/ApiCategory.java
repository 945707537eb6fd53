package api;

/**
 * A card category with up to five names.
 */
public final class ApiCategory {
    private String categoryName;
    private String name1 = "";
    private String name2 = "";
    private String name3 = "";
    private String name4 = "";
    private String name5 = "";

    public String getCategoryName() {
        return categoryName;
    }

    public String getName1() {
        return name1;
    }

    public String getName2() {
        return name2;
    }

    public String getName3() {
        return name3;
    }

    public String getName4() {
        return name4;
    }

    public String getName5() {
        return name5;
    }
}
