/*
 * Shows and controls one networked clothing-care appliance: it reads the device's stream values,
 * renders them as power, run state, water tanks, door, child lock and alarm, and sends commands
 * back. Stream values come in three ways: the cached snapshot read once in loadStreams, the
 * fetched snapshot handled by handleDeviceStreams, and live pushes through onEventSteamInfoChange.
 * All three write the same string fields through updateStreamValue or equivalent assignments, then
 * run updateModeSelection, refreshState and refreshAlarm. User actions go through guard methods
 * (loading flag, child lock, canOperate) before deviceControl.sendCommand. Local state is never
 * changed optimistically; the screen changes only when the device reports new values. onCreate
 * must run initIntent, injection, view binding and initModes before any stream is read, because
 * every lookup depends on deviceInfo, deviceControl, the bound views and washerModes.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcarenew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.brirebex.smarthome.base.entity.WasherModeListEntity;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository.PropertyValue;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rsd.main.lib.R;
import rsd.main.lib.adddevice.bind.BindDeviceActivity;
import com.brirebex.smarthome.device.uuida.UUIDA;

import statusbar.StatusBarHelper;
import device.stream.ApplianceStatusStream;
import tracker.ActivityTracker;
import util.DateFormats;
import app.util.DensityUtils;
import com.trello.rxlifecycle.android.ActivityEvent;
import wifi.WifiDeviceView;

/**
 * Screen for one device, identified by the feedId and uuid extras; it also implements
 * WifiDeviceView so the command presenter can report loading, success and errors back to it.
 */
