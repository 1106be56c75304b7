/*
 * Shows a two-key on/off switch device: each key has an icon that toggles power and a label that
 * holds a user-editable name. initInject builds a component that injects the
 * OnoffSwitch2Presenter. onCreate registers the fragment on the bus, onCreateView reads the
 * arguments and binds the views, and onViewCreated draws the initial states from the presenter.
 * Taps update the icon first and then tell the presenter. Stream responses and bus messages later
 * set icons from "true"/"false" values. The on/off state of each key lives in its icon's view tag,
 * and the fragment checks that the views are still bound before touching them, because
 * onDestroyView clears them.
 */
package com.brirebex.smarthome.wifiapp.device.onoffswitch;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.switches.view.SwitchLinkView;
import app.util.EditNameDialog;

import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.functions.Action1;

import device.stream.StandardDataPoint;

public class OnoffSwitch2Fragment extends DeviceFragment implements SwitchLinkView {

    public static final String TAG = OnoffSwitch2Fragment.class.getName();

    @BindView(R.id.deviceIv1) ImageView deviceIv1;
    @BindView(R.id.deviceTv1) TextView deviceTv1;
    @BindView(R.id.deviceIv2) ImageView deviceIv2;
    @BindView(R.id.deviceTv2) TextView deviceTv2;

    /**
     * Assigned by injection and again by setPresenter; onViewCreated calls it without a null
     * check, so it must be set before the view is created.
     */
    OnoffSwitch2Presenter presenter;
    private AlertDialog nameDialog;
    private Unbinder unbinder;
    public UUIDA uuidA;
    public String deviceId;
    public String uuid;

    /**
     * An icon whose tag was never set returns null here, and that counts as off.
     */
    private boolean isSwitch1On() {
        Boolean tag = (Boolean) deviceIv1.getTag();
        return tag != null && tag;
    }

    private boolean isSwitch2On() {
        Boolean tag = (Boolean) deviceIv2.getTag();
        return tag != null && tag;
    }

