/*
 * Copies a file with FileChannel.transferTo, either to a new path or into an open
 * ParcelFileDescriptor. Success is reported only through CopyCallback with the destination File.
 * Errors are printed and never thrown, so a caller with no callback cannot tell whether the copy
 * succeeded. Both methods close their streams again in finally through closeQuietly, which covers
 * the paths where an exception skips the explicit closes.
 */
package app.util;

import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileCopier {

    /**
     * Creates missing parent folders. Copies only when dst did not exist, because createNewFile
     * returns false otherwise. An existing dst is left unchanged and the callback is not called.
     * Errors are printed, and a dst created by a failed copy is deleted again.
     */
    public void copyFile(File src, File dst, CopyCallback callback) {
        if (dst.getParent() != null && !new File(dst.getParent()).exists()) {
            new File(dst.getParent()).mkdirs();
        }
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        // Set once dst has been created and cleared only after every stream has closed, so an
        // exception anywhere in between leaves it true and finally removes the partial file.
        boolean copying = false;
        try {
            if(dst.createNewFile()) {
                copying = true;
                fis = new FileInputStream(src);
                fos = new FileOutputStream(dst);
                inChannel = fis.getChannel();
                outChannel = fos.getChannel();
                inChannel.transferTo(0, inChannel.size(), outChannel);
                outChannel.close();
                inChannel.close();

                fos.close();
                fis.close();
                copying = false;
                if (callback != null) {
                    callback.onCopied(dst);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing streams that were already closed above does no harm. These calls matter when
            // an exception skipped those closes.
            closeQuietly(fos);
            closeQuietly(fis);
            if (copying) {
                dst.delete();
            }
        }
    }

    /**
     * Skips null streams and swallows close failures, so the finally blocks can never throw.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The data goes to the descriptor's file. dst is never written here and is only passed to the
     * callback.
     */
    public void copyToDescriptor(File src, ParcelFileDescriptor pfd, File dst, CopyCallback callback) {
        // This stream is made before the try, so it exists even when src is missing, and finally
        // still closes it.
        FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor());
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(src);
            FileChannel inChannel = fis.getChannel();
            FileChannel outChannel = fos.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
            outChannel.close();
            inChannel.close();

            fos.close();
            fis.close();
            if(callback != null){
                callback.onCopied(dst);
            }
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
            closeQuietly(fis);
        }
    }

    public interface CopyCallback {
        void onCopied(File file);
    }
}
