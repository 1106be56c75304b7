/*
 * Guides the user onto a device's Wi-Fi hotspot and then hands off to a binding screen.
 * newInstance keeps the scanned device entity, the Wi-Fi details to send and the phone's original
 * Wi-Fi info in fields and in the argument Bundle. onCreateView restores them when needed, fills
 * in the instruction text and wires the copy-password and open-settings buttons. Each
 * onSupportVisible compares the current SSID with the scanned hotspot's SSID. On the first match
 * since the last mismatch, it starts the next fragment chosen by the entity's uuida and passes all
 * three values along.
 */
package rsd.main.lib.bind;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import toast.ToastUtils;

import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.bind.adapter.SearchItemEntity;
import rsd.main.lib.bind.adapter.SearchItemEntityByWifi;
import rsd.main.lib.bind.entity.CurWifiInfo;
import rsd.main.lib.bind.entity.SendWifiInfo;
import rsd.main.lib.bind.utils.GetCurWifiInfoUtil;
import rsd.main.lib.bind.utils.ReqPermsFragmentDelegate;
import rsd.main.lib.databinding.BindDeviceConnectDeviceFragmentBinding;
import rsd.ui.base.RsdRxSupportFragment;

/**
 * Asks the user to join the device hotspot in system settings. Each time the screen becomes
 * visible, it checks whether the phone is on that hotspot and moves on to binding once per connection.
 */
public class ConnectDeviceFragment extends RsdRxSupportFragment {

    /**
     * Put in front of both the presenter's serial code (the hotspot name in the tip) and its
     * verify code (the password that is shown and copied).
     */
    private static final String YS_PREFIX="SoftAP_";

    private BindDeviceConnectDeviceFragmentBinding binding;
    private SearchItemEntityByWifi mEntity;

    /**
     * Supplied to the permission delegate through the callback's getRequestCode.
     */
    private final int requestCode_ConnectRsdDeviceWifi = 3;

    private String[] connectWifiPerms;
    /**
     * Bound to this fragment; onRequestPermissionsResult passes the permission results on to it.
     */
    private ReqPermsFragmentDelegate mReqPermsFragmentDelegate = new ReqPermsFragmentDelegate(this);

    /**
     * These two values are not used here; onSearchItemNext passes them on unchanged to the next
     * binding fragment.
     */
    private SendWifiInfo mSendWifiInfo;
    private CurWifiInfo mOrgWifiInfo;

    /**
     * Set when a hand-off starts and cleared only when a visibility check finds the phone off the
     * hotspot, so one connection starts binding at most once.
     */
    private boolean mNextStarted = false;

    /**
     * Returns true only when the current SSID is non-empty and exactly equals the scanned
     * hotspot's SSID. A null context, entity or scan result gives false, which onSupportVisible
     * treats as not connected.
     */
    private boolean checkConnectRsdDeviceSuccess(Context context){
        if (context == null) return false;
        String curWifiSSID = GetCurWifiInfoUtil.getCurWifiSSID(context);
        // binding stays null until onCreateView inflates the layout; in that case the label update
        // is skipped but the comparison still runs.
        if (binding != null) {
            binding.curWifiTv.setText("当前WiFi："+curWifiSSID);
        }
        Log.e("ConnectDeviceFragment", "checkConnectRsdDeviceSuccess curWifiSSID = "+curWifiSSID);
        if (TextUtils.isEmpty(curWifiSSID)) return false;
        if (mEntity == null) return false;
        ScanResult scanResult = mEntity.getScanResult();
        if (scanResult == null) return false;
        // The match is exact, so any difference in case or whitespace from the scanned SSID counts
        // as not connected.
        return TextUtils.equals(curWifiSSID, scanResult.SSID);
    }

    /**
     * The three values are kept in fields and their parts in the argument Bundle, from which
     * onCreateView rebuilds them when the system recreates the fragment. onCreateView
     * dereferences mEntity, so entity must not be null.
     */
    public static ConnectDeviceFragment newInstance(SearchItemEntityByWifi entity, SendWifiInfo sendInfo, CurWifiInfo orgWifiInfo) {
        Bundle arg = new Bundle();
        // Each value writes its own keys into the shared Bundle, and the matching from(arg) calls
        // in onCreateView read them back.
        entity.putIn(arg);
        sendInfo.putIn(arg);
        orgWifiInfo.putIn(arg);
        ConnectDeviceFragment rlt = new ConnectDeviceFragment();
        rlt.setArguments(arg);
        rlt.mEntity = entity;
        rlt.mSendWifiInfo = sendInfo;
        rlt.mOrgWifiInfo = orgWifiInfo;
        return rlt;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arg = getArguments();
        // The values are rebuilt only when mEntity is null, as when the fragment is recreated from
        // its arguments without the fields set by newInstance. All three are restored together
        // because they were saved together.
        if (mEntity == null && arg != null) {
            mEntity = SearchItemEntityByWifi.from(arg);
            mSendWifiInfo = SendWifiInfo.from(arg);
            mOrgWifiInfo = CurWifiInfo.from(arg);
        }
        binding = BindDeviceConnectDeviceFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);

