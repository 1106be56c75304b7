/*
 * Opens the voice records screen for one device. launch passes uuid and feedId as extras. onCreate
 * finishes unless the uuid is non-empty and the device is found in the app's device cache.
 * Otherwise it shows a portrait layout with a top bar and hosts a ClockRecordsFragment in the
 * fragment container, reusing one that the fragment manager already holds. It registers with
 * RxBusUtils on creation and unregisters on destroy.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayclock.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import app.json.FragmentHelper;

import rsd.main.lib.R;

import statusbar.StatusBarHelper;

public class ClockRecordsActivity extends BaseActivity {
    private String uuid;
    private Long feedId;

    private QMUITopBarLayout topBarLayout;


    private ClockRecordsFragment recordsFragment;

    DeviceUUIDInfo deviceInfo;


    public static void launch(Activity activity, String uuid, long feedId) {
        Intent it = new Intent(activity, ClockRecordsActivity.class);
        it.putExtra("uuid", uuid);
        it.putExtra("feedId", feedId);
        activity.startActivity(it);
    }

    /**
     * The order matters: the cache lookup needs the uuid, and feedId is read only after both
     * checks pass. A missing feedId extra becomes 0 rather than a failure.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByUuid(uuid);
        if (deviceInfo == null) {
            return false;
        }
        feedId = bundle.getLong("feedId");
        return true;
    }

    private void initView() {
        topBarLayout = findViewById(R.id.topbar);
        topBarLayout.setTitle("语音记录");

        topBarLayout.addLeftImageButton(R.drawable.universal_topbar_icon_back_black, R.id.topbar_left_back_img)
                .setOnClickListener(v -> onBackPressed());

        // After the activity is recreated, for example on a configuration change, the fragment
        // manager restores the earlier fragment into the container. Reusing it prevents a second
        // records list from being stacked on top of the first.
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (existing instanceof ClockRecordsFragment) {
            recordsFragment = (ClockRecordsFragment) existing;
        } else {
            recordsFragment = ClockRecordsFragment.newInstance(uuid, feedId);
            FragmentHelper.addFragment(getSupportFragmentManager(), recordsFragment, R.id.fragment_container);
        }
    }

    /**
     * Any false result from initIntent ends the activity before a layout is set or the bus
     * registration happens.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!initIntent()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_fragment_with_topbar);
        StatusBarHelper.apply(this);

        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        RxBusUtils.register2(this);

        initView();

    }


    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);

        super.onDestroy();
    }
}
