/*
 * Walks the user through binding a device in steps: a ready screen, Wi-Fi entry, a QR code built
 * from the SSID, password and client user name, a binding wait, and then success or failure. At
 * most one step view is visible at a time, because each show method hides all the others and sets
 * the click listener for its own step. Progress reaches the activity as RxBus events tagged
 * "fenmeno". Each event leads to server calls on the io scheduler: an admin check, or a
 * third-party activation followed by bindDevice. The results are handled on the main thread.
 * onCreate must resolve the UUIDA extra and the login data before it builds the views, registers
 * on the bus, starts the client and asks for location permission.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.bind;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.api.http.service.GsonNonCachedApiService;
import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.BindDeviceRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatRequest;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatResponse;
import com.brirebex.smarthome.base.entity.http.PadDeviceBindResponse;
import com.brirebex.smarthome.base.event.FenmenoDeviceBindEvent;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;

import rsd.main.lib.R;
import statusbar.StatusBarHelper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.json.PreferenceUtils;

import fenmeno.event.AddBdyRequestEvent;
import fenmeno.event.AddBdyResponseEvent;
import fenmeno.event.FenmeNoStateEvent;
import events.DeviceListEvent2;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.bind.utils.GetCurWifiInfoUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import fenmeno.client.QrCodeUtil;
import fenmeno.client.UserClient;
import app.session.SessionManager;

import com.trello.rxlifecycle.android.ActivityEvent;

import pub.devrel.easypermissions.AfterPermissionGranted;

import toast.ToastUtils;

import request.RequestBuilder;

public class DeviceBindFenmeNoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Both location permissions are requested together, and the same array is checked in
     * requestPermissions and in the permanent-denial test.
     */
    private static final String[] PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    Button wifiNextButton;
    Button qrPrepareButton;
    Button qrScannedButton;
    Button failCloseButton;
    Button successCloseButton;
    ImageView loadingImage;
    View helpView;
    View failHelpView;
    /**
     * True only while the loading AnimationDrawable is running, so stopAnimation calls stop() only
     * on a running animation.
     */
    private boolean animating;
    /**
     * Set by the binding step and cleared by every other step. While it is set, onResume's
     * startAnimation(false) restarts the animation that onPause stopped.
     */
    private boolean animationEnabled;
    /**
     * Resolved from the "uuidaStr" extra in initIntent. It is non-null whenever onCreate goes past
     * that check, and later code relies on that.
     */
    private UUIDA uuida;
    private SessionManager fenmeNoManager;
    private String token;
    private User loginUser;
    private RxFromCachedApiService apiService;
    private GsonNonCachedApiService gsonApiService;
    private UserClient client;
    private String loginName;
    private String addRequestExtra;
    /**
     * Name of a device that the admin check found unbound. It waits here until a DeviceListEvent2
     * contains a device with the same name.
     */
    private String pendingDeviceName;
    ImageView stepImage;
    ImageView qrImage;
    EditText ssidEdit;
    EditText pwdEdit;
    View stepReady;
    View stepWifi;
    View stepQrPrepare;
    View stepQr;
    View stepBinding;
    View stepSuccess;
    View stepFail;
    Button readyButton;
    /**
     * Becomes true once the client is logged in, either at once in initClient or through a
     * successful FenmeNoStateEvent. After that, later state events are ignored.
     */
    private boolean clientReady = false;
    /**
     * Set only by showSuccessStep, so the 60-second timeout switches to the fail step unless
     * success was reached first.
     */
    private boolean bindFinished = false;

    /**
     * Handles the admin check for an incoming add request. If the device is unbound, or bound to
     * this login user while the request's phone differs, the request is acknowledged with 1. If it
     * is bound to this user and the phone matches, binding succeeds. If another admin holds it, a
     * dialog is shown that closes the activity. A response that is not a success shows the network
     * error dialog and the fail step.
     */
    private void onAddRequestAdminResponse(String loginName, String phone, String extra, UserClient client,
                                           String reqId, DeviceAdminResponse response) {
        if (response.isSuccess()) {
            if (response.isBind()) {
                if (loginName.equals(response.adminphone)) {
                    if (loginName.equals(phone)) {
                        showShortToast("\u5df2\u4e0e\u7528\u6237\u7ed1\u5b9a");
                        showSuccessStep();
                        RxBusUtils.postTagged("app", new FenmenoDeviceBindEvent());
                    } else {
                        this.addRequestExtra = extra;
                        client.ackAddResponse(reqId, 1);
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("\u8be5\u8bbe\u5907\u5df2\u7ecf\u4e0e\u5176\u4ed6\u7528\u6237("
                            + response.adminphone + ")\u7ed1\u5b9a!");
                    // The dialog only offers to leave: confirming finishes the activity and does
                    // not return to any step.
                    builder.setPositiveButton("\u786e\u5b9a", (dialog, which) -> onBoundByOtherConfirm(dialog, which));
                    builder.create().show();
                }
            } else {
                this.addRequestExtra = extra;
                client.ackAddResponse(reqId, 1);
            }
            return;
        }
        showNetworkErrorDialog();
        showFailStep();
    }

    /**
     * Any error on the admin request ends the flow the same way as a response that is not a
     * success.
     */
    private void onAddRequestAdminError(Throwable e) {
        showNetworkErrorDialog();
        showFailStep();
    }

    private void onLocationDialogConfirm(QMUIDialog dialog, int index) {
        dialog.dismiss();
        if (!GetCurWifiInfoUtil.isLocServiceEnable(this)) {
            startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 77);
            return;
        }
        EasyPermissions.requestPermissions(this,
                "\u8bbe\u5907\u914d\u7f51\u9700\u8981\u83b7\u53d6WiFi\u4fe1\u606f\uff0c\u8bf7\u6253\u5f00\u5b9a\u4f4d\u6743\u9650\uff01",
                78, PERMISSIONS);
    }

    /**
     * Handles the admin check after an add response. A device bound to this login user counts as
     * success, and one bound to another admin produces a dialog that closes the activity. An
     * unbound device is remembered in pendingDeviceName, and the device list is requested so the
     * device can be activated. If the client is null, it returns and the binding step stays until
     * the timeout.
     */
    private void onDeviceAdminResponse(String loginName, String deviceName, DeviceAdminResponse response) {
        if (response.isSuccess()) {
            if (response.isBind()) {
                if (loginName.equals(response.adminphone)) {
                    showShortToast("\u5df2\u4e0e\u7528\u6237\u7ed1\u5b9a");
                    showSuccessStep();
                    RxBusUtils.postTagged("app", new FenmenoDeviceBindEvent());
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("\u8be5\u8bbe\u5907\u5df2\u7ecf\u4e0e\u5176\u4ed6\u7528\u6237("
                            + response.adminphone + ")\u7ed1\u5b9a!");
                    builder.setPositiveButton("\u786e\u5b9a", (dialog, which) -> onAdminBoundByOtherConfirm(dialog, which));
                    builder.create().show();
                }
            } else {
                UserClient client = this.client;
                if (client == null) {
                    return;
                }
                // Remember the device and wait for the refreshed device list
                this.pendingDeviceName = deviceName;
                client.getDeviceList();
            }
            return;
        }
        showNetworkErrorDialog();
        showFailStep();
    }

    private void onDeviceAdminError(Throwable e) {
        showNetworkErrorDialog();
        showFailStep();
    }

    /**
     * The Wi-Fi step opens only when the current SSID is non-empty. Otherwise a toast is shown and
     * the ready step stays on screen.
     */
    private void onReadyClick(View view) {
        String curWifiSSID = GetCurWifiInfoUtil.getCurWifiSSID(this);
        if (TextUtils.isEmpty(curWifiSSID)) {
            ToastUtils.show(this,
                    "\u8bf7\u68c0\u67e5\u662f\u5426\u5df2\u8fde\u63a5WiFi\uff0c\u5e76\u5f00\u542f\u4f4d\u7f6e\u670d\u52a1\u548c\u5b9a\u4f4d\u6743\u9650");
            return;
        }
        showWifiStep(curWifiSSID);
    }

    /**
     * Refuses an empty SSID. A non-empty password is saved under the SSID as its key, and
     * showWifiStep reads it back for that network. An empty password is not saved, so an earlier
     * saved password for the SSID stays.
     */
    private void onWifiNextClick(View view) {
        String ssid = ssidEdit.getText().toString();
        if (TextUtils.isEmpty(ssid)) {
            showShortToast("Wifi\u5e10\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        String pwd = pwdEdit.getText().toString();
        if (!TextUtils.isEmpty(pwd)) {
            PreferenceUtils.setSaveValue(this, ssid, pwd);
        }
        showQrStep(ssid, pwd);
    }

    /**
     * Posted 60 seconds after the binding step appears. It shows the fail step unless
     * showSuccessStep has already set bindFinished.
     */
    private void onBindTimeout() {
        if (bindFinished) {
            return;
        }
        showFailStep();
    }

    private void onQrScannedClick(View view) {
        showBindingStep();
        // The delayed call is posted on the clicked view. Tapping again would post another
        // 60-second check.
        view.postDelayed(() -> onBindTimeout(), 60000L);
    }

    /**
     * Starts the admin check for an add request and returns true once the request is subscribed.
     * It returns false without any request when the token, apiService, login user or login name is
     * missing, and the caller then shows the fail step.
     */
    private boolean checkAddRequestAdmin(UserClient client, String reqId, String bid, String phone, String extra) {
        if (TextUtils.isEmpty(token)) {
            Log.e("otherUserBinded", "TextUtils.isEmpty(token)");
            return false;
        }
        if (this.apiService == null) {
            return false;
        }
        User loginUser = this.loginUser;
        if (loginUser == null) {
            Log.e("otherUserBinded", "loginUser == null");
            return false;
        }
        String loginname = loginUser.getLoginname();
        if (TextUtils.isEmpty(loginname)) {
            Log.e("otherUserBinded", "TextUtils.isEmpty(phoneNumber)");
            return false;
        }
        // The device id is the UUIDA string followed directly by the bid, so uuidAStr "X" and bid
        // "123" give "X123".
        String deviceId = uuida.uuidAStr + bid;
        DeviceAdminRequest request = new DeviceAdminRequest(token, null, deviceId);
        Log.e("DeviceBindFenmeNo", "otherUserBindedExtBindDevice:" + request);
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so the
        // response handlers never touch views after onDestroy.
        this.apiService.deviceAdmin(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> onAddRequestAdminResponse(loginname, phone, extra, client, reqId, response),
                        error -> onAddRequestAdminError(error));
        return true;
    }

    /**
     * Works like checkAddRequestAdmin, but the device name is appended to the UUIDA string instead
     * of a bid. The result goes to onDeviceAdminResponse.
     */
    private boolean checkDeviceAdmin(String deviceName) {
        if (TextUtils.isEmpty(token)) {
            Log.e("otherUserBinded", "TextUtils.isEmpty(token)");
            return false;
        }
        if (this.apiService == null) {
            return false;
        }
        User loginUser = this.loginUser;
        if (loginUser == null) {
            Log.e("otherUserBinded", "loginUser == null");
            return false;
        }
        String loginname = loginUser.getLoginname();
        if (TextUtils.isEmpty(loginname)) {
            Log.e("otherUserBinded", "TextUtils.isEmpty(phoneNumber)");
            return false;
        }
        String deviceId = uuida.uuidAStr + deviceName;
        DeviceAdminRequest request = new DeviceAdminRequest(token, null, deviceId);
        Log.e("DeviceBindFenmeNo", "otherUserBindedExtBindDevice:" + request);
        this.apiService.deviceAdmin(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> onDeviceAdminResponse(loginname, deviceName, response),
                        error -> onDeviceAdminError(error));
        return true;
    }

    /**
     * Confirming this dialog finishes the activity. It is shown along with the fail step on every
     * server error path.
     */
    private void showNetworkErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("\u7f51\u7edc\u4e0d\u7a33\u5b9a,\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u65b0\u7ed1\u5b9a!");
        builder.setPositiveButton("\u786e\u5b9a", (dialog, which) -> onNetworkErrorConfirm(dialog, which));
        builder.create().show();
    }

    /**
     * Starts the activity with the UUIDA string as the "uuidaStr" extra. initIntent requires that
     * extra, and the activity finishes at once without it.
     */
    public static void start(Context context, String uuidaStr) {
        Intent intent = new Intent(context, DeviceBindFenmeNoActivity.class);
        intent.putExtra("uuidaStr", uuidaStr);
        context.startActivity(intent);
    }

    /**
     * Passing true enables and starts the animation. Passing false restarts it only if an earlier
     * true call left it enabled and no step change has cleared it since.
     */
    private void startAnimation(boolean enable) {
        if (enable) {
            animationEnabled = true;
        }
        if (animationEnabled) {
            ((AnimationDrawable) loadingImage.getDrawable()).start();
            animating = true;
        }
    }

    /**
     * Shows the ready step. While ready is false, the button only shows a toast, and it is wired
     * to onReadyClick once the client has logged in.
     */
    private void showReadyStep(boolean ready) {
        stepImage.setImageResource(R.drawable.fenmeno_progress_1_prepare);
        stepReady.setVisibility(View.VISIBLE);
        stepWifi.setVisibility(View.GONE);
        stepQrPrepare.setVisibility(View.GONE);
        stepQr.setVisibility(View.GONE);
        stepBinding.setVisibility(View.GONE);
        stepSuccess.setVisibility(View.GONE);
        stepFail.setVisibility(View.GONE);
        // Every non-binding step calls stopAnimation(false), which both stops the loading
        // animation and disables it, so a later onResume will not restart it.
        stopAnimation(false);
        if (ready) {
            this.readyButton.setOnClickListener(view -> onReadyClick(view));
        } else {
            this.readyButton.setOnClickListener(view -> onNotReadyClick(view));
        }
    }

    /**
     * Fills the SSID field with the connected network. The password field is cleared before the
     * restore, so a password left from another SSID never carries over when nothing is saved for
     * this one.
     */
    private void showWifiStep(@NonNull String ssid) {
        stepImage.setImageResource(R.drawable.fenmeno_progress_2_conn);
        stepReady.setVisibility(View.GONE);
        stepWifi.setVisibility(View.VISIBLE);
        stepQrPrepare.setVisibility(View.GONE);
        stepQr.setVisibility(View.GONE);
        stepBinding.setVisibility(View.GONE);
        stepSuccess.setVisibility(View.GONE);
        stepFail.setVisibility(View.GONE);
        stopAnimation(false);
        ssidEdit.setText(ssid);
        pwdEdit.setText("");
        String savedPwd = (String) PreferenceUtils.getRestoreValue(this, ssid, "");
        if (!TextUtils.isEmpty(savedPwd)) {
            pwdEdit.setText(savedPwd);
        }
        wifiNextButton.setOnClickListener(view -> onWifiNextClick(view));
    }

    /**
     * Shows the QR preparation step and captures the SSID and password that the QR code will
     * carry.
     */
    private void showQrStep(@NonNull String ssid, String pwd) {
        stepImage.setImageResource(R.drawable.fenmeno_progress_3_scan);
        stepReady.setVisibility(View.GONE);
        stepWifi.setVisibility(View.GONE);
        stepQrPrepare.setVisibility(View.VISIBLE);
        stepQr.setVisibility(View.GONE);
        stepBinding.setVisibility(View.GONE);
        stepSuccess.setVisibility(View.GONE);
        stepFail.setVisibility(View.GONE);
        stopAnimation(false);
        qrPrepareButton.setOnClickListener(new View.OnClickListener() {
            boolean clicked = false;

            @Override
            public void onClick(View view) {
                // Only generate the QR code once
                if (clicked) {
                    return;
                }
                clicked = true;
                if (client == null) {
                    return;
                }
                String uid = client.getUserName();
                if (TextUtils.isEmpty(uid)) {
                    return;
                }
                // UUIDA.ATARW3A2 passes type 46 to the QR code, and every other UUIDA passes 5.
                int type = uuida == UUIDA.ATARW3A2 ? 46 : 5;
                UserClient qrClient = client;
                String qrSsid = ssid;
                String qrPwd = pwd;
                // A null password is encoded as an empty string. The user name of the logged-in
                // client goes into the code as the uid.
                Bitmap bitmap = QrCodeUtil.createQrCode(qrSsid, qrPwd == null ? "" : qrPwd, "YOUR_APP_KEY", uid, type, 230);
                showQrCode(bitmap);
            }
        });
    }

    /**
     * Shows the generated QR code. The "scanned" button then moves on to the binding step.
     */
    private void showQrCode(@NonNull Bitmap bitmap) {
        stepImage.setImageResource(R.drawable.fenmeno_progress_3_scan);
        stepReady.setVisibility(View.GONE);
        stepWifi.setVisibility(View.GONE);
        stepQrPrepare.setVisibility(View.GONE);
        stepQr.setVisibility(View.VISIBLE);
        stepBinding.setVisibility(View.GONE);
        stepSuccess.setVisibility(View.GONE);
        stepFail.setVisibility(View.GONE);
        stopAnimation(false);
        qrImage.setImageBitmap(bitmap);
        qrScannedButton.setOnClickListener(view -> onQrScannedClick(view));
    }

    /**
     * Shows the binding wait, which is the only step that enables the loading animation.
     */
    private void showBindingStep() {
        stepImage.setImageResource(R.drawable.fenmeno_progress_3_scan);
        stepReady.setVisibility(View.GONE);
        stepWifi.setVisibility(View.GONE);
        stepQrPrepare.setVisibility(View.GONE);
        stepQr.setVisibility(View.GONE);
        stepBinding.setVisibility(View.VISIBLE);
        stepSuccess.setVisibility(View.GONE);
        stepFail.setVisibility(View.GONE);
        startAnimation(true);
    }

    /**
     * Shows the failure view. It does not set bindFinished, so a pending timeout may show this
     * step again.
     */
    private void showFailStep() {
        stepImage.setImageResource(R.drawable.fenmeno_progress_4_bind_error);
        stepReady.setVisibility(View.GONE);
        stepWifi.setVisibility(View.GONE);
        stepQrPrepare.setVisibility(View.GONE);
        stepQr.setVisibility(View.GONE);
        stepBinding.setVisibility(View.GONE);
        stepSuccess.setVisibility(View.GONE);
        stepFail.setVisibility(View.VISIBLE);
        stopAnimation(false);
        failCloseButton.setOnClickListener(view -> onFailCloseClick(view));
    }

    /**
     * bindFinished is set before anything else, so the pending binding timeout turns into a no-op.
     */
    private void showSuccessStep() {
        bindFinished = true;
        stepImage.setImageResource(R.drawable.fenmeno_progress_4_bind_success);
        stepReady.setVisibility(View.GONE);
        stepWifi.setVisibility(View.GONE);
        stepQrPrepare.setVisibility(View.GONE);
        stepQr.setVisibility(View.GONE);
        stepBinding.setVisibility(View.GONE);
        stepSuccess.setVisibility(View.VISIBLE);
        stepFail.setVisibility(View.GONE);
        stopAnimation(false);
        successCloseButton.setOnClickListener(view -> onSuccessCloseClick(view));
    }

    /**
     * With keepEnabled true, as in onPause, the animation stops but stays enabled so it can resume
     * later. With false, it is also disabled.
     */
    private void stopAnimation(boolean keepEnabled) {
        if (!keepEnabled) {
            animationEnabled = false;
        }
        if (!animating) {
            return;
        }
        ((AnimationDrawable) loadingImage.getDrawable()).stop();
        animating = false;
    }

    /**
     * Binds the step views and buttons, adjusts the tips for ATARW3A2 and opens on the ready step
     * in its not-ready form. The form changes once the client reports it is logged in.
     */
    private void initView() {
        stepReady = findViewById(R.id.step1View);
        stepWifi = findViewById(R.id.step2View);
        stepQrPrepare = findViewById(R.id.step31View);
        stepQr = findViewById(R.id.step32View);
        stepBinding = findViewById(R.id.step33View);
        stepSuccess = findViewById(R.id.step4SView);
        stepFail = findViewById(R.id.step4FView);
        readyButton = (Button) findViewById(R.id.stepBtn1);
        wifiNextButton = (Button) findViewById(R.id.stepBtn2);
        qrPrepareButton = (Button) findViewById(R.id.stepBtn31);
        qrScannedButton = (Button) findViewById(R.id.stepBtn32);
        failCloseButton = (Button) findViewById(R.id.stepBtn4F);
        successCloseButton = (Button) findViewById(R.id.stepBtn4S);
        stepImage = (ImageView) findViewById(R.id.stepIv);
        qrImage = (ImageView) findViewById(R.id.qrcodeIv);
        ssidEdit = (EditText) findViewById(R.id.wifiNameEt);
        pwdEdit = (EditText) findViewById(R.id.wifiPwdEt);
        loadingImage = (ImageView) findViewById(R.id.fenmenoBindLoadingIv);
        (helpView = findViewById(R.id.tipsTv31Help)).setOnClickListener(view -> onHelpClick(view));
        (failHelpView = findViewById(R.id.tipsTv4FHelp)).setOnClickListener(view -> onFailHelpClick(view));
        // For ATARW3A2 the second tip text is replaced and the third tip is hidden. It stays
        // INVISIBLE, so its space in the layout is kept.
        if (uuida == UUIDA.ATARW3A2) {
            ((TextView) findViewById(R.id.tipsTv31_2))
                    .setText("\u957f\u63095\u79d2 \u5ba4\u5185\u9884\u89c8\u952e \u677e\u624b");
            findViewById(R.id.tipsTv31_3).setVisibility(View.INVISIBLE);
        }
        showReadyStep(false);
    }

    /**
     * Filters bus events to this screen's user: the client must exist and the event's user name
     * must equal the login name. Empty names never match.
     */
    private boolean isCurrentUserEvent(String userName) {
        return client != null && !TextUtils.isEmpty(userName) && userName.equals(loginName);
    }

    /**
     * Sends the third-party activation request for a device that has both a bid and a name. It
     * returns false without a request if either is empty, or if the token, login user or
     * apiService is missing. A successful activation goes on to bindDevice in onActivateResponse.
     */
    private boolean activateDevice(BrivaroDevice device) {
        if (device == null) {
            Log.e("extBindDevice", "device == null");
            return false;
        }
        if (TextUtils.isEmpty(device.bid)) {
            Log.e("extBindDevice", "TextUtils.isEmpty(device.bid)");
            return false;
        }
        if (TextUtils.isEmpty(device.name)) {
            Log.e("extBindDevice", "TextUtils.isEmpty(device.name)");
            return false;
        }
        String currentToken = token;
        if (TextUtils.isEmpty(currentToken)) {
            Log.e("extBindDevice", "TextUtils.isEmpty(token)");
            return false;
        }
        User loginUser = this.loginUser;
        if (loginUser == null) {
            Log.e("extBindDevice", "loginUser == null");
            return false;
        }
        if (this.apiService == null) {
            Log.e("extBindDevice", "apiService == null");
            return false;
        }
        String loginname = loginUser.getLoginname();
        DeviceThirdActivatRequest request = RequestBuilder.thirdActivat(currentToken, uuida, device.name, loginname, device.bid);
        Log.e("extBindDevice", request.toString());
        this.apiService.deviceActivatThird(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> onActivateResponse(response), error -> onActivateError(error));
        return true;
    }

    /**
     * A client that is already logged in makes the ready step usable at once. Otherwise login
     * starts, and the ready button keeps showing the not-ready toast until a logged-in
     * FenmeNoStateEvent arrives. A missing login name or client leaves the screen in that not-ready
     * state.
     */
    private void initClient() {
        User loginUser = this.loginUser;
        if (loginUser != null && fenmeNoManager != null) {
            loginName = loginUser.getLoginname();
            if (TextUtils.isEmpty(loginName)) {
                return;
            }
            UserClient newClient = fenmeNoManager.getOrCreate(loginName);
            client = newClient;
            if (newClient == null) {
                return;
            }
            if (newClient.isLoggedIn()) {
                clientReady = true;
                showReadyStep(true);
            } else {
                client.login(this);
            }
        }
    }

    /**
     * Returns false when the app has no logged-in session, which makes onCreate finish. Otherwise
     * it caches the token, the user, the session manager and the API services used by every server
     * call here.
     */
    private boolean initData() {
        if (!appApplication().isLogin()) {
            Log.e("DeviceBindFenmeNo", "initData : !appApplication().isLogin()");
            return false;
        }
        token = appApplication().getToken();
        loginUser = appApplication().getUser();
        fenmeNoManager = appComponent().sessionManager();
        this.apiService = appComponent().rxFromCachedApiService();
        gsonApiService = appComponent().gsonNonCachedApiService();
        return true;
    }

    private void onActivateError(Throwable e) {
        showNetworkErrorDialog();
        showFailStep();
    }

    /**
     * The final step of binding. Success posts FenmenoDeviceBindEvent on the "app" tag. On failure
     * the server message is shown as a long toast if present, otherwise the network error dialog,
     * and then the fail step.
     */
    private void onBindDeviceResponse(PadDeviceBindResponse response) {
        if (response.isSuccess()) {
            showShortToast("\u7ed1\u5b9a\u6210\u529f");
            showSuccessStep();
            RxBusUtils.postTagged("app", new FenmenoDeviceBindEvent());
            return;
        }
        if (TextUtils.isEmpty(response.msg)) {
            showNetworkErrorDialog();
        } else {
            showLongToast(response.msg);
        }
        showFailStep();
    }

    private void onBindDeviceError(Throwable e) {
        showNetworkErrorDialog();
        showFailStep();
    }

    /**
     * On success, the activation result's feed_id, id and access_key are passed to bindDevice
     * together with the token. A failed activation is reported the same way as a failed bind.
     */
    private void onActivateResponse(DeviceThirdActivatResponse response) {
        if (response.isSuccess()) {
            DeviceThirdActivatResponse.ResultBean result = response.result;
            // feed_id is turned into a String with String.valueOf for the BindDeviceRequest, while
            // the other result fields are passed as they are.
            apiService.bindDevice(new BindDeviceRequest(String.valueOf(result.feed_id), token,
                    result.id, result.access_key, "")).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(bindResponse -> onBindDeviceResponse(bindResponse), error -> onBindDeviceError(error));
            return;
        }
        if (TextUtils.isEmpty(response.msg)) {
            showNetworkErrorDialog();
        } else {
            showLongToast(response.msg);
        }
        showFailStep();
    }

    /**
     * Returns true only when the intent carries a non-empty "uuidaStr" that UUIDA.getUuidA
     * resolves to a non-null value, which is then stored in uuida.
     */
    public boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        String string = extras.getString("uuidaStr");
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        return (uuida = UUIDA.getUuidA(string)) != null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 77 is the return from the location settings screen. If location is now on, the
        // permission prompt runs again.
        if (requestCode == 77) {
            if (GetCurWifiInfoUtil.isLocServiceEnable(this)) {
                Log.e("perm", "onActivityResult\u7533\u8bf7\u6743\u9650");
                requestPermissions();
            }
        } else if (requestCode == 16061) {
            EasyPermissions.hasPermissions(this, PERMISSIONS);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The order matters: uuida and the login data must exist before initView and initClient
        // read them.
        if (!initIntent()) {
            finish();
            return;
        }
        if (!initData()) {
            Log.e("DeviceBindFenmeNo", "onCreate : !initData()");
            finish();
            return;
        }
        StatusBarHelper.setTransparentStatusBar(this);
        setContentView(R.layout.activity_device_bind_fenmeno);
        initView();
        // Registers for the "fenmeno" events before initClient starts login, so the login state
        // event cannot arrive unobserved.
        RxBusUtils.register(this);
        // Cleared before initClient, which may set it at once when the client is already logged
        // in.
        this.clientReady = false;
        initClient();
        Log.e("perm", "\u542f\u52a8\u7533\u8bf7\u6743\u9650");
        requestPermissions();
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe(tags = @Tag("fenmeno"))
    public void onEvent(FenmeNoStateEvent event) {
        if (!isCurrentUserEvent(event.userName)) {
            return;
        }
        if (clientReady) {
            return;
        }
        if (event.isSuccess()) {
            clientReady = true;
            showReadyStep(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the animation but keeps it enabled, so onResume restarts it if the binding step is
        // still showing.
        stopAnimation(true);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        Log.e("perm", "onPermissionsDenied\u7533\u8bf7\u6743\u9650");
        if (EasyPermissions.somePermissionPermanentlyDenied(this, Arrays.asList(PERMISSIONS))) {
            new AppSettingsDialog.Builder(this).setTitle("\u63d0\u9192")
                    .setRationale("\u8bbe\u5907\u914d\u7f51\u9700\u8981\u83b7\u53d6WiFi\u4fe1\u606f\uff0c\u8bf7\u6253\u5f00\u5b9a\u4f4d\u6743\u9650\uff01")
                    .build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which calls the callbacks above and the
        // @AfterPermissionGranted(78) method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAnimation(false);
    }

    @AfterPermissionGranted(78)
    public void requestPermissions() {
        if (!EasyPermissions.hasPermissions(this, PERMISSIONS)) {
            new QMUIDialog.MessageDialogBuilder(this).setTitle("\u63d0\u9192")
                    .setMessage("\u8bbe\u5907\u914d\u7f51\u9700\u8981\u5f00\u542f\u4f4d\u7f6e\u670d\u52a1\uff0c\u662f\u5426\u524d\u5f80\u5f00\u542f\uff1f")
                    .addAction("\u53d6\u6d88", (dialog, index) -> onLocationDialogCancel(dialog, index))
                    .addAction("\u786e\u5b9a", (dialog, index) -> onLocationDialogConfirm(dialog, index)).show();
        }
    }

    @Subscribe(tags = @Tag("fenmeno"))
    public void onEvent(AddBdyRequestEvent event) {
        if (!isCurrentUserEvent(event.userName)) {
            return;
        }
        String reqId = event.reqId;
        if (TextUtils.isEmpty(reqId)) {
            return;
        }
        if (TextUtils.isEmpty(event.bdyName)) {
            client.ackAddResponse(reqId, 1);
        } else {
            // bdyName is passed as the phone to compare with the login name, and headImg as the
            // extra.
            if (checkAddRequestAdmin(client, reqId, event.bid, event.bdyName, event.headImg)) {
                return;
            }
            showFailStep();
        }
    }

    @Subscribe(tags = @Tag("fenmeno"))
    public void onEvent(AddBdyResponseEvent event) {
        if (!isCurrentUserEvent(event.userName)) {
            return;
        }
        if (event.device != null) {
            if (activateDevice(event.device)) {
                return;
            }
        } else if (!TextUtils.isEmpty(event.devName) || !TextUtils.isEmpty(event.bdyName)) {
            if (!TextUtils.isEmpty(event.devName)) {
                if (checkDeviceAdmin(event.devName)) {
                    return;
                }
            } else if (checkDeviceAdmin(event.bdyName)) {
                return;
            }
        }
        showFailStep();
    }

    @Subscribe(tags = @Tag("fenmeno"))
    public void onEvent(DeviceListEvent2 event) {
        if (!isCurrentUserEvent(event.groupId)) {
            return;
        }
        if (TextUtils.isEmpty(pendingDeviceName)) {
            return;
        }
        List<BrivaroDevice> devices = event.devices;
        if (devices != null && !devices.isEmpty()) {
            Iterator<BrivaroDevice> iterator = devices.iterator();
            BrivaroDevice device;
            // The loop leaves with the first device whose name equals pendingDeviceName. A device
            // with a null name never matches.
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                device = iterator.next();
            } while (!pendingDeviceName.equals(device.name));
            pendingDeviceName = null;
            activateDevice(device);
        }
    }

    private void onBoundByOtherConfirm(DialogInterface dialog, int which) {
        finish();
    }

    private static void onLocationDialogCancel(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    private void onAdminBoundByOtherConfirm(DialogInterface dialog, int which) {
        finish();
    }

    private void onNetworkErrorConfirm(DialogInterface dialog, int which) {
        finish();
    }

    private void onNotReadyClick(View view) {
        showLongToast("\u672a\u51c6\u5907\u597d\uff0c\u8bf7\u7a0d\u7b49!");
    }

    private void onFailCloseClick(View view) {
        finish();
    }

    private void onSuccessCloseClick(View view) {
        finish();
    }

    private void onHelpClick(View view) {
        // uuida is non-null here, because onCreate finished earlier if initIntent failed.
        BindFenmeNoHelpActivity.start(this, uuida.uuidAStr);
    }

    private void onFailHelpClick(View view) {
        startActivity(new Intent(this, BindFenmeNoFailHelpActivity.class));
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {}
}
