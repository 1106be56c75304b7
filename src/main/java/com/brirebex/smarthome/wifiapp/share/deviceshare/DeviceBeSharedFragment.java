/*
 * Lists the main devices that another account created and this account can use, each with its
 * validity period. The list is filled once the host activity is created and is rebuilt whenever a
 * ShareToOtherEvent arrives. Tapping a device opens the permission-config screen with a bean
 * cached per uuid. A long press asks for confirmation and then calls the disbind service; on a
 * success result the device is removed from the list and the device cache, and a
 * DeviceDisbindEvent is posted.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindRequest;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.event.DeviceDisbindEvent;
import com.brirebex.smarthome.base.event.ShareToOtherEvent;
import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.info.BaseUUIDAInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.share.BaseSharedFragment;

import app.doorlock.RxUtils;

import app.json.CollectionUtils;

import app.scene2.WeekdayUtils;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

import rx.functions.Action0;

public class DeviceBeSharedFragment extends BaseSharedFragment<DeviceUUIDInfo> {
    @BindView(R.id.rv_2)
    RecyclerView recyclerView;


    public static DeviceBeSharedFragment newInstance(String type) {
        return new DeviceBeSharedFragment();
    }

    /**
     * Holds one bean per device uuid for as long as the fragment lives; reloading the list does
     * not clear it.
     */
    ArrayMap<String, DeviceShareRequest.InShareListBean> permissionMap;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are handled even while the view
        // is not shown.
        RxBusUtils.register2(this);
        permissionMap = new ArrayMap<>();
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
        // The map is cleared only after unregistering, so no event can add to it afterwards.
        if (permissionMap != null) {
            permissionMap.clear();
            permissionMap = null;
        }
    }

    @Subscribe
    public void onEvent(ShareToOtherEvent event) {
        if (event == null) {
            return;
        }
        // The list is cleared before reloading so that it ends up empty, not stale, when loadData
        // finds no devices.
        selectionState.clear();
        loadData();
    }

    @Override
    public void convertItem(BaseViewHolder holder, DeviceUUIDInfo item) {
        IDeviceInfo deviceInfo = item.deviceInfo;
        holder.setText(R.id.deviceName, item.deviceName());

        // 设备图标
        BaseUUIDAInfo uuidaInfo = item.uuidaInfo;
        // A missing uuidaInfo or uuida falls back to the unknown-device drawable; an icon id of
        // zero or less leaves the image view unchanged.
        int iconResId = uuidaInfo != null && uuidaInfo.uuida != null ? uuidaInfo.uuida.iconId : R.drawable.device_item_unknown;
        if (iconResId > 0) {
            holder.setImageResource(R.id.deviceIcon, iconResId);
        }
        holder.setVisible(R.id.device_valid_period_tv, true);
        String validity = formatValidity(deviceInfo);
        holder.setText(R.id.device_valid_period_tv, validity);
    }

    @Override
    public void onItemClick(ViewGroup group, View view, DeviceUUIDInfo deviceUUIDInfo, Integer integer) {
        // Rows missing either info are ignored, since both the uuid and the default bean depend on
        // them.
        if (deviceUUIDInfo.uuidaInfo == null || deviceUUIDInfo.deviceInfo == null) {
            return;
        }
        String selectedUUID = deviceUUIDInfo.uuidaInfo.uuid();
        DeviceShareRequest.InShareListBean inShareListBean;
        // The first tap builds a bean from the device's current info and caches it, so later taps
        // reopen that same bean object.
        if (this.permissionMap.containsKey(selectedUUID)) {
            inShareListBean = this.permissionMap.get(selectedUUID);

        } else {
            inShareListBean = ShareBeanFactory.createInShareBeanFromInfo(deviceUUIDInfo.deviceInfo);
            this.permissionMap.put(selectedUUID, inShareListBean);
        }
        AddSharePermissConfigActivity.startWithMode(view.getContext(), selectedUUID, inShareListBean, false);
    }

    @Override
    public Boolean onItemLongClick(ViewGroup group, View view, final DeviceUUIDInfo deviceInfo, final int position) {
        // Nothing is sent until the user confirms in the dialog.
        confirmDelete(() -> disbindDevice(deviceInfo, position));
        return Boolean.TRUE;
    }

    private void disbindDevice(DeviceUUIDInfo item, final int position) {
        deleteDevice(position, item.deviceInfo.deviceId());
    }

    void confirmDelete(@NonNull Action0 ok) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.prompt)
                .setMessage("确定删除当前设备吗？")
                .setPositiveButton(R.string.ok, (dialog, which) -> ok.call())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }


    void deleteDevice(final int position, final String deviceId) {
        RxGsonCachedApiService apiService = baseAppComponent().getRxGsonCachedApiService();
        final DeviceDisbindRequest request = new DeviceDisbindRequest(deviceId);
        // The response goes to onDisbindResult; a failed request only shows the delete-failure
        // toast.
        apiService.deviceDisbind(AppApplication.getInstance().getToken(), request)
                .compose(RxUtils.schedulerTransformer())
                .subscribe(s -> onDisbindResult(position, deviceId, s), throwable -> {
                    throwable.printStackTrace();
                    showShortToast(AppContext.getString(R.string.delete_failure));
                });
    }

    private void onDisbindResult(int position, String deviceId, DeviceDisbindResponse s) {
        // A response code of "4107" is handled the same as a reported success.
        if (s.disbindSuccess() || "4107".equals(s.code)) {
            // Removal, the success toast, the cache update and the event all happen only when
            // selectionState is non-null; otherwise nothing is shown.
            if (selectionState != null) {
                // Every list entry with this deviceId is removed, matched by deviceId and not by
                // the position that was pressed.
                selectionState.removeMatching((Object item, String id) -> id.equals(((DeviceUUIDInfo) item).deviceInfo.deviceId()), deviceId);
                showShortToast(AppContext.getString(R.string.delete_success));
                AppApplication.getInstance().getDeviceCache().removeDevice(deviceId);
                RxBusUtils.post2(new DeviceDisbindEvent(deviceId));
            }
        } else {
            showShortToast(AppContext.getString(R.string.delete_failure));
        }
    }

    public void loadData() {
        List<DeviceUUIDInfo> dataList = baseAppDevicesInterface().getDevices();
        List<DeviceUUIDInfo> toDisplayList = new ArrayList<>();

        // An empty or null source returns before setItems, so the list keeps whatever it held
        // before.
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }
        for (DeviceUUIDInfo deviceInfo : dataList) {
            int createId = deviceInfo.deviceInfo.createId();
            int customerId = deviceInfo.deviceInfo.customerId();
            int mainSubType = deviceInfo.deviceInfo.mainSubType();
            // getDevices lists main devices (mainSubType 1) only: those another account created are shared to me.
            if (customerId != createId && mainSubType == 1) {
                toDisplayList.add(deviceInfo);
            }
        }
        selectionState.setItems(toDisplayList);

    }


    /**
     * Builds "B~E D 每天T1~T2有效" from the begin and end dates, the formatted valid weekdays and the
     * daily begin and end times; string concatenation turns any null value into the text "null".
     */
    String formatValidity(IDeviceInfo deviceInfo) {
        String validity = "";
        validity += deviceInfo.datebegin() + "~" + deviceInfo.dateend() + " ";
        validity += WeekdayUtils.formatDays(deviceInfo.weekvalid()) + " ";
        validity += "每天" + deviceInfo.timebegin() + "~" + deviceInfo.timeend() + "有效";
        return validity;
    }

    @Override
    protected String getEmptyText() {
        return AppContext.getString(R.string.share_be_shared_empty_hint);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is the first load; later loads come only from ShareToOtherEvent.
        loadData();
    }
}
