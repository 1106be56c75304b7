/*
 * Shows three switch channels of the mini pad, each a row with icon, name, status text and switch,
 * and drives them through a PowerPresenter built from the feedId and uuid arguments. Tapping a
 * switch asks the presenter to flip that channel based on its current state; success callbacks
 * redraw the row, while failure and error callbacks show a toast. Tapping a row opens a name
 * dialog whose text is bound as a speech key to that channel's stream, and keys are reloaded on
 * each resume and come back through the key alias callbacks. The host activity pushes stream
 * values in through onSteamInfoChange.
 */
package com.brirebex.smarthome.wifiapp.device.minipad;

import device.control.DevicePowerPresenter;
import device.control.PowerControlView;
import device.control.PowerPresenter;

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
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import app.util.EditNameDialog;

import device.stream.SwitchPoint;

import com.trello.rxlifecycle.LifecycleTransformer;

import rsd.main.lib.R;

import rx.functions.Action1;

/**
 * 控制
 */

public class MiniPadControlFragment extends BaseFragment implements PowerControlView {


    /**
     * Channel 1 views, found in initView; channels 2 and 3 below follow the same pattern.
     */
    ViewGroup channel1Container;
    ImageView channel1Icon;
    TextView channel1Name;
    TextView channel1Status;
    ImageView channel1Switch;

    ViewGroup channel2Container;
    ImageView channel2Icon;
    TextView channel2Name;
    TextView channel2Status;
    ImageView channel2Switch;

    ViewGroup channel3Container;
    ImageView channel3Icon;
    TextView channel3Name;
    TextView channel3Status;
    ImageView channel3Switch;

    /**
     * Created in onViewCreated before initView, which reads each channel's power state from it.
     */
    private PowerPresenter presenter;
    /**
     * Boxed, but its only assignment is from Bundle.getLong, so a missing argument gives 0.
     */
    private Long feedId;
    private String deviceUuid;
    /**
     * At most one rename dialog is held; showRenameDialog replaces it and onDestroy dismisses it.
     */
    private AlertDialog renameDialog;
    DeviceUUIDInfo deviceInfo;

    /**
     * Stores feedId and uuid as arguments under the keys onViewCreated reads back.
     */
    public static MiniPadControlFragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        MiniPadControlFragment fragment = new MiniPadControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // --------------------生命周期函数---------------------------

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mini_pad_control, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before initView runs, since initView draws every channel from
        // the presenter's power state.
        deviceUuid = getArguments().getString("uuid");
        feedId = getArguments().getLong("feedId");
        deviceInfo = baseAppDevicesInterface().getDeviceByUuid(deviceUuid);

        presenter = new DevicePowerPresenter(this, feedId, deviceUuid);
        //注册使用事件
        RxBusUtils.register2(this);

        //初始化界面
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the speech keys on every resume; results arrive in showPower1KeyAlias through
        // showPower3KeyAlias.
        if (presenter != null) {
            presenter.loadSpeechKeys(deviceInfo.getDeviceId());
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus and closes any open dialog so it does not stay attached after
        // the fragment is gone.
        RxBusUtils.unregister2(this);
        if (renameDialog != null && renameDialog.isShowing()) {
            renameDialog.dismiss();
        }
        renameDialog = null;
        super.onDestroy();
    }

    // ------------------------使用事件------------------------

    public void onSteamInfoChange(String stream_id, String value) {
        // Maps SwitchPoint's three power stream ids to channels 1 to 3: a value of "1" shows the
        // channel on and "2" shows it off. Any other value, including null, and any other stream
        // id leave the views unchanged; for example POWER2's id with "2" turns channel 2 off.
        if (TextUtils.isEmpty(stream_id)) {
            return;
        }

        if (stream_id.equals(SwitchPoint.POWER1.streamid())) {
            if ("1".equals(value)) {
                updateChannelState(1, true);

            } else if ("2".equals(value)) {
                updateChannelState(1, false);

            }

        } else if (stream_id.equals(SwitchPoint.POWER2.streamid())) {
            if ("1".equals(value)) {
                updateChannelState(2, true);

            } else if ("2".equals(value)) {
                updateChannelState(2, false);

            }

        } else if (stream_id.equals(SwitchPoint.POWER3.streamid())) {
            if ("1".equals(value)) {
                updateChannelState(3, true);

            } else if ("2".equals(value)) {
                updateChannelState(3, false);

            }

        }
    }

    // -----------------------------------------------------

