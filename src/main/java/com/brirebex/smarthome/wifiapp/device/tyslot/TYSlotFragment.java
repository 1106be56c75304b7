/*
 * Shows a device with four switch channels, a USB channel and a combined all-channels control, and
 * turns taps into presenter commands and presenter or stream callbacks into icon state. The
 * presenter reaches the fragment through initInject and setPresenter; onViewCreated reads the
 * starting states from it. setSwitchState keeps each boolean field, icon tag and drawable in step.
 * Icon taps read the icon tag to choose on or off. Name taps open a rename dialog only when the
 * device's main subtype is 1, and the entered text is saved as a speech key tied to that channel's
 * stream id. RxBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.brirebex.smarthome.wifiapp.device.tyslot;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.model.IDeviceVaildAccessInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import java.util.List;

import app.slot.SlotPresenter;
import app.slot.SlotView;
import app.util.EditNameDialog;

import device.stream.StandardDataPoint;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.functions.Action1;

/**
 * Implements SlotView, so the presenter drives it through the show*, set*Alias and speech-key
 * callbacks below.
 */
public class TYSlotFragment extends DeviceFragment implements SlotView {

    /**
     * Used as the log tag in setPresenter.
     */
    public static final String TAG = TYSlotFragment.class.getName();

    /**
     * Builds the component from the app component and a module holding this view, the feed id and
     * the device id, then injects this fragment; it returns slotPresenter as it stands after
     * injection.
     */
    @Override
    public DevicePresenter initInject(long feedId, String deviceId) {
        TYSlotFragmentComponentImpl.builder()
                .setAppComponent(baseAppComponent())
                .setModule(new TYSlotPowerCountModule(this, feedId, deviceId))
                .build()
                .injectFragment(this);

        return slotPresenter;
    }

    /**
     * Used without a null check in onViewCreated and onClick, so it must be set before the view is
     * created.
     */
    SlotPresenter slotPresenter;

    /**
     * Both deviceId and deviceUuid come from the arguments in onCreate and stay null when no
     * arguments were set; deviceId is passed to every speech-key call and deviceUuid is used for
     * the subtype lookup.
     */
    private String deviceId;
    private UUIDA deviceUuidA;
    private String deviceUuid;

