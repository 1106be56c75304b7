/*
 * Shows a panel of three switch buttons, each a power icon with a label, along with a
 * pull-to-refresh log list that the base class sets up. A presenter, obtained through the
 * injector, holds the switch state. Tapping an icon asks the presenter to toggle that button.
 * Stream updates arrive either pushed one at a time or fetched as a batch, and both pass through
 * onSteamInfoChange, which redraws the icon from the presenter's state. Label taps and long
 * presses are allowed only on a master device and open a rename dialog or the linkage screen. The
 * RxBus subscription lasts from onViewCreated to onDestroy.
 */
package com.brirebex.smarthome.wifiapp.device.switches3;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.LinkageModeRefreshEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.StreamsLogFragment;
import com.brirebex.smarthome.wifiapp.device.switches4.Switches4Module;
import com.brirebex.smarthome.wifiapp.localservice.linkage.SwitchesLinkageActivity;

import app.switches.presenter.SwitchView;
import app.switches.presenter.SwitchesPresenter;

import java.util.List;

import rsd.main.lib.R;

import rx.functions.Action1;

import device.stream.SwitchPoint;

/**
 * 三按钮面板
 */
public class Switches3Fragment extends StreamsLogFragment implements SwitchView {

    /**
     * switchesPresenter is assigned by Switches3Fragment_MembersInjector and again in setPresenter. Only
     * the two RxBus handlers check it for null; every other method assumes it is already set.
     */
    public static final String TAG = Switches3Fragment.class.getName();
    /**
     * Read from the "deviceid" argument in onCreateView. It stays null when no arguments were set
     * and is passed as is to loadSpeechKeys and saveAction.
     */
    public String deviceId;
    SwitchesPresenter switchesPresenter;
    /**
     * ButterKnife binds these views in onCreateView, and unbind sets them back to null, so code
     * that can run without a bound view must null-check them, as setItemName does.
     */
    @BindView(R.id.deviceIv1) ImageView deviceIv1;
    @BindView(R.id.deviceTv1) TextView deviceTv1;
    @BindView(R.id.deviceIv2) ImageView deviceIv2;
    @BindView(R.id.deviceTv2) TextView deviceTv2;
    @BindView(R.id.deviceIv3) ImageView deviceIv3;
    @BindView(R.id.deviceTv3) TextView deviceTv3;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout) androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    /**
     * 这是主设备吗?
     */
    private boolean isMasterDevice() {
        // The device is looked up by the presenter's UUID. A missing record or a missing
        // deviceInfo counts as not master, so rename and linkage are refused instead of throwing.
        DeviceUUIDInfo deviceUUIDInfo = baseAppDevicesInterface().getDeviceByUuid(switchesPresenter.getUUID());
        return deviceUUIDInfo != null && deviceUUIDInfo.deviceInfo != null && deviceUUIDInfo.deviceInfo.mainSubType() == 1;
    }


    /**
     * 校验名称是否合法，合法则回调
     */
    private boolean validateName(Action1<String> action1, InputDialog dialog, View v,
                                 String inputStr) {
        // A true result rejects the input and, passed back as the OK-button listener's result,
        // keeps the dialog open. A false result lets the dialog close once the callback has run.
        // Emptiness is tested first, so isValidName never receives null or "".
        if (TextUtils.isEmpty(inputStr)) {
            showLongToast("名称不能为空");
            return true;
        } else if (!isValidName(inputStr)) {
            showLongToast("名称不能包含特殊字符");
            return true;
        } else {
            if (action1 != null) {
                action1.call(inputStr);
            }
        }
        return false;
    }

    /**
     * Packs the three identifiers into the arguments Bundle under the keys "feedId", "uuid" and
     * "deviceid". Of these, this class reads back only "deviceid".
     */
    public static Switches3Fragment newInstance(long feedid, String uuid, String deviceid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedid);
        args.putString("uuid", uuid);
        args.putString("deviceid", deviceid);
        Switches3Fragment fragment = new Switches3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 按键开关图标更新
     */
    private void updatePowerIcon(int idx, boolean on) {
        // The tag stores the drawn on/off state alongside the image. An index other than 1, 2 or 3
        // changes nothing.
        switch (idx) {
            case 1:
                deviceIv1.setTag(on);
                deviceIv1.setImageResource(on ? R.drawable.vector_rsd_ic_power_btn_theme : R.drawable.vector_rsd_ic_power_btn_greyb);
                break;
            case 2:
                deviceIv2.setTag(on);
                deviceIv2.setImageResource(on ? R.drawable.vector_rsd_ic_power_btn_theme : R.drawable.vector_rsd_ic_power_btn_greyb);
                break;
            case 3:
                deviceIv3.setTag(on);
                deviceIv3.setImageResource(on ? R.drawable.vector_rsd_ic_power_btn_theme : R.drawable.vector_rsd_ic_power_btn_greyb);
                break;
        }
    }

    private void showRenameDialog(String label, Action1<String> validateCallback) {
        // The dialog is prefilled with the label's current text, which can be the
        // device_switch_noname placeholder if the button has no name yet.
        InputDialog inputDialog = new InputDialog("保存新名称", "名称不能包含特殊字符", "确定", "取消", "");
        inputDialog.setInputHintText("请输入新名称");
        inputDialog.setInputText(label);
        inputDialog.setOkButton((baseDialog, v, inputStr) -> validateName(validateCallback, baseDialog, v, inputStr));
        inputDialog.show();
    }

    @Override
    public DeviceDataProvider initInject(long feedid, String uuid) {
        // The module type is shared with the four-button panel. inject assigns switchesPresenter, which
        // is then returned as the data provider.
        Switches3FragmentInjector.builder()
                .setAppComponent(baseAppComponent())
                .setModule(new Switches4Module(this, feedid, uuid))
                .build()
                .inject(this);
        return switchesPresenter;
    }

    /**
     * Falls back to the generic send-failure string when the presenter supplies no message. idx is
     * not used to select a button.
     */
    @Override
    public void showItemError(int idx, String msg) {

        if (!TextUtils.isEmpty(msg)) {
            showShortToast(msg);
        } else {
            showShortToast(R.string.device_send_command_failure);
        }
    }

    @Override
    public void showItemException(int idx, Throwable e) {
        showShortToast(R.string.device_send_command_error);
    }

    @Override
    public void onCommandSent(String cmdid) {
    }

    /**
     * A true result only shows the success toast. A false result redraws that icon from the
     * presenter's current state and then calls the base class's sendCommandSuccessRefrashState.
     */
    @Override
    public void setItemState(int idx, boolean on) {
        if (on) {
            showShortToast(R.string.device_send_command_success);
        } else {

            updatePowerIcon(idx, switchesPresenter.isPowerOn(idx));
            sendCommandSuccessRefrashState();
        }
    }

    /**
     * Each label is null-checked because a name can be reported while the views are unbound. An
     * empty or null name shows device_switch_noname, and an index outside 1 to 3 is ignored.
     */
    @Override
    public void setItemName(int idx, String name) {
        if (idx == 1) {
            if (deviceTv1 != null) {
                if (TextUtils.isEmpty(name)) {
                    deviceTv1.setText(R.string.device_switch_noname);
                } else {
                    deviceTv1.setText(name);
                }
            }
        } else if (idx == 2) {
            if (deviceTv2 != null) {
                if (TextUtils.isEmpty(name)) {
                    deviceTv2.setText(R.string.device_switch_noname);
                } else {
                    deviceTv2.setText(name);
                }
            }
        } else if (idx == 3) {
            if (deviceTv3 != null) {
                if (TextUtils.isEmpty(name)) {
                    deviceTv3.setText(R.string.device_switch_noname);
                } else {
                    deviceTv3.setText(name);
                }
            }
        }
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void onDeviceControlSuccess(String body) {
    }

    @Override
    public void showFailure(String msg) {
    }

    /**
     * SwitchView name callback
     */
    @Override
    public void onSuccess() {
        showShortToast(R.string.set_name_success);
    }

    @Override
    public void showError(String code, String msg) {
        showShortToast(getHttpResponseError(getString(R.string.set_name_error), code, msg));
    }

    @Override
    public void showException(Throwable e) {
        showShortToast(R.string.set_name_error);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The arguments are read before inflation, so deviceId is already set when onViewCreated
        // passes it to loadSpeechKeys.
        Bundle arguments = getArguments();
        if (arguments != null) {
            deviceId = arguments.getString("deviceid");
        }

        View inflate = inflater.inflate(R.layout.device_fragment_switches_3, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All six views share one click handler and one long-click handler, and each handler
        // branches on the view id.
        deviceIv1.setOnClickListener(this::onClick);
        deviceIv2.setOnClickListener(this::onClick);
        deviceIv3.setOnClickListener(this::onClick);
        deviceTv1.setOnClickListener(this::onClick);
        deviceTv2.setOnClickListener(this::onClick);
        deviceTv3.setOnClickListener(this::onClick);
        deviceIv1.setOnLongClickListener(this::onLongClick);
        deviceIv2.setOnLongClickListener(this::onLongClick);
        deviceIv3.setOnLongClickListener(this::onLongClick);
        deviceTv1.setOnLongClickListener(this::onLongClick);
        deviceTv2.setOnLongClickListener(this::onLongClick);
        deviceTv3.setOnLongClickListener(this::onLongClick);
        // Icons are drawn from the presenter's cached state before any stream data arrives.
        // switchesPresenter must already be set here, or these calls throw NullPointerException.
        updatePowerIcon(1, switchesPresenter.isPowerOn(1));
        updatePowerIcon(2, switchesPresenter.isPowerOn(2));
        updatePowerIcon(3, switchesPresenter.isPowerOn(3));

        // From this point until onDestroy unregisters it, bus events reach the two @Subscribe
        // onEvent methods.
        RxBusUtils.register2(this);

        // The presenter backs the log list. loadLogs(true) then starts loading logs, and
        // loadSpeechKeys loads the per-button key data for deviceId.
        setupList(recyclerView, swipeRefreshLayout, switchesPresenter, 0);

        switchesPresenter.loadLogs(true);
        switchesPresenter.loadSpeechKeys(deviceId);
    }

    /**
     * Always returns true, so a long press is consumed and never also fires onClick. A failed
     * access check returns with no toast here, while a non-master device gets a toast.
     */
    public boolean onLongClick(View view) {

        if (!baseAppDevicesInterface().checkAccess(switchesPresenter.getFeedId(), switchesPresenter.getUUID())) {
            return true;
        }

        if (!isMasterDevice()) {
            showShortToast(R.string.device_no_master_permission);
            return true;
        }

        int id = view.getId();
        if (id == R.id.deviceIv1 || id == R.id.deviceTv1) {
            // Each button opens the linkage screen with its 1-based index and the key item the
            // presenter holds for that index.
            SwitchesLinkageActivity.launch(getActivity(), switchesPresenter.getFeedId(), switchesPresenter.getUUID(), 1, switchesPresenter.findKeyItem(1));
        } else if (id == R.id.deviceIv2 || id == R.id.deviceTv2) {
            SwitchesLinkageActivity.launch(getActivity(), switchesPresenter.getFeedId(), switchesPresenter.getUUID(), 2, switchesPresenter.findKeyItem(2));
        } else if (id == R.id.deviceIv3 || id == R.id.deviceTv3) {
            SwitchesLinkageActivity.launch(getActivity(), switchesPresenter.getFeedId(), switchesPresenter.getUUID(), 3, switchesPresenter.findKeyItem(3));
        }
        return true;
    }

    /**
     * 设置按钮名称
     */
    private void renameSwitch1(String name) {
        // Forwards the validated name to the presenter with deviceId and button index 1.
        // renameSwitch2 and renameSwitch3 differ only in the index.
        switchesPresenter.saveAction(deviceId, name, 1);
    }

    private void renameSwitch2(String name) {
        switchesPresenter.saveAction(deviceId, name, 2);
    }

    private void renameSwitch3(String name) {
        switchesPresenter.saveAction(deviceId, name, 3);
    }

    private boolean isValidName(String name) {
        // Accepts one or more characters, each being a CJK ideograph in U+4E00 to U+9FA5, an ASCII
        // letter or a digit. For example, "Lamp1" passes, while "Lamp 1" and "Lamp-1" fail on the
        // space and the hyphen.
        return name.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$");
    }

    @Override
    protected void onEventSteamInfoChange(String streamid, String current_value) {
        super.onEventSteamInfoChange(streamid, current_value);

        // The base class handles the event first for every switch type. Only touch switches then
        // animate the matching icon and show which button fired.
        if (isTouchSwitch()) {
            if (streamid.equals(SwitchPoint.POWER1.streamid())) {
                startSwitchAnimation(deviceIv1);
                showShortToast("按键一被触发");
            } else if (streamid.equals(SwitchPoint.POWER2.streamid())) {
                startSwitchAnimation(deviceIv2);
                showShortToast("按键二被触发");
            } else if (streamid.equals(SwitchPoint.POWER3.streamid())) {
                startSwitchAnimation(deviceIv3);
                showShortToast("按键三被触发");
            }
        }
    }

    @Override
    public void onSteamInfoChange(String streamid, String current_value) {
        // current_value is not read. The icon is redrawn from the presenter's state, so the
        // presenter must already hold the new value. Empty ids and streams other than the three
        // power points are ignored.
        if (TextUtils.isEmpty(streamid)) return;
        if (streamid.equals(SwitchPoint.POWER1.streamid())) {
            updatePowerIcon(1, switchesPresenter.isPowerOn(1));
        } else if (streamid.equals(SwitchPoint.POWER2.streamid())) {
            updatePowerIcon(2, switchesPresenter.isPowerOn(2));
        } else if (streamid.equals(SwitchPoint.POWER3.streamid())) {
            updatePowerIcon(3, switchesPresenter.isPowerOn(3));
        }
    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {

        // Each guard returns quietly. An unsuccessful response, a null result, or a null or empty
        // stream list leaves all icons unchanged.
        if (!response.isSuccess()) return;
        GetDeviceStreamResponse.Result result = response.result;
        if (result == null) return;
        List<GetDeviceStreamResponse.Stream> streams = result.streams;
        if (streams == null || streams.isEmpty()) return;

        // Null entries are skipped. Each remaining stream takes the same path as a pushed update.
        for (GetDeviceStreamResponse.Stream streamItem : streams) {
            if (streamItem == null) continue;
            onSteamInfoChange(streamItem.stream_id, streamItem.current_value);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the register2 call in onViewCreated.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        // The base setPresenter runs first with the uncast provider. The cast throws
        // ClassCastException for any provider that is not a SwitchesPresenter.
        switchesPresenter = (SwitchesPresenter) presenter;
        Log.e(TAG, "setPresenter mSwitchesPresenter = " + switchesPresenter);
    }

    @Subscribe
    public void onEvent(LinkageModeRefreshEvent event) {
        if (switchesPresenter == null) {
            return;
        }
        // Reloads the key data after a linkage mode change, using the same deviceId as
        // onViewCreated.
        switchesPresenter.loadSpeechKeys(deviceId);
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        if (switchesPresenter == null) {
            return;
        }
        // Forwards the message to the base class's two-argument onEvent together with the
        // presenter's feed id.
        super.onEvent(switchesPresenter.getFeedId(), event);
    }

    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.deviceIv1) {
            // For a passive switch, an icon tap only shows a hint and sends no command.
            if (isPassiveSwitch()) {
                showShortToast(R.string.device_switch_passive_tips);
                return;
            }
            switchesPresenter.switchPower(1);
        } else if (id == R.id.deviceIv2) {
            if (isPassiveSwitch()) {
                showShortToast(R.string.device_switch_passive_tips);
                return;
            }
            switchesPresenter.switchPower(2);
        } else if (id == R.id.deviceIv3) {
            if (isPassiveSwitch()) {
                showShortToast(R.string.device_switch_passive_tips);
                return;
            }
            switchesPresenter.switchPower(3);
        } else if (id == R.id.deviceTv1) {
            // Label taps require a master device but, unlike long presses, skip the checkAccess
            // test.
            if (!isMasterDevice()) {
                showShortToast(R.string.device_no_master_permission);
                return;
            }
            showRenameDialog(deviceTv1.getText().toString(), I -> renameSwitch1(I));
        } else if (id == R.id.deviceTv2) {
            if (!isMasterDevice()) {
                showShortToast(R.string.device_no_master_permission);
                return;
            }
            showRenameDialog(deviceTv2.getText().toString(), I -> renameSwitch2(I));
        } else if (id == R.id.deviceTv3) {
            if (!isMasterDevice()) {
                showShortToast(R.string.device_no_master_permission);
                return;
            }
            showRenameDialog(deviceTv3.getText().toString(), I -> renameSwitch3(I));
        }
    }
}
