/*
 * Opens the multi-control scene list. start launches this activity, and onCreate applies the
 * status bar style, sets the layout and places ManageMultiControlFragment in its fragment
 * container.
 */
package com.brirebex.smarthome.wifiapp.localservice.multicontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import statusbar.StatusBarHelper;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportActivity;

/**
 * Hosts the multi-control scene list; its edit screen is started from the list as a fragment.
 */
public class ManageMultiControlActivity extends RsdRxSupportActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.apply(this);
        setContentView(R.layout.manage_multi_control_activity);

        // Looking for the fragment first keeps a restored instance from being loaded a second time
        // when the activity is recreated.
        if (findFragment(ManageMultiControlFragment.class) == null) {
            loadRootFragment(R.id.fragmentContainer, ManageMultiControlFragment.newInstance());
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ManageMultiControlActivity.class));
    }
}
