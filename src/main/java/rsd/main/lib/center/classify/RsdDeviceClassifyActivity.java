/*
 * Hosts the device list fragment for one device series and acts as its presenter source: the
 * fragment hands over its view, and the returned presenter routes list actions back into this
 * activity. Those actions are control commands, sequential batch delete, single-device rename,
 * share, and door-lock remote opening with an optional platform password check. Bus events about
 * streams, online state, renames and list changes rebuild individual rows or the whole list from
 * the device cache. The shared state is the stored view, which most handlers skip while it is
 * null, and mDeleteProgressDialog, which marks the delete run that is currently active. initIntent
 * runs in onCreate before the fragment is loaded, so the title and series are set before the
 * fragment can ask for its presenter.
 */
package rsd.main.lib.center.classify;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.api.ws.model.message.ControlReturnMessage;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BindModifyRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindRequest;
import com.brirebex.smarthome.base.entity.http.SecondCheckRequest;
import com.brirebex.smarthome.base.event.DeviceListEvent;
import com.brirebex.smarthome.base.event.DeviceOnlineChangeEvent;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.base.event.DoorLockRemoteOpenEvent;
import com.brirebex.smarthome.base.event.DoorLockRemoteOpenTimeoutEvent;
import com.brirebex.smarthome.base.event.NeedGetSteamInfoEvent;
import com.brirebex.smarthome.base.model.DeviceVaildAccessInfo;
import com.brirebex.smarthome.device.uuida.DeviceSeries;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.info.BaseUUIDAInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.addguide.AddGuidesSecondActivity;
import com.brirebex.smarthome.wifiapp.share.deviceshare.AddShareActivity;
import com.brirebex.smarthome.wifiapp.user.editpwd.CommonAddModifyPwdActivity;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

import app.doorlock.DoorLockRemoteHelper;
import app.labels.DisplayLabels;
import app.stream.TyLightProtocol;
import device.stream.GatewayCommandStream;
import device.stream.SmartLockSteam;
import device.stream.StandardDataPoint;
import device.stream.SwitchPoint;
import device.stream.UsbPlugSocket;

import toast.ToastUtils;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rsd.main.lib.R;
import rsd.main.lib.adddevice.RsdAddDeviceAcitivity;
import rsd.main.lib.base.RsdDeviceUtil;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.center.adapter.HomeDeviceItemDevice;
import rsd.main.lib.center.contact.DeviceClassifyContact;
import rsd.ui.base.RsdRxSupportActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * 设备分类和子设备分类界面
 */
public class RsdDeviceClassifyActivity extends RsdRxSupportActivity implements DeviceClassifyContact.Main {

    /**
     * Intent extra keys read back by initIntent. The series is stored as the enum constant's
     * name() and restored with valueOf, so start and initIntent must use the same form.
     */
    public static final String EXTRAS_TITLE = "title";
    public static final String EXTRAS_DEVICESERIES = "deviceSeries";

    /**
     * 设备列表界面
     */
    private DeviceClassifyContact.View view;

    /**
     * 标题
     */
    private String title;

    /**
     * 设备系列
     */
    private DeviceSeries mDeviceSeries;

    /**
     * Rename dialog that is currently open, kept so showRenameDialog and onDestroy can close an
     * earlier one before replacing it.
     */
    private QMUIDialog renameDialog;

    /**
     * Progress dialog of the active delete run. Each run carries its own dialog reference and
     * compares it with this field to tell whether it is still the current run.
     */
    private ProgressDialog mDeleteProgressDialog;

    /**
     * Loading dialog shared by the security-password requests. showLoading replaces it and
     * dismissLoading closes it.
     */
    ProgressDialog mProgressDialog;

    /**
     * 启动本界面
     *
     * @param context      请传递Activity实例
     * @param title        标题
     * @param deviceSeries 设备系列
     */
    public static void start(Context context, String title, DeviceSeries deviceSeries) {
        // A null context makes the call a silent no-op.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, RsdDeviceClassifyActivity.class);
        intent.putExtra(EXTRAS_TITLE, title);
        // Without a series the extra is left out. initIntent then keeps mDeviceSeries null, and
        // getDeviceDatas passes that null on as the filter.
        if (deviceSeries != null) {
            intent.putExtra(EXTRAS_DEVICESERIES, deviceSeries.name());

        }
        context.startActivity(intent);
    }

