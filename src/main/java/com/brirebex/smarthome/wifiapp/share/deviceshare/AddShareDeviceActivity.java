/*
 * Lets the user pick devices to share, builds a share entry for each picked device, and hands the
 * entries back over the RxBus "addShare" tag. prepareData reads an optional list of allowed UUIDs
 * from the intent, and obtainData relies on it to filter the device list it loads. The selection
 * callbacks keep selectedUuids in step with the checkboxes. The save link opens
 * AddShareSelectDeviceActivity with the current UUIDs. The sure button adds default entries for
 * picked devices that lack one, then posts the map together with a finish event that onEvent also
 * answers by closing this screen.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.event.AddShareListEvent;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.share.BaseSelectShareActivity;

import logging.Logger;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import app.json.ActivityIntentBuilder;
import app.json.CollectionUtils;

/**
 * 添加共享设备
 */
public class AddShareDeviceActivity extends BaseSelectShareActivity<DeviceUUIDInfo> {
    /**
     * UUIDs received under SELECT_DEVICEIDS; when null or empty, obtainData shows every device.
     */
    ArrayList<String> selectedDeviceIds;
    /**
     * Share entries keyed by device UUID; onClick adds default entries here for selected devices
     * without one, and the whole map is posted in AddShareListEvent.
     */
    ArrayMap<String, DeviceShareRequest.InShareListBean> shareBeans;

    /**
     * id为uuidaInfo.uuid()
     */
    private Set<String> selectedUuids;

    /**
     * Selection listener registered in onCreate: adds or removes the item's UUID so selectedUuids
     * mirrors the per-item checks.
     */
    private void updateSelection(DeviceUUIDInfo uuidinfo, Boolean isSelected) {
        if (isSelected)
            selectedUuids.add(uuidinfo.uuidaInfo.uuid);
        else
            selectedUuids.remove(uuidinfo.uuidaInfo.uuid);
    }

    /**
     * Only attaches the extra when the list has entries, so the started screen reads null for an
     * empty list and does no filtering.
     */
    private static void putSelectedDeviceIds(ArrayList<String> selectedDeviceIds, Intent i) {
        if (!CollectionUtils.isEmpty(selectedDeviceIds)) {
            i.putStringArrayListExtra("SELECT_DEVICEIDS", selectedDeviceIds);
        }
    }

    public static void start(Activity context, final ArrayList<String> selectedDeviceIds) {
        new ActivityIntentBuilder()
                .setActivity(context)
                .setTargetActivityClass(AddShareDeviceActivity.class)
                .startWith(i -> putSelectedDeviceIds(selectedDeviceIds, i));
    }

    /**
     * Rebuilds selectedUuids from scratch: it is cleared, then on select-all refilled with every
     * item's UUID, skipping items without uuidaInfo; deselect-all leaves it empty. An empty item
     * list returns before touching the set.
     */
    @Override
    public void onAllSelectionChanged(boolean isSelectAll) {
        List<DeviceUUIDInfo> items = selectionState.getItems();
        if (CollectionUtils.isEmpty(items))
            return;
        //id为uuidaInfo.uuid()
        selectedUuids.clear();
        if (isSelectAll) {
            for (DeviceUUIDInfo uuidinfo : items) {
                if (uuidinfo.uuidaInfo == null)
                    continue;
                selectedUuids.add(uuidinfo.uuidaInfo.uuid());
            }
        }
    }

    @Override
    public void convertItem(BaseViewHolder holder, DeviceUUIDInfo uuidinfo) {
        // The checked state comes from selectionState by adapter position, not from the item
        // itself.
        int position = holder.getAdapterPosition();
        holder.setChecked(R.id.line_select_check, selectionState.isSelected(position));
        holder.setText(R.id.tv_device_name, uuidinfo.deviceName());
        if (uuidinfo.uuidaInfo != null) {
            UUIDA uuida = uuidinfo.uuidaInfo.uuida;
            // The icon is set only for a known type with a positive drawable id; otherwise the
            // view keeps its current image.
            if (uuida != null && uuida.deviceDrawableResId > 0) {
                holder.setImageResource(R.id.iv_device, uuida.deviceDrawableResId);
            }
        }
    }

