/*
 * Shows a two-column grid of the devices assigned to one feed, followed by an add tile that opens
 * MiniPadSyncDataActivity. onViewCreated reads the feed id and uuid from the arguments, builds the
 * adapter, then requests the device list for the current token. The response goes through
 * handleDeviceList and setDevices into the shared devices list. refreshList then keeps only the
 * devices whose ids appear in the feed's "dids" status value, in that order, and hands the tiles
 * to the adapter. The adapter must exist before any response arrives, which is why initView runs
 * before getData.
 */
package com.brirebex.smarthome.wifiapp.device.minipad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DevicePadListResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.R;

import app.device.DeviceListItem;

import java.util.ArrayList;
import java.util.List;

import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Mini Pad 子页面
 */
public class MiniPadDeviceFragment extends BaseFragment {

    /**
     * Filled from the arguments in onViewCreated; feedId keys the "dids" status lookup, and both
     * values are forwarded to the sync screen.
     */
    private Long feedId;
    private String uuid;
    RecyclerView recyclerView;
    DeviceAdapter adapter;

    /**
     * Cleared and refilled in place and never reassigned, so it stays the ArrayList instance that
     * onAddClick casts and passes on.
     */
    List<DevicePadListResponse.Device> devices = new ArrayList<>();

    /**
     * Linear scan that returns the first device whose did equals the id, or null when none
     * matches; TextUtils.equals also treats two nulls as equal.
     */
    private DevicePadListResponse.Device findDevice(String did) {
        for (DevicePadListResponse.Device device :
                devices) {
            if (TextUtils.equals(device.did, did)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Splits the feed's "dids" value on colons into ordered ids, so "d1:d2:d3" gives [d1, d2, d3]
     * and "d1" gives [d1]. A missing or empty value gives an empty list, and repeated ids are
     * kept.
     */
    private ArrayList<String> getDeviceIds() {
        ArrayList<String> deviceIds = new ArrayList<>();
        DeviceRepository.PropertyValue propertyValue 
                = baseAppDevicesInterface().getDeviceStatusValue(feedId, "dids");
        if (propertyValue == null || TextUtils.isEmpty(propertyValue.value)) {
            return deviceIds;
        }
        if (propertyValue.value.contains(":")) {
            String str[] = propertyValue.value.split(":");
            for (String deviceId : str) {
                deviceIds.add(deviceId);
            }
        } else {
            deviceIds.add(propertyValue.value);
        }
        return deviceIds;
    }


    /**
     * On failure the server message is toasted and the current list and grid are left as they
     * were.
     */
    private void handleDeviceList(DevicePadListResponse response) {
        if (response.isSuccess()) {
            setDevices(response.resultlist);
        } else {
            showMessage(response.msg);
        }
    }

    /**
     * onViewCreated reads both values back from this bundle, so the fragment must be created here
     * for getArguments to be non-null.
     */
    public static MiniPadDeviceFragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        MiniPadDeviceFragment fragment = new MiniPadDeviceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null or empty list still clears the old devices and refreshes, leaving only the add tile.
     */
    private void setDevices(List<DevicePadListResponse.Device> devices) {
        this.devices.clear();
        if (devices != null && !devices.isEmpty()) {
            this.devices.addAll(devices);
        }
        refreshList();
    }

    /**
     * With no token no request is made, and because the adapter starts with null data the grid
     * stays blank, without even the add tile. Otherwise the request runs on the io scheduler,
     * passes through the base class's bindUntilDestoryEvent transformer, and its result or error
     * is handled on the main thread.
     */
    private void getData() {

        String token = AppApplication.getInstance().getToken();

        if (TextUtils.isEmpty(token)) {
            return;
        }


        AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService()
                .devicePadList(token)//
                .subscribeOn(Schedulers.io())//
                .observeOn(AndroidSchedulers.mainThread())//
                .compose(super.<DevicePadListResponse>bindUntilDestoryEvent())
                .subscribe(response -> MiniPadDeviceFragment.this.handleDeviceList(response),//
                        throwable -> MiniPadDeviceFragment.this.handleError(throwable));

    }

    private void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.rv_list);
        // The anonymous subclass supplies the add action: it passes the feed id, uuid, current ids
        // and device list, with no scene list and 1 as the last argument, where the scene fragment
        // passes 2.
        adapter = new DeviceAdapter(null) {
            @Override
            public void onAddClick() {
                MiniPadSyncDataActivity.start(MiniPadDeviceFragment.this.getActivity(),
                        MiniPadDeviceFragment.this.feedId,
                        MiniPadDeviceFragment.this.uuid,
                        MiniPadDeviceFragment.this.getDeviceIds(),
                        (ArrayList) MiniPadDeviceFragment.this.devices,
                        null,
                        1);
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Tiles follow the order of "dids", not the server order; ids without a matching device are
     * skipped, and a repeated id gives a repeated tile. For example, dids "b:x:a" with devices a
     * and b gives tiles b, a, then add.
     */
    public void refreshList() {
        List<DeviceListItem> deviceListItems = new ArrayList<>();

        if (devices != null && !devices.isEmpty()) {
            ArrayList<String> deviceIds = getDeviceIds();
            for (String did : deviceIds) {
                DevicePadListResponse.Device device = findDevice(did);
                if (device != null) {
                    deviceListItems.add(new DeviceItem(device));
                }
            }
        }

        // Added unconditionally, so the sync screen stays reachable even when no device is shown.
        deviceListItems.add(new AddItem());

        adapter.setNewData(deviceListItems);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_minipad_device, container, false);
    }

    /**
     * initView must come before getData, because the response path ends in refreshList, which uses
     * the adapter.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        uuid = getArguments().getString("uuid");
        feedId = getArguments().getLong("feedId");

        RxBusUtils.register2(this);

        initView(view);

        getData();

    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);

        super.onDestroy();
    }

    private void handleError(Throwable throwable) {
        showMessage("网络异常");
    }

    private void showMessage(String message) {
        showShortToast(message);
    }

    abstract class DeviceAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

        public DeviceAdapter(List<DeviceListItem> data) {
            super(data);
            // These values must equal what DeviceItem and AddItem return from getItemType, so that
            // each item is bound with its intended layout.
            addItemType(21080501, R.layout.item_minipad_device);
            addItemType(21080502, R.layout.item_minipad_device_add);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeviceListItem item) {
            int viewType = helper.getItemViewType();
            switch (viewType) {
                case 21080501://设备
                    if (item instanceof DeviceItem) {
                        DeviceItem temp = (DeviceItem) item;
                        // For category "1" the icon comes from a UUIDA lookup keyed by "ATAR" plus
                        // device plus model, and a null lookup leaves the icon unchanged. For
                        // category "2", only device H2 with model A2 gets an icon.
                        if (TextUtils.equals(temp.device.category, "1")) {
                            UUIDA deviceUuid = UUIDA.getUuidA("ATAR" + temp.device.device + temp.device.model);
                            if (deviceUuid != null) {
                                helper.setImageResource(R.id.iv_logo, deviceUuid.iconId);
                            }
                        } else if (TextUtils.equals(temp.device.category, "2")) {
                            if (TextUtils.equals(temp.device.device, "H2") && TextUtils.equals(temp.device.model, "A2")) {
                                helper.setImageResource(R.id.iv_logo, R.drawable.e_musicpush);
                            }
                        }
                        helper.setText(R.id.tv_name, temp.device.devicename);
                    }
                    break;
                case 21080502://添加设备
                    if (item instanceof AddItem) {
                        AddItem temp = (AddItem) item;
                        // The listener is set on every bind, so a click on the add tile always
                        // calls this adapter's onAddClick.
                        helper.itemView.setOnClickListener(v -> onAddClick());
                    }
                    break;
            }
        }

        public abstract void onAddClick();
    }
    
    /**
     * Wraps one server device so it can share the list with the add tile.
     */
    private class DeviceItem implements DeviceListItem {
        public DevicePadListResponse.Device device;

        public DeviceItem(DevicePadListResponse.Device device) {
            this.device = device;
        }

        @Override
        public int getItemType() {
            return 21080501;
        }
    }

    private class AddItem implements DeviceListItem {

        @Override
        public int getItemType() {
            return 21080502;
        }
    }

}
