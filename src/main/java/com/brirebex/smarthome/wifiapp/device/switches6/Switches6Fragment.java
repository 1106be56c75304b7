/*
 * Shows a six-point switch panel with a stream log list, turning taps into presenter commands and
 * presenter callbacks into icon and label updates. The fragment is created through newInstance,
 * gets its presenter in initInject and binds its views in onCreateView. onViewCreated then wires
 * the click and long-click handlers, paints the six power icons, registers for bus events and
 * starts loading logs and key names. Tapping an icon toggles power, tapping a label opens a rename
 * dialog, and a long press opens a linkage screen. Points 5 and 6 also need a stored linkage mode,
 * and renaming or linking needs the master device.
 */
package com.brirebex.smarthome.wifiapp.device.switches6;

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
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import com.brirebex.smarthome.wifiapp.device.StreamsLogFragment;
import com.brirebex.smarthome.wifiapp.localservice.linkage.SwitchesLinkageActivity;

import java.util.List;

import rsd.main.lib.R;

import rx.functions.Action1;

import mvp.status.StatusView;

import device.stream.SwitchPoint;

public class Switches6Fragment extends StreamsLogFragment implements StatusView {
    public static final String TAG = Switches6Fragment.class.getName();
    /**
     * Read from the arguments in onCreateView; it stays null when there are no arguments, and it
     * is passed as it is to loadKeyList and updateAction.
     */
    private String deviceId;

