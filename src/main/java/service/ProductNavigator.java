package service;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.api.response.ApiResponse2;
import app.api.response.NoticeRequest;
import app.telecom.Carrier;
import result.ResultWrapper;

/**
 * Service list navigation: a carrier's notices of one service, and the dialog that lists them.
 */
public final class ProductNavigator {
    public static final Companion Companion = new Companion();

    private ProductNavigator() {
    }

    public static final class ServiceManager {
        public interface Callback {
            void onResult(ResultWrapper result);
        }

        private ServiceManager() {
        }

        /** Loads the notices of the service (its code) for the carrier (its tk_idx). */
        public static void navigate(Context context, String telecomIdx, String code, Callback callback) {
            NoticeRequest request = new NoticeRequest(context, NoticeRequest.NoticeType.MOBILE_NOTICE) {
                @Override
                public void onResponse(int serial, ApiResponse2 response) {
                    boolean success = "Y".equals(response.getResultCode());
                    callback.onResult(new ResultWrapper(success, success ? response.getItems() : null, response.getMessage()));
                }
            };
            request.addParam("tk_idx", telecomIdx);
            request.addParam("np_service", code);
            request.execute(true, false);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /** Lists the service's entries in the notice dialog. */
        public void openServiceList(FragmentManager manager, ServiceType type, ArrayList<String> entries, Carrier telecom, Carrier subTelecom) {
            service.ServiceManager.Companion.createDialog(type, entries).show(manager, ProductNavigator.class.getName());
        }
    }
}
