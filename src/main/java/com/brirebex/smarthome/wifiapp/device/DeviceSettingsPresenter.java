/*
 * Drives the settings pop-up menu for one device: it builds a list of menu labels that depends on
 * the device model and its main/sub role, then routes each picked label to a dialog, a screen
 * launch, a control command or an HTTP call. Control commands go through sendCommand, which wraps
 * one stream/value pair and passes it to AppDevicesPresenter. HTTP calls take the app token, run
 * on the IO scheduler and deliver results on the main thread. Each request has a paired response
 * handler and error handler that report the outcome by toast or dialog. The host activity is held
 * weakly, selectedIndex is shared by the picker menus, and versionHint links an issued upgrade to
 * later version reports arriving through onSoftwareVersionChanged.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import picker.ListPickerDialogBuilder;
import app.util.DensityUtils;
import toast.ToastUtils;
import util2.DeviceStatusHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import com.kongzue.dialogx.customwheelpicker.CustomWheelPickerDialog;
import com.kongzue.dialogx.customwheelpicker.interfaces.OnCustomWheelPickerSelected;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnMenuButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.BindModifyRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindRequest;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;
import com.brirebex.smarthome.base.entity.http.DeviceSoftversionIssueResponse;
import com.brirebex.smarthome.base.entity.http.DeviceSoftversionQueryRequest;
import com.brirebex.smarthome.base.entity.http.DeviceSoftversionQueryResponse;
import com.brirebex.smarthome.base.event.DeviceDisbindEvent;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.device.log.StreamsLogActivity;
import com.brirebex.smarthome.wifiapp.device.tyslot.TYSlotPowerCountActivity;
import com.brirebex.smarthome.wifiapp.device.voiceassistant.VoiceBindActivity;
import com.brirebex.smarthome.wifiapp.localservice.runningstate.DeviceRunningStateActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.addguide.AddGuidesSecondActivity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import rsd.main.lib.adddevice.bind.BindDeviceActivity;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

import device.stream.CurtainStream;
import device.stream.GatewayMaintenanceStream;
import device.stream.SensorDataPoint;

/**
 * 设备Settings
 */
public class DeviceSettingsPresenter {

    /**
     * Held weakly so that a pending request or dialog callback does not keep a destroyed activity
     * reachable; isActivityAlive reads it before UI work.
     */
    private WeakReference<RxAppCompatActivity> activityRef;

    /**
     * Numeric device id used for control commands, status-cache lookups and the version query and
     * issue calls. deviceCode is the uuid string used for the cache lookup and for launching
     * screens.
     */
    private long feedId;
    private String deviceCode;
    /**
     * Resolved once in the constructor from the device cache by deviceCode. The menu, info,
     * rename, push, delete and clear-codes paths all read deviceInfo through it.
     */
    private DeviceUUIDInfo deviceUuidInfo;
    private RxFromCachedApiService rxApiService;
    private RxGsonCachedApiService cachedApiService;

    /**
     * Same device cache that supplied deviceUuidInfo. Used to read cached status values such as
     * _soft_version, flip, sensor, led_level and the push flag.
     */
    private DeviceRepository cacheStore;

    /**
     * Created only by the delete flow. showDeletingProgress replaces it, and both delete callbacks
     * dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * Empty until an upgrade issue succeeds; it then holds the version cached at that moment.
     * onSoftwareVersionChanged compares incoming versions against it, so a report of "1.0.4" after
     * issuing at "1.0.3" shows the success message, while a repeated "1.0.3" does not.
     */
    private String versionHint = "";//版本提示
    /**
     * Shared by the sensor type, sensitivity and 485 device type menus. Each menu seeds it, item
     * taps overwrite it, and the confirm or dismiss step reads it. Opening another of these menus
     * before confirming therefore replaces the pending choice.
     */
    private int selectedIndex = 0;

    /**
     * Stores the ids and fetches the device entry, both API services and the cache from the
     * application singleton. Nothing is sent until one of the public or menu methods is called.
     */
    public DeviceSettingsPresenter(RxAppCompatActivity activity, long feedId, String deviceCode) {
        activityRef = new WeakReference<>(activity);
        this.feedId = feedId;
        this.deviceCode = deviceCode;
        this.deviceUuidInfo = AppApplication.getInstance().getDeviceCache().getDeviceByUuid(deviceCode);
        this.cachedApiService = AppApplication.getInstance().getApiComponent().rxGsonCachedApiService();
        this.rxApiService = AppApplication.getInstance().getApiComponent().rxFromCachedApiService();
        this.cacheStore = AppApplication.getInstance().getDeviceCache();
    }

    //<editor-fold desc="装饰器">
    private boolean isActivityAlive() {
        // True while the reference is set and the activity has not been collected. It does not
        // check whether the activity is finishing.
        return activityRef != null && activityRef.get() != null;
    }

    /**
     * The toast helpers silently drop the message when the activity is gone. The Res variants take
     * string resource ids, and showResMessage shows the long variant.
     */
    private void showToast(String s) {
        if (!isActivityAlive()) return;
        ToastUtils.show(activityRef.get(), s);
    }

    private void showToastLong(String s) {
        if (!isActivityAlive()) return;
        ToastUtils.showLong(activityRef.get(), s);
    }

    private void showResToast(int res) {
        if (!isActivityAlive()) return;
        ToastUtils.show(activityRef.get(), res);
    }

    private void showResMessage(int res) {
        if (!isActivityAlive()) return;
        ToastUtils.showLong(activityRef.get(), res);
    }

