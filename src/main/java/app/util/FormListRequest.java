/*
 * Form-list request built on BaseRequest: createForm builds a FORM_LIST form whose responses go
 * straight to the listener that execute supplies. The form carries the constructor's enabled flag.
 * A tk_idx parameter, derived from both the session and the pending session, is added only when a
 * session was given.
 */
package app.util;

import app.api.response.ApiResponse2;
import app.api.response.FormKind;
import app.api.response.ItemClickListener;
import app.telecom.Carrier;

import android.content.Context;

public class FormListRequest extends BaseRequest {
    boolean enabled;

    public FormListRequest(Context context, Carrier session, boolean enabled) {
        super(context, session);
        this.enabled = enabled;
    }

    @Override
    public FormKind createForm(Context context, ItemClickListener listener) {
        FormKind form = new FormKind(context, isEnabled(), FormKind.FormType.FORM_LIST) {
            @Override
            public void onResponse(int statusCode, ApiResponse2 response) {
                if (listener != null) {
                    listener.onResult(statusCode, response);
                }
            }
        };
        if (session != null) {
            form.addParam("tk_idx", Carrier.getTelecomIdx(session, pendingSession));
        }
        return form;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
