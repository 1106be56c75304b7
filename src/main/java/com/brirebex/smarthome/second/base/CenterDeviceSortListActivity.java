package com.brirebex.smarthome.second.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's devices in the order the device repository sorts them (each gateway followed by its
 * children, devices without a gateway last). The code keeps no order of its own to edit.
 */
public class CenterDeviceSortListActivity extends BaseActivity {

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, CenterDeviceSortListActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        List<DeviceUUIDInfo> devices = baseAppDevicesInterface().getDevices();
        if (devices != null) {
            for (DeviceUUIDInfo device : devices) {
                names.add(device.deviceName());
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        setContentView(listView);
    }
}
