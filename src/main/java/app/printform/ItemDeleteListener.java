/*
 * Callback for a form unticked in the form list, with its count reset to 0.
 */
package app.printform;

import app.model.ImageItem;

public interface ItemDeleteListener {
    void onItemDeleted(ImageItem item);
}
