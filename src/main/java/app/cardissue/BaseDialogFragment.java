package app.cardissue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.io.File;

import app.dialog.ScreenCaptureFragment;
import app.util.ViewCapture;

/**
 * Base of the card detail dialogs: a capture fragment whose page is laid out for capture by
 * setLoading(true) and whose content view is the part captured. A dialog that was given a capture
 * configuration from outside is ready to capture as soon as it starts.
 */
public abstract class BaseDialogFragment extends ScreenCaptureFragment {

    /** Hands captured files on. */
    public interface ShareHandler {
        void share(File... files);
    }

    /** The dialog's theme; 0 keeps the default. */
    protected int getThemeResId() {
        return 0;
    }

    /** The view that is captured. */
    public abstract View getContentView();

    /** true lays the page out for capture, false restores it. */
    public abstract void setLoading(boolean loading);

    /** The dialog window's width. */
    public int getContentHeight() {
        return super.computeHeight();
    }

    /** The dialog window's height. */
    public int getWindowHeight() {
        return super.computeWidth();
    }

    protected Context getMContext() {
        return getContext();
    }

    /** A capture was asked for from outside, so the dialog captures itself once it shows. */
    public boolean isReady() {
        return hasCaptureConfig();
    }

    public ViewCapture.SaveMode getCaptureViews() {
        return getCaptureConfig();
    }

    protected void captureViews(Context context, ViewCapture.SaveMode mode, String fileName, ViewCapture.ResultCallback listener) {
        startCapture(context, mode, fileName, listener);
    }

    /** Passes the captured files to the listener given with the capture configuration. */
    public ShareHandler getShareHandler() {
        return files -> {
            if (getCaptureListener() != null) getCaptureListener().onResult(files);
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getThemeResId() != 0) setStyle(STYLE_NO_TITLE, getThemeResId());
    }

    // BaseDialog sizes the window as computeHeight() wide and computeWidth() high.
    @Override
    protected int computeHeight() {
        return getContentHeight();
    }

    @Override
    protected int computeWidth() {
        return getWindowHeight();
    }

    @Override
    public void setPreviewVisible(boolean visible) {
        setLoading(visible);
    }

    @Override
    public View getPreviewView() {
        return getContentView();
    }
}