    public static Switches6Fragment newInstance(long feedId, String uuid, String deviceid) {
        // The keys feedId, uuid and deviceid are the argument names; onCreateView reads deviceid
        // back under the same key.
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        args.putString("deviceid", deviceid);
        Switches6Fragment fragment = new Switches6Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Labels 1 to 6 show point names and open rename dialogs; the icons below show power state and
     * toggle it.
     */
    @BindView(R.id.deviceTv1)
    TextView deviceTv1;
    @BindView(R.id.deviceTv2)
    TextView deviceTv2;
    @BindView(R.id.deviceTv3)
    TextView deviceTv3;
    @BindView(R.id.deviceTv4)
    TextView deviceTv4;
    @BindView(R.id.deviceTv5)
    TextView deviceTv5;
    @BindView(R.id.deviceTv6)
    TextView deviceTv6;

    @BindView(R.id.deviceIv1)
    ImageView deviceIv1;
    @BindView(R.id.deviceIv2)
    ImageView deviceIv2;
    @BindView(R.id.deviceIv3)
    ImageView deviceIv3;
    @BindView(R.id.deviceIv4)
    ImageView deviceIv4;
    @BindView(R.id.deviceIv5)
    ImageView deviceIv5;
    @BindView(R.id.deviceIv6)
    ImageView deviceIv6;

    /**
     * The two bus handlers return early while this is null; every other use dereferences it
     * directly.
     */
    Switches6Presenter switchesPresenter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public DevicePresenter initInject(long feedId, String uuid) {
        // Each call builds a new component and presenter, then returns whatever switchesPresenter holds
        // after injection.
        Switches6Component.builder()
                .applicationComponent(baseAppComponent())
                .module(new Switches6Module(this, feedId, uuid))
                .build()
                .inject(this);
        return switchesPresenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Only deviceid is read here; without arguments the field keeps whatever it held before.
        if (args != null) {
            deviceId = args.getString("deviceid");
        }
        View view = inflater.inflate(R.layout.device_fragment_switches_6, container, false);
        // Binding must follow inflation and come before onViewCreated, which uses the bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // switchesPresenter is dereferenced below, so injection must have run before the view is
        // created.
        super.onViewCreated(view, savedInstanceState);
        // The same two handlers serve all twelve views and branch on the view id, so each icon and
        // label id must appear in their if-else chains.
        deviceIv1.setOnClickListener(this::onClick);
        deviceIv2.setOnClickListener(this::onClick);
        deviceIv3.setOnClickListener(this::onClick);
        deviceIv4.setOnClickListener(this::onClick);

        deviceIv5.setOnClickListener(this::onClick);
        deviceIv6.setOnClickListener(this::onClick);

        deviceTv1.setOnClickListener(this::onClick);
        deviceTv2.setOnClickListener(this::onClick);
        deviceTv3.setOnClickListener(this::onClick);
        deviceTv4.setOnClickListener(this::onClick);

        deviceTv5.setOnClickListener(this::onClick);
        deviceTv6.setOnClickListener(this::onClick);

        deviceIv1.setOnLongClickListener(this::onItemLongClick);
        deviceIv2.setOnLongClickListener(this::onItemLongClick);
        deviceIv3.setOnLongClickListener(this::onItemLongClick);
        deviceIv4.setOnLongClickListener(this::onItemLongClick);

        deviceIv5.setOnLongClickListener(this::onItemLongClick);
        deviceIv6.setOnLongClickListener(this::onItemLongClick);

        deviceTv1.setOnLongClickListener(this::onItemLongClick);
        deviceTv2.setOnLongClickListener(this::onItemLongClick);
        deviceTv3.setOnLongClickListener(this::onItemLongClick);
        deviceTv4.setOnLongClickListener(this::onItemLongClick);

        deviceTv5.setOnLongClickListener(this::onItemLongClick);
        deviceTv6.setOnLongClickListener(this::onItemLongClick);

        // Points 5 and 6 are passed to updatePowerState as well.
        updatePowerState(1, switchesPresenter.isPowerOn(1));
        updatePowerState(2, switchesPresenter.isPowerOn(2));
        updatePowerState(3, switchesPresenter.isPowerOn(3));
        updatePowerState(4, switchesPresenter.isPowerOn(4));

        updatePowerState(5, switchesPresenter.isPowerOn(5));
        updatePowerState(6, switchesPresenter.isPowerOn(6));

        // Paired with unregister2 in onDestroy rather than with a view callback.
        RxBusUtils.register2(this);

        setupList(recyclerView, swipeRefreshLayout, switchesPresenter, 0);

        switchesPresenter.loadLogs(true);
        switchesPresenter.loadKeyList(deviceId);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onViewCreated before the base class tears down.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(LinkageModeRefreshEvent event) {
        // Reloads key names when a linkage-mode refresh arrives; the event is ignored while no
        // presenter is assigned.
        if (switchesPresenter == null) return;
        switchesPresenter.loadKeyList(deviceId);
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        if (switchesPresenter == null) return;
        // Forwards the message to the base handler, tagged with this device's feed id.
        super.onEvent(switchesPresenter.getFeedId(), message);
    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
        // A failed response, a missing result, or a null or empty stream list is dropped silently,
        // and null entries are skipped one by one. For example, a list holding null and then a
        // stream whose id equals SwitchPoint.POWER2.streamid() repaints only icon 2.
        if (!response.isSuccess()) return;
        GetDeviceStreamResponse.Result result = response.result;
        if (result == null) return;

        List<GetDeviceStreamResponse.Stream> streams = result.streams;
        if (streams == null || streams.isEmpty()) return;

        for (GetDeviceStreamResponse.Stream info : streams) {
            if (info == null) continue;
            onSteamInfoChange(info.stream_id, info.current_value);
        }
    }

    @Override
    public void onSteamInfoChange(String streamId, String current_value) {
        // current_value is not used; the icon state is re-read from the presenter. Only POWER1 to
        // POWER6 are matched, and other ids are ignored.
        if (TextUtils.isEmpty(streamId)) return;

        // For example, an id equal to SwitchPoint.POWER3.streamid() re-reads point 3 and repaints
        // deviceIv3.
        if (streamId.equals(SwitchPoint.POWER1.streamid())) {
            updatePowerState(1, switchesPresenter.isPowerOn(1));
        } else if (streamId.equals(SwitchPoint.POWER2.streamid())) {
            updatePowerState(2, switchesPresenter.isPowerOn(2));
        } else if (streamId.equals(SwitchPoint.POWER3.streamid())) {
            updatePowerState(3, switchesPresenter.isPowerOn(3));
        } else if (streamId.equals(SwitchPoint.POWER4.streamid())) {
            updatePowerState(4, switchesPresenter.isPowerOn(4));
        } else if (streamId.equals(SwitchPoint.POWER5.streamid())) {
            updatePowerState(5, switchesPresenter.isPowerOn(5));
        } else if (streamId.equals(SwitchPoint.POWER6.streamid())) {
            updatePowerState(6, switchesPresenter.isPowerOn(6));
        }
    }

    /**
     * Handles a long press on any icon or label and consumes it in every case by returning true,
     * so no regular click follows, even when access is refused or the device is not master.
     */
    public boolean onItemLongClick(View view) {

        // A failed access check returns from this method without a message.
        if (!baseAppDevicesInterface().checkAccess(switchesPresenter.getFeedId(), switchesPresenter.getUUID())) {
            return true;
        }

        if (!isMasterDevice()) {
            showShortToast(R.string.device_no_master_permission);
            return true;
        }

        // The icon and the label of one point open the same linkage screen; points 1 to 4 pass
        // their key item from the presenter, while 5 and 6 pass null.
        int id = view.getId();
        if (id == R.id.deviceIv1 || id == R.id.deviceTv1) {
            SwitchesLinkageActivity.launch(getActivity(), switchesPresenter.getFeedId(), switchesPresenter.getUUID(), 1, switchesPresenter.findKeyItem(1));
        } else if (id == R.id.deviceIv2 || id == R.id.deviceTv2) {
            SwitchesLinkageActivity.launch(getActivity(), switchesPresenter.getFeedId(), switchesPresenter.getUUID(), 2, switchesPresenter.findKeyItem(2));
        } else if (id == R.id.deviceIv3 || id == R.id.deviceTv3) {
            SwitchesLinkageActivity.launch(getActivity(), switchesPresenter.getFeedId(), switchesPresenter.getUUID(), 3, switchesPresenter.findKeyItem(3));
        } else if (id == R.id.deviceIv4 || id == R.id.deviceTv4) {
            SwitchesLinkageActivity.launch(getActivity(), switchesPresenter.getFeedId(), switchesPresenter.getUUID(), 4, switchesPresenter.findKeyItem(4));
        } else if (id == R.id.deviceIv5 || id == R.id.deviceTv5) {
            SwitchesLinkageActivity.launch(getActivity(), switchesPresenter.getFeedId(), switchesPresenter.getUUID(), 5, null);
        } else if (id == R.id.deviceIv6 || id == R.id.deviceTv6) {
            SwitchesLinkageActivity.launch(getActivity(), switchesPresenter.getFeedId(), switchesPresenter.getUUID(), 6, null);
        }

        return true;
    }

    /**
     * Icons toggle power, and labels open a rename dialog filled with the label's current text.
     * Points 5 and 6 are refused with a tip when no linkage mode is stored for that point, and
     * every label tap needs the master device.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.deviceIv1) {
            switchesPresenter.togglePower(1);
        } else if (id == R.id.deviceIv2) {
            switchesPresenter.togglePower(2);
        } else if (id == R.id.deviceIv3) {
            switchesPresenter.togglePower(3);
        } else if (id == R.id.deviceIv4) {
            switchesPresenter.togglePower(4);
        } else if (id == R.id.deviceIv5) {
            // For example, tapping icon 5 while getLinkageMode(feedId, 5) returns null shows the
            // unlinkage tip and sends nothing.
            if (baseAppDevicesInterface().getLinkageMode(switchesPresenter.getFeedId(), 5) == null) {
                showShortToast(R.string.device_switch_unlinkage_tips);
                return;
            }
            switchesPresenter.togglePower(5);
        } else if (id == R.id.deviceIv6) {
            if (baseAppDevicesInterface().getLinkageMode(switchesPresenter.getFeedId(), 6) == null) {
                showShortToast(R.string.device_switch_unlinkage_tips);
                return;
            }
            switchesPresenter.togglePower(6);
        } else if (id == R.id.deviceTv1) {
            if (!isMasterDevice()) {
                showShortToast(R.string.device_no_master_permission);
                return;
            }

            // The label's current text seeds the input, so a placeholder name set by showCode is
            // prefilled too; confirming calls renameSwitch1 with the entered text.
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
        } else if (id == R.id.deviceTv5) {
            // For labels 5 and 6 the master check runs before the linkage check, so a user without
            // master rights sees only the permission toast.
            if (!isMasterDevice()) {
                showShortToast(R.string.device_no_master_permission);
                return;
            }

            if (baseAppDevicesInterface().getLinkageMode(switchesPresenter.getFeedId(), 5) == null) {
                showShortToast(R.string.device_switch_unlinkage_tips);
                return;
            }

            showRenameDialog(deviceTv5.getText().toString(), this::renameSwitch5);
        } else if (id == R.id.deviceTv6) {
            if (!isMasterDevice()) {
                showShortToast(R.string.device_no_master_permission);
                return;
            }

            if (baseAppDevicesInterface().getLinkageMode(switchesPresenter.getFeedId(), 6) == null) {
                showShortToast(R.string.device_switch_unlinkage_tips);
                return;
            }

            showRenameDialog(deviceTv6.getText().toString(), this::renameSwitch6);
        }
    }

    /**
     * Each renameSwitchN differs only in the point number it passes along with deviceId and the
     * validated name.
     */
    private void renameSwitch1(String pointName) {
        switchesPresenter.updateAction(deviceId, pointName, 1);
    }

    private void renameSwitch2(String pointName) {
        switchesPresenter.updateAction(deviceId, pointName, 2);
    }

    private void renameSwitch3(String pointName) {
        switchesPresenter.updateAction(deviceId, pointName, 3);
    }

    private void renameSwitch4(String pointName) {
        switchesPresenter.updateAction(deviceId, pointName, 4);
    }

    private void renameSwitch5(String pointName) {
        switchesPresenter.updateAction(deviceId, pointName, 5);
    }

    private void renameSwitch6(String pointName) {
        switchesPresenter.updateAction(deviceId, pointName, 6);
    }

    /**
     * Points 1 to 6 change here. The tag stores the on/off Boolean next to the icon.
     */
    private void updatePowerState(int point, boolean isOn) {
        // A point outside 1 to 6 falls through every branch and changes nothing.
        if (point == 1) {
            deviceIv1.setTag(isOn);
            deviceIv1.setImageResource(isOn ? R.drawable.btn_main_power_on : R.drawable.btn_main_power_off);
        } else if (point == 2) {
            deviceIv2.setTag(isOn);
            deviceIv2.setImageResource(isOn ? R.drawable.btn_main_power_on : R.drawable.btn_main_power_off);
        } else if (point == 3) {
            deviceIv3.setTag(isOn);
            deviceIv3.setImageResource(isOn ? R.drawable.btn_main_power_on : R.drawable.btn_main_power_off);
        } else if (point == 4) {
            deviceIv4.setTag(isOn);
            deviceIv4.setImageResource(isOn ? R.drawable.btn_main_power_on : R.drawable.btn_main_power_off);
        } else if (point == 5) {
            deviceIv5.setTag(isOn);
            deviceIv5.setImageResource(isOn ? R.drawable.btn_main_power_on : R.drawable.btn_main_power_off);
        } else if (point == 6) {
            deviceIv6.setTag(isOn);
            deviceIv6.setImageResource(isOn ? R.drawable.btn_main_power_on : R.drawable.btn_main_power_off);
        }
    }

    /**
     * Accepts one or more characters, each a CJK ideograph in the range U+4E00 to U+9FA5, an ASCII
     * letter or a digit. For example, Lamp2 passes, while Lamp 2 and Lamp-2 fail on the space and
     * the hyphen. An empty string also fails, though the dialog rejects it earlier.
     */
    private boolean isValidName(String name) {
        String pattern = "^[\\u4e00-\\u9fa5a-zA-Z0-9]+$";
        return name.matches(pattern);
    }

    /**
     * Shows an input dialog seeded with text and runs action only on a valid entry. The OK handler
     * returns true to keep the dialog open after an empty or invalid entry, and returns false to
     * let it close once action has been called with the name.
     */
    private void showRenameDialog(String text, Action1<String> action) {
        new InputDialog("保存新名称",
                "名称不能包含特殊字符",
                "确定", "取消",
                "")
                .setInputHintText("请输入新名称")
                .setInputText(text)
                .setOkButton((dialog, v, inputStr) -> {
                    // Empty input is checked first, so the pattern check never receives null or an
                    // empty string.
                    if (TextUtils.isEmpty(inputStr)) {
                        showLongToast("名称不能为空");
                        return true;
                    } else if (!isValidName(inputStr)) {
                        showLongToast("名称不能包含特殊字符");
                        return true;
                    } else {
                        // A null action is skipped, but the dialog still closes.
                        if (action != null) action.call(inputStr);
                        return false;
                    }
                }).show();
    }

    /**
     * The device counts as master only when the device found by the presenter's UUID has device
     * info whose mainSubType is 1; an unknown UUID or missing info counts as not master.
     */
    private boolean isMasterDevice() {
        DeviceUUIDInfo deviceUUIDInfo = baseAppDevicesInterface().getDeviceByUuid(switchesPresenter.getUUID());
        if (deviceUUIDInfo != null &&
                deviceUUIDInfo.deviceInfo != null &&
                deviceUUIDInfo.deviceInfo.mainSubType() == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showLoading2() {
        // Shows the set-name success toast; no loading indicator is displayed.
        showShortToast(R.string.set_name_success);
    }

    @Override
    public void showResult(String code, String msg) {
        // The error text joins the generic set-name failure prompt with the server code and
        // message through the base helper.
        String prompt = getString(R.string.set_name_error);
        String errorText = getHttpResponseError(prompt, code, msg);
        showShortToast(errorText);
    }

    @Override
    public void showError(Throwable e) {
        // Any thrown error shows only the generic set-name failure, without the exception details.
        showShortToast(R.string.set_name_error);
    }

    @Override
    public void showCode(int point, String codeStr) {
        // A null label drops the update, and points outside 1 to 6 are ignored. An empty name
        // shows the no-name text for points 1 to 4 and the unlinked-scene text for 5 and 6; for
        // example, showCode(5, "") sets deviceTv5 to the unlinked-scene string.
        if (point == 1) {
            if (null == deviceTv1) return;

            if (TextUtils.isEmpty(codeStr)) {
                deviceTv1.setText(R.string.device_switch_noname);
            } else {
                deviceTv1.setText(codeStr);
            }
        } else if (point == 2) {
            if (null == deviceTv2) return;

            if (TextUtils.isEmpty(codeStr)) {
                deviceTv2.setText(R.string.device_switch_noname);
            } else {
                deviceTv2.setText(codeStr);
            }
        } else if (point == 3) {
            if (null == deviceTv3) return;

            if (TextUtils.isEmpty(codeStr)) {
                deviceTv3.setText(R.string.device_switch_noname);
            } else {
                deviceTv3.setText(codeStr);
            }
        } else if (point == 4) {
            if (null == deviceTv4) return;

            if (TextUtils.isEmpty(codeStr)) {
                deviceTv4.setText(R.string.device_switch_noname);
            } else {
                deviceTv4.setText(codeStr);
            }
        } else if (point == 5) {
            if (null == deviceTv5) return;

            if (TextUtils.isEmpty(codeStr)) {
                deviceTv5.setText(R.string.device_scene_switch_unlink_scene);
            } else {
                deviceTv5.setText(codeStr);
            }
        } else if (point == 6) {
            if (null == deviceTv6) return;

            if (TextUtils.isEmpty(codeStr)) {
                deviceTv6.setText(R.string.device_scene_switch_unlink_scene);
            } else {
                deviceTv6.setText(codeStr);
            }
        }
    }

    @Override
    public void showCodeError(int point, Throwable e) {
        // The point and the error are not used; every failure shows the same toast.
        showShortToast(R.string.device_send_command_error);
    }

    @Override
    public void showToggle(int point, boolean isOn) {
        // On false the icon is repainted from the presenter's stored state, not from isOn, and the
        // base refresh runs. On true only a success toast appears, and the icon is left as it was.
        if (!isOn) {
            updatePowerState(point, switchesPresenter.isPowerOn(point));

            sendCommandSuccessRefrashState();
        } else {
            showShortToast(R.string.device_send_command_success);
        }
    }

    @Override
    public void showStatus(int point, String status) {
        // A non-empty status is shown word for word; otherwise a generic failure toast is shown.
        if (!TextUtils.isEmpty(status)) {
            showShortToast(status);
        } else {
            showShortToast(R.string.device_send_command_failure);
        }
    }

    @Override
    public void setPresenter(com.brirebex.smarthome.wifiapp.device.DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        // The cast needs a Switches6Presenter; any other DeviceDataProvider throws
        // ClassCastException here, after the base class has already stored it.
        this.switchesPresenter = (Switches6Presenter) presenter;
        // Logged at error level on every call.
        Log.e(TAG, "setPresenter mSwitchesPresenter = " + this.switchesPresenter);
    }
}
