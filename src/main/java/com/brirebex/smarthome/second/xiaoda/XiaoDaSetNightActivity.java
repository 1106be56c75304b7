/*
 * Lets the user switch a device's night mode on or off and choose its start and end times, then
 * sends that setting to the device. start() puts the device uuid and an optional NightMode into
 * the intent. onCreate parses them, resolves the device's feedId and closes the screen if anything
 * is missing. initView shows the switch image and loads the saved times into the two wheels. The
 * power icon only flips local state. Submit checks and formats the times and sends a
 * stream_night_mode command. A successful reply posts a XiaoDaNightModeEvent and closes the
 * screen.
 */
package com.brirebex.smarthome.second.xiaoda;

import org.threeten.bp.LocalTime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.event.XiaoDaNightModeEvent;
import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.model.XiaoDaCommonInfo;
import com.brirebex.smarthome.view.TimeWheelView;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.json.DateTimeUtil;
import json.JsonUtils;

import rsd.main.lib.R;

/**
 * 小哒设置-夜间模式
 */
public class XiaoDaSetNightActivity extends BaseActivity {


    @BindView(R.id.timeStartWheelView)
    TimeWheelView timeStartWheelView;
    @BindView(R.id.timeEndWheelView)
    TimeWheelView timeEndWheelView;
    @BindView(R.id.xiaoda_night_power)
    ImageView xiaodaNightPower;
    @BindView(R.id.setNightTimeLayout)
    LinearLayout setNightTimeLayout;

    /**
     * Both are filled by praseIntent and together address the device in the control request.
     */
    String deviceUuid;
    long feedId;
    DeviceUUIDInfo deviceInfo;

    /**
     * Edited in place by initView and onClick; its code field selects the image shown on the power
     * icon.
     */
    XiaoDaCommonInfo.NightMode nightMode;


    /**
     * 解析数据
     *
     * @return true:解析成功
     */
    private boolean praseIntent() {
        // Any missing piece returns false, and onCreate then finishes the activity.
        Intent intent = getIntent();
        if (intent == null)
            return false;
        Bundle bundle = intent.getExtras();
        if (bundle == null)
            return false;

        deviceUuid = bundle.getString("uuid");
        deviceInfo = baseAppDevicesInterface().getDeviceByUuid(deviceUuid);
        if (deviceInfo == null || deviceInfo.deviceInfo == null)
            return false;
        IDeviceInfo iDeviceInfo = deviceInfo.deviceInfo;
        feedId = iDeviceInfo.feedId();

        if (bundle.containsKey("nightmode")) {
            nightMode = (XiaoDaCommonInfo.NightMode) bundle.getParcelable("nightmode");
        }
        // Covers both a missing extra and a null parcel: the default has code 1 and both times set
        // to "00:00".
        if (nightMode == null) {
            nightMode = new XiaoDaCommonInfo.NightMode(1, "00:00", "00:00");
        }

        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning straight after finish keeps setContentView and initView from running on a
        // screen with no device.
        if (!praseIntent()) {
            finish();
            return;
        }

        StatusBarHelper.applyImmersive(this);

        setContentView(R.layout.activity_xiaoda_set_night);
        // ButterKnife can bind only after setContentView, because the views must already exist.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        setToolbarTitle("夜间模式设置");

        // Any code other than 0 is forced to 1, so later toggles flip strictly between 0 and 1.
        // For example, code 5 becomes 1 and shows xiaoda_night_close.
        if (nightMode.code == 0) {
            xiaodaNightPower.setImageResource(R.drawable.xiaoda_night_open);
        } else {
            nightMode.code = 1;
            xiaodaNightPower.setImageResource(R.drawable.xiaoda_night_close);
        }


        // Falls back to 0:00 when the text is empty or parsing returns null. For example, "22:30"
        // gives hour 22 and minute 30.
        int hourStart = 0;
        int minuteStart = 0;
        if (!TextUtils.isEmpty(nightMode.starttime)) {
            LocalTime hourMinute = DateTimeUtil.parseLocalTime(nightMode.starttime, "HH:mm");
            if (hourMinute != null) {
                hourStart = hourMinute.getHour();
                minuteStart = hourMinute.getMinute();
            }
        }
        timeStartWheelView.setMinute(minuteStart);
        timeStartWheelView.setHour(hourStart);


        // Same fallback as the start time, applied to the end wheel.
        int hourEnd = 0;
        int minuteEnd = 0;
        if (!TextUtils.isEmpty(nightMode.endtime)) {
            LocalTime hourMinute = DateTimeUtil.parseLocalTime(nightMode.endtime, "HH:mm");
            if (hourMinute != null) {
                hourEnd = hourMinute.getHour();
                minuteEnd = hourMinute.getMinute();
            }
        }
        timeEndWheelView.setMinute(minuteEnd);
        timeEndWheelView.setHour(hourEnd);
    }

