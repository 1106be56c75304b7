/*
 * Builds a plain vertical list in code, with one text row per device type read from a bundled
 * asset. A tap on a row starts KKBrandSelectActivity with that type, its name, and the uuid and
 * isLocal values this screen was started with. start and onCreate share the extra keys "uuid" and
 * "isLocal".
 */
package com.brirebex.smarthome.wifiapp.kk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brirebex.smarthome.api.kk.KKService;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.kk.DeviceType;

import java.util.List;

/**
 * The first step of adding a remote from the IR code library: one row per remote type of
 * kk/IrDeviceType.xml; picking one opens the brand list for that type.
 */
public class KKDeviceTypeSelectActivity extends BaseActivity {

    /**
     * The two extra keys here must match those read in onCreate.
     */
    public static void start(Context context, String uuid, boolean isLocal) {
        Intent intent = new Intent(context, KKDeviceTypeSelectActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("isLocal", isLocal);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uuid = getIntent().getStringExtra("uuid");
        // A missing isLocal reads as false; a missing uuid reads as null and is passed on as it
        // is.
        boolean isLocal = getIntent().getBooleanExtra("isLocal", false);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        try {
            // Any failure opening or parsing the asset is caught below; rows added before the
            // failure stay on screen.
            List<DeviceType> deviceTypes = KKService.readDeviceType(getAssets().open("kk/IrDeviceType.xml"));
            for (DeviceType deviceType : deviceTypes) {
                TextView row = new TextView(this);
                row.setText(deviceType.name);
                row.setPadding(48, 36, 48, 36);
                // The lambda captures this loop's deviceType, so each row opens the brand list for
                // its own type.
                row.setOnClickListener(v -> KKBrandSelectActivity.start(this, uuid, deviceType, deviceType.name, isLocal));
                list.addView(row);
            }
        } catch (Exception e) {
            Log.e("KKDeviceTypeSelect", "no device types", e);
        }
        // The content is set even after a failure, which shows an empty list.
        setContentView(list);
    }
}
