/*
 * Shows a static help screen for a failed bind: after the base activity setup it sets up the
 * status bar through StatusBarHelper, then inflates the failed-help layout.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.bind;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brirebex.smarthome.base.BaseActivity;

import statusbar.StatusBarHelper;

import rsd.main.lib.R;

public class BindFenmeNoFailHelpActivity extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.init(this);
        setContentView(R.layout.activity_bind_fenmeno_failed_help);
    }
}
