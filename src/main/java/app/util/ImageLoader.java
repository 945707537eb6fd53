/*
 * Loads images in two ways. Static helpers hand a URL or resource id straight to an ImageView
 * through Glide. An ImageLoader thread fetches one URL as a Bitmap with Picasso, rescales it and
 * hands it back on the main thread. The constructor fixes a target size from the screen and
 * maxSize, and setCallback, setCompletion and setUseCache configure the thread before start(). In
 * run, a successful bitmap goes to the BitmapCallback and the caught failures post the completion
 * Runnable. An IOException instead starts downloadToCache on a second thread, which either
 * delivers its bitmap or posts completion.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import app.R;

/**
 * Each instance serves one URL for one run. The constructor and setters fill the fields, start()
 * executes run on this thread, and results come back only through posts to the main looper.
 */
public class ImageLoader extends Thread {
    Context context;
    String url;
    int maxSize;
    /**
     * Length along the chosen axis that run enlarges smaller images toward; the constructor keeps
     * it no larger than maxSize.
     */
    int targetSize;
    /**
     * True scales by height and false by width; it also picks which screen dimension seeds
     * targetSize.
     */
    boolean useHeight;
    Runnable completion;
    /**
     * Defaults to false, so unless setUseCache(true) is called before start, Picasso's memory
     * cache is neither read nor written.
     */
    private boolean useCache;
    boolean usePlaceholder;

    /**
     * Example: useHeight false, screen width 1080 and maxSize 720 give targetSize 720; with
     * maxSize 2000 it stays 1080.
     */
    public ImageLoader(Context context, WindowManager windowManager, String url, int maxSize, boolean useHeight, boolean usePlaceholder) {
        this.context = context;
        this.url = url;
        this.maxSize = maxSize;
        this.targetSize = useHeight ? StringUtils.getScreenHeight(windowManager) : StringUtils.getScreenWidth(windowManager);
        this.targetSize = Math.min(maxSize, targetSize);
        this.useHeight = useHeight;
        this.usePlaceholder = usePlaceholder;
    }

    /**
     * Called on the main thread, through a Handler on the main looper, with the scaled bitmap or
     * the fallback download's bitmap.
     */
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * Receives true when Glide reports the resource ready, and false on failure or when the url is
     * null or empty.
     */
    public interface LoadCallback {
        void onLoaded(boolean loaded);
    }

    /** Shows the image at url in view; a null or empty url clears the view. */
    public static void load(ImageView view, String url) {
        load(view, url, null);
    }

