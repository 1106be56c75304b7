/*
 * Pairs a Wi-Fi smart-home device with the signed-in user, choosing the route from the model that
 * UUIDA resolves from the uuid extra. Some models skip Wi-Fi entry. A network search collects
 * gateways, a checklist picks them, and a bulk bind reports one line per gateway. The other models
 * take an SSID and password and send them to the device through SmartConfigUtil, a multicast smart
 * linker or an Esptouch task. The device found is then bound either directly with
 * WifiDeviceBindObservable or through server calls: an admin lookup, tablet activation and a feed
 * bind. Each outcome is reported to SmartLinkManager as an event, and its onProgress, onSuccess
 * and onError callbacks drive the progress views, while location permission and a connected Wi-Fi
 * decide whether start is enabled.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.api.http.service.GsonNonCachedApiService;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BindDeviceRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.PadDeviceBindResponse;
import com.brirebex.smarthome.base.entity.http.TabletActivatRequest;
import com.brirebex.smarthome.base.entity.http.TabletActivatResponse;
import com.brirebex.smarthome.base.event.BindNewDeviceEvent;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;

import statusbar.StatusBarHelper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import esptouch.EsptouchTask;
import esptouch.EsptouchResult;

import rsd.main.lib.bind.entity.CurWifiInfo;

import app.json.AppVersionHelper;
import app.json.Md5Util;
import app.json.PreferenceUtils;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.bind.utils.GetCurWifiInfoUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import device.smartconfig.BaseResponseException;
import device.smartconfig.BindException;
import com.brirebex.smarthome.device.smartconfig.FactoryInfo;
import com.brirebex.smarthome.device.smartconfig.SmartConfigUtil;
import com.brirebex.smarthome.device.smartconfig.WifiDeviceControl;
import device.smartconfig.WifiDeviceBindObservable;
import com.brirebex.smarthome.device.smartconfig.WifiDeviceUdpBindResponse;

import pub.devrel.easypermissions.AfterPermissionGranted;
import logging.Logger;
import toast.ToastUtils;
import viewclick.ViewClicks;
import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * Registered as SmartLinkManager's callback in onCreate, so progress, success and error from the
 * manager land on this screen; also receives the EasyPermissions results for the location request.
 */
public class BindDeviceWifiSmartlinkActivity extends BaseActivity implements SmartLinkManager.SmartLinkCallback, EasyPermissions.PermissionCallbacks {

    /**
     * Both location permissions are checked and requested together; the SSID is only filled in
     * once they are granted.
     */
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * Created in onCreate for every model and stopped in onDestroy; every provisioning and binding
     * outcome below reports to it through a send*Event call.
     */
    SmartLinkManager smartLinkManager;

    @BindView(R.id.ssid_et)
    EditText ssidEt;

    @BindView(R.id.pwd)
    EditText pwdEt;

    @BindView(R.id.start)
    Button startBtn;

    @BindView(R.id.input_layout)
    View inputLayout;

    @BindView(R.id.progressLayout)
    View progressLayout;

    @BindView(R.id.progessBar)
    ProgressBar progessBar;

    @BindView(R.id.bind_alertTV)
    TextView bind_alertTV;

    @BindView(R.id.progess_value)    //进度
            TextView progess_value;

    @BindView(R.id.ok)
    TextView ok;

    /**
     * Only set for models that take Wi-Fi input; unregisterWifiChangedReceiver checks it for null
     * and clears it.
     */
    private BroadcastReceiver wifiReceiver;

    /**
     * Multicast linker for models outside usesLocalSmartLinker; startSmartLinker creates it again
     * if it is still null.
     */
    protected ISmartLinker smartLinker;
    /**
     * Written by getSSIDFromWifiInfo from the same WifiInfo whose SSID it returns.
     */
    protected int ipAddress;
    private CurWifiInfo localLinker;

    /**
     * Holds the one loading dialog; showLoading dismisses the previous one before replacing it.
     */
    ProgressDialog progressDialog;

    /**
     * Current Esptouch task, replaced on each run and interrupted by runEsptouch, onEsptouchResult
     * and interruptEsptouch.
     */
    private EsptouchTask esptouchTask;

    //接收通过的参数
    public String uuid;  //被绑定的对象UUID

    //设备型号
    public UUIDA deviceUuid;

    /**
     * Created lazily by cacheFactoryInfo and read by showFactoryInfoChooser; it stays null when
     * the search yields no entry with a uuid.
     */
    Map<String, FactoryInfo> factoryInfos;

    /**
     * Request code 3 is the same code that onActivityResult checks when it relays a bind result
     * from a launched screen.
     */
    public static void start(Activity activity, String uuid) {
        Intent intent = new Intent(activity, BindDeviceWifiSmartlinkActivity.class);
        intent.putExtra("uuid", uuid);
        activity.startActivityForResult(intent, 3);
    }


    /**
     * Returns false when there is no intent, no extras or an empty uuid, and onCreate then
     * finishes. deviceUuid is resolved before the emptiness check, so it is looked up even for a
     * null or empty uuid.
     */
    private boolean praseIntent() {
        Intent data = getIntent();
        if (data == null) {
            return false;
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }

        uuid = bundle.getString("uuid");
        deviceUuid = UUIDA.getUuidA(uuid);
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }

