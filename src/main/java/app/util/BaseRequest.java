/*
 * Base for list requests: a subclass builds the server request in createForm, and execute hands it
 * a wrapping listener. The wrapper replaces the response's list with a new empty list unless the
 * result is "Y", then passes the status code and response on to the caller's listener if one was
 * given. Subclasses read session and pendingSession while building the form, so setPendingSession
 * must run before execute to have any effect.
 */
package app.util;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.FormKind;
import app.api.response.ItemClickListener;
import app.telecom.Carrier;

import android.content.Context;

import java.util.ArrayList;

public abstract class BaseRequest {
    Context context;
    Carrier pendingSession;
    Carrier session;
    ArrayList items;
    public abstract FormKind createForm(Context context, ItemClickListener listener);
    public BaseRequest(Context context, Carrier mobileSession) {
        this.context = context;
        session = mobileSession;
    }
    public void execute(ItemClickListener listener) {
        ApiRequest request = createForm(context, new ItemClickListener() {
            @Override
            public void onResult(int statusCode, ApiResponse2 response) {
                ArrayList items = new ArrayList();
                if (response.getResult().equals("Y")) {
                    items = response.getList();
                }
                response.setList(items);
                if (listener != null) {
                    listener.onResult(statusCode, response);
                }
            }
        });
        if (request != null) {
            request.execute(true, true);
        }
    }

    protected abstract boolean isEnabled();

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setPendingSession(Carrier pendingSession) {
        this.pendingSession = pendingSession;
    }
}
