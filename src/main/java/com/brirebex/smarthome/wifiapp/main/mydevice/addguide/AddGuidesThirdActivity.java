/*
 * Hosts AddGuidesThirdFragment for a device whose uuid extra resolves to a UUIDA, and passes the
 * uuid, name and snid from the launch extras to the fragment. Callers start it for a result with
 * request code 3. Scan results arriving with request code 1 go to the fragment. An OK result with
 * request code 3 and isSuccess true is passed back to the caller before this screen finishes.
 * Missing extras, an empty uuid or a UUIDA that does not resolve close the screen right after the
 * layout is set.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.brirebex.smarthome.wifiapp.R;

import statusbar.StatusBarHelper;

import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.ui.base.RsdRxSupportActivity;

public class AddGuidesThirdActivity extends RsdRxSupportActivity {

    String deviceName;
    String uuid;
    String snid;

    UUIDA uuidA;

    AddGuidesThirdFragment fragment;

    /**
     * Returns false when there is no intent, no extras, an empty uuid, or a null UUIDA. The name
     * and snid extras are optional and stay null when absent.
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

        if (extras.containsKey("name")) {
            deviceName = extras.getString("name");
        }

        if (extras.containsKey("snid")) {
            snid = extras.getString("snid");
        }

        uuid = extras.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }

        uuidA = UUIDA.getUuidA(uuid);

        return uuidA != null;
    }


    /**
     * The uuid is always put, but an empty name or snid is left out, so initIntent leaves those
     * fields null. Always returns true.
     */
    public static boolean launchActivity(Activity context, String uuid, String deviceName, String snid) {

        Intent intent = new Intent(context, AddGuidesThirdActivity.class);

        intent.putExtra("uuid", uuid);

        if (!TextUtils.isEmpty(deviceName)) {
            intent.putExtra("name", deviceName);
        }

        if (!TextUtils.isEmpty(snid)) {
            intent.putExtra("snid", snid);
        }

        context.startActivityForResult(intent, 3);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored for every request code.
        if (resultCode != RESULT_OK)
            return;

        // The result string from request code 1 is handed to the fragment, which onCreate assigns
        // before any result can arrive.
        if (requestCode == 1) {

            String result = data.getStringExtra("result");

            fragment.setUuidFromScan(result);

        } else if (requestCode == 3) {

            if (data.getBooleanExtra("isSuccess", false)) {

                Intent intent = new Intent();
                intent.putExtra("isSuccess", true);
                setResult(RESULT_OK, intent);
                finish();

            }

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.apply(this);

        setContentView(R.layout.activity_add_guides_third);

        if (!initIntent()) {
            finish();
            return;
        }

        // A new fragment is created and loaded into fl_body only when findFragment returns none.
        fragment = findFragment(AddGuidesThirdFragment.class);
        if (fragment == null) {
            loadRootFragment(R.id.fl_body, fragment = AddGuidesThirdFragment.newInstance(uuid, deviceName, snid));
        }

    }

}
