/*
 * Lets the user type a password for one SSID passed in by the caller, and sends it to the device.
 * onCreate looks up the device from the uuid extra and closes the screen if none is found. It then
 * shows the SSID and wires the button. Each press sends a "connectwifi1" command whose value is
 * the SSID and the trimmed password joined by '+'.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.wifiapp.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarHelper;

public class VoiceWiFiConnectActivity extends BaseActivity {

    public static final String EXTRA_UUID = "uuid";
    public static final String EXTRA_SSID = "ssid";
    @BindView(R.id.wifi_name) TextView wifi_name;
    @BindView(R.id.wifi_pwd) EditText wifi_pwd;
    @BindView(R.id.wifi_connect) Button wifi_connect;

    String mSSID;
    DeviceUUIDInfo mDeviceUUIDInfo;
    String mUUID;

    /**
     * 启动activity
     */
    public static boolean launchActivity(@Nullable Context from, String uuid, String ssid) {
        // Refuses only a null or non-Activity context or an empty uuid. The ssid is put in the
        // intent even when it is null or empty.
        if (from == null || !(from instanceof Activity) || TextUtils.isEmpty(uuid)) return false;
        Intent intent = new Intent(from, VoiceWiFiConnectActivity.class);
        intent.putExtra(EXTRA_UUID, uuid);
        intent.putExtra(EXTRA_SSID, ssid);
        from.startActivity(intent);
        return true;
    }

    /**
     * 解析intent
     * @return 成功解析并有效返回true
     */
    private boolean praseIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;
        mUUID = bundle.getString(EXTRA_UUID);
        mSSID = bundle.getString(EXTRA_SSID);
        // Only the device lookup decides validity; the SSID is not checked before it is shown and
        // sent.
        mDeviceUUIDInfo = baseAppDevicesInterface().getDeviceByUuid(mUUID);
        return mDeviceUUIDInfo != null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!praseIntent()) {
            finish();
            return;
        }
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_voicewificonnect);
        ButterKnife.bind(this);
        initView();
        RxBusUtils.register2(this);
    }

    private void initView() {
        // The label shows the SSID exactly as received in the intent.
        wifi_name.setText(mSSID);
        wifi_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectWifi();
            }
        });
    }

    /**
     * Each press builds a new command from the current field text, so pressing again resends
     * whatever is typed at that moment.
     */
    private void connectWifi() {
        if (mDeviceUUIDInfo == null || mDeviceUUIDInfo.deviceInfo == null) return;
        long feedId = mDeviceUUIDInfo.deviceInfo.feedId();
        List<DeviceControlRequest.Command> commandList = new ArrayList<>();
        commandList.add(
                new DeviceControlRequest.Command("connectwifi1", mSSID + "+" + wifi_pwd.getText().toString().trim())
        );
        // Success is silent. A failed response or an error shows a toast, and the screen stays
        // open in either case.
        baseAppDevicesInterface().controlDevice(feedId, mUUID, () -> commandList, response -> {
            if (!response.isSuccess()) {
                showShortToast("设备不在线，发送失败");
            }
        }, throwable -> {
            showShortToast("请检查网络，发送失败");
        });
    }
}
