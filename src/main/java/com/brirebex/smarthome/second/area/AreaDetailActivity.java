/*
 * onCreate decodes the name and icon from the area extra and, in edit mode, looks for the matching
 * RoomInfo in the app's group list. onActivityResult swaps in a newly picked icon, and save checks
 * the inputs and sends either an add or an update. On success the in-memory group list or the
 * edited RoomInfo is changed directly. A renamed area's devices are moved in a second request, and
 * done then posts the event and closes the screen. room doubles as the mode flag, and null means
 * add.
 */
package com.brirebex.smarthome.second.area;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.AddAreaResponse;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.GetAreaListResponse;
import com.brirebex.smarthome.base.entity.http.UpdateDeviceZoneRequest;
import com.brirebex.smarthome.base.event.ZoneChangeEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.base.area.AreaListAdapter;

import statusbar.StatusBarHelper;

import util2.RoomInfo;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 区域详情: adds an area from a preset ("name@#!#@icon") or edits an area of the list (its key).
 * The icon is picked on SelectAreaIconActivity; saving calls /iuserarea/add or /iuserarea/update
 * (a renamed area's devices are moved to the new key), then posts a ZoneChangeEvent.
 */
public class AreaDetailActivity extends BaseActivity {

    /**
     * These keys link start, which writes the extras, to onCreate, which reads them.
     */
    private static final String EXTRA_AREA = "area";
    private static final String EXTRA_EDIT = "edit";

    private EditText nameEt;
    private ImageView iconIv;
    /**
     * Decoded from the area at start and replaced by a pick; save refuses to run while it is
     * empty.
     */
    private String ico;
    //编辑的区域, 添加时为null
    private RoomInfo room;

    /**
     * In add mode the area string is a preset, so room stays null.
     */
    public static void startAddAreaActivity(Activity activity, String area) {
        start(activity, area, false);
    }

    public static void startEditAreaActivity(Activity activity, String area) {
        start(activity, area, true);
    }

    private static void start(Activity activity, String area, boolean edit) {
        Intent intent = new Intent(activity, AreaDetailActivity.class);
        intent.putExtra(EXTRA_AREA, area);
        intent.putExtra(EXTRA_EDIT, edit);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.init(this);
        setContentView(R.layout.activity_area_detail);
        String area = getIntent().getStringExtra(EXTRA_AREA);
        List<RoomInfo> groups = baseAppDevicesInterface().getGroups();
        // When several groups match, the loop keeps the last one. With no match, room stays null
        // and save adds a new area even in edit mode.
        if (getIntent().getBooleanExtra(EXTRA_EDIT, false) && groups != null) {
            for (RoomInfo info : groups) {
                if (TextUtils.equals(info.encoded, area)) room = info;
            }
        }
        nameEt = findViewById(R.id.nameEt);
        // The field starts with the decoded name, in both add and edit mode.
        nameEt.setText(RoomInfo.decodeArea(area));
        iconIv = findViewById(R.id.iconIv);
        ico = RoomInfo.decodeIco(area);
        AreaListAdapter.loadIcon(iconIv, ico);
        // Opens the icon picker; the choice comes back through onActivityResult.
        iconIv.setOnClickListener(v -> SelectAreaIconActivity.launchActivity(this));
        findViewById(R.id.saveBtn).setOnClickListener(v -> save());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SelectAreaIconActivity answers with result code 0: a pick is told by its areaUrl extra.
        if (data != null && data.hasExtra("areaUrl")) {
            // Replaces the icon decoded from the extra, so save sends the picked one.
            ico = data.getStringExtra("areaUrl");
            AreaListAdapter.loadIcon(iconIv, ico);
        }
    }

    private void save() {
        // Trimming means a name of only spaces counts as empty.
        String name = nameEt.getText().toString().trim();
        // An empty name and a missing icon both give the same toast, and nothing is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(ico)) {
            showShortToast(R.string.area_name_empty);
            return;
        }
        String token = appApplication().getToken();
        // An edit whose RoomInfo has no room object is also sent as an add.
        if (room == null || room.room == null) {
            // bindUntilDestoryEvent drops the answer if the screen is destroyed first. A network
            // failure toasts with the call's name.
            appComponent().deviceApi().addArea(token, ico, name)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilDestoryEvent())
                    .subscribe(r -> onAdded(name, r), e -> toastHttpExceptionError("addArea"));
        } else {
            // The area id travels as a String.
            appComponent().deviceApi().updateArea(token, String.valueOf(room.room.id), ico, name)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilDestoryEvent())
                    .subscribe(r -> onUpdated(token, name, r), e -> toastHttpExceptionError("updateArea"));
        }
    }

    private void onAdded(String name, AddAreaResponse r) {
        if (!r.isSuccess()) {
            toastHttpResponseError("addArea", r);
            return;
        }
        // Result is an inner class, so it has to be created through a GetAreaListResponse
        // instance.
        GetAreaListResponse.Result result = new GetAreaListResponse().new Result();
        result.id = r.id;
        result.area = name;
        result.ico = ico;
        List<RoomInfo> groups = baseAppDevicesInterface().getGroups();
        // The new area is appended to the shared list in place. If getGroups returns null, nothing
        // is added, but the screen still finishes.
        if (groups != null) groups.add(new RoomInfo(RoomInfo.encodeRoom(result), result));
        done();
    }

    private void onUpdated(String token, String name, BaseResponse r) {
        if (!r.isSuccess()) {
            toastHttpResponseError("updateArea", r);
            return;
        }
        // The old key is kept before re-encoding, because the devices are still grouped under it.
        String old = room.encoded;
        room.room.area = name;
        room.room.ico = ico;
        room.encoded = RoomInfo.encodeRoom(room.room);
        // Looks the devices up by the old key; the RoomInfo itself already carries the new one.
        List<DeviceUUIDInfo> devices = baseAppDevicesInterface().getDevicesByGroup(old);
        // With no devices in the area there is nothing to move, so the screen finishes at once.
        if (devices == null || devices.isEmpty()) {
            done();
            return;
        }
        //区域改名后, 设备移至新区域
        List<String> deviceIds = new ArrayList<>();
        for (DeviceUUIDInfo info : devices) {
            deviceIds.add(info.deviceInfo.deviceId());
            // Each device's local zoneText switches to the new key before the server answers.
            info.zoneText = room.encoded;
        }
        // done runs only after the move succeeds. On an error, a toast is shown and the screen
        // stays open.
        appComponent().deviceApi().updateDeviceZone(token, new UpdateDeviceZoneRequest(deviceIds, room.encoded))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> done(), e -> toastHttpExceptionError("updateDeviceZone"));
    }

    private void done() {
        // Every successful path ends here: the event goes out first, then the screen closes.
        RxBusUtils.post2(new ZoneChangeEvent());
        finish();
    }
}
