/*
 * Lets the user add a device by scanning a QR code, and hosts the add-device fragment, which gets
 * its presenters from here. Scanner text comes back through onActivityResult and goes to
 * decodeCode. decodeCode tries its checks in a fixed order: fixed prefix patterns, codes that
 * UUIDA recognises, camera label text, 32- or 42-character gateway codes, and finally any
 * alphanumeric code. Each match either opens a guide screen or starts server calls. For most
 * server paths, an activation call returns the id, feed_id and access_key that bindDevice needs.
 * Every request runs on the io scheduler, delivers on the main thread and is dropped when the
 * activity is destroyed.
 */
package rsd.main.lib.adddevice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BindDeviceRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.event.BindNewDeviceEvent;
import com.brirebex.smarthome.device.uuida.info.WifiUUIDAInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.fenmeno.bind.DeviceBindFenmeNoActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.addguide.AddGuidesFirstActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.addguide.AddGuidesSecondActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsBindHelper;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.DataManager;

import app.voice.AdminPhoneChecker;

import app.core.OblatixConfig;

import scan.ScanResultDecoder;

import pub.devrel.easypermissions.AfterPermissionGranted;

import toast.ToastUtils;

import statusbar.StatusBarHelper;

import pub.devrel.easypermissions.EasyPermissions;

import rsd.main.lib.AddDeviceContact;
import rsd.main.lib.AddDeviceFragment;
import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.gateway.zigbee.Zigbee2SearchContactPresenter;
import rsd.main.lib.gateway.zigbee.Zigbee3BindContactPresenter;
import rsd.main.lib.gateway.zigbee.contact.Zigbee2SearchContact;
import rsd.main.lib.gateway.zigbee.contact.Zigbee3BindContact;
import rsd.main.lib.menu.contact.AddDeviceSubContact;
import rsd.main.lib.ncov.DeviceRenameActivity;
import rsd.ui.base.RsdRxSupportActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * 使用扫描二维码添加设备
 */
public class RsdAddDeviceAcitivity extends RsdRxSupportActivity implements AddDeviceContact {
    /**
     * Request code that launchActivity passes to the caller's startActivityForResult.
     * onActivityResult here also handles it and finishes when the returned intent carries
     * isSuccess set to true.
     */
    public static final int NORMAL_SKIP = 3;
    /**
     * Request code for DeviceRenameActivity, which bindDevice and checkIsBind start after binding
     * ATARZ7A2 or ATARZ7A3 devices. A RESULT_OK reply closes this screen.
     */
    public static final int requestCode_DeviceRename = 19;

    /**
     * The caller must handle request code NORMAL_SKIP in its own onActivityResult if it wants to
     * see this screen's result.
     */
    public static void launchActivity(Activity activity) {
        Intent i = new Intent(activity, RsdAddDeviceAcitivity.class);
        activity.startActivityForResult(i, NORMAL_SKIP);
    }

    //region ------------------mvp view-----------------------
    @Override
    public AddDeviceSubContact.Presenter getAddDeviceSubPresenter(AddDeviceSubContact.View view) {
        // Every call builds a new presenter bound to the given view, so presenters are never
        // shared between views.
        return new AddDeviceSubContactPresenter(view);
    }

    @Override
    public Zigbee2SearchContact.Presenter getZigbee2SearchPresenter(Zigbee2SearchContact.View view) {
        // Same rule as above: one new Zigbee search presenter for each requesting view.
        return new Zigbee2SearchContactPresenter(view);
    }

    @Override
    public Zigbee3BindContact.Presenter getZigbee3BindPresenter(Zigbee3BindContact.View view) {
        // Same rule again: one new Zigbee bind presenter for each requesting view.
        return new Zigbee3BindContactPresenter(view);
    }

