/*
 * Drives binding of a camera from its scanned serial code. Builder collects the activity, uuid,
 * serial and validate code, creates a helper and calls bindDeviceYsCamera. That method asks
 * YsApiManager.obtainToken for a token, then probes the device through EZOpenSDK. From the probe's
 * error code and the device's UUIDA type, it opens the third-party bind screen, the reconfigure
 * dialog or the Wi-Fi configuration screen, or shows a toast. checkYsServiceEnable is a separate
 * static check that reports through one of two callbacks.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.smartcamera.BindCameraAndConfigNetActivity;
import com.brirebex.smarthome.wifiapp.thirdpartdevice.bind.DeviceBindThirdpartActivity;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;

import app.json.IntentExtrasBuilder;

import app.doorlock.RxUtils;
import toast.ToastUtils;

import rsd.main.lib.R;
import rsd.main.lib.adddevice.bind.BindDeviceActivity;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 萤石云摄像头绑定处理的帮助类
 */
public class YsBindHelper {
    /**
     * Activity used for dialogs, toasts and launching screens; bindDeviceYsCamera throws if it is
     * unset.
     */
    private Activity ownAct;
    /**
     * Device uuid. UUIDA.getUuidA on it selects the ATARW4A6, ATARW4A5 or default branches below.
     */
    private String uuid;

    /**
     * Private, so instances are made only through Builder, which sets both fields before starting
     * the bind.
     */
    private YsBindHelper() {

    }

