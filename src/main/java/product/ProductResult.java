package product;

import java.util.ArrayList;

/**
 * Product result.
 */
public class ProductResult {
    private ArrayList items;
    private String resultCode;

    public ArrayList getItems() {
        return items;
    }

    public String getResultCode() {
        return resultCode;
    }
}
