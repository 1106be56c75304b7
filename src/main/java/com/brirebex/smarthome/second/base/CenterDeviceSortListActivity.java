/*
 * Lists the device series that at least one of the repository's devices belongs to, in
 * DeviceSeries declaration order, and opens the classify screen for the tapped series. The series
 * and names lists are appended together, so one row position indexes both.
 */
package com.brirebex.smarthome.second.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.device.uuida.DeviceSeries;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.center.classify.RsdDeviceClassifyActivity;

/**
 * The home's device classes: the series of the devices the repository holds, in the series'
 * order; a tap opens the classify screen for that series.
 */
public class CenterDeviceSortListActivity extends BaseActivity {

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, CenterDeviceSortListActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<DeviceSeries> series = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<DeviceUUIDInfo> devices = baseAppDevicesInterface().getDevices();
        // The outer loop runs over series, not devices, so each series appears once and in enum
        // order; with devices of series B, A, B the rows read A, B.
        for (DeviceSeries s : DeviceSeries.values()) {
            // A null device list counts as empty and gives an empty screen.
            for (DeviceUUIDInfo device : devices == null ? new ArrayList<DeviceUUIDInfo>() : devices) {
                UUIDA uuida = device.getUUIDA();
                if (uuida != null && uuida.deviceSeries == s) {
                    series.add(s);
                    names.add(getString(s.seriesNameResId));
                    // One matching device is enough to list the series, and breaking here keeps it
                    // from being added twice.
                    break;
                }
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) ->
                RsdDeviceClassifyActivity.start(this, names.get(position), series.get(position)));
        setContentView(listView);
    }
}