    /**
     * The view passed in is stored, and every list refresh, row update and edit-mode exit
     * afterwards goes through it. A new anonymous presenter is created on each call and reads the
     * activity's current title and series fields, not copies of them.
     */
    @Override
    public DeviceClassifyContact.Presenter getDeviceClassifyPresenter(DeviceClassifyContact.View view) {

        this.view = view;

        return new RsdDeviceClassifyPresenter() {
            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public boolean isNcov() {
                // The Ncov check is a plain identity comparison against the enum, so a null series
                // counts as not Ncov.
                return mDeviceSeries == DeviceSeries.Ncov_System;
            }

            @Override
            public void toAddDevice() {
                toDeivceAddAct();
            }

            @Override
            public void toDeviceDetail(String uuid) {
                toDeviceAct(uuid);
            }

            @Override
            public void getDevices() {
                getDeviceDatas();
            }

            @Override
            public void deleteDevices(List<String> uuids) {
                onDeleteDevices(uuids);
            }

            @Override
            public void renameDevice(List<String> uuids) {
                onRenameDevice(uuids);
            }

            @Override
            public void shareDevices(ArrayList<String> uuids) {
                onShareDevices(uuids);
            }

            @Override
            public void switchChange(String uuid, long feedId, boolean powerOn, int index) {
                String streamId;
                // Index 1, 2 or 3 selects the POWER1, POWER2 or POWER3 switch stream. Any other
                // index returns without sending anything or touching the view.
                if (index == 1) {
                    streamId = SwitchPoint.POWER1.streamid();
                } else if (index == 2) {
                    streamId = SwitchPoint.POWER2.streamid();
                } else if (index == 3) {
                    streamId = SwitchPoint.POWER3.streamid();
                } else {
                    return;
                }
                List<DeviceControlRequest.Command> commands = new ArrayList<>();
                // Switch and socket streams take "1" for on and "2" for off. The tag is used only
                // in the result toast.
                commands.add(new DeviceControlRequest.Command(streamId, powerOn ? "1" : "2"));
                deviceControl(uuid, feedId, commands, powerOn ? "开" : "关", (_it) ->
                {
                    // The row's switch state is changed only after a successful response, because
                    // deviceControl calls this callback only on success. A failed command leaves
                    // the row as it was.
                    view.onPowerChange(uuid, feedId, powerOn, index);
                });
            }

            @Override
            public void slot1Change(String uuid, long feedId, boolean powerOn) {
                List<DeviceControlRequest.Command> commands = new ArrayList<>();
                commands.add(
                        new DeviceControlRequest.Command(UsbPlugSocket.PLUGSEAT1.streamid(), powerOn ? "1" : "2"));
                deviceControl(uuid, feedId, commands, powerOn ? "开" : "关", (_it) -> {
                    view.onPowerChange(uuid, feedId, powerOn, 1);
                });
            }

            @Override
            public void tyLightChange(String uuid, long feedId, boolean powerOn) {
                // The Ty commands first look the device up by address. An unknown device is
                // ignored silently, and an offline one gets a toast instead of a command.
                DeviceUUIDInfo deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(uuid);
                if (deviceInfo == null) {
                    return;
                }
                if (!AppApplication.getInstance().getDeviceManager().isDeviceOnline(deviceInfo)) {
                    ToastUtils.showText(RsdDeviceClassifyActivity.this, "设备不在线");
                    return;
                }
                List<DeviceControlRequest.Command> commands = new ArrayList<>();
                // Unlike the switch streams above, the Ty light and Ty switch streams take the
                // strings "true" and "false".
                commands.add(new DeviceControlRequest.Command(TyLightProtocol.switchStreamId(), powerOn ? "true" : "false"));
                deviceControl(uuid, feedId, commands, powerOn ? "开" : "关", (_it) -> {
                    view.onPowerChange(uuid, feedId, powerOn, 1);
                });
            }

            @Override
            public void tySwitchChange(String uuid, long feedId, boolean powerOn) {
                DeviceUUIDInfo deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(uuid);
                if (deviceInfo == null) {
                    return;
                }
                if (!AppApplication.getInstance().getDeviceManager().isDeviceOnline(deviceInfo)) {
                    ToastUtils.showText(RsdDeviceClassifyActivity.this, "设备不在线");
                    return;
                }
                List<DeviceControlRequest.Command> commands = new ArrayList<>();
                commands.add(new DeviceControlRequest.Command(StandardDataPoint.SWITCHB.streamid(), powerOn ? "true" : "false"));
                deviceControl(uuid, feedId, commands, powerOn ? "开" : "关", (_it) -> {
                    view.onPowerChange(uuid, feedId, powerOn, 1);
                });
            }

            @Override
            public void ring1Control(String uuid, long feedId) {
                List<DeviceControlRequest.Command> commands = new ArrayList<>();
                // Ring sends the fixed value "1" with an empty success callback, so only the
                // result toast is shown.
                commands.add(new DeviceControlRequest.Command(GatewayCommandStream.RING1.streamid(), "1"));
                deviceControl(uuid, feedId, commands, "响铃", (_it) -> {
                });
            }

            @Override
            public void doorlockRemoteOpen(String uuid, long feedId) {
                // remoteOpenDoor chooses between the device-code dialog and the platform password
                // path.
                remoteOpenDoor(uuid, feedId);
            }
        };
    }

    //region 设备控制

    /**
     * 发送设备控制命令，并提示发送结果
     *
     * @param uuid     设备uuid
     * @param feedId   设备feedId
     * @param commands 控制命令
     * @param tag      提示中显示的操作名称
     * @param onNext   发送成功后的回调，可为null
     */
    private void deviceControl(String uuid, long feedId, List<DeviceControlRequest.Command> commands, String tag,
                               Action1<? super DeviceControlResponse> onNext) {
        // A share that is not yet valid or has expired stops here with its tip, before any request
        // is made.
        if (unVaildAccessCheck(uuid)) {
            return;
        }
        // The command list is handed over through a supplier lambda. The response callback then
        // picks a toast from tag and response.msg.
        AppApplication.getInstance().getDeviceCache()
                .controlDevice(feedId, uuid, () -> commands, response -> {
                    // On success the caller's callback runs first, then the success toast, which
                    // is formatted with tag when a tag is given.
                    if (response.isSuccess()) {
                        if (onNext != null) {
                            onNext.call(response);
                        }
                        if (TextUtils.isEmpty(tag)) {
                            ToastUtils.show(RsdDeviceClassifyActivity.this, R.string.device_send_command_success);
                        } else {
                            ToastUtils.showText(RsdDeviceClassifyActivity.this,
                                    getString(R.string.device_send_command_success_format, tag));
                        }
                        return;
                    }
                    UUIDA uuidA = UUIDA.getUuidA(uuid);
                    // A device whose UUIDA has showType 6 gets one fixed failure message, whatever
                    // the tag or server msg.
                    if (uuidA != null && uuidA.showType == 6) {
                        ToastUtils.show(RsdDeviceClassifyActivity.this, R.string.device_zigbeedoorlock_send_command_failure);
                        return;
                    }
                    // Failure text without a tag is the server msg, or a generic string when msg
                    // is empty. With a tag, the format string is filled with the tag when msg is
                    // empty, and otherwise with msg in the tag's place. For example, tag "响铃" with
                    // msg "timeout" shows the format filled with "timeout".
                    if (TextUtils.isEmpty(tag)) {
                        if (TextUtils.isEmpty(response.msg)) {
                            ToastUtils.show(RsdDeviceClassifyActivity.this, R.string.device_send_command_failure);
                        } else {
                            ToastUtils.showText(RsdDeviceClassifyActivity.this, response.msg);
                        }
                    } else if (TextUtils.isEmpty(response.msg)) {
                        ToastUtils.showText(RsdDeviceClassifyActivity.this,
                                getString(R.string.device_send_command_failure_format, tag));
                    } else {
                        ToastUtils.showText(RsdDeviceClassifyActivity.this,
                                getString(R.string.device_send_command_failure_format, response.msg));
                    }
                }, error -> {
                    // A transport error never reaches onNext. It shows the generic or
                    // tag-formatted failure, ignoring any server msg.
                    if (TextUtils.isEmpty(tag)) {
                        ToastUtils.show(RsdDeviceClassifyActivity.this, R.string.device_send_command_failure);
                    } else {
                        ToastUtils.showText(RsdDeviceClassifyActivity.this,
                                getString(R.string.device_send_command_failure_format, tag));
                    }
                });
    }