        return true;
    }

    /**
     * Handles three request codes: 77 returns from the system location settings, 16061 is the
     * default code of EasyPermissions' AppSettingsDialog, and 3 carries a bind result from a
     * launched screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 77) {
            //打开位置信息
            if (GetCurWifiInfoUtil.isLocServiceEnable(this)) {
                // Location is on now, so the permission check runs again; if it is still off,
                // nothing happens.
                requestPermissions();
            }
        } else if (requestCode == 16061) {
            //打开权限
            if (EasyPermissions.hasPermissions(this, LOCATION_PERMISSIONS)) {
                // Permission was granted in the app settings, so the SSID and saved password are
                // filled in now.
                refreshWifiInfo();
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            //处理返回的绑定结果
            boolean isSuccess = data.getBooleanExtra("isSuccess", false);
            String uuid = data.getStringExtra("uuid");
            // A success flag is relayed first; otherwise a non-empty uuid is relayed alone; with
            // neither, this screen stays open.
            if (isSuccess) {
                Intent intent = new Intent();
                intent.putExtra("isSuccess", true);
                setResult(RESULT_OK, intent);
                finish();
            } else if (!TextUtils.isEmpty(uuid)) {
                Intent intent = new Intent();
                intent.putExtra("uuid", uuid);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * The intent is parsed first because deviceUuid selects the layout mode. Views are bound
     * before any of them is touched, and permissions are requested last, once the fields that
     * refreshWifiInfo fills are bound.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a uuid there is nothing to bind, so the screen closes before any view is set up.
        if (!praseIntent()) {
            finish();
            return;
        }
        // Keeps the keyboard hidden on entry and pans the window instead of resizing it when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        StatusBarHelper.init(this);
        Log.e("CustomizedActivity", "onCreate mUUID:" + uuid);
        setContentView(R.layout.activity_bind_wifi_smartlink);
        ButterKnife.bind(this);

        if (deviceUuid == UUIDA.ATARWZA1
                || deviceUuid == UUIDA.ATARWZA2
                || deviceUuid == UUIDA.ATARWZA3
                || deviceUuid == UUIDA.ATARWZA7
                || deviceUuid == UUIDA.ATARWSA2
                || deviceUuid == UUIDA.ATARWZA9) {
            // 这些设备无需输入WiFi信息，直接搜索网关
            inputLayout.setVisibility(View.GONE);
            startBtn.setText(R.string.Searchdevice);

            // These models never register the Wi-Fi receiver or create a linker. refreshWifiInfo
            // still runs from the permission flow and onRestart, and it disables this button
            // whenever Wi-Fi is not connected.
            ViewClicks.clicks(startBtn).subscribe(aVoid -> {
                startDeviceSearch();
            });
        } else {
            // 设备需要设置WiFi的密码
            inputLayout.setVisibility(View.VISIBLE);
            startBtn.setText(R.string.start_sniff);

            // Each click goes to onStartClick. That method disables the button until an empty
            // SSID, the retry button of onError or a Wi-Fi refresh enables it again.
            ViewClicks.clicks(startBtn).subscribe(aVoid -> {
                onStartClick(aVoid);
            });

            // Only one of localLinker (the current Wi-Fi, read again by startEsptouch) and
            // smartLinker is set here, by usesLocalSmartLinker.
            if (usesLocalSmartLinker()) {
                localLinker = GetCurWifiInfoUtil.getCurWifiInfo(this);
            } else {
                smartLinker = MulticastSmartLinker.getInstance();
            }

            // Only this branch listens for connectivity changes, which keeps the SSID field in
            // step with the network.
            registerWifiChangedReceiver();
        }

        // Created after the branch so that both modes share it; this activity receives its
        // progress, success and error callbacks.
        smartLinkManager = SmartLinkManager.newInstance();
        smartLinkManager.setCallback(this);

        //申请权限
        requestPermissions();
    }

    /**
     * Stops the multicast linker and the manager before removing the receiver. The Rx chains end
     * through their destroy binding, and for Esptouch that unsubscribe also interrupts the task.
     */
    @Override
    protected void onDestroy() {
        stopSmartLinker();
        if (smartLinkManager != null) {
            smartLinkManager.stop();
        }
        unregisterWifiChangedReceiver();
        super.onDestroy();
    }

    /**
     * Shows a retry button. Pressing it returns the progress views to their idle look, enables
     * start again and removes its own listener, so it acts once per error.
     */
    @Override
    public void onError() {
        //失败 重新配网
        ok.setVisibility(View.VISIBLE);
        ok.setOnClickListener(v -> {
            ok.setVisibility(View.GONE);
            progressLayout.setVisibility(View.INVISIBLE);
            progessBar.setProgress(0);
            progess_value.setText("0%");
            bind_alertTV.setText(R.string.sniffering);
            bind_alertTV.setTextColor(Color.WHITE);
            ok.setVisibility(View.GONE);
            ok.setOnClickListener(null);
            startBtn.setEnabled(true);
        });
    }

    /**
     * The app settings dialog is shown only when a location permission is permanently denied, and
     * its return arrives in onActivityResult as 16061. A plain denial does nothing more.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, Arrays.asList(LOCATION_PERMISSIONS))) {
            new AppSettingsDialog
                    .Builder(this)
                    .setTitle("提醒")
                    .setRationale("设备配网需要获取WiFi信息，请打开定位权限！")
                    .build()
                    .show();
        }
    }

    /**
     * Hands the system result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied and re-runs the method annotated with request 78.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Coming back from another screen, such as the system settings, reads the SSID again because
     * the network may have changed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshWifiInfo();
    }

    /**
     * Sets the bar to 100% whatever the last reported progress was; the ok button then returns
     * isSuccess to the caller and closes.
     */
    @Override
    public void onSuccess() {
        //成功
        progessBar.setProgress(100);
        progess_value.setText("100%");
        showAlertText(R.string.bind_success);
        ok.setVisibility(View.VISIBLE);
        ok.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("isSuccess", true);
            setResult(RESULT_OK, intent);
            finish();
        });
    }


    /**
     * Dispatches by model. The first list binds at once with no ip or mac, three models use
     * SmartConfigUtil, and the rest show progress and provision through Esptouch or the multicast
     * linker. The button is disabled first, so a second press can't start a parallel run.
     */
    private void onStartClick(Void aVoid) {
        Log.e("cancri", "onStartClick");
        startBtn.setEnabled(false);
        if (deviceUuid == UUIDA.ATARWZA1
                || deviceUuid == UUIDA.ATARWZA2
                || deviceUuid == UUIDA.ATARWSA2
                || deviceUuid == UUIDA.ATARWZA9) {
            smartLinkManager.sendConfigEvent();
            // No ip or mac is known here. bindWithDevice takes the server route for matching uuids
            // and otherwise passes the nulls to WifiDeviceBindObservable.
            bindWithDevice(null, null, 38899);
        } else {
            //隐藏输入法
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(pwdEt.getWindowToken(), 0);
            String pwd = pwdEt.getText().toString();
            String ssid = ssidEt.getText().toString();

            Log.e("onStartClick", "ssid=[" + ssid + "]");

            // An empty SSID stops the run before anything is saved or started, and enables the
            // button again.
            if (TextUtils.isEmpty(ssid)) {
                Toast.makeText(this, R.string.wifi_ssid_empty, Toast.LENGTH_SHORT).show();
                startBtn.setEnabled(true);
                return;
            }

            // The password is stored under the SSID as its key, so refreshWifiInfo can fill it in
            // later; an empty password never overwrites a saved one.
            if (!TextUtils.isEmpty(pwd)) {
                //记住密码
                PreferenceUtils.put(this, ssid, pwd);
            }

            //绑定
            if (deviceUuid == UUIDA.ATARWBA1
                    || deviceUuid == UUIDA.ATARWBA2
                    || deviceUuid == UUIDA.ATARWBB5) {
                // When the version code is above 271, these models get only a toast, and the
                // button stays disabled.
                if (AppVersionHelper.getVersionCode(this) > 271) {
                    //新版本不再支持该设备的绑定
                    ToastUtils.show(this, "由于兼容性问题，新版本将不再支持该设备的绑定，已绑定设备不影响使用");
                } else {
                    // Passes the phone's integer IP from getIpAddress. The chain ends on destroy,
                    // and its outcome goes to onSmartConfigResult or onSmartConfigError.
                    SmartConfigUtil.getInstance().startConfig(ssid, pwd, getIpAddress(),
                            bindUntilEvent(ActivityEvent.DESTROY),
                            result -> onSmartConfigResult(result),
                            throwable -> onSmartConfigError(throwable));
                }
                // This return covers both version cases, so these models never reach the Esptouch
                // or multicast paths.
                return;
            }

            //显示状态
            startProgress();

            // If starting throws, only a toast is shown here; no event is sent to smartLinkManager
            // from this method.
            if (usesLocalSmartLinker()) {
                try {
                    startEsptouch(pwd, ssid);
                } catch (Exception e) {
                    Toast.makeText(this, R.string.network_configuration_failed, Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    startSmartLinker(pwd, ssid);
                } catch (Exception e) {
                    Toast.makeText(this, R.string.network_configuration_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The device has reported its ip and mac, so the manager is moved to its config stage before
     * the bind starts.
     */
    private void onSmartConfigResult(SmartConfigUtil.SmartConfigResult result) {
        smartLinkManager.sendConfigEvent();
        bindWithDevice(result.ip, result.mac, 38899);
    }

    /**
     * A provisioning failure shows the sniff-failed text and is reported to the manager as a
     * timeout event.
     */
    private void onSmartConfigError(Throwable throwable) {
        showAlertText(R.string.sniff_failed);
        smartLinkManager.sendTimeoutEvent();
    }

    /**
     * Each emitted FactoryInfo is cached. The chooser is shown on completion and also on error,
     * so partial search results are still offered.
     */
    private void startDeviceSearch() {
        // The search runs on the io scheduler and its results are delivered on the main thread.
        // The loading dialog appears on subscribe, and the chain is cut on destroy.
        WifiDeviceControl.searchDevices().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(this::showSearchingLoading)
                .subscribe(this::onSearchResult, this::onSearchError, this::onSearchComplete);
    }

    private void onSearchResult(FactoryInfo info) {
        Log.e("search", "info = " + info);

        cacheFactoryInfo(info);
    }

    private void onSearchComplete() {
        dismissLoading();

        showFactoryInfoChooser();
    }

    private void onSearchError(Throwable throwable) {
        dismissLoading();

        showFactoryInfoChooser();
    }

    /**
     * Entries without a uuid are dropped because the uuid is the map key. A later result with the
     * same uuid replaces the earlier one, so each gateway appears once.
     */
    private void cacheFactoryInfo(FactoryInfo info) {
        if (info == null || TextUtils.isEmpty(info.uuid)) {
            return;
        }

        if (factoryInfos == null) {
            factoryInfos = new HashMap<>();
        }
        factoryInfos.put(info.uuid, info);
    }

    private void showSearchingLoading() {
        showLoading("正在搜索网关，请稍候！");
    }

    /**
     * With nothing cached, a toast replaces the dialog and the screen stays open. The map's
     * iteration order becomes the list order, and names and checked share that index: the gateway
     * at index 1 is labelled by names[1] and selected by checked[1].
     */
    private void showFactoryInfoChooser() {
        if (factoryInfos == null || factoryInfos.isEmpty()) {
            showLongToast("未搜索到网关");
            return;
        }

        List<FactoryInfo> factoryInfoList = new ArrayList<>(factoryInfos.values());
        Log.e("search", "factoryInfos = " + factoryInfoList);

        String[] names = new String[factoryInfoList.size()];
        boolean[] checked = new boolean[factoryInfoList.size()];
        // Every gateway starts out checked. An entry is labelled by its model, or by its uuid when
        // the model is empty.
        for (int i = 0; i < names.length; i++) {
            FactoryInfo info = factoryInfoList.get(i);
            names[i] = TextUtils.isEmpty(info.model) ? info.uuid : info.model;
            checked[i] = true;
        }

        // The checked array is shared by the item listener and the bind button, so the toggles the
        // user makes are what onFactoryInfosSelected reads. Cancel finishes the screen.
        new AlertDialog.Builder(this)
                .setTitle("选择绑定的网关")
                .setMultiChoiceItems(names, checked,
                        (dialog, which, isChecked) -> setFactoryInfoChecked(checked, dialog, which, isChecked))
                .setPositiveButton("绑定", (dialog, which) ->
                        onFactoryInfosSelected(checked, factoryInfoList, dialog, which))
                .setNegativeButton("取消", this::onChooserCancel)
                .show();
    }

    /**
     * Keeps the shared array in step with the dialog's own check state for the toggled row.
     */
    private static void setFactoryInfoChecked(boolean[] checked, DialogInterface dialog, int which, boolean isChecked) {
        checked[which] = isChecked;
    }

    /**
     * Walks checked and factoryInfoList by the same index; for example, checked {true, false,
     * true} selects entries 0 and 2.
     */
    private void onFactoryInfosSelected(boolean[] checked, List<FactoryInfo> factoryInfoList, DialogInterface dialog, int which) {
        List<FactoryInfo> selectFactoryInfos = new ArrayList<>();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                selectFactoryInfos.add(factoryInfoList.get(i));
            }
        }

        bindSelectedFactoryInfos(selectFactoryInfos);
    }

    /**
     * Closing the chooser ends the screen without calling setResult.
     */
    private void onChooserCancel(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * An empty selection shows a toast and leaves the screen open. Responses are added to one list
     * as each gateway answers, and both the error and completion handlers show what was collected,
     * so partial results are still reported.
     */
    private void bindSelectedFactoryInfos(List<FactoryInfo> selectFactoryInfos) {
        Log.e("bind", "selectFactoryInfos = " + selectFactoryInfos);
        if (selectFactoryInfos == null || selectFactoryInfos.isEmpty()) {
            showLongToast("未选择绑定一个网关");
            return;
        }

        List<WifiDeviceUdpBindResponse> responses = new ArrayList<>();
        AppApplication application = (AppApplication) getApplication();
        WifiDeviceControl.bindDevices(application.getLoginName(), application.getUserId(), selectFactoryInfos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(this::showBindingLoading)
                .subscribe(it -> collectBindResult(responses, it), it -> onBindAllError(responses, it), () -> onBindAllComplete(responses));
    }

    private void showBindingLoading() {
        showLoading("正在绑定网关");
    }

    /**
     * Only appends to the passed list; observeOn keeps every append on the main thread.
     */
    private static void collectBindResult(List<WifiDeviceUdpBindResponse> responses, WifiDeviceUdpBindResponse response) {
        Log.e("bind", "response:" + response);
        responses.add(response);
    }

    private void onBindAllError(List<WifiDeviceUdpBindResponse> responses, Throwable throwable) {
        dismissLoading();
        showBindResults(responses);
    }

    private void onBindAllComplete(List<WifiDeviceUdpBindResponse> responses) {
        dismissLoading();
        showBindResults(responses);
    }

    /**
     * An empty list means no gateway answered, so the screen finishes with a toast and no result.
     * Otherwise each response with a factoryInfo gives one line: its model, or its uuid when the
     * model is empty, followed by the outcome.
     */
    private void showBindResults(List<WifiDeviceUdpBindResponse> responses) {
        if (responses == null || responses.isEmpty()) {
            showLongToast("绑定失败");
            finish();
            return;
        }

        String msg = null;
        boolean hasBindSuccess = false;
        for (WifiDeviceUdpBindResponse response : responses) {
            if (response.factoryInfo == null) {
                continue;
            }

            String name;
            if (TextUtils.isEmpty(response.factoryInfo.model)) {
                name = response.factoryInfo.uuid;
            } else {
                name = response.factoryInfo.model;
            }

            String str;
            // A null dbResponse means the server was never answered.
            if (response.dbResponse == null) {
                str = name + "绑定失败";
            } else {
                if (response.dbResponse.isSuccess()) {
                    str = name + "绑定成功";
                    hasBindSuccess = true;
                } else {
                    // A failed server reply shows its own msg after the name when it has one;
                    // otherwise a generic failure text is used.
                    if (TextUtils.isEmpty(response.dbResponse.msg)) {
                        str = name + "绑定失败";
                    } else {
                        str = name + response.dbResponse.msg;
                    }
                }
            }

            // The first line is taken as it is and later lines follow a newline, so two gateways
            // give two lines in one message.
            if (TextUtils.isEmpty(msg)) {
                msg = str;
            } else {
                msg += ("\n" + str);
            }
        }

        // Other screens are told about a new device once at least one gateway bound, even if
        // others failed.
        if (hasBindSuccess) {
            RxBusUtils.post2(new BindNewDeviceEvent());
        }
        // If no response carried a factoryInfo, msg is still null and the dialog shows only its
        // button.
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("确定", this::onResultConfirm)
                .show();
    }

    /**
     * Confirming returns isSuccess true to the caller for any mix of results that was shown.
     */
    private void onResultConfirm(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra("isSuccess", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The models listed here provision through Esptouch; the other Wi-Fi-input models that are not
     * SmartConfig models use the multicast linker.
     */
    private boolean usesLocalSmartLinker() {
        return deviceUuid == UUIDA.ATARWSA1 ||
                deviceUuid == UUIDA.ATARWQA4 ||
                deviceUuid == UUIDA.ATARW8A1 ||
                deviceUuid == UUIDA.ATARW9A1 ||
                deviceUuid == UUIDA.ATARWLA1 ||
                deviceUuid == UUIDA.ATARWLA2 ||
                deviceUuid == UUIDA.ATARW2A2 ||
                deviceUuid == UUIDA.ATARW2A3 ||
                deviceUuid == UUIDA.ATARWTA1 ||
                deviceUuid == UUIDA.ATARWKA1 ||
                deviceUuid == UUIDA.ATARWWA1 ||
                deviceUuid == UUIDA.ATARW1A2;
    }

    /**
     * EasyPermissions calls this again when request 78 is granted, so a grant fills in the SSID
     * straight away.
     */
    @AfterPermissionGranted(78)
    public void requestPermissions() {
        if (EasyPermissions.hasPermissions(this, LOCATION_PERMISSIONS)) {
            //刷新网络信息

            refreshWifiInfo();
        } else {
            //没有权限，提示开启位置服务
            new QMUIDialog.MessageDialogBuilder(this)
                    .setTitle("提醒")
                    .setMessage("设备配网需要开启位置服务，是否前往开启？")
                    .addAction("取消", (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction("确定", (dialog, index) -> {
                        dialog.dismiss();
                        // With location services off, the system settings open first with request
                        // 77, and onActivityResult then calls back into this method. With location
                        // on, the runtime permission request is made directly.
                        if (!GetCurWifiInfoUtil.isLocServiceEnable(this)) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 77);
                        } else {
                            //无权限，请求配网所需权限
                            EasyPermissions.requestPermissions(this, "设备配网需要获取WiFi信息，请打开定位权限！", 78, LOCATION_PERMISSIONS);
                        }
                    })
                    .show();

        }
    }

    /**
     * Decides by connection state, not by the SSID read. With Wi-Fi connected, the SSID and any
     * saved password are filled in and start is enabled. Otherwise the field shows the unknown
     * label, the password is cleared and start is disabled.
     */
    private void refreshWifiInfo() {
        ConnectivityManager connManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (mWifi != null && mWifi.isConnected()) {
            String ssid = getSSid();
            ssidEt.setText(ssid);
            // Places the cursor at the end of the SSID so that edits append to it.
            ssidEt.setSelection(ssid.length());
            String pwd = (String) PreferenceUtils.get(this, ssid, "");
            if (!TextUtils.isEmpty(pwd)) {
                //填入缓存密码
                pwdEt.setText(pwd);
            }
            startBtn.setEnabled(true);
        } else {
            ssidEt.setText(getString(R.string.unknownSSid));
            pwdEt.setText("");
            startBtn.setEnabled(false);
        }
    }

    /**
     * WifiInfo is tried first. Android reports "<unknown ssid>" when it can't reveal the name, and
     * in that case the NetworkInfo extra is used. Either source may return an empty string.
     */
    protected String getSSid() {
        String ssid = getSSIDFromWifiInfo();
        Log.e("Rsd", "ssid = " + ssid);
        if (!TextUtils.isEmpty(ssid) && !ssid.equalsIgnoreCase("<unknown ssid>")) {
            return ssid;
        }

        ssid = getSSIDFromNetworkInfo();
        return ssid;
    }

    /**
     * Dismisses any previous dialog first, so repeated calls replace the dialog instead of
     * stacking new ones.
     */
    public void showLoading(String str) {
        dismissLoading();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(str);
        progressDialog.show();
    }

    public void dismissLoading() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Takes a string resource id and switches the text from the white used while sniffing to the
     * highlight colour.
     */
    public void showAlertText(int str) {
        bind_alertTV.setText(str);
        bind_alertTV.setTextColor(Color.rgb(17, 168, 201));
    }

    /**
     * Called by SmartLinkManager; for example, 42 sets the bar to 42 and the label to "42%".
     */
    @Override
    public void onProgress(int progress) {
        if (null != progessBar) {
            progessBar.setProgress(progress);
        }
        progess_value.setText(progress + "%");
    }

    /**
     * Takes one of two routes. A uuid of model ATARWBA2 or ATARWBB5 that matches its serial
     * pattern goes through the server: an admin check, then activation and a feed bind. Any other
     * device is bound directly over the network with ip, mac and port.
     */
    private void bindWithDevice(String ip, String mac, int port) {
        // Because && binds tighter than ||, each model is paired with its own pattern: the model
        // prefix, two letters and nine alphanumerics, 19 characters in all, such as ATARWBA2RH
        // followed by ABC123def.
        if (!TextUtils.isEmpty(uuid)
                && (deviceUuid == UUIDA.ATARWBA2 && uuid.matches("ATARWBA2RH[a-zA-Z0-9]{9}")
                || deviceUuid == UUIDA.ATARWBB5 && uuid.matches("ATARWBB5RT[a-zA-Z0-9]{9}"))) {
            //请求绑定前先查询设备有没有被绑定
            DeviceAdminRequest adminRequest = new DeviceAdminRequest(appApplication().getToken(), null, uuid);
            appComponent().apiService().deviceAdmin(adminRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindUntilDestoryEvent())
                    .subscribe(deviceAdminResponse -> {
                        // A device bound to this user counts as success, and one bound to someone
                        // else fails with that phone number shown. A device that is not bound, or
                        // a failed lookup, goes on to activation.
                        if (deviceAdminResponse.isSuccess() && deviceAdminResponse.isBind()) {
                            //已经绑定
                            if (TextUtils.equals(AppApplication.getInstance().getLoginName(), deviceAdminResponse.adminphone)) {
                                showShortToast("当前设备已经添加");
                                smartLinkManager.sendSuccessEvent();
                            } else {
                                //非本人设备
                                showShortToast("该设备已经与其他用户(" + deviceAdminResponse.adminphone + ")绑定!");
                                smartLinkManager.sendTimeoutEvent();
                                showAlertText(R.string.bind_failed);
                            }
                        } else {
                            //未绑定，激活设备
                            activateTablet();
                        }
                    }, throwable -> {
                        // A lookup error does not stop binding; activation is tried anyway.
                        activateTablet();
                    });
            return;
        }

        AppApplication application = (AppApplication) getApplication();
        // If the login name or uuid is empty, bindWifiDevice returns false and neither callback
        // runs.
        bindWifiDevice(application, application.getLoginName(), application.getUserId(), uuid, mac, ip, port, this::onBindSuccess, this::onBindFailure);
    }

    /**
     * The response is posted on the bus so that other screens can add the new device.
     */
    private void onBindSuccess(device.smartconfig.WifiDeviceUdpBindResponse response) {
        Log.i("startSmartLinker", "设备绑定成功");
        smartLinkManager.sendSuccessEvent();
        Log.e("CustomizedActivity", Thread.currentThread().getName() + "onNext");
        RxBusUtils.post2(new BindNewDeviceEvent(response));
    }

    /**
     * Only messages from BindException and BaseResponseException reach the user as a toast; other
     * errors only change the alert text.
     */
    private void onBindFailure(Throwable throwable) {
        smartLinkManager.sendTimeoutEvent();
        Log.i("startSmartLinker", "设备绑定失败");
        showAlertText(R.string.bind_failed);
        Log.e("CustomizedActivity", Thread.currentThread().getName() + "onError", throwable);
        if (throwable instanceof BindException
                || throwable instanceof BaseResponseException) {
            String message = throwable.getMessage();
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The activation reply goes to onActivatResponse together with the request, whose uuid is
     * reused for the feed bind.
     */
    private void activateTablet() {
        TabletActivatRequest request = buildActivatRequest(uuid);
        appComponent().apiService().tabletActivat(request)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilDestoryEvent())
                .subscribe(activatResponse -> {

                    onActivatResponse(request, activatResponse);
                }, BindDeviceWifiSmartlinkActivity.this::onActivatError);
    }

    /**
     * The nonce is the MD5 of a random UUID and the timestamp is in epoch milliseconds. The
     * signature is MD5(MD5(nonce) + timestamp): a nonce n at time 1000 gives md5(md5(n) + "1000").
     * Brand, model and device are read from deviceUuid.
     */
    private TabletActivatRequest buildActivatRequest(String uuid) {
        String nonce = Md5Util.md5(UUID.randomUUID().toString());
        String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis());
        String signature = Md5Util.md5(Md5Util.md5(nonce) + timestamp);
        String id = uuid;
        TabletActivatRequest request = new TabletActivatRequest();
        request.signature = signature;
        request.timestamp = timestamp;
        request.nonce = nonce;
        request.brand = deviceUuid.brand;
        request.model = deviceUuid.model;
        request.device = deviceUuid.device;
        request.uuid = id;
        request.mac = "";
        request.source = "10";
        request.directuser = null;
        request.directpwd = null;
        request.ext1 = null;
        request.ext2 = null;
        request.ext3 = null;
        return request;
    }

    /**
     * On success, the server's id, feed_id and access_key go to bindDeviceToFeed, with feed_id
     * turned into a string; on failure the manager gets a timeout event.
     */
    private void onActivatResponse(TabletActivatRequest request, TabletActivatResponse response) {
        if (response.isSuccess()) {
            bindDeviceToFeed(request.uuid, response.result.id, String.valueOf(response.result.feed_id), response.result.access_key);
        } else {
            smartLinkManager.sendTimeoutEvent();
            showAlertText(R.string.bind_failed);
        }
    }

    private void onActivatError(Throwable e) {
        smartLinkManager.sendTimeoutEvent();
        showAlertText(R.string.bind_failed);
    }

    /**
     * Sends the feed id, login token, device id and access key. The reply goes to onBindResponse,
     * which keeps the uuid for a follow-up admin lookup.
     */
    private void bindDeviceToFeed(String uuid, String did, String feed_id, String feed_key) {
        String userPhone = AppApplication.getInstance().getLoginName();
        BindDeviceRequest bindDeviceRequest = new BindDeviceRequest(feed_id, AppApplication.getInstance().getToken(), did, feed_key, "");

        appComponent().apiService().bindDevice(bindDeviceRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilDestoryEvent())
                .subscribe(response -> {

                    onBindResponse(uuid, response);
                }, this::onBindError);
    }

    private void onBindResponse(String uuid, PadDeviceBindResponse bindDeviceResponse) {
        if (bindDeviceResponse.isSuccess()) {
            //发送通知已配置完设备
            smartLinkManager.sendSuccessEvent();

            RxBusUtils.post2(new BindNewDeviceEvent(bindDeviceResponse));
        } else {
            // Code "4000" leads to an admin lookup that tells whether the device already belongs
            // to this user. Any other failure shows the server's message.
            if ("4000".equals(bindDeviceResponse.code)) {
                //已经绑定
                requestDeviceAdmin(uuid);
            } else {
                //失败
                smartLinkManager.sendTimeoutEvent();
                showAlertText(R.string.bind_failed);
                showShortToast(bindDeviceResponse.msg);
            }
        }
    }

    private void onBindError(Throwable throwable) {
        smartLinkManager.sendTimeoutEvent();
        showAlertText(R.string.bind_failed);
    }

    /**
     * Same admin check as in bindWithDevice. Here, an unbound device or a failed lookup counts as
     * failure instead of going on to activation.
     */
    private void requestDeviceAdmin(String uuid) {
        DeviceAdminRequest deviceSettingsRequest = new DeviceAdminRequest(this.appApplication().getToken(), null, uuid);
        appComponent().apiService().deviceAdmin(deviceSettingsRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilDestoryEvent())
                .subscribe(deviceAdminResponse -> {
                    onAdminResponse(deviceAdminResponse);
                }, this::onAdminError);
    }

    /**
     * Succeeds only when the device is bound to this user. Every other outcome sends a timeout
     * event and shows the failed text.
     */
    private void onAdminResponse(DeviceAdminResponse deviceAdminResponse) {
        if (deviceAdminResponse.isSuccess()) {
            if (deviceAdminResponse.isBind()) {
                //已经绑定
                if (TextUtils.equals(AppApplication.getInstance().getLoginName(), deviceAdminResponse.adminphone)) {
                    showShortToast("当前设备已经添加");
                    smartLinkManager.sendSuccessEvent();
                } else {
                    //非本人设备
                    showShortToast("该设备已经与其他用户(" + deviceAdminResponse.adminphone + ")绑定!");
                    smartLinkManager.sendTimeoutEvent();
                    showAlertText(R.string.bind_failed);
                }
            } else {
                //中断，网络数据配置异常
                smartLinkManager.sendTimeoutEvent();
                showAlertText(R.string.bind_failed);
            }
        } else {
            //中断，网络数据配置异常
            smartLinkManager.sendTimeoutEvent();
            showAlertText(R.string.bind_failed);
        }
    }

    private void onAdminError(Throwable throwable) {
        smartLinkManager.sendTimeoutEvent();
        showAlertText(R.string.bind_failed);
    }

    /**
     * Returns false without subscribing when the phone or uuid is empty. Otherwise it returns true
     * as soon as the bind starts, not when it succeeds. The outcome arrives on the main thread
     * through the given actions and is dropped after destroy.
     */
    private boolean bindWifiDevice(Context context, String userPhone, int userId,
                                   String uuid, String mac, String ip,
                                   int port, Action1<? super device.smartconfig.WifiDeviceUdpBindResponse> onBindNext,
                                   Action1<Throwable> onBindError) {
        if (TextUtils.isEmpty(userPhone) || TextUtils.isEmpty(uuid)) {
            return false;
        }

        GsonNonCachedApiService service = AppApplication.from(context).getApiComponent().gsonNonCachedApiService();
        Observable.create(new WifiDeviceBindObservable(service, ip, port, uuid, mac, userPhone, userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(onBindNext, onBindError);
        return true;
    }

    /**
     * Integer form of the phone's IPv4 address as WifiInfo reports it; SmartConfigUtil takes it.
     */
    private int getIpAddress() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        return info.getIpAddress();
    }

    /**
     * Resets the progress views to 0% with the sniffing text, and hides the result button,
     * clearing any handler left by onError or onSuccess.
     */
    private void startProgress() {
        smartLinkManager.start();
        progressLayout.setVisibility(View.VISIBLE);
        progessBar.setProgress(0);
        progess_value.setText("0%");
        bind_alertTV.setText(R.string.sniffering);
        bind_alertTV.setTextColor(Color.WHITE);
        ok.setVisibility(View.GONE);
        ok.setOnClickListener(null);
    }

    /**
     * Any earlier run is stopped, with its listener removed, before the new listener is set, so
     * callbacks of an old run can't reach this one.
     */
    private void startSmartLinker(String pwd, @NonNull String ssid) throws Exception {
        Logger.tag("startSmartLinker").log("startSmartLinker ##ssid=" + ssid);
        if (null == smartLinker) {
            smartLinker = MulticastSmartLinker.getInstance();
        }
        stopSmartLinker();

        OnSmartLinkListener listener = new OnSmartLinkListener() {

            @Override
            public void onLinked(final SmartLinkedModule module) {
                Log.i("startSmartLinker", "onLinked");
                // The bind starts directly on the callback thread; only stopping the linker is
                // posted to the UI thread.
                smartLinkManager.sendConfigEvent();
                Log.e("CustomizedActivity", "onLinked:" + module + ", mUUID:" + uuid);
                bindWithDevice(module.getIp(), module.getMac(), 38899);
                runOnUiThread(this::onLinkedUi);
            }

            private void onLinkedUi() {
                stopSmartLinker();
            }

            @Override
            public void onTimeOut() {
                Log.i("startSmartLinker", "onTimeOut");
                runOnUiThread(this::onTimeoutUi);
            }

            @Override
            public void onCompleted() {
                Log.i("startSmartLinker", "onCompleted");
                runOnUiThread(this::onCompletedUi);
            }

            private void onCompletedUi() {
                Toast.makeText(getApplicationContext(), getString(R.string.smartlink_completed), Toast.LENGTH_SHORT).show();
            }

            // A timeout stops the linker, shows the sniff-failed text and sends a timeout event to
            // the manager.
            private void onTimeoutUi() {
                stopSmartLinker();
                showAlertText(R.string.sniff_failed);
                smartLinkManager.sendTimeoutEvent();
            }
        };

        smartLinker.setOnSmartLinkListener(listener);

        smartLinker.start(getApplicationContext(), pwd, ssid);
    }

    /**
     * Uses the BSSID of the current network, read again here (null when off Wi-Fi).
     */
    private void startEsptouch(String pwd, String ssid) {
        localLinker = GetCurWifiInfoUtil.getCurWifiInfo(this);
        String bssid = localLinker == null ? null : localLinker.wifiInfo.getBSSID();

        // first() keeps only the earliest item, whether it comes from the live listener or from
        // the final result list. The task is interrupted when the chain unsubscribes, whether by
        // completion, error or destroy.
        Observable.<EsptouchResult>create(subscriber -> runEsptouch(ssid, bssid, pwd, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .first()
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnUnsubscribe(this::interruptEsptouch)
                .subscribe(this::onEsptouchNext, this::onEsptouchError);
    }

    /**
     * Runs on the io scheduler and blocks in executeForResults, which asks for up to 5 devices.
     * Any leftover task is interrupted first. With no results, null is emitted so that
     * onEsptouchNext reports failure.
     */
    @SuppressWarnings("unchecked")
    private void runEsptouch(String ssid, String bssid, String pwd, Subscriber subscriber) {
        try {
            if (null != esptouchTask) {
                esptouchTask.interrupt();
            }
        } catch (Throwable ignored) {
        }
        esptouchTask = new EsptouchTask(ssid, bssid, pwd, false, BindDeviceWifiSmartlinkActivity.this);
        esptouchTask.setListener(result -> onEsptouchResult(subscriber, result));
        try {
            List<EsptouchResult> resultList = esptouchTask.executeForResults(5);
            Log.e("CustomizedActivity", "resultList:" + resultList);
            EsptouchResult result = null;
            if (resultList != null && !resultList.isEmpty()) {
                result = resultList.get(0);
            }
            subscriber.onNext(result);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }

    /**
     * Called for each device found while the task runs. A successful result is emitted at once and
     * the task is interrupted, so executeForResults can return early. Unsuccessful results are
     * ignored, and an unsubscribed subscriber gets nothing.
     */
    @SuppressWarnings("unchecked")
    private void onEsptouchResult(Subscriber subscriber, EsptouchResult result) {
        Log.e("CustomizedActivity", "result Listener:" + result);
        if (subscriber.isUnsubscribed()) {
            return;
        }
        if (result != null && result.isSuccess()) {
            subscriber.onNext(result);

            //停止配网
            try {
                esptouchTask.interrupt();
            } catch (Exception e) {
                Log.e("CustomizedActivity", "", e);
            }

            subscriber.onCompleted();
        }
    }

    private void onEsptouchNext(EsptouchResult result) {
        Log.e("CustomizedActivity", "onNext result:" + result);
        // A null result means the task found no device.
        if (result == null || !result.isSuccess()) {
            onEsptouchFailed();
            return;
        }

        InetAddress address = result.getInetAddress();
        String ip = address == null ? null : address.getHostAddress();
        Log.e("CustomizedActivity", "onNext result hostAddress:" + ip);

        smartLinkManager.sendConfigEvent();
        // The result's BSSID is passed as the mac argument.
        bindWithDevice(ip, result.getBssid(), 38899);
    }

    private void onEsptouchError(Throwable throwable) {
        Log.e("CustomizedActivity", "onError", throwable);
        onEsptouchFailed();
    }

    private void onEsptouchFailed() {
        showAlertText(R.string.sniff_failed);
        smartLinkManager.sendTimeoutEvent();
    }

    /**
     * Runs during unsubscribe, so any error from interrupting is swallowed.
     */
    private void interruptEsptouch() {
        try {
            if (null != esptouchTask) {
                esptouchTask.interrupt();
            }
            System.out.println("BindDeviceWifiSmartlinkActivity.startEsptouch##interrupt");
        } catch (Throwable ignored) {
        }
    }

    /**
     * Clears the listener before stopping so that no late callback reaches this screen; it does
     * nothing when the linker is null or idle.
     */
    private void stopSmartLinker() {
        if (null != smartLinker) {
            smartLinker.setOnSmartLinkListener(null);
            if (smartLinker.isSmartLinking()) {
                smartLinker.stop();
            }
        }
    }

    /**
     * Each connectivity broadcast refreshes the SSID and password fields; a registration error is
     * only printed.
     */
    private void registerWifiChangedReceiver() {
        try {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            wifiReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    BindDeviceWifiSmartlinkActivity.this.refreshWifiInfo();
                }
            };
            registerReceiver(wifiReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the field after unregistering, so a second call does nothing.
     */
    private void unregisterWifiChangedReceiver() {
        try {
            if (null != wifiReceiver) {
                unregisterReceiver(wifiReceiver);
                wifiReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips the surrounding quotes Android adds to a UTF-8 SSID, so "Home" in quotes becomes
     * Home. The length check above 2 leaves a bare pair of quotes unchanged.
     */
    private String getSSIDFromWifiInfo() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return "";
        }

        String ssid = wifiInfo.getSSID();
        if (TextUtils.isEmpty(ssid)) {
            return "";
        }

        ipAddress = wifiInfo.getIpAddress();

        if (ssid.length() > 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }

        return ssid;
    }

    /**
     * Fallback that uses NetworkInfo's extra info, with the same quote stripping and empty-string
     * results.
     */
    private String getSSIDFromNetworkInfo() {
        ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connMgr == null) {
            return "";
        }

        android.net.NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo == null) {
            return "";
        }

        String ssid = networkInfo.getExtraInfo();
        if (TextUtils.isEmpty(ssid)) {
            return "";
        }

        if (ssid.length() > 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }

        return ssid;
    }

    /**
     * Nothing is needed here: a grant of request 78 re-runs requestPermissions through its
     * annotation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

}
