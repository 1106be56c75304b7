/*
 * Shows four on/off switches of one device, each an icon that toggles and a label that can be
 * renamed. Taps flip the icon first and then ask the presenter to send the command. Device state,
 * whether a stream list or a single stream change, is written back through setSwitchState, whose
 * tag on each icon is the only local record isSwitch1On to isSwitch4On read. The presenter must be
 * set before onViewCreated, which seeds the icons from it, and bus events arrive between onCreate
 * and onDestroy. The showDetail and onDetail callbacks end in a toast, a label update or the
 * base-class state refresh.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;

import app.switches.view.SwitchDetailView;
import app.util.EditNameDialog;
import device.stream.StandardDataPoint;

import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.functions.Action1;

public class OnoffSwitch4Fragment extends DeviceFragment implements SwitchDetailView {
    /**
     * Log tag, the fully qualified class name.
     */
    public static final String TAG = OnoffSwitch4Fragment.class.getName();

    /**
     * Read from the arguments in onCreateView and used for loading and renaming switch names; it
     * stays null when the fragment has no arguments.
     */
    public String deviceId;
    public String uuid;
    /**
     * Parsed from the uuid argument in onCreateView.
     */
    public UUIDA deviceUuid;

    /**
     * Icon and label views for switches 1 to 4 are filled by the ButterKnife binding and looked up
     * again in onViewCreated.
     */
    @BindView(R.id.deviceIv1)
    ImageView deviceIv1;//图标
    @BindView(R.id.deviceTv1)
    TextView deviceTv1;
    @BindView(R.id.deviceIv2)
    ImageView deviceIv2;
    @BindView(R.id.deviceTv2)
    TextView deviceTv2;
    @BindView(R.id.deviceIv3)
    ImageView deviceIv3;
    @BindView(R.id.deviceTv3)
    TextView deviceTv3;
    @BindView(R.id.deviceIv4)
    ImageView deviceIv4;
    @BindView(R.id.deviceTv4)
    TextView deviceTv4;


    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Assigned in setPresenter. onClick, onViewCreated and the rename helpers use it without a
     * null check, while onResume and onEvent tolerate null.
     */
    OnoffSwitch4Presenter presenter;
    /**
     * The rename dialog currently shown, kept so that a new one can replace it.
     */
    private AlertDialog dialog;

    /**
     * Handles taps on all eight views, and passive switches get a tip and no action. An icon tap
     * flips the local state before the command is sent, so the icon changes at once. For example,
     * with deviceIv2 tagged true, switch 2 is set off and turnSwitch2Off is called. A label tap
     * opens the rename dialog bound to that switch.
     */
    public void onClick(View view) {
        if (isPassiveSwitch()) {
            showLongToast(R.string.device_switch_passive_tips);
            return;
        }
        int id = view.getId();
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
        } else if (id == R.id.deviceIv3) {
            if (isSwitch3On()) {
                setSwitchState(3, false);
                presenter.turnSwitch3Off();
            } else {
                setSwitchState(3, true);
                presenter.turnSwitch3On();
            }
        } else if (id == R.id.deviceIv4) {
            if (isSwitch4On()) {
                setSwitchState(4, false);
                presenter.turnSwitch4Off();
            } else {
                setSwitchState(4, true);
                presenter.turnSwitch4On();
            }
        } else if (id == R.id.deviceTv1) {
            showInputDialog(this::renameSwitch1);
        } else if (id == R.id.deviceTv2) {
            showInputDialog(this::renameSwitch2);
        } else if (id == R.id.deviceTv3) {
            showInputDialog(this::renameSwitch3);
        } else if (id == R.id.deviceTv4) {
            showInputDialog(this::renameSwitch4);
        }

    }

    /**
     * Saves the new name under switch 1's stream id for this device; the other three helpers
     * differ only in the data point.
     */
    private void renameSwitch1(String newName) {
        presenter.setDeviceKey(deviceId, newName, StandardDataPoint.SWITCH_1.streamid());
    }

    private void renameSwitch2(String newName) {
        presenter.setDeviceKey(deviceId, newName, StandardDataPoint.SWITCH_2.streamid());
    }

    private void renameSwitch3(String newName) {
        presenter.setDeviceKey(deviceId, newName, StandardDataPoint.SWITCH_3.streamid());

    }

    private void renameSwitch4(String newName) {
        presenter.setDeviceKey(deviceId, newName, StandardDataPoint.SWITCH_4.streamid());
    }

    /**
     * Reads the state setSwitchState stored in the icon's tag; an icon never set holds a null tag
     * and counts as off.
     */
    private boolean isSwitch1On() {
        Boolean isOn = (Boolean) deviceIv1.getTag();
        return isOn != null && isOn;
    }

    private boolean isSwitch2On() {
        Boolean isOn = (Boolean) deviceIv2.getTag();
        return isOn != null && isOn;
    }

    private boolean isSwitch3On() {
        Boolean isOn = (Boolean) deviceIv3.getTag();
        return isOn != null && isOn;
    }

    private boolean isSwitch4On() {
        Boolean isOn = (Boolean) deviceIv4.getTag();
        return isOn != null && isOn;
    }

    /**
     * Packs feed id, feed UUID and device id into the arguments. onCreateView reads "uuid" and
     * "deviceid" back under the same keys, so the keys must stay in step.
     */
    public static OnoffSwitch4Fragment newInstance(long deviceFeed, String feedUuid, String deviceId) {
        Bundle args = new Bundle();
        args.putLong("feedId", deviceFeed);
        args.putString("uuid", feedUuid);
        args.putString("deviceid", deviceId);

        OnoffSwitch4Fragment fragment = new OnoffSwitch4Fragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * @param switchIndex 1,2,3,4
     * @param isOn
     */
    private void setSwitchState(int switchIndex, boolean isOn) {
        // 2131233198: on image, 2131233197: off image
        switch (switchIndex) {
            // The tag set here is what the isSwitchN methods read later, so tag and image change
            // together. An index outside 1 to 4 falls to default and changes nothing.
            case 1:
                deviceIv1.setTag(isOn);
                deviceIv1.setImageResource(isOn ? R.drawable.vector_rsd_ic_power_btn_theme : R.drawable.vector_rsd_ic_power_btn_greyb);
                break;
            case 2:
                deviceIv2.setTag(isOn);
                deviceIv2.setImageResource(isOn ? R.drawable.vector_rsd_ic_power_btn_theme : R.drawable.vector_rsd_ic_power_btn_greyb);
                break;
            case 3:
                deviceIv3.setTag(isOn);
                deviceIv3.setImageResource(isOn ? R.drawable.vector_rsd_ic_power_btn_theme : R.drawable.vector_rsd_ic_power_btn_greyb);
                break;
            case 4:
                deviceIv4.setTag(isOn);
                deviceIv4.setImageResource(isOn ? R.drawable.vector_rsd_ic_power_btn_theme : R.drawable.vector_rsd_ic_power_btn_greyb);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps at most one rename dialog: an open one is dismissed and dropped before a new one is
     * created, and the action receives the entered name.
     */
    private void showInputDialog(Action1<String> onNextAction) {
        // 隐藏已经弹出的dialog
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
            this.dialog = null;
        }

        this.dialog = EditNameDialog.create2(getActivity(), onNextAction);
        this.dialog.show();
    }

    /**
     * Builds the component from this fragment, the feed id and the feed UUID, injects, and returns
     * whatever the presenter field holds after injection.
     */
    @Override
    public DeviceDataProvider initInject(long deviceFeed, String feedUuid) {
        OnoffSwitch4ComponentImpl.builder()
                .setAppComponent(baseAppComponent())
                .setFragmentModule(new OnoffSwitch4Module(this, deviceFeed, feedUuid))
                .build().inject(this);
        return presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These lookups repeat, from the same root view, the views ButterKnife bound in
        // onCreateView. All eight listeners route to onClick.
        deviceIv1 = view.findViewById(R.id.deviceIv1);
        deviceIv2 = view.findViewById(R.id.deviceIv2);
        deviceIv3 = view.findViewById(R.id.deviceIv3);
        deviceIv4 = view.findViewById(R.id.deviceIv4);
        deviceTv1 = view.findViewById(R.id.deviceTv1);
        deviceTv2 = view.findViewById(R.id.deviceTv2);
        deviceTv3 = view.findViewById(R.id.deviceTv3);
        deviceTv4 = view.findViewById(R.id.deviceTv4);
        view.findViewById(R.id.deviceIv1).setOnClickListener(this::onClick);
        view.findViewById(R.id.deviceIv2).setOnClickListener(this::onClick);
        view.findViewById(R.id.deviceIv3).setOnClickListener(this::onClick);
        view.findViewById(R.id.deviceIv4).setOnClickListener(this::onClick);
        view.findViewById(R.id.deviceTv1).setOnClickListener(this::onClick);
        view.findViewById(R.id.deviceTv2).setOnClickListener(this::onClick);
        view.findViewById(R.id.deviceTv3).setOnClickListener(this::onClick);
        view.findViewById(R.id.deviceTv4).setOnClickListener(this::onClick);
        //初始化UI
        setSwitchState(1, presenter.isSwitch1On());
        setSwitchState(2, presenter.isSwitch2On());
        setSwitchState(3, presenter.isSwitch3On());
        setSwitchState(4, presenter.isSwitch4On());

        // Pull-to-refresh only stops the spinner; nothing is reloaded.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister2 in onDestroy, so onEvent receives bus messages only between the
        // two calls.
        RxBusUtils.register2(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Switch names are reloaded on every resume; the load is skipped while there is no
        // presenter.
        if (presenter != null) {
            presenter.loadDeviceKeys(deviceId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Without arguments, deviceId, uuid and deviceUuid all stay null.
        Bundle args = getArguments();
        if (args != null) {
            deviceId = args.getString("deviceid");
            uuid = args.getString("uuid");
            deviceUuid = UUIDA.getUuidA(uuid);
        }
        View view = inflater.inflate(R.layout.device_fragment_switches_4, container, false);
        // swipeRefreshLayout is filled only by this binding, not by the lookups in onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Stops bus delivery to onEvent before the base class tears down.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        // Events that arrive before the presenter exists are dropped, since the feed id passed to
        // the base handler comes from it.
        if (presenter == null) return;

        super.onEvent(presenter.getFeedId(), event);

    }

    /**
     * Runs the base handling first. Only a touch switch then animates the matching icon and shows
     * a fixed toast for that key; the stored on/off state is left unchanged.
     */
    @Override
    protected void onEventSteamInfoChange(String streamId, String currentValue) {
        super.onEventSteamInfoChange(streamId, currentValue);

        if (isTouchSwitch()) {//触摸开关 设备触发事件
            if (streamId.equals(StandardDataPoint.SWITCH_1.streamid())) {
                startSwitchAnimation(deviceIv1);
                showLongToast("按键一被触发");
            } else if (streamId.equals(StandardDataPoint.SWITCH_2.streamid())) {
                startSwitchAnimation(deviceIv2);
                showLongToast("按键二被触发");
            } else if (streamId.equals(StandardDataPoint.SWITCH_3.streamid())) {
                startSwitchAnimation(deviceIv3);
                showLongToast("按键三被触发");

            } else if (streamId.equals(StandardDataPoint.SWITCH_4.streamid())) {
                startSwitchAnimation(deviceIv4);
                showLongToast("按键四被触发");

            }
        }
    }

    /**
     * Applies one stream value to the icons. Null or empty stream ids are ignored, as are ids
     * matching none of the four switches. Only the exact values "true" and "false" change state,
     * so "1" or null leaves the icon as it was.
     */
    @Override
    public void onSteamInfoChange(String streamId, String value) {

        if (TextUtils.isEmpty(streamId)) return;

        if (streamId.equals(StandardDataPoint.SWITCH_1.streamid())) {

            if ("true".equals(value)) {
                setSwitchState(1, true);
            } else if ("false".equals(value)) {
                setSwitchState(1, false);
            }
        } else if (streamId.equals(StandardDataPoint.SWITCH_2.streamid())) {
            if ("true".equals(value)) {
                setSwitchState(2, true);
            } else if ("false".equals(value)) {
                setSwitchState(2, false);
            }
        } else if (streamId.equals(StandardDataPoint.SWITCH_3.streamid())) {
            if ("true".equals(value)) {
                setSwitchState(3, true);
            } else if ("false".equals(value)) {
                setSwitchState(3, false);
            }
        } else if (streamId.equals(StandardDataPoint.SWITCH_4.streamid())) {
            if ("true".equals(value)) {
                setSwitchState(4, true);
            } else if ("false".equals(value)) {
                setSwitchState(4, false);
            }
        }
    }

    /**
     * This and the other failure toasts below fill the command-failure format with either the
     * close or the open command text, and never read the throwable.
     */
    @Override
    public void showDetailSaveError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format,
                getString(R.string.device_switches_1_command_close)));
    }

    @Override
    public void onDetailSaved() {
        showShortToast(R.string.set_name_success);
    }

    @Override
    public void showDetailErrorMessage(String code, String message) {
        showShortToast(getHttpResponseError(getString(R.string.set_name_error), code, message));
    }

    @Override
    public void showDetailException(Throwable throwable) {
        showShortToast(R.string.set_name_error);
    }

    @Override
    public void showDetailError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format,
                getString(R.string.device_switches_1_command_close)));
    }

    /**
     * Success-style callbacks such as this one all hand off to the base class's state refresh.
     */
    @Override
    public void hideDetail() {
        sendCommandSuccessRefrashState();
    }

    @Override
    public void showDetailRemoveError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format,
                getString(R.string.device_switches_1_command_close)));
    }

    @Override
    public void showDetailSyncError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format,
                getString(R.string.device_switches_1_command_close)));
    }

    @Override
    public void showDetailDeleteError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format,
                getString(R.string.device_switches_1_command_open)));
    }

    /**
     * Replies carrying a code are formatted by getHttpResponseError around the close or open
     * command text.
     */
    @Override
    public void showDetailResult(String code, String message) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_close), code, message));
    }

    /**
     * Feeds each stream's id and current value through onSteamInfoChange. An unsuccessful
     * response, a missing result or an empty list ends the update, and null entries are skipped,
     * without touching the icons.
     */
    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
        if (response.isSuccess()) {
            GetDeviceStreamResponse.Result result = response.result;
            if (result == null) return;

            List<GetDeviceStreamResponse.Stream> uids = result.streams;
            if (uids == null || uids.isEmpty()) return;

            for (GetDeviceStreamResponse.Stream uid : uids) {
                if (uid == null) continue;
                onSteamInfoChange(uid.stream_id, uid.current_value);
            }
        }
    }

    @Override
    public void showDetailHint(String code, String message) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_open), code, message));
    }

    @Override
    public void showDetailNotice2(String code, String message) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_close), code, message));
    }

    @Override
    public void showDetailSuccess(String code, String message) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_close), code, message));
    }

    @Override
    public void onDetailReset() {
        sendCommandSuccessRefrashState();
    }

    /**
     * Sets switch 4's label, falling back to the no-name string when the title is empty. The null
     * check skips the update while the view is not bound.
     */
    @Override
    public void showDetailTitle(String title) {
        if (deviceTv4 != null) {
            if (TextUtils.isEmpty(title)) {
                deviceTv4.setText(R.string.device_switch_noname);
            } else {
                deviceTv4.setText(title);
            }
        }

    }

    @Override
    public void showDetailUpdateError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format,
                getString(R.string.device_switches_1_command_open)));
    }

    /**
     * Applies the same fallback rule to switch 2's label.
     */
    @Override
    public void showDetailMessage(String message) {
        if (deviceTv2 != null) {
            if (TextUtils.isEmpty(message)) {
                deviceTv2.setText(R.string.device_switch_noname);
            } else {
                deviceTv2.setText(message);
            }
        }
    }

    @Override
    public void showDetailInfo(String code, String message) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_close), code, message));
    }

    @Override
    public void reportDetailException(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure_format,
                getString(R.string.device_switches_1_command_open)));
    }

    @Override
    public void showDetailLoadError(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure_format,
                getString(R.string.device_switches_1_command_open)));
    }

    @Override
    public void clearDetail() {
        sendCommandSuccessRefrashState();
    }

    @Override
    public void refreshDetail() {
        sendCommandSuccessRefrashState();
    }

    @Override
    public void showDetailAlert(String code, String message) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_open), code, message));
    }

    @Override
    public void showDetailWarning(String code, String message) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_open), code, message));
    }

    @Override
    public void showDetailFailure(String code, String message) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_switches_1_command_open), code, message));
    }

    /**
     * Applies the same fallback rule to switch 1's label.
     */
    @Override
    public void showDetailNotice(String message) {
        if (deviceTv1 != null) {
            if (TextUtils.isEmpty(message)) {
                deviceTv1.setText(R.string.device_switch_noname);
            } else {
                deviceTv1.setText(message);
            }
        }
    }

    /**
     * Applies the same fallback rule to switch 3's label.
     */
    @Override
    public void showDetailToast(String message) {
        if (deviceTv3 != null) {
            if (TextUtils.isEmpty(message)) {
                deviceTv3.setText(R.string.device_switch_noname);
            } else {
                deviceTv3.setText(message);
            }
        }
    }

    @Override
    public void onDetailCleared() {
        sendCommandSuccessRefrashState();
    }

    @Override
    public void onDetailDismissed() {
        sendCommandSuccessRefrashState();
    }

    @Override
    public void onDetailRefresh() {
        sendCommandSuccessRefrashState();
    }

    @Override
    public void onDetailSuccess() {
        sendCommandSuccessRefrashState();
    }

    /**
     * Keeps the base class's copy and this typed copy in step; any provider that is not the
     * four-switch presenter makes the cast throw ClassCastException.
     */
    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        this.presenter = (OnoffSwitch4Presenter) presenter;
        Log.e(TAG, "setPresenter mPresenter = " + this.presenter);
    }


}
