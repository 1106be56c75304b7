/*
 * A device-control screen for the properties "power", "workmode", "fanmode", "ptc", "pm25",
 * "filterlefttime1" and two timers. A tap reads the cached state through
 * AppDevicesPresenter.getDeviceStatusValue, works out the next value and sends it with
 * presenter.control. On success the value is applied locally through onSteamInfoChange. That
 * method is also where stream pushes from onGetDeviceStreamNext and the cached values replayed in
 * onViewCreated end up. Timer edits go to FanControlTimerActivity and return through
 * onActivityResult. onViewCreated and every cycle or update method call presenter.getFeedId(), so
 * setPresenter must have run before the view is created.
 */
package com.brirebex.smarthome.wifiapp.device.fancontrol;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import aircontrol.presenter.AirControlPresenter;
import aircontrol.presenter.AirControlView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;

import java.util.List;
import java.util.Locale;

import rsd.main.lib.R;

/**
 * Acts as the view side of an AirControlPresenter, which it receives through setPresenter and then
 * drives with control requests.
 */
public class FanControlFragment extends DeviceFragment implements AirControlView {

    /**
     * Used as the log tag in setPresenter.
     */
    public static final String TAG = FanControlFragment.class.getName();

    /**
     * Null until setPresenter runs; onEvent checks for that, but the other methods dereference it
     * directly.
     */
    AirControlPresenter presenter;
    /**
     * Looked up in onCreate from the "uuid" argument.
     */
    DeviceUUIDInfo deviceInfo;

    /**
     * Copied from the fragment arguments in onCreate.
     */
    private String uuid;

    private TextView modeText;
    private TextView fanSpeedText;
    private TextView fanSpeedValueText;
    private TextView pm25Text;
    private ProgressBar filterProgress;
    private TextView filterText;

    private ImageView powerImage;
    private ImageView modeImage;
    private ImageView fanImage;
    private ImageView ptcImage;


    private TextView powerOnTimerText;//开机定时
    private TextView powerOffTimerText;//关机定时

    /**
     * Raw strings for the "power" property. Every cycle and icon method compares the cached power
     * value with onValue to decide whether the device counts as on.
     */
    private String offValue = "0";
    private String onValue = "1";

    /**
     * Last normalised timer text, "HH:mm" or empty. It is handed to the timer activity as the
     * starting value and refreshed from streams and activity results.
     */
    private String powerOnTimerValue = "";
    private String powerOffTimerValue = "";

    /**
     * Binds the widgets, puts placeholder values in them and wires the four control layouts and
     * two timer layouts to their click handlers. onSteamInfoChange writes to these fields, so this
     * has to run before any stream value is applied.
     */
    private void initView(View view)
    {
        modeText = view.findViewById(R.id.tvMode);
        fanSpeedText = view.findViewById(R.id.fanSpeedTv);
        fanSpeedValueText = view.findViewById(R.id.fanSpeedValueTv);
        pm25Text = view.findViewById(R.id.pm25Tv);
        pm25Text.setText("0");

        filterProgress = view.findViewById(R.id.filterPb);
        filterText = view.findViewById(R.id.filterDescTv);

        // A maximum of 100 matches the 0–100 percentage computed in the "filterlefttime1" branch
        // of onSteamInfoChange.
        filterProgress.setMax(100);
        filterProgress.setProgress(0);
        filterText.setText("滤网剩余寿命0%");

        powerImage = view.findViewById(R.id.powerIv);
        modeImage = view.findViewById(R.id.modeIv);
        fanImage = view.findViewById(R.id.fanSpeedIv);
        ptcImage = view.findViewById(R.id.ptcIv);


        view.findViewById(R.id.powerLayout).setOnClickListener(this::onPowerClick);
        view.findViewById(R.id.workModeLayout).setOnClickListener(this::onWorkModeClick);
        view.findViewById(R.id.fanSpeedLayout).setOnClickListener(this::onFanModeClick);
        view.findViewById(R.id.ptcLayout).setOnClickListener(this::onPtcClick);

        powerOnTimerText = view.findViewById(R.id.powerOnTimerTv);
        powerOffTimerText = view.findViewById(R.id.powerOffTimerTv);
        view.findViewById(R.id.powerOnTimerLayout).setOnClickListener(this::onPowerOnTimerClick);
        view.findViewById(R.id.powerOffTimerLayout).setOnClickListener(this::onPowerOffTimerClick);




    }

