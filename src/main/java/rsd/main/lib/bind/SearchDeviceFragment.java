/*
 * Finds devices to bind and lets the user pick one. Once the scan permissions are granted, a
 * 20-tick timer drives the progress bar and periodic Wi-Fi scans, and the host activity's
 * searchByEspTouch is started; each (id, name) it reports starts a UDP search through the same
 * host. Wi-Fi scan broadcasts feed getWifiScanResult, which keeps SSIDs matching the model derived
 * from uuid, so scan and UDP hits share one SearchAdapter. Tapping a Wi-Fi item first joins that
 * network, while a UDP item opens its bind screen directly. The three subscriptions and the
 * receiver are fields shared across these paths and released together in onDestroy.
 */
package rsd.main.lib.bind;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.bind.adapter.SearchAdapter;
import rsd.main.lib.bind.adapter.SearchItemEntity;
import rsd.main.lib.bind.adapter.SearchItemEntityByUdp;
import rsd.main.lib.bind.adapter.SearchItemEntityByWifi;
import rsd.main.lib.bind.entity.CurWifiInfo;
import rsd.main.lib.bind.entity.SendWifiInfo;
import rsd.main.lib.bind.utils.ReqPermsFragmentDelegate;
import rsd.main.lib.bind.utils.RsdDeviceWifiUtil;
import rsd.main.lib.bind.utils.WifiUtil;
import rsd.main.lib.databinding.BindDeviceSearchDeviceFragmentBinding;
import rsd.ui.base.RsdRxSupportFragment;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SearchDeviceFragment extends RsdRxSupportFragment {

    /**
     * Returned from getRequestCode so the delegate can match the permission result forwarded in
     * onRequestPermissionsResult.
     */
    private final int requestCode_GetWifiList = 2;

    /**
     * Requested once in onCreateView and checked again before every read of scan results, because
     * the receiver can fire regardless of the request's outcome.
     */
    private String[] scanPerms = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_WIFI_STATE};

    private ReqPermsFragmentDelegate mReqPermsFragmentDelegate = new ReqPermsFragmentDelegate(this);
    private String uuid;

    private Subscription mSearchSub;
    /**
     * With SEARCH_TOTAL_TIME these give 100 / 5 = 20 timer ticks, emitted at 0, 5, …, 95 seconds.
     */
    private static final int SEARCH_PERIOD = 5;
    private static final int SEARCH_TOTAL_TIME = 100;
    private BindDeviceSearchDeviceFragmentBinding binding;
    private SendWifiInfo mSendWifiInfo;
    private CurWifiInfo mOrgWifiInfo;
    private SearchAdapter adapter = new SearchAdapter();
    private Subscription mDeviceUdpSearchSub;
    private BroadcastReceiver mWifiChangedReceiver;
    private Subscription mSearchByEspTouchSub;
    /**
     * Prepended to both the serial code and the verify code to form the SSID and password for
     * ATARW4A5 devices.
     */
    private static final String YS_PREFIX = "SoftAP_";

    /**
     * The values are held in fields and their parts in the Bundle passed to setArguments, from
     * which onCreate rebuilds them when the system recreates the fragment.
     */
    public static SearchDeviceFragment newInstance(String uuid, SendWifiInfo sendWifiInfo, CurWifiInfo orgWifiInfo) {
        // Arguments must hold everything needed to rebuild the fields, since only the Bundle
        // survives recreation.
        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        sendWifiInfo.putIn(args);
        orgWifiInfo.putIn(args);
        SearchDeviceFragment fragment = new SearchDeviceFragment();
        fragment.setArguments(args);
        fragment.uuid = uuid;
        fragment.mSendWifiInfo = sendWifiInfo;
        fragment.mOrgWifiInfo = orgWifiInfo;
        return fragment;
    }


    private String getOrgSSID() {
        return mSendWifiInfo == null ? null : mSendWifiInfo.ssid;
    }

    private String getOrgPwd() {
        return mSendWifiInfo == null ? null : mSendWifiInfo.psk;
    }

    /**
     * Yields a BSSID only when the SSID to be sent equals the SSID captured in mOrgWifiInfo; for
     * an empty SSID or another network it returns null.
     */
    private String getOrgBSSID() {
        String orgSSID = getOrgSSID();
        if (TextUtils.isEmpty(orgSSID)) return null;
        if (TextUtils.equals(mOrgWifiInfo.SSID, orgSSID)) {
            return mOrgWifiInfo.wifiInfo.getBSSID();
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null uuid means newInstance already filled the fields on this same instance; after
        // recreation it is null and all three are rebuilt from the arguments.
        Bundle args = getArguments();
        if (uuid == null && args != null) {
            uuid = args.getString("uuid");
            mSendWifiInfo = SendWifiInfo.from(args);
            mOrgWifiInfo = CurWifiInfo.from(args);
        }
        // Registered in onCreate and unregistered in onDestroy, so scan broadcasts can arrive
        // whenever the fragment exists.
        registerWifiChangedReceiver(getContext());
    }

    private void filterWifiList() {
        // Cancels any earlier timer so a restart never runs two progress loops at once.
        unSubSearch();
        if (binding != null) {
            binding.searchProgressBar.setProgress(0);
        }
        // limit(20) stops the interval after ticks l = 0 … 19, and observeOn moves the callback to
        // the main thread where views are touched.
        mSearchSub = Observable
                .interval(0, SEARCH_PERIOD, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .limit(SEARCH_TOTAL_TIME / SEARCH_PERIOD)
                .subscribe(l -> {
                    Log.e("SearchDevice", "l = " + l);
                    Context context = getContext();
                    // A detached fragment has no context, so the tick is ignored.
                    if (context == null) return;
                    if (binding != null) {
                        // Progress is (l + 1) * 5; e.g. l = 0 gives 5, l = 9 gives 50, and the
                        // last tick l = 19 gives exactly 100.
                        int progress = (int) ((l + 1) * SEARCH_PERIOD * 100f / SEARCH_TOTAL_TIME);
                        binding.searchProgressBar.setProgress(progress, true);
                        if (progress < 100) {
                            // Every second tick lands on a multiple of 10 (10, 20, … 90), so a
                            // scan is started roughly every 10 seconds, with Wi-Fi switched on
                            // first if it was off.
                            if (binding.searchProgressBar.getProgress() % 10 == 0) {
                                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                                if (!wm.isWifiEnabled()) {
                                    wm.setWifiEnabled(true);
                                }
                                wm.startScan();
                            }
                            return;
                        }
                        // Only reached on the final tick: with no items the user sees an error and
                        // the fragment is popped, otherwise all searches stop and the list remains
                        // for selection.
                        int itemCount = adapter == null ? 0 : adapter.getItemCount();
                        if (itemCount == 0) {
                            ToastUtils.showError(context, "未搜索到设备");
                            pop();
                        } else {
                            unSubSearch();
                            unSubSearchByEspTouch();
                            unSubDeviceUdpSearch();

                        }
                    }
                }, e -> {
                    Log.e("SearchDevice", "searchSub", e);
                });
    }

    /**
     * Each unSub helper clears its field after unsubscribing, so repeated calls, as from onDestroy
     * after the timer finished, do nothing.
     */
    private void unSubSearchByEspTouch() {
        if (mSearchByEspTouchSub != null && !mSearchByEspTouchSub.isUnsubscribed()) {
            mSearchByEspTouchSub.unsubscribe();
            mSearchByEspTouchSub = null;
        }
    }

    private void unSubSearch() {
        if (mSearchSub != null && !mSearchSub.isUnsubscribed()) {
            mSearchSub.unsubscribe();
            mSearchSub = null;
        }
    }

    /**
     * Does nothing unless the host implements the presenter; a new call cancels the previous
     * search before starting one with the sent SSID, matched BSSID and password.
     */
    private void searchByEspTouch() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof SearchDeviceContact.Presenter)) return;
        SearchDeviceContact.Presenter presenter = (SearchDeviceContact.Presenter) activity;
        unSubSearchByEspTouch();
        mSearchByEspTouchSub = presenter.searchByEspTouch(getOrgSSID(), getOrgBSSID(), getOrgPwd(), (id, name) -> deviceUdpSearch(id, name));
    }

    /**
     * Each reported device cancels the prior UDP search, so only the most recent id and name are
     * being searched at any time.
     */
    private void deviceUdpSearch(String id, String name) {
        FragmentActivity activity = getActivity();
        if (activity instanceof SearchDeviceContact.Presenter) {
            SearchDeviceContact.Presenter presenter = (SearchDeviceContact.Presenter) activity;
            unSubDeviceUdpSearch();
            mDeviceUdpSearchSub = presenter.deviceUdpSearch(uuid, id, name, new SearchDeviceContact.DeviceUdpSearchCallback() {
                @Override
                public void onNext(long id, String serialCode, String deviceName, String deviceModelUuid) {
                    // Any hit hides the title and progress bar while the timer keeps running; the
                    // model uuid is mapped through UUIDA so entries share the adapter's model key.
                    if (adapter != null) {
                        binding.searchTitleTv.setVisibility(View.INVISIBLE);
                        binding.searchProgressBar.setVisibility(View.INVISIBLE);
                        adapter.addItem(UUIDA.getUuidA(deviceModelUuid), id, serialCode, deviceName, deviceModelUuid);
                    }
                }
            });
        }
    }

    /**
     * Every SCAN_RESULTS_AVAILABLE_ACTION broadcast re-reads the full scan list; a registration
     * failure is only printed, not rethrown.
     */
    private void registerWifiChangedReceiver(Context context) {
        try {
            mWifiChangedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    getWifiScanResult();
                }
            };

            IntentFilter intentFilter = new IntentFilter();
            //wifi列表变化广播
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            context.registerReceiver(mWifiChangedReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The adapter is created with the fragment, not the view, so items survive a view rebuild.
        binding = BindDeviceSearchDeviceFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.topBar.setTitle("扫描设备");
        binding.topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_black3, R.id.qmui_topbar_left_back_black).setOnClickListener(view -> {
            _mActivity.onBackPressed();
        });
        // Wi-Fi entries must first connect to the device network; UDP entries go straight to their
        // bind screen.
        adapter.setCallback(entity -> {
            if (entity instanceof SearchItemEntityByWifi) {
                connectRsdDevice(getActivity(), (SearchItemEntityByWifi) entity);
            } else if (entity instanceof SearchItemEntityByUdp) {
                onSearchItemNext(entity);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        // onDenied is empty, so without permission no timer or search starts and the screen stays
        // in its initial state.
        mReqPermsFragmentDelegate.initPermissions(scanPerms, new ReqPermsFragmentDelegate.ReqPermsCallback() {
            @Override
            public void onDenied(List<String> permissionsDenied) {

            }

            @Override
            public String getDeniedMessage() {
                return "请在权限管理中，允许【定位】权限";
            }

            @Override
            public String getDeniedTitle() {
                return "无法获取WiFi列表信息";
            }

            @Override
            public void onGranted() {
                // Timer and EspTouch search start together; the timer's last tick also ends the
                // EspTouch and UDP searches.
                filterWifiList();
                searchByEspTouch();
            }

            @Override
            public int getRequestCode() {
                return requestCode_GetWifiList;
            }
        });

        return binding.getRoot();
    }

    /**
     * Picks the next screen by entity type and model: ATARW4A5 Wi-Fi items open the YsAP bind
     * screen, other Wi-Fi items the generic one, UDP items the UDP bind screen.
     */
    private void onSearchItemNext(SearchItemEntity entity) {
        if (entity instanceof SearchItemEntityByWifi) {
            if (entity.uuida == UUIDA.ATARW4A5) {
                start(BindDeviceYsAPFragment.newInstance((SearchItemEntityByWifi) entity, mSendWifiInfo, mOrgWifiInfo));
            } else {
                start(BindDeviceFragment.newInstance((SearchItemEntityByWifi) entity, mSendWifiInfo, mOrgWifiInfo));
            }
        } else if (entity instanceof SearchItemEntityByUdp) {
            start(BindDeviceByUdpFragment.newInstance((SearchItemEntityByUdp) entity));
        }
    }

    @Override
    public void onDestroy() {
        // The receiver uses getContext, so it is removed before super.onDestroy, followed by the
        // permission delegate and all three subscriptions.
        unregisterWifiChangedReceiver(getContext());
        mReqPermsFragmentDelegate.onDestory();
        unSubSearch();
        unSubSearchByEspTouch();
        unSubDeviceUdpSearch();
        super.onDestroy();
    }

    private void unregisterWifiChangedReceiver(Context context) {
        try {
            if (mWifiChangedReceiver != null) {
                context.unregisterReceiver(mWifiChangedReceiver);
                mWifiChangedReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the delegate call onGranted or onDenied for its request code.
        mReqPermsFragmentDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void getWifiScanResult() {

        Context context = getContext();
        // Called from the broadcast receiver, which can fire while the fragment is detached.
        if (context == null) {
            Log.e("SearchDevice", "getWifiScanResult context == null");
            return;
        }
        // Scan results are not read unless every permission in scanPerms is held.
        if (!mReqPermsFragmentDelegate.checkPermissions(scanPerms)) {
            Log.e("SearchDevice", "getWifiScanResult !mReqPermsFragmentDelegate.checkPermissions(scanPerms)");
            return;
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> scanResults = wm.getScanResults();
        List<ScanResult> lstSelected = new ArrayList<>();
        if (scanResults != null && scanResults.size() > 0) {
            for (int i = 0; i < scanResults.size(); i++) {
                ScanResult result = scanResults.get(i);
                Log.e("SearchDeviceFragment", "搜索的wifi-ssid:" + result.SSID);

                // Models ATARWPA1, ATARWPA2, ATARWRA1 and ATARW5A2 accept any SSID the util
                // recognises as a device; ATARW4A5 matches against the host's serial code; every
                // other model passes its UUIDA to the SSID check.
                if (UUIDA.getUuidA(uuid) == UUIDA.ATARWPA1
                        || UUIDA.getUuidA(uuid) == UUIDA.ATARWPA2
                        || UUIDA.getUuidA(uuid) == UUIDA.ATARWRA1
                        || UUIDA.getUuidA(uuid) == UUIDA.ATARW5A2
                ) {
                    if (RsdDeviceWifiUtil.isRsdDeviceWifiSSID(result.SSID)) {
                        lstSelected.add(result);
                    }
                } else {
                    // For ATARW4A5 a host that is not a presenter supplies no serial code, so no
                    // result is selected.
                    if (UUIDA.getUuidA(uuid) == UUIDA.ATARW4A5) {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof SearchDeviceContact.Presenter) {
                            String ysSerialCode = ((SearchDeviceContact.Presenter) activity).getYsSerialCode();
                            if (RsdDeviceWifiUtil.isYsDeviceWifiSSID(result.SSID, ysSerialCode)) {
                                lstSelected.add(result);
                            }
                        }
                    } else {
                        if (RsdDeviceWifiUtil.isRsdDeviceWifiSSID(result.SSID, UUIDA.getUuidA(uuid))) {
                            lstSelected.add(result);
                        }
                    }
                }
            }
            // An empty selection leaves the list and progress views untouched; the whole filtered
            // list is passed on every broadcast.
            if (adapter != null && !lstSelected.isEmpty()) {
                binding.searchTitleTv.setVisibility(View.INVISIBLE);
                binding.searchProgressBar.setVisibility(View.INVISIBLE);
                adapter.addItems(UUIDA.getUuidA(uuid), lstSelected);
            }
        } else {
            Log.e("SearchDeviceFragment", "没有搜索到wifi");
        }
    }

    private void unSubDeviceUdpSearch() {
        if (mDeviceUdpSearchSub != null && !mDeviceUdpSearchSub.isUnsubscribed()) {
            mDeviceUdpSearchSub.unsubscribe();
            mDeviceUdpSearchSub = null;
        }
    }

    /**
     * Silently returns if the activity, item or its ScanResult is missing.
     */
    private void connectRsdDevice(Activity activity, SearchItemEntityByWifi item) {
        if (activity == null) return;
        if (item == null) return;
        ScanResult scanResult = item.getScanResult();
        if (scanResult == null) return;
        String ssid = scanResult.SSID;
        // Other models join the scanned SSID with an empty password; ATARW4A5 replaces both with
        // values built from the host's codes, when the host is a presenter.
        String pwd = "";
        if (item.uuida == UUIDA.ATARW4A5) {
            FragmentActivity hostActivity = getActivity();
            if (hostActivity instanceof SearchDeviceContact.Presenter) {
                SearchDeviceContact.Presenter presenter = (SearchDeviceContact.Presenter) hostActivity;
                ssid = YS_PREFIX + presenter.getYsSerialCode();
                pwd = YS_PREFIX + presenter.getYsVerifyCode();
            }
        }
        // The scanned capabilities string is passed along with the chosen SSID and password.
        WifiUtil.connectTargetWifiFirst(activity, ssid, pwd, scanResult.capabilities, new WifiUtil.Callback() {
            @Override
            public void onResult(boolean success) {
                // A successful join continues to the bind screen; a failed one opens
                // ConnectDeviceFragment with the same item and Wi-Fi info.
                if (success) {
                    onSearchItemNext(item);
                } else {
                    start(ConnectDeviceFragment.newInstance(item, mSendWifiInfo, mOrgWifiInfo));
                }
            }
        });
    }
}