    /** As load, then tells onLoaded whether the image came. */
    public static void load(ImageView view, String url, LoadCallback onLoaded) {
        // Clearing the Glide request first cancels any load still pending for this view, so an
        // older image cannot arrive after the view was emptied.
        if (url == null || url.isEmpty()) {
            Glide.with(view).clear(view);
            view.setImageDrawable(null);
            if (onLoaded != null) {
                onLoaded.onLoaded(false);
            }
            return;
        }
        Glide.with(view).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (onLoaded != null) {
                    onLoaded.onLoaded(false);
                }
                // Returning false lets Glide go on with its normal handling, such as setting the
                // drawable or an error placeholder on the view.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (onLoaded != null) {
                    onLoaded.onLoaded(true);
                }
                return false;
            }
        }).into(view);
    }

    /** Shows the drawable resource in view; null clears the view. */
    public static void loadResource(ImageView view, Integer resId) {
        if (resId == null) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(resId);
        }
    }

    /**
     * If this is null when run succeeds, the bitmap is dropped, and since completion is posted
     * only on failures the caller hears nothing.
     */
    BitmapCallback callback;

    /**
     * Static entry used from the anonymous fallback Runnable; it only forwards to postCompletion.
     */
    static void notifyCompletion(ImageLoader loader) {
        loader.postCompletion();
    }

    private Bitmap loadImage(int width, int height, String url, boolean usePlaceholder) throws IOException {
        RequestCreator requestCreator = Picasso.get().load(url);
        if (!useCache) {
            requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        }
        // run passes 0 and 0, so Picasso returns the image at its decoded size and run does the
        // scaling afterwards.
        if(width != 0 && height != 0) {
            requestCreator = requestCreator.resize(width, height);
        }
        if (usePlaceholder) {
            requestCreator.placeholder(R.drawable.icon_default_tn);
        }
        // get() fetches synchronously on the calling thread and throws IOException on a failed
        // load, which run turns into the fallback download.
        return requestCreator.get();
    }

    /**
     * Keeps the aspect ratio: the chosen side becomes targetSize and the other side is scaled with
     * integer math. Example: useHeight true, targetSize 1000 and 800x400 give 2000x1000.
     */
    private int[] scaledSize(boolean useHeight, int targetSize, int width, int height) {
        int[] scaledSize = new int[2];
        if (useHeight) {
            scaledSize[0] = width * targetSize / height;
            scaledSize[1] = targetSize;
        } else {
            scaledSize[0] = targetSize;
            scaledSize[1] = height * targetSize / width;
        }
        return scaledSize;
    }

    private void deliverBitmap(Bitmap bitmap) {
        callback.onBitmapLoaded(bitmap);
    }

    private void runCompletion() {
        completion.run();
    }

    /**
     * The null check runs on the calling thread, and runCompletion then runs on the main thread.
     */
    private void postCompletion() {
        if (this.completion != null) {
            new Handler(Looper.getMainLooper()).post(() -> runCompletion());
        }
    }

    // 경로를 파라미터로 넘기면 그 경로에서 파일명을 빼옴
    public String fileNameOf(String url) {
        // Scanning i downward from the length, the first i with a slash at or after i (at index 1
        // or more) is the last slash's index. Example: for a/b/c.png that is 3, giving c.png. A
        // trailing slash gives an empty name, and no such slash gives null. Setting i to 0 ends
        // the loop.
        int Slash;
        String fileName = null;
        Slash = url.length();

        for (int i = Slash; i > 0; i--) {
            if (1 <= url.indexOf("/", i)) {
                fileName = url.substring(i + 1, url.length());

                i = 0;
            }
        }

        return fileName;
    }

    /**
     * Decodes the downloaded image with inSampleSize width, shrinks it so neither side exceeds 800
     * and writes it as PNG to cacheDir/fileName under the app cache. Returns null when the name is
     * empty or decoding fails.
     */
    public Bitmap downloadToCache(Context context, String url, int width, String cacheDir) throws IOException {
        Bitmap bitmap = null;
        // 내부 캐시 디렉토리 설정
        File mCacheDir = context.getCacheDir();
        // mCacheDir 아래에 cacheDir 이름의 디렉터리 지정
        File file = new File(mCacheDir, cacheDir);
        // 디렉터리가 없으면, 디렉터리 생성
        if (!file.exists()) {
            file.mkdir();
        }
        // 파일명 찾기
        String file_name = fileNameOf(url);

        // 파일명이 있으면
        if (!(file_name == null || file_name.trim().equals(""))) {

            // 파일 객체 생성
            File path = new File(file, file_name);

            // 이미지 로드
            // 웹 상의 이미지 URL을 통해서 직접 다운로드
            URL imgurl = new URL(url);

            URLConnection conn = imgurl.openConnection();

            // 연결이 10초가 넘어가면 TimeOut Exception 발생.
            conn.setConnectTimeout(1000 * 10);
            conn.connect();

            // BufferedInputStream을 통해서 In-Memory로 다운로드
            BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
            try {

                // BitmapFactory.Options를 통해서 비트맵 원본 사이즈 조절.
                BitmapFactory.Options opt = new BitmapFactory.Options();

                // inSampleSize N decodes at about 1/N of each side. run passes 2, so a 2000x1000
                // source decodes near 1000x500, and zero keeps full size.
                if (width != 0) opt.inSampleSize = width;

                // decodeStream returns null for data it cannot decode; src.getHeight then throws a
                // NullPointerException, caught below, which leaves bitmap null.
                Bitmap src = BitmapFactory.decodeStream(bis, null, opt);

                // The longer side becomes 800 and the other side keeps the ratio, since w - w*k1
                // equals w*800/d. Example: 1600x1200 takes the width branch and gives 800x600;
                // equal sides also take the width branch.
                if (src.getHeight() > 800 | src.getWidth() > 800) {
                    if (src.getHeight() > src.getWidth()) {
                        int target = 800;
                        double d = src.getHeight();
                        double k1 = (d - target) / d;
                        int x = (int) (src.getWidth() - (src.getWidth() * k1));
                        int y = target;
                        bitmap = Bitmap.createScaledBitmap(src, x, y, true);
                    } else {
                        int target = 800;
                        double d = src.getWidth();
                        double k1 = (d - target) / d;
                        int x = target;
                        int y = (int) (src.getHeight() - (src.getHeight() * k1));
                        bitmap = Bitmap.createScaledBitmap(src, x, y, true);
                    }

                } else {
                    bitmap = Bitmap.createScaledBitmap(src, src.getWidth(), src.getHeight(), true);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } finally {
                bis.close();
            }

            // Only a bitmap with both sides non-zero is written, and FileOutputStream truncates
            // any existing file of the same name.
            if (!(bitmap == null || bitmap.getHeight() == 0 || bitmap.getWidth() == 0)) {

                // 파일 생성
                path.createNewFile();

                // 파일 스트림을 열고, 비트맵을 PNG로 지정위치에 저장.
                OutputStream out = new FileOutputStream(path);

                // 100프로 퀄리티로 저장. (0~100)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

                // 출력 완료
                out.flush();
                out.close();
            }
        }
        // 비트맵 객체 리턴.
        return bitmap;
    }

    /**
     * run reads the setter fields on the worker thread, so call the setters before start().
     */
    public void setCallback(BitmapCallback callback) {
        this.callback = callback;
    }

    public void setCompletion(Runnable completion) {
        this.completion = completion;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    @Override
    public void run() {
        try {
            // If the load returns null, bitmap.getHeight throws a NullPointerException, whose
            // catch posts completion.
            Bitmap bitmap = loadImage(0, 0, url, usePlaceholder);
            int height = useHeight ? bitmap.getHeight() : bitmap.getWidth();
            // Example: useHeight false, targetSize 1080 and maxSize 2000. Width 600 grows to 1080,
            // width 4000 shrinks to 2000 and width 1500 stays.
            int scaledMax = Math.min(Math.max(height, targetSize), maxSize);
            scaledMax = Math.min(scaledMax, 3379);  // 크기 제한

            if (scaledMax != height) {

                int[] scaledSize = scaledSize(useHeight, scaledMax,
                        bitmap.getWidth(), bitmap.getHeight());
                // Example: useHeight true, scaledMax 2000 and a 1000x500 bitmap give 4000x2000.
                // The width is over 3379, so it is rescaled by width to 3379x1689.
                if ((useHeight && scaledSize[0] > 3379)
                        || (!useHeight && scaledSize[1] > 3379)) {
                    // 다른 쪽 변이 제한 크기를 넘으면 그 변을 기준으로 다시 조정
                    scaledSize = scaledSize(!useHeight, 3379,
                            scaledSize[0], scaledSize[1]);
                }
                bitmap = Bitmap.createScaledBitmap(bitmap, scaledSize[0],
                        scaledSize[1], true);
            }
            if (callback != null) {
                Bitmap result = bitmap;
                // bitmap is reassigned above, so the lambda captures this effectively final copy.
                new Handler(Looper.getMainLooper()).post(() -> deliverBitmap(result));
            }
        } catch (MalformedURLException e) {
            // A malformed URL or a missing resource also ends the load with completion only.
            postCompletion();
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            postCompletion();
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

            // When Picasso fails with an IOException, the image is fetched directly into the
            // "photo" cache folder on another thread. Completion is posted if that download
            // throws or yields no bitmap; otherwise the bitmap goes to the callback.
            Thread downloadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Uses inSampleSize 2 and the photo subfolder of the cache directory, fed
                        // by this loader's context and url fields.
                        Bitmap result = downloadToCache(context, url, 2, "photo");
                        if (result == null) {
                            notifyCompletion(ImageLoader.this);
                        } else if (callback != null) {
                            new Handler(Looper.getMainLooper()).post(() -> deliverBitmap(result));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        notifyCompletion(ImageLoader.this);
                    }
                }
            });

            downloadThread.start();

        } catch (NullPointerException e) {
            // NullPointerException and OutOfMemoryError end the load and post completion without
            // calling the callback.
            postCompletion();
            e.printStackTrace();

        } catch (OutOfMemoryError e) {
            postCompletion();
            e.printStackTrace();
        }
    }
}
