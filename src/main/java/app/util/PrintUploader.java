/*
 * Sends a finished print file to a PC print page in two server steps, keeping a single progress
 * dialog on screen the whole time. fetchPrintId asks for the member's print ID; on success it
 * passes that ID to uploadFile. When the ID request fails for any reason other than the network
 * message, it opens a registration screen, whose result also leads to uploadFile. uploadFile
 * checks the file size, posts the file with the title and detail text, shows upload progress, and
 * logs the form name once the upload succeeds. Each UI step checks that the activity is not
 * destroyed before touching the dialog.
 */
package app.util;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.DeviceRequest;
import app.api.response.FormNameLogTask;
import app.dialog.RegisterFragment;

import app.util.StringUtils;

import kotlin.text.StringsKt;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public final class PrintUploader {
    private final AppCompatActivity activity;
    private final String documentTitle;
    private final String documentInfo;
    private final File targetFile;
    /**
     * Holds one MessageDialog created on first use, so every step updates and dismisses the same
     * dialog.
     */
    private final Lazy dialogLazy;

    public PrintUploader(AppCompatActivity activity, String documentTitle, String documentInfo, File targetFile) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(documentTitle, "documentTitle");
        Intrinsics.checkNotNullParameter(documentInfo, "documentInfo");
        Intrinsics.checkNotNullParameter(targetFile, "targetFile");
        this.activity = activity;
        this.documentTitle = documentTitle;
        this.documentInfo = documentInfo;
        this.targetFile = targetFile;
        // The dialog cannot be dismissed by the back key or by touching outside it, so only the
        // code paths below close it.
        this.dialogLazy = LazyKt.lazy(() -> {
            MessageDialog dialog = new MessageDialog(this.activity);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        });
        // Building the uploader shows the dialog at once; callers then start the flow with
        // fetchPrintId.
        this.getDialog().show();
    }

    // Logs the printed form's name once the upload has finished
    private final void logFormName() {
        // The detail text passed in as documentInfo is sent again as form_name.
        FormNameLogTask logTask = new FormNameLogTask(this.activity);
        logTask.addParam("form_name", this.documentInfo);
        logTask.send(true, false);
    }

    private final MessageDialog getDialog() {
        return (MessageDialog)this.dialogLazy.getValue();
    }

    /**
     * Uploads targetFile under the given management ID, which comes either from the ID lookup or
     * from the registration screen.
     */
    private final void uploadFile(String managementId) {
        File file = this.targetFile;
        long size = file.length();
        // Integer division floors the size to whole mebibytes, so only files of 30 MiB or more are
        // rejected. For example, 31,000,000 bytes floors to 29 and is sent, while 31,457,280 bytes
        // floors to 30 and is refused.
        int sizeInMB = (int) (size / 1024 / 1024);
        // Files above 29 MB are rejected before uploading
        if (sizeInMB > 29) {
            // On rejection the progress dialog is closed and a separate message dialog explains
            // the limit; no request is sent.
            if (!this.activity.isDestroyed()) {
                this.getDialog().dismiss();
                new MessageDialog(this.activity)
                .setMessage("파일을 전송할 수 없습니다\n한 번에 출력 가능한 최대 용량을 초과하였습니다\n다른 출력방식을 이용하시거나 파일을 나누어 출력해주세요")
                .setPositiveButton(null)
                .show();
            }

            return;
        }

        if (!this.activity.isDestroyed()) {
            this.getDialog().setMessage("PC출력 페이지로 전송중입니다");
        }

        ApiRequest request3 = new DeviceRequest(this.activity, DeviceRequest.DeviceAction.UPLOAD) {
            @Override
            public void onResponse(int error, ApiResponse2 resultData) {
                Intrinsics.checkNotNullParameter(resultData, "resultData");
                // The response may arrive after the activity is gone, so the dialog is touched
                // only while it still exists.
                if (!PrintUploader.this.activity.isDestroyed()) {
                    PrintUploader.this.getDialog().dismiss();
                    // Only a successful result shows the completion toast and sends the form-name
                    // log.
                    if (StringUtils.isSuccess(resultData.getResult())){
                        ToastUtil.showWithDuration(PrintUploader.this.activity.getApplicationContext(), "전송이 완료되었습니다\nPC출력 페이지에서 출력해주세요", 1);
                        PrintUploader.this.logFormName();
                    }else{
                        // Either of two server size-limit phrases is replaced by the same local
                        // size message; any other message is shown unchanged after the failure
                        // prefix.
                        if(StringsKt.contains(resultData.getMessage(), "maximum allowed size", false)){
                            resultData.setMessage("한 번에 출력 가능한 최대 용량을 초과하였습니다\n다른 출력방식을 이용하시거나 파일을 나누어 출력해주세요");
                        }else if(StringsKt.contains(resultData.getMessage(), "larger than the permitted size", false)){
                            resultData.setMessage("한 번에 출력 가능한 최대 용량을 초과하였습니다\n다른 출력방식을 이용하시거나 파일을 나누어 출력해주세요");
                        }

                        new MessageDialog(this.getContext())
                                .setMessage("파일을 전송할 수 없습니다\n"+resultData.getMessage())
                                .setPositiveButton(null)
                                .show();
                    }

                }

            }
        };

        // On a network error the progress dialog is closed; the given text is handed to the
        // request to use as its error message.
        request3.setNetworkErrorHandler("서버와 통신할 수 없습니다\n[에러코드 : TOE]", () -> {
            if (!this.activity.isDestroyed()) {
                this.getDialog().dismiss();
            }

        });
        // Progress updates are posted to the main looper so the dialog changes on the UI thread.
        // The figure is capped at 99 so the dialog never reads 100% before the server answers.
        request3.setProgressListener((percent) -> {
            (new Handler(Looper.getMainLooper())).post(() -> {
                if (!this.activity.isDestroyed()) {
                    this.getDialog().setMessage("PC출력 페이지로 전송중입니다 (" + Math.min(99, percent) + "%)");
                }

            });
        });
        request3.addParam("management_id", managementId);
        request3.addParam("pl_print_info", this.documentTitle);
        request3.addParam("pl_print_detail", this.documentInfo);
        // The file goes under pl_pdf_path, alongside the management ID and the title and detail
        // text.
        request3.addFile("pl_pdf_path", this.targetFile);
        request3.send(true, false);
    }

    /**
     * Starts the flow by asking the server for the member's print ID, after showing the lookup
     * message in the already visible dialog.
     */
    public final void fetchPrintId() {
        this.getDialog().setMessage("출력 ID를 조회중입니다");
        ApiRequest request2 = new DeviceRequest(this.activity, DeviceRequest.DeviceAction.GET_ID) {
            @Override
            public void onResponse(int error, ApiResponse2 resultData) {
                Intrinsics.checkNotNullParameter(resultData, "resultData");
                if (StringUtils.isSuccess(resultData.getResult())) {
                    // On success the message field holds the management ID, which is passed
                    // straight to uploadFile.
                    String managementId = resultData.getMessage();
                    Intrinsics.checkNotNullExpressionValue(managementId, "getMessage(...)");
                    PrintUploader.this.uploadFile(managementId);
                } else if (!PrintUploader.this.activity.isDestroyed()) {
                    // This message is matched by exact equality. On a match the dialog is closed
                    // and a toast asks the user to retry, and no registration is offered.
                    if (Intrinsics.areEqual(resultData.getMessage(), "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")) {
                        PrintUploader.this.getDialog().dismiss();
                        ToastUtil.showWithDuration(PrintUploader.this.activity.getApplicationContext(), "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.\n잠시 후 다시 시도해주세요.", 1);
                        return;
                    }

                    // Lets the user register a print account, then continues the upload
                    RegisterFragment registerFragment = new RegisterFragment();
                    // When registration completes, the ID it returns is used for the upload, just
                    // like a looked-up ID.
                    registerFragment.setListener((it) -> {
                        Intrinsics.checkNotNull(it);
                        PrintUploader.this.uploadFile(it);
                    });
                    // Confirming the cancel prompt closes the progress dialog, which ends the flow
                    // without uploading.
                    registerFragment.setCancelMessage("출력 계정을 등록을 하지 않으시면 PC출력을 이용하실 수 없습니다.\n계정 등록을 취소하시겠습니까?", (dialog) -> {
                        PrintUploader.this.getDialog().dismiss();
                    });
                    registerFragment.show(PrintUploader.this.activity.getSupportFragmentManager(), RegisterFragment.class.getName());
                }
            }
        };
        // The ID lookup is keyed by the member index stored in preferences.
        request2.addParam("mIdx", PrefUtil.getMemberIndex(this.activity.getApplicationContext()));
        request2.send(true, false);
    }
}
