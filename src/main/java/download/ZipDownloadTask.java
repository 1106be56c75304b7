/*
 * Downloads a zip over HTTP, extracts it into a folder beside it and returns the absolute paths of
 * the .jpg files at the top of that folder. doInBackground runs download and then unzip, with a
 * cancel check after each stage. download streams the body through copyStream into a
 * DownloadOutputStream, and unzip copies each entry through copyEntry into an ExtractOutputStream.
 * Both streams post running byte counts, which reach the abstract callbacks as code and value
 * pairs through onProgressUpdate. The zip is deleted when the task ends and the extracted folder
 * is kept; both are cleared before a run and on cancel.
 */
package download;

import android.content.Context;

import com.brirebex.smarthome.cateyeplugin.download.MediaStorageUtils;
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

public abstract class ZipDownloadTask
     extends AsyncTask<Void, Integer, ArrayList<String>>
{
  private       DownloadOutputStream outputStream;
  private final String               tag = "DownUnZipTask";

  public String     url;
  public File       directory;
  public String     fileName;
  public File       outputDirectory;
  public File       zipFile;

  /**
   * Running totals sent with download and unzip progress. extractedBytes spans all entries, not
   * just one file.
   */
  private int downloadedBytes = 0;
  private int extractedBytes  = 0;

  /**
   * The callbacks are called from onProgressUpdate on the main thread, except onPrepare, which
   * onPreExecute calls after clearing old output.
   */
  public abstract void onError();

  public abstract void
  onDownloadProgress(int downloadedBytes);

  public abstract void
  onDownloadStart(int totalBytes);

  public abstract void onDownloadComplete();

  public abstract void onPrepare();

  public abstract void onUnzipError();

  public abstract void
  onUnzipProgress(int unzippedBytes);

  public abstract void
  onUnzipStart(int totalBytes);

  public abstract void onUnzipComplete();

  public
  ZipDownloadTask(Context context, String url, String fileName)
  {
    this(url, getAlarmsDirectory(context), fileName);
  }

  /**
   * Strips a .zip or .ZIP suffix to name the output folder, so alarm.zip and alarm both give
   * directory/alarm.zip and directory/alarm. A name like a.Zip gets .zip appended. The directory
   * is not created here.
   */
  public ZipDownloadTask(String url, File directory, String fileName)
  {
    this.url        = url;
    this.directory  = directory;
    this.fileName   = fileName;
    if (fileName.endsWith(".zip") || fileName.endsWith(".ZIP")) {
      String fidSub = fileName.substring(0, fileName.length() - 4);
      Log.e("dbg-", "fidSub:" + fidSub);
      zipFile = new File(this.directory, this.fileName);
      this.outputDirectory = new File(this.directory, fidSub);
    } else {
      zipFile = new File(this.directory, this.fileName + ".zip");
      this.outputDirectory = new File(this.directory, fileName);
    }
  }

  public static File getAlarmsDirectory(Context context)
  {
    return MediaStorageUtils.getCacheDirectory(context, "alarms");
  }

  /**
   * Finds a folder extracted earlier, using the constructor's naming rule, and lists its .jpg
   * files. An empty fid, a missing folder or no match gives null. The suffix test is
   * case-sensitive, so .JPG files are left out.
   */
  public static
  ArrayList<String>
  listJpegFiles(Context context, final String fid)
  {
    if (TextUtils.isEmpty(fid)) return null;

    File alarm_dir = getAlarmsDirectory(context);
    File capture_dir;
    if (fid.endsWith(".zip") || fid.endsWith(".ZIP")) {
      String fidSub = fid.substring(0, fid.length() - 4);
      Log.e("dbg-", "fidSub:" + fidSub);
      capture_dir = new File(alarm_dir, fidSub);
    } else {
      capture_dir = new File(alarm_dir, fid);
    }
    if ( ( ! capture_dir.exists() )
     || (  ! capture_dir.isDirectory() )
    )
      return null;

    File[] jpegFIles = capture_dir.listFiles(new FilenameFilter() {
      @Override public boolean accept(File dir, String name)
      {
        return name.endsWith(".jpg");
      }
    });
    if (jpegFIles == null || jpegFIles.length == 0)
      return null;

    ArrayList<String> jpegPaths = new ArrayList<>(jpegFIles.length);
    for (File f : jpegFIles) {
      jpegPaths.add(f.getAbsolutePath());
    }
    if (jpegPaths.isEmpty())
      return null;
    return jpegPaths;
  }


  private int
  copyStream(final InputStream is, final OutputStream os)
      throws Exception
  {
    // Copies in 8 KB chunks. A cancel check after each read drops that chunk, and closing both
    // buffered wrappers also closes the response and file streams.
    final int    size = 8192;
    final byte[] buff = new byte[size]; // 8K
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
   * Throws without writing on an HTTP failure. Returns 0 when a zip of the same length
   * exists; that case still publishes completion.
   */
  private long download()
      throws Exception
  {
    OkHttpClient client = HttpClientProvider.getClient();
    Request          request         = new Request.Builder()
        .get()
        .url(url)
        .build();
    long bytesCopied;
    try {
      Response        response        = client.newCall(request).execute();
      if (!response.isSuccessful()) {
        Log.e(tag, "unSuccess code:" + response.code() + ", downUrl = " + url);
        // failed
        response.close();
        throw new Exception("unSuccess code:" + response.code());
      }
      ResponseBody responseBody = response.body();
      long length     = responseBody.contentLength();
      // onPreExecute has already deleted any zip at this path, so the same-length skip needs the
      // file to reappear first. A missing length gives -1, which never equals a file size.
      if ( ! zipFile.exists() ) {
      } else if (length != zipFile.length()) {
      } else {
        Log.d(tag, "file " + zipFile.getName() + " already exits!!");
        // already exist
        publishProgress(MSG_DOWN_COMPLETE, 0);
        response.close();
        return 0;
      }

      // The int cast passes an unknown length to onDownloadStart as -1.
      publishProgress(MSG_DOWN_START, (int)length);
      outputStream = new DownloadOutputStream(zipFile);
      bytesCopied = copyStream(responseBody.byteStream(), outputStream);
      // a length of -1 means the size is unknown
      if (  bytesCopied != length
       && (length != -1) )
      {
        // This path leaves the partial zip on disk; onPostExecute deletes it after doInBackground
        // returns null.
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

  //
  // The getSize() method may return -1 if the size is unknown.
  //
  private long
  sumEntrySizes(ZipFile zipFile)
  {
    long totalSize = 0;
    Enumeration<? extends ZipEntry>
                  entries = zipFile.entries();
    ZipEntry      zipEntry;
    while (entries.hasMoreElements()) {
      zipEntry  = entries.nextElement();
      // Entries of unknown size are skipped, so sizes 100, -1 and 50 total 150, and the extracted
      // bytes can exceed the announced total.
      if (   zipEntry.getSize() >= 0)
        totalSize += zipEntry.getSize();
    }
    return totalSize;
  }

  private long
  unzip()
      throws Exception
  {
    ZipFile zipFile = null;
    try {
      // A missing or corrupt zip throws here, and doInBackground reports that as an unzip error.
      zipFile = new ZipFile(this.zipFile);
      long totalSize;

      totalSize = sumEntrySizes(zipFile);
      publishProgress(MSG_UNZIP_START, (int) totalSize);

      File outFile;
      long bytesCopied = 0;
      Enumeration<? extends ZipEntry> entries = zipFile.entries();
      ZipEntry entry;
      // The trailing separator matters. With output folder /c/a the prefix is /c/a/, so an entry
      // resolving to /c/ab/x fails, though it would pass a test against /c/a alone.
      String targetPath = outputDirectory.getCanonicalPath() + File.separator;
      while (entries.hasMoreElements()) {
        entry = entries.nextElement();
        // Directory entries are skipped; folders come from mkdirs on each file's parent.
        if (entry.isDirectory()) {
          continue;
        }
        outFile = new File(outputDirectory, entry.getName());
        // refuse entries that would be written outside the output directory
        if ( ! outFile.getCanonicalPath().startsWith(targetPath) ) {
          // For example, ../x.jpg resolves beside the output folder and aborts the whole
          // extraction, but files already written stay on disk.
          throw new IOException("Zip entry outside target directory: "
              + entry.getName());
        }
        if ( ! outFile.getParentFile().exists() ) {
          Log.e(tag, "make=" + outFile.getParentFile().getAbsolutePath());
          outFile.getParentFile().mkdirs();
        }
        ExtractOutputStream out = null;
        try {
          out = new ExtractOutputStream(outFile);
          // copyEntry also closes the entry stream and out through its buffered wrappers.
          bytesCopied
              += copyEntry(zipFile.getInputStream(entry), out);
        } finally {
          try {
            if (out != null)
              out.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }

      return bytesCopied;
    } finally {
      if (zipFile != null)
        try {
          zipFile.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
    }
  }

  /**
   * Unlike copyStream, read and write errors are only printed here. A damaged entry leaves a short
   * file, extraction moves on, and the return value counts the bytes written before the error or
   * the cancel.
   */
  private int copyEntry(InputStream is, OutputStream os)
  {
    final int    size = 8192;
    final byte[] buff = new byte[size]; // 8K
    final BufferedInputStream  bis;
    final BufferedOutputStream bos;
    int totalReadBytes = 0;

    bis = new BufferedInputStream(is, size);
    bos = new BufferedOutputStream(os, size);
    try {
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
      } catch (IOException e) {
        e.printStackTrace();
      }
    } finally {
      // bos.close() internally closes the underlying stream
      try { bos.close(); } catch (IOException e) { e.printStackTrace(); }
      try { bis.close(); } catch (IOException e) { e.printStackTrace(); }
    }
    return totalReadBytes;
  }

  /**
   * Download codes 0 to 3 and unzip codes 10 to 13 are the first value of every progress pair.
   */
  private static final int MSG_DOWN_START    = 0;
  private static final int MSG_DOWN_PROGRESS = 1;
  private static final int MSG_DOWN_COMPLETE = 2;
  private static final int MSG_DOWN_ERROR    = 3;
  private static final int MSG_UNZIP_START    = 10;
  private static final int MSG_UNZIP_PROGRESS = 11;
  private static final int MSG_UNZIP_COMPLETE = 12;
  private static final int MSG_UNZIP_ERROR    = 13;

  ///////////////////////////////////////////////////////////////////////////
  //
  // ASYNC TASK
  //
  ///////////////////////////////////////////////////////////////////////////

  @Override
  protected ArrayList<String>
  doInBackground(final Void... params)
  {
    // download
    try {
      // In the skip case, download has already published completion, so onDownloadComplete runs
      // twice.
      long len = download();
      publishProgress(MSG_DOWN_COMPLETE, (int) len);
    } catch (Exception e) {
      Log.e(tag, "", e);

      publishProgress(MSG_DOWN_ERROR, 0);
      return null;
    }

    // The cancel checks between stages stop extraction after a cancelled download and skip the
    // listing after a cancelled unzip.
    if (isCancelled()) {
      return null;
    }

    // unzip
    try {
      long len = unzip();
      publishProgress(MSG_UNZIP_COMPLETE, (int) len);
    } catch (Exception e) {
      Log.e(tag, "", e);
      publishProgress(MSG_UNZIP_ERROR, 0);
      return null;
    }

    if (isCancelled()) {
      return null;
    }

    // result
    File[] jpegFIles = outputDirectory.listFiles(new FilenameFilter() {
      @Override public boolean accept(File dir, String name)
      {
        return name.endsWith(".jpg");
      }
    });
    // listFiles does not recurse, so images in subfolders of the zip are not returned. A missing
    // folder or no top-level .jpg gives null.
    if (jpegFIles == null || jpegFIles.length == 0) {
      return null;
    }
    ArrayList<String> jpegPaths = new ArrayList<>(jpegFIles.length);
    for (File f : jpegFIles) {
      jpegPaths.add(f.getAbsolutePath());
    }
    return jpegPaths;  // okay
  }

  @Override
  protected void
  onProgressUpdate(Integer... values)
  {
    super.onProgressUpdate(values);
    // Anything other than a code and value pair is logged and dropped, and unknown codes match no
    // case.
    if (values == null || values.length != 2) {
      Log.e(tag, "onProgressUpdate:values == null || values.length != 2");
      return;
    }
    Log.e(tag, "onProgressUpdate:" + Arrays.toString(values));

    switch (values[0]) {
      case MSG_DOWN_START: {
        onDownloadStart(values[1]);
        break;
      }
      case MSG_DOWN_COMPLETE: {
        onDownloadComplete();
        break;
      }
      case MSG_DOWN_PROGRESS: {
        onDownloadProgress(values[1]);
        break;
      }

      // Unzip messages are routed the same way; the value is used only for start and progress.
      case MSG_UNZIP_START: {
        onUnzipStart(values[1]);
        break;
      }
      case MSG_UNZIP_COMPLETE: {
        onUnzipComplete();
        break;
      }
      case MSG_UNZIP_PROGRESS: {
        onUnzipProgress(values[1]);
        break;
      }

      case MSG_UNZIP_ERROR: {
        onUnzipError();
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
    // Cancelling removes the zip and everything extracted, so listJpegFiles finds no partial
    // folder.
    if (zipFile.exists()) {
      zipFile.delete();
    }
    if (outputDirectory.exists()) {
      deleteRecursively(outputDirectory);
    }
  }

  @Override
  protected void
  onPreExecute()
  {
    super.onPreExecute();
    // Clears output from any earlier run with the same name before onPrepare is called.
    if (zipFile.exists()) {
      zipFile.delete();
    }
    if (outputDirectory.exists()) {
      deleteRecursively(outputDirectory);
    }
    onPrepare();
  }

  /**
   * Children are removed first because File.delete fails on a non-empty folder. listFiles returns
   * null for a plain file, which ends the recursion, and failed deletes are ignored.
   */
  private static void deleteRecursively(File file)
  {
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        deleteRecursively(child);
      }
    }
    file.delete();
  }

  @Override
  protected void
  onPostExecute(ArrayList<String> jpegPaths)
  {
    super.onPostExecute(jpegPaths);
    // Only the zip is removed, after success or failure, so the returned image paths stay valid.
    // AsyncTask skips this method after a cancel, and onCancelled cleans up instead.
    if (zipFile.exists()) {
      zipFile.delete();
    }
  }

  /**
   * Counts the bytes each time BufferedOutputStream hands them over and posts the total. For
   * example, chunks of 8192 and 500 bytes post 8192 and then 8692.
   */
  final class DownloadOutputStream
      extends FileOutputStream
  {

    public DownloadOutputStream(File file)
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
      downloadedBytes += byteCount;
      publishProgress(MSG_DOWN_PROGRESS, downloadedBytes);
    }
  }

  /**
   * Works like DownloadOutputStream for extracted files; its total grows across entries, so two
   * 1000-byte entries end at 2000.
   */
  private final class ExtractOutputStream
      extends FileOutputStream
  {
    public
    ExtractOutputStream(File file)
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
      extractedBytes += byteCount;
      publishProgress(MSG_UNZIP_PROGRESS, extractedBytes);
    }
  }

}
