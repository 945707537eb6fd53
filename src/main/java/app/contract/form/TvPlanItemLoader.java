/*
 * Handles the reply to one TV schedule request from TvPlanLoader. A "Y" result becomes a one-page
 * product titled with the consultation item's summary, plus "_" and the sub type when there is
 * one, and is downloaded as a CONSULTING image. Any other result posts a toast on the main thread
 * and counts one consultation unit, so completion can still be reached.
 */
package app.contract.form;

import app.api.response.ApiResponse2;
import app.api.response.ImageUrlResponseParser;

import app.model.Product;

import app.util.ToastUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

class TvPlanItemLoader extends ImageUrlResponseParser {

    final TvPlanLoader loader;
    final String subType;
    final int subIndex;

    TvPlanItemLoader(TvPlanLoader loader, Context context, ImageUrlResponseParser.ImageMode mode, String type, int idx) {
        super(context, mode);
        this.loader = loader;
        this.subType = type;
        this.subIndex = idx;
    }

    private void warnNoTvImage() {
        ToastUtil.show(getContext(), "등록된 TV 편성표 이미지가 없습니다.");
    }

    @Override
    public void onResponse(int status, ApiResponse2 r) {
        if(r.getResult().equals("Y")) {
            Product product = new Product("", ((Product) loader.owner.consultItems.get(loader.index)).getSummary() + (subType.isEmpty() ? "" : "_" + subType), r.getUrl(), true);
            product.setStatus(1);
            // The image key joins the item index and the sub index, e.g. 3 and 1 give 3.1.
            loader.owner.downloadImage(Float.parseFloat("" + loader.index + "." + subIndex), ReceiptPdfGenerator.DocKind.CONSULTING, product);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> warnNoTvImage());
            loader.owner.consultDone++;
            loader.owner.collectAndFinish();
        }
    }
}