    /**
     * Returns true only when the device lookup finds an entry with non-null access info whose
     * mainSubType is exactly 1; a missing device, missing info or any other subtype gives false,
     * which blocks renaming in onClick.
     */
    private boolean isMainSubTypeOne() {
        DeviceUUIDInfo deviceUUIDInfo = baseAppDevicesInterface().getDeviceByUuid(deviceUuid);
        if (deviceUUIDInfo != null) {
            IDeviceVaildAccessInfo deviceVaildAccessInfo = deviceUUIDInfo.deviceInfo;
            if (deviceVaildAccessInfo!=null && deviceVaildAccessInfo.mainSubType() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The argument keys "deviceid" and "uuid" must match the keys onCreate reads, or those fields
     * stay null.
     */
    public static TYSlotFragment newInstance(long feedId, String deviceUuid, String deviceId) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("deviceid", deviceId);
        args.putString("uuid", deviceUuid);

        TYSlotFragment fragment = new TYSlotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            deviceId = arguments.getString("deviceid");
            deviceUuid = arguments.getString("uuid");
            deviceUuidA = UUIDA.getUuidA(deviceUuid);
        }
        // Without this registration the @Subscribe onEvent handler is never delivered; onDestroy
        // undoes it.
        RxBusUtils.register2(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Speech keys are queried again on every resume, not only the first time, and the query is
        // skipped while no presenter is set.
        if (slotPresenter!=null) {
            slotPresenter.querySpeechKeys(deviceId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_fragment_ty_slot, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The icons must be looked up before the setSwitchState calls below, because
        // setSwitchState calls methods on them directly.
        switch1Icon = view.findViewById(R.id.deviceIv1);
        switch2Icon = view.findViewById(R.id.deviceIv2);
        switch3Icon = view.findViewById(R.id.deviceIv3);
        switch4Icon = view.findViewById(R.id.deviceIv4);
        openIcon = view.findViewById(R.id.openIv);
        usbIcon = view.findViewById(R.id.usbIv);

        switch1Name = view.findViewById(R.id.deviceTv1);
        switch2Name = view.findViewById(R.id.deviceTv2);
        switch3Name = view.findViewById(R.id.deviceTv3);
        switch4Name = view.findViewById(R.id.deviceTv4);
        usbName = view.findViewById(R.id.usbTv);

        // One listener serves every icon and name view; onClick tells them apart by view id.
        View.OnClickListener clickListener = this::onClick;
        view.findViewById(R.id.deviceIv1).setOnClickListener(clickListener);
        view.findViewById(R.id.deviceIv2).setOnClickListener(clickListener);
        view.findViewById(R.id.deviceIv3).setOnClickListener(clickListener);
        view.findViewById(R.id.deviceIv4).setOnClickListener(clickListener);
        view.findViewById(R.id.openIv).setOnClickListener(clickListener);
        view.findViewById(R.id.usbIv).setOnClickListener(clickListener);

        // The name labels are clickable too, and tapping one opens the rename dialog rather than
        // sending a switch command.
        view.findViewById(R.id.deviceTv1).setOnClickListener(clickListener);
        view.findViewById(R.id.deviceTv2).setOnClickListener(clickListener);
        view.findViewById(R.id.deviceTv3).setOnClickListener(clickListener);
        view.findViewById(R.id.deviceTv4).setOnClickListener(clickListener);
        view.findViewById(R.id.usbTv).setOnClickListener(clickListener);

        // The starting states come from the presenter, so a fresh view shows the last known states
        // before any stream update arrives.
        switch1On = slotPresenter.isSwitch1On();
        switch2On = slotPresenter.isSwitch2On();
        switch3On = slotPresenter.isSwitch3On();
        switch4On = slotPresenter.isSwitch4On();
        usbOn = slotPresenter.isUsb1On();

        // Indexes 1 to 4 are the switch channels, 5 is USB and 6 is the combined control.
        setSwitchState(1, switch1On);
        setSwitchState(2, switch2On);
        setSwitchState(3, switch3On);
        setSwitchState(4, switch4On);
        setSwitchState(5, usbOn);
        // The combined control is shown on if any channel is on; for example, with only USB on it
        // shows on, and tapping it then sends turnAllOff.
        setSwitchState(6, switch1On || switch2On || switch3On || switch4On || usbOn);
    }

    ImageView switch1Icon;
    ImageView switch2Icon;
    ImageView switch3Icon;
    ImageView switch4Icon;
    ImageView openIcon;
    ImageView usbIcon;

    TextView switch1Name;
    TextView switch2Name;
    TextView switch3Name;
    TextView switch4Name;
    TextView usbName;

    /**
     * These mirror the icon tags and feed the combined-state calculation; only setSwitchState and
     * onViewCreated write them.
     */
    boolean switch1On;
    boolean switch2On;
    boolean switch3On;
    boolean switch4On;
    boolean usbOn;

    /**
     * An empty or null stream id is ignored. For a known id, only the exact strings "true" and
     * "false" change a channel, so a value such as "1" or "TRUE" leaves it as it was.
     */
    @Override
    public void onSteamInfoChange(String streamId, String sValue) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }

        if (streamId.equals(StandardDataPoint.SWITCH_1.streamid())) {//1路开关
            if ("true".equals(sValue)) {
                setSwitchState(1, true);
            } else if ("false".equals(sValue)) {
                setSwitchState(1, false);
            }
        } else if (streamId.equals(StandardDataPoint.SWITCH_2.streamid())) {//2路开关
            if ("true".equals(sValue)) {
                setSwitchState(2, true);
            } else if ("false".equals(sValue)) {
                setSwitchState(2, false);
            }
        } else if (streamId.equals(StandardDataPoint.SWITCH_3.streamid())) {//3路开关
            if ("true".equals(sValue)) {
                setSwitchState(3, true);
            } else if ("false".equals(sValue)) {
                setSwitchState(3, false);
            }
        } else if (streamId.equals(StandardDataPoint.SWITCH_4.streamid())) {//4路开关
            if ("true".equals(sValue)) {
                setSwitchState(4, true);
            } else if ("false".equals(sValue)) {
                setSwitchState(4, false);
            }
        } else if (streamId.equals(StandardDataPoint.SWITCH_USB1.streamid())) {//usb开关
            if ("true".equals(sValue)) {
                setSwitchState(5, true);
            } else if ("false".equals(sValue)) {
                setSwitchState(5, false);
            }
        }

        // The combined state is worked out again after every call, even for a stream id that
        // matched no channel.
        setSwitchState(6, switch1On || switch2On || switch3On || switch4On || usbOn);//全开关
    }

    /**
     * Maps an index to its field, icon and drawables and stores the state as a Boolean tag, which
     * the is*Checked methods read back. Index 6 has no field because its value is derived, and an
     * index outside 1 to 6 does nothing.
     */
    private void setSwitchState(int i, boolean on) {
        switch (i) {
            case 1:
                switch1On = on;
                switch1Icon.setTag(on);
                switch1Icon.setImageResource(on ? R.drawable.vector_rsd_slot_blue : R.drawable.vector_rsd_slot_greyb);
                break;
            case 2:
                switch2On = on;
                switch2Icon.setTag(on);
                switch2Icon.setImageResource(on ? R.drawable.vector_rsd_slot_blue : R.drawable.vector_rsd_slot_greyb);
                break;
            case 3:
                switch3On = on;
                switch3Icon.setTag(on);
                switch3Icon.setImageResource(on ? R.drawable.vector_rsd_slot_blue : R.drawable.vector_rsd_slot_greyb);
                break;
            case 4:
                switch4On = on;
                switch4Icon.setTag(on);
                switch4Icon.setImageResource(on ? R.drawable.vector_rsd_slot_blue : R.drawable.vector_rsd_slot_greyb);
                break;
            case 5:
                usbOn = on;
                usbIcon.setTag(on);
                usbIcon.setImageResource(on ? R.drawable.rsd_usb_blue : R.drawable.rsd_usb_greyb);
                break;
            case 6:
                openIcon.setTag(on);
                openIcon.setImageResource(on ? R.drawable.vector_rsd_open_blue : R.drawable.vector_rsd_open_grey);
                break;
        }
    }

    /**
     * The null check covers a presenter calling before onViewCreated has found the label; a null
     * or empty alias shows the placeholder string instead of blank text.
     */
    @Override
    public void setSwitch1Alias(String alias) {
        if (switch1Name != null) {
            if (TextUtils.isEmpty(alias)) {
                switch1Name.setText(R.string.device_switch_noname);
            } else {
                switch1Name.setText(alias);
            }
        }
    }

    @Override
    public void setSwitch2Alias(String alias) {
        if (switch2Name != null) {
            if (TextUtils.isEmpty(alias)) {
                switch2Name.setText(R.string.device_switch_noname);
            } else {
                switch2Name.setText(alias);
            }
        }
    }


    @Override
    public void setSwitch3Alias(String alias) {
        if (switch3Name != null) {
            if (TextUtils.isEmpty(alias)) {
                switch3Name.setText(R.string.device_switch_noname);
            } else {
                switch3Name.setText(alias);
            }
        }
    }

    @Override
    public void setSwitch4Alias(String alias) {
        if (switch4Name != null) {
            if (TextUtils.isEmpty(alias)) {
                switch4Name.setText(R.string.device_switch_noname);
            } else {
                switch4Name.setText(alias);
            }
        }
    }

    @Override
    public void setUsb1Alias(String alias) {
        if (usbName != null) {
            if (TextUtils.isEmpty(alias)) {
                usbName.setText(R.string.device_switch_noname);
            } else {
                usbName.setText(alias);
            }
        }
    }

    /**
     * The cast throws ClassCastException if the provider is not a SlotPresenter; the base class
     * gets the provider first.
     */
    @Override
    public void setPresenter(com.brirebex.smarthome.wifiapp.device.DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        slotPresenter = (SlotPresenter) presenter;
        Log.e(TAG, "setPresenter mSlotPresenter = " + slotPresenter);
    }

    /**
     * Unregistering first stops bus events from reaching a fragment that is being destroyed, and
     * the open dialog is dismissed so it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        if (nameDialog != null && nameDialog.isShowing()) {
            nameDialog.dismiss();
        }
        nameDialog = null;
        super.onDestroy();
    }

    /**
     * Bus messages are dropped while no presenter is set, because the feed id passed to the base
     * handler comes from the presenter.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage message) {//数据透传
        if (slotPresenter == null) {
            return;
        }

        super.onEvent(slotPresenter.getFeedId(), message);
    }

    /**
     * Responses that are not successful, or that have no result, no stream list or an empty list,
     * change nothing; null entries are skipped. Each stream goes through onSteamInfoChange in list
     * order, so the combined state is recalculated after each one.
     */
    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
        if (response.isSuccess()) {
            GetDeviceStreamResponse.Result result = response.result;
            if (result == null) {
                return;
            }

            List<GetDeviceStreamResponse.Stream> streams = result.streams;
            if (streams == null || streams.isEmpty()) {
                return;
            }

            for (GetDeviceStreamResponse.Stream stream : streams) {
                if (stream == null) {
                    continue;
                }

                onSteamInfoChange(stream.stream_id, stream.current_value);
            }
        }
    }

    /**
     * On success the icon is updated at once rather than waiting for a stream update, and then the
     * base class's sendCommandSuccessRefrashState is called.
     */
    @Override
    public void showSwitch1OnSuccess() {
        setSwitchState(1, true);
        sendCommandSuccessRefrashState();
    }

    /**
     * An Error callback gets a Throwable and shows the generic send-failure text; the matching
     * Failure callback gets a server code and message and builds its text with
     * getHttpResponseError.
     */
    @Override
    public void showSwitch1OnError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_open)));
    }

    @Override
    public void showSwitch1OnFailure(String code, String message) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_open), code, message));
    }

    @Override
    public void showSwitch1OffSuccess() {
        setSwitchState(1, false);
        sendCommandSuccessRefrashState();
    }

    @Override
    public void showSwitch1OffError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_close)));
    }

    @Override
    public void showSwitch1OffFailure(String code, String message) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_close), code, message));
    }

    /**
     * Switch 2 follows the same pattern as switch 1: update the icon on success, show a toast on
     * error or failure.
     */
    @Override
    public void showSwitch2OnSuccess() {
        setSwitchState(2, true);
        sendCommandSuccessRefrashState();
    }

    @Override
    public void showSwitch2OnError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_open)));
    }

    @Override
    public void showSwitch2OnFailure(String code, String message) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_open), code, message));
    }

    @Override
    public void showSwitch2OffSuccess() {
        setSwitchState(2, false);
        sendCommandSuccessRefrashState();
    }

    @Override
    public void showSwitch2OffError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_close)));
    }

    @Override
    public void showSwitch2OffFailure(String code, String message) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_close), code, message));
    }

    /**
     * Switch 3 follows the same update-then-refresh pattern on success.
     */
    @Override
    public void showSwitch3OnSuccess() {
        setSwitchState(3, true);
        sendCommandSuccessRefrashState();
    }

    @Override
    public void showSwitch3OnError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_open)));
    }

    @Override
    public void showSwitch3OnFailure(String code, String message) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_open), code, message));
    }

    @Override
    public void showSwitch3OffSuccess() {
        setSwitchState(3, false);
        sendCommandSuccessRefrashState();
    }

    @Override
    public void showSwitch3OffError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_close)));
    }

    @Override
    public void showSwitch3OffFailure(String code, String message) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_close), code, message));
    }

    /**
     * Switch 4 follows the same update-then-refresh pattern on success.
     */
    @Override
    public void showSwitch4OnSuccess() {
        setSwitchState(4, true);
        sendCommandSuccessRefrashState();
    }

    @Override
    public void showSwitch4OnError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_open)));
    }

    @Override
    public void showSwitch4OnFailure(String code, String message) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_open), code, message));
    }

    @Override
    public void showSwitch4OffSuccess() {
        setSwitchState(4, false);
        sendCommandSuccessRefrashState();
    }

    @Override
    public void showSwitch4OffError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_close)));
    }

    @Override
    public void showSwitch4OffFailure(String code, String message) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_close), code, message));
    }

    /**
     * All six indexes are set, the combined control included, so the screen matches without
     * waiting for each channel's stream value.
     */
    @Override
    public void showAllOnSuccess() {
        setSwitchState(1, true);
        setSwitchState(2, true);
        setSwitchState(3, true);
        setSwitchState(4, true);
        setSwitchState(5, true);
        setSwitchState(6, true);
        sendCommandSuccessRefrashState();
    }

    /**
     * The all-on and all-off messages use literal labels passed straight into the format and error
     * helpers.
     */
    @Override
    public void showAllOnError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format, "全开"));
    }

    @Override
    public void showAllOnFailure(String code, String message) {
        showShortToast(getHttpResponseError("全开", code, message));
    }

    /**
     * Mirrors showAllOnSuccess with every index set to off.
     */
    @Override
    public void showAllOffSuccess() {
        setSwitchState(1, false);
        setSwitchState(2, false);
        setSwitchState(3, false);
        setSwitchState(4, false);
        setSwitchState(5, false);
        setSwitchState(6, false);
        sendCommandSuccessRefrashState();
    }

    @Override
    public void showAllOffError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format, "全关"));
    }

    @Override
    public void showAllOffFailure(String code, String message) {
        showShortToast(getHttpResponseError("全关", code, message));
    }

    /**
     * USB success updates only index 5; the combined control is not recalculated here.
     */
    @Override
    public void showUsb1OnSuccess() {
        setSwitchState(5, true);
        sendCommandSuccessRefrashState();
    }

    @Override
    public void showUsb1OnError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format, "usb开"));
    }

    @Override
    public void showUsb1OnFailure(String code, String message) {
        showShortToast(getHttpResponseError("usb开", code, message));
    }

    @Override
    public void showUsb1OffSuccess() {
        setSwitchState(5, false);
        sendCommandSuccessRefrashState();
    }

    @Override
    public void showUsb1OffError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format, "usb关"));
    }

    @Override
    public void showUsb1OffFailure(String code, String message) {
        showShortToast(getHttpResponseError("usb关", code, message));
    }

    /**
     * Icon taps decide between on and off from the icon tag, not from the boolean fields; an icon
     * with no tag counts as off, so its first tap sends the on command.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.deviceIv1) {
            if (isSwitch1Checked()) {
                slotPresenter.switch1Off();
            } else {
                slotPresenter.switch1On();
            }
        } else if (id == R.id.deviceIv2) {
            if (isSwitch2Checked()) {
                slotPresenter.switch2Off();
            } else {
                slotPresenter.switch2On();
            }
        } else if (id == R.id.deviceIv3) {
            if (isSwitch3Checked()) {
                slotPresenter.switch3Off();
            } else {
                slotPresenter.switch3On();
            }
        } else if (id == R.id.deviceIv4) {
            if (isSwitch4Checked()) {
                slotPresenter.switch4Off();
            } else {
                slotPresenter.switch4On();
            }
        } else if (id == R.id.usbIv) {
            if (isUsbChecked()) {
                slotPresenter.usb1Off();
            } else {
                slotPresenter.usb1On();
            }
        } else if (id == R.id.openIv) {
            if (isOpenChecked()) {
                slotPresenter.turnAllOff();
            } else {
                slotPresenter.turnAllOn();
            }
        } else if (id == R.id.deviceTv1) {
            // Renaming is allowed only for main subtype 1; for other devices a name tap does
            // nothing.
            if (!isMainSubTypeOne()) {
                return;
            }
            // The dialog passes the entered text to the callback, which saves it as the speech key
            // for switch 1.
            showNameDialog(alias -> sendSwitch1Command(alias));
        } else if (id == R.id.deviceTv2) {
            if (!isMainSubTypeOne()) {
                return;
            }
            showNameDialog(alias -> sendSwitch2Command(alias));
        } else if (id == R.id.deviceTv3) {
            if (!isMainSubTypeOne()) {
                return;
            }
            showNameDialog(alias -> sendSwitch3Command(alias));
        } else if (id == R.id.deviceTv4) {
            if (!isMainSubTypeOne()) {
                return;
            }
            showNameDialog(alias -> sendSwitch4Command(alias));
        } else if (id == R.id.usbTv) {
            if (!isMainSubTypeOne()) {
                return;
            }
            showNameDialog(alias -> sendUsbCommand(alias));
        }
    }

    /**
     * A missing tag gives false; the cast relies on setSwitchState being the only code that sets a
     * tag on these icons.
     */
    private boolean isSwitch1Checked() {
        Boolean tag = (Boolean) switch1Icon.getTag();
        return tag != null && tag;
    }

    private boolean isSwitch2Checked() {
        Boolean tag = (Boolean) switch2Icon.getTag();
        return tag != null && tag;
    }

    private boolean isSwitch3Checked() {
        Boolean tag = (Boolean) switch3Icon.getTag();
        return tag != null && tag;
    }

    private boolean isSwitch4Checked() {
        Boolean tag = (Boolean) switch4Icon.getTag();
        return tag != null && tag;
    }

    private boolean isOpenChecked() {
        Boolean tag = (Boolean) openIcon.getTag();
        return tag != null && tag;
    }

    private boolean isUsbChecked() {
        Boolean tag = (Boolean) usbIcon.getTag();
        return tag != null && tag;
    }

    /**
     * The speech key is saved together with the channel's stream id, which links the spoken name
     * to that channel on the device.
     */
    private void sendSwitch1Command(String speechKey) {
        slotPresenter.saveSpeechKey(deviceId, speechKey, StandardDataPoint.SWITCH_1.streamid());
    }

    private void sendSwitch2Command(String speechKey) {
        slotPresenter.saveSpeechKey(deviceId, speechKey, StandardDataPoint.SWITCH_2.streamid());
    }

    private void sendSwitch3Command(String speechKey) {
        slotPresenter.saveSpeechKey(deviceId, speechKey, StandardDataPoint.SWITCH_3.streamid());
    }

    private void sendSwitch4Command(String speechKey) {
        slotPresenter.saveSpeechKey(deviceId, speechKey, StandardDataPoint.SWITCH_4.streamid());
    }

    private void sendUsbCommand(String speechKey) {
        slotPresenter.saveSpeechKey(deviceId, speechKey, StandardDataPoint.SWITCH_USB1.streamid());
    }

    /**
     * Holds at most one rename dialog, so showNameDialog and onDestroy can dismiss it.
     */
    private AlertDialog nameDialog;

    /**
     * A dialog that is still showing is dismissed before a new one is created, so repeated name
     * taps never stack dialogs.
     */
    private void showNameDialog(Action1<String> ok) {
        if (nameDialog != null && nameDialog.isShowing()) {
            nameDialog.dismiss();
            nameDialog = null;
        }
        nameDialog = EditNameDialog.create2(getActivity(), ok);
        nameDialog.show();
    }

    /**
     * Called when saveSpeechKey succeeds; the toast confirms the new name was set.
     */
    @Override
    public void onSpeechKeySaved() {
        showShortToast(R.string.set_name_success);
    }

    /**
     * Thrown errors and server failures from saving a name both show the set-name error text; the
     * failure callback adds the code and message.
     */
    @Override
    public void showSpeechKeyError(Throwable e) {
        showShortToast(R.string.set_name_error);
    }

    @Override
    public void showSpeechKeySaveFailure(String code, String message) {
        showShortToast(getHttpResponseError(getString(R.string.set_name_error), code, message));
    }
}
