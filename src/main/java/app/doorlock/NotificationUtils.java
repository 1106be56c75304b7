/*
 * Posts and cancels system notifications. showNotification delegates to
 * showNotificationWithAction, which builds the notification, routes it through setupChannel on
 * Android O and later, lets an optional callback adjust the builder last, and posts it under the
 * caller's id. Posting again with the same id replaces that notification, and cancel2 removes it
 * by that id.
 */
package app.doorlock;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import rsd.main.lib.R;
import rx.functions.Action1;

public class NotificationUtils {

    /**
     * On API 26 and later, creates channel "1" with default importance, green light and badge,
     * then points the builder at it. On older versions nothing happens, because channels do not
     * exist there.
     */
    public static void setupChannel(NotificationCompat.Builder builder, NotificationManager mNotificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("1", "Channel1", NotificationManager.IMPORTANCE_DEFAULT);
            //通知灯颜色
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            //是否在桌面icon右上角展示小圆点
            notificationChannel.setShowBadge(true);
            //创建通道
            mNotificationManager.createNotificationChannel(notificationChannel);

            // Overrides the "default" channel id given to the builder's constructor, so every
            // notification from this class on API 26+ goes to channel "1".
            builder.setChannelId("1");
        }
    }

    public static void cancel2(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
    }

    public static void showNotificationWithAction(int notificationId, Context context, String contentTitle,
                                                  @NonNull String contentText, boolean autoCancel,
                                                  PendingIntent pendingIntent, Action1<NotificationCompat.Builder> action) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "default");
        // The title is set only when it is non-empty. The content text is required and is also
        // used as the ticker text.
        if (!TextUtils.isEmpty(contentTitle)) mBuilder.setContentTitle(contentTitle);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher).setContentText(contentText).setTicker(contentText)
                .setAutoCancel(autoCancel);
        // The channel is set before the callback runs, so the callback can still change it.
        setupChannel(mBuilder, mNotificationManager);
        if (pendingIntent != null) {
            mBuilder.setContentIntent(pendingIntent);
        } else {
            // When the caller gives no intent, an empty Intent is wrapped with request code 0 and
            // FLAG_UPDATE_CURRENT. Every notification posted this way therefore shares one
            // PendingIntent.
            mBuilder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
        }
        if (action != null) {
            // The callback gets the fully configured builder just before build(), so anything it
            // sets overrides the values above.
            action.call(mBuilder);
        }
        // An id that is already showing is updated in place rather than added as a second
        // notification.
        mNotificationManager.notify(notificationId, mBuilder.build());
    }

    public static void showNotification(int notificationId, Context context, String contentTitle,
                                        @NonNull String contentText, boolean autoCancel,
                                        PendingIntent pendingIntent) {
        showNotificationWithAction(notificationId, context, contentTitle, contentText, autoCancel, pendingIntent, null);
    }
}
