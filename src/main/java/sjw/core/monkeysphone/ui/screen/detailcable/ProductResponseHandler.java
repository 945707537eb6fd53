/*
 * Handles the price response for one product line of a ProductCallback. On a "Y" result the first
 * list entry replaces callback.filter; otherwise the previous filter stays. The filter is applied
 * to the device summary, then the slot at callback.index is marked completed in the item list that
 * matches the callback's type, and a type update is dispatched.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import android.content.Context;

import app.api.response.ApiResponse2;
import app.api.response.OptionAdapter;
import app.model.PriceItem;
import app.model.ProductType;

class ProductResponseHandler extends OptionAdapter {

    final ProductCallback callback;

    ProductResponseHandler(ProductCallback callback, Context context, OptionAdapter.ResponseCallback listener) {
        super(context, listener);
        this.callback = callback;
    }

    @Override
    public void onResponse(int position, ApiResponse2 response) {
        if (response.getResultCode().equals("Y")) {
            this.callback.filter = (PriceItem) response.getList().get(0);
        }
        // Runs on failure as well, re-applying whatever filter the callback already held.
        this.callback.device.applySummary(this.callback.filter, false);
        ProductType mType = this.callback.type;
        ProductSyncTask mTask = this.callback.syncTask;
        // The IoT package check comes before the IoT terminal check, so a type that passes both
        // counts as a package. TELL and NET_TELL share phoneItems, and CPG and TELL_WORKSTATION
        // share tellTerminalItems. A type that matches no branch marks nothing but is still
        // dispatched.
        if (mType == ProductType.NET) {
            mTask.internetItems.setCompletedAt(this.callback.index, true);
        } else if (mType == ProductType.WIFI) {
            mTask.wifiItems.setCompletedAt(this.callback.index, true);
        } else if (mType == ProductType.TV) {
            mTask.tvItems.setCompletedAt(this.callback.index, true);
        } else if (mType == ProductType.SETTOP) {
            mTask.setTopItems.setCompletedAt(this.callback.index, true);
        } else if (ProductType.isIotPackage(mType)) {
            mTask.iotFeeItems.setCompletedAt(this.callback.index, true);
        } else if (ProductType.isIotTerminal(this.callback.type)) {
            mTask.iotTerminalItems.setCompletedAt(this.callback.index, true);
        } else if (mType == ProductType.TELL
                || mType == ProductType.NET_TELL) {
            mTask.phoneItems.setCompletedAt(this.callback.index, true);
        } else if (mType == ProductType.CPG
                || mType == ProductType.TELL_WORKSTATION) {
            mTask.tellTerminalItems.setCompletedAt(this.callback.index, true);
        } else if (mType == ProductType.CCTV) {
            mTask.cctvItems.setCompletedAt(this.callback.index, true);
        } else if (mType == ProductType.CCTV_TER) {
            mTask.cctvTerminalItems.setCompletedAt(this.callback.index, true);
        } else if (mType == ProductType.CCTV_AFFILIATE) {
            mTask.cctvAffiliateItems.setCompletedAt(this.callback.index, true);
        }
        ProductCallback.dispatchTypeUpdate(this.callback, this.callback.type);
    }
}
