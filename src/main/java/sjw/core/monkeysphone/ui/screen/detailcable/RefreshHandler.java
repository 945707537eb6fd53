/*
 * Handles the response to a category lookup made from the cable detail screen. It clears the
 * activity's secondary items. When the result flag is "Y" and the list is non-empty, it stores the
 * first returned product. It then recomputes the net amounts for the saved index and product pair
 * and dismisses the dialog.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.api.response.ApiResponse2;
import app.api.response.CategoryKind;
import app.model.Product2;
import app.model.ProductType;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

class RefreshHandler extends CategoryKind {
    final CableDetailActivity outer;
    final int index;
    final Product2 product1;
    final Product2 product2;
    final DialogFragment dialog;

    RefreshHandler(CableDetailActivity activity, Context context, CategoryKind.CategoryAction categoryType, ProductType productType, int index, Product2 product1, Product2 product2, DialogFragment dialog) {
        super(context, categoryType, productType);
        this.outer = activity;
        this.index = index;
        this.product1 = product1;
        this.product2 = product2;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(int pageCount, ApiResponse2 response) {
        // Clearing happens before the result check, so a failed or empty response leaves no
        // secondary item behind.
        outer.cableData.clearArray(outer.cableData.getSecondaryItems());

        if (response.getResult().equals("Y")) {
            if (response.getList() != null && response.getList().size() > 0) {
                // Only the first product in the list is kept.
                outer.cableData.setSecondaryItem(0, (Product2) response.getList().get(0), false);
            }
        }

        // Runs on every response, successful or not, so the amounts always match the items that
        // are now stored.
        CableDetailActivity.updateNetAmounts(outer, index, product1, product2);
        dialog.dismiss();
    }
}