    /**
     * 分享设备的有效期检查
     *
     * @param uuid 设备uuid
     * @return true 分享未生效或已过期，不可操作
     */
    private boolean unVaildAccessCheck(String uuid) {
        // vaildState 2 and 3 block the action, each with its own tip. Any other state, or no
        // access info at all for the uuid, lets the action go ahead.
        DeviceVaildAccessInfo info = AppDevicesPresenter.getInstance().getAccessInfo(uuid);
        if (info != null) {
            int vaildState = info.vaildState;
            if (vaildState == 2) {
                ToastUtils.showTip(this, R.string.device_share_not_yet_tips);
                return true;
            }
            if (vaildState == 3) {
                ToastUtils.showTip(this, R.string.device_share_outdate_tips);
                return true;
            }
        }
        return false;
    }

    //endregion

    //region 删除设备

    /**
     * 删除设备（调接口解绑，在服务器APP设备解除绑定关系）
     *
     * @param uuids 可为null
     */
    private void onDeleteDevices(final List<String> uuids) {
        // Nothing happens without a logged-in user name or with an empty selection. Deletion
        // starts only when the confirmation dialog's positive button is pressed.
        String username = AppApplication.getInstance().getLoginName();
        if (TextUtils.isEmpty(username)) {
            return;
        }
        if (uuids == null || uuids.isEmpty()) {
            return;
        }

        {
            new AlertDialog.Builder(RsdDeviceClassifyActivity.this)
                    .setMessage("确定要删除选中设备？")
                    .setPositiveButton("确定", (dialog, which) -> {
                        // Any earlier delete dialog is closed first, and the new one becomes
                        // mDeleteProgressDialog. It is cancelable, and cancelling it makes the run
                        // stop after its current device.
                        dismissDeleteProgressDialog();
                        ProgressDialog pdDeleting = new ProgressDialog(RsdDeviceClassifyActivity.this, R.style.TransparentTipsSmartThemeIOS7);
                        pdDeleting.setCancelable(true);
                        pdDeleting.setCanceledOnTouchOutside(false);
                        pdDeleting.setMessage("正在删除...");
                        pdDeleting.show();
                        mDeleteProgressDialog = pdDeleting;

                        // The run starts at index 0 with both counts at zero. Each device is
                        // handled only after the previous one has finished, through
                        // onCycleDeleteDeviceNext.
                        cycleDeleteDevice(username, pdDeleting, 0, uuids, 0, 0);

                        dialog.dismiss();
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create().show();
        }
    }

    /**
     * 依次调用接口删除
     *
     * @param username     用户名
     * @param pdDeleting   删除进度弹窗
     * @param deleteIndex  当前删除的索引
     * @param uuids        待删除设备
     * @param successCount 已成功数
     * @param failureCount 已失败数
     */
    private void cycleDeleteDevice(@NonNull String username, ProgressDialog pdDeleting, int deleteIndex, @NonNull List<String> uuids,
                                   int successCount, int failureCount) {
        // Guards against an index past the end. onCycleDeleteDeviceNext normally stops the run
        // before this is reached.
        if (deleteIndex >= uuids.size()) {
            //索引已到长度边界，不处理
            return;
        }

        String uuid = uuids.get(deleteIndex);

        DeviceRepository deviceCache = AppApplication.getInstance().getDeviceCache();
        DeviceUUIDInfo deviceInfo = deviceCache.getDeviceByAddress(uuid);
        // A uuid that is missing from the cache counts as a success and moves on without any
        // request.
        if (deviceInfo == null) {
            onCycleDeleteDeviceNext(true, username, pdDeleting, deleteIndex, uuids, successCount, failureCount);
        } else {
            // A false answer from the pre-delete step counts this device as a failure. True sends
            // the unbind request by deviceId, and an error from the step aborts the whole run.
            deleteDeviceBefore(deviceInfo, (delete) -> {
                if (delete) {
                    String deviceId = deviceInfo.deviceInfo.deviceId();
                    DeviceDisbindRequest request = new DeviceDisbindRequest(deviceId);
                    // The unbind runs on the io scheduler and reports on the main thread. It is
                    // cut off when the activity is destroyed, in which case no later step of the
                    // run happens.
                    AppApplication.getInstance().getApiComponent().rxGsonCachedApiService()
                            .deviceDisbind(username, request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .doOnNext(it -> {
                                if (it.disbindSuccess()) {
                                    deviceCache.isDeviceRegistered(deviceId);
                                }
                            })
                            .subscribe(it -> {
                                        // The response's disbindSuccess decides whether this
                                        // device counts as a success or a failure. A thrown error
                                        // ends the run through onCycleDeleteDeviceError.
                                        onCycleDeleteDeviceNext(it.disbindSuccess(), username, pdDeleting, deleteIndex,
                                                uuids, successCount, failureCount);
                                    }, (it) ->
                                    {
                                        onCycleDeleteDeviceError(pdDeleting, successCount, failureCount);
                                    }
                            );
                } else {
                    onCycleDeleteDeviceNext(false, username, pdDeleting, deleteIndex, uuids, successCount, failureCount);
                }
            }, (it) ->
                    onCycleDeleteDeviceError(
                            pdDeleting, successCount, failureCount)
            );

        }
    }

    /**
     * 删除前
     *
     * @param deviceInfo 待删除设备
     * @param onNext     处理完成（可删除）
     * @param onError    发生错误
     */
    private void deleteDeviceBefore(DeviceUUIDInfo deviceInfo, @NonNull Action1<Boolean> onNext, @NonNull Action1<Throwable> onError) {
        {
            //摄像头类设备先移除萤石设备
            BaseUUIDAInfo baseUUIDAInfo = deviceInfo.uuidaInfo;
            // For ATARW4A2, ATARW4A3 and ATARW4A5 a removal call is made with the camera snid,
            // with empty success and error callbacks. onNext(true) follows right away without
            // waiting for that call, so the unbind starts alongside it.
            UUIDA uuida = baseUUIDAInfo.uuida;
            if (uuida == UUIDA.ATARW4A2
                    || uuida == UUIDA.ATARW4A3
                    || uuida == UUIDA.ATARW4A5) {
                String snid = baseUUIDAInfo.cameraSnid();
                AppApplication.getInstance().getApiComponent().getDeviceService()
                        .removdeYsDevice(snid, () -> {
                        }, (it) -> {
                        });
            }
            onNext.call(true);
        }
    }

    /**
     * 依次调用接口删除（下一步）
     *
     * @param isSuccess    本次是否删除成功
     * @param username     用户名
     * @param pdDeleting   删除进度弹窗
     * @param deleteIndex  当前删除的索引
     * @param uuids        待删除设备
     * @param successCount 已成功数
     * @param failureCount 已失败数
     */
    private void onCycleDeleteDeviceNext(boolean isSuccess, @NonNull String username, ProgressDialog pdDeleting, int deleteIndex, @NonNull List<String> uuids, int successCount, int failureCount) {
        // The counts are plain ints handed along as arguments, so each step increments its own
        // copy and passes it to the next call.
        if (isSuccess) {
            successCount++;
        } else {
            failureCount++;
        }
        // The run goes on only while its own dialog is still the current one and still showing. A
        // cancelled dialog or a newer run both end it here.
        if (pdDeleting == mDeleteProgressDialog && pdDeleting.isShowing()) {
            // With three uuids, the steps after index 0 and index 1 move to the next index. After
            // index 2, 2 + 1 is not below 3, so the run ends with the summary toast.
            if (deleteIndex + 1 < uuids.size()) {
                cycleDeleteDevice(username, pdDeleting, deleteIndex + 1, uuids, successCount, failureCount);
            } else {
                dismissDeleteProgressDialog();
                mDeleteProgressDialog = null;

                ToastUtils.showText(RsdDeviceClassifyActivity.this, "删除操作完成！" + "成功" + successCount + "个，失败" + failureCount + "个。");
                // A refresh happens only when at least one device was removed. getDatas asks the
                // server for a reload and clears the cache, then the view leaves edit mode and is
                // rebound from the cache.
                if (successCount > 0) {
                    //重新拉取设备列表
                    getDatas();
                    if (view != null) {
                        view.exitEditMode();
                        getDeviceDatas();
                    }
                }
            }
        } else {
            // A run that has been stopped closes its own dialog if it is still open.
            if (pdDeleting.isShowing()) {
                pdDeleting.dismiss();
            }

            // When no other run is active, the stale reference is cleared. After any success the
            // list is reloaded and edit mode is left, without the summary toast.
            if (mDeleteProgressDialog == null || !mDeleteProgressDialog.isShowing()) {
                mDeleteProgressDialog = null;
                if (successCount > 0) {
                    //重新拉取设备列表
                    getDatas();
                    RsdDeviceClassifyActivity.this.view.exitEditMode();
                }
            }
        }
    }


    /**
     * 依次调用接口删除（异常）
     *
     * @param pdDeleting   删除进度弹窗
     * @param successCount 已成功数
     * @param failureCount 已失败数
     */
    private void onCycleDeleteDeviceError(ProgressDialog pdDeleting, int successCount, int failureCount) {
        // Abort path after a request error. The current run's dialog is closed, and the toast
        // counts the device being processed as one more failure: 2 successes and 0 failures are
        // reported as 2 and 1. Devices after it are not attempted.
        if (pdDeleting == mDeleteProgressDialog && pdDeleting.isShowing()) {
            dismissDeleteProgressDialog();
            mDeleteProgressDialog = null;

            ToastUtils.showText(RsdDeviceClassifyActivity.this, "网络不稳定，删除操作终止！已" +
                    "成功" + successCount + "个，失败" + (failureCount + 1) + "个。");
            if (successCount > 0) {
                //重新拉取设备列表
                getDatas();
                if (view != null) {
                    view.exitEditMode();
                    getDeviceDatas();
                }
            }
        } else {
            // A stopped run gets the same cleanup as in onCycleDeleteDeviceNext: its own dialog is
            // closed, and there is no toast.
            if (pdDeleting.isShowing()) {
                pdDeleting.dismiss();
            }

            if (mDeleteProgressDialog == null || !mDeleteProgressDialog.isShowing()) {
                mDeleteProgressDialog = null;
                if (successCount > 0) {
                    //重新拉取设备列表
                    getDatas();
                    if (view != null) {
                        view.exitEditMode();
                        getDeviceDatas();
                    }
                }
            }
        }
    }

    /**
     * 关闭删除进度弹窗
     */
    private void dismissDeleteProgressDialog() {
        // Only dismisses the dialog. Callers that end a run also set the field to null themselves.
        if (mDeleteProgressDialog != null && mDeleteProgressDialog.isShowing()) {
            mDeleteProgressDialog.dismiss();
        }
    }

    //endregion

    //region 重命名

    /**
     * 重命名,显示一个输入对话框，然后使用输入内容去调接口，接口成功调用显示提示框
     *
     * @param uuids 可为null
     */
    private void onRenameDevice(List<String> uuids) {
        // Rename needs exactly one selected uuid. A null or empty selection is ignored, and more
        // than one gets a toast.
        if (uuids == null || uuids.isEmpty()) {
            return;
        }

        if (uuids.size() > 1) {
            ToastUtils.showText(RsdDeviceClassifyActivity.this, "只能选择一个设备重命名！");
            return;
        }

        String uuid = uuids.get(0);

        showRenameDialog(uuid);
    }

    /**
     * 显示重命名对话框
     *
     * @param uuid 设备uuid
     */
    private void showRenameDialog(String uuid) {
        // Any rename dialog still showing is closed first, so at most one is open.
        dismissRenameDialog();
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(RsdDeviceClassifyActivity.this);
        renameDialog = builder.setTitle("修改名称")
                .setPlaceholder("在此输入文字")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction("确定", (dialog, index) -> {
                    // The text is read from the builder's edit text. Empty input keeps the dialog
                    // open with a prompt; non-empty input closes it and sends the rename.
                    CharSequence text = builder.getEditText().getText();
                    if (text != null && text.length() > 0) {
                        dialog.dismiss();
                        rename(uuid, text.toString());
                    } else {
                        ToastUtils.showText(RsdDeviceClassifyActivity.this, "请输入文字");
                    }
                })
                .create();
        renameDialog.show();
    }

    /**
     * The reference is cleared only when the dialog was showing. A dialog that is already
     * dismissed stays referenced until it is replaced.
     */
    private void dismissRenameDialog() {
        if (renameDialog != null && renameDialog.isShowing()) {
            renameDialog.dismiss();

            renameDialog = null;
        }
    }

    /**
     * 对接口进行重命名
     *
     * @param uuid    设备Uuid--调接口的区分方式
     * @param newName 新名称
     */
    private void rename(String uuid, String newName) {
        // Without a login name the rename is dropped silently.
        String username = AppApplication.getInstance().getLoginName();
        if (TextUtils.isEmpty(username)) {
            return;
        }
        AppApplication.getInstance().getApiComponent().rxGsonCachedApiService()
                .bindModify(username, new BindModifyRequest(uuid, newName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(it -> {
                    // On success a DeviceRenameEvent with the uuid and new name is posted and the
                    // view leaves edit mode. A failure response and a request error show the same
                    // failure toast.
                    if (it.isSuccess()) {
                        ToastUtils.show(RsdDeviceClassifyActivity.this, R.string.toast_rename_success);
                        RxBusUtils.post2(new DeviceRenameEvent(uuid, newName));
                        if (view != null) {
                            view.exitEditMode();
                        }
                    } else {
                        ToastUtils.show(RsdDeviceClassifyActivity.this, R.string.toast_rename_failure);
                    }
                }, it -> {
                    ToastUtils.show(RsdDeviceClassifyActivity.this, R.string.toast_rename_failure);
                });
    }

    //endregion

    //region 设备分享

    /**
     * 设备分享，跳转到共享界面
     *
     * @param uuids 可为null
     */
    private void onShareDevices(ArrayList<String> uuids) {
        // Edit mode is left before the share screen opens with the selected uuids. Nothing happens
        // while no view is attached.
        if (uuids == null || uuids.isEmpty()) {
            return;
        }

        if (view == null) {
            return;
        }
        view.exitEditMode();

        AddShareActivity.startWithUuids(RsdDeviceClassifyActivity.this, uuids);
    }

    //endregion 设备分享

    //region 远程开门

    /**
     * 远程开门（zigbee门锁，lock）
     *
     * @param uuid   设备uuid
     * @param feedId 设备feedId
     */
    public void remoteOpenDoor(String uuid, long feedId) {
        if (unVaildAccessCheck(uuid)) {
            return;
        }
        // An unknown UUIDA ends the attempt silently, after the share-validity check has passed.
        UUIDA uuidA = UUIDA.getUuidA(uuid);
        if (uuidA == null) {
            return;
        }
        // ATARNaA3 and ATARNaA4 take a code typed into the door-lock dialog and send it straight
        // to the device. The boolean argument is true only for ATARNaA4. Every other type goes
        // through the platform password check.
        if (uuidA == UUIDA.ATARNaA3 || uuidA == UUIDA.ATARNaA4) {
            DoorLockRemoteHelper.showDoorLockDialog(this, (v, bytes, code) -> {
                onOnlyInputCode(uuid, feedId, code);
            }, s_ -> {
                ToastUtils.showText(RsdDeviceClassifyActivity.this, s_);
            }, uuidA == UUIDA.ATARNaA4, uuid, feedId);
        } else {
            secondExistCheck(uuid, feedId);
        }
    }

    /**
     * 平台检查是否存在独立密码
     *
     * @param uuid   设备uuid
     * @param feedId 设备feedId
     */
    private void secondExistCheck(String uuid, long feedId) {

        // The loading dialog is shown on subscribe and closed on both outcomes. The response is
        // handled in three ways: no password set, password set, or anything else shown as an error
        // built from its code and msg.
        String username = AppApplication.getInstance().getLoginName();
        if (TextUtils.isEmpty(username)) {
            return;
        }

        AppApplication.getInstance().getApiComponent().getSecurityApiService()
                .secondExist(username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoading())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    dismissLoading();
                    if (response.unExist()) {
                        onSecondExistCheckUnExist();
                    } else if (response.isExist()) {
                        onSecondExistCheckIsExist(uuid, feedId);
                    } else {
                        onSecondExistCheckError(response.code, response.msg);
                    }
                }, error -> {
                    dismissLoading();
                    onSecondExistCheckError();
                });
    }

    /**
     * 独立开门密码检查：平台成功执行返回，但未设置独立密码
     */
    public void onSecondExistCheckUnExist() {
        ToastUtils.show(this, R.string.device_add_second_pwd_for_remote_open_doorlock);
        // This path asks the user to add the password and opens that screen; the door is not
        // opened here.
        CommonAddModifyPwdActivity.startAddSecurityPwd(this);
    }

    /**
     * 独立开门密码检查：平台成功执行返回，且已设置独立密码-》弹窗输入密码
     *
     * @param uuid   设备uuid
     * @param feedId 设备feedId
     */
    public void onSecondExistCheckIsExist(String uuid, long feedId) {
        // The entered code goes to secondCheck. Messages raised by the dialog are shown as toasts.
        DoorLockRemoteHelper.showNumberCodeDialog(this, (v, bytes, code) -> {
            ToastUtils.show(RsdDeviceClassifyActivity.this, R.string.device_second_check_waitting);
            secondCheck(uuid, feedId, code);
        }, s_ -> {
            ToastUtils.showText(RsdDeviceClassifyActivity.this, s_);
        });
    }

    /**
     * 独立密码校验并开门
     *
     * @param uuid   设备uuid
     * @param feedId 设备feedId
     * @param code   输入的独立密码
     */
    public void secondCheck(String uuid, long feedId, String code) {
        String username = AppApplication.getInstance().getLoginName();

        if (TextUtils.isEmpty(username)) {
            return;
        }

        // The platform checks the entered password. Only a success response leads to
        // onSecondCheckSuccess, which sends the unlock command.
        SecondCheckRequest request = new SecondCheckRequest(code);
        AppApplication.getInstance().getApiComponent().getSecurityApiService()
                .secondCheck(username, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    showLoading();
                })
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(it -> {
                    dismissLoading();
                    if (it.isSuccess()) {
                        onSecondCheckSuccess(uuid, feedId);
                    } else {
                        onSecondCheckError(it.code, it.msg);
                    }
                }, (it) -> {
                    dismissLoading();
                    onSecondCheckError();
                });
    }

    /**
     * 发送数据给硬件进行远程开门，仅能用于门锁的远程开门
     *
     * @param uuid   设备uuid
     * @param feedid 设备feedId
     * @param code   开门密码
     */
    public void onOnlyInputCode(String uuid, long feedid, String code) {
        // The code goes on the OPERATE1 stream. An APPNUM1 entry with the login name is added only
        // when a name is known, so the command list holds one or two entries.
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(SmartLockSteam.OPERATE1.streamid()
                , code));
        String user = AppApplication.getInstance().getLoginName();
        if (!TextUtils.isEmpty(user)) {
            commands.add(new DeviceControlRequest.Command(SmartLockSteam.APPNUM1.streamid(), user));
        }

        deviceControl(uuid, feedid, commands, "远程开门", it -> {
            if (it.isSuccess()) {
                DoorLockRemoteOpenEvent event = new DoorLockRemoteOpenEvent(it.serial, it.feedid);
                // On success an open event is posted under the tag "app". An interval limited by
                // take(1) then posts one timeout event for the same event object after 30 seconds,
                // unless the activity is destroyed first.
                RxBusUtils.postTagged("app", event);
                //30秒后发送超时事件
                Observable.interval(30, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .take(1)
                        .subscribe(tick -> {
                            RxBusUtils.postTagged("app", new DoorLockRemoteOpenTimeoutEvent(event));
                        }, error -> {
                        });
            }
        });
    }

    /**
     * 平台独立密码校验错误
     */
    public void onSecondCheckError() {
        // Network-error overload, shown when the request itself fails rather than returning a
        // server failure.
        ToastUtils.show(RsdDeviceClassifyActivity.this, R.string.network_poor);
    }

    /**
     * 平台独立密码校验错误
     */
    public void onSecondCheckError(String code, String msg) {
        // Uses the function-name form of getHttpResponseError, so code "1101" gets its fixed text
        // and other codes get the function-code format.
        ToastUtils.showText(this,
                this.getHttpResponseError(getResources().getString(R.string.device_second_check_failure_format), code, msg));
    }

    /**
     * 平台独立密码校验成功
     *
     * @param uuid   设备uuid
     * @param feedId 设备feedId
     */
    public void onSecondCheckSuccess(String uuid, long feedId) {
        //开始远程开门
        ToastUtils.showTip(this, R.string.device_second_check_success_remote_open_doorlock);
        List<DeviceControlRequest.Command> commands = new ArrayList<>();

        UUIDA uuidA = UUIDA.getUuidA(uuid);
        // Here the OPERATE1 value comes from DisplayLabels.deviceCodeOf for the device's UUIDA,
        // not from user input. The user's password was checked by the platform in secondCheck.
        String doorLockInputCode = DisplayLabels.deviceCodeOf(uuidA);
        commands.add(new DeviceControlRequest.Command(SmartLockSteam.OPERATE1.streamid()
                , doorLockInputCode));
        String user = AppApplication.getInstance().getLoginName();
        if (!TextUtils.isEmpty(user)) {
            commands.add(new DeviceControlRequest.Command(SmartLockSteam.APPNUM1.streamid(), user));
        }

        // Success handling is the same as in onOnlyInputCode: the open event is posted now and the
        // timeout event after 30 seconds.
        deviceControl(uuid, feedId, commands, "远程开门", it -> {
            if (it.isSuccess()) {
                DoorLockRemoteOpenEvent event = new DoorLockRemoteOpenEvent(it.serial, it.feedid);
                RxBusUtils.postTagged("app", event);
                //30秒后发送超时事件
                Observable.interval(30, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .take(1)
                        .subscribe(tick -> {
                            RxBusUtils.postTagged("app", new DoorLockRemoteOpenTimeoutEvent(event));
                        }, error -> {
                        });
            }
        });
    }

    /**
     * 平台检查是否存在独立密码错误
     */
    public void onSecondExistCheckError() {
        ToastUtils.show(RsdDeviceClassifyActivity.this, R.string.network_poor);
    }

    /**
     * 平台检查是否存在独立密码错误
     */
    public void onSecondExistCheckError(String code, String msg) {
        // Uses the plain form: the server msg first, then the code format, then a generic server
        // error.
        ToastUtils.showText(this, this.getHttpResponseError(code, msg));
    }
    //endregion

    //region 跳转与登录

    /**
     * 跳转到登录界面
     */
    public void startLogin() {

        // Called instead of navigating whenever unLogin reports that no user is logged in.
        ToastUtils.show(RsdDeviceClassifyActivity.this, R.string.device_pls_login);
        LoginActivity.launch(RsdDeviceClassifyActivity.this, null);
    }

    private boolean unLogin() {
        return !AppApplication.getInstance().isLoggedIn();
    }

    /**
     * 进入设备添加界面
     */
    public void toDeivceAddAct() {
        if (unLogin()) {
            startLogin();
            return;
        }

        if (mDeviceSeries == DeviceSeries.Ncov_System) {
            // The Ncov_System series opens the add guide for ATARZ7A3 directly. Every other
            // series, or none at all, opens the general add-device screen.
            AddGuidesSecondActivity.launchAddGuide(this, UUIDA.ATARZ7A3.uuidAStr,null);
        } else {
            RsdAddDeviceAcitivity.launchActivity(this);
        }
    }

    /**
     * 进入设备详情界面
     *
     * @param uuid 设备uuid
     */
    public void toDeviceAct(String uuid) {
        if (unLogin()) {
            startLogin();
            return;
        }

        // launchActivity returns false when it cannot open the uuid, and only then is the toast
        // shown.
        if (!DeviceActivity.launchActivity(this, uuid)) {
            ToastUtils.showText(this, "无法打开");
        }
    }
    //endregion

    //region 设备列表

    /**
     * 更新指定设备
     *
     * @param feedId 设备feedId
     */
    private void updateDevice(long feedId) {
        // There are three lookup keys: feedId through getDeviceByLongId, deviceId through
        // getDeviceByUuid, and uuid through getDeviceByAddress. All of them end in updateDevice,
        // which ignores a null result.
        DeviceUUIDInfo deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByLongId(feedId);
        updateDevice(deviceInfo);
    }

    /**
     * 更新指定设备
     *
     * @param deviceId 设备deviceId
     */
    private void updateDeviceByDeviceId(String deviceId) {
        DeviceUUIDInfo deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByUuid(deviceId);
        updateDevice(deviceInfo);
    }

    /**
     * 更新指定设备
     *
     * @param uuid 设备uuid
     */
    private void updateDeviceByUUID(String uuid) {
        DeviceUUIDInfo deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(uuid);
        updateDevice(deviceInfo);
    }

    /**
     * 更新指定设备
     *
     * @param deviceInfo 设备信息，可为null
     */
    private void updateDevice(DeviceUUIDInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }

        // Turns the cached info into a list item and hands it to the view. view is not
        // null-checked here, so the event handlers check it before calling.
        HomeDeviceItemDevice device = RsdDeviceUtil.getDeviceItem(deviceInfo);
        view.onUpdateDevice(device);
    }

    /**
     * 获取设备列表数据
     *
     * @return 设备缓存未就绪时返回false
     */
    public boolean getDatas() {
        // Returns false and does nothing until the cache is ready. Otherwise it starts a server
        // reload for the current user, then clears the cache, and returns true without waiting for
        // the reload.
        DeviceRepository deviceCache = AppApplication.getInstance().getDeviceCache();
        if (!deviceCache.isReady()) {
            return false;
        }

        AppApplication.getInstance().getApiComponent().getDeviceService()
                .getDeviceListAndCache(deviceCache.getCurrentUserId());
        deviceCache.clearCache();
        return true;
    }


    /**
     * 获取所有设备数据--条件过滤
     */
    private void getDeviceDatas() {
        if (view == null) {
            return;
        }

        // Rebuilds the whole list from the cache, filtered by mDeviceSeries, and replaces the
        // view's data instead of patching rows.
        List<HomeDeviceItemDevice> deviceList = RsdDeviceUtil.getAllDeviceItems(mDeviceSeries);
        view.setDatas(deviceList);
    }
    //endregion 设备列表

    //region 后台数据

    /**
     * 需要刷新设备流信息
     *
     * @param event 事件
     */
    @Subscribe
    public void onEvent(NeedGetSteamInfoEvent event) {
        Log.e("RsdDeviceClassify", "event = " + event);
        if (view == null) {
            return;
        }

        // Only a positive feedId is used; zero or a negative value is ignored.
        if (event.feedId > 0) {
            updateDevice(event.feedId);
        }
    }

    @Subscribe
    public void onEvent(DeviceOnlineChangeEvent event) {
        Log.e("RsdDeviceClassify", "event = " + event);
        if (view == null) {
            return;
        }

        // Falls back to the uuid when the event has no positive feedId, and does nothing when both
        // are missing.
        if (event.feedId > 0) {
            updateDevice(event.feedId);
        } else if (!TextUtils.isEmpty(event.uuid)) {
            updateDeviceByUUID(event.uuid);
        }
    }

    /**
     * 刷新设备
     *
     * @param event 重命名事件
     */
    @Subscribe
    public void onEvent(DeviceRenameEvent event) {
        Log.e("RsdDeviceClassify", "event = " + event);
        if (view == null) {
            return;
        }

        //更新UUID中单个设备
        if (!TextUtils.isEmpty(event.deviceId)) {
            DeviceUUIDInfo deviceInfo = AppApplication.getInstance().getDeviceCache()
                    .getDeviceByUuid(event.deviceId);

            // The row is looked up by deviceId. An unknown device, or one that RsdDeviceUtil does
            // not turn into an item, ends here without any view change.
            if (deviceInfo == null) {
                //不存在
                return;
            }

            HomeDeviceItemDevice deviceItem = RsdDeviceUtil.getDeviceItem(deviceInfo);

            if (deviceItem == null) {
                //当前不显示
                return;
            }

            //更新显示内容
            view.onUpdateDevice(deviceItem);

            //更新子设备列表中父设备名称
            UUIDA uuida = deviceItem.uuida;
            // For items whose UUIDA has showType 8, the new name is also pushed to the sub-device
            // rows under that feedId.
            if (uuida != null && uuida.showType == 8) {
                long feedId = deviceItem.feedId;
                view.onUpdateSubDevicesParentName(feedId, event.deviceName);
            }
        }
    }

    /**
     * 后台上报设备流
     *
     * @param event 上报消息
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        Log.e("RsdDeviceClassify", "message = " + event);
        if (view == null) {
            return;
        }

        // A stream report without a device or streams is ignored. The row is rebuilt from the
        // cache by feedId, not from the streams in the message.
        if (event == null || event.data == null || event.data.device == null || event.data.streams == null) {
            return;
        }

        long feedId = event.data.device.feed_id;
        if (feedId > 0) {
            updateDevice(feedId);
        }
    }

    /**
     * 收到设备控制流信息
     *
     * @param event 控制返回消息
     */
    @Subscribe
    public void onEvent(ControlReturnMessage event) {
        Log.e("RsdDeviceClassify", "msg = " + event);
        if (view == null) {
            return;
        }

        if (event == null || event.data == null || event.data.streams == null) {
            return;
        }
        // A control return is ignored when the device is missing, in addition to the data and
        // streams checks above.
        if (event.data.device == null) {
            return;
        }

        long feedId = event.data.device.feed_id;
        if (feedId > 0) {
            updateDevice(feedId);
        }
    }

    /**
     * 设备列表更新，刷新显示
     *
     * @param event 事件
     */
    @Subscribe
    public void onEvent(DeviceListEvent event) {
        Log.e("RsdDeviceClassify", "event = " + event);
        // There is no view check here because getDeviceDatas does that check itself.
        getDeviceDatas();
    }

    //endregion

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this);

        // The orientation is forced to portrait only when it is not already portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Runs before the fragment is loaded, so title and mDeviceSeries are in place before the
        // fragment can request its presenter.
        initIntent();

        setContentView(R.layout.rsd_device_classify_activity);

        // After recreation, findFragment returns the existing instance, so the fragment is added
        // only once.
        DeviceClassifyFragment deviceClassifyFragment = findFragment(DeviceClassifyFragment.class);
        if (deviceClassifyFragment == null) {
            deviceClassifyFragment = DeviceClassifyFragment.newInstance();
            loadRootFragment(R.id.fl_mydevice_content, deviceClassifyFragment);
        }

        //注册事件总线
        RxBusUtils.register2(this);
    }