        binding.topBar.setTitle("连接设备热点");
        binding.topBar
                .addLeftImageButton(R.drawable.vector_ic_arrow_back_black3, R.id.qmui_topbar_left_back_black)
                .setOnClickListener((view) -> _mActivity.onBackPressed() );

        // The delegate requests these location and Wi-Fi state permissions using the callback
        // below.
        connectWifiPerms = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_WIFI_STATE};
        mReqPermsFragmentDelegate.initPermissions(connectWifiPerms, new ReqPermsFragmentDelegate.ReqPermsCallback() {
            @Override
            public int getRequestCode() {
                return requestCode_ConnectRsdDeviceWifi;
            }

            @Override
            public void onGranted() {
                // Refreshes the label after a grant; otherwise checkConnectRsdDeviceSuccess
                // updates it only when the screen becomes visible.
                String curWifiSSID = GetCurWifiInfoUtil.getCurWifiSSID(getActivity());
                binding.curWifiTv.setText("当前WiFi："+curWifiSSID);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {

            }

            @Override
            public String getDeniedMessage() {
                return "请在权限管理中，允许【定位】权限";
            }

            @Override
            public String getDeniedTitle() {
                return "无法获取WiFi列表信息";
            }
        });

        // For UUIDA.ATARW4A5 the hotspot name and password come from the activity acting as
        // presenter, so the password row and copy button are shown. Other devices show the scanned
        // SSID and hide both views with INVISIBLE, which keeps their layout space.
        if (mEntity.uuida == UUIDA.ATARW4A5) {
            binding.connectPwdTv.setVisibility(View.VISIBLE);
            binding.copyPwdTv.setVisibility(View.VISIBLE);

            FragmentActivity activity = getActivity();
            // If the activity is not a SearchDeviceContact.Presenter, the password views become
            // visible but keep their layout text.
            if (activity instanceof SearchDeviceContact.Presenter) {
                SearchDeviceContact.Presenter presenter = (SearchDeviceContact.Presenter) activity;
                binding.connetTipTv.setText(String.format("请将手机连接到%s，密码如下，可快速复制，返回智享家APP后，自动开始连接", YS_PREFIX + presenter.getYsSerialCode()));
                binding.connectPwdTv.setText("密码："+YS_PREFIX + presenter.getYsVerifyCode());
            }
        } else {
            binding.connectPwdTv.setVisibility(View.INVISIBLE);
            binding.copyPwdTv.setVisibility(View.INVISIBLE);
            binding.connetTipTv.setText(String.format("请将手机连接到%s，返回智享家APP后，自动开始连接", mEntity.getScanResult().SSID));
        }

        // The listener is set for every device type but copies only when the activity is a
        // presenter; for other devices the button is invisible.
        binding.copyPwdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity instanceof SearchDeviceContact.Presenter) {
                    SearchDeviceContact.Presenter presenter = (SearchDeviceContact.Presenter) activity;
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the same prefixed verify code that connectPwdTv shows, without its
                    // label.
                    ClipData clip = ClipData.newPlainText("密码", YS_PREFIX+presenter.getYsVerifyCode());
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.showSuccess(activity,"复制成功");
                }
            }
        });

        binding.settingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                // Opens the system Wi-Fi list; the connection check in onSupportVisible runs when
                // this screen becomes visible again.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                activity.startActivity(intent);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes every result to the delegate, which received the request code and callback in
        // initPermissions.
        mReqPermsFragmentDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        boolean resultByATAR = checkConnectRsdDeviceSuccess(getActivity());
        Log.e("ConnectDeviceFragment", "onResume checkConnectRsdDeviceSuccess result = "+resultByATAR);
        // Example: visible and connected with the flag false, so the flag is set and binding
        // starts. Visible again while still connected does nothing. Visible while off the hotspot
        // clears the flag, so a later reconnect starts binding again.
        if (resultByATAR && !mNextStarted) {
            mNextStarted = true;
            onSearchItemNext(mEntity);
        } else if (!resultByATAR) {
            mNextStarted = false;
        }
    }

    /**
     * Only SearchItemEntityByWifi items move on. ATARW4A5 devices go to BindDeviceYsAPFragment and
     * every other type goes to BindDeviceFragment, each receiving the entity, the send info and
     * the original Wi-Fi info.
     */
    private void onSearchItemNext(SearchItemEntity item) {
        if (item instanceof SearchItemEntityByWifi) {
            if (item.uuida == UUIDA.ATARW4A5) {
                start(BindDeviceYsAPFragment.newInstance((SearchItemEntityByWifi)item, mSendWifiInfo, mOrgWifiInfo));
             } else
            start(BindDeviceFragment.newInstance((SearchItemEntityByWifi)item, mSendWifiInfo, mOrgWifiInfo));
        }
    }
}
