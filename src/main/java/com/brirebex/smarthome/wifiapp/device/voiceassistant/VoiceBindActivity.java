/*
 * Hosts the voice-binding screen for one device. start packs a feed id and a uuid into the intent,
 * and onCreate reads them back. When they are unusable the activity finishes at once; otherwise it
 * loads a VoiceBindFragment built from them into the default container layout.
 */
package com.brirebex.smarthome.wifiapp.device.voiceassistant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportActivity;
import statusbar.StatusBarHelper;
import tracker.ActivityTracker;

public class VoiceBindActivity extends RsdRxSupportActivity {

    private long feedId;
    private String uuid;

    /**
     * Returns false when there is no intent, no extras or an empty uuid; a missing feedId is not
     * checked and reads as 0.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;
        Bundle extras = intent.getExtras();
        if (extras == null) return false;

        feedId = extras.getLong("feedId");
        uuid = extras.getString("uuid");
        if (TextUtils.isEmpty(uuid)) return false;

        return true;
    }

    /**
     * The extra keys here must match the ones initIntent reads.
     */
    public static void start(Context context, long feedId, String uuid) {
        Intent intent = new Intent(context, VoiceBindActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!initIntent()) {
            finish();
            return;
        }
        ActivityTracker.register(this);
        StatusBarHelper.apply(this);

        setContentView(R.layout.activity_default);

        // After recreation the fragment is restored by the system, so a new one is loaded only
        // when none is found, which avoids a stacked duplicate.
        VoiceBindFragment fragment = findFragment(VoiceBindFragment.class);
        if (fragment == null) {
            loadRootFragment(R.id.container, VoiceBindFragment.newInstance(feedId, uuid));
        }
    }
}
