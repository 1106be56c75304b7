/*
 * Shows three switch channels of one device, each with a light icon, a name, a status line and a
 * toggle, and forwards user actions to a presenter obtained from the hosting activity.
 * onViewCreated reads the uuid argument, looks up the device, gets the presenter, starts loading
 * channel names and only then binds the views, because initView reads each channel's current power
 * state from the presenter. Tapping a toggle asks for the opposite of the state the presenter
 * reports, and tapping a channel row opens a rename dialog whose result is saved through the
 * presenter. Presenter callbacks and pushed stream values come back through the ControlView
 * methods, which redraw one channel or show a toast.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen.control;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import app.util.EditNameDialog;

import rsd.main.lib.R;

import rx.functions.Action1;

import device.stream.SwitchPoint;

public class SixSeriesScreenControlFragment extends BaseFragment implements ActivityComponent.ControlView {

    /**
     * View references for channel 1; the groups for channels 2 and 3 mirror it. They hold null
     * until initView assigns them.
     */
    ViewGroup group1;
    ImageView light1;
    TextView name1;
    TextView status1;
    ImageView switch1;
    ViewGroup group2;
    ImageView light2;
    TextView name2;
    TextView status2;
    ImageView switch2;
    ViewGroup group3;
    ImageView light3;
    TextView name3;
    TextView status3;
    ImageView switch3;

    /**
     * At most one rename dialog is kept here; showEditNameDialog replaces it and onDestroy
     * dismisses it.
     */
    private AlertDialog dialog;
    /**
     * Device address from the arguments, used to look up deviceInfo, whose device id goes into
     * every name request.
     */
    private String uuid;
    private Long feedId;

    private ActivityComponent.ControlPresenter presenter;
    /**
     * Set in onViewCreated before anything reads it; the savePowerN methods and loadSpeechKeys use
     * its device id.
     */
    DeviceUUIDInfo deviceInfo;

    /**
     * The arguments are read back in onViewCreated under the same keys, so the fragment must be
     * created through this method.
     */
    public static SixSeriesScreenControlFragment newInstance(long feedId, String uuid){
        Bundle bundle = new Bundle();
        bundle.putLong("feedId", feedId);
        bundle.putString("uuid", uuid);
        SixSeriesScreenControlFragment fragment = new SixSeriesScreenControlFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 更新指定通道的开关状态
     */
    private void updateChannel(int channel, boolean isOn) {
        // Redraws icon, status text and toggle together and stores the drawn state as a Boolean
        // tag on the toggle; channel numbers other than 1 to 3 change nothing.
        switch (channel) {
            case 1:
                light1.setImageResource(isOn ? R.drawable.mini_pad_control_light_on : R.drawable.mini_pad_control_light_off);
                status1.setText(isOn ? "设备已打开" : "设备未打开");
                switch1.setTag(isOn);
                switch1.setImageResource(isOn ? R.drawable.mini_pad_control_switch_on : R.drawable.mini_pad_control_switch_off);
                break;
            case 2:
                light2.setImageResource(isOn ? R.drawable.mini_pad_control_light_on : R.drawable.mini_pad_control_light_off);
                status2.setText(isOn ? "设备已打开" : "设备未打开");
                switch2.setTag(isOn);
                switch2.setImageResource(isOn ? R.drawable.mini_pad_control_switch_on : R.drawable.mini_pad_control_switch_off);
                break;
            case 3:
                light3.setImageResource(isOn ? R.drawable.mini_pad_control_light_on : R.drawable.mini_pad_control_light_off);
                status3.setText(isOn ? "设备已打开" : "设备未打开");
                switch3.setTag(isOn);
                switch3.setImageResource(isOn ? R.drawable.mini_pad_control_switch_on : R.drawable.mini_pad_control_switch_off);
                break;
        }
    }

    /**
     * 显示编辑名称对话框
     */
    private void showEditNameDialog(Action1<String> onConfirm) {
        // Dismisses any dialog still showing first, so only one rename dialog is on screen and the
        // field refers to the visible one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        // onConfirm receives the entered name and routes it to the save method of the tapped
        // channel.
        dialog = EditNameDialog.create(getActivity(), onConfirm);
        dialog.show();
    }

    private void initView(View view) {
        group1 = view.findViewById(R.id.group_1);
        light1 = view.findViewById(R.id.light_1);
        name1 = view.findViewById(R.id.name_1);
        status1 = view.findViewById(R.id.status_1);
        switch1 = view.findViewById(R.id.switch_1);

        group2 = view.findViewById(R.id.group_2);
        light2 = view.findViewById(R.id.light_2);
        name2 = view.findViewById(R.id.name_2);
        status2 = view.findViewById(R.id.status_2);
        switch2 = view.findViewById(R.id.switch_2);

        group3 = view.findViewById(R.id.group_3);
        light3 = view.findViewById(R.id.light_3);
        name3 = view.findViewById(R.id.name_3);
        status3 = view.findViewById(R.id.status_3);
        switch3 = view.findViewById(R.id.switch_3);

        // Toggles and rows share one handler that dispatches on the view id.
        switch1.setOnClickListener(v -> onClick(v));
        switch2.setOnClickListener(v -> onClick(v));
        switch3.setOnClickListener(v -> onClick(v));
        group1.setOnClickListener(v -> onClick(v));
        group2.setOnClickListener(v -> onClick(v));
        group3.setOnClickListener(v -> onClick(v));

        // 初始化状态
        updateChannel(1, presenter.isPower1On());
        updateChannel(2, presenter.isPower2On());
        updateChannel(3, presenter.isPower3On());
    }

    private void onClick(View v) {
        // A toggle asks for the opposite of the presenter's current state, not of the drawn icon:
        // if isPower1On() returns false, a tap calls turnPower1On(). The icon changes only when a
        // success callback or a stream update arrives.
        switch (v.getId()) {
            case R.id.switch_1:
                if (presenter.isPower1On()) {
                    presenter.turnPower1Off();
                } else {
                    presenter.turnPower1On();
                }
                break;
            case R.id.switch_2:
                if (presenter.isPower2On()) {
                    presenter.turnPower2Off();
                } else {
                    presenter.turnPower2On();
                }
                break;
            case R.id.switch_3:
                if (presenter.isPower3On()) {
                    presenter.turnPower3Off();
                } else {
                    presenter.turnPower3On();
                }
                break;
            case R.id.group_1:
                // The lambda fixes the channel, so the confirmed name is saved under POWER1's
                // stream id.
                showEditNameDialog(name -> savePower1Name(name));
                break;
            case R.id.group_2:
                showEditNameDialog(name -> savePower2Name(name));
                break;
            case R.id.group_3:
                showEditNameDialog(name -> savePower3Name(name));
                break;
        }
    }

    @Override
    public void showSetNameSuccess() {
        this.showShortToast(R.string.set_name_success);
    }

    @Override
    public void showSetNameFailure(Throwable e) {
        this.showShortToast(R.string.set_name_error);
    }

    @Override
    public void showSetNameError(String code, String msg) {
        // The generic failure text, the server code and the message are passed together to the
        // base class's getHttpResponseError to build the toast.
        this.showShortToast(this.getHttpResponseError(getString(R.string.set_name_error), code, msg));
    }

    @Override
    @NonNull
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        // Delegates to the base fragment's binding; the presenter composes every request with the
        // transformer returned here.
        return super.bindUntilDestoryEvent();
    }

    /**
     * Left empty, so this screen shows no progress indicator while a command is in flight.
     */
    @Override
    public void dismissLoading() {
    }

    @Override
    public void showLoading() {
    }

    // 通道1响应处理
    @Override
    public void showChannel1On() {
        updateChannel(1, true);
    }

    @Override
    public void showChannel1Off() {
        updateChannel(1, false);
    }

    @Override
    public void showOpenError1(Throwable e) {
        // Transport errors show the formatted send-failed message naming the open command; the
        // Throwable itself is not shown.
        this.showShortToast(getString(R.string.device_send_command_failure_format,
                getString(R.string.device_switches_1_command_open)));
    }

    @Override
    public void showOpenFailed1(String code, String msg) {
        // A response that reports failure combines the open command label with the server's code
        // and message.
        this.showShortToast(this.getHttpResponseError(
                getResources().getString(R.string.device_switches_1_command_open), code, msg));
    }

    @Override
    public void showCloseError1(Throwable e) {
        this.showShortToast(getString(R.string.device_send_command_failure_format,
                getString(R.string.device_switches_1_command_close)));
    }

    @Override
    public void showCloseFailed1(String code, String msg) {
        this.showShortToast(this.getHttpResponseError(
                getResources().getString(R.string.device_switches_1_command_close), code, msg));
    }

    @Override
    public void showChannel1Name(String keyName) {
        // Skips the update while the views are not bound; a null or empty name shows the no-name
        // placeholder instead.
        if (name1 != null) {
            if (TextUtils.isEmpty(keyName)) {
                name1.setText(R.string.device_switch_noname);
            } else {
                name1.setText(keyName);
            }
        }
    }

    // 通道2响应处理
    @Override
    public void showChannel2On() {
        // The channel 2 and 3 callbacks follow the same pattern as channel 1, each redrawing only
        // its own row.
        updateChannel(2, true);
    }

    @Override
    public void showChannel2Off() {
        updateChannel(2, false);
    }

    @Override
    public void showOpenError2(Throwable e) {
        this.showShortToast(getString(R.string.device_send_command_failure_format,
                getString(R.string.device_switches_1_command_open)));
    }

    @Override
    public void showOpenFailed2(String code, String msg) {
        this.showShortToast(this.getHttpResponseError(
                getResources().getString(R.string.device_switches_1_command_open), code, msg));
    }

    @Override
    public void showCloseError2(Throwable e) {
        this.showShortToast(getString(R.string.device_send_command_failure_format,
                getString(R.string.device_switches_1_command_close)));
    }

    @Override
    public void showCloseFailed2(String code, String msg) {
        this.showShortToast(this.getHttpResponseError(
                getResources().getString(R.string.device_switches_1_command_close), code, msg));
    }

    @Override
    public void showChannel2Name(String keyName) {
        if (name2 != null) {
            if (TextUtils.isEmpty(keyName)) {
                name2.setText(R.string.device_switch_noname);
            } else {
                name2.setText(keyName);
            }
        }
    }

    // 通道3响应处理
    @Override
    public void showChannel3On() {
        updateChannel(3, true);
    }

    @Override
    public void showChannel3Off() {
        updateChannel(3, false);
    }

    @Override
    public void showOpenError3(Throwable e) {
        this.showShortToast(getString(R.string.device_send_command_failure_format,
                getString(R.string.device_switches_1_command_open)));
    }

    @Override
    public void showOpenFailed3(String code, String msg) {
        this.showShortToast(this.getHttpResponseError(
                getResources().getString(R.string.device_switches_1_command_open), code, msg));
    }

    @Override
    public void showCloseError3(Throwable e) {
        this.showShortToast(getString(R.string.device_send_command_failure_format,
                getString(R.string.device_switches_1_command_close)));
    }

    @Override
    public void showCloseFailed3(String code, String msg) {
        this.showShortToast(this.getHttpResponseError(
                getResources().getString(R.string.device_switches_1_command_close), code, msg));
    }

    @Override
    public void showChannel3Name(String keyName) {
        if (name3 != null) {
            if (TextUtils.isEmpty(keyName)) {
                name3.setText(R.string.device_switch_noname);
            } else {
                name3.setText(keyName);
            }
        }
    }

    @Override
    public void onSteamInfoChange(String streamId, String value) {
        // Stream values "1" mean on and "2" off, the same values the presenter sends as commands;
        // any other value, and any stream id other than the three power channels, leaves the
        // screen unchanged.
        if (TextUtils.isEmpty(streamId)) {
            return;
        }

        if (streamId.equals(SwitchPoint.POWER1.streamid())) {
            if ("1".equals(value)) {
                updateChannel(1, true);
            } else if ("2".equals(value)) {
                updateChannel(1, false);
            }
        } else if (streamId.equals(SwitchPoint.POWER2.streamid())) {
            if ("1".equals(value)) {
                updateChannel(2, true);
            } else if ("2".equals(value)) {
                updateChannel(2, false);
            }
        } else if (streamId.equals(SwitchPoint.POWER3.streamid())) {
            if ("1".equals(value)) {
                updateChannel(3, true);
            } else if ("2".equals(value)) {
                updateChannel(3, false);
            }
        }
    }

    /**
     * Saves under the device id and channel 1's stream id; the presenter decides whether to rename
     * an existing key or add a new one.
     */
    private void savePower1Name(String value) {
        presenter.saveSpeechKey(deviceInfo.getDeviceId(), value, SwitchPoint.POWER1.streamid());
    }

    private void savePower2Name(String value) {
        presenter.saveSpeechKey(deviceInfo.getDeviceId(), value, SwitchPoint.POWER2.streamid());
    }

    private void savePower3Name(String value) {
        presenter.saveSpeechKey(deviceInfo.getDeviceId(), value, SwitchPoint.POWER3.streamid());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is used without a check, which holds when the fragment was built by
        // newInstance.
        uuid = getArguments().getString("uuid");
        feedId = getArguments().getLong("feedId");
        // The order below matters: loadSpeechKeys needs deviceInfo, and initView needs presenter.
        deviceInfo = baseAppDevicesInterface().getDeviceByAddress(uuid);
        // The presenter comes from the hosting activity and is used without a null check, so the
        // activity must implement ProfileHost.
        presenter = ActivityComponent.create(getActivity(), this);
        presenter.loadSpeechKeys(deviceInfo.getDeviceId());
        initView(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_device_control_6, container, false);
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog from outliving the fragment; the field is cleared
        // either way.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroy();
    }
}
