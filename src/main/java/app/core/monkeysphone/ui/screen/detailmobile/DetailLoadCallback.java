/*
 * Handles the device-detail response. It builds a ProductDetail from the first data entry and
 * stores it as the model's contract. It then resets a 48-month period when needed, pushes the
 * update to the screen, loads the main cards, applies the matching events and sets the read-only
 * flag. An empty body and a transport failure both end in showLoadError.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ToastUtil;

import app.model.DeviceType;
import app.model.ProductDetail;

import valvoria.response.ValvoriaDetailDataResponse;
import valvoria.response.ValvoriaDetailDatasResponse;

class DetailLoadCallback implements Callback {
    final DetailDataLoader loader;

    DetailLoadCallback(DetailDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Call context, Response response) {
        // This is set before the body is checked, so the flag is true even when the error view
        // follows.
        this.loader.started = true;
        // Only the first entry of a non-empty list is used. An empty or missing body shows
        // the no-data view.
        if (response.body() != null && ((ValvoriaDetailDatasResponse) response.body()).getDatas() != null && ((ValvoriaDetailDatasResponse) response.body()).getDatas().size() > 0) {
            ValvoriaDetailDataResponse valvoriaDetailDataResponse = ((ValvoriaDetailDatasResponse) response.body()).getDatas().get(0);
            // Integer.parseInt throws NumberFormatException on a non-numeric release price, and
            // the equals calls throw NullPointerException on a null dual-number or 48-month field.
            // Neither is caught here.
            ProductDetail productDetail = new ProductDetail(valvoriaDetailDataResponse.getMkIdx(), valvoriaDetailDataResponse.getMkName(), valvoriaDetailDataResponse.getPsIdx(), valvoriaDetailDataResponse.getPsName(), valvoriaDetailDataResponse.getMdModel(), DeviceType.fromCode(valvoriaDetailDataResponse.getMdType()), valvoriaDetailDataResponse.getMdIdx(), DeviceType.fromCode(valvoriaDetailDataResponse.getMdPriceType()), Integer.parseInt(valvoriaDetailDataResponse.getMdReleasePrice()), Boolean.valueOf(valvoriaDetailDataResponse.getPsDualNumber().equals("Y")), valvoriaDetailDataResponse.getChChulgoData(), valvoriaDetailDataResponse.getDefaultPlanIdx(), valvoriaDetailDataResponse.getMdReservat(), valvoriaDetailDataResponse.getIcName(), valvoriaDetailDataResponse.getMdIsHalbuMonth48().equals("Y"), valvoriaDetailDataResponse.getDiscountMaxLimit());
            MobileDetailActivity.getDetailModel(this.loader.activity).setContract(productDetail);
            // This is true when the loaded count differs from the count the request carried. For
            // example, 2 against 1 gives true and 1 against 1 gives false.
            this.loader.subLoaded = productDetail.getCount() != this.loader.request.getCount();
            // A 48-month period is kept only when the new product reports isSelected(). Otherwise
            // it drops to 24 and a toast tells the user.
            if (MobileDetailActivity.getDetailModel(this.loader.activity).getPeriodValue() == 48 && !productDetail.isSelected()) {
                MobileDetailActivity.getDetailModel(this.loader.activity).setContractPeriod(24);
                ToastUtil.show(MobileDetailActivity.getDialogActivity(), "\ud560\ubd80\uac1c\uc6d4\uc774 \ucd08\uae30\ud654\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
            }
            MobileDetailActivity mobileDetailActivity = this.loader.activity;
            // The plan id and flag are read after setContract and the period reset above, so
            // forwardUpdate sees the model in its updated state.
            MobileDetailActivity.forwardUpdate(mobileDetailActivity, MobileDetailActivity.getDetailModel(this.loader.activity).getPlanId(), MobileDetailActivity.getDetailModel(this.loader.activity).isFlagOn(), this.loader.request.getDisplayOption(), true);
            DetailDataLoader.loadMainCards(this.loader);
            MobileDetailActivity.applyItems(this.loader.activity, valvoriaDetailDataResponse.getMatchingEvents());
            mobileDetailActivity = this.loader.activity;
            // Read-only is switched on when the contract series or model contains either of two
            // fixed markers. Both getters must return non-null strings or contains throws.
            MobileDetailActivity.applyReadOnlyFlag(mobileDetailActivity, MobileDetailActivity.getDetailModel(this.loader.activity).getContractSeries().contains("\uc0bc\uc131") || MobileDetailActivity.getDetailModel(this.loader.activity).getContractModel().contains("\uc790\uae09\uc81c"));
        } else {
            DetailDataLoader.showLoadError(this.loader);
        }
    }

    @Override
    public void onFailure(Call context, Throwable t) {
        // A transport failure leads to the same error view as a missing or empty body.
        DetailDataLoader.showLoadError(this.loader);
    }
}
