/*
 * Lists devices of the uuida kinds named in loadDevices, minus those whose ids the intent
 * excludes, and opens the condition settings page for the tapped device with the scene id.
 * onCreate reads the exclusion list and scene id from the hosting activity's intent. The base
 * class calls setupItems later, from onCreateView, so both are set by the time loadDevices runs.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.selector;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.scene.SceneDeviceConfigCondActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 指定设备页面
 *
 */
public class UuidCondSelectFragment extends BaseSelectFragment<DeviceUUIDInfo> {
	@Override
	protected String getEmptyText() {
		return "没有可以添加的设备";
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.main_addscene_item_roundicon;
	}

	@Override
	protected void setupItems() {
		adapter.setOnItemClickListener(UuidCondClickAction.of(this));

		////  得到设备列表
		dataHolder.setData(loadDevices());
	}

	/**
	 * Null when the "exclude_devids_list" extra is absent, which loadDevices checks for.
	 */
	private ArrayList<String> excludeDevIds;
	private String sceneId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		excludeDevIds = getIntent2().getStringArrayListExtra("exclude_devids_list");
		sceneId = getIntent2().getStringExtra("scene_id");
	}

	void onItemClick(ViewGroup viewGroup, View view, DeviceUUIDInfo deviceUUIDInfo, Integer integer) {
		/**
		 * 情景输入条件  选中具体设备页面：选择具体设备   添加条件设置页
		 */
		SceneDeviceConfigCondActivity.start(getActivity(), deviceUUIDInfo, sceneId);
	}

	@Override
	void bindItem(ViewHolder viewHolder, DeviceUUIDInfo info) {
		if ((info.uuidaInfo != null) && (info.uuidaInfo.uuida != null)) {
			int sceneIconResId = info.uuidaInfo.uuida.sceneIconResId;
			if (sceneIconResId > 0) {
				viewHolder.setImageResource(R.id.devicetypeIV, sceneIconResId);
			}
		}
		if (info.deviceInfo != null) {
			String friendlyName = info.deviceInfo.deviceName();
			if (!TextUtils.isEmpty(friendlyName)) {
				viewHolder.setText(R.id.devicetypeTV, friendlyName);
			}
		}
	}

	private List<DeviceUUIDInfo> loadDevices() {
		// 将要配置的子设备uuida类型
		UUIDA[] uuidas = {UUIDA.ATARZaA1};
		// Uses filter, not filterNot. Only devices UuidArrayFilter accepts are kept, meaning
		// sub-type 1 devices whose uuida is UUIDA.ATARZaA1.
		List<DeviceUUIDInfo> allDeviceList = ListUtils.filter(getDeviceManager().listAllDevices(), UuidArrayFilter.of(uuidas));
		if (!ListUtils.isEmpty(excludeDevIds) && !ListUtils.isEmpty(allDeviceList)) {
			// Runs only when both lists hold items, so isExcluded never sees a null excludeDevIds.
			allDeviceList = ListUtils.filterNot(allDeviceList, UuidCondExcludeFilter.of(this));
		}
		return allDeviceList;
	}

	Boolean isExcluded(DeviceUUIDInfo info) {
		// A null device, or one without deviceInfo, stays in the list. Matching is done by
		// deviceId().
		Boolean result = false;
		if ((info != null) && (info.deviceInfo != null)) {
			String deviceId = info.deviceInfo.deviceId();
			result = excludeDevIds.contains(deviceId);
		}
		return result;
	}
}
