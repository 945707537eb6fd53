/*
 * Runnable that run starts for a consultation item whose summary contains "TV". It sends one
 * image-URL request for each TV schedule the item needs, and each request is answered by a
 * TvPlanItemLoader that downloads the image or counts the item done. Requests carry the source
 * carrier's telecom index and the sub type.
 */
package app.contract.form;

import app.api.response.ApiRequest;
import app.api.response.ImageUrlResponseParser;

import app.model.ApplyInfo;
import app.model.Product;

import app.telecom.Carrier;

class TvPlanLoader implements Runnable {

    final ReceiptPdfGenerator owner;
    final Product product;
    final int index;

    TvPlanLoader(ReceiptPdfGenerator owner, Product product, int index) {
        this.owner = owner;
        this.product = product;
        this.index = index;
    }

    private void loadTvPlan(String subType, int subIdx) {
        ApiRequest req = new TvPlanItemLoader(this, owner.activity, ImageUrlResponseParser.ImageMode.CABLE_TV_PLAN, subType, subIdx);
        req.addParam("tk_idx", Carrier.getTelecomIdx(owner.formData.getFromCarrier(), null));
        req.addParam("VI_sub_type", subType);
        // The SOHO flag is sent only for one carrier, and only when the form data is ApplyInfo.
        if(owner.formData.getFromCarrier() == Carrier.LG && owner.formData instanceof ApplyInfo) {
            req.addParam("VI_isSOHO", ((ApplyInfo)owner.formData).isSoho() ? "Y" : "N");
        }
        req.send(false, false);
    }

    @Override
    public void run() {
        if(owner.formData.getFromCarrier() == Carrier.KT) {
            // For this carrier the two keyword tests exclude each other, so each option sends at
            // most one request. The option index becomes the sub index.
            for(int i = 0; i < product.getSource().getOptions().length; i++) {
                String desc = product.getSource().getOptions()[i];
                if(desc.contains("지니") && !desc.contains("스카이라이프")) {
                    loadTvPlan("GENIE", i);
                }

                if(desc.contains("스카이라이프")) {
                    loadTvPlan("GENIE_SKY_LIFE", i);
                }
            }
        } else {
            // Other carriers send one request with an empty sub type and sub index 0.
            loadTvPlan("", 0);
        }
    }
}
