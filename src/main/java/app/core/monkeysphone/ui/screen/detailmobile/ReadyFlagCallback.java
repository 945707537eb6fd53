/*
 * Records whether the product-list response came back with flag Y as loader.gpEmpty, marks that
 * step done and calls checkAllDone.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.api.response.ApiResponse2;
import app.api.response.ProductListResponseParser;
import app.model.PriceType;
import app.telecom.Carrier;

import android.content.Context;

class ReadyFlagCallback extends ProductListResponseParser {

    final DetailDataLoader loader;

    ReadyFlagCallback(DetailDataLoader _loader, Context _ctx, Carrier _carrier, boolean _messageOnBack, ResponseMode _mode) {
        super(_ctx, _carrier, _messageOnBack, _mode);
        loader = _loader;
    }

    @Override
    public void onResponse(int _state, ApiResponse2 _response) {
        loader.gpEmpty = _response.getFlag().equals("Y");
        loader.gpDone = true;
        // A non-Y response is still treated as Y when the current carrier passes Carrier.isMovedGp
        // and the detail count is positive; the main plan then takes plan code "26", the detail's
        // plan name and a PRICE discount unit.
        if (loader.gpEmpty == false && Carrier.isMovedGp(MobileDetailActivity.getCarrier(loader.activity)) && loader.detail.getCount() > 0) {
            loader.gpEmpty = true;
            MobileDetailActivity.getMainPlan(loader.activity).setPlanCode("26");
            MobileDetailActivity.getMainPlan(loader.activity).setPlanName(loader.detail.getPlanName());
            MobileDetailActivity.getMainPlan(loader.activity).setDiscountUnit(PriceType.PRICE);
        }
        DetailDataLoader.checkAllDone(loader);
    }

}