public class ClothingCareActivityNew extends BaseActivity implements WifiDeviceView {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.contentBgLayout)
    ViewGroup contentBgLayout;
    @BindView(R.id.closeTopIv)
    ImageView closeTopIv;
    @BindView(R.id.closeTipTv)
    TextView closeTipTv;
    @BindView(R.id.closeLayout)
    ViewGroup closeLayout;
    @BindView(R.id.stateLayout)
    ViewGroup stateLayout;
    @BindView(R.id.waterDoorLayout)
    ViewGroup waterDoorLayout;
    @BindView(R.id.modeLockLayout)
    ViewGroup modeLockLayout;
    @BindView(R.id.operateLayout)
    ViewGroup operateLayout;

    // 状态区域
    @BindView(R.id.runningStateTv)
    TextView runningStateTv;
    @BindView(R.id.remainingTimeTv)
    TextView remainingTimeTv;
    @BindView(R.id.workingModeTv)
    TextView workingModeTv;
    @BindView(R.id.workingModeTv2)
    TextView workingModeTv2;

    // 模式选择
    @BindView(R.id.modeLayout)
    ViewGroup modeLayout;
    @BindView(R.id.modeIv)
    ImageView modeIv;
    @BindView(R.id.modeTv)
    TextView modeTv;
    @BindView(R.id.modeDescTv)
    TextView modeDescTv;

    // 清洗状态
    @BindView(R.id.cleanWaterDescTv)
    TextView cleanWaterDescTv;
    @BindView(R.id.wasteWaterDescTv)
    TextView wasteWaterDescTv;
    @BindView(R.id.deviceDoorDescTv)
    TextView deviceDoorDescTv;
    @BindView(R.id.lockLayout)
    ViewGroup lockLayout;
    @BindView(R.id.lockCheckmarkIv)
    ImageView lockCheckmarkIv;

    // 操作按钮
    @BindView(R.id.closeIv)
    ImageView closeIv;
    @BindView(R.id.closeTv)
    TextView closeTv;
    @BindView(R.id.startIv)
    ImageView startIv;
    @BindView(R.id.startTv)
    TextView startTv;
    @BindView(R.id.orderIv)
    ImageView orderIv;
    @BindView(R.id.orderTv)
    TextView orderTv;
    @BindView(R.id.pauseIv)
    ImageView pauseIv;
    @BindView(R.id.pauseTv)
    TextView pauseTv;
    @BindView(R.id.stopIv)
    ImageView stopIv;
    @BindView(R.id.stopTv)
    TextView stopTv;
    @BindView(R.id.startIv2)
    ImageView startIv2;
    @BindView(R.id.startTv2)
    TextView startTv2;
    @BindView(R.id.stopIv2)
    ImageView stopIv2;
    @BindView(R.id.stopTv2)
    TextView stopTv2;
    @BindView(R.id.cancelOrderIv)
    ImageView cancelOrderIv;
    @BindView(R.id.cancelOrderTv)
    TextView cancelOrderTv;
    @BindView(R.id.openIv)
    ImageView openIv;
    @BindView(R.id.openTv)
    TextView openTv;

    // 告警
    @BindView(R.id.alarmLayout)
    ViewGroup alarmLayout;
    @BindView(R.id.alarmTv)
    TextView alarmTv;
    @BindView(R.id.alarmCloseIv)
    ImageView alarmCloseIv;

    /**
     * Set from the launch extras in initIntent; 0 when the extra is absent, because Bundle.getLong
     * defaults to 0.
     */
    public long feedId;
    public String uuid;
    /**
     * Looked up from the device cache by uuid; non-null after a successful initIntent, which the
     * title, rename handling and online check rely on.
     */
    private DeviceUUIDInfo deviceInfo;
    /**
     * True between showLoading and dismissLoading; every command entry point returns early while
     * it is set, so taps during that time are dropped rather than queued.
     */
    private boolean loading;

    /**
     * Raw stream values as text, null until first read; "1" means on/active for power, lack-water,
     * water-full, door and child lock, and runState uses "1" standby, "2" paused, "3" running, "4"
     * reserved.
     */
    private String powerState;
    private String modeId;
    private String lackWaterState;
    private String waterFullState;
    private String runState;
    private String childLockState;
    private String alarmCode;
    /**
     * Minutes as a decimal string; refreshState shows it as HH:mm, e.g. "95" becomes "01:35".
     */
    private String remainingMinutes;
    private String doorState;
    /**
     * Reservation record "0:group:variant:minutes:yyyyMMddHHmm" as built in showOrderPicker; the
     * order readers only use it when it starts with "0" and splits into exactly 5 parts.
     */
    private String orderValue;
    /**
     * Bounds of the reservation picker, recomputed on each showOrderPicker call and read later by
     * the wheel callbacks and the selection handler.
     */
    Date orderStartDate, orderEndDate;//可设定的时间范围

    /**
     * Mode catalogue built in initModes; ids are "group:variant" and are matched as text against
     * modeId for names, descriptions and durations.
     */
    private List<WasherModeListEntity> washerModes;
    DeviceSettingsPresenter presenter;

    /**
     * Sends stream commands and fetches the device snapshot; initInject runs before anything in
     * this class touches it.
     */
    ClothingCarePresenter deviceControl;

    /**
     * Returns false without starting anything when context is not an Activity, which includes
     * null, since instanceof is false for null.
     */
    public static boolean launch(@Nullable Context context, Long feedId, String uuid) {
        if (!(context instanceof Activity)) return false;

        Intent intent = new Intent(context, ClothingCareActivityNew.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);

        return true;
    }

    /**
     * Returns false when the intent, its extras or the uuid is missing, or when the device cache
     * has no entry for the uuid; onCreate then finishes without building the screen.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;

        Bundle extras = intent.getExtras();
        if (extras == null) return false;

        feedId = extras.getLong("feedId");
        uuid = extras.getString("uuid");
        if (TextUtils.isEmpty(uuid)) return false;

        deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(uuid);
        return deviceInfo != null;
    }

    /**
     * Builds the component with this activity plus feedId and uuid, so initIntent must have filled
     * those first.
     */
    private void initInject(long feedId, String uuid) {
        DaggerClothingCareComponent.builder()
                .setDependency(baseAppComponent())
                .setModule(new ClothingCareModule(this, feedId, uuid))
                .build()
                .inject(this);
    }

    /**
     * Wires every tap target to a guarded handler; the menu lambda reads presenter only when
     * tapped, so presenter just has to exist before the first tap.
     */
    private void initView() {
        topBar.setTitle(deviceInfo.deviceName());
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_white,
                        R.id.qmui_topbar_left_back_black)
                .setOnClickListener(v -> onBackPressed());
        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_white,
                        R.id.qmui_topbar_more_horiz)
                .setOnClickListener(v -> presenter.showDeviceMenu(v));

        // 模式选择
        modeLayout.setOnClickListener(v -> showModePicker());

        // 童锁
        lockCheckmarkIv.setOnClickListener(v -> toggleChildLock());

        // 操作按钮
        openIv.setOnClickListener(v -> sendPowerOn());
        // Each button pair has separate handlers even where they do the same thing: the stop icon,
        // stop2 and cancel-order all end in sendStop, which sets runState to "1".
        closeIv.setOnClickListener(v -> sendPowerOff());
        startIv.setOnClickListener(this::onStartClick);
        orderIv.setOnClickListener(this::onOrderClick);
        pauseIv.setOnClickListener(this::onPauseClick);
        stopIv.setOnClickListener(this::onStopIconClick);
        startIv2.setOnClickListener(this::onStartClick);
        stopIv2.setOnClickListener(this::onStopClick);
        cancelOrderIv.setOnClickListener(this::onCancelOrderClick);
        alarmCloseIv.setOnClickListener(this::onAlarmCloseClick);
    }

    //模式显示全屏
    private void showModePicker() {
        // Picking a mode is blocked while a command is pending or while the child lock is on; the
        // lock check also shows its own warning toast.
        if (loading) {
            return;
        }
        if (!isChildLockOff()) {
            return;
        }

        FullScreenDialog fullScreenDialog = FullScreenDialog.show(new OnBindView<FullScreenDialog>(R.layout.dialog_clothing_care_mode_list) {
            @Override
            public void onBind(FullScreenDialog b, View v) {
                RecyclerView modeRv = v.findViewById(R.id.modeRv);

                modeRv.setLayoutManager(new LinearLayoutManager(ClothingCareActivityNew.this));
                // The adapter gets the shared washerModes list, so the selection flags set by
                // updateModeSelection decide which row is shown as current.
                ClothingCareModeAdapter adapter = new ClothingCareModeAdapter(washerModes) {
                    @Override
                    public void onModeSelected(WasherModeListEntity entity) {
                        // Only the command is sent; modeId itself changes later, when the device
                        // reports the new MODE value.
                        deviceControl.sendCommand(ApplianceStatusStream.MODE.streamid(),
                                entity.getId());

                        b.dismiss();
                    }
                };
                modeRv.setAdapter(adapter);
            }
        });
        // Corner radius is converted from 10 dp to pixels for the current screen density.
        float radRadius = DensityUtils.dp2px(this, 10.0F);
        fullScreenDialog.setRadius(radRadius);

    }

    //设置模式
    private void updateModeSelection() {
        // Exactly the entry whose id equals modeId is flagged; if modeId is null or unknown, every
        // entry ends up unselected.
        if (washerModes != null && washerModes.size() > 0) {
            for (WasherModeListEntity e : washerModes) {
                if (TextUtils.equals(e.getId(), modeId)) {
                    e.setSelected(true);
                } else {
                    e.setSelected(false);
                }

            }
        }
    }

    /**
     * Shows the banner whenever the current alarm code maps to a known message; hideAlarm only
     * hides it until the next refresh, which shows it again if the code is still set.
     */
    private void refreshAlarm() {
        //Alarm
        if (!TextUtils.isEmpty(getAlarmText())) {
            alarmLayout.setVisibility(View.VISIBLE);
            alarmTv.setText(getAlarmText());
        } else {
            alarmLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the raw alarm code to a message; null, empty or unlisted codes give "", which both
     * hides the banner and lets canOperate pass.
     */
    private String getAlarmText() {
        if (!TextUtils.isEmpty(alarmCode)) {
            switch (alarmCode) {
                case "E0":
                    return "锅炉温度传感器故障";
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
                case "EA":
                    return "WiFi通信故障";
                case "EE":
                    return "排水泵故障";
            }
        }
        return "";
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    private void refreshState() {
        // Any power value other than "1", including null, is drawn as powered off.
        if (!TextUtils.equals(powerState, "1")) {//关机
            //头部
            contentBgLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.refrigerator_content_bg));
            closeTopIv.setVisibility(View.VISIBLE);
            closeTipTv.setVisibility(View.VISIBLE);

            //中下部
            closeLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps these sections' space in the layout, so switching
            // power state does not shift the header.
            stateLayout.setVisibility(View.INVISIBLE);
            waterDoorLayout.setVisibility(View.INVISIBLE);
            modeLockLayout.setVisibility(View.INVISIBLE);
            operateLayout.setVisibility(View.INVISIBLE);

        } else {//开机
            //头部
            contentBgLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.rsdThemeColor));
            closeTopIv.setVisibility(View.INVISIBLE);
            closeTipTv.setVisibility(View.INVISIBLE);

            //中下部
            closeLayout.setVisibility(View.INVISIBLE);
            stateLayout.setVisibility(View.VISIBLE);
            waterDoorLayout.setVisibility(View.VISIBLE);
            modeLockLayout.setVisibility(View.VISIBLE);
            operateLayout.setVisibility(View.VISIBLE);

            //状态,modeId
            if (TextUtils.equals(runState, "1")) {//待机
                // In standby the mode card is shown and close, start and order are the only
                // visible buttons; the other button pairs are made invisible so their slots stay
                // in place.
                runningStateTv.setText("待机中");
                // An empty value shows "--:--"; otherwise minutes are split into hours and
                // minutes, e.g. "37" gives "00:37".
                remainingTimeTv.setText(TextUtils.isEmpty(remainingMinutes) == false
                        ? String.format("%02d:%02d", Integer.parseInt(remainingMinutes) / 60, Integer.parseInt(remainingMinutes) % 60)
                        : "--:--");
                workingModeTv.setText("当前默认" + getModeName(modeId));
                workingModeTv2.setText("点击开始键运行");

                modeLayout.setVisibility(View.VISIBLE);
                modeIv.setImageResource(getModeIconRes(modeId));
                modeTv.setText(getModeName(modeId));
                modeDescTv.setText(getModeDesc(modeId));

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

            } else if (TextUtils.equals(runState, "2")) {//暂停
                // Paused shows only the second start/stop pair, so the same slots offer resume and
                // stop.
                runningStateTv.setText("暂停中");
                remainingTimeTv.setText(TextUtils.isEmpty(remainingMinutes) == false
                        ? String.format("%02d:%02d", Integer.parseInt(remainingMinutes) / 60, Integer.parseInt(remainingMinutes) % 60)
                        : "--:--");
                workingModeTv.setText(getModeName(modeId));
                workingModeTv2.setText(getModeDesc(modeId));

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

            } else if (TextUtils.equals(runState, "3")) {//运行
                // Running shows only pause and stop; the mode card is hidden because the mode
                // cannot be changed from here while a program runs.
                runningStateTv.setText("运行中");
                remainingTimeTv.setText(TextUtils.isEmpty(remainingMinutes) == false
                        ? String.format("%02d:%02d", Integer.parseInt(remainingMinutes) / 60, Integer.parseInt(remainingMinutes) % 60)
                        : "--:--");
                workingModeTv.setText(getModeName(modeId));
                workingModeTv2.setText(getModeDesc(modeId));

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

            } else if (TextUtils.equals(runState, "4")) {//预约
                // For a reservation, the texts come from orderValue instead of modeId and
                // remainingMinutes, and cancel-order is the only visible button.
                runningStateTv.setText(getReservationText());
                remainingTimeTv.setText(getRemainingTime());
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

            //净水箱
            if (TextUtils.equals(lackWaterState, "1")) {
                cleanWaterDescTv.setText("水位异常");
            } else {
                cleanWaterDescTv.setText("水位正常");
            }

            //废水箱
            if (TextUtils.equals(waterFullState, "1")) {
                wasteWaterDescTv.setText("水位异常");
            } else {
                wasteWaterDescTv.setText("水位正常");
            }

            //设备门
            if (TextUtils.equals(doorState, "1")) {
                deviceDoorDescTv.setText("打开");
            } else {
                deviceDoorDescTv.setText("关闭");
            }

            //童锁
            if (TextUtils.equals(childLockState, "1")) {
                lockCheckmarkIv.setImageResource(R.drawable.deviceset_use_open);
            } else {
                lockCheckmarkIv.setImageResource(R.drawable.deviceset_use_close);
            }
        }
    }

    /**
     * Reads the values already cached for feedId so the screen has content before the network
     * snapshot arrives.
     */
    private void loadStreams() {
        // Only when a power value exists are the other streams read.
        PropertyValue powerStateValue = baseAppDevicesInterface().getDeviceStatusValue(feedId,
                ApplianceStatusStream.POWER.streamid());

        if (powerStateValue != null) {
            powerState = powerStateValue.value;

            PropertyValue modeIdValue = baseAppDevicesInterface().getDeviceStatusValue(feedId,
                    ApplianceStatusStream.MODE.streamid());
            if (modeIdValue != null) {
                modeId = modeIdValue.value;
            }

            PropertyValue lackWaterStateValue = baseAppDevicesInterface().getDeviceStatusValue(feedId,
                    ApplianceStatusStream.LACKWATER.streamid());
            if (lackWaterStateValue != null) {
                lackWaterState = lackWaterStateValue.value;
            }

            PropertyValue waterFullStateValue = baseAppDevicesInterface().getDeviceStatusValue(feedId,
                    ApplianceStatusStream.WATERFULL.streamid());
            if (waterFullStateValue != null) {
                waterFullState = waterFullStateValue.value;
            }

            PropertyValue runStateValue = baseAppDevicesInterface().getDeviceStatusValue(feedId,
                    ApplianceStatusStream.RUNSTATE.streamid());
            if (runStateValue != null) {
                runState = runStateValue.value;
            }

            PropertyValue childLockStateValue = baseAppDevicesInterface().getDeviceStatusValue(feedId,
                    ApplianceStatusStream.CHILDLOCK.streamid());
            if (childLockStateValue != null) {
                childLockState = childLockStateValue.value;
            }

            PropertyValue alarmCodeValue = baseAppDevicesInterface().getDeviceStatusValue(feedId,
                    ApplianceStatusStream.ALARM.streamid());
            if (alarmCodeValue != null) {
                alarmCode = alarmCodeValue.value;
            }

            PropertyValue timeValue = baseAppDevicesInterface().getDeviceStatusValue(feedId,
                    ApplianceStatusStream.TIME.streamid());
            if (timeValue != null) {
                remainingMinutes = timeValue.value;
            }

            PropertyValue doorStateValue = baseAppDevicesInterface().getDeviceStatusValue(feedId,
                    ApplianceStatusStream.DOORSTATE.streamid());
            if (doorStateValue != null) {
                doorState = doorStateValue.value;
            }

            PropertyValue orderStreamValue = baseAppDevicesInterface().getDeviceStatusValue(feedId,
                    ApplianceStatusStream.ORDER.streamid());
            if (orderStreamValue != null) {
                orderValue = orderStreamValue.value;
            }

        } else {
            // With no power value, the screen is forced to the off view and the default mode id,
            // so refreshState has something to draw.
            powerState = "2";
            modeId = "0:0";
        }

        // The refresh trio runs in this order in all update paths: selection flags first, so the
        // picker list matches modeId, then the main state, then the alarm banner.
        updateModeSelection();
        refreshState();
        refreshAlarm();
    }

    /**
     * A failed, empty or null response is ignored and leaves the current values as they are; on
     * success all streams are applied first and the screen is refreshed once for the whole batch.
     */
    private void handleDeviceStreams(GetDeviceStreamResponse deviceStreams) {
        if (deviceStreams.isSuccess()) {
            GetDeviceStreamResponse.Result result = deviceStreams.result;
            if (result == null) return;

            List<GetDeviceStreamResponse.Stream> streams = result.streams;
            if (streams == null || streams.isEmpty()) return;

            for (GetDeviceStreamResponse.Stream stream : streams) {
                if (stream == null) continue;

                updateStreamValue(stream.stream_id, stream.current_value);
            }
            updateModeSelection();
            refreshState();
            refreshAlarm();
        }
    }

    /**
     * Routes one stream value into its field by id; unknown ids are ignored, and nothing is
     * redrawn here, so callers must run the refresh trio afterwards.
     */
    private void updateStreamValue(String streamId, String streamValue) {
        if (TextUtils.equals(streamId, ApplianceStatusStream.POWER.streamid())) {
            powerState = streamValue;
        } else if (TextUtils.equals(streamId, ApplianceStatusStream.MODE.streamid())) {
            modeId = streamValue;
        } else if (TextUtils.equals(streamId, ApplianceStatusStream.LACKWATER.streamid())) {
            lackWaterState = streamValue;
        } else if (TextUtils.equals(streamId, ApplianceStatusStream.WATERFULL.streamid())) {
            waterFullState = streamValue;
        } else if (TextUtils.equals(streamId, ApplianceStatusStream.RUNSTATE.streamid())) {
            runState = streamValue;
        } else if (TextUtils.equals(streamId, ApplianceStatusStream.CHILDLOCK.streamid())) {
            childLockState = streamValue;
        } else if (TextUtils.equals(streamId, ApplianceStatusStream.ALARM.streamid())) {
            alarmCode = streamValue;
        } else if (TextUtils.equals(streamId, ApplianceStatusStream.TIME.streamid())) {
            remainingMinutes = streamValue;
        } else if (TextUtils.equals(streamId, ApplianceStatusStream.DOORSTATE.streamid())) {
            doorState = streamValue;
        } else if (TextUtils.equals(streamId, ApplianceStatusStream.ORDER.streamid())) {
            orderValue = streamValue;
        }
    }

    //设备不在线时弹出连接提示的弹窗
    private void showConnectionDialog() {
        // Only an offline device gets the dialog; when online, the screen works without it.
        boolean connected = AppApplication.getInstance().getDeviceManager().isOnline(deviceInfo);
        if (connected) return;

        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_clothing_care_offline) {
            @Override
            public void onBind(CustomDialog dialog, View v) {

                // Characters 32 to 36 of this text are the words "重新连接", which become a link to
                // re-bind the device; changing the wording means moving these offsets.
                String fullText = "1、设备是否接通电源\n2、WiFi名称、密码是否有修改，可以尝试重新连接\n3、路由器是否正常工作";
                SpannableString spanStr = new SpannableString(fullText);
                spanStr.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Re-binding leaves this screen, since the device has to be set up again
                        // before it can be controlled.
                        BindDeviceActivity.launchActivity(ClothingCareActivityNew.this, uuid);
                        finish();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(ClothingCareActivityNew.this, R.color.rsdThemeColor));
                    }
                }, 32, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                TextView contentTv = v.findViewById(R.id.contentTv);
                contentTv.setMovementMethod(LinkMovementMethod.getInstance());
                contentTv.setText(spanStr, TextView.BufferType.SPANNABLE);

                // The dialog cannot be dismissed by tapping outside, so the only ways out are this
                // button or the link, and both close the activity.
                v.findViewById(R.id.cancelBtn).setOnClickListener(v1 -> {
                    dialog.dismiss();
                    finish();
                });
            }
        })
                .setCancelable(false)
                .setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    /**
     * Only logs a fixed message; the screen keeps whatever values loadStreams gave it.
     */
    private void logLoadError(Throwable throwable) {
        Log.e("ClothingCareActivity", "获取设备快照失败");
    }

    /**
     * Power-on is not blocked by the child lock, and does nothing when the device already reports
     * power "1".
     */
    private void sendPowerOn() {
        if (loading) {
            return;
        }

        if (TextUtils.equals(powerState, "1")) {
            return;
        }
        deviceControl.sendCommand(ApplianceStatusStream.POWER.streamid(),
                "1");
    }

    private void sendPowerOff() {
        if (loading) {
            return;
        }

        if (!isChildLockOff()) {
            return;
        }

        // Sends "2" only when the device is currently on; together with the child-lock check this
        // keeps power-off away from a locked device.
        if (!TextUtils.equals(powerState, "1")) {
            return;
        }
        deviceControl.sendCommand(ApplianceStatusStream.POWER.streamid(),
                "2");
    }

    /**
     * Starting is the most tightly guarded action: pending command, child lock, then water tanks,
     * door and alarm, each of which shows its own toast when it blocks.
     */
    private void sendStart() {
        if (loading) {
            return;
        }

        if (!isChildLockOff()) {
            return;
        }

        if (!canOperate()) {
            return;
        }

        // Start only moves runState to "3"; it is skipped when already running, and the program
        // that runs is the one the device reports in modeId.
        if (TextUtils.equals(runState, "3")) {
            return;
        }
        deviceControl.sendCommand(ApplianceStatusStream.RUNSTATE.streamid(),
                "3");
    }

    /**
     * Pausing checks only the loading flag and the child lock, not the tank, door or alarm
     * conditions that canOperate checks.
     */
    private void sendPause() {
        if (loading) {
            return;
        }

        if (!isChildLockOff()) {
            return;
        }

        if (TextUtils.equals(runState, "2")) {
            return;
        }
        deviceControl.sendCommand(ApplianceStatusStream.RUNSTATE.streamid(),
                "2");
    }

    private void sendStop() {
        if (loading) {
            return;
        }

        if (!isChildLockOff()) {
            return;
        }

        // Stop also serves as cancel for a reservation, since both buttons send runState "1".
        if (TextUtils.equals(runState, "1")) {
            return;
        }
        deviceControl.sendCommand(ApplianceStatusStream.RUNSTATE.streamid(),
                "1");
    }

    /**
     * Exactly "1" turns the lock off by sending "2"; any other value, including null, sends "1" to
     * turn it on. The child-lock guard is not applied here, so the lock can always be toggled.
     */
    private void toggleChildLock() {
        if (loading) {
            return;
        }

        String cmdBody = TextUtils.equals(childLockState, "1") ? "2" : "1";
        deviceControl.sendCommand(ApplianceStatusStream.CHILDLOCK.streamid(),
                cmdBody);
    }

    private void hideAlarm() {
        alarmLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a three-column picker (day, hour, minute) for the time the care run should finish,
     * limited to the range from now plus the mode's duration to now plus 24 hours.
     */
    private void showOrderPicker() {
        if (loading) {
            return;
        }

        if (!isChildLockOff()) {
            return;
        }

        Date now = new Date();
        // Integer division drops seconds and milliseconds, so all times below are whole minutes.
        now = new Date(now.getTime() / 1000 / 60 * 1000 * 60);//精确到分
        // getModeDuration returns 0 for an unknown mode, in which case the earliest allowed finish
        // is the current minute.
        orderStartDate = new Date(now.getTime() + getModeDuration(modeId) * 60 * 1000);
        orderEndDate = new Date(now.getTime() + 24 * 3600 * 1000);

        Date defaultOrderDate = new Date(now.getTime() + getModeDuration(modeId) * 60 * 1000 + 3 * 60 * 1000);//默认比模式运行时间大3分钟
        // The defaults are indexes into the wheel lists built in onGetWheelData, not hour or
        // minute values. Each count finds the default's position in a list that starts at the
        // range bound.
        int selected0 = 0, selected1 = 0, selected2 = 0;
        // Example: at 10:20 with a 37-minute mode, the start is 10:57 and the default is 11:00,
        // the same day; the hour wheel starts at 10, so the index is 1, and since the hours differ
        // the minute wheel starts at 00 and the index is 0.
        if (TextUtils.equals(DateFormats.format(defaultOrderDate, "dd"), DateFormats.format(orderStartDate, "dd"))) {//今天
            for (int i = 0; i < 24; i++) {
                if (i >= Integer.valueOf(DateFormats.format(orderStartDate, "HH"))
                        && i < Integer.valueOf(DateFormats.format(defaultOrderDate, "HH"))) {
                    selected1++;
                }
            }

            // When the default shares the start hour, e.g. start 10:37 and default 10:40, the
            // minute wheel starts at 37 and the index is 40 - 37 = 3.
            if (TextUtils.equals(DateFormats.format(defaultOrderDate, "HH")
                    , DateFormats.format(orderStartDate, "HH"))) {
                for (int i = 0; i < 60; i++) {
                    if (i >= Integer.valueOf(DateFormats.format(orderStartDate, "mm"))
                            && i < Integer.valueOf(DateFormats.format(defaultOrderDate, "mm"))) {
                        selected2++;
                    }
                }
            } else {
                for (int i = 0; i < 60; i++) {
                    if (i < Integer.valueOf(DateFormats.format(defaultOrderDate, "mm"))) {
                        selected2++;
                    }
                }
            }

        } else {
            // When the default falls on the next day, the day wheel selects "明日", whose hour list
            // runs from 00 up to the end bound's hour; the index then equals the default hour, as
            // long as that hour is within the list.
            selected0 = 1;//明天

            for (int i = 0; i < 24; i++) {
                if (i <= Integer.valueOf(DateFormats.format(orderEndDate, "HH"))
                        && i < Integer.valueOf(DateFormats.format(defaultOrderDate, "HH"))) {
                    selected1++;
                }
            }

            if (TextUtils.equals(DateFormats.format(defaultOrderDate, "HH")
                    , DateFormats.format(orderEndDate, "HH"))) {
                for (int i = 0; i < 60; i++) {
                    if (i <= Integer.valueOf(DateFormats.format(orderEndDate, "mm"))
                            && i < Integer.valueOf(DateFormats.format(defaultOrderDate, "mm"))) {
                        selected2++;
                    }
                }
            } else {
                for (int i = 0; i < 60; i++) {
                    if (i < Integer.valueOf(DateFormats.format(defaultOrderDate, "mm"))) {
                        selected2++;
                    }
                }
            }
        }

        CustomWheelPickerDialog.build()
                .setWheelCount(3)
                .setDefaultSelect(0, selected0)
                .setDefaultSelect(1, selected1)
                .setDefaultSelect(2, selected2)

                .setOnWheelChangeListener(new OnWheelChangeListener() {
                    @Override
                    public String[] onGetWheelData(CustomWheelPickerDialog dialog, int column) {
                        // Called per column; the hour list depends on the selected day and the
                        // minute list on both day and hour, trimmed to the start bound for "今日"
                        // and to the end bound for "明日".
                        List<String> tempList = new ArrayList<>();
                        if (column == 0) {
                            tempList.add("今日");
                            tempList.add("明日");

                        } else if (column == 1) {
                            if (dialog.getWheelSelectedIndex(0) == 0) {
                                for (int i = 0; i < 24; i++) {
                                    if (i >= Integer.valueOf(DateFormats.format(orderStartDate, "HH"))) {
                                        tempList.add(String.format("%02d时", i));
                                    }
                                }
                            } else {
                                for (int i = 0; i < 24; i++) {
                                    if (i <= Integer.valueOf(DateFormats.format(orderEndDate, "HH"))) {
                                        tempList.add(String.format("%02d时", i));
                                    }
                                }
                            }

                        } else {
                            // The hour wheel text looks like "07时"; removing the suffix leaves the
                            // zero-padded hour for comparison with the formatted bounds.
                            String sltHour = dialog.getWheelSelectedText(1).replace("时", "");
                            if (dialog.getWheelSelectedIndex(0) == 0) {
                                if (TextUtils.equals(sltHour, DateFormats.format(orderStartDate, "HH"))) {
                                    for (int i = 0; i < 60; i++) {
                                        if (i >= Integer.valueOf(DateFormats.format(orderStartDate, "mm"))) {
                                            tempList.add(String.format("%02d分", i));
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < 60; i++) {
                                        tempList.add(String.format("%02d分", i));
                                    }
                                }
                            } else {
                                if (TextUtils.equals(sltHour, DateFormats.format(orderEndDate, "HH"))) {
                                    for (int i = 0; i < 60; i++) {
                                        if (i <= Integer.valueOf(DateFormats.format(orderEndDate, "mm"))) {
                                            tempList.add(String.format("%02d分", i));
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < 60; i++) {
                                        tempList.add(String.format("%02d分", i));
                                    }
                                }
                            }
                        }
                        return tempList.toArray(new String[0]);
                    }

                })

                .setTitle("选择结束护理的时间")
                .show(new OnCustomWheelPickerSelected() {
                    @Override
                    public void onSelected(CustomWheelPickerDialog dialog, String lastSelectedText, String[] selectedTexts, int[] selectedIndexes) {
                        // The date part comes from the start bound for "今日" and from the end bound
                        // for "明日", then the picked hour and minute are appended and parsed as
                        // yyyyMMddHHmm.
                        String orderValue = selectedIndexes[0] == 0
                                ? DateFormats.format(orderStartDate, "yyyyMMdd")
                                : DateFormats.format(orderEndDate, "yyyyMMdd");
                        Date finishTime = DateFormats.parse(orderValue + selectedTexts[1].replace("时", "") + selectedTexts[2].replace("分", "")
                                , "yyyyMMddHHmm");
                        if (finishTime != null) {
                            Date nd = new Date(new Date().getTime() / 1000 / 60 * 1000 * 60);
                            // The finish must leave at least the mode's full duration after the
                            // current minute; otherwise only a warning is shown and nothing is
                            // sent.
                            if (nd.getTime() + getModeDuration(modeId) * 60 * 1000 <= finishTime.getTime()) {
                                //毫秒转分钟
                                int minute = (int) (finishTime.getTime() / 1000 / 60 - nd.getTime() / 1000 / 60);
                                String timeValue = DateFormats.format(nd, "yyyyMMddHHmm");
                                // Layout is "0:" + modeId + ":" + minutes + ":" + current minute
                                // as yyyyMMddHHmm, so modeId "1:0" with 60 minutes gives five
                                // colon-separated fields, which the order readers require.
                                String sendValue = String.format("%s%s%s%s%d%s%s", "0", ":", modeId, ":", minute, ":", timeValue);
                                deviceControl.sendCommand(ApplianceStatusStream.ORDER.streamid(),
                                        sendValue);
                            } else {
                                ToastUtils.warn(ClothingCareActivityNew.this, String.format("预约结束时间小于%s所需时间，请重新预约", getModeName(modeId)));
                            }
                        }
                    }
                });
    }

    /**
     * Returns true unless the lock is exactly "1"; when blocking it also shows the warning toast,
     * so callers need no message of their own.
     */
    private boolean isChildLockOff() {
        if (TextUtils.equals(childLockState, "1")) {//童锁如果打开不能进行下面操作
            ToastUtils.warn(this, "请关闭童锁后再操作");
            return false;
        }
        return true;
    }

    /**
     * Checks run in a fixed order and only the first failing one shows its toast: clean-water
     * tank, waste tank, door, then any known alarm.
     */
    private boolean canOperate() {
        if (TextUtils.equals(lackWaterState, "1")) {
            ToastUtils.warn(this, "请给净水箱加水后再操作");
            return false;
        }
        if (TextUtils.equals(waterFullState, "1")) {
            ToastUtils.warn(this, "请清空废水箱后再操作");
            return false;
        }
        if (TextUtils.equals(doorState, "1")) {
            ToastUtils.warn(this, "请关闭设备门后再操作");
            return false;
        }
        if (!TextUtils.isEmpty(getAlarmText())) {
            ToastUtils.warn(this, "请排除设备故障后再操作");
            return false;
        }
        return true;
    }

    /**
     * Finds the mode's run time in minutes by matching the full id text; returns 0 for a missing,
     * colon-less or unknown id.
     */
    private int getModeDuration(String modeId) {
        if (!TextUtils.isEmpty(modeId) && modeId.contains(":")) {
            if (washerModes != null && !washerModes.isEmpty()) {
                for (WasherModeListEntity e : washerModes) {
                    if (TextUtils.equals(e.getId(), modeId)) {
                        return Integer.parseInt(e.getTime());
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Chooses an icon from the numeric group and variant: variant 0 gets one drawable per group
     * and every other variant gets the second. Ids outside groups 0 to 3, or not of the form
     * "a:b", give 0.
     */
    private int getModeIconRes(String modeId) {
        if (!TextUtils.isEmpty(modeId) && modeId.contains(":")) {
            String[] parts = modeId.split(":");
            if (parts.length == 2) {
                int group = Integer.parseInt(parts[0]);
                int variant = Integer.parseInt(parts[1]);

                if (group == 0) {//智能轻干洗
                    return variant == 0 ? R.drawable.vector_clothing_care_03 : R.drawable.vector_clothing_care_16;
                } else if (group == 1) {//专业护理
                    return variant == 0 ? R.drawable.vector_clothing_care_18 : R.drawable.vector_clothing_care_19;
                } else if (group == 2) {//热泵柔烘
                    return variant == 0 ? R.drawable.vector_clothing_care_14 : R.drawable.vector_clothing_care_15;
                } else if (group == 3) {//健康除菌
                    return variant == 0 ? R.drawable.vector_clothing_care_17 : R.drawable.vector_clothing_care_12;
                }
            }
        }
        return 0;
    }

    /**
     * An id that is not in washerModes falls back to the fixed name "标准干洗" rather than an empty
     * string.
     */
    private String getModeName(String modeId) {
        if (!TextUtils.isEmpty(modeId) && modeId.contains(":")) {
            if (washerModes != null && !washerModes.isEmpty()) {
                for (WasherModeListEntity e : washerModes) {
                    if (TextUtils.equals(e.getId(), modeId)) {
                        return e.getName();
                    }
                }
            }
        }
        return "标准干洗";
    }

    /**
     * Shows the reserved mode's full run time, not a countdown. Example: an order for mode "2:1"
     * in the second catalogue is 120 minutes and reads "02:00"; an unknown mode gives 0 and keeps
     * "--:--".
     */
    private String getRemainingTime() {
        String timeText = "--:--";
        if (!TextUtils.isEmpty(orderValue) && orderValue.contains(":")) {
            if (orderValue.startsWith("0")) {
                String[] temp = orderValue.split(":");
                if (temp.length == 5) {
                    // The group and variant fields are parsed and rejoined, so padded values like
                    // "01" still match the catalogue id "1".
                    int duration = getModeDuration(Integer.parseInt(temp[1]) + ":" + Integer.parseInt(temp[2]));
                    if (duration > 0) {
                        timeText = String.format("%02d:%02d", duration / 60, duration % 60);
                    }
                }
            }
        }
        return timeText;
    }

    /**
     * The finish time is field 4 (start) plus field 3 (minutes). The wording depends on whether
     * the finish falls on today's day of month. For example, a start at 22:00 plus 180 minutes
     * finishes at 01:00 and reads "预计明日01:00完成" until midnight.
     */
    private String getReservationText() {
        String timeText = "预约中";
        if (!TextUtils.isEmpty(orderValue) && orderValue.contains(":")) {
            if (orderValue.startsWith("0")) {
                String[] temp = orderValue.split(":");
                if (temp.length == 5) {
                    // Field 4 is the yyyyMMddHHmm time recorded when the reservation was sent, and
                    // field 3 is the minutes from then to the finish.
                    Date startDate = DateFormats.parse(temp[4], "yyyyMMddHHmm");
                    Date finishDate = new Date(startDate.getTime() + Integer.parseInt(temp[3])*60*1000);
                    // Only the day of month is compared, so any finish on a different day from
                    // today reads as "明日".
                    if (TextUtils.equals(DateFormats.format(new Date(), "dd"), DateFormats.format(finishDate, "dd"))) {//今天
                        timeText = String.format("预计今日%s完成", DateFormats.format(finishDate, "HH:mm"));
                    } else {
                        timeText = String.format("预计明日%s完成", DateFormats.format(finishDate, "HH:mm"));
                    }
                }
            }
        }
        return timeText;
    }

    /**
     * Same five-field parse as getRemainingTime; an order that does not match the format gives an
     * empty name rather than the default mode name.
     */
    private String getOrderModeName() {
        if (!TextUtils.isEmpty(orderValue) && orderValue.contains(":")) {
            if (orderValue.startsWith("0")) {
                String[] temp = orderValue.split(":");
                if (temp.length == 5) {
                    return getModeName(Integer.parseInt(temp[1]) +":"+ Integer.parseInt(temp[2]));
                }
            }
        }

        return "";
    }

    private String getOrderModeDesc() {
        if (!TextUtils.isEmpty(orderValue) && orderValue.contains(":")) {
            if (orderValue.startsWith("0")) {
                String[] temp = orderValue.split(":");
                if (temp.length == 5) {
                    return getModeDesc(Integer.parseInt(temp[1]) +":"+ Integer.parseInt(temp[2]));
                }
            }
        }
        return "";
    }

    /**
     * Returns "" when nothing matches, so an unknown mode leaves the second mode line blank.
     */
    private String getModeDesc(String modeId) {
        if (!TextUtils.isEmpty(modeId) && modeId.contains(":")) {
            if (washerModes != null && !washerModes.isEmpty()) {
                for (WasherModeListEntity e : washerModes) {
                    if (TextUtils.equals(e.getId(), modeId)) {
                        return e.getDesc();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Builds one of two fixed catalogues by device type. The first has five groups of four named
     * programs with empty descriptions; the second has four groups of two, sharing a name per
     * group, with the variant in the description. The fourth argument is the run time that
     * getModeDuration reads as minutes.
     */
    private void initModes() {
        washerModes = new ArrayList<>();

        // Mode ids repeat across both lists with different meanings, so icons from getModeIconRes
        // follow the second catalogue's group names, and group 4 of the first list has no icon.
        if (UUIDA.getUuidA(uuid) == UUIDA.ATARWDA2) {
            washerModes.add(new WasherModeListEntity("0:0", "标准干洗", "", "37", true));
            washerModes.add(new WasherModeListEntity("0:1", "快速干洗", "", "26", false));
            washerModes.add(new WasherModeListEntity("0:2", "轻柔干洗", "", "26", false));
            washerModes.add(new WasherModeListEntity("0:3", "强力干洗", "", "58", false));

            washerModes.add(new WasherModeListEntity("1:0", "棉麻护理", "", "54", false));
            washerModes.add(new WasherModeListEntity("1:1", "羽绒护理", "", "40", false));
            washerModes.add(new WasherModeListEntity("1:2", "婴童护理", "", "35", false));
            washerModes.add(new WasherModeListEntity("1:3", "混合护理", "", "40", false));

            washerModes.add(new WasherModeListEntity("2:0", "羊绒护理", "", "26", false));
            washerModes.add(new WasherModeListEntity("2:1", "羊毛护理", "", "26", false));
            washerModes.add(new WasherModeListEntity("2:2", "真丝护理", "", "35", false));
            washerModes.add(new WasherModeListEntity("2:3", "皮草护理", "", "23", false));

            washerModes.add(new WasherModeListEntity("3:0", "标准烘干", "", "90", false));
            washerModes.add(new WasherModeListEntity("3:1", "柔风烘干", "", "91", false));
            washerModes.add(new WasherModeListEntity("3:2", "强力烘干", "", "120", false));
            washerModes.add(new WasherModeListEntity("3:3", "暖风烘干", "", "30", false));

            washerModes.add(new WasherModeListEntity("4:0", "除味", "", "47", false));
            washerModes.add(new WasherModeListEntity("4:1", "除菌", "", "82", false));
            washerModes.add(new WasherModeListEntity("4:2", "除螨", "", "112", false));
            washerModes.add(new WasherModeListEntity("4:3", "防过敏", "", "62", false));

        } else {
            washerModes.add(new WasherModeListEntity("0:0", "智能轻干洗", "标准", "37", true));
            washerModes.add(new WasherModeListEntity("0:1", "智能轻干洗", "深度", "58", false));

            washerModes.add(new WasherModeListEntity("1:0", "专业护理", "常规", "37", false));
            washerModes.add(new WasherModeListEntity("1:1", "专业护理", "奢品", "26", false));

            washerModes.add(new WasherModeListEntity("2:0", "热泵柔烘", "柔风", "91", false));
            washerModes.add(new WasherModeListEntity("2:1", "热泵柔烘", "强力", "120", false));

            washerModes.add(new WasherModeListEntity("3:0", "健康除菌", "消毒", "82", false));
            washerModes.add(new WasherModeListEntity("3:1", "健康除菌", "深度", "112", false));

        }
    }

    /**
     * The click handlers are thin adapters for method references; all guards live in the send
     * methods.
     */
    private void onStartClick(View v) {
        sendStart();
    }

    private void onStopClick(View v) {
        sendStop();
    }

    /**
     * Cancelling a reservation uses the same stop command as stopping a run.
     */
    private void onCancelOrderClick(View v) {
        sendStop();
    }


    private void onAlarmCloseClick(View v) {
        hideAlarm();
    }

    private void onOrderClick(View v) {
        showOrderPicker();
    }

    private void onPauseClick(View v) {
        sendPause();
    }

    private void onStopIconClick(View v) {
        sendStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Nothing is set up when the device cannot be resolved, so onDestroy will still unregister
        // from a bus this activity never registered with.
        if (!initIntent()) {
            finish();
            return;
        }

        // Injection comes first because deviceControl is used by the snapshot fetch at the end of
        // onCreate and by every command.
        initInject(feedId, uuid);
        ActivityTracker.add(this);
        RxBusUtils.register2(this);
        StatusBarHelper.setup(this);

        // Views must be bound after setContentView and before initView and loadStreams, since both
        // write to the bound fields.
        setContentView(R.layout.activity_clothing_care_new);
        ButterKnife.bind(this);

        presenter = new DeviceSettingsPresenter(this,feedId, uuid);

        // Modes must exist before initView and loadStreams, because refreshState looks up names,
        // icons and descriptions in washerModes.
        initModes();
        initView();
        // The offline dialog is shown before the cached values are drawn; the screen behind it
        // still fills in.
        showConnectionDialog();
        loadStreams();

        // 获取最新快照
        deviceControl.getDeviceStream()
                .subscribe(this::handleDeviceStreams, this::logLoadError);
    }

    @Override
    public void onDestroy() {
        // Balances register2 in onCreate, so bus events stop reaching a destroyed activity.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * A rename updates the cached deviceInfo in place and the title, so the new name stays after
     * later refreshes.
     */
    @Subscribe
    public void onEvent(DeviceRenameEvent event) {
        if (event != null && event.deviceName != null) {
            if (deviceInfo != null) {
                deviceInfo.deviceName = event.deviceName;
                topBar.setTitle(deviceInfo.deviceName());
            }
        }
    }

    /**
     * Called with one changed stream; it runs the same update-then-refresh sequence as the
     * snapshot paths, so a single push redraws the whole screen.
     */
    @Override
    protected void onEventSteamInfoChange(String streamId, String value) {
        updateStreamValue(streamId, value);
        updateModeSelection();
        refreshState();
        refreshAlarm();
    }

    /**
     * Passes the message to the base class with the feed id of this screen's device; until the
     * presenter is set, messages are dropped.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        DevicePresenter devicePresenter = this.deviceControl;
        if (devicePresenter == null) return;

        super.onEvent(devicePresenter.getFeedId(), message);
    }

    /**
     * Left empty; the presenter used for commands is deviceControl, set up in onCreate.
     */
    @Override
    public void setPresenter(DeviceDataProvider presenter) {

    }

    /**
     * Shows only a success toast; the new state appears when the device reports it.
     */
    @Override
    public void onRefresh() {
        ToastUtils.show(this, getString(R.string.device_send_command_success));
    }

    @NonNull
    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Together with dismissLoading, this sets the flag that every user action checks before
     * sending.
     */
    @Override
    public void showLoading() {
        loading = true;
    }

    @Override
    public void dismissLoading() {
        loading = false;
    }

    @Override
    public void showError(String message) {
        // An empty or null message falls back to the generic command-failure string.
        ToastUtils.show(this, TextUtils.isEmpty(message) ? getString(R.string.device_send_command_failure) : message);
    }
}
