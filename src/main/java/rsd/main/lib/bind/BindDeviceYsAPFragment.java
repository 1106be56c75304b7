/*
 * Provisions a device over its own access point and then binds it to the account, showing each
 * stage as a row in a progress list. onCreateView starts onPhoneLinkDeviceSuccess, which waits two
 * seconds and calls transmissionInfoToDevice. That starts the EZOpenSDK AP configuration and polls
 * a volatile flag that the SDK callback sets. On success it reconnects the phone to the target
 * Wi-Fi, polls for the platform-connected flag, and asks the host presenter to bind the device. A
 * single int state field gates each stage so it runs only from the value the previous stage set,
 * and every failure ends on a retry button that reports back to the host activity.
 */
package rsd.main.lib.bind;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.oblatix.sdk.configwifi.EZConfigWifiInfoEnum;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.wificonfig.APWifiConfig;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rsd.main.lib.R;
import rsd.main.lib.bind.adapter.BindInfo;
import rsd.main.lib.bind.adapter.BindInfoItem;
import rsd.main.lib.bind.adapter.BindInfosAdapter;
import rsd.main.lib.bind.adapter.SearchAdapter;
import rsd.main.lib.bind.adapter.SearchItemEntityByWifi;
import rsd.main.lib.bind.entity.CurWifiInfo;
import rsd.main.lib.bind.entity.ReadRsdDeviceInfo;
import rsd.main.lib.bind.entity.SendWifiInfo;
import rsd.main.lib.bind.utils.GetCurWifiInfoUtil;
import rsd.main.lib.bind.utils.ReqPermsFragmentDelegate;
import rsd.main.lib.bind.utils.WifiUtil;
import rsd.main.lib.databinding.BindDeviceFragmentBinding;
import rsd.ui.base.RsdRxSupportFragment;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// 【萤石】通过启动AP模式下发wifi的ssid和密码，并绑定设备
public class BindDeviceYsAPFragment extends RsdRxSupportFragment {

    private BindDeviceFragmentBinding binding;
    /**
     * Shown as the single row of the search list; its uuida.uuidAStr is prefixed to the serial
     * code to form the device id passed to the bind request.
     */
    private SearchItemEntityByWifi mEntity;
    /**
     * Holds the SSID and psk sent to the device; the same values are used later to reconnect the
     * phone.
     */
    private SendWifiInfo mSendWifiInfo;
    /**
     * Holds the network the phone was on before provisioning; its BSSID is used only when its SSID
     * matches the SSID being sent.
     */
    private CurWifiInfo mOrgWifiInfo;
    private BindInfosAdapter bindInfosAdapter;
    /**
     * Both codes are read from the host activity in onCreateView and stay null when it does not
     * implement SearchDeviceContact.Presenter; they are then passed on as they are.
     */
    private String mSerialCode;
    private String mVerifyCode;
    private ReadRsdDeviceInfo mReadRsdDeviceInfo;

    // AP热点名的前缀
    private static final String YS_PREFIX = "SoftAP_";

    /**
     * Holds the presenter's bind request so that unSubBindDevice and cancelSubs can cancel it.
     */
    private Subscription mBindDeviceSub;

    // 检查设备是否绑定
    private static final int check_device_bind = 10;
    /**
     * These are the bind-stage states: 10 means armed, 11 in flight, 12 failed and 13 done.
     * bindDevice proceeds only from 10, so a repeat call while a request is in flight is ignored.
     */
    private static final int check_device_bind_doing = 11;
    private static final int check_device_bind_fail = 12;
    private static final int check_device_bind_success = 13;


