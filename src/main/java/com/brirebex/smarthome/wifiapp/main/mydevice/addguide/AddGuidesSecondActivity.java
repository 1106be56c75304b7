/*
 * Runs one step of adding a device: it reads a device code from the launching intent, resolves it
 * to a UUIDA type, and shows an instruction image and text for that type. When the user presses
 * the next button, the type decides the route: a Wi-Fi pairing screen, the QR scanner, a gateway
 * picker, a later guide step, or a server bind through the DeviceIdParser presenter. The presenter
 * classifies a code and calls back into one of the DeviceBindCallback methods here. Those methods
 * activate the device with the server when needed and then call bindDevice; a "4000" reply goes on
 * to an admin lookup. Success is reported to the caller as RESULT_OK with an isSuccess extra, and
 * successes from child screens, RxBus confirm events and finish events lead to the same exit. The
 * fields uuid, uuidType, pendingBind and dialog are shared across these paths.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.BindChairDeviceRequest;
import com.brirebex.smarthome.base.entity.http.BindDeviceRequest;
import com.brirebex.smarthome.base.entity.http.DevUpdateStreamRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.GetQrcodeResponse;
import com.brirebex.smarthome.base.entity.http.PadDeviceBindResponse;
import com.brirebex.smarthome.base.event.BindNewDeviceEvent;
import com.brirebex.smarthome.base.event.ConfirmDeviceEvent;
import com.brirebex.smarthome.base.event.SpecialActFinishEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.info.WifiUUIDAInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.fenmeno.bind.DeviceBindFenmeNoActivity;
import com.brirebex.smarthome.wifiapp.device.tygateway.TYGatewayDetailsActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsBindHelper;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.DataManager;
import com.brirebex.smarthome.wifiapp.smartlink.BindDeviceWifiSmartlinkActivity;
import com.brirebex.smarthome.wifiapp.zxing.activity.CaptureActivity;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import app.device.helper.DeviceTimerKt;
import app.device2.DeviceBindCallback;
import app.device2.DeviceIdParser;
import app.util2.Strings;
import app.voice.AdminPhoneChecker;
import toast.ToastUtils;

import rsd.main.lib.R;
import rsd.main.lib.adddevice.bind.BindDeviceActivity;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.trello.rxlifecycle.android.ActivityEvent;
import rsd.main.lib.gateway.DeviceDetailsActivity;
import rsd.main.lib.ncov.DeviceRenameActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddGuidesSecondActivity extends BaseActivity implements DeviceBindCallback {
    /**
     * Built in onCreate after the views are bound, with this activity as its callback; onClick and
     * handleScanResult hand codes to it.
     */
    DeviceIdParser presenter;
    /**
     * Resolved once from the intent code by initIntent, which closes the screen when it is null,
     * so code that runs after onCreate can branch on it without a null check; onClick,
     * showGuideFor and openGatewayDetails all key on it.
     */
    UUIDA uuidType;
    /**
     * Starts as the intent's "uuid" extra, which may be a bare type string or a longer device
     * code. It is overwritten by a scanned long code in bindDeviceDirect and by the "uuid" extra
     * of a request-3 result, and isLongCode(uuid) later decides the replace-device branch and the
     * guide step.
     */
    String uuid;
    /**
     * Optional "name" extra, null when the launcher passed none; used only to pick the image in
     * one showGuideFor branch and to pass on to AddGuidesThirdActivity.
     */
    String guideName;

    /**
     * ButterKnife fills these views in onCreate; they stay null before ButterKnife.bind, which is
     * why initView and anything that touches them must run after that call.
     */
    @BindView(R.id.singleIV)
    ImageView singleIV;
    @BindView(R.id.guideTV1)
    TextView guideTV1;
    @BindView(R.id.guideTV2)
    TextView guideTV2;
    @BindView(R.id.next_step)
    TextView next_step;
    @BindView(R.id.twoLL)
    LinearLayout twoLL;
    @BindView(R.id.twoIV1)
    ImageView twoIV1;
    @BindView(R.id.twoIV2)
    ImageView twoIV2;
    /**
     * singleLL and twoLL are switched as a pair by showSingleLayout: one image or two images side
     * by side.
     */
    @BindView(R.id.singleLL)
    LinearLayout singleLL;

    /**
     * The one dialog this screen tracks; showDialog swaps it and dismissDialog clears it, and
     * onDestroy dismisses it so a shown dialog does not outlive the window.
     */
    private AlertDialog dialog;

    /**
     * Used both as the size requested from QRCodeWriter and as the bitmap size, so the pixel
     * buffer in createQrBitmap holds 600 × 600 = 360000 ints.
     */
    private int qrWidth = 600;
    private int qrHeight = 600;

    /**
     * Splits a full device code from a bare type string by length alone: null or up to 8
     * characters is short, so "ABCDEFGH" gives false and a 9-character code gives true.
     */
    private boolean isLongCode(String uuid) {
        return uuid != null && uuid.length() > 8;
    }

    /**
     * BindDeviceActivity.launchActivity gets the first chance at the code; when it handles it,
     * this screen is not opened. Otherwise this screen starts for request code 3, which
     * onActivityResult reads when a nested instance finishes. True is returned in both paths. The
     * name extra is put only when non-empty, so guideName stays null otherwise.
     */
    public static boolean launchAddGuide(Activity activity, String uuidA, String name) {
        if (BindDeviceActivity.launchActivity(activity, uuidA)) {
            return true;
        }
        Intent intent = new Intent(activity, AddGuidesSecondActivity.class);
        intent.putExtra("uuid", uuidA);
        if (!TextUtils.isEmpty(name))
            intent.putExtra("name", name);
        activity.startActivityForResult(intent, 3);
        return true;
    }

    /**
     * Returns false, and onCreate then finishes, when there is no intent, no extras, an empty
     * "uuid" extra, or a code that UUIDA.getUuidA cannot resolve. The name is read before these
     * checks, so it may be set even on a failing launch.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null)
            return false;
        Bundle bundle = intent.getExtras();
        if (bundle == null)
            return false;

        if (bundle.containsKey("name"))
            guideName = bundle.getString("name");

        uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid))
            return false;

        // An unknown code resolves to null, and the screen closes rather than show an empty guide.
        uuidType = UUIDA.getUuidA(uuid);
        if (uuidType == null)
            return false;

        return true;
    }

    /**
     * The order matters: initIntent runs before setContentView so a bad launch closes without
     * inflating anything, and ButterKnife.bind runs before initView because showGuideFor writes to
     * the bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.apply(this);
        setContentView(R.layout.activity_add_guides_second);
        ButterKnife.bind(this);

        // Draws the guide for uuidType; for ATARWEA2 this also starts a network request for a QR
        // code.
        initView();

        presenter = new DeviceIdParser(AddGuidesSecondActivity.this);
        // Registration lets the two @Subscribe onEvent methods receive SpecialActFinishEvent and
        // ConfirmDeviceEvent; onDestroy unregisters.
        RxBusUtils.register2(this);
    }

    private void initView() {
        if (uuidType == null) return;
        UUIDA uuidT = uuidType;
        showGuideFor(uuidT);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a shown dialog from leaking the window.
        dismissDialog();

        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Handles the results of screens this activity started and turns success into its own
     * RESULT_OK with isSuccess true, so the caller sees one uniform result however the bind
     * finished.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 19 comes from DeviceRenameActivity.startForResult after a bind. Only RESULT_OK
        // closes the screen; any other result returns early and leaves it open.
        if (19 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra("isSuccess", true);
                setResult(RESULT_OK, intent);
                finish();
            }
            return;
        }
        // Request 3 is the code launchAddGuide uses. The returned "uuid" extra replaces the field
        // before isSuccess is checked, so the field changes even when that flag is false.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            boolean isSuecess = data.getBooleanExtra("isSuccess", false);
            uuid = data.getStringExtra("uuid");
            if (isSuecess) {
                Intent intent = new Intent();
                intent.putExtra("isSuccess", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("result");

            if (!TextUtils.isEmpty(result)) {
                handleScanResult(Strings.identity(result));
            }
        } else if (requestCode == 4
                && (null == BluetoothAdapter.getDefaultAdapter() || !BluetoothAdapter.getDefaultAdapter().isEnabled())) {
            showLongToast("蓝牙未开启，将无法使用");
        }
    }

    /**
     * Routes the next button by device type. The order of the branches matters, since a type that
     * matched an earlier branch never reaches a later one.
     */
    @OnClick(R.id.next_step)
    public void onClick(View view) {
        if (uuidType == null) return;
        // These four types go straight to Wi-Fi pairing with the bare type string, not with the
        // intent code.
        if (uuidType == UUIDA.ATARWZA1 || uuidType == UUIDA.ATARWZA9 || uuidType == UUIDA.ATARWSA2 || uuidType == UUIDA.ATARWZA2) {
            BindDeviceWifiSmartlinkActivity.start(this, uuidType.uuidAStr);
        } else if (uuidType == UUIDA.ATARWAA1 || uuidType == UUIDA.ATARWIA1 || uuidType == UUIDA.ATARWAA2 || uuidType == UUIDA.ATARWAA6 || uuidType == UUIDA.ATARWAA7
                || uuidType == UUIDA.ATARNaA1 || uuidType == UUIDA.ATARNaA2 || uuidType == UUIDA.ATARNaA3 || uuidType == UUIDA.ATARNaA4
                || uuidType == UUIDA.ATARNaB1 || uuidType == UUIDA.ATART3A2 || uuidType == UUIDA.ATARWAA9 || uuidType == UUIDA.ATART3A3
                || uuidType == UUIDA.ATART4A2 || uuidType == UUIDA.ATART4A4
                || uuidType == UUIDA.ATART5A1 || uuidType == UUIDA.ATARWLA1
                || uuidType == UUIDA.ATARZ7A2 || uuidType == UUIDA.ATARZ7A3 || uuidType == UUIDA.ATARWAA4
                || uuidType == UUIDA.ATARWAA5 || uuidType == UUIDA.ATARWAD1 || uuidType == UUIDA.ATARWZA6 || uuidType == UUIDA.ATARWZA8 || uuidType == UUIDA.ATARWBA9 || uuidType == UUIDA.ATARWBA8) {
            // For this long list of types, a long intent code (over 8 characters) is bound at once
            // without scanning; a bare type string opens the scanner, whose result comes back
            // through request 1.
            Log.e("AddGuidesSecondActivity", "uuid = " + uuid);
            if (!TextUtils.isEmpty(uuid) && uuid.length() > 8) {
                handleScanResult(uuid);
                return;
            }
            CaptureActivity.start(this);
        } else if (uuidType == UUIDA.ATARWBAc) {
            CaptureActivity.start(this);
        } else if (DeviceTimerKt.isW4Series(uuidType)) {
            AddGuidesThirdActivity.launchActivity(this, this.uuid, guideName, null);
        } else if (uuidType == UUIDA.ATARWBA2 || uuidType == UUIDA.ATARWBB5) {
            AddGuidesThirdActivity.launchActivity(this, this.uuid, guideName, null);
        } else if (uuidType == UUIDA.ATARWEA2) {//二维码配网
            Intent intent = new Intent();
            intent.putExtra("isSuccess", true);
            setResult(RESULT_OK, intent);
            finish();
        } else if (uuidType == UUIDA.ATARS4A3 || uuidType == UUIDA.ATARS4A4 || uuidType == UUIDA.ATARS4A5 || uuidType == UUIDA.ATARS4A7 || uuidType == UUIDA.ATARS4A9) {
            bindDeviceDirect(uuid, uuidType);
        } else {
            String uuid = uuidType.uuidAStr;
            presenter.bindDevice(uuid);
        }
    }

    private String scannedCode;

    /**
     * 扫描二维码结果处理
     *
     * @param result 扫码结果
     */
    private void handleScanResult(String result) {
        // ATARWGA1 bypasses the presenter and goes to the chair bind request with the raw code;
        // every other type lets the presenter classify the code.
        scannedCode = result;
        if (uuidType == UUIDA.ATARWGA1) {
            bindChairDevice2(result);
            return;
        }
        presenter.bindDevice(result);
    }

    /**
     * Expects exactly four colon-separated fields; fields 1 to 3 become device id, feed id and
     * access key, and the whole string is kept as uuidA. For example "T:a:b:c" leads to
     * bindDevice("a", "b", "c", "T:a:b:c"). Any other field count returns silently.
     */
    @Override
    public void bindDeviceWifi(String type, UUIDA deviceUuid) {
        if (type == null) {
            return;
        }
        String[] params = type.split(":");
        if (params.length == 4) {
            bindDevice(params[1], params[2], params[3], type);
        }
    }

    /**
     * Builds the device code from the ATARWZA8 type string plus the last 12 characters of the
     * input in lower case, so an input ending in "...AABBCCDDEEFF" gives ATARWZA8's string +
     * "aabbccddeeff"; the input must have at least 12 characters. The server activation then uses
     * the brand, model and device fields of the resolved type, and the ids it returns feed
     * bindDevice.
     */
    @Override
    public void bindDeviceBrasaTiaGateway(String type) {
        String uuidA = UUIDA.ATARWZA8.uuidAStr + type.substring(type.length() - 12).toLowerCase();
        UUIDA deviceUuid = UUIDA.getUuidA(uuidA);
        String userId = String.valueOf(AppApplication.getInstance().getUserId());
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        String productId = deviceUuid.brand;
        String terminalId = deviceUuid.model;
        String deviceClass = deviceUuid.device;
        // The secret comes from WifiUUIDAInfo for this built code, and the raw input is sent as
        // the last activation argument.
        String secretPw = WifiUUIDAInfo.getSecretpw(uuidA);
        AppApplication.getInstance().getApiComponent().rxGsonCachedApiService().deviceActivatObs(uuidA, AppApplication.getInstance().getToken(), productId, terminalId, deviceClass, "", secretPw, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The server-issued id, feed_id and access_key take the place of values that a
                    // QR code would otherwise supply.
                    if (response.isSuccess() && response.result != null) {
                        bindDevice(response.result.id, String.valueOf(response.result.feed_id), response.result.access_key, uuidA);
                    } else {
                        ToastUtils.show(AddGuidesSecondActivity.this, !TextUtils.isEmpty(response.msg) ? response.msg : getString(R.string.bind_failed));
                    }
                }, throwable -> onActivateError(throwable));
    }

    /**
     * Every failure of the activation request shows the same network-error toast and leaves the
     * screen as it was; nothing is retried.
     */
    private void onActivateError(Throwable throwable) {
        ToastUtils.show(AddGuidesSecondActivity.this, "网络异常");
    }

    /**
     * Parses like bindDeviceWifi: exactly four fields bind at once, and any other count is
     * ignored.
     */
    @Override
    public void bindDeviceSubGroup(String type, UUIDA deviceUuid) {
        if (type == null) {
            return;
        }
        String[] params = type.split(":");
        if (params.length == 4) {
            bindDevice(params[1], params[2], params[3], type);
        }
    }

    /**
     * String.split drops trailing empty fields, so the length is 0 only for an input made only of
     * colons; an empty string still yields one empty field and goes on.
     */
    @Override
    public void bindDeviceMiniPad(String type, UUIDA uuidType) {
        String[] params = type.split(":");
        if (params.length == 0) {
            return;
        }
        // These four types carry their bind data in the code itself and need exactly four fields;
        // field 0 becomes the uuidA used later to resolve the type, and a malformed code shows the
        // code in a toast.
        if (uuidType == UUIDA.ATARWAA4 || uuidType == UUIDA.ATARWAD1 || uuidType == UUIDA.ATARWBA9 || uuidType == UUIDA.ATARWBAc) {
            if (params.length != 4) {
                ToastUtils.show(AddGuidesSecondActivity.this, "无效的二维码:" + type);
                return;
            }
            bindDevice(params[1], params[2], params[3], params[0]);
        } else {
            // Other types treat field 0 as the device code and activate it with the server first,
            // taking brand, model and device from the uuidType parameter, not from the field.
            String userId = String.valueOf(AppApplication.getInstance().getUserId());
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            String productId = uuidType.brand;
            String terminalId = uuidType.model;
            String deviceClass = uuidType.device;
            String secretPw = WifiUUIDAInfo.getSecretpw(params[0]);
            String uuidA = params[0];
            AppApplication.getInstance().getApiComponent().rxGsonCachedApiService()
                    .deviceActivatObs(uuidA, AppApplication.getInstance().getToken(), productId, terminalId, deviceClass, "", secretPw, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.isSuccess() && response.result != null) {
                            bindDevice(response.result.id, String.valueOf(response.result.feed_id), response.result.access_key, uuidA);
                        } else {
                            ToastUtils.show(AddGuidesSecondActivity.this, !TextUtils.isEmpty(response.msg) ? response.msg : getString(R.string.bind_failed));
                        }
                    }, throwable -> onMiniPadActivateError(throwable));
        }
    }

    private void onMiniPadActivateError(Throwable throwable) {
        ToastUtils.show(AddGuidesSecondActivity.this, "网络异常");
    }

    /**
     * The whole input is used as the device code for activation. The request is tied to the
     * activity's destroy event through bindUntilDestoryEvent, and a success reply without a result
     * is treated like a failure.
     */
    @Override
    public void bindDeviceNB(String type, UUIDA uuidType) {
        String userId = String.valueOf(AppApplication.getInstance().getUserId());
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        String productId = uuidType.brand;
        String terminalId = uuidType.model;
        String deviceClass = uuidType.device;
        String secretPw = WifiUUIDAInfo.getSecretpw(type);
        AppApplication.getInstance().getApiComponent().rxGsonCachedApiService()
                .deviceActivatObs(type, AppApplication.getInstance().getToken(), productId, terminalId, deviceClass, "", secretPw, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestoryEvent())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        if (response.result != null) {
                            bindDevice(response.result.id, String.valueOf(response.result.feed_id), response.result.access_key, type);
                        } else {
                            showShortToast("绑定失败");
                        }
                    } else {
                        // A server message is shown when there is one; otherwise the generic
                        // bind-failed toast appears.
                        if (TextUtils.isEmpty(response.msg)) {
                            showShortToast("绑定失败");
                        } else {
                            showShortToast(response.msg);
                        }
                    }
                }, throwable -> showShortToast("绑定失败"));
    }

    /**
     * The full device code is the type string followed by the serial, and it is a local variable,
     * so the uuid field is left as it was. The admin check result decides the path: 1 means this
     * account already owns the device, 2 means another account does, and anything else goes on to
     * YsBindHelper.
     */
    @Override
    public void bindDeviceYsCamera(UUIDA uuidA, String serial, String verifyCode) {
        if (uuidA == null) {
            return;
        }
        String uuid = uuidA.uuidAStr + serial;
        new AdminPhoneChecker()
                .setActivity(this)
                .checkAdminPhone(uuid, bindUntilDestoryEvent(), (integer, adminPhone) -> {
                    if (integer == 1) {
                        showShortToast("该设备已与当前账户绑定");
                        return;
                    }

                    if (integer == 2) {
                        new QMUIDialog.MessageDialogBuilder(AddGuidesSecondActivity.this)
                                .setMessage("该设备已经与其他用户(" + adminPhone + ")绑定!")
                                .addAction(R.string.ok, (dialog, index) -> {
                                    dialog.dismiss();
                                    finish();
                                }).create(R.style.QMUI_BottomSheet).show();
                        return;
                    }

                    new YsBindHelper.Builder().setCtx(this).setSerialCode(serial).setValidateCode(verifyCode).setUuid(uuid).bindDeviceYsCamera();
                });
    }

    /**
     * Only the type string is passed to DeviceBindFenmeNoActivity; the scanned text in type is not
     * forwarded.
     */
    @Override
    public void bindDeviceLegacy(String type, UUIDA deviceUuid) {
        DeviceBindFenmeNoActivity.start(this, deviceUuid.uuidAStr);
    }

    /**
     * For the four listed camera types, the serial is what is left after removing the type string,
     * so uuidAStr + "123" gives "123"; its verify code comes from DataManager. Other types only
     * get a toast.
     */
    @Override
    public void bindUUIDADeviceCamera(String s, UUIDA deviceUuid) {
        if (deviceUuid == UUIDA.ATARW4A2 || deviceUuid == UUIDA.ATARW4A3 ||
                deviceUuid == UUIDA.ATARW4A5 || deviceUuid == UUIDA.ATARW4A6) {
            String serialNumber = s.replace(deviceUuid.uuidAStr, "");
            String deviceSerialVerifyCode = DataManager.getInstance().getDeviceSerialVerifyCode(serialNumber);
            bindDeviceYsCamera(deviceUuid, serialNumber, deviceSerialVerifyCode);
        } else {
            showShortToast("uuida格式的设备,暂未实现");
        }
    }

    /**
     * Looks for installed gateways that can host toUuid. With none, it shows guide step 1 and
     * offers gateway models to bind. With gateways, the ATARS4 types need a long code first: a
     * long s is stored in the field and leads to step 2 and the picker, while a short one leads to
     * step 3 and the scanner. Other types go straight to step 2 and the picker.
     */
    @Override
    public void bindDeviceDirect(String s, UUIDA toUuid) {
        List<DeviceUUIDInfo> gateways = new ArrayList<>();
        List<Pair<UUIDA, String>> gatewayPairs = collectBindableDevices(gateways, toUuid);
        if (gateways.isEmpty()) {
            showGuideStep(1, toUuid);
            showGatewayPicker(gatewayPairs);
        } else {
            if (toUuid == UUIDA.ATARS4A3 || toUuid == UUIDA.ATARS4A4 || toUuid == UUIDA.ATARS4A5 || toUuid == UUIDA.ATARS4A7 || toUuid == UUIDA.ATARS4A9) {
                if (isLongCode(s)) {//如果是长码直接
                    uuid = s;
                    showGuideStep(2, toUuid);
                    showDevicePicker(gateways, uuid, toUuid);
                } else {
                    showGuideStep(3, toUuid);
                    CaptureActivity.start(this);
                }
            } else {
                showGuideStep(2, toUuid);
                showDevicePicker(gateways, s, toUuid);
            }
        }
    }

    /**
     * Maps the target type to the gateway types that can host it and fills the caller's gateways
     * list as an output parameter with the installed devices of those types. The returned type and
     * label pairs are shown only when nothing is installed. Any type not listed falls back to
     * ATARWSA1 alone.
     */
    private List<Pair<UUIDA, String>> collectBindableDevices(List<DeviceUUIDInfo> gateways, UUIDA toUuid) {
        List<Pair<UUIDA, String>> gatewaysZ;
        if (toUuid == UUIDA.ATARS4A1) {
            gatewaysZ = buildGatewayList(UUIDA.ATARWBB5);
        } else if (toUuid == UUIDA.ATARS1Aa || toUuid == UUIDA.ATARS1Ab || toUuid == UUIDA.ATARS1Ac) {
            gatewaysZ = buildGatewayList(UUIDA.ATARWBB5, UUIDA.ATARWSA2, UUIDA.ATARWSA3, UUIDA.ATARWSA4, UUIDA.ATARWZA2, UUIDA.ATARWZA3, UUIDA.ATARWZA7);
        } else if (toUuid == UUIDA.ATARS6A1 || toUuid == UUIDA.ATARS6A2 || toUuid == UUIDA.ATARS6A3 || toUuid == UUIDA.ATARS1Ah || toUuid == UUIDA.ATARS1Ai || toUuid == UUIDA.ATARS1Aj
                || toUuid == UUIDA.ATARS1Ca || toUuid == UUIDA.ATARZ6A3) {
            gatewaysZ = buildGatewayList(UUIDA.ATARWSA3, UUIDA.ATARWSA4, UUIDA.ATARWZA2, UUIDA.ATARWZA3, UUIDA.ATARWZA7, UUIDA.ATARWAA4);
        } else if (toUuid == UUIDA.ATARS5A1) {
            gatewaysZ = buildGatewayList(UUIDA.ATARWSA2);
        } else if (toUuid == UUIDA.ATARs1A1 || toUuid == UUIDA.ATARS3A1 || toUuid == UUIDA.ATARS2A2 || toUuid == UUIDA.ATARS2A4) {
            gatewaysZ = buildGatewayList(UUIDA.ATARWSA1, UUIDA.ATARWSA2);
        } else if (toUuid == UUIDA.ATARS4A3 || toUuid == UUIDA.ATARS4A4) {
            gatewaysZ = buildGatewayList(UUIDA.ATARWSA3, UUIDA.ATARWSA4, UUIDA.ATARWSA5, UUIDA.ATARWZA2, UUIDA.ATARWZA3, UUIDA.ATARWZA7, UUIDA.ATARWAA4);
        } else if (toUuid == UUIDA.ATARS4A5 || toUuid == UUIDA.ATARS4A7 || toUuid == UUIDA.ATARS4A9) {
            gatewaysZ = buildGatewayList(UUIDA.ATARWSA4);
        } else {
            gatewaysZ = buildGatewayList(UUIDA.ATARWSA1);
        }
        collectDevices(gateways, gatewaysZ);
        return gatewaysZ;
    }

    /**
     * Appends in the order of gatewaysZ, so the picker lists gateways grouped in the order
     * buildGatewayList produced; a null or empty lookup adds nothing.
     */
    private void collectDevices(List<DeviceUUIDInfo> gateways, List<Pair<UUIDA, String>> gatewaysZ) {
        if (gatewaysZ != null && !gatewaysZ.isEmpty()) {
            for (Pair<UUIDA, String> gatewayZ : gatewaysZ) {
                List<DeviceUUIDInfo> gatewayList = baseAppDevicesInterface().getDevicesByUuida(gatewayZ.first);
                if (gatewayList != null && !gatewayList.isEmpty()) {
                    gateways.addAll(gatewayList);
                }
            }
        }
    }

    /**
     * Pairs each gateway type with the label shown in the no-gateway dialog. A type with no branch
     * is dropped, so the result can be shorter than the arguments and its indexes may then not
     * match the argument positions.
     */
    private List<Pair<UUIDA, String>> buildGatewayList(UUIDA... uuids) {
        List<Pair<UUIDA, String>> gatewaysZ = new ArrayList<>();
        for (UUIDA uuid : uuids) {
            if (uuid == UUIDA.ATARWBA2) {
                gatewaysZ.add(new Pair(uuid, "语音管家AIHOME R1H-L"));
            } else if (uuid == UUIDA.ATARWBB5) {
                gatewaysZ.add(new Pair(uuid, "语音管家AIHOME R1H-T"));
            } else if (uuid == UUIDA.ATARWSA1) {
                gatewaysZ.add(new Pair(uuid, "无源无线智控中心RSD-WG004"));
            } else if (uuid == UUIDA.ATARWSA2) {
                gatewaysZ.add(new Pair(uuid, "单火智控中心RSD-WG002D"));
            } else if (uuid == UUIDA.ATARWSA3) {
                gatewaysZ.add(new Pair(uuid, "语音闹钟智控中心RSD-YY002"));
            } else if (uuid == UUIDA.ATARWSA4) {
                gatewaysZ.add(new Pair(uuid, "移动射频中心RSD-WG010R"));
            } else if (uuid == UUIDA.ATARWSA5) {
                gatewaysZ.add(new Pair(uuid, "窗帘面板RSD-JGCL006WR"));
            } else if (uuid == UUIDA.ATARWZA2) {
                gatewaysZ.add(new Pair(uuid, "春树智控中心RSD-WG005ZR"));
            } else if (uuid == UUIDA.ATARWZA3) {
                gatewaysZ.add(new Pair(uuid, "智控中心RSD-WG006Y"));
            } else if (uuid == UUIDA.ATARWZA7) {
                gatewaysZ.add(new Pair(uuid, "SquareIOT智控中心RSD-WG009ZR"));
            } else if (uuid == UUIDA.ATARWAA4) {
                gatewaysZ.add(new Pair(uuid, "超级控制面板RSD-MB001"));
            }
        }

        return gatewaysZ;
    }

    /**
     * Collects installed gateways for the target. globalSel records which group was searched (1
     * for ATARZ9A2, ATARZ7A4 and ATART5A2; 2 for the listed ATART types; 0 otherwise) so that the
     * no-gateway dialog offers the matching models. The uuid parameter is not read.
     */
    @Override
    public void bindDeviceGateway(String uuid, UUIDA toUuid) {
        List<DeviceUUIDInfo> gateways = new ArrayList<>();
        int globalSel = 0;
        if (toUuid == UUIDA.ATARZ9A2 || toUuid == UUIDA.ATARZ7A4 || toUuid == UUIDA.ATART5A2) {
            globalSel = 1;
            List<DeviceUUIDInfo> gatewaysZ = baseAppDevicesInterface().getDevicesByUuida(UUIDA.ATARWZA2);
            if (gatewaysZ != null) {
                gateways.addAll(gatewaysZ);
            }
            gatewaysZ = baseAppDevicesInterface().getDevicesByUuida(UUIDA.ATARWZA3);
            if (gatewaysZ != null) {
                gateways.addAll(gatewaysZ);
            }
            gatewaysZ = baseAppDevicesInterface().getDevicesByUuida(UUIDA.ATARWZA7);
            if (gatewaysZ != null) {
                gateways.addAll(gatewaysZ);
            }
            gatewaysZ = baseAppDevicesInterface().getDevicesByUuida(UUIDA.ATARWZA9);
            if (!gatewaysZ.isEmpty()) {
                gateways.addAll(gatewaysZ);
            }
        } else if (toUuid == UUIDA.ATART3A1 || toUuid == UUIDA.ATART4A1 || toUuid == UUIDA.ATART1A1 || toUuid == UUIDA.ATART5A3 || toUuid == UUIDA.ATART2A1) {
            List<DeviceUUIDInfo> gatewaysZ = baseAppDevicesInterface().getDevicesByUuida(UUIDA.ATARWZA5);
            if (gatewaysZ != null) {
                gateways.addAll(gatewaysZ);
            }
            globalSel = 2;
        } else {
            List<DeviceUUIDInfo> gatewaysZ = baseAppDevicesInterface().getDevicesByUuida(UUIDA.ATARWZA1);
            if (!gatewaysZ.isEmpty()) {
                gateways.addAll(gatewaysZ);
            }

            gatewaysZ = baseAppDevicesInterface().getDevicesByUuida(UUIDA.ATARWZA2);
            if (!gatewaysZ.isEmpty()) {
                gateways.addAll(gatewaysZ);
            }
            gatewaysZ = baseAppDevicesInterface().getDevicesByUuida(UUIDA.ATARWZA3);
            if (gatewaysZ != null) {
                gateways.addAll(gatewaysZ);
            }
            gatewaysZ = baseAppDevicesInterface().getDevicesByUuida(UUIDA.ATARWZA7);
            if (gatewaysZ != null) {
                gateways.addAll(gatewaysZ);
            }
            gatewaysZ = baseAppDevicesInterface().getDevicesByUuida(UUIDA.ATARWZA9);
            if (!gatewaysZ.isEmpty()) {
                gateways.addAll(gatewaysZ);
            }
        }

        // With no gateway installed, one of three offer dialogs is built; each label's position
        // must match the index branch in its positive listener.
        if (gateways.isEmpty()) {
            AlertDialog dialog;
            if (globalSel == 1) {
                // Index 0 to 3 map to ATARWZA2, ATARWZA3, ATARWZA7 and ATARWZA9, in this array's
                // order; adding a label needs a matching branch.
                String[] NOGATEWAY = new String[]{"春树智控中心 RSD-WG005ZR", "智控中心 RSD-WG006Y", "SquareIOT智控中心 RSD-WG009ZR", "智能网关 RSD-WG01Z3"};
                // A holder is needed because the lambdas cannot assign a local; it starts at 0,
                // matching the preselected item, so pressing the button without tapping picks the
                // first entry.
                SelectedIndex selected = new SelectedIndex();
                dialog = new AlertDialog.Builder(this).setTitle("暂无网关，是否绑定一个二合一网关？")
                        .setSingleChoiceItems(NOGATEWAY, 0, (dialog1, which) -> selected.index = which)
                        .setPositiveButton("绑定网关", (dialog1, which) -> {
                            if (selected.index == 0) {
                                BindDeviceWifiSmartlinkActivity.start(AddGuidesSecondActivity.this, UUIDA.ATARWZA2.uuidAStr);
                            } else if (selected.index == 1) {
                                BindDeviceWifiSmartlinkActivity.start(AddGuidesSecondActivity.this, UUIDA.ATARWZA3.uuidAStr);
                            } else if (selected.index == 2) {
                                BindDeviceWifiSmartlinkActivity.start(AddGuidesSecondActivity.this, UUIDA.ATARWZA7.uuidAStr);
                            } else if (selected.index == 3) {
                                BindDeviceWifiSmartlinkActivity.start(AddGuidesSecondActivity.this, UUIDA.ATARWZA9.uuidAStr);
                            }
                        })
                        .setNegativeButton("取消", (dialog1, which) -> {

                        }).create();
            } else if (globalSel == 2) {
                // The only option in this group is bound through BindDeviceActivity instead of
                // Wi-Fi pairing.
                String[] NOGATEWAY = new String[]{"智控中心  RSD-WG005"};
                SelectedIndex selected = new SelectedIndex();
                dialog = new AlertDialog.Builder(this).setTitle("暂无网关，是否绑定一个网关？")
                        .setSingleChoiceItems(NOGATEWAY, 0, (dialog1, which) -> selected.index = which)
                        .setPositiveButton("绑定网关", (dialog1, which) -> {
                            if (selected.index == 0) {
                                BindDeviceActivity.launchActivity(AddGuidesSecondActivity.this, UUIDA.ATARWZA5.uuidAStr);
                            }
                        })
                        .setNegativeButton("取消", (dialog1, which) -> {

                        }).create();
            } else {
                // Five labels map to index 0 to 4: ATARWZA1, ATARWZA2, ATARWZA3, ATARWZA7,
                // ATARWZA9.
                String[] NOGATEWAY = new String[]{"智控中心 RSD-HJ6S", "春树智控中心 RSD-WG005ZR", "智控中心 RSD-WG006Y", "SquareIOT智控中心 RSD-WG009ZR", "智能网关 RSD-WG01Z3"};
                SelectedIndex selected = new SelectedIndex();
                dialog = new AlertDialog.Builder(this).setTitle("暂无网关，是否绑定一个Zigbee网关？")
                        .setSingleChoiceItems(NOGATEWAY, 0, (dialog1, which) -> selected.index = which)
                        .setPositiveButton("绑定网关", (dialog1, which) -> {
                            if (selected.index == 0) {
                                BindDeviceWifiSmartlinkActivity.start(AddGuidesSecondActivity.this, UUIDA.ATARWZA1.uuidAStr);
                            } else if (selected.index == 1) {
                                BindDeviceWifiSmartlinkActivity.start(AddGuidesSecondActivity.this, UUIDA.ATARWZA2.uuidAStr);
                            } else if (selected.index == 2) {
                                BindDeviceWifiSmartlinkActivity.start(AddGuidesSecondActivity.this, UUIDA.ATARWZA3.uuidAStr);
                            } else if (selected.index == 3) {
                                BindDeviceWifiSmartlinkActivity.start(AddGuidesSecondActivity.this, UUIDA.ATARWZA7.uuidAStr);
                            } else if (selected.index == 4) {
                                BindDeviceWifiSmartlinkActivity.start(AddGuidesSecondActivity.this, UUIDA.ATARWZA9.uuidAStr);
                            }
                        })
                        .setNegativeButton("取消", (dialog1, which) -> {

                        }).create();
            }
            // Goes through showDialog so any dialog already on screen is dismissed first.
            showDialog(dialog);
        } else {
            // Label i is built from gateways.get(i), so the selected index can be used directly on
            // the gateway list; a gateway without a name shows its uuid instead.
            int size = gateways.size();
            String[] NOGATEWAY = new String[size];
            for (int i = 0; i < size; i++) {
                DeviceUUIDInfo gateway = gateways.get(i);
                String gatewayName = gateway.deviceName();
                if (!TextUtils.isEmpty(gatewayName)) {
                    NOGATEWAY[i] = gatewayName;
                } else {
                    NOGATEWAY[i] = gateway.deviceInfo.uuid();
                }
            }
            SelectedIndex selected = new SelectedIndex();
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择网关")
                    .setSingleChoiceItems(NOGATEWAY, 0, (dialog1, which) -> selected.index = which)
                    .setPositiveButton("入网", (dialog1, which) -> {
                        Log.e("bindUUIDADeviceZigbee", "i = " + which);
                        DeviceUUIDInfo gateway = gateways.get(selected.index);
                        if (gateway == null || gateway.deviceInfo == null) {
                            return;
                        }
                        // ATARWZA5 gateways have their own details screen, and its arguments come
                        // in a different order (feed id first) from DeviceDetailsActivity.start.
                        if (gateway.getUUIDA() == UUIDA.ATARWZA5) {
                            TYGatewayDetailsActivity.start(this, gateway.deviceInfo.feedId(), gateway.getUuid(), toUuid.toString());
                        } else {
                            DeviceDetailsActivity.start(this, gateway.getUuid(), toUuid.toString(), gateway.deviceInfo.feedId());
                        }
                    })
                    .setNegativeButton("取消", (dialog1, which) -> {

                    }).create();
            showDialog(dialog);
        }
    }

    /**
     * A null dialog is ignored; otherwise the previous one is dismissed first, so at most one
     * tracked dialog is visible.
     */
    private void showDialog(AlertDialog dialog) {
        if (null != dialog) {
            dismissDialog();
            this.dialog = dialog;
            dialog.show();
        }
    }

    /**
     * The field is cleared only when the dialog is showing; a dialog closed by the user stays
     * referenced until the next showDialog replaces it.
     */
    private void dismissDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            this.dialog = null;
        }
    }

    /**
     * Relay-type devices are hosted only by ATARWTA1 gateways. With none, the dialog offers Wi-Fi
     * pairing of one; otherwise the picker opens the chosen gateway's details without recording a
     * pendingBind.
     */
    @Override
    public void bindDeviceRelay(String s, UUIDA toUuid) {
        List<DeviceUUIDInfo> gateways = baseAppDevicesInterface().getDevicesByUuida(UUIDA.ATARWTA1);
        if (gateways == null || gateways.isEmpty()) {
            showDialog(new AlertDialog.Builder(this).setMessage("暂无网关，是否绑定一个环境监测智能网关？")
                    .setPositiveButton("绑定网关", (dialog1, which) -> {
                        BindDeviceWifiSmartlinkActivity.start(AddGuidesSecondActivity.this, UUIDA.ATARWTA1.uuidAStr);
                    })
                    .setNegativeButton("取消", (dialog1, which) -> {

                    }).create());
        } else {

            int size = gateways.size();
            String[] NOGATEWAY = new String[size];
            for (int i = 0; i < size; i++) {
                DeviceUUIDInfo gateway = gateways.get(i);
                String gatewayName = gateway.deviceName();
                if (!TextUtils.isEmpty(gatewayName)) {
                    NOGATEWAY[i] = gatewayName;
                } else {
                    NOGATEWAY[i] = gateway.deviceInfo.uuid();
                }
            }
            SelectedIndex selected = new SelectedIndex();
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择网关")
                    .setSingleChoiceItems(NOGATEWAY, 0, (dialog1, which) -> selected.index = which)
                    .setPositiveButton("入网", (dialog1, which) -> {
                        openGatewayDetailsFor(gateways, selected, toUuid, dialog1, which);
                    })
                    .setNegativeButton("取消", (dialog1, which) -> {

                    }).create();
            showDialog(dialog);
        }
    }

    /**
     * Sets the image, text and layout for each type. A type with no branch keeps the layout's
     * default content. The parameter named uuid hides the uuid field, so the field has to be read
     * as this.uuid.
     */
    public void showGuideFor(UUIDA uuid) {
        if (uuid == UUIDA.ATARW1A1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.addguide_slot);
            guideTV1.setText(R.string.add_guide_atarw1a1);
        } else if (uuid == UUIDA.ATARW1A2) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.atarw1a2_large);
            guideTV1.setText(R.string.add_guide_atarw1a1);
        } else if (uuid == UUIDA.ATARZ6A4) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.atarz6a3_addguide);
            guideTV1.setText(R.string.atarz6a3_guide);
        } else if (uuid == UUIDA.ATARZ1A1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.addguide_slot);
            guideTV1.setText(R.string.slot_guide);
        } else if (uuid == UUIDA.ATARZ4A1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.addguide_switch_1);
            guideTV1.setText(R.string.switch_guide);
        } else if (uuid == UUIDA.ATARZ4A2) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.addguide_switch_2);
            guideTV1.setText(R.string.switch_guide);
        } else if (uuid == UUIDA.ATARZ4A3) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.addguide_switch_3);
            guideTV1.setText(R.string.switch_guide);
        } else if (uuid == UUIDA.ATARZ4A4) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.addguide_switch_4);
            guideTV1.setText(R.string.add_guide_atarz4a4);
        } else if (uuid == UUIDA.ATARS2A2 || uuid == UUIDA.ATARS2A4 || uuid == UUIDA.ATARS3A1 || uuid == UUIDA.ATARs1A1) {
            showSingleLayout(true);
            // A type without an icon resource (bindIconResId 0) keeps the layout's default image
            // and only the text changes.
            if (uuid.bindIconResId > 0)
                singleIV.setImageResource(uuid.bindIconResId);
            guideTV1.setText(R.string.add_guide_atarz4a4_2);
        } else if (uuid == UUIDA.ATARS1Aa || uuid == UUIDA.ATARS1Ab || uuid == UUIDA.ATARS1Ac) {
            showSingleLayout(true);
            if (uuid.bindIconResId > 0)
                singleIV.setImageResource(uuid.bindIconResId);
            guideTV1.setText(R.string.switch_433_guide_danhuo);
        } else if (uuid == UUIDA.ATARS4A1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_atars4a1);
            guideTV1.setText(R.string.dh_433_atars4a1);
        } else if(uuid == UUIDA.ATARS4A3 || uuid == UUIDA.ATARS4A4 || uuid == UUIDA.ATARS4A5 || uuid == UUIDA.ATARS4A7 || uuid == UUIDA.ATARS4A9) {
            // The gateway list is gathered here only to choose the guide step, and the same checks
            // bindDeviceDirect applies later keep the first screen consistent with what the next
            // button will do: no gateway gives step 1, a long intent code step 2, otherwise step
            // 3.
            List<DeviceUUIDInfo> gateways = new ArrayList<>();
            collectBindableDevices(gateways, uuid);
            if (gateways.isEmpty()) {
                showGuideStep(1, uuid);
            } else if (isLongCode(this.uuid)) {
                showGuideStep(2, uuid);
            } else {
                showGuideStep(3, uuid);
            }
        } else if (uuid == UUIDA.ATARS5A1) {
            showSingleLayout(true);
            if (uuid.bindIconResId > 0)
                singleIV.setImageResource(uuid.bindIconResId);
            guideTV1.setText(R.string.dh_433_atars5a1);
        } else if (uuid == UUIDA.ATARWQA4) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_device_scene_switch_large);
            guideTV1.setText(R.string.wifi_scene_switch_guide);
        } else if (uuid == UUIDA.ATARS1Ca) {
            showSingleLayout(true);
            if (uuid.bindIconResId > 0)
                singleIV.setImageResource(uuid.bindIconResId);
            guideTV1.setText(R.string.switch_guide_new);
        } else if (uuid == UUIDA.ATARS6A1 || uuid == UUIDA.ATARS1Ah || uuid == UUIDA.ATARS1Bh) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_device_scene_atars6a1_large);
            if (uuid == UUIDA.ATARS1Ah || uuid == UUIDA.ATARS1Bh) {
                guideTV1.setText(R.string.switch_guide_new);
            } else {
                guideTV1.setText(R.string.scene_switch_guide);
            }
        } else if (uuid == UUIDA.ATARS6A2 || uuid == UUIDA.ATARS1Ai || uuid == UUIDA.ATARS1Bi) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_device_scene_atars6a2_large);
            if (uuid == UUIDA.ATARS1Ai || uuid == UUIDA.ATARS1Bi) {
                guideTV1.setText(R.string.switch_guide_new);
            } else {
                guideTV1.setText(R.string.scene_switch_guide);
            }
        } else if (uuid == UUIDA.ATARS6A3 || uuid == UUIDA.ATARS1Aj || uuid == UUIDA.ATARS1Bj || uuid == UUIDA.ATARS2A5 || uuid == UUIDA.ATARS1Bk) {
            showSingleLayout(true);
            if (uuid == UUIDA.ATARS2A5) {
                singleIV.setImageResource(R.drawable.bind_device_scene_atars2a5_large);
            } else if (uuid == UUIDA.ATARS1Bk) {
                singleIV.setImageResource(R.drawable.bind_device_scene_atars1bk_large);
            } else {
                singleIV.setImageResource(R.drawable.bind_device_scene_atars6a3_large);
            }
            if (uuid == UUIDA.ATARS1Aj || uuid == UUIDA.ATARS1Bj || uuid == UUIDA.ATARS2A5 || uuid == UUIDA.ATARS1Bk) {
                guideTV1.setText(R.string.switch_guide_new);
            } else {
                guideTV1.setText(R.string.scene_switch_guide);
            }
        } else if (uuid == UUIDA.ATARZ6A1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.addguide_infrared_sensor);
            guideTV1.setText(R.string.zigbee_sensor_guide);
        } else if (uuid == UUIDA.ATARZ7A1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.addguide_door_magnetic);
            guideTV1.setText(R.string.zigbee_sensor_guide);
        } else if (uuid == UUIDA.ATARZ7A2 || uuid == UUIDA.ATARZ7A3) {
            showSingleLayout(true);
            if (uuid == UUIDA.ATARZ7A3) {
                singleIV.setImageResource(R.drawable.add_atarz7a3_add);
            } else {
                singleIV.setImageResource(R.drawable.add_atarz7a2_add);
            }
            guideTV1.setText(R.string.atarz7a2_guide);
        } else if (uuid == UUIDA.ATARZ8A1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.addguide_temp_hum);
            guideTV1.setText(R.string.zigbee_sensor_guide);
        } else if (uuid == UUIDA.ATARZ9A1 || uuid == UUIDA.ATARZ9A2) {
            showSingleLayout(true);
            if (uuid == UUIDA.ATARZ9A2) {
                guideTV1.setText(R.string.zigbee_atarz9a2_guide);
                singleIV.setImageResource(R.drawable.add_atarz9a2_large);
            } else {
                guideTV1.setText(R.string.zigbee_sensor_guide);
                singleIV.setImageResource(R.drawable.addguide_emergency_push_btn);
            }
        } else if (uuid == UUIDA.ATARW8A1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.addguide_gas_lel_sersor);
            guideTV1.setText(R.string.add_guide_atarw8a1);
        } else if (uuid == UUIDA.ATARW9A1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_device_pm_sersor_large);
            guideTV1.setText(R.string.add_guide_atarw8a1);
        } else if (uuid == UUIDA.ATART5A1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.atart5a1_large);
            guideTV1.setText(R.string.add_guide_atart5a1);
        } else if (uuid == UUIDA.ATART3A2) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_device_zax_combustible_gas);
            guideTV1.setText(R.string.add_guide_atart3a2);
        } else if (uuid == UUIDA.ATART3A3) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_device_nb_combustible_gas_with_hand);
            guideTV1.setText(R.string.add_guide_atart3a2);
        } else if (uuid == UUIDA.ATART4A2) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_device_zax_smoke);
            guideTV1.setText(R.string.add_guide_atart3a2);
        } else if (uuid == UUIDA.ATART4A4) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.atart4a4_large);
            guideTV1.setText(R.string.add_guide_atart3a2);
        } else if (uuid == UUIDA.ATARW2A1) {
            showSingleLayout(false);
            twoIV1.setImageResource(R.drawable.addguide_infrared1);
            twoIV2.setImageResource(R.drawable.addguide_infrared2);
            guideTV1.setText(R.string.add_guide_pairing);
        } else if (uuid == UUIDA.ATARZaA1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.addguide_doorlock);
            guideTV1.setText(R.string.zigbee_doorlock_guide);
        } else if (uuid == UUIDA.ATARNaA1 || uuid == UUIDA.ATARNaB1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.addguide_nblock);
            // The ATARNaA1 and ATARNaB1 types show only the image; both guide texts are hidden.
            guideTV1.setVisibility(View.GONE);
            guideTV2.setVisibility(View.GONE);
        } else if (uuid == UUIDA.ATARNaA2) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.atarnaa2_large);
            guideTV1.setVisibility(View.GONE);
            guideTV2.setVisibility(View.GONE);
        } else if (uuid == UUIDA.ATARNaA3 || uuid == UUIDA.ATARNaA4) {
            showSingleLayout(true);
            if (uuid == UUIDA.ATARNaA4) {
                singleIV.setImageResource(R.drawable.atarnaa4_5_large);
            } else {
                singleIV.setImageResource(R.drawable.atarnaa3_5_large);
            }
            guideTV1.setVisibility(View.GONE);
            guideTV2.setVisibility(View.GONE);
        } else if (uuid == UUIDA.ATARW5A1) {
            showSingleLayout(false);
            twoIV1.setImageResource(R.drawable.addguide_slidingwindow1);
            twoIV2.setImageResource(R.drawable.addguide_slidingwindow2);
            guideTV1.setText(R.string.add_guide_pairing_2);
        } else if (uuid == UUIDA.ATARZ5A1) {
            showSingleLayout(false);
            twoIV1.setImageResource(R.drawable.addguide_slidingwindow1);
            twoIV2.setImageResource(R.drawable.addguide_slidingwindow2);
            guideTV1.setText(R.string.zigbee_slidingwindow_guide);
        } else if (uuid == UUIDA.ATARZ5A2) {
            showSingleLayout(false);
            twoIV1.setImageResource(R.drawable.addguide_slidingwindow1);
            twoIV2.setImageResource(R.drawable.addguide_slidingwindow2);
            guideTV1.setText(R.string.zigbee_curtain_rsd_dj03ak_guide);
        } else if (uuid == UUIDA.ATARW6A1) {
            showSingleLayout(false);
            twoIV1.setImageResource(R.drawable.addguide_curtain1);
            twoIV2.setImageResource(R.drawable.addguide_curtain2);
            guideTV1.setText(R.string.add_guide_pairing_2);
        } else if (uuid == UUIDA.ATARZbA1) {
            showSingleLayout(false);
            twoIV1.setImageResource(R.drawable.addguide_curtain1);
            twoIV2.setImageResource(R.drawable.addguide_curtain2);
            guideTV1.setText(R.string.zigbee_slidingwindow_guide);
        } else if (uuid == UUIDA.ATARZcA1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.addguide_rollershutters);
            guideTV1.setText(R.string.zigbee_rollershutters_guide);
        } else if (uuid == UUIDA.ATARW3A1 || uuid == UUIDA.ATARW3A2) {
            // These two types switch to the two-image layout but set no image or text, so the
            // layout's defaults stay.
            showSingleLayout(false);
        } else if (uuid == UUIDA.ATARW4A2 || uuid == UUIDA.ATARW4A3 || uuid == UUIDA.ATARW4A6) {
            if (uuid == UUIDA.ATARW4A2) {
                showSingleLayout(false);
                twoIV1.setImageResource(R.drawable.add_guide_camerac2_1);
                twoIV2.setImageResource(R.drawable.add_guide_camerac2_2);
                guideTV1.setText(R.string.add_guide_atarw4a2);
            } else if (uuid == UUIDA.ATARW4A3) {
                showSingleLayout(false);
                twoIV1.setImageResource(R.drawable.add_guide_camerac6_1);
                twoIV2.setImageResource(R.drawable.add_guide_camerac6_2);
                guideTV1.setText(R.string.add_guide_atarw4a2);
            } else if (uuid == UUIDA.ATARW4A6) {
                showSingleLayout(true);
                singleIV.setImageResource(R.drawable.bind_atarw4a6);
                guideTV1.setText(R.string.add_guide_atarw4a6);
            }
        } else if (uuid == UUIDA.ATARWZA1 || uuid == UUIDA.ATARWSA2 || uuid == UUIDA.ATARWZA2 || uuid == UUIDA.ATARWZA9) {
            showSingleLayout(true);
            // && binds tighter than ||, so ATARWZA9 always gets the first image and text, and the
            // other three types get them only when guideName contains "秋叶".
            if (!TextUtils.isEmpty(guideName) && guideName.contains("秋叶") || uuid == UUIDA.ATARWZA9) {
                singleIV.setImageResource(R.drawable.bind_device_leave_control_center);
                guideTV1.setText(R.string.add_guide_atarwza9);
            } else {
                singleIV.setImageResource(R.drawable.bind_device_control_center);
                guideTV1.setText(R.string.add_guide_atarwza9_2);
            }
        } else if (uuid == UUIDA.ATARWZA3) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_atarwza3);
            guideTV1.setText(R.string.add_guide_atarwza9_2);
        } else if (uuid == UUIDA.ATARWZA7) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_atarwza7);
            guideTV1.setText(R.string.add_guide_atarwza9);
        } else if (uuid == UUIDA.ATARWSA1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_device_433_control_center_large);
            guideTV1.setText(R.string.add_guide_atarwsa1);
        } else if (uuid == UUIDA.ATARWTA1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_device_433_zax_gateway_large);
            guideTV1.setText(R.string.add_guide_atarwta1);
        } else if (uuid == UUIDA.ATARWZA6) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_atarwza6);
            guideTV1.setText(R.string.add_guide_atarwza6);
        } else if (uuid == UUIDA.ATARWAA1 || uuid == UUIDA.ATARWAA2 || uuid == UUIDA.ATARWAA9 || uuid == UUIDA.ATARWAA6 || uuid == UUIDA.ATARWAA7) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.addguide_velledex);
            guideTV1.setText(R.string.add_guide_atarwaa1);
        } else if (uuid == UUIDA.ATARWIA1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.addguide_videopad);
            guideTV1.setText(R.string.add_guide_atarwia1);
        } else if (uuid == UUIDA.ATARWBA1 || uuid == UUIDA.ATARWBA2 || uuid == UUIDA.ATARWBB5) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_device_voice_control_center_large);
            guideTV1.setText(R.string.add_guide_atarwba2);
        } else if (uuid == UUIDA.ATARWWA1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.atarwwa1_large);
            guideTV1.setText(R.string.add_guide_atarwwa1);
        } else if (uuid == UUIDA.ATARWLA2) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.atarwla2_large);
            guideTV1.setText(R.string.add_guide_atarwla2);
        } else if (uuid == UUIDA.ATARG1A2) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.atarg1a2_large);
            guideTV1.setText(R.string.add_guide_atarg1a2);
        } else if (uuid == UUIDA.ATARWKA1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_device_cooker_large);
            guideTV1.setText(R.string.add_guide_atarwka1);
        } else if (uuid == UUIDA.ATARWEA2) {
            showSingleLayout(true);
            // The button label changes here, and onClick's ATARWEA2 branch then only reports
            // success. Without a login nothing is fetched and the default image stays.
            next_step.setText("完成");

            if (!appApplication().isLoggedIn()) {
                return;
            }
            String userId = String.valueOf(appApplication().getUserId());
            // The reply arrives on the main thread and is dropped once the activity is destroyed,
            // through bindUntilEvent(ActivityEvent.DESTROY), so onQrcodeResponse never writes to
            // the views of a destroyed screen.
            appComponent().apiService().getQrcode(appApplication().getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(response -> onQrcodeResponse(response), throwable -> ignoreQrcodeError(throwable));
        } else if (uuid == UUIDA.ATARWLA1) {
            showSingleLayout(true);
            singleIV.setImageResource(uuid.bindIconResId);
            guideTV1.setText(R.string.atarwla1_guide);
        } else if (uuid == UUIDA.ATART4A6 || uuid == UUIDA.ATART4A1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.addguide_zigbee_zax_smoke);
            guideTV1.setText(R.string.atart4a6_guide);
        } else if (uuid == UUIDA.ATARZ8A2) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.addguide_zigbee_temp_hum);
            guideTV1.setText(R.string.atarz8a2_guide);
        } else if (uuid == UUIDA.ATARZ6A2 || uuid == UUIDA.ATART2A1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.addguide_zigbee_infrared_sensor);
            guideTV1.setText(R.string.atarz6a2_guide);
        } else if (uuid == UUIDA.ATARZ6A3) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.atarz6a3_addguide);
            guideTV1.setText(R.string.atarz6a3_guide);
        } else if (uuid == UUIDA.ATART3A4 || uuid == UUIDA.ATART3A1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.addguide_zigbee_combustible_gas_with_hand);
            guideTV1.setText(R.string.atart3a4_guide);
        } else if (uuid == UUIDA.ATARZdA1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_atarzda1);
            guideTV1.setText(R.string.reset_guide_atarzda1);
        } else if (uuid == UUIDA.ATARZeA1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_atarzea1);
            guideTV1.setText(R.string.reset_guide_atarzea1);
        } else if (uuid == UUIDA.ATARZeA6) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_atarzea6);
            guideTV1.setText(R.string.reset_guide_atarzea6);
        } else if (uuid == UUIDA.ATART5A2 || uuid == UUIDA.ATARZ7A4 || uuid == UUIDA.ATART1A1 || uuid == UUIDA.ATART5A3) {
            showSingleLayout(true);
            if (uuid == UUIDA.ATART5A2 || uuid == UUIDA.ATART5A3) {
                guideTV1.setText(R.string.zigbee_atart5a2_guide);
                singleIV.setImageResource(R.drawable.add_atart5a2_large);
            } else {
                singleIV.setImageResource(R.drawable.add_atarz7a4_large);
                guideTV1.setText(R.string.zigbee_atarz7a4_guide);
            }
        } else if (uuid == UUIDA.ATARWAA4 || uuid == UUIDA.ATARWAD1) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_atarwaa4);
            guideTV1.setText(R.string.add_guide_atarwaa4);
        } else if (uuid == UUIDA.ATARWAA5) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_atarwaa5);
            guideTV1.setText(R.string.add_guide_atarwaa5);
        } else if (uuid == UUIDA.ATARWBA9) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_atarwba9);
            guideTV1.setText(R.string.add_guide_atarwba9);
        } else if (uuid == UUIDA.ATARWBAc) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_device_atarwbac);
            guideTV1.setText(R.string.add_guide_atarwba9);
        } else if (uuid == UUIDA.ATARWBA8) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_atarwba8);
            guideTV1.setText(R.string.add_guide_atarwba8);
        } else if (uuid == UUIDA.ATARWZA8) {
            showSingleLayout(true);
            singleIV.setImageResource(R.drawable.bind_atarwza8);
            guideTV1.setText(R.string.add_guide_atarwza8);
        }
    }

    /**
     * The hidden layout is set INVISIBLE, not GONE, so it keeps its space and the screen does not
     * shift between the one-image and two-image layouts.
     */
    public void showSingleLayout(boolean isSingle) {
        if (isSingle) {
            singleLL.setVisibility(View.VISIBLE);
            twoLL.setVisibility(View.INVISIBLE);
        } else {
            twoLL.setVisibility(View.VISIBLE);
            singleLL.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A failed reply, or a null bitmap from empty content, leaves the default image and text in
     * place.
     */
    private void onQrcodeResponse(GetQrcodeResponse response) {
        if (response.isSuccess()) {
            Bitmap bitmap = createQrBitmap(response.qrcode);
            if (bitmap != null) {
                singleIV.setImageBitmap(bitmap);
                guideTV1.setText(R.string.add_guide_scan_code);
            }
        }
    }

    /**
     * Errors while fetching the QR code are swallowed; the guide keeps its default image.
     */
    private static void ignoreQrcodeError(Throwable throwable) {
    }

    /**
     * Encodes content as a UTF-8 QR code into a qrWidth × qrHeight bitmap; null or empty content,
     * or a WriterException, gives null.
     */
    private Bitmap createQrBitmap(String content) {
        Bitmap bitmap = null;
        try {
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            //生成二维矩阵,编码时指定大小
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, qrWidth, qrHeight,
                    hst);

            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[qrWidth * qrHeight];
            // Pixels are stored row by row, with index y * qrWidth + x; for x = 5 and y = 2 that
            // is 2 × 600 + 5 = 1205. Set modules become opaque black and the rest opaque white.
            for (int y = 0; y < qrHeight; y++) {
                for (int x = 0; x < qrWidth; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * qrWidth + x] = 0xff000000;
                    } else {
                        pixels[y * qrWidth + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
            // The stride equals qrWidth because the buffer has no padding between rows.
            bitmap.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The full scanned code, not just the type string, goes to Wi-Fi pairing.
     */
    @Override
    public void onSerialDevice(String scanedCode) {
        BindDeviceWifiSmartlinkActivity.start(AddGuidesSecondActivity.this, scanedCode);
    }

    /**
     * Same hand-off as onSerialDevice; the resolved type is not used.
     */
    @Override
    public void bindDeviceDefault(String scanedCode, UUIDA uuidA) {
        BindDeviceWifiSmartlinkActivity.start(AddGuidesSecondActivity.this, scanedCode);
    }

    /**
     * An empty code and an unreadable code get different toasts, and the latter shows the code
     * itself.
     */
    @Override
    public void onInvalidInput(String scanedCode) {
        Log.e(CaptureActivity.TAG, "bindDeviceError:" + scanedCode);
        if (TextUtils.isEmpty(scanedCode)) {
            showShortToast("二维码为空!");
        } else {
            showShortToast("无效的二维码:" + scanedCode);
        }
    }

    /**
     * Remembers which gateway was opened and which code or type is being added through it.
     * ConfirmDeviceEvent compares the event's uuid with name to decide whether this screen's bind
     * has finished.
     */
    public static class PendingBind {
        public final DeviceUUIDInfo info;

        public final String name;

        public final UUIDA uuidType;

        public PendingBind(DeviceUUIDInfo info, String name, UUIDA uuidType) {
            this.info = info;
            this.name = name;
            this.uuidType = uuidType;
        }
    }

    /**
     * Set only by openGatewayDetails and read only by the ConfirmDeviceEvent handler; it is not
     * cleared after a match.
     */
    private PendingBind pendingBind;

    /**
     * Only the seven listed gateway types start Wi-Fi pairing, each with its bare type string; any
     * other type returns without action.
     */
    private void startSmartlink(UUIDA deviceUuid) {
        if (deviceUuid == UUIDA.ATARWBA2 || deviceUuid == UUIDA.ATARWBB5) {
            BindDeviceWifiSmartlinkActivity.start(AddGuidesSecondActivity.this, deviceUuid.uuidAStr);
        } else if (deviceUuid == UUIDA.ATARWSA1 || deviceUuid == UUIDA.ATARWSA2 || deviceUuid == UUIDA.ATARWZA2) {
            BindDeviceWifiSmartlinkActivity.start(AddGuidesSecondActivity.this, deviceUuid.uuidAStr);
        } else if (deviceUuid == UUIDA.ATARWZA3) {
            BindDeviceWifiSmartlinkActivity.start(AddGuidesSecondActivity.this, deviceUuid.uuidAStr);
        } else if (deviceUuid == UUIDA.ATARWZA7) {
            BindDeviceWifiSmartlinkActivity.start(AddGuidesSecondActivity.this, deviceUuid.uuidAStr);
        }
    }

    @Subscribe
    public void onEvent(SpecialActFinishEvent event) {
        // isActMatch decides whether the event targets this activity; the isFinishing check keeps
        // finish from running a second time on a screen already closing.
        if (event != null && event.isActMatch(this)) {
            if (isFinishing())
                return;
            finish();
        }
    }

    @Subscribe
    public void onEvent(ConfirmDeviceEvent confirmDeviceEvent) {
        // Only a successful confirm for the code recorded in pendingBind closes the screen;
        // confirms for other devices, or when no gateway was chosen through openGatewayDetails,
        // are ignored.
        if (confirmDeviceEvent != null && confirmDeviceEvent.success) {
            PendingBind cache = pendingBind;
            if (cache != null && TextUtils.equals(confirmDeviceEvent.uuid, cache.name)) {
                Intent intent = new Intent();
                intent.putExtra("isSuccess", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Step 1 asks the user to add a gateway, 2 to choose one, 3 to scan the device code, and 4
     * shows per-type instructions with the "ready" button label. Only ATARS4A3 has its own icon;
     * every other type uses the ATARS4A1 image. Step 4 for types other than ATARS4A3 and ATARS4A4
     * changes only the button label, and any other number does nothing.
     */
    private void showGuideStep(int step, UUIDA quuid) {
        int iconId = R.drawable.bind_atars4a1;
        if (UUIDA.ATARS4A3 == quuid) {
            iconId = R.drawable.bind_atars4a3;
        }
        switch (step) {
            case 1:
                showSingleLayout(true);
                singleIV.setImageResource(iconId);
                guideTV1.setText(R.string.dh_433_add_gateway);
                next_step.setText(R.string.add_device_next_step_next);
                break;
            case 2:
                showSingleLayout(true);
                singleIV.setImageResource(iconId);
                guideTV1.setText(R.string.dh_433_choice_gateway);
                next_step.setText(R.string.add_device_next_step_next);
                break;
            case 3:
                showSingleLayout(true);
                singleIV.setImageResource(iconId);
                guideTV1.setText(R.string.dh_433_scan_get_device_uuid);
                next_step.setText(R.string.add_device_next_step_next);
                break;
            case 4:
                if (quuid == UUIDA.ATARS4A3) {
                    showSingleLayout(true);
                    singleIV.setImageResource(iconId);
                    guideTV1.setText(R.string.dh_433_atars4a3);
                } else if (quuid == UUIDA.ATARS4A4) {
                    showSingleLayout(true);
                    singleIV.setImageResource(iconId);
                    guideTV1.setText(R.string.dh_433_atars4a4);
                }
                next_step.setText(R.string.add_device_next_step_ready);
                break;
            default:
                break;
        }
    }

    /**
     * Lists the installed gateways, using each name or else its uuid, so label i matches
     * gateways.get(i); an empty list shows nothing. Confirming goes to openGatewayDetails with s
     * as the code being added.
     */
    private void showDevicePicker(List<DeviceUUIDInfo> gateways, String s, UUIDA uuidA) {
        if (gateways == null || gateways.isEmpty()) {
            return;
        }
        int size = gateways.size();
        String[] NOGATEWAY = new String[size];
        for (int i = 0; i < size; i++) {
            DeviceUUIDInfo gateway = gateways.get(i);
            String gatewayName = gateway.deviceName();
            if (!TextUtils.isEmpty(gatewayName)) {
                NOGATEWAY[i] = gatewayName;
            } else {
                NOGATEWAY[i] = gateway.deviceInfo.uuid();
            }
        }
        SelectedIndex selected = new SelectedIndex();
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择网关")
                .setSingleChoiceItems(NOGATEWAY, 0, (dialog1, which) -> selected.index = which)
                .setPositiveButton("入网", (dialog1, which) -> {
                    openGatewayDetails(gateways, selected, s, uuidA, dialog1, which);
                })
                .setNegativeButton("取消", (dialog1, which) -> {

                }).create();
        showDialog(dialog);
    }

    /**
     * Records pendingBind before leaving so the later ConfirmDeviceEvent can be matched. A long
     * code is passed to the gateway screen as is; a short one is replaced by the uuidType field's
     * string, not by the uuidA parameter, so for s = "ABC" the screen receives
     * uuidType.toString().
     */
    private void openGatewayDetails(List<DeviceUUIDInfo> gateways, SelectedIndex selected, String toUuidA, UUIDA uuidA, DialogInterface dialog1, int which) {
        Log.e("bindUUIDADeviceZigbee", "i = " + which);
        DeviceUUIDInfo gateway = gateways.get(selected.index);
        if (gateway == null || gateway.deviceInfo == null) {
            return;
        }
        pendingBind = new PendingBind(gateway, toUuidA, uuidA);
        if (isLongCode(toUuidA)) {
            DeviceDetailsActivity.start(this, gateway.getUuid(), toUuidA, gateway.deviceInfo.feedId());
        } else {
            DeviceDetailsActivity.start(this, gateway.getUuid(), uuidType.toString(), gateway.deviceInfo.feedId());
        }
    }

    /**
     * Sends the scanned code with a fixed app key in BindChairDeviceRequest. On success it posts
     * BindNewDeviceEvent so other screens can refresh, then reports success; a failed reply or an
     * error shows the same bind-failed toast.
     */
    private void bindChairDevice2(String s) {
        String userId = String.valueOf(AppApplication.getInstance().getUserId());
        BindChairDeviceRequest request = new BindChairDeviceRequest("CHAIR_APP_KEY_PLACEHOLDER", s);
        appComponent().rxGsonCachedApiService()
                .bindChairDevice(userId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chairDeviceBindResponse -> {
                    if (chairDeviceBindResponse.isSuccess()) {
                        showShortToast(getString(R.string.bind_success));
                        RxBusUtils.post2(new BindNewDeviceEvent(chairDeviceBindResponse));
                        Intent intent = new Intent();
                        intent.putExtra("isSuccess", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showShortToast(getString(R.string.imt_device_bind_fail));
                    }
                }, throwable -> onChairBindError(throwable));
    }

    private void onChairBindError(Throwable throwable) {
        showShortToast(getString(R.string.imt_device_bind_fail));
    }

    /**
     * Builds the bind request from the feed id, the login token, the device id and the access key,
     * with an empty last field; the original arguments travel on to onPadBindResponse so that a
     * "4000" reply can retry through the admin check.
     */
    private void bindDevice(String uuidStr, String feedId, String access_key, String uuidA) {
        String user_id = String.valueOf(AppApplication.getInstance().getUserId());
        BindDeviceRequest deviceRequest = new BindDeviceRequest(feedId, AppApplication.getInstance().getToken(), uuidStr, access_key, "");
        AppApplication.getInstance()
                .getApiComponent().apiService()
                .bindDevice(deviceRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onPadBindResponse(uuidA, feedId, access_key, uuidStr, response), throwable -> onPadBindError(throwable));
    }

    /**
     * On success it posts BindNewDeviceEvent, then: ATARWBAc opened with a long intent code
     * updates the new device's record with that code; ATARZ7A2 and ATARZ7A3 open renaming for
     * request 19, which onActivityResult turns into success; other types report success at once.
     */
    private void onPadBindResponse(String uuidA, String feedId, String access_key, String deviceId, PadDeviceBindResponse response) {
        if (response.isSuccess()) {
            RxBusUtils.post2(new BindNewDeviceEvent(response));
            // The type is resolved from the uuidA argument, which may be a full colon-joined code,
            // and the local hides the field of the same name.
            UUIDA uuidType = UUIDA.getUuidA(uuidA);
            if (uuidType == UUIDA.ATARWBAc && isLongCode(uuid)) {
                updateDeviceStream(feedId, access_key);
            } else {
                ToastUtils.show(AddGuidesSecondActivity.this, getString(R.string.bind_success));
                if (uuidType == UUIDA.ATARZ7A2 || uuidType == UUIDA.ATARZ7A3) {
                    DeviceRenameActivity.startForResult(this, deviceId, uuidA, 19);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        } else if (TextUtils.equals(response.code, "4000")) {//已经绑定过了
            checkIsBind(deviceId, feedId, access_key, uuidA);
        } else {
            ToastUtils.show(AddGuidesSecondActivity.this, !TextUtils.isEmpty(response.msg) ? response.msg : getString(R.string.bind_failed));
        }
    }

    /**
     * Asks the server which account administers uuidA, using only the token and that code; the
     * reply decides in onDeviceAdminResponse whether the device counts as already this user's.
     */
    private void checkIsBind(String uuidStr, String feedId, String access_key, String uuidA) {
        String user_id = String.valueOf(AppApplication.getInstance().getUserId());
        DeviceAdminRequest adminRequest = new DeviceAdminRequest(AppApplication.getInstance().getToken(), null, uuidA);
        AppApplication.getInstance().getApiComponent().apiService().deviceAdmin(adminRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onDeviceAdminResponse(uuidA, feedId, access_key, uuidStr, response), throwable -> onAdminError(throwable));
    }

    private void onPadBindError(Throwable throwable) {
        ToastUtils.show(AddGuidesSecondActivity.this, "网络异常");
    }

    /**
     * When the device is bound and its admin phone equals this login name, it is treated as bound
     * to this user and follows the same branches as a fresh success in onPadBindResponse, minus
     * the BindNewDeviceEvent post; keep the two in step when changing either. A different admin
     * shows that phone in a toast, and an unbound device or a failed reply shows the server
     * message or the generic failure.
     */
    private void onDeviceAdminResponse(String uuidA, String feedId, String access_key, String uuidStr, DeviceAdminResponse response) {
        if (response.isSuccess() && response.isBind()) {
            String adminphoneMy = AppApplication.getInstance().getLoginName();
            if (!TextUtils.equals(adminphoneMy, response.adminphone)) {
                ToastUtils.show(AddGuidesSecondActivity.this, "该设备已经与其他用户(" + response.adminphone + ")绑定!");
            } else {
                UUIDA uuidType = UUIDA.getUuidA(uuidA);
                if (uuidType == UUIDA.ATARWBAc && isLongCode(uuid)) {
                    updateDeviceStream(feedId, access_key);
                } else {
                    ToastUtils.show(AddGuidesSecondActivity.this, getString(R.string.bind_success));
                    if (uuidType == UUIDA.ATARZ7A2 || uuidType == UUIDA.ATARZ7A3) {
                        DeviceRenameActivity.startForResult(this, uuidStr, uuidA, 19);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("isSuccess", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        } else {
            ToastUtils.show(AddGuidesSecondActivity.this, !TextUtils.isEmpty(response.msg) ? response.msg : getString(R.string.bind_failed));
        }
    }

    private void onAdminError(Throwable throwable) {
        ToastUtils.show(AddGuidesSecondActivity.this, "网络异常");
    }

    /**
     * Sends one stream named "devUpdateUuid" whose single datapoint is the uuid field, the code
     * this screen was opened with, addressed to the device by feedId and access_key, with "103" as
     * given.
     */
    private void updateDeviceStream(String feedId, String access_key) {
        DevUpdateStreamRequest.Stream stream = new DevUpdateStreamRequest.Stream("devUpdateUuid", Arrays.asList(new DevUpdateStreamRequest.Datapoint(uuid)));
        DevUpdateStreamRequest.Device device = new DevUpdateStreamRequest.Device(feedId, access_key);
        DevUpdateStreamRequest request = new DevUpdateStreamRequest("103", device, Arrays.asList(stream));
        AppApplication.getInstance().getApiComponent().rxGsonCachedApiService().devUpdateStream(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onDevUpdateResponse(response), throwable -> onDevUpdateError(throwable));
    }

    /**
     * A success toast is shown and the screen finishes directly, without setting an isSuccess
     * result.
     */
    private void onDevUpdateResponse(BaseResponse response) {
        if (response.isSuccess()) {
            showShortToast("设备更换成功");
            finish();
        } else {
            showShortToast(!TextUtils.isEmpty(response.msg) ? response.msg : "设备更换失败");
        }
    }

    private void onDevUpdateError(Throwable throwable) {
        showShortToast("网络异常");
    }

    /**
     * Lists gateway models that could be bound, using each pair's label, so index i matches
     * gateways.get(i); confirming goes to onGatewayChosen.
     */
    private void showGatewayPicker(List<Pair<UUIDA, String>> gateways) {
        if (gateways == null || gateways.isEmpty()) {
            return;
        }
        int size = gateways.size();
        String[] gatewayNames = new String[size];
        for (int i = 0; i < size; i++) {
            gatewayNames[i] = gateways.get(i).second;
        }
        SelectedIndex selected = new SelectedIndex();
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("暂无网关，是否绑定一个网关？")
                .setSingleChoiceItems(gatewayNames, 0, (dialog1, which) -> {
                    selected.index = which;
                })
                .setPositiveButton("绑定网关", (dialog1, which) -> {
                    onGatewayChosen(gateways, selected, dialog1, which);
                })
                .setNegativeButton("取消", (dialog1, which) -> {

                }).create();
        showDialog(dialog);
    }

    /**
     * ATARWSA3, ATARWSA4 and ATARWSA5 are bound through BindDeviceActivity; any other chosen type
     * goes to startSmartlink, which acts only on the types it lists.
     */
    private void onGatewayChosen(List<Pair<UUIDA, String>> gateways, SelectedIndex selected, DialogInterface dialog1, int which) {
        UUIDA deviceUuid = gateways.get(selected.index).first;
        if (deviceUuid == UUIDA.ATARWSA3 || deviceUuid == UUIDA.ATARWSA4 || deviceUuid == UUIDA.ATARWSA5) {//直接绑定
            BindDeviceActivity.launchActivity(this, deviceUuid.uuidAStr);
        } else {
            startSmartlink(deviceUuid);
        }
    }

    /**
     * Unlike openGatewayDetails, this records no pendingBind, so a later ConfirmDeviceEvent does
     * not close this screen for the relay flow.
     */
    private void openGatewayDetailsFor(List<DeviceUUIDInfo> gateways, SelectedIndex selected, UUIDA deviceUuid, DialogInterface dialog1, int which) {
        Log.e("bindUUIDADeviceZigbee", "i = " + which);
        DeviceUUIDInfo gateway = gateways.get(selected.index);
        if (gateway == null || gateway.deviceInfo == null) {
            return;
        }
        DeviceDetailsActivity.start(this, gateway.getUuid(), deviceUuid.toString(), gateway.deviceInfo.feedId());
    }

    /**
     * A mutable holder captured by the dialog lambdas: the single-choice listener writes the
     * tapped index and the positive button reads it. Its default 0 matches the preselected item
     * passed to setSingleChoiceItems.
     */
    private static class SelectedIndex {
        int index = 0;
    }
}
