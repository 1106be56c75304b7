/*
 * Hosts a LogFragment for one device's log screen. start() launches the screen only from an
 * Activity context with a feed id of at least 1. onCreate reads the same extras back and finishes
 * at once unless the UUID maps to cached device info. After the top bar is set up, onCreate reuses
 * the fragment already in the content frame or adds a new one. It then calls initInject on that
 * fragment to obtain the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;

import rsd.main.lib.R;

import statusbar.StatusBarHelper;

import app.json.FragmentHelper;

public class StreamsLogActivity extends BaseActivity {

    private QMUITopBarLayout topBar;

    DeviceDataProvider presenter;

    long feedId;
    String uuid;
    int logType;
    DeviceUUIDInfo deviceInfo;


    public static boolean start(@Nullable Context context, long feedId, String uuid, int logType) {

        // Example: feedId 0 or a non-Activity context returns false, and nothing is started.
        if (context == null || !(context instanceof Activity) || feedId < 1) {
            return false;
        }

        Intent intent = new Intent(context, StreamsLogActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        intent.putExtra("logType", logType);
        context.startActivity(intent);

        return true;
    }

    /**
     * Returns true only when the extras contain feedId and the device cache knows the uuid. The
     * fields are assigned even when that lookup then fails.
     */
    private boolean praseIntent() {

        Intent intent = getIntent();

        if (intent == null) {

            return false;
        }

        Bundle extra = intent.getExtras();

        if (extra == null) {

            return false;
        }

        final String verify = "feedId";

        if (extra.containsKey(verify)) {

            feedId = extra.getLong("feedId");
            uuid = extra.getString("uuid");
            logType = extra.getInt("logType", 0);

            deviceInfo = baseAppDevicesInterface().findDeviceInfo(uuid);

            return deviceInfo != null;
        }

        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!praseIntent()) {
            finish();
            return;
        }

        StatusBarHelper.init(this);

        setContentView(R.layout.activity_stream_fragment);

        topBar = findViewById(R.id.topBar);

        topBar.setTitle("日志");

        // The back button behaves like the system back key.
        topBar.addLeftImageButton(R.drawable.ic_arrow_back, R.id.top_bar_item_left_back).setOnClickListener(v -> onBackPressed());

        // The fragment manager may already hold a fragment in this frame, so a new one is added
        // only when the frame is empty.
        DeviceFragment deviceFragment = (DeviceFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (deviceFragment == null) {

            deviceFragment = LogFragment.newInstance(
                    feedId,
                    uuid,
                    logType);

            if (deviceFragment != null) {

                FragmentHelper.addFragment(getSupportFragmentManager(), deviceFragment, R.id.contentFrame);
            }
        }

        if (deviceFragment != null) {

            // initInject runs on both new and reused fragments, so each onCreate injects a fresh
            // presenter.
            presenter = deviceFragment.initInject(feedId, uuid);
        }
    }
}
