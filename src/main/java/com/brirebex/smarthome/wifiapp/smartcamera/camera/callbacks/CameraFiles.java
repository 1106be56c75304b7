/*
 * Builds the on-device locations and names for camera media: a snapshot file in the app's external
 * cache named by an MD5 of the device uid, per-device video and capture directories under Brirebex
 * on external storage, and timestamped file names to put inside them. Each directory getter checks
 * that external storage is mounted, joins the segments with buildPath, and creates the directory
 * with mkdirs if it is absent. It returns null if storage is not mounted or the directory cannot
 * be made. Callers combine a directory from one getter with a name from createVideoFileName or
 * createImageFileName.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.brirebex.smarthome.base.util.CacheFileUtils;
import com.brirebex.smarthome.base.util.Md5Utils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import java.io.File;
import java.util.Calendar;

/**
 * Desction: 摄像机的文件路径管理
 */
public class CameraFiles {


    /**
     * @param cameraModel 摄像机对象
     * @return : 根据uid获取snapshot文件路径
     */
    public static File getSnapShotFile(CameraModel cameraModel){
        // A null model yields null rather than a path, so callers must null-check the result.
        if (cameraModel == null){
            return null;
        }

        Context context = AppApplication.getInstance();
        String uid = cameraModel.getDevUid();
        // The MD5 hex of the uid plus this suffix becomes the file name, so a given device maps to
        // the same file on every call.
        uid += "snapShot";
        String md5 = Md5Utils.md5Hex(uid);
        // Returns null when storage is not mounted or hashing produced an empty string.
        if (CacheFileUtils.isExternalStorageMounted() && !TextUtils.isEmpty(md5)) {
            File snapDir = context.getExternalCacheDir();
            File snapShot = new File(snapDir, md5);
            return snapShot;
        }
        return null;
    }

    /**
     * 文件路径拼装
     * @param parent : Parent directory
     * @param segments : Segments
     * @return : New file
     */
    public static File buildPath(File parent, String... segments) {
        // Each segment is nested under the previous result. With a null parent the first segment
        // starts a relative path, so buildPath(null, "a", "b") gives a/b. With no segments the
        // parent is returned unchanged.
        File file = parent;
        for (String segment : segments) {
            file = file == null ? new File(segment) : new File(file, segment);
        }
        return file;
    }

    /**
     * Returns Brirebex/Video/<dirUid> under external storage and creates it on demand. Returns
     * null when the card is not mounted or the directory cannot be made.
     */
    public static File getVideoDir(String dirUid) {
        File file = null;
        if (isSdCardMounted()) {
            // For dirUid "abc" this resolves to <external storage>/Brirebex/Video/abc.
            file = buildPath(Environment.getExternalStorageDirectory(), "Brirebex", "Video", dirUid);
            if (file.exists()) {
                return file;
            }
            // mkdirs also creates any missing Brirebex and Video levels. If creation fails it
            // returns false, and the method falls through to null.
            boolean isCreate = !file.exists() && file.mkdirs();
            if (isCreate) {
                return file;
            }
        }
        return null;
    }


    /**
     * @return SD卡是否挂载
     */
    public static boolean isSdCardMounted() {
        String state = Environment.getExternalStorageState();
        // Only the fully mounted state counts, so a read-only mount or a removed card returns
        // false.
        return state.equals(Environment.MEDIA_MOUNTED);
    }
    /**
     * Same as getVideoDir, but with an extra YS level: Brirebex/Video/YS/<devId>.
     */
    public static File getYsVideoDir(String devId){
        File file = null;
        if (isSdCardMounted()) {
            file = buildPath(Environment.getExternalStorageDirectory(), "Brirebex", "Video","YS", devId);
            if (file.exists()) {
                return file;
            }
            boolean isCreate = !file.exists() && file.mkdirs();
            if (isCreate) {
                return file;
            }
        }
        return null;
    }
    
    /**
     * 创建视频文件名, 不带路径，直接是文件名
     * @return Video file name
     */
    public static String createVideoFileName() {
        // Fields are read at call time, so two calls within the same second produce the same name.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added to get 1 to 12.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        StringBuilder builder = new StringBuilder();
        builder.append("VIDEO_").append(year);
        // Each field below 10 gets a leading zero, so month 3 becomes 03 and hour 9 becomes 09.
        // This gives the fixed pattern VIDEO_yyyyMMdd_HHmmss.mp4.
        if (month < 10) {
            builder.append('0');
        }
        builder.append(month);
        if (day < 10) {
            builder.append('0');
        }
        builder.append(day);
        builder.append('_');
        if (hour < 10) {
            builder.append('0');
        }
        builder.append(hour);
        if (minute < 10) {
            builder.append('0');
        }
        builder.append(minute);
        if (second < 10) {
            builder.append('0');
        }
        builder.append(second).append(".mp4");
        return builder.toString();
    }


    /**
     * Returns Brirebex/Capture/<devUid> under external storage and creates it on demand. Returns
     * null when the card is not mounted or the directory cannot be made.
     */
    public static File getCaptureDir(String devUid){
        File file = null;
        if (isSdCardMounted()) {
            // For devUid "abc" this resolves to <external storage>/Brirebex/Capture/abc.
            file = buildPath(Environment.getExternalStorageDirectory(), "Brirebex", "Capture", devUid);
            if (file.exists()) {
                return file;
            }
            boolean isCreate = !file.exists() && file.mkdirs();
            if (isCreate) {
                return file;
            }
        }
        return null;
    }

    /**
     * Same as getCaptureDir, but with an extra YS level: Brirebex/Capture/YS/<devUid>.
     */
    public static File getYsCaptureDir(String devUid){
        File file = null;
        if (isSdCardMounted()) {
            file = buildPath(Environment.getExternalStorageDirectory(), "Brirebex", "Capture", "YS", devUid);
            if (file.exists()) {
                return file;
            }
            boolean isCreate = !file.exists() && file.mkdirs();
            if (isCreate) {
                return file;
            }
        }
        return null;
    }

    /**
     * 创建图片文件名, 不带路径，直接是文件名
     * @param format 文件后缀
     * @return Image file name
     */
    public static String createImageFileName(String format) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        StringBuilder builder = new StringBuilder();
        // Unlike the video name, there is no underscore after the prefix, giving
        // IMGyyyyMMdd_HHmmss followed by the suffix.
        builder.append("IMG").append(year);
        if (month < 10) {
            builder.append('0');
        }
        builder.append(month);
        if (day < 10) {
            builder.append('0');
        }
        builder.append(day);
        builder.append('_');
        if (hour < 10) {
            builder.append('0');
        }
        builder.append(hour);
        if (minute < 10) {
            builder.append('0');
        }
        builder.append(minute);
        if (second < 10) {
            builder.append('0');
        }
        // format is appended verbatim, so it must carry its own dot, as in ".jpg".
        builder.append(second).append(format);
        return builder.toString();
    }
}
