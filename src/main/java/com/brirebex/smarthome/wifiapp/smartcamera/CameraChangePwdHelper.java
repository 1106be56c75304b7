/*
 * Shows a password dialog for a camera whose access password failed, and on confirm sends the
 * camera's view account and the typed password to the server as a device activation-modify
 * request. The constructor takes the API service and the device cache from the application
 * instance. The confirm callback looks up the device by the camera's UID and posts the request. On
 * success it drops the camera from CameraManager, posts a bind-modify event and finishes the host
 * activity.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import androidx.appcompat.app.AlertDialog;

import app.doorlock.RxUtils;
import app.doorlock.ToastUtils;
import app.meldador.InputDialogHelper;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceActivatModifyRequest;
import com.brirebex.smarthome.base.event.BindModifyDeviceEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.smartcamera.helper.CameraManager;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import rsd.main.lib.R;

import rx.Observable;
import rx.functions.Action1;

public class CameraChangePwdHelper {

    /**
     * Device cache that turns the camera's UID into the server-side device record and its device
     * id.
     */
    private DeviceRepository devicesInterface;
    private RxFromCachedApiService apiService;
    /**
     * Created on the first showCorretcPwdDialog call and kept for the helper's lifetime.
     */
    private InputDialogHelper baseEditDialogHelper;

    public CameraChangePwdHelper() {
        AppApplication instance = AppApplication.getInstance();
        apiService = instance.getApiComponent().getApiService();
        devicesInterface = instance.getDeviceCache();
    }

    /**
     * 发送修改密码密码请求
     */
    private Observable<BaseResponse> getModifyAccountObser(String appClientId, String deviceId, String account, String password) {
        DeviceActivatModifyRequest deviceActivatModifyRequest = new DeviceActivatModifyRequest(appClientId, deviceId, account, password);
        // The RxUtils scheduler transformer is applied here, so the subscriber in the dialog
        // callback gets the response under the threading RxUtils sets up.
        return apiService.deviceActivatModify(deviceActivatModifyRequest)
                .compose(RxUtils.schedulerTransformer());
    }

    public void showCorretcPwdDialog(BaseActivity mContext, CameraModel cameraModel) {
        // The dialog and its confirm callback are built only once. Later calls just show it again,
        // and the callback keeps the activity and camera model from the first call.
        if (baseEditDialogHelper == null) {
            baseEditDialogHelper = new InputDialogHelper(mContext);
            Action1<AlertDialog.Builder> buildMsg = (builder) -> {
                        builder.setMessage("摄像头访问密码验证失败，请重新输入");
                        builder.setTitle("");
                    };

            baseEditDialogHelper.buildDialog(AppContext.getString(R.string.DeviceSettingMsg), AppContext.getString(R.string.notify_modify_account), buildMsg,
                    password -> {
                        AppApplication instance = AppApplication.getInstance();
                        String newPassward = password.toString();
                        String mac = cameraModel.getDevUid();
                        DeviceUUIDInfo deviceUUIDInfo = devicesInterface.getDeviceByMac(mac);
                        // With no cached device for this UID there is no device id to send, so the
                        // input is dropped with no request and no message.
                        if (deviceUUIDInfo == null) return;
                        getModifyAccountObser(instance.getPushClientId(), deviceUUIDInfo.getDeviceId(), cameraModel.getViewAccountWithDef(), newPassward)
                                .subscribe(baseResponse -> {
                                    // On failure the dialog stays open and the server's message is
                                    // shown, so the user can type again.
                                    if (baseResponse.isSuccess()) {
                                        //修改密码成功去除缓存
                                        baseEditDialogHelper.setVisible(false);
                                        // The camera is removed from CameraManager, and a
                                        // BindModifyDeviceEvent is posted through RxBusUtils so
                                        // subscribers to that event learn of the change.
                                        CameraManager.getInstance().removeCamera(cameraModel);
                                        RxBusUtils.post2(new BindModifyDeviceEvent());
                                        ToastUtils.showShortToast(AppContext.getString(R.string.notify_modify_account_success));
                                        //是否有必要通知摄像头apk更改密码?
                                        if (mContext != null) {
                                            // Any exception from finish() is caught and printed
                                            // here. The toast and the event are already done by
                                            // then.
                                            try {
                                                mContext.finish();
                                            } catch (Throwable throwable) {
                                                throwable.printStackTrace();
                                            }
                                        }
                                    } else {
                                        ToastUtils.showShortToast(baseResponse.msg);
                                    }
                                }, Throwable::printStackTrace);


                    });

        }
        baseEditDialogHelper.setVisible(true);
    }


}