    /**
     * These argument keys must match the ones read back in onCreateView; the feedId argument is
     * not read in this class.
     */
    public static OnoffSwitch2Fragment newInstance(long feedId, String uuid, String deviceid) {

        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        args.putString("deviceid", deviceid);

        OnoffSwitch2Fragment fragment = new OnoffSwitch2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the state in the icon's tag, so isSwitch1On and isSwitch2On read back what was last
     * drawn. A count other than 1 or 2 is ignored, as is any call after onDestroyView has nulled
     * the icons.
     */
    private void setSwitchState(int count, boolean on) {

        final int res = on ? R.drawable.vector_rsd_ic_power_btn_theme : R.drawable.vector_rsd_ic_power_btn_greyb;

        if (deviceIv1 == null || deviceIv2 == null) {
            return;
        }

        switch (count) {
            default:
                break;
            case 1: {
                deviceIv1.setTag(on);
                deviceIv1.setImageResource(res);
                break;
            }
            case 2: {
                deviceIv2.setTag(on);
                deviceIv2.setImageResource(res);
                break;
            }
        }
    }

    /**
     * Dismisses a dialog that is already showing before it creates a new one, so at most one name
     * dialog is open at a time.
     */
    private void showNameDialog(Action1<String> onPositiveSure) {
        if (nameDialog != null && nameDialog.isShowing()) {
            nameDialog.dismiss();
            nameDialog = null;
        }
        nameDialog = EditNameDialog.create2(getActivity(), onPositiveSure);
        nameDialog.show();
    }

    @Override
    public DeviceDataProvider initInject(long feedid, String uuid) {
        // Injection sets the presenter field as a side effect; the method then returns that same
        // presenter as the DeviceDataProvider.
        OnoffSwitch2ComponentImpl.builder()
                .setAppComponent(baseAppComponent())
                .setFeedModule(new OnoffSwitch2Module(this, feedid, uuid))
                .build()
                .injectMembers(this);
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The matching unregister is in onDestroy, so bus events can still arrive between
        // onDestroyView and onDestroy. The view null guards cover that gap.
        RxBusUtils.register2(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Missing arguments leave deviceId, uuid and uuidA null; a later onResume then passes a
        // null deviceId to loadDeviceKeys.
        Bundle args = getArguments();
        if (args != null) {
            deviceId = args.getString("deviceid");
            uuid = args.getString("uuid");
            uuidA = UUIDA.getUuidA(uuid);
        }
        View view = inflater.inflate(R.layout.device_fragment_switches_2, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        deviceIv1 = (ImageView) view.findViewById(R.id.deviceIv1);
        deviceIv2 = (ImageView) view.findViewById(R.id.deviceIv2);
        deviceTv1 = (TextView) view.findViewById(R.id.deviceTv1);
        deviceTv2 = (TextView) view.findViewById(R.id.deviceTv2);

        // One listener serves all four views and tells them apart by id.
        view.findViewById(R.id.deviceIv1).setOnClickListener(this::onClick);
        view.findViewById(R.id.deviceIv2).setOnClickListener(this::onClick);
        view.findViewById(R.id.deviceTv1).setOnClickListener(this::onClick);
        view.findViewById(R.id.deviceTv2).setOnClickListener(this::onClick);


        // Draws the presenter's known state right away, before any stream data arrives.
        setSwitchState(1, presenter.isSwitch1On());
        setSwitchState(2, presenter.isSwitch2On());
    }

    /**
     * When the switch is passive, every tap is refused, renaming included. Otherwise the icon
     * flips first: tapping the first icon while its tag is true greys it, sets the tag to false,
     * and then calls turnSwitch1Off.
     */
    public void onClick(View v) {

        if (isPassiveSwitch()) {
            showLongToast(R.string.device_switch_passive_tips);
            return;
        }

        int id = v.getId();
        if (id == R.id.deviceIv1) {

            if (isSwitch1On()) {
                setSwitchState(1, false);
                presenter.turnSwitch1Off();
            } else {
                setSwitchState(1, true);
                presenter.turnSwitch1On();
            }

        } else if (id == R.id.deviceIv2) {

            if (isSwitch2On()) {
                setSwitchState(2, false);
                presenter.turnSwitch2Off();
            } else {
                setSwitchState(2, true);
                presenter.turnSwitch2On();
            }

        } else if (id == R.id.deviceTv1) {
            showNameDialog(this::sendSwitch1Name);
        } else if (id == R.id.deviceTv2) {
            showNameDialog(this::sendSwitch2Name);
        }

    }

    /**
     * The name is stored against the stream id of the first key, so showNotice can later display
     * it on the first label.
     */
    private void sendSwitch1Name(String s) {
        presenter.setDeviceKey(deviceId, s, StandardDataPoint.SWITCH_1.streamid());
    }

    private void sendSwitch2Name(String s) {
        presenter.setDeviceKey(deviceId, s, StandardDataPoint.SWITCH_2.streamid());
    }

    @Override
    public void showNotice(String key) {

        // Null or empty names fall back to the "no name" string; TextUtils.isEmpty treats null as
        // empty.
        if (deviceTv1 == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            deviceTv1.setText(R.string.device_switch_noname);
        } else {
            deviceTv1.setText(key);
        }
    }

    @Override
    public void showToast(String key) {
        if (deviceTv2 == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            deviceTv2.setText(R.string.device_switch_noname);
        } else {
            deviceTv2.setText(key);
        }
    }

    @Override
    public void showSuccessDialog(String errorCode, String errorMessage) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_close), errorCode, errorMessage));
    }

    @Override
    public void showFailureDialog(String errorCode, String errorMessage) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_open), errorCode, errorMessage));
    }

    @Override
    public void showInfo(String errorCode, String errorMessage) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_close), errorCode, errorMessage));
    }

    @Override
    public void showWarning(String errorCode, String errorMessage) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_open), errorCode, errorMessage));
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        // A provider that is not an OnoffSwitch2Presenter throws ClassCastException here, after
        // the base class has already stored it.
        this.presenter = (OnoffSwitch2Presenter) presenter;
        Log.e(TAG, "setPresenter mPresenter = " + this.presenter);
    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {

        // An unsuccessful response is ignored without feedback, and so are a null result, an empty
        // stream list and null entries.
        if (response.isSuccess()) {

            GetDeviceStreamResponse.Result result = response.result;
            if (result == null) {
                return;
            }
            List<GetDeviceStreamResponse.Stream> streamList = result.streams;
            if (streamList == null || streamList.isEmpty()) {
                return;
            }
            for (GetDeviceStreamResponse.Stream stream : streamList) {
                if (stream == null) {
                    continue;
                }

                // Each stream goes through the same routing as live updates; for example, a
                // SWITCH_2 stream with current_value "true" leads to setSwitchState(2, true).
                onSteamInfoChange(stream.stream_id, stream.current_value);
            }
        }
    }

    @Override
    public void onSteamInfoChange(String streamId, String body) {

        if (TextUtils.isEmpty(streamId)) {
            return;
        }

        if (streamId.equals(StandardDataPoint.SWITCH_1.streamid())) {
            // Only the exact lowercase strings "true" and "false" change a key; any other body,
            // such as "1" or "TRUE", leaves the icon unchanged.
            if ("true".equals(body)) {
                setSwitchState(1, true);
            } else if ("false".equals(body)) {
                setSwitchState(1, false);
            }
        } else if (streamId.equals(StandardDataPoint.SWITCH_2.streamid())) {
            if ("true".equals(body)) {
                setSwitchState(2, true);
            } else if ("false".equals(body)) {
                setSwitchState(2, false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Reloads the key names each time the fragment resumes, so names saved elsewhere
            // appear on return.
            presenter.loadDeviceKeys(deviceId);
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before unbinding so that it does not outlive the fragment's
        // views.
        if (nameDialog != null && nameDialog.isShowing()) {
            nameDialog.dismiss();
        }
        nameDialog = null;
        if (unbinder != null) {
            // Unbinding nulls the four view fields, and that is what the null guards in
            // setSwitchState, showNotice and showToast check for.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage o) {

        // Messages that arrive before a presenter exists are dropped; otherwise the presenter's
        // feed id goes to the base class along with the message.
        DevicePresenter devicePresenter = this.presenter;
        if (devicePresenter == null) {
            return;
        }

        super.onEvent(devicePresenter.getFeedId(), o);
    }

    @Override
    protected void onEventSteamInfoChange(String stream_id, String body) {

        super.onEventSteamInfoChange(stream_id, body);

        // The animation and toast run only for touch switches whose icons are still bound; the
        // base handling above has already run either way.
        if (!isTouchSwitch() || deviceIv1 == null || deviceIv2 == null) {
            return;
        }

        if (stream_id.equals(StandardDataPoint.SWITCH_1.streamid())) {
            startSwitchAnimation(deviceIv1);
            showLongToast("按键一被触发");
        } else if (stream_id.equals(StandardDataPoint.SWITCH_2.streamid())) {
            startSwitchAnimation(deviceIv2);
            showLongToast("按键二被触发");
        }
    }

    @Override
    public void showLoadError(Throwable error) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_close)));
    }

    @Override
    public void reportException(Throwable error) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_open)));
    }

    @Override
    public void onLinkSaved() {
        showShortToast(R.string.set_name_success);
    }

    @Override
    public void onLinkSuccess() {
        // Each of these link callbacks triggers the same base-class refresh after a successful
        // command.
        sendCommandSuccessRefrashState();
    }

    @Override
    public void showSaveError(Throwable error) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_open)));
    }

    @Override
    public void refreshLinks() {
        sendCommandSuccessRefrashState();
    }

    @Override
    public void onLinkCleared() {
        sendCommandSuccessRefrashState();
    }

    @Override
    public void showDeleteError(Throwable error) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_close)));
    }

    @Override
    public void showErrorMessage(String resultCode, String message) {
        showShortToast(getHttpResponseError(getString(R.string.set_name_error), resultCode, message));
    }

    @Override
    public void showLinkException(Throwable error) {
        showShortToast(R.string.set_name_error);
    }

    @Override
    public void clearLinks() {
        sendCommandSuccessRefrashState();
    }
}
