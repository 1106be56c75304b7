/*
 * Sends Wi-Fi credentials to a camera through EZOpenSDK, then either returns a result to the
 * caller or moves on to binding the camera. A connectivity broadcast receiver fills the SSID field
 * from the current Wi-Fi network and restores any password saved earlier for that SSID. On start,
 * the SDK configuration runs in the background while an Rx interval polls the volatile findSuccess
 * flag, which the discovery callback sets. Success, a 150-second timeout and dismissal of the
 * progress dialog each stop the SDK configuration. The receiver, the dialogs, the polling
 * subscription and the RxBus registration are released in onDestroy.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.wifi.configuration.DeviceDiscoveryListener;
import com.hikvision.wifi.configuration.DeviceInfo;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.SpecialActFinishEvent;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.EzUtils;
import com.brirebex.smarthome.wifiapp.thirdpartdevice.bind.DeviceBindThirdpartActivity;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.util.LogUtil;

import statusbar.StatusBarHelper;

import java.util.concurrent.TimeUnit;

import app.json.PreferenceUtils;
import app.json.IntentExtrasBuilder;

import app.doorlock.RxUtils;

import logging.Logger;

import viewclick.ViewClicks;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Observable;
import rx.Subscription;

/**
 * 配网
 *
 */
public class BindCameraAndConfigNetActivity extends BaseActivity {
    /**
     * Intent extra keys shared by start and onCreate; KEY_UUIDNAME carries the UUIDA name string
     * that onCreate turns back into a UUIDA with valueOf.
     */
    private static final String KEY_CAMERAID = "CAMERAID";
    private static final String KEY_UUIDNAME = "UUIDNAME";
    private static final String KEY_CONFIGNET = "CONFIGNET";

    @BindView(R.id.bind_alertTV) TextView bind_alertTV;
    @BindView(R.id.ok) TextView ok;
    @BindView(R.id.inputLayout) View inputLayout;
    @BindView(R.id.ssidEt) EditText ssidEt;
    @BindView(R.id.pwdEt) EditText pwdEt;
    @BindView(R.id.startBtn) Button startBtn;
    @BindView(R.id.top_layout) LinearLayout top_layout;
    @BindView(R.id.progressLayout) View progressLayout;

    UUIDA uuida;
    String uuidaName;
    String cameraId;
    /**
     * When true, success ends the activity with a result instead of opening the bind screen, and a
     * timeout shows no force-add dialog.
     */
    private boolean isOnlyConfigNet = false;
    /**
     * dialog
     */
    ProgressDialog configProgressDialog;
    ProgressDialog showLoadingDialog;


    /**
     * Launched for a result with request code 3; setResult is called only in finishActivity, which
     * reports RESULT_OK with isSuccess true.
     */
    public static void start(Activity activity, UUIDA uuida, String cameraId, boolean isConfigNet) {
        Intent intent = new Intent(activity, BindCameraAndConfigNetActivity.class);
        intent.putExtra(KEY_CAMERAID, cameraId);
        intent.putExtra(KEY_UUIDNAME, uuida.uuidAStr);
        intent.putExtra(KEY_CONFIGNET, isConfigNet);
        activity.startActivityForResult(intent, 3);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.init(BindCameraAndConfigNetActivity.this);
        setContentView(R.layout.activity_bindcameraconfignet);
        ButterKnife.bind(this);
        RxBusUtils.register2(this);

        Intent intent = getIntent();
        cameraId = intent.getStringExtra(KEY_CAMERAID);
        uuidaName = intent.getStringExtra(KEY_UUIDNAME);
        uuida = UUIDA.valueOf(uuidaName);
        // The field's initial false is the default when the extra is absent.
        isOnlyConfigNet = intent.getBooleanExtra(KEY_CONFIGNET, isOnlyConfigNet);

        ViewClicks.clicks(startBtn)
                .subscribe(aVoid -> onStartClick());

        configProgressDialog = new ProgressDialog(BindCameraAndConfigNetActivity.this);
        configProgressDialog.setMessage(getString(R.string.text_dialog_config_net));
        showLoadingDialog = new ProgressDialog(BindCameraAndConfigNetActivity.this);
        showLoadingDialog.setMessage(getString(R.string.sure_cancel));

        //wifi状态变化广播注册
        registerWifiChangedReceiver();
    }

