/*
 * Shows and controls one device, identified by the "uuid" and "feedId" extras, on a screen of
 * power, fan, lock, timer and reading views. State arrives two ways: a snapshot fetched once in
 * onCreate, and pushed TransmissionStringMessage events for the same feedId. Both paths end in
 * applyStreamValue, which updates fields and views. Taps in onClick, popup choices and
 * timer-screen results become commands sent through the presenter. Fan values are packed as one
 * 16-bit number, with the mode in the high byte and the speed in the low byte.
 */
package com.brirebex.smarthome.wifiapp.device.newaircontrol;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.ToiletLidDialogBean;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;
import com.brirebex.smarthome.wifiapp.device.aircontrol.AirControlSetTimerActivity;
import com.brirebex.smarthome.wifiapp.device.toilet.ToiletLidDialog;

import timer.TimerUtils;
import statusbar.StatusBarHelper;
import tracker.ActivityTracker;
import dalrodor.VelleDexPresenter;
import dalrodor.VelleDexView;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * The activity is also the VelleDexView the injected presenter reports to, and several of those
 * callbacks are left empty.
 */
public class NewAirControlActivity extends BaseActivity implements VelleDexView {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Boxed; set from the "feedId" extra, which Bundle.getLong reads as 0 when the extra is
     * absent.
     */
    private Long feedId;
    private String uuid;

    private DeviceUUIDInfo deviceInfo;
    private UUIDA deviceUuid;

    @BindView(R.id.switchLayout)
    LinearLayout switchLayout;

    @BindView(R.id.send_tv)
    TextView sendTv;

    @BindView(R.id.row_tv)
    TextView rowTv;

    @BindView(R.id.modeTv)
    TextView modeTv;

    @BindView(R.id.switch_iv)
    ImageView switchIcon;

    @BindView(R.id.modeIcon)
    ImageView modeIcon;

    @BindView(R.id.value_timer_open_tv)
    TextView valueTimerOpenTv;

    @BindView(R.id.value_timer_close_tv)
    TextView valueTimerCloseTv;

    @BindView(R.id.lockTv)
    TextView lockTv;

    @BindView(R.id.lockIv)
    ImageView lockIv;

    @BindView(R.id.pm_tv)
    TextView pmTv;

    @BindView(R.id.pm_state_tv)
    TextView pmStateTv;

    private int timerOpenValue;// 打开定时的值
    private int timerCloseValue;// 关闭定时的值
    /**
     * Decoded from the high byte of fan_cur; a value of 4 or more puts the screen in auto mode.
     */
    private int fanMode;// 档位
    private int fanSpeed;// 风速
    /**
     * Refreshed only while in manual mode, so that leaving auto mode can restore the last manual
     * values.
     */
    private int selectedFanSpeed;// 手动模式选中的风速
    private int selectedFanMode;// 手动模式选中的档位
    private String lockState;// 锁机状态
    private boolean autoMode;// 自动模式
    private String varSetValue;// var_set 设定值

    VelleDexPresenter presenter;

    /**
     * Popup kinds, passed to showPopup and buildToiletItems and carried into the selection
     * callback.
     */
    private final int ROW_TYPE = 0;// 风档
    private final int SEND_TYPE = 1;// 风力
    private final int MODE_TYPE = 2;// var_set 设定

    private ToiletLidDialog toiletLidDialog;
    private DeviceSettingsPresenter devicePresenter;

    /**
     * Builds the dependency graph for this device and injects into the activity; it needs feedId
     * and uuid, so it runs only after initIntent succeeds.
     */
    private void initInject(long feedId, String uuid) {
        NewAirControlComponentImpl.builder().appComponent(baseAppComponent()).newAirControlModule(new NewAirControlModule(this, feedId, uuid)).build().bindActivity(this);
    }

