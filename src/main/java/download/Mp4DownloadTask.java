/*
 * Downloads one MP4 over HTTP on a background thread and reports start, progress, completion and
 * errors through abstract callbacks. doInBackground calls download, which fetches the URL with the
 * shared OkHttp client and streams the body through copyStream into a ProgressOutputStream. Every
 * event is sent through publishProgress as a pair of integers, a message code and a value, and
 * onProgressUpdate routes it to a callback. onPreExecute removes any old file first, and a failure
 * or a cancellation deletes what was written.
 */
package download;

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

public abstract class Mp4DownloadTask
     extends AsyncTask<Void, Integer, String>
{
  private final String      tag = "DownUnZipTask";

  private ProgressOutputStream outputStream;
  /**
   * Running total sent with each progress message. It is an int, so totals past Integer.MAX_VALUE
   * wrap to negative.
   */
  private int bytesWritten = 0;

  public String     url;
  public File       directory;
  public String     fileName;
  public File       file;

  /**
   * onError, onProgress, onStart and onComplete are called from onProgressUpdate on the main
   * thread; onPrepare is called from onPreExecute before any of them.
   */
  public abstract void onError();

  public abstract void
  onProgress(int bytesReceived);

  public abstract void
  onStart(int totalBytes);

  public abstract void onComplete();

  public abstract void onPrepare();

  // /////////////////////////////////////////////////////////////////////////
  //
  // CONSTRUCTORS
  //
  // /////////////////////////////////////////////////////////////////////////

  public
  Mp4DownloadTask(Context context, String url, String fileName)
  {
    this(url, getMoviesDirectory(context), fileName);
  }

  /**
   * Creates the directory if it is missing and appends .mp4 unless the name ends in .mp4 or .MP4,
   * so clip becomes clip.mp4 and Clip.Mp4 becomes Clip.Mp4.mp4.
   */
  public Mp4DownloadTask(String url, File directory, String fileName)
  {
    this.url        = url;
    this.directory  = directory;
    if (!directory.exists())
      directory.mkdirs();
    this.fileName   = fileName;
    if (fileName.endsWith(".mp4") || fileName.endsWith(".MP4"))
      file = new File(this.directory, this.fileName);
    else
      file = new File(this.directory, this.fileName + ".mp4");
  }

  //////////////////////////////////////////////////////////////////////////
  //
  // STATIC
  //
  //////////////////////////////////////////////////////////////////////////

  public static File getMoviesDirectory(Context context)
  {
    return context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
  }

  /**
   * Resolves fid in the movies directory with the constructor's extension rule. It returns the
   * file only if it exists and is not a directory; an empty or null fid gives null.
   */
  public static
  File
  findVideo(final Context context, final String fid)
  {
    if (TextUtils.isEmpty(fid)) return null;

    File moviesDirectory = getMoviesDirectory(context);
    File video;
    if (fid.endsWith(".mp4") || fid.endsWith(".MP4")) {
      video = new File(moviesDirectory, fid);
    } else {
      video = new File(moviesDirectory, fid + ".mp4");
    }

    if (video.exists() && !video.isDirectory()) {
      return video;
    }

    return null;
  }

  //////////////////////////////////////////////////////////////////////////
  //
  // DOWNLOAD
  //
  //////////////////////////////////////////////////////////////////////////

  private int
  copyStream(final InputStream is, final OutputStream os)
      throws Exception
  {
    // Copies in 8 KB chunks and returns the number of bytes written. Cancellation is checked after
    // each read, so that chunk is dropped and the short count can make download throw when the
    // length is known.
    final int    size = 8192;
    final byte[] buff = new byte[size]; //8K
    final BufferedInputStream  bis;
    final BufferedOutputStream bos;
    int totalReadBytes = 0;

    bis = new BufferedInputStream(is, size);
    bos = new BufferedOutputStream(os, size);
    try {
      while (true) {
        final int actualReadBytes;
        actualReadBytes = bis.read(buff, 0, size);
        if (actualReadBytes == -1)
          break;
        if (isCancelled()) {
          break;
        }
        bos.write(buff, 0, actualReadBytes);
        totalReadBytes += actualReadBytes;
      }
      bos.flush();
    } finally {
      // bos.close() internally closes the underlying stream
      try { bos.close(); } catch (IOException e) { e.printStackTrace(); }
      try { bis.close(); } catch (IOException e) { e.printStackTrace(); }
    }
    return totalReadBytes;
  }

  /**
   * Throws without writing on an HTTP failure. Returns 0 when a file of the same length
   * exists; that case still publishes completion.
   */
  private long download()
      throws Exception
  {
    OkHttpClient client = HttpClientProvider.getClient();
    Request request = new Request.Builder()
        .get()
        .url(url)
        .build();
    long bytesCopied;
    try {
      Response response = client.newCall(request).execute();
      if (!response.isSuccessful()) {
        Log.e(tag, "unSuccess code:" + response.code());
        // failed
        response.close();
        throw new Exception("Download failed code:" + response.code());
      }
      ResponseBody responseBody = response.body();
      // contentLength is -1 when the server sends no length, and -1 never equals a file size.
      // onPreExecute has already deleted any file at this path, so the same-length skip needs the
      // file to reappear first.
      long length     = responseBody.contentLength();
      if ( ! file.exists() ) {
      } else if (length != file.length()) {
      } else {
        Log.d(tag, "file " + file.getName() + " already exits!!");
        // already exist
        publishProgress(MSG_DOWN_COMPLETE, 0);
        response.close();
        return 0;
      }

      // The int cast passes an unknown length to onStart as -1.
      publishProgress(MSG_DOWN_START, (int)length);
      outputStream = new ProgressOutputStream(file);
      bytesCopied = copyStream(responseBody.byteStream(), outputStream);
      // a length of -1 means the size is unknown
      if (  bytesCopied != length
       && (length != -1)
      ) {
        // With length 1000 and 600 bytes copied, this throw makes doInBackground delete the
        // partial file and report an error.
        throw new Exception("Download incomplete bytesCopied=" + bytesCopied
                + ", length" + length);
      }
    } finally {
      if (outputStream != null)
        try {
          outputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
    }
    return bytesCopied;
  }

  /**
   * Message codes sent as the first value of each publishProgress pair.
   */
  private static final int MSG_DOWN_START    = 0;
  private static final int MSG_DOWN_PROGRESS = 1;
  private static final int MSG_DOWN_COMPLETE = 2;
  private static final int MSG_DOWN_ERROR    = 3;

  ///////////////////////////////////////////////////////////////////////////
  //
  // ASYNC TASK
  //
  ///////////////////////////////////////////////////////////////////////////

  @Override
  protected String
  doInBackground(final Void... params)
  {
    // download
    try {
      // In the skip case, download has already published completion, so onComplete runs a second
      // time here with value 0.
      long len = download();
      publishProgress(MSG_DOWN_COMPLETE, (int) len);
    } catch (Exception e) {
      Log.e(tag, "", e);

      // Any failure, including an incomplete copy, removes the written bytes, so findVideo cannot
      // return a partial MP4.
      if (file != null && file.exists()) {
        file.delete();
      }

      publishProgress(MSG_DOWN_ERROR, 0);
      return null;
    }

    // A cancelled task returns null instead of the path, and onCancelled deletes the file.
    if (isCancelled()) {
      return null;
    }

    return file.getAbsolutePath();  // okay
  }

  @Override
  protected void
  onProgressUpdate(Integer... values)
  {
    super.onProgressUpdate(values);
    // Anything other than a code and value pair is logged and dropped.
    if (values == null || values.length != 2) {
      Log.e(tag, "onProgressUpdate:values == null || values.length != 2");
      return;
    }
    Log.e(tag, "onProgressUpdate:" + Arrays.toString(values));

    switch (values[0]) {
      case MSG_DOWN_START: {
        onStart(values[1]);
        break;
      }
      case MSG_DOWN_COMPLETE: {
        onComplete();
        break;
      }
      case MSG_DOWN_PROGRESS: {
        onProgress(values[1]);
        break;
      }
      case MSG_DOWN_ERROR: {
        onError();
        break;
      }
    }
  }

  @Override
  protected void
  onCancelled()
  {
    super.onCancelled();

    if (file != null && file.exists()) {
      file.delete();
    }
  }

  @Override
  protected void
  onPreExecute()
  {
    super.onPreExecute();
    onPrepare();
    // The old file is deleted after onPrepare, so the download starts from an empty path.
    if (file != null && file.exists()) {
      file.delete();
    }
  }

  /**
   * Posts the running byte count after each write. For example, reads of 8192, 8192 and 3616 bytes
   * post 8192, 16384 and 20000.
   */
  final class ProgressOutputStream
      extends FileOutputStream
  {

    public ProgressOutputStream(File file)
        throws FileNotFoundException
    {
      super(file);
    }

    @Override
    public void
    write(byte[] buffer, int byteOffset, int byteCount)
        throws IOException
    {
      super.write(buffer, byteOffset, byteCount);
      bytesWritten += byteCount;
      publishProgress(MSG_DOWN_PROGRESS, bytesWritten);
    }
  }
}
