package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.g_2;
import com.brirebex.smarthome.base.util.DateUtils;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action0;

public class CameraUtils {

    /**
     * 返回将时、分、秒置为0后的时间
     */
    public static long truncateToHour(Calendar time) {
        // Works on a copy, so the caller's Calendar is untouched. Hour, minute and second become 0
        // and milliseconds stay as they were: 14:35:20.250 gives 00:00:00.250 of the same day.
        Calendar endTime = Calendar.getInstance();
        endTime.setTimeInMillis(time.getTimeInMillis());
        endTime.set(Calendar.HOUR_OF_DAY, 0);
        endTime.set(Calendar.MINUTE, 0);
        endTime.set(Calendar.SECOND, 0);
        return endTime.getTimeInMillis();
    }

    /**
     * 获取单个摄像头设备的对象
     */
    public static EZCameraInfo getSingleCamera(EZDeviceInfo deviceInfo) {
        int cameraNum = deviceInfo.getCameraNum();        //通道数量
        List<EZCameraInfo> cameraList = deviceInfo.getCameraInfoList();     //通道列表
        // This check only logs. Execution goes on, and the result stays null unless the next test
        // passes.
        if ((cameraNum <= 0) || (ListUtils.isEmpty(cameraList))) {   //设备不存在通道项
            d.a.a_2.c("cameralist is null or cameralist size is 0");
        }
        // A camera is returned only when the count and the list both hold exactly one channel.
        // Zero or two channels give null.
        EZCameraInfo cameraInfo = null;
        //该设备只存在一个通道
        if ((cameraNum == 1) && (cameraList != null)
                && (cameraList.size() == 1)) {
            d.a.a_2.c("cameralist have one camera");
            cameraInfo = CameraUtils.getCameraAt(deviceInfo, 0);
        }
        return cameraInfo;
    }

    /**
     * Returns null for a null device, a count of zero or less, a null list, or a position at or
     * past the list end. The position must not be negative.
     */
    public static EZCameraInfo getCameraAt(final EZDeviceInfo deviceInfo, int position) {
        if (deviceInfo == null) {
            return null;
        }
        EZCameraInfo cameraInfo;
        int cameraNum = deviceInfo.getCameraNum();        //通道数量
        List<EZCameraInfo> cameraList = deviceInfo.getCameraInfoList();     //通道列表
        if ((cameraNum <= 0) || (cameraList == null) || (cameraList.size() <= position)) {   //设备不存在通道项
            return null;
        } else {
            cameraInfo = cameraList.get(position);
        }
        return cameraInfo;
    }

    public static String getAccessToken() {
        EZAccessToken accessToken = EZOpenSDK.getInstance().getEZAccessToken();
        if (accessToken != null) {
            // getExpire is taken as seconds and scaled to milliseconds, so 1,600,000,000 becomes
            // 1,600,000,000,000. An absent or expired token gives null.
            if (accessToken.getExpire() * 1000L > System.currentTimeMillis()) {
                return accessToken.getAccessToken();
            }
        }
        return null;
    }

    /**
     * 将时间戳转化成"今天"或者"昨天"，
     * 其余情况显示日期字符串
     */
    public static String formatDayLabel(long timeInMillis) {
        int[] curDate = DateUtils.currentDateParts();
        org.b.a.t dateTime = DateUtils.toShanghaiDateTime(timeInMillis);
        int day = dateTime.e();
        String dayStr;
        // The pre-increment makes the second test match only when curDate[2] is exactly day + 1.
        // Every other value falls through to a yyyy-MM-dd string.
        if (curDate[2] == day) {
            dayStr = "今天";
        } else if (curDate[2] == ++day) {
            dayStr = "昨天";
        } else {
            dayStr = org.b.a.b.b_2.a("yyyy-MM-dd").a(dateTime);
        }
        return dayStr;
    }

    public static String formatTime(Calendar calendar) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Single digits get a leading zero, so hour 9 and minute 5 give "09:05". The hour is in
        // 24-hour form.
        String time = (hour < 10 ? ("0" + hour) : hour) +
                ":" +
                (minute < 10 ? ("0" + minute) : minute);

