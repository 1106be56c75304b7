/*
 * Shared base for offline device screens. It holds the device's identity and version strings and
 * sends gateway requests as JSON through TcpGatewayClient: an info request with code 2006, a
 * rename with 2007 and a delete with 1002. It also builds the info, rename and delete dialogs and
 * opens the subclass's popup menu. Subclasses set feedId, uuid, deviceName and uuidInfo before
 * these are used and create listPopup in initListPopupIfNeed. Bus snapshot events go to
 * onSteamInfoChange and status reports go to onEventSteamInfoChange, both filtered to this
 * device's uuid.
 */
package com.brirebex.offlinegateway.device.base;

import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.offlinegateway.bean.ControlBean;
import com.brirebex.offlinegateway.bean.ModifyAliasBean;
import com.brirebex.offlinegateway.event.DeviceRenameEvent;
import com.brirebex.offlinegateway.event.DeviceStatusReportEvent;
import com.brirebex.offlinegateway.event.DeviceSubEvent;
import com.brirebex.offlinegateway.event.ModifyAliasEvent;
import com.brirebex.smarthome.base.RxBusUtils;

import app.devices.DeviceManager;

import app.json.JsonUtil;
import app.json.PreferenceUtils;

import toast.ToastUtils;

import popup.ListPopup;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.ui.base.RsdRxSupportFragment;

import gateway.net.TcpGatewayClient;

/**
 * 离线设备的封装基类
 */

public abstract class OfflineDeviceBaseFragment extends RsdRxSupportFragment {

    private static final String TAG = OfflineDeviceBaseFragment.class.getSimpleName();

    protected long feedId;
    protected String uuid;
    protected String deviceName;
    // 每个设备的硬件信息
    protected UUIDA uuidInfo;
    // 硬件信息
    protected String hardwareVersion;
    // 软件信息
    protected String firmwareVersion;
    // 模块信息
    protected String moduleVersion;

    protected ListPopup listPopup;

