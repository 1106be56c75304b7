/*
 * Shows a device's name, uuid and feed id, and lets the user rename it. onCreate reads the uuid
 * from the intent and looks the device up; if anything is missing it finishes before inflating the
 * layout. Otherwise it binds views, registers on RxBus, and fills the views. Filling the views
 * also creates the DeviceSettingsPresenter that the name row's click uses to open the rename
 * dialog. A DeviceRenameEvent then updates the shown name.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;

import rsd.main.lib.R;
import statusbar.StatusBarHelper;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class XiaoDaInformationActivity extends BaseActivity  {

    @BindView(R.id.xiaodaNameTV)
    TextView xiaodaNameTV;
    @BindView(R.id.xiaodaDeviceUUIDTV)
    TextView xiaodaDeviceUUIDTV;
    @BindView(R.id.xiaodaDeviceFeedidTV)
    TextView xiaodaDeviceFeedidTV;

    private String uuid;
    private long feedId;
    private String deviceId;
    private DeviceUUIDInfo deviceInfo;
    DeviceSettingsPresenter presenter;

    /**
     * Puts the uuid and feed id in the intent extras.
     */
    public static void start(Context context, String uuid, long feedId) {
        Intent intent = new Intent(context, XiaoDaInformationActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("feedId", feedId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishing here skips the layout, binding and bus registration below.
        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.init(this);

        setContentView(R.layout.activity_xiaoda_information);

        ButterKnife.bind(this);

        // Registered after ButterKnife.bind so that onEvent finds xiaodaNameTV already bound.
        RxBusUtils.register2(this);

        updateViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        RxBusUtils.unregister2(this);
    }

    /**
     * Returns false when the intent, its extras, the uuid or the matching device is missing.
     */
    private boolean initIntent() {
        Intent intent = this.getIntent();
        if (intent == null) {
            return false;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }

        uuid = bundle.getString("uuid");
        feedId = bundle.getLong("feedid");

        if (TextUtils.isEmpty(uuid)) {
            return false;
        }

        // When the device is found, feedId and deviceId are taken from its record, so the feed id
        // shown comes from the device data.
        deviceInfo = baseAppDevicesInterface().getDeviceByUuid(uuid);
        if (deviceInfo == null) {
            return false;
        } else {
            feedId = deviceInfo.deviceInfo.feedId();
            deviceId = deviceInfo.deviceInfo.deviceId();
        }

        return true;
    }

    private void updateViews() {
        if (deviceInfo != null) {
            xiaodaNameTV.setText(deviceInfo.deviceName());
        }

        // Chooses a product-name label from the uuid's UUIDA variant; any other variant gets the
        // generic label.
        UUIDA uuidA = UUIDA.getUuidA(uuid);
        if (uuidA == UUIDA.ATARWBA2) {
            xiaodaDeviceUUIDTV.setText("产品名称：语音管家（无源无线）");
        } else if (uuidA == UUIDA.ATARWBB5){
            xiaodaDeviceUUIDTV.setText("产品名称：语音管家（单火线）"); // 语音管家单火线
        } else {
            xiaodaDeviceUUIDTV.setText("产品名称：语音管家"); // 语音管家
        }

        xiaodaDeviceUUIDTV.setText("设备uuid：" + uuid);
        xiaodaDeviceFeedidTV.setText("设备feedid：" + feedId);

        // Created last because it needs feedId and uuid from initIntent; onClick depends on it
        // existing.
        presenter = new DeviceSettingsPresenter(this, feedId, uuid);
    }

    /**
     * 设备重命名完成
     */
    @Subscribe
    public void onEvent(DeviceRenameEvent event) {
        //更新设备名称
        xiaodaNameTV.setText(event.deviceName);
    }

    @OnClick({R.id.xiaodaName})
    void onClick(View v) {
        if (v.getId() == R.id.xiaodaName) {
            presenter.showRenameDialog();
        }
    }

}
