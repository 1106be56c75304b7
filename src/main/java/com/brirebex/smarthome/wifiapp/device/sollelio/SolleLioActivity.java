/*
 * Drives the screen for one presence and fall sensor. onCreate checks the intent extras, builds
 * the presenter through SolleLioComponent, registers on the event bus and binds the layout, or
 * finishes when the check fails. Two raw values, person and fall, are held in fields and always
 * redrawn together. They are reloaded from the device cache on every onResume and whenever a
 * TransmissionStringMessage for this feed arrives. Rename events update the title, and onDestroy
 * undoes the bus registration.
 */
package com.brirebex.smarthome.wifiapp.device.sollelio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;

import app.sollelio.SolleLioPresenter;
import app.sollelio.SolleLioScope;

import statusbar.StatusBarHelper;
import tracker.ActivityTracker;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.trello.rxlifecycle.android.ActivityEvent;
import rsd.ui.base.RsdRxSupportActivity;

/**
 * 人体跌倒
 */
public class SolleLioActivity extends RsdRxSupportActivity implements SolleLioScope {
    /**
     * Filled by ButterKnife.bind in onCreate, so these are null until setContentView and bind have
     * run.
     */
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.topBgIv)
    ImageView topBgIv;
    @BindView(R.id.stateIv)
    ImageView stateIv;
    @BindView(R.id.stateTv)
    TextView stateTv;

    private Long feedId;
    private String uuid;
    private UUIDA parsedUuid;
    private DeviceUUIDInfo deviceInfo;

    /**
     * Raw stream values, where "1" counts as set. Both start null, which updateStateView shows as
     * the no-one state.
     */
    private String personState;
    private String fallState;

    SolleLioPresenter presenter;
    DeviceSettingsPresenter devicePresenter;


    /**
     * Reads both values from the device cache. A property the cache has no value for is skipped,
     * so its field keeps its previous value.
     */
    private void refreshStates() {
        DeviceRepository.PropertyValue personPv = baseAppDevicesInterface().getDeviceStatusValue(feedId, "person");
        if (personPv != null) {
            updateState(personPv.name, personPv.value);
        }

        DeviceRepository.PropertyValue fallPv = baseAppDevicesInterface().getDeviceStatusValue(feedId, "fall");
        if (fallPv != null) {
            updateState(fallPv.name, fallPv.value);
        }
    }

    /**
     * Starts the screen only from an Activity context. A null or non-Activity context returns
     * false and starts nothing. The extra keys must match the ones initIntent reads.
     */
    public static boolean start(@Nullable Context context, Long feedId, String uuid) {
        if (!(context instanceof Activity)) return false;
        Intent intent = new Intent(context, SolleLioActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
        return true;
    }

    @SuppressLint("SetTextI18n")
    private void updateState(String hopeName, String hopeValue) {
        if (TextUtils.equals(hopeName, "person")) {
            this.personState = hopeValue;
            updateStateView();
        } else if (TextUtils.equals(hopeName, "fall")) {
            this.fallState = hopeValue;
            updateStateView();
        }
    }


    /**
     * Chooses among three displays. Person "1" with fall "1" gives the fall display on the second
     * background. Person "1" with any other fall value gives the active display. Any other person
     * value, null included, gives the no-one display, so person "0" with fall "1" still shows no
     * one.
     */
    private void updateStateView() {
        if (TextUtils.equals(personState, "1")) {
            if (TextUtils.equals(fallState, "1")) {
                topBgIv.setImageResource(R.drawable.device_human_existense_top_bg_2);
                stateIv.setImageResource(R.drawable.device_human_fall_down);
                stateTv.setText("有人跌倒");
            } else {
                topBgIv.setImageResource(R.drawable.device_human_existense_top_bg_1);
                stateIv.setImageResource(R.drawable.device_human_existense_state_active);
                stateTv.setText("活动状态");
            }
        } else {
            topBgIv.setImageResource(R.drawable.device_human_existense_top_bg_1);
            stateIv.setImageResource(R.drawable.device_human_existense_state_none);
            stateTv.setText("无人状态");
        }
    }

    /**
     * Injects the presenter field, so feedId and uuid must already have been read from the intent.
     */
    private void initInject(long feedId, String uuid) {
        SolleLioComponent.builder()
                .appComponent(AppApplication.getInstance().getUserApi()
                )
                .module(new SolleLioModule(this, feedId, uuid))
                .build()
                .inject(this);
    }

    /**
     * Succeeds only when the extras hold a uuid key, the uuid is non-empty, UUIDA parses it and
     * the device cache has a device at that address. feedId comes from getLong, so a missing
     * feedId extra reads as 0.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;
        if (bundle.containsKey("uuid")) {
            feedId = bundle.getLong("feedId");
            uuid = bundle.getString("uuid");

            if (TextUtils.isEmpty(uuid)) return false;

            parsedUuid = UUIDA.getUuidA(uuid);
            if (parsedUuid == null) return false;

            deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(uuid);
            if (deviceInfo == null) return false;

            return true;
        } else {
            return false;
        }
    }

    private void initView() {
        topBar.setTitle(deviceInfo.deviceName());
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> onBackPressed());
        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_white, R.id.qmui_topbar_more_horiz).setOnClickListener(v -> {
            devicePresenter.showDeviceMenu(v);
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failed check finishes before injection, bus registration or layout, so none of those
        // run.
        if (!initIntent()) {
            finish();
            return;
        }
        initInject(feedId, uuid);

        ActivityTracker.track(this);

        RxBusUtils.register2(this);

        StatusBarHelper.setup(this);
        // The layout must be set before ButterKnife.bind looks up the four views in it.
        setContentView(R.layout.activity_device_human_fall);
        ButterKnife.bind(this);

        devicePresenter = new DeviceSettingsPresenter(this, feedId, uuid);

        initView();
    }

    @Override
    protected void onDestroy() {
        // Only registered when initIntent succeeded, which is the only case deviceInfo is set
        if (deviceInfo != null) {
            RxBusUtils.unregister2(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(DeviceRenameEvent event) {
        if (event != null && event.deviceName != null && deviceInfo != null) {
            deviceInfo.deviceName = event.deviceName;
            topBar.setTitle(deviceInfo.deviceName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshStates();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        if (event == null) return;
        if (event.data == null) return;
        if (event.data.device == null) return;
        if (event.data.streams == null) return;
        if (event.data.device.feed_id != feedId) return;
        for (TransmissionStringMessage.Streams streams : event.data.streams) {
            if (streams == null) continue;
            if (TextUtils.isEmpty(streams.stream_id)) continue;
            if (streams.datapoints == null) continue;
            DeviceRepository.PropertyValue pv = baseAppDevicesInterface().getDeviceStatusValue(feedId, streams.stream_id);
            if (pv == null) continue;
            updateState(pv.name, pv.value);
        }
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {

    }

    private DeviceRepository baseAppDevicesInterface() {
        return AppApplication.getInstance().getDeviceCache();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {
    }

    @NonNull
    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

}
