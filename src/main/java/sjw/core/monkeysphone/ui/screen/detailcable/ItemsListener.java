/*
 * Callback that receives a raw list of sub-items once they arrive.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import java.util.ArrayList;

interface ItemsListener {
    void onItemsReceived(ArrayList sub_items);
}
