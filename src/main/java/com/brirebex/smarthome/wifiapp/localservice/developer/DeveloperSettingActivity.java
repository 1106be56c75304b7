/*
 * Hosts the developer settings screens. The static start opens this activity from any Context, and
 * onCreate sets the container layout, applies the status bar styling and loads
 * DeveloperSettingFragment as the root page.
 */
package com.brirebex.smarthome.wifiapp.localservice.developer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import statusbar.StatusBarHelper;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportActivity;

public class DeveloperSettingActivity extends RsdRxSupportActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, DeveloperSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.developer_container);

        StatusBarHelper.applyTo(this);

        // On recreation the fragment may already exist, so a root fragment is loaded only when
        // findFragment finds none, avoiding a second copy.
        DeveloperSettingFragment mainFragment = findFragment(DeveloperSettingFragment.class);
        if (mainFragment == null) {
            loadRootFragment(R.id.container_framelayout, DeveloperSettingFragment.newInstance());
        }
    }
}
