/*
 * Shows a settings page for one locally connected gateway and sends maintenance commands to it
 * over the TCP gateway client. The device uuid, name and IP are read from preferences when the
 * view is created, and the uuid's type picks the icon and which rows are visible. Commands such as
 * info request, control, alias change and logout are built as JSON and written through
 * TcpGatewayClient. Stream values arriving through RxBus events are cached and later handed to the
 * detail screens and the channel dialog. Order matters: onCreate registers on the bus,
 * onViewCreated fills deviceUuid, and the first onResume sends the info request.
 */
package com.brirebex.offlinegateway.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.offlinegateway.activity.GatewayDetailsActivity;
import com.brirebex.offlinegateway.activity.OfflineClockBackLightActivity;
import com.brirebex.offlinegateway.activity.OfflineClockDetailsActivity;
import com.brirebex.offlinegateway.activity.OfflineClockTimeSyncActivity;
import com.brirebex.offlinegateway.activity.OfflineGatewayActivity;
import com.brirebex.offlinegateway.bean.ControlBean;
import com.brirebex.offlinegateway.bean.Device;
import com.brirebex.offlinegateway.bean.DeviceStreamResponse;
import com.brirebex.offlinegateway.bean.ModifyAliasBean;
import com.brirebex.offlinegateway.bean.StatusReportResponse;
import com.brirebex.offlinegateway.event.DeviceStatusReportEvent;
import com.brirebex.offlinegateway.event.DeviceSubEvent;
import com.brirebex.offlinegateway.event.LocalLogoutEvent;
import com.brirebex.offlinegateway.event.ModifyAliasEvent;
import com.brirebex.smarthome.base.RxBusUtils;

import toast.ToastUtils;

import java.util.ArrayList;

import app.json.JsonUtil;
import app.json.PreferenceUtils;

import res.DialogStyles;
import app.res.DrawableRes2;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringResources;

import app.rename.DeviceRenameDialog;

import device.stream.GatewayMaintenanceStream;

import gateway.net.TcpGatewayClient;

import org.json.JSONException;
import org.json.JSONObject;

import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.view.CustomEditTextDialogBuilder;
import rsd.ui.base.RsdRxSupportFragment;

import rx.functions.Action1;

/**
 * Device-specific state comes from preferences read in initView, so an instance serves whichever
 * uuid was stored under "offline_uuid" when its view was built.
 */
public class CenterMyFragment extends RsdRxSupportFragment {
    private TextView deviceNameView;
    /**
     * Set in initView. Every outgoing command and both event uuid filters use it.
     */
    private String deviceUuid;
    private UUIDA deviceType;
    /**
     * Holds the name chosen in the rename dialog until a ModifyAliasEvent arrives, when it is
     * shown and saved. It is null until the first rename.
     */
    private String pendingAlias;
    /**
     * Package-private flag that limits the getInfo request to the first onResume of this instance;
     * later resumes send nothing.
     */
    boolean hasRequestedInfo;
    /**
     * Latest stream values cached by onSteamInfoChange as raw strings; each stays null until a
     * snapshot or report carries its stream id.
     */
    private String temperature, humidity, alarm1, alarm2, alarm3;
    private String backLight, channel433;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.offline_main_fragment_center_my, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the view exists lets the @Subscribe handlers below fire as soon as
        // the fragment is created; onDestroy undoes it.
        RxBusUtils.register2(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further bus delivery to this instance, then closes the channel dialog if it is
        // still on screen.
        RxBusUtils.unregister2(this);
        dismissChannelDialog();
    }


