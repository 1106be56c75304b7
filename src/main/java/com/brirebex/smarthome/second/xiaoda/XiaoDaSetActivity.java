/*
 * Settings screen for one voice device chosen by the "uuid" extra: it shows the device name and
 * night-mode range and routes taps to sub-screens. onCreate resolves the device (finishing if that
 * fails), binds the views and registers on the RxBus. It then sends the
 * stream_voice_get_comon_state command. The reply arrives as a TransmissionStringMessage event
 * whose JSON gives the night mode shown. Rename and night-mode events update the same views, and
 * onDestroy unregisters from the bus.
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
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.base.event.XiaoDaNightModeEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.model.XiaoDaCommonInfo;
import com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceConfigActivity;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

import rsd.main.lib.R;

public class XiaoDaSetActivity extends BaseActivity {

    private String deviceId;
    private String uuid;

    private long feedId;

    @BindView(R.id.nightModeTV)
    TextView nightModeTV;

    @BindView(R.id.voice_device_name)
    TextView voice_device_name;
    /**
     * Latest night-mode setting, taken from the state reply or a XiaoDaNightModeEvent. It stays
     * null until one arrives and is passed unchanged to XiaoDaSetNightActivity.
     */
    private XiaoDaCommonInfo.NightMode nightMode;

    private DeviceUUIDInfo deviceInfo;

    private void refreshDeviceName(){
        if(deviceInfo != null){
            voice_device_name.setText(deviceInfo.deviceName());
        }
    }

    /**
     * Only a failed clear-cache command shows a toast. Failures of other streams, including the
     * state request, stay silent.
     */
    private void handleControlResponse(final String streamId, final DeviceControlResponse deviceControlResponse) {
        if (!deviceControlResponse.isSuccess()) {
            if (TextUtils.equals(streamId, "stream_voice_set_clearcache")) {
                showShortToast("设备不在线，发送失败");
            }
        }
    }

    private void handleControlError(final String streamId, final Throwable error) {
        if (TextUtils.equals(streamId, "stream_voice_set_clearcache")) {
            showShortToast("请检查网络，发送失败");
        }
    }

    /**
     * Wraps one command in a list for controlDevice. Both callbacks carry the streamId so the
     * handlers can tell commands apart.
     */
    private void sendCommand(String streamId, String message) {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(streamId, message));

        baseAppDevicesInterface().controlDevice(feedId, uuid,
                () -> commands,
                (response) -> handleControlResponse(streamId, response),
                (error) -> handleControlError(streamId, error));
    }

    public static void start(Context context, String uuid) {
        Intent intent = new Intent(context, XiaoDaSetActivity.class);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }

    /**
     * Succeeds only with a non-empty uuid and a known device. feedId and deviceId are copied from
     * that device for later commands and screens.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        deviceInfo = baseAppDevicesInterface().getDeviceByUuid(uuid);
        if (deviceInfo == null) {
            return false;
        }
        feedId = deviceInfo.deviceInfo.feedId();
        deviceId = deviceInfo.deviceInfo.deviceId();
        return true;
    }

    @OnClick({R.id.xiaodaLocation, R.id.xiaodaWifi, R.id.xiaodaSynchronous, R.id.xiaodaWangguan,
        R.id.xiaodaUpdate, R.id.ll_device_info,
        R.id.xiaodaNight, R.id.xiaodaBluetooth
    })
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.xiaodaLocation:
                XiaoDaLocationActivity.start(this);
                break;
            case R.id.xiaodaWifi:
                XiaoDaWiFiActivity.launchActivity(this, uuid);
                break;
            case R.id.xiaodaSynchronous:
                break;
            case R.id.xiaodaUpdate:
                XiaoDaUpdateActivity.start(this, uuid);
                break;
            case R.id.xiaodaWangguan:
                VoiceConfigActivity.launchActivity(this, uuid);
                break;
            case R.id.ll_device_info:
                // The information screen is the only target that also receives feedId.
                XiaoDaInformationActivity.start(this, uuid, feedId);
                break;
            case R.id.xiaodaNight:
                // nightMode may still be null here if no state reply or event has arrived yet.
                XiaoDaSetNightActivity.start(this, uuid, nightMode);
                break;
            case R.id.xiaodaBluetooth:
                XiaoDaBlueToothActivity.launchActivity(this, uuid);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.setStatusBar(this);
        setContentView(R.layout.activity_xiaoda_set);
        // Views must be bound before refreshDeviceName and the event handlers use them.
        // Registering on the bus before sending the state command lets the reply event be
        // received.
        ButterKnife.bind(this);
        RxBusUtils.register2(this);

        refreshDeviceName();
        sendCommand("stream_voice_get_comon_state","");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtils.unregister2(this);
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        if(message == null){
            return;
        }
        if(message.data == null){
            return;
        }
        if(message.data.device == null){
            return;
        }
        // Messages for other devices are ignored by comparing the feed id.
        if(feedId != message.data.device.feed_id){
            return;
        }
        // Matching messages go to the two-argument onEvent before the streams are examined.
        onEvent(feedId, message);
        if(message.data.streams == null){
            return;
        }
        int streamSize = message.data.streams.size();
        for (int j = 0; j < streamSize; j++) {
            TransmissionStringMessage.Streams stream = message.data.streams.get(j);
            if(stream == null){
                continue;
            }
            if("stream_voice_get_comon_state".equals(stream.stream_id)){
                List dps = stream.datapoints;
                if(dps != null && !dps.isEmpty()) {
                    // Only the first datapoint of the state stream is read. Its value is parsed as
                    // XiaoDaCommonInfo JSON, and a failed parse (null) is ignored.
                    TransmissionStringMessage.Datapoints dp = (TransmissionStringMessage.Datapoints) dps.get(0);
                    if (!TextUtils.isEmpty(dp.value)) {
                        final XiaoDaCommonInfo commonInfo = JsonUtils.fromJson2(dp.value, XiaoDaCommonInfo.class);
                        if(commonInfo != null){
                            nightMode = commonInfo.nightMode;
                            if(nightMode != null) {
                                // Shows the range as the start time and end time joined by a
                                // tilde.
                                nightModeTV.setText(nightMode.starttime+"~"+nightMode.endtime);
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEvent(DeviceRenameEvent deviceRenameEvent) {
        // Every rename event updates the label, with no check of which device it names.
        voice_device_name.setText(deviceRenameEvent.deviceName);
    }

    @Subscribe
    public void onEvent(XiaoDaNightModeEvent nightModeEvent) {
        XiaoDaCommonInfo.NightMode nightMode = nightModeEvent.nightMode;
        // An event without a night mode keeps the previous value and text.
        if(nightMode != null){
            this.nightMode = nightMode;
            nightModeTV.setText(this.nightMode.starttime+"~"+this.nightMode.endtime);
        }
    }
}