    /**
     * Returns true only when a non-empty uuid extra names a device known to the device interface
     * and parses into a UUIDA; feedId is read along the way. Any other case makes onCreate finish.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (null == intent) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return false;
        }
        if (bundle.containsKey("uuid")) {
            uuid = bundle.getString("uuid");
            if (TextUtils.isEmpty(uuid)) {
                return false;
            }
            deviceInfo = baseAppDevicesInterface().getDeviceByAddress(uuid);
            if (deviceInfo == null) {
                return false;
            }
            feedId = bundle.getLong("feedId");
            deviceUuid = UUIDA.getUuidA(uuid);
            return null != deviceUuid;
        }
        return false;
    }

    private void initView() {
        Activity activity = this;
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_white, R.id.topbar_back)
                .setOnClickListener(view -> activity.onBackPressed());
        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_white, R.id.qmui_topbar_more_horiz).setOnClickListener(
                view -> devicePresenter.showDeviceMenu(view));
        // Seeds the switch tag so isSwitchOn has a value before any power report arrives.
        updateSwitch(presenter.isPowerOn());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops before injection or layout when the extras are unusable.
        if (!initIntent()) {
            finish();
            return;
        }

        initInject(feedId, uuid);

        ActivityTracker.add(this);
        RxBusUtils.register2(this);
        StatusBarHelper.apply(this);
        setContentView(R.layout.activity_new_air_control);
        // Must follow setContentView and come before the title, snapshot handling and initView,
        // all of which touch bound views.
        ButterKnife.bind(this);
        topBar.setTitle(deviceInfo.deviceName());
        devicePresenter = new DeviceSettingsPresenter(this, feedId, uuid);

        // One-off snapshot of current values; errors are only logged.
        presenter
                .getDeviceStream()
                .subscribe(this::onDeviceStream, NewAirControlActivity::logSnapshotError);
        initView();
    }

    @OnClick({
            R.id.switchLayout,
            R.id.rowLayout,
            R.id.modeLayout,
            R.id.popupClose,
            R.id.sendLayout,
            R.id.lockLayout,
            R.id.layoutTimerClose,
            R.id.layoutTimerOpen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.switchLayout: {
                // Toggles from the last displayed state rather than asking the device.
                if (isSwitchOn()) {
                    presenter.sendCommand("power", "0");
                } else {
                    presenter.sendCommand("power", "1");
                }
                break;
            }

            case R.id.sendLayout: {
                // Manual speed changes are refused while the last fan_cur report was in auto mode.
                if (autoMode) {
                    showShortToast("自动模式下不能切换风速");
                    return;
                }
                showPopup(SEND_TYPE);
                break;
            }

            case R.id.rowLayout: {
                // The same auto-mode guard applies to the mode popup.
                if (autoMode) {
                    showShortToast("自动模式下不能切换风速");
                    return;
                }
                showPopup(ROW_TYPE);
                break;
            }

            // Toggles between auto and manual by sending one packed fan_set value.
            case R.id.modeLayout: {
                StringBuilder builder = new StringBuilder();
                if (autoMode) {
                    // Leaving auto mode restores the remembered manual mode and speed, each
                    // clamped so anything above 3 becomes 1. Example: mode 2 and speed 130 give
                    // 00000010 00000001 = 513.
                    int mode = selectedFanMode > 3 ? 1 : selectedFanMode;
                    builder.append(toBinaryBits(mode, 8));
                    mode = selectedFanSpeed > 3 ? 1 : selectedFanSpeed;
                    builder.append(toBinaryBits(mode, 8));
                } else {
                    // Leaving manual mode sends 4 in both bytes: 0x0404 = 1028.
                    builder.append(toBinaryBits(4, 8));
                    builder.append(toBinaryBits(4, 8));
                }
                presenter.sendCommand("fan_set", String.valueOf(Integer.valueOf(builder.toString(), 2)));
                break;
            }
            // Any lockState other than "1", including no report yet, counts as unlocked, so the
            // tap requests a lock.
            case R.id.lockLayout: {
                // 锁机
                String isLock = TextUtils.equals("1", lockState) ? "0" : "1";
                presenter.sendCommand("is_key_lock", isLock);
                break;
            }

            case R.id.popupClose: {
                // This button opens the var_set list of 5 to 80.
                showPopup(MODE_TYPE);
                break;
            }

            // Request codes 1 and 2 here are the ones onActivityResult matches to send the chosen
            // timer.
            case R.id.layoutTimerOpen: {
                // 定时开机
                AirControlSetTimerActivity.startOpenTimer(this, timerOpenValue, 1);
                break;
            }

            case R.id.layoutTimerClose: {
                // 定时关机
                AirControlSetTimerActivity.startCloseTimer(this, timerCloseValue, 2);
                break;
            }
        }
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        // Ignores incomplete messages and messages for other devices.
        if (message == null || message.data == null ||
                message.data.device == null ||
                message.data.streams == null) {
            return;
        }

        if (message.data.device.feed_id != feedId)
            return;

        for (TransmissionStringMessage.Streams stream : message.data.streams) {
            if (stream != null && !TextUtils.isEmpty(stream.stream_id) && stream.datapoints != null) {

                // Pushed streams carry ids; the repository maps each one to a property name and
                // value, and ids it cannot map are skipped.
                DeviceRepository.PropertyValue streamName = baseAppDevicesInterface().getDeviceStatusValue(feedId, stream.stream_id);
                if (streamName == null) {
                    continue;
                }
                applyStreamValue(streamName.name, streamName.value);
                // Read into a local before the null check; the settings presenter also receives
                // every value so it can track version changes.
                DeviceSettingsPresenter p = this.devicePresenter;
                if (p != null) {
                    p.onSoftwareVersionChanged(streamName.name, streamName.value);
                }
            }
        }
    }

    /**
     * Snapshot streams are applied by their stream_id directly, without the name mapping used for
     * pushed events.
     */
    private void onDeviceStream(GetDeviceStreamResponse response) {

        if (!response.isSuccess()) {
            return;
        }
        GetDeviceStreamResponse.Result result = response.result;
        if (result == null) {
            return;
        }
        List<GetDeviceStreamResponse.Stream> list = result.streams;

        if (list == null || list.isEmpty()) {
            return;
        }

        for (GetDeviceStreamResponse.Stream stream : list) {

            if (stream == null || TextUtils.isEmpty(stream.stream_id)) {
                continue;
            }
            applyStreamValue(stream.stream_id, stream.current_value);
        }
    }

