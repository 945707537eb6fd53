/*
 * Sends an existing PDF file to the Android print framework and renders nothing itself. The
 * framework calls onLayout first, which describes one document named after the title. It then
 * calls onWrite, which copies the file at path byte for byte into the destination descriptor. The
 * page ranges the framework asks for are not used: a successful write reports ALL_PAGES.
 */
package app.print;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Hands a finished PDF file to the system print framework under the given job name. */
public class PrintAdapter extends PrintDocumentAdapter {
    private final Context context;
    /**
     * The PDF is opened again on each onWrite call, so the file must still exist until the
     * framework has finished writing.
     */
    private final String path;
    private final String title;

    public PrintAdapter(Context context, String path, String title) {
        this.context = context;
        this.path = path;
        this.title = title;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                         LayoutResultCallback callback, Bundle extras) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        // The document name is the title plus ".pdf". No page count is set, so it stays unknown to
        // the framework.
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(title + ".pdf")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .build();
        // Passing true reports that the layout content changed, so the framework asks for a fresh
        // write after this layout.
        callback.onLayoutFinished(info, true);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                        WriteResultCallback callback) {
        // Try-with-resources closes both streams, even when the copy throws.
        try (InputStream in = new FileInputStream(path);
             OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of file. The loop stops on that, and it would also stop on a
            // zero-length read.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (IOException e) {
            // Any read or write error fails the job with the exception's message. The cancellation
            // signal is not checked during the copy.
            callback.onWriteFailed(e.getMessage());
        }
    }
}
