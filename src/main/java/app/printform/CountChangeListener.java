/*
 * Callback for a form whose typed or stepped count changed.
 */
package app.printform;

import app.model.ImageItem;

public interface CountChangeListener {
    void onCountChanged(ImageItem item);
}
