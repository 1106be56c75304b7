/*
 * Drives the control screen for one appliance, identified by a feed id and a uuid taken from the
 * launching intent. Raw stream values are kept in string fields: power, mode, water levels, run
 * state, child lock, alarm, time, door and order. These fields are filled first from the app's
 * cached device status, then from a stream snapshot fetched through the presenter, then from live
 * stream-change callbacks. After each update refreshViews and/or refreshAlarm redraw the screen
 * from those fields. User taps pass guard checks on the loading flag, the child lock and the
 * device condition before presenter.sendCommand sends a command. Mode picking, choosing when care
 * should finish and the offline notice are handled in dialogs.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.kongzue.dialogx.customwheelpicker.CustomWheelPickerDialog;
import com.kongzue.dialogx.customwheelpicker.interfaces.OnCustomWheelPickerSelected;
import com.kongzue.dialogx.customwheelpicker.interfaces.OnWheelChangeListener;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.FullScreenDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;

import app.meldador.view.IrStudyView;

import util.DateFormats;

import app.util.DensityUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import device.stream.ApplianceStatusStream;

import toast.ToastUtils;

import statusbar.StatusBarHelper;

import tracker.ActivityTracker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rsd.main.lib.R;
import rsd.main.lib.adddevice.bind.BindDeviceActivity;

/**
 * 智能洗护
 */
public class ClothingCareActivity extends BaseActivity implements IrStudyView {

    /**
     * Background whose color follows power: the power-off color when powerState is not "1", the
     * theme color otherwise.
     */
    @BindView(R.id.contentBgLayout)
    ViewGroup contentBgLayout;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    /**
     * Power-off button and label; refreshViews makes them visible only in the standby branch, and
     * a tap calls powerOff.
     */
    @BindView(R.id.closeIv)
    ImageView closeIv;
    @BindView(R.id.closeTv)
    TextView closeTv;
    /**
     * Start button for standby; a tap goes to startDevice.
     */
    @BindView(R.id.startIv)
    ImageView startIv;
    @BindView(R.id.startTv)
    TextView startTv;
    /**
     * Power-on button wired to powerOn; refreshViews never changes its visibility itself.
     */
    @BindView(R.id.openIv)
    ImageView openIv;
    @BindView(R.id.openTv)
    TextView openTv;

    /**
     * Child lock toggle: its image shows the current lock state, and a tap calls toggleChildLock,
     * which works even while the lock is on.
     */
    @BindView(R.id.lockCheckmarkIv)
    ImageView lockCheckmarkIv;
    @BindView(R.id.lockLayout)
    ViewGroup lockLayout;

    /**
     * Mode card, made visible only in the standby branch of refreshViews; a tap opens the mode
     * dialog.
     */
    @BindView(R.id.modeLayout)
    ViewGroup modeLayout;
    @BindView(R.id.modeIv)
    ImageView modeIv;
    @BindView(R.id.modeTv)
    TextView modeTv;
    @BindView(R.id.modeDescTv)
    TextView modeDescTv;

    /**
     * Hidden together with the other status groups while power is off.
     */
    @BindView(R.id.modeLockLayout)
    ViewGroup modeLockLayout;

    /**
     * Two text lines whose content depends on run state. Standby shows the default mode plus a
     * start hint, pause and run show the mode name and description, and a pending order shows the
     * ordered mode.
     */
    @BindView(R.id.workingModeTv)
    TextView workingModeTv;
    @BindView(R.id.workingModeTv2)
    TextView workingModeTv2;

    /**
     * Run-state caption and a time shown as two two-digit fields.
     */
    @BindView(R.id.runningStateTv)
    TextView runningStateTv;
    @BindView(R.id.remainingTimeTv)
    TextView remainingTimeTv;

    /**
     * Water tank and door status group; its texts are only rewritten while power is on, because
     * refreshViews returns early when power is off.
     */
    @BindView(R.id.waterDoorLayout)
    ViewGroup waterDoorLayout;
    @BindView(R.id.cleanWaterDescTv)
    TextView cleanWaterDescTv;
    @BindView(R.id.wasteWaterDescTv)
    TextView wasteWaterDescTv;
    @BindView(R.id.deviceDoorDescTv)
    TextView deviceDoorDescTv;

    /**
     * Holds the action buttons; each run state shows one set of them and hides the rest.
     */
    @BindView(R.id.operateLayout)
    ViewGroup operateLayout;
    /**
     * Schedule button, shown in standby; a tap opens the end-time picker.
     */
    @BindView(R.id.orderIv)
    ImageView orderIv;
    @BindView(R.id.orderTv)
    TextView orderTv;
    /**
     * Pause and stop, shown while running.
     */
    @BindView(R.id.pauseIv)
    ImageView pauseIv;
    @BindView(R.id.pauseTv)
    TextView pauseTv;
    @BindView(R.id.stopIv)
    ImageView stopIv;
    @BindView(R.id.stopTv)
    TextView stopTv;
    /**
     * Resume and stop, shown while paused; resume goes through startDevice like the first start
     * button.
     */
    @BindView(R.id.startIv2)
    ImageView startIv2;
    @BindView(R.id.startTv2)
    TextView startTv2;
    @BindView(R.id.stopIv2)
    ImageView stopIv2;
    @BindView(R.id.stopTv2)
    TextView stopTv2;
    /**
     * Cancel-order button, shown while an order is pending; it sends the standby run state through
     * stopDevice.
     */
    @BindView(R.id.cancelOrderIv)
    ImageView cancelOrderIv;
    @BindView(R.id.cancelOrderTv)
    TextView cancelOrderTv;

    /**
     * Power-off overlay, made visible only when powerState is not "1".
     */
    @BindView(R.id.closeTopIv)
    ImageView closeTopIv;
    @BindView(R.id.closeTipTv)
    TextView closeTipTv;
    @BindView(R.id.closeLayout)
    ViewGroup closeLayout;
    @BindView(R.id.stateLayout)
    ViewGroup stateLayout;

    /**
     * Alarm banner; shown while getAlarmText is not empty. Its close icon hides it only until the
     * next refreshAlarm.
     */
    @BindView(R.id.alarmLayout)
    ViewGroup alarmLayout;
    @BindView(R.id.alarmCloseIv)
    ImageView alarmCloseIv;
    @BindView(R.id.alarmTv)
    TextView alarmTv;

    /**
     * Device address from the intent; used to look up deviceInfo and passed to the rebinding
     * screen from the offline dialog.
     */
    public String uuid;

    /**
     * Feed id from the intent, used to read cached status values and to build the injected module.
     */
    public long feedId;
    private DeviceUUIDInfo deviceInfo;

    /**
     * Created in onCreate after views are bound; opens the device menu from the top bar's right
     * button.
     */
    DeviceSettingsPresenter menuHelper;

    /**
     * Latest raw stream values, null until a cache read, snapshot or live update sets them. Flags
     * such as power, lack-water, water-full, door and child lock are compared with "1", and
     * runState is matched against "1" to "4".
     */
    private String powerState;
    /**
     * Mode as "group:variant", from "0:0" to "3:1", used as the key for the mode name,
     * description, icon and duration helpers.
     */
    private String modeValue;
    private String lackWaterState;
    private String waterFullState;
    private String runState;
    private String childLockState;
    /**
     * Integer text; refreshViews splits it by 60 into two display fields.
     */
    private String remainingTime;
    private String doorState;
    /**
     * Order text of five colon-separated parts: a leading "0", mode group, mode variant, duration
     * in minutes and start as yyyyMMddHHmm, in the form showOrderDialog builds.
     */
    private String orderValue;
    private String alarmCode;
    /**
     * Earliest and latest selectable end time, reset each time showOrderDialog opens and read by
     * the wheel callbacks that build its lists.
     */
    Date orderStartTime;
    Date orderEndTime;

