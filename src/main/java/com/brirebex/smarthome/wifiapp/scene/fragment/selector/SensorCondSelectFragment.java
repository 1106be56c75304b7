/*
 * Lists sensor devices for a scene input condition and opens the condition settings page for the
 * tapped device. setupItems takes every device from the repository and drops those NonSensorFilter
 * flags. It then drops devices whose ids arrive in the intent's exclusion list. onCreate reads the
 * scene id, condition type and that list before setupItems runs, and the scene id is passed on
 * when a device is chosen.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.selector;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.scene.SceneDeviceConfigCondActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入条件   设备选择页
 */
public class SensorCondSelectFragment extends BaseSelectFragment<DeviceUUIDInfo> {

	private String sceneId;
	private ArrayList<String> excludeDevIds;

	private int conditionType = -1;

	@Override
	protected String getEmptyText() {
		return "没有可以配置的传感器设备";
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.main_addscene_item_cond;
	}

	@Override
	protected void setupItems() {
		adapter.setOnItemClickListener(SensorCondClickAction.of(this));
		//  得到设备列表
		List<DeviceUUIDInfo> sensorDevList = ListUtils.filterNot(getDeviceManager().getDevices(), NonSensorFilter.instance());
		// 已经配置过的条件 过滤掉
		if (ListUtils.isNotEmpty(excludeDevIds)) {
			// Skipped when excludeDevIds is null or empty; otherwise a null list from a missing
			// extra would fail inside isExcluded.
			sensorDevList = ListUtils.filterNot(sensorDevList, SensorCondExcludeFilter.of(this));
		}
		dataHolder.setData(sensorDevList);

	}

	/**
	 * 根据传入的具体设备列表， 过滤掉传感器设备列表中的 已经配置过的设备
	 */
	Boolean isExcluded(DeviceUUIDInfo info) {
		// Devices without deviceInfo are never excluded. Matching uses deviceId(), not uuid().
		return info.deviceInfo != null && excludeDevIds.contains(info.deviceInfo.deviceId());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		sceneId = getIntent2().getStringExtra("scene_id");
		// Keeps -1 when the intent carries no "conditiontype" extra.
		conditionType = getIntent2().getIntExtra("conditiontype", conditionType);
		excludeDevIds = getIntent2().getStringArrayListExtra("exclude_devids_list");
	}

	void onItemClick(ViewGroup viewGroup, View view, DeviceUUIDInfo deviceUUIDInfo, Integer integer) {
		/**
		 *情景输入条件  选中传入具体设备页面：选择具体设备   添加条件设置页
		 */
		SceneDeviceConfigCondActivity.start(getActivity(), deviceUUIDInfo, sceneId);
	}

	@Override
	void bindItem(ViewHolder viewHolder, DeviceUUIDInfo info) {
		// 设置图标和名称
		viewHolder.setImageResource(R.id.devicetypeIV, 0);
		viewHolder.setText(R.id.devicetypeTV, "");
		// Icon and name were cleared above. As a result, a recycled row whose device has no icon
		// id above 0, or no name, shows blanks rather than the previous row's values.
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


}
