/*
 * Callback for a tap that selects a different category row.
 */
package app.printform;

import app.model.AddressInfo;

public interface CategoryClickListener {
    void onCategoryClicked(AddressInfo category, int selectedPosition);
}