    /**
     * The entity and both Wi-Fi infos are kept as fields and their parts in the arguments Bundle,
     * from which onCreate rebuilds them when the system recreates the fragment.
     */
    public static BindDeviceYsAPFragment newInstance(SearchItemEntityByWifi entity,
                                                     SendWifiInfo sendWifiInfo,
                                                     CurWifiInfo orgWifiInfo) {
        // The three values each write their own entries into one Bundle, so their keys must not
        // overlap for the from(args) calls in onCreate to read them back.
        Bundle args = new Bundle();
        entity.putIn(args);
        sendWifiInfo.putIn(args);
        orgWifiInfo.putIn(args);
        BindDeviceYsAPFragment fragment = new BindDeviceYsAPFragment();
        fragment.setArguments(args);
        // Setting the fields directly leaves mEntity non-null, so onCreate skips rebuilding from
        // the Bundle on a fresh instance.
        fragment.mEntity = entity;
        fragment.mSendWifiInfo = sendWifiInfo;
        fragment.mOrgWifiInfo = orgWifiInfo;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // mEntity is null only when the instance did not come from newInstance, such as after
        // system recreation; all three values are then rebuilt together from the arguments.
        if (mEntity == null && args != null) {
            mEntity = SearchItemEntityByWifi.from(args);
            mSendWifiInfo = SendWifiInfo.from(args);
            mOrgWifiInfo = CurWifiInfo.from(args);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BindDeviceFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);

        Activity activity = getActivity();
        // If the host is not this presenter, the serial and verify codes remain null and the SDK
        // call later receives nulls.
        if(activity instanceof SearchDeviceContact.Presenter){
            SearchDeviceContact.Presenter presenter = (SearchDeviceContact.Presenter)activity;
            mSerialCode = presenter.getYsSerialCode();
            mVerifyCode = presenter.getYsVerifyCode();
        }

        binding.topBar.setTitle("连接设备");
        binding.topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_black3, R.id.qmui_topbar_left_back_black).setOnClickListener(v -> {
            _mActivity.onBackPressed();
        });


        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given only the entity being bound, so the list shows just that device.
        SearchAdapter adapter = new SearchAdapter(true);
        adapter.setItem(mEntity);
        binding.recyclerView.setAdapter(adapter);


        binding.infoRv.setLayoutManager(new LinearLayoutManager(getContext()));
        bindInfosAdapter = new BindInfosAdapter();
        binding.infoRv.setAdapter(bindInfosAdapter);
        // Hides the bottom button while work is in progress; the retry and success views show it
        // again.
        setDoingView();

        // 通过AP模式，直接下发wifi信息
        onPhoneLinkDeviceSuccess();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {

        // Teardown cancels every subscription before the SDK is stopped, so no poll result or
        // timer reaches the view after destruction. Stopping AP configuration here also ends a
        // transmission that is still running.
        mReqPermsFragmentDelegate.onDestory();

        cancelSubs();
        dismissHandLinkWifiDialog();  // 关闭对话框
        EZOpenSDK.getInstance().stopAPConfigWifiWithSsid();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the delegate match request code 4 and fire the callback registered in
        // onTransmissionInfoSuccess.
        mReqPermsFragmentDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }




    // 绑定设备
    private void bindDevice(@NonNull  String deviceSerial, String SerialCode, String verifyCode){
        // Binding only starts after onCheckDeviceOnlineSuccess arms state 10.
        if(state != check_device_bind){
            return;
        }
        state = check_device_bind_doing;

        unSubBindDevice();
        Activity activity = getActivity();
        // Without a BindDeviceContact.Presenter host there is no way to bind, so the method fails
        // at once with no extra message.
        if(activity instanceof BindDeviceContact.Presenter){
            BindDeviceContact.Presenter presenter = (BindDeviceContact.Presenter)activity;
            unSubBindDevice();
            mBindDeviceSub = presenter.bindYsDevice(deviceSerial, SerialCode, verifyCode, new BindDeviceContact.BindDeviceCallback() {
                @Override
                public void onFail(String msg) {
                    onBindDeviceFail(msg);
                }

                @Override
                public void onSuccess() {
                    onBindDeviceSuccess();
                }
            });
        }else{
            onBindDeviceFail(null);
        }
    }

    private void onBindDeviceFail(String msg){
        // With msg "timeout" the text becomes the fixed failure prefix followed by ", timeout"; a
        // null or empty msg leaves only the prefix.
        msg = "绑定设备失败" + (TextUtils.isEmpty(msg) ? "" : ", "+msg);
        List<BindInfoItem> list = new ArrayList<>();
        list.add(new BindInfoItem(new BindInfo("手机连接设备成功", 1)));
        list.add(new BindInfoItem(new BindInfo("向设备传输信息成功", 1)));
        list.add(new BindInfoItem(new BindInfo("设备连接网络成功", 1)));
        // Rows use 1 for a completed stage, 2 for a failed one and 0 for one in progress, matching
        // their texts across all the status lists.
        list.add(new BindInfoItem(new BindInfo(msg, 2)));
        bindInfosAdapter.setNewDatas(list);
        // getContext is null once the fragment is detached; the toast is skipped, but the state
        // and retry view are still set.
        if(getContext() != null){
            ToastUtils.showError(getContext(), msg);
        }
        state = check_device_bind_fail;
        setRetryView();
    }

