/*
 * Collects the Wi-Fi name and password a device will be given, pre-filled from the phone's current
 * connection, then moves on to device search. Several events lead into onCanGetSsid, which reloads
 * mCurWifiInfo and the two input fields: the connectivity receiver registered in onCreate and
 * removed in onDestroy, permission grants, and returns from settings. Permission handling first
 * runs from onViewCreated. If every permission is already granted it fills the fields; otherwise a
 * dialog sends the user to location settings or to the runtime request. The next button checks the
 * name, warns about a missing or non-2.4 GHz network, saves the password through the activity and
 * then branches on the device type from uuid.
 */
package rsd.main.lib.bind;

import android.Manifest;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import pub.devrel.easypermissions.AfterPermissionGranted;
import toast.ToastUtils;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.bind.adapter.SearchItemEntityTuya;
import rsd.main.lib.bind.entity.CurWifiInfo;
import rsd.main.lib.bind.entity.SendWifiInfo;
import rsd.main.lib.bind.utils.GetCurWifiInfoUtil;
import rsd.main.lib.databinding.BindDeviceGetWifiFragmentBinding;
import rsd.ui.base.RsdRxSupportFragment;

public class GetWifiFragment extends RsdRxSupportFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Argument key for the device uuid, read back in onCreateView.
     */
    public static final String EXTRA_UUID = "uuid";
    private static final int RC_GPS_PERM = 77;
    private static final int RC_LOCATION_WIFI_PERM = 78;
    /**
     * Every one of these must be granted before the current SSID is read; the same array is
     * checked on grant, after settings return and on denial.
     */
    private static final String[] LOCATION_AND_WIFI = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE};

    private BindDeviceGetWifiFragmentBinding binding;
    /**
     * Taken from the arguments only while still empty; it decides which branch the next button
     * takes.
     */
    private String uuid;

    /**
     * Set by onCanGetSsid whenever connection info is read. The next button refuses to go on while
     * it is null and passes it to the search screen.
     */
    private CurWifiInfo mCurWifiInfo;
    private BroadcastReceiver mWifiChangedReceiver;

    public static GetWifiFragment newInstance(String uuid) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_UUID, uuid);
        GetWifiFragment rlt = new GetWifiFragment();
        rlt.setArguments(bundle);
        return rlt;
    }

    /**
     * 根据当前WiFi信息填充WiFi名称和密码
     */
    private void onCanGetSsid() {
        // The receiver is registered in onCreate, before onCreateView inflates the layout, so a
        // broadcast can arrive while binding is still null.
        if (binding == null) return;
        CurWifiInfo wifiInfo = GetCurWifiInfoUtil.getCurWifiInfo(getContext());
        if (wifiInfo != null) {
            mCurWifiInfo = wifiInfo;
            Editable ssid_et = binding.wifiNameEt.getText();
            // The old SSID is remembered so the password field is touched only when the network
            // name changes.
            String oldSsid = ssid_et == null ? "" : ssid_et.toString();
            binding.wifiNameEt.setText(wifiInfo.SSID);
            // Puts the cursor at the end of the filled-in name.
            binding.wifiNameEt.setSelection(wifiInfo.SSID.length());
            // Example: the field shows HomeA and the phone moves to HomeB. If the password field
            // is empty and the presenter has a saved password for HomeB, that password is filled
            // in and the method returns; otherwise the password is cleared. If the SSID is the
            // same, a typed password is left alone.
            if (!TextUtils.equals(wifiInfo.SSID, oldSsid)) {
                Editable pwd_et = binding.wifiPwdEt.getText();
                if (pwd_et == null || TextUtils.isEmpty(pwd_et.toString())) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof GetWifiContact.Presenter) {
                        String pwd = ((GetWifiContact.Presenter) activity).getWifiPassword(wifiInfo.SSID);
                        if (!TextUtils.isEmpty(pwd)) {
                            binding.wifiPwdEt.setText(pwd);
                            binding.wifiPwdEt.setSelection(pwd.length());
                            return;
                        }
                    }
                }
                binding.wifiPwdEt.setText("");
            }
        } else {
            binding.wifiNameEt.setText("");
            binding.wifiPwdEt.setText("");
        }
    }

    /**
     * Every CONNECTIVITY_ACTION broadcast re-runs onCanGetSsid. Errors during registration are
     * only printed, so onCreate carries on.
     */
    private void registerWifiChangedReceiver(Context context) {    //注册广播接收者抓取变化
        // 监听网络连接
        try {
            mWifiChangedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onCanGetSsid();
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(mWifiChangedReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the field after unregistering turns a second call into a no-op, since unregistering
     * a receiver twice makes Android throw.
     */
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the receiver lasts as long as the fragment
        // rather than its view.
        registerWifiChangedReceiver(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from location settings retries the permission flow only if the location
        // service is now on; otherwise nothing happens.
        if (requestCode == RC_GPS_PERM) {
            if (GetCurWifiInfoUtil.isLocServiceEnable(getContext())) {
                requestPermissions();
            }
        } else if (requestCode == 16061) { // 从应用设置页返回
            // After the app settings page the fields are filled only if all four permissions are
            // now granted.
            if (EasyPermissions.hasPermissions(getContext(), LOCATION_AND_WIFI)) {
                onCanGetSsid();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BindDeviceGetWifiFragmentBinding.inflate(inflater, container, false);

        binding.setLifecycleOwner(this);
        Bundle args = getArguments();
        // uuid is read from the arguments only when it is not already set.
        if (args != null && TextUtils.isEmpty(uuid)) {
            uuid = args.getString(EXTRA_UUID);
        }

        binding.topBar.setTitle("为设备连接WiFi");
        binding.topBar
                .addLeftImageButton(R.drawable.vector_ic_arrow_back_black3, R.id.qmui_topbar_left_back_black)
                .setOnClickListener((view) -> _mActivity.onBackPressed());

        binding.nextTv.setOnClickListener((view) -> {
            // An empty name stops silently, while an empty password is allowed and sent as it is.
            String wifiName = binding.wifiNameEt.getText().toString();
            String wifiPwd = binding.wifiPwdEt.getText().toString();

            if (TextUtils.isEmpty(wifiName)) {
                return;
            }

            SendWifiInfo sendWifiInfo = new SendWifiInfo(wifiName, wifiPwd, "");
            //toast tips
            if (mCurWifiInfo == null ) {
                ToastUtils.showWarning(getActivity(),"请检查是否已连接WiFi，并开启位置服务和定位权限");
                return;
            } else if (mCurWifiInfo != null ) {
                Log.e("GetWifiFragment","frequency = "+mCurWifiInfo.frequency);
                if (mCurWifiInfo.isVaildFrequency() && !mCurWifiInfo.is24GhZ()) {
                    ToastUtils.showWarning(getContext(),"当前WiFi不是2.4G，可能无法使用！");
                }
            }

            // The password is saved under the typed name for every device type, before the branch.
            FragmentActivity activity = getActivity();
            if (activity instanceof GetWifiContact.Presenter) {
                ((GetWifiContact.Presenter) activity).saveWifiPassword(wifiName, wifiPwd);
            }

            // The device type from uuid picks the path: ATARTWA1 does nothing more, the six types
            // listed next only build an entity object, and every other type opens
            // SearchDeviceFragment with the uuid, the send info and the current Wi-Fi info.
            if (UUIDA.getUuidA(uuid) == UUIDA.ATARTWA1) {
                // 此类设备不做处理
            } else if (UUIDA.ATARZeA3 == UUIDA.getUuidA(uuid)
                    || UUIDA.ATARTaA2 == UUIDA.getUuidA(uuid)
                    || UUIDA.ATARTaA3 == UUIDA.getUuidA(uuid)
                    || UUIDA.ATARW1A3 == UUIDA.getUuidA(uuid)
                    || UUIDA.ATARTbA4 == UUIDA.getUuidA(uuid)
                    || UUIDA.ATARWZA5 == UUIDA.getUuidA(uuid)) {
                new SearchItemEntityTuya(UUIDA.getUuidA(uuid), uuid);
            } else {
                //扫描设备热点
                start(SearchDeviceFragment.newInstance(uuid, sendWifiInfo, mCurWifiInfo));
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists because onCanGetSsid needs binding and the dialog needs the
        // activity.
        requestPermissions();
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate.
        unregisterWifiChangedReceiver(getContext());
        super.onDestroy();
    }

    /**
     * EasyPermissions calls this method again once RC_LOCATION_WIFI_PERM is fully granted, so a
     * grant fills the fields through the first branch.
     */
    @AfterPermissionGranted(RC_LOCATION_WIFI_PERM)
    public void requestPermissions() {
        if (EasyPermissions.hasPermissions(getContext(), LOCATION_AND_WIFI)) {
            onCanGetSsid();
        } else {
            new QMUIDialog.MessageDialogBuilder(getActivity())
                    .setTitle("提醒")
                    .setMessage("设备配网需要开启位置服务，是否前往开启？")
                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                    .addAction("确定", (dialog, index) -> {
                        dialog.dismiss();
                        // With the location service off, the user is sent to its settings and
                        // comes back through onActivityResult with RC_GPS_PERM; with it on, the
                        // runtime permissions are requested directly.
                        if (!GetCurWifiInfoUtil.isLocServiceEnable(getContext())) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, RC_GPS_PERM);
                        } else {
                            EasyPermissions.requestPermissions(this, "设备配网需要获取WiFi信息，请打开定位权限！",
                                    RC_LOCATION_WIFI_PERM,LOCATION_AND_WIFI);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The app-settings dialog appears only when a permission has been permanently denied; an
        // ordinary denial just leaves the fields empty.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, Arrays.asList(LOCATION_AND_WIFI))) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("提醒")
                    .setRationale("设备配网需要获取WiFi信息，请打开定位权限！")
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions only sees results through this forwarding, which lets it call the
        // callbacks and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
