/*
 * Shows the devices whose ids were passed to start and gathers one share-permission bean per
 * device, keyed by device uuid. onCreate reads the ids, builds the checkable list, loads the
 * devices and creates the empty permission map, and only then registers for bus events. Tapping a
 * row opens the permission-config screen with any bean already stored for that uuid. Each
 * DevShareListBeanEvent that comes back stores its bean and checks the matching row. Save fills in
 * default beans for checked rows that still lack one, then posts the map and a finish event under
 * the "addShare" tag and closes.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.event.AddShareListEvent;
import com.brirebex.smarthome.base.event.DevShareListBeanEvent;
import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.base.util.decoration.LinearDividerItemDecoration;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import app.json.CollectionUtils;

import logging.Logger;

import com.brirebex.smarthome.base.ui.adapter.ItemList;

import viewclick.ViewClicks;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

/**
 * 选择设备
 */
public class AddShareSelectDeviceActivity extends BaseActivity {

    @BindView(R.id.rv_2)
    RecyclerView mRecyclerView;
    @BindView(R.id.save)
    TextView mSaveTV;

    ItemList<DeviceUUIDInfo> listAdapter;
    MvpRecyclerAdapter<DeviceUUIDInfo> adapter;
    //选中设备权限列表
    ArrayMap<String, DeviceShareRequest.InShareListBean> permissionMap;
    //选中的deviceId参数
    ArrayList<String> selectedDeviceIds;

    public static void start(Context context, ArrayList<String> selectedDevice) {
        Intent intent = new Intent(context, AddShareSelectDeviceActivity.class);
        intent.putExtra("select_device", selectedDevice);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_add_share_select_device);
        ButterKnife.bind(this);

        prepareData();
        initViews();
        loadDevices();
        // Registration comes after loadDevices so permissionMap already exists when onEvent puts
        // into it.
        RxBusUtils.register2(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtils.unregister2(this);
    }

    private void prepareData() {
        listAdapter = new ItemList<>();
        // Unchecked cast of the extra; if the extra is absent this stays null, the list stays
        // empty and save posts whatever map it has without the completeness check.
        selectedDeviceIds = (ArrayList<String>) getIntent().getSerializableExtra("select_device");
    }

    private void initViews() {
        adapter = new MvpRecyclerAdapter.Builder<DeviceUUIDInfo>()
                .items(listAdapter)
                .presenter(null)
                .layoutRes(R.layout.item_share_select_device)
                .build((holder, data) -> {
                    bindDeviceItem(holder, data);
                });
        listAdapter.checkable = true;
        // A row's checked state is shown only as the visibility of its checkbox view.
        listAdapter.setCheckStateBinder(AddShareSelectDeviceActivity::bindCheckState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LinearDividerItemDecoration.LinearDividerItemDecorationBuilder(this).build());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(AddShareSelectDeviceActivity.this::openPermissionConfig);

        mSaveTV.setText(R.string.save);
        // The subscription ends with the activity's destroy event; errors from the click stream
        // are only printed.
        ViewClicks.clicks(mSaveTV).compose(bindUntilDestoryEvent()).subscribe(this::onSaveClick, Throwable::printStackTrace);
    }

    private void openPermissionConfig(ViewGroup group, View view, DeviceUUIDInfo deviceUUIDInfo, Integer position) {
        DeviceShareRequest.InShareListBean inShareListBean = null;
        if (permissionMap != null) {
            // An existing bean is passed on so the config screen can start from earlier choices;
            // null means it opens with none.
            inShareListBean = permissionMap.get(deviceUUIDInfo.uuidaInfo.uuid());
        }
        AddSharePermissConfigActivity.start(this, deviceUUIDInfo.uuidaInfo.uuid(), inShareListBean);
    }

    private void onSaveClick(Void aVoid) {
        // Example: three ids were passed in and one bean is stored. Two rows are checked, one of
        // them without a bean, so one default is added. The map then holds 2, which is still less
        // than 3, so the toast shows and nothing is posted.
        if (selectedDeviceIds != null && permissionMap.size() < selectedDeviceIds.size()) {
            Logger.log("用户没有配置完全权限，使用默认设置。");
            List<DeviceUUIDInfo> selected = listAdapter.getChecked();
            for (DeviceUUIDInfo selectedItem : selected) {
                String uuid = selectedItem.getUuid();
                // Only checked rows with no bean get a default; beans the user configured are
                // never replaced.
                if (!permissionMap.containsKey(uuid)) {
                    DeviceShareRequest.InShareListBean inShareListBean =
                            ShareBeanFactory.createInShareBean(selectedItem.deviceInfo.deviceId(), selectedItem.getUUIDA());
                    permissionMap.put(uuid, inShareListBean);
                }
            }
            if (permissionMap.size() < selectedDeviceIds.size()) {
                showShortToast("请配置设备权限");
                return;
            }
        }
        // The map is posted first, then the finish event on the same tag, and then this activity
        // closes.
        RxBusUtils.postTagged("addShare", new AddShareListEvent(this.permissionMap));
        RxBusUtils.postTagged("addShare", new ActivityFinishEvent());
        finish();
    }

    private static void bindDeviceItem(BaseViewHolder holder, DeviceUUIDInfo data) {
        holder.setText(R.id.tv_device_name, data.deviceName());
        int iconResId = data.uuidaInfo.uuida.iconId;
        // A non-positive icon id leaves the image view as it is.
        if (iconResId > 0) {
            holder.setImageResource(R.id.deviceIcon, iconResId);
        }
    }

    /**
     * Used as the matcher for listAdapter.indexOf; it compares deviceInfo.uuid() with the uuid
     * from the event and treats any item that is not a DeviceUUIDInfo as a non-match.
     */
    private static Boolean matchUuid(Object item, String uuid) {
        if (item instanceof DeviceUUIDInfo) {
            IDeviceInfo deviceInfo = ((DeviceUUIDInfo) item).deviceInfo;
            return TextUtils.equals(deviceInfo.uuid(), uuid);
        }
        return false;
    }

    @Subscribe
    public void onEvent(DevShareListBeanEvent event) {
        if (event == null || event.inShareListBean == null) {
            return;
        }
        // A later event for the same uuid replaces the earlier bean.
        this.permissionMap.put(event.uuid, event.inShareListBean);
        int itemIndex = listAdapter.indexOf(AddShareSelectDeviceActivity::matchUuid, event.uuid);
        // The row is checked only if a listed device matches; the bean is stored even when none
        // matches.
        if (itemIndex >= 0) {
            listAdapter.setChecked(itemIndex, true);
        }
    }

    private void loadDevices() {
        if (!CollectionUtils.isEmpty(selectedDeviceIds)) {
            List<DeviceUUIDInfo> devices = baseAppDevicesInterface().getDevicesByIds(selectedDeviceIds);
            listAdapter.setItems(devices);
        }
        // The map is created on every load, including when no ids were given, so the later map
        // calls never see null.
        permissionMap = new ArrayMap<>();
    }

    private static void bindCheckState(Boolean checked, RecyclerView.ViewHolder holder) {
        ((BaseViewHolder) holder).setVisible(R.id.checkbox, checked);
    }
}
