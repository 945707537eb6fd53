package app.picker;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.io.File;

import app.util.PhotoPicker;

/**
 * Picks a photo for a form: the photo picker's choice of camera or gallery, without cropping.
 * Shows no window of its own; the picked file goes to the file callback, a removed photo to the
 * cancel callback, and the fragment then goes away.
 */
public class ImagePickerDialog extends DialogFragment {

    public interface FileCallback {
        void onFile(File file);
    }

    private FileCallback fileCallback;
    private Runnable cancelCallback;
    private PhotoPicker picker;
    private boolean shown;

    public static ImagePickerDialog newInstance() {
        return new ImagePickerDialog();
    }

    public void setFileCallback(FileCallback callback) {
        this.fileCallback = callback;
    }

    public void setCancelCallback(Runnable callback) {
        this.cancelCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            shown = savedInstanceState.getBoolean("shown");
        }
        setShowsDialog(false);
        picker = new PhotoPicker(requireActivity(), requireActivity().getActivityResultRegistry(), false);
        getLifecycle().addObserver(picker);
        picker.setListener(this::onPicked);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("shown", shown);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Once only: the camera or gallery screen stops and restarts the host on its way back.
        if (!shown) {
            shown = true;
            picker.showPickerDialog();
        }
    }

    private void onPicked(String path) {
        if (path == null) {
            if (cancelCallback != null) {
                cancelCallback.run();
            }
        } else if (fileCallback != null) {
            fileCallback.onFile(new File(path));
        }
        dismissAllowingStateLoss();
    }
}
