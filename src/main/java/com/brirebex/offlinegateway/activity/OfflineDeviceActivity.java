/*
 * launch puts feedId, uuid and name into the intent, and onCreate reads them back. onCreate sends
 * an empty uuid or the valve type to OfflineDeviceNewActivity and finishes. Otherwise it sets the
 * layout and title and adds one page fragment to the container. page chooses that fragment by
 * testing the type against the lists and single types in a fixed order, and the first match wins.
 */
package com.brirebex.offlinegateway.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brirebex.offlinegateway.device.base.OfflineDeviceNewActivity;
import com.brirebex.offlinegateway.fragment.OfflineCurtainFragment;
import com.brirebex.offlinegateway.fragment.OfflineRollerShuttersFragment;
import com.brirebex.offlinegateway.fragment.OfflineSensorHumanFragment;
import com.brirebex.offlinegateway.fragment.OfflineSensorTempChartFragment;
import com.brirebex.offlinegateway.fragment.OfflineSlidingWindowFragment;
import com.brirebex.offlinegateway.fragment.OfflineSlotFragment;
import com.brirebex.offlinegateway.fragment.OfflineSwitchS1Fragment;
import com.brirebex.offlinegateway.fragment.OfflineSwitchS2Fragment;
import com.brirebex.offlinegateway.fragment.OfflineSwitchS3Fragment;
import com.brirebex.offlinegateway.fragment.OfflineSwitches1Fragment;
import com.brirebex.offlinegateway.fragment.OfflineSwitches2Fragment;
import com.brirebex.offlinegateway.fragment.OfflineSwitches3Fragment;
import com.brirebex.offlinegateway.fragment.OfflineSwitches4Fragment;
import com.brirebex.offlinegateway.fragment.OfflineSwitches6Fragment;
import com.brirebex.offlinegateway.fragment.OfflineUnknownFragment;
import com.brirebex.smarthome.device.uuida.UUIDA;

import java.util.Arrays;
import java.util.List;

import app.res.LayoutIds;
import app.res.ResourceIds;
import statusbar.StatusBarHelper;

/**
 * One sub-device of the LAN gateway: its page (an Offline*Fragment) picked by the device type in
 * its uuid, as the cloud's DeviceActivity picks the online pages.
 */
public class OfflineDeviceActivity extends OfflineBaseActivity {

    /**
     * Each SWITCHES_n list sends its types to the OfflineSwitchesnFragment with the same number in
     * page.
     */
    private static final List<UUIDA> SWITCHES_1 = Arrays.asList(UUIDA.ATARZ4A1, UUIDA.ATARS1Aa, UUIDA.ATARS1Ah, UUIDA.ATARS1Bh, UUIDA.ATARs1A1, UUIDA.ATARS1Ca, UUIDA.ATARZ4A5);
    private static final List<UUIDA> SWITCHES_2 = Arrays.asList(UUIDA.ATARZ4A2, UUIDA.ATARS1Ab, UUIDA.ATARS1Ai, UUIDA.ATARS1Bi, UUIDA.ATARZ4A6);
    private static final List<UUIDA> SWITCHES_3 = Arrays.asList(UUIDA.ATARZ4A3, UUIDA.ATARS1Ac, UUIDA.ATARS1Aj, UUIDA.ATARS1Bj, UUIDA.ATARZ4A7);
    private static final List<UUIDA> SWITCHES_4 = Arrays.asList(UUIDA.ATARZ4A4, UUIDA.ATARS1Bk, UUIDA.ATARTbB4, UUIDA.ATARZ4A8);
    /**
     * ATARZ8A1 and ATARZ8A2 are not in this list; page sends them to the temperature chart
     * fragment before it checks SENSORS.
     */
    private static final List<UUIDA> SENSORS = Arrays.asList(UUIDA.ATARZ6A1, UUIDA.ATART2A1, UUIDA.ATARZ6A2,
            UUIDA.ATARZ7A1, UUIDA.ATARZ7A2, UUIDA.ATARZ7A3, UUIDA.ATARZ7A4, UUIDA.ATART1A1,
            UUIDA.ATARZ9A1, UUIDA.ATARZ9A2, UUIDA.ATART3A1, UUIDA.ATART3A2, UUIDA.ATART3A3, UUIDA.ATART3A4,
            UUIDA.ATART4A1, UUIDA.ATART4A2, UUIDA.ATART4A4, UUIDA.ATART4A6, UUIDA.ATART5A1, UUIDA.ATART5A2,
            UUIDA.ATART5A3, UUIDA.ATART2A7);