    /**
     * Sends {"code":2006,"uuid":uuid}; if put throws, the exception is printed and nothing is
     * sent.
     */
    protected void requestDeviceInfo(){
        JSONObject json = new JSONObject();
        try {
            json.put("code", 2006);
            json.put("uuid", uuid);
            TcpGatewayClient.getInstance(getActivity())
                    .send(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 详情
     */
    protected void showDeviceInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("设备信息");
        String msg = "";
        msg += "设备名称：" + deviceName;
        msg += "\n设备uuid：" + uuid;
        msg += "\n设备feedid：" + feedId;
        // uuidInfo must be non-null here; the subclass sets it from the uuid before the view is
        // shown.
        msg += "\n厂家代码：" + uuidInfo.brand;
        msg += "\n设备类型：" + uuidInfo.device;
        msg += "\n设备型号：" + uuidInfo.model;
        // Only linkType 1 is reported as a WiFi device.
        msg += "\n是否WiFi设备：" + (uuidInfo.linkType == 1 ? "是" : "否");
        // The online row is omitted for device types that set hideOnline.
        if (!uuidInfo.hideOnline) {
            msg += "\n是否在线：" + (DeviceManager.getInstance().isDeviceOnline(uuid) ? "在线" : "不在线");
        }
        // linkType 4 adds the module version; linkType 5 adds program, module and hardware
        // versions, but only for the three ATARS1A variants; other link types add no version
        // lines.
        switch (uuidInfo.linkType) {
            case 4: {
                msg += appendInfoLine("模块版本号", moduleVersion);
            }
            break;
            case 5: {
                if (uuidInfo == UUIDA.ATARS1Aa
                        || uuidInfo == UUIDA.ATARS1Ab
                        || uuidInfo == UUIDA.ATARS1Ac) {
                    msg += appendInfoLine("设备程序版本号", firmwareVersion);
                    msg += appendInfoLine("模块版本号", moduleVersion);
                    msg += appendInfoLine("设备硬件版本号", hardwareVersion);
                }
            }
            break;
        }

        builder.setMessage(msg);
        // The positive button handler does nothing, so pressing it just closes the dialog.
        builder.setPositiveButton("确定", OfflineDeviceBaseFragment::onEmptyDialogClick);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 修改名称
     */
    protected void showRenameDialog() {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
        builder
                .setTitle("修改名称")
                .setPlaceholder("请输入新的名称")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", (dialog, index) -> {
                    onRenameCancel(dialog, index);
                })
                .addAction("确定", (dialog, index) -> {
                    // The builder is passed on so the confirm handler can read the typed text from
                    // its edit field.
                    onRenameConfirmed(builder, dialog, index);
                })
                .show();
    }

    /**
     * 删除
     */
    protected void showDeleteConfirm() {
        final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
        builder.setTitle("标题").setMessage("确定要发送吗？")
                .addAction("取消", (dialog, index) -> {
                    onDeleteCancel(dialog, index);
                })
                .addAction("确定", (dialog, index) -> {
                    onDeleteConfirmed(dialog, index);
                })
                .show();
    }

    /**
     * 修改名称回调
     */
    protected void onEvent(ModifyAliasEvent event) {
        // Stores deviceName, which onRenameConfirmed set before sending the alias request, into
        // DeviceManager, then posts DeviceRenameEvent for other listeners.
        DeviceManager.getInstance().updateDeviceName(uuid, deviceName);
        RxBusUtils.post2(new DeviceRenameEvent());
    }

    /**
     * 列表的弹出
     */
    protected void showMoreMenu(View v) {
        // Must come first because listPopup is null until the subclass builds it.
        initListPopupIfNeed();
        listPopup.setAnimStyle(2);
        listPopup.setGravity(1);
        listPopup.show(v);
    }

    /**
     * 子类实现
     */
    protected abstract void initListPopupIfNeed();

    protected void onEvent(DeviceSubEvent event) {
        Log.e(TAG, "设备快照2:" + event.deviceStreamResponse);
        // A snapshot is used only when it has a response, a stream list and this device's uuid;
        // each stream is then passed on in list order.
        if (null != event.deviceStreamResponse
                && null != event.deviceStreamResponse.streams
                && TextUtils.equals(event.deviceStreamResponse.uuid, uuid)) {
            for (int i = 0; i < event.deviceStreamResponse.streams.size(); i++) {
                onSteamInfoChange(event.deviceStreamResponse.streams.get(i).stream_id,
                        event.deviceStreamResponse.streams.get(i).value);
            }
        }
    }

    /**
     * 单条数据的更新
     */
    public abstract void onSteamInfoChange(String streamId, String value);

    protected void onEvent(DeviceStatusReportEvent event) {
        Log.e(TAG, "设备上报2:" + event.statusReportResponse);
        // Forwards only the first datapoint of each stream: a stream with datapoints [a, b]
        // delivers a.
        if (null != event.statusReportResponse && null != event.statusReportResponse.device) {
            if (TextUtils.equals(event.statusReportResponse.device.uuid, uuid)) {
                for (int i = 0; i < event.statusReportResponse.streams.size(); i++) {
                    onEventSteamInfoChange(
                            event.statusReportResponse.streams.get(i).stream_id,
                            event.statusReportResponse.streams.get(i).datapoints.get(0).value);
                }
            }
        }
    }

    public abstract void onEventSteamInfoChange(String streamId, String value);

    private static void onDeleteCancel(
            final QMUIDialog dialog, final int index) {
        dialog.dismiss();
    }

    /**
     * Dismisses before deleting; deleteDevice also leaves the screen.
     */
    private void onDeleteConfirmed(
            final QMUIDialog dialog, final int index) {
        dialog.dismiss();
        deleteDevice();
    }

    /**
     * Delegates to the activity's back handling; subclasses use it for the back arrow, and
     * deleteDevice uses it after sending.
     */
    protected void goBack() {
        _mActivity.onBackPressed();
    }

    private static void onEmptyDialogClick(final DialogInterface dialog, final int which) {

    }

    private static void onRenameCancel(
            QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    private void onRenameConfirmed(
            QMUIDialog.EditTextDialogBuilder builder, QMUIDialog dialog, int index) {
        dialog.dismiss();
        CharSequence profession = builder.getEditText().getText();
        // An empty entry shows a "name cannot be empty" toast and leaves deviceName unchanged.
        if (!TextUtils.isEmpty(profession) && profession.length() > 0) {
            // The local name changes before the request is sent, whatever the gateway later
            // answers.
            deviceName = profession.toString();
            modifyAlias(uuid, profession.toString(), "_major_name");
        } else {
            ToastUtils.show(getActivity(), "名称不能为空");
        }
    }

    /**
     * Builds a 2007 request with a single alias (name, type), converts it to JSON text with
     * JsonUtil.toJson2 and parses that back into a JSONObject for sending.
     */
    private void modifyAlias(String uuid, String name, String type) {
        try {
            ArrayList<ModifyAliasBean.Alias> aliases = new ArrayList<>();
            aliases.add(new ModifyAliasBean.Alias(name, type));
            ModifyAliasBean mode = new ModifyAliasBean(2007, uuid, aliases);
            TcpGatewayClient.getInstance(getActivity())
                    .send(new JSONObject(JsonUtil.toJson2(mode)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除设备
     */
    private void deleteDevice() {

        // Sends a "deldevice1" control for uuid with code 1002, addressed with the stored
        // "offline_uuid" preference (default ""); any exception is printed.
        try {
            // 删除命令
            ArrayList<ControlBean.Control> controls = new ArrayList<>();
            controls.add(new ControlBean.Control("deldevice1", uuid));
            ControlBean mode =
                    new ControlBean(controls, PreferenceUtils.get(getActivity(), "offline_uuid", ""), 1002);
            TcpGatewayClient.getInstance(getActivity()).send(new JSONObject(JsonUtil.toJsonWithStringAdapter(mode)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sits outside the try, so the screen closes even if building or sending the request
        // failed.
        goBack();
    }

    /**
     * A null or empty value still produces its label line with nothing after the colon, e.g.
     * ("模块版本号", null) gives "\n模块版本号：".
     */
    private String appendInfoLine(String label, String value) {
        if (TextUtils.isEmpty(value)) {
            return "\n" + label + "：";
        }
        return "\n" + label + "：" + value;
    }
}
