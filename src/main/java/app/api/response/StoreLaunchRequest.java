/*
 * Opens the store page for the app once the payment-URL request answers. The server message is
 * used as the URI, falling back to the Play Store listing for this package when the message is
 * empty. The activity and whether to finish it come from the UpdateRunnable that created this
 * request.
 */
package app.api.response;

import app.util.StringUtils;

import android.content.Context;
import android.content.Intent;

class StoreLaunchRequest extends PaymentUrlResponse {
    final UpdateRunnable outer;

    StoreLaunchRequest(UpdateRunnable outer, Context context, PayAction payAction) {
        super(context, payAction);
        this.outer = outer;
    }

    @Override
    public void onResponse(int actionId, ApiResponse2 response) {
        String uri = StringUtils.isEmpty(response.getMessage())
            ? "https://play.google.com/store/apps/details?id=" + outer.activity.getPackageName()
            : response.getMessage();
        try {
            Intent intent = StringUtils.createViewIntent(uri);
            outer.activity.startActivity(intent);
            if (outer.finishAfter) {
                outer.activity.finish();
            }
        } catch (Exception e) {
            if (uri.startsWith("onestore://")) {
                try {
                    Intent intent = StringUtils.createViewIntent("https://m.onestore.co.kr/mobilepoc/etc/downloadGuide.omp");
                    outer.activity.startActivity(intent);
                    if (outer.finishAfter) {
                        outer.activity.finish();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            e.printStackTrace();
        }
    }
}
