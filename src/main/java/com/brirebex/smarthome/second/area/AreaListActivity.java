/*
 * Shows the home's areas as a list built from the device interface's groups, each row holding the
 * area's id, how many devices it has, its name and its icon, and lets the user delete an area
 * after a confirmation dialog. A long press turns on an edit mode that selects every row and swaps
 * the top-right icon. While editing, row taps are ignored and the top-right button leaves edit
 * mode instead of opening the add-area screen. Deleting is a chain: devices still in the area are
 * first moved out with a zone update, then the area is deleted on the server unless its id is 0,
 * and success also removes it locally. Success and the later failure path post a ZoneChangeEvent,
 * which this activity also subscribes to, so its own list is rebuilt as well.
 */
package com.brirebex.smarthome.second.area;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.UpdateDeviceZoneRequest;
import com.brirebex.smarthome.base.event.DeviceListEvent;
import com.brirebex.smarthome.base.event.ZoneChangeEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.base.area.AreaListAdapter;

import app.device.DeviceListItem;

import listitems.PairItem;

import statusbar.StatusBarHelper;

import util2.RoomInfo;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 区域列表
 */
public class AreaListActivity extends BaseActivity {

    private ImageView topRightButton;
    /**
     * True from a long press until the top-right button is pressed again; it decides what that
     * button does and blocks opening an area's detail.
     */
    private boolean editing = false;
    private AreaListAdapter areaAdapter;

