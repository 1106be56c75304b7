/*
 * Resolves per-device folders under the app's external files directories for pictures and movies,
 * creating them when needed. It also produces timestamped file names for captures and recordings.
 * Each folder getter checks isSDCardValid, joins segments with buildPath, and returns the
 * directory if it exists or mkdirs succeeds; otherwise it returns null, which callers must handle.
 * getPreviewFile returns the preview image only when it already exists. getOneShotFile names a
 * cache file from an MD5 hex of the uid.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import java.io.File;
import java.util.Calendar;

import app.json.FileUtil;
import app.json.Md5Util;

public class CameraStorageUtils {

    /**
     * YooSee截图保存目录：
     * 应用外部文件目录/Pictures/YOOSEE/设备UID
     */
    public static File getYooseeCaptureFolder(String devuid) {
        if (!isSDCardValid()) {
            return null;
        }
        // If getExternalFilesDir returns null, buildPath starts from "YOOSEE", giving a relative
        // path.
        File file = buildPath(AppApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "YOOSEE", devuid);
        // An existing path is returned without creating anything; a failed mkdirs gives null.
        if (file.exists() || file.mkdirs()) {
            return file;
        }
        return null;
    }

    /**
     * YooSee视频保存目录：
     * 应用外部文件目录/Movies/YOOSEE/设备UID
     */
    public static File getYseeVideoFolder(String devuid) {
        if (!isSDCardValid()) {
            return null;
        }
        File file = buildPath(AppApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                "YOOSEE", devuid);
        if (file.exists() || file.mkdirs()) {
            return file;
        }
        return null;
    }


    public static final String CAMERA_PREVIEW_JPG = "camera_preview.jpg";
    /**
     * Single-bit values 1 and 2, so each occupies its own bit.
     */
    public static final int TYPE_IMAGE = 0x00000001;
    public static final int TYPE_VIDEO = 0x00000002;

    public static boolean isSDCardValid() {
        // Only MEDIA_MOUNTED passes; a read-only mount or any other state returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Appends each segment in turn. A null base makes the first segment the start of a relative
     * path: base null with "a","b" gives "a/b". With no segments the base is returned as is,
     * including null.
     */
    public static File buildPath(File base, String... segments) {
        File cur = base;
        for (String segment : segments) {
            if (cur == null) {
                cur = new File(segment);
            } else {
                cur = new File(cur, segment);
            }
        }
        return cur;
    }

    public static File getYsCaptureFolder(String uid) {
        if (!isSDCardValid()) {
            return null;
        }
        // Yields Pictures/Brirebex/Capture/YS/<uid> under the app's external files directory.
        File file = buildPath(AppApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Brirebex", "Capture", "YS", uid);
        if (file.exists() || file.mkdirs()) {
            return file;
        }
        return null;
    }


    public static File getCaptureFolder(String sn) {
        if (!isSDCardValid()) {
            return null;
        }
        File file = buildPath(AppApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Brirebex", "Capture", sn);
        if (file.exists() || file.mkdirs()) {
            return file;
        }
        return null;
    }

    public static File getOneShotFile(CameraModel cameraModel) {
        if (cameraModel == null) {
            return null;
        }
        Context context = AppApplication.getInstance();
        // Hashes uid plus "snapShot", so each uid always maps to the same cache file name; a null
        // uid is concatenated as "null".
        String filename = Md5Util.md5Hex(cameraModel.getDevUid() + "snapShot");
        // Returns null when FileUtil reports external storage unmounted or the hash came back
        // empty.
        if (!FileUtil.isExternalStorageMounted() || TextUtils.isEmpty(filename)) {
            return null;
        }
        return new File(context.getExternalCacheDir(), filename);
    }

    public static String getFileNameWithTime(String surffix) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
        int month = (calendar.get(Calendar.MONTH) + 1);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        StringBuilder file = new StringBuilder();
        file.append("IMG").append(year);
        // Zero-padding keeps every part two digits wide. Month 3, day 5 at 9:07:02 gives
        // IMG<year>0305_090702 plus the suffix, so the names sort in time order. Two calls in the
        // same second produce the same name.
        if (month < 10) {
            file.append('0');
        }
        file.append(month);
        if (day < 10) {
            file.append('0');
        }
        file.append(day).append('_');
        if (hour < 10) {
            file.append('0');
        }
        file.append(hour);
        if (minute < 10) {
            file.append('0');
        }
        file.append(minute);
        if (second < 10) {
            file.append('0');
        }
        // The suffix is appended verbatim, so it must include its own dot.
        file.append(second).append(surffix);
        return file.toString();
    }

    /**
     * Same timestamp layout as getFileNameWithTime, but with the prefix VIDEO_ and a fixed .mp4
     * extension.
     */
    public static String getRecordFileNameWithTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = (calendar.get(Calendar.MONTH) + 1);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        StringBuilder file = new StringBuilder();
        file.append("VIDEO_").append(year);
        if (month < 10) {
            file.append('0');
        }
        file.append(month);
        if (day < 10) {
            file.append('0');
        }
        file.append(day).append('_');
        if (hour < 10) {
            file.append('0');
        }
        file.append(hour);
        if (minute < 10) {
            file.append('0');
        }
        file.append(minute);
        if (second < 10) {
            file.append('0');
        }
        file.append(second).append(".mp4");
        return file.toString();
    }

    public static File getPreviewFolder(String sn) {
        if (!isSDCardValid()) {
            return null;
        }
        File file = buildPath(AppApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Brirebex", "Preview", sn);
        if (file.exists() || file.mkdirs()) {
            return file;
        }
        return null;
    }

    public static File getYsVideoFolder(String sn) {
        if (!isSDCardValid()) {
            return null;
        }
        File file = buildPath(AppApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Brirebex", "Video", "YS", sn);
        if (file.exists() || file.mkdirs()) {
            return file;
        }
        return null;
    }

    public static File getVideoFolder(String sn) {
        if (!isSDCardValid()) {
            return null;
        }
        File file = buildPath(AppApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Brirebex", "Video", sn);
        if (file.exists() || file.mkdirs()) {
            return file;
        }
        return null;
    }

    /**
     * Returns null when the folder cannot be resolved or the image is absent. Calling it still
     * creates the preview folder through getPreviewFolder.
     */
    public static File getPreviewFile(String sn) {
        File folder = getPreviewFolder(sn);
        if (folder != null) {
            File file = new File(folder, CAMERA_PREVIEW_JPG);
            if (file.exists()) {
                return file;
            }
        }
        return null;
    }
}
