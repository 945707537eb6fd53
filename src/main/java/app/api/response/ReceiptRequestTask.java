package app.api.response;

import android.content.Context;

import app.util.TextLabels;

/** Logs that a payment (receipt) request form went out for a carrier (tk_idx). */
public class ReceiptRequestTask extends FormNameLogTask {
    public ReceiptRequestTask(Context context) {
        super(context, TextLabels.getStatusLabel(context));
        addParam("log_type", "receipt_request");
    }
}