    /**
     * In edit mode the button only leaves edit mode, restores the add icon and clears the
     * selection that enterEditMode set; otherwise it opens the first add-area screen.
     */
    private void topRightButtonClick(View v) {
        if (editing) {
            topRightButton.setImageResource(R.mipmap.top_add);
            editing = false;
            areaAdapter.clearSelection();
        } else {
            AreaAddFirstActivity.launchActivity(AreaListActivity.this);
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, AreaListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.init(this);
        setContentView(R.layout.activity_areas);

        topRightButton = (ImageView) findViewById(R.id.topRightButton);
        topRightButton.setOnClickListener(this::topRightButtonClick);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Created with no data, so the rows come only from refreshAreaList; each row's delete
        // click goes to showDeleteDialog.
        areaAdapter = new AreaListAdapter(null) {
            @Override
            public void onDeleteClick(PairItem item, int position) {
                AreaListActivity.this.showDeleteDialog(item);
            }
        };
        View emptyView = LayoutInflater.from(this).inflate(R.layout.center_empty_view, null);
        areaAdapter.setEmptyView(emptyView);
        areaAdapter.setOnItemLongClickListener(this::enterEditMode);
        areaAdapter.setOnItemClickListener(this::openAreaDetail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(areaAdapter);

        // Must come after areaAdapter is assigned, because refreshAreaList returns at once while
        // the adapter is null.
        refreshAreaList();

        //注册订阅者
        RxBusUtils.register2(this);
    }

    @Override
    protected void onDestroy() {
        //反注册订阅者
        RxBusUtils.unregister2(this);
        // The subscriber is unregistered before super.onDestroy so events posted during teardown
        // no longer reach refreshAreaList.
        super.onDestroy();
    }

    /**
     * Marks every item in the adapter's current data as selected and redraws the whole list, no
     * matter which row was pressed.
     */
    private boolean enterEditMode(BaseQuickAdapter adapter, View view, int position) {
        editing = true;
        topRightButton.setImageResource(R.mipmap.ic_empty_white);
        //全部选中
        List<PairItem> arrayList = adapter.getData();
        for (int i = 0; i < arrayList.size(); i++) {
            arrayList.get(i).selected = true;
        }
        adapter.notifyDataSetChanged();
        return false;
    }

    private void openAreaDetail(BaseQuickAdapter adapter, View view, int position) {
        if (editing) {
            return;
        }
        PairItem areaItem = (PairItem) adapter.getItem(position);
        // The area is identified to the detail screen by the row's joinKey, the same key
        // removeArea later receives as encoded.
        AreaDetailActivity.startEditAreaActivity(AreaListActivity.this, areaItem.joinKey());
    }

    //刷新区列表
    public void refreshAreaList() {
        if (areaAdapter == null) return;

        //展示区列表
        List<RoomInfo> areas = baseAppDevicesInterface().getGroups();

        if (areas == null || areas.isEmpty()) {
            // A null or empty group list clears the rows, so the empty view set in onCreate is
            // shown.
            areaAdapter.setNewData(null);
        } else {
            List<DeviceListItem> areaItems = new ArrayList<>();
            for (RoomInfo area : areas) {
                // An area without a room object gets id 0.
                int areaId = area.room == null ? 0 : area.room.id;
                List<DeviceUUIDInfo> quarys = baseAppDevicesInterface().getDevicesByGroup(area.encoded);
                // A null device list counts as zero devices, so such an area is still listed.
                int deviceCount = quarys != null ? quarys.size() : 0;
                areaItems.add(new PairItem(areaId, deviceCount, area.getArea(), area.getIco()));
            }
            areaAdapter.setNewData(areaItems);
        }
    }

    /**
     * Both event types rebuild the whole list from the device interface rather than patching
     * single rows.
     */
    @Subscribe()
    public void onEvent(ZoneChangeEvent event) {
        refreshAreaList();
    }

    @Subscribe()
    public void onEvent(DeviceListEvent event) {
        refreshAreaList();
    }

    public void showDeleteDialog(PairItem item) {
        if (item == null) return;
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View v = View.inflate(this, R.layout.dialog_two_btn, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        v.setLayoutParams(params);

        String doMsg = "";
        // When code is 0 the message adds a warning that the room's devices go to the default
        // room; any other code gets the short confirmation.
        if (item.code == 0) {
            doMsg = "您确定删除该房间吗？删除后，当前房间的设备将移至默认房间！";
        } else {
            doMsg = "您确定删除该房间吗？";
        }

        ((TextView) v.findViewById(R.id.dialog_content)).setText(doMsg);

        TextView okButton = v.findViewById(R.id.okTv);
        // Cancel only closes the dialog; confirm starts the delete and closes the dialog right
        // away, before any server reply.
        v.findViewById(R.id.cancelTv).setOnClickListener((view) -> onCancelDialog(dialog, view));
        okButton.setOnClickListener((view) -> onConfirmDelete(item, dialog, view));
        dialog.setView(v);
        dialog.show();
    }

    private static void onCancelDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    private void onConfirmDelete(PairItem item, AlertDialog dialog, View view) {
        removeArea(item.code, item.joinKey());
        dialog.dismiss();
    }

    /**
     * Three paths: an empty area with id 0 is dropped locally with no request; an empty area with
     * another id gets one deleteArea call; an area with devices first has them moved out and only
     * then is deleted in onDeviceZonesCleared.
     */
    public void removeArea(int areaId, String encoded) {
        List<DeviceUUIDInfo> deviceUUIDInfos = baseAppDevicesInterface().getDevicesByGroup(encoded);
        if (deviceUUIDInfos == null || deviceUUIDInfos.isEmpty()) {
            // For an empty area with id 0, the area is removed locally only. Nothing is removed
            // on the server.
            if (areaId == 0) {
                onDeleteSucceeded(encoded);
            } else {
                String homeId = appApplication().getToken();
                // Without a token nothing is sent and no toast is shown, though the dialog has
                // already been dismissed.
                if (TextUtils.isEmpty(homeId)) return;
                appComponent()
                        .deviceApi()
                        .deleteArea(homeId, String.valueOf(areaId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilDestoryEvent())
                        .subscribe(
                                r -> handleAreaDeleteResult(encoded, r),
                                e -> onDeleteAreaError(encoded, e));
            }
        } else {
            String homeId = appApplication().getToken();
            if (TextUtils.isEmpty(homeId)) return;
            // One id per device in the area, for example three devices give a three-element list
            // in a single request.
            List<String> deviceIds = new ArrayList<>();
            for (DeviceUUIDInfo uuidInfo : deviceUUIDInfos) {
                deviceIds.add(uuidInfo.deviceInfo.deviceId());
            }
            //删除设备所在的区域
            UpdateDeviceZoneRequest requestData = new UpdateDeviceZoneRequest(deviceIds, "");
            appComponent()
                    .deviceApi()
                    .updateDeviceZone(homeId, requestData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilDestoryEvent())
                    .subscribe(
                            r -> onDeviceZonesCleared(deviceUUIDInfos, areaId, encoded, homeId, r),
                            err -> onUpdateZoneError(encoded, err));
        }
    }

    private void onUpdateZoneError(String encoded, Throwable err) {
        showDeleteFailedToast(encoded);
    }

    private void onDeleteAreaError(String encoded, Throwable err) {
        showDeleteFailedToast(encoded);
    }

    /**
     * A reply that arrives but reports failure gets the same toast as a network error; the list is
     * left as it was.
     */
    private void handleAreaDeleteResult(String encoded, BaseResponse r) {
        if (r.isSuccess()) {
            onDeleteSucceeded(encoded);
        } else {
            showDeleteFailedToast(encoded);
        }
    }

    /**
     * Only after the devices are out of the area are their local zoneText values cleared and the
     * area itself deleted; for id 0 the area is removed locally without a deleteArea call.
     */
    private void onDeviceZonesCleared(List<DeviceUUIDInfo> deviceUUIDInfos, int areaId, String encoded, String homeId, BaseResponse r) {
        if (r.isSuccess()) {
            for (DeviceUUIDInfo uuidInfo : deviceUUIDInfos) {
                uuidInfo.zoneText = "";
            }
            if (areaId == 0) {
                onDeleteSucceeded(encoded);
            } else {
                appComponent()
                        .deviceApi()
                        .deleteArea(homeId, String.valueOf(areaId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilDestoryEvent())
                        .subscribe(
                                s -> handleAreaDeleteResultWithError(encoded, s),
                                ex -> onDeleteAreaErrorWithRefresh(encoded, ex));
            }
        } else {
            // The zone update failed, so the devices still belong to the area and only a toast is
            // shown.
            showDeleteFailedToast(encoded);
        }
    }

    /**
     * Unlike handleAreaDeleteResult, a failure here comes after the devices were already moved
     * out, so it goes through onDeleteFailed, which also fixes the row's count and signals a
     * refresh.
     */
    private void handleAreaDeleteResultWithError(String encoded, BaseResponse r) {
        if (r.isSuccess()) {
            onDeleteSucceeded(encoded);
        } else {
            onDeleteFailed(encoded);
        }
    }

    private void onDeleteAreaErrorWithRefresh(String encoded, Throwable ex) {
        onDeleteFailed(encoded);
    }

    private void onDeleteFailed(String encoded) {
        showShortToast("删除失败！");
        if (areaAdapter != null) {
            // The row's shown device count is reset, since its devices were moved out even though
            // the area stayed.
            areaAdapter.resetDeviceCount(encoded);
        }
        // This activity receives the event too, so refreshAreaList runs and rebuilds the list.
        RxBusUtils.post2(new ZoneChangeEvent());
    }

    private void showDeleteFailedToast(String encoded) {
        showShortToast("删除失败！");
    }

    /**
     * Removes only the first group whose encoded key matches from the list getGroups returns, then
     * updates the adapter and signals a refresh.
     */
    private void onDeleteSucceeded(String encoded) {
        List<RoomInfo> zones = baseAppDevicesInterface().getGroups();
        if (zones != null)
            for (RoomInfo region : zones) {
                if (TextUtils.equals(region.encoded, encoded)) {
                    zones.remove(region);
                    // The break is needed because removing from the list while the for-each loop
                    // goes on would throw ConcurrentModificationException on the next step.
                    break;
                }
            }

        showShortToast("删除成功！");

        if (areaAdapter != null) {
            areaAdapter.removeArea(encoded);
        }

        RxBusUtils.post2(new ZoneChangeEvent());
    }
}
