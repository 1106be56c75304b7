/*
 * Hosts a SwitchesLinkageFragment in a full-screen activity. launch packs the feed id, uuid,
 * control index and device key into intent extras, and onCreate reads them back through
 * initIntent. When the uuid is missing or empty, the activity finishes at once. Otherwise it
 * registers with ActivityTracker, applies the status bar style and attaches the fragment unless
 * one already exists.
 */
package com.brirebex.smarthome.wifiapp.localservice.linkage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyListResponse;

import statusbar.StatusBarHelper;

import tracker.ActivityTracker;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportActivity;

public class SwitchesLinkageActivity extends RsdRxSupportActivity {

    private long feedId;
    private String uuid;
    private SpeechDeviceKeyListResponse.Item deviceKey;
    private int controlIndex;

    /**
     * Missing long or int extras read as 0 and a missing deviceKey reads as null, so only the uuid
     * decides whether the screen can open.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        feedId = extras.getLong("feedId");
        uuid = extras.getString("uuid");
        controlIndex = extras.getInt("controlIndex");
        deviceKey = extras.getParcelable("deviceKey");
        return !TextUtils.isEmpty(uuid);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!initIntent()) {
            finish();
            return;
        }

        ActivityTracker.add(this);

        StatusBarHelper.apply(this);
        setContentView(R.layout.activity_switches_linkage);

        // A fragment restored from saved state is found here, so a new one is built only on first
        // start and the container keeps a single copy.
        SwitchesLinkageFragment fragment = findFragment(SwitchesLinkageFragment.class);
        if (fragment == null) {
            fragment = SwitchesLinkageFragment.newInstance(feedId, uuid, controlIndex, deviceKey);
            loadRootFragment(R.id.fragmentContainer, fragment);
        }
    }

    /**
     * The extra keys here must match the ones initIntent reads, and deviceKey travels as a
     * Parcelable.
     */
    public static void launch(Context context, long feedId, String uuid, int controlIndex,
                              SpeechDeviceKeyListResponse.Item deviceKey) {
        Intent intent = new Intent(context, SwitchesLinkageActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        intent.putExtra("controlIndex", controlIndex);
        intent.putExtra("deviceKey", deviceKey);
        context.startActivity(intent);
    }
}
