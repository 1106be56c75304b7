/*
 * Shows and controls the Bluetooth side of one device, picked by the "uuid" extra: it lists nearby
 * devices, connects to one and switches Bluetooth on or off. Every action goes out as a
 * single-command control request keyed by the device's feed id, and the HTTP reply only says
 * whether the command was sent. The device list itself arrives later as an RxBus
 * TransmissionStringMessage on the "stream_ble_list" stream. onEvent parses that message to set
 * the power state, the list and the connected-device row, and to stop the refresh spinner. The
 * intent must parse before any view is built, and the bus subscription lasts from the end of
 * onCreate until onDestroy.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.json.JsonUtil;
import bluetooth.BluetoothItemHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.R;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.base.xiaoda.bluetooth.XiaoDaBluetoothAdapter;
import com.brirebex.smarthome.second.model.BluetoothItem;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class XiaoDaBlueToothActivity extends BaseActivity{

    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.xiaodaBluetoothPower) ImageView xiaodaBluetoothPower;
    @BindView(R.id.connectedLayout) LinearLayout connectedLayout;
    @BindView(R.id.connectedTV) TextView connectedTV;

    /**
     * Both are set only by praseIntent; every request method returns early while deviceUUIDInfo or
     * its deviceInfo is null.
     */
    DeviceUUIDInfo deviceUUIDInfo;
    String deviceUuid;

    XiaoDaBluetoothAdapter bluetoothAdapter;

    /**
     * Set from isBleEnable in each list message and flipped on each tap. A value other than 0 or 1
     * makes a tap send nothing.
     */
    private int powerState; // 0-close, 1-open

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so a missing extra or an unknown uuid ends the screen
        // without inflating the layout.
        if (!praseIntent()) {
            finish();
            return;
        }
        StatusBarHelper.applyStyle(this);
        setContentView(R.layout.xiaoda_activity_bluetooth);
        ButterKnife.bind(this);

        initView();

        // Registered only after ButterKnife binds the views, because onEvent writes to them.
        RxBusUtils.register2(this);
    }

    private void initView(){
        setToolbarTitle("蓝牙设置");

        bluetoothAdapter = new XiaoDaBluetoothAdapter(null);
        bluetoothAdapter.setOnItemClickListener((adapter, view, position)->{
            onItemClick(adapter, view, position);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(bluetoothAdapter);

        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSwipeRefreshLayout.setOnRefreshListener(()-> onRefresh());

        // The spinner is started by hand because setRefreshing does not fire the listener. It
        // stops only when a list message arrives, the list request fails, or the network call
        // errors.
        requestBleList();
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Only rows backed by a BluetoothItemHolder react. The row's MAC address becomes the value of
     * a "stream_ble_conn" command.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position){
        Object object = adapter.getItem(position);
        if(object instanceof BluetoothItemHolder){
            BluetoothItemHolder holder = (BluetoothItemHolder) object;
            BluetoothItem.Item item = holder.item;
            String macAddress = item.mBleAddress;

            if(TextUtils.isEmpty(deviceUuid)) return;
            connectBleDevice(macAddress);
        }
    }

    private void onRefresh(){
        requestBleList();
    }

    /**
     *  开关蓝牙
     */
    @OnClick({R.id.xiaodaBluetoothPower})
    public void onClick(View view){

        // Example: with powerState 1 a tap sends "stream_ble_close" and sets powerState to 0
        // straight away. The icon changes only once onPowerResponse sees a successful reply.
        if(view.getId() == R.id.xiaodaBluetoothPower){
            if(powerState == 1){
                sendStreamCommand("stream_ble_close");
                powerState = 0;
            } else if(powerState == 0){
                sendStreamCommand("stream_ble_open");
                powerState = 1;
            }
        }
    }

    private void sendStreamCommand(String streamCmd){
        if(deviceUUIDInfo == null || deviceUUIDInfo.deviceInfo == null) return;
        long feedId = deviceUUIDInfo.deviceInfo.feedId();

        List<DeviceControlRequest.Command> commandList = new ArrayList<>();
        commandList.add(new DeviceControlRequest.Command(streamCmd,""));

        // The supplier lambda hands back the prepared list unchanged as the command payload. A
        // control error is dropped silently, so the power state stays flipped even though the icon
        // does not change.
        baseAppDevicesInterface().controlDevice(feedId, this.deviceUuid, () -> identityListForControl(commandList), response ->
        {
            onPowerResponse(response);
        }, e -> {
            ignoreControlError(e);
        });
    }

    /**
     * Success only means the command left; the list itself comes through onEvent. On failure the
     * spinner is stopped here, because no message will arrive to stop it.
     */
    private void onControlResponse(DeviceControlResponse response){
        if(response.isSuccess()){
            //发送成功但是不知设备是否在线
            Log.e("xiaoda", "发送成功但是不知设备是否在线");
        } else {
            cancelRefreshWifiSrl();
            showShortToast("设备不在线，发送失败");
        }
    }

    /**
     * The icon is redrawn from powerState, which onClick has already changed.
     */
    private void onPowerResponse(DeviceControlResponse response){
        if(response.isSuccess()) {
            updatePowerIcon();
            Log.e("xiaoda", "isSuccess:" + response.toString());
        }
    }

    private void connectBleDevice(String bleAddress){
        if(deviceUUIDInfo == null || deviceUUIDInfo.deviceInfo == null) return;
        long feedId = deviceUUIDInfo.deviceInfo.feedId();

        List<DeviceControlRequest.Command> commandList = new ArrayList<>();
        commandList.add(new DeviceControlRequest.Command("stream_ble_conn", bleAddress));

        // The reply is only logged and errors are dropped. The connected row updates only when a
        // later list message reports it.
        baseAppDevicesInterface().controlDevice(feedId, this.deviceUuid, () -> identityListForConnect(commandList), response ->
        {
            logResponse(response);
        }, e -> {
            ignoreConnectError(e);
        });
    }

    /**
     * Used both for the first load and for pull-to-refresh; each call sends one "stream_ble_list"
     * command.
     */
    private void requestBleList(){
        if(deviceUUIDInfo == null || deviceUUIDInfo.deviceInfo == null) return;
        long feedId = deviceUUIDInfo.deviceInfo.feedId();

        List<DeviceControlRequest.Command> commandList = new ArrayList<DeviceControlRequest.Command>();
        commandList.add(new DeviceControlRequest.Command("stream_ble_list", ""));

        baseAppDevicesInterface().controlDevice(feedId, this.deviceUuid, () -> identityListForList(commandList), response ->
        {
            onControlResponse(response);
        }, e -> {
            onRequestError(e);
        });
    }

    /**
     * Starts the screen only from an Activity context and a non-empty uuid, and returns whether it
     * did so.
     */
    public static boolean launchActivity(@Nullable Context context, String deviceUuid){
        if(context != null && (context instanceof Activity)
                && !TextUtils.isEmpty(deviceUuid)) {
            Intent it = new Intent(context, XiaoDaBlueToothActivity.class);
            it.putExtra("uuid", deviceUuid);
            context.startActivity(it);
            return true;
        }
        return false;
    }

    private boolean praseIntent(){
        Intent intent = getIntent();
        if(intent == null) return false;
        Bundle bd = intent.getExtras();
        if(bd == null) return false;

        this.deviceUuid = bd.getString("uuid");
        // An unknown uuid gives null here, and onCreate then finishes the screen.
        this.deviceUUIDInfo = baseAppDevicesInterface().getDeviceByUuid(this.deviceUuid);
        if(deviceUUIDInfo == null) return false;
        return true;
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage notifyMessage) {
        if(deviceUUIDInfo == null || deviceUUIDInfo.deviceInfo == null) return;
        long feedId = deviceUUIDInfo.deviceInfo.feedId();

        if(notifyMessage == null) return;
        // Messages for other devices are ignored. For example, a message whose feed_id is 42 is
        // skipped when this screen's device has feed id 7.
        if(notifyMessage.data == null
                || notifyMessage.data.device == null || feedId != notifyMessage.data.device.feed_id) return;
        if(notifyMessage.data.streams == null) return;

        int streamSize = notifyMessage.data.streams.size();
        for(int i=0; i<streamSize; i++){
            TransmissionStringMessage.Streams streams = notifyMessage.data.streams.get(i);
            if(streams == null) continue;

            if("stream_ble_list".equals(streams.stream_id)
                    && streams.datapoints != null){
                int dpSize = streams.datapoints.size();
                for(int j=0; j<dpSize; j++){
                    TransmissionStringMessage.Datapoints dp = streams.datapoints.get(j);
                    if(dp == null) continue;
                    // Each datapoint holds one JSON BluetoothItem. If several datapoints parse,
                    // each one overwrites the power state and the list, so the last valid one
                    // decides what is shown.
                    BluetoothItem bluetoothItem = JsonUtil.fromJson2(dp.value, BluetoothItem.class);
                    if(bluetoothItem == null) continue;
                    this.powerState = bluetoothItem.isBleEnable;
                    updatePowerIcon();
                    setDatas(bluetoothItem.mList);
                    cancelRefreshWifiSrl();
                }
            }
        }
    }

    /**
     * Called from the message path, a failed response and the error path. It does nothing when no
     * refresh is showing.
     */
    private void cancelRefreshWifiSrl(){
        if(mSwipeRefreshLayout == null) return;
        if(mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * refreshDevices returns an item or null. A non-null item shows its name in the connected row;
     * null hides the row.
     */
    private void setDatas(List<BluetoothItem.Item> items){
        if(bluetoothAdapter == null) return;

        BluetoothItem.Item connItem = bluetoothAdapter.refreshDevices(items);
        if(connItem != null){
            connectedLayout.setVisibility(View.VISIBLE);
            connectedTV.setText(connItem.mBleName);
        } else {
            connectedLayout.setVisibility(View.GONE);
        }
    }

    private void updatePowerIcon(){

        // Any state other than 1 shows the closed icon.
        @DrawableRes int drawable = powerState == 1 ? R.drawable.ic_bluetooth_open : R.drawable.ic_bluetooth_close;
        xiaodaBluetoothPower.setImageResource(drawable);
    }

    @Override
    protected void onDestroy(){
        // Unregistered before super.onDestroy so no event reaches views that are being torn down.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Returns the same list object; used as the command supplier for list requests.
     */
    private static List identityListForList(List list) {
        return list;
    }

    private static List identityListForConnect(List list) {
        return list;
    }

    /**
     * Connect failures are dropped with no toast.
     */
    private static void ignoreConnectError(Throwable throwable) {
    }

    /**
     * Network failure of the list request: stops the spinner and tells the user to check the
     * network.
     */
    private void onRequestError(Throwable throwable){
        cancelRefreshWifiSrl();
        showShortToast("请检查网络，发送失败");
    }

    /**
     * Logs successful connect replies and nothing else.
     */
    private static void logResponse(DeviceControlResponse response){
        if(response.isSuccess()) {
            Log.e("xiaoda", "isSuccess:" + response.toString());
        }
    }

    private static List identityListForControl(List list) {
        return list;
    }

    private static void ignoreControlError(Throwable throwable) {
    }
}