    /**
     * Filled by the inject call in initInject, since nothing else in this class assigns it; sends
     * commands and fetches the stream snapshot.
     */
    ClothingCarePresenter presenter;

    /**
     * True between showLoading and dismissLoading. The power, lock, start, pause, stop, order and
     * mode actions return early while it is set, so a tap during a pending command sends nothing.
     */
    private boolean loading;

    /**
     * 启动设备详情
     *
     * @param context 上下文
     * @return boolean 是否启动成功
     */
    public static boolean start(@Nullable Context context, Long feedId, String uuid) {
        // Only an Activity context is accepted: any other context, including null, returns false
        // without starting anything.
        if (!(context instanceof Activity)) {
            return false;
        }
        Intent intent = new Intent(context, ClothingCareActivity.class);
        // These extra keys must match the ones initIntent reads back.
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
        return true;
    }

    /**
     * A failed snapshot is only logged; the screen keeps whatever loadDeviceStates drew from the
     * cache.
     */
    private void onSnapshotError(Throwable throwable) {
        Log.e("ClothingCareActivity", "获取设备快照失败");
    }

    /**
     * Applies the snapshot fetched in onCreate. A failed response, a null result or a null or
     * empty stream list leaves every field unchanged and skips the redraw. Streams with an unknown
     * id are ignored, and a field whose stream is absent keeps its cached value.
     */
    private void onStreamsLoaded(@NonNull GetDeviceStreamResponse response) {
        if (!response.isSuccess()) {
            return;
        }
        if (response.result == null) {
            return;
        }
        List<GetDeviceStreamResponse.Stream> streamList = response.result.streams;
        if (streamList == null || streamList.isEmpty()) {
            return;
        }
        for (GetDeviceStreamResponse.Stream stream : streamList) {
            if (stream == null) {
                continue;
            }
            if (TextUtils.equals(stream.stream_id, ApplianceStatusStream.POWER.streamid())) {
                powerState = stream.current_value;
            } else if (TextUtils.equals(stream.stream_id, ApplianceStatusStream.MODE.streamid())) {
                modeValue = stream.current_value;
            } else if (TextUtils.equals(stream.stream_id, ApplianceStatusStream.LACKWATER.streamid())) {
                lackWaterState = stream.current_value;
            } else if (TextUtils.equals(stream.stream_id, ApplianceStatusStream.WATERFULL.streamid())) {
                waterFullState = stream.current_value;
            } else if (TextUtils.equals(stream.stream_id, ApplianceStatusStream.RUNSTATE.streamid())) {
                runState = stream.current_value;
            } else if (TextUtils.equals(stream.stream_id, ApplianceStatusStream.CHILDLOCK.streamid())) {
                childLockState = stream.current_value;
            } else if (TextUtils.equals(stream.stream_id, ApplianceStatusStream.ALARM.streamid())) {
                alarmCode = stream.current_value;
            } else if (TextUtils.equals(stream.stream_id, ApplianceStatusStream.TIME.streamid())) {
                remainingTime = stream.current_value;
            } else if (TextUtils.equals(stream.stream_id, ApplianceStatusStream.DOORSTATE.streamid())) {
                doorState = stream.current_value;
            } else if (TextUtils.equals(stream.stream_id, ApplianceStatusStream.ORDER.streamid())) {
                orderValue = stream.current_value;
            }
        }
        // Both redraws are needed, because refreshViews never touches the alarm banner.
        refreshViews();
        refreshAlarm();
    }

    /**
     * Shows the banner with the mapped text for a known alarm code; an empty or unknown code maps
     * to "" and hides it.
     */
    private void refreshAlarm() {
        if (!TextUtils.isEmpty(getAlarmText())) {
            alarmLayout.setVisibility(View.VISIBLE);
            alarmTv.setText(getAlarmText());
        } else {
            alarmLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the screen from the state fields. With power off it shows the off overlay, hides the
     * status groups and returns, leaving the water, door and lock texts as they were. With power
     * on it picks one of four layouts by runState; any other runState value leaves the state texts
     * and button visibilities from the previous call.
     */
    private void refreshViews() {

        // Anything other than "1", including null, counts as off.
        if (!TextUtils.equals(powerState, "1")) {
            // 电源关闭
            contentBgLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.rsd_device_detail_poweroff_bg_color));

            closeTopIv.setVisibility(View.VISIBLE);
            closeTipTv.setVisibility(View.VISIBLE);
            closeLayout.setVisibility(View.VISIBLE);

            stateLayout.setVisibility(View.INVISIBLE);
            waterDoorLayout.setVisibility(View.INVISIBLE);
            modeLockLayout.setVisibility(View.INVISIBLE);
            operateLayout.setVisibility(View.INVISIBLE);
            return;
        } else {
            // 电源开启
            contentBgLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.rsdThemeColor));

            closeTopIv.setVisibility(View.INVISIBLE);
            closeTipTv.setVisibility(View.INVISIBLE);
            closeLayout.setVisibility(View.INVISIBLE);

            stateLayout.setVisibility(View.VISIBLE);
            waterDoorLayout.setVisibility(View.VISIBLE);
            modeLockLayout.setVisibility(View.VISIBLE);
            operateLayout.setVisibility(View.VISIBLE);

