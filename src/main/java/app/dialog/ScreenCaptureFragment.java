/*
 * Captures the preview view that a subclass supplies through PreviewHost, after showing a progress
 * message and switching the preview on. startCapture posts performCapture to the main thread with
 * a 500 ms delay, and performCapture runs ViewCapture. Its completion callback hides the preview
 * again. When a capture configuration was set from outside, the callback dismisses the fragment,
 * either at once or after the configured number of repeats.
 */
package app.dialog;

import app.util.MessageDialog;
import app.util.PreviewHost;
import app.util.ViewCapture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 개별적으로 화면 캡쳐를 수행하는 프래그먼트
 */
public abstract class ScreenCaptureFragment extends HiltBaseFragment implements PreviewHost {
  // 외부에서 캡쳐 설정이 된 경우 캡쳐 후 닫음.
  boolean captureConfigured = false;
  ViewCapture.SaveMode captureConfig;
  ViewCapture.ResultCallback captureListener = null;

  /**
   * currentRepeat starts at 1 and only onRepeatCaptureDone advances it. setRepeatCaptureConfig
   * does not reset it.
   */
  private boolean repeatCapture = false;
  private int repeatCount = 0;
  private int currentRepeat = 1;

  /**
   * Example in repeat mode with count 3: the first two captures advance currentRepeat to 2 and
   * then 3, and the third calls dismiss. A count below 1 never matches.
   */
  private void onRepeatCaptureDone(MessageDialog messageDialog) {
    messageDialog.dismiss();
    setPreviewVisible(false);
    if (hasCaptureConfig()) {
      if (currentRepeat == repeatCount)
        dismiss();
      else
        currentRepeat++;
    }
  }

  private void onSingleCaptureDone(MessageDialog messageDialog) {
    messageDialog.dismiss();
    // The preview is hidden after every capture, and without an outside configuration the fragment
    // stays open.
    setPreviewVisible(false);
    if (hasCaptureConfig())
      dismiss();
  }

  private void performCapture(Context context, ViewCapture.SaveMode config, ViewCapture.ResultCallback listener,
                              String fileName, MessageDialog messageDialog) {
    ViewCapture viewCapture = new ViewCapture(context, "screenShot");
    viewCapture.setMode(config);
    if (listener != null)
      viewCapture.setCallback(listener);

    // Repeat mode hides the footer and passes false as the fourth argument to captureNamed, where
    // single mode passes true.
    if (repeatCapture) {
      viewCapture.setHideFooter(true);
      viewCapture.captureNamed(fileName, getPreviewView(), true, false, () -> onRepeatCaptureDone(messageDialog));
    } else {
      viewCapture.captureNamed(fileName, getPreviewView(), true, true, () -> onSingleCaptureDone(messageDialog));
    }
  }

  protected void startCapture(Context context, ViewCapture.SaveMode config, String fileName, ViewCapture.ResultCallback listener) {
    MessageDialog messageDialog = new MessageDialog(context);
    messageDialog.setMessage("화면을 캡쳐중입니다.");
    // In repeat mode the message is shown only in the first round. Every round still creates its
    // own dialog and dismisses it when that capture completes.
    if (repeatCapture) {
      if (currentRepeat == 1)
        messageDialog.show();
    } else {
      messageDialog.show();
    }
    setPreviewVisible(true);
    // 500ms 후 메인 스레드에서 캡쳐 수행
    Handler uiHandler = new Handler(Looper.getMainLooper());
    uiHandler.postDelayed(() -> performCapture(context, config, listener, fileName, messageDialog), 500L);
  }

  public ViewCapture.SaveMode getCaptureConfig() {
    return captureConfig;
  }

  public ViewCapture.ResultCallback getCaptureListener() {
    return captureListener;
  }

  public boolean hasCaptureConfig() {
    return captureConfigured;
  }

  /**
   * Marks the capture as configured from outside, so the fragment calls dismiss after a single capture.
   */
  public void setCaptureConfig(ViewCapture.SaveMode config, ViewCapture.ResultCallback listener) {
    captureConfigured = true;
    captureConfig = config;
    captureListener = listener;
  }

  public void setRepeatCaptureConfig(ViewCapture.SaveMode config, boolean repeat, int count,
                                     ViewCapture.ResultCallback listener) {
    captureConfigured = true;
    captureConfig = config;
    captureListener = listener;
    repeatCapture = repeat;
    // Passing repeat as false sends later captures down the single path, which dismisses after one
    // capture.
    repeatCount = count;
  }
}