    /**
     * Clears the inherited refreshstateFlag, which onResume sets again, and opens the timer screen
     * with request code 1; onActivityResult maps that code to "powerOnTimer".
     */
    private void onPowerOnTimerClick(View v) {
        refreshstateFlag = false;
        FanControlTimerActivity.startPowerOnTimer(getActivity(), powerOnTimerValue, 1);
    }

    /**
     * Same as the power-on handler, but uses request code 2, which onActivityResult maps to
     * "powerOffTimer".
     */
    private void onPowerOffTimerClick(View v) {
        refreshstateFlag = false;
        FanControlTimerActivity.startPowerOffTimer(getActivity(), powerOffTimerValue, 2);
    }


    /**
     * Builds the fragment with "feedId" and "uuid" arguments; onCreate reads "uuid" back, and
     * getArguments() is dereferenced without a null check.
     */
    public static FanControlFragment newInstance(long feedId, String uuid) {

        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);

        FanControlFragment fragment = new FanControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Steps the fan mode 0→1→2→3→1, so once the mode leaves 0 these taps never return it to 0; a
     * missing or unknown value sends "0". Example: cached fanmode "3" sends "1".
     */
    private void cycleFanMode() {
        DeviceRepository.PropertyValue value = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "power");
        if (value != null && TextUtils.equals(value.value, onValue)) {
            DeviceRepository.PropertyValue workModeProperty = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "workmode");
            // Only work modes "1" and "2" allow a change; with power on and any other mode,
            // nothing is sent and no message is shown.
            if (workModeProperty != null && (TextUtils.equals(workModeProperty.value, "1") || TextUtils.equals(workModeProperty.value, "2"))) {
                String nextMode = "";
                DeviceRepository.PropertyValue fanModeProperty = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "fanmode");
                if (fanModeProperty != null) {
                    if (TextUtils.equals(fanModeProperty.value, "0")) {
                        nextMode = "1";
                    } else if (TextUtils.equals(fanModeProperty.value, "1")) {
                        nextMode = "2";
                    } else if (TextUtils.equals(fanModeProperty.value, "2")) {
                        nextMode = "3";
                    } else if (TextUtils.equals(fanModeProperty.value, "3")) {
                        nextMode = "1";
                    } else {
                        nextMode = "0";
                    }
                } else {
                    nextMode = "0";
                }
                sendCommand("fanmode", nextMode);
            }
        } else {
            // Shown whenever the cached power is missing or not onValue.
            showShortToast("请先打开设备！");
        }
    }

    /**
     * A missing power value, or any value other than onValue, counts as off, so the tap sends "1";
     * only a cached "1" sends "0".
     */
    private void togglePower() {
        DeviceRepository.PropertyValue power = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "power");
        String value = "";
        if (power != null && TextUtils.equals(power.value, onValue)) {
            value = offValue;
        } else {
            value = onValue;
        }
        sendCommand("power", value);
    }

    /**
     * Cycles the PTC level, but only with power on. Work mode "1" with fanmode "2" or "3" allows
     * three steps (0→1→2→0). Work mode "1" with fanmode "1", or work mode "5", allows two steps
     * (0→1→0). Any other work mode or fan mode, including a missing one, returns without sending
     * anything or showing a message.
     */
    private void cyclePtc() {
        DeviceRepository.PropertyValue value = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "power");
        if (value != null && TextUtils.equals(value.value, onValue)) {
            DeviceRepository.PropertyValue workModeProperty = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "workmode");
            if (workModeProperty == null) {
                return;
            }
            // enable decides whether level "2" is reachable. Example: workmode "1", fanmode "1",
            // ptc "1" sends "0", while the same state with fanmode "2" sends "2".
            boolean enable = false;
            String nextMode = "";
            if (TextUtils.equals(workModeProperty.value, "1")) {
                enable = true;
                DeviceRepository.PropertyValue fanModeProperty = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "fanmode");
                if (fanModeProperty == null) {
                    return;
                }
                if (TextUtils.equals(fanModeProperty.value, "1")) {
                    enable = false;
                } else if (TextUtils.equals(fanModeProperty.value, "2")) {
                    enable = true;
                } else if (TextUtils.equals(fanModeProperty.value, "3")) {
                    enable = true;
                } else {
                    return;
                }
            } else if (TextUtils.equals(workModeProperty.value, "5")) {
                enable = false;
            } else {
                return;
            }

            // A missing or unrecognised ptc value resets the level to "0" in both branches.
            DeviceRepository.PropertyValue ptcProperty = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "ptc");
            if (enable) {
                if (ptcProperty != null) {
                    if (TextUtils.equals(ptcProperty.value, "0")) {
                        nextMode = "1";
                    } else if (TextUtils.equals(ptcProperty.value, "1")) {
                        nextMode = "2";
                    } else if (TextUtils.equals(ptcProperty.value, "2")) {
                        nextMode = "0";
                    } else {
                        nextMode = "0";
                    }
                } else {
                    nextMode = "0";
                }
            } else {
                if (ptcProperty != null) {
                    if (TextUtils.equals(ptcProperty.value, "0")) {
                        nextMode = "1";
                    } else if (TextUtils.equals(ptcProperty.value, "1")) {
                        nextMode = "0";
                    } else {
                        nextMode = "0";
                    }
                } else {
                    nextMode = "0";
                }
            }
            sendCommand("ptc", nextMode);
        } else {
            showShortToast("请先打开设备！");
        }

    }

    /**
     * Steps the work mode 0→1→2→3→4→5, then "5", an unknown value or a missing value wraps to "1",
     * so a tap never sends "0".
     */
    private void cycleWorkMode() {
        DeviceRepository.PropertyValue value = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "power");
        if (value != null && TextUtils.equals(value.value, onValue)) {
            DeviceRepository.PropertyValue workModeProperty = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "workmode");
            String nextMode = "";
            if (workModeProperty != null) {
                if (TextUtils.equals(workModeProperty.value, "0")) {
                    nextMode = "1";
                } else if (TextUtils.equals(workModeProperty.value, "1")) {
                    nextMode = "2";
                } else if (TextUtils.equals(workModeProperty.value, "2")) {
                    nextMode = "3";
                } else if (TextUtils.equals(workModeProperty.value, "3")) {
                    nextMode = "4";
                } else if (TextUtils.equals(workModeProperty.value, "4")) {
                    nextMode = "5";
                } else {
                    nextMode = "1";
                }
            } else {
                nextMode = "1";
            }
            sendCommand("workmode", nextMode);
        } else {
            showShortToast("请先打开设备！");
        }
    }

    /**
     * Turns the server code and message into text with the inherited getHttpResponseError and
     * shows it as a toast.
     */
    private void showControlError(DeviceControlResponse response) {
        final String error = getHttpResponseError(null, response.code, response.msg);

        showShortToast(error);
    }

    /**
     * Maps a fan mode to a label, a displayed number and a run/stop icon pair. A "0", null or
     * unknown mode keeps the stop label, the number "0" and the low-speed icons. Whether the run
     * or stop icon is used depends only on the cached power state. Example: mode "2" with power
     * "1" shows the mid label, "70" and fan_speed_mid_run.
     */
    public void updateFanMode(String mode) {

        String fanModeValue = "0";
        String desc = "停止";
        int stopIcon = R.drawable.fan_speed_low_stop;
        int runIcon = R.drawable.fan_speed_low_run;
        if (TextUtils.equals(mode, "0")) {
            desc = "停止";
            fanModeValue = "0";
        } else if (TextUtils.equals(mode, "1")) {
            desc = "低风";
            fanModeValue = "40";
            runIcon = R.drawable.fan_speed_low_run;
            stopIcon = R.drawable.fan_speed_low_stop;
        } else if (TextUtils.equals(mode, "2")) {
            desc = "中风";
            fanModeValue = "70";
            runIcon = R.drawable.fan_speed_mid_run;
            stopIcon = R.drawable.fan_speed_mid_stop;
        } else if (TextUtils.equals(mode, "3")) {
            desc = "高风";
            fanModeValue = "120";
            runIcon = R.drawable.fan_speed_high_run;
            stopIcon = R.drawable.fan_speed_high_stop;
        }

        DeviceRepository.PropertyValue value = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "power");
        if (value != null && TextUtils.equals(value.value, onValue)) {
            fanImage.setImageResource(runIcon);
        } else {
            fanImage.setImageResource(stopIcon);
        }

        fanSpeedText.setText(desc);
        fanSpeedValueText.setText(fanModeValue);

    }

    /**
     * Levels "1" and "2" have their own run icons; anything else uses the off icon. When the
     * cached power is not on, the off icon is shown whatever the level.
     */
    public void updatePtc(String mode) {


        int runIcon = R.drawable.fan_ptc_off;
        int stopIcon = R.drawable.fan_ptc_off;

        if (TextUtils.equals(mode, "1")) {
            runIcon = R.drawable.fan_ptc_1;
        } else if (TextUtils.equals(mode, "2")) {
            runIcon = R.drawable.fan_ptc_2;
        }

        DeviceRepository.PropertyValue value = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "power");
        if (value != null && TextUtils.equals(value.value, onValue)) {
            ptcImage.setImageResource(runIcon);
        } else {
            ptcImage.setImageResource(stopIcon);
        }

    }

    /**
     * Maps a work mode to its label and icon pair. Mode "4" changes only the label and keeps the
     * default close icons; null or unknown modes show the default label. As with the other update
     * methods, the cached power chooses between the run and stop icon.
     */
    public void updateWorkMode(String mode) {


        String desc = "关机";
        int runIcon = R.drawable.fan_mode_close_run;
        int stopIcon = R.drawable.fan_mode_close_stop;

        if (TextUtils.equals(mode, "0")) {
            desc = "关机";
            runIcon = R.drawable.fan_mode_close_run;
            stopIcon = R.drawable.fan_mode_close_stop;
        } else if (TextUtils.equals(mode, "1")) {
            desc = "新风模式";
            runIcon = R.drawable.fan_mode_new_run;
            stopIcon = R.drawable.fan_mode_new_stop;
        } else if (TextUtils.equals(mode, "2")) {
            desc = "净化模式";
            runIcon = R.drawable.fan_mode_clean_run;
            stopIcon = R.drawable.fan_mode_clean_stop;
        } else if (TextUtils.equals(mode, "3")) {
            desc = "混风模式";
            runIcon = R.drawable.fan_mode_mix_run;
            stopIcon = R.drawable.fan_mode_mix_stop;
        } else if (TextUtils.equals(mode, "4")) {
            desc = "智能模式";
        } else if (TextUtils.equals(mode, "5")) {
            desc = "睡眠模式";
            runIcon = R.drawable.fan_mode_sleep_run;
            stopIcon = R.drawable.fan_mode_sleep_stop;
        }

        DeviceRepository.PropertyValue value = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "power");
        if (value != null && TextUtils.equals(value.value, onValue)) {
            modeImage.setImageResource(runIcon);
        } else {
            modeImage.setImageResource(stopIcon);
        }

        modeText.setText(desc);

    }





    /**
     * Only inflates the layout; the widgets are bound later in onViewCreated through initView.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_fan_control, container, false);
    }

    /**
     * Builds the Dagger component with a FanControlModule holding this fragment, the feed id and
     * the device uuid, runs inject(this), and returns the presenter field as the data provider.
     */
    @Override
    public DeviceDataProvider initInject(long feedId, String deviceUuid) {
        DaggerFanControlComponent.builder()
                .appComponent(baseAppComponent())
                .module(new FanControlModule(this, feedId, deviceUuid))
                .build().inject(this);

        return presenter;
    }

    /**
     * Normalises a timer string. Null, empty or colon-free input gives "". Exactly two parts are
     * parsed in base 10 and zero-padded, so " 7:5 " gives "07:05" and "08:30" stays "08:30". A
     * parse failure or any other part count returns the trimmed input: "1:2:3" stays as it is, and
     * "12:" splits to one part and is returned as "12:".
     */
    public String parseTimerValue(String src) {
        if (TextUtils.isEmpty(src) || !src.contains(":")) {
            return "";
        }
        String[] strs = src.trim().split(":");
        String desc = "";
        if (strs.length == 2) {//hh:mm
            try {
                // Both branches parse in base 10, so the startsWith check does not change the
                // result.
                int hour = strs[0].startsWith("0") ? Integer.parseInt(strs[0], 10) : Integer.parseInt(strs[0]);
                int minute = strs[1].startsWith("0") ? Integer.parseInt(strs[1], 10):Integer.parseInt(strs[1]);
                desc = String.format(Locale.getDefault(),"%02d:%02d", hour, minute);
            } catch (Exception e) {
                desc = src.trim();
            }

        } else {
            desc = src.trim();
        }
        return desc;
    }

    /**
     * Handles the result of the timer screen opened by the two timer handlers. Non-OK results and
     * null data are ignored. The "timerValueFan" extra is normalised and stored before the command
     * is answered, so the field holds the new text even if the control call later fails.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);



        Log.e("AirControlFragment", "requestCode = " + requestCode + ", resultCode = " + resultCode);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }


        if (1 == requestCode) {
            String timerValue = data.getStringExtra("timerValueFan");
            powerOnTimerValue = parseTimerValue(timerValue);

            String value =powerOnTimerValue;
            // An empty result is sent as "0". If that succeeds, onSteamInfoChange parses "0" to
            // "", so the timer text is cleared.
            if (TextUtils.isEmpty(value)) {
                value = "0";
            }
            sendCommand("powerOnTimer", value);
        } else if (2 == requestCode) {
            String timerValue = data.getStringExtra("timerValueFan");
            powerOffTimerValue = parseTimerValue(timerValue);
            String value = powerOffTimerValue;
            if (TextUtils.isEmpty(value)) {
                value = "0";
            }
            sendCommand("powerOffTimer", value);
        }

    }

    /**
     * The RxBus registration here is paired with unregister2 in onDestroy, so events reach onEvent
     * only for the lifetime of the fragment instance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBusUtils.register2(this);

        uuid = getArguments().getString("uuid");
        deviceInfo = baseAppDevicesInterface().getDeviceByAddress(uuid);

    }

    @Override
    public void onDestroy() {

        RxBusUtils.unregister2(this);

        super.onDestroy();
    }

    /**
     * Drops transmission messages until a presenter is set, then passes them to the base handler
     * together with this device's feed id.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        DevicePresenter presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        super.onEvent(presenter.getFeedId(), message);
    }

    /**
     * Ignores unsuccessful responses, a null result and a null or empty stream list. Each non-null
     * stream is applied in list order, so a later entry for the same id overwrites an earlier one
     * on screen.
     */
    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
        if(!response.isSuccess()){
            return;
        }
        GetDeviceStreamResponse.Result result = response.result;
        if(result==null) return;
        List<GetDeviceStreamResponse.Stream> streams = result.streams;
        if(streams==null || streams.isEmpty()) return;

        for(GetDeviceStreamResponse.Stream stream : streams){
            if(stream==null) continue;
            onSteamInfoChange(stream.stream_id, stream.current_value);
        }
    }

    /**
     * Restores the flag cleared by the timer click handlers when the fragment returns to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshstateFlag = true;
    }

    /**
     * Applies a single property value to the screen; unknown or empty stream ids are ignored.
     */
    @Override
    public void onSteamInfoChange(String stream_id, String value) {
        if (TextUtils.isEmpty(stream_id)) {
            return;
        }
        if (TextUtils.equals(stream_id, "power")) {

            // Only "1" or "0" is accepted for power; any other value returns before the icons
            // change.
            if (TextUtils.equals(value, "1")) {
                powerImage.setImageResource(R.drawable.fan_power_on);
            } else if (TextUtils.equals(value, "0")) {
                powerImage.setImageResource(R.drawable.fan_power_off);
            } else {
                return;
            }

            // The mode, fan and PTC icons depend on power, so they are redrawn from the cache
            // here. They read power from the cache, not from this value argument.
            DeviceRepository.PropertyValue workModeProperty = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "workmode");
            if (workModeProperty != null) {
                updateWorkMode(workModeProperty.value);
            } else {
                updateWorkMode(null);
            }

            DeviceRepository.PropertyValue fanModeProperty = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "fanmode");
            if (fanModeProperty != null) {
                updateFanMode(fanModeProperty.value);
            } else {
                updateFanMode(null);
            }

            DeviceRepository.PropertyValue ptcProperty = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "ptc");
            if (ptcProperty != null) {
                updatePtc(ptcProperty.value);
            } else {
                updatePtc(null);
            }
        } else if (TextUtils.equals(stream_id, "workmode")) {
            updateWorkMode(value);
        } else if (TextUtils.equals(stream_id, "fanmode")) {
            updateFanMode(value);
        } else if (TextUtils.equals(stream_id, "ptc")) {
            updatePtc(value);
        } else if (TextUtils.equals(stream_id, "pm25")) {
            // The value is shown as received, with no parsing.
            pm25Text.setText(value);
        } else if (TextUtils.equals(stream_id, "filterlefttime1")) {

            // Converts the remaining filter time into a percentage of 40*40 = 1600 using integer
            // maths. Examples: 800 gives 50, 15 gives 0, and 2000 is capped at 100. Empty input
            // shows 0, and non-numeric input returns without changing the bar. The cap is applied
            // before multiplying, so val*100 stays at or below 160000.
            int process = 0;
            if (!TextUtils.isEmpty(value)) {
                try {
                    int val = Integer.parseInt(value);
                    if (val <= 0) {
                        process = 0;
                    }else{
                        int totalTime = 40 * 40;
                        if (val > totalTime) {
                            process = 100;
                        } else {
                            process = val*100/totalTime;
                        }
                    }
                } catch (Exception e) {
                    return;
                }
            }

            filterProgress.setProgress(process);
            // Relies on the bar's progress drawable being a LayerDrawable whose progress layer is
            // a ScaleDrawable wrapping a GradientDrawable; any other drawable would fail the
            // casts.
            ScaleDrawable scaleDrawable = (ScaleDrawable) ((LayerDrawable) filterProgress.getProgressDrawable())
                    .findDrawableByLayerId(android.R.id.progress);
            GradientDrawable progressDrawable = (GradientDrawable) scaleDrawable.getDrawable();

            // The first colour is used above 10 percent, the second at 10 or below. Example: 11
            // uses the first, 10 uses the second.
            if (process > 10) {
                progressDrawable.setColor(Color.parseColor("#10d552"));
            } else {
                progressDrawable.setColor(Color.parseColor("#e32531"));
            }

            filterText.setText("滤网剩余寿命" + process + "%");
        } else if (TextUtils.equals("powerOnTimer", stream_id)) {//开机定时

            // Also refreshes the stored value, which is handed to the timer screen the next time
            // it opens.
            powerOnTimerValue = parseTimerValue(value);
            powerOnTimerText.setText(powerOnTimerValue);
        } else if (TextUtils.equals("powerOffTimer", stream_id)) {//关机定时

            powerOffTimerValue = parseTimerValue(value);
            powerOffTimerText.setText(powerOffTimerValue);
        }
    }

    /**
     * Binds the views, then replays each cached property through onSteamInfoChange in this order:
     * power, work mode, fan mode, PTC, PM2.5, filter, timers. The property name is used as the
     * stream id. The power branch already redraws the mode, fan and PTC icons, and the calls that
     * follow re-apply them. Properties missing from the cache leave the placeholders set in
     * initView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        DeviceRepository.PropertyValue value = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "power");
        if (value != null) {
            onSteamInfoChange(value.name, value.value);
        }
        DeviceRepository.PropertyValue workModeProperty = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "workmode");
        if (workModeProperty != null) {
            onSteamInfoChange(workModeProperty.name, workModeProperty.value);
        }
        DeviceRepository.PropertyValue fanModeProperty = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "fanmode");
        if (fanModeProperty != null) {
            onSteamInfoChange(fanModeProperty.name, fanModeProperty.value);
        }
        DeviceRepository.PropertyValue ptcProperty = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "ptc");
        if (ptcProperty != null) {
            onSteamInfoChange(ptcProperty.name, ptcProperty.value);
        }

        DeviceRepository.PropertyValue pm25Property = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "pm25");
        if (pm25Property != null) {
            onSteamInfoChange(pm25Property.name, pm25Property.value);
        }
        DeviceRepository.PropertyValue filterTimeProperty = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "filterlefttime1");
        if (filterTimeProperty != null) {
            onSteamInfoChange(filterTimeProperty.name, filterTimeProperty.value);
        }

        DeviceRepository.PropertyValue powerOnTimerProperty = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "powerOnTimer");
        if (powerOnTimerProperty != null) {
            onSteamInfoChange(powerOnTimerProperty.name, powerOnTimerProperty.value);
        }
        DeviceRepository.PropertyValue powerOffTimerProperty = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "powerOffTimer");
        if (powerOffTimerProperty != null) {
            onSteamInfoChange(powerOffTimerProperty.name, powerOffTimerProperty.value);
        }

    }



    /**
     * Casts the provider to AirControlPresenter, so a provider of any other type throws
     * ClassCastException here.
     */
    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);

        this.presenter = (AirControlPresenter) presenter;

        Log.e(TAG, "setPresenter mCookerPresenter = " + this.presenter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    /**
     * Hands presenter.control a lazy command builder plus success and error callbacks. The screen
     * changes only when a response arrives.
     */
    private void sendCommand(String streamId, String value) {
        presenter.control(() -> buildCommand(streamId, value), responded -> this.onControlResponse(streamId, value, responded), error -> {
            showSendError(error);
        });
    }

    /**
     * A successful response applies the sent value through onSteamInfoChange, so the screen
     * updates without waiting for a stream push; a failed one shows the server error.
     */
    private void onControlResponse(String streamId, String value, DeviceControlResponse response) {

        if (response.isSuccess()) {
            onSteamInfoChange(streamId, value);
        } else {
            showControlError(response);
        }

    }

    /**
     * Pairs the stream id and value into a single control command.
     */
    private static DeviceControlRequest.Command buildCommand(String stream_id, String value) {
        DeviceControlRequest.Command command = new DeviceControlRequest.Command(stream_id, value);
        return command;
    }

    /**
     * The four control click handlers only delegate to their cycle or toggle methods.
     */
    private void onPowerClick(View v) {
        togglePower();
    }

    private void onWorkModeClick(View v) {
        cycleWorkMode();
    }

    private void onFanModeClick(View v) {
        cycleFanMode();
    }

    private void onPtcClick(View v) {
        cyclePtc();
    }

    /**
     * Used for failures before any response arrives; the throwable's details are not shown, only a
     * fixed string resource.
     */
    private void showSendError(Throwable throwable) {

        showShortToast(R.string.device_send_command_failure);

    }
}
