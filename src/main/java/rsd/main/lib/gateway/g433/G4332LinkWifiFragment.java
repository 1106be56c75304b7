/*
 * Fills the Wi-Fi name field with the phone's current network name once location and Wi-Fi state
 * permissions are granted, and refills it on every connectivity broadcast. The bind button is
 * enabled only while the model's name LiveData is non-empty. Pressing it stores a
 * G433BindDeviceItem in the parent-scoped AddGateway433Model and asks the parent to switch to
 * index 2. The receiver is registered in onViewCreated and the receiver and permission dialog are
 * both released in onDestroyView.
 */
package rsd.main.lib.gateway.g433;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import rsd.main.lib.databinding.MainFragment4332LinkWifiBinding;
import rsd.main.lib.gateway.AddGateway433Fragment;
import rsd.main.lib.gateway.AddGateway433Model;
import rsd.main.lib.gateway.g433.adapter.G433BindDeviceItem;
import rsd.ui.base.RsdRxSupportFragment;

public class G4332LinkWifiFragment extends RsdRxSupportFragment {

    /**
     * Passed to requestPermissions; results with any other code are ignored in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_PREMS_GET_WIFI_INFO = 1;

    MainFragment4332LinkWifiBinding binding;
    View bindBtn;
    EditText nameEt;
    EditText pwdEt;

    private AlertDialog permDeniedDialog;
    private BroadcastReceiver mWifiChangedReceiver;

    /**
     * Written as a side effect of getSSIDFromWifiInfo, holding the raw int from
     * WifiInfo.getIpAddress.
     */
    protected int mLocalIp;

    public static G4332LinkWifiFragment newInstance() {

        Bundle args = new Bundle();

        G4332LinkWifiFragment fragment = new G4332LinkWifiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater,
                R.layout.main_fragment_433_2_link_wifi,
                container,false);

        // Lets LiveData bound in the layout push updates while this fragment is alive.
        binding.setLifecycleOwner(this);

