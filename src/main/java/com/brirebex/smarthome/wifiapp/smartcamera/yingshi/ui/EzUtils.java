/*
 * Static helpers for the camera SDK: an access token gated on SDK setup and on the saved cloud
 * account matching the app login, and camera lookup within a device. Thumbnail loading picks
 * plain, encrypted or verify-code-prompt handling from the URL's isEncrypted parameter. Further
 * helpers cover player creation, date formatting and day ranges for record searches. Verify codes
 * and the account name come from DataManager, so they must be saved there first.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LogUtil;

import org.threeten.bp.ZonedDateTime;

import com.brirebex.smarthome.wifiapp.smartcamera.fragment.player.CameraUtils;

import com.bumptech.glide.Glide;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.core.OblatixConfig;

import app.json.CollectionUtils;
import app.json.DateTimeUtil;

import logging.Logger;

import org.threeten.bp.format.DateTimeFormatter;

import rsd.main.lib.R;

import rx.functions.Action0;

public class EzUtils {
    public static final String TAG = "EzUtils";

    /**
     * 获取萤石accessToken
     */
    @Nullable
    public static String getAccesToken() {
        // Returns null before touching the SDK when the configuration has not been initialized.
        if (!OblatixConfig.initialized) {
            Log.e(TAG, "萤石摄像头未初始化哦");
            return null;
        }
        EZOpenSDK ezOpensdk = EZOpenSDK.getInstance();
        EZAccessToken ezToken = ezOpensdk.getEZAccessToken();
        String accessToken = null;
        if (ezToken != null) {
            accessToken = ezToken.getAccessToken();
        }
        // The token is returned only when DataManager's saved account name equals the app's login
        // name; otherwise the result is null even if the SDK holds a token.
        if (TextUtils.equals(DataManager.getInstance().getUserName(), AppApplication.getInstance().getLoginName())) {
            //返回accessToken
            return accessToken;
        } else {
            //未登录或者用户不同
            return null;
        }
    }


    /**
     * 获取设备下唯一摄像头的信息
     *
     * @return 返回萤石官方对象, 设备不是只有一个摄像头时返回null
     */
    public static EZCameraInfo getCameraInfo(EZDeviceInfo mDeviceInfo) {
        int cameraNum = mDeviceInfo.getCameraNum();
        List<EZCameraInfo> cameraInfoList = mDeviceInfo.getCameraInfoList();
        // Only logs; it does not return, so the exact-count check below still decides the result.
        if (cameraNum <= 0 || CollectionUtils.isEmpty(cameraInfoList)) {
            Logger.debug("cameralist is null or cameralist size is 0");
        }
        // Requires both the reported count and the list size to be 1; two cameras, or a count of 1
        // with an empty list, yield null.
        if (cameraNum == 1 && cameraInfoList != null && cameraInfoList.size() == 1) {
            Logger.debug("cameralist have one camera");
            return getCameraInfoFromDevice(mDeviceInfo, 0);
        }
        return null;
    }

    /**
     * 从设备中获取指定下标的摄像头信息
     *
     * @param index 从0开始,获取错误将返回null
     * @return 萤石官方对象, 不可用时返回null
     */
    public static EZCameraInfo getCameraInfoFromDevice(EZDeviceInfo mDeviceInfo, int index) {
        if (mDeviceInfo == null) {
            return null;
        }
        List<EZCameraInfo> cameraInfoList = mDeviceInfo.getCameraInfoList();
        // Returns null when the index is at or past the list size, as with a one-camera list and
        // index 1; index is expected to be zero or more.
        if (mDeviceInfo.getCameraNum() <= 0 || cameraInfoList == null
                || cameraInfoList.size() <= index) {
            return null;
        }
        return cameraInfoList.get(index);
    }

    /**
     * Only an isEncrypted query value of exactly 1 counts as encrypted; a missing, non-numeric or
     * other value leaves 0, since the parse exception is swallowed.
     */
    private static boolean isEncrypt(String url) {
        int encrypt = 0;
        try {
            Uri uri = Uri.parse(url);
            String encryptString = uri.getQueryParameter("isEncrypted");
            encrypt = Integer.parseInt(encryptString);
        } catch (Exception e) {
        }
        return encrypt == 1 ? true : false;
    }

    public static void loadImage(Context context, ImageView imageView,
                                 String picUrl, String deviceSerial, Drawable placeholderDrawable, Action0 showInputVerifycodeAction) {
        // Read even for plain URLs, though it only matters in the encrypted branches.
        String deviceVerifyCode = DataManager.getInstance().getDeviceSerialVerifyCode(deviceSerial);
        if (!isEncrypt(picUrl)) {
            Glide.with(context).load(picUrl)
                    .placeholder(placeholderDrawable).error(R.drawable.video_default).into(imageView);
        } else if (!TextUtils.isEmpty(deviceVerifyCode)) {
            //加密账号 并能从外部获取到验证码
            CameraUtils.loadEncryptedImage(context, imageView, picUrl, deviceVerifyCode,
                    placeholderDrawable, R.drawable.video_default, null);
        } else {
            //加密账号,无法从外部拿到验证码
            imageView.setImageResource(R.drawable.battery_charging_0);
            // Without a saved code the caller is asked to prompt for one; a null action leaves
            // just the fixed image.
            if (showInputVerifycodeAction != null) {
                showInputVerifycodeAction.call();
            }
        }
    }

    /**
     * channelNo is ignored when byUrl is true; createPlayerWithUrl passes 0 for it.
     */
    private static EZPlayer safeCreateEzPlayer(String source, int channelNo, boolean byUrl) {
        LogUtil.i("OblatixAPI", "Enter createPlayer, ");
        // Both public creators end here; URL sources use the SDK's URL creator.
        if (byUrl) {
            return EZOpenSDK.getInstance().createPlayerWithUrl(source);
        }
        return EZOpenSDK.getInstance().createPlayer(source, channelNo);
    }

    public static EZPlayer createPlayer(String deviceSerial, int channelNo) {
        return safeCreateEzPlayer(deviceSerial, channelNo, false);
    }

    public static EZPlayer createPlayerWithUrl(String playUrl) {
        return safeCreateEzPlayer(playUrl, 0, true);
    }

    public static void safeCloseWifiConfig() {
    }


    //简略显示时间
    public static String getDateText(long cloudSearchBeginTim) {
        // Both times are taken as Shanghai dates, so the result does not follow the device's time
        // zone. A time on the current day gives "今天" and the day before gives "昨天"; anything else,
        // later days included, gives yyyy-MM-dd.
        ZonedDateTime calendar = DateTimeUtil.toShanghaiDateTime(cloudSearchBeginTim);
        ZonedDateTime now = DateTimeUtil.toShanghaiDateTime(System.currentTimeMillis());
        if (now.toLocalDate().equals(calendar.toLocalDate())) {
            return "今天";
        } else if (now.toLocalDate().minusDays(1).equals(calendar.toLocalDate())) {
            return "昨天";
        } else {
            return DateTimeFormatter.ofPattern("yyyy-MM-dd").format(calendar);
        }
    }

    public static String getHourMinText(Calendar calendar) {
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY); //小时
        int minute = calendar.get(Calendar.MINUTE); //分
        // Zero-pads both parts of a 24-hour time, so 9:05 gives "09:05".
        return (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute);
    }

    public static long getNearestDayTimeMillils(Calendar time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time.getTimeInMillis());
        // Milliseconds are not cleared, so 14:30:15.250 becomes 00:00:00.250 of the same day in
        // the default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取某天的从0:00到结束的时间
     *
     * @return 返回Calendar数组
     */
    public static Calendar[] getOndDaySearchTime(Date selectDate) {
        Calendar searchStarTime = Calendar.getInstance();
        Calendar searchEndTime = Calendar.getInstance();
        searchStarTime.setTime(selectDate);
        searchEndTime.setTime(selectDate);
        // Both ends keep selectDate's milliseconds, so the end is 23:59:59 plus whatever
        // millisecond part the date had.
        searchStarTime.set(Calendar.HOUR_OF_DAY, 0);
        searchStarTime.set(Calendar.MINUTE, 0);
        searchStarTime.set(Calendar.SECOND, 0);
        searchEndTime.set(Calendar.HOUR_OF_DAY, 23);
        searchEndTime.set(Calendar.MINUTE, 59);
        searchEndTime.set(Calendar.SECOND, 59);
        return new Calendar[]{searchStarTime, searchEndTime};
    }

    /**
     * 查询最近三天的录像,从selectDate前两天的0点开始获取
     *
     * @return 返回Calendar 数组 0为开始时间, 1为结束时间.
     */
    public static Calendar[] getRecentlyThreeDaysTime(Date selectDate) {
        Calendar searchStarTime = Calendar.getInstance();
        Calendar searchEndTime = Calendar.getInstance();
        searchStarTime.setTime(selectDate);
        searchEndTime.setTime(selectDate);
        // add on DAY_OF_MONTH crosses month ends, so a date on the 1st starts the range in the
        // previous month; the range spans three calendar days.
        searchStarTime.add(Calendar.DAY_OF_MONTH, -2);
        searchStarTime.set(Calendar.HOUR_OF_DAY, 0);
        searchStarTime.set(Calendar.MINUTE, 0);
        searchStarTime.set(Calendar.SECOND, 0);
        searchEndTime.set(Calendar.HOUR_OF_DAY, 23);
        searchEndTime.set(Calendar.MINUTE, 59);
        searchEndTime.set(Calendar.SECOND, 59);
        return new Calendar[]{searchStarTime, searchEndTime};
    }

}