    /**
     * Single sink for state updates: the snapshot, pushed events and successful commands all pass
     * through here. Names not matched below are ignored.
     */
    @SuppressLint("SetTextI18n")
    private void applyStreamValue(String name, String value) {
        if (TextUtils.equals(name, "timer_open")) {
            // A non-numeric timer value is logged, and the previous value and text are kept.
            try {

                timerOpenValue = Integer.parseInt(value);
                updateTimerOpenText();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (TextUtils.equals(name, "timer_close")) {
            try {

                timerCloseValue = Integer.parseInt(value);
                updateTimerCloseText();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (TextUtils.equals(name, "power")) {
            // Only "1" means on.
            updateSwitch(value.equals("1"));

        } else if (name.equals("var_cur")) {
            updatePm(value);

        } else if (name.equals("fan_cur")) {
            // fan_cur packs the mode in bits 8–15 and the speed in bits 0–7. Example: 33153 =
            // 0x8181 gives mode 129 and speed 129.
            fanSpeed = Integer.parseInt(value) & 0xff;
            fanMode = (Integer.parseInt(value) >> 8) & 0xff;
            updateFanViews();
        } else if (TextUtils.equals(name, "is_key_lock")) {
            lockState = value;
            lockTv.setText(TextUtils.equals(value, "1") ? "已锁" : "未锁");
            lockIv.setSelected(TextUtils.equals(value, "1"));

        } else if (name.equals("var_set")) {
            // Only stored; used to preselect an entry in the var_set popup.
            varSetValue = value;
        }
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Presenter callbacks for sendCommand results are shown as toasts.
     */
    @Override
    public void onControlFailed(String code, String msg) {
        showShortToast(getHttpResponseError(code, msg));
    }

    /**
     * Used for failed responses to sendControl.
     */
    private void showResponseError(DeviceControlResponse response) {
        showShortToast(getHttpResponseError(null, response.code, response.msg));
    }

    @Override
    public void onControlSuccess() {
        showShortToast("控制成功");
    }

    @NonNull
    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        return super.bindUntilDestoryEvent();
    }

    @Override
    public void onControlError(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure));
    }

    /**
     * Handles the return from the timer screen. Request 1 sets the on-timer and request 2 the
     * off-timer; a missing timerValue extra is taken as 0. The view is updated at once, and
     * onCommandResponse applies the same value again on success.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("xu", "requestCode = " + requestCode + ", resultCode = " + resultCode);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (1 == requestCode) {
            int timerValue = data.getIntExtra("timerValue", 0);
            sendControl("timer_open", String.valueOf(timerValue));
            timerOpenValue = timerValue;
            updateTimerOpenText();
        } else if (2 == requestCode) {
            int timerValue = data.getIntExtra("timerValue", 0);
            sendControl("timer_close", String.valueOf(timerValue));
            timerCloseValue = timerValue;
            updateTimerCloseText();
        }
    }

    private void updateTimerOpenText() {
        // TimerUtils turns the stored integer into display text.
        TimerUtils.TimerInfo timerInfo = new TimerUtils.TimerInfo(timerOpenValue);
        valueTimerOpenTv.setText(timerInfo.describe());
    }

    private void updateTimerCloseText() {
        TimerUtils.TimerInfo timerInfo = new TimerUtils.TimerInfo(timerCloseValue);
        valueTimerCloseTv.setText(timerInfo.describe());
    }

    /**
     * Redraws the fan labels from fanMode and fanSpeed and derives autoMode from fanMode. Values
     * outside 0–3 and 128–131 leave a label's text as it was. selectedFanSpeed is recorded only
     * when the mode is manual, and selectedFanMode only when the speed is below 4.
     */
    private void updateFanViews() {

        // 档位
        if (fanMode >= 4) { // 自动档位
            switch (fanMode) {
                case 128: {
                    rowTv.setText("自动风关");
                    break;
                }
                case 129: {
                    rowTv.setText("自动低风");
                    break;
                }
                case 130: {
                    rowTv.setText("自动中风");
                    break;
                }
                case 131: {
                    rowTv.setText("自动高风");
                    break;
                }
                default:
                    break;
            }
            modeTv.setText("自动模式");
            modeIcon.setSelected(true);
            autoMode = true;

        } else { // 手动档位
            switch (fanMode) {
                case 0: {
                    rowTv.setText("无风");
                    break;
                }
                case 1: {
                    rowTv.setText("低风");
                    break;
                }
                case 2: {
                    rowTv.setText("中风");
                    break;
                }
                case 3: {
                    rowTv.setText("高风");
                    break;
                }
                default:
                    break;
            }
            modeTv.setText("手动模式");
            modeIcon.setSelected(false);
            autoMode = false;

            // 手动模式时，单独记录风速，切换模式时使用
            selectedFanSpeed = fanSpeed;
        }

        // 风速
        if (fanSpeed >= 4) { // 自动风速
            switch (fanSpeed) {
                case 128: {
                    sendTv.setText("自动风关");
                    break;
                }
                case 129: {
                    sendTv.setText("自动低风");
                    break;
                }
                case 130: {
                    sendTv.setText("自动中风");
                    break;
                }
                case 131: {
                    sendTv.setText("自动高风");
                    break;
                }
                default:
                    break;
            }
        } else {
            switch (fanSpeed) {
                case 0: {
                    sendTv.setText("无风");
                    break;
                }
                case 1: {
                    sendTv.setText("低风");
                    break;
                }
                case 2: {
                    sendTv.setText("中风");
                    break;
                }
                case 3: {
                    sendTv.setText("高风");
                    break;
                }
                default:
                    break;
            }
            // 手动风速时，单独记录档位，切换模式时使用
            selectedFanMode = fanMode;
        }
    }

    /**
     * Shows the raw reading and a band for it: above 300, 201–300, 151–200, 101–150, 51–100, or 50
     * and below. Example: 120 falls in the 101–150 band.
     */
    private void updatePm(String value) {
        int pmValue = Integer.parseInt(value);
        pmTv.setText(value);

        String pmLevel;
        if (pmValue > 300) {
            pmLevel = "严重污染";
        } else if (pmValue > 200) {
            pmLevel = "重度污染";
        } else if (pmValue > 150) {
            pmLevel = "中度污染";
        } else if (pmValue > 100) {
            pmLevel = "轻度污染";
        } else if (pmValue > 50) {
            pmLevel = "良";
        } else {
            pmLevel = "优";
        }
        pmStateTv.setText(pmLevel);
    }

    /**
     * The Boolean tag on switchLayout is the only record of power state that onClick reads.
     */
    private void updateSwitch(boolean on) {
        switchLayout.setTag(on);
        switchIcon.setImageResource(on ? R.drawable.vector_rsd_switch_on : R.drawable.vector_rsd_switch_off);
    }

    /**
     * With no tag set yet, the switch reads as off.
     */
    private boolean isSwitchOn() {

        Boolean b = (Boolean) switchLayout.getTag();
        return b != null && b;
    }

    /**
     * Returns false and starts nothing unless context is an Activity; null fails the same check.
     * The extras set here match the ones initIntent reads.
     */
    public static boolean start(@Nullable Context context, Long feedId, String uuid) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Intent intent = new Intent(context, NewAirControlActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);

        return true;
    }

    /**
     * Reuses one dialog, replacing its items and its listener on each call so the listener sees
     * the current popup type.
     */
    public void showPopup(int type) {
        if (toiletLidDialog == null) {
            toiletLidDialog = new ToiletLidDialog(this);
        }
        ArrayList<ToiletLidDialogBean> list = buildToiletItems(type);
        toiletLidDialog.setData(list);

        toiletLidDialog.setOnSelectListener((dataBean, position) -> onToiletLidItemClicked(type, dataBean, position));
    }

    /**
     * Turns a popup choice into a command. For var_set the item name itself is sent; for fan_set
     * the chosen position replaces one byte and the current value fills the other.
     */
    private void onToiletLidItemClicked(int type, ToiletLidDialogBean dataBean, int position) {
        Log.e("ToiletLidActivity", "position:  " + position);
        StringBuilder builder = new StringBuilder();
        String key, req;
        if (type == MODE_TYPE) {
            key = "var_set";
            req = dataBean.getName();

        } else {
            key = "fan_set";
            if (type == ROW_TYPE) {
                // Example: position 2 with fanSpeed 1 gives 00000010 00000001 = 513.
                builder.append(toBinaryBits(position, 8));
                builder.append(toBinaryBits(fanSpeed, 8));

            } else if (type == SEND_TYPE) {
                // Example: fanMode 1 with position 3 gives 00000001 00000011 = 259.
                builder.append(toBinaryBits(fanMode, 8));
                builder.append(toBinaryBits(position, 8));
            }
            int i = Integer.valueOf(builder.toString(), 2);
            req = String.valueOf(i);
        }
        presenter.sendCommand(key, req);
        toiletLidDialog.dismiss();
    }


    /**
     * Sends one command. On a successful response it applies the value locally as if the device
     * had reported it; errors become a toast.
     */
    private void sendControl(String key, String req) {
        presenter.control(() -> buildCommand(key, req),
                response -> onCommandResponse(key, req, response),
                this::showSendFailure);

    }

    private static DeviceControlRequest.Command buildCommand(String key, String req) {
        return new DeviceControlRequest.Command(key, req);
    }

    private static void logSnapshotError(Throwable throwable) {
        Log.e("ToiletLidActivity", "获取设备快照失败");
    }

    private void showSendFailure(Throwable throwable) {
        showShortToast(getResources().getString(R.string.device_send_command_failure));
    }

    private void onCommandResponse(String key, String req, DeviceControlResponse response) {
        if (response.isSuccess()) {
            applyStreamValue(key, req);
        } else {
            showResponseError(response);
        }
    }

    /**
     * Zero-pads to width digits by setting bit width and dropping that leading 1. Example: 3 with
     * width 8 gives 100000011, then 00000011. The value must fit in width bits for the result to
     * be exactly width digits.
     */
    private String toBinaryBits(int value, int width) {
        String binString = Integer.toBinaryString((1 << width) | value);
        return binString.substring(1);
    }

    /**
     * Builds popup items and marks the entry matching the current state as selected. For ROW_TYPE
     * and SEND_TYPE, list positions 0–3 equal the values sent.
     */
    private ArrayList<ToiletLidDialogBean> buildToiletItems(int type) {
        ArrayList<ToiletLidDialogBean> list = new ArrayList<>();
        switch (type) {
            case MODE_TYPE: {
                // Offers 5 to 80 inclusive. The entry equal to varSetValue is preselected, which
                // requires varSetValue to be numeric; before any var_set report none is.
                for (int i = 5; i < 81; i++) {
                    ToiletLidDialogBean setBean = new ToiletLidDialogBean(String.valueOf(i),
                            varSetValue != null && Integer.parseInt(varSetValue) == i);
                    list.add(setBean);
                }
                break;
            }

            case ROW_TYPE: {
                // Preselection compares against the raw fanMode, so in auto mode (128–131) no
                // entry is marked.
                ToiletLidDialogBean openBean = new ToiletLidDialogBean("无风", fanMode == 0);
                list.add(openBean);
                ToiletLidDialogBean closeBean = new ToiletLidDialogBean("低风", fanMode == 1);
                list.add(closeBean);
                ToiletLidDialogBean autoOpenBean = new ToiletLidDialogBean("中风", fanMode == 2);
                list.add(autoOpenBean);
                ToiletLidDialogBean autoCloseBean = new ToiletLidDialogBean("高风", fanMode == 3);
                list.add(autoCloseBean);
                break;
            }
            case SEND_TYPE: {
                ToiletLidDialogBean openBean = new ToiletLidDialogBean("无风",
                        fanSpeed == 0);
                list.add(openBean);
                ToiletLidDialogBean closeBean = new ToiletLidDialogBean("低风",
                        fanSpeed == 1);
                list.add(closeBean);
                ToiletLidDialogBean autoOpenBean = new ToiletLidDialogBean("中风",
                        fanSpeed == 2);
                list.add(autoOpenBean);
                ToiletLidDialogBean autoCloseBean = new ToiletLidDialogBean("高风",
                        fanSpeed == 3);
                list.add(autoCloseBean);
                break;
            }
        }

        return list;
    }
}
