package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public abstract class StorageDevice {

    //외부 저장소 사용.
    public static File getStorageDir(Context context){
        // The internal files directory is the fallback when external storage isn't mounted or
        // getExternalFilesDir returns null, so null is never returned.
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            File externalDir = context.getExternalFilesDir(null);
            if(externalDir == null)
                return context.getFilesDir();
            else
                return externalDir;
        } else {
            return context.getFilesDir();
        }
    }

    /**
     * A null name is not excluded, and matching is exact and case-sensitive.
     */
    /** A sale type the care insurance may be taken with: any but a used phone (중고폰). */
    public static boolean isSupported(String saleType) {
        return saleType == null || !saleType.contains("중고폰");
    }

    public static boolean isExcludedModel(String modelName) {
        if (modelName == null)
            return false;
        return modelName.equals("SM-R175NZBAKOO") || modelName.equals("SM-R180NZNAKOO");
    }


}
