/*
 * Shows the Wi-Fi networks a device reports and sends it a chosen network and password. The device
 * is looked up from the "uuid" extra; if it is missing, the page closes. Otherwise the page asks
 * the device for its list and shows the pull-to-refresh spinner. The list comes back later as a
 * bus event. onEvent keeps only events for this device's feed id and the "fetchwifilist1" stream,
 * parses the JSON, fills the adapter and stops the spinner. Tapping a network opens a password
 * dialog, and confirming sends "ssid+password" as a "connectwifi1" command.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.R;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.entity.WifiResultEntity;
import com.brirebex.smarthome.second.base.xiaoda.wifi.XiaoDaWiFiAdapter;

import app.device.DeviceListItem;

import statusbar.StatusBarHelper;

import wifiscan.WifiScanItem;

import java.util.ArrayList;
import java.util.List;

import app.dialog.PasswordDialog;

/**
 * 小哒的Wi-Fi设置页面
 * 使用{@link com.brirebex.smarthome.second.base.xiaoda.wifi.XiaoDaWiFiAdapter}展示设备上报的wifi列表，
 * 点击列表wifi弹出密码输入框，把ssid+密码发送给设备。
 */
public class XiaoDaWiFiActivity extends BaseActivity {

	/**
	 * These view fields are filled by ButterKnife.bind in onCreate, after setContentView, so they
	 * are null before that point.
	 */
	@BindView(R.id.rv) RecyclerView mRecyclerView;
	@BindView(R.id.srl) SwipeRefreshLayout mSwipeRefreshLayout;

	@BindView(R.id.connected_layout) LinearLayout connectedLayout;
	@BindView(R.id.connected_tv) TextView connectedTV;
	@BindView(R.id.connected_iv) ImageView connectedIV;
	//当前连接的wifi名
	String currentSsid;

	/**
	 * Created in initView; showWifiList does nothing while it is still null.
	 */
	XiaoDaWiFiAdapter wifiAdapter;
	/**
	 * Read from the "uuid" extra in praseIntent and sent with every control command.
	 */
	String deviceUuid;
	/**
	 * Resolved from deviceUuid; the event handler and both command senders return early when it or
	 * its inner deviceInfo is null.
	 */
	DeviceUUIDInfo deviceInfo;

	/**
	 * 跳转方法
	 */
	public static boolean launchActivity(@Nullable Context context, String uuid ) {
		// Only an Activity context is accepted, so no new-task flag is needed on the intent.
		// Returns false without starting anything when the uuid is null or empty.
		if (context == null || !(context instanceof Activity) || TextUtils.isEmpty(uuid))
			return false;
		Intent intent = new Intent(context, XiaoDaWiFiActivity.class);
		intent.putExtra("uuid", uuid);
		context.startActivity(intent);
		return true;
	}

	/**
	 * 解析传递到Activity的数据
	 */
	private boolean praseIntent() {
		Intent intent = getIntent();
		if (intent == null) return false;
		Bundle extras = intent.getExtras();
		if (extras == null) return false;
		deviceUuid = extras.getString("uuid");
		// An unknown uuid gives a null device, which makes onCreate finish the page.
		deviceInfo = baseAppDevicesInterface().getDeviceByUuid(deviceUuid);
		return deviceInfo != null;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Finishing here skips view binding, the first list request and bus registration.
		if (!praseIntent()) {
			finish();
			return;
		}
		StatusBarHelper.setStatusBar(this);
		setContentView(R.layout.activity_xiaoda_wifi);
		ButterKnife.bind(this);
		initView();
		// From here on, TransmissionStringMessage posts reach onEvent; this must be paired with
		// the unregister in onDestroy.
		RxBusUtils.register2(this);
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super stops events from reaching a page that is being torn down.
		RxBusUtils.unregister2(this);
		super.onDestroy();
	}

	/**
	 * 接收通知返回的消息,wifi信息数据结果。
	 */
	@Subscribe public void onEvent(TransmissionStringMessage message) {
		if(deviceInfo == null){
			return;
		}
		IDeviceInfo iDeviceInfo = deviceInfo.deviceInfo;
		if(iDeviceInfo == null){
			return;
		}
		long feedId = iDeviceInfo.feedId();

		if (message != null && message.data != null) {
			TransmissionStringMessage.Data msgData = message.data;
			//判断是否为当前设备的
			if (msgData.device == null || feedId != msgData.device.feed_id) return;
			if (msgData.streams == null) return;
			int size = msgData.streams.size();
			for (int i = 0; i < size; i++) {
				TransmissionStringMessage.Streams streams = message.data.streams.get(i);
				if (streams == null) continue;
				//wifi列表上报
				if ("fetchwifilist1".equals(streams.stream_id)) {
					if(streams.datapoints != null){
						int dsize = streams.datapoints.size();
						for (int j = 0; j < dsize; j++) {
							TransmissionStringMessage.Datapoints datapoints =  streams.datapoints.get(j);
							if(datapoints != null){
								String value = datapoints.value;
								Log.e("xiaoda","wifi:" + value.toString());
								// Each datapoint value is a JSON WifiResultEntity. When a stream
								// has several datapoints, each one replaces the shown list in
								// turn, so the last one stays on screen.
								WifiResultEntity data = new Gson().fromJson(value.toString(), WifiResultEntity.class);
								currentSsid = data.getSsid();
								showWifiList(data.getmList(),data.getSsid());
								// A reply ends the refresh started in initView or by a pull.
								cancelRefreshWifiSrl();
							}
						}
					}
				}
			}
		}
	}


