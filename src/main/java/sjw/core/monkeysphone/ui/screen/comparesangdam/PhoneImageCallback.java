/*
 * Middle step for 4G and 5G phones. It takes the phone code from the first returned plan item and
 * hands it to SpecFetchCallback.continueWithPhone, which then requests the plan view.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import android.content.Context;

import app.api.response.ApiResponse2;
import app.api.response.PlanListResponse;
import app.model.DeviceType;
import app.model.PlanItem;
import app.model.ProductDetail;

class PhoneImageCallback extends PlanListResponse {
    SpecFetchCallback fetch;
    ProductDetail product;

    PhoneImageCallback(SpecFetchCallback fetch, Context context
            , PlanOperation operation, ProductDetail product) {
        super(context, operation);
        this.fetch = fetch;
        this.product = product;
    }

    @Override
    public void onResponse(int serial, ApiResponse2 body) {
        String codePref = "";
        // A null or empty response still continues the chain, with an empty code.
        if (body != null && body.getItems() != null && !body.getItems().isEmpty()) {
            PlanItem phone = (PlanItem) body.getItems().get(0);
            // PHONE4G uses the 4G code; every other kind uses the 5G code.
            if (product.getKind() == DeviceType.PHONE4G) codePref = phone.getCode4G();
            else codePref = phone.getCode5G();
        }
        SpecFetchCallback.continueWithPhone(fetch, product, codePref);
    }
}
