package app.util;

import android.os.ParcelFileDescriptor;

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
     * Errors are only printed.
     */
    public void copyFile(File src, File dst, CopyCallback callback) {
        if (dst.getParent() != null && !new File(dst.getParent()).exists()) {
            new File(dst.getParent()).mkdirs();
        }
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            if(dst.createNewFile()) {
                FileInputStream fis = new FileInputStream(src);
                FileOutputStream fos = new FileOutputStream(dst);
                inChannel = fis.getChannel();
                outChannel = fos.getChannel();
                inChannel.transferTo(0, inChannel.size(), outChannel);
                outChannel.close();
                inChannel.close();

                fos.close();
                fis.close();
                if (callback != null) {
                    callback.onCopied(dst);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The bytes go into the descriptor's file. dst is only passed on to the callback and is never
     * written here. On an error the callback is not called.
     */
    public void copyToDescriptor(File src, ParcelFileDescriptor pfd, File dst, CopyCallback callback) {
        FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor());
        try {
            FileInputStream fis = new FileInputStream(src);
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
        }
    }

    public interface CopyCallback {
        void onCopied(File file);
    }
}
