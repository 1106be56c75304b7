/*
 * Downloads the file at the url extra into the update cache directory while showing a percentage
 * in notification 0. It opens the installer only if the archive names this app's package and
 * carries the same set of signatures; otherwise the file is deleted. onHandleIntent sets
 * notificationManager and builder before the read loop calls updateProgress, which needs both. Any
 * exception cancels the notification and deletes the partial file, and the finally block closes
 * both streams.
 */
package com.brirebex.smarthome.base.update;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.brirebex.smarthome.wifiapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import app.json.FileNameUtils;

/**
 * 下载文件调度服务。
 *
 */
public class DownloadService extends IntentService {
	private NotificationManager notificationManager;
	private NotificationCompat.Builder builder;

	public DownloadService() {
		super("DownloadService");
	}


	private void updateProgress(int progress) {
		// A maximum of 100 matches the percentage computed in onHandleIntent. Reusing id 0
		// replaces the earlier notification rather than adding new ones.
		builder.setContentText(getString(R.string.android_auto_update_download_progress, progress))
				.setProgress(100, progress, false);
		PendingIntent pendingintent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		builder.setContentIntent(pendingintent);
		notificationManager.notify(0, builder.build());
	}

	private void installApk(File apkFile) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Mode 644 lets the installer read the file when it gets a plain file URI; a failed chmod
		// is ignored.
		try {
			//开启一个进程执行 chmod 命令
			new ProcessBuilder("chmod", "644", apkFile.toString()).start();

		} catch (IOException e) {
		}
		// From Android 7 a file:// address may not leave the app; the installer gets a content://
		// address of the FileProvider and the right to read it.
		Uri apkUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
				? FileNameUtils.getUriForFile(this, apkFile) : Uri.fromFile(apkFile);
		intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// An activity started from a Service context needs a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	private boolean isSignedAsThisApp(File apkFile) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
		// An archive that cannot be parsed, carries no signatures or names another package is
		// rejected before the installed app is even looked up.
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			// Sets make the comparison ignore order, so both sides must hold the same signatures
			// with none extra or missing.
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}



	@Override
	protected void onHandleIntent(Intent intent) {
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		builder = new NotificationCompat.Builder(this);
		String appName = getString(getApplicationInfo().labelRes);
		int icon = getApplicationInfo().icon;

		//从网络上下载升级的apk,保存到缓存目录中
		InputStream is = null;
		FileOutputStream fos = null;
		File apkFile = null;

		builder.setContentTitle(appName).setSmallIcon(icon);
		String url = intent.getStringExtra("url");
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setRequestMethod("GET");
			con.setDoOutput(false);
			con.setConnectTimeout(10 * 1000);
			con.setReadTimeout(10 * 1000);
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8");
			con.setRequestProperty("Accept-Encoding", "gzip, deflate");
			con.connect();
			// This is -1 when the server sends no length; the loop then keeps progress at 0 and
			// never updates the notification.
			int length = con.getContentLength(); // 获取文件大小
			is = con.getInputStream();



			File cacheDir = UpdateCacheDir.getCacheDirectory(this);
			String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
			apkFile = new File(cacheDir, fileName);
			fos = new FileOutputStream(apkFile);
			byte[] buf = new byte[10 * 1024];
			int readed;
			long fileReadedSize = 0;
			int progress = 0;
			while ((readed = is.read(buf)) != -1) {
				fileReadedSize += readed;
				fos.write(buf, 0, readed);
				//显示通知的进度
				int newProgress = length > 0 ? (int) (fileReadedSize * 100 / length) : progress;
				if (newProgress != progress) {
					progress = newProgress;
					updateProgress(progress);
				}
			}
			// The stream is closed before the signature check so the file is complete before it is
			// parsed; the second close in finally then has no effect.
			fos.close();
			if (isSignedAsThisApp(apkFile)) {
				installApk(apkFile);
			} else {
				apkFile.delete();
				Log.e("DownloadService", "download apk file error");
			}
			notificationManager.cancel(0);
		} catch (Exception e) {
			Log.e("DownloadService", "download apk file error");
			notificationManager.cancel(0);
			if (apkFile != null) {
				apkFile.delete();
			}
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}



	}
}
