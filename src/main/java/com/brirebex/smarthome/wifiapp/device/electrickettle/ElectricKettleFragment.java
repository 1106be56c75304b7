/*
 * Runs the control screen for one electric kettle. Device state lives in the int fields at the
 * top. Presenter callbacks fill them, either one property at a time through onSteamInfoChange or
 * all at once through onGetDeviceStreamNext, and every update ends in refreshViews, which redraws
 * the whole screen from those fields. Button taps pass guard checks on that same state before
 * sending a presenter command. The local field is not touched when a command is sent; it changes
 * only when a callback later reports the new value. The reservation dialog shares reserveMode and
 * reserveMinutes with ReserveDialogBinder through the package-level static accessors.
 */
package com.brirebex.smarthome.wifiapp.device.electrickettle;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.kongzue.dialogx.customwheelpicker.CustomWheelPickerDialog;
import com.kongzue.dialogx.customwheelpicker.interfaces.OnCustomWheelPickerSelected;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;

import app.kettle.ElectricKettlePresenter;
import app.kettle.KettleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rsd.main.lib.R;

public class ElectricKettleFragment extends DeviceFragment implements KettleView {

    // ==================== 状态变量 ====================

    /** 电源状态：0-关机，1-开机 */
    int power = 0;
    /** 功能模式：0-无，1-烧水，2-花茶，3-炖品，4-保温，5-冲奶，6-甜品 */
    int functionMode = 0;
    /** 故障代码：0-正常，1-未接触，2-短路，3-干烧 */
    int errorCode = 0;
    /** 预约剩余时间(分钟) */
    int reserveRemaining = 0;
    /** 保温时间(分钟) */
    int holdingTime = 0;
    /** 当前温度(°C) */
    int temperature = 0;
    /** 杯区保温状态：0-关闭，1-开启 */
    int cupStart = 0;
    /** 启停控制：0-停止，1-运行中 */
    int startCtl = 0;
    /** 设定温度(°C) */
    int temperatureSet = 100;

    // ==================== 预约设置 ====================

    /** 预约模式：1/2/3/4/5/6 */
    private int reserveMode;
    /** 预约分钟数 */
    private int reserveMinutes;

    // ==================== 数据 ====================

    private long feedId;
    /**
     * Both feedId and uuid are read from the fragment arguments in onCreate. feedId keys every
     * property lookup and is passed to the base class for bus messages, while uuid is used only to
     * resolve deviceInfo.
     */
    private String uuid;

    // ==================== 视图引用 ====================

    View offlineView;
    /**
     * Every view field is assigned in initView during onCreateView and stays null until then.
     */
    View statusBar;
    View powerButton;
    View cupWarmButton;
    View functionButton;
    View temperatureButton;
    View reserveButton;
    ImageView cupIcon;
    TextView statusText;
    TextView reserveText;
    TextView temperatureText;
    TextView timeText;
    TextView startButton;
    View warningLayout;
    View warningCloseButton;
    TextView warningText;

