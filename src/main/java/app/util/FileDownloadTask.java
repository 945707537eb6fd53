/*
 * Downloads a URL on an AsyncTask background thread into fileName inside the app storage
 * directory. It then hands DownloadCallback the saved File on the UI thread, or null when the
 * download fails. setUrl and setFileName must both be called before execute. With showProgress on,
 * a LoadingDialog and a toast appear first, and onDownloadDone dismisses the dialog.
 * onProgressUpdate forwards to onDownloadProgress, which is empty here and can be overridden.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloadTask extends AsyncTask<Void, Integer, String> {

    /**
     * Cleared once the result has been delivered in onDownloadDone.
     */
    boolean running = true;
    private String url;
    private String fileName;
    private File directory;
    private DownloadCallback callback;
    private LoadingDialog progressDialog;
    private boolean showProgress = true;
    Context context;

    public FileDownloadTask(Context context){
        this.context = context;
        // The directory is created up front so that downloadFile can open the target file
        // directly.
        this.directory = StorageDevice.getStorageDir(context);
        if(!directory.exists()) directory.mkdirs();
    }

    public void setFileName(String fileName){
        this.fileName = fileName;
    }

    public void setCallback(DownloadCallback callback){
        this.callback = callback;
    }

    protected void onDownloadProgress(Integer... progress)
    {

    }

    /**
     * An empty path means failure: the dialog is dismissed if one exists and the callback gets
     * null. On success the dialog is dismissed and a toast shown only when showProgress is on.
     */
    protected void onDownloadDone(String Path)
    {
        running = false;
        if(StringUtils.isEmpty(Path)){
            if(progressDialog != null) progressDialog.dismiss();
            if(this.callback != null){
                this.callback.onFileReady(null);
            }
        } else {
            if (showProgress && progressDialog != null) {
                progressDialog.dismiss();
                ToastUtil.show(context, "다운로드가 완료되었습니다.");
            }
            if(this.callback != null){
                this.callback.onFileReady(new File(Path));
            }
        }
    }

    protected String downloadFile(Void... arg0){
        // These exceptions are not caught below, so they leave doInBackground rather than becoming
        // an empty path.
        if(StringUtils.isEmpty(url)) throw new NullPointerException("no DownloadURL. required setURL()");
        if(StringUtils.isEmpty(fileName)) throw new NullPointerException("no SaveFileName. required setFileName()");
        String Path = "";
        try
        {
            URL url = new URL(this.url);
            // The length and the content come from one connection. A negative length means the
            // size is unknown, and then nothing is downloaded.
            URLConnection conn = url.openConnection();
            int iLen = conn.getContentLength();
            // An empty string goes to onDownloadDone as a failure.
            if(iLen < 0){
                conn.getInputStream().close();
                return "";
            }

            DataInputStream is = new DataInputStream(conn.getInputStream());

            File fLocal = new File(directory, fileName);
            try {
                DataOutputStream fos = new DataOutputStream(new FileOutputStream(fLocal));
                try {
                    byte[] buffer = new byte[8192];
                    // Reads exactly iLen bytes, and each read is capped by both the buffer size
                    // and the bytes still owed. For example, iLen 20000 reads at most 8192, then
                    // 8192, then 3616.
                    int remaining = iLen;
                    while(remaining > 0){
                        int read = is.read(buffer, 0, Math.min(buffer.length, remaining));
                        // A stream that ends early raises EOFException. It is caught below as an
                        // IOException, so Path stays empty.
                        if(read < 0) throw new EOFException();
                        fos.write(buffer, 0, read);
                        remaining -= read;
                    }
                    fos.flush();
                } finally {
                    fos.close();
                }
            } finally {
                is.close();
            }

            // Path is set only after the whole write and both closes, so any IOException before
            // this point returns an empty path.
            Path = fLocal.getPath();
        }
        catch(FileNotFoundException e) { return ""; }
        catch(IOException e) { e.printStackTrace(); }
        catch(NegativeArraySizeException e){
            // content length unknown
            e.printStackTrace();
            return "";
        }
        return Path;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected String doInBackground(Void... params)
    {
        String Path = downloadFile(params);

        return Path;
    }


    @Override
    protected void onPostExecute(String Path)
    {
        onDownloadDone(Path);
    }


    @Override
    protected void onPreExecute()
    {
        // context is cast to Activity here, so when showProgress is on the task needs an Activity
        // context.
        if(showProgress) {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    progressDialog = new LoadingDialog(context);
                    progressDialog.show();
                    ToastUtil.show(context, "다운로드를 시작합니다.");
                }
            });
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress)
    {
        onDownloadProgress(progress);
    }

    public interface DownloadCallback {
        public void onFileReady(File file);
    }
}
