/*
 * Shows the bind help screen for a device type that start passes in the uuidaStr extra. onCreate
 * first resolves that string to a UUIDA through initIntent and closes the screen if that fails.
 * Otherwise it inflates the help layout and shows one of two doorbell sections, depending on the
 * resolved value.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.brirebex.smarthome.base.BaseActivity;

import statusbar.StatusBarHelper;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

public class BindFenmeNoHelpActivity extends BaseActivity {


    /**
     * 启动
     */
    public static void start(Context context, String uuidStr) {
        Intent starter = new Intent(context, BindFenmeNoHelpActivity.class);
        starter.putExtra("uuidaStr", uuidStr);
        context.startActivity(starter);
    }

    private UUIDA uuid;

    /**
     * 初始化Intent
     */
    public boolean initIntent() {
        // Returns false at the first missing piece: no intent, no extras, an empty string, or a
        // string that UUIDA.getUuidA does not resolve, which leaves uuid null.
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        String uuidaStr = extras.getString("uuidaStr");
        if (TextUtils.isEmpty(uuidaStr)) {
            return false;
        }
        uuid = UUIDA.getUuidA(uuidaStr);
        if (uuid == null) {
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!initIntent()){
            finish();
            return;
        }

        StatusBarHelper.init(this);
        setContentView(R.layout.activity_bind_fenmeno_help);
        // This is a reference comparison: the ATARW3A2 constant shows ll_doorbell2 and hides
        // ll_doorbell, and any other value does the reverse.
        if (uuid == UUIDA.ATARW3A2) {
            findViewById(R.id.ll_doorbell).setVisibility(View.GONE);
            findViewById(R.id.ll_doorbell2).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_doorbell).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_doorbell2).setVisibility(View.GONE);
        }
    }
}
