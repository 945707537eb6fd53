package api;

import java.util.ArrayList;
import java.util.List;

/**
 * The card categories the server lists.
 */
public final class ApiCategoryList {
    private List<ApiCategory> categories = new ArrayList<>();

    public List<ApiCategory> getCategories() {
        return categories;
    }
}