    /**
     * initInject returns this field right after accept(this), and setPresenter casts and stores
     * it; every command the screen sends goes through it.
     */
    ElectricKettlePresenter presenter;
    /**
     * Resolved from uuid in onCreate; refreshViews passes it to the device manager to decide
     * whether the device is online.
     */
    DeviceUUIDInfo deviceInfo;

    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        // Builds the kettle component around this fragment, feedId and uuid, injects into this
        // fragment, and then hands the presenter back as the fragment's data provider.
        ElectricKettleComponent
            .builder()
            .setAppComponent(baseAppComponent())
            .setModule(new ElectricKettleModule(this, feedId, uuid))
            .build()
            .accept(this);
        return presenter;
    }

    // ---- Presenter View 回调 ----

    @Override
    public void onPowerSet(String value) {
        // Values arrive as strings. A value that is not a plain integer makes parseInt throw
        // NumberFormatException before the redraw.
        power = Integer.parseInt(value);
        refreshViews();
    }

    @Override
    public void onTemperatureSet(String value) {
        temperatureSet = Integer.parseInt(value);
        refreshViews();
    }

    @Override
    public void onOrderSet(String function, String temp) {
        // Mode and target temperature are updated together, mirroring the two values that
        // setFunction sends.
        functionMode = Integer.parseInt(function);
        temperatureSet = Integer.parseInt(temp);
        refreshViews();
    }

    @Override
    public void onSteamInfoChange(String feedId, String jsonValue) {
        // The parameter here is a property key, not the device feedId field it shadows. Keys are
        // case-sensitive and mixed in style ("power" vs "FunctionCtl"). An unknown key changes no
        // field but still triggers a redraw.
        if (TextUtils.equals(feedId, "power")) {
            power = Integer.parseInt(jsonValue);
        } else if (TextUtils.equals(feedId, "FunctionCtl")) {
            functionMode = Integer.parseInt(jsonValue);
        } else if (TextUtils.equals(feedId, "ErrorCode")) {
            errorCode = Integer.parseInt(jsonValue);
        } else if (TextUtils.equals(feedId, "orderTime")) {
            reserveRemaining = Integer.parseInt(jsonValue);
        } else if (TextUtils.equals(feedId, "holdingTime")) {
            holdingTime = Integer.parseInt(jsonValue);
        } else if (TextUtils.equals(feedId, "temperature")) {
            temperature = Integer.parseInt(jsonValue);
        } else if (TextUtils.equals(feedId, "cupStart")) {
            cupStart = Integer.parseInt(jsonValue);
        } else if (TextUtils.equals(feedId, "startCtl")) {
            startCtl = Integer.parseInt(jsonValue);
        } else if (TextUtils.equals(feedId, "temperatureSet")) {
            temperatureSet = Integer.parseInt(jsonValue);
        }
        refreshViews();
    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse res) {
        String val;
        // Reads each property from the app's cached device properties for this feedId.
        // TextUtils.isEmpty is true for null as well as "", so a missing property keeps the
        // field's current value instead of resetting it.
        if (!TextUtils.isEmpty(val = baseAppDevicesInterface().getDeviceProperty(feedId, "power"))) {
            power = Integer.parseInt(val);
        }
        if (!TextUtils.isEmpty(val = baseAppDevicesInterface().getDeviceProperty(feedId, "FunctionCtl"))) {
            functionMode = Integer.parseInt(val);
        }
        if (!TextUtils.isEmpty(val = baseAppDevicesInterface().getDeviceProperty(feedId, "ErrorCode"))) {
            errorCode = Integer.parseInt(val);
        }
        if (!TextUtils.isEmpty(val = baseAppDevicesInterface().getDeviceProperty(feedId, "orderTime"))) {
            reserveRemaining = Integer.parseInt(val);
        }
        if (!TextUtils.isEmpty(val = baseAppDevicesInterface().getDeviceProperty(feedId, "holdingTime"))) {
            holdingTime = Integer.parseInt(val);
        }
        if (!TextUtils.isEmpty(val = baseAppDevicesInterface().getDeviceProperty(feedId, "temperature"))) {
            temperature = Integer.parseInt(val);
        }
        if (!TextUtils.isEmpty(val = baseAppDevicesInterface().getDeviceProperty(feedId, "cupStart"))) {
            cupStart = Integer.parseInt(val);
        }
        if (!TextUtils.isEmpty(val = baseAppDevicesInterface().getDeviceProperty(feedId, "startCtl"))) {
            startCtl = Integer.parseInt(val);
        }
        if (!TextUtils.isEmpty(val = baseAppDevicesInterface().getDeviceProperty(feedId, "temperatureSet"))) {
            temperatureSet = Integer.parseInt(val);
        }
        refreshViews();
    }

    /**
     * 刷新所有视图状态
     */
    private void refreshViews() {
        // 离线显示
        boolean isOnline = AppApplication.getInstance().getDeviceManager().isOnline(deviceInfo);
        // When offline, only the overlay is shown and the method returns early. All other views,
        // including the fault banner, keep whatever they last showed.
        if (!isOnline) {
            offlineView.setVisibility(View.VISIBLE);
            return;
        }
        offlineView.setVisibility(View.GONE);

        // 杯区保温图标
        cupIcon.setImageResource(cupStart == 0 ? R.mipmap.ic_not_select_bf : R.mipmap.ic_selected_bf);

        // 状态区域
        if (power != 1) {
            // 设备关闭
            statusBar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.rsdTextGrey6Color));
            // With power not equal to 1, every reading is replaced by placeholders, whatever the
            // other fields hold.
            statusText.setText("设备关闭");
            reserveText.setText("");
            temperatureText.setText("--");
            timeText.setText("--");
            startButton.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.rsdTextGrey6Color));
            startButton.setText("开始");
        } else {
            // 设备开启
            statusBar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.rsdBlueColor));

            // 状态文字
            switch (functionMode) {
                case 1:
                    // Each mode shows its label with the setpoint. For example, mode 1 with
                    // temperatureSet 100 shows "烧水 | 100℃". Mode 0 or any value outside 1–6 falls
                    // to the default text.
                    statusText.setText(String.format(Locale.getDefault(), "烧水 | %d℃", temperatureSet));
                    break;
                case 2:
                    statusText.setText(String.format(Locale.getDefault(), "花茶 | %d℃", temperatureSet));
                    break;
                case 3:
                    statusText.setText(String.format(Locale.getDefault(), "炖品 | %d℃", temperatureSet));
                    break;
                case 4:
                    statusText.setText(String.format(Locale.getDefault(), "保温 | %d℃", temperatureSet));
                    break;
                case 5:
                    statusText.setText(String.format(Locale.getDefault(), "冲奶 | %d℃", temperatureSet));
                    break;
                case 6:
                    statusText.setText(String.format(Locale.getDefault(), "甜品 | %d℃", temperatureSet));
                    break;
                default:
                    statusText.setText("设备在线");
                    break;
            }

            // 预约信息
            if (reserveRemaining > 0) {
                // reserveRemaining is in minutes and is split into hours and minutes. For example,
                // 90 becomes "预约中（01:30）".
                reserveText.setText(String.format(Locale.getDefault(), "预约中（%02d:%02d）",
                    reserveRemaining / 60, reserveRemaining % 60));
            } else {
                reserveText.setText("");
            }

            // 温度
            temperatureText.setText(temperature + "");

            // 保温时间
            if (functionMode == 4) {
                // The hold time is shown only in keep-warm mode 4. For example, holdingTime 125
                // becomes "02:05"; every other mode shows "00:00".
                timeText.setText(String.format(Locale.getDefault(), "%02d:%02d",
                    holdingTime / 60, holdingTime % 60));
            } else {
                timeText.setText("00:00");
            }

            // 开始按钮
            startButton.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.rsdBlueColor));
            // While running, the button offers cancellation, with a cancel-reservation label when
            // a countdown is still pending.
            if (startCtl == 1) {
                startButton.setText(reserveRemaining > 0 ? "取消预约" : "取消");
            } else {
                startButton.setText("开始");
            }
        }

        // 故障警告
        if (errorCode > 0) {
            // The fault check runs for both powered-on and powered-off states. Only the offline
            // return above skips it.
            warningLayout.setVisibility(View.VISIBLE);
            switch (errorCode) {
                case 1:
                    warningText.setText("产品未与底座接触好");
                    break;
                case 2:
                    warningText.setText("传感器短路");
                    break;
                case 3:
                    warningText.setText("干烧提示");
                    break;
            }
        } else {
            // INVISIBLE rather than GONE keeps the banner's space in the layout.
            warningLayout.setVisibility(View.INVISIBLE);
        }
    }

    // ==================== 视图初始化 ====================

    private void initView(View view) {
        offlineView = view.findViewById(R.id.offline_view);
        statusBar = view.findViewById(R.id.statusBar);
        powerButton = view.findViewById(R.id.powerButton);
        cupWarmButton = view.findViewById(R.id.cupWarmButton);
        functionButton = view.findViewById(R.id.functionButton);
        temperatureButton = view.findViewById(R.id.temperatureButton);
        reserveButton = view.findViewById(R.id.reserveButton);
        cupIcon = view.findViewById(R.id.cupIcon);
        statusText = view.findViewById(R.id.statusText);
        reserveText = view.findViewById(R.id.reserveText);
        temperatureText = view.findViewById(R.id.temperatureText);
        timeText = view.findViewById(R.id.timeText);
        // The start/cancel button uses the btn_finish id in this layout.
        startButton = view.findViewById(R.id.btn_finish);
        warningLayout = view.findViewById(R.id.warningLayout);
        warningCloseButton = view.findViewById(R.id.warningCloseButton);
        warningText = view.findViewById(R.id.warningText);

        // 电源按钮
        powerButton.setOnClickListener(v -> {
            togglePower();
        });

        // 杯区保温按钮
        cupWarmButton.setOnClickListener(v -> {
            toggleCupWarm();
        });

        // 功能按钮
        functionButton.setOnClickListener(v -> {
            showFunctionDialog();
        });

        // 温度按钮
        temperatureButton.setOnClickListener(v -> {
            showTemperatureDialog();
        });

        // 预约按钮
        reserveButton.setOnClickListener(v -> {
            showReserveDialog();
        });

        // 开始按钮
        startButton.setOnClickListener(v -> {
            toggleStart();
        });

        // 故障关闭按钮
        warningCloseButton.setOnClickListener(v -> {
            // Closing only hides the banner. The next refreshViews with errorCode above 0 shows it
            // again.
            warningLayout.setVisibility(View.INVISIBLE);
        });
    }

    // ==================== 实例化 ====================

    public static ElectricKettleFragment newInstance(long feedId, String uuid) {
        // The ids go into the arguments Bundle, which the framework restores when the fragment is
        // recreated; onCreate reads them back under the same keys.
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        ElectricKettleFragment fragment = new ElectricKettleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // ==================== 生命周期 ====================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for bus events so onEvent receives messages. It is paired with unregister2 in
        // onDestroy.
        RxBusUtils.register2(this);
        feedId = getArguments().getLong("feedId");
        uuid = getArguments().getString("uuid");
        // This must follow reading uuid, and it must run before any refreshViews call, which needs
        // deviceInfo.
        deviceInfo = baseAppDevicesInterface().getDeviceByUuid(uuid);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_electric_kettle, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregistering here keeps the bus from delivering events to a destroyed fragment.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        Log.e(TAG, "setPresenter mPresenter = " + this.presenter);
        // The provider must be an ElectricKettlePresenter, or this cast throws ClassCastException.
        this.presenter = (ElectricKettlePresenter) presenter;
    }

    // ==================== 预约设置访问 ====================

    static int getReserveMode(ElectricKettleFragment fragment) {
        // These static accessors let ReserveDialogBinder read and write the reservation choice on
        // a given fragment instance.
        return fragment.reserveMode;
    }

    static int getReserveMinutes(ElectricKettleFragment fragment) {
        return fragment.reserveMinutes;
    }

    static void setReserveMode(ElectricKettleFragment fragment, int mode) {
        fragment.reserveMode = mode;
    }

    static void setReserveMinutes(ElectricKettleFragment fragment, int minutes) {
        fragment.reserveMinutes = minutes;
    }

    // ==================== 功能实现 ====================

    /** 切换电源 */
    private void togglePower() {
        // Sends the opposite of the last reported power state. For example, power 1 sends "0"; any
        // other value, including 0, sends "1".
        String data = power == 1 ? "0" : "1";
        presenter.setPower(data);
    }

    /** 切换杯区保温 */
    private void toggleCupWarm() {
        // Unlike the other actions, this one has no power check, so it sends a command even when
        // the kettle is reported off.
        if (cupStart == 1) {
            showShortToast("关闭杯区保温");
            presenter.startCup("0");
        } else {
            showShortToast("开启杯区保温");
            presenter.startCup("1");
        }
    }

    /** 显示功能选择弹窗 */
    private void showFunctionDialog() {
        // The guards run in order, and the first failing one shows its own toast. The function can
        // only change when the kettle is on, not reserved and not running.
        if (!checkPowerOn()) return;
        if (!checkNotReserving()) return;
        if (!checkNotRunning()) return;

        BottomDialog.show("功能", "", new OnBindView<BottomDialog>(R.layout.dialog_function) {
            @Override
            public void onBind(BottomDialog dialog, View v) {
                // 烧水
                v.findViewById(R.id.function_one).setOnClickListener(view -> {
                    // Each choice sends its mode number with a default setpoint. Most modes use
                    // 100; keep-warm (4) uses 60 and milk (5) uses 45. The dialog closes after the
                    // command is sent.
                    presenter.setFunction("1", "100");
                    dialog.dismiss();
                });
                // 花茶
                v.findViewById(R.id.function_two).setOnClickListener(view -> {
                    presenter.setFunction("2", "100");
                    dialog.dismiss();
                });
                // 炖品
                v.findViewById(R.id.function_three).setOnClickListener(view -> {
                    presenter.setFunction("3", "100");
                    dialog.dismiss();
                });
                // 保温
                v.findViewById(R.id.function_four).setOnClickListener(view -> {
                    presenter.setFunction("4", "60");
                    dialog.dismiss();
                });
                // 冲奶
                v.findViewById(R.id.function_five).setOnClickListener(view -> {
                    presenter.setFunction("5", "45");
                    dialog.dismiss();
                });
                // 甜品
                v.findViewById(R.id.function_six).setOnClickListener(view -> {
                    presenter.setFunction("6", "100");
                    dialog.dismiss();
                });
            }
        }).setCancelButton("取消");
    }

    /** 显示预约设置弹窗 */
    private void showReserveDialog() {
        if (!checkPowerOn()) return;
        if (!checkNotReserving()) return;
        if (!checkNotRunning()) return;

        // 默认值
        reserveMinutes = 60;
        reserveMode = 1;

        // The binder gets this fragment so its clicks can write the choice back through the static
        // setters.
        BottomDialog.show("预约设置", "", new ReserveDialogBinder(this, R.layout.dialog_reserve)).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.rsdBgGreyColor));
    }


    /** 显示温度设置弹窗（保温模式下） */
    private void showTemperatureDialog() {
        if (!checkPowerOn()) return;
        if (!checkNotReserving()) return;

        // The setpoint can only be changed in keep-warm mode 4. Unlike the function and
        // reservation dialogs, there is no running check here.
        if (functionMode != 4) {
            showShortToast("请进入保温状态下设置温度");
            return;
        }

        // One wheel, initially at index 0, which is the first option "60".
        CustomWheelPickerDialog
            .build()
            .setWheelCount(1)
            .setDefaultSelect(0, 0)
            .setOnWheelChangeListener((dialog, selectIndex) -> buildTemperatureOptions(dialog, selectIndex))
            .setTitle("温度（℃）")
            .show(new OnCustomWheelPickerSelected() {
                @Override
                public void onSelected(CustomWheelPickerDialog dialog, String text, String[] data, int[] selectIndex) {
                    // The first wheel's selected text, for example "75", is sent unchanged as the
                    // new setpoint.
                    String temp = data[0];
                    presenter.setTemperature(temp);
                }
            });
    }

    /** 构建温度滚轮选项 */
    private static String[] buildTemperatureOptions(CustomWheelPickerDialog dialog, int index) {
        // Builds 60, 65, … 100, nine entries in 5 °C steps. The dialog and index arguments do not
        // affect the result.
        List<String> temps = new ArrayList<>();
        for (int temp = 60; temp <= 100; temp += 5) {
            temps.add(String.valueOf(temp));
        }
        return temps.toArray(new String[0]);
    }

    /** 切换开始/取消 */
    private void toggleStart() {
        if (!checkPowerOn()) return;

        // The command's arguments depend on state. Cancel sends "0","0","0" when a reservation is
        // pending, or "0","0",null otherwise. Start sends "1" with the other two null.
        if (startCtl == 1) {
            // 取消操作
            if (reserveRemaining > 0) {
                // 取消预约
                presenter.startKettle("0", "0", "0");
            } else {
                presenter.startKettle("0", "0", null);
            }
        } else {
            // 开始操作
            if (functionMode < 1) {
                showShortToast("请先选择功能");
                return;
            }
            presenter.startKettle("1", null, null);
        }
    }

    // ==================== 校验逻辑 ====================

    private boolean checkPowerOn() {
        // All three checks read the last reported state, not a fresh query. Each shows a toast and
        // returns false to stop the caller.
        if (power != 1) {
            showShortToast("请先打开电源");
            return false;
        }
        return true;
    }

    private boolean checkNotReserving() {
        if (reserveRemaining > 0) {
            showShortToast("正在预约中");
            return false;
        }
        return true;
    }

    private boolean checkNotRunning() {
        if (startCtl == 1) {
            showShortToast("设备运行中");
            return false;
        }
        return true;
    }

    @Override
    public void onError(Throwable e) {
        // Any send error gets the same generic toast; the error itself is not inspected.
        showLongToast(R.string.device_send_command_error);
    }

    @Override
    public void onCommandSucceeded() {

    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        // Forwards each bus message to the base class together with this fragment's feedId.
        super.onEvent(feedId, message);
    }

    @Override
    public void onCommandFailed(String feedId, String msg) {
        // Shows the message supplied with the failure as it is.
        showLongToast(msg);
    }

}
