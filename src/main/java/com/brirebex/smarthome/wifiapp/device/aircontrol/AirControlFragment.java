/*
 * Shows and controls one device with power, mode, fan speed, set temperature, room temperature,
 * key lock and on/off timers. Device values are stream id and value string pairs. They come from a
 * stream response, from the cached status in AppDevicesPresenter when the view is built, and from
 * successful control replies. All of them pass through onSteamInfoChange, which maps each pair to
 * labels, icons and the temperature seek bar. Button taps read the cached status, pick the next
 * value and send it with sendControl through the injected AirControlPresenter. Ranges, labels and
 * the mode cycle change when UUIDA.getUuidA(uuid) equals UUIDA.ATARWLA3, so uuid must be read in
 * onCreate before initView runs.
 */
package com.brirebex.smarthome.wifiapp.device.aircontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import app.aircontrol.presenter.AirControlComponent;
import app.aircontrol.presenter.AirControlPresenter;
import app.aircontrol.presenter.AirControlView;
import timer.TimerUtils.TimerInfo;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

public class AirControlFragment extends DeviceFragment implements AirControlView{

    public static final String TAG = AirControlFragment.class.getName();
    private TextView powerText;
    private TextView modeText;
    private TextView fanText;
    private TextView lockText;
    private TextView tempText;
    private ImageView modeIcon;
    private ImageView heatIcon;
    private ImageView fanIcon;
    private ImageView lockIcon;
    private SeekBar tempSeekBar;
    private TextView minTempText;
    private TextView maxTempText;
    private TextView roomTempText;
    @Inject
    AirControlPresenter presenter;
    /**
     * Last known timer values. They are refreshed from device reports or from the timer screen's
     * result, and passed to that screen as its starting value. Their text comes from
     * TimerInfo.describe.
     */
    private int timerOpenValue;
    private int timerCloseValue;
    private TextView timerOpenText;
    private TextView timerCloseText;
    private boolean floorHeatMode;
    /**
     * Set from the fragment arguments in onCreate. Every UUIDA.getUuidA(uuid) comparison below
     * reads it, so it must be set before any view code runs.
     */
    private String uuid;
    DeviceUUIDInfo deviceInfo;

