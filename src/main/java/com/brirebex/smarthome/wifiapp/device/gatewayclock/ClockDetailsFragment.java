/*
 * Shows a gateway clock's temperature, humidity and three alarms, and lets the user toggle or edit
 * each alarm. onViewCreated reads the UUID and feed id from the arguments, creates an
 * AlarmPresenter with this fragment as its view, registers on the Rx bus and binds the views. The
 * update methods cache each alarm's string and redraw it. A switch tap flips a valid alarm and
 * sends the new string through the presenter, while an invalid alarm or a row tap opens the
 * setting screen. Results come back through the AlarmView callbacks, where failures and errors
 * only show a toast.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayclock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.device.gatewayclock.setting.ClockRecordsActivity;
import com.brirebex.smarthome.wifiapp.device.gatewayclock.setting.ClockSettingActivity;

import devicecontrol2.AlarmActions;
import devicecontrol2.AlarmPresenter;
import devicecontrol2.AlarmView;

import rsd.main.lib.R;
import rsd.main.lib.base.GatewayAlarm;

public class ClockDetailsFragment extends BaseFragment implements AlarmView {

    TextView temperatureValue;
    TextView comfortLabel;
    TextView humidityValue;
    TextView humidityLevel;
    ConstraintLayout recordsLayout;


    ConstraintLayout alarm1Layout;
    TextView alarm1Time;
    ImageView alarm1Switch;

    ConstraintLayout alarm2Layout;
    TextView alarm2Time;
    ImageView alarm2Switch;

    ConstraintLayout alarm3Layout;
    TextView alarm3Time;
    ImageView alarm3Switch;

    /**
     * These hold the last alarm strings as normalized by GatewayAlarm in the update methods. They
     * stay null until an update arrives, and they are what the switch and edit handlers parse and
     * pass on.
     */
    private String alarm1Str;
    private String alarm2Str;
    private String alarm3Str;


    private void onAlarm1SwitchClick(View v) {

        //闹钟1 switch
        GatewayAlarm gatewayAlarm = new GatewayAlarm(alarm1Str);
        // An alarm that does not parse as valid, such as one never received, cannot be toggled, so
        // the user is sent to the setting screen instead.
        if (gatewayAlarm.isValid()) {

            gatewayAlarm.setOpen(!gatewayAlarm.isOpen());
            // This must run before sending, because it redraws the switch and stores the toggled
            // string in alarm1Str, which setAlarmOne then sends.
            updateAlarm1(gatewayAlarm.getAlarmStr());

            //发送
            presenter.setAlarmOne(alarm1Str);

        } else {
            // 进入设置
            ClockSettingActivity.launch(getActivity(), uuid, feedId, "alarm1", alarm1Str);
        }

    }

    /**
     * Same flow as alarm 1, using setAlarmTwo and the alarm2 key.
     */
    private void onAlarm2SwitchClick(View v) {

        //闹钟2 switch
        GatewayAlarm gatewayAlarm = new GatewayAlarm(alarm2Str);
        if (gatewayAlarm.isValid()) {

            gatewayAlarm.setOpen(!gatewayAlarm.isOpen());
            updateAlarm2(gatewayAlarm.getAlarmStr());

            //发送
            presenter.setAlarmTwo(alarm2Str);

        } else {
            //进入设置
            ClockSettingActivity.launch(getActivity(), uuid, feedId, "alarm2", alarm2Str);
        }
    }

    private void onAlarm3SwitchClick(View v) {

        //闹钟3 switch
        GatewayAlarm gatewayAlarm = new GatewayAlarm(alarm3Str);
        if (gatewayAlarm.isValid()) {

            gatewayAlarm.setOpen(!gatewayAlarm.isOpen());
            updateAlarm3(gatewayAlarm.getAlarmStr());

            //发送
            presenter.setAlarmThree(alarm3Str);

        } else {
            //进入设置
            ClockSettingActivity.launch(getActivity(), uuid, feedId, "alarm3", alarm3Str);
        }
    }


    /**
     * Row taps always open the setting screen with the alarm key and the current string, whether
     * or not the alarm is valid.
     */
    private void onAlarm1EditClick(View v) {

        ClockSettingActivity.launch(getActivity(), uuid, feedId, "alarm1", alarm1Str);

    }

    private void onAlarm2EditClick(View v) {

        ClockSettingActivity.launch(getActivity(), uuid, feedId, "alarm2", alarm2Str);

    }

    DeviceUUIDInfo deviceInfo;

    /**
     * A boxed Long holding the value read from the arguments; it is passed as-is to the setting
     * and records screens.
     */
    private Long feedId;
    private String uuid;

    private AlarmActions presenter;

    /**
     * Values travel only through the arguments, and onViewCreated requires the arguments set here.
     */
    public static ClockDetailsFragment newInstance(String uuid, long feedId) {

        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        args.putLong("feedId", feedId);
        ClockDetailsFragment fragment = new ClockDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(View view) {

        temperatureValue = view.findViewById(R.id.tempTv);
        comfortLabel = view.findViewById(R.id.comfortLabel);
        humidityValue = view.findViewById(R.id.humidityValue);
        humidityLevel = view.findViewById(R.id.humidityLevel);
        recordsLayout = view.findViewById(R.id.recordsLayout);

        alarm1Layout = view.findViewById(R.id.alarm1Layout);
        alarm1Time = view.findViewById(R.id.alarm1Time);
        alarm1Switch = view.findViewById(R.id.alarm1Switch);

        alarm2Layout = view.findViewById(R.id.alarm2Layout);
        alarm2Time = view.findViewById(R.id.alarm2Time);
        alarm2Switch = view.findViewById(R.id.alarm2Switch);

        alarm3Layout = view.findViewById(R.id.alarm3Layout);
        alarm3Time = view.findViewById(R.id.alarm3Time);
        alarm3Switch = view.findViewById(R.id.alarm3Switch);

        recordsLayout.setOnClickListener(this::onRecordsClick);

        alarm1Switch.setOnClickListener(this::onAlarm1SwitchClick);
        alarm2Switch.setOnClickListener(this::onAlarm2SwitchClick);
        alarm3Switch.setOnClickListener(this::onAlarm3SwitchClick);

        alarm1Layout.setOnClickListener(this::onAlarm1EditClick);
        alarm2Layout.setOnClickListener(this::onAlarm2EditClick);
        // Same as onAlarm1EditClick, written inline for alarm 3.
        alarm3Layout.setOnClickListener(v -> {

            ClockSettingActivity.launch(getActivity(), uuid, feedId, "alarm3", alarm3Str);
        });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // uuid and feedId must be set before the presenter is built and before initView wires the
        // handlers that read them.
        uuid = getArguments().getString("uuid");
        feedId = getArguments().getLong("feedId");
        deviceInfo = baseAppDevicesInterface().getDeviceByUuid(uuid);

        presenter = new AlarmPresenter(this, feedId, uuid);

        // Paired with unregister2 in onDestroy.
        RxBusUtils.register2(this);

        initView(view);

    }

    private void onRecordsClick(View view) {

        ClockRecordsActivity.launch(getActivity(), uuid, feedId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page_gateway_clock, container, false);
    }

    @Override
    public void onDestroy() {

        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Parses the incoming string and caches its normalized form for later toggles. It then shows
     * the hour and minute joined by a colon, plus the switch image for the open flag.
     */
    public void updateAlarm1(String alarmStr) {
        GatewayAlarm gatewayAlarm = new GatewayAlarm(alarmStr);
        this.alarm1Str = gatewayAlarm.getAlarmStr();

        alarm1Time.setText(gatewayAlarm.getHour() + ":" + gatewayAlarm.getMinute());
        alarm1Switch.setImageResource(gatewayAlarm.isOpen() ? R.drawable.deviceset_use_open : R.drawable.deviceset_use_close);
    }

    public void updateAlarm2(String alarmStr) {
        GatewayAlarm gatewayAlarm = new GatewayAlarm(alarmStr);
        this.alarm2Str = gatewayAlarm.getAlarmStr();

        alarm2Time.setText(gatewayAlarm.getHour() + ":" + gatewayAlarm.getMinute());
        alarm2Switch.setImageResource(gatewayAlarm.isOpen() ? R.drawable.deviceset_use_open : R.drawable.deviceset_use_close);
    }

    public void updateAlarm3(String alarmStr) {
        GatewayAlarm gatewayAlarm = new GatewayAlarm(alarmStr);
        this.alarm3Str = gatewayAlarm.getAlarmStr();

        alarm3Time.setText(gatewayAlarm.getHour() + ":" + gatewayAlarm.getMinute());
        alarm3Switch.setImageResource(gatewayAlarm.isOpen() ? R.drawable.deviceset_use_open : R.drawable.deviceset_use_close);
    }


    /**
     * An unparseable temperature falls back to 0 in the catch, and the finally block still shows
     * that value and labels comfort, so the view is refreshed either way.
     */
    public void updateTemperature(String temp) {

        float tempValue = 0;
        try {
            tempValue = Float.parseFloat(temp);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // %.1f uses the default locale, so the decimal separator follows the device settings.
            temperatureValue.setText(String.format("%.1f", tempValue));

            // 舒适度指数
            double t = tempValue;
            // This is a comfort index computed from temperature alone: above 75 is labelled warm,
            // below 50 cold, and anything else comfortable. For 25, (45.45 + 18.18) × 0.8805 ≈
            // 56.03, then minus 0.35 and plus 11.8 gives about 67.48, which is comfortable. For 0
            // the result is about 27.09, which is labelled cold.
            double comfort = (1.818 * t + 18.18) * (t * 0.002 / 100.0 + 0.88)
                    + (tempValue - 32.0f) / (45.0f - tempValue) - 6.4 + 18.2;

            if (comfort > 75) {
                comfortLabel.setText("偏热");

            } else if (comfort < 50) {
                comfortLabel.setText("偏冷");

            } else {
                comfortLabel.setText("舒适");
            }

        }
    }

    /**
     * Unparseable input shows 0.0 with the low label. Above 70 is labelled high, below 40 low, and
     * 40 to 70 inclusive suitable.
     */
    public void updateHumidity(String humidity) {

        float humidityValue = 0;
        try {
            humidityValue = Float.parseFloat(humidity);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            this.humidityValue.setText(String.format("%.1f", humidityValue));

            if (humidityValue > 70) {
                this.humidityLevel.setText("较高");

            } else if (humidityValue < 40) {
                this.humidityLevel.setText("较低");

            } else {
                this.humidityLevel.setText("适宜");
            }

        }
    }

    /**
     * Success needs no redraw, because the switch was updated before the command was sent.
     */
    @Override
    public void onAlarm1Success() {

    }

    @Override
    public void onAlarm2Success() {

    }

    @Override
    public void onAlarm3Success() {

    }

    /**
     * A failed send only shows a toast; the switch image and the cached string keep the toggled
     * state.
     */
    @Override
    public void onAlarm1Failure(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure));
    }

    @Override
    public void onAlarm2Failure(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure));
    }

    @Override
    public void onAlarm3Failure(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure));
    }

    /**
     * Server error codes are turned into a message by getHttpResponseError and shown as a toast.
     */
    @Override
    public void onAlarm1Error(String errCode, String errMsg) {
        showShortToast(getHttpResponseError(errCode, errMsg));
    }

    @Override
    public void onAlarm2Error(String errCode, String errMsg) {
        showShortToast(getHttpResponseError(errCode, errMsg));
    }

    @Override
    public void onAlarm3Error(String errCode, String errMsg) {
        showShortToast(getHttpResponseError(errCode, errMsg));
    }
}