    /**
     * 获取该数据
     */
    @Override
    protected void obtainData() {
        List<DeviceUUIDInfo> deviceList = baseAppDevicesInterface().getDevices();

        //获取limit列表，并且过滤包含在列表中的设备
        if (CollectionUtils.isNotEmpty(selectedDeviceIds)) {
            // Keeps only devices whose UUID is in the list; for example, devices A, B and C with
            // the list [B] leave just B.
            deviceList = CollectionUtils.filter(deviceList, this::isSelectable);
        }
        selectionState.setItems(deviceList);
    }

    @OnClick({R.id.btn_sure,})
    void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.btn_sure: {
                if (selectedUuids == null || selectedUuids.size() == 0) {
                    showShortToast(AppContext.getString2(R.string.no_device_selected));
                    return;
                }
                ArrayList<String> selected = new ArrayList<>(selectedUuids);
                // If shareBeans already has at least as many entries as selected UUIDs, the map is
                // posted as it is, followed by the finish event on the same tag.
                if (shareBeans.size() >= selected.size()) {
                    RxBusUtils.postTagged("addShare", new AddShareListEvent(shareBeans));
                    RxBusUtils.postTagged("addShare", new ActivityFinishEvent());
                    finish();
                    return;
                }
                // Otherwise the items are walked by index, and a default entry from
                // ShareBeanFactory is created for each selected device that has none, keyed by its
                // UUID. For example, 3 picked devices with 1 configured gain 2 entries, reach size
                // 3, and pass the check below.
                Logger.info("用户没有配置完全权限，使用默认设置。");
                List<DeviceUUIDInfo> data = selectionState.getItems();
                for (int i = 0; i < data.size(); i++) {
                    DeviceUUIDInfo model = data.get(i);
                    if (selectionState.isSelected(i)) {
                        String uuid = model.getUuid();
                        if (!shareBeans.containsKey(uuid)) {
                            DeviceShareRequest.InShareListBean bean = ShareBeanFactory.createInShareBean(model.deviceInfo.deviceId(), model.getUUIDA());
                            shareBeans.put(uuid, bean);
                        }
                    }
                }
                if (shareBeans.size() >= selected.size()) {
                    RxBusUtils.postTagged("addShare", new AddShareListEvent(shareBeans));
                    RxBusUtils.postTagged("addShare", new ActivityFinishEvent());
                    finish();
                    return;
                }
                // Reached only when the map is still smaller than the selection after defaults
                // were added.
                showShortToast("请配置设备权限");
            }
            break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.apply(this);
        // Needed so onEvent receives the ActivityFinishEvent on the "addShare" tag; undone in
        // onDestroy.
        RxBusUtils.register2(this);
        // Created before the selection listener is set, so updateSelection always has a set to
        // write to.
        selectedUuids = new HashSet<>();
        setSelectionListener(this::updateSelection);
        shareBeans = new ArrayMap<>();
        // Passes a copy of the current UUIDs, so later selection changes don't alter what was
        // sent.
        saveTV.setOnClickListener(v -> AddShareSelectDeviceActivity.start(this, new ArrayList<>(selectedUuids)));
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Override
    protected void prepareData() {
        selectedDeviceIds = getIntent().getStringArrayListExtra("SELECT_DEVICEIDS");
    }

    private Boolean isSelectable(DeviceUUIDInfo uuidInfo) {
        return selectedDeviceIds.contains(uuidInfo.uuidaInfo.uuid());
    }

    @Override
    protected String getEmptyText() {
        return "没有可以分享的设备";
    }

    /**
     * Closes this screen when a finish event arrives on "addShare", including the one posted by
     * onClick.
     */
    @Subscribe(tags = {@Tag("addShare")})
    @Override
    public void onEvent(final ActivityFinishEvent event) {
        if (event != null)
            finish();
    }
}
