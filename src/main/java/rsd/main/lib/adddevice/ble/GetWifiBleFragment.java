/*
 * Collects the Wi-Fi name and password that a device should join, then scans over Bluetooth LE for
 * matching devices and hands the chosen one to BindDeviceByBleFragment. On view creation it reads
 * the uuid argument, wires the views and asks for location and Wi-Fi permissions. Once those are
 * granted, onCanGetSsid fills the SSID and a stored password. A connectivity receiver repeats that
 * fill whenever the network changes. Tapping next builds mSendWifiInfo, saves the password and
 * checks Bluetooth, then opens a bottom dialog that scans while it is shown. The scan callback and
 * the dialog adapter share mBleDeviceList, so every list change is followed by an adapter notify.
 */
package rsd.main.lib.adddevice.ble;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.polidea.rxandroidble.scan.ScanSettings;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import toast.ToastUtils;

import app.json.PreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import com.polidea.rxandroidble.RxBleDevice;
import com.polidea.rxandroidble.RxBleClient;

import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.bind.entity.CurWifiInfo;
import rsd.main.lib.bind.entity.SendWifiInfo;
import rsd.main.lib.bind.utils.GetCurWifiInfoUtil;
import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportFragment;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


import pub.devrel.easypermissions.AfterPermissionGranted;

public class GetWifiBleFragment extends RsdRxSupportFragment implements EasyPermissions.PermissionCallbacks {

    // 跳转到系统设置位置服务界面的 REQUEST_CODE
    private static final int RC_GPS_PERM = 0x4d;

    // 获取当前 ssid 需要的权限
    private static final int RC_LOCATION_WIFI_PERM = 0x4e;

    // 开启蓝牙的 REQUEST_CODE
    private static final int RC_ENABLE_BT = 0x50;