    /**
     * Packs feedId and uuid into the arguments bundle, so they survive fragment re-creation;
     * onCreate reads uuid back from it.
     */
    public static AirControlFragment newInstance(long feedId, String uuid) {
        Bundle arguments = new Bundle();
        arguments.putLong("feedId", feedId);
        arguments.putString("uuid", uuid);
        AirControlFragment fragment = new AirControlFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {

        // Returns early until a presenter has been injected or set, because the feed id needed by
        // the base handler comes from it.
        DevicePresenter presenter = this.presenter;
        if (presenter == null) {
            return;
        }

        super.onEvent(presenter.getFeedId(), message);
    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
        // Skips a failed response, a null result, a null or empty stream list and null entries.
        // Every remaining stream is applied in list order.
        if(!response.isSuccess()) {
            return;
        }

        GetDeviceStreamResponse.Result result = response.result;
        if(result == null) {
            return;
        }

        List<GetDeviceStreamResponse.Stream> streams = result.streams;
        if(streams == null || streams.isEmpty()) {
            return;
        }

        for (GetDeviceStreamResponse.Stream stream: streams) {
            if(stream == null) {
                continue;
            }
            onSteamInfoChange(stream.stream_id, stream.current_value);
        }
    }

    @Override
    public void onSteamInfoChange(String streamId, String currentValue) {
        // An empty stream id is ignored. An unknown stream id matches no branch and changes
        // nothing.
        if(TextUtils.isEmpty(streamId)) {
            return;
        }

        // Only "1" and "0" change the power label. Any other value leaves the previous text in
        // place.
        if(TextUtils.equals(streamId, "power")) {
            if(TextUtils.equals(currentValue, "1")) {
                powerText.setText("开");
            }
            else if(TextUtils.equals(currentValue, "0")) {
                powerText.setText("关");
            }
        }
        else if(TextUtils.equals(streamId, "timer_open")) {
            // A null or non-numeric value makes parseInt throw. The exception is caught, so the
            // old timer value and text stay as they were.
            try {
                timerOpenValue = Integer.parseInt(currentValue);
                refreshTimerOpenText();
            }catch (Exception e) {
            }
        }
        else if(TextUtils.equals(streamId, "timer_close")) {
            try {
                timerCloseValue = Integer.parseInt(currentValue);
                refreshTimerCloseText();
            }catch (Exception e) {
            }
        }
        else if(TextUtils.equals(streamId, "mode")) {
            // Cleared on every mode report so that only a mode "2" report on an ATARWLA3 device
            // can set it again below.
            floorHeatMode = false;
            if(TextUtils.equals(currentValue, "0")) {
                // On ATARWLA3 devices the cooling and heating labels are more specific than on
                // other devices. Values "0" and "1" use the same icons for both kinds of device.
                if (UUIDA.ATARWLA3 == UUIDA.getUuidA(uuid)){
                    modeText.setText("空调制冷");
                }else{
                    modeText.setText("制冷");
                }
                modeIcon.setImageResource(R.drawable.pic_icon_refrigeration);
            }
            else if(TextUtils.equals(currentValue, "1")) {
                if (UUIDA.ATARWLA3 == UUIDA.getUuidA(uuid)){
                    modeText.setText("空调制热");
                }else{
                    modeText.setText("制热");
                }
                modeIcon.setImageResource(R.drawable.pic_icon_heat);
            }
            else if(TextUtils.equals(currentValue, "2")) {
                if (UUIDA.ATARWLA3 == UUIDA.getUuidA(uuid)){
                    // This flag blocks fan speed changes in cycleFanSpeed. It is set only here and
                    // cleared on every mode update and at the start of cycleMode.
                    floorHeatMode = true;
                    modeText.setText("地暖制热");
                    modeIcon.setImageResource(R.drawable.pic_icon_floor_heat);
                }else{
                    modeText.setText("通风");
                    modeIcon.setImageResource(R.drawable.pic_icon_wind);
                }
            }
            else if(TextUtils.equals(currentValue, "3")) {
                // A value of "3" sets a label only on ATARWLA3 devices. On others the mode text
                // keeps its previous value, but the icon switch below still runs.
                if(UUIDA.ATARWLA3 == UUIDA.getUuidA(uuid)) {
                    modeText.setText("空调地暖制热");
                }
            }
            // Mode "3" hides the single mode icon and shows the heat and fan icons together. Every
            // other value, including unknown ones, shows the single mode icon and hides both of
            // the others.
            if(TextUtils.equals(currentValue, "3")) {
                modeIcon.setVisibility(View.INVISIBLE);
                heatIcon.setVisibility(View.VISIBLE);
                fanIcon.setVisibility(View.VISIBLE);
            }else {
                modeIcon.setVisibility(View.VISIBLE);
                heatIcon.setVisibility(View.INVISIBLE);
                fanIcon.setVisibility(View.INVISIBLE);
            }
        }
        else if(TextUtils.equals(streamId, "fan_set")) {
            // Fan values "0" to "3" map to four labels. These match the order that cycleFanSpeed
            // steps through.
            if(TextUtils.equals(currentValue, "0")) {
                fanText.setText("低风");
            }
            else if(TextUtils.equals(currentValue, "1")) {
                fanText.setText("中风");
            }
            else if(TextUtils.equals(currentValue, "2")) {
                fanText.setText("高风");
            }
            else if(TextUtils.equals(currentValue, "3")) {
                fanText.setText("自动");
            }
        }
        else if(TextUtils.equals(streamId, "fan_cur")) {

        }
        else if(TextUtils.equals(streamId, "temp_set")) {

            try {
                int temp = Integer.parseInt(currentValue);

                // ATARWLA3 devices use a 5 to 35 range and others use 16 to 32. These match the
                // bar maximum and the offset used when sending in initView.
                int min = UUIDA.ATARWLA3 == UUIDA.getUuidA(uuid) ? 5 : 16;
                int max = UUIDA.ATARWLA3 == UUIDA.getUuidA(uuid) ? 35 : 32;
                // seek bar progress is counted from the device's minimum temperature
                int progress = 0;
                // Out-of-range values are clamped for display. For example, 40 on a non-ATARWLA3
                // device shows 32 with progress 16 (the bar end), and 3 on an ATARWLA3 device
                // shows 5 with progress 0. In range, 20 gives progress 15 on ATARWLA3 and 4
                // otherwise.
                if(temp < min) {
                    temp = min;
                }
                else if(temp > max) {
                    temp = max;
                    progress = UUIDA.ATARWLA3 == UUIDA.getUuidA(uuid) ? 30 : 16;
                }
                else {
                    progress = temp - min;
                }

                // setProgress here is not from the user, so the seek bar listener does not treat
                // it as a change and sends no command back.
                tempSeekBar.setProgress(progress);
                tempText.setText(String.valueOf(temp));
            }catch (Exception e) {
            }
        }
        else if(TextUtils.equals(streamId, "temp_cur")) {

            try {
                // An empty or null reading shows a placeholder instead of a number. Any other
                // string is shown as given, without parsing.
                if(TextUtils.isEmpty(currentValue)) {
                    roomTempText.setText("室温：_ _℃");
                }
                else {
                    roomTempText.setText(String.format(Locale.getDefault(),"室温：%s℃", currentValue));
                }
            }catch (Exception e) {
            }
        }
        else if(TextUtils.equals(streamId, "is_key_lock")) {
            // Only "1" and "0" update the lock text and icon. Other values leave both unchanged.
            if(TextUtils.equals(currentValue, "1")) {
                lockText.setText("已锁");
                lockIcon.setImageResource(R.drawable.pic_btn_lock);
            }
            else if(TextUtils.equals(currentValue, "0")) {
                lockText.setText("未锁");
                lockIcon.setImageResource(R.drawable.pic_btn_unlock);
            }
        }
    }

    private void refreshTimerOpenText() {

        // A new TimerInfo is built from the stored integer on each refresh, so the text always
        // follows the current field value.
        TimerInfo timerInfo = new TimerInfo(timerOpenValue);
        timerOpenText.setText(timerInfo.describe());
    }

    private void refreshTimerCloseText() {

        TimerInfo timerInfo = new TimerInfo(timerCloseValue);
        timerCloseText.setText(timerInfo.describe());
    }

    @Override
    public void setPresenter(DeviceDataProvider dataProvider) {

        super.setPresenter(dataProvider);

        // The cast throws ClassCastException if the provider is not an AirControlPresenter.
        presenter = (AirControlPresenter) dataProvider;
        Log.e(TAG, "setPresenter mCookerPresenter = " + presenter);
    }

    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {

        // The Dagger component gets the app component plus a module holding this view, feedId and
        // uuid. inject fills the presenter field, which is returned as this fragment's data
        // provider.
        AirControlComponent build = DaggerAirControlComponent
                .builder()
                .setAppComponent(baseAppComponent())
                .setAirControlModule(new AirControlModule(this, feedId, uuid))
                .build();
        build.inject(this);

        return presenter;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.atd_aircontrol, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        initView(view);

        // Replays the cached status for each stream through onSteamInfoChange, so the screen shows
        // known values before any new report arrives. presenter must already be assigned here, and
        // initView must have run first because the handlers write to the views. A missing entry
        // leaves that view at its layout default.
        DeviceRepository.PropertyValue power = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "power");
        if(power != null) {
            onSteamInfoChange(power.name, power.value);
        }

        DeviceRepository.PropertyValue timer_open = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "timer_open");
        if(timer_open != null) {
            onSteamInfoChange(timer_open.name, timer_open.value);
        }

