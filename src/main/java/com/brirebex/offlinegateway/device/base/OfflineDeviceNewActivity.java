/*
 * Opens the offline device screen for one device. launch starts it only from an Activity context
 * with a non-empty uuid, passing feedId, name and uuid as extras. onCreate reads them back and
 * finishes at once if feedId is absent. Otherwise it registers with the activity tracker and the
 * bus, sets the layout and picks a fragment by the uuid's UUIDA type. Only ATARZdA1 gets the
 * manipulator fragment; for any other type the container stays empty.
 */
package com.brirebex.offlinegateway.device.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.brirebex.offlinegateway.device.OfflineManipulatorFragment;
import com.brirebex.smarthome.base.RxBusUtils;

import statusbar.StatusBarHelper;

import tracker.ActivityTracker;

import app.res.LayoutIds;
import app.res.ResourceIds;

import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.ui.base.RsdRxSupportActivity;

/**
 * 离线设备
 */
public class OfflineDeviceNewActivity extends RsdRxSupportActivity {

    long feedId;
    String uuid;
    String deviceName;

    /**
     * Succeeds only when the extras contain "feedId"; uuid and name are then read without checks
     * and may be null.
     */
    private boolean praseIntent() {

        Intent intent = getIntent();
        if (null == intent) {
            return false;
        }

        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return false;
        }

        if (bundle.containsKey("feedId")) {
            feedId = bundle.getLong("feedId");
            uuid = bundle.getString("uuid");
            deviceName = bundle.getString("name");
            return true;
        }

        return false;
    }

    public static boolean launch(@Nullable Context context, long feedId, String uuid, String name) {
        // A null or non-Activity context, or an empty uuid, returns false without starting
        // anything.
        if (context instanceof Activity && !TextUtils.isEmpty(uuid)) {
            Intent intent = new Intent(context, OfflineDeviceNewActivity.class);
            intent.putExtra("feedId", feedId);
            intent.putExtra("name", name);
            intent.putExtra("uuid", uuid);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning right after finish skips the registrations and layout below.
        if (!praseIntent()) {
            finish();
            return;
        }

        ActivityTracker.register(this);
        RxBusUtils.register2(this);
        StatusBarHelper.applyTo(this);
        setContentView(LayoutIds.activity_offline_device_new);

        // 新的设备界面只限定新的类型的。按照uuid进行区分
        OfflineManipulatorFragment fragment = null;
        // The extras use "feedId" and "name", while the fragment's arguments use "feed_id" and
        // "device_name"; newInstance does that translation.
        UUIDA uuidInfo = UUIDA.getUuidA(uuid);
        if (uuidInfo == UUIDA.ATARZdA1) {
            // 阀门机械手设备
            fragment = OfflineManipulatorFragment.newInstance(feedId, uuid, deviceName);
        }

        if (null != fragment) {
            // Places the fragment as the root of the containerLayout view in the inflated layout.
            loadRootFragment(ResourceIds.containerLayout,fragment);
        }
    }


    @Override
    protected void onDestroy() {
        // Paired with register2 in onCreate.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

}