    /**
     * Checked as a whole: EasyPermissions.hasPermissions is true only when every entry is granted.
     * The same array is requested in one prompt and tested for permanent denial.
     */
    private static final String[] LOCATION_AND_WIFI = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN
    };

    private static final String TAG = GetWifiBleFragment.class.getSimpleName();

    /**
     * Bundle key under which newInstance stores the uuid that onViewCreated later reads back.
     */
    private static final String EXTRA_UUID = "uuid";

    private QMUITopBarLayout topBar;
    // Wifi 名
    private EditText wifiNameEt;
    // Wifi 密码
    private EditText wifiPwdEt;
    private TextView nextTv;

    /**
     * Passed to UUIDA.getUuidA to build the BLE name prefix, and forwarded to the binding
     * fragment.
     */
    private String mUUID;
    /**
     * Last Wi-Fi info successfully read. It is never reset to null, so a later failed read keeps
     * the earlier value.
     */
    private CurWifiInfo mCurWifiInfo;
    /**
     * Built on each next tap. showBleDeviceList refuses to open the dialog while it is still null.
     */
    private SendWifiInfo mSendWifiInfo;

    /**
     * Recreated each time the dialog opens. The same instance is handed to the binding fragment.
     */
    private RxBleClient mBleClient;
    private Subscription mScanSub;
    /**
     * Time of the last re-sort and refresh in the scan callback. startScan resets it to the scan
     * start time.
     */
    private long mLastScanMillisenconds;
    /**
     * The adapter holds this same list object, so changes made in the scan callback show after a
     * notify call.
     */
    private List<MyEntity> mBleDeviceList = new ArrayList<>();

    private TextView dialogTitleTv;
    private RecyclerView dialogRv;
    private MyQuickAdapter mDialogAdapter;

    private BroadcastReceiver mWifiChangedReceiver;

    public static GetWifiBleFragment newInstance(String uuid) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_UUID, uuid);

        GetWifiBleFragment fragment = new GetWifiBleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rsd_get_wifi, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 获取UUID
        Bundle args = getArguments();
        // Only filled when empty, so a value already held survives the view being recreated.
        if (args != null && TextUtils.isEmpty(mUUID))
            mUUID = args.getString(EXTRA_UUID);

        // Views must be looked up first, because initData, setListener and the permission flow all
        // write into them.
        findView(view);
        initData();
        setListener();

        requestLocationPermissions();
    }

    // 返回密码，有密码就用密码，没有就返回空串
    @NonNull
    private String getWifiPassword(String ssid) {
        // An empty SSID short-circuits to an empty string instead of looking up an empty
        // preference key.
        if (TextUtils.isEmpty(ssid)) {
            return "";
        }
        // Passwords are stored in preferences keyed by the SSID itself, with an empty string as
        // the default.
        return PreferenceUtils.get(getActivity(), ssid, ""); //通过ssid取密码
    }

    private void findView(View rootView) {
        topBar = (QMUITopBarLayout) rootView.findViewById(R.id.topbar);
        wifiNameEt = (EditText) rootView.findViewById(R.id.et_wifi_name);
        wifiPwdEt = (EditText) rootView.findViewById(R.id.et_wifi_password);
        nextTv = (TextView) rootView.findViewById(R.id.tv_wifi_next);
    }

    private void initData() {
        topBar.setTitle("为设备连接WiFi");
        topBar.addLeftImageButton(R.drawable.ic_back, R.id.topbar_left_btn).setOnClickListener(v -> _mActivity.onBackPressed());
    }

    private void setListener() {
        nextTv.setOnClickListener(v -> {
            String ssid = wifiNameEt.getText().toString();
            String pwd = wifiPwdEt.getText().toString();
            // An empty SSID ignores the tap without any message.
            if (TextUtils.isEmpty(ssid)) {
                return;
            }
            mSendWifiInfo = new SendWifiInfo(ssid, pwd, "");
            // mSendWifiInfo is already built at this point. Without current Wi-Fi info, only a
            // toast is shown and Bluetooth is not checked.
            if (mCurWifiInfo == null) {
                ToastUtils.show(getActivity(), "请检查是否已连接WiFi，并开启位置服务和定位权限");
                return;
            }
            Log.e("GetWifiFragment", "frequency = " + mCurWifiInfo.frequency);
            // A 5 GHz network only produces a warning toast; the flow still continues to
            // Bluetooth.
            if (mCurWifiInfo.isVaildFrequency() && mCurWifiInfo.is5GHz()) {
                ToastUtils.show(getActivity(), "当前WiFi不是2.4G，可能无法使用！");
            }
            saveWifiPassword(ssid, pwd);
            requestBlePermissions();
        });
    }

    /**
     * EasyPermissions calls this method again once every permission for RC_LOCATION_WIFI_PERM is
     * granted. The next pass then takes the else branch and fills the SSID.
     */
    @AfterPermissionGranted(RC_LOCATION_WIFI_PERM)
    public void requestLocationPermissions() {
        if (!EasyPermissions.hasPermissions(getActivity(), LOCATION_AND_WIFI)) {
            new QMUIDialog.MessageDialogBuilder(getActivity()).setTitle("提醒")
                    .setMessage("设备配网需要开启位置服务，是否前往开启？")
                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                    .addAction("确定", (dialog, index) -> {
                        dialog.dismiss();
                        // If location service is off, the user is sent to system settings first.
                        // onActivityResult re-enters this method on return only if the service is
                        // now on.
                        if (!GetCurWifiInfoUtil.isLocServiceEnable(getActivity())) {
                            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), RC_GPS_PERM);
                        } else {
                            EasyPermissions.requestPermissions(this, "设备配网需要获取WiFi信息，请打开定位权限！", RC_LOCATION_WIFI_PERM, LOCATION_AND_WIFI);
                        }
                    }).show();
        } else {
            onCanGetSsid();
        }
    }

    private void onCanGetSsid() {
        CurWifiInfo curWifiInfo = GetCurWifiInfoUtil.getCurWifiInfo(getActivity());
        // No Wi-Fi info available: both fields are cleared.
        if (curWifiInfo == null) {
            wifiNameEt.setText("");
            wifiPwdEt.setText("");
            return;
        }
        mCurWifiInfo = curWifiInfo;
        Editable oldSsidEdit = wifiNameEt.getText();
        String oldSsid = oldSsidEdit == null ? "" : oldSsidEdit.toString();
        // Moves the cursor to the end of the SSID, for example position 7 for "HomeNet".
        wifiNameEt.setText(curWifiInfo.SSID);
        wifiNameEt.setSelection(curWifiInfo.SSID.length());
        // When the SSID is unchanged, a password the user typed is left alone.
        if (!TextUtils.equals(curWifiInfo.SSID, oldSsid)) {
            Editable oldPasswordEdit = wifiPwdEt.getText();
            // If the password field is empty, it takes the stored password for the new SSID.
            // Otherwise, or when nothing is stored, the field is cleared. Switching from "HomeNet"
            // with a typed password to "Office" therefore empties the field.
            if (oldPasswordEdit == null || TextUtils.isEmpty(oldPasswordEdit.toString())) { //取当前一次WiFi密码
                String rightPassword = getWifiPassword(curWifiInfo.SSID);
                if (!TextUtils.isEmpty(rightPassword)) {
                    wifiPwdEt.setText(rightPassword);
                    wifiPwdEt.setSelection(rightPassword.length());
                    return;
                }
            }
            wifiPwdEt.setText("");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards to EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied and
        // the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.e(TAG, "onPermissionsGranted");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only when at least one permission is permanently denied. An
        // ordinary denial does nothing further.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, Arrays.asList(LOCATION_AND_WIFI))) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("提醒")
                    .setRationale("设备配网需要获取WiFi信息，请打开定位权限！")
                    .build().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_GPS_PERM) { //跳转到系统设置中打开定位服务回调
            if (GetCurWifiInfoUtil.isLocServiceEnable(getActivity())) {
                requestLocationPermissions();
            }
        } else if (requestCode == 16061) { // 从应用设置页返回
            // Fills the SSID only if every permission is now granted.
            if (EasyPermissions.hasPermissions(getActivity(), LOCATION_AND_WIFI)) {
                onCanGetSsid();
            }
        } else if (requestCode == RC_ENABLE_BT && resultCode == Activity.RESULT_OK) {
            showBleDeviceList();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the host activity, not the fragment, so it must be unregistered with the
        // same activity.
        registerWifiChangedReceiver(getActivity());
    }

    @Override
    public void onDestroy() {
        unregisterWifiChangedReceiver(getActivity());
        super.onDestroy();
    }

    private void registerWifiChangedReceiver(Context context) {
        try {
            mWifiChangedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    refreshWifiName();
                }
            };
            // Every CONNECTIVITY_ACTION broadcast re-reads the current Wi-Fi and may overwrite the
            // name and password fields.
            context.registerReceiver(mWifiChangedReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterWifiChangedReceiver(Context context) {
        try {
            // Both onDismiss of the dialog and onDestroy call this. Nulling the field makes the
            // second call a no-op.
            if (context != null && mWifiChangedReceiver != null) {
                context.unregisterReceiver(mWifiChangedReceiver);
                mWifiChangedReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshWifiName() {
        onCanGetSsid();
    }

    private void saveWifiPassword(String ssid, String password) {
        if (TextUtils.isEmpty(password)) {
            return;
        }
        PreferenceUtils.put(getActivity(), ssid, password);
    }

    private void requestBlePermissions() {
        // Only the two classic Bluetooth permissions are checked here, not location.
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)) {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter != null) {
                if (!mBluetoothAdapter.isEnabled()) {
                    // The result of the enable request arrives in onActivityResult under
                    // RC_ENABLE_BT.
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, RC_ENABLE_BT);
                } else {
                    showBleDeviceList();
                }
            } else {
                ToastUtils.show(getActivity(), "设备不支持蓝牙");
            }
        } else {
            ToastUtils.show(getActivity(), "设备没有蓝牙权限");
        }
    }

    private void showBleDeviceList() {
        Log.e(TAG, "showBleDeviceList: ");
        // Reached from onActivityResult as well. The click handler sets this field before
        // Bluetooth is checked.
        if (mSendWifiInfo == null) {
            return;
        }
        mBleClient = RxBleClient.create(getActivity());
        BottomDialog.build()
                .setCustomView(new OnBindView<BottomDialog>(R.layout.rsd_dialog) {
                    @Override
                    public void onBind(BottomDialog dialog, View view) {
                        initDialogView(dialog, view);
                    }
                })
                .setDialogLifecycleCallback(new DialogLifecycleCallback<BottomDialog>() {
                    @Override
                    public void onShow(BottomDialog dialog) {
                        // Scanning runs only while the dialog is visible.
                        startScan();
                    }

                    @Override
                    public void onDismiss(BottomDialog dialog) {
                        stopScan();
                        // After the dialog closes, network changes no longer refresh the SSID
                        // field.
                        unregisterWifiChangedReceiver(getActivity());
                    }
                })
                .setAllowInterceptTouch(false)
                .show();
    }

    private void initDialogView(BottomDialog dialog, View view) {
        dialogTitleTv = (TextView) view.findViewById(R.id.ble_dialog_title_tv);
        dialogRv = (RecyclerView) view.findViewById(R.id.ble_dialog_rv);
        View textView = view.findViewById(R.id.ble_dialog_close_tv);
        dialogTitleTv.setText("请选择入网设备");
        // This control restarts scanning with an empty list. The old subscription is stopped
        // before startScan overwrites mScanSub.
        textView.setOnClickListener(v -> {
            mBleDeviceList.clear();
            mDialogAdapter.setNewData(mBleDeviceList);
            stopScan();
            startScan();
        });
        mDialogAdapter = new MyQuickAdapter(mBleDeviceList);
        // Fired only for child views registered through addOnClickListener in the adapter's
        // convert.
        mDialogAdapter.setOnItemChildClickListener((adapter, childView, position) -> {
            int id = childView.getId();
            if (id == R.id.ble_device_connect_tv) { //连接设备
                MyEntity entity = (MyEntity) adapter.getItem(position);
                // The MAC address identifies the chosen device to the binding fragment. Dismissing
                // afterwards stops the scan through onDismiss.
                start(BindDeviceByBleFragment.newInstance(mUUID, mSendWifiInfo, mBleClient, entity.bleDevice.getMacAddress()));
                dialogRv = null;
                dialog.dismiss();
            }
        });
        dialogRv.setLayoutManager(new LinearLayoutManager(getContext()));
        dialogRv.setAdapter(mDialogAdapter);
    }

    public void startScan() {
        ScanSettings scanSettings = new ScanSettings.Builder()
                .setScanMode(0)
                .setCallbackType(1)
                .build();

        // Clearing and notifying first keeps the visible list in step with the emptied backing
        // list.
        mBleDeviceList.clear();
        if (mDialogAdapter != null) {
            mDialogAdapter.notifyDataSetChanged();
        }
        mLastScanMillisenconds = new Date().getTime();
        mScanSub = mBleClient.scanBleDevices(scanSettings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(scanResult -> {
                    RxBleDevice bleDevice = scanResult.getBleDevice();
                    Log.d(TAG, "scanBleDevices onScanResult: " + bleDevice.getName() + " " + bleDevice.getMacAddress());
                    // Only devices whose advertised name starts with "PG", followed by the device
                    // and model values for mUUID, are listed. Nameless devices are skipped.
                    String prefix = "PG" + UUIDA.getUuidA(mUUID).device + UUIDA.getUuidA(mUUID).model;
                    if (!TextUtils.isEmpty(bleDevice.getName()) && bleDevice.getName().startsWith(prefix)) {
                        boolean contains = false;
                        int position = -1;
                        // Deduplicates by MAC address, so repeated advertisements update one row.
                        for (int i = 0; i < mBleDeviceList.size(); i++) {
                            MyEntity entity = mBleDeviceList.get(i);
                            if (TextUtils.equals(entity.bleDevice.getMacAddress(), bleDevice.getMacAddress())) {
                                contains = true;
                                position = i;
                                break;
                            }
                        }
                        // A new device is appended at the end without sorting. It moves into
                        // signal order at the next throttled refresh.
                        if (!contains) {
                            MyEntity entity = new MyEntity();
                            entity.bleDevice = bleDevice;
                            entity.rssi = scanResult.getRssi();
                            mBleDeviceList.add(entity);
                            Log.e(TAG, "notifyItemInserted: " + mBleDeviceList.size());
                            mDialogAdapter.notifyItemInserted(mBleDeviceList.size() - 1);
                        } else {
                            boolean isNotifyDataSetChanged = false;
                            long current = new Date().getTime();
                            // An existing entry always gets its RSSI updated, but the re-sort and
                            // refresh happen at most once per 1500 ms. With the scan starting at
                            // t=0, a repeat at 1000 ms updates silently; one at 1600 ms sorts,
                            // notifies and moves the mark to 1600.
                            if (current - mLastScanMillisenconds > 1500) {
                                mLastScanMillisenconds = current;
                                isNotifyDataSetChanged = true;
                            }
                            MyEntity entity = mBleDeviceList.get(position);
                            entity.rssi = scanResult.getRssi();

                            if (isNotifyDataSetChanged) {
                                Collections.sort(mBleDeviceList, new Comparator<MyEntity>() {
                                    @Override
                                    public int compare(MyEntity o1, MyEntity o2) {
                                        // Sorts descending by RSSI, so -40 dBm lists above -70
                                        // dBm.
                                        return Integer.compare(o2.rssi, o1.rssi);
                                    }
                                });
                                Log.e(TAG, "notifyDataSetChanged: " + mBleDeviceList.size());
                                mDialogAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, throwable -> {
                    // An error is only logged; the subscription ends and the list keeps its
                    // current rows.
                    Log.e(TAG, "scanBleDevices throwable = " + throwable.getLocalizedMessage());
                });
    }

    public void stopScan() {
        // The guard makes repeated calls, and calls before any scan, harmless.
        if (mScanSub != null && !mScanSub.isUnsubscribed()) {
            mScanSub.unsubscribe();
        }
    }

    private class MyEntity {
        public RxBleDevice bleDevice;
        /**
         * Latest received signal strength. It is negative in practice, so a larger value means a
         * stronger signal.
         */
        public int rssi;
    }

    private class MyQuickAdapter extends BaseQuickAdapter<MyEntity, BaseViewHolder> {

        public MyQuickAdapter(@Nullable List<MyEntity> data) {
            super(R.layout.rsd_device_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyEntity item) {
            // 由信号强度估算距离（厘米）
            int distanceCM = (int) (item.rssi * 14.7 + 173.26 + Math.pow(item.rssi, 2) * 0.278);
            helper.setText(R.id.ble_device_name_tv, item.bleDevice.getName());
            helper.setText(R.id.ble_device_mac_tv, String.format("MAC: %s  距离: %dcm", item.bleDevice.getMacAddress(), distanceCM));
            // Registers the connect view so taps reach setOnItemChildClickListener.
            helper.addOnClickListener(R.id.ble_device_connect_tv);
        }
    }
}
