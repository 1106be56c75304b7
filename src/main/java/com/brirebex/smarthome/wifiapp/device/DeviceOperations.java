/*
 * Runs device deletion (unbinding), renaming, admin lookup and the device-detail dialog for a
 * device screen. It reaches the activity through a weak reference and takes its two services from
 * the application component when it is constructed. For deletion, showDisbindConfirm shows an
 * OK/Cancel dialog. disbindDevice then closes that dialog, shows a progress dialog, calls
 * unbindDevice on the io scheduler and observes the result on the main thread. Renaming uses an
 * InputDialogHelper together with bindModify, and handleRenameResponse posts the entered text on
 * the bus. Several static methods take an instance explicitly and forward to its private handlers.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.BindModifyRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindRequest;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;
import com.brirebex.smarthome.base.event.DeviceDisbindEvent;
import com.brirebex.smarthome.base.event.TextHolderEvent;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.base.notify.ToastUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.WifiAppComponent;
import com.brirebex.smarthome.wifiapp.DeviceRepository.DeviceRecord;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.InputDialogHelper;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.schedulers.Schedulers;

public class DeviceOperations {


    /**
     * Held weakly so this helper does not keep the activity in memory. disbindDevice,
     * showProgressDialog, rename and showDisbindConfirm check isActivityAlive before they use it.
     */
    private WeakReference<BaseActivity> activityRef;

    private SceneService deviceApi;
    private MainService adminApi;

    private InputDialogHelper irStudyTemplate;

    /**
     * Only one progress dialog is kept at a time: showProgressDialog dismisses the previous one
     * before it creates a new one.
     */
    private ProgressDialog progressDialog;

    public DeviceOperations(BaseActivity activity) {
        activityRef = new WeakReference<>(activity);
        // Both services come from the application component, so AppApplication.getInstance() must
        // already return a set-up application.
        WifiAppComponent undercoat = AppApplication.getInstance().getAppComponent();
        deviceApi = undercoat.getSceneApi();
        adminApi = undercoat.getUserApi();
        irStudyTemplate = new InputDialogHelper(activity);
    }

    /**
     * Builds one line of the form "\nlabel：value" with a full-width colon. The value is the name
     * of the DeviceRecord stored for this feedId and field, and stays empty when there is no
     * record or the name is empty. For example, the label "设备程序版本号" with a record named "1.2"
     * gives "\n设备程序版本号：1.2".
     */
    private String buildVersionLine(String label, long feedId, String field) {
        StringBuilder version = new StringBuilder("\n");
        version.append(label).append("：");
        DeviceRecord softVersion = AppApplication.getInstance().getDeviceManager().getDeviceStatus(feedId, field);
        if (softVersion != null && !TextUtils.isEmpty(softVersion.name)) {
            version.append(softVersion.name);
        }
        return version.toString();
    }

    private boolean isActivityAlive() {
        // True only when a reference exists and its activity has not been garbage-collected.
        return !(activityRef == null || activityRef.get() == null);
    }

    public Observable<BaseResponse> bindModify(String deviceNstack, String deviceId, String name) {
        // The request is given the io-to-main transformer here, but it only runs once the caller
        // subscribes.
        return deviceApi.modifyBind(deviceNstack, new BindModifyRequest(deviceId, name))
                .compose(RxHelper.ioToMainTransformer());
    }

    public void disbindDevice(DialogInterface dialog, String deviceId, String deviceNstack) {
        // The confirm dialog is closed even when the activity is gone; the request itself is sent
        // only while the activity is alive.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (isActivityAlive()) {
            DeviceDisbindRequest request = new DeviceDisbindRequest(deviceId);
            Observable<DeviceDisbindResponse> disbindResponse = deviceApi.unbindDevice(deviceNstack, request);
            // The progress dialog is shown before subscribing, so it is already open when a quick
            // response dismisses it. The doOnNext step runs before the success subscriber, and the
            // activity's bindUntilDestroy transformer is composed after observeOn.
            showProgressDialog();
            disbindResponse.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(DisbindStatusAction.create(deviceId))
                    .compose(activityRef.get().bindUntilDestroy())
                    .subscribe(DisbindSuccessAction.create(this), PresenterErrorAction.create(this));
        }

    }

    private void handleDisbindResponse(DeviceDisbindResponse response) {
        // The progress dialog is always closed first. On failure the server's msg is shown, and
        // delete_failure is used only when msg is null or empty.
        dismissProgressDialog();
        if (response.disbindSuccess()) {
            ToastUtils.showToast(BaseContext.getResources2().getString(R.string.delete_success));
            
        } else {
            if (TextUtils.isEmpty(response.msg)) {
                ToastUtils.showToast(BaseContext.getResources2().getString(R.string.delete_failure));
            } else {
                ToastUtils.showToast(response.msg);
            }
        }
    }

    private void handleDisbindError(Throwable e) {
        // The Throwable is not shown; every error produces the generic delete_failure toast.
        dismissProgressDialog();
        ToastUtils.showToast(BaseContext.getResources2().getString(R.string.delete_failure));
    }

    /**
     * Static bridge that takes the instance as an argument and calls its private response handler.
     */
    static void onDisbindResponse(DeviceOperations operations, DeviceDisbindResponse response) {
        operations.handleDisbindResponse(response);
    }

    /**
     * Static bridge that takes the instance as an argument and calls its private error handler.
     */
    static void onDisbindError(DeviceOperations operations, Throwable e) {
        operations.handleDisbindError(e);
    }

    static void postDisbindEvent(String deviceId, DeviceDisbindResponse response) {
        // A DeviceDisbindEvent is posted only when the unbinding succeeded; a failed response
        // posts nothing.
        if (response.disbindSuccess()) {
            BusHelper.postEvent(new DeviceDisbindEvent(deviceId));
        }
    }

    /**
     * Can be cancelled with the back button but not by touching outside it. The message text means
     * "deleting...".
     */
    private void showProgressDialog() {
        dismissProgressDialog();

        if (isActivityAlive()) {
            Context context = activityRef.get();
            progressDialog = new ProgressDialog(context, R.style.Ui_Progress_Theme);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("正在删除...");
            progressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        // Calling this when no dialog exists, or when it is already hidden, does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showDeviceDetail(BaseActivity activity, String uuid) {
        // The uuid must be known to the stream store, because deviceInfo and its fields are used
        // below without a null check.
        DeviceUUIDInfo deviceInfo = activity.getStreamStore().getInfoByUuid(uuid);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("设备详情");
        String detailInfo = "设备名称：" + deviceInfo.deviceInfo.deviceName();
        detailInfo += "\n设备uuid：";
        detailInfo += deviceInfo.deviceInfo.uuid();
        detailInfo += "\nuuid版本号：";
        // The uuid version is always written as "A".
        detailInfo += "A";
        detailInfo += "\n厂家代码：";
        detailInfo += deviceInfo.uuidaInfo.uuida.brand;
        detailInfo += "\n设备类型：";
        detailInfo += deviceInfo.uuidaInfo.uuida.device;
        detailInfo += "\n设备型号：";
        detailInfo += deviceInfo.uuidaInfo.uuida.model;
        detailInfo += "\n是否WiFi设备：";

        // A sourceLinkType of 1 shows "是" (yes); any other value shows "否" (no).
        detailInfo += deviceInfo.uuidaInfo.uuida.sourceLinkType == 1 ?
                "是" : "否";


        detailInfo += "\n是否在线：";

        detailInfo += activity.getDataManager().isOnline(deviceInfo) ? "在线" : "不在线";

        long feedId = deviceInfo.deviceInfo.feedId();

        // Adds three version lines, for device software, device hardware and module software, all
        // read with the same feedId.
        detailInfo += buildVersionLine("设备程序版本号", feedId, "_soft_version");
        detailInfo += buildVersionLine("设备硬件版本号", feedId, "_hard_version");
        detailInfo += buildVersionLine("模块程序版本号", feedId, "_aux_soft_version");


        builder.setMessage(detailInfo);
        builder.setPositiveButton("确定", DialogDismissListener.getInstance());

        builder.create().show();
    }

    // The button closes the dialog by itself.
    static void onDetailConfirmClick(DialogInterface dialog, int which) {
    }

    public void queryAdmin(BaseActivity activity, String uuid, String deviceId, Action1<String> callBack) {
        // The request carries the uuid, the device id and an empty string. Its result goes to
        // AdminResponseAction, together with the callback and the activity, and errors go to
        // PrintStackTraceAction.
        DeviceAdminRequest adminRequest = new DeviceAdminRequest(uuid, deviceId, "");
        adminApi.requestDeviceAdminInfo(adminRequest)
                .compose(RxHelper.ioToMainTransformer())
                .subscribe(AdminResponseAction.create(callBack, activity), PrintStackTraceAction.getInstance());
    }

    // Hands the admin phone to the callback, or shows it in a dialog when there is none.
    static void showAdminPhone(Action1 callBack, BaseActivity activity, DeviceAdminResponse response) {
        // On a failed response, a non-null callback receives null. With no callback, a failure
        // shows nothing.
        if (response.isSuccess()) {
            String adminphone = response.adminphone;
            if (callBack != null) {
                callBack.call(adminphone);
            } else {
                new AlertDialog.Builder(activity).setMessage("设备主账号:\t" + adminphone)
                        .setPositiveButton(R.string.ok, null).show();
            }
        } else if (callBack != null) {
            callBack.call(null);
        }
    }

    void handleRenameResponse(BaseResponse response) {
        // Picks rename_success or rename_failure depending on the response.
        int resId = response.isSuccess() ? R.string.rename_success : R.string.rename_failure;
        activityRef.get().showAppToast(BaseContext.getResources2().getString(resId));
        TextHolderEvent textHolder = new TextHolderEvent();
        // The text currently in the input helper is posted whether the rename succeeded or not,
        // and the helper is then marked as not showing.
        textHolder.text = irStudyTemplate.getText();
        BusHelper.postEvent(textHolder);
        irStudyTemplate.setShowing(false);
    }

    public void rename(String deviceId, String deviceNstack) {
        if (isActivityAlive()) {
            // Shows the delete-confirmation dialog. Its OK action is a DialogAction built from
            // this instance, the device id and the stack value.
            showDisbindConfirm(DialogAction.create(this, deviceId, deviceNstack));
        }
    }

    void confirmDisbind(String deviceId, String deviceNstack, DialogInterface dialog) {
        // Passes the confirm dialog on so that disbindDevice dismisses it before it starts the
        // request.
        disbindDevice(dialog, deviceId, deviceNstack);
    }

    void renameWithInput(String nstack, String deviceId, DialogInterface dialog, CharSequence cs) {
        // The entered text becomes the new name. bindModify already switches the response to the
        // main thread, so BaseResponseAction receives it there.
        bindModify(nstack, deviceId, cs.toString())//
                .subscribe(BaseResponseAction.create(this), PrintErrorAction.getInstance());
    }

    public void showDisbindConfirm(Action1<DialogInterface> func) {
        if (isActivityAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
            builder.setMessage(R.string.delete_tips);
            // OK runs func through DialogActionListener, and Cancel goes through DialogOkListener,
            // which is bound to this instance.
            builder.setPositiveButton(R.string.ok, DialogActionListener.create(func))//
                    .setNegativeButton(R.string.cancel, DialogOkListener.create(this))//
                    .create().show();
        }
    }

    static void onDeleteConfirmed(Action1 func, DialogInterface dialog, int which) {
        // Only the dialog is passed to func; the button index is ignored.
        func.call(dialog);
    }

    private void dismissOnCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void onCancelClick(DeviceOperations operations, DialogInterface dialog, int which) {
        operations.dismissOnCancel(dialog, which);
    }

    public void showRenameDialog(Action2<DialogInterface, CharSequence> func2) {
        // Shows the rename input with its title and hint, or updates it if it is already open. The
        // entered text goes to TextInputAction together with func2.
        irStudyTemplate.showOrUpdate(BaseContext.getResources2().getString(R.string.rename),//
                BaseContext.getResources2().getString(R.string.please_input_word), //
                TextInputAction.create(this, func2));

        irStudyTemplate.setDismissCallback(ShowDialogAction.getInstance());
    }

    void invokeRename(Action2 action2, CharSequence cs) {
        // Sends the input helper's current dialog along with the text, so func2 gets the dialog
        // that collected the text.
        action2.call(irStudyTemplate.dialog, cs);
    }

    public void modifyName(String deviceId, final String deviceNstack) {
        // setDismissCallback runs again after showRenameDialog has set ShowDialogAction, so
        // DismissDialogAction is the last dismiss callback passed for this flow.
        showRenameDialog(DialogInputAction.create(this, deviceNstack, deviceId));
        irStudyTemplate.setDismissCallback(DismissDialogAction.getInstance());

    }

    static void dismissDialog(Dialog dialog) {
        // A null dialog is ignored.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    static void closeDialog(Dialog dialog) {
        // Works the same as dismissDialog: a null dialog is ignored.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
