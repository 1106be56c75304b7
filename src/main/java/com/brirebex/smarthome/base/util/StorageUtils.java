/*
 * Reports whether external storage is mounted for reading and writing by comparing its state with
 * MEDIA_MOUNTED, so read-only media gives false.
 */
package com.brirebex.smarthome.base.util;

import android.os.Environment;

public class StorageUtils {

    /**
     * 检测sdcard是否准备好
     */
    public static boolean isMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


}
