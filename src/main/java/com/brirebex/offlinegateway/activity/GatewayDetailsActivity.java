/*
 * Hosts OfflineGatewayDetailsFragment for one gateway, identified by the uuid extra. An optional
 * bindUUID extra lets the screen close itself once a ConfirmDeviceEvent reports a successful
 * confirmation for that same uuid.
 */
package com.brirebex.offlinegateway.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.offlinegateway.event.ConfirmDeviceEvent;
import com.brirebex.offlinegateway.fragment.OfflineGatewayDetailsFragment;
import com.brirebex.smarthome.base.RxBusUtils;

import app.res.LayoutIds;
import app.res.ResourceIds;
import statusbar.StatusBarHelper;

/**
 * 网关详情界面
 */
public class GatewayDetailsActivity extends OfflineBaseActivity {

    private String uuid;
    private String bindUuid;

    public static void launch(Activity context, String uuid, String bindUUID){
        Intent intent = new Intent(context, GatewayDetailsActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("bindUUID", bindUUID);
        context.startActivity(intent);
    }

    /**
     * Same extras as launch, started with request code 3 so that the caller's onActivityResult can
     * recognise the return.
     */
    public static void launchForResult(Activity context, String uuid, String bindUUID){
        Intent intent = new Intent(context, GatewayDetailsActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("bindUUID", bindUUID);
        context.startActivityForResult(intent,3);
    }

    /**
     * Only uuid is required; bindUuid may be absent, in which case ConfirmDeviceEvent is ignored.
     */
    private boolean initIntent(){
        Intent intent = getIntent();
        if (intent == null) return false;

        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;

        uuid = bundle.getString("uuid");
        bindUuid = bundle.getString("bindUUID");
        return !TextUtils.isEmpty(uuid);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBusUtils.register(this);
        StatusBarHelper.setup(this);
        setContentView(LayoutIds.rsd_fragmentation_support_activity);
        if (!initIntent()){
            finish();
            return;
        }

        // After recreation the fragment framework restores the existing fragment, so a new root is
        // loaded only when none is found, which avoids stacking duplicates.
        OfflineGatewayDetailsFragment firstFragment = findFragment(OfflineGatewayDetailsFragment.class);
        if (firstFragment == null) {
            firstFragment = OfflineGatewayDetailsFragment.newInstance(uuid,bindUuid);
            loadRootFragment(ResourceIds.fragmentContainer, firstFragment);
        }
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(ConfirmDeviceEvent event) {
        // Both the success flag and a uuid match are required, so confirmations for other devices
        // leave this screen open.
        if (TextUtils.isEmpty(bindUuid))return;
        if (event != null && event.success &&TextUtils.equals(event.uuid,bindUuid)){
            finish();
        }
    }
}
