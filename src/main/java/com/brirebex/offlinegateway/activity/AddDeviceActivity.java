/*
 * Shows the device types that can be added under the gateway whose uuid arrives in the starting
 * intent. onCreate first validates that uuid and closes at once if it is missing or empty. Then it
 * fills a four-column grid with the items DeviceAddUtil returns for that uuid. Tapping an item
 * opens AddGuidesSecondActivity with that device's uuida and name. The screen finishes itself when
 * a result for request code 3 comes back OK with isSuccess set.
 */
package com.brirebex.offlinegateway.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableRes2;
import app.res.LayoutIds;
import app.res.ResourceIds;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import statusbar.StatusBarHelper;

import java.util.List;

import rsd.main.lib.base.DeviceAddUtil;
import rsd.main.lib.menu.adapter.AddDeviceItemAdapter;
import rsd.main.lib.menu.adapter.AddDeviceItem;
import rsd.main.lib.menu.adapter.AddDeviceItemSub;

/**
 * 选择需要连接的设备，添加设备中心
 */
public class AddDeviceActivity extends OfflineBaseActivity {
    /**
     * Set only by praseIntent, so it is non-empty whenever onCreate gets past the intent check.
     */
    private String deviceUuid;

    /**
     * Stores the uuid under the "uuid" key that praseIntent reads back.
     */
    public static void start2(Activity context, String uuid) {
        Intent starter = new Intent(context, AddDeviceActivity.class);
        starter.putExtra("uuid",uuid);
        context.startActivity(starter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // The default of false keeps this screen open when the result carries no isSuccess
            // extra.
            boolean isSuccess = data.getBooleanExtra("isSuccess", false);
            if (isSuccess) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is checked before the layout is set, so a bad intent closes the screen
        // without inflating any views.
        if (!praseIntent()) {
            finish();
            return;
        }
        StatusBarHelper.setup(this);
        setContentView(LayoutIds.add_device_layout);
        QMUITopBarLayout topBar = findViewById(ResourceIds.topBar);
        topBar.setTitle("添加设备");
        topBar.addLeftImageButton(DrawableRes2.vector_ic_arrow_back_black3, ResourceIds.qmui_topbar_left_back_black).setOnClickListener(v -> onBackPressed());

        RecyclerView deviceRv = findViewById(ResourceIds.deviceRv);
        // Four items per row.
        deviceRv.setLayoutManager(new GridLayoutManager(this, 4));
        AddDeviceItemAdapter deviceItemAdapter = new AddDeviceItemAdapter() {
            @Override
            public void onItemClick(AddDeviceItemSub item) {
                // Passes the clicked sub-item's uuida and name on to the next guide screen.
                AddGuidesSecondActivity.start3(AddDeviceActivity.this, item.sub.uuida, item.sub.name);
            }
        };
        deviceRv.setAdapter(deviceItemAdapter);

        // The list shown depends on the gateway uuid parsed from the intent.
        List<AddDeviceItem> offlineGatewaySubItems = DeviceAddUtil.getOfflineGatewaySubItems(deviceUuid);
        deviceItemAdapter.setDatas(offlineGatewaySubItems);
    }

    private boolean praseIntent(){
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // Returns false when the intent carries no extras, when the uuid is null or empty, or
            // when there is no intent at all.
            if (extras == null) return false;
            this.deviceUuid = extras.getString("uuid");
            if (TextUtils.isEmpty(deviceUuid)){
                return false;
            }
            return true;
        }
        return false;
    }
}
