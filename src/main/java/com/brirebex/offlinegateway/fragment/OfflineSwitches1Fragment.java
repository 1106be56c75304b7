/*
 * Shows a single-channel switch on the offline gateway as one power icon plus a state label. The
 * icon's tag holds the displayed on/off state. Clicks read the tag to choose which presenter
 * command to send and then flip it at once, while POWER1 stream reports of "1" or "2" set it from
 * the device. The fragment listens on RxBus from onCreate until onDestroy; the overridden onEvent
 * methods only add @Subscribe and defer to the superclass.
 */
package com.brirebex.offlinegateway.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.devices.DeviceManager;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.offlinegateway.event.DeviceStatusReportEvent;
import com.brirebex.offlinegateway.event.DeviceSubEvent;
import com.brirebex.smarthome.base.RxBusUtils;

import app.anim.DrawableIds;
import app.res.ResourceIds;
import app.res.LayoutIds;
import app.res.StringResources;

import device.stream.SwitchPoint;

import app.gateway.control.FanPanelPresenter;
import app.gateway.control.FanPanelView;

/**
 * Description：离线网关 单路开关
 */
public class OfflineSwitches1Fragment extends OfflineDeviceFragment implements FanPanelView{

    public static final String TAG = OfflineSwitches1Fragment.class.getName();

    ImageView powerIcon;
    TextView stateLabel;
    FanPanelPresenter presenter;

    /**
     * The tag is null until the first updatePowerState call, so a freshly shown screen counts as
     * off.
     */
    private boolean isPowerOn() {
        Boolean powerTag = (Boolean) powerIcon.getTag();
        return powerTag != null && powerTag;
    }


    public static OfflineSwitches1Fragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        OfflineSwitches1Fragment fragment = new OfflineSwitches1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps the tag, icon and text in step; every state change in this class goes through here.
     */
    private void updatePowerState(boolean powerOn) {
        powerIcon.setTag(powerOn);
        powerIcon.setImageResource(powerOn ? DrawableIds.vector_rsd_ic_power_btn_theme : DrawableIds.vector_rsd_ic_power_btn_greyb);
        stateLabel.setText(powerOn ? StringResources.device_switches_1_state_open : StringResources.device_switches_1_state_close);
    }

    /**
     * An offline device only gets a toast: nothing is sent and the shown state stays. Otherwise
     * the shown state flips immediately, without waiting for a device report, and a later POWER1
     * report can override it.
     */
    public void onClick(View v) {

        if (v.getId() == ResourceIds.deviceIv) {

            if (!DeviceManager.getInstance().isDeviceOnline(uuid)) {
                showShortToast("设备不在线");
                return;
            }

            if (isPowerOn()) {
                presenter.turnFirstOn(uuid);
                updatePowerState(false);
            } else {
                presenter.turnFirstOff(uuid);
                updatePowerState(true);
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RxBusUtils.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        if (arguments != null) {
            uuid = arguments.getString("uuid");
        }

        requestDeviceInfo();

        // Created after requestDeviceInfo and before inflation, so onClick can rely on it once the
        // icon is bound in onViewCreated.
        presenter = new FanPanelPresenter(this, getActivity());

        return inflater.inflate(LayoutIds.offline_device_fragment_switches_1, container, false);
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    @Override
    public void onEvent(DeviceSubEvent event) {
        super.onEvent(event);
    }

    @Subscribe
    @Override
    public void onEvent(DeviceStatusReportEvent event) {
        super.onEvent(event);
    }

    @Override
    public void onSteamInfoChange(String streamId, String value) {
        // Only POWER1 with "1" (on) or "2" (off) changes the display; other streams and values
        // leave the shown state as it is.
        if (TextUtils.isEmpty(streamId)) return;

        if (streamId.equals(SwitchPoint.POWER1.streamid())) {
            if ("1".equals(value)) {//打开
                updatePowerState(true);
            } else if ("2".equals(value)) {//关闭
                updatePowerState(false);
            }
        }
    }

    @Override
    public void onAliasInfoChange(String streamId, String value) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The timer area is kept in the layout but made invisible.
        view.findViewById(ResourceIds.setTimerLayout).setVisibility(View.INVISIBLE);

        powerIcon = (ImageView) view.findViewById(ResourceIds.deviceIv);
        stateLabel = (TextView) view.findViewById(ResourceIds.stateTv);

        powerIcon.setOnClickListener(this::onClick);

    }

    @Override
    public void showLoading() {

    }
}