        DeviceRepository.PropertyValue timer_close = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "timer_close");
        if(timer_close != null) {
            onSteamInfoChange(timer_close.name, timer_close.value);
        }

        DeviceRepository.PropertyValue mode = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "mode");
        if(mode != null) {
            onSteamInfoChange(mode.name, mode.value);
        }

        DeviceRepository.PropertyValue fan_set = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "fan_set");
        if(fan_set != null) {
            onSteamInfoChange(fan_set.name, fan_set.value);
        }

        DeviceRepository.PropertyValue temp_set = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "temp_set");
        if(temp_set != null) {
            onSteamInfoChange(temp_set.name, temp_set.value);
        }

        DeviceRepository.PropertyValue temp_cur = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "temp_cur");
        if(temp_cur != null) {
            onSteamInfoChange(temp_cur.name, temp_cur.value);
        }

        DeviceRepository.PropertyValue is_key_lock = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "is_key_lock");
        if(is_key_lock != null) {
            onSteamInfoChange(is_key_lock.name, is_key_lock.value);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for bus events such as TransmissionStringMessage. onDestroy removes the
        // registration.
        RxBusUtils.register2(this);

        // Read here, before onViewCreated, because initView and every stream handler compare this
        // uuid.
        this.uuid = getArguments().getString("uuid");
        deviceInfo = baseAppDevicesInterface().getDeviceByAddress(uuid);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set back to true on every resume. The timer buttons set it to false before leaving for
        // the timer screen.
        refreshstateFlag = true;
    }

    private void initView(View view) {
        minTempText = (TextView) view.findViewById(R.id.minimumTextView);
        maxTempText = (TextView) view.findViewById(R.id.maximumTextView);
        // The end labels, bar maximum and send offset all use the same per-device range as the
        // temp_set handler.
        minTempText.setText(UUIDA.ATARWLA3 == UUIDA.getUuidA(uuid) ? "5℃" : "16℃");
        maxTempText.setText(UUIDA.ATARWLA3 == UUIDA.getUuidA(uuid) ? "35℃" : "32℃");
        timerOpenText = (TextView) view.findViewById(R.id.timerOpenTextView);
        (view.findViewById(R.id.timerOpenButton)).setOnClickListener(this::onTimerOpenButtonClick);
        timerCloseText = (TextView) view.findViewById(R.id.timerCloseTextView);
        (view.findViewById(R.id.timerCloseButton)).setOnClickListener(this::onTimerCloseButtonClick);
        tempSeekBar = (SeekBar) view.findViewById(R.id.temperatureSeekBar);
        // Bar progress is the temperature minus the device minimum. This gives 0 to 30 for
        // ATARWLA3 (5 to 35) and 0 to 16 otherwise (16 to 32).
        tempSeekBar.setMax(UUIDA.ATARWLA3 == UUIDA.getUuidA(uuid) ? 30 : 16);
        tempSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Holds the last progress set by the user's drag, and whether the user has moved the
            // bar during the current touch.
            int progress;
            boolean userChanged;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser) {
                    userChanged = true;
                    this.progress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Reset at the start of each touch, so a touch that does not move the bar sends
                // nothing on release.
                userChanged = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(userChanged) {
                    // Sends one command when the finger lifts, not on every step. The minimum is
                    // added back, so progress 15 sends 20 on ATARWLA3 and 31 otherwise.
                    sendControl("temp_set", String.valueOf(UUIDA.ATARWLA3 == UUIDA.getUuidA(uuid) ? progress + 5 : progress + 16));
                }
                userChanged = false;
            }
        });
        modeIcon = (ImageView) view.findViewById(R.id.modeIv);
        heatIcon = (ImageView) view.findViewById(R.id.heatIv);
        fanIcon = (ImageView) view.findViewById(R.id.fanIv);
        lockIcon = (ImageView) view.findViewById(R.id.lockIv);
        powerText = (TextView) view.findViewById(R.id.powerTextView);
        (view.findViewById(R.id.powerButton)).setOnClickListener(this::onPowerButtonClick);
        modeText = (TextView) view.findViewById(R.id.modeTextView);
        (view.findViewById(R.id.modeButton)).setOnClickListener(this::onModeButtonClick);
        fanText = (TextView) view.findViewById(R.id.fanTextView);
        (view.findViewById(R.id.fanButton)).setOnClickListener(this::onFanButtonClick);
        lockText = (TextView) view.findViewById(R.id.lockTextView);
        (view.findViewById(R.id.lockButton)).setOnClickListener(this::onLockButtonClick);
        tempText = (TextView) view.findViewById(R.id.tempTv);
        roomTempText = (TextView) view.findViewById(R.id.roomTempTextView);
    }

    private void onPowerButtonClick(View view) {
        togglePower();
    }

    private void onModeButtonClick(View view) {
        cycleMode();
    }

    private void onFanButtonClick(View view) {
        cycleFanSpeed();
    }

    private void onLockButtonClick(View view) {
        toggleKeyLock();
    }

    private void onTimerOpenButtonClick(View view) {
        // Turned off before the timer screen opens and back on in onResume when the fragment
        // returns.
        refreshstateFlag = false;
        AirControlSetTimerActivity.startOpenTimer(getActivity(), timerOpenValue, 1);
    }

    private void onTimerCloseButtonClick(View view) {
        refreshstateFlag = false;
        AirControlSetTimerActivity.startCloseTimer(getActivity(), timerCloseValue, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("AirControlFragment", "requestCode = " +  requestCode +", resultCode = " + resultCode);
        // A cancelled result or missing data changes nothing. Request codes 1 and 2 are the ones
        // passed when starting the open and close timer screens.
        if(Activity.RESULT_OK != resultCode) {
            return;
        }

        if(data == null) {
            return;
        }

        if(1 == requestCode) {
            // A missing extra defaults to 0. The local value and text are updated at once, before
            // the device replies, and a successful reply applies the same value again through
            // onSteamInfoChange.
            int value = data.getIntExtra("timerValue", 0);
            sendControl("timer_open", String.valueOf(value));
            timerOpenValue = value;
            refreshTimerOpenText();
        }
        else if(2 == requestCode) {
            int value = data.getIntExtra("timerValue", 0);
            sendControl("timer_close", String.valueOf(value));
            timerCloseValue = value;
            refreshTimerCloseText();
        }
    }

    private static DeviceControlRequest.Command buildCommand(String stream_id, String current_value) {
        return new DeviceControlRequest.Command(stream_id, current_value);
    }

    private void sendControl(String stream_id, String current_value){
        // The command is built by the supplier when the presenter calls it. A successful reply is
        // replayed through onSteamInfoChange, so the screen uses the same mapping as device
        // reports. A failed reply shows its error, and a thrown error shows a generic send failure
        // toast.
        presenter.control(() -> buildCommand(stream_id, current_value)
                , (response) -> onControlResponse(stream_id, current_value, response)
                , (t) -> showSendFailure(t));

    }

    private void onControlResponse(String stream_id, String current_value, DeviceControlResponse response) {
        if(response.isSuccess()) {
            // The screen changes only after the device accepts the command. On a failed reply the
            // previous display stays.
            onSteamInfoChange(stream_id, current_value);
        }
        else {
            showResponseError(response);
        }
    }

    private void showResponseError(DeviceControlResponse response) {
        showShortToast(getHttpResponseError(null, response.code, response.msg));
    }

    private void showSendFailure(Throwable t) {
        showShortToast(R.string.device_send_command_failure);
    }

    private void cycleMode() {
        // Cleared before the new mode is sent, so fan changes are allowed again at once. A later
        // mode "2" report on an ATARWLA3 device sets it again.
        floorHeatMode = false;
        String value;
        // The next mode is based on the cached device status, not the label on screen. A missing
        // or unknown value restarts the cycle at "0".
        DeviceRepository.PropertyValue state = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "mode");
        if(state != null) {
            if(TextUtils.equals(state.value, "0")) {
                value = "1";
            }
            else if(TextUtils.equals(state.value, "1")) {
                value = "2";
            }
            else if(TextUtils.equals(state.value, "2")) {
                // ATARWLA3 devices cycle 0, 1, 2, 3 and back to 0. Other devices cycle 0, 1, 2 and
                // back to 0.
                value = UUIDA.ATARWLA3 == UUIDA.getUuidA(uuid) ? "3" : "0";
            }
            else if(TextUtils.equals(state.value, "3")) {
                value = UUIDA.ATARWLA3 == UUIDA.getUuidA(uuid) ? "0" : "0";
            }
            else {
                value = "0";
            }
        }
        else {
            value = "0";
        }
        sendControl("mode", value);
    }

    private void cycleFanSpeed() {
        // While the floor heating mode flag is set, a toast is shown and no fan command is sent.
        if(floorHeatMode) {
            showShortToast("当前模式下风速不可调节");
            return;
        }

        String value;
        DeviceRepository.PropertyValue state = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "fan_set");
        if(state != null) {
            // Steps 0, 1, 2, 3 and back to 0. A missing or unknown cached value sends "0".
            if(TextUtils.equals(state.value, "0")) {
                value = "1";
            }
            else if(TextUtils.equals(state.value, "1")) {
                value = "2";
            }
            else if(TextUtils.equals(state.value, "2")) {
                value = "3";
            }
            else if(TextUtils.equals(state.value, "3")) {
                value = "0";
            }
            else {
                value = "0";
            }
        }
        else {
            value = "0";
        }
        sendControl("fan_set", value);
    }

    private void togglePower() {
        String value;
        DeviceRepository.PropertyValue state = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "power");
        // Only a cached "1" sends "0". A missing status or any other value sends "1", so power and
        // key lock default to turning on.
        if(state != null && TextUtils.equals(state.value, "1")) {
            value = "0";
        }
        else {
            value = "1";
        }
        sendControl("power", value);
    }

    private void toggleKeyLock() {
        String value;
        DeviceRepository.PropertyValue state = AppDevicesPresenter.getInstance().getDeviceStatusValue(presenter.getFeedId(), "is_key_lock");
        if(state != null && TextUtils.equals(state.value, "1")) {
            value = "0";
        }
        else {
            value = "1";
        }
        sendControl("is_key_lock", value);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the bus no longer delivers events to a
        // destroyed fragment.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }
}