    @Subscribe
    public void onEvent(ModifyAliasEvent event) {
        // Shows and persists the alias stored by applyNewAlias; the event's own content is not
        // read, so the name shown is whatever was last entered.
        deviceNameView.setText(pendingAlias);
        PreferenceUtils.put(_mActivity, "offline_name", pendingAlias);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasRequestedInfo) {
            // initView has already run through onViewCreated, so deviceUuid is filled in when the
            // request goes out.
            requestDeviceInfo();
            hasRequestedInfo = true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Subscribe
    public void onEvent(DeviceSubEvent event) {
        Log.e("dev", "设备快照11:" + event.deviceStreamResponse);
        DeviceStreamResponse response = event.deviceStreamResponse;
        // Skips snapshots without streams, then keeps only those for this fragment's device before
        // feeding each stream id and value into the cache.
        if (response != null && response.streams != null) {
            if (TextUtils.equals(response.uuid, deviceUuid)) {
                for (int i = 0; i < event.deviceStreamResponse.streams.size(); i++) {
                    onSteamInfoChange(event.deviceStreamResponse.streams.get(i).stream_id, event.deviceStreamResponse.streams.get(i).value);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(DeviceStatusReportEvent event) {
        Log.e("dev", "设备上报:" + event.statusReportResponse);
        StatusReportResponse response = event.statusReportResponse;
        if (response != null) {
            Device device = response.device;
            if (device != null) {
                if (TextUtils.equals(device.uuid, deviceUuid)) { // 只处理当前设备的上报
                    // Unlike the snapshot path, each reported stream carries a list of datapoints,
                    // and only the value at index 0 is cached.
                    for (int i = 0; i < event.statusReportResponse.streams.size(); i++) {
                        onSteamInfoChange(event.statusReportResponse.streams.get(i).stream_id, event.statusReportResponse.streams.get(i).datapoints.get(0).value);
                    }
                }
            }
        }
    }

    private void onSteamInfoChange(String streamId, String streamValue) {
        // Empty or null ids are dropped, ids not listed below are ignored, and a repeated id
        // overwrites the earlier value.
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        if (TextUtils.equals(streamId, "temperature1")) {
            temperature = streamValue;
        } else if (TextUtils.equals(streamId, "humidity1")) {
            humidity = streamValue;
        } else if (TextUtils.equals(streamId, "alarm1")) {
            alarm1 = streamValue;
        } else if (TextUtils.equals(streamId, "alarm2")) {
            alarm2 = streamValue;
        } else if (TextUtils.equals(streamId, "alarm3")) {
            alarm3 = streamValue;
        } else if (TextUtils.equals(streamId, "Backlight1")) {
            backLight = streamValue;
        } else if (TextUtils.equals(streamId, "channel_433")) {
            channel433 = streamValue;
        }
    }


    private void initView(View view) {
        // The stored uuid and the type derived from it drive the icon, the row visibility and
        // every command sent later.
        deviceUuid = PreferenceUtils.get(_mActivity, "offline_uuid", "");
        deviceType = UUIDA.getUuidA(deviceUuid);

        deviceNameView = view.findViewById(ResourceIds.devNameTV);
        deviceNameView.setText(PreferenceUtils.get(_mActivity, "offline_name", "智控中心"));
        TextView devIpTv = view.findViewById(ResourceIds.devIpTV);
        devIpTv.setText(PreferenceUtils.get(_mActivity, "offline_ip", ""));
        ImageView icon = view.findViewById(ResourceIds.userIV);
        // Only these three types get a specific icon; any other type keeps the layout's default
        // image.
        if (deviceType == UUIDA.ATARWZA2 || deviceType == UUIDA.ATARWZA7) {
            icon.setImageResource(DrawableRes2.offline_gateway_icon);
        } else if (deviceType == UUIDA.ATARWZA3) {
            icon.setImageResource(DrawableRes2.offline_gateway_wza3_icon);
        }
        view.findViewById(ResourceIds.cleanData).setOnClickListener(this::showClearDataDialog);
        view.findViewById(ResourceIds.reboot).setOnClickListener(this::showRebootDialog);
        // The restart-service row asks for confirmation, then sends REBOOTZLL1 with value "1"
        // through sendControl.
        view.findViewById(ResourceIds.rebootService).setOnClickListener(v -> new QMUIDialog.MessageDialogBuilder(_mActivity)
                .setMessage("确认重启服务？")
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    sendControl(GatewayMaintenanceStream.REBOOTZLL1.streamid, "1");
                })
                .create(DialogStyles.QMUI_BottomSheet)
                .show());
        view.findViewById(ResourceIds.loginOut).setOnClickListener(this::showLogoutDialog);
        view.findViewById(ResourceIds.renameLayout).setOnClickListener(this::onRenameClick);
        view.findViewById(ResourceIds.topRL).setOnClickListener(this::openGatewayDetails);
        view.findViewById(ResourceIds.deviceInfo).setOnClickListener(this::showDeviceInfo);
        // Visibility by type: ATARWSA3 loses only the restart-service rows and keeps the clock,
        // infrared, time-sync and backlight rows. ATARWSA4 loses the restart-service rows and
        // those clock rows. Every other type loses only the clock rows.
        if (deviceType == UUIDA.ATARWSA3) {
            view.findViewById(ResourceIds.rebootServiceLine).setVisibility(View.GONE);
            view.findViewById(ResourceIds.rebootService).setVisibility(View.GONE);
        } else {
            if (deviceType == UUIDA.ATARWSA4) {
                view.findViewById(ResourceIds.rebootServiceLine).setVisibility(View.GONE);
                view.findViewById(ResourceIds.rebootService).setVisibility(View.GONE);
            }
            view.findViewById(ResourceIds.clockDetails).setVisibility(View.GONE);
            view.findViewById(ResourceIds.infraredLine).setVisibility(View.GONE);
            view.findViewById(ResourceIds.infrared).setVisibility(View.GONE);
            view.findViewById(ResourceIds.timeSyncLine).setVisibility(View.GONE);
            view.findViewById(ResourceIds.timeSync).setVisibility(View.GONE);
            view.findViewById(ResourceIds.backLightLine).setVisibility(View.GONE);
            view.findViewById(ResourceIds.backLight).setVisibility(View.GONE);
        }

        // Listeners are attached even to rows hidden above; a GONE view cannot be tapped, so these
        // four act only for ATARWSA3.
        view.findViewById(ResourceIds.clockDetails).setOnClickListener(this::openClockDetails);
        view.findViewById(ResourceIds.infrared).setOnClickListener(this::openInfrared);
        view.findViewById(ResourceIds.timeSync).setOnClickListener(this::openTimeSync);
        view.findViewById(ResourceIds.backLight).setOnClickListener(this::openBackLight);
        // The channel row is never hidden, so every device type can open the channel dialog.
        view.findViewById(ResourceIds.channelSetting).setOnClickListener(this::openChannelSetting);
    }

    private void requestDeviceInfo() {
        // Builds a request with code 2006 and type getInfo for the stored uuid. Replies are not
        // handled here, and a JSONException is only printed, so nothing is sent in that case.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", 2006);
            jsonObject.put("uuid", deviceUuid);
            jsonObject.put("type", "getInfo");
            TcpGatewayClient.getInstance(_mActivity).send(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void openClockDetails(View view) {
        // Passes the cached temperature, humidity and alarm strings, which are null if no matching
        // stream has arrived yet.
        OfflineClockDetailsActivity.launch(getActivity(), 0L, deviceUuid, temperature, humidity, alarm1, alarm2, alarm3);
    }

    private void openInfrared(View view) {
        // Starts the screen by intent action rather than by class, so an activity declaring this
        // action must exist, or startActivity throws ActivityNotFoundException.
        Intent intent = new Intent("offline.infrared.details");
        intent.putExtra("uuid", deviceUuid);
        intent.putExtra("feedId", 0);
        startActivity(intent);
    }

    private void openTimeSync(View view) {
        OfflineClockTimeSyncActivity.start6(getActivity(), 0L, deviceUuid);
    }

    private void openBackLight(View view) {
        // Hands over the stream id "Backlight1" with its last cached value, the same id
        // onSteamInfoChange listens for.
        OfflineClockBackLightActivity.launch(getActivity(), 0L, deviceUuid, "Backlight1", backLight);
    }

    /**
     * Kept so that reopening the dialog or onDestroy can dismiss the one still on screen.
     */
    private QMUIDialog channelDialog;

    private void openChannelSetting(View view) {
        showChannelDialog();
    }

    /**
     * Holds the current rename dialog so that a new one replaces it instead of stacking on top.
     */
    private QMUIDialog pickerDialog;

    private void onRenameClick(View view) {
        // The confirmed name flows to applyNewAlias, which stores it and sends the alias change.
        showRenameDialog(this::applyNewAlias);
    }

    private void openGatewayDetails(View v) {
        GatewayDetailsActivity.launch(_mActivity, deviceUuid, "");
    }

    private void showChannelDialog() {
        // Closing any dialog still showing before building a new one keeps at most one channel
        // dialog visible.
        dismissChannelDialog();
        CustomEditTextDialogBuilder channelEditDialogBuilder = new CustomEditTextDialogBuilder(getActivity());
        channelDialog = channelEditDialogBuilder
                .setTitle(getActivity().getString(StringResources.change_channel_set))
                .setMessage(getActivity().getString(StringResources.change_channel_tips))
                .setPlaceholder(getActivity().getString(StringResources.change_channel_hint))
                .setDefaultText(channel433)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setCanceledOnTouchOutside(false)
                .addAction(StringResources.cancel, (dialog, index) -> {
                    dialog.dismiss();
                }).addAction(StringResources.ok, (dialog, index) -> {
                    // Reads the text when OK is pressed. A blank or non-numeric entry fails to
                    // parse and becomes 0, which the range check below rejects.
                    CharSequence text = channelEditDialogBuilder.getEditText().getText().toString();
                    int channel;
                    try {
                        channel = Integer.parseInt(String.valueOf(text));
                    } catch (NumberFormatException e) {
                        channel = 0;
                    }
                    // Accepts 1 to 16 inclusive. For example, "8" is sent as channel_433 with
                    // value "8" and the dialog closes, while "17" shows the hint toast and leaves
                    // the dialog open. The raw text is sent, so "08" goes out as "08".
                    if (!TextUtils.isEmpty(text) && (channel >= 1 && channel <= 16)) {
                        sendControl("channel_433", String.valueOf(text));
                        dialog.dismiss();
                    } else {
                        ToastUtils.show(getActivity(), getActivity().getString(StringResources.change_channel_hint));
                    }
                }).create(DialogStyles.QMUI_BottomSheet);
        channelDialog.show();
    }

    private void showDeviceInfo(View view) {
        // Builds the text from versions saved in preferences, adds the voice-command version only
        // for ATARWSA3, and ends with the uuid as serial number.
        String info = "软件版本号：" + PreferenceUtils.get(_mActivity, "_soft_version", "");
        info += "\n硬件版本号：";
        info += PreferenceUtils.get(_mActivity, "_hard_version", "");
        if (deviceType == UUIDA.ATARWSA3) {
            info += "\n语音命令版本号：";
            info += PreferenceUtils.get(_mActivity, "_voice_version", "");
        }
        info += "\n设备序列号：";
        info += deviceUuid;
        new QMUIDialog.MessageDialogBuilder(_mActivity)
                .setTitle("设备信息")
                .setMessage(info)
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                })
                .create(DialogStyles.QMUI_BottomSheet)
                .show();
    }

    private void showClearDataDialog(View view) {
        new QMUIDialog.MessageDialogBuilder(_mActivity)
                .setMessage("确认清除网关数据？")
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    // Sends RESETDATA1 with value "1" only after confirmation; cancelling just
                    // closes the dialog.
                    sendControl(GatewayMaintenanceStream.RESETDATA1.streamid, "1");
                })
                .create(DialogStyles.QMUI_BottomSheet)
                .show();
    }

    private void showLogoutDialog(View view) {
        new QMUIDialog.MessageDialogBuilder(_mActivity)
                .setMessage("确认退出登录？")
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    // Confirmation leads to sendLogoutRequest, which drops the TCP connection and
                    // announces the logout on the bus.
                    sendLogoutRequest();
                })
                .create(DialogStyles.QMUI_BottomSheet)
                .show();
    }

    private void showRebootDialog(View view) {
        new QMUIDialog.MessageDialogBuilder(_mActivity)
                .setMessage("确认重启网关？")
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    sendControl(GatewayMaintenanceStream.REBOOT1.streamid, "1");
                    // The reboot command is sent before the host is told to open its login screen.
                    // The cast needs the fragment to sit inside an OfflineGatewayActivity, and the
                    // null check skips this step when the fragment is detached.
                    if (getActivity() != null) {
                        ((OfflineGatewayActivity) getActivity()).startLoginActivity();
                    }
                })
                .create(DialogStyles.QMUI_BottomSheet)
                .show();
    }

    /**
     * 修改别名
     */
    private void sendModifyAlias(String name) {
        // Wraps the name as one alias entry for stream "_major_name" under code 2007, serialises
        // the bean with JsonUtil and reparses it into a JSONObject for the TCP client. If parsing
        // fails, the error is printed and nothing is sent.
        JSONObject jsonObject;
        try {
            ArrayList<ModifyAliasBean.Alias> stream = new ArrayList<>();
            stream.add(new ModifyAliasBean.Alias(name, "_major_name"));
            ModifyAliasBean rqBean = new ModifyAliasBean(2007, deviceUuid, stream);
            String msg = JsonUtil.toJson2(rqBean);
            jsonObject = new JSONObject(msg);
            TcpGatewayClient.getInstance(_mActivity).send(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送控制指令
     */
    private void sendControl(String stream, String value) {
        // Each control message carries exactly one stream/value pair for the stored uuid under
        // code 1002. The reset, reboot, restart-service and channel actions all go through here.
        JSONObject jsonObject;
        try {
            ArrayList<ControlBean.Control> controlList = new ArrayList<>();
            controlList.add(new ControlBean.Control(stream, value));
            ControlBean controlBean = new ControlBean(controlList, deviceUuid, 1002);
            jsonObject = new JSONObject(JsonUtil.toJsonWithStringAdapter(controlBean));
            TcpGatewayClient.getInstance(_mActivity).send(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showRenameDialog(Action1<String> onConfirmClick) {
        // Dismisses and drops a rename dialog that is still showing, so only the new one is on
        // screen.
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
            pickerDialog = null;
        }
        pickerDialog = DeviceRenameDialog.showRenameDialog(_mActivity, onConfirmClick);
        pickerDialog.show();
    }

    private void sendLogoutRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", 2002);
            jsonObject.put("msg", "");
            jsonObject.put("uuid", deviceUuid);
            jsonObject.put("id", PreferenceUtils.get(_mActivity, "offline_id", ""));
            // Closes the gateway connection, then posts a LocalLogoutEvent with code 202 so bus
            // subscribers can react to the logout.
            TcpGatewayClient.getInstance(_mActivity).disconnect();
            RxBusUtils.post2(new LocalLogoutEvent(202, "请求成功"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void applyNewAlias(String name) {
        // Stores the name before sending, so the ModifyAliasEvent handler has it to show and save.
        pendingAlias = name;
        sendModifyAlias(name);
    }

    private void dismissChannelDialog() {
        // The reference is cleared only when a showing dialog is dismissed. A dialog that is
        // already closed keeps its reference until showChannelDialog overwrites it.
        if (channelDialog != null && channelDialog.isShowing()) {
            channelDialog.dismiss();
            channelDialog = null;
        }
    }


    public static CenterMyFragment newInstance() {
        // Arguments stay empty; the fragment reads what it needs from preferences instead.
        Bundle args = new Bundle();
        CenterMyFragment fragment = new CenterMyFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
