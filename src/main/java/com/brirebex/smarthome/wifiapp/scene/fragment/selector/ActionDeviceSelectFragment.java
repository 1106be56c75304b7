/*
 * Lists the devices a scene action can target and opens the action settings page for the device
 * that is tapped. The list merges four repository queries, narrows them with SubTypeTwoFilter and
 * UuidaTypeFilter, then drops the UUIDs passed in the hosting activity's intent. onCreate reads
 * that exclusion list before the base class builds the view and calls setupItems, so the exclusion
 * is in place when loadDevices runs.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.selector;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.device.uuida.DeviceSeries;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.scene.SceneDeviceConfigActionActivity;

import java.util.List;

/**
 * 添加动作  指定设备页面
 */
public class ActionDeviceSelectFragment extends BaseSelectFragment<DeviceUUIDInfo> {

    /**
     * UUIDs from the "exclude_uuids_list" intent extra. This is null when the extra is absent,
     * which loadDevices checks before using it.
     */
    List<String> excludeUuids;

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
        adapter.setOnItemClickListener(ActionItemClickAction.of(this));

         //  得到设备列表
        dataHolder.setData(loadDevices());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        excludeUuids = getActivity().getIntent().getStringArrayListExtra("exclude_uuids_list");
    }

    /**
     * Called through ActionItemClickAction. The tapped row's device goes straight to
     * SceneDeviceConfigActionActivity, with the host cast to BaseActivity for that call.
     */
    void onItemClick(ViewGroup viewGroup, View view, DeviceUUIDInfo deviceUUIDInfo, Integer integer) {
        /**
         * 情景添加
         * 情景输出条件  设备：选择设备  添加动作设置页
         */
        SceneDeviceConfigActionActivity.start((BaseActivity) getActivity(), deviceUUIDInfo);
    }

    @Override
    void bindItem(ViewHolder viewHolder, DeviceUUIDInfo deviceUUIDInfo) {
        // A missing uuida or an icon id of 0 or less leaves the layout's image as it is. Likewise,
        // an empty name leaves the layout's text unchanged.
        if ((deviceUUIDInfo.uuidaInfo != null) && (deviceUUIDInfo.uuidaInfo.uuida != null)) {
            int sceneIconResId = deviceUUIDInfo.uuidaInfo.uuida.sceneIconResId;
            if (sceneIconResId > 0) {
                viewHolder.setImageResource(R.id.devicetypeIV, sceneIconResId);
            }
        }
        if (deviceUUIDInfo.deviceInfo != null) {
            String friendlyName = deviceUUIDInfo.deviceInfo.deviceName();
            if (!TextUtils.isEmpty(friendlyName)) {
                viewHolder.setText(R.id.devicetypeTV, friendlyName);
            }
        }
    }

    private List<DeviceUUIDInfo> loadDevices() {
        DeviceRepository deviceManager = getDeviceManager();
        // Online devices come first, followed by the safe-protect, switch-slot and monitor series,
        // in the order the array hands them to ListUtils.merge.
        List<DeviceUUIDInfo> allDeviceList = ListUtils.merge(new List[]{
                deviceManager.listOnlineDevices(),
                deviceManager.getDevicesBySeries(DeviceSeries.Safe_Protect_System),
                deviceManager.getDevicesBySeries(DeviceSeries.Switch_Slot_System),
                deviceManager.getDevicesBySeries(DeviceSeries.Monitor_System)
        });

        // 根据设备的子类型和类型 来过滤设备
        allDeviceList = ListUtils.filterNot(allDeviceList, SubTypeTwoFilter.instance());
        allDeviceList = ListUtils.filterNot(allDeviceList, UuidaTypeFilter.instance());

        // 排除传入的 uuid 列表中的设备
        if (ListUtils.isNotEmpty(excludeUuids) && ListUtils.isNotEmpty(allDeviceList)) {
            // Both lists are checked first because getStringArrayListExtra gives null when the
            // extra is missing, and isExcluded would then call contains on null.
            allDeviceList = ListUtils.filterNot(allDeviceList, ActionExcludeFilter.of(this));
        }

        return allDeviceList;
    }

    /**
     * Matches on deviceInfo.uuid(), whereas the condition pages match on deviceId(). A true result
     * marks a device for filterNot to drop.
     */
    Boolean isExcluded(DeviceUUIDInfo deviceUUIDInfo) {
        return excludeUuids.contains(deviceUUIDInfo.deviceInfo.uuid());
    }
}
