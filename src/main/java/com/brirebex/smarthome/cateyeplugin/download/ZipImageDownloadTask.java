/*
 * Downloads a ZIP archive over HTTP, extracts it into a folder beside it and returns the absolute
 * paths of the .jpg files directly inside that folder. onPreExecute clears any old archive and
 * folder before calling onPrepare; doInBackground then runs runInBackground, which calls
 * downloadZip and, unless cancelled, extractZip. Download progress uses codes 0 to 3 and
 * extraction progress codes 10 to 13, each sent with one value through publishProgress and mapped
 * to abstract callbacks by dispatchProgress. Two FileOutputStream subclasses bump the shared byte
 * counters on each write. The archive is deleted in onPostExecute and on cancellation, which also
 * removes the extracted folder; findExtractedImages reads back an earlier run's folder without
 * downloading.
 */
package com.brirebex.smarthome.cateyeplugin.download;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * ZIP压缩包内容解压缩。<br/>
 * 首先从网络下载zip压缩包，然后解压zip文件到{@link #extractDir}目录下。<br/>
 * 然后通过filename搜索出当前目录下的所有jpg文件。
 */
public abstract class ZipImageDownloadTask extends AsyncTask<Void, Integer, ArrayList<String>> {
    private final String tag = "DownUnZipTask";
    /**
     * Running totals kept on the background thread, this one for code 1 and the next for code 11;
     * neither is ever reset.
     */
    private int downloadedBytes = 0;
    private int extractedBytes = 0;
    public String url;
    public File directory;
    public String fileName;
    public File zipFile;
    public File extractDir;

    public ZipImageDownloadTask(Context context, String url, String filename) {
        // The default directory is the app cache directory, which is where getAlarmsDirectory
        // resolves.
        this(url, getAlarmsDirectory(context), filename);
    }

    public ZipImageDownloadTask(String url, File directory, String filename) {
        this.url = url;
        this.directory = directory;
        this.fileName = filename;
        // Both "a.zip" and "a" give the archive a.zip and the folder a inside directory, whereas
        // "a.Zip" is not recognized and gives a.Zip.zip and the folder a.Zip.
        if (filename.endsWith(".zip") || filename.endsWith(".ZIP")) {
            // Drops the four characters of the extension.
            String fidSub = filename.substring(0, filename.length() - 4);//截取.zip之前的文件名
            Log.e("dbg-", "fidSub:" + fidSub);
            zipFile = new File(this.directory, this.fileName);
            extractDir = new File(this.directory, fidSub);
        } else {
            zipFile = new File(this.directory, this.fileName + ".zip");
            extractDir = new File(this.directory, filename);
        }
    }

    /**
     * Same chunked copy as the download uses: it stops at end of stream or on cancellation, closes
     * both streams and returns the bytes copied.
     */
    private int copyStream(InputStream is, OutputStream os) throws Exception {
        byte[] buf = new byte[8192];
        int bytes = 0;

        BufferedInputStream bis = new BufferedInputStream(is, 8192);
        BufferedOutputStream bos = new BufferedOutputStream(os, 8192);
        try {
            while (true) {
                int count = bis.read(buf, 0, 8192);
                if (count == -1 || isCancelled()) {
                    break;
                }
                bos.write(buf, 0, count);
                bytes += count;
            }
            bos.flush();
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    /**
     * Entries reporting an unknown size (-1) are left out, so sizes 100, -1 and 300 sum to 400.
     */
    private long sumEntrySizes(ZipFile zipFile) {
        long sum = 0L;
        Enumeration all = zipFile.entries();
        while (all.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) all.nextElement();
            if (entry.getSize() >= 0) {
                sum += entry.getSize();
            }
        }
        return sum;
    }

    /**
     * 获得图片文件夹
     */
    public static File getAlarmsDirectory(Context context) {
        // Resolves through MediaStorageUtils.getCacheDirectory to the app cache directory.
        return MediaStorageUtils.getCacheDirectory(context, "alarms");
    }

    /**
     * 是否含有某个文件名字下的所有解压图片
     */
    public static ArrayList<String> findExtractedImages(Context context, String fileName) {
        // Rebuilds the folder name the constructor would use and lists only the .jpg files
        // directly inside it, case-sensitively; it returns null for an empty name, a missing
        // folder or no match.
        if (TextUtils.isEmpty(fileName))
            return null;

        ArrayList<String> images = null;
        File extractDir = getAlarmsDirectory(context);

        File file;
        if (fileName.endsWith(".zip") || fileName.endsWith(".ZIP")) {
            String fidSub = fileName.substring(0, fileName.length() - 4);//截取.zip之前的文件名
            Log.e("dbg-", "fidSub:" + fidSub);
            file = new File(extractDir, fidSub);
        } else {
            file = new File(extractDir, fileName);
        }
        // A plain file at the folder's path is treated the same as a missing folder.
        if (!file.exists() || !file.isDirectory()) {
            return null;
        }
        File[] jpgs = file.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.endsWith(".jpg");
            }
        });
        if (jpgs == null || jpgs.length == 0) {
            return null;
        }
        images = new ArrayList<>(jpgs.length);
        for (File jpg : jpgs) {
            images.add(jpg.getAbsolutePath());
        }
        if (images.isEmpty()) {
            images = null;
        }
        return images;
    }

    /**
     * 将{@code is}中的数据拷贝到{@code os}中。
     *
     * @return 拷贝的字节数量
     */
    private int copyStreamWithCount(InputStream is, OutputStream os) {
        byte[] buf = new byte[8192];
        int bytes = 0;

        BufferedInputStream bis = new BufferedInputStream(is, 8192);
        BufferedOutputStream bos = new BufferedOutputStream(os, 8192);
        try {
            while (true) {
                int count = bis.read(buf, 0, 8192);
                if (count == -1 || isCancelled()) {
                    break;
                }
                bos.write(buf, 0, count);
                bytes += count;
            }
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    /**
     * Held in a field so the finally block in downloadZip can close it if the copy throws.
     */
    private DownloadOutputStream outputStream;


    /**
     * 从网络下载zip文件。<br/>
     * 检查文件是否已经下载好，如果已经下载好，则不再下载。
     */
    private long downloadZip() throws Exception {
        // A non-success code fails the download, and an unknown length
        // (-1) accepts any byte count.
        OkHttpClient client = HttpClientFactory.getClient();
        Request request = new Request.Builder().get().url(url).build();
        Response response = null;
        try {
            // Executing inside the try lets the finally block close any response that was
            // obtained.
            response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                Log.e(tag, "unSuccess code:" + response.code());
                throw new IOException("unSuccess code:" + response.code());
            }
            int bytesCopied = 0;
            ResponseBody responseBody = response.body();
            long length = responseBody.contentLength();
            // An existing archive whose size equals the reported length is reused without a new
            // download; onPreExecute normally deletes it beforehand.
            if (!zipFile.exists() || length != zipFile.length()) {//本地未下载完成或未下载
                // The total is cast to int, and -1 is sent when the length is unknown.
                publishProgress(0, (int) length);
                OutputStream os = outputStream = new DownloadOutputStream(zipFile);
            /**
             * 进度
             */
                bytesCopied = copyStream(responseBody.byteStream(), os);
                // Example: with 2048 bytes announced and 1024 copied before a cancellation, this
                // throws and runInBackground publishes code 3.
                if (bytesCopied == length || length == -1) {
                    return bytesCopied;
                } else {
                    throw new Exception("Download incomplete bytesCopied=" + bytesCopied + ", length" + length);
                }
            } else {
                Log.d(tag, "file " + zipFile.getName() + " already exits!!");
                // This path returns 0, and runInBackground then publishes code 2 a second time.
                publishProgress(2, 0);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (response != null) {
                response.close();
            }
        }
        return 0;
    }

    /**
     * 解压zip文件到{@link #extractDir}，返回解压的字节数。
     */
    private long extractZip() throws Exception {
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipFile);
            //zip文件总大小
            long total_sum = sumEntrySizes(zip);
            // The total is the sum of the sizes the archive declares, which can differ from the
            // bytes actually written when some sizes are unknown.
            publishProgress(10, (int) total_sum);
            long bytesCopied = 0;

            /**
             * 遍历zip文件中所有zip条目，有的是单纯的目录，有的是文件。
             * 跳过目录条目。
             */
            String extractDirPath = extractDir.getCanonicalPath() + File.separator;
            Enumeration entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                /**
                 * 跳过目录条目
                 */
                if (entry.isDirectory()) {
                } else {
                    /**
                     * 目标文件
                     */
                    File destFile = new File(extractDir, entry.getName());
                    // Comparing canonical paths rejects entries that resolve outside extractDir.
                    // With extractDir /cache/a, the entry "../b/x.jpg" becomes /cache/b/x.jpg,
                    // lacks the prefix "/cache/a/" and throws, so runInBackground publishes 13 and
                    // deletes the folder. The trailing separator keeps a sibling such as /cache/ab
                    // from passing.
                    if (!destFile.getCanonicalPath().startsWith(extractDirPath)) {
                        throw new IOException("Zip entry outside extract directory: " + entry.getName());
                    }
                    // An entry such as "sub/x.jpg" needs its parent folders created first, because
                    // a matching directory entry may be absent or come later.
                    File parentDestFile = destFile.getParentFile();
                    if (!parentDestFile.exists()) {//创建文件夹
                        Log.e(tag, "make=" + parentDestFile.getAbsolutePath());
                        parentDestFile.mkdirs();
                    }
                    ExtractOutputStream os = null;
                    try {
                        // copyStream already closes this stream and the entry's input stream;
                        // closing again in finally covers a failure before the copy starts.
                        os = new ExtractOutputStream(destFile);
                        /**
                         * 进度
                         */
                        bytesCopied += copyStream(zip.getInputStream(entry), os);
                    } finally {
                        if (os != null) {
                            try {
                                os.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // If the task was cancelled mid-entry, the partial count is returned without an
            // exception.
            return bytesCopied;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 不在UI线程中执行，所以可以做耗时操作。
     *
     * @param params 参数
     * @return 所有解压的图片文件路径集合
     */
    protected ArrayList<String> runInBackground(Void... params) {
        try {
            long total_length = downloadZip();
            // Code 2 carries the downloaded byte count, or 0 when the archive was reused.
            publishProgress(2, (int) total_length);
        } catch (Exception e) {
            Log.e(tag, "", e);
            publishProgress(3, 0);
            return null;
        }

        // Extraction starts only if the task was not cancelled during the download.
        if (!isCancelled()) {//下载成功
            ArrayList<String> images = null;
            try {
                long total_length = extractZip();
                publishProgress(12, (int) total_length);
            } catch (Exception e) {
                Log.e(tag, "", e);
                publishProgress(13, 0);
                // Partial output is removed so that findExtractedImages does not report a
                // half-extracted folder.
                deleteRecursively(extractDir);
                return null;
            }

            if (!isCancelled()) {
                //解压的所有图片路径
                File[] jpgs = extractDir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        return filename.endsWith(".jpg");
                    }
                });
                // Only the folder's top level is searched, so images in subfolders of the archive
                // are not returned; no match yields null.
                if (jpgs == null || jpgs.length == 0) {
                    return null;
                }
                images = new ArrayList<>(jpgs.length);
                for (File jpg : jpgs) {
                    images.add(jpg.getAbsolutePath());
                }
            }
            // Stays null when the task was cancelled during extraction.
            return images;
        } else {//取消
            return null;
        }
    }

    public abstract void onPrepare();

    public abstract void onDownloadTotal(int total);

    @Override
    protected void onPostExecute(ArrayList<String> result) {
        super.onPostExecute(result);
        // onPostExecute runs after every non-cancelled run, successful or not, so the archive is
        // removed while the extracted folder stays for findExtractedImages.
        if (zipFile.exists())
            zipFile.delete();//删除已下载的zip文件
    }

    protected void dispatchProgress(Integer... values) {
        super.onProgressUpdate(values);
        if (values != null && values.length == 2) {
            Log.e(tag, "onProgressUpdate:" + Arrays.toString(values));
            // Codes 0 to 3 are download events and 10 to 13 extraction events; any other code is
            // ignored.
            switch (values[0]) {
                case 0:
                    onDownloadTotal(values[1]);
                    break;
                case 1:
                    onDownloadProgress(values[1]);
                    break;
                case 2:
                    onDownloadComplete();
                    break;
                case 3:
                    onDownloadFailed();
                    break;
                case 10:
                    onExtractTotal(values[1]);
                    break;
                case 11:
                    onExtractProgress(values[1]);
                    break;
                case 12:
                    onExtractComplete();
                    break;
                case 13:
                    onExtractFailed();
                    break;
            }
        } else {
            Log.e(tag, "onProgressUpdate:values == null || values.length != 2");
        }
    }

    public abstract void onDownloadProgress(int current);

    public abstract void onDownloadComplete();

    public abstract void onDownloadFailed();

    public abstract void onExtractTotal(int total);

    public abstract void onExtractProgress(int current);

    public abstract void onExtractComplete();

    @Override
    protected ArrayList<String> doInBackground(Void... params) {
        return runInBackground(params);
    }

    public abstract void onExtractFailed();

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // AsyncTask calls this instead of onPostExecute when the task is cancelled, so both the
        // archive and any partly extracted folder are removed here.
        if (zipFile.exists()) {
            zipFile.delete();//删除已下载的zip文件
        }
        if (extractDir.exists()) {
            deleteRecursively(extractDir);
        }
    }

    /**
     * Depth-first: children are deleted before their folder because File.delete fails on a
     * non-empty directory. For a plain file, listFiles gives null and only the file itself is
     * deleted.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Starting from a clean slate keeps files from an earlier run out of the result list.
        if (zipFile.exists()) {
            zipFile.delete();
        }
        if (extractDir.exists()) {
            deleteRecursively(extractDir);
        }
        // The caller's callback runs only after the cleanup has finished.
        onPrepare();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        dispatchProgress(values);
    }

    final class DownloadOutputStream extends FileOutputStream {
        public DownloadOutputStream(File file) throws FileNotFoundException {
            super(file);
        }

        @Override
        public void write(byte[] buffer, int offset, int count) throws IOException {
            super.write(buffer, offset, count);
            // The counter grows only after the write succeeded; the new total is then published
            // with code 1.
            downloadedBytes += count;
            publishProgress(1, downloadedBytes);
        }
    }

    private final class ExtractOutputStream extends FileOutputStream {
        public ExtractOutputStream(File file) throws FileNotFoundException {
            super(file);
        }

        @Override
        public void write(byte[] buffer, int offset, int count) throws IOException {
            super.write(buffer, offset, count);
            // extractedBytes accumulates across all entries, so code 11 values can be compared
            // with the code 10 total.
            extractedBytes += count;
            publishProgress(11, extractedBytes);
        }
    }

}
