/*
 * Renders a View into a bitmap, can draw a logo over it, and saves it as a JPEG in the app storage
 * directory. Then, by SaveMode, it either reports or shares the image, or wraps it in a one-page
 * PDF with a timestamp footer. capture and captureNamed only post captureView to the main looper,
 * so the whole pipeline, PDF writing included, runs there later, and the progress dialog is shown
 * and hidden through further posts. Image results go straight to ResultCallback; PDF results pass
 * through PdfResultHandler.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import core.monkeysphone.R;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfWriter;

import app.contract.form.PdfStamper;
import app.model.FontSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ViewCapture {

    private Context context;
    private SaveMode mode;
    private File directory;
    private String fileName;
    private ResultCallback callback;
    private LoadingDialog progressDialog;
    private String tag = "";
    private String footer = "";
    private boolean hideFooter = false;

    public ViewCapture(Context context, String fileName){
        this.context = context;
        this.directory = StorageDevice.getStorageDir(context);
        // tag is still empty here, so the name is fileName, an underscore, the current millis and
        // ".jpg", for example "report_<millis>.jpg". The duplicate-name loop can later change it,
        // and the instance keeps it across captures.
        this.fileName = fileName +
                (!StringUtils.isEmpty(this.tag) ? "_" + tag : "") +
                "_" + System.currentTimeMillis() + ".jpg";
    }

    Context getContext() {
        return context;
    }

    ResultCallback getCallback() {
        return callback;
    }

    /**
     * Lets PdfResultHandler post work to the main thread through this instance.
     */
    void postToMainThreadFor(Runnable runnable) {
        postToMainThread(runnable);
    }

    private void createPdf(String filePath, int width, int height, boolean hasFooter, PdfCallback callback){
        try {
            setProgressVisible(true);
            Image imageItem = null;
            boolean landscape = false;
            // For example, ".../report_5.jpg" becomes ".../report_5_pdf.pdf". Every ".jpg" in the
            // path is removed, not just the extension.
            String pdfFile = filePath.replace(".jpg", "") + "_pdf.pdf";
            Document pdfDoc = new Document();
            PdfWriter pdfWriter = PdfWriter.getInstance(pdfDoc, new FileOutputStream(pdfFile));
            pdfDoc.open();

            imageItem = Image.getInstance(filePath);
            // A bitmap wider than it is tall is turned 90 degrees so that it lies along the page's
            // long side.
            if(width > height){
                landscape = true;
                imageItem.setRotationDegrees(90.0f);
            }

            // The image may fill up to 92 percent of each page dimension, which leaves a 4 percent
            // margin on every side.
            float iX = pdfDoc.getPageSize().getWidth() * 0.92f;
            float iY = pdfDoc.getPageSize().getHeight() * 0.92f;

            if(landscape) {
                // For the turned image the width and height limits are passed swapped.
                imageItem.scaleToFit(iY, iX);
            }else{
                imageItem.scaleToFit(iX, iY);
            }
            // Centers the image with its scaled size, so both margins on each axis are equal.
            imageItem.setAbsolutePosition((pdfDoc.getPageSize().getWidth() - imageItem.getScaledWidth()) / 2,
                    (pdfDoc.getPageSize().getHeight() - imageItem.getScaledHeight()) / 2);
            pdfDoc.add(imageItem);
            if(!hideFooter){
                PdfContentByte cb = pdfWriter.getDirectContent();
                writeFooter(cb, footer, landscape);
            }
            pdfDoc.newPage();
            pdfDoc.close();
            setProgressVisible(false);
            // Only a PDF that was closed without error reaches the handler. An exception stops the
            // progress dialog and reports nothing.
            if(callback != null) {
                callback.onPdfCreated(pdfFile);
            }
        }catch(Exception e){
            e.printStackTrace();
            setProgressVisible(false);
        }
    }

    private void writeFooter(PdfContentByte cb, String footer, boolean landscape){
        try {
            long nowTime = System.currentTimeMillis();
            Date now = new Date(nowTime);
            SimpleDateFormat sdf;
            // The timestamp uses the R.string.pattern_date1 pattern in the device locale.
            sdf = new SimpleDateFormat(context.getString(R.string.pattern_date1), Locale.getDefault());
            String nowTimeText = sdf.format(now);

            // IDENTITY_H with an embedded font lets Unicode text, such as the Korean label, appear
            // in the footer.
            final BaseFont bf = BaseFont.createFont(
                    PdfStamper.copyFontAsset(context, FontSettings.FontFamily.GOTHIC)
                    , BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
            cb.saveState();
            cb.beginText();
            cb.setFontAndSize(bf, 7);
            String footerData = "출력시간 : " + nowTimeText;
            if(footer != null && footer.length() > 0){
                footerData += " / " + footer;
            }
            // Points on iText's default A4 page. For landscape the text is turned 90 degrees at x
            // 580, near the right edge; for portrait it runs flat at the bottom-left corner.
            if(landscape){
                cb.showTextAligned(PdfContentByte.ALIGN_LEFT, footerData, 580, 40, 90);
            }else{
                cb.showTextAligned(PdfContentByte.ALIGN_LEFT,footerData,20,20,0);
            }
            cb.endText();
            cb.restoreState();
        }catch(Exception e){
            // the footer is optional; the PDF is kept without it
        }
    }

    private Bitmap loadLogo(){
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.img_logo);
    }

    private void notifyError(){
        ToastUtil.show(context, "스크린샷 촬영 중 문제가 발생하였습니다.");
        if(callback != null){
            // The array holds one null element and is not empty, so callbacks see length 1 with a
            // null file.
            callback.onResult(new File[]{null});
        }
    }

    private void captureView(String tag, View viewTarget, boolean hasFooter, boolean hasLogo, Runnable saveCallback){
        this.tag = tag;
        setProgressVisible(true);

        int w = viewTarget.getWidth();
        int h = viewTarget.getHeight();

        viewTarget.setDrawingCacheEnabled(true);
        viewTarget.getDrawingCache(true);

        //create a new Bitmap and draw the rendered screen into it
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b = b.copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(b);
        Drawable bgrd = viewTarget.getBackground();
        // The background is painted first, and white is used when the view has none.
        if (bgrd != null) {
            bgrd.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }

        viewTarget.draw(canvas);

        if(hasLogo) {
            Bitmap bLogoPic = loadLogo();
            int newWidth;
            int newHeight;
            float logoX;
            float logoY;
            // In landscape the logo is h/2.5 tall, its width follows the logo's aspect, and it
            // sits 70 px from the right edge. For example, w 1000, h 500 and a 200x100 logo give
            // 400x200 at (530, 277.8). In portrait it is w/2.5 by h/2.5, whatever its aspect, at
            // (w/1.8, h/1.8).
            if (w > h) {
                newWidth = (int) (h / 2.5f);
                newHeight = (int) (h / 2.5f);
                newWidth = (newWidth * bLogoPic.getWidth()) / bLogoPic.getHeight();
                logoX = w - newWidth - 70;
                logoY = h / 1.8f;
            } else {
                newWidth = (int) (w / 2.5f);
                newHeight = (int) (h / 2.5f);
                logoX = w / 1.8f;
                logoY = h / 1.8f;
            }
            bLogoPic = Bitmap.createScaledBitmap(bLogoPic, newWidth, newHeight, true);
            Paint paint = new Paint();
            canvas.drawBitmap(bLogoPic, logoX, logoY, paint);
        }

        //SAVE TO LOCAL
        boolean saved = false;
        try {
            if(!directory.exists()) directory.mkdirs();

            File fLocal = new File(directory, this.fileName);
            // Appends a counter after the extension until a free name is found, removing the
            // previous counter first. For example, taken "a.jpg" becomes "a.jpg(1)", and a taken
            // "a.jpg(1)" becomes "a.jpg(2)".
            for(int i = 1; i < 100; i++){
                if(fLocal.exists()){
                    if(this.fileName.contains("(" + (i - 1) + ")")){
                        this.fileName = this.fileName.replace("(" + (i - 1) + ")", "");
                    }
                    this.fileName = this.fileName + "(" + i + ")";
                    fLocal = new File(directory, this.fileName);
                }else{
                    break;
                }
            }
            fLocal.createNewFile();
            OutputStream fout = new FileOutputStream(fLocal);
            b.compress(Bitmap.CompressFormat.JPEG, 80, fout);
            fout.close();
            saved = true;
        }catch(IOException e){
            e.printStackTrace();
            // The error toast and null result are posted, and saved stays false, so the mode
            // branches below are skipped.
            postToMainThread(() -> notifyError());
        }

        // Built from the possibly renamed fileName, so it points at the file just written.
        File fileResult = new File(StorageDevice.getStorageDir(context), this.fileName);

        // With no mode set, only the JPEG is written and nothing is reported. A failed write was
        // reported above, so nothing more is.
        if(saved && mode == SaveMode.MODE_PDF){
            createPdf(fileResult.getAbsolutePath(), b.getWidth(), b.getHeight(), hasFooter, new PdfResultHandler(this));
        }else if(saved && mode == SaveMode.MODE_IMAGE){
            if(callback != null){
                callback.onResult(fileResult);
            }else{
                // In image mode with no callback, the file is offered to the system share flow
                // instead.
                ArrayList<File> lists = new ArrayList<>();
                lists.add(fileResult);
                StringUtils.share(context, StringUtils.toUris(context, lists));
            }
        }

        // Cleanup runs whether or not saving worked. saveCallback is posted, so it runs after this
        // method returns.
        viewTarget.setDrawingCacheEnabled(false);
        if(saveCallback != null) postToMainThread(saveCallback);
        setProgressVisible(false);
    }

    /**
     * Uses the tag stored by the previous captureView call, which is empty at first.
     */
    public void capture(View viewTarget, boolean hasFooter, boolean hasLogo, Runnable capturedCallback){
        captureNamed(this.tag, viewTarget, hasFooter, hasLogo, capturedCallback);
    }

    public void captureNamed(String tag, View viewTarget, boolean hasFooter, boolean hasLogo, Runnable capturedCallback){
        postToMainThread(() -> captureView(tag, viewTarget, hasFooter, hasLogo, capturedCallback));
    }

    private void postToMainThread(final Runnable r) {
        // Always posts, even from the main thread, so r runs after the current message finishes.
        new Handler(Looper.getMainLooper()).post(() -> runTask(r));
    }

    private static void runTask(final Runnable task) {
        task.run();
    }

    private void setProgressVisible(boolean visible) {
        // When called from captureView, which already runs on the main thread, the show and hide
        // posts both run after it returns, in the order they were posted.
        postToMainThread(() -> toggleProgress(visible));
    }

    private void toggleProgress(boolean visible){
        // The dialog is made once and reused for every later show and hide.
        if(progressDialog == null) progressDialog = new LoadingDialog(context);
        if(visible) progressDialog.show(); else progressDialog.dismiss();
    }

    public void setHideFooter(boolean hideFooter) {
        this.hideFooter = hideFooter;
    }

    /**
     * Returns this for chaining. Mode starts as null.
     */
    public ViewCapture setMode(SaveMode saveMode) {
        this.mode = saveMode;
        return this;
    }

    public ViewCapture setFooter(String footer) {
        this.footer = footer;
        return this;
    }

    public void setCallback(ResultCallback callback){
        this.callback = callback;
    }

    public enum SaveMode {
        MODE_IMAGE,
        MODE_PDF
    }

    public interface ResultCallback {
        /**
         * An image result holds one file, and an error result holds one null.
         */
        void onResult(File... file);
    }

    interface PdfCallback {
        /**
         * Package-private so PdfResultHandler can receive the PDF path.
         */
        void onPdfCreated(String pdfFileName);
    }
}