    /**
     * 检查萤石云服务是否已开通
     * @param onEnabled 处理有服务的回调
     * @param onNotEnabled 处理没服务的回调
     */
    public static void checkYsServiceEnable(@NonNull Action0 onEnabled, @NonNull Action0 onNotEnabled) {
        // The boolean emitted after fetching the token selects the callback: true calls onEnabled,
        // false calls onNotEnabled.
        String phone = AppApplication.getInstance().getLoginName();
        // schedulerTransformer is applied before subscribe, so both callbacks run on whatever
        // thread that transformer selects.
        AppApplication.getInstance().getApiComponent().getYsApiManager()
                .getTokenAndRetObservable(phone)
                .compose(RxUtils.schedulerTransformer())
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        onNotEnabled.call();
                    } else {
                        onEnabled.call();
                    }
                }, throwable -> {
                    // A BaseException with code 110011 or 10011 calls onNotEnabled. A
                    // BaseException with any other code calls neither callback. Any other
                    // throwable calls onNotEnabled.
                    if (throwable instanceof BaseException) {
                        int code = ((BaseException) throwable).getErrorCode();
                        if (code == 110011 || code == 10011) {
                            onNotEnabled.call();
                        }
                    } else {
                        onNotEnabled.call();
                    }
                });

    }

    /**
     * The token is obtained first, and the device is probed only when that result is true.
     * onServiceOpenResult shows the activation outcome as a toast.
     */
    private void bindDeviceYsCamera(String qrcode, String validateCode) {
        if (ownAct == null) {
            throw new IllegalArgumentException("ownAct is null.");
        }

        Action1<Boolean> onTokenResult = aBoolean -> {
            if (aBoolean) {
                // probeDeviceInfo blocks, so it is wrapped in fromCallable and shifted by
                // schedulerTransformer; the subscriber below acts on the returned result object.
                Observable.fromCallable(() -> EZOpenSDK.getInstance().probeDeviceInfo(qrcode, null))
                        .compose(RxUtils.schedulerTransformer())
                        .subscribe(d -> {
                            // A null exception means the probe succeeded. ATARW4A6 devices then go
                            // straight to the third-party bind screen, and every other type gets
                            // showConfigOptionDialog.
                            if (d.getBaseException() == null) {
                                if (UUIDA.ATARW4A6 == UUIDA.getUuidA(uuid)) {
                                    gotoThirdBindView(qrcode);
                                } else {
                                    showConfigOptionDialog(qrcode, validateCode);
                                }
                            } else {
                                int resultCode = d.getBaseException().getErrorCode();
                                // For ATARW4A6, only codes 120017 and 120020 continue to the
                                // third-party screen. 120022 and 120024 show the
                                // toast_bind_device_ys_fail_banding string, and any other code
                                // shows a fixed toast.
                                if (UUIDA.ATARW4A6 == UUIDA.getUuidA(uuid)) {
                                    switch (resultCode) {
                                        case 120017:
                                        case 120020:
                                            gotoThirdBindView(qrcode);
                                            break;
                                        case 120022:
                                        case 120024:
                                            ToastUtils.showShortToast(AppContext.getString2(R.string.toast_bind_device_ys_fail_banding));
                                            break;
                                        default:
                                            ToastUtils.showShortToast("\u8bf7\u5148\u4f7f\u7528\u8424\u77f3\u4e91\u89c6\u9891APP\u7ed9\u8bbe\u5907\u914d\u7f51");
                                            break;
                                    }
                                } else {
                                    // For other types, 120017, 120020 and 120021 open
                                    // showConfigOptionDialog, while 120002, 120029 and 120023 go
                                    // straight to Wi-Fi configuration. 120022 and 120024 show the
                                    // same string resource. Any other code shows the SDK's error
                                    // description, or "ErrorCode: " plus the code when that is
                                    // empty; for example, 120030 with no description shows
                                    // "ErrorCode: 120030".
                                    switch (resultCode) {
                                        case 120017:
                                        case 120020:
                                        case 120021:
                                            showConfigOptionDialog(qrcode, validateCode);
                                            break;
                                        case 120002:
                                        case 120029:
                                        case 120023:
                                            gotoConfigWifiView(qrcode, validateCode);
                                            break;
                                        case 120022:
                                        case 120024:
                                            ToastUtils.showShortToast(AppContext.getString2(R.string.toast_bind_device_ys_fail_banding));
                                            break;
                                        default:
                                            String tip = d.getBaseException().getErrorInfo().description;
                                            ToastUtils.showShortToast(TextUtils.isEmpty(tip) ? "ErrorCode: " + resultCode : tip);
                                            break;
                                    }
                                }
                            }
                        });
            }
        };

        // Passed to obtainToken together with onTokenResult; the shown text has a suffix that
        // depends on result.
        Action1<Boolean> onServiceOpenResult = result -> toast.ToastHelper.show(ownAct, "\u5f00\u901a\u8424\u77f3\u670d\u52a1" + (!result ? "\u5931\u8d25" : "\u6210\u529f"));
        // The phone number comes from the device cache here, while checkYsServiceEnable uses the
        // login name.
        String phoneNum = AppApplication.getInstance().getDeviceCache().getPhoneNum();
        AppApplication.getInstance().getApiComponent().getYsApiManager().obtainToken(ownAct, phoneNum, onTokenResult, onServiceOpenResult);

    }

    /**
     * Passes the serial as "qrcode" and the uuidAStr of the device's UUIDA type as extras to the
     * third-party bind activity.
     */
    private void gotoThirdBindView(String qrcode) {
        IntentExtrasBuilder builder = new IntentExtrasBuilder()
                .put("qrcode", qrcode)
                .put("uuidaName", UUIDA.getUuidA(uuid).uuidAStr);
        DeviceBindThirdpartActivity.start(ownAct, builder.build());
    }

    /**
     * ATARW4A5 devices use BindDeviceActivity with the raw uuid and the security code. Every other
     * type uses BindCameraAndConfigNetActivity, which gets the UUIDA value and false but no
     * security code.
     */
    private void gotoConfigWifiView(String qrcode, String securityCode) {
        if (UUIDA.getUuidA(uuid) == UUIDA.ATARW4A5) {
            BindDeviceActivity.launchActivity(ownAct, uuid, qrcode, securityCode);
        } else {
            BindCameraAndConfigNetActivity.start(ownAct, UUIDA.getUuidA(uuid), qrcode, false);
        }
    }

    /**
     * Both actions dismiss the dialog before navigating. Cancel still continues to the third-party
     * bind screen, and OK goes to Wi-Fi configuration.
     */
    private void showConfigOptionDialog(String qrcode, String securityCode) {
        new QMUIDialog.MessageDialogBuilder(ownAct).setMessage("\u6b64\u8bbe\u5907\u5df2\u8fde\u63a5\u7f51\u7edc\uff0c\u662f\u5426\u786e\u5b9a\u91cd\u65b0\u914d\u7f51")
                .addAction(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    gotoThirdBindView(qrcode);
                })
                .addAction(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    gotoConfigWifiView(qrcode, securityCode);
                })
                .show();

    }

    /**
     * 通过萤石摄像头生成的二维码 serialCode 进行的绑定
     */
    public static class Builder {
        Activity ctx;
        String uuid;
        String serialCode;
        String validateCode;

        /**
         * An empty or null serialCode throws IllegalArgumentException before any helper is
         * created. A null ctx is rejected later, inside bindDeviceYsCamera.
         */
        public void bindDeviceYsCamera() {
            if (TextUtils.isEmpty(serialCode)) {
                throw new IllegalArgumentException(" serialCode or validateCode can't not be empty or null.");
            }
            YsBindHelper helper = new YsBindHelper();
            setOwnAct(helper, ctx);
            setUuid2(helper, uuid);

            bindYsCameraBySerial(helper, serialCode, validateCode);
        }

        public Builder setCtx(Activity ctx) {
            this.ctx = ctx;
            return this;
        }

        public Builder setSerialCode(String serialCode) {
            this.serialCode = serialCode;
            return this;
        }

        public Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder setValidateCode(String validateCode) {
            this.validateCode = validateCode;
            return this;
        }
    }

    /**
     * These static accessors let the nested Builder fill the private fields of a helper it created
     * and then start binding on it.
     */
    static void setOwnAct(YsBindHelper helper, Activity ownAct) {
        helper.ownAct = ownAct;
    }

    static void setUuid2(YsBindHelper helper, String uuid) {
        helper.uuid = uuid;
    }

    static void bindYsCameraBySerial(YsBindHelper helper, String qrcode, String validateCode) {
        helper.bindDeviceYsCamera(qrcode, validateCode);
    }

}