    private void updateChannelState(int channel, boolean on) {
        // Redraws one channel's bulb icon, status text and switch image, and stores the shown
        // state as a Boolean tag on the switch view. Channel numbers other than 1 to 3 match no
        // case and change nothing; the views must already be found by initView.
        switch (channel) {
            case 1: {
                channel1Icon.setImageResource(on ? R.drawable.mini_pad_control_light_on : R.drawable.mini_pad_control_light_off);

                channel1Status.setText(on ? "设备已打开" : "设备未打开");

                channel1Switch.setTag(on);
                channel1Switch.setImageResource(on ? R.drawable.mini_pad_control_switch_on : R.drawable.mini_pad_control_switch_off);
                break;

            }

            case 2: {
                channel2Icon.setImageResource(on ? R.drawable.mini_pad_control_light_on : R.drawable.mini_pad_control_light_off);

                channel2Status.setText(on ? "设备已打开" : "设备未打开");

                channel2Switch.setTag(on);
                channel2Switch.setImageResource(on ? R.drawable.mini_pad_control_switch_on : R.drawable.mini_pad_control_switch_off);
                break;

            }

            case 3: {
                channel3Icon.setImageResource(on ? R.drawable.mini_pad_control_light_on : R.drawable.mini_pad_control_light_off);

                channel3Status.setText(on ? "设备已打开" : "设备未打开");

                channel3Switch.setTag(on);
                channel3Switch.setImageResource(on ? R.drawable.mini_pad_control_switch_on : R.drawable.mini_pad_control_switch_off);
                break;

            }

        }
    }

    /**
     * 显示语音关键字编辑dialog
     */
    private void showRenameDialog(Action1<String> sure) {
        // An open dialog is dismissed and replaced, so only one shows at a time; the callback
        // receives the entered name.
        if (renameDialog != null && renameDialog.isShowing()) {
            renameDialog.dismiss();
            renameDialog = null;
        }
        renameDialog = EditNameDialog.create2(getActivity(), sure);
        renameDialog.show();
    }

    private void initView(View view) {
        channel1Container = view.findViewById(R.id.channel1Container);
        channel1Icon = view.findViewById(R.id.channel1Icon);
        channel1Name = view.findViewById(R.id.channel1Name);
        channel1Status = view.findViewById(R.id.channel1Status);
        channel1Switch = view.findViewById(R.id.channel1Switch);

        channel2Container = view.findViewById(R.id.channel2Container);
        channel2Icon = view.findViewById(R.id.channel2Icon);
        channel2Name = view.findViewById(R.id.channel2Name);
        channel2Status = view.findViewById(R.id.channel2Status);
        channel2Switch = view.findViewById(R.id.channel2Switch);

        channel3Container = view.findViewById(R.id.channel3Container);
        channel3Icon = view.findViewById(R.id.channel3Icon);
        channel3Name = view.findViewById(R.id.channel3Name);
        channel3Status = view.findViewById(R.id.channel3Status);
        channel3Switch = view.findViewById(R.id.channel3Switch);

        // Switches and rows share one handler that tells them apart by view id.
        channel1Switch.setOnClickListener(v -> onClick(v));
        channel2Switch.setOnClickListener(v -> onClick(v));
        channel3Switch.setOnClickListener(v -> onClick(v));
        channel1Container.setOnClickListener(v -> onClick(v));
        channel2Container.setOnClickListener(v -> onClick(v));
        channel3Container.setOnClickListener(v -> onClick(v));

        // Draws the starting state of each channel from the presenter before any stream value
        // arrives.
        updateChannelState(1, presenter.isPower1On());
        updateChannelState(2, presenter.isPower2On());
        updateChannelState(3, presenter.isPower3On());
    }

    /**
     * A switch tap asks the presenter for the opposite of its current state; the views only change
     * when the matching on or off callback arrives. A row tap opens the name dialog for that
     * channel.
     */
    private void onClick(View v) {
        int id = v.getId();
        if (id == R.id.channel1Switch) {
            if (presenter.isPower1On()) {
                presenter.turnPower1Off();
            } else {
                presenter.turnPower1On();
            }
        } else if (id == R.id.channel2Switch) {
            if (presenter.isPower2On()) {
                presenter.turnPower2Off();
            } else {
                presenter.turnPower2On();
            }
        } else if (id == R.id.channel3Switch) {
            if (presenter.isPower3On()) {
                presenter.turnPower3Off();
            } else {
                presenter.turnPower3On();
            }
        } else if (id == R.id.channel1Container) {
            showRenameDialog(name -> sendChannel1Command(name));
        } else if (id == R.id.channel2Container) {
            showRenameDialog(name -> sendChannel2Command(name));
        } else if (id == R.id.channel3Container) {
            showRenameDialog(name -> sendChannel3Command(name));
        }
    }

