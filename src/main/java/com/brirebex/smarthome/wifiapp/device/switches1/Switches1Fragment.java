/*
 * Shows one switch key of a device, as a power button image and a name label, above a log list
 * inside a SwipeRefreshLayout. initInject builds Switches1Component, which sets
 * mSwitchesPresenter. onCreateView reads the device id and binds the views with ButterKnife.
 * onViewCreated wires the clicks, draws key 1 from the presenter, registers on the bus, sets up
 * the log list and loads the label from key 1's linkage mode. Tapping the button toggles key 1,
 * tapping the name opens a rename dialog for main devices, and long-pressing either opens the
 * linkage screen. Stream values, bus events and presenter callbacks redraw the button or show
 * toasts.
 */
package com.brirebex.smarthome.wifiapp.device.switches1;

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
import com.brirebex.smarthome.base.model.SwitchesLinkageMode;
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
 * 对应一个Switch
 */

public class Switches1Fragment extends StreamsLogFragment implements SwitchView {

    public static final String TAG = Switches1Fragment.class.getName();


    /**
     * Package-private so Switches1FragmentInjector can assign it; setPresenter may replace it.
     * Most handlers dereference it, so it must be set before onViewCreated.
     */
    SwitchesPresenter mSwitchesPresenter;

    @BindView(R.id.deviceIv1)
    ImageView deviceIv1;

    @BindView(R.id.deviceTv1)
    TextView deviceTv1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Taken from the "deviceid" argument in onCreateView and passed to saveAction on rename. It
     * stays null when the fragment has no arguments.
     */
    public String deviceId;
    
    /**
     * True only when three things hold: the device list knows the presenter's uuid, that entry has
     * access info, and mainSubType() returns 1. Any missing piece yields false.
     */
    private boolean isMainDevice() {
        IDeviceVaildAccessInfo accessInfo = null;
        DeviceUUIDInfo deviceUUIDInfo = baseAppDevicesInterface().getDeviceByUuid(mSwitchesPresenter.getUUID());
        if (deviceUUIDInfo != null) {
            accessInfo = deviceUUIDInfo.deviceInfo;
        }
        if (accessInfo != null && accessInfo.mainSubType() == 1) {
            return true;
        }

        return false;
    }