            // Standby: the mode card is shown so the mode can be changed, and power-off, start and
            // schedule are the only actions offered.
            if (TextUtils.equals(runState, "1")) {
                // 待机
                runningStateTv.setText("待机中");
                // The time value must parse as an integer. It is split by 60 into two padded
                // fields, so 125 shows as 02:05; an empty value shows --:--.
                remainingTimeTv.setText(!TextUtils.isEmpty(remainingTime) ? String.format("%02d:%02d", Integer.valueOf(remainingTime) / 60, Integer.valueOf(remainingTime) % 60) : "--:--");
                workingModeTv.setText("当前默认" + getModeName(modeValue));
                workingModeTv2.setText("点击开始键运行");

                modeLayout.setVisibility(View.VISIBLE);
                modeIv.setImageResource(getModeIcon(modeValue));
                modeTv.setText(getModeName(modeValue));
                modeDescTv.setText(getModeDesc(modeValue));

                closeIv.setVisibility(View.VISIBLE);
                closeTv.setVisibility(View.VISIBLE);
                startIv.setVisibility(View.VISIBLE);
                startTv.setVisibility(View.VISIBLE);
                orderIv.setVisibility(View.VISIBLE);
                orderTv.setVisibility(View.VISIBLE);

                pauseIv.setVisibility(View.INVISIBLE);
                pauseTv.setVisibility(View.INVISIBLE);
                stopIv.setVisibility(View.INVISIBLE);
                stopTv.setVisibility(View.INVISIBLE);
                startIv2.setVisibility(View.INVISIBLE);
                startTv2.setVisibility(View.INVISIBLE);
                stopIv2.setVisibility(View.INVISIBLE);
                stopTv2.setVisibility(View.INVISIBLE);
                cancelOrderIv.setVisibility(View.INVISIBLE);
                cancelOrderTv.setVisibility(View.INVISIBLE);

            } else if (TextUtils.equals(runState, "2")) {
                // 暂停
                runningStateTv.setText("暂停中");
                remainingTimeTv.setText(!TextUtils.isEmpty(remainingTime) ? String.format("%02d:%02d", Integer.valueOf(remainingTime) / 60, Integer.valueOf(remainingTime) % 60) : "--:--");
                workingModeTv.setText(getModeName(modeValue));
                workingModeTv2.setText(getModeDesc(modeValue));

                modeLayout.setVisibility(View.GONE);

                closeIv.setVisibility(View.INVISIBLE);
                closeTv.setVisibility(View.INVISIBLE);
                startIv.setVisibility(View.INVISIBLE);
                startTv.setVisibility(View.INVISIBLE);
                orderIv.setVisibility(View.INVISIBLE);
                orderTv.setVisibility(View.INVISIBLE);

                pauseIv.setVisibility(View.INVISIBLE);
                pauseTv.setVisibility(View.INVISIBLE);
                stopIv.setVisibility(View.INVISIBLE);
                stopTv.setVisibility(View.INVISIBLE);
                startIv2.setVisibility(View.VISIBLE);
                startTv2.setVisibility(View.VISIBLE);
                stopIv2.setVisibility(View.VISIBLE);
                stopTv2.setVisibility(View.VISIBLE);
                cancelOrderIv.setVisibility(View.INVISIBLE);
                cancelOrderTv.setVisibility(View.INVISIBLE);

            } else if (TextUtils.equals(runState, "3")) {
                // 运行
                runningStateTv.setText("运行中");
                remainingTimeTv.setText(!TextUtils.isEmpty(remainingTime) ? String.format("%02d:%02d", Integer.valueOf(remainingTime) / 60, Integer.valueOf(remainingTime) % 60) : "--:--");
                workingModeTv.setText(getModeName(modeValue));
                workingModeTv2.setText(getModeDesc(modeValue));

                modeLayout.setVisibility(View.GONE);

                closeIv.setVisibility(View.INVISIBLE);
                closeTv.setVisibility(View.INVISIBLE);
                startIv.setVisibility(View.INVISIBLE);
                startTv.setVisibility(View.INVISIBLE);
                orderIv.setVisibility(View.INVISIBLE);
                orderTv.setVisibility(View.INVISIBLE);

                pauseIv.setVisibility(View.VISIBLE);
                pauseTv.setVisibility(View.VISIBLE);
                stopIv.setVisibility(View.VISIBLE);
                stopTv.setVisibility(View.VISIBLE);
                startIv2.setVisibility(View.INVISIBLE);
                startTv2.setVisibility(View.INVISIBLE);
                stopIv2.setVisibility(View.INVISIBLE);
                stopTv2.setVisibility(View.INVISIBLE);
                cancelOrderIv.setVisibility(View.INVISIBLE);
                cancelOrderTv.setVisibility(View.INVISIBLE);

            } else if (TextUtils.equals(runState, "4")) {
                // 预约中
                runningStateTv.setText(getOrderStatusText());
                remainingTimeTv.setText(getRemainingText());
                workingModeTv.setText(getOrderModeName());
                workingModeTv2.setText(getOrderModeDesc());

                modeLayout.setVisibility(View.GONE);

                closeIv.setVisibility(View.INVISIBLE);
                closeTv.setVisibility(View.INVISIBLE);
                startIv.setVisibility(View.INVISIBLE);
                startTv.setVisibility(View.INVISIBLE);
                orderIv.setVisibility(View.INVISIBLE);
                orderTv.setVisibility(View.INVISIBLE);

                pauseIv.setVisibility(View.INVISIBLE);
                pauseTv.setVisibility(View.INVISIBLE);
                stopIv.setVisibility(View.INVISIBLE);
                stopTv.setVisibility(View.INVISIBLE);
                startIv2.setVisibility(View.INVISIBLE);
                startTv2.setVisibility(View.INVISIBLE);
                stopIv2.setVisibility(View.INVISIBLE);
                stopTv2.setVisibility(View.INVISIBLE);
                cancelOrderIv.setVisibility(View.VISIBLE);
                cancelOrderTv.setVisibility(View.VISIBLE);

            }
        }

        // "1" marks a problem; any other value, null included, shows the normal text. The same
        // rule holds for the waste tank below.
        if (TextUtils.equals(lackWaterState, "1")) {
            cleanWaterDescTv.setText("水位异常");
        } else {
            cleanWaterDescTv.setText("水位正常");
        }

        if (TextUtils.equals(waterFullState, "1")) {
            wasteWaterDescTv.setText("水位异常");
        } else {
            wasteWaterDescTv.setText("水位正常");
        }

        // Door value "1" means open, which also blocks starting in canStartDevice.
        if (TextUtils.equals(doorState, "1")) {
            deviceDoorDescTv.setText("打开");
        } else {
            deviceDoorDescTv.setText("关闭");
        }

        if (TextUtils.equals(childLockState, "1")) {
            lockCheckmarkIv.setImageResource(R.drawable.deviceset_use_open);
        } else {
            lockCheckmarkIv.setImageResource(R.drawable.deviceset_use_close);
        }

    }

    /**
     * Sends power value "2" (off). It needs no pending command, the child lock off and power
     * currently "1"; the lock check shows its own warning toast.
     */
    private void powerOff() {
        if (loading) {
            return;
        }
        if (!isChildLockOff()) {
            // 童锁开启
            return;
        }
        if (!TextUtils.equals(powerState, "1")) {
            // 电源关闭状态不处理
            return;
        }
        presenter.sendCommand(ApplianceStatusStream.POWER.streamid(), "2");
    }

    /**
     * Flips the lock: "1" sends "2", and any other value, including null, sends "1". There is no
     * child-lock guard here, because this is how the lock is turned off.
     */
    private void toggleChildLock() {

        if (loading) {
            return;
        }

        String toChildLockState;
        if (TextUtils.equals(childLockState, "1")) {
            toChildLockState = "2";
        } else {
            toChildLockState = "1";
        }

        presenter.sendCommand(ApplianceStatusStream.CHILDLOCK.streamid(), toChildLockState);
    }

    /**
     * Sends power "1" unless power is already on; unlike most other actions it does not check the
     * child lock.
     */
    private void powerOn() {
        if (loading) {
            return;
        }
        if (TextUtils.equals(powerState, "1")) {
            // 电源开启状态不处理
            return;
        }
        presenter.sendCommand(ApplianceStatusStream.POWER.streamid(), "1");
    }

    /**
     * Lets the user pick when care should finish, within the next 24 hours, on three wheels for
     * day, hour and minute.
     */
    private void showOrderDialog() {
        if (loading) {
            return;
        }
        if (!isChildLockOff()) {
            // 童锁开启
            return;
        }
        // Truncates now to the whole minute, so 10:20:45.300 becomes 10:20:00.000.
        Date curDate = new Date(new Date().getTime() / 1000 / 60 * 1000 * 60);
        // The earliest end is now plus the current mode's duration, and the latest is exactly 24
        // hours ahead. A mode missing from the table gives duration 0, so the earliest end is then
        // now.
        orderStartTime = new Date(curDate.getTime() + getModeDuration(modeValue) * 60 * 1000);
        orderEndTime = new Date(curDate.getTime() + 24 * 60 * 60 * 1000);

        // The preselected end is three minutes after the earliest end.
        Date defauleDate = new Date(curDate.getTime() + getModeDuration(modeValue) * 60 * 1000 + 3 * 60 * 1000);

        // The wheel lists start at the earliest hour and minute for today and at 00 for tomorrow,
        // so these indexes are offsets into those lists. For example, now 10:20:45 in mode "0:0"
        // (37 minutes) gives a start of 10:57 and a default of 11:00 on the same day. Hour 10 is
        // counted once, so hour index 1 selects 11. The hours differ, so the minutes list 00 to 59
        // and index 0 selects 00.
        int defaultDayIndex = 0;
        int defaultHourIndex = 0;
        int defaultMinuteIndex = 0;
        // Default and earliest end fall on the same day of the month, so the day wheel stays on
        // today.
        if (TextUtils.equals(DateFormats.format(defauleDate, "dd"), DateFormats.format(orderStartTime, "dd"))) {
            // Counts the hours from the start hour up to, but not including, the default hour,
            // which is their difference.
            for (int i = 0; i < 24; i++) {
                if (i >= Integer.valueOf(DateFormats.format(orderStartTime, "HH")) && i < Integer.valueOf(DateFormats.format(defauleDate, "HH"))) {
                    defaultHourIndex++;
                }
            }
            // In the same hour the minute list begins at the start minute, so the index is the
            // default minute minus the start minute: start 10:05 and default 10:08 give 3.
            if (TextUtils.equals(DateFormats.format(defauleDate, "HH"), DateFormats.format(orderStartTime, "HH"))) {
                for (int i = 0; i < 60; i++) {
                    if (i >= Integer.valueOf(DateFormats.format(orderStartTime, "mm")) && i < Integer.valueOf(DateFormats.format(defauleDate, "mm"))) {
                        defaultMinuteIndex++;
                    }
                }
            } else {
                // Here the default hour's list runs from 00, so the index equals the default
                // minute.
                for (int i = 0; i < 60; i++) {
                    if (i < Integer.valueOf(DateFormats.format(defauleDate, "mm"))) {
                        defaultMinuteIndex++;
                    }
                }
            }
        } else {
            // The default lands on a later day than the earliest end, so tomorrow is selected;
            // tomorrow's hour list runs from 0 to the end hour.
            defaultDayIndex = 1;
            for (int i = 0; i < 24; i++) {
                // Counts each hour that is below the default hour and not above the end hour. With
                // an end at 10:20 tomorrow and a default at 00:02, the hour index is 0; the hours
                // differ, so the minute index is 2.
                if (i <= Integer.valueOf(DateFormats.format(orderEndTime, "HH")) && i < Integer.valueOf(DateFormats.format(defauleDate, "HH"))) {
                    defaultHourIndex++;
                }
            }
            if (TextUtils.equals(DateFormats.format(defauleDate, "HH"), DateFormats.format(orderEndTime, "HH"))) {
                for (int i = 0; i < 60; i++) {
                    if (i <= Integer.valueOf(DateFormats.format(orderEndTime, "mm")) && i < Integer.valueOf(DateFormats.format(defauleDate, "mm"))) {
                        defaultMinuteIndex++;
                    }
                }
            } else {
                for (int i = 0; i < 60; i++) {
                    if (i < Integer.valueOf(DateFormats.format(defauleDate, "mm"))) {
                        defaultMinuteIndex++;
                    }
                }
            }
        }

        // The wheel dialog asks onGetWheelData for each wheel's items; each list depends on the
        // day and hour already selected, matching the default indexes computed above.
        CustomWheelPickerDialog.build().setWheelCount(3)
                .setDefaultSelect(0, defaultDayIndex)
                .setDefaultSelect(1, defaultHourIndex)
                .setDefaultSelect(2, defaultMinuteIndex)
                .setOnWheelChangeListener(new OnWheelChangeListener() {
                    @Override
                    public String[] onGetWheelData(CustomWheelPickerDialog dialog, int index) {
                        List<String> list = new ArrayList<>();
                        // Wheel 0: index 0 is today, index 1 tomorrow; the confirm handler relies
                        // on this order.
                        if (index == 0) {
                            list.add("今日");
                            list.add("明日");
                        } else if (index == 1) {
                            // Today's hours run from the earliest end hour to 23, and tomorrow's
                            // from 0 to the latest end hour.
                            if (dialog.getWheelSelectedIndex(0) == 0) {
                                // 今天
                                for (int i = 0; i < 24; i++) {
                                    if (i >= Integer.valueOf(DateFormats.format(orderStartTime, "HH"))) {
                                        list.add(String.format("%02d时", i));
                                    }
                                }
                            } else {
                                // 明天
                                for (int i = 0; i < 24; i++) {
                                    if (i <= Integer.valueOf(DateFormats.format(orderEndTime, "HH"))) {
                                        list.add(String.format("%02d时", i));
                                    }
                                }

                            }
                        } else {
                            // The selected hour text, with its suffix removed, is compared as
                            // two-digit text with HH of the bounds. Only the boundary hour is
                            // trimmed: today's start hour begins at the start minute, and
                            // tomorrow's end hour stops at the end minute.
                            String selectedHourText = dialog.getWheelSelectedText(1);
                            selectedHourText = selectedHourText.replace("时", "");
                            if (dialog.getWheelSelectedIndex(0) == 0) {
                                // 今天
                                if (TextUtils.equals(selectedHourText, DateFormats.format(orderStartTime, "HH"))) {
                                    for (int i = 0; i < 60; i++) {
                                        if (i >= Integer.valueOf(DateFormats.format(orderStartTime, "mm"))) {
                                            list.add(String.format("%02d分", i));
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < 60; i++) {
                                        list.add(String.format("%02d分", i));
                                    }
                                }

                            } else {
                                // 明天
                                if (TextUtils.equals(selectedHourText, DateFormats.format(orderEndTime, "HH"))) {
                                    for (int i = 0; i < 60; i++) {
                                        if (i <= Integer.valueOf(DateFormats.format(orderEndTime, "mm"))) {
                                            list.add(String.format("%02d分", i));
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < 60; i++) {
                                        list.add(String.format("%02d分", i));
                                    }
                                }

                            }
                        }
                        return list.toArray(new String[0]);
                    }
                })
                .setTitle("选择结束护理的时间")
                .show(new OnCustomWheelPickerSelected() {
                    @Override
                    public void onSelected(CustomWheelPickerDialog dialog, String text, String[] str, int[] id) {
                        // Rebuilds the chosen end as yyyyMMddHHmm from the date of the start or
                        // end bound plus the selected hour and minute texts.
                        String orderDateText;
                        if (id[0] == 0) {
                            orderDateText = DateFormats.format(orderStartTime, "yyyyMMdd");
                        } else {
                            orderDateText = DateFormats.format(orderEndTime, "yyyyMMdd");
                        }
                        orderDateText += str[1].replace("时", "");
                        orderDateText += str[2].replace("分", "");
                        Date date = DateFormats.parse(orderDateText, "yyyyMMddHHmm");
                        // Text that does not parse leaves without sending anything.
                        if (date == null) {
                            return;
                        }
                        // Now is taken again at confirmation, so time spent in the dialog counts
                        // against the minimum.
                        Date curDate = new Date(new Date().getTime() / 1000 / 60 * 1000 * 60);

                        // Rejects an end sooner than now plus the duration of the mode current at
                        // confirmation; the warning names that mode.
                        if (curDate.getTime() + getModeDurationOf(ClothingCareActivity.this, getModeValue(ClothingCareActivity.this)) * 60 * 1000 > date.getTime()) {
                            ToastUtils.showWarning(ClothingCareActivity.this, String.format("预约结束时间小于%s所需时间，请重新预约", getModeNameOf(ClothingCareActivity.this, getModeValue(ClothingCareActivity.this))));
                            return;
                        }

                        // Whole minutes from now to the chosen end: now 10:20 and an end of 11:00
                        // give 40.
                        int duration = (int) ((date.getTime() / 1000 / 60) - (curDate.getTime() / 1000 / 60));
                        String orderDate = DateFormats.format(curDate, "yyyyMMddHHmm");

                        // Builds "0:group:variant:minutes:now as yyyyMMddHHmm". Mode "0:0" with 40
                        // minutes gives "0:0:0:40:" followed by the current minute, and the
                        // getOrder helpers split it back into these five parts.
                        String toOrderState = String.format("%s%s%s%s%d%s%s", "0", ":", getModeValue(ClothingCareActivity.this), ":", duration, ":", orderDate);
                        presenter.sendCommand(ApplianceStatusStream.ORDER.streamid(), toOrderState);
                    }
                });
    }

    /**
     * Sends run state "2" unless the device is already paused; it does not check that the device
     * is running.
     */
    private void pauseDevice() {
        if (loading) {
            return;
        }
        if (!isChildLockOff()) {
            // 童锁开启
            return;
        }
        if (TextUtils.equals(runState, "2")) {
            // 暂停中
            return;
        }
        presenter.sendCommand(ApplianceStatusStream.RUNSTATE.streamid(), "2");
    }

    /**
     * Sends run state "3", for both the first start and resuming from pause. canStartDevice runs
     * before the running check, so a tap while already running can still show a water, door or
     * alarm warning.
     */
    private void startDevice() {
        if (loading) {
            return;
        }
        if (!isChildLockOff()) {
            // 童锁开启
            return;
        }
        if (!canStartDevice()) {
            return;
        }
        if (TextUtils.equals(runState, "3")) {
            // 运行中
            return;
        }
        presenter.sendCommand(ApplianceStatusStream.RUNSTATE.streamid(), "3");
    }

    /**
     * Sends run state "1" (standby) unless the device is already in standby; the stop, second stop
     * and cancel-order buttons all arrive here.
     */
    private void stopDevice() {
        if (loading) {
            return;
        }
        if (!isChildLockOff()) {
            // 童锁开启
            return;
        }
        if (TextUtils.equals(runState, "1")) {
            // 待机中
            return;
        }
        presenter.sendCommand(ApplianceStatusStream.RUNSTATE.streamid(), "1");
    }

    /**
     * Full-screen list of the eight modes "0:0" to "3:1". Each row gets its name, description and
     * duration; the current mode gets a checkmark and the theme color, and a tap closes the dialog
     * and sends that mode. The row taps do not check loading again.
     */
    private void showModeDialog() {
        if (loading) {
            return;
        }
        if (!isChildLockOff()) {
            // 童锁开启
            return;
        }
        FullScreenDialog.show(new OnBindView<FullScreenDialog>(R.layout.dialog_clothing_care_modes) {
            @Override
            public void onBind(FullScreenDialog dialog, View v) {

                ((TextView) v.findViewById(R.id.mode1NameTv)).setText(getModeNameOf(ClothingCareActivity.this, "0:0"));
                ((TextView) v.findViewById(R.id.mode1DescTv)).setText(getModeDescOf(ClothingCareActivity.this, "0:0"));
                ((TextView) v.findViewById(R.id.mode1DurationTv)).setText(getDurationTextOf(ClothingCareActivity.this, "0:0"));
                // Only the row matching modeValue when the dialog opens is highlighted.
                if (TextUtils.equals(getModeValue(ClothingCareActivity.this), "0:0")) {

                    v.findViewById(R.id.mode1CheckmarkIv).setVisibility(View.VISIBLE);

                    ((TextView) v.findViewById(R.id.mode1NameTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                    ((TextView) v.findViewById(R.id.mode1DescTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                    ((TextView) v.findViewById(R.id.mode1DurationTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                }

                ((TextView) v.findViewById(R.id.mode2NameTv)).setText(getModeNameOf(ClothingCareActivity.this, "0:1"));
                ((TextView) v.findViewById(R.id.mode2DescTv)).setText(getModeDescOf(ClothingCareActivity.this, "0:1"));
                ((TextView) v.findViewById(R.id.mode2DurationTv)).setText(getDurationTextOf(ClothingCareActivity.this, "0:1"));
                if (TextUtils.equals(getModeValue(ClothingCareActivity.this), "0:1")) {

                    v.findViewById(R.id.mode2CheckmarkIv).setVisibility(View.VISIBLE);

                    ((TextView) v.findViewById(R.id.mode2NameTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                    ((TextView) v.findViewById(R.id.mode2DescTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                    ((TextView) v.findViewById(R.id.mode2DurationTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                }

                ((TextView) v.findViewById(R.id.mode3NameTv)).setText(getModeNameOf(ClothingCareActivity.this, "1:0"));
                ((TextView) v.findViewById(R.id.mode3DescTv)).setText(getModeDescOf(ClothingCareActivity.this, "1:0"));
                ((TextView) v.findViewById(R.id.mode3DurationTv)).setText(getDurationTextOf(ClothingCareActivity.this, "1:0"));
                if (TextUtils.equals(getModeValue(ClothingCareActivity.this), "1:0")) {

                    v.findViewById(R.id.mode3CheckmarkIv).setVisibility(View.VISIBLE);

                    ((TextView) v.findViewById(R.id.mode3NameTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                    ((TextView) v.findViewById(R.id.mode3DescTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                    ((TextView) v.findViewById(R.id.mode3DurationTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                }

                ((TextView) v.findViewById(R.id.mode4NameTv)).setText(getModeNameOf(ClothingCareActivity.this, "1:1"));
                ((TextView) v.findViewById(R.id.mode4DescTv)).setText(getModeDescOf(ClothingCareActivity.this, "1:1"));
                ((TextView) v.findViewById(R.id.mode4DurationTv)).setText(getDurationTextOf(ClothingCareActivity.this, "1:1"));
                if (TextUtils.equals(getModeValue(ClothingCareActivity.this), "1:1")) {

                    v.findViewById(R.id.mode4CheckmarkIv).setVisibility(View.VISIBLE);

                    ((TextView) v.findViewById(R.id.mode4NameTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                    ((TextView) v.findViewById(R.id.mode4DescTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                    ((TextView) v.findViewById(R.id.mode4DurationTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                }

                ((TextView) v.findViewById(R.id.mode5NameTv)).setText(getModeNameOf(ClothingCareActivity.this, "2:0"));
                ((TextView) v.findViewById(R.id.mode5DescTv)).setText(getModeDescOf(ClothingCareActivity.this, "2:0"));
                ((TextView) v.findViewById(R.id.mode5DurationTv)).setText(getDurationTextOf(ClothingCareActivity.this, "2:0"));
                if (TextUtils.equals(getModeValue(ClothingCareActivity.this), "2:0")) {

                    v.findViewById(R.id.mode5CheckmarkIv).setVisibility(View.VISIBLE);

                    ((TextView) v.findViewById(R.id.mode5NameTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                    ((TextView) v.findViewById(R.id.mode5DescTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                    ((TextView) v.findViewById(R.id.mode5DurationTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                }

                ((TextView) v.findViewById(R.id.mode6NameTv)).setText(getModeNameOf(ClothingCareActivity.this, "2:1"));
                ((TextView) v.findViewById(R.id.mode6DescTv)).setText(getModeDescOf(ClothingCareActivity.this, "2:1"));
                ((TextView) v.findViewById(R.id.mode6DurationTv)).setText(getDurationTextOf(ClothingCareActivity.this, "2:1"));
                if (TextUtils.equals(getModeValue(ClothingCareActivity.this), "2:1")) {

                    v.findViewById(R.id.mode6CheckmarkIv).setVisibility(View.VISIBLE);

                    ((TextView) v.findViewById(R.id.mode6NameTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                    ((TextView) v.findViewById(R.id.mode6DescTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                    ((TextView) v.findViewById(R.id.mode6DurationTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                }

                ((TextView) v.findViewById(R.id.mode7NameTv)).setText(getModeNameOf(ClothingCareActivity.this, "3:0"));
                ((TextView) v.findViewById(R.id.mode7DescTv)).setText(getModeDescOf(ClothingCareActivity.this, "3:0"));
                ((TextView) v.findViewById(R.id.mode7DurationTv)).setText(getDurationTextOf(ClothingCareActivity.this, "3:0"));
                if (TextUtils.equals(getModeValue(ClothingCareActivity.this), "3:0")) {

                    v.findViewById(R.id.mode7CheckmarkIv).setVisibility(View.VISIBLE);

                    ((TextView) v.findViewById(R.id.mode7NameTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                    ((TextView) v.findViewById(R.id.mode7DescTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                    ((TextView) v.findViewById(R.id.mode7DurationTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                }

                ((TextView) v.findViewById(R.id.mode8NameTv)).setText(getModeNameOf(ClothingCareActivity.this, "3:1"));
                ((TextView) v.findViewById(R.id.mode8DescTv)).setText(getModeDescOf(ClothingCareActivity.this, "3:1"));
                ((TextView) v.findViewById(R.id.mode8DurationTv)).setText(getDurationTextOf(ClothingCareActivity.this, "3:1"));
                if (TextUtils.equals(getModeValue(ClothingCareActivity.this), "3:1")) {

                    v.findViewById(R.id.mode8CheckmarkIv).setVisibility(View.VISIBLE);

                    ((TextView) v.findViewById(R.id.mode8NameTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                    ((TextView) v.findViewById(R.id.mode8DescTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                    ((TextView) v.findViewById(R.id.mode8DurationTv)).setTextColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                }


                // Dismisses first, then sends; the screen shows the new mode only once the device
                // reports the new mode value.
                v.findViewById(R.id.mode1Layout).setOnClickListener(v1 -> {
                    dialog.dismiss();
                    presenter.sendCommand(ApplianceStatusStream.MODE.streamid(), "0:0");
                });
                v.findViewById(R.id.mode2Layout).setOnClickListener(v1 -> {
                    dialog.dismiss();
                    presenter.sendCommand(ApplianceStatusStream.MODE.streamid(), "0:1");
                });
                v.findViewById(R.id.mode3Layout).setOnClickListener(v1 -> {
                    dialog.dismiss();
                    presenter.sendCommand(ApplianceStatusStream.MODE.streamid(), "1:0");
                });
                v.findViewById(R.id.mode4Layout).setOnClickListener(v1 -> {
                    dialog.dismiss();
                    presenter.sendCommand(ApplianceStatusStream.MODE.streamid(), "1:1");
                });
                v.findViewById(R.id.mode5Layout).setOnClickListener(v1 -> {
                    dialog.dismiss();
                    presenter.sendCommand(ApplianceStatusStream.MODE.streamid(), "2:0");
                });
                v.findViewById(R.id.mode6Layout).setOnClickListener(v1 -> {
                    dialog.dismiss();
                    presenter.sendCommand(ApplianceStatusStream.MODE.streamid(), "2:1");
                });
                v.findViewById(R.id.mode7Layout).setOnClickListener(v1 -> {
                    dialog.dismiss();
                    presenter.sendCommand(ApplianceStatusStream.MODE.streamid(), "3:0");
                });
                v.findViewById(R.id.mode8Layout).setOnClickListener(v1 -> {
                    dialog.dismiss();
                    presenter.sendCommand(ApplianceStatusStream.MODE.streamid(), "3:1");
                });

            }
        }).setRadius(DensityUtils.dp2px(this, 10.0F));
    }

    /**
     * Does nothing if the device manager reports the device online. Otherwise it shows a dialog
     * that cannot be cancelled, whose OK button closes both the dialog and this screen.
     */
    private void showOfflineDialog() {
        boolean online = AppApplication.getInstance().getDeviceManager().isOnline(deviceInfo);
        if (online) {
            return;
        }
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_device_offline) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                SpannableString spannableString = new SpannableString("1、设备是否接通电源\n2、WiFi名称、密码是否有修改，可以尝试重新连接\n3、路由器是否正常工作");
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(ClothingCareActivity.this, R.color.rsdThemeColor));
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        BindDeviceActivity.launchActivity(ClothingCareActivity.this, uuid);
                        finish();
                    }
                };
                // Characters 32 to 35 of the message form the link; a tap opens the bind screen
                // for this uuid and closes this screen. Editing the message text shifts these
                // offsets.
                spannableString.setSpan(clickableSpan, 32, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView tv = v.findViewById(R.id.contentTv);
                // LinkMovementMethod is required for the ClickableSpan to receive taps.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(spannableString, TextView.BufferType.SPANNABLE);

                v.findViewById(R.id.okTv).setOnClickListener(v1 -> {
                    dialog.dismiss();
                    finish();
                });
            }
        })
                .setCancelable(false)
                .setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    /**
     * Builds the component with the feed id and uuid, and its inject call fills the injected
     * fields such as presenter; it must run after initIntent has read both values.
     */
    private void initInject(long inFeedId, String inUuid) {
        ClothingCareComponentImpl.builder()
                .setAppComponent(baseAppComponent())
                .setModule(new ClothingCareViewModule(this, inFeedId, inUuid))
                .build()
                .inject(this);
    }

    /**
     * Reads feedId and uuid and resolves deviceInfo from the device cache. It returns false for a
     * missing intent or extras, an empty uuid or a uuid not in the cache, and onCreate then
     * finishes. A missing feedId reads as 0.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        this.feedId = bundle.getLong("feedId");
        this.uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(this.uuid);
        return deviceInfo != null;
    }

    /**
     * Returns false with a warning toast when the lock is "1"; the callers just return, so the
     * toast is the only feedback.
     */
    private boolean isChildLockOff() {
        if (TextUtils.equals(childLockState, "1")) {
            ToastUtils.showWarning(this, "请关闭童锁后再操作");
            return false;
        }
        return true;
    }

    /**
     * Checks the clean water, waste water, door and alarm in that order and warns only about the
     * first problem found, so one tap shows at most one toast.
     */
    private boolean canStartDevice() {
        if (TextUtils.equals(lackWaterState, "1")) {
            ToastUtils.showWarning(this, "请给净水箱加水后再操作");
            return false;
        }

        if (TextUtils.equals(waterFullState, "1")) {
            ToastUtils.showWarning(this, "请清空废水箱后再操作");
            return false;
        }

        if (TextUtils.equals(doorState, "1")) {
            ToastUtils.showWarning(this, "请关闭设备门后再操作");
            return false;
        }

        if (!TextUtils.isEmpty(getAlarmText())) {
            ToastUtils.showWarning(this, "请排除设备故障后再操作");
            return false;
        }

        return true;
    }

    /**
     * Needs the bound views and deviceInfo. The back button calls onBackPressed, and the other
     * listeners route to the guarded action methods.
     */
    private void initView() {
        topBar.setTitle(deviceInfo.deviceName());
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_white, R.id.topbar_left_imgbtn)
                .setOnClickListener(v -> onBackPressed());
        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_white, R.id.qmui_topbar_more_horiz)
                .setOnClickListener(view -> menuHelper.showDeviceMenu(view));

        modeLayout.setOnClickListener(v -> showModeDialog());
        lockCheckmarkIv.setOnClickListener(v -> toggleChildLock());
        openIv.setOnClickListener(v -> powerOn());
        closeIv.setOnClickListener(v -> powerOff());
        startIv.setOnClickListener(v -> startDevice());
        orderIv.setOnClickListener(this::onOrderClick);
        pauseIv.setOnClickListener(this::onPauseClick);
        stopIv.setOnClickListener(this::onStopClick);
        startIv2.setOnClickListener(this::onResumeClick);
        stopIv2.setOnClickListener(this::onStopSecondClick);
        cancelOrderIv.setOnClickListener(this::onCancelOrderClick);
        alarmCloseIv.setOnClickListener(this::onAlarmCloseClick);

    }

    /**
     * Maps the twelve known alarm codes to text; null, empty or any other code gives "", which
     * hides the banner and does not block starting.
     */
    private String getAlarmText() {
        if (!TextUtils.isEmpty(alarmCode)) {
            switch (alarmCode) {
                case "E1":
                    return "压缩机故障";
                case "E2":
                    return "锅炉故障";
                case "E3":
                    return "通讯故障";
                case "E4":
                    return "进风口传感器故障";
                case "E5":
                    return "出风口传感器故障";
                case "E6":
                    return "排气传感器故障";
                case "E7":
                    return "蒸发进传感器故障";
                case "E8":
                    return "蒸发出传感器故障";
                case "E9":
                    return "温湿度传感器故障";
                case "EE":
                    return "排水泵故障";
                case "EA":
                    return "WiFi通信故障";
                case "E0":
                    return "锅炉温度传感器故障";
                default:
                    break;
            }
        }
        return "";
    }

    /**
     * 清洗模式图标
     */
    private int getModeIcon(String mode) {
        // Splits "group:variant" and picks one of two icons for each group 0 to 3: variant 0 gives
        // the first, any other variant the second. Values without exactly two parts, or with
        // another group, return 0, and both parts must parse as integers.
        if (!TextUtils.isEmpty(mode) && mode.contains(":")) {
            String[] splitStrings = mode.split(":");

            if (splitStrings.length == 2) {
                int group = Integer.valueOf(splitStrings[0]);
                int variant = Integer.valueOf(splitStrings[1]);

                if (group == 0) {
                    if (variant == 0) {
                        return R.drawable.vector_clothing_care_03;
                    } else {
                        return R.drawable.vector_clothing_care_16;
                    }
                } else if (group == 1) {
                    if (variant == 0) {
                        return R.drawable.vector_clothing_care_18;
                    } else {
                        return R.drawable.vector_clothing_care_19;
                    }
                } else if (group == 2) {
                    if (variant == 0) {
                        return R.drawable.vector_clothing_care_14;
                    } else {
                        return R.drawable.vector_clothing_care_15;
                    }
                } else if (group == 3) {
                    if (variant == 0) {
                        return R.drawable.vector_clothing_care_17;
                    } else {
                        return R.drawable.vector_clothing_care_12;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 清洗模式名称
     */
    private String getModeName(String mode) {
        // Matches the exact text only, so a padded form such as "00:1" is not found and gives "".
        if (!TextUtils.isEmpty(mode) && mode.contains(":")) {
            if (TextUtils.equals(mode, "0:0")) {
                return "标准护理";
            } else if (TextUtils.equals(mode, "0:1")) {
                return "深度护理";
            } else if (TextUtils.equals(mode, "1:0")) {
                return "柔风烘干";
            } else if (TextUtils.equals(mode, "1:1")) {
                return "强力烘干";
            } else if (TextUtils.equals(mode, "2:0")) {
                return "消毒除菌";
            } else if (TextUtils.equals(mode, "2:1")) {
                return "深度除菌";
            } else if (TextUtils.equals(mode, "3:0")) {
                return "羊毛衣物";
            } else if (TextUtils.equals(mode, "3:1")) {
                return "功能衣物";
            }
        }
        return "";
    }

    /**
     * 清洗模式描述信息
     */
    private String getModeDesc(String mode) {
        // Uses the same keys as getModeName; an unknown mode returns "".
        if (!TextUtils.isEmpty(mode) && mode.contains(":")) {
            if (TextUtils.equals(mode, "0:0")) {
                return "蒸汽塑形，除菌祛味";
            } else if (TextUtils.equals(mode, "0:1")) {
                return "蒸汽塑形，除菌祛味";
            } else if (TextUtils.equals(mode, "1:0")) {
                return "中温烘干不伤衣物";
            } else if (TextUtils.equals(mode, "1:1")) {
                return "烘干厚重衣物";
            } else if (TextUtils.equals(mode, "2:0")) {
                return "除菌除螨除异味";
            } else if (TextUtils.equals(mode, "2:1")) {
                return "除菌除螨除异味";
            } else if (TextUtils.equals(mode, "3:0")) {
                return "低温护理减少损伤";
            } else if (TextUtils.equals(mode, "3:1")) {
                return "冲锋衣等特殊衣物护理";
            }
        }
        return "";
    }

    /**
     * 清洗模式时长，单位“分”
     */
    private int getModeDuration(String mode) {
        // An unknown mode returns 0, which makes the order dialog's earliest end equal to now.
        if (!TextUtils.isEmpty(mode) && mode.contains(":")) {
            if (TextUtils.equals(mode, "0:0")) {
                return 37;
            } else if (TextUtils.equals(mode, "0:1")) {
                return 58;
            } else if (TextUtils.equals(mode, "1:0")) {
                return 91;
            } else if (TextUtils.equals(mode, "1:1")) {
                return 120;
            } else if (TextUtils.equals(mode, "2:0")) {
                return 82;
            } else if (TextUtils.equals(mode, "2:1")) {
                return 112;
            } else if (TextUtils.equals(mode, "3:0")) {
                return 26;
            } else if (TextUtils.equals(mode, "3:1")) {
                return 53;
            }
        }
        return 0;
    }

    /**
     * Up to 60 minutes shows minutes only, as in "37分" or "60分"; longer splits into hours and
     * minutes, so 91 gives "1时31分".
     */
    private String getDurationText(String mode) {
        int duration = getModeDuration(mode);
        if (duration <= 60) {
            return String.format("%d分", duration);
        } else {
            return String.format("%d时%d分", duration / 60, duration % 60);
        }
    }

    /**
     * Seeds the fields from the app's cached status before the snapshot arrives. The other streams
     * are read only when a power value is cached. With none, power becomes "2" and mode "0:0", so
     * the off layout is drawn and actions use the default mode until the device reports.
     */
    private void loadDeviceStates() {

        // Each cached value is looked up by feed id and stream id; a null result leaves that field
        // unchanged.
        DeviceRepository.PropertyValue powerStateValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, ApplianceStatusStream.POWER.streamid());
        if (powerStateValue != null) {
            powerState = powerStateValue.value;

            DeviceRepository.PropertyValue modeStateValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, ApplianceStatusStream.MODE.streamid());
            if (modeStateValue != null) {
                modeValue = modeStateValue.value;
            }

            DeviceRepository.PropertyValue lackWaterStateValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, ApplianceStatusStream.LACKWATER.streamid());
            if (lackWaterStateValue != null) {
                lackWaterState = lackWaterStateValue.value;
            }

            DeviceRepository.PropertyValue waterFullStateValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, ApplianceStatusStream.WATERFULL.streamid());
            if (waterFullStateValue != null) {
                waterFullState = waterFullStateValue.value;
            }

            DeviceRepository.PropertyValue runStateValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, ApplianceStatusStream.RUNSTATE.streamid());
            if (runStateValue != null) {
                runState = runStateValue.value;
            }

            DeviceRepository.PropertyValue childLockStateValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, ApplianceStatusStream.CHILDLOCK.streamid());
            if (childLockStateValue != null) {
                childLockState = childLockStateValue.value;
            }

            DeviceRepository.PropertyValue alarmValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, ApplianceStatusStream.ALARM.streamid());
            if (alarmValue != null) {
                alarmCode = alarmValue.value;
            }

            DeviceRepository.PropertyValue remainingTimeValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, ApplianceStatusStream.TIME.streamid());
            if (remainingTimeValue != null) {
                remainingTime = remainingTimeValue.value;
            }

            DeviceRepository.PropertyValue doorStateValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, ApplianceStatusStream.DOORSTATE.streamid());
            if (doorStateValue != null) {
                doorState = doorStateValue.value;
            }

            // The local name hides the field, hence this.orderValue for the assignment.
            DeviceRepository.PropertyValue orderValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, ApplianceStatusStream.ORDER.streamid());
            if (orderValue != null) {
                this.orderValue = orderValue.value;
            }

        } else {
            // 设备没有状态时使用默认值
            powerState = "2";
            modeValue = "0:0";
        }

        refreshViews();
        refreshAlarm();
    }

    /**
     * 预约模式描述信息
     */
    private String getOrderModeDesc() {
        // Only an order value that starts with "0" and splits into exactly five parts is read.
        // Parts 1 and 2 pass through Integer.valueOf, so "01" becomes "1" before the lookup.
        if (!TextUtils.isEmpty(orderValue) && orderValue.contains(":") && orderValue.startsWith("0")) {
            String[] splitStrings = orderValue.split(":");
            if (splitStrings.length == 5) {
                return getModeDesc(Integer.valueOf(splitStrings[1]) + ":" + Integer.valueOf(splitStrings[2]));
            }
        }
        return "";
    }

    /**
     * 预约模式名称
     */
    private String getOrderModeName() {
        // Same parsing as getOrderModeDesc, looked up through getModeName.
        if (!TextUtils.isEmpty(orderValue) && orderValue.contains(":") && orderValue.startsWith("0")) {
            String[] splitStrings = orderValue.split(":");
            if (splitStrings.length == 5) {
                return getModeName(Integer.valueOf(splitStrings[1]) + ":" + Integer.valueOf(splitStrings[2]));
            }
        }
        return "";
    }

    /**
     * 预约运行情况
     */
    private String getOrderStatusText() {
        // The finish time is the order's start (part 4) plus its duration in minutes (part 3): a
        // start of 10:20 with 40 gives 11:00. Values that fail the prefix or part-count check show
        // the generic pending text.
        if (!TextUtils.isEmpty(orderValue) && orderValue.contains(":") && orderValue.startsWith("0")) {
            String[] splitStrings = orderValue.split(":");
            if (splitStrings.length == 5) {
                Date startDate = DateFormats.parse(splitStrings[4], "yyyyMMddHHmm");
                Date endDate = new Date(startDate.getTime() + Integer.valueOf(splitStrings[3]) * 60 * 1000);

                // Only the day of the month of the end and of the current date is compared. A
                // different day is shown as tomorrow, which holds while the end stays within 24
                // hours of now.
                if (TextUtils.equals(DateFormats.format(new Date(), "dd"), DateFormats.format(endDate, "dd"))) {
                    return String.format("预计今日%s完成", DateFormats.format(endDate, "HH:mm"));
                } else {
                    return String.format("预计明日%s完成", DateFormats.format(endDate, "HH:mm"));
                }
            }
        }
        return "预约中";
    }

    /**
     * 预约运行剩余时间
     */
    private String getRemainingText() {
        // Shows the ordered mode's full duration rather than the time left until the finish: "1:0"
        // (91 minutes) shows 01:31. An unknown mode or an unreadable order keeps --:--.
        String remainingTimeText = "--:--";
        if (!TextUtils.isEmpty(orderValue) && orderValue.contains(":") && orderValue.startsWith("0")) {
            String[] splitStrings = orderValue.split(":");
            if (splitStrings.length == 5) {
                int modeDurationTime = getModeDuration(Integer.valueOf(splitStrings[1]) + ":" + Integer.valueOf(splitStrings[2]));
                // Duration 0 means the mode is unknown, so the placeholder stays.
                if (modeDurationTime > 0) {
                    remainingTimeText = String.format("%02d:%02d", Integer.valueOf(modeDurationTime) / 60, Integer.valueOf(modeDurationTime) % 60);
                }
            }
        }
        return remainingTimeText;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing here skips injection, RxBus registration and layout, so none of the screen's
        // logic runs.
        if (!initIntent()) {
            finish();
            return;
        }
        // Injection needs the feedId and uuid that initIntent just read.
        initInject(feedId, uuid);
        ActivityTracker.track(this);
        RxBusUtils.register2(this);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_clothing_care);
        // Views exist only after setContentView and binding; initView and every redraw below rely
        // on them.
        ButterKnife.bind(this);
        menuHelper = new DeviceSettingsPresenter(this, feedId, uuid);

        initView();
        // The offline dialog appears over the screen while the states are still loading
        // underneath.
        showOfflineDialog();
        // Cached states are drawn first; the snapshot result then replaces the value of each
        // stream it contains.
        loadDeviceStates();
        presenter.getDeviceStream().subscribe(this::onStreamsLoaded, this::onSnapshotError);
    }

    @Override
    public void onDestroy() {
        // Balances register2 in onCreate so RxBus stops delivering events to this screen.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(DeviceRenameEvent event) {
        // Updates the title after a rename; a null event, name or deviceInfo is ignored.
        if (event != null && event.deviceName != null && deviceInfo != null) {
            deviceInfo.deviceName = event.deviceName;
            topBar.setTitle(deviceInfo.deviceName());
        }
    }

    /**
     * Stores one live stream value and redraws. An alarm change redraws only the banner, every
     * other known stream redraws only the main views, and unknown ids are ignored.
     */
    @Override
    protected void onEventSteamInfoChange(String stream_id, String value) {
        if (TextUtils.equals(stream_id, ApplianceStatusStream.POWER.streamid())) {
            powerState = value;
            refreshViews();
        } else if (TextUtils.equals(stream_id, ApplianceStatusStream.MODE.streamid())) {
            modeValue = value;
            refreshViews();
        } else if (TextUtils.equals(stream_id, ApplianceStatusStream.LACKWATER.streamid())) {
            lackWaterState = value;
            refreshViews();
        } else if (TextUtils.equals(stream_id, ApplianceStatusStream.WATERFULL.streamid())) {
            waterFullState = value;
            refreshViews();
        } else if (TextUtils.equals(stream_id, ApplianceStatusStream.RUNSTATE.streamid())) {
            runState = value;
            refreshViews();
        } else if (TextUtils.equals(stream_id, ApplianceStatusStream.CHILDLOCK.streamid())) {
            childLockState = value;
            refreshViews();
        } else if (TextUtils.equals(stream_id, ApplianceStatusStream.ALARM.streamid())) {
            alarmCode = value;
            refreshAlarm();
        } else if (TextUtils.equals(stream_id, ApplianceStatusStream.TIME.streamid())) {
            remainingTime = value;
            refreshViews();
        } else if (TextUtils.equals(stream_id, ApplianceStatusStream.DOORSTATE.streamid())) {
            doorState = value;
            refreshViews();
        } else if (TextUtils.equals(stream_id, ApplianceStatusStream.ORDER.streamid())) {
            orderValue = value;
            refreshViews();
        }
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        // Messages are ignored until presenter has been injected; after that they go to the base
        // handler with the presenter's feed id.
        if (presenter == null) {
            return;
        }
        super.onEvent(presenter.getFeedId(), message);
    }

    private void onOrderClick(View v) {
        showOrderDialog();
    }

    private void onPauseClick(View v) {
        pauseDevice();
    }

    private void onStopClick(View v) {
        stopDevice();
    }

    private void onResumeClick(View v) {
        startDevice();
    }

    private void onStopSecondClick(View v) {
        stopDevice();
    }

    /**
     * Cancelling an order sends the standby run state through stopDevice.
     */
    private void onCancelOrderClick(View v) {
        stopDevice();
    }

    /**
     * Hides the banner without clearing alarmCode, so the next refreshAlarm shows it again and
     * canStartDevice still blocks starting.
     */
    private void hideAlarm() {
        alarmLayout.setVisibility(View.GONE);
    }

    private void onAlarmCloseClick(View v) {
        hideAlarm();
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {

    }

    @Override
    public void showLoading() {
        // Only the guarded action methods read this flag; it blocks their sending until
        // dismissLoading clears it.
        loading = true;
    }

    @Override
    public void dismissLoading() {
        loading = false;
    }

    @Override
    public void close() {
        // Shows the command-success toast; the screen stays open.
        ToastUtils.showToast(this, getString(R.string.device_send_command_success));
    }

    @NonNull
    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        // Ties subscriptions to this activity's destroy event.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public void showMessage(String message) {
        // An empty or null message falls back to the generic failure text.
        ToastUtils.showToast(this, TextUtils.isEmpty(message) ? getString(R.string.device_send_command_failure) : message);
    }

    /**
     * Static forwarders to this instance's mode value and mode helpers; the dialog callbacks call
     * them with ClothingCareActivity.this.
     */
    static String getModeValue(ClothingCareActivity activity) {
        return activity.modeValue;
    }

    static String getModeDescOf(ClothingCareActivity activity, String modeValue) {
        return activity.getModeDesc(modeValue);
    }

    static String getModeNameOf(ClothingCareActivity activity, String modeValue) {
        return activity.getModeName(modeValue);
    }

    static int getModeDurationOf(ClothingCareActivity activity, String modeValue) {
        return activity.getModeDuration(modeValue);
    }

    static String getDurationTextOf(ClothingCareActivity activity, String modeValue) {
        return activity.getDurationText(modeValue);
    }

}
