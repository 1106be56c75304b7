/*
 * Chooses where picture files live and finds saved snapshot images. When external storage reports
 * mounted, the public Pictures directory is used and forced to be a directory: it is created if
 * missing, or replaced if a plain file holds its path. Otherwise the app's internal files
 * directory is used. createImageFile builds a timestamped .jpg path in that place, and
 * listAllSnapshots scans the internal files directory plus, when mounted, the Pictures directory
 * for files named RSNAP_*.jpg.
 */
package com.brirebex.smarthome.cateyeplugin.download;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class MediaStorageUtils {

    public static File getPicturesDirectory(Context context) {
        File mediaStorageDir;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            mediaStorageDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs(); //目录不存在尝试创建
            } else if (!mediaStorageDir.isDirectory()) {
                //目录已经存在，但是不是文件夹
                mediaStorageDir.delete(); //删除
                // Deleting first is needed because mkdirs cannot turn an existing plain file into
                // a directory.
                mediaStorageDir.mkdirs(); //创建一个文件夹
            }
        } else {

            // Not mounted: falls back to internal app storage, which is returned as is.
            mediaStorageDir = context.getFilesDir();

        }
        return mediaStorageDir;
    }

    public static File createImageFile(Context context, String markStr) {
        File storageDir = getPicturesDirectory(context);
        // 使用标准格式命名文件名
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        // With markStr "RSNAP_" the name takes the shape RSNAP_yyyyMMdd_HHmmss, which
        // listSnapshotFiles later matches; two calls within the same second give the same name.
        String imageFileName = markStr + timeStamp;
        // Only the path is built here; nothing is created on disk.
        return new File(storageDir, imageFileName + ".jpg");
    }

    /**
     * 搜索当前{@code directory}目录下所有以“RSNAP_”开头并且以“.jpg”结尾的文件。
     */
    public static File[] listSnapshotFiles(File directory) {
        return directory.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                // The match is case-sensitive, so a name ending in ".JPG" is not listed.
                return filename.startsWith("RSNAP_") && filename.endsWith(".jpg");
            }
        });
    }

    public static File getCacheDirectory(Context context, String type) {
        return context.getCacheDir();
    }

    public static File[] getPicturesStorageDirs(Context context) {
        File[] dirs;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File filesDir = context.getFilesDir();
            File picturesDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

            if (!picturesDir.exists()) {
                picturesDir.mkdirs(); //目录不存在尝试创建
            } else if (!picturesDir.isDirectory()) {
                //目录已经存在，但是不是文件夹
                picturesDir.delete(); //删除
                picturesDir.mkdirs(); //创建一个文件夹
            }

            //路径
            dirs = new File[]{filesDir, picturesDir};
        } else {
            // Not mounted: only the internal files directory is searched.
            dirs = new File[1];
            dirs[0] = context.getFilesDir();
        }
        return dirs;
    }

    /**
     * 获得所有的照片文件，包括传统内部和外部。
     */
    public static ArrayList<File> listAllSnapshots(Context context) {

        File[] dirs = getPicturesStorageDirs(context);
        ArrayList<File> list = new ArrayList<>();
        for (File dir : dirs) {
            File[] files = listSnapshotFiles(dir);
            // listFiles yields null when the path is not a readable directory, so such a directory
            // is simply skipped.
            if (files == null || files.length == 0) {
                continue;
            }

            Collections.addAll(list, files);
        }

        // Callers get null rather than an empty list when no snapshot is found, and must check for
        // it.
        return list.isEmpty() ? null : list;
    }
}