    //endregion


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The rename reply is checked before the switch and returns early, so it never reaches the
        // other cases even if the codes clashed.
        if (requestCode_DeviceRename == requestCode) {
            if (resultCode == RESULT_OK) {
                finish();
            }
            return;
        }
        switch (requestCode) {
            // Request code 1 brings the scanner's text under the "result" extra. Empty text is
            // ignored; anything else is normalised by ScanResultDecoder before routing.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(result)) {
                        decodeCode(ScanResultDecoder.decode(result));
                    }
                }
                break;
            case NORMAL_SKIP:
                if (resultCode == Activity.RESULT_OK) {

                    // A missing extra defaults to false, so the screen stays open unless the child
                    // explicitly reports success.
                    boolean isSuccess = data.getBooleanExtra("isSuccess", false);

                    if (isSuccess) {
                        finish();
                    }


                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The result is forwarded to EasyPermissions so that, after a grant, it can call the
        // method annotated with @AfterPermissionGranted(1001).
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    // --------------------------------------------------
    //region 二维码处理
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.init(this);
        // Only sets the orientation when it is not already portrait, which avoids a needless
        // configuration request.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_rds_normal);
        // After recreation the fragment manager restores the fragment, so the root fragment is
        // loaded only when none is found; otherwise a second copy would be stacked into
        // fl_container.
        AddDeviceFragment fragment = findFragment(AddDeviceFragment.class);
        if (fragment == null) {
            loadRootFragment(R.id.fl_container, AddDeviceFragment.newInstance());
        }
    }

    /**
     * The checks run in order and the first match wins. The fixed prefixes come first, so a code
     * matching one of them is never offered to UUIDA parsing. Empty input gets a toast.
     */
    public void decodeCode(String qrcode) {
        if (TextUtils.isEmpty(qrcode)) {
            ToastUtils.show(this, "二维码为空!");
            return;
        }

        // Example: "RGA2ABCDEF0123" matches, substring(4) gives "ABCDEF0123", and the guide
        // receives ATARS4A3's uuidAStr + "716550" + "ABCDEF0123". The RGA3 to RGA9 branches below
        // work the same way, each with its own device type and digit group; RGA7 has no branch.
        if (qrcode.matches("RGA2[A-F0-9]{10}")) {
            AddGuidesSecondActivity.launchAddGuide(this, UUIDA.ATARS4A3.uuidAStr + "716550" + qrcode.substring(4), null);
            return;
        } else if (qrcode.matches("RGA3[A-F0-9]{10}")) {
            AddGuidesSecondActivity.launchAddGuide(this, UUIDA.ATARS4A3.uuidAStr + "716551" + qrcode.substring(4), null);
            return;
        } else if (qrcode.matches("RGA4[A-F0-9]{10}")) {
            AddGuidesSecondActivity.launchAddGuide(this, UUIDA.ATARS4A4.uuidAStr + "716552" + qrcode.substring(4), null);
            return;
        } else if (qrcode.matches("RGA5[A-F0-9]{10}")) {
            AddGuidesSecondActivity.launchAddGuide(this, UUIDA.ATARS4A4.uuidAStr + "716553" + qrcode.substring(4), null);
            return;
        } else if (qrcode.matches("RGA6[A-F0-9]{10}")) {
            AddGuidesSecondActivity.launchAddGuide(this, UUIDA.ATARS4A5.uuidAStr + "716554" + qrcode.substring(4), null);
            return;
        } else if (qrcode.matches("RGA8[A-F0-9]{10}")) {
            AddGuidesSecondActivity.launchAddGuide(this, UUIDA.ATARS4A7.uuidAStr + "716556" + qrcode.substring(4), null);
            return;
        } else if (qrcode.matches("RGA9[A-F0-9]{10}")) {
            AddGuidesSecondActivity.launchAddGuide(this, UUIDA.ATARS4A9.uuidAStr + "716557" + qrcode.substring(4), null);
            return;
        } else if (qrcode.matches("RH[a-zA-Z0-9]{9}")) {
            AddGuidesSecondActivity.launchAddGuide(this, UUIDA.ATARWBA2.uuidAStr + qrcode, null);
            return;
        } else if (qrcode.matches("RT[a-zA-Z0-9]{9}")) {
            AddGuidesSecondActivity.launchAddGuide(this, UUIDA.ATARWBB5.uuidAStr + qrcode, null);
            return;
        } else if (qrcode.matches("FHA[a-zA-Z0-9]{8}GT\\d{5}pass\\S{6}")) {
            AddGuidesSecondActivity.launchAddGuide(this, UUIDA.ATARWZA1.uuidAStr, null);
            return;
        }


        // decodeUUIDA returns true whenever UUIDA.getUuidA recognises the code, even when the
        // chosen handler then gives up silently. So a recognised code never falls through to the
        // checks below.
        if (decodeUUIDA(qrcode)) {
            return;
        }
        // Handles label text starting with "ys" that yields a known camera model plus a non-empty
        // serial and verify code.
        if(decodeCameraYs(qrcode)){
            return;
        }

        // A 32-character code is only treated as a gateway here if UUIDA did not recognise it
        // earlier.
        if (qrcode.matches("[a-zA-Z0-9]{32}")) {
            bindDeviceBrasaTiaGateway(qrcode);
            return;
        }

        // 42位的二维码: 去掉末尾10位后按网关处理
        if (qrcode.matches("[a-zA-Z0-9]{42}")) {
            // For 42 characters, the first 32 are kept. bindDeviceBrasaTiaGateway then takes the
            // last 12 of those 32.
            bindDeviceBrasaTiaGateway(qrcode.substring(0, qrcode.length() - 10));
            return;
        }

        // Last resort for any other purely alphanumeric code. Codes with other characters get the
        // invalid-code toast below.
        if (qrcode.matches("^[a-z0-9A-Z]+$")) {

            AddGuidesFirstActivity.launchActivity(this, qrcode);
            return;
        }

        ToastUtils.show(this, "无效的二维码:" + qrcode);
    }

    /**
     * 尝试解析uuidA
     */
    private boolean decodeUUIDA(String qrcode) {
        // A null result means the text is not a recognised UUIDA code, and decodeCode goes on to
        // its next check.
        UUIDA uuidA = UUIDA.getUuidA(qrcode);
        if (uuidA == null) {
            return false;
        }
        if (uuidA == UUIDA.ATARW3A1 || uuidA == UUIDA.ATARW3A2) {//猫眼
            DeviceBindFenmeNoActivity.start(this, uuidA.uuidAStr);
        } else if (uuidA == UUIDA.ATARW4A2      //摄像机
                || uuidA == UUIDA.ATARW4A3
                || uuidA == UUIDA.ATARW4A5
                || uuidA == UUIDA.ATARW4A6) {
            // Only ATARW4A2, ATARW4A3 and ATARW4A5 are bound by this call; ATARW4A6 only shows a
            // toast there.
            bindUUIDADeviceCamera(qrcode, uuidA);

        } else if (uuidA == UUIDA.ATARWAA1 || uuidA == UUIDA.ATARWAA2     //音乐平板
                || uuidA == UUIDA.ATARWAA9 || uuidA == UUIDA.ATARWAA6 || uuidA == UUIDA.ATARWAA7) {
            bindDeviceVelleDex(qrcode);
        } else if (uuidA == UUIDA.ATARNaA1 || uuidA == UUIDA.ATARNaA2 || uuidA == UUIDA.ATARNaA3   //连接NBIOT网关的物联网设备.
                || uuidA == UUIDA.ATARNaA4 || uuidA == UUIDA.ATARNaB1 || uuidA == UUIDA.ATART3A2
                || uuidA == UUIDA.ATART3A3 || uuidA == UUIDA.ATART4A2 || uuidA == UUIDA.ATART4A4
                || uuidA == UUIDA.ATART5A1 || uuidA == UUIDA.ATARWLA1
                || uuidA == UUIDA.ATARWZA7 || uuidA == UUIDA.ATARWZA6) {
            bindDeviceNB(qrcode, uuidA);
        } else if (uuidA == UUIDA.ATARWAA4 || uuidA == UUIDA.ATARWAD1 || uuidA == UUIDA.ATARWAA5
                || uuidA == UUIDA.ATARWBA9 || uuidA == UUIDA.ATARWBA8 || uuidA == UUIDA.ATARWBAc) { //控制各种设备的小平板
            bindDeviceMiniPad(qrcode, uuidA);
        } else if (uuidA == UUIDA.ATARWIA1) { //视频对讲
            bindDeviceVideoDoorPhone(qrcode);

        } else {
            // Recognised types not listed above open the second guide screen with the full code.
            AddGuidesSecondActivity.launchAddGuide(this, qrcode, null);
        }
        // This returns true for every recognised type, including handlers that returned early on a
        // bad field count.
        return true;
    }

    /**
     * Binds the device to the logged-in account. On success it posts a BindNewDeviceEvent on the
     * RxBus so other screens can react, shows a toast, and then either opens the rename screen for
     * ATARZ7A2 or ATARZ7A3 or finishes. The uuidA parameter is a string and is parsed back to a
     * UUIDA only to choose that step.
     */
    private void bindDevice(String scancode, String feedid, String access_key, String uuidA) {
        String userid = String.valueOf(AppApplication.getInstance().getUserId());
        BindDeviceRequest request = new BindDeviceRequest(feedid, AppApplication.getInstance().getToken(), scancode, access_key, "");
        AppApplication.getInstance().getApiComponent().getApiService().bindDevice(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        RxBusUtils.post2(new BindNewDeviceEvent(response));

                        ToastUtils.show(RsdAddDeviceAcitivity.this, getString(R.string.imt_device_bind_tip));

                        UUIDA deviceUuid = UUIDA.getUuidA(uuidA);
                        if (deviceUuid == UUIDA.ATARZ7A2 || deviceUuid == UUIDA.ATARZ7A3) {
                            DeviceRenameActivity.startForResult(RsdAddDeviceAcitivity.this, scancode, uuidA, requestCode_DeviceRename);
                            return;
                        }
                        finish();
                    } else {
                        // Only response code "4000" leads to the admin lookup. Any other failure
                        // shows the server message, or the generic bind-fail string when the
                        // message is empty.
                        if (TextUtils.equals(response.code, "4000")) {
                            checkIsBind(scancode, feedid, access_key, uuidA);
                        } else {
                            ToastUtils.show(RsdAddDeviceAcitivity.this, !TextUtils.isEmpty(response.msg) ?
                                    response.msg : getString(R.string.imt_device_bind_fail));
                        }
                    }
                }, throwable -> ToastUtils.show(RsdAddDeviceAcitivity.this, "网络异常"));
    }

    /**
     * 判断是否是管理员的API
     */
    private void checkIsBind(String scancode, String feedid, String access_key, String uuidA) {
        String userid = String.valueOf(AppApplication.getInstance().getUserId());
        // The lookup is keyed by uuidA and the session token; the second argument is passed as
        // null.
        DeviceAdminRequest request = new DeviceAdminRequest(AppApplication.getInstance().getToken(), null, uuidA);
        AppApplication.getInstance().getApiComponent().getApiService().deviceAdmin(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    if (response.isSuccess() && response.isBind()) {
                        // If the admin phone equals the current login name, the device already
                        // belongs to this user, so it is treated like a successful bind, without
                        // posting a BindNewDeviceEvent.
                        if (TextUtils.equals(AppApplication.getInstance().getLoginName(), response.adminphone)) {//设备的原主人与现在绑定认一致
                            ToastUtils.show(RsdAddDeviceAcitivity.this, getString(R.string.imt_device_bind_tip));
                            UUIDA deviceUuid = UUIDA.getUuidA(uuidA);
                            if (deviceUuid == UUIDA.ATARZ7A2 || deviceUuid == UUIDA.ATARZ7A3) {
                                DeviceRenameActivity.startForResult(RsdAddDeviceAcitivity.this, scancode, uuidA, requestCode_DeviceRename);
                                return;
                            }

                            finish();
                            return;
                        } else {
                            // A bound device with a different admin reaches this branch and stays
                            // unbound; the toast names the other account's phone.
                            ToastUtils.show(RsdAddDeviceAcitivity.this, "该设备已经与其他用户(" + response.adminphone + ")绑定!");
                        }
                    } else {
                        ToastUtils.show(RsdAddDeviceAcitivity.this, !TextUtils.isEmpty(response.msg) ?
                                response.msg : getString(R.string.imt_device_bind_fail));
                    }
                }, throwable -> ToastUtils.show(RsdAddDeviceAcitivity.this, "网络异常"));
    }


    /**
     * 绑定视频对讲猫眼
     */
    private void bindDeviceVideoDoorPhone(String decode) {
        // Expects exactly four colon-separated fields. Example: "T:S:F:K" calls bindDevice("S",
        // "F", "K", "T:S:F:K"), so the whole code serves as uuidA. Any other count returns with no
        // message.
        if (decode == null) {
            return;
        }
        String[] results = decode.split(":");
        if (results.length != 4) {
            return;
        }
        bindDevice(results[1], results[2], results[3], decode);
    }

    /**
     * 绑定小平板
     */
    private void bindDeviceMiniPad(String qrcode, UUIDA uuidA) {
        String[] results = qrcode.split(":");
        if (results.length == 0) {
            return;
        }
        // These four types carry their credentials in the code: fields 1 to 3 feed bindDevice, and
        // field 0 is the type string. ATARWAA5 and ATARWBA8 go to the else branch, which first
        // activates by field 0.
        if (uuidA == UUIDA.ATARWAA4 || uuidA == UUIDA.ATARWAD1 || uuidA == UUIDA.ATARWBA9 || uuidA == UUIDA.ATARWBAc) {
            if (results.length != 4) {
                ToastUtils.show(this, "无效的二维码:" + qrcode);
                return;
            }
            bindDevice(results[1], results[2], results[3], results[0]);
        } else {
            String userid = String.valueOf(AppApplication.getInstance().getUserId());
            if (TextUtils.isEmpty(userid)) {
                return;
            }
            String brand = uuidA.brand;
            String model = uuidA.model;
            String device = uuidA.device;
            String uuid = results[0];
            // The secret password sent with the activation call is derived from the uuid by
            // WifiUUIDAInfo.
            String secretpw = WifiUUIDAInfo.getSecretpw(uuid);
            // Two steps: the activation reply's result supplies id, feed_id and access_key, which
            // are handed to bindDevice. A null result is treated like a failure.
            AppApplication.getInstance().getApiComponent().rxGsonCachedApiService().deviceActivatObs(uuid, AppApplication.getInstance().getToken(), brand, model, device, "", secretpw, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(response -> {
                        if (response.isSuccess() && response.result != null) {
                            bindDevice(response.result.id, String.valueOf(response.result.feed_id), response.result.access_key, uuid);
                        } else {

                            ToastUtils.show(RsdAddDeviceAcitivity.this, !TextUtils.isEmpty(response.msg)
                                    ? response.msg
                                    : getString(R.string.imt_device_bind_fail));
                        }
                    }, throwable -> ToastUtils.show(RsdAddDeviceAcitivity.this, "网络异常"));
        }
    }

    /**
     * Same four-field colon format as the video door phone: fields 1 to 3 go to bindDevice with
     * the whole code as uuidA. A wrong field count returns with no message.
     */
    private void bindDeviceVelleDex(String qrcode) {
        String[] results = qrcode.split(":");
        if (results.length != 4) {
            return;
        }
        bindDevice(results[1], results[2], results[3], qrcode);

    }


    /**
     * 绑定连接NBIOT网关的设备
     */
    private void bindDeviceNB(String qrcode, UUIDA uuidA) {
        // Unlike the mini-pad path, the whole scanned code is used as the uuid for activation.
        String userid = String.valueOf(AppApplication.getInstance().getUserId());
        if (TextUtils.isEmpty(userid)) {
            return;
        }
        String brand = uuidA.brand;
        String model = uuidA.model;
        String device = uuidA.device;
        String uuid = qrcode;
        String secretpw = WifiUUIDAInfo.getSecretpw(uuid);
        AppApplication.getInstance().getApiComponent().rxGsonCachedApiService().deviceActivatObs(uuid, AppApplication.getInstance().getToken(), brand, model, device, "", secretpw, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    // A success without a result shows the fixed fail text here, where other paths
                    // would show the server message.
                    if (response.isSuccess()) {
                        if (response.result != null) {
                            bindDevice(response.result.id, String.valueOf(response.result.feed_id), response.result.access_key, uuid);
                        } else {
                            ToastUtils.show(RsdAddDeviceAcitivity.this, "绑定失败");
                        }
                    } else {
                        ToastUtils.show(RsdAddDeviceAcitivity.this, TextUtils.isEmpty(response.msg) ? "绑定失败" : response.msg);
                    }
                }, throwable -> ToastUtils.show(RsdAddDeviceAcitivity.this, "绑定失败"));
    }

    /**
     * 绑定网关的设备
     */
    private void bindDeviceBrasaTiaGateway(String decode) {
        // Builds the device string from ATARWZA8's uuidAStr plus the last 12 characters in lower
        // case. Example: a code ending in "A1B2C3D4E5F6" gives the prefix + "a1b2c3d4e5f6". Input
        // shorter than 12 characters would make substring throw, but decodeCode passes only
        // 32-character values.
        String uuidA = UUIDA.ATARWZA8.uuidAStr + (decode.substring(decode.length() - 12)).toLowerCase();
        // brand, model and device come from the UUIDA resolved from the built string, not from the
        // scanned text.
        UUIDA deviceUuid = UUIDA.getUuidA(uuidA);
        String userid = String.valueOf(AppApplication.getInstance().getUserId());
        if (TextUtils.isEmpty(userid)) {
            return;
        }
        String brand = deviceUuid.brand;
        String model = deviceUuid.model;
        String device = deviceUuid.device;
        String uuid = uuidA;
        String secretpw = WifiUUIDAInfo.getSecretpw(uuid);
        // This activation is the only one whose last argument is non-empty: the 32-character
        // gateway code itself.
        AppApplication.getInstance().getApiComponent().rxGsonCachedApiService().deviceActivatObs(uuid, AppApplication.getInstance().getToken(), brand, model, device, "", secretpw, decode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    if (response.isSuccess() && response.result != null) {
                        bindDevice(response.result.id, String.valueOf(response.result.feed_id), response.result.access_key, uuid);
                    } else {
                        ToastUtils.show(RsdAddDeviceAcitivity.this, !TextUtils.isEmpty(response.msg)
                                ? response.msg
                                : getString(R.string.imt_device_bind_fail));
                    }
                }, throwable -> ToastUtils.show(RsdAddDeviceAcitivity.this, "网络异常"));
    }

    /**
     * 处理萤石摄像头的二维码
     */
    private boolean decodeCameraYs(String qrcode) {
        // processYscameraQrcode returns null or a three-element array holding the UUIDA, the
        // serial and the verify code.
        Object[] results = processYscameraQrcode(qrcode);
        if (results == null || results.length != 3) {
            return false;
        }
        String deviceSerialCode = (String) results[1];
        String deviceSerialVerifyCode = (String) results[2];
        boolean ok = true;
        // Both codes must be non-empty. When they are, the verify code is stored in DataManager
        // under the serial, which is where bindUUIDADeviceCamera later looks it up for UUIDA-form
        // scans.
        if (TextUtils.isEmpty(deviceSerialCode) || TextUtils.isEmpty(deviceSerialVerifyCode)) {
            ok = false;
        }
        if (ok) {
            DataManager.getInstance().setDeviceSerialVerifyCode(deviceSerialCode, deviceSerialVerifyCode);
            bindDeviceYsCamera((UUIDA) results[0], deviceSerialCode, deviceSerialVerifyCode);
        }
        return ok;

    }

    /**
     * uuida化的摄像头
     */
    public void bindUUIDADeviceCamera(String decode, UUIDA uuidA) {
        // Strips the type string to get the serial. Example: uuidAStr + "S1" gives "S1". The
        // verify code then comes from DataManager, so it is only known if that serial's label was
        // scanned before.
        if (uuidA == UUIDA.ATARW4A2 || uuidA == UUIDA.ATARW4A3 || uuidA == UUIDA.ATARW4A5) {
            String deviceSerialCode = decode.replace(uuidA.uuidAStr, "");
            String deviceSerialVerifyCode = DataManager.getInstance().getDeviceSerialVerifyCode(deviceSerialCode);
            bindDeviceYsCamera(uuidA, deviceSerialCode, deviceSerialVerifyCode);
        } else {
            ToastUtils.show(this, "uuida格式的设备,暂未实现");
        }


    }

    private void bindDeviceYsCamera(UUIDA uuid, String deviceSerialCode, String deviceSerialVerifyCode) {
        // Without READ_PHONE_STATE this requests the permission and returns. After a grant only
        // the SDK is initialised, so the user has to scan again to bind.
        if (!checkReadPhoneStateEnable()) {
            return;
        }
        if (uuid != null) {
            // The device id is the type string followed by the serial; it is used for both the
            // admin check and the bind.
            String deviceId = uuid.uuidAStr + deviceSerialCode;
            AdminPhoneChecker adminPhoneChecker = new AdminPhoneChecker().setActivity(this);
            adminPhoneChecker.checkAdminPhone(deviceId, this.bindUntilEvent(ActivityEvent.DESTROY),
                    (result, phone) -> {
                        // Result 1 means the device is already on this account, and 2 means
                        // another account, whose phone is shown in a dialog. Any other value goes
                        // on to YsBindHelper.
                        if (result == 1) {
                            ToastUtils.show(this, "该设备已与当前账户绑定");
                        } else if (result == 2) {
                            new QMUIDialog.MessageDialogBuilder(this).setMessage("该设备已经与其他用户("+phone+")绑定!").addAction(R.string.ok, (dialog, index) -> {
                                dialog.dismiss();
                            }).create(R.style.QMUI_BottomSheet).show();
                        } else {

                            new YsBindHelper.Builder().setCtx(this)
                                    .setSerialCode(deviceSerialCode)
                                    .setValidateCode(deviceSerialVerifyCode)
                                    .setUuid(deviceId)
                                    .bindDeviceYsCamera();
                        }
                    }
            );
        }

    }

    /**
     * 处理二维码:不含uuidA的
     *
     * @return 返回的是UUIDA, 序列号,验证码
     */
    public Object[] processYscameraQrcode(String qrcode) {
//FIXME        要求绑定的二维码
//        ysCS-H8	1. 标签后面有一个二维码;2.标签下面会有下列字样：ys CS-H8 CB1234567 VJNNTR3B
//        ysCS-C6WI	标签下面会有下列字样：ys CS-C6WI CB6189902 KOZXMQ6K
//        ysCS-C6		标签下面会有下列字样：ys CS-C6 CB8665325 FHZEUQ8W
//        ys CS-C2	标签下面会有下列字样：ys CS-C2 DF6198696 HQPMKB6E
        if (qrcode.startsWith("ys")) {
            // Splits on whitespace with a limit of 4, so the fourth field keeps any remaining
            // text. Example: "ys S1 V1 CS-C2" gives serial "S1", verify code "V1" and model
            // "CS-C2", which maps to ATARW4A2.
            String[] fields = qrcode.trim().split("\\s", 4);
            if (fields.length == 4) {
                String serial = fields[1], verfiyCode = fields[2], model = fields[3];
                UUIDA uuid = null;
                // The contains checks are ordered so "CS-C6Wi" is tested before "CS-C6", which it
                // also contains. A model that matches none leaves uuid null, and the method
                // returns null.
                if (!TextUtils.isEmpty(model))
                    if (model.contains("CS-C2")) {
                        uuid = UUIDA.ATARW4A2;
                    } else if (model.contains("CS-C6Wi") || model.contains("CS-CTQ6") || model.contains("CS-H8")) {
                        uuid = UUIDA.ATARW4A6;
                    } else if (model.contains("CS-C6") || model.contains("CS-C5")) {
                        uuid = UUIDA.ATARW4A3;
                    } else if (model.contains("CS-CTQ1C") || model.contains("CS-C1HC")) {
                        uuid = UUIDA.ATARW4A5;
                    }
                if (uuid != null)
                    return new Object[]{uuid, serial, verfiyCode};
            }
        }
        return null;
    }

    /**
     * 1.检查READ_PHONE_STATE权限, 已授权,则初始化萤石SDK
     * 2.请求权限.
     */
    boolean checkReadPhoneStateEnable() {
        // When the permission is granted, the SDK is initialised on every call before returning
        // true.
        String[] perms = {"android.permission.READ_PHONE_STATE"};
        if (EasyPermissions.hasPermissions(this, perms)) {
            OblatixConfig.initSdk(AppApplication.getInstance(), false);
            return true;
        } else {
            // Request code 1001 must match the @AfterPermissionGranted value so the callback below
            // fires after a grant.
            EasyPermissions.requestPermissions(this, getString(R.string.ez_rationale_read_phone_state), 1001, perms);
            return false;
        }
    }

    /**
     * 萤石初始化需要获取手机状态权限.
     */
    @AfterPermissionGranted(1001)
    private void methodRequiresContactPermission() {
        // EasyPermissions calls this after request 1001 is granted. It only initialises the SDK
        // and asks again if the permission is still missing.
        String[] perms = {"android.permission.READ_PHONE_STATE"};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            OblatixConfig.initSdk(AppApplication.getInstance(), false);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.ez_rationale_read_phone_state), 1001, perms);
        }
    }

    //endregion
}
