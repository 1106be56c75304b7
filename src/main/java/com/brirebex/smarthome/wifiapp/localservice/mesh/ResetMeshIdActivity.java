/*
 * Android screen that lists online devices passing two filters, lets the user select some, and
 * either regroups them under one shared mesh id or takes them out of the mesh by writing a mesh id
 * of 0. onCreate builds the views, and getData loads the list off the main thread before
 * showDevices fills the shared devices list. Reset and delete first fill the shared fields
 * selectedDevices, meshId, successCount and progressIndex, then ask for confirmation. After that,
 * one control request per device is sent in order. The response handlers count successes and
 * update the device cache. startProgressTimer then shows a timed progress dialog and reloads the
 * list.
 */
package com.brirebex.smarthome.wifiapp.localservice.mesh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;

import statusbar.StatusBarHelper;
import com.trello.rxlifecycle.android.ActivityEvent;
import toast.ToastUtils;
import util2.DeviceStatusHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 重组/解散 Mesh
 */
public class ResetMeshIdActivity extends RsdRxSupportActivity {
    /**
     * updateSelectAllButton swaps this bar's right-hand button, so the bar must be assigned before
     * that method first runs.
     */
    private QMUITopBarLayout topBar;

    private DeviceAdapter adapter;
    /**
     * The adapter is built on this list, and showDevices refills it in place rather than replacing
     * it. Selection state lives on its items.
     */
    private List<DeviceItem> devices = new ArrayList<>();
    private RecyclerView recyclerView;

    public static void start(Context context) {
        Intent intent = new Intent(context, ResetMeshIdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetmeshid);

        StatusBarHelper.init(this);

        initView();
    }

    private void initView() {
        topBar = findViewById(R.id.top_bar);

        topBar.setTitle("重组Mesh网络");
        topBar.addLeftImageButton(R.drawable.selector_back, R.id.top_bar_left_back).setOnClickListener(view -> onBackPressed());

        // Nothing is selected yet, so the bar starts with the select-all button. This call needs
        // topBar, which is assigned above.
        updateSelectAllButton(true);

        adapter = new DeviceAdapter(devices);

        // Toggles one item, then recounts every selection to choose the button label. For example,
        // with 3 devices and all 3 selected, the bar shows deselect-all; dropping back to 2 shows
        // select-all again.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            DeviceItem deviceItem = (DeviceItem) baseQuickAdapter.getItem(i);
            deviceItem.selected = !deviceItem.selected;
            adapter.notifyItemChanged(i);
            int count = 0;
            for (DeviceItem item : devices) {
                if (item.selected) {
                    count++;
                }
            }
            if (count < devices.size()) {
                updateSelectAllButton(true);
            } else {
                updateSelectAllButton(false);
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.ensureBtn).setOnClickListener(view -> onResetClick());
        findViewById(R.id.deleteBtn).setOnClickListener(view -> onDeleteClick());

        getData();

    }

