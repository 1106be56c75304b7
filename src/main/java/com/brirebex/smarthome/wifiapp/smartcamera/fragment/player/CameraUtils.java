/*
 * Static helpers for the camera player. They trim a Calendar to midnight, pick a camera channel
 * out of an EZDeviceInfo, read an unexpired EZ access token, format day labels and clock times,
 * and load event images into an ImageView. loadImage reads the device's verify code from
 * SettingsCache and chooses among three paths based on the url's isEncrypted query parameter: a
 * plain Glide load, a lock image plus the error callback, or loadEncryptedImage. That last path
 * downloads the file, decrypts it through EZOpenSDK and decodes it to a Bitmap. No state is kept
 * between calls.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brirebex.smarthome.base.util.DateUtils;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

import okio.BufferedSource;
import okio.Okio;
import rx.functions.Action0;

public class CameraUtils {

    /**
     * 返回将时、分、秒置为0后的时间
     */
    public static long truncateToHour(Calendar time) {
        // Works on a copy, so the caller's Calendar is unchanged. The copy uses the default time
        // zone, so midnight is taken in that zone. Milliseconds are not zeroed: 10:15:30.250
        // becomes 00:00:00.250 of the same day.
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
        // deviceInfo must be non-null here, unlike in getCameraAt, because it is dereferenced
        // before any check.
        int cameraNum = deviceInfo.getCameraNum();        //通道数量
        List<EZCameraInfo> cameraList = deviceInfo.getCameraInfoList();     //通道列表
        // A missing or empty channel list is only logged; the method carries on and returns null
        // below.
        if ((cameraNum <= 0) || (ListUtils.isEmpty(cameraList))) {   //设备不存在通道项
            logging.Logger.log("cameralist is null or cameralist size is 0");
        }
        // A camera is returned only when the device reports exactly one channel and the list holds
        // exactly one entry. A device reporting 2 channels yields null, so multi-channel devices
        // need getCameraAt.
        EZCameraInfo cameraInfo = null;
        //该设备只存在一个通道
        if ((cameraNum == 1) && (cameraList != null)
                && (cameraList.size() == 1)) {
            logging.Logger.log("cameralist have one camera");
            cameraInfo = CameraUtils.getCameraAt(deviceInfo, 0);
        }
        return cameraInfo;
    }

    /**
     * Returns the entry at position, or null in any of these cases: deviceInfo is null, the
     * channel count is zero or less, the list is null, or position is at or past the list's end.
     * For example, a 1-item list with position 1 gives null. position must not be negative,
     * because only the upper bound is checked.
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
            // The code treats getExpire as seconds since the epoch and scales it by 1000 to
            // compare it with currentTimeMillis. An absent or expired token yields null.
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
        // The stamp and the current time go through the same DateUtils.toShanghaiDateTime
        // conversion, so both dates are compared in one zone.
        org.threeten.bp.ZonedDateTime dateTime = DateUtils.toShanghaiDateTime(timeInMillis);
        String dayStr;
        org.threeten.bp.LocalDate today = DateUtils.toShanghaiDateTime(System.currentTimeMillis()).toLocalDate();
        org.threeten.bp.LocalDate date = dateTime.toLocalDate();
        // The second test matches only when the date is exactly the day before today.
        // Every other value falls through to a yyyy-MM-dd string.
        if (date.equals(today)) {
            dayStr = "今天";
        } else if (date.plusDays(1).equals(today)) {
            dayStr = "昨天";
        } else {
            dayStr = org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd").format(dateTime);
        }
        return dayStr;
    }

    /**
     * Zero-pads hour and minute to two digits on the 24-hour clock, and drops seconds. For
     * example, 9:05 pm gives 21:05 and 7:03 am gives 07:03.
     */
    public static String formatTime(Calendar calendar) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        String time = (hour < 10 ? ("0" + hour) : hour) +
                ":" +
                (minute < 10 ? ("0" + minute) : minute);

        return time;
    }

    /**
     * Picks the path before any download starts. A url without isEncrypted=1 goes straight to
     * Glide, showing the fail image on error. An encrypted url with no saved verify code shows the
     * lock image and fires onVerifyCodeError at once.
     */
    public static void loadImage(final Context context, final ImageView view, String url, final String deviceSerial, final Drawable placeholder, final Action0 onVerifyCodeError) {
        // The verify code is read through SettingsCache with deviceSerial as the key.
        final String verifyCode = SettingsCache.getInstance().getStringSetting(deviceSerial);
        if (!isEncrypted(url)) {
            Glide.with(context).load(url).placeholder(placeholder).error(R.drawable.event_list_fail_pic).into(view);
        } else if (TextUtils.isEmpty(verifyCode)) {
            view.setImageResource(R.drawable.alarm_encrypt_image_mid);
            if (onVerifyCodeError != null) {
                onVerifyCodeError.call();
            }
        } else {
            // The raw bytes are decrypted with verifyCode before BitmapFactory sees them.
            loadEncryptedImage(context, view, url, verifyCode, placeholder, R.drawable.event_list_fail_pic, onVerifyCodeError);
        }
    }

    /**
     * Fetches the image's raw bytes, decrypts them with the device's verify code and shows them;
     * a wrong code calls onVerifyCodeError, and any failure shows errorRes.
     */
    public static void loadEncryptedImage(final Context context, final ImageView view, String url, final String verifyCode, Drawable placeholder, final int errorRes, final Action0 onVerifyCodeError) {
        // The placeholder is set here because the target below only ever sets a decoded bitmap or
        // errorRes.
        view.setImageDrawable(placeholder);
        // downloadOnly delivers the downloaded file rather than a decoded image, so the bytes can
        // be decrypted before BitmapFactory reads them.
        Glide.with(context).downloadOnly().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(File source, Transition<? super File> transition) {
                Bitmap retVal = null;
                byte[] imageBytes;
                // try-with-resources closes the Okio source. A read failure leaves imageBytes
                // null, which ends in errorRes.
                try (BufferedSource buffered = Okio.buffer(Okio.source(source))) {
                    imageBytes = buffered.readByteArray();
                } catch (IOException e) {
                    imageBytes = null;
                }
                // An empty byte array only logs, and the error image is shown.
                if (imageBytes != null && imageBytes.length > 0) {
                    final Bitmap bitmap;
                    // A null or empty result from decryptData is treated as a wrong verify code.
                    byte[] decodeByteArray = EZOpenSDK.getInstance().decryptData(imageBytes, verifyCode);

                    if (decodeByteArray != null && decodeByteArray.length > 0) {
                        // decodeByteArray returns null for data it cannot decode. That case shows
                        // errorRes without calling onVerifyCodeError.
                        bitmap = BitmapFactory.decodeByteArray(decodeByteArray, 0, decodeByteArray.length);
                    } else {
                        bitmap = null;
                        LogUtil.d("EZUTils", "verifyCodeError！");
                        if (onVerifyCodeError != null) {
                            onVerifyCodeError.call();
                        }
                    }
                    retVal = bitmap;
                } else {
                    LogUtil.d("EZUTils", "图片加载错误！");
                }
                if (retVal != null) {
                    view.setImageBitmap(retVal);
                } else {
                    view.setImageResource(errorRes);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failed download shows errorRes but does not call onVerifyCodeError.
                view.setImageResource(errorRes);
            }

            // Nothing is released here, so the view keeps whatever image it was last given.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * Any exception while reading the parameter counts as 0, including a missing parameter, since
     * parseInt of null throws. Only the exact value 1 means encrypted, so isEncrypted=2 is treated
     * as plain.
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
