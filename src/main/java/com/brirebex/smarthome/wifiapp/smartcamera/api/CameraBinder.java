/*
 * Binds a camera from its serial and validate code. A Builder collects the inputs and launches one
 * CameraBinder. The binder checks the login token through DeviceCacheManager, then probes the
 * device with EZOpenSDK away from the main thread. A successful probe opens a dialog whose two
 * buttons lead, through small listener classes, to network configuration or QR-code binding. A
 * failed probe is routed by error code to a toast, a permission request, network configuration or
 * QR binding, and every dialog and launched screen uses the binder's Activity.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.base.notify.ToastUtils;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.BindCameraAndConfigNetActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.connection.CameraArgs;
import com.brirebex.smarthome.wifiapp.smartcamera.fragment.player.SettingsCache;
import com.brirebex.smarthome.wifiapp.thirdpartdevice.bind.DeviceBindThirdpartActivity;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZProbeDeviceInfo;

import rx.Observable;

public class CameraBinder {

    /**
     * Collects the inputs for one bind; each setter returns the builder so calls chain, and
     * uuidType stays 0 unless set.
     */
    public static class Builder {
        String serialCode;
        String validateCode;
        int uuidType = 0;
        Activity activity;

        public Builder setUuidType(int uuidType) {
            this.uuidType = uuidType;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setSerialCode(String serialCode) {
            this.serialCode = serialCode;
            return this;
        }

        public Builder setValidateCode(String validateCode) {
            this.validateCode = validateCode;
            return this;
        }

        /**
         * Throws IllegalArgumentException when either code is null or empty, before any cache or
         * network work; a null activity also throws synchronously from here, through probeAndBind.
         */
        public void execute() {
            if (TextUtils.isEmpty(serialCode) || TextUtils.isEmpty(validateCode))
                throw new IllegalArgumentException(" serialCode or validateCode can't not be empty or null.");
            CameraBinder binder = new CameraBinder();
            binder.activity = activity;
            binder.uuidType = uuidType;
            binder.probeAndBind(serialCode, validateCode);
        }

    }

    private Activity activity;
    /**
     * 0: ATARW4A2 ; 1: ATARW4A3;
     */
    private int uuidType;

    private CameraBinder() {
    }

    /**
     * Maps uuidType to a device kind for network configuration; any value other than 0 or 1 gives
     * null, and callers then skip starting that screen.
     */
    private UUIDA uuidForType() {
        UUIDA uuida = null;
        if (uuidType == 0) {
            uuida = UUIDA.ATARW4A2;
        } else if (uuidType == 1)
            uuida = UUIDA.ATARW4A3;
        return uuida;
    }

    private void probeAndBind(String serialCode, String validateCode) {

        if (activity == null) {
            throw new IllegalArgumentException("ownAct is null.");
        }
        // fromCallable is lazy, so the probe does not run here; it runs only when the flatMap
        // below subscribes to it, which happens only after the token check emits true.
        Observable<EZProbeDeviceInfo> probeObservable = Observable.fromCallable(ProbeCallable.create(serialCode)).compose(RxHelper.<EZProbeDeviceInfo>ioToMainTransformer());


        // The validate code is cached under the serial before the token check, so it stays stored
        // even when the check or the probe later fails.
        SettingsCache.getInstance().putStringSetting(serialCode, validateCode);

        AppApplication appDelegate = AppApplication.getInstance();

        DeviceCacheManager cacheManager = appDelegate.getAppComponent().getDeviceCacheManager();
        // A false token result becomes a BaseException through ProbeResultFunc and reaches
        // onProbeError like a probe failure; a device info result goes to ProbeSuccessAction and
        // the dialog.
        cacheManager.checkTokenValid(appDelegate.getLoginName())
                .flatMap(ProbeResultFunc.create(probeObservable))
                .compose(RxHelper.<EZProbeDeviceInfo>ioToMainTransformer())
                .subscribe(ProbeSuccessAction.create(this, serialCode), ProbeErrorAction.create(this, cacheManager, appDelegate, serialCode));
    }


    private void bindViaQrCode(String serialNo) {

        // Any uuidType other than 0 selects ATARW4A3 here, so the QR path always has a name to
        // pass.
        String uuidaName = uuidType == 0 ? UUIDA.ATARW4A2.name() : UUIDA.ATARW4A3.name();
        CameraArgs.Builder builder = new CameraArgs.Builder()
                .putString("qrcode", serialNo)
                .putString("uuidaName", uuidaName);

        DeviceBindThirdpartActivity.start(this.activity, builder.getBundle());
    }

    /**
     * BaseException codes are handled below; any other error is shown to the user as a toast.
     */
    void onProbeError(DeviceCacheManager cacheManager, AppApplication appDelegate, String serialCode, Throwable throwable) {
        if (!(throwable instanceof BaseException)) {
            String message = throwable.getMessage();
            ToastUtils.showToast(TextUtils.isEmpty(message) ? throwable.toString() : message);
            return;
        }
        int i = ((BaseException) throwable).getErrorCode();
        // Codes in the 100000 range carry an offset; strip it to get the plain error code.
        if (i >= 100000 && i < 200000) {
            i -= 100000;
        }
        // Codes are compared after the offset is stripped, so 120020 and 20020 both reach the
        // QR-binding branch.
        if (i == 10011) {
            ToastUtils.showToast(BaseContext.getString(R.string.not_open_ys_service));
            // After the toast, asks DeviceCacheManager to grant permission for the logged-in
            // account; ToastResultAction reports the Boolean outcome.
            cacheManager.ensureDevicePermission(activity, appDelegate.getLoginName(), ToastResultAction.getInstance());
        } else if (i == 20023) {
            if (uuidForType() != null) {
                BindCameraAndConfigNetActivity.start(activity, uuidForType(), serialCode, false);
            }

        } else if (i == 20020 || i == 20029) {
            bindViaQrCode(serialCode);
            logging.Logger.log("设备在线，已经被自己添加");
        } else if (i == 20022) {
            ToastUtils.showToast(BaseContext.getString(R.string.msg_cannt_add_binded_by_other));
        } else if (i == 10001) {
            ToastUtils.showToast(BaseContext.getString(R.string.not_open_ys_service));
        } else if (!TextUtils.isEmpty(throwable.getMessage())) {
            ToastUtils.showToast(throwable.getMessage());
        }
    }

    /**
     * Negative button of the already-connected dialog: skips network setup and binds through the
     * QR path; the dialog and button index are unused.
     */
    void onQrBindClick(String serialCode, DialogInterface dialogInterface, int i) {
        bindViaQrCode(serialCode);
    }

    /**
     * Reached only when the token check and the probe both succeed; the message shows the probed
     * sub-serial, and each button captures the serial through its listener.
     */
    void showAlreadyConnectedDialog(String serialCode, EZProbeDeviceInfo deviceInfo) {
        new AlertDialog.Builder(activity).setMessage(
                "此设备[" + deviceInfo.getSubSerial() + "]已经连接wifi,是否继续配置网络")
                .setPositiveButton(R.string.ok, ConfigNetClickListener.create(this, serialCode))
                .setNegativeButton(R.string.cancel, QrBindClickListener.create(this, serialCode)).show();
    }

    /**
     * Positive button: starts network configuration unless uuidType maps to no device kind, in
     * which case the click does nothing.
     */
    void onConfigNetClick(String serialCode, DialogInterface dialogInterface, int i) {
        if (uuidForType() != null) {
            BindCameraAndConfigNetActivity.start(activity, uuidForType(), serialCode, false);
        }
    }
}