    private void sendChannel1Command(String value) {
        // Binds the entered name as a speech key to channel 1's stream on this device; the outcome
        // arrives in onSpeechKeySaved or the speech key failure callbacks.
        presenter.bindSpeechKey(deviceInfo.getDeviceId(), value, SwitchPoint.POWER1.streamid());
    }

    private void sendChannel2Command(String value) {
        presenter.bindSpeechKey(deviceInfo.getDeviceId(), value, SwitchPoint.POWER2.streamid());
    }

    private void sendChannel3Command(String value) {
        presenter.bindSpeechKey(deviceInfo.getDeviceId(), value, SwitchPoint.POWER3.streamid());
    }

    // --------------------- 状态回调 ------------------------------

    //打开设备开关1失败
    @Override
    public void showPower1OnFailure(String responseCode, String msg) {
        // Failure callbacks carry a server response code and message, which getHttpResponseError
        // combines with the command label into the toast text.
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_open), responseCode, msg));
    }

    //打开设备开关1就执行下面的语句
    @Override
    public void onPower1On() {
        // Success callbacks only redraw the channel; no further request is made.
        updateChannelState(1, true);
    }

    //打开设备开关2失败
    @Override
    public void showPower2OnFailure(String responseCode, String msg) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_open), responseCode, msg));
    }

    @Override
    public void onSpeechKeySaved() {
        showShortToast(R.string.set_name_success);
    }

    @Override
    public void showSpeechKeyFailure(String responseCode, String msg) {
        // A response failure includes the server's code and message, while a thrown error in
        // showSpeechKeyError shows only the generic message.
        showShortToast(getHttpResponseError(getString(R.string.set_name_error), responseCode, msg));
    }

    @Override
    public void showSpeechKeyError(Throwable e) {
        showShortToast(R.string.set_name_error);
    }

    //关闭设备开关1失败
    @Override
    public void showPower1OffFailure(String responseCode, String msg) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_close), responseCode, msg));
    }

    //关闭设备开关1就执行下面的语句
    @Override
    public void onPower1Off() {
        updateChannelState(1, false);
    }

    @Override
    public void showPower2OffFailure(String responseCode, String msg) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_close), responseCode, msg));
    }

    @Override
    public void showPower3OnFailure(String responseCode, String msg) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_open), responseCode, msg));
    }

    @Override
    public void onPower2On() {
        updateChannelState(2, true);
    }

    @Override
    public void showPower3OffFailure(String responseCode, String msg) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_close), responseCode, msg));
    }

    @Override
    public void onPower2Off() {
        updateChannelState(2, false);
    }

    @Override
    public void onPower3On() {
        updateChannelState(3, true);
    }

    @Override
    public void onPower3Off() {
        updateChannelState(3, false);
    }

    //设置通道1语音关键字
    @Override
    public void showPower1KeyAlias(String keyAlias) {
        // Does nothing if the name view has not been found yet; an empty or null alias shows the
        // no-name placeholder string.
        if (channel1Name != null) {
            if (TextUtils.isEmpty(keyAlias)) {
                channel1Name.setText(R.string.device_switch_noname);
            } else {
                channel1Name.setText(keyAlias);
            }
        }
    }

    //设置通道2语音关键字
    @Override
    public void showPower2KeyAlias(String keyAlias) {
        if (channel2Name != null) {
            if (TextUtils.isEmpty(keyAlias)) {
                channel2Name.setText(R.string.device_switch_noname);
            } else {
                channel2Name.setText(keyAlias);
            }
        }
    }

    //设置通道3语音关键字
    @Override
    public void showPower3KeyAlias(String keyAlias) {
        if (channel3Name != null) {
            if (TextUtils.isEmpty(keyAlias)) {
                channel3Name.setText(R.string.device_switch_noname);
            } else {
                channel3Name.setText(keyAlias);
            }
        }
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilDestroyEvent() {
        // Delegates to the base fragment's bindUntilDestoryEvent.
        return super.bindUntilDestoryEvent();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    //打开设备开关1异常
    @Override
    public void showPower1OnError(Throwable e) {
        // Error callbacks get a Throwable instead of a response, so the toast only fills the
        // command label into the failure format string.
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_open)));
    }

    //关闭设备开关1异常
    @Override
    public void showPower1OffError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_close)));
    }

    //打开设备开关2异常
    @Override
    public void showPower2OnError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_open)));
    }

    //通道2关闭异常
    @Override
    public void showPower2OffError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_close)));
    }

    //通道3打开异常
    @Override
    public void showPower3OnError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_open)));
    }

    //通道3关闭异常
    @Override
    public void showPower3OffError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_close)));
    }

}
