/*
 * Shows the Wi-Fi networks a device reports and lets the user send it credentials for one of them.
 * onCreate looks up the device from the uuid extra and closes the screen if none is found. It then
 * builds the list and sends the "stream_voice_set_wifilist" command. The list arrives later as a
 * bus message handled by onEvent, which parses JSON into scan results and the current SSID and
 * stops the spinner. Tapping a row opens a password dialog, and a confirmed entry is sent as
 * "SSID+password". isWifiConnected is activity state set for each row during binding and read by
 * the icon and description helpers.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.wifiapp.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.entity.WifiResultEntity;

import app.dialog.PasswordDialog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import statusbar.StatusBarHelper;

public class VoiceWiFiActivity extends BaseActivity {

    public static final String EXTRA_UUID = "uuid";

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout) SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Holds the current network name from the last parsed report. It is compared with each row's
     * SSID wrapped in double quotes, so a match needs the quotes in this value.
     */
    String mSSID;
    /**
     * Set from mUUID in praseIntent and non-null after a successful onCreate. Its deviceInfo feed
     * id addresses every command and filters incoming messages.
     */
    DeviceUUIDInfo mDeviceUUIDInfo;
    String mUUID;
    MyRecyclerViewAdapter mMyRecyclerViewAdapter;

    /**
     * 启动activity
     */
    public static boolean launchActivity(@Nullable Context from, String uuid) {
        // Returns false without starting anything for a null context, a context that is not an
        // Activity, or a null or empty uuid. Otherwise the uuid is the only extra.
        if (from == null || !(from instanceof Activity) || TextUtils.isEmpty(uuid)) return false;
        Intent intent = new Intent(from, VoiceWiFiActivity.class);
        intent.putExtra(EXTRA_UUID, uuid);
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
        // A missing extra gives a null uuid, which still goes to the lookup; only the lookup
        // result decides whether the screen stays open.
        mUUID = bundle.getString(EXTRA_UUID);
        mDeviceUUIDInfo = baseAppDevicesInterface().getDeviceByUuid(mUUID);
        return mDeviceUUIDInfo != null;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The return stops the layout, binding, list request and bus registration for an unknown
        // device.
        if (!praseIntent()) {
            finish();
            return;
        }
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_voicewifi);
        ButterKnife.bind(this);
        initView();
        // Registers this object so onEvent receives device messages; onDestroy unregisters it.
        RxBusUtils.register2(this);
    }

    private void initView() {
        setToolbarTitle("Wi-Fi设置");
        // Gets the tapped ScanResult. A confirmed dialog (status true) sends the SSID and password
        // joined by '+': SSID "Home" with password "abc123" becomes "Home+abc123". A cancelled
        // dialog sends nothing, and nothing happens at all when mUUID is empty.
        mMyRecyclerViewAdapter = new MyRecyclerViewAdapter(result -> {
            if (TextUtils.isEmpty(mUUID)) return;
            PasswordDialog dialog = new PasswordDialog(this, (password, status) -> {
                if (status) connectWifi(result.SSID + "+" + password);
            });
            dialog.setTitle(result.SSID);
            dialog.setDividerVisibility(8);
            dialog.show();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mMyRecyclerViewAdapter);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Pull-to-refresh only sends the list request again; the rows are replaced when onEvent
        // receives the answer.
        mSwipeRefreshLayout.setOnRefreshListener(() -> onRefresh());
        // This only asks the device to publish its list. The spinner stays on until onEvent
        // delivers data, the request fails or no request can be sent.
        mSwipeRefreshLayout.setRefreshing(true);
        getwifiList();
    }

    private void connectWifi(String s) {
        // Does nothing without device info. Otherwise one "connectwifi1" command carries the
        // combined string. Only a failed response or an error shows a toast; success is silent
        // here.
        if (mDeviceUUIDInfo == null || mDeviceUUIDInfo.deviceInfo == null) return;
        long feedId = mDeviceUUIDInfo.deviceInfo.feedId();
        List<DeviceControlRequest.Command> commandList = new ArrayList<>();
        commandList.add(
                new DeviceControlRequest.Command("connectwifi1", s)
        );
        baseAppDevicesInterface().controlDevice(feedId, mUUID, () -> commandList, response -> {
            if (!response.isSuccess()) {
                showShortToast("设备不在线，发送失败");
            }
        }, throwable -> {
            showShortToast("请检查网络，发送失败");
        });
    }

    private void getwifiList() {
        // Without device info no reply can be matched in onEvent, so the spinner is stopped at
        // once instead of being left running.
        if (mDeviceUUIDInfo == null || mDeviceUUIDInfo.deviceInfo == null) {
            cancelRefreshWifiSrl();
            return;
        }
        long feedId = mDeviceUUIDInfo.deviceInfo.feedId();
        List<DeviceControlRequest.Command> commandList = new ArrayList<>();
        commandList.add(
                new DeviceControlRequest.Command("stream_voice_set_wifilist", "")
        );
        DeviceControlRequest deviceControlRequest = new DeviceControlRequest(String.valueOf(0), feedId, commandList);
        // The command list reaches controlDevice through a supplier lambda that returns the same
        // single-command list.
        baseAppDevicesInterface().controlDevice(feedId, mUUID, () -> commandList, response -> {
            if (response.isSuccess()) {
                Log.e("jdoe", "发送成功但是不知设备是否在线");
            } else {
                cancelRefreshWifiSrl();
                showShortToast("设备不在线，发送失败");
            }
        }, throwable -> {
            cancelRefreshWifiSrl();
            showShortToast("请检查网络，发送失败");
        });
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage msg) {
        if (mDeviceUUIDInfo == null || mDeviceUUIDInfo.deviceInfo == null) return;
        long feedId = mDeviceUUIDInfo.deviceInfo.feedId();
        if (msg != null && msg.data != null && msg.data.device != null) {
            if (feedId == msg.data.device.feed_id) {
                if (msg.data.streams == null) return;
                for (int i = 0, count = msg.data.streams.size(); i < count; i++) {
                    TransmissionStringMessage.Streams streams = msg.data.streams.get(i);
                    if (streams == null) continue;
                    if ("fetchwifilist1".equals(streams.stream_id)) {
                        if (streams.datapoints == null) continue;
                        for (int j = 0, k = streams.datapoints.size(); j < k; j++) {
                            TransmissionStringMessage.Datapoints datapoints = streams.datapoints.get(j);
                            if (datapoints == null) continue;
                            String json = datapoints.value;
                            if (TextUtils.isEmpty(json)) continue;
                            WifiResultEntity wifiResultEntity;
                            // Gson reports malformed text with JsonSyntaxException, a subclass of
                            // JsonParseException, so bad JSON skips only this datapoint and the
                            // loop goes on.
                            try {
                                wifiResultEntity = new Gson().fromJson(json.toString(), WifiResultEntity.class);
                            } catch (JsonParseException e) {
                                continue;
                            }
                            if (wifiResultEntity == null) continue;
                            mSSID = wifiResultEntity.getSsid();
                            setDatas(wifiResultEntity.getmList());
                            // The spinner stops only after data has been applied; streams with no
                            // usable datapoint leave it running.
                            cancelRefreshWifiSrl();
                        }
                    }
                }
            }
        }
    }

    @Override protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Relies on isWifiConnected, which onBindViewHolder sets for the row being bound; the
     * connected row gets its own icon whatever its signal. level is in dBm and negative, so abs
     * gives its distance from zero: -72 gives 72, which is above 60 and picks bluetooth_signal_3,
     * while -55 or exactly -60 picks bluetooth_signal_4.
     */
    private int getRssiImgId(ScanResult entity) {
        if (isWifiConnected) {
            return R.drawable.wifi_detail_connected_icon;
        }
        int rssi = Math.abs(entity.level);
        if (rssi > 60) {
            return R.drawable.bluetooth_signal_3;
        } else {
            return R.drawable.bluetooth_signal_4;
        }
    }

    /**
     * Temporary flag for the row being bound. It is reset to false at the start of each bind, so
     * it only means something between that reset and the getDesc call in the same bind.
     */
    boolean isWifiConnected;
    /**
     * Holds a list that setDatas replaces as a whole; a null list shows zero rows. Row clicks go
     * to the Action1 given at construction.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.MyViewHolder> {
        private List<ScanResult> datas;
        public Action1<ScanResult> onItemOnClick;

        public MyRecyclerViewAdapter(Action1<ScanResult> onItemOnClick) {
            super();
            this.onItemOnClick = onItemOnClick;
        }

        /**
         * Keeps the caller's list reference and redraws every row, with no per-item change events.
         */
        public void setDatas(List<ScanResult> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }


        @Override public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Resetting first stops the previous row's connected state carrying over, because the
            // flag lives on the activity and not on the row.
            isWifiConnected = false;
            final ScanResult model = datas.get(position);
            if (model == null) return;
            // A scan SSID Home becomes "\"Home\"" before comparison, so the row counts as
            // connected only if mSSID holds exactly that quoted text.
            String ssid = "\"" + model.SSID + "\"";
            if (TextUtils.equals(ssid, mSSID)) {
                isWifiConnected = true;
            }
            holder.mImageView.setImageResource(getRssiImgId(model));
            holder.mTextViewName.setText(model.SSID);
            holder.mTextViewDesc.setText(getDesc(model));

            // The listener reads the holder's layout position when clicked, not the position it
            // was bound at, so it follows rows that moved after binding.
            holder.mLinearLayout.setOnClickListener(v -> {
                int pos = holder.getLayoutPosition();
                onItemOnClick.call(getItem(pos));
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi_setting, parent, false);
            return new MyViewHolder(view);
        }

        public ScanResult getItem(int pos) {
            return datas.get(pos);
        }

        @Override
        public int getItemCount() {
            return datas == null ? 0 : datas.size();
        }

        public void removeItem(int position) {
            if (datas == null || datas.isEmpty()) return;

        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout mLinearLayout;
            ImageView mImageView;
            TextView mTextViewName;
            TextView mTextViewDesc;


            public MyViewHolder(View view) {
                super(view);
                mLinearLayout = view.findViewById(R.id.linearlayout);
                mImageView = view.findViewById(R.id.imageview);
                mTextViewName = view.findViewById(R.id.textview_name);
                mTextViewDesc = view.findViewById(R.id.textview_desc);
            }

        }
    }

    /**
     * Checks in order. Names starting with "RSD_" in any case are labelled as private networks
     * that connect directly. Otherwise capabilities containing WPA-PSK or WPA2-PSK count as
     * password protected, for example "[WPA2-PSK-CCMP][ESS]", and anything else counts as
     * unprotected. The connected flag overrides all of these.
     */
    public String getDesc(ScanResult entity) {
        String desc;
        if (entity.SSID.toUpperCase().startsWith("RSD_")) {//RSD_开头为专用网络，可以直接连接
            desc = "专用网络，可以直接连接";
        } else {
            String capabilities = entity.capabilities;
            if (capabilities.toUpperCase().contains("WPA-PSK") || capabilities.toUpperCase().contains("WPA2-PSK")) {
                desc = "受到密码保护";
            } else {
                desc = "未受保护的网络";
            }
        }
        if (isWifiConnected) {
            desc = "已连接";
        }
        return desc;
    }

    private void onRefresh() {
        getwifiList();
    }

    private void cancelRefreshWifiSrl() {
        // Returns while the layout is unbound. Otherwise it clears the spinner only if it is
        // showing, so repeated calls change nothing.
        if (mSwipeRefreshLayout == null) return;
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void setDatas(List<ScanResult> scanResults) {
        // Ignored until initView has created the adapter.
        if (mMyRecyclerViewAdapter == null) return;
        mMyRecyclerViewAdapter.setDatas(scanResults);
    }
}
