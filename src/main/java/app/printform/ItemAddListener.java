/*
 * Callback for a form ticked in the form list, with its count set to 1.
 */
package app.printform;

import app.model.ImageItem;

public interface ItemAddListener {
    void onItemAdded(ImageItem item);
}