    private void dismissProgressDialog() {
        // Tolerates a dialog that is null or already hidden, so both delete callbacks can call it
        // unconditionally.
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
    //</editor-fold>

    // <editor-fold desc="指令">

    private DeviceControlRequest.Command rebootDeviceCommand() {
        // Each builder returns a single stream/value pair. The fixed builders pin both parts, such
        // as value "1" for the reboot, backlight and voice triggers. The generic builders
        // (wakeCode, mode, build, config, setting) take both parts from the caller.
        return new DeviceControlRequest.Command(GatewayMaintenanceStream.REBOOT1.streamid(), "1");
    }

    private DeviceControlRequest.Command rebootServiceCommand() {
        return new DeviceControlRequest.Command(GatewayMaintenanceStream.REBOOTZLL1.streamid(), "1");
    }

    private DeviceControlRequest.Command flipCommand(String flip) {
        // The value is the index chosen in the mode-switch dialog as a string, "0" or "1", since
        // that dialog has two items.
        return new DeviceControlRequest.Command("flip", flip);
    }

    private DeviceControlRequest.Command backlightCommand() {
        return new DeviceControlRequest.Command("Backlight1", "1");
    }

    private DeviceControlRequest.Command voiceBroadcastCommand() {
        return new DeviceControlRequest.Command("voice", "1");
    }

    private DeviceControlRequest.Command checkUpdateCommand() {
        return new DeviceControlRequest.Command("check_for_updates", "");
    }

    private DeviceControlRequest.Command clearDataCommand() {
        return new DeviceControlRequest.Command(GatewayMaintenanceStream.RESETDATA1.streamid(), "1");
    }

    private DeviceControlRequest.Command wakeCodeCommand(String stream, String value) {
        return new DeviceControlRequest.Command(stream, value);
    }

    private DeviceControlRequest.Command modeCommand(String stream, String value) {
        return new DeviceControlRequest.Command(stream, value);
    }

    private DeviceControlRequest.Command buildCommand(String stream, String value) {
        return new DeviceControlRequest.Command(stream, value);
    }

    private DeviceControlRequest.Command configCommand(String stream, String value) {
        return new DeviceControlRequest.Command(stream, value);
    }

    private DeviceControlRequest.Command sensorTypeCommand(String value) {
        // The value is the menu index from showSensorTypeMenu, "0" or "1".
        return new DeviceControlRequest.Command("sensor", value);
    }

    private DeviceControlRequest.Command sensitivityCommand(String value) {
        // The value is the menu index from showSensitivityMenu, "0" to "2".
        return new DeviceControlRequest.Command(SensorDataPoint.SENSITIVITY.streamid(), value);
    }

    private DeviceControlRequest.Command settingCommand(String stream, String value) {
        return new DeviceControlRequest.Command(stream, value);
    }
    // </editor-fold>

    // <editor-fold desc="Control调用">

    private void sendCommand(Func0<DeviceControlRequest.Command> onCommandLis, Action1<? super DeviceControlResponse> onResponseLis, Action1<Throwable> onErrorLis){
        // All control traffic goes through here. The command supplier is wrapped so that
        // controlDevice receives a list, and the response and error actions are passed on
        // unchanged together with feedId and deviceCode.
        AppDevicesPresenter.getInstance().controlDevice(feedId, deviceCode, () -> wrapCommandList(onCommandLis), onResponseLis, onErrorLis);
    }

    /**
     * Builds a raw list holding exactly one command, produced by calling the supplier at the time
     * this method runs.
     */
    private static List wrapCommandList(Func0<DeviceControlRequest.Command> onCommandLis) {
        List list = new ArrayList();
        list.add(onCommandLis.call());
        return list;
    }

    // </editor-fold>

    // <editor-fold desc="Control调用响应">

    private void onRebootDeviceResponse(DeviceControlResponse deviceControlResponse) {
        // On success shows a fixed toast. On failure, the server msg is appended only when it is
        // non-empty: a msg of "busy" yields 重启失败，busy, and an empty msg yields plain 重启失败.
        if (deviceControlResponse.isSuccess()){
            showToast("重启成功");
        } else {
            if (TextUtils.isEmpty(deviceControlResponse.msg)) {
                showToast("重启失败");
            } else {
                showToast("重启失败，" + deviceControlResponse.msg);
            }
        }
    }

    /**
     * Every transport failure is reported as poor network, whatever the throwable holds.
     */
    private void onRebootDeviceError(Throwable throwable) {
        showToast("重启失败，网络状况比较差");
    }

    /**
     * Reports the backlight result. The failure text is the fixed prefix followed by the server
     * msg.
     */
    private void onBacklightResponse(DeviceControlResponse deviceControlResponse) {
        if (deviceControlResponse.isSuccess()){
            showToast("打开背光成功");
        } else {
            showToast("打开背光失败，" + deviceControlResponse.msg);
        }
    }

    private void onUpgradeError(Throwable throwable) {
        showResToast(R.string.server_error);
    }

    private void onVoiceError(Throwable throwable) {
        showToast("语音播报控制失败，网络状况比较差");
    }

    private void onVoiceBroadcastResponse(DeviceControlResponse deviceControlResponse) {
        if (deviceControlResponse.isSuccess()){
            showToast("语音播报控制成功");
        } else {
            showToast("语音播报控制失败，" + deviceControlResponse.msg);
        }
    }

    /**
     * The success text joins the localized command-sent string with a fixed hint to wait for the
     * device. The failure text is the raw server msg.
     */
    private void onSoftwareUpgradeResponse(DeviceControlResponse deviceControlResponse) {
        if (!isActivityAlive()) return;
        Activity activity = activityRef.get();
        if (deviceControlResponse.isSuccess()){
            showToast(activity.getString(R.string.device_send_command_success) + "，请耐心等待设备端升级");
        } else {
            showToast(deviceControlResponse.msg);
        }
    }

    /**
     * Uses the same message rule as the reboot handler: fixed success text, and on failure the
     * server msg appended only when present.
     */
    private void onClearDataResponse(DeviceControlResponse deviceControlResponse) {
        if (deviceControlResponse.isSuccess()){
            showToast("清除所有数据成功");
        } else {
            if (TextUtils.isEmpty(deviceControlResponse.msg)) {
                showToast("清除所有数据失败");
            } else {
                showToast("清除所有数据失败，" + deviceControlResponse.msg);
            }
        }
    }

    private void onClearDataError(Throwable throwable) {
        showToast("清除所有数据失败，网络状况比较差");
    }

    /**
     * Used only by sendWakeCode. On success it shows the shared command-sent resource; on failure
     * it shows the server msg as-is.
     */
    private void onWakeCodeResponse(DeviceControlResponse deviceControlResponse) {
        if (deviceControlResponse.isSuccess()){
            showResToast(R.string.device_send_command_success);
        } else {
            showToast(deviceControlResponse.msg);
        }
    }

    private void onWakeCodeError(Throwable throwable) {
        showResToast(R.string.server_error);
    }

    /**
     * Shows nothing on success. On failure it shows the server msg, or a fixed text when msg is
     * empty.
     */
    private void onModeSwitchResponse(DeviceControlResponse deviceControlResponse) {
        if (!deviceControlResponse.isSuccess()){
            if (TextUtils.isEmpty(deviceControlResponse.msg)){
                showToast("切换模式失败");
            } else {
                showToast(deviceControlResponse.msg);
            }
        }
    }

    private void onModeSwitchError(Throwable throwable) {
        showToast("切换模式失败");
    }

    /**
     * Result handler for the momentary/linkage toggle. It uses the same format as
     * onReverseResponse.
     */
    private void onLinkageResponse(DeviceControlResponse deviceControlResponse) {
        if (deviceControlResponse.isSuccess()){
            showResToast(R.string.device_send_command_success);
        } else {
            showToast(deviceControlResponse.msg);
        }
    }

    private void onReverseResponse(DeviceControlResponse deviceControlResponse) {
        if (deviceControlResponse.isSuccess()){
            showResToast(R.string.device_send_command_success);
        } else {
            showToast(deviceControlResponse.msg);
        }
    }

    private void onServerError(Throwable throwable) {
        showResToast(R.string.server_error);
    }

    /**
     * Result handler for the five configuration inputs sent by sendConfigCommand.
     */
    private void onConfigResponse(DeviceControlResponse deviceControlResponse) {
        if (deviceControlResponse.isSuccess()){
            showToast("配置成功");
        } else {
            showToast("配置失败" + deviceControlResponse.msg);
        }
    }

    private void onSoftwareIssueResponse(DeviceSoftversionIssueResponse deviceSoftversionIssueResponse) {
        if (deviceSoftversionIssueResponse.isSuccess()){
            // Records the current version at the time the upgrade is issued. A non-empty
            // versionHint arms the success toast in onSoftwareVersionChanged().
            DeviceRepository.PropertyValue currentVersion = cacheStore.getDeviceStatusValue(feedId, "_soft_version");
            versionHint = currentVersion == null ? "" : currentVersion.value;
            showResMessage(R.string.check_update_running_device);
        } else {
            // A failed issue leaves versionHint unchanged, so no upgrade-success message can be
            // triggered by it.
            showResToast(R.string.server_error);
        }
    }

    private void onSoftwareIssueError(Throwable throwable) {
        showResToast(R.string.server_error);
    }

    /**
     * Requires both a cached _soft_version and a successful query; if either is missing it shows a
     * server error. Only the first result's version is compared. A null or empty result list
     * passes null as the latest version, which showFirmwareUpdateDialog treats as already up to
     * date.
     */
    private void onSoftwareVersionQueried(DeviceSoftversionQueryResponse deviceSoftversionQueryResponse) {
        DeviceRepository.PropertyValue device_soft_version = cacheStore.getDeviceStatusValue(feedId, "_soft_version");
        if (device_soft_version == null || !deviceSoftversionQueryResponse.isSuccess()){
            showResToast(R.string.server_error);
            return;
        }

        List<DeviceSoftversionQueryResponse.Result> resultlist = deviceSoftversionQueryResponse.resultlist;
        if (resultlist == null || resultlist.isEmpty()) {
            showFirmwareUpdateDialog(null, device_soft_version.value);
        } else {
            showFirmwareUpdateDialog(deviceSoftversionQueryResponse.resultlist.get(0)._soft_version, device_soft_version.value);
        }
    }

    private void onVersionQueryError(Throwable throwable) {
        showResToast(R.string.server_error);
    }

    /**
     * newvalue is the flag that was sent. The cache is written before the activity check, so the
     * stored flag follows the server even if the screen is gone. Example: sending "1" stores "1"
     * and shows the unrecrivepush text plus 成功！, while sending "0" shows the recrivepush text.
     */
    private void onMessagePushResponse(String newvalue, BaseResponse baseResponse) {
        if (!baseResponse.isSuccess()){
            showResMessage(R.string.server_error);
        } else {
            cacheStore.setReceivePush(deviceUuidInfo.deviceInfo.feedId(),  newvalue);
            if (!isActivityAlive()) return;
            showToastLong(
                    (newvalue.equals("0")?
                            activityRef.get().getResources().getString(R.string.recrivepush) :
                            activityRef.get().getResources().getString(R.string.unrecrivepush)) +
                            "成功！");
        }
    }

    private void onMessagePushError(Throwable throwable) {
        showResMessage(R.string.server_error);
    }

    private void onRenameResponse(String newName, BaseResponse baseResponse) {
        // Picks the success or failure resource from the same isSuccess result that decides
        // whether the event is posted.
        int msgId = baseResponse.isSuccess()? R.string.label_rename_success : R.string.label_rename_failure;
        // The rename event is posted only on success and carries the requested name, not a name
        // read back from the server.
        showToast(activityRef.get().getResources().getString(msgId));

        if (baseResponse.isSuccess()) {
            String deviceId = deviceUuidInfo.deviceInfo.deviceId();
            RxBusUtils.post2(new DeviceRenameEvent(deviceId, newName));
        }
    }

    private void onRenameError(Throwable throwable) {
        showResToast(R.string.label_rename_failure);
    }

    /**
     * Logs the response and hides the progress dialog. Only when disbindSuccess holds does it
     * toast success and finish the activity; otherwise it shows the server msg or a fixed failure
     * text. postDisbindEvent has already run in doOnNext before this handler.
     */
    private void onDeleteSuccess(DeviceDisbindResponse deviceDisbindResponse) {
        if (!isActivityAlive()) return;
        Activity activity = activityRef.get();
        Log.e("DeviceSettings", "onDeleteSuccess:" + deviceDisbindResponse);
        dismissProgressDialog();
        if (deviceDisbindResponse.disbindSuccess()){
            showResToast(R.string.delete_success);
            activity.finish();
        } else {
            if (TextUtils.isEmpty(deviceDisbindResponse.msg)){
                showResToast(R.string.delete_failure);
            } else {
                showToast(deviceDisbindResponse.msg);
            }
        }
    }

    /**
     * Dismisses the progress dialog so the screen is not left under it, then reports a delete
     * failure. When the activity is gone it returns before touching the dialog.
     */
    private void onDeleteError(Throwable e) {
        if (!isActivityAlive()) return;
        Log.e("DeviceSettings", "onDeleteError", e);
        dismissProgressDialog();
        showResToast(R.string.delete_failure);
    }

    private void onAdminError(Throwable throwable) {
        showResToast(R.string.network_poor);
    }

    /**
     * The admin phone is shown only when the call succeeded and the response reports the device as
     * bound. Every other combination shows the not-configured message.
     */
    private void onAdminResponse(DeviceAdminResponse deviceAdminResponse) {
        if (deviceAdminResponse.isSuccess() && deviceAdminResponse.isBind()){
            showAdminPhone(deviceAdminResponse.adminphone);
        } else {
            showResToast(R.string.administrator_not_setting);
        }
    }

    /**
     * Places the phone number into the zll_admin_phone format string inside a one-button dialog.
     */
    private void showAdminPhone(String phone) {
        if (!isActivityAlive()) return;
        Activity activity = activityRef.get();
        MessageDialog.show("提醒", activity.getString(R.string.zll_admin_phone, phone))
                .setCancelButton(R.string.ok);
    }

    /**
     * The sensitivity, sensor and generic setting handlers share one rule: fixed success text;
     * otherwise the server msg, or a fallback when msg is empty.
     */
    private void onSensitivityResponse(DeviceControlResponse deviceControlResponse) {
        if (!isActivityAlive()) return;
        if (deviceControlResponse.isSuccess()){
            showToast("设置成功");
        } else {
            showToast(!TextUtils.isEmpty(deviceControlResponse.msg) ? deviceControlResponse.msg : "设置失败");
        }
    }

    private void onSensitivityError(Throwable throwable) {
        if (!isActivityAlive()) return;
        showResToast(R.string.device_send_command_error);
    }

    private void onSensorSetResponse(DeviceControlResponse deviceControlResponse) {
        if (!isActivityAlive()) return;
        if (deviceControlResponse.isSuccess()){
            showToast("设置成功");
        } else {
            showToast(!TextUtils.isEmpty(deviceControlResponse.msg) ? deviceControlResponse.msg : "设置失败");
        }
    }

    private void onSensorSetError(Throwable throwable) {
        if (!isActivityAlive()) return;
        showResToast(R.string.device_send_command_error);
    }

    /**
     * Result handler for sendSettingCommand, which serves both the LED brightness picker and the
     * 485 address picker.
     */
    private void onWriteSettingResponse(DeviceControlResponse deviceControlResponse) {
        if (!isActivityAlive()) return;
        if (deviceControlResponse.isSuccess()){
            showToast("设置成功");
        } else {
            if (TextUtils.isEmpty(deviceControlResponse.msg)) {
                showToast("设置失败");
            } else {
                showToast("设置失败，" + deviceControlResponse.msg);
            }
        }
    }

    private void onSettingError(Throwable throwable) {
        showToast("设置失败，网络状况比较差");
    }

    private void onConfigError(Throwable throwable) {
        showToast("配置失败，请重新尝试");
    }

    private void onNetworkError(Throwable throwable) {
        showToast("网络异常");
    }

    /**
     * Second step of the clear-codes flow. The disbind request for the same id is sent only when
     * the device accepted the clear command; otherwise the server msg is shown.
     */
    private void onUnbindCheckResponse(String stationMac, DeviceControlResponse deviceControlResponse) {
        if (deviceControlResponse.isSuccess()){
            unbindDevice(stationMac);
        } else {
            showToast(deviceControlResponse.msg);
        }
    }

    private void onUnbindCheckError(Throwable throwable) {
        showResToast(R.string.server_error);
    }

    /**
     * Uses isSuccess, unlike the delete path, which checks disbindSuccess. DeviceDisbindEvent
     * carrying the id is posted only on success.
     */
    private void onUnbindResponse(String stationMac, DeviceDisbindResponse deviceDisbindResponse) {
        if (deviceDisbindResponse.isSuccess()){
            showResToast(R.string.device_send_command_success);
            RxBusUtils.post2(new DeviceDisbindEvent(stationMac));
        } else {
            showToast(deviceDisbindResponse.msg);
        }
    }

    private void onUnbindError(Throwable throwable) {
        showResToast(R.string.server_error);
    }

    // </editor-fold>

    //<editor-fold desc="触发调用api">

    private void unbindDevice(final String stationMac) {
        // An empty token skips the request silently. Every HTTP call in this class applies the
        // same check.
        if (!isActivityAlive()) return;
        String token = AppApplication.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        DeviceDisbindRequest deviceDisbindRequest = new DeviceDisbindRequest(stationMac);
        // Uses the same disbind endpoint as deleteDevice, but with no progress dialog and without
        // finishing the activity.
        cachedApiService.deviceDisbind(token, deviceDisbindRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deviceDisbindResponse -> onUnbindResponse(stationMac, deviceDisbindResponse), throwable -> onUnbindError(throwable));
    }

    /**
     * 请求管理员
     */
    public void requestAdmin() {
        if (!isActivityAlive()) return;
        String token = AppApplication.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        DeviceAdminRequest deviceAdminRequest = new DeviceAdminRequest(token, null, deviceCode);
        // The request carries the token and deviceCode. bindUntilEvent(DESTROY) unsubscribes if
        // the activity is destroyed first, so neither handler runs in that case.
        rxApiService.deviceAdmin(deviceAdminRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityRef.get().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(deviceAdminResponse -> onAdminResponse(deviceAdminResponse), throwable -> onAdminError(throwable));
    }

    /**
     * 下发软件升级
     */
    private void issueSoftwareVersion() {
        if (!isActivityAlive()) return;
        String token = AppApplication.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Sends feedId as a string. When the issue succeeds, the handler records versionHint from
        // the cache.
        cachedApiService.deviceSoftversionIssue(token, String.valueOf(feedId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityRef.get().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(deviceSoftversionIssueResponse -> onSoftwareIssueResponse(deviceSoftversionIssueResponse),
                        throwable -> onSoftwareIssueError(throwable));
    }

    /**
     * 消息推送
     */
    private void toggleMessagePush() {
        if (!isActivityAlive()) return;
        String token = AppApplication.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Sends the opposite of the cached push flag: cached "0" sends "1", and any other value
        // sends "0". showDeviceMenu reads the same flag for its label, so 关闭通知 appears while the
        // flag is "0".
        final String deviceId = deviceUuidInfo.deviceInfo.deviceId();
        String recrivepush = cacheStore.getReceivePush(deviceUuidInfo);//推送标识
        final String result = recrivepush.equals("0") ? "1" : "0";
        cachedApiService.deviceReceiveMsg(token, deviceId, result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityRef.get().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((Action1<BaseResponse>) baseResponse -> onMessagePushResponse(result, baseResponse), throwable -> onMessagePushError(throwable));
    }

    /**
     * 开关翻转
     */
    private void toggleReverse() {
        if (!isActivityAlive()) return;
        String stream;
        String value;
        UUIDA deviceUuidA = deviceUuidInfo.getUUIDA();
        // For these five models, the cached REVERSE1 value flips between "1" and "2": cached "1"
        // sends "2", while "2", any other value or a missing value sends "1". Every other model
        // sends a fixed "1" on the FLIP stream.
        if (deviceUuidA == UUIDA.ATARW5A1 || deviceUuidA == UUIDA.ATARW5A2
            || deviceUuidA == UUIDA.ATARZ5A1 || deviceUuidA == UUIDA.ATARZ5A2
            || deviceUuidA == UUIDA.ATARZcA1) {
            stream = CurtainStream.REVERSE1.streamid();
            value = TextUtils.equals(cacheStore.getDeviceProperty(feedId, stream), "1") ? "2" : "1";
        } else {
            stream = CurtainStream.FLIP.streamid();
            value = "1";
        }
        sendCommand(() -> buildCommand(stream, value),
                deviceControlResponse -> onReverseResponse(deviceControlResponse),
                throwable -> onServerError(throwable));
    }

    /**
     * 点动联动切换
     */
    private void toggleMomentaryMode() {
        if (!isActivityAlive()) return;
        // Always sends "1" on MODE1, without reading the current mode.
        final String stream = CurtainStream.MODE1.streamid();
        final String value = "1";
        sendCommand(() -> modeCommand(stream, value),
                deviceControlResponse -> onLinkageResponse(deviceControlResponse),
                throwable -> onModeError(throwable));
    }

    private void onModeError(Throwable throwable) {
        showResToast(R.string.server_error);
    }

    /**
     * 打开背光
     */
    private void openBacklight() {
        if (!isActivityAlive()) return;
        sendCommand(() -> backlightCommand(),
                deviceControlResponse -> onBacklightResponse(deviceControlResponse),
                throwable -> onNetworkError(throwable));
    }

    private void sendVoiceBroadcast() {
        if (!isActivityAlive()) return;
        sendCommand(() -> voiceBroadcastCommand(),
                deviceControlResponse -> onVoiceBroadcastResponse(deviceControlResponse),
                throwable -> onVoiceError(throwable));
    }

    /**
     * 切换模式
     */
    private void toggleModeSwitch() {
        if (!isActivityAlive()) return;

        // A missing flip status counts as "0". The value is parsed with Integer.parseInt to
        // preselect one of the two items, so it is expected to be "0" or "1".
        DeviceRepository.PropertyValue value = cacheStore.getDeviceStatusValue(deviceUuidInfo.deviceInfo.feedId(), "flip");
        String flip;
        if (value != null){
            flip =value.value;
        } else {
            flip = "0";
        }

        String[] items =new String[]{"情景模式","联动模式"};
        QMUIDialog.CheckableDialogBuilder checkableDialogBuilder=new QMUIDialog.CheckableDialogBuilder(activityRef.get());
        checkableDialogBuilder
                .setTitle("切换模式")
                .setCheckedIndex(Integer.parseInt(flip))
                .addItems(items, (dialog, which) -> checkableDialogBuilder.setCheckedIndex(which))
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    int checkedIndex = checkableDialogBuilder.getCheckedIndex();
                    String flip_copy = String.valueOf(checkedIndex);
                    // Nothing is sent when the choice equals the cached mode. For example, a
                    // cached "0" with 联动模式 picked sends flip "1".
                    if (TextUtils.equals(flip_copy, flip))  return;
                    sendCommand(() -> flipCommand(flip_copy),
                            deviceControlResponse -> onModeSwitchResponse(deviceControlResponse),
                            throwable -> onModeSwitchError(throwable));

                })
                .show();
    }

    /**
     * Reboot service, reboot device, replace, clear data and delete all follow one pattern: a
     * MessageDialog whose OK button calls an on...Confirm method, which rechecks the activity
     * (except for delete) and starts the action. Each confirm method returns false.
     */
    private void confirmRebootService(){
        if (!isActivityAlive()) return;
        Activity activity = activityRef.get();
        MessageDialog.show("提醒", activity.getString(R.string.zll_reset_service))
                .setOkButton(R.string.ok, this::onRebootServiceConfirm)
                .setCancelButton(R.string.cancel);
    }

    private boolean onRebootServiceConfirm(MessageDialog messageDialog, View v) {
        if (!isActivityAlive()) return false;
        sendCommand(() -> rebootServiceCommand(),
                deviceControlResponse -> onRebootServiceResponse(deviceControlResponse),
                throwable -> onRebootServiceError(throwable));
        return false;
    }

    /**
     * Uses the same message rule as onRebootDeviceResponse: fixed success text, and the server msg
     * appended on failure only when present.
     */
    private void onRebootServiceResponse(DeviceControlResponse deviceControlResponse) {
        if (deviceControlResponse.isSuccess()){
            showToast("重启成功");
        } else {
            if (TextUtils.isEmpty(deviceControlResponse.msg)) {
                showToast("重启失败");
            } else {
                showToast("重启失败，" + deviceControlResponse.msg);
            }
        }
    }

    private void onRebootServiceError(Throwable throwable) {
        showToast("重启失败，网络状况比较差");
    }

    public void confirmRebootDevice(){
        if (!isActivityAlive()) return;
        Activity activity = activityRef.get();
        MessageDialog.show("提醒", activity.getString(R.string.zll_reset_device))
                .setOkButton(R.string.ok, this::onRebootDeviceConfirm)
                .setCancelButton(R.string.cancel);
    }

    private boolean onRebootDeviceConfirm(MessageDialog messageDialog, View v) {
        if (!isActivityAlive()) return false;
        sendCommand(() -> rebootDeviceCommand(),
                deviceControlResponse -> onRebootDeviceResponse(deviceControlResponse),
                throwable -> onRebootDeviceError(throwable));
        return false;
    }

    public void confirmReplaceDevice(){
        if (!isActivityAlive()) return;
        Activity activity = activityRef.get();
        MessageDialog.show("提醒", activity.getString(R.string.device_replace_tips))
                .setOkButton(R.string.ok, this::onReplaceDeviceConfirm)
                .setCancelButton(R.string.cancel);
    }

    private boolean onReplaceDeviceConfirm(MessageDialog messageDialog, View v) {
        if (!isActivityAlive()) return false;
        // Model ATARWBAc is re-added through the add-guide screen, and every other model through
        // BindDeviceActivity's BLE start. The model here is derived from deviceCode rather than
        // from the cached entry.
        if (UUIDA.getUuidA(deviceCode) == UUIDA.ATARWBAc) {
            AddGuidesSecondActivity.launchAddGuide(activityRef.get(), deviceCode, null);
        } else {
            BindDeviceActivity.startWithBle(activityRef.get(), deviceCode);
        }
        return false;
    }

    /**
     * 语音命令词
     */
    private void openVoiceBind(){
        if (!isActivityAlive()) return;
        VoiceBindActivity.start(activityRef.get(), feedId, deviceCode);
    }

    /**
     * 打开设备日志
     */
    private void openDeviceLog(){
        if (!isActivityAlive()) return;
        // Passes feedId, deviceCode and a fixed 5 to the log screen.
        StreamsLogActivity.start(activityRef.get(), feedId, deviceCode, 5);
    }

    private void openPowerStatistics(){
        if (!isActivityAlive()) return;
        // The statistics screen opens only when a cached device entry with deviceInfo exists.
        if (deviceUuidInfo == null || deviceUuidInfo.deviceInfo == null) return;

        TYSlotPowerCountActivity.start(activityRef.get(), feedId, deviceCode);
    }

    /**
     * 检测更新
     */
    public void checkFirmwareUpdate() {
        // Three routes by model. ATARWAA5 only shows a hint to check on the device itself.
        // ATARWBAc sends a check_for_updates control command. Every other model queries the
        // server, which leads to showFirmwareUpdateDialog and, if the user confirms, to
        // issueSoftwareVersion.
        if (!isActivityAlive()) return;
        if (deviceUuidInfo.getUUIDA() == UUIDA.ATARWAA5){
            showToastLong("请在设备端【设置】-【关于本机】中检查软件更新");
        } else if (deviceUuidInfo.getUUIDA() == UUIDA.ATARWBAc){
            sendCommand(() -> checkUpdateCommand(),
                    deviceControlResponse -> onSoftwareUpgradeResponse(deviceControlResponse),
                    throwable -> onUpgradeError(throwable));
        } else {
            //查询版本
            String token = AppApplication.getInstance().getToken();
            if (TextUtils.isEmpty(token)) {
                return;
            }
            DeviceSoftversionQueryRequest deviceSoftversionQueryRequest = new DeviceSoftversionQueryRequest(feedId);
            cachedApiService.deviceSoftversionQuery(token, deviceSoftversionQueryRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activityRef.get().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(deviceSoftversionQueryResponse -> onSoftwareVersionQueried(deviceSoftversionQueryResponse),
                            throwable -> onVersionQueryError(throwable));
        }

    }

    /**
     * 是否主设备
     * @return
     */
    private boolean isMainDevice() {
        // mainSubType 1 selects the full, model-specific menu. A missing entry or deviceInfo
        // counts as not main.
        return deviceUuidInfo != null && deviceUuidInfo.deviceInfo != null && deviceUuidInfo.deviceInfo.mainSubType() == 1;
    }


    private boolean supportsMessagePush(UUIDA uuidA) {
        // A fixed allow-list of models that get the push toggle item. Any model not listed, null
        // included, returns false.
        return uuidA == UUIDA.ATARZ6A1
                || uuidA == UUIDA.ATARZ6A2
                || uuidA == UUIDA.ATARZ6A3
                || uuidA == UUIDA.ATARZ6A4
                ||uuidA == UUIDA.ATARZ7A1
                ||uuidA == UUIDA.ATARZ7A2
                ||uuidA == UUIDA.ATARZ7A3
                ||uuidA == UUIDA.ATARZ7A4
                ||uuidA == UUIDA.ATARZ9A1
                ||uuidA == UUIDA.ATARZ9A2
                || uuidA == UUIDA.ATART1A1
                || uuidA == UUIDA.ATART2A1
                || uuidA == UUIDA.ATART3A1
                || uuidA == UUIDA.ATART4A1
                || uuidA == UUIDA.ATART4A2
                || uuidA == UUIDA.ATART4A4
                || uuidA == UUIDA.ATART4A6
                || uuidA == UUIDA.ATART2A7
                || uuidA == UUIDA.ATART5A1
                || uuidA == UUIDA.ATART5A2
                || uuidA == UUIDA.ATART3A2
                || uuidA == UUIDA.ATART3A3
                || uuidA == UUIDA.ATART3A4;
    }

    /**
     * 是否支持模式切换
     * @return
     */
    private boolean isModeSwitchSupported() {

        // True only for ATARS6A3 whose parent, found through a positive pFeedId in the device
        // cache, is ATARWSA3, ATARWSA4 or ATARWSA5. A missing parent or a pFeedId of 0 or below
        // gives false.
        if (deviceUuidInfo == null || deviceUuidInfo.getUUIDA() == null) return false;
        boolean result = false;
        UUIDA deviceUuidA = deviceUuidInfo.getUUIDA();
        if (deviceUuidA == UUIDA.ATARS6A3) {
            long pFeedId = deviceUuidInfo.deviceInfo.pFeedId();
            DeviceUUIDInfo deviceUUIDInfo = cacheStore.getDeviceByLongId(pFeedId);

            if (pFeedId > 0 && deviceUUIDInfo != null) {
                UUIDA parentUuidA = deviceUUIDInfo.getUUIDA();
                result = parentUuidA == UUIDA.ATARWSA3 || parentUuidA == UUIDA.ATARWSA4
                        || parentUuidA == UUIDA.ATARWSA5;
            }
        }
        return result;
    }

    /**
     * 删除设备
     */
    public void deleteDevice(){
        if (!isActivityAlive()) return;
        // Stops when the device id or the token is empty. Otherwise it shows the progress dialog
        // and sends the disbind request.
        String stationMac = deviceUuidInfo.deviceInfo.deviceId();
        if (TextUtils.isEmpty(stationMac)){
            return;
        }

        String token = AppApplication.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        DeviceDisbindRequest deviceDisbindRequest = new DeviceDisbindRequest(stationMac);
        Log.e("DeviceSettings","" + deviceDisbindRequest);
        showDeletingProgress();
        // doOnNext runs before the subscriber's onNext, so DeviceDisbindEvent is posted before
        // onDeleteSuccess finishes the activity. Both steps test disbindSuccess on the same
        // response.
        cachedApiService.deviceDisbind(token, deviceDisbindRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityRef.get().bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(deviceDisbindResponse -> postDisbindEvent(stationMac, deviceDisbindResponse))
                .subscribe(deviceDisbindResponse -> onDeleteSuccess(deviceDisbindResponse), throwable -> onDeleteError(throwable));
    }

    /**
     * Posts the event only when disbindSuccess is true; isSuccess is not consulted.
     */
    private static void postDisbindEvent(String stationMac, DeviceDisbindResponse deviceDisbindResponse) {
        if (deviceDisbindResponse.disbindSuccess()){
            RxBusUtils.post2(new DeviceDisbindEvent(stationMac));
        }
    }

    private void showDeletingProgress() {
        if (!isActivityAlive()) return;
        Activity activity = activityRef.get();
        // Dismisses any earlier dialog first, so progressDialog refers to the only one shown.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(activity, R.style.QMUI_WindowFullScreen);
        // Can be cancelled with the back key but not by touching outside. Cancelling hides the
        // dialog without stopping the request, whose callbacks still run.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在删除...");
        progressDialog.show();
    }

    /**
     * After confirmation, sends the RESETDATA1 command. Results go to onClearDataResponse or
     * onClearDataError.
     */
    private void confirmClearAllData(){
        if (!isActivityAlive()) return;
        Activity activity = activityRef.get();
        MessageDialog.show("提醒", activity.getString(R.string.zll_reset_all_data_tips))
                .setOkButton(R.string.ok, this::onClearDataConfirm)
                .setCancelButton(R.string.cancel);
    }

    private boolean onClearDataConfirm(MessageDialog messageDialog, View v) {
        if (!isActivityAlive()) return false;
        sendCommand(() -> clearDataCommand(),
                deviceControlResponse -> onClearDataResponse(deviceControlResponse),
                throwable -> onClearDataError(throwable));
        return false;
    }

    /**
     * 请求删除
     */
    public void confirmDelete() {
        if (!isActivityAlive()) return;
        Activity activity = activityRef.get();
        MessageDialog.show("提醒", activity.getString(R.string.delete_tips))
                .setOkButton(R.string.ok, this::onDeleteConfirm)
                .setCancelButton(R.string.cancel);
    }

    private boolean onDeleteConfirm(MessageDialog messageDialog, View v) {
        // Does no activity check of its own, because deleteDevice performs it.
        deleteDevice();
        return false;
    }

    /**
     * 请求重命名
     */
    public void showRenameDialog() {
        if (!isActivityAlive()) return;
        Activity activity = activityRef.get();
        // Declared final because the OK action reads its text when the button is pressed.
        final QMUIDialog.EditTextDialogBuilder editBuilder = new QMUIDialog.EditTextDialogBuilder(activity);
        editBuilder.setTitle("修改名称")
                .setPlaceholder("请输入文字")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                .addAction(R.string.ok, (dialog, index) -> onRenameConfirm(editBuilder, dialog, index))
                .create(R.style.QMUI_BottomSheet)
                .show();
    }

    private void onRenameConfirm(QMUIDialog.EditTextDialogBuilder dialogBuilder, QMUIDialog dialog, int i) {
        // Empty input keeps the dialog open and shows a toast. Non-empty text closes the dialog
        // and goes to renameDevice unchanged, with no trimming.
        CharSequence text = dialogBuilder.getEditText().getText();
        if (text != null && text.length() > 0) {
            dialog.dismiss();
            //重命名后台
            renameDevice(text.toString());
        } else {
            showToast("请输入文字");
        }
    }

    /**
     *  重命名设备
     * @param newName
     */
    private void renameDevice(final String newName) {
        if (!isActivityAlive()) return;
        String token = AppApplication.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Renames by device id. onRenameResponse receives the requested name, so the posted
        // DeviceRenameEvent uses it rather than a server value.
        cachedApiService.bindModify(token,new BindModifyRequest(deviceUuidInfo.deviceInfo.deviceId(), newName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityRef.get().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((Action1<BaseResponse>) baseResponse -> onRenameResponse(newName, baseResponse), throwable -> onRenameError(throwable));
    }

    /**
     * 指示灯关闭亮度
     */
    private void showLedOffBrightness() {
        if (!isActivityAlive()) return;
        String led_level = cacheStore.getDeviceProperty(feedId, "led_level");
        // A missing led_level preselects 0. The picker offers 0 to 100, and the picked value is
        // sent as a string on the led_level stream.
        int currentVal = led_level == null ? 0 : Integer.parseInt(led_level);
        Activity activity = activityRef.get();
        ListPickerDialogBuilder itemPicker = new ListPickerDialogBuilder(activity);
        itemPicker.setTitle("指示灯在关闭状态下亮度")
                .setMin(0)
                .setMax(100)
                .setValue(currentVal)
                .setOnValuePickedListener((sheet, index) -> onLedLevelSelected(sheet, index));
        itemPicker.build().show();
    }

    private void onLedLevelSelected(QMUIBottomSheet sheet, int val) {
        if (!isActivityAlive()) return;
        sendSettingCommand("led_level", String.valueOf(val));
    }

    /**
     * 设置485地址
     */
    private void show485AddressPicker() {
        // A single wheel offering "1" to "249", preselected at the first entry. The stream name
        // comes from selectedIndex, which showDeviceTypeMenu set before opening this picker.
        CustomWheelPickerDialog.build()
                .setWheelCount(1)
                .setDefaultSelect(0, 0)
                .setOnWheelChangeListener((dialog, wheelIndex) -> {
                    // The item list is rebuilt on every call and never depends on wheelIndex.
                    ArrayList<String> wheels = new ArrayList<>();

                    for (int i = 1; i <= 249; i++) {
                        wheels.add(String.valueOf(i));
                    }

                    return wheels.toArray(new String[]{});
                })
                .setTitle("请选择485地址")
                .show(new OnCustomWheelPickerSelected() {
                    @Override
                    public void onSelected(CustomWheelPickerDialog dialog, String result, String[] results, int[] selectedIndexs) {
                        String value = results[0];
                        // Maps the index to a stream: 0 fan_addr, 1 multi_sensor_addr, 2
                        // wind_direction_addr, 3 co2_sensor_addr, 4 rain_snow_addr, anything else
                        // TVOC_addr. Example: choosing CO2传感器 (index 3) and then 17 sends
                        // co2_sensor_addr = "17".
                        String stream = selectedIndex == 0 ? "fan_addr" :
                                selectedIndex == 1 ? "multi_sensor_addr" :
                                        selectedIndex == 2 ? "wind_direction_addr" :
                                                selectedIndex == 3 ? "co2_sensor_addr" :
                                                        selectedIndex == 4 ? "rain_snow_addr" : "TVOC_addr";
                        sendSettingCommand(stream, value);
                    }
                });
    }

    private void sendSettingCommand(String stream, String value) {
        sendCommand(() -> settingCommand(stream, value),
                deviceControlResponse -> onWriteSettingResponse(deviceControlResponse),
                throwable -> onSettingError(throwable));
    }

    /**
     * 设置传感器类型
     * {"sensor":"1"} 0表示内置传感器 1表示外置传感器
     */
    private void showSensorTypeMenu() {
        if (!isActivityAlive()) return;
        // A cached sensor value of "1" preselects 外置传感器 (index 1). Any other value, missing
        // included, preselects index 0.
        String sensor = cacheStore.getDeviceProperty(feedId, "sensor");

        if (TextUtils.equals(sensor, "1")){
            selectedIndex = 1;
        } else {
            selectedIndex = 0;
        }

        List wheels = new ArrayList<>();
        wheels.add("内置传感器");
        wheels.add("外置传感器");

        BottomMenu.show(wheels)
                .setShowSelectedBackgroundTips(true)
                .setTitle("传感器选择")
                .setOnMenuItemClickListener(new OnMenuItemSelectListener<BottomMenu>() {
                    @Override
                    public void onOneItemSelect(BottomMenu dialog, CharSequence text, int index, boolean isSelected) {
                        // Only records the tapped index. The command waits for the OK button.
                        selectedIndex = index;
                    }
                })
                .setOkButton(R.string.ok, (OnMenuButtonClickListener<BottomMenu>) this::onSensorTypeConfirm)
                .setCancelButton(R.string.cancel)
                .setSelection(selectedIndex);
    }

    private boolean onSensorTypeConfirm(BottomMenu messageDialog, View v) {
        // Sends selectedIndex as the value, so the menu order must match the device's value order.
        String value = String.valueOf(selectedIndex);

        sendCommand(() -> sensorTypeCommand(value),
                deviceControlResponse -> onSensorSetResponse(deviceControlResponse),
                throwable -> onSensorSetError(throwable));
        return false;
    }

    private void showSensitivityMenu(){
        if (!isActivityAlive()) return;
        String value = cacheStore.getDeviceProperty(feedId, SensorDataPoint.SENSITIVITY.streamid());

        // A cached "1" or "2" preselects 中 or 高; anything else selects 低 (0). The confirmed index
        // is sent as-is, so 高 sends "2".
        if (TextUtils.equals(value, "1")){
            selectedIndex = 1;
        } else if (TextUtils.equals(value, "2")) {
            selectedIndex = 2;
        } else {
            selectedIndex = 0;
        }

        List wheels = new ArrayList<>();
        wheels.add("低");
        wheels.add("中");
        wheels.add("高");

        BottomMenu.show(wheels)
                .setShowSelectedBackgroundTips(true)
                .setTitle("设置灵敏度")
                .setOnMenuItemClickListener(new OnMenuItemSelectListener<BottomMenu>() {
                    @Override
                    public void onOneItemSelect(BottomMenu dialog, CharSequence text, int index, boolean isSelected) {
                        selectedIndex = index;
                    }
                })
                .setOkButton(R.string.ok, (OnMenuButtonClickListener<BottomMenu>) this::onSensitivityConfirm)
                .setCancelButton(R.string.cancel)
                .setSelection(selectedIndex);
    }

    private boolean onSensitivityConfirm(BottomMenu messageDialog, View v) {
        String value = String.valueOf(selectedIndex);

        sendCommand(() -> sensitivityCommand(value),
                deviceControlResponse -> onSensitivityResponse(deviceControlResponse),
                throwable -> onSensitivityError(throwable));
        return false;
    }

    private void showDeviceTypeMenu() {
        List wheels = new ArrayList<>();
        wheels.add("风速传感器");
        wheels.add("多要素百叶箱");
        wheels.add("风向传感器");
        wheels.add("CO2传感器");
        wheels.add("雨雪传感器");
        wheels.add("TVOC传感器");

        // -1 marks that no type was chosen, so closing the menu without a choice does not open the
        // address picker.
        selectedIndex = -1;

        BottomMenu.build()
                .setTitle("请选择设备类型")
                .setMenuList(wheels)
                .setOnMenuItemClickListener((dialog, text, index) -> onDeviceTypeSelected(dialog, text, index))
                .setDialogLifecycleCallback(new DialogLifecycleCallback<BottomDialog>() {
                    @Override
                    public void onShow(BottomDialog dialog) {
                    }

                    @Override
                    public void onDismiss(BottomDialog dialog) {
                        // 选中了设备类型才继续选择地址
                        if (selectedIndex >= 0) {
                            show485AddressPicker();
                        }
                    }
                })
                .show();
    }

    private boolean onDeviceTypeSelected(BottomMenu dialog, CharSequence text, int index) {
        // Records the index. The address picker itself opens from the lifecycle onDismiss
        // callback.
        selectedIndex = index;
        return false;
    }

    /**
     * 删全码
     */
    private void clearCodes(String deviceId) {
        if (!isActivityAlive()) return;
        // First step of the clear-codes flow. On success, onUnbindCheckResponse disbinds the
        // device using the deviceId passed in.
        final String stream = CurtainStream.WORK1.streamid();
        final String value = "8"; //删全码 8

        sendCommand(() -> buildCommand(stream, value),
                deviceControlResponse -> onUnbindCheckResponse(deviceId, deviceControlResponse),
                throwable -> onUnbindCheckError(throwable));

    }

    private void sendWakeCode(){
        if (!isActivityAlive()) return;
        final String stream = CurtainStream.WORK1.streamid();
        // Sends "9" on the same WORK1 stream that clearCodes uses. Results go to the wake-code
        // handlers.
        final String value = "9";

        sendCommand(() -> wakeCodeCommand(stream, value),
                deviceControlResponse -> onWakeCodeResponse(deviceControlResponse),
                throwable -> onWakeCodeError(throwable));
    }

    /**
     * 确认删全码
     */
    private void confirmClearCodes() {
        if (!isActivityAlive()) return;
        MessageDialog.show("提醒", "删全码成功5秒后，此设备将从帐号下删除，确定删全码吗？")
                .setOkButton(R.string.ok, this::onClearCodeConfirm)
                .setCancelButton(R.string.cancel);
    }


    private boolean onClearCodeConfirm(MessageDialog messageDialog, View v) {
        // Takes the id from deviceUuidInfo.getDeviceId; it flows unchanged into the disbind
        // request after the clear command succeeds.
        clearCodes(deviceUuidInfo.getDeviceId());
        return false;
    }

    public void onSoftwareVersionChanged(String key, String value) {
        // Only the _soft_version key is examined. The success message requires a non-empty
        // versionHint that differs from the new value, so reports arriving when no upgrade was
        // issued are ignored.
        if (key.equals("_soft_version")){
            if (!TextUtils.isEmpty(versionHint) && !versionHint.equals(value)) {
                showResMessage(R.string.upgrade_succes);
            }
        }
    }


    public void showDeviceMenu(View v) {
        if (!isActivityAlive()) return;
        // Returns without showing a menu when the entry, its deviceInfo or its uuidaInfo is
        // missing. The labels built below also serve as dispatch keys in onPopMenuItemSelected, so
        // a label changed in one place must be changed in the other.
        if (deviceUuidInfo == null || deviceUuidInfo.deviceInfo == null || deviceUuidInfo.uuidaInfo == null)
            return;
        List items = new ArrayList<>();

        if (isMainDevice()) {
            items.add("修改名称");
            items.add("删除");
            items.add("设备信息");

            UUIDA deviceUuidA = deviceUuidInfo.getUUIDA();

            // Models accepted by DeviceStatusHelper.isSupportedModel, plus ATARZ6A5, get running
            // info, reboot and replace.
            if (DeviceStatusHelper.isSupportedModel(deviceUuidA) || deviceUuidA == UUIDA.ATARZ6A5) {
                items.add("设备运行信息");
                items.add("重启设备");
                items.add("设备更换");
            }

            if (deviceUuidA == UUIDA.ATARS1Bh  || deviceUuidA == UUIDA.ATARS1Bi || deviceUuidA ==UUIDA.ATARS1Bj || deviceUuidA == UUIDA.ATARS1Bk
                    || deviceUuidA == UUIDA.ATARS2A5) {
                items.add("指示灯关闭亮度");
            }

            if (deviceUuidA == UUIDA.ATARWBAc) {
                items.add("重启设备");
                items.add("重启服务");
                items.add("设备更换");
                items.add("语音命令词");
            }

            if (supportsMessagePush(deviceUuidA)) {//消息推送
                String recrivepush = cacheStore.getReceivePush(deviceUuidInfo);
                // The label shows the action that toggleMessagePush will perform, derived from the
                // same cached flag.
                items.add(recrivepush.equals("0") ? "关闭通知" : "开启通知");
            }

            if (isModeSwitchSupported()) {
                items.add("切换模式");
            }

            if (deviceUuidA == UUIDA.ATARW5A1|| deviceUuidA == UUIDA.ATARW5A2
                    || deviceUuidA == UUIDA.ATARZ5A1 || deviceUuidA == UUIDA.ATARZ5A2
                    || deviceUuidA == UUIDA.ATARZcA1
                    || deviceUuidA == UUIDA.ATARS4A4
                    || deviceUuidA == UUIDA.ATARS4A5
                    || deviceUuidA == UUIDA.ATARS4A7
                    || deviceUuidA == UUIDA.ATARS4A3
                    || deviceUuidA == UUIDA.ATARS4A9
                    || deviceUuidA == UUIDA.ATARS4Ab) {
                items.add("开关反向");
            }

            if (deviceUuidA ==UUIDA.ATARS4A4 || deviceUuidA ==UUIDA.ATARS4A3) {
                items.add("删全码");
                items.add("唤醒码");
            }

            if (deviceUuidA == UUIDA.ATARS4A3 || deviceUuidA == UUIDA.ATARS4A9) {
                items.add("点动联动切换");
            }

            if (deviceUuidA == UUIDA.ATARWAA5) {
                items.add("设备日志");
                items.add("打开背光");
            }

            if (deviceUuidA == UUIDA.ATARWRA1) {
                items.add("语音播报控制");
            }

            if (deviceUuidA == UUIDA.ATARW1A3) {
                items.add("电量统计");
            }

            if (deviceUuidA == UUIDA.ATARZ6A4) {
                DeviceRepository.PropertyValue device_soft_version = cacheStore.getDeviceStatusValue(feedId, "_soft_version");
                // Sensitivity is offered only when a non-empty _soft_version is cached and
                // DeviceStatusHelper.isNewerVersion(value, "2.0.1") returns true.
                if (device_soft_version!=null && !TextUtils.isEmpty(device_soft_version.value) &&  DeviceStatusHelper.isNewerVersion(device_soft_version.value, "2.0.1"))
                items.add("设置灵敏度");
            }

            if (deviceUuidA == UUIDA.ATARWLA7) {
                items.add("传感器选择");
            }

            if (deviceUuidA == UUIDA.ATARWAD1) {
                items.add("配置门口feedID");
                items.add("配置老板桌面设备feedID");
                items.add("配置秘书室feedID");
                items.add("配置门锁feedID");
                items.add("配置门口管理密码");
            }

            if (deviceUuidA == UUIDA.ATARW9A4) {
                items.add("设置485地址");
            }

            int linkType = deviceUuidA.linkType;
            // The update check is offered for link type 1, except the six excluded models, and for
            // link type 4 only on ATARZ4A1, ATARZ4A2 and ATARZ4A3.
            if ((linkType == 1 &&
                     deviceUuidA != UUIDA.ATARWLA2 &&  deviceUuidA != UUIDA.ATARWLA3
                    && deviceUuidA != UUIDA.ATARG1A2 && deviceUuidA !=UUIDA.ATARW1A3
                    && deviceUuidA != UUIDA.ATARTbA2 && deviceUuidA != UUIDA.ATARTbA4) ||
                    (linkType == 4 &&
                            (deviceUuidA == UUIDA.ATARZ4A1 || deviceUuidA == UUIDA.ATARZ4A2 || deviceUuidA == UUIDA.ATARZ4A3))) {
                items.add("检查软件更新");
            }
        } else {
            // Non-main devices get a fixed three-item menu: admin, delete and info.
            items.add("管理员");
            items.add("删除");
            items.add("设备信息");
        }

        // Shown below the anchor view, 142dp wide. The dp values are converted to pixels with the
        // activity's density.
        PopMenu.show(v,items)
                .setOverlayBaseView(false)
                .setAlignGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .setWidth(DensityUtils.dp2px(activityRef.get(), 142f)) //设置弹出框的宽
                .setRootPadding(0, DensityUtils.dp2px(activityRef.get(), 5f), DensityUtils.dp2px(activityRef.get(), 10f), 0)
                .setOnMenuItemClickListener((dialog, text, index) -> onPopMenuItemSelected(dialog, text, index));
    }

    private boolean onPopMenuItemSelected(PopMenu dialog, CharSequence text, int index) {
        // Dispatches on the visible label text rather than the index, because the index varies
        // with the items each model added. Labels with no case do nothing, and every path returns
        // false.
        switch (text.toString()){
            case "修改名称":
                showRenameDialog();
                break;
            case "删除":
                confirmDelete();
                break;
            case "检查软件更新":
                checkFirmwareUpdate();
                break;
            case "设备信息":
                showDeviceInfo();
                break;
            case "打开背光":
                openBacklight();
                break;
            case "指示灯关闭亮度":
                showLedOffBrightness();
                break;
            case "删全码":
                confirmClearCodes();
                break;
            case "管理员":
                requestAdmin();
                break;
            case "开关反向":
                toggleReverse();
                break;
            case "语音命令词":
                openVoiceBind();
                break;
            case "语音播报控制":
                sendVoiceBroadcast();
                break;
            case "设备日志":
                openDeviceLog();
                break;
            case "电量统计":
                openPowerStatistics();
                break;
            case "唤醒码":
                sendWakeCode();
                break;
            case "点动联动切换":
                toggleMomentaryMode();
                break;
            case "切换模式":
                toggleModeSwitch();
                break;
            case "重启设备":
                confirmRebootDevice();
                break;
            case "重启服务":
                confirmRebootService();
                break;
            case "设备更换":
                confirmReplaceDevice();
                break;
            // Both labels lead to the same toggle; the direction comes from the cached flag, not
            // from which label was shown.
            case "开启通知":
            case "关闭通知":
                toggleMessagePush();
                break;
            case "设备运行信息":
                openRunningState();
                break;
            case "设置灵敏度":
                showSensitivityMenu();
                break;
            case "设置485地址":
                showDeviceTypeMenu();
                break;
            case "传感器选择":
                showSensorTypeMenu();
                break;
            case "配置门口feedID":
                // The label text becomes the dialog title, and the second argument is the stream
                // that the entered value is written to.
                showFeedIdInputDialog(text.toString(), "receive_doorway_feed_id");
                break;
            case "配置老板桌面设备feedID":
                showFeedIdInputDialog(text.toString(), "receive_boss_feed_id");
                break;
            case "配置秘书室feedID":
                showFeedIdInputDialog(text.toString(), "receive_secretary_feed_id");
                break;
            case "配置门锁feedID":
                showFeedIdInputDialog(text.toString(), "receive_boss_lock_id");
                break;
            case "配置门口管理密码":
                showFeedIdInputDialog(text.toString(), "receive_boss_door_verification");
                break;
            case "清除所有数据":
                confirmClearAllData();
                break;
        }
        return false;
    }

    public void showDeviceInfo() {
        // Builds a multi-line text from the cached entry. When the model is known, it adds type,
        // model, the WiFi flag, online state, version lines, SIM number and signal, then shows
        // everything in a one-button dialog.
        if (!isActivityAlive()) return;
        String message = "";
        message += "设备名称：" + deviceUuidInfo.deviceName();
        message += "\n设备uuid：";
        message += deviceUuidInfo.deviceInfo.uuid();
        message += "\n设备feedid：";
        message += deviceUuidInfo.deviceInfo.feedId();
        message += "\n设备pfeedid：";
        message += deviceUuidInfo.deviceInfo.pFeedId();

        UUIDA deviceUuidA = deviceUuidInfo.getUUIDA();
        if (deviceUuidA != null) {
            message += "\n设备类型：";
            message += deviceUuidA.device;
            message += "\n设备型号：";
            message += deviceUuidA.model;
            message += "\n是否WiFi设备：";
            // WiFi is reported for link type 1 and for four extra models.
            message += deviceUuidA.linkType == 1
                    || deviceUuidA == UUIDA.ATARW4A2
                    || deviceUuidA == UUIDA.ATARW4A3
                    || deviceUuidA == UUIDA.ATARW4A5
                    || deviceUuidA == UUIDA.ATARW4A6 ? "是" : "否";
            // Models flagged hideOnline skip the online line.
            if (!deviceUuidA.hideOnline) {
                message += "\n是否在线：";
                message += AppApplication.getInstance().getDeviceManager().isDeviceOnline(deviceUuidInfo) ? "在线" : "不在线";
            }
            // Read from deviceInfo, and it shadows the feedId field for the lookups below.
            final long feedId = deviceUuidInfo.deviceInfo.feedId();
            // Version lines by link type. Type 1 shows software and hardware, with exceptions.
            // Type 7 shows software, module and hardware. Type 4 shows module only. Type 5 shows
            // all three, but only for the listed models. Other types show none.
            switch (deviceUuidA.linkType) {
                case 1:
                    if (deviceUuidA != UUIDA.ATARWLA2
                    && deviceUuidA != UUIDA.ATARWAA4) {
                        message += formatInfoLine("设备程序版本号", feedId, "_soft_version");
                        if (deviceUuidA != UUIDA.ATARWSA1) {
                            message += formatInfoLine("设备硬件版本号", feedId, "_hard_version");
                        }
                    }
                    break;
                case 7:
                    message += formatInfoLine("设备程序版本号", feedId, "_soft_version");
                    message += formatInfoLine("模块版本号", feedId, "_module_version");
                    message += formatInfoLine("设备硬件版本号", feedId, "_hard_version");
                    break;
                case 4:
                    message += formatInfoLine("模块版本号", feedId, "_module_version");
                    break;
                case 5:
                    if (deviceUuidA == UUIDA.ATARS1Aa || deviceUuidA == UUIDA.ATARS1Ab
                            || deviceUuidA == UUIDA.ATARS1Ac || deviceUuidA == UUIDA.ATARS1Ah
                            || deviceUuidA == UUIDA.ATARS1Ai || deviceUuidA == UUIDA.ATARS1Aj
                            || deviceUuidA == UUIDA.ATARWQA4 || deviceUuidA ==UUIDA.ATARS6A1
                            || deviceUuidA == UUIDA.ATARS6A2 || deviceUuidA ==UUIDA.ATARS6A3
                            || deviceUuidA == UUIDA.ATARS1Ca) {
                        message += formatInfoLine("设备程序版本号", feedId, "_soft_version");
                        message += formatInfoLine("模块版本号", feedId, "_module_version");
                        message += formatInfoLine("设备硬件版本号", feedId, "_hard_version");
                    }
                    break;
            }

            if (deviceUuidA == UUIDA.ATARNaA1 || deviceUuidA == UUIDA.ATARNaA2
                    || deviceUuidA == UUIDA.ATARNaA3
                    || deviceUuidA == UUIDA.ATARNaA4
                    || deviceUuidA == UUIDA.ATARNaB1
                    || deviceUuidA == UUIDA.ATART3A3
                    || deviceUuidA == UUIDA.ATART4A4
                    || deviceUuidA ==UUIDA.ATART5A1
                    || deviceUuidA ==UUIDA.ATART5A2) {
                message += formatInfoLine("SIM卡号", feedId, "_sim_number");
            }

            if (deviceUuidA == UUIDA.ATARNaA2|| deviceUuidA == UUIDA.ATARNaA3
                    || deviceUuidA == UUIDA.ATARNaA4) {
                message += formatInfoLine("信号强度", feedId, "signal");
                // The percent sign follows whatever formatInfoLine returned, giving for example
                // 信号强度：80.
                message += "%";
            }
        }

        new QMUIDialog.MessageDialogBuilder(activityRef.get())
                .setTitle("设备信息")
                .setMessage(message)
                .addAction(R.string.ok, (dialog, index) -> dialog.dismiss())
                .create(R.style.QMUI_BottomSheet)
                .show();
    }

    private String formatInfoLine(String preText, long feedId, String pointName) {
        // Each line starts with a newline. A missing or empty value keeps the label and colon with
        // nothing after them, so the row still appears.
        DeviceRepository.PropertyValue propertyValue = cacheStore.getDeviceStatusValue(feedId, pointName);

        if (propertyValue == null || TextUtils.isEmpty(propertyValue.value)) {
            return "\n" + preText + "：";
        }
        return "\n" + preText + "：" + propertyValue.value;
    }

    //</editor-fold>

    //<editor-fold desc="dialog">

    private void showFirmwareUpdateDialog(String latestVersion, String currentVersion) {
        if (!isActivityAlive()) return;
        // An update is offered only when latestVersion is non-empty, is not the text "null" in any
        // letter case, and isNewerVersion(latest, current) returns true. Otherwise currentVersion
        // is reported as already the latest.
        if (!TextUtils.isEmpty(latestVersion) && !TextUtils.equals(latestVersion.toLowerCase(), "null")
                && DeviceStatusHelper.isNewerVersion(latestVersion, currentVersion)) {
            MessageDialog.show("提醒", "设备程序最新版本为（" + latestVersion + "），是否更新？")
                    .setOkButton("更新", this::onUpdateConfirm)
                    .setCancelButton("暂不更新");
        } else {
            MessageDialog.show("提醒", "设备程序版本（" + currentVersion + "）已经是最新版本，不需要更新！")
                    .setCancelButton(R.string.ok);
        }
    }

    private boolean onUpdateConfirm(MessageDialog messageDialog, View v) {
        // Issues the upgrade on the server. versionHint is set only if that call succeeds.
        issueSoftwareVersion();
        return false;
    }

    private void showFeedIdInputDialog(String preText, String streamId) {
        if (!isActivityAlive()) return;
        String message;
        String hint;
        // One numeric-input dialog serves all five configuration items. Only the 门口管理密码 item has
        // its own prompt text and a length rule.
        if (TextUtils.equals("配置门口管理密码", preText)){
            message = "请输入需要配置的6位数字管理员密码";
            hint = "请输入6位数字管理员密码";
        } else {
            message = "请输入需要配置的feedId";
            hint = "请输入feedId";
        }

        final QMUIDialog.EditTextDialogBuilder editBuilder = new QMUIDialog.EditTextDialogBuilder(activityRef.get());
        editBuilder.setTitle(preText)
                .setPlaceholder(hint)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                .addAction(R.string.ok, (dialog, index) -> {
                    CharSequence text = editBuilder.getEditText().getText();
                    if (!TextUtils.isEmpty(text)){
                        // Holds the typed text for every item, the password item included.
                        String feedId = text.toString();

                        if (TextUtils.equals("配置门口管理密码", preText)){
                            // The password must be exactly 6 characters. Otherwise the prompt is
                            // toasted and the dialog stays open, since dismiss is skipped.
                            if (feedId.length()!=6) {
                                showToast(message);
                                return;
                            }
                        }

                        // The command is sent before the dialog closes, and no numeric range check
                        // is applied to feedId values.
                        sendConfigCommand(feedId, streamId);
                        dialog.dismiss();
                    } else {
                        showToast(message);
                    }

                })
                .create(R.style.QMUI_BottomSheet)
                .show();
    }

    private void sendConfigCommand(String feedId, String streamId) {
        // The feedId parameter is the typed text; it becomes the command value on streamId.
        final String stream = streamId;
        final String value = feedId;
        sendCommand(() -> configCommand(stream, value),
                deviceControlResponse -> onConfigResponse(deviceControlResponse),
                throwable -> onConfigError(throwable));
    }

    public void openRunningState() {
        if (!isActivityAlive()) return;
        // Launches the running-state screen with feedId and deviceCode. It is reached from the
        // 设备运行信息 menu label and is also public.
        DeviceRunningStateActivity.start(activityRef.get(), feedId, deviceCode);
    }
    // </editor-fold>


}
