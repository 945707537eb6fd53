/*
 * Checks a member's payment status. The static helpers build a PayCheckResponder carrying the
 * stored member index. parseResponse turns the reply into a result code, a message and a
 * one-element list holding the expiry date. PayCheckResponder then records the outcome and
 * notifies the listener. A NullPointerException during parsing produces a fixed escaped message,
 * which the responder recognises and answers with a retry.
 */
package app.api.response;

import android.content.Context;

import app.util.PrefUtil;
import app.util.TextLabels;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PayCheckRequest extends ApiRequest {

  PayCheckRequestType requestType;

  public PayCheckRequest(Context context, PayCheckRequestType requestType) {
    super(context, TextLabels.getHelpLabel(context));
    this.requestType = requestType;
  }

  public static void checkPayCheck(Context context, PayCheckListener listener) {
    // Shows a dialog by default.
    checkPayCheckWithFlag(context, true, listener);
  }

  public static void checkPayCheckWithFlag(Context context, boolean showDialog, PayCheckListener listener) {
    ApiRequest request = new PayCheckResponder(context, PayCheckRequestType.PAY_CHECK, context, showDialog, listener);
    request.addParam("m_idx", PrefUtil.getMemberIdx(context));
    // Both branches pass true first and differ only in the second option, which always equals
    // showDialog.
    if (showDialog) {
      request.setOptions(true, true);
    } else {
      request.setOptions(true, false);
    }
  }

  @Override
  public ApiResponse2 parseResponse(String result) {
    String resultCode = "N";
    ApiResponse2 response = new ApiResponse2();
    ArrayList<String> msg = null;
    String message;
    try {
      msg = new ArrayList<>();
      JSONObject jsonObject = new JSONObject(result);
      // result, m_expire_date and message are all required; if any one is missing, the catch below
      // rereads just result and message.
      String payResult = jsonObject.getString("result");
      String payCheck = jsonObject.getString("m_expire_date");
      message = jsonObject.getString("message");
      msg.add(payCheck);
      resultCode = payResult;
    } catch (JSONException jsonException) {
      jsonException.printStackTrace();
      try {
        JSONObject jsonObject = new JSONObject(result);
        String errorResult = jsonObject.getString("result");
        // The result code changes only once message is also read; otherwise it stays "N" with a
        // fixed parse-failure message.
        message = jsonObject.getString("message");
        resultCode = errorResult;
      } catch (JSONException e) {
        e.printStackTrace();
        message = "메세지 파싱 실패";
      }
    } catch (NullPointerException ex) {
      // PayCheckResponder compares against this exact text to show its retry dialog, so changing
      // it here breaks that check.
      message = "\uc11c\ubc84\uc640\uc758 \uc5f0\uacb0\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.\n\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0 \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.";
    }

    response.setResultCode(resultCode);
    response.setMessage(message);
    response.setItems(msg);
    return response;
  }

  public enum PayCheckRequestType {
    PAY_CHECK;
  }

  public interface PayCheckListener {
    void onPayCheckResult(boolean isPaid, String resultCode, String message);
  }

}