    /**
     * The "deviceid" key must match the one onCreateView reads back.
     */
    public static Switches1Fragment newInstance(long feedId, String uuid, String deviceId) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        args.putString("deviceid", deviceId);
        Switches1Fragment fragment = new Switches1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only plugNum 1 is drawn; any other number is ignored. The tag stores the open flag next to
     * the image.
     */
    private void setStatePlug(int plugNum, boolean open) {
        if (plugNum == 1) {
            deviceIv1.setTag(open);
            deviceIv1.setImageResource(open ? R.drawable.vector_rsd_ic_power_btn_theme : R.drawable.vector_rsd_ic_power_btn_greyb);
        }
    }

    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        // Both builder setters must be called, or build() throws. The injected presenter is
        // returned as the fragment's data provider.
        Switches1Component.builder()
                .appComponent(baseAppComponent())
                .switches4Module(new Switches4Module(this, feedId, uuid))
                .build().inject(this);
        return mSwitchesPresenter;
    }


    @Override
    public void setItemName(int position, String name) {
        // Only position 1 has a label, and the null check covers a view that is not bound. Null or
        // "" shows the no-name text. The single space that callers pass is not empty, so it is
        // displayed as a blank.
        if (position == 1 && deviceTv1 != null) {
            if (TextUtils.isEmpty(name)) {
                deviceTv1.setText(R.string.device_switch_noname);
            } else {
                deviceTv1.setText(name);
            }
        }

    }


    public void onClick(View v) {
        if (v.getId() == R.id.deviceIv1) {
            // Passive switches and switches for which isPFKSwitch holds return with a toast before
            // switchPower(1) is reached.
            if (isPassiveSwitch()) {
                showShortToast(R.string.device_switch_passive_tips);
                return;
            }
            if (isPFKSwitch()) {
                showShortToast("暂不支持远程控制");
                return;
            }
            mSwitchesPresenter.switchPower(1);
        } else if (v.getId() == R.id.deviceTv1) {
            // Renaming needs a main device and an existing linkage mode for key 1. Without the
            // mode, the tap does nothing and shows no toast.
            if (!isMainDevice()) {
                showShortToast(R.string.device_no_master_permission);
                return;
            }

            SwitchesLinkageMode linkageMode = baseAppDevicesInterface().getLinkageMode(mSwitchesPresenter.getFeedId(), 1);
            if (linkageMode == null) {
                return;
            }

            // The dialog starts with the label's current text. For a valid name it calls
            // renameDevice.
            showRenameDialog(deviceTv1.getText().toString(), this::renameDevice);
        }
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments may be null, leaving deviceId null. ButterKnife.bind must follow inflation
        // because it looks views up in the inflated tree.
        Bundle args = getArguments();
        if ((args != null)) {
            deviceId = args.getString("deviceid");
        }
        View view = inflater.inflate(R.layout.device_fragment_switches_1, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        deviceIv1.setOnClickListener(this::onClick);
        deviceTv1.setOnClickListener(this::onClick);

        deviceIv1.setOnLongClickListener(this::onLongClickSwitch);
        deviceTv1.setOnLongClickListener(this::onLongClickSwitch);

        // Draws key 1 from the presenter's state before any stream value arrives, so injection
        // must already have happened.
        setStatePlug(1, mSwitchesPresenter.isPowerOn(1));

        // The @Subscribe handlers, including LinkageModeRefreshEvent, only receive events after
        // this registration.
        RxBusUtils.register2(this);

        // setupList gets the presenter as the list's data source, and loadLogs(true) then starts
        // loading entries.
        setupList(recyclerView, swipeRefreshLayout, mSwitchesPresenter, 0);
        mSwitchesPresenter.loadLogs(true);

        // With no linkage mode for key 1, the label gets a single space, which setItemName shows
        // as a blank rather than the no-name text.
        SwitchesLinkageMode linkageMode = baseAppDevicesInterface().getLinkageMode(mSwitchesPresenter.getFeedId(), 1);
        if (linkageMode != null) {
            setItemName(1, linkageMode.actionName);
        } else {
            setItemName(1, " ");
        }
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        this.mSwitchesPresenter = (SwitchesPresenter) presenter;
        Log.e(TAG, "setPresenter mSwitchesPresenter = " + mSwitchesPresenter);
    }


    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(LinkageModeRefreshEvent e) {
        if (mSwitchesPresenter == null) {
            return;
        }
        // Rereads key 1's linkage mode so the label follows a refresh event, using the same
        // fallback as onViewCreated.
        SwitchesLinkageMode linkageMode = baseAppDevicesInterface().getLinkageMode(mSwitchesPresenter.getFeedId(), 1);
        if (linkageMode != null) {
            setItemName(1, linkageMode.actionName);
        } else {
            setItemName(1, " ");
        }
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage e) {
        // Messages that arrive before a presenter is set are dropped, because the feed id comes
        // from the presenter.
        if (mSwitchesPresenter == null) {
            return;
        }
        super.onEvent(mSwitchesPresenter.getFeedId(), e);
    }

    @Override
    protected void onEventSteamInfoChange(String streamId, String streamValue) {
        super.onEventSteamInfoChange(streamId, streamValue);

        // After the base handling, a touch switch that reports POWER1 animates the button and
        // shows a toast. Other switches and other stream ids get only the base handling.
        if (isTouchSwitch() && streamId.equals(SwitchPoint.POWER1.streamid())) {
            startSwitchAnimation(deviceIv1);
            showShortToast("按键一被触发");
        }

    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
        // Skipped cases are: an unsuccessful response, a null result, a null or empty stream list,
        // and null entries. Each remaining stream goes through onSteamInfoChange.
        if(response.isSuccess()){
            GetDeviceStreamResponse.Result result = response.result;
            if(result==null) return;
            List<GetDeviceStreamResponse.Stream> streams = result.streams;
            if(streams==null || streams.isEmpty())return;

            for(GetDeviceStreamResponse.Stream s : streams){
                if(s==null) continue;
                onSteamInfoChange(s.stream_id, s.current_value);
            }
        }
    }

    @Override
    public void onSteamInfoChange(String streamId,String value) {
        if(TextUtils.isEmpty(streamId))return;

        // The stream value itself is not read here. The button is redrawn from isPowerOn(1), so
        // the presenter must already hold the new state.
        if (streamId.equals(SwitchPoint.POWER1.streamid())) {
            setStatePlug(1, mSwitchesPresenter.isPowerOn(1));

        }
    }

    @Override
    public void onDeviceControlSuccess(String str) {
    }

    @Override
    public void showFailure(String msg) {
    }

    @Override
    public void showException(Throwable throwable) {
        // Any exception reported here is shown with the set-name error text.
        showShortToast(R.string.set_name_error);
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showItemException(int position, Throwable throwable) {
        showShortToast(R.string.device_send_command_error);
    }

    @Override
    public void showItemError(int position, String str) {
        // A non-empty message is shown as given; a null or empty one falls back to the generic
        // command-failure text.
        if (!TextUtils.isEmpty(str)) {
            showShortToast(str);
        } else {
            showShortToast(R.string.device_send_command_failure);
        }
    }

    public boolean onLongClickSwitch(View v) {
        // Without access to this feed and uuid, the long press is consumed silently; a non-main
        // device gets a toast instead. Every branch returns true, which marks the long press as
        // handled so the normal click does not also fire.
        if (!baseAppDevicesInterface().checkAccess(mSwitchesPresenter.getFeedId(), mSwitchesPresenter.getUUID())) {
            return true;
        }

        if (!isMainDevice()) {
            showShortToast(R.string.device_no_master_permission);
            return true;
        }
        if (v.getId() == R.id.deviceIv1 || v.getId() == R.id.deviceTv1) {
            // The linkage screen receives the feed id, the uuid, key number 1 and the presenter's
            // item for key 1.
            SwitchesLinkageActivity.launch(getActivity(), mSwitchesPresenter.getFeedId(), mSwitchesPresenter.getUUID(), 1, mSwitchesPresenter.findKeyItem(1));
        }
        return true;
    }

    @Override
    public void setItemState(int position, boolean isSuccess) {
        // A success only shows a toast. Otherwise the button at that position is redrawn from the
        // presenter's state and sendCommandSuccessRefrashState runs.
        if (isSuccess) {
            showShortToast(R.string.device_send_command_success);
        } else {
            setStatePlug(position, mSwitchesPresenter.isPowerOn(position));
            sendCommandSuccessRefrashState();
        }
    }

    @Override
    public void onCommandSent(String str) {
    }

    /**
     * The OK listener's return value decides whether the dialog closes: true keeps it open for
     * another try, false lets it close.
     */
    private void showRenameDialog(String oldName, Action1<String> act) {
        new InputDialog("保存新名称", "名称不能包含特殊字符", "确定", "取消", "")
                .setInputHintText("请输入新名称")
                .setInputText(oldName)
                .setOkButton((dialog, v, inputStr) -> {
                    return validateNewName(act, dialog, v, inputStr);
                })
                .show();
    }

    /**
     * Empty or invalid input shows a long toast and returns true, which keeps the dialog open.
     * Valid input is passed to act and returns false. A null act still closes the dialog.
     */
    private boolean validateNewName(Action1<String> act, InputDialog dialog, View v, String inputStr) {
        if (TextUtils.isEmpty(inputStr)) {
            showLongToast("名称不能为空");
            return true;
        }

        if (!isValidName(inputStr)) {
            showLongToast("名称不能包含特殊字符");
            return true;
        }

        if (act != null) {
            act.call(inputStr);
        }

        return false;
    }

    private void renameDevice(String newName) {
        // The presenter receives the deviceId from the arguments, the new name and key number 1.
        mSwitchesPresenter.saveAction(deviceId, newName, 1);
    }

    // Only Chinese characters, letters and digits are allowed
    private boolean isValidName(String s) {
        // Example: "Kitchen1" matches. "Kitchen 1" fails because of the space, and an empty string
        // fails because + needs at least one character.
        return s.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$");
    }

    @Override
    public void onSuccess() {
        showShortToast(R.string.set_name_success);
    }

    @Override
    public void showError(String errormsg, String errorCode) {
        // The server's message and code are combined with the set-name error text into a single
        // toast.
        showShortToast(getHttpResponseError(getString(R.string.set_name_error), errormsg, errorCode));
    }
}