        // Scoped to this fragment, so the same model instance survives configuration changes.
        G4332LinkWifiModel model = ViewModelProviders.of(this).get(G4332LinkWifiModel.class);
        binding.setG4332LinkWifiModel(model);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The receiver writes into nameEt, so it is removed before the view goes away.
        unregisterWifiChangedReceiver();
        dismissPermDeniedDialog();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PREMS_GET_WIFI_INFO) {
            return;
        }
        // If grantResults is empty the loop does not run and the success path is taken.
        boolean isSuccess = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isSuccess = false;
                break;
            }
        }
        if (isSuccess) {
            onRequestPremsSuccess();
        } else {
            onRequestPermsFail();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindBtn = view.findViewById(R.id.bindBtn);
        bindBtn.setOnClickListener(v -> {
            hideSoftInput();
            // The name is read from the model's LiveData, not from the EditText.
            G4332LinkWifiModel model = binding.getG4332LinkWifiModel();
            String name = model.name.getValue();
            Log.e("G4332LinkWifiFragment", "name = " + name);
            // Extra guard; the observer below already disables the button while the name is empty.
            if(TextUtils.isEmpty(name)){
                return;
            }
            G433BindDeviceItem item = new G433BindDeviceItem("1ACA");
            Fragment fragment = getParentFragment();
            if(fragment instanceof AddGateway433Fragment){
                AddGateway433Fragment mFragment = (AddGateway433Fragment)fragment;
                // Scoped to the parent fragment, so G4333BindFragment, which asks the same parent
                // for this model, sees the item set here.
                AddGateway433Model gatewayModel = ViewModelProviders.of(mFragment).get(AddGateway433Model.class);
                gatewayModel.selectItem.setValue(item);
                mFragment.changeIndex(2);
            }
        });

        nameEt = view.findViewById(R.id.nameEt);
        pwdEt = view.findViewById(R.id.pwdEt);

        // Tied to the view lifecycle; it fires right away with the empty value set in the model's
        // constructor, so the button starts grey and disabled.
        binding.getG4332LinkWifiModel().name.observe(getViewLifecycleOwner(), s -> {
            if(TextUtils.isEmpty(s)) {
                bindBtn.setBackgroundResource(R.color.rsdBtnGreyColor);
                bindBtn.setEnabled(false);
            }else{
                bindBtn.setBackgroundResource(R.color.rsdBtnColor);
                bindBtn.setEnabled(true);
            }
        });

        // Returns true only if all three permissions are already granted; otherwise a request is
        // sent and the answer comes back through onRequestPermissionsResult.
        if (requestPrems(true)) {
            onRequestPremsSuccess();
        }

        registerWifiChangedReceiver();

    }

    private void onRequestPermsFail() {
        showPermDeniedDialog(_mActivity, "设备配网", "【定位】");
    }

    private void onRequestPremsSuccess() {
        setWifiInfo();
    }

    private void setWifiInfo() {
        ConnectivityManager connMgr = (ConnectivityManager)
                _mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // getSSid never returns null, so setSelection can safely use its length to place the
        // cursor at the end of the name.
        if (networkInfo != null && networkInfo.isConnected()) {
            String ssid = getSSid();
            nameEt.setText(ssid);
            nameEt.setSelection(ssid.length());

        } else {
            nameEt.setHint("无Wifi连接");
        }
    }

    public void showPermDeniedDialog(Activity activity, String feature, String permsName) {
        // Dismissing first keeps at most one denial dialog on screen; the positive button opens
        // this app's settings page.
        dismissPermDeniedDialog();
        permDeniedDialog = new AlertDialog.Builder(activity).setMessage("你已拒绝部分权限，为了不影响" + feature + "功能的正常使用，请到设置的权限管理中允许" + permsName + "权限！")
                .setPositiveButton("设置", (dialog, which) -> startAppSettingActivity(activity))
                .setNegativeButton("取消", null)
                .create();
        permDeniedDialog.show();
    }

    public void dismissPermDeniedDialog() {
        // The field is cleared only when the dialog was showing; a dismissed-but-kept dialog stays
        // referenced.
        if (permDeniedDialog != null && permDeniedDialog.isShowing()) {
            permDeniedDialog.dismiss();
            permDeniedDialog = null;
        }
    }

    public static void startAppSettingActivity(Context context) {
        Intent intent = new Intent();
        // Needed because the context passed in is not guaranteed to be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String packageName = context.getPackageName();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        context.startActivity(intent);
    }
    public static int checkPermission(Activity activity, String permission) {
        String packageName = activity.getPackageName();
        return activity.getPackageManager().checkPermission(permission, packageName);
    }

    protected String getSSid() {
        String ssid = getSSIDFromWifiInfo();
        Log.e("G4332LinkWifiFragment", "ssid = " + ssid);
        // Falls back to the NetworkInfo extra when WifiInfo gives an empty name or Android's
        // "<unknown ssid>" placeholder.
        if (TextUtils.isEmpty(ssid) || ssid.equalsIgnoreCase("<unknown ssid>")) {
            ssid = getSSIDFromNetworkInfo();
        }
        return ssid;
    }

    private String getSSIDFromNetworkInfo() {
        ConnectivityManager connMgr = (ConnectivityManager) _mActivity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return "";
        }
        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo == null) {
            return "";
        }
        String extraName = networkInfo.getExtraInfo();
        if (TextUtils.isEmpty(extraName)) {
            return "";
        }
        // Strips surrounding quotes, so "\"HomeNet\"" becomes HomeNet; a bare "\"\"" of length 2
        // is returned unchanged.
        if (extraName.length() > 2 && extraName.startsWith(("\"")) && extraName.endsWith("\"")) {
            extraName = extraName.substring(1, extraName.length() - 1);
        }
        return extraName;
    }

    private String getSSIDFromWifiInfo() {
        // The application context is used for the lookup.
        WifiManager wifiMgr =  (WifiManager) _mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr == null) {
            return "";
        }
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        if (wifiInfo == null) {
            return "";
        }
        String ssid = wifiInfo.getSSID();
        if (TextUtils.isEmpty(ssid)) {
            return "";
        }
        // Stored before any quote stripping and only when a non-empty SSID was found.
        mLocalIp = wifiInfo.getIpAddress();
        if (ssid.length() > 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;

    }

    /**
     * 则监听网络广播.
     */
    private void registerWifiChangedReceiver() {
        // Any registration error is printed and swallowed; the receiver field stays set, so the
        // later unregister also goes through its own try.
        try {
            mWifiChangedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    // Passing false only checks permissions, so broadcasts never trigger a new
                    // permission prompt.
                    if (requestPrems(false)) {
                        setWifiInfo();
                    }
                }
            };
            // CONNECTIVITY_ACTION is a sticky broadcast, so onReceive may run as soon as this
            // registers.
            _mActivity.registerReceiver(mWifiChangedReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterWifiChangedReceiver() {
        try {
            if (mWifiChangedReceiver != null) {
                _mActivity.unregisterReceiver(mWifiChangedReceiver);
                // Clearing the field makes a second call a no-op.
                mWifiChangedReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Collects only the permissions not yet granted. Example: if just ACCESS_WIFI_STATE is
     * granted, the two location permissions are requested (when showDialog is true) and false is
     * returned.
     */
    private boolean requestPrems(boolean showDialog) {
        String[] arrAskPermission = new String[3];
        arrAskPermission[0] = Manifest.permission.ACCESS_FINE_LOCATION;
        arrAskPermission[1] = Manifest.permission.ACCESS_COARSE_LOCATION;
        arrAskPermission[2] = Manifest.permission.ACCESS_WIFI_STATE;
        List<String> listAskPermission = new ArrayList<>();
        for (int i = 0; i < arrAskPermission.length; i++) {
            if (checkPermission(_mActivity, arrAskPermission[i]) != PackageManager.PERMISSION_GRANTED) {
                listAskPermission.add(arrAskPermission[i]);
            }
        }
        if (listAskPermission.isEmpty()) {
            return true;
        } else {
            if (showDialog) {
                requestPermissions(listAskPermission.toArray(new String[]{}), REQUEST_PREMS_GET_WIFI_INFO);
            }
            return false;
        }
    }

}
