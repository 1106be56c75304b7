/*
 * Resolves app cache and storage directories and creates files inside them. External storage is
 * preferred when StorageUtils reports it mounted, with the internal cache directory as the
 * fallback. getCacheFile and getBaseFile chain a directory lookup into getOrCreateFile, which
 * creates missing parent directories and an empty file. saveBitmap compresses into a temporary
 * file, maps it with mapFileToBuffer and copies it over the target with writeBuffer. Many failures
 * are printed and reported as null or false rather than thrown.
 */
package com.brirebex.smarthome.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.os.Environment;
import android.text.TextUtils;

import com.brirebex.smarthome.base.BaseContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class CacheFileUtils {
    private static final String TAG = CacheFileUtils.class.getSimpleName();

    /**
     * Returns the default cache directory of the application.
     *
     * @param context 上下文
     */
    public static File getAppCacheDir(Context context) {
        // When mounted, the context's external cache dir is used; if that is null, external
        // storage/Android/data/<package>/cache is built with joinPaths and created. If external
        // storage is also null, null is returned.
        if (StorageUtils.isMounted()) {
            File appCacheDir = context.getExternalCacheDir();
            if (appCacheDir == null) {
                final File externalStorageDirectory = Environment.getExternalStorageDirectory();
                if (externalStorageDirectory != null) {
                    appCacheDir = joinPaths(externalStorageDirectory, "Android", "data", context.getPackageName(), "cache");
                    appCacheDir.mkdirs();
                }
            }
            return appCacheDir;
        }
        return getSystemCacheDir(context);
    }

    /**
     * Returns the file base directory of the application.
     *
     * @param context 上下文
     */
    public static File getBaseCacheDir(Context context) {
        // Returns the root of external storage, not an app folder, so getBaseFile places files
        // directly at that root.
        if (StorageUtils.isMounted()) {
            final File externalStorageDirectory = Environment.getExternalStorageDirectory();

            return externalStorageDirectory;
        }
        return getSystemCacheDir(context);
    }

    public static File getSystemCacheDir(Context context) {
        final File systemCacheDir = context.getCacheDir();

        return systemCacheDir;
    }

    /**
     * Returns a file in the application's cache directory.
     *
     * @param context  the application context
     * @param fileName file name
     * @return the file
     * @see #getAppCacheDir(Context)
     */
    public static File getCacheFile(Context context, String fileName) {

        return getOrCreateFile(getAppCacheDir(context), fileName);
    }

    public static File getBaseFile(Context context, String fileName) {
        return getOrCreateFile(getBaseCacheDir(context), fileName);
    }

    /**
     * Returns null when fileName is null or empty. fileName may contain separators: for
     * "logs/a.txt" the result is dir/logs/a.txt, and ensureDirectory creates logs before the file.
     */
    public static File getOrCreateFile(File dir, String fileName) {
        File file = null;
        if ((fileName != null) && !fileName.equals("")) {

            //if the file is not there or it is a file and not a directory, create directory
            if ((!dir.exists()) || (dir.isFile())) {
                dir.mkdirs();
            }
            file = new File(dir, fileName);
            // 父目录可能不存在
            ensureDirectory(file.getParentFile());

            // A createNewFile failure is only printed; the File is still returned and may not
            // exist on disk.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * After mkdirs on a missing or file-typed parent, it repeats the check on that parent's own
     * parent. It stops at the first ancestor that exists as a directory.
     */
    private static void ensureDirectory(File parent) {
        //if the file is not there or it is a file and not a directory, continue
        if ((!parent.exists()) || (parent.isFile())) {
            parent.mkdirs();
            ensureDirectory(parent.getParentFile());
        }
    }

    /**
     * Appends each segment in turn. A null src makes the first segment relative, so
     * joinPaths(null, "a", "b") gives a/b, and with no segments src is returned unchanged.
     */
    public static File joinPaths(File src, String... paths) {
        File file = src;
        for (String path : paths) {
            file = (file == null) ? new File(path) : new File(file, path);
        }
        return file;
    }

    /**
     * 获取缓存文件
     *
     * @param filename
     */
    public static File getAppCacheFile(String filename) {
        // Any exception is printed and turns into null. That includes createFileInDir's throws for
        // an empty name or a null external cache dir.
        File file = null;
        try {
            Context context = BaseContext.getAppContext();
            file = createFileInDir(context.getExternalCacheDir(), filename);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static Boolean isExternalStorageMounted() {
        // Checks the external storage state string directly rather than going through
        // StorageUtils.isMounted.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 读取保存图像文件，写入指定路径
     *
     * @param bmp
     * @param format
     * @param toPath
     */
    public static boolean saveBitmap(Bitmap bmp, CompressFormat format, String toPath) {

        // 确保目标文件存在
        File tempFile = new File(toPath);
        // The target is created first; createNewFile throws when its parent folder is missing,
        // which returns false here.
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        // 将新的图片保存为有后缀名的文件（隐藏文件）
        FileOutputStream fileOutputStream = null;
        try {
            // The bitmap goes into a hidden ".img.temp" file in the target's folder, which is then
            // mapped and written over toPath. The temp file stays on disk and is reused by later
            // calls.
            File newTempFile = createTempImageFile(tempFile.getParentFile());
            if (newTempFile == null) {
                return false;
            }
            if (!tempFile.exists()) {
                return false;
            }

            // A null format falls back to JPEG, and compression uses quality 95.
            fileOutputStream = new FileOutputStream(newTempFile);

            // 压缩图片
            CompressFormat fmt = format == null ? CompressFormat.JPEG
                    : format;

            // 将图像以流的形式写入指定格式的文件
            if (bmp.compress(fmt, 95, fileOutputStream)) {
                // Runs only when compress succeeds; the output stream is still open here and is
                // closed only in finally.
                ByteBuffer byteBuffer = mapFileToBuffer(newTempFile.getAbsolutePath());

                // 将字节写入指定路径文件(覆盖)
                if (byteBuffer != null) {
                    return writeBuffer(byteBuffer, toPath);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached when compress fails, the mapping returns null, or an IOException is caught.
        return false;
    }

    /**
     * 读取保存图像文件，写入指定路径
     *
     * @param bmp
     * @param toPath
     */

    public static boolean saveBitmapAsPng(Bitmap bmp, String toPath) {

        // 确保目标文件存在
        File tempFile = new File(toPath);
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        FileOutputStream fileOutputStream = null;
        try {
            // Writes PNG at quality 100 straight into the target with no temp file. The stream is
            // flushed and closed in finally before compress's result is returned.
            fileOutputStream = new FileOutputStream(tempFile);

            // 将图像以流的形式写入指定格式的文件
            boolean result = bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            return result;//compress to output stream

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * 创建临时图片缓存文件 会存放至 parent 目录
     *
     * @param parent
     * @return 以 .开头的 隐藏文件
     */
    private static File createTempImageFile(File parent) {

        // The fixed name means every call for the same directory returns the same file. A creation
        // failure is printed and the File is returned anyway.
        File file = new File(parent, ".img.temp");
        try {
            if (!file.exists()) {
                file.createNewFile();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 将字节缓冲区写入文件中
     *
     * @param byteBuffer
     * @param localPath
     */
    public static boolean writeBuffer(ByteBuffer byteBuffer, String localPath) {

        boolean flag = false;
        FileChannel fileChannel = null;
        try {
            // Opening the stream truncates any existing file, so the buffer's remaining bytes
            // replace the old content. Closing the channel also closes this stream. flag is set
            // once write returns without an exception.
            FileOutputStream fileOutputStream = new FileOutputStream(localPath);
            fileChannel = fileOutputStream.getChannel();// get output fileChanel
            fileChannel.write(byteBuffer);// write from input buffer to output fileChannel
            flag = true;

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileChannel != null) {
                    fileChannel.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return flag;
    }


    /**
     * 将文件映射到缓存
     */
    public static ByteBuffer mapFileToBuffer(String absPath) {

        ByteBuffer byteBuffer = null;// buffer
        MappedByteBuffer mbb;
        try {

            FileInputStream stream = new FileInputStream(absPath);
            FileChannel channel = stream.getChannel();
            // Maps the whole file read-only. The mapping stays valid after the channel is closed,
            // so callers can still read the returned buffer.
            mbb = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            byteBuffer = mbb;
            channel.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteBuffer;
    }

    /**
     * 创建应用外部cache文件
     *
     * @param dir      上级目录
     * @param fileName 要创建的文件名
     * @return 创建好的文件
     */
    public static File createFileInDir(File dir, String fileName) {

        // A null or empty name throws NullPointerException, and an existing non-directory path
        // throws IllegalArgumentException. A null dir throws NullPointerException from exists. IO
        // failures during creation are printed and the File is still returned.
        if (fileName == null || fileName.equals("")) {
            throw new NullPointerException("fileName can not be null.");
        }

        if (dir.exists() && !dir.isDirectory()) {
            throw new IllegalArgumentException("dir is not a directory .");
        }

        File file = null;
        try {

            if (!dir.exists()) {
                dir.mkdirs();
            }

            file = new File(dir, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }

    public static void deleteFile(String fileStr) {
        if (TextUtils.isEmpty(fileStr)) {
            return;
        }

        try {
            File file = new File(fileStr);
            // Only regular files are removed; directories and missing paths are left alone, and
            // delete's result is discarded.
            if (file.isFile() && file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            // Ignore
        }
    }
}
