/*
 * Asks the server for the latest app version, sending the installed version, and reports the
 * comparison to a VersionCallback. parseResponse stores the server version and the local version
 * in the response list; the anonymous subclass in requestVersionCheck reads the first entry in
 * onResponse. A connection failure is detected by its exact message text and turns into a dialog
 * that repeats the request when dismissed. In that case the callback is not invoked. The static
 * dialog helpers offer an update button that opens the store.
 */
package app.api.response;

import app.dialog.NoticeDialogFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.MessageDialog;
import app.util.StringUtils;
import app.util.TextLabels;

import androidx.appcompat.app.AppCompatActivity;

public abstract class VersionCheckRequest extends ApiRequest {
    
    public interface VersionCallback {
        void onVersionResult(String currentVersion, String latestVersion, boolean updateNeeded, String message);
    }
    
    public VersionCheckRequest(Context context) {
        super(context, TextLabels.getNoticeTitleLabel(context));
        addParam("APP_VERSION", StringUtils.getAppVersion(context));
    }

    @Override
    public ApiResponse2 parseResponse(String response) {
        ApiResponse2 apiResponse = new ApiResponse2();
        String result = "N";
        String message = "";
        ArrayList<String> list = null;

        try {
            JSONObject jo = new JSONObject(response);
            result = jo.getString("result");
            // If result is missing the list stays null; if NOW_VERSION is missing the list is left
            // empty; either way onResponse reports no update.
            list = new ArrayList<>();
            message = "";
            // List order matters: index 0 is the server's NOW_VERSION, which onResponse compares,
            // and index 1 is the installed version.
            list.add(jo.getString("NOW_VERSION"));
            list.add(StringUtils.getAppVersion(getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
            result = "N";
            message = "메세지 파싱 실패";
        } catch (NullPointerException e) {
            result = "N";
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }

        apiResponse.setResult(result);
        apiResponse.setMessage(message);
        apiResponse.setList(list);
        return apiResponse;
    }

    public static void checkVersion(Context context, VersionCallback callback) {
        // Passes no button title or action and showProgressBar true.
        checkVersionThen(context, callback, null, null);
    }
    
    public static void checkVersionThen(Context context, VersionCallback callback, String buttonTitle, Runnable action) {
        requestVersionCheck(context, callback, buttonTitle, action, true);
    }
    
    public static void requestVersionCheck(Context context, VersionCallback callback, String buttonTitle, Runnable action, boolean showProgressBar) {
        ApiRequest request = new VersionCheckRequest(context) {
            @Override
            public void onResponse(int actionId, ApiResponse2 response) {
                // Exact match against the text parseResponse sets on a NullPointerException;
                // changing either string breaks the retry.
                if (response.getMessage().equals("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")) {
                    // context must be an Activity, since it is cast before the destroyed check.
                    if (context != null && !((Activity) context).isDestroyed()) {
                        // The retry keeps buttonTitle, action and the progress bar setting.
                        Dialog dialog = new MessageDialog(context)
                            .setMessage(response.getMessage())
                            .setPositiveButton(null);

                        // Retry the version check once the error dialog is closed
                        dialog.setOnDismissListener(dialog2 -> 
                            VersionCheckRequest.requestVersionCheck(context, callback, buttonTitle, action, showProgressBar)
                        );
                        dialog.show();
                    }
                    return;
                }
                
                // Versions are compared part by part as numbers, so "1.10" is above "1.9".
                String currentVersion = StringUtils.getAppVersion(context);
                // Stays null, with no update needed, when the list is null, empty or unparseable.
                // The callback is still invoked.
                String latestVersion = null;
                boolean updateNeeded = false;
                try {
                    // Comparing before assigning means latestVersion stays null when either
                    // version cannot be parsed.
                    updateNeeded = compareVersions(currentVersion, (String) response.getList().get(0)) < 0;
                    latestVersion = (String) response.getList().get(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                callback.onVersionResult(currentVersion, latestVersion, updateNeeded, response.getMessage());
            }
        };
        request.setAction(buttonTitle, action);
        request.execute(true, showProgressBar);
    }
    
    /** Compares dotted versions part by part as numbers, a missing part as 0. */
    private static int compareVersions(String a, String b) {
        // Worked example: "1.2" against "1.2.1" compares 1 with 1, 2 with 2, then 0 with 1,
        // returning a negative value. A non-numeric part throws NumberFormatException.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int order = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (order != 0) return order;
        }
        return 0;
    }

    public static void showUpdateDialog(
        AppCompatActivity activity, 
        String message, 
        boolean cancelable,
        boolean finishAfterUpdate,
        boolean showNotNowButton,
        Runnable onNotNow) {
        
        NoticeDialogFragment.NoticeDialogBuilder dialogBuilder = new NoticeDialogFragment.NoticeDialogBuilder();
        dialogBuilder.setMessage("업데이트가 필요합니다.\n업데이트 버튼을 누르시면 플레이스토어로 이동합니다.");
        dialogBuilder.setMessageList(message);
        dialogBuilder.setGuide("업데이트 버튼이 보이지않나요?", TextLabels.getSubsectionTitle(activity));
        // The update button runs an UpdateRunnable, which requests the store URI and opens it,
        // finishing the activity afterwards if finishAfterUpdate is set.
        dialogBuilder.setPositiveButton("지금 업데이트 하기", new UpdateRunnable(activity, finishAfterUpdate));
            
        if (showNotNowButton) {
            // onNotNow is attached only here, so it has no effect when showNotNowButton is false.
            dialogBuilder.setNegativeButton("나중에 하기", onNotNow);
        }
        
        NoticeDialogFragment dialog = dialogBuilder.build();
        // With cancelable false the dialog cannot be dismissed by the back key or by touching
        // outside it.
        dialog.setCancelable(cancelable);
        dialog.show(activity.getSupportFragmentManager(), NoticeDialogFragment.class.getSimpleName());
    }
    
    public static void showRecommendedUpdate(AppCompatActivity activity, boolean finishAfterUpdate, Runnable onNotNow) {
        // Not cancelable and with no not-now button, so onNotNow is not attached.
        showUpdateDialog(activity, 
            "원활한 앱 이용을 위해 최신버전 설치를 권장합니다.",
            false, finishAfterUpdate, false, onNotNow);
    }
}
