/*
 * Shows a four-channel switch screen: four icon and label pairs that toggle power, rename a
 * channel or open linkage settings, plus a list that shows either device settings (work mode and
 * momentary time) or stream logs. A SwitchesPresenter, injected in initInject or handed to
 * setPresenter, holds device state; the fragment reads power state from it, sends commands through
 * it and gets results back through the SwitchView callbacks. Stream data arrives from stream
 * queries, pushed stream changes and event-bus messages, and each source either redraws icons or
 * updates the mode and delaytime fields, which updateItems turns into list rows. The presenter
 * must be set before onViewCreated, which reads power state from it, and the bus registration made
 * there is undone in onDestroy.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.interfaces.OnMenuButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.LinkageModeRefreshEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.StreamsLogFragment;
import com.brirebex.smarthome.wifiapp.localservice.linkage.SwitchesLinkageActivity;

import app.switches.presenter.SwitchView;
import app.switches.presenter.SwitchesPresenter;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.functions.Action1;

import device.stream.SwitchPoint;

/**
 * 四路开关指令<p>
 * 1.设置模式， 传值：0，1，2，0 表示自锁模式，1 表示点动模式， 2表示互锁模式<br>
 * 2.设置点动模式时间
 */
public class Switches4Fragment extends StreamsLogFragment implements SwitchView {

    public static final String TAG = Switches4Fragment.class.getName();

    @BindView(R.id.deviceIv1)
    ImageView deviceIv1;
    @BindView(R.id.deviceIv2)
    ImageView deviceIv2;
    @BindView(R.id.deviceIv3)
    ImageView deviceIv3;
    @BindView(R.id.deviceIv4)
    ImageView deviceIv4;

    @BindView(R.id.deviceTv1)
    TextView deviceTv1;
    @BindView(R.id.deviceTv2)
    TextView deviceTv2;
    @BindView(R.id.deviceTv3)
    TextView deviceTv3;
    @BindView(R.id.deviceTv4)
    TextView deviceTv4;

    /**
     * Set by injection in initInject or by setPresenter; onViewCreated and the click handlers use
     * it without a null check, so it must be set before the view is created.
     */
    SwitchesPresenter presenter;

    /**
     * Read from the "deviceid" argument in onCreateView and passed to the presenter when loading
     * speech keys and when saving a channel name.
     */
    public String deviceId;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private SwitchAdapter adapter;

    /**
     * Work mode as last reported: 0 self-locking, 1 momentary, 2 interlocking, per the class
     * comment; updateItems builds the settings rows from it.
     */
    int mode = 0;
    /**
     * Momentary time in milliseconds; it starts at 500, which matches the first entry of the
     * interval menu, and updateItems shows it in seconds.
     */
    int delaytime = 500;
    /**
     * Menu selection shared by showModeMenu and showIntervalMenu; each menu resets it before it
     * opens and reads it in its OK handler.
     */
    int selectedIndex;

    /**
     * Label and value pair for one row of the settings list, built by updateItems.
     */
    private static class SwitchItem {
        private String label;
        private String value;

        public SwitchItem(String label, String value) {
            this.label = label;
            this.value = value;
        }

        static String getValue(SwitchItem item) {
            return item.value;
        }

        static String getLabel(SwitchItem item) {
            return item.label;
        }

    }

    /**
     * Binds SwitchItem rows into the device_item_switches layout, writing the label and the value
     * into their text views.
     */
    private class SwitchAdapter extends BaseQuickAdapter<SwitchItem, BaseViewHolder> {
        public SwitchAdapter(@Nullable List<SwitchItem> data) {
            super(R.layout.device_item_switches, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SwitchItem item) {
            helper.setGone(R.id.iconIv, false);
            helper.setText(R.id.labelTv, SwitchItem.getLabel(item));
            helper.setText(R.id.valueTv, SwitchItem.getValue(item));
        }
    }

