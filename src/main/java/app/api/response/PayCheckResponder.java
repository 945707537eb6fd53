/*
 * Handles a pay-check reply by storing the paid flag in preferences and calling the listener. When
 * parsing ended with the fixed escaped message that PayCheckRequest sets on a
 * NullPointerException, it offers a retry instead.
 */
package app.api.response;

import android.content.Context;

import app.util.PrefUtil;
import app.util.StringUtils;

import java.util.ArrayList;

class PayCheckResponder extends PayCheckRequest {

  final Context context;
  final boolean flag;
  final PayCheckListener listener;

  /**
   * The first context goes to the request base; context1 is kept for preferences, the retry dialog
   * and later retries.
   */
  PayCheckResponder(Context context, PayCheckRequestType requestType, Context context1, boolean flag, PayCheckListener listener) {
    super(context, requestType);
    this.context = context1;
    this.flag = flag;
    this.listener = listener;
  }

  @Override
  public void onResponse(int apiCode, ApiResponse2 response) {
    // On this branch the listener is not called; the retry runnable starts a fresh check with the
    // same context, flag and listener.
    if (response.getMessage().equals("\uc11c\ubc84\uc640\uc758 \uc5f0\uacb0\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.\n\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0 \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.")) {
      StringUtils.showRetryDialog(context, new RetryPayCheckRunnable(PayCheckResponder.this));
    } else {
      if (response.getResultCode().equals("Y")) {
        ArrayList<String> result = response.getItems();
        // A "Y" result sets the stored flag only when the item list has exactly two entries; any
        // other result code clears it.
        if (result.size() == 2) {
          PrefUtil.setPayChecked(context, true);
        }
      } else {
        PrefUtil.setPayChecked(context, false);
      }
      if (listener != null) {
        listener.onPayCheckResult(response.getResultCode().equals("Y"), response.getResultCode(), response.getMessage());
      }
    }
  }

}
