/*
 * Chooses the folder for downloaded update files. It uses Android/data/<package>/cache on external
 * storage when that storage is mounted and write permission is granted, and otherwise the app's
 * internal cache dir. It returns null, with a warning logged, only if both fail.
 */
package com.brirebex.smarthome.base.update;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 创建下载版本升级文件缓存目录。
 *
 */
final class UpdateCacheDir {
  public static File getCacheDirectory(Context context) {
    File cacheDir = null;
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
        hasStoragePermission(context)) {
      cacheDir = getExternalCacheDir(context);
    }
    if (cacheDir == null) {
      cacheDir = context.getCacheDir();
    }
    if (cacheDir == null) {
      Log.w("UpdateChecker", "Can't define system cache directory! The app should be re-installed.");
    }
    return cacheDir;
  }


  private static File getExternalCacheDir(Context context) {
    File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
    File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
    if (!appCacheDir.exists()) {
      // If mkdirs fails, returning null makes getCacheDirectory fall back to internal storage.
      if (!appCacheDir.mkdirs()) {
        Log.w("UpdateChecker", "Unable to create external cache directory");
        return null;
      }
      try {
        // The .nomedia file keeps media scanners out of the folder. It is created only along with
        // a new folder, and the folder is still returned if creating it fails.
        new File(appCacheDir, ".nomedia").createNewFile();
      } catch (IOException e) {
        Log.i("UpdateChecker", "Can't create \".nomedia\" file in application external cache directory");
      }
    }
    return appCacheDir;
  }

  private static boolean hasStoragePermission(Context context) {
    int perm = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    return perm == PackageManager.PERMISSION_GRANTED;
  }
}