    /**
     * Shared by the submit button and the power icon, and dispatched on the clicked view's id.
     */
    @OnClick({R.id.submitView, R.id.xiaoda_night_power})
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submitView) {

            int startHour = timeStartWheelView.getHour();
            int startMinute = timeStartWheelView.getMinute();

            int endHour = timeEndWheelView.getHour();
            int endMinute = timeEndWheelView.getMinute();

            // Only identical times are rejected. A start later than the end, such as 22:00 to
            // 07:00, passes this check.
            if (endHour == startHour && endMinute == startMinute) {
                showShortToast("开始时间等于结束时间");
                return;
            }


            // Zero-padded "HH:mm" text, so hour 7 and minute 5 become "07:05", the same pattern
            // initView parses.
            nightMode.starttime = String.format(Locale.getDefault(), "%02d:%02d", startHour, startMinute);
            nightMode.endtime = String.format(Locale.getDefault(), "%02d:%02d", endHour, endMinute);

            // The times are already written into nightMode, so a failed send leaves the edited
            // values on screen for a retry.
            submitNightMode();
        } else if (id == R.id.xiaoda_night_power) {
            // Toggling changes only local state and the icon; nothing reaches the device until
            // submit.
            if (nightMode.code == 0) {
                nightMode.code = 1;
                xiaodaNightPower.setImageResource(R.drawable.xiaoda_night_close);
            } else {
                nightMode.code = 0;
                xiaodaNightPower.setImageResource(R.drawable.xiaoda_night_open);
            }
        }
    }

    private void submitNightMode() {
        // The same object that is serialized is later handed to the result handler, so the posted
        // event describes what was sent.
        XiaoDaCommonInfo.NightMode submitNightMode = new XiaoDaCommonInfo.NightMode(nightMode);
        String commandData = JsonUtils.getGson().toJson(submitNightMode);
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        // A single command named stream_night_mode whose data is the NightMode as JSON; the
        // supplier lambda returns this same list.
        commands.add(new DeviceControlRequest.Command("stream_night_mode", commandData));
        // Arguments are feedId, uuid, the command supplier, a callback for the response and a
        // callback for errors.
        baseAppDevicesInterface()
                .controlDevice(feedId, deviceUuid, () -> commands,
                        response -> {
                            onSetNightModeResult(submitNightMode, response);
                        },
                        this::showSubmitError);

    }


    /**
     * The throwable is ignored, so every request error shows the same network message.
     */
    private void showSubmitError(Throwable throwable) {
        showShortToast("请检查网络，发送失败");
    }



    private void onSetNightModeResult(XiaoDaCommonInfo.NightMode nightMode, DeviceControlResponse response) {
        // Any non-success response is reported as the device being offline, and the screen stays
        // open.
        if (response.isSuccess()) {
            showShortToast("设置成功！");

            // The event is posted before finish, so listeners receive the new setting while this
            // screen closes.
            RxBusUtils.post2(new XiaoDaNightModeEvent(nightMode));

            finish();
        } else {

            showShortToast("设备不在线，发送失败");
        }
    }


    /**
     * 开启小荅设置-夜间模式
     */
    public static boolean start(@Nullable Context context, String deviceUuid, XiaoDaCommonInfo.NightMode nightMode) {
        // Needs an Activity context, since the intent carries no new-task flag. A null context,
        // any other context or an empty uuid returns false and starts nothing.
        if (context == null
                || !(context instanceof Activity)
                || TextUtils.isEmpty(deviceUuid)) return false;

        Intent intent = new Intent(context, XiaoDaSetNightActivity.class);
        intent.putExtra("uuid", deviceUuid);
        // Leaving out nightMode makes praseIntent use its default of code 1 with "00:00" times.
        if (nightMode != null) {
            intent.putExtra("nightmode", nightMode);
        }
        context.startActivity(intent);

        return true;
    }


}
