/*
 * Shows a two-channel switch device with two icon/label pairs, an event log list and
 * pull-to-refresh. initInject builds and stores the presenter through DaggerSwitches2Component.
 * onViewCreated then wires input, draws both icons from the presenter's power state, registers on
 * the RxBus and starts loading logs and speech keys. Taps on an icon toggle power and taps on a
 * label rename the channel; long presses open the linkage screen. Stream updates from the bus or a
 * stream query redraw the matching icon, and the presenter reports results back through the
 * SwitchView callbacks.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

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
import com.brirebex.smarthome.base.model.IDeviceVaildAccessInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.StreamsLogFragment;
import com.brirebex.smarthome.wifiapp.device.switches4.Switches4Module;
import com.brirebex.smarthome.wifiapp.localservice.linkage.SwitchesLinkageActivity;

import app.switches.presenter.SwitchView;
import app.switches.presenter.SwitchesPresenter;

import device.stream.SwitchPoint;

import java.util.List;

import javax.inject.Inject;

import rsd.main.lib.R;

import rx.functions.Action1;

/**
 * 双路开关
 */
public class Switches2Fragment extends StreamsLogFragment implements SwitchView {
    public static final String TAG = Switches2Fragment.class.getName();

    @BindView(R.id.deviceIv1)
    ImageView deviceIv1;

    @BindView(R.id.deviceTv1)
    TextView deviceTv1;

    @BindView(R.id.deviceIv2)
    ImageView deviceIv2;

    @BindView(R.id.deviceTv2)
    TextView deviceTv2;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Inject
    SwitchesPresenter mSwitchesPresenter;

    /**
     * Read from the "deviceid" argument in onCreateView and stays null without arguments; passed
     * to loadSpeechKeys and saveAction.
     */
    public String deviceId;

    public Switches2Fragment() {
        // Required empty public constructor
    }

    /**
     * Stores the values under the keys "feedId", "uuid" and "deviceid"; only "deviceid" is read
     * back in this class.
     */
    public static Switches2Fragment newInstance(long feedId, String uuid, String deviceId) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        args.putString("deviceid", deviceId);