    /**
     * Packs the feed id, UUID and device id into the arguments under "feedId", "uuid" and
     * "deviceid"; onCreateView here reads only "deviceid".
     */
    public static Switches4Fragment newInstance(long feedId, String UUID, String deviceId) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", UUID);
        args.putString("deviceid", deviceId);
        Switches4Fragment fragment = new Switches4Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are null when the fragment was created without newInstance; deviceId then
        // stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            deviceId = arguments.getString("deviceid");
        }

        View view = inflater.inflate(R.layout.device_fragment_switches_4, container, false);

        // Binding has to happen here, because onViewCreated attaches listeners to the bound views.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public DeviceDataProvider initInject(long feedId, String UUID) {

        // Builds the component from the app component and a module holding this view, the feed id
        // and the UUID, then injects this fragment's fields, which fills presenter; that presenter
        // is returned as the data provider.
        Switches4Component.builder()
                .setAppComponent(baseAppComponent())
                .setModule(new Switches4Module(this, feedId, UUID))
                .build()
                .injectMembers(this);
        return presenter;
    }

    @Override
    public void setPresenter(DeviceDataProvider provider) {
        super.setPresenter(provider);
        // The cast expects a SwitchesPresenter; any other provider type throws ClassCastException.
        presenter = (SwitchesPresenter) provider;
        Log.e(TAG, "setPresenter mSwitchesPresenter = " + presenter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Icon taps toggle power, label taps open the rename dialog, and long presses on either
        // open linkage settings.
        deviceIv1.setOnClickListener(this::onClick);
        deviceIv2.setOnClickListener(this::onClick);
        deviceIv3.setOnClickListener(this::onClick);
        deviceIv4.setOnClickListener(this::onClick);

        //点击重命名
        deviceTv1.setOnClickListener(this::onClick);
        deviceTv2.setOnClickListener(this::onClick);
        deviceTv3.setOnClickListener(this::onClick);
        deviceTv4.setOnClickListener(this::onClick);

        //长按设置联动
        deviceIv1.setOnLongClickListener(this::onItemLongClick);
        deviceIv2.setOnLongClickListener(this::onItemLongClick);
        deviceIv3.setOnLongClickListener(this::onItemLongClick);
        deviceIv4.setOnLongClickListener(this::onItemLongClick);
        deviceTv1.setOnLongClickListener(this::onItemLongClick);
        deviceTv2.setOnLongClickListener(this::onItemLongClick);
        deviceTv3.setOnLongClickListener(this::onItemLongClick);
        deviceTv4.setOnLongClickListener(this::onItemLongClick);

        // Draws the starting on/off state of channels 1 to 4 from the presenter before any stream
        // update arrives.
        updateSwitchIcon(1, presenter.isPowerOn(1));
        updateSwitchIcon(2, presenter.isPowerOn(2));
        updateSwitchIcon(3, presenter.isPowerOn(3));
        updateSwitchIcon(4, presenter.isPowerOn(4));


        //注册event
        RxBusUtils.register2(this);

        // Devices whose UUID maps to UUIDA.ATARTbB4 use the list for mode and momentary-time
        // settings; all others use it for stream logs loaded through the presenter.
        String mDeviceUUID = presenter.getUUID();
        if (UUIDA.getUuidA(mDeviceUUID) == UUIDA.ATARTbB4) {
            setupSettingList();
        }else {
            setupList(recyclerView, swipeRefreshLayout, presenter, 0);
            presenter.loadLogs(true);
        }

        // onEvent for LinkageModeRefreshEvent repeats this call, so speech keys are reloaded after
        // linkage changes.
        presenter.loadSpeechKeys(deviceId);

    }


    /**
     * Dispatches on the view id: icons 1 to 4 send switchPower for that channel, and labels 1 to 4
     * open a rename dialog filled with the current label. An id matching none of the eight views
     * does nothing.
     */
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.deviceIv1) {
            // For a passive switch a tip is shown and no command is sent.
            if (isPassiveSwitch()) {
                showShortToast(R.string.device_switch_passive_tips);
                return;
            }
            presenter.switchPower(1);

        } else if (id == R.id.deviceIv2) {
            if (isPassiveSwitch()) {
                showShortToast(R.string.device_switch_passive_tips);
                return;
            }
            presenter.switchPower(2);

        } else if (id == R.id.deviceIv3) {
            if (isPassiveSwitch()) {
                showShortToast(R.string.device_switch_passive_tips);
                return;
            }
            presenter.switchPower(3);

        } else if (id == R.id.deviceIv4) {
            if (isPassiveSwitch()) {
                showShortToast(R.string.device_switch_passive_tips);
                return;
            }
            presenter.switchPower(4);

        }else if (id == R.id.deviceTv1) {
            // Renaming goes ahead only when isMasterDevice holds; otherwise a permission toast is
            // shown.
            if (!isMasterDevice()) {
                showShortToast(R.string.device_no_master_permission);
                return;
            }
            showRenameDialog(deviceTv1.getText().toString(), this::renameSwitch1);

        } else if (id == R.id.deviceTv2) {
            if (!isMasterDevice()) {
                showShortToast(R.string.device_no_master_permission);
                return;
            }
            showRenameDialog(deviceTv2.getText().toString(), this::renameSwitch2);

        } else if (id == R.id.deviceTv3) {
            if (!isMasterDevice()) {
                showShortToast(R.string.device_no_master_permission);
                return;
            }
            showRenameDialog(deviceTv3.getText().toString(), this::renameSwitch3);

        } else if (id == R.id.deviceTv4) {
            if (!isMasterDevice()) {
                showShortToast(R.string.device_no_master_permission);
                return;
            }
            showRenameDialog(deviceTv4.getText().toString(), this::renameSwitch4);
        }

    }

    /**
     * A false isOn re-reads the channel state from the presenter, redraws that icon and calls
     * sendCommandSuccessRefrashState; a true isOn only shows the command-success toast and leaves
     * the icon as it is.
     */
    @Override
    public void setItemState(int itemType, boolean isOn) {

        if (!isOn) {
            boolean itemOn = presenter.isPowerOn(itemType);
            updateSwitchIcon(itemType, itemOn);

            sendCommandSuccessRefrashState();
        } else {
            showShortToast(R.string.device_send_command_success);
        }


    }

    /**
     * Stores the state as the view tag and swaps the on or off drawable; all four channels share
     * the switches_2 drawables, and item types outside 1 to 4 are ignored.
     */
    private void updateSwitchIcon(int itemType, boolean isOn) {

        switch (itemType) {
            case 1: {
                deviceIv1.setTag(isOn);
                deviceIv1.setImageResource(isOn ? R.drawable.switches_2_iv_on : R.drawable.switches_2_iv_off);
                break;
            }
            case 2: {
                deviceIv2.setTag(isOn);
                deviceIv2.setImageResource(isOn ? R.drawable.switches_2_iv_on : R.drawable.switches_2_iv_off);
                break;
            }
            case 3: {
                deviceIv3.setTag(isOn);
                deviceIv3.setImageResource(isOn ? R.drawable.switches_2_iv_on : R.drawable.switches_2_iv_off);
                break;
            }
            case 4: {
                deviceIv4.setTag(isOn);
                deviceIv4.setImageResource(isOn ? R.drawable.switches_2_iv_on : R.drawable.switches_2_iv_off);
                break;
            }
        }

    }

    /**
     * A null or empty message falls back to the generic command-failure string.
     */
    @Override
    public void showItemError(int itemType, String message) {
        if (!TextUtils.isEmpty(message)) {
            showShortToast(message);
        } else {
            showShortToast(R.string.device_send_command_failure);
        }
    }

    @Override
    public void showItemException(int itemType, Throwable e) {
        showShortToast(R.string.device_send_command_error);
    }


    /**
     * Each label is null-checked, so a call before binding changes nothing; a null or empty name
     * shows the no-name placeholder, and types outside 1 to 4 are ignored.
     */
    @Override
    public void setItemName(int itemType, String name) {
        switch (itemType) {
            case 1: {
                if (deviceTv1 != null) {
                    if (TextUtils.isEmpty(name)) {
                        deviceTv1.setText(R.string.device_switch_noname);
                    } else {
                        deviceTv1.setText(name);
                    }
                }
                break;
            }
            case 2: {
                if (deviceTv2 != null) {
                    if (TextUtils.isEmpty(name)) {
                        deviceTv2.setText(R.string.device_switch_noname);
                    } else {
                        deviceTv2.setText(name);
                    }
                }
                break;
            }
            case 3: {
                if (deviceTv3 != null) {
                    if (TextUtils.isEmpty(name)) {
                        deviceTv3.setText(R.string.device_switch_noname);
                    } else {
                        deviceTv3.setText(name);
                    }
                }
                break;
            }
            case 4: {
                if (deviceTv4 != null) {
                    if (TextUtils.isEmpty(name)) {
                        deviceTv4.setText(R.string.device_switch_noname);
                    } else {
                        deviceTv4.setText(name);
                    }
                }
                break;
            }
        }
    }

    private boolean isValidName(String name) {
        String regex = "^[\\u4e00-\\u9fa5a-zA-Z0-9]+$";
        return name.matches(regex);
    }

    /**
     * Each renameSwitchN sends the new name to the presenter for channel N; onSuccess, showError
     * and showException show the set-name toasts.
     */
    private void renameSwitch1(String name) {
        presenter.saveAction(deviceId, name, 1);
    }

    private void renameSwitch2(String name) {
        presenter.saveAction(deviceId, name, 2);
    }

    private void renameSwitch3(String name) {
        presenter.saveAction(deviceId, name, 3);
    }

    private void renameSwitch4(String name) {
        presenter.saveAction(deviceId, name, 4);
    }

    @Override
    public void showFailure(String errorString) {
        showShortToast(errorString);
    }

    @Override
    public void onSuccess() {
        showShortToast(R.string.set_name_success);
    }

    /**
     * Builds the toast from the set-name error string together with the server code and message
     * through getHttpResponseError.
     */
    @Override
    public void showError(String errorCode, String errorMessage) {
        showShortToast(getHttpResponseError(getString(R.string.set_name_error), errorCode, errorMessage));
    }

    @Override
    public void showException(Throwable e) {
        showShortToast(R.string.set_name_error);
    }

    @Override
    public void showMessage(String message) {
        showShortToast(message);
    }

    /**
     * Always returns true, so the long press is consumed. Without access from checkAccess the
     * press is dropped with no message, and a non-master device gets a permission toast. Otherwise
     * the linkage screen opens for the pressed channel, icon or label alike, with the key item the
     * presenter finds for that channel.
     */
    public boolean onItemLongClick(View view) {
        boolean b = baseAppDevicesInterface().checkAccess(presenter.getFeedId(), presenter.getUUID());
        if (!b) {
            return true;
        }
        if (isMasterDevice() == false) {
            showShortToast(R.string.device_no_master_permission);
            return true;
        }
        int id = view.getId();
        if (id == R.id.deviceIv1 || id == R.id.deviceTv1) {
            SwitchesLinkageActivity.launch(getActivity(), presenter.getFeedId(), presenter.getUUID(), 1, presenter.findKeyItem(1));
        } else if (id == R.id.deviceIv2 || id == R.id.deviceTv2) {
            SwitchesLinkageActivity.launch(getActivity(), presenter.getFeedId(), presenter.getUUID(), 2, presenter.findKeyItem(2));
        } else if (id == R.id.deviceIv3 || id == R.id.deviceTv3) {
            SwitchesLinkageActivity.launch(getActivity(), presenter.getFeedId(), presenter.getUUID(), 3, presenter.findKeyItem(3));
        } else if (id == R.id.deviceIv4 || id == R.id.deviceTv4) {
            SwitchesLinkageActivity.launch(getActivity(), presenter.getFeedId(), presenter.getUUID(), 4, presenter.findKeyItem(4));
        }
        return true;
    }


    /**
     * True only when a device is found for the presenter's UUID, it has device info and
     * mainSubType() returns 1; a device that is not found counts as not master.
     */
    private boolean isMasterDevice() {
        DeviceUUIDInfo deviceUUIDInfo = baseAppDevicesInterface().getDeviceByUuid(presenter.getUUID());
        if (deviceUUIDInfo != null
                && deviceUUIDInfo.deviceInfo != null
                && deviceUUIDInfo.deviceInfo.mainSubType() == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the register2 call from onViewCreated before the superclass tears down, so the
        // bus stops delivering to this fragment.
        RxBusUtils.unregister2(this);//解除注册
        super.onDestroy();
    }


    /**
     * 联动指令刷新event
     */
    @Subscribe
    public void onEvent(LinkageModeRefreshEvent event) {
        // Events that arrive before the presenter is set are dropped.
        if (presenter == null) {
            return;
        }
        presenter.loadSpeechKeys(deviceId);
    }

    /**
     * For a touch switch, a change on any power stream plays the switch animation on that
     * channel's icon and shows a toast naming the key that fired. Mode and momentary-time changes
     * then update the fields and the settings rows.
     */
    @Override
    protected void onEventSteamInfoChange(String stream, String currentValue) {
        super.onEventSteamInfoChange(stream, currentValue);

        if (isTouchSwitch()) {
            if (stream.equals(SwitchPoint.POWER1.streamid())) {
                startSwitchAnimation(deviceIv1);
                showShortToast("按键一被触发");
            } else if (stream.equals(SwitchPoint.POWER2.streamid())) {
                startSwitchAnimation(deviceIv2);
                showShortToast("按键二被触发");
            } else if (stream.equals(SwitchPoint.POWER3.streamid())) {
                startSwitchAnimation(deviceIv3);
                showShortToast("按键三被触发");
            } else if (stream.equals(SwitchPoint.POWER4.streamid())) {
                startSwitchAnimation(deviceIv4);
                showShortToast("按键四被触发");
            }
        }

        if (TextUtils.equals(stream, SwitchPoint.MODE1.streamid())) {
            // Integer.parseInt throws NumberFormatException for a null or non-numeric value, and
            // nothing here catches it.
            mode = Integer.parseInt(currentValue);
            updateItems();
        }else if (TextUtils.equals(stream, SwitchPoint.JG_TIME1.streamid())) {
            delaytime = Integer.parseInt(currentValue);
            updateItems();
        }

    }

    /**
     * event直接处理设备推送过来的发送指令event
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        // Forwards the message to the superclass handler together with the feed id; with no
        // presenter there is no feed id, so the message is dropped.
        DevicePresenter baseDeviceFragmentPresenter = presenter;
        if (baseDeviceFragmentPresenter == null) {
            return;
        }
        super.onEvent(baseDeviceFragmentPresenter.getFeedId(), event);
    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
        // A failed response, a missing result or an empty stream list leaves the view unchanged.
        if (response.isSuccess() == false) {
            return;
        }
        GetDeviceStreamResponse.Result result = response.result;
        if (result == null) {
            return;
        }

        List<GetDeviceStreamResponse.Stream> streams = result.streams;
        if (streams == null || streams.isEmpty()) {
            return;
        }

        // Null entries are skipped, and each remaining stream id and current value goes through
        // onSteamInfoChange, so one response can redraw several channels and the settings rows.
        for (GetDeviceStreamResponse.Stream stream : streams) {
            if (stream == null) {
                continue;
            }
            String stream_id = stream.stream_id;//流id
            String current_value = stream.current_value;//流当前值
            onSteamInfoChange(stream_id, current_value);
        }

    }

    /**
     * Power streams ignore currentValue and re-read the state from the presenter, so the icon
     * shows whatever the presenter reports. Mode and time streams parse currentValue. Empty ids
     * and unknown streams are ignored.
     */
    @Override
    public void onSteamInfoChange(String stream, String currentValue) {

        if (TextUtils.isEmpty(stream)) {
            return;
        }

        if (stream.equals(SwitchPoint.POWER1.streamid())) {
            updateSwitchIcon(1, presenter.isPowerOn(1));
        } else if (stream.equals(SwitchPoint.POWER2.streamid())) {
            updateSwitchIcon(2, presenter.isPowerOn(2));
        } else if (stream.equals(SwitchPoint.POWER3.streamid())) {
            updateSwitchIcon(3, presenter.isPowerOn(3));
        } else if (stream.equals(SwitchPoint.POWER4.streamid())) {
            updateSwitchIcon(4, presenter.isPowerOn(4));
        } else if (TextUtils.equals(stream, SwitchPoint.MODE1.streamid())) {
            mode =  Integer.parseInt(currentValue);
            updateItems();
        }else if (TextUtils.equals(stream, SwitchPoint.JG_TIME1.streamid())) {
            delaytime =  Integer.parseInt(currentValue);
            updateItems();
        }

    }

    /**
     * The value is parsed as the new work mode and the settings rows are rebuilt; showModeMenu
     * sends modes "0" to "2" through presenter.setMode.
     */
    @Override
    public void onCommandSent(String value) {
        mode = Integer.parseInt(value);
        updateItems();
    }

    /**
     * The value is parsed as the new momentary time in milliseconds; for example "1500" is shown
     * as 1.5秒.
     */
    @Override
    public void onDeviceControlSuccess(String value) {
        delaytime = Integer.parseInt(value);
        updateItems();
    }


    /**
     * Used instead of the log list for ATARTbB4 devices. The adapter starts empty and gets rows
     * only when updateItems runs after a mode or time value arrives.
     */
    private void setupSettingList() {
        adapter = new SwitchAdapter(null);
        adapter.setOnItemClickListener(this::onItemClick);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Pulling to refresh only stops the spinner; nothing is reloaded.
        swipeRefreshLayout.setOnRefreshListener(this::stopRefreshing);

    }

    /**
     * Does nothing until setupSettingList has created the adapter, so log-list devices ignore mode
     * and time updates. Mode 1 adds a second row with the time: delaytime 1500 gives 1500 / 1000f
     * = 1.5, formatted as "1.5秒". Modes 0 and 2 get one row, and any other mode gives an empty
     * list.
     */
    private void updateItems() {
        if (adapter == null) {
            return;
        }

        List<SwitchItem> items = new ArrayList<>();
        if (mode == 0) {
            items.add(new SwitchItem("工作模式", "自锁"));
        } else if (mode == 1) {
            items.add(new SwitchItem("工作模式", "点动"));
            items.add(new SwitchItem("点动时间", String.format("%.1f秒", delaytime / 1000f)));
        } else if (mode == 2) {
            items.add(new SwitchItem("工作模式", "互锁"));
        }


        adapter.setNewData(items);

    }


    /**
     * Row 0 opens the mode menu and row 1 the momentary-time menu; row 1 exists only in mode 1.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (position == 0) {
            showModeMenu();
        } else if (position == 1) {
            showIntervalMenu();
        }

    }


    private void stopRefreshing() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Preselects the current mode, with any value other than 1 or 2 mapping to index 0, and tracks
     * taps in selectedIndex. OK sends the index as the mode string, for example index 1 sends "1".
     * This method does not change mode; it changes only when onCommandSent or a MODE1 stream value
     * arrives.
     */
    private void showModeMenu() {
        List<CharSequence> list = new ArrayList<>();
        list.add("自锁");
        list.add("点动");
        list.add("互锁");

        if (mode == 1) {
            selectedIndex = 1;
        } else if (mode == 2) {
            selectedIndex = 2;
        } else {
            selectedIndex = 0;
        }
        BottomMenu.show(list)
                .setShowSelectedBackgroundTips(true)//是否展示被选中项的背景提示色
                .setTitle("工作模式")
                .setOnMenuItemClickListener(new OnMenuItemSelectListener<BottomMenu>() {
                    @Override
                    public void onOneItemSelect(BottomMenu bottomMenu, CharSequence string, int index, boolean isSelectInit) {
                        selectedIndex = index;
                    }
                })
                .setOkButton("确定", (OnMenuButtonClickListener<BottomMenu>) (baseDialog, v) -> {
                    switch (selectedIndex) {
                        case 0: {
                            // 0： 表示自锁模式
                            presenter.setMode("0");
                            break;
                        }
                        case 1: {
                            // 1： 表示点动模式
                            presenter.setMode("1");
                            break;
                        }
                        case 2: {
                            // 2： 表示互锁模式
                            presenter.setMode("2");
                            break;
                        }
                    }
                    // Returning false lets the menu close after OK.
                    return false;
                })
                .setSelection(selectedIndex);
    }

    /**
     * Entries run from 0.5 to 3.0 seconds in 0.5-second steps, so index i sends (i + 1) * 500 ms,
     * for example index 2 sends "1500". The current delaytime picks the preselected entry, and a
     * value off that grid, such as 700, falls back to index 0.
     */
    private void showIntervalMenu() {
        List<CharSequence> list = new ArrayList<>();
        list.add("0.5秒");
        list.add("1.0秒");
        list.add("1.5秒");
        list.add("2.0秒");
        list.add("2.5秒");
        list.add("3.0秒");

        if (delaytime == 1000) {
            selectedIndex = 1;
        } else if (delaytime == 1500) {
            selectedIndex = 2;
        } else if (delaytime == 2000) {
            selectedIndex = 3;
        } else if (delaytime == 2500) {
            selectedIndex = 4;
        } else if (delaytime == 3000) {
            selectedIndex = 5;
        } else {
            selectedIndex = 0;
        }
        BottomMenu.show(list)
                .setShowSelectedBackgroundTips(true)//是否展示被选中项的背景提示色
                .setTitle("点动时间")
                .setOnMenuItemClickListener(new OnMenuItemSelectListener<BottomMenu>() {
                    @Override
                    public void onOneItemSelect(BottomMenu bottomMenu, CharSequence string, int index, boolean isSelectInit) {
                        selectedIndex = index;
                    }
                })
                .setOkButton("确定", (OnMenuButtonClickListener<BottomMenu>) (baseDialog, v) -> {
                    switch (selectedIndex) {
                        case 0: {
                            presenter.setTiming("500");
                            break;
                        }
                        case 1: {
                            presenter.setTiming("1000");
                            break;
                        }
                        case 2: {
                            presenter.setTiming("1500");
                            break;
                        }
                        case 3: {
                            presenter.setTiming("2000");
                            break;
                        }
                        case 4: {
                            presenter.setTiming("2500");
                            break;
                        }
                        case 5: {
                            presenter.setTiming("3000");
                            break;
                        }
                    }
                    return false;
                })
                .setSelection(selectedIndex);
    }

    /**
     * Opens an input dialog filled with the current label. On OK, an empty name or one that fails
     * isValidName shows a toast and returns true, which keeps the dialog open; a valid name goes
     * to action and the dialog closes.
     */
    private void showRenameDialog(String defaultName, Action1<String> action) {
        new InputDialog("保存新名称", "名称不能包含特殊字符", "确定", "取消", "")
                .setInputHintText("请输入新名称")
                .setInputText(defaultName)
                .setOkButton((baseDialog, v, inputStr) -> {
                    if (TextUtils.isEmpty(inputStr)) {
                        showLongToast("名称不能为空");
                        return true;
                    }
                    if (!isValidName(inputStr)) {
                        showLongToast("名称不能包含特殊字符");
                        return true;
                    }
                    if (action != null) {
                        action.call(inputStr);
                    }
                    return false;
                }).show();
    }


}
