/*
 * Lets the user set a photo on an ImageView by camera capture or gallery choice, optionally passes
 * it through a UCrop crop screen, shrinks large images and reports the saved file path to a
 * ResultListener. showPickerDialog offers the choices, and the camera, album and crop launchers
 * deliver their results to onCameraResult, onAlbumResult and onCropResult, which lead to cropImage
 * or refreshImage. photoPath and photoUri carry the current pick's file between these callbacks.
 * The ImageView's tag holds the path of the file it shows, so the next pick or a removal can
 * delete that file. The launchers are created only in onCreate, so this object must observe a
 * lifecycle that has reached onCreate before the dialog is used.
 */
package app.util;

import app.model.OptionRow;

import android.content.ClipData;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.spinner.OptionDialog;

import com.yalantis.ucrop.UCrop;

import device.RecordUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoPicker implements DefaultLifecycleObserver {
    /**
     * Optional target view; when set, its tag stores the path of the displayed file.
     */
    private ImageView imageView;
    /**
     * Absolute path of the file the current pick writes to; cropImage replaces it with the crop
     * destination.
     */
    private String photoPath;
    private Uri photoUri;
    private FragmentActivity host;
    ResultListener listener;
    /**
     * Registry the three launchers are registered with under the keys CAMERA, ALBUM and CROP.
     */
    private final ActivityResultRegistry registry;
    /**
     * Aspect ratio passed unchanged to UCrop.withAspectRatio in cropImage.
     */
    private int aspectX = -1;
    private int aspectY = -1;
    /**
     * Label of the removal entry; an empty string keeps it out of the dialog.
     */
    private String removeOption = "미적용";
    /**
     * Order matters: a click matching options[0] starts the camera, and any other non-removal
     * entry opens the gallery.
     */
    private String[] options = { "사진 촬영하기", "갤러리에서 가져오기"};
    private ActivityResultLauncher<Intent> cameraLauncher;
    private ActivityResultLauncher<Intent> albumLauncher;
    private ActivityResultLauncher<Intent> cropLauncher;
    private final int maxSize = 1000;
    private boolean cropEnabled = true;
    private boolean cropOnCapture;

    /**
     * Only stores its arguments; the launchers stay null until onCreate runs.
     */
    public PhotoPicker(FragmentActivity activity, ActivityResultRegistry activityResultRegistry, boolean cropEnabled) {
        this.host = activity;
        setCropEnabled(cropEnabled);
        this.registry = activityResultRegistry;
    }

    /**
     * Images with both sides at most 1000 are returned untouched and nothing is written. Larger
     * ones are resized and overwrite the file at path as JPEG at quality 100. With cropping
     * enabled the size is always 1000x900, whatever the source shape. Otherwise the longer side
     * goes first to getScaledSize, and for portrait images the result is swapped back, so size[0]
     * always belongs to the longer side.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, String path) {
        Bitmap scaledBitmap = null;
        if (bitmap.getWidth() <= 1000 && bitmap.getHeight() <= 1000) {
            return bitmap;
        }
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(path);
            fileOutputStream = new FileOutputStream(file);
            if (isCropEnabled()) {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, 1000, 900, true);
            } else if (bitmap.getWidth() > bitmap.getHeight()) {
                int[] size = StringUtils.getScaledSize(host, bitmap.getWidth(), bitmap.getHeight(), 1000);
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, size[0], size[1], true);
            } else {
                int[] size = StringUtils.getScaledSize(host, bitmap.getHeight(), bitmap.getWidth(), 1000);
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, size[1], size[0], true);
            }
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
            fileOutputStream.close();
            return scaledBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                fileOutputStream.close();
            } catch (Exception closeError) {
                closeError.printStackTrace();
            }
            return scaledBitmap;
        } catch (Throwable th) {
            try {
                fileOutputStream.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            throw th;
        }
    }

    /**
     * Millisecond timestamp name, so each new capture or crop file gets its own name; protected so
     * subclasses can choose another scheme.
     */
    protected String createFileName() {
        return System.currentTimeMillis() + ".jpg";
    }

    /**
     * Deletes the file the view showed before, then decodes photoPath, scales it and tags the view
     * with the new path. The listener is told even when no view is set.
     */
    private void refreshImage() {
        ImageView currentImageView = this.imageView;
        if (currentImageView != null) {
            if (currentImageView.getTag() != null) {
                deletePhoto(this.imageView.getTag().toString());
            }
            this.imageView.setImageDrawable(null);
            this.imageView.setTag("");
            Bitmap decodedBitmap = BitmapFactory.decodeFile(this.photoPath);
            Resources resources = this.host.getResources();
            String path = this.photoPath;
            // scaleBitmap may rewrite the file at photoPath, so the tagged path then points to the
            // smaller copy.
            this.imageView.setImageDrawable(new BitmapDrawable(resources, scaleBitmap(decodedBitmap, path)));
            this.imageView.setTag(this.photoPath);
        }
        ResultListener resultListener = this.listener;
        if (resultListener != null) {
            resultListener.onPhotoPicked(this.photoPath);
        }
    }

    /**
     * Crops into a new file under the app's capture directory and points photoPath at it. The
     * source file is left in place.
     */
    private void cropImage(Uri uri) {
        if (uri == null) {
            Toast.makeText(this.host, "잘못된 이미지 입니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        ToastUtil.show(host, "용량이 큰 사진의 경우 시간이 오래 걸릴 수 있습니다.");
        File captureFile = createCaptureFile();
        this.photoPath = captureFile.getAbsolutePath();
        ActivityResultLauncher<Intent> launcher = this.cropLauncher;
        // The authority is the package name plus ".fileprovider", which must match a FileProvider
        // declared for the app, or getUriForFile throws.
        Uri destinationUri = FileProvider.getUriForFile(this.host, this.host.getPackageName() + ".fileprovider", captureFile);
        Intent cropIntent = UCrop.of(uri, destinationUri).withAspectRatio(this.aspectX, this.aspectY).getIntent(this.host);
        launcher.launch(cropIntent);
    }

    /**
     * Creates the capture directory under internal files on first use and returns a new file in
     * it, which is not yet created on disk.
     */
    private File createCaptureFile() {
        File file = new File(this.host.getFilesDir(), "capture/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, createFileName());
    }

    /**
     * Result code 0 is Activity.RESULT_CANCELED, which reopens the dialog; any other code treats
     * the capture at photoUri as done.
     */
    private void onCameraResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == 0) {
            showPickerDialog();
        } else if (isCropEnabled()) {
            cropImage(this.photoUri);
        } else {
            refreshImage();
        }
    }

    /**
     * Gallery picks always go through cropImage, whatever cropEnabled is set to.
     */
    private void onAlbumResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == 0) {
            showPickerDialog();
        } else {
            cropImage(activityResult.getData().getData());
        }
    }

    /**
     * Any code other than -1 (RESULT_OK) reopens the dialog instead of showing the image.
     */
    private void onCropResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() != -1) {
            showPickerDialog();
        } else {
            refreshImage();
        }
    }

    public void setListener(ResultListener resultListener) {
        this.listener = resultListener;
    }

    public void setCropEnabled(boolean enabled) {
        this.cropEnabled = enabled;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    // 사진 선택 Dialog
    public void showPickerDialog() {
        // Cleared first, so a removal reports null to the listener and stale paths never reach
        // later callbacks.
        photoPath = null;
        photoUri = null;

        // 사진 선택 or 해제 옵션 리스트 생성
        List<String> items = new ArrayList<>();
        // The removal entry appears only when the view currently shows a drawable or carries a
        // non-empty path tag.
        if (!this.removeOption.isEmpty() && this.imageView != null
                && (this.imageView.getDrawable() != null
                || (this.imageView.getTag() != null && !StringUtils.isEmpty(this.imageView.getTag().toString())))
        ) {
            items.add(this.removeOption);
        }
        for (String str : this.options) {
            items.add(str);
        }

        // 사진 선택 or 해제 Dialog
        OptionDialog optionDialog = new OptionDialog.OptionDialogBuilder(OptionRow.toArray(items)).build();
        optionDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (((String) items.get(position)).equals(removeOption)) {
                    // Deletes the shown file before the tag that names it is cleared.
                    deletePhoto(imageView.getTag() != null ? imageView.getTag().toString() : null);
                    imageView.setImageBitmap(null);
                    imageView.setImageDrawable(null);
                    imageView.setTag(null);
                    if (listener != null) {
                        listener.onPhotoPicked(photoPath);
                    }
                } else {
                    try {
                        if (((String) items.get(position)).equals(options[0])) {
                            // 가상기기 여부 확인 후 카메라 실행
                            RecordUtil.with(host.getApplicationContext()).check(isEmulator -> {
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    if (isEmulator) {
                                        ToastUtil.show(host.getApplicationContext(), "가상기기에서는 촬영할 수 없습니다.");
                                    } else {
                                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                        File captureFile = createCaptureFile();
                                        photoUri = StringUtils.getUriForFile(host, captureFile);
                                        photoPath = captureFile.getAbsolutePath();
                                        // "output" is the MediaStore.EXTRA_OUTPUT key, so the
                                        // camera writes the full image to photoUri and
                                        // onCameraResult reads it from there.
                                        intent.putExtra("output", photoUri);
                                        grantUriAccess(intent, photoUri);
                                        cameraLauncher.launch(intent);
                                    }
                                });
                            });
                        } else { // 갤러리에서 이미지 선택
                            // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE returns a content URI
                            // that can be opened as a stream, which cropImage hands to UCrop as
                            // the source.
                            Intent intent2 = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                            intent2.addCategory(Intent.CATEGORY_OPENABLE);
                            intent2.setType("image/*");
                            albumLauncher.launch(intent2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(host, "해당 단말기로는 사진을 촬영할 수 없습니다.");
                    }
                }
            }
        });
        optionDialog.show(this.host.getSupportFragmentManager(), OptionDialog.class.getSimpleName());
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        // Lifecycle hooks other than onCreate only defer to the default behaviour.
        DefaultLifecycleObserver.super.onResume(lifecycleOwner);
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onCreate(lifecycleOwner);
        // Registration has to happen here, before the dialog can launch anything, because each
        // launcher field stays null until this point.
        this.cameraLauncher = this.registry.register("CAMERA", new ActivityResultContracts.StartActivityForResult(), this::onCameraResult);
        this.albumLauncher = this.registry.register("ALBUM", new ActivityResultContracts.StartActivityForResult(), this::onAlbumResult);
        this.cropLauncher = this.registry.register("CROP", new ActivityResultContracts.StartActivityForResult(), this::onCropResult);
    }

    @Override
    public void onPause(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onPause(lifecycleOwner);
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onDestroy(lifecycleOwner);
    }

    @Override
    public void onStart(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStart(lifecycleOwner);
    }

    @Override
    public void onStop(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStop(lifecycleOwner);
    }

    /**
     * Does nothing for a null or empty path or a missing file; the result of delete is ignored.
     */
    public void deletePhoto(String path) {
        if (!StringUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only on API level 21 exactly, the URI is set as ClipData so the read and write grant flags
     * apply to it for the camera app.
     */
    protected void grantUriAccess(Intent intent, Uri uri) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            intent.setClipData(ClipData.newRawUri("", uri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    /**
     * Receives the saved file path, or null after the photo is removed.
     */
    public interface ResultListener {
        void onPhotoPicked(String path);
    }

    public boolean isCropEnabled() {
        return this.cropEnabled;
    }
}