        return time;
    }

    public static void loadImage(final Context context, final ImageView view, String url, final String deviceSerial, final Drawable placeholder, final Action0 onVerifyCodeError) {
        // The verify code is the setting stored under "key_" followed by the device serial.
        final String verifyCode = SettingsCache.getInstance().getStringSetting(deviceSerial);
        // There are three outcomes. Plain images load directly. Encrypted images without a code
        // show the locked image and call onVerifyCodeError without loading. Otherwise the bytes
        // are decrypted.
        if (!isEncrypted(url)) {
            g_2.b(context).a(url).a(placeholder).c(R.drawable.event_list_fail_pic).a(view);
        } else if (TextUtils.isEmpty(verifyCode)) {
            view.setImageResource(R.drawable.alarm_encrypt_image_mid);
            if (onVerifyCodeError != null) {
                onVerifyCodeError.call();
            }
        } else {
            // A custom decoder lets the raw bytes be decrypted with verifyCode before
            // BitmapFactory sees them.
            g_2.b(context).a(url).h().a(placeholder).a(com.bumptech.glide.load.b.b_2.RESULT).c(R.drawable.event_list_fail_pic).b(new com.bumptech.glide.load.e<InputStream, Bitmap>() {
                @Override
                public com.bumptech.glide.load.b.k<Bitmap> a(InputStream source, int width, int height) throws IOException {
                    com.bumptech.glide.load.resource.bitmap.c_2 retVal = null;
                    c.e bufferedSource = c.m.a(c.m.a(source));
                    byte[] bytes = new byte[4096];
                    ByteArrayOutputStream bufferedSink = new ByteArrayOutputStream();
                    c.d_2 realSink = c.m.a(c.m.a(bufferedSink));
                    int count;
                    // Reads until -1 in passes of at most 4096 bytes. The whole image is held in
                    // memory before decoding.
                    while (-1 != (count = bufferedSource.a(bytes))) {
                        realSink.c(bytes, 0, count);
                    }
                    byte[] imageBytes = bufferedSink.toByteArray();
                    realSink.close();
                    bufferedSource.close();
                    // An empty byte array only logs, and null is returned.
                    if (imageBytes != null && imageBytes.length > 0) {
                        final Bitmap bitmap;
                        if (!isEncrypted(url)) {
                            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        } else {
                            // A null or empty result counts as a wrong verify code and triggers
                            // onVerifyCodeError.
                            byte[] decodeByteArray = EZOpenSDK.getInstance().decryptData(imageBytes, verifyCode);

                            if (decodeByteArray != null && decodeByteArray.length > 0) {
                                bitmap = BitmapFactory.decodeByteArray(decodeByteArray, 0, decodeByteArray.length);
                            } else {
                                bitmap = null;
                                LogUtil.d("EZUTils", "verifyCodeError！");
                                if (onVerifyCodeError != null) {
                                    onVerifyCodeError.call();
                                }
                            }
                        }
                        // BitmapFactory returns null for bytes it cannot decode. Every failing
                        // path returns null instead of a resource.
                        if (bitmap != null) {
                            retVal = new com.bumptech.glide.load.resource.bitmap.c_2(bitmap, SettingsCache.getInstance().getBitmapPool());
                        }
                    } else {
                        LogUtil.d("EZUTils", "图片加载错误！");
                    }
                    return retVal;
                }

                @Override
                public String a() {
                    return url;
                }
            }).a(view);
        }
    }

    /**
     * True only when the isEncrypted query value parses to exactly 1. A missing value, non-numeric
     * text, any other integer or a parse exception gives false.
     */
    private static boolean isEncrypted(String url) {
        int isEncrypt;
        try {
            isEncrypt = Integer.parseInt(Uri.parse(url).getQueryParameter("isEncrypted"));
        } catch (Exception e) {
            isEncrypt = 0;
        }
        return isEncrypt == 1;
    }
}
