package service;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.api.response.ApiResponse2;
import app.api.response.NoticeRequest;
import app.dialog.BaseDialog;
import app.dialog.NoticeDialogFragment;
import result.ApiResult;

/**
 * A screen's notices: loads the notices of one service and shows them in a dialog, each list once
 * while the app runs unless the user asks for it again.
 */
public final class ServiceManager {
    public static final Companion Companion = new Companion();

    private ServiceManager() {
    }

    public interface ResultCallback {
        void onResult(ApiResult result);
    }

    public static final class Companion {
        /** The lists already shown, by service and text. */
        private final Set<String> shown = new HashSet<>();

        private Companion() {
        }

        /** Loads the notices whose service is code; the callback gets their texts. */
        public void fetch(Context context, String code, ResultCallback callback) {
            NoticeRequest request = new NoticeRequest(context, NoticeRequest.NoticeType.MOBILE_NOTICE) {
                @Override
                public void onResponse(int serial, ApiResponse2 response) {
                    boolean success = "Y".equals(response.getResultCode());
                    callback.onResult(new ApiResult(success, success ? response.getItems() : null, response.getMessage()));
                }
            };
            request.addParam("np_service", code);
            request.execute(true, false);
        }

        public boolean isAlreadyShown(List data) {
            return shown.contains(key(data));
        }

        /** The notice dialog for the list, which counts as shown from now on. */
        public BaseDialog createDialog(ServiceType type, List data) {
            shown.add(key(data));
            List<String> messages = new ArrayList<>();
            for (Object item : data) {
                messages.add(String.valueOf(item));
            }
            NoticeDialogFragment.NoticeDialogBuilder builder = new NoticeDialogFragment.NoticeDialogBuilder();
            builder.setMessageList(messages.toArray(new String[0]));
            return builder.build();
        }

        private static String key(List data) {
            return String.valueOf(data);
        }
    }
}
