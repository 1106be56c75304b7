/*
 * Finds and creates files under cache or storage roots and writes bitmaps to disk. getCacheFile
 * and getRootFile pick a base directory, external when StorageUtil reports external storage
 * available and the internal cache otherwise. They hand it to getOrCreateFile, which creates
 * missing directories and an empty file. saveBitmap compresses into a hidden temp file beside the
 * target, maps it with mapFile and copies the bytes with writeBuffer. IOExceptions are printed and
 * show up only as null or false results.
 */
package app.json;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Handle files, get streams
 */
public class FileUtil {

    /**
     * A safe way to get a cache file.
     */
    public static File getCacheFile(Context context, String path) {
        File cacheDir = FileUtil.getCacheDirectory(context);
        return FileUtil.getOrCreateFile(cacheDir, path);
    }

    public static File getRootFile(Context context, String path) {
        File cacheDir = FileUtil.getExternalRoot(context);
        return FileUtil.getOrCreateFile(cacheDir, path);
    }

    public static File getInternalCacheDir(Context context) {
        return context.getCacheDir();
    }

    /**
     * Fixed name, so every save into the same directory reuses one temp file. A failed create is
     * printed and the File is still returned.
     */
    private static File getTempImageFile(File parent) {
        File f = new File(parent, ".img.temp");
        try {
            if (!f.exists())
                f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f;
    }

    public static File getExternalRoot(Context context) {
        if (StorageUtil.isExternalStorageAvailable()) {
            return Environment.getExternalStorageDirectory();
        } else {
            return getInternalCacheDir(context);
        }
    }

    /**
     * Falls back to <external root>/Android/data/<package>/cache when the platform gives no
     * external cache directory. With external storage unavailable, it returns the internal cache.
     */
    public static File getCacheDirectory(Context context) {
        if (StorageUtil.isExternalStorageAvailable()) {
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir == null) {
                cacheDir = Environment.getExternalStorageDirectory();
                if (cacheDir != null) {
                    cacheDir = FileUtil.joinPaths(cacheDir, "Android", "data", context.getPackageName(), "cache");
                    cacheDir.mkdirs();
                }
            }
            return cacheDir;
        } else {

            return getInternalCacheDir(context);
        }
    }

    /**
     * Appends segments in order. A null parent makes the first segment a relative path, so
     * joinPaths(null, "a", "b") gives a/b.
     */
    public static File joinPaths(File parent, String... paths) {
        for (String path : paths) {
            if (parent == null) {
                parent = new File(path);
            } else {
                parent = new File(parent, path);
            }
        }

        return parent;
    }


    public static Boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns null for a null or empty name, and parent must not be null. The name may contain
     * subdirectories, such as "img/a.png", so the file's own parent is made too. If createNewFile
     * fails, the File is still returned even though it may not exist.
     */
    public static File getOrCreateFile(File parent, String file) {
        if (file == null || file.equals("")) {
            return null;
        }

        if (!parent.exists() || parent.isFile()) {
            parent.mkdirs();
        }
        File rc = new File(parent, file);
        File p = rc.getParentFile();
        ensureDirectory(p);

        if (!rc.exists()) {
            try {
                rc.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return rc;
    }

    /**
     * Recurses upward as long as each directory is missing or is a plain file.
     */
    private static void ensureDirectory(File p) {
        if (!p.exists() || p.isFile()) {
            p.mkdirs();
            ensureDirectory(p.getParentFile());
        }
    }

    /**
     * Compresses at quality 95, as JPEG when format is null, into the temp file, then maps it and
     * writes it over path. Returns true only when compression, mapping and the copy all succeed.
     */
    public static boolean saveBitmap(Bitmap bmp, Bitmap.CompressFormat format, String path) {
        File pathToFile = new File(path);
        FileOutputStream stream = null;
        try {
            if (!pathToFile.exists()) {
                pathToFile.createNewFile();
            }

            File tempFile = getTempImageFile(pathToFile.getParentFile());
            if (tempFile == null || !pathToFile.exists()) {
                return false;
            }
            stream = new FileOutputStream(tempFile);
            boolean comRes = bmp.compress(format != null ? format : Bitmap.CompressFormat.JPEG, 95, stream);
            if (comRes) {
                ByteBuffer buffer = FileUtil.mapFile(tempFile.getAbsolutePath());
                if (buffer != null) {
                    return FileUtil.writeBuffer(buffer, path);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(stream);
        }
        return false;
    }

    /**
     * Writes the PNG straight to the target with no temp file.
     */
    public static boolean saveBitmapAsPng(Bitmap bmp, String path) {
        File pathToFile = new File(path);
        FileOutputStream stream = null;
        try {
            if (!pathToFile.exists()) {
                pathToFile.createNewFile();
            }

            stream = new FileOutputStream(pathToFile);
            return bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(stream);
        }
    }

    /**
     * Maps the whole file read-only. Returns null when the file cannot be opened or mapped.
     */
    public static ByteBuffer mapFile(String filePath) {
        FileChannel fc = null;
        try {
            fc = new FileInputStream(filePath).getChannel();
            ByteBuffer buffer = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
            // Closing the channel does not invalidate a MappedByteBuffer, so the buffer stays
            // readable. The second close in finally has no effect.
            fc.close();

            return buffer;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != fc) {
                try {
                    fc.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    public static boolean fileExists(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return false;
        }

        return new File(filename).exists();
    }

    /**
     * FileOutputStream creates or truncates target, and the buffer is written from its current
     * position. Returns false only on an IOException.
     */
    public static boolean writeBuffer(ByteBuffer buffer, String target) {
        FileChannel outputChannel = null;
        try {
            outputChannel = new FileOutputStream(target).getChannel();
            outputChannel.write(buffer);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (null != outputChannel) {
                try {
                    outputChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return true;
    }
}
