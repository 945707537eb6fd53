/*
 * Last step of the chain that openItem starts: it receives the plan list for the chosen model and
 * opens the mobile detail screen. onResponse copies the state it needs from the SpecFetchCallback
 * and posts openDetailScreen to the main thread, because that code starts activities and shows
 * dialogs and toasts. On a "Y" result it builds a PhonePlan from the model, the slot's spec and
 * the first returned plan, and starts the detail screen with the slot's image index. Otherwise it
 * shows a toast. The loading dialog is dismissed in both cases.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.api.response.ApiResponse2;
import app.api.response.ProductListParser;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import app.model.ItemDetail;
import app.model.PhonePlan;
import app.model.PlanDetail;
import app.model.ProductDetail;
import app.telecom.Carrier;
import app.util.LoadingDialog;
import app.util.ToastUtil;

class DalmelinDetailCallback extends ProductListParser {
    SpecFetchCallback fetch;
    ProductDetail product;

    DalmelinDetailCallback(SpecFetchCallback fetch, Context context
            , ListType listType, boolean popup, ProductDetail product) {
        super(context, listType, popup);
        this.fetch = fetch;
        this.product = product;
    }

    @Override
    public void onResponse(int serial, final ApiResponse2 body) {
        // The values are read into locals before posting, so the lambda carries them to the
        // main-thread call.
        Handler handler = new Handler(Looper.getMainLooper());
        ProductDetail product = this.product;
        ItemDetail item = fetch.item;
        Carrier carrier = fetch.carrier;
        Carrier altCarrier = fetch.altCarrier;
        int slot = fetch.slot;
        androidx.fragment.app.DialogFragment fm = fetch.fm;
        LoadingDialog dialog = fetch.dialog;

        handler.post(()->  openDetailScreen(body, product, item, carrier, altCarrier, slot, fm, dialog));
}
    private void openDetailScreen(ApiResponse2 body, ProductDetail model
            , ItemDetail targetSpec, Carrier carrier, Carrier altCarrier
            , int slot, androidx.fragment.app.DialogFragment fragmentManager, LoadingDialog dialog) {
        if(body.getResultCode().equals("Y")) {
            PhonePlan plan = new PhonePlan();
            plan.setContract(model);
            plan.setCampaign(targetSpec);
            plan.setPlan((PlanDetail) body.getItems().get(0));

            // Any detail screen already holding the dialog context is finished before the new one
            // starts.
            if(MobileDetailActivity.getDialogContext() != null) {
                MobileDetailActivity.getDialogContext().finish();
            }
            MobileDetailActivity.IntentBuilder builder = new MobileDetailActivity.IntentBuilder(carrier, altCarrier);
            builder.setPhoneModelIdx(plan.getContractLabel());
            builder.setDalmelinIdx(plan.getPlanId());
            builder.setCustomizeDalmelin(plan.hasPlanFlag());
            builder.setFreeSms(plan.getMessageText());
            // The colour index is read from the slot's imageIndexes when the response arrives, not
            // when the request was sent.
            builder.setPhoneColorIndex(fetch.spec.imageIndexes[slot]);
            builder.setActivity(ActCompareSpec.class.getSimpleName());
            fetch.spec.startActivity(builder.toIntent(ActCompareSpec.getCurrentActivity()));
            // Dismisses the carrier confirm dialog passed in from openItem, only on success.
            fragmentManager.dismiss();
        }
        else {
            ToastUtil.show(ActCompareSpec.getCurrentActivity(), "선택하신 통신사에는 해당 단말기가 없습니다.");
        }
        dialog.dismiss();
    }
}
