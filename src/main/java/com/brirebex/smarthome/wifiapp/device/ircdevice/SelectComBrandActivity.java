/*
 * Shows a short list of common brands for one infrared device type, loaded from a bundled JSON
 * file chosen by the type, with one extra entry appended at the end. Tapping a regular brand
 * starts matching against it. Tapping an entry whose shouldLoadMore is true opens the full indexed
 * brand list for the same type and uuid. A missing type shows a toast and closes the screen at
 * once.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;

import app.json.ActivityIntentBuilder;
import app.json.JsonLoader;
import statusbar.StatusBarHelper;

import java.util.List;

import rsd.main.lib.R;

public class SelectComBrandActivity extends BaseIrActivity {

    int irType;

    String deviceUuid;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        StatusBarHelper.init(this);
        irType = getIntent().getIntExtra("irtype", -1);
        deviceUuid = getIntent().getStringExtra("uuid");

        // -1 is the default when the "irtype" extra is absent.
        if (irType == -1) {
            showShortToast(getString(R.string.ircdev_device_type_null_tips));
            finish();
            return;
        }
        String jsonPath = "";
        // Only types 1 to 6 pick a file. For example, type 4 loads app/net_stb.json and type 5
        // loads app/projector.json.
        switch (irType) {
            case 1:
                jsonPath = "app/tv.json";
                break;
            case 2:
                jsonPath = "app/air.json";
                break;
            case 3:
                jsonPath = "app/stb.json";
                break;
            case 4:
                jsonPath = "app/net_stb.json";
                break;
            case 5:
                jsonPath = "app/projector.json";
                break;
            case 6:
                jsonPath = "app/dvd.json";
                break;
        }

        // The parsed MeldaDorEntity list is handed to onDevicesLoaded.
        JsonLoader.loadList(jsonPath, MeldaDorEntity.class, (devices) -> {
            onDevicesLoaded(devices);
        });

        RxBusUtils.register2(this);

        // 高度减去padding
        mRecyclerView.setPadding(0, 0, 0, 0);


    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe(tags = {
            @Tag("rxbus_irdev")
    })
    public void onEvent(ActivityFinishEvent dto) {
        overridePendingTransition(R.anim.ui_fade_keep, R.anim.ui_fade_out);
        finish();
    }


    /**
     * Appends the loaded brands first and then the entry from getLastEntity, so that entry follows
     * the JSON brands.
     */
    private void onDevicesLoaded(List devices) {


        items.addAll(devices);
        items.add(MeldaDorEntity.getLastEntity());

    }

    @Override
    public void bindItem(BaseViewHolder holder, Object o) {
        if (o instanceof MeldaDorEntity) {
            MeldaDorEntity t = (MeldaDorEntity) o;
            holder.setText(R.id.name, t.devName);
        }
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.empty_test_stub;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        return layoutManager;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object o, int position) {
        if (o instanceof MeldaDorEntity) {
            MeldaDorEntity t = (MeldaDorEntity) o;
            // Entries flagged by shouldLoadMore open the full brand list. Others go straight to
            // matching with the brand name and the shared sort seed.
            if (t.shouldLoadMore()) {
                SelectBrandActivity.start(this, deviceUuid, irType);
            } else {
                MeldaDorMatchActivity.startBrandMatchActivity(this, deviceUuid, irType, t.devName, IrcDevListContract.sortSeed);
            }
        }
    }

    @Override
    public String needCheckVaildAccessUUID() {
        return TextUtils.isEmpty(deviceUuid) ? null : deviceUuid;
    }

    /**
     * Writes the "uuid" and "irtype" extras that onCreate reads back. SelectIrTypeActivity calls
     * this for every type except 7.
     */
    public static void start(Activity activity, String deviceUuid, int irType) {
        new ActivityIntentBuilder()
                .setActivity(activity)
                .setTargetActivityClass(SelectComBrandActivity.class)
                .startWith(intent -> putLaunchExtras(deviceUuid, irType, intent));
    }

    private static void putLaunchExtras(String deviceUuid, int irType, Intent intent) {
        intent.putExtra("uuid", deviceUuid);
        intent.putExtra("irtype", irType);
    }

}
