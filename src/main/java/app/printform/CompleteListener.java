/*
 * Callback that receives the collected list of forms when data is emitted.
 */
package app.printform;

import app.model.ImageItem;

import java.util.ArrayList;

public interface CompleteListener {
    void onComplete(ArrayList<ImageItem> items);
}
