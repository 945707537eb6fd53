/*
 * Turns a contract-plan response into discount info on the detail model. When the result flag is
 * "Y", the first list entry becomes a Product that carries the request's contract index. The step
 * passed in as nextStep then runs either way.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.api.response.ApiResponse2;
import app.api.response.BohumKind;

import android.content.Context;

import model.ContractPlan;

import app.product.Product;

class ContractCallback extends BohumKind {
    final DetailDataLoader loader;
    final Runnable nextStep;

    ContractCallback(DetailDataLoader loader, Context context, BohumKind.BohumAction action, Runnable nextStep) {
        super(context, action);
        this.loader = loader;
        this.nextStep = nextStep;
    }

    @Override
    public void onResponse(int statusCode, ApiResponse2 result) {
        ContractPlan contractPlan = null;
        if (result.getResult().equals("Y")) {
            contractPlan = (ContractPlan) result.getList().get(0);
        }
        if (contractPlan != null) {
            Product product = new Product();
            product.setIdx(this.loader.request.getContractIdx());
            product.setContractPlan(contractPlan);
            MobileDetailActivity.getDetailModel(this.loader.activity).setDiscountInfo(product);
        }
        // The next step always starts on a new thread, even when no plan arrived, so the loading
        // sequence continues after an empty or failed result.
        new Thread(this.nextStep).start();
    }
}