    /**
     * A missing intent leaves title and series untouched. A missing, empty or unknown series name
     * leaves mDeviceSeries null, and an unknown name is caught from valueOf instead of being
     * thrown.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            //不刷新数据，不处理
            return;
        }

        title = intent.getStringExtra(EXTRAS_TITLE);

        String mDeviceSeriesStr = intent.getStringExtra(EXTRAS_DEVICESERIES);
        if (TextUtils.isEmpty(mDeviceSeriesStr)) {
            mDeviceSeries = null;
            return;
        }

        try {
            mDeviceSeries = DeviceSeries.valueOf(mDeviceSeriesStr);
        } catch (Exception e) {
            mDeviceSeries = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus before anything else, so no handler runs while the activity is
        // being torn down. It then closes every dialog this activity may still be showing.
        RxBusUtils.unregister2(this);
        dismissRenameDialog();
        dismissLoading();
        dismissDeleteProgressDialog();
        super.onDestroy();
    }


    //region showLoading dismissLoading
    public void showLoading() {
        // Closes any earlier loading dialog before creating a new one, so overlapping requests
        // show a single dialog. The field keeps only the newest one.
        dismissLoading();

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.show();
    }

    public void dismissLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
    //endregion showLoading dismissLoading

    @Override
    public String getHttpResponseError(String code, String msg) {
        // Delegates with no function name, which selects the first branch below.
        return getHttpResponseError(null, code, msg);
    }

    @Override
    public String getHttpResponseError(String funcName, String code, String msg) {
        // Without a function name the order is: server msg, then the code format, then a generic
        // error. With one, code "1101" returns its fixed text before msg is considered, then msg,
        // then the function-and-code format, then the function-only format. For example, a
        // funcName with code "500" and an empty msg fills server_error_function_code_format with
        // funcName and "500".
        if (TextUtils.isEmpty(funcName)) {
            if (!TextUtils.isEmpty(msg)) {
                return msg;
            }
            if (!TextUtils.isEmpty(code)) {
                return getResources().getString(R.string.server_error_code_format, code);
            } else {
                return getResources().getString(R.string.server_error);
            }
        } else {
            if (!TextUtils.isEmpty(code) && code.equals("1101")) {
                return "帐号密码不匹配";
            }

            if (!TextUtils.isEmpty(msg)) {
                return msg;
            }

            if (!TextUtils.isEmpty(code)) {
                return getResources().getString(R.string.server_error_function_code_format, funcName, code);
            } else {
                return getResources().getString(R.string.server_error_function_format, funcName);
            }
        }
    }

}
