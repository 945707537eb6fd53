/*
 * Builds a form-list request for two carriers. The base class holds the main carrier and the
 * second is kept as the pending session. setPrintData decides the enabled flag, and createForm
 * adds the carrier index, the joined form codes and page images, then passes the response to the
 * listener.
 */
package app.util;

import android.content.Context;

import app.api.response.ApiResponse2;
import app.api.response.FormKind;
import app.api.response.ItemClickListener;
import app.model.PlanCondition;
import app.model.PortRequest;
import app.telecom.Carrier;

/**
 * Asks for the listed forms of the given form codes (FM_idx_arr) for a carrier pair, wireless or
 * wired after the print data it is set with.
 */
public class PrintCheckRequest extends BaseRequest {
    private final int[] codes;
    private PortRequest printData;

    public PrintCheckRequest(Context context, Carrier carrier, Carrier subTelecom, int[] codes) {
        super(context, carrier);
        setPendingSession(subTelecom);
        this.codes = codes;
    }

    public void setPrintData(PortRequest printData) {
        this.printData = printData;
    }

    @Override
    protected boolean isEnabled() {
        // With no print data the form is enabled; any print data other than a PlanCondition
        // disables it.
        return printData == null || printData instanceof PlanCondition;
    }

    @Override
    public FormKind createForm(Context context, ItemClickListener listener) {
        FormKind form = new FormKind(context, isEnabled(), FormKind.FormType.FORM_LIST) {
            @Override
            public void onResponse(int statusCode, ApiResponse2 response) {
                // Without a listener the response is dropped.
                if (listener != null) {
                    listener.onResult(statusCode, response);
                }
            }
        };
        // The index is worked out from both carriers, the main session and the pending one.
        form.addParam("tk_idx", Carrier.getTelecomIdx(session, pendingSession));
        StringBuilder idxes = new StringBuilder();
        // Joins the codes with commas, e.g. {3, 7, 12} gives "3,7,12". Null or empty codes send an
        // empty field.
        for (int i = 0; codes != null && i < codes.length; i++) {
            idxes.append(i > 0 ? "," : "").append(codes[i]);
        }
        form.addParam("FM_idx_arr", idxes.toString());
        form.setPageImages(true);
        return form;
    }
}
