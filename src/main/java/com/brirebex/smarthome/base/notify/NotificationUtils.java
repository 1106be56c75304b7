/*
 * Posts and removes status-bar notifications through the system NotificationManager, keyed by a
 * caller-chosen integer id, so showing again with the same id replaces the earlier notification
 * and cancelling with it removes it.
 */
package com.brirebex.smarthome.base.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;

import com.brirebex.smarthome.wifiapp.R;

public class NotificationUtils {

	/**
	 * 
	 * @param id
	 * @param context
	 * @param title
	 * @param text
	 * @param askeep 是否保持
	 * @param pendingIntent
	 */
	public static void showNotification(int id, Context context, String title, String text, boolean askeep, PendingIntent pendingIntent) {

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);

		// A null or empty title leaves the builder without a content title.
		if (!TextUtils.isEmpty(title)) {
			builder.setContentTitle(title);
		}
		// askeep maps to setOngoing, so true makes the notification persistent rather than
		// swipe-dismissable.
		builder.setSmallIcon(R.mipmap.ic_launcher) // 设置通知图标
				.setContentText(text).setTicker(text).setOngoing(askeep);

		if (pendingIntent != null) {
			builder.setContentIntent(pendingIntent);
		} else {
			// Without a caller intent, a PendingIntent wrapping an empty Intent with request code
			// 0 becomes the tap target.
			builder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
		}

		Notification notification = builder.build();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(id, notification);
	}

	public static void cancelNotification(Context context,int id){
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(id);
	}

}
