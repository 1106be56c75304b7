/*
 * Opens a matching screen for one infrared device type and shows the fragment for that type. The
 * two static starters write extras into the launch intent under fixed keys, and onCreate reads the
 * same keys back. If a key is renamed on only one side, the value arrives as null or -1. Whether a
 * command model was passed decides matchType, which is stored back on the intent before the
 * fragment is created.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.json.ActivityIntentBuilder;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch.IrAirMatchFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch.IrDevMatchBaseFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch.IrNetStbMatchFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch.IrProjectorMatchFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch.IrStbMatchFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch.IrTvMatchFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrCmdModel;

import statusbar.StatusBarHelper;

/**
 * 1.TV,AIR,STB,NETSTB,PROJECTOR
 */
public class MeldaDorMatchActivity extends BaseActivity{
    private static void putMatchExtras(String checkUuid, int irtype, String brandname, String modlename, IrCmdModel rIrCmdModel, long feeid, Intent intent) {
        intent.putExtra("uuid", checkUuid);
        intent.putExtra("irtype", irtype);
        intent.putExtra("brandname", brandname);
        intent.putExtra("modlename", modlename);
        intent.putExtra("cmdata_pacel", rIrCmdModel);
        intent.putExtra("feeid", feeid);
    }

    /**
     * Leaves out the model name and command model, so the started activity sees a null cmdData and
     * sets matchType to 0.
     */
    private static void putBrandExtras(String checkUuid,int irtype,String brandname, long feeid,Intent intent) {
        intent.putExtra("uuid", checkUuid);
        intent.putExtra("irtype", irtype);
        intent.putExtra("brandname", brandname);
        intent.putExtra("feeid", feeid);
    }

    public static void startBrandMatchActivity(Activity activity, String checkUuid, int irtype, String brandname, long feeid) {
        new ActivityIntentBuilder().setActivity(activity)
                .setTargetActivityClass(MeldaDorMatchActivity.class)
                .startWith(intent -> putBrandExtras(checkUuid, irtype, brandname, feeid, intent));
    }



    /**
     * A non-null rIrCmdModel makes the started activity use matchType 1; a null one behaves like
     * startBrandMatchActivity apart from also passing the model name.
     */
    public static void startMatchActivity(Activity activity, String checkUuid, int irtype, long feeid, String brandname, String modlename, IrCmdModel rIrCmdModel) {
        new ActivityIntentBuilder()
                .setActivity(activity)
                .setTargetActivityClass(MeldaDorMatchActivity.class)
                .startWith(intent -> putMatchExtras(checkUuid, irtype, brandname, modlename, rIrCmdModel, feeid, intent));
    }

    /**
     * Requires setContentView to have run so that flBody exists. An irType outside 1 to 5,
     * including the default -1 when the extra is absent, leaves the container empty. Because this
     * runs on every onCreate, a recreated activity replaces any restored fragment with a fresh
     * one.
     */
    public void initView() {
        FragmentManager manager = getSupportFragmentManager();

        IrDevMatchBaseFragment fragment = null;
        // irType: 1 TV, 2 AIR, 3 STB, 4 NETSTB, 5 PROJECTOR
        switch (irType) {
            case 1:
                fragment = new IrTvMatchFragment();
                break;
            case 2:
                fragment = new IrAirMatchFragment();
                break;
            case 3:
                fragment = new IrStbMatchFragment();
                break;
            case 4:
                fragment = new IrNetStbMatchFragment();
                break;
            case 5:
                fragment = new IrProjectorMatchFragment();
                break;
        }
        if (fragment != null) {
            manager.beginTransaction().replace(R.id.flBody, fragment).commit();
        }
    }

    String modelName;
    String brandName;
    IrCmdModel cmdData;
    int matchType;
    int irType;

    @Override
    public String needCheckVaildAccessUUID() {
        // Returns null rather than an empty string when no uuid extra was given.
        return TextUtils.isEmpty(deviceUuid) ? null : deviceUuid;
    }

    private String deviceUuid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.apply(this);
        Intent intent = this.getIntent();
        deviceUuid = intent.getStringExtra("uuid");

        // -1 when the extra is missing, which initView treats as no matching type.
        irType = intent.getIntExtra("irtype", -1);
        brandName = intent.getStringExtra("brandname");
        modelName = intent.getStringExtra("modlename");
        cmdData = intent.getParcelableExtra("cmdata_pacel");
        // 1 for a model match with a command set, 0 for a brand-only match. Writing it into the
        // activity's own intent lets code that later reads getIntent() see it.
        matchType = cmdData != null ? 1 : 0;
        intent.putExtra("matchtype", matchType);
        setContentView(R.layout.activity_fragment_container);
        initView();
        setTitle(brandName);

        // The registration is undone in onDestroy before super.onDestroy runs.
        RxBusUtils.register2(this);
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }
}