    private void onBindDeviceSuccess(){
        List<BindInfoItem> list = new ArrayList<>();
        list.add(new BindInfoItem(new BindInfo("手机连接设备成功", 1)));
        list.add(new BindInfoItem(new BindInfo("向设备传输信息成功", 1)));
        list.add(new BindInfoItem(new BindInfo("设备连接网络成功", 1)));
        list.add(new BindInfoItem(new BindInfo("绑定设备成功", 1)));
        bindInfosAdapter.setNewDatas(list);

        // The button is hidden and then shown again by setSuccessView as the confirm button that
        // calls successComplete.
        setDoingView();
        state = check_device_bind_success;
        setSuccessView();
    }

    /**
     * The delegate is released in onDestroy and receives permission results through
     * onRequestPermissionsResult.
     */
    private ReqPermsFragmentDelegate mReqPermsFragmentDelegate = new ReqPermsFragmentDelegate(this);
    /**
     * Identifies the Wi-Fi permission request when results come back.
     */
    private final int requestCode_ConnectOrgWifi = 4;
    private String[] connectWifiPerms = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
    };



    private String getOrgSSID() {
        if (mSendWifiInfo == null) {
            return null;
        }
        return mSendWifiInfo.ssid;
    }

    /**
     * Returns the original network's BSSID only when it has the same SSID as the network being
     * sent, so the scan lookup can match that exact access point. For example, an original SSID
     * "home" with a target of "home" yields its BSSID, while a target of "office" yields null.
     */
    private String getOrgBSSID() {
        String ssid = getOrgSSID();
        if (TextUtils.isEmpty(ssid)) {
            return null;
        }
        if (TextUtils.equals(mOrgWifiInfo.SSID, ssid)) {
            return mOrgWifiInfo.wifiInfo.getBSSID();
        }
        return null;
    }

    private String getOrgPwd() {
        if (mSendWifiInfo == null) {
            return null;
        }
        return mSendWifiInfo.psk;
    }

    private void connectOrgWifi(Activity activity) {

        if (activity == null) {
            return;
        }
        ScanResult scanResult = GetCurWifiInfoUtil.getScanResult(activity, getOrgSSID(), getOrgBSSID());
        // Falls back to "WPA" security when no scan result matches the SSID and BSSID.
        String capabilities = (scanResult != null ? scanResult.capabilities : "WPA");

        WifiUtil.connectTargetWifi(activity, getOrgSSID(), getOrgPwd(), capabilities, new WifiUtil.Callback() {
            @Override
            public void onResult(boolean success) {
                if (!success) {
                    ToastUtils.showWarning(activity, "连接【" + getOrgSSID() + "】网络失败，请手动连接！");
                    // On Android 10 and later, the Wi-Fi settings panel opens three seconds after
                    // the warning toast so the user can pick the network by hand.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Observable.timer(3000, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(res -> {
                                    if (activity == null) {
                                        return;
                                    }
                                    Intent intent = new Intent(Settings.Panel.ACTION_WIFI);
                                    activity.startActivity(intent);
                                });
                    }
                }
            }
        });
    }

    /**
     * Returns true only when an active network reports CONNECTED; a missing activity or
     * ConnectivityManager counts as no network.
     */
    private boolean isNetworkAvailable(){
        Activity activity = getActivity();
        if(activity == null){
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager == null){
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * Starts the flow by marking the first stage done and arming state 4. Any pending delay timer
     * is cancelled first so two timers cannot both start a transmission.
     */
    private void onPhoneLinkDeviceSuccess(){
        List<BindInfoItem> list = new ArrayList<>();
        list.add(new BindInfoItem(new BindInfo("手机连接设备成功", 1)));
        list.add(new BindInfoItem(new BindInfo("向设备传输信息中...", 0)));
        bindInfosAdapter.setNewDatas(list);

        setDoingView();
        state = state_trans_info;
        unSubCheckDeviceOnlineDelay();
        mCheckDeviceOnlineDelaySub = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    BindDeviceYsAPFragment.this.transmissionInfoToDevice();
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }


    // 向设备传输信息
    private Subscription mTransmissionInfoSub;
    /**
     * Both flags are written by the SDK callback and read by polling loops on io threads, which is
     * why they are volatile; state is changed only on main-thread paths.
     */
    private volatile boolean mTransmissionSuccess;
    /**
     * Transmission states are 4 to 6 and online-check states start at 7; they share one state
     * field with the bind states, and 0 is the value before onPhoneLinkDeviceSuccess runs.
     */
    private static final int state_trans_info = 4;
    private static final int state_trans_info_doing = 5;
    private static final int state_trans_info_fail = 6;

    private static final int check_device_online = 7;
    private static final int check_device_online_doing = 8;
    private static final int check_device_online_fail = 9;
    private static final int check_device_online_fail_apiNoNetwork = 14;
    private static final int CheckDeviceOnlineCount_Size = 9;

    private int state = 0;
    private void transmissionInfoToDevice(){
        if(state != state_trans_info){
            return;
        }
        state = state_trans_info_doing;
        // Clearing both flags stops a success from an earlier attempt from ending this attempt's
        // polls early.
        mTransmissionSuccess = false;
        mDeviceOnline = false;
        unSubTransmissionInfo();

        // Any running AP configuration is stopped before a new one is started.
        EZOpenSDK.getInstance().stopAPConfigWifiWithSsid();
        // The device's hotspot name and password are built from the prefix plus the codes; a
        // serial of "ABC123" gives the hotspot name "SoftAP_ABC123".
        EZOpenSDK.getInstance().startAPConfigWifiWithSsid(
                mSendWifiInfo.ssid, mSendWifiInfo.psk,              // 待连接wifi热点的名称和密码
                mSerialCode, mVerifyCode,                      // 萤石设备的序列号和验证码
                YS_PREFIX + mSerialCode, YS_PREFIX + mVerifyCode,   // 萤石设备的ap模式热点名称和密码，注意是设备的热点。
                false,
                mAPConfigCallback                                   // 配网结果回调
        );
        // Checks the flag 15 times at 2-second intervals, about 30 seconds in all, and returns
        // true at the first check after onSuccess. A success at 5 seconds is seen at the 6-second
        // check.
        mTransmissionInfoSub = Observable.fromCallable(() -> {
            for(int i = 0; i < 15;  i++){
                Thread.sleep(2000);
                if(mTransmissionSuccess){
                    return true;
                }
            }
            return false;
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
                Log.e("BindDeviceYsAPFragment", "transmissionInfoToDevice "+aBoolean);
                if(aBoolean){
                    onTransmissionInfoSuccess();
                }else{
                    // 停止配网
                    EZOpenSDK.getInstance().stopAPConfigWifiWithSsid();
                    onTransmissionInfoFail();
                }
            }, throwable -> {
                Log.e("BindDeviceYsAPFragment", "transmissionInfoToDevice", throwable);
                // 停止配网
                EZOpenSDK.getInstance().stopAPConfigWifiWithSsid();
                onTransmissionInfoFail();
            });
    }

    /**
     * onInfo and onSuccess only set flags that the polling loops read. OnError only logs, so an
     * SDK error ends the stage only through the poll timeout.
     */
    private APWifiConfig.APConfigCallback mAPConfigCallback = new APWifiConfig.APConfigCallback() {
        @Override
        public void onInfo(int i, String s) {
            //用code来区分下发
            Log.e("BindDeviceYsAPFragment", "APConfigCallback onInfo, code = " + i + ", message = " + s);
            // The flag can be set while the transmission is still running; checkDeviceOnline does
            // not clear it, so an early platform connection still counts.
            if(i == EZConfigWifiInfoEnum.CONNECTED_TO_PLATFORM.code){
                mDeviceOnline = true;
            }
        }

        @Override
        public void onSuccess() {
            //配置成功
            Log.e("BindDeviceYsAPFragment", "APConfigCallback onSuccess");
            mTransmissionSuccess = true;

        }

        @Override
        public void OnError(int i) {
            Log.e("BindDeviceYsAPFragment", "APConfigCallback OnError, i = " + i);
            //配置失败
        }
    };

    // 向设备传输信息失败
    private void onTransmissionInfoFail(){
        List<BindInfoItem> list = new ArrayList<>();
        list.add(new BindInfoItem(new BindInfo("手机连接设备成功", 1)));
        list.add(new BindInfoItem(new BindInfo("向设备传输信息失败", 2)));
        bindInfosAdapter.setNewDatas(list);

        // State 6 stops every stage guard, so only the retry button moves on from here.
        state = state_trans_info_fail;
        setRetryView();
    }

    // 向设备传输信息成功
    private void onTransmissionInfoSuccess(){
        List<BindInfoItem> list = new ArrayList<>();
        list.add(new BindInfoItem(new BindInfo("手机连接设备成功", 1)));
        list.add(new BindInfoItem(new BindInfo("向设备传输信息成功", 1)));
        list.add(new BindInfoItem(new BindInfo("设备连接网络中...", 0)));
        bindInfosAdapter.setNewDatas(list);

        setDoingView();
        // checkDeviceOnline runs right after the permission request, whatever its outcome. A
        // denial (empty onDenied) skips the reconnect but not the online poll.
        state = check_device_online;
        // 连接上原来的wifi网络
        mReqPermsFragmentDelegate.initPermissions(connectWifiPerms, new ReqPermsFragmentDelegate.ReqPermsCallback() {
            @Override
            public String getDeniedMessage() {
                return "请在权限管理中，允许【定位】权限";
            }

            @Override
            public String getDeniedTitle() {
                return "无法获取WiFi列表信息";
            }

            @Override
            public int getRequestCode() {
                return requestCode_ConnectOrgWifi;
            }

            @Override
            public void onDenied(List<String> deniedList) {

            }

            @Override
            public void onGranted() {
                connectOrgWifi(getActivity());
            }
        });
        Log.e("BindDeviceYsAPFragment", "onTransmissionInfoSuccess connectOrgWifi");

        checkDeviceOnline();
    }

    private AlertDialog handLinkWifiDialog;
    /**
     * The positive button opens the Wi-Fi settings; the negative button marks the online check as
     * failed.
     */
    private void showHandLinkWifiDialog(){
        dismissHandLinkWifiDialog();

        Activity activity = getActivity();
        if(activity == null){
            return;
        }
        handLinkWifiDialog = new AlertDialog.Builder(activity)
                .setMessage("未连接有效WiFi，无法获取设备是否连接网络，请手动设置WiFi！")
                .setPositiveButton("设置", (dialog, which) -> {
                    activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }).setNegativeButton("取消", (dialog, which) -> {
                    onCheckDeviceOnlineFail();
                }).create();
        handLinkWifiDialog.show();

    }
    private void dismissHandLinkWifiDialog(){
        // The field is cleared only when the dialog was still showing.
        if(handLinkWifiDialog != null && handLinkWifiDialog.isShowing()){
            handLinkWifiDialog.dismiss();
            handLinkWifiDialog = null;
        }
    }


    private Subscription mCheckDeviceOnlineSub;
    private volatile boolean mDeviceOnline;
    // 检查设备在线
    private void checkDeviceOnline(){
        if(state != check_device_online){
            return;
        }
        state = check_device_online_doing;

        unSubCheckDeviceOnline();
        // Polls 15 times at 2-second intervals; once the flag is seen it waits another 30 seconds
        // before reporting success. A flag seen at the last check gives success after about 60
        // seconds, while no flag gives failure after about 30 seconds.
        mCheckDeviceOnlineSub = Observable.fromCallable(() -> {
            for(int i = 0; i < 15; i++){
                Thread.sleep(2000);
                if(mDeviceOnline){
                    Thread.sleep(30000);
                    return true;
                }
            }
            return false;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    Log.e("BindDeviceYsAPFragment", "checkDeviceOnline "+aBoolean);
                    if(aBoolean){
                        BindDeviceYsAPFragment.this.onCheckDeviceOnlineSuccess();
                    }else{
                        BindDeviceYsAPFragment.this.onCheckDeviceOnlineFail();
                    }
                }, throwable -> {
                    Log.e("BindDeviceYsAPFragment", "checkDeviceOnline", throwable);
                    // An exception in the poll is shown as a transmission failure, not an
                    // online-check failure.
                    BindDeviceYsAPFragment.this.onTransmissionInfoFail();
                });

    }

    // 检查设备在线失败
    private void onCheckDeviceOnlineFail(){
        List<BindInfoItem> list = new ArrayList<>();
        list.add(new BindInfoItem(new BindInfo("手机连接设备成功", 1)));
        list.add(new BindInfoItem(new BindInfo("向设备传输信息成功", 1)));
        list.add(new BindInfoItem(new BindInfo("设备连接网络失败", 2)));
        bindInfosAdapter.setNewDatas(list);
        // State 9 matches no stage guard, so only the retry button moves on from here.
        state = check_device_online_fail;
        setRetryView();
    }

    // 检查设备在线成功
    private void onCheckDeviceOnlineSuccess(){
        List<BindInfoItem> list = new ArrayList<>();
        list.add(new BindInfoItem(new BindInfo("手机连接设备成功", 1)));
        list.add(new BindInfoItem(new BindInfo("向设备传输信息成功", 1)));
        list.add(new BindInfoItem(new BindInfo("设备连接网络成功", 1)));
        list.add(new BindInfoItem(new BindInfo("绑定设备中...", 0)));
        bindInfosAdapter.setNewDatas(list);

        setDoingView();
        // State 10 must be set just before bindDevice, because that method only proceeds from this
        // value.
        state = check_device_bind;
        // The device id is the entity's uuidAStr joined to the serial code; "X" with "ABC123"
        // gives "XABC123".
        bindDevice(mEntity.uuida.uuidAStr + mSerialCode, mSerialCode, mVerifyCode);
    }



    private Subscription mCheckDeviceOnlineDelaySub;
    /**
     * Each unSub helper unsubscribes and clears its field only while the subscription is live; on
     * null or finished subscriptions it does nothing.
     */
    private void unSubCheckDeviceOnlineDelay(){
        if(mCheckDeviceOnlineDelaySub != null && !mCheckDeviceOnlineDelaySub.isUnsubscribed()){
            mCheckDeviceOnlineDelaySub.unsubscribe();
            mCheckDeviceOnlineDelaySub = null;
        }

    }


    private void unSubCheckDeviceOnline() {
        if (mCheckDeviceOnlineSub != null && !mCheckDeviceOnlineSub.isUnsubscribed()) {
            mCheckDeviceOnlineSub.unsubscribe();
            mCheckDeviceOnlineSub = null;
        }
    }

    private void unSubTransmissionInfo(){
        if (mTransmissionInfoSub != null && !mTransmissionInfoSub.isUnsubscribed()) {
            mTransmissionInfoSub.unsubscribe();
            mTransmissionInfoSub = null;
        }
    }

    private void unSubBindDevice(){
        if(mBindDeviceSub != null && !mBindDeviceSub.isUnsubscribed()){
            mBindDeviceSub.unsubscribe();
            mBindDeviceSub = null;
        }
    }

    /**
     * Cancels all four subscriptions; stopping the SDK's AP configuration is left to the
     * transmission failure paths and onDestroy.
     */
    private void cancelSubs(){
        unSubTransmissionInfo();
        unSubCheckDeviceOnline();
        unSubCheckDeviceOnlineDelay();
        unSubBindDevice();
    }

    /**
     * Both completion methods hand control back only when the host activity implements
     * BindDeviceContact.Presenter; otherwise the tap does nothing.
     */
    private void failComplete(){
        Activity activity = getActivity();
        if(activity instanceof BindDeviceContact.Presenter){
            ((BindDeviceContact.Presenter)activity).onFailComplete();
        }
    }

    private void successComplete(){
        Activity activity = getActivity();
        if(activity instanceof BindDeviceContact.Presenter){
            ((BindDeviceContact.Presenter)activity).onSuccessComplete();
        }
    }

    private void setSuccessView(){
        binding.nextTv.setVisibility(View.VISIBLE);
        binding.nextTv.setText(R.string.bind_device_confirm);
        binding.nextTv.setOnClickListener(v->{
            successComplete();
        });
    }

    private void setDoingView(){
        binding.nextTv.setVisibility(View.GONE);
        binding.nextTv.setOnClickListener(null);
    }

    private void setRetryView(){
        binding.nextTv.setVisibility(View.VISIBLE);
        binding.nextTv.setText(R.string.bind_device_retry);
        // Retry cancels any running work and then reports failure, leaving the next step to the
        // host activity.
        binding.nextTv.setOnClickListener(v->{
            cancelSubs();
            failComplete();
        });
    }
}
