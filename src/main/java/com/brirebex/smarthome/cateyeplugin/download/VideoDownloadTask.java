/*
 * Downloads one MP4 file over HTTP into a directory on a background thread and reports progress to
 * abstract callbacks. onPreExecute calls onDownloadStart and deletes any old target file.
 * doInBackground then goes through runInBackground to downloadFile, which streams the response
 * body via copyStream into a ProgressFileOutputStream whose every write publishes the running byte
 * count. Progress travels as integer pairs, code then value (0 total length, 1 bytes written, 2
 * complete, 3 failed), and dispatchProgress maps each code to its callback on the UI thread. The
 * result is the file's absolute path on success and null on failure or cancellation, after which
 * onCancelled removes the file.
 */
package com.brirebex.smarthome.cateyeplugin.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 从网络下载mp4视频文件到{@link #directory}目录下。
 */
public abstract class VideoDownloadTask extends AsyncTask<Void, Integer, String> {
    private final String tag = "DownUnZipTask";
    /**
     * Running total across every write of this task, updated by ProgressFileOutputStream and sent
     * with code 1; it is never reset.
     */
    private int bytesWritten = 0;
    public String url;
    public File directory;
    public String fileName;
    /**
     * Target file: fileName, with ".mp4" appended unless the name already ends in ".mp4" or
     * ".MP4".
     */
    public File file;

    public VideoDownloadTask(Context context, String url, String fileName) {
        this(url, getDownloadDirectory(context), fileName);
    }

    public VideoDownloadTask(String url, File directory, String fileName) {
        this.url = url;
        this.directory = directory;
        if (!directory.exists()) {//创建文件夹
            directory.mkdirs();
        }
        this.fileName = fileName;
        //如果没有后缀，就给他加上
        if (!(fileName.endsWith(".mp4") || fileName.endsWith(".MP4"))) {
            // For example "clip" becomes "clip.mp4", while "clip.Mp4" becomes "clip.Mp4.mp4"
            // because only the two exact casings are recognized.
            file = new File(this.directory, this.fileName + ".mp4");
        } else {
            file = new File(this.directory, this.fileName);
        }
    }

    /**
     * Copies in 8192-byte chunks and returns the number of bytes copied; both streams, including
     * the caller's output stream, are closed before it returns.
     */
    private int copyStream(InputStream is, OutputStream os) throws Exception {
        byte[] buf = new byte[8192];
        int bytes = 0;

        BufferedInputStream bis = new BufferedInputStream(is, 8192);
        BufferedOutputStream bos = new BufferedOutputStream(os, 8192);
        try {
            while (true) {
                int count = bis.read(buf, 0, 8192);
                // Checking cancellation once per chunk ends the copy early; downloadFile then sees
                // a short count and throws unless the length was unknown.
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
     * 获得下载文件夹
     */
    public static File getDownloadDirectory(Context context) {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * Applies the same ".mp4" naming rule as the constructor, so it finds what a task built with
     * the same name wrote; it returns null for an empty name, a missing path or a directory.
     */
    public static File findDownloadedFile(Context context, String fileName) {
        if (TextUtils.isEmpty(fileName))
            return null;

        File directory = getDownloadDirectory(context);
        File file;
        if (!(fileName.endsWith(".mp4") || fileName.endsWith(".MP4"))) {
            file = new File(directory, fileName + ".mp4");
        } else {
            file = new File(directory, fileName);
        }
        if (!file.exists() || file.isDirectory()) {
            return null;
        }
        return file;
    }

    private ProgressFileOutputStream outputStream;


    /**
     * 下载视频文件，返回下载的字节数。<br/>
     * 检查文件是否已经下载好，如果已经下载好，则不再下载。
     */
    private long downloadFile() throws Exception {
        OkHttpClient client = HttpClientFactory.getClient();
        Request request = new Request.Builder().get().url(url).build();
        Response response = client.newCall(request).execute();
        try {
            // A non-success HTTP code throws, and runInBackground then publishes code 3 and
            // returns null.
            if (!response.isSuccessful()) {
                Log.e(tag, "unSuccess code:" + response.code());
                throw new Exception("unSuccess code:" + response.code());
            }
            int bytesCopied = 0;
            ResponseBody responseBody = response.body();
            long length = responseBody.contentLength();
            // An existing file whose size equals the reported content length is kept and not
            // downloaded again.
            if (!file.exists() || length != file.length()) {//本地未下载完成或未下载
                // Code 0 sends the total as an int; an unknown length arrives as -1.
                publishProgress(0, (int) length);
                // Kept in a field so that the finally block can close it even if copyStream
                // throws.
                OutputStream os = outputStream = new ProgressFileOutputStream(file);
            /**
             * 进度
             */
                bytesCopied = copyStream(responseBody.byteStream(), os);
                // A length of -1 (unknown) accepts any byte count. Otherwise, say with 1000 bytes
                // announced and 800 copied after a cancellation, the exception makes
                // runInBackground publish code 3.
                if (bytesCopied == length || length == -1) {
                    return bytesCopied;
                } else {
                    throw new Exception("Download incomplete bytesCopied=" + bytesCopied + ", length" + length);
                }
            } else {
                Log.d(tag, "file " + file.getName() + " already exits!!");
                // In this branch onDownloadComplete fires here and again from runInBackground,
                // since 0 is then returned normally.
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
            response.body().close();
        }
        return 0;
    }

    protected String runInBackground(Void... params) {
        try {
            long total_length = downloadFile();
            publishProgress(2, (int) total_length);
        } catch (Exception e) {
            Log.e(tag, "", e);
            publishProgress(3, 0);
            return null;
        }

        // A cancellation that arrives after the copy finished still yields null.
        if (!isCancelled()) {//下载成功
            return file.getAbsolutePath();//返回文件路径
        } else {//取消
            return null;
        }
    }

    public abstract void onDownloadStart();

    public abstract void onTotalLength(int total);

    protected void dispatchProgress(Integer... values) {
        super.onProgressUpdate(values);
        // Only pairs are handled; codes other than 0 to 3 fall through without a callback.
        if (values != null && values.length == 2) {
            Log.e(tag, "onProgressUpdate:" + Arrays.toString(values));
            switch (values[0]) {
                case 0:
                    onTotalLength(values[1]);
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
            }
        } else {
            Log.e(tag, "onProgressUpdate:values == null || values.length != 2");
        }
    }

    public abstract void onDownloadProgress(int current);

    public abstract void onDownloadComplete();

    public abstract void onDownloadFailed();

    @Override
    protected String doInBackground(Void... params) {
        return runInBackground(params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // AsyncTask calls this instead of onPostExecute once a cancelled doInBackground returns,
        // so a partial file is not left where findDownloadedFile would report it.
        if (file != null && file.exists())
            file.delete();//删除已下载的文件
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onDownloadStart();
        // Removing an old copy means the size check in downloadFile normally finds no file and
        // downloads afresh.
        if (file != null && file.exists())
            file.delete();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        dispatchProgress(values);
    }

    /**
     * FileOutputStream，每一次写入都会更新进度条
     */
    final class ProgressFileOutputStream extends FileOutputStream {
        public ProgressFileOutputStream(File file) throws FileNotFoundException {
            super(file);
        }

        @Override
        public void write(byte[] buffer, int offset, int count) throws IOException {
            super.write(buffer, offset, count);
            // Runs on the background thread for each block the buffered stream passes down, each
            // of up to 8192 bytes.
            bytesWritten += count;
            publishProgress(1, bytesWritten);
        }
    }
}