        Switches2Fragment fragment = new Switches2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        DaggerSwitches2Component.builder()
                .setPresenterDependency(baseAppComponent())
                .setModule(new Switches4Module(this, feedId, uuid))
                .build().inject(this);
        return mSwitchesPresenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // deviceId has to be set before onViewCreated, which hands it to loadSpeechKeys.
        Bundle arguments = getArguments();
        if (arguments != null) {
            deviceId = arguments.getString("deviceid");
        }
        View view = inflater.inflate(R.layout.device_fragment_switches_2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The icon and label of each channel share one click handler and one long-click handler,
        // which branch on the view id.
        deviceIv1.setOnClickListener(this::onClick);
        deviceIv2.setOnClickListener(this::onClick);
        deviceTv1.setOnClickListener(this::onClick);
        deviceTv2.setOnClickListener(this::onClick);

        deviceIv1.setOnLongClickListener(this::onSwitchLongClick);
        deviceIv2.setOnLongClickListener(this::onSwitchLongClick);
        deviceTv1.setOnLongClickListener(this::onSwitchLongClick);
        deviceTv2.setOnLongClickListener(this::onSwitchLongClick);

        // The first icons come from the presenter's current state; later changes arrive through
        // onSteamInfoChange.
        setSwitchIcon(1, mSwitchesPresenter.isPowerOn(1));
        setSwitchIcon(2, mSwitchesPresenter.isPowerOn(2));

        // Registered here and removed only in onDestroy, so bus events can also arrive while no
        // view is bound.
        RxBusUtils.register2(this);
        setupList(recyclerView, swipeRefreshLayout, mSwitchesPresenter, 0);
        mSwitchesPresenter.loadLogs(true);
        mSwitchesPresenter.loadSpeechKeys(deviceId);
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(LinkageModeRefreshEvent event) {
        if (mSwitchesPresenter == null)
            return;
        mSwitchesPresenter.loadSpeechKeys(deviceId);
    }

    @Override
    public void setItemName(int point, String name) {
        if (point == 1) {
            if (deviceTv1 != null) {
                if (TextUtils.isEmpty(name)) {
                    deviceTv1.setText(R.string.device_switch_noname);
                } else {
                    deviceTv1.setText(name);
                }
            }
        } else if (point == 2) {
            if (deviceTv2 != null) {
                if (TextUtils.isEmpty(name)) {
                    deviceTv2.setText(R.string.device_switch_noname);
                } else {
                    deviceTv2.setText(name);
                }
            }
        }
    }

    /**
     * The tag records the boolean that was drawn, so tag and image stay in step; both channels use
     * the same on/off drawables, and other points are ignored.
     */
    private void setSwitchIcon(int point, boolean power) {
        if (point == 1) {
            deviceIv1.setTag(power);
            deviceIv1.setImageResource(power ? R.drawable.icon_switch1_on : R.drawable.icon_switch1_off);
        } else if (point == 2) {
            deviceIv2.setTag(power);
            deviceIv2.setImageResource(power ? R.drawable.icon_switch1_on : R.drawable.icon_switch1_off);
        }
    }

    @Override
    public void showItemError(int point, String message) {
        if (!TextUtils.isEmpty(message)) {
            showShortToast(message);
        } else {
            showShortToast(R.string.device_send_command_failure);
        }
    }

    @Override
    public void showItemException(int point, Throwable throwable) {
        showShortToast(R.string.device_send_command_error);
    }

    @Override
    public void setItemState(int point, boolean success) {
        if (!success) {
            setSwitchIcon(point, mSwitchesPresenter.isPowerOn(point));
            sendCommandSuccessRefrashState();
        } else {
            showShortToast(R.string.device_send_command_success);
        }
    }

    public void onClick(View v) {
        // Icons toggle power unless isPassiveSwitch() holds; labels open the rename dialog,
        // prefilled with the current label text, only for a master user.
        int id = v.getId();
        if (id == R.id.deviceIv1) {
            if (isPassiveSwitch()) {
                showShortToast(R.string.device_switch_passive_tips);
                return;
            }
            mSwitchesPresenter.switchPower(1);

        } else if (id == R.id.deviceIv2) {
            if (isPassiveSwitch()) {
                showShortToast(R.string.device_switch_passive_tips);
                return;
            }
            mSwitchesPresenter.switchPower(2);

        } else if (id == R.id.deviceTv1) {
            if (!hasMasterPermission()) {
                showShortToast(R.string.device_no_master_permission);
                return;
            }
            showRenameDialog(deviceTv1.getText().toString(), this::renameDeviceOne);

        } else if (id == R.id.deviceTv2) {
            if (!hasMasterPermission()) {
                showShortToast(R.string.device_no_master_permission);
                return;
            }

            showRenameDialog(deviceTv2.getText().toString(), this::renameDeviceTwo);
        }
    }

    public boolean onSwitchLongClick(View view) {
        // Every branch returns true, so the long press is always consumed and no click follows; a
        // failed access check returns without a toast here.
        if (!baseAppDevicesInterface().checkAccess(mSwitchesPresenter.getFeedId(), mSwitchesPresenter.getUUID())) {
            return true;
        }

        if (!hasMasterPermission()) {
            showShortToast(R.string.device_no_master_permission);
            return true;
        }

        int id = view.getId();
        // Icon and label of the same channel open the same linkage screen with that channel number
        // and its key item from findKeyItem.
        if (id == R.id.deviceIv1 || id == R.id.deviceTv1) {
            SwitchesLinkageActivity.launch(getActivity(), mSwitchesPresenter.getFeedId(), mSwitchesPresenter.getUUID(),
                    1, mSwitchesPresenter.findKeyItem(1));

        } else if (id == R.id.deviceIv2 || id == R.id.deviceTv2) {

            SwitchesLinkageActivity.launch(getActivity(), mSwitchesPresenter.getFeedId(), mSwitchesPresenter.getUUID(),
                    2, mSwitchesPresenter.findKeyItem(2));

        }
        return true;
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        this.mSwitchesPresenter = (SwitchesPresenter) presenter;
        Log.e(TAG, "setPresenter mSwitchesPresenter = " + this.mSwitchesPresenter);
    }

    private boolean hasMasterPermission() {
        // Master means that a device record exists for this UUID, carries device info, and has
        // mainSubType() equal to 1; if any of these is missing, the result is false.
        DeviceUUIDInfo deviceUUIDInfo = baseAppDevicesInterface().getDeviceByUuid(mSwitchesPresenter.getUUID());
        if (deviceUUIDInfo == null) {
            return false;
        }
        IDeviceVaildAccessInfo deviceInfo = deviceUUIDInfo.deviceInfo;
        return deviceInfo != null && deviceInfo.mainSubType() == 1;
    }

    /**
     * 重命名通道1
     */
    private void renameDeviceOne(String name) {
        mSwitchesPresenter.saveAction(deviceId, name, 1);
    }

    /**
     * 重命名通道2
     */
    private void renameDeviceTwo(String name) {
        mSwitchesPresenter.saveAction(deviceId, name, 2);
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        // Messages arriving before a presenter is set are dropped; otherwise the presenter's feed
        // id goes to the base handler.
        if (mSwitchesPresenter == null)
            return;

        super.onEvent(mSwitchesPresenter.getFeedId(), message);
    }

    @Override
    public void onSteamInfoChange(String stream_id, String current_value) {
        if (TextUtils.isEmpty(stream_id)) {
            return;
        }
        if (stream_id.equals(SwitchPoint.POWER1.streamid())) {
            setSwitchIcon(1, mSwitchesPresenter.isPowerOn(1));
        } else if (stream_id.equals(SwitchPoint.POWER2.streamid())) {
            setSwitchIcon(2, mSwitchesPresenter.isPowerOn(2));
        }
    }

    @Override
    protected void onEventSteamInfoChange(String stream_id, String current_value) {
        super.onEventSteamInfoChange(stream_id, current_value);

        // For touch switches, a change on a power stream adds an animation and a toast for that
        // key on top of the base handling.
        if (isTouchSwitch()) {
            if (stream_id.equals(SwitchPoint.POWER1.streamid())) {
                startSwitchAnimation(deviceIv1);
                showShortToast("按键一被触发");
            } else if (stream_id.equals(SwitchPoint.POWER2.streamid())) {
                startSwitchAnimation(deviceIv2);
                showShortToast("按键二被触发");
            }
        }
    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
        if (!response.isSuccess()) {
            return;
        }
        if (response.result == null)
            return;
        List<GetDeviceStreamResponse.Stream> list = response.result.streams;
        if (list == null || list.isEmpty()) {
            return;
        }
        for (GetDeviceStreamResponse.Stream item : list) {
            if (item == null)
                continue;
            onSteamInfoChange(item.stream_id, item.current_value);
        }
    }

    @Override
    public void onSuccess() {
        showShortToast(R.string.set_name_success);
    }

    @Override
    public void showError(String errorCode, String message) {
        // The toast joins the set-name error text with the code and message through
        // getHttpResponseError.
        showShortToast(getHttpResponseError(getString(R.string.set_name_error), errorCode, message));
    }

    @Override
    public void showException(Throwable throwable) {
        showShortToast(R.string.set_name_error);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showFailure(String message) {

    }

    @Override
    public void onCommandSent(String message) {

    }

    @Override
    public void onDeviceControlSuccess(String message) {

    }

    /**
     * 显示修改设备名称的对话框
     */
    private void showRenameDialog(String def, Action1<String> okLImpl) {
        // The OK button goes through onRenameConfirmed, which validates the input before the given
        // callback receives the name.
        new InputDialog("保存新名称",
                "名称不能包含特殊字符",
                "确定",
                "取消",
                "")
                .setInputHintText("请输入新名称")
                .setInputText(def)
                .setOkButton((baseDialog, v, inputStr) -> onRenameConfirmed(okLImpl, baseDialog, v, inputStr))
                .show();
    }

    private boolean onRenameConfirmed(Action1<String> okLImpl, InputDialog baseDialog, View v, String inputStr) {

        if (TextUtils.isEmpty(inputStr)) {
            showLongToast( "名称不能为空");
            return true;
        }

        if (!isValidName(inputStr)) {
            showLongToast("名称不能包含特殊字符");
            return true;
        }

        if (okLImpl != null) {
            okLImpl.call(inputStr);
        }

        return false;
    }

    private boolean isValidName(String trim) {
        // Needs one or more characters, each from U+4E00–U+9FA5, an ASCII letter or a digit;
        // "Lamp1" passes, while "Lamp 1" and "Lamp-1" fail.
        return trim.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$");
    }
}