    /**
     * Created and registered in registerWifiChangedReceiver, then unregistered and nulled in
     * onDestroy; the null check there makes a second unregister do nothing.
     */
    private BroadcastReceiver mWifiChangedReceiver;

    private void registerWifiChangedReceiver() {
        try {
            // Runs on each connectivity change. With Wi-Fi connected, it shows the SSID, puts the
            // cursor at its end, restores a saved password and enables start. Otherwise it shows a
            // no-Wi-Fi text and disables the start button.
            mWifiChangedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    //wifi状态变化
                    ConnectivityManager manager = (ConnectivityManager) BindCameraAndConfigNetActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                    if (info != null && info.isConnected()) {
                        String ssid = getSSid();
                        ssidEt.setText(ssid);
                        ssidEt.setSelection(ssid.length());
                        //获取已保存wifi密码
                        String pwd = (String) PreferenceUtils.get(BindCameraAndConfigNetActivity.this, ssid, "");
                        if (!TextUtils.isEmpty(pwd)) {
                            pwdEt.setText(pwd);
                        }

                        startBtn.setEnabled(true);
                    } else {
                        ssidEt.setText("无Wifi连接");
                        startBtn.setEnabled(false);
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(mWifiChangedReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterWifiChangedReceiver() {
        try {
            if (mWifiChangedReceiver != null) {
                unregisterReceiver(mWifiChangedReceiver);
                mWifiChangedReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterWifiChangedReceiver();

        if (configProgressDialog != null) {
            configProgressDialog.dismiss();
            configProgressDialog = null;
        }

        if (showLoadingDialog != null) {
            showLoadingDialog.dismiss();
        }
        // Stops a polling chain that may still be running; its callbacks call dismiss on
        // configProgressDialog, which is null by this point.
        RxUtils.unsubscribeQuietly(findYsCameraSubscri);
        RxBusUtils.unregister2(this);

        super.onDestroy();
    }

    /**
     * RxBus delivers this after register2 in onCreate; a SpecialActFinishEvent that matches this
     * activity closes it unless it is already finishing.
     */
    @Subscribe
    public void onEvent(SpecialActFinishEvent event) {
        if (event != null && event.isActMatch(this) && !isFinishing()) {
            finish();
        }
    }

    /**
     * On API 27 and up, the NetworkInfo extra is tried first. Otherwise, or if that is empty,
     * WifiInfo is used, and an empty or "<unknown ssid>" result falls back to NetworkInfo. Both
     * helpers return an empty string rather than null, so the receiver can call length() on the
     * result.
     */
    protected String getSSid() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            //网络状态变化，接收到新的广播，获取wifi信息
            String ssidFormNetWorkInfo = getSSIDFromNetworkInfo();
            if (!TextUtils.isEmpty(ssidFormNetWorkInfo)) {
                return ssidFormNetWorkInfo;
            }
        }
        //网络状态变化，接收到新的广播，获取wifi信息
        String ssidFormWifiInfo = getSSIDFromWifiInfo();
        if (TextUtils.isEmpty(ssidFormWifiInfo)
                || ssidFormWifiInfo.equalsIgnoreCase("<unknown ssid>")) {
            return getSSIDFromNetworkInfo();
        }
        return ssidFormWifiInfo;
    }

    /**
     * Returns the Wi-Fi network's extra info with surrounding quotes removed, or an empty string
     * when the service, the network info or the extra is missing.
     */
    private String getSSIDFromNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        String ssid = "";
        if (manager == null) {
            return ssid;
        }
        NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo == null) {
            return ssid;
        }
        ssid = networkInfo.getExtraInfo();
        if (TextUtils.isEmpty(ssid)) {
            return "";
        }
        // Quotes are stripped only when at least one character lies between them: Home wrapped in
        // double quotes becomes Home, while a bare pair of quotes (length 2) is returned
        // unchanged.
        if (ssid.length() > 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Set as a side effect of getSSIDFromWifiInfo to the int IP address that WifiInfo reports; it
     * is only updated when the SSID is non-empty.
     */
    protected int mLocalIp;

    private String getSSIDFromWifiInfo() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = "";
        if (wifiManager == null) {
            return ssid;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null) {
            return ssid;
        }
        ssid = info.getSSID();
        if (TextUtils.isEmpty(ssid)) {
            return "";
        }

        mLocalIp = info.getIpAddress();

        if (ssid.length() > 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Hides the keyboard, rejects an empty SSID and saves a non-empty password under the SSID. It
     * starts configuration only for UUIDA.ATARW4A2 or ATARW4A3; for other UUIDA values nothing
     * further happens.
     */
    public void onStartClick() {
        //隐藏输入法
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(pwdEt.getWindowToken(), 0);
        }

        String pwd = pwdEt.getText().toString().trim();
        String ssid = ssidEt.getText().toString().trim();
        if (TextUtils.isEmpty(ssid)) {
            Toast.makeText(BindCameraAndConfigNetActivity.this, R.string.hik_input_wifi_name_please, Toast.LENGTH_SHORT).show();
            return;
        }

        //保存wifi密码
        if (!TextUtils.isEmpty(pwd))
            PreferenceUtils.put(this, ssid, pwd);

        //萤石摄像头配网
        if (uuida == UUIDA.ATARW4A2 || uuida == UUIDA.ATARW4A3) {
            // The flag is reset and any earlier polling chain is dropped before a new one starts,
            // so a previous success cannot end the new attempt at once.
            startProgress();
            findSuccess = false;
            RxUtils.unsubscribeQuietly(findYsCameraSubscri);

            if (configProgressDialog != null) {
                // Dismissal happens on success, on timeout and when the user closes the dialog; in
                // each case, the listener drops the polling chain and stops the SDK configuration
                // off the main thread.
                configProgressDialog.setOnDismissListener(dialog -> {
                    RxUtils.unsubscribeQuietly(findYsCameraSubscri);
                    RxUtils.runInBackground(0L, () -> {
                        EZOpenSDK ezOpenSDK = EZOpenSDK.getInstance();
                        EzUtils.safeCloseWifiConfig();
                        ezOpenSDK.stopConfigWiFi();
                    });
                });
            }

            // startConfigForYs runs in the background, and its discovery callback reports success
            // only through findSuccess.
            RxUtils.runInBackground(0L, () -> {
                startConfigForYs(ssid, pwd);
            });

            // Polls findSuccess once a second, starting at once. The chain ends when findSuccess
            // is set, when the tick count reaches CAMERA_SEARCH_TIMEOUT in seconds, or when the
            // activity is destroyed.
            findYsCameraSubscri = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .takeUntil(aLong -> findSuccess || aLong >= TimeUnit.MILLISECONDS.toSeconds(CAMERA_SEARCH_TIMEOUT))
                    .compose(RxUtils.schedulerTransformer())
                    .compose(BindCameraAndConfigNetActivity.this.bindUntilDestoryEvent())
                    .subscribe(aLong -> {
                        // On success, the SDK is stopped off the main thread and the dialog is
                        // dismissed, which also runs the listener above. The activity then either
                        // returns its result or opens the bind screen.
                        if (findSuccess) {
                            RxUtils.runInBackground(0L, () -> {
                                EZOpenSDK ezOpenSDK = EZOpenSDK.getInstance();
                                EzUtils.safeCloseWifiConfig();
                                ezOpenSDK.stopConfigWiFi();
                            });

                            configProgressDialog.dismiss();
                            showShortToast("摄像头网络配置成功！");

                            if (isOnlyConfigNet) {
                                finishActivity();
                            } else {
                                gotoThirdBindView();
                            }
                        } else if (aLong >= TimeUnit.MILLISECONDS.toSeconds(CAMERA_SEARCH_TIMEOUT)) {
                            // toSeconds turns the timeout into 150, so ticks run 0, 1, …, 150.
                            // takeUntil still delivers tick 150 before completing, so this branch
                            // runs about 150 seconds after start.
                            RxUtils.runInBackground(0L, () -> {
                                EZOpenSDK ezOpenSDK = EZOpenSDK.getInstance();
                                EzUtils.safeCloseWifiConfig();
                                ezOpenSDK.stopConfigWiFi();
                            });
                            configProgressDialog.dismiss();
                            // Only a full bind attempt offers to add the camera anyway; a
                            // network-only configuration just closes the dialog and stays on this
                            // screen.
                            if (!isOnlyConfigNet) {
                                showForceAddDialog();
                            }
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                    });

        }
    }


    /**
     * Confirming goes to the bind screen even though no device was detected; cancel only closes
     * the dialog.
     */
    private void showForceAddDialog() {
        new AlertDialog.Builder(this).setTitle(AppContext.getString2(R.string.force_add_camera))
                .setMessage(R.string.force_add_camera_tip2)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    gotoThirdBindView();
                }).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Passes cameraId as qrcode and the UUIDA name to the third-party bind screen, then closes
     * this one with a success result.
     */
    private void gotoThirdBindView() {
        //跳转到第三方添加界面
        DeviceBindThirdpartActivity.start(this, new IntentExtrasBuilder()
                .put("qrcode", cameraId)
                .put("uuidaName", uuidaName)
                .build());

        finishActivity();
    }

    private void finishActivity() {
        Intent it = new Intent();
        it.putExtra("isSuccess", true);
        setResult(RESULT_OK, it);
        finish();
    }

    /**
     * 150 * 1000 = 150000 milliseconds, converted to seconds before it is compared against the
     * tick count of the search interval.
     */
    public static final long CAMERA_SEARCH_TIMEOUT = 150 * 1000;
    /**
     * 查找摄像头的订阅
     */
    Subscription findYsCameraSubscri;
    /**
     * Written by the SDK discovery callback and read by the polling chain on another thread;
     * volatile makes the write visible to the next tick.
     */
    volatile boolean findSuccess = false;

    /**
     * Stops any configuration still running before starting a new one with the given SSID and
     * password. Discovery callbacks for other serial numbers are ignored. For the camera being
     * configured, only the PLAT state sets findSuccess; WIFI is only logged.
     */
    void startConfigForYs(String ssid, String pwd) {
        EZOpenSDK ezOpenSDK = EZOpenSDK.getInstance();
        Log.e("Ys", "stopConfigWiFi");
        ezOpenSDK.stopConfigWiFi();

        Log.e("Ys", "startConfigWifi ssid = " + ssid);
        ezOpenSDK.startConfigWifi(getApplicationContext(), ssid, pwd, new DeviceDiscoveryListener() {
            @Override
            public void onDeviceFound(DeviceInfo deviceInfo) {
                Log.e("Ys", "onDeviceFound deviceInfo = " + deviceInfo);
                System.out.println("BindCameraAndConfigNetActivity.onDeviceFound###");
                if (deviceInfo != null && deviceInfo.getState() != null) {
                    String serial = deviceInfo.getSerialNo();// 获取设备序列号

                    // 设备发现组播数据来源的设备序列号与正在配置的一致
                    if (cameraId.equals(serial)) {
                        String state = deviceInfo.getState().name();
                        Logger.log("EZBonjourController" + "\t\t" + state);
                        if ("WIFI".equals(state)) {
                            LogUtil.d("EZBonjourController", "接收到设备连接上wifi信息 " + deviceInfo.toString());
                        } else if ("PLAT".equals(state)) {
                            findSuccess = true;

                        } else if ("REPORT".equals(state)) {

                        }
                    }
                } else {
                    LogUtil.d("EZBonjourController", "接收到无效的bonjour信息 为空");
                }
            }

            @Override
            public void onDeviceLost(DeviceInfo deviceInfo) {
                Log.e("Ys", "onDeviceLost deviceInfo = " + deviceInfo);
            }

            @Override
            public void onError(String error, int errorCode) {
                Log.e("Ys", "error = " + error + ", errorCode = " + errorCode);
                LogUtil.e("EZBonjourController", error + "errorCode:" + errorCode);
            }
        });
    }

    private void startProgress() {
        configProgressDialog.show();
    }

}
