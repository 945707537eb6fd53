package app.dialog;

import app.api.response.ApiResponse2;
import app.api.response.DeviceRequest;
import app.util.ToastUtil;

import android.content.Context;

/**
 * Handles the registration response on behalf of RegisterFragment.
 */
class RegisterCallback extends DeviceRequest {
    final RegisterFragment fragment;
    final String id;

    RegisterCallback(RegisterFragment fragment, Context context, DeviceAction action, String id) {
        super(context, action);
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onResponse(int err, ApiResponse2 result) {
        // Only "Y" counts as success: the listener gets the ID and then dismiss runs. Any other result
        // shows the server message. A null result throws here.
        if (result.getResult().equals("Y")) {
            if (fragment.listener != null) {
                fragment.listener.onRegistered(id);
            }
            fragment.dismiss();
        } else {
            ToastUtil.show(getContext(), result.getMessage());
        }
    }
}
