/*
 * Hosts one device screen for a virtual device chosen by uuid. It reads the uuid and feed id from
 * the launching intent and finishes at once when the uuid is missing or empty. It then titles the
 * toolbar from the matching UUIDA constant and adds a DoorLockTestFragment only for the six
 * door-lock constants listed in onCreate. The bus registration made in onCreate is undone in
 * onDestroy, which also runs after the early finish.
 */
package rsd.main.lib.virtual;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;
import com.brirebex.smarthome.wifiapp.device.doorlock.DoorLockTestFragment;

import statusbar.StatusBarHelper;

import app.json.FragmentHelper;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class DeviceVirtualActivity extends BaseActivity {

    private String uuid;
    private long mFeedId;

    public static final String EXTRA_UUID = "uuid";
    public static final String EXTRA_FEEDID = "feedId";

    /**
     * Returns false when there is no intent, no extras, or an empty uuid; a missing feed id reads
     * as 0 through Bundle.getLong.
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
        mFeedId = bundle.getLong(EXTRA_FEEDID);
        uuid = bundle.getString(EXTRA_UUID);
        return !TextUtils.isEmpty(uuid);
    }

    public static void start(Context context, String uuid, long feedId) {
        Intent intent = new Intent(context, DeviceVirtualActivity.class);
        intent.putExtra(EXTRA_UUID, uuid);
        intent.putExtra(EXTRA_FEEDID, feedId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注册Bus
        RxBusUtils.register2(this);

        // 透明状态栏
        StatusBarHelper.setTransparent(this);

        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // 固定竖屏方向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(rsd.main.lib.R.layout.activity_deivce_common);

        if (!initIntent()) {
            finish();
            return;
        }

        UUIDA deviceUuid = UUIDA.valueOf(uuid);

        setToolbarTitle(deviceUuid.defName);

        // After a recreate the fragment manager already holds the fragment, so looking it up first
        // keeps a second copy from being added.
        DeviceFragment deviceFragment = (DeviceFragment) getSupportFragmentManager().findFragmentById(rsd.main.lib.R.id.activity_device_fragment);

        // Any other UUIDA value leaves deviceFragment null, so the container stays empty.
        if (deviceFragment == null && (deviceUuid == UUIDA.ATARZaA1
                || deviceUuid == UUIDA.ATARNaA1
                || deviceUuid == UUIDA.ATARNaA2
                || deviceUuid == UUIDA.ATARNaA3
                || deviceUuid == UUIDA.ATARNaA4
                || deviceUuid == UUIDA.ATARNaB1
        )) {
            deviceFragment = DoorLockTestFragment.newInstance(mFeedId, uuid);
        }
        if (deviceFragment != null && !deviceFragment.isAdded()) {
            FragmentHelper.addFragment(getSupportFragmentManager(), deviceFragment, rsd.main.lib.R.id.activity_device_fragment);
        }
    }

    @Override
    public void onDestroy() {
        // 注销Bus
        RxBusUtils.unregister2(this);

        super.onDestroy();
    }

}
