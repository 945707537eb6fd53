/*
 * Pairs a result code with a raw ArrayList of items; both stay null after the no-argument
 * constructor, and copy gives the copy a list of its own.
 */
package product;

import java.util.ArrayList;

/**
 * Product result.
 */
public class ProductResult {
    private ArrayList items;
    private String resultCode;

    public ProductResult() {
    }

    public ProductResult(String resultCode, ArrayList items) {
        this.resultCode = resultCode;
        this.items = items;
    }

    public ArrayList getItems() {
        return items;
    }

    public String getResultCode() {
        return resultCode;
    }

    /** A copy with its own list of the same items. */
    public ProductResult copy() {
        ProductResult copy = new ProductResult();
        // A null list stays null; otherwise the new list holds the same element references, so the
        // items themselves are shared.
        copy.items = items == null ? null : new ArrayList(items);
        copy.resultCode = resultCode;
        return copy;
    }
}
