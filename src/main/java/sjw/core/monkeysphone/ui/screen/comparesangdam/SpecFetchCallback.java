/*
 * Starts with the model lookup sent by requestSpecDetail. For a 4G or 5G phone the next request
 * goes through PhoneImageCallback, which returns a phone code through continueWithPhone. Any other
 * kind goes straight to openDalmelinView with an empty code. openDalmelinView sends the plan-view
 * request with the carrier key, model name and phone code, and DalmelinDetailCallback handles the
 * reply. A failed lookup shows a toast and dismisses the loading dialog here.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import android.content.Context;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.PhoneListParser;
import app.api.response.PlanListResponse;
import app.api.response.ProductListParser;
import app.model.DeviceType;
import app.model.ItemDetail;
import app.model.ProductDetail;
import app.telecom.Carrier;
import app.util.LoadingDialog;
import app.util.PrefUtil;
import app.util.ToastUtil;

/**
 * First step of the chain: looks up the model for the spec and the chosen carriers. It holds the
 * state that DalmelinDetailCallback reads at the end.
 */
class SpecFetchCallback extends PhoneListParser {
    ActCompareSpec spec;
    ItemDetail item;
    int slot;
    androidx.fragment.app.DialogFragment fm;
    /**
     * Carrier index built by Carrier.getTelecomIdx; it is sent as MCDP_tk_idx to
     * PhoneImageCallback's request and as tk_idx to the plan view.
     */
    String key;
    LoadingDialog dialog;
    Carrier carrier;
    Carrier altCarrier;

    SpecFetchCallback(ActCompareSpec spec, Context ctx, PhoneListParser.ResponseMode modelNameByModelIdx, boolean b
            , String key, LoadingDialog dialog, ItemDetail item, Carrier carrier, Carrier altCarrier
            , int slot, androidx.fragment.app.DialogFragment fm) {
        // The response mode and flag go straight to the parser base class.
        super(ctx, modelNameByModelIdx, b);
        this.spec = spec;
        this.key = key;
        this.dialog = dialog;
        this.item = item;
        this.carrier = carrier;
        this.altCarrier = altCarrier;
        this.slot = slot;
        this.fm = fm;
    }

    /**
     * Entry point for PhoneImageCallback, which cannot call the private openDalmelinView.
     */
    static void continueWithPhone(SpecFetchCallback fetch, ProductDetail selectedModel, String phoneIdx) {
        fetch.openDalmelinView(selectedModel, phoneIdx);
    }

    @Override public void onResponse(int serial_, ApiResponse2 body) {
        if(body.getResultCode().equals("Y")) {
            // Only the first returned model is used.
            ProductDetail selectedModel = (ProductDetail) body.getItems().get(0);
            if(selectedModel.getKind() == DeviceType.PHONE4G || selectedModel.getKind() == DeviceType.PHONE5G) {

                ApiRequest api = new PhoneImageCallback(this, ActCompareSpec.getActivityInstance()
                        , PlanListResponse.PlanOperation.LOAD, selectedModel);
                api.addParam("MCDP_tk_idx", key);
                // The member index is read from preferences through the activity instance.
                api.addParam("MCDP_m_idx", PrefUtil.getMemberIndex(ActCompareSpec.getActivityInstance()));
                api.execute(true, true);
            }
            else {
                // Non-phone kinds skip the phone-code request and send an empty p_idx.
                openDalmelinView(selectedModel, "");
            }

        }
        else {
            ToastUtil.show(ActCompareSpec.getCurrentActivity(), "선택하신 통신사에는 해당 단말기가 없습니다.");
            dialog.dismiss();
        }
    }
    private void openDalmelinView(ProductDetail selectedModel, String phoneIdx) {
        ApiRequest api = new DalmelinDetailCallback(this, ActCompareSpec.getCurrentActivity()
                , ProductListParser.ListType.DALMELIN_VIEW, false, selectedModel);
        api.addParam("tk_idx", key);
        api.addParam("md_model", selectedModel.getModel());
        api.addParam("p_idx", phoneIdx);
        api.execute(true, true);
    }
}
