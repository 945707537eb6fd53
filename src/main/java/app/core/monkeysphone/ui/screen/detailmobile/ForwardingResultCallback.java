/*
 * Passes each response of a BohumKind request unchanged to the ItemClickListener given at
 * construction, and lets the caller set the tk_idx parameter from a main and sub carrier pair.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.api.response.ApiResponse2;
import app.api.response.BohumKind;
import app.api.response.ItemClickListener;

import android.content.Context;

import app.telecom.Carrier;

class ForwardingResultCallback extends BohumKind {

    final DetailDataLoader loader;
    final ItemClickListener listener;

    ForwardingResultCallback(DetailDataLoader _loader, Context _ctx, BohumKind.BohumAction _action, ItemClickListener _listener) {
        super(_ctx, _action);
        loader = _loader;
        listener = _listener;
    }

    @Override
    public void onResponse(int _state, ApiResponse2 _response) {
        // State and response reach the listener as received, with no parsing and no loader update
        // in between.
        listener.onResponse(_state, _response);
    }

    /** The carrier pair the insurance or add-on service is asked for, sent as tk_idx. */
    void setTelecom(Carrier telecom, Carrier subTelecom) {
        addParam("tk_idx", Carrier.getTelecomIdx(telecom, subTelecom));
    }

}