    /**
     * loadDevices runs on the io scheduler and its result is delivered on the main thread. Any
     * exception it throws goes to onLoadError, and the current list stays as it is.
     */
    private void getData() {
        Observable
                .fromCallable(this::loadDevices)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDevices, this::onLoadError)
        ;
    }

    private void onLoadError(Throwable throwable) {
        ToastUtils.show(this, "加载设备失败");
    }

    /**
     * The reload creates new DeviceItem objects with selected false, so earlier selections are
     * cleared and the select-all button is shown again.
     */
    private void showDevices(List<DeviceItem> devices) {
        this.devices.clear();
        this.devices.addAll(devices);
        adapter.notifyDataSetChanged();
        updateSelectAllButton(true);
    }

    /**
     * Keeps only devices that pass isMeshDevice and isSupportedModel. It reads each device's _ssid
     * and _meshid values from the device cache, then sorts by zone, then WiFi name, then mesh id.
     */
    private List<DeviceItem> loadDevices() throws Exception {
        List<DeviceItem> list = new ArrayList<>();
        List<DeviceUUIDInfo> deviceUUIDInfos = AppApplication.getInstance().getDeviceCache().getOnlineDevices();
        for (DeviceUUIDInfo info : deviceUUIDInfos) {
            boolean isMesh = isMeshDevice(info);
            if (!isMesh) {
                continue;
            }
            if (!DeviceStatusHelper.isSupportedModel(info.getUUIDA())) {
                continue;
            }
            DeviceItem item = new DeviceItem(info.deviceInfo.feedId(), info.getUuid(), info.deviceName(), info.getZoneName());
            DeviceRepository.PropertyValue ssid = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(info.deviceInfo.feedId(), "_ssid");
            if (ssid != null) {
                item.wifiName = ssid.value;
            } else {
                // A missing SSID becomes an empty string, which wifiSortKey sorts last and the
                // list row leaves out.
                item.wifiName = "";
            }
            DeviceRepository.PropertyValue meshId = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(info.deviceInfo.feedId(), "_meshid");
            if (meshId != null) {
                // A non-numeric cached value makes parseInt throw, which fails the whole load and
                // ends in onLoadError. A missing value becomes 0, meaning no mesh.
                item.meshId = Integer.parseInt(meshId.value);
            } else {
                item.meshId = 0;
            }

            list.add(item);
        }

        // For example, zones Kitchen and the default room sort Kitchen first. Within a zone, named
        // WiFi comes before empty WiFi, and mesh ids 3, 0, 12 come out as 3, 12, 0.
        list.sort(Comparator.comparing((DeviceItem device) -> zoneSortKey(device))
                .thenComparing(device -> wifiSortKey(device))
                .thenComparingInt(device -> meshIdSortKey(device)));
        return list;
    }

    private static String zoneSortKey(DeviceItem device) {
        // 将"默认房间"排到最后
        if (TextUtils.equals(device.zoneName, "默认房间")) {
            // Any zone name whose first char is below the max char compares smaller, so the
            // default room goes after the others.
            return "\uFFFF"; // char 的最大值
        }
        return device.zoneName;
    }


    private static String wifiSortKey(DeviceItem device) {
        if (TextUtils.isEmpty(device.wifiName)) {
            return "\uFFFF";
        }
        return device.wifiName;
    }

    private static int meshIdSortKey(DeviceItem device) {
        // Mesh id 0 is mapped to the largest int so devices without a mesh sort after every real
        // id.
        return device.meshId == 0 ? Integer.MAX_VALUE : device.meshId;
    }


    private boolean isMeshDevice(DeviceUUIDInfo info) {
        // A null info or null deviceInfo counts as not mesh, so loadDevices skips the entry
        // instead of failing on it.
        if (info == null || info.deviceInfo == null || info.deviceInfo.mainSubType() != 1) {
            return false;
        }
        return true;
    }


    /**
     * feedId is the target of control requests and the key for cache updates. selected is only
     * used on this screen.
     */
    private class DeviceItem {
        public long feedId;
        public String deviceName;
        public String uuid;
        public String zoneName;
        public boolean selected;
        public String wifiName;
        public int meshId;

        public DeviceItem(long feedId, String uuid, String deviceName, String zoneName) {
            this.feedId = feedId;
            this.uuid = uuid;
            this.deviceName = deviceName;
            this.zoneName = zoneName;

            this.selected = false;
        }
    }

    private class DeviceAdapter extends BaseQuickAdapter<DeviceItem, BaseViewHolder> {

        public DeviceAdapter(@Nullable List<DeviceItem> data) {
            super(R.layout.item_mesh_device, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, DeviceItem device) {
            holder.setText(R.id.nameTv, device.deviceName);
            // For example, zone A with WiFi W and mesh id 12 shows "A  WiFi：W  Mesh ID：12". An
            // empty WiFi or a mesh id of 0 drops that part.
            holder.setText(R.id.descTv, device.zoneName +
                    (!TextUtils.isEmpty(device.wifiName) ? "  WiFi：" + device.wifiName : "") +
                    (device.meshId > 0 ? "  Mesh ID：" + device.meshId : ""));
            holder.setImageResource(R.id.selectIv, device.selected ? R.drawable.ic_select : R.drawable.ic_select_no);
        }
    }

    /**
     * Passing true shows the select-all button and false shows deselect-all. Old right views are
     * removed first, so only one button is ever present.
     */
    private void updateSelectAllButton(boolean isSelectAll) {
        if (isSelectAll) {
            topBar.removeAllRightViews();
            topBar.addRightTextButton("全选", R.id.action_search).setOnClickListener(ResetMeshIdActivity.this::onSelectAllClick);
        } else {
            topBar.removeAllRightViews();
            topBar.addRightTextButton("取消全选", R.id.action_search).setOnClickListener(ResetMeshIdActivity.this::onDeselectAllClick);
        }
    }

    private void selectAll() {
        for (DeviceItem device : devices) {
            if (!device.selected) {
                device.selected = true;
            }
        }
        adapter.notifyDataSetChanged();
        // With an empty list there is nothing to deselect, so the select-all button stays.
        if (!devices.isEmpty()) {
            updateSelectAllButton(false);
        }
    }

    private void onSelectAllClick(View view) {
        selectAll();
    }

    private void deselectAll() {
        for (DeviceItem device : devices) {
            if (device.selected) {
                device.selected = false;
            }
        }
        adapter.notifyDataSetChanged();
        updateSelectAllButton(true);
    }

    private void onDeselectAllClick(View view) {
        deselectAll();
    }

    /**
     * These fields carry one reset or delete run. They are filled by onResetClick or onDeleteClick
     * and then read by the send, response and timer methods.
     */
    private List<DeviceItem> selectedDevices;
    private int progressIndex;
    private int successCount;

    /**
     * The mesh id sent to every selected device. Reset always ends with a value from 1 to 255, and
     * delete uses 0.
     */
    private int meshId;

    /**
     * Collects the selected devices in list order, checks that there are at least two and that all
     * share the first one's WiFi name, and gathers their distinct nonzero mesh ids. It then
     * decides whether to reuse an existing mesh id or pick a new one.
     */
    private void onResetClick() {
        selectedDevices = new ArrayList<>();
        successCount = 0;
        progressIndex = 0;

        boolean isSameWifi = true;
        List<Integer> meshIds = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            DeviceItem deviceItem = devices.get(i);
            if (deviceItem.selected) {
                if (!selectedDevices.isEmpty()) {
                    if (!TextUtils.equals(selectedDevices.get(0).wifiName, deviceItem.wifiName)) {
                        isSameWifi = false;
                    }
                }
                // Devices with mesh id 0 are not counted, so selecting devices with ids 7, 7 and 0
                // still gives the single id 7.
                if (deviceItem.meshId > 0 && !meshIds.contains(deviceItem.meshId)) {
                    meshIds.add(deviceItem.meshId);
                }
                selectedDevices.add(deviceItem);
            }
        }

        if (selectedDevices.isEmpty() || selectedDevices.size() < 2) {
            ToastUtils.show(this, "请至少选择两个设备");
            return;
        }

        if (!isSameWifi) {
            ToastUtils.show(this, "请选择同一个WiFi下的设备");
            return;
        }

        meshId = 0;
        // With exactly one id among the selection, it is reused only if no unselected device still
        // carries it. For example, if the selection holds every device with id 7, then 7 is kept.
        // If another device with 7 is left out, a new id is drawn so that device is not pulled
        // into the regrouped mesh.
        if (meshIds.size() == 1) {
            // 若被选设备都在同一个mesh下，且该mesh下没有未选中的设备，则不用更换mesh id
            boolean isDeleteMesh = false;
            int onlyMeshId = meshIds.get(0);
            for (int i = 0; i < devices.size(); i++) {
                DeviceItem deviceItem = devices.get(i);
                if (deviceItem.selected) {
                    continue;
                }
                if (deviceItem.meshId == onlyMeshId) {
                    isDeleteMesh = true;
                    break;
                }
            }
            if (!isDeleteMesh) {
                meshId = onlyMeshId;
                showResetConfirm(true);
                return;
            }
        }

        // Collects every nonzero mesh id on the selection's WiFi, selected or not, so a new id
        // cannot clash with a mesh already on that network.
        List<Integer> allMeshIds = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            DeviceItem deviceItem = devices.get(i);
            if (!TextUtils.equals(deviceItem.wifiName, selectedDevices.get(0).wifiName)) {
                continue;
            }
            if (deviceItem.meshId > 0 && !allMeshIds.contains(deviceItem.meshId)) {
                allMeshIds.add(deviceItem.meshId);
            }
        }
        // Ids are drawn from 1 to 255, so once 255 distinct ids are taken, the loop below could
        // never finish.
        if (allMeshIds.size() >= 255) {
            ToastUtils.show(this, "同一个WiFi下的Mesh ID已达到最大数量，无法继续添加");
            return;
        }
        // 随机一个mesh id
        while (meshId == 0) {
            // nextInt(255) + 1 gives 1 to 255. Used ids are retried, so with 254 taken the loop
            // keeps drawing until it hits the one free value.
            int random = new Random().nextInt(255) + 1;
            if (!allMeshIds.isEmpty() && allMeshIds.contains(random)) {
                continue;
            }
            meshId = random;
        }
        showResetConfirm(false);
    }

    private void showResetConfirm(boolean isReset) {
        // true means the selection keeps its existing mesh id, and false means a newly drawn id is
        // used.
        String message = isReset ? String.format("所选设备将会在原先的Mesh网络下重组（Mesh ID：%d）。\n重组mesh耗时一分钟左右，请耐心等待。", meshId)
                : String.format("所选设备将会在新的Mesh网络下重组（Mesh ID：%d）。\n重组mesh耗时一分钟左右，请耐心等待。", meshId);
        MessageDialog.show("重组Mesh", message, "确定", "取消")
                .setOkButtonClickListener((dialog, v) -> {
                    performReset();
                    return false;
                });
    }


    /**
     * Shows a wait dialog, then sends the reset command to each selected device with the shared
     * token.
     */
    private void performReset() {
        String token = AppApplication.getInstance().getToken();
        WaitDialog.show("重组Mesh网络中").setOnBackPressedListener((v) -> {
            onBackPressed();
            return false;
        });
        // concatMap sends requests one after another in list order, so the nth response belongs to
        // selectedDevices at progressIndex n. This pairing holds as long as each request emits
        // exactly one response. The chain is unsubscribed when the activity is destroyed.
        Observable.from(selectedDevices)
                .concatMap(device -> resetDeviceControl(token, device))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onResetResponse, this::onResetError);
    }

    private void onResetResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {
            successCount++;
            // On success the cached _meshid is updated right away, so the reload after the timer
            // shows the new id.
            DeviceItem selectedDevice = selectedDevices.get(progressIndex);
            AppApplication.getInstance().getDeviceCache().update(selectedDevice.feedId, "_meshid", String.valueOf(meshId), null, null);
        }
        progressIndex++;
        if (progressIndex < selectedDevices.size()) {
            // Waits until a response has been counted for every device before starting the timer.
            return;
        }
        startProgressTimer(true);

    }

    /**
     * An error ends the whole chain, so devices after the failing one are not sent. The summary
     * then counts every device without a success as failed.
     */
    private void onResetError(Throwable throwable) {
        progressIndex++;
        startProgressTimer(true);
    }

    private Observable<DeviceControlResponse> resetDeviceControl(String token, DeviceItem device) {
        List<DeviceControlRequest.Command> list = new ArrayList<>();
        // The command writes the shared meshId into the device's _meshid property.
        list.add(new DeviceControlRequest.Command("_meshid", String.valueOf(meshId), 5));

        DeviceControlRequest deviceControlRequest = new DeviceControlRequest(device.feedId, list);
        return AppApplication.getInstance().getApiComponent().getRxApiService().deviceControl(token, deviceControlRequest);
    }


    /**
     * Unlike reset, a single device is enough and no WiFi or mesh id checks are made.
     */
    private void onDeleteClick() {
        selectedDevices = new ArrayList<>();
        successCount = 0;
        progressIndex = 0;

        for (DeviceItem deviceItem : devices) {
            if (deviceItem.selected) {
                selectedDevices.add(deviceItem);
            }
        }

        if (selectedDevices.isEmpty()) {
            ToastUtils.show(this, "请至少选择一个设备");
            return;
        }

        // Delete sends and caches a mesh id of 0, which loadDevices then reads back as no mesh.
        meshId = 0;

        showDeleteConfirm();
    }

    private void showDeleteConfirm() {
        String message = "所选设备将会退出Mesh网络，单独联网。\n删除mesh耗时一分钟左右，请耐心等待。";
        MessageDialog.show("删除Mesh", message, "确定", "取消")
                .setOkButtonClickListener((dialog, v) -> {
                    performDelete();
                    return false;
                });
    }

    private void performDelete() {
        String token = AppApplication.getInstance().getToken();
        WaitDialog.show("删除Mesh网络中").setOnBackPressedListener((v) -> {
            onBackPressed();
            return false;
        });
        Observable.from(selectedDevices)
                .concatMap(device -> deleteDeviceControl(token, device))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onDeleteResponse, this::onDeleteError);
    }

    private void onDeleteResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {
            successCount++;
            DeviceItem selectedDevice = selectedDevices.get(progressIndex);
            // Caches "0", so after the reload this device shows no mesh id and sorts last within
            // its group.
            AppApplication.getInstance().getDeviceCache().update(selectedDevice.feedId, "_meshid", String.valueOf(meshId), null, null);
        }
        progressIndex++;
        if (progressIndex < selectedDevices.size()) {
            return;
        }
        startProgressTimer(false);

    }

    private void onDeleteError(Throwable throwable) {
        progressIndex++;
        startProgressTimer(false);
    }

    private Observable<DeviceControlResponse> deleteDeviceControl(String token, DeviceItem device) {
        List<DeviceControlRequest.Command> list = new ArrayList<>();
        list.add(new DeviceControlRequest.Command("_meshid", String.valueOf(meshId), 5));

        DeviceControlRequest deviceControlRequest = new DeviceControlRequest(device.feedId, list);
        return AppApplication.getInstance().getApiComponent().getRxApiService().deviceControl(token, deviceControlRequest);
    }

    /**
     * If no device succeeded, shows an error tip at once and skips the wait and the reload.
     * Otherwise, it counts up over 45 one-second ticks before showing the success and failure
     * counts.
     */
    private void startProgressTimer(boolean isReset) {
        if (successCount == 0) {
            if (isReset) {
                TipDialog.show("重组失败，" + getString(R.string.device_send_command_error), WaitDialog.TYPE.ERROR);
            } else {
                TipDialog.show("删除失败，" + getString(R.string.device_send_command_error), WaitDialog.TYPE.ERROR);
            }
            return;
        }

        long TIME_INTERVAL = 1L;
        long totalTime = 45L; // 秒

        Observable.interval(TIME_INTERVAL, TimeUnit.SECONDS).take((int) totalTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aLong -> {
                            // interval emits 0 to 44, so progress runs from (0+1)*100/45 = 2 up to
                            // 45*100/45 = 100 with integer division. The summary therefore appears
                            // on the last tick.
                            int progress = (int) ((aLong + 1) * 100 / totalTime);
                            WaitDialog.show((isReset ? "重组Mesh网络中" : "删除Mesh网络中") + progress + "%", (float) progress / 100);
                            if (progress >= 100) {
                                if (isReset) {
                                    TipDialog.show("重组完成，\n" + "成功" + successCount + "个，失败" + (selectedDevices.size() - successCount) + "个", WaitDialog.TYPE.SUCCESS);
                                } else {
                                    TipDialog.show("删除完成，\n" + "成功" + successCount + "个，失败" + (selectedDevices.size() - successCount) + "个", WaitDialog.TYPE.SUCCESS);
                                }
                                // Reloads from the device cache, which already holds the mesh ids
                                // written after each successful response.
                                getData();
                            }
                        }
                        , (throwable -> {
                            WaitDialog.dismiss();
                        }));
    }

}