	/**
	 * 显示Wi-Fi列表
	 */
	private void showWifiList(List<ScanResult> mList ,String currentWifi) {
		if (wifiAdapter == null) return;
		//根据设备返回的数据，判断是否显示已经连接wifi
		if(currentWifi != null){
			connectedLayout.setVisibility(View.VISIBLE);
			connectedTV.setText(currentWifi);
			connectedIV.setImageResource(R.mipmap.app_list_icon_option);
		}
		// The adapter gets the whole reported list together with the connected SSID.
		wifiAdapter.refreshScanResults(mList, currentWifi);
	}

	/**
	 * 取消刷新样式
	 */
	private void cancelRefreshWifiSrl() {
		// Guards against being called when the view fields are not bound.
		if (mSwipeRefreshLayout == null) return;
		if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
	}

	/**
	 * 给设备发送ssid+密码
	 */
	private void connectWifi(String ssidAndpwd) {
		if(deviceInfo == null){
			return;
		}
		IDeviceInfo iDeviceInfo = deviceInfo.deviceInfo;
		if(iDeviceInfo == null){
			return;
		}
		long feedId = iDeviceInfo.feedId();
		List<DeviceControlRequest.Command> commands = new ArrayList<>();
		// Uses command id "connectwifi1", and its value is the joined "ssid+password" string.
		commands.add(new DeviceControlRequest.Command("connectwifi1", ssidAndpwd));
		// Both the response and the error are discarded, so the user gets no feedback on whether
		// the connect command arrived.
		baseAppDevicesInterface().controlDevice(feedId, deviceUuid,
				() -> echoCommands(commands),
				XiaoDaWiFiActivity::ignoreControlResponse,
				XiaoDaWiFiActivity::ignoreControlError);
	}

	/**
	 * 给设备发送获取Wi-Fi列表的命令
	 */
	private void getwifiList() {
		if(deviceInfo == null){
			return;
		}
		IDeviceInfo iDeviceInfo = deviceInfo.deviceInfo;
		if(iDeviceInfo == null){
			return;
		}
		long feedId = iDeviceInfo.feedId();
		List<DeviceControlRequest.Command> commands = new ArrayList<>();
		// The request carries an empty value. The list itself comes back through onEvent, not
		// through the response.
		commands.add(new DeviceControlRequest.Command("stream_voice_set_wifilist",""));
		// These callbacks only report whether delivery worked; a failure also stops the spinner.
		baseAppDevicesInterface().controlDevice(feedId, deviceUuid,
				() -> echoWifiCommands(commands),
				this::handleSendResponse,
				this::handleSendError);
	}

	/**
	 * 忽略发送命令的响应
	 */
	private static void ignoreControlResponse(DeviceControlResponse deviceControlRespon) {
		//ignore
	}

	/**
	 * 处理发送命令的响应
	 */
	private void handleSendResponse(DeviceControlResponse data) {
		// Success means only that the request was accepted; the device may still be offline, so
		// the spinner stays on until onEvent gets a reply.
		if(data.isSuccess()){
			Log.e("xiaoda", "发送成功但是不知设备是否在线");
		}else{
			cancelRefreshWifiSrl();
			showShortToast("设备不在线，发送失败");
		}
	}

	/**
	 * 发送命令失败
	 */
	private void handleSendError(Throwable throwable) {
		// Network or transport failure: the spinner is stopped so the page does not keep
		// refreshing.
		cancelRefreshWifiSrl();
		showShortToast("请检查网络，发送失败");
	}

	/**
	 * 忽略发送命令的错误
	 */
	private static void ignoreControlError(Throwable throwable) {
		//ignore
	}

	/**
	 * 返回要发送的命令
	 */
	private static List echoCommands(List commands) {
		// Passed as the supplier of the command list; it returns the list unchanged.
		return commands;
	}

	private static List echoWifiCommands(List commands) {
		return commands;
	}

	/**
	 * 初始化页面内容
	 */
	private void initView() {
		setToolbarTitle("Wi-Fi设置");
		// Starts with no data; rows appear only after the first reply reaches showWifiList.
		wifiAdapter = new XiaoDaWiFiAdapter(null);
		wifiAdapter.setOnItemClickListener(this::onWifiItemClick);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(wifiAdapter);

		mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
		// A pull-to-refresh re-sends the list request.
		mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
		//请求wifi列表
		getwifiList();

		// Turned on after the request is sent. It stays on until a reply or a failed send turns it
		// off.
		mSwipeRefreshLayout.setRefreshing(true);
	}

	private void onRefresh() {
		getwifiList();
	}

	/**
	 * wifi子项点击事件
	 */
	private void onWifiItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Only WifiScanItem rows open the dialog; taps on other row types are ignored.
		DeviceListItem data = (DeviceListItem) adapter.getItem(position);
		if (data instanceof WifiScanItem) {
			String ssid = ((WifiScanItem) data).scanResult.SSID;
			if (TextUtils.isEmpty(deviceUuid)) return;
			PasswordDialog dialog = new PasswordDialog(this, new PasswordDialog.PasswordCallback() {
				@Override
				public void onPasswordResult(String pwd, boolean isSure) {
					if (isSure) {
						// For example, SSID "Home" with password "abc123" is sent as
						// "Home+abc123".
						String ssidAndpwd =  ssid + "+" + pwd;
						//发送请求
						connectWifi(ssidAndpwd);
					}
				}
			});
			// The dialog title shows which network the password is for.
			dialog.setTitle(ssid);
			dialog.setDividerVisibility(View.GONE);
			dialog.show();
		}
	}



}
