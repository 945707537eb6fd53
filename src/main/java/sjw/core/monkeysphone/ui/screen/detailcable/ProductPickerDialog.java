/*
 * Requests the product list for the screen's carrier and sub-carrier, then acts on the answer. If
 * the code is "Y", it clicks dividerViewC. If the carrier has sub-carriers but none is chosen, it
 * shows a toast. Otherwise it refreshes the section at the listener's position, using adjustValue.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.api.response.ApiResponse2;
import app.api.response.ProductListResponseParser;
import app.api.response.ProductListResponseParser.ResponseMode;
import app.telecom.Carrier;
import app.util.ToastUtil;

import android.content.Context;

class ProductPickerDialog extends ProductListResponseParser {
    final PurchaseClickListener purchaseClick;

    ProductPickerDialog(PurchaseClickListener purchaseClick, Context context, Carrier carrier, Carrier subTelecom, boolean singleSelect, ResponseMode mode) {
        super(context, carrier, subTelecom, singleSelect, mode);
        this.purchaseClick = purchaseClick;
    }

    /** Sends the request; its answer comes back to onResponse. */
    void show(boolean async, boolean showProgress) {
        execute(async, showProgress);
    }

    @Override
    public void onResponse(int dataEach, ApiResponse2 result) {
        result.getName();
        if (result.getCode().equals("Y")) {
            purchaseClick.activity.dividerViewC.performClick();
        } else if ((Carrier.hasSubCarriers(purchaseClick.activity.carrier)) && purchaseClick.activity.subTelecom == null) {
            ToastUtil.show(CableDetailActivity.getCompatActivity(), "결합 상품을 선택해주세요!");
        } else {
            CableDetailActivity.refreshSection(purchaseClick.activity, CableDetailActivity.adjustValue(purchaseClick.activity, purchaseClick.position));
        }
    }
}