    /**
     * The three extra keys must match the ones onCreate reads; a missing feedId is read there as
     * 0.
     */
    public static void launch(Activity activity, long feedId, String uuid, String name) {
        Intent intent = new Intent(activity, OfflineDeviceActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long feedId = getIntent().getLongExtra("feedId", 0);
        String uuid = getIntent().getStringExtra("uuid");
        String name = getIntent().getStringExtra("name");
        // The type is looked up before uuid is checked for emptiness, and only a non-empty uuid
        // ever reaches page.
        UUIDA type = UUIDA.getUuidA(uuid);
        // The empty-uuid case also hands off, so this activity never builds a page without a uuid.
        if (TextUtils.isEmpty(uuid) || type == UUIDA.ATARZdA1) {
            // the valve manipulator has its own screen
            OfflineDeviceNewActivity.launch(this, feedId, uuid, name);
            // finish and return run before any layout is set, so in this case the activity only
            // hands off.
            finish();
            return;
        }
        StatusBarHelper.applyTo(this);
        setContentView(LayoutIds.activity_offline_device_new);
        setTitle(name);
        // After recreation the fragment manager restores the page itself, so a page is added only
        // when the container is empty; otherwise two pages would stack.
        if (getSupportFragmentManager().findFragmentById(ResourceIds.containerLayout) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(ResourceIds.containerLayout, page(type, feedId, uuid))
                    .commit();
        }
    }

    /**
     * Example: ATARS2A5 is in none of the four switch lists, so it reaches the single check that
     * returns OfflineSwitches6Fragment. A null type matches no list and no check, so it falls
     * through to OfflineUnknownFragment.
     */
    private static Fragment page(UUIDA type, long feedId, String uuid) {
        if (SWITCHES_1.contains(type)) return OfflineSwitches1Fragment.newInstance(feedId, uuid);
        if (SWITCHES_2.contains(type)) return OfflineSwitches2Fragment.newInstance(feedId, uuid);
        if (SWITCHES_3.contains(type)) return OfflineSwitches3Fragment.newInstance(feedId, uuid);
        if (SWITCHES_4.contains(type)) return OfflineSwitches4Fragment.newInstance(feedId, uuid);
        if (type == UUIDA.ATARS2A5) return OfflineSwitches6Fragment.newInstance(feedId, uuid);
        if (type == UUIDA.ATARS6A1 || type == UUIDA.ATARS3A1) return OfflineSwitchS1Fragment.newInstance(feedId, uuid);
        if (type == UUIDA.ATARS2A2 || type == UUIDA.ATARS6A2) return OfflineSwitchS2Fragment.newInstance(feedId, uuid);
        if (type == UUIDA.ATARS6A3) return OfflineSwitchS3Fragment.newInstance(feedId, uuid);
        if (type == UUIDA.ATARZ5A1 || type == UUIDA.ATARW5A1 || type == UUIDA.ATARW5A2) return OfflineCurtainFragment.newInstance(feedId, uuid);
        if (type == UUIDA.ATARZcA1) return OfflineRollerShuttersFragment.newInstance(feedId, uuid);
        if (type == UUIDA.ATARZbA1 || type == UUIDA.ATARW6A1) return OfflineSlidingWindowFragment.newInstance(feedId, uuid);
        if (type == UUIDA.ATARZ1A1) return OfflineSlotFragment.newInstance(feedId, uuid);
        if (type == UUIDA.ATARZ8A1 || type == UUIDA.ATARZ8A2) return OfflineSensorTempChartFragment.createTempChartFragment(feedId, uuid);
        if (SENSORS.contains(type)) return OfflineSensorHumanFragment.createSensorHumanFragment(feedId, uuid);
        // The unknown page takes no feedId or uuid; it is the result for any type not matched
        // above.
        return new OfflineUnknownFragment();
    }
}
