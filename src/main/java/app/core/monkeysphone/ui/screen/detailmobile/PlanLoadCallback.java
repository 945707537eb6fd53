/*
 * Maps the insurance response into an InsuranceParcelable and stores it as the model's device. It
 * then requests the kp detail using the request's model, plan idx and plan code, with
 * PlanInfoCallback taking the result. A null body returns before that chain, and a failure only
 * prints the stack trace, so in both cases this path never sets extraDone.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ToastUtil;

import app.garnevan.InsuranceParcelable;

import insurance.response.InsuranceResponse;

class PlanLoadCallback implements Callback {
    final DetailDataLoader loader;

    PlanLoadCallback(DetailDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Call context, Response response) {
        InsuranceResponse body = (InsuranceResponse) response.body();
        if (body == null) {
            return;
        }
        InsuranceParcelable insurance = new InsuranceParcelable();
        insurance.setIdx(body.getIdx() + "");
        // An idx of 0 only adds a toast. The parcel is still built and stored.
        if (body.getIdx() == 0) {
            ToastUtil.show(MobileDetailActivity.getDialogActivity().getApplicationContext(), "\ud604\uc7ac \uac00\uc785 \uac00\ub2a5\ud55c \uc0bc\uc131\ucf00\uc5b4\ud50c\ub7ec\uc2a4 \ubcf4\ud5d8\uc774 \uc5c6\uc5b4 \ubcf4\ud5d8 \uc0c1\ud488\uc774 \ucd08\uae30\ud654\ub429\ub2c8\ub2e4.");
        }
        insurance.setReleasePriceLess(body.getReleasePriceLess());
        insurance.setCategory(body.getCategory());
        insurance.setPrice(body.getPrice());
        insurance.setContent(body.getContent());
        insurance.setStandard(body.getStandard());
        insurance.setSimpleContent(insurance.parseSimpleContent(body.getSimpleContent()));
        insurance.setPhoneIdxes(body.getPhoneIdxes());
        insurance.setMoreState(insurance.parseState(body.getMoreState()));
        insurance.setReleasePriceMore(body.getReleasePriceMore());
        insurance.setLessState(insurance.parseState(body.getLessState()));
        // Titles arrive as one comma-separated string, so "A,B" becomes two entries.
        insurance.setTitles(body.getTitle().split(","));
        MobileDetailActivity.getDetailModel(this.loader.activity).setDevice(insurance);
        // This is chained after setDevice, so the plan summary load starts only once the insurance
        // data is on the model.
        DetailDataLoader.loadKpDetail(this.loader, this.loader.request.getKpModelIdx(), this.loader.request.getKpPlanIdx(), this.loader.request.getKpPlanCode(), new PlanInfoCallback(this));
    }

    @Override
    public void onFailure(Call context, Throwable t) {
        t.printStackTrace();
    }
}
