package app.json;

import android.os.Environment;

/**
 * Whether the shared (external) storage can be written now.
 */
public final class StorageUtil {

    private StorageUtil() {
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
