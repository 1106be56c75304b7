/*
 * Shows a two-channel switch on the offline gateway, with a power icon, a state label and a name
 * label for each channel. Each icon's tag holds its channel's displayed state. Clicking an icon
 * sends a presenter command chosen from that tag and flips it at once. Clicking a name label opens
 * the rename screen for that channel's SwitchPoint stream. Stream and alias reports delivered
 * through the superclass set the states and names. The presenter is asked for status as soon as it
 * exists in onCreateView, and RxBus registration spans onCreate to onDestroy.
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
import com.brirebex.offlinegateway.activity.RenameActivity;
import com.brirebex.offlinegateway.event.DeviceStatusReportEvent;
import com.brirebex.offlinegateway.event.DeviceSubEvent;
import com.brirebex.offlinegateway.event.SpeechDeviceKeyListEvent;
import com.brirebex.smarthome.base.RxBusUtils;

import app.anim.DrawableIds;
import app.res.ResourceIds;
import app.res.LayoutIds;
import app.res.StringResources;

import device.stream.SwitchPoint;

import app.gateway.control.DualPanelPresenter;
import app.gateway.control.DualPanelView;

/**
 * Description：离线网关 两路开关
 */
public class OfflineSwitches2Fragment extends OfflineDeviceFragment implements DualPanelView {



    ImageView power1Icon;
    TextView state1Label;
    TextView name1Label;
    ImageView power2Icon;
    TextView state2Label;
    TextView name2Label;
    DualPanelPresenter presenter;
    /**
     * As with the second channel below, a null tag, meaning no state set yet, counts as off.
     */
    private boolean isPower1On() {
        Boolean powerTag = (Boolean) power1Icon.getTag();
        return powerTag != null && powerTag;
    }

    private boolean isPower2On() {
        Boolean powerTag = (Boolean) power2Icon.getTag();
        return powerTag != null && powerTag;
    }


    public static OfflineSwitches2Fragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        OfflineSwitches2Fragment fragment = new OfflineSwitches2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * n selects the channel: 1 or 2, and any other n changes nothing. Each channel has its own
     * open and close text resources, so the two state labels read differently.
     */
    private void updatePowerState(int n, boolean powerOn) {

        if (n == 1) {
            power1Icon.setTag(powerOn);
            power1Icon.setImageResource(powerOn ? DrawableIds.vector_rsd_ic_power_btn_theme : DrawableIds.vector_rsd_ic_power_btn_greyb);
            state1Label.setText(powerOn ? StringResources.device_switches_state_1_open : StringResources.device_switches_state_1_close);
        } else if (n == 2) {
            power2Icon.setTag(powerOn);
            power2Icon.setImageResource(powerOn ? DrawableIds.vector_rsd_ic_power_btn_theme : DrawableIds.vector_rsd_ic_power_btn_greyb);
            state2Label.setText(powerOn ? StringResources.device_switches_state_2_open : StringResources.device_switches_state_2_close);
        }
    }

    /**
     * Each icon checks that the device is online before sending anything; when it is offline the
     * toast is the only effect. The shown state then flips immediately, without waiting for a
     * report. Name labels open the rename screen without the online check.
     */
    public void onClick(View v) {

        if (v.getId() == ResourceIds.deviceIv1) {

            if (!DeviceManager.getInstance().isDeviceOnline(uuid)) {
                showShortToast("设备不在线");
                return;
            }

            if (isPower1On()) {
                presenter.turnFirstOn(uuid);
                updatePowerState(1, false);
            } else {
                presenter.turnFirstOff(uuid);
                updatePowerState(1, true);
            }
        } else if (v.getId() == ResourceIds.deviceIv2) {
            if (!DeviceManager.getInstance().isDeviceOnline(uuid)) {
                showShortToast("设备不在线");
                return;
            }

            if (isPower2On()) {
                presenter.turnSecondOn(uuid);
                updatePowerState(2, false);
            } else {
                presenter.turnSecondOff(uuid);
                updatePowerState(2, true);
            }

        } else if (v.getId() == ResourceIds.deviceTv1) {
            RenameActivity.startRename(getActivity(), uuid, SwitchPoint.POWER1.streamid());
        } else if (v.getId() == ResourceIds.deviceTv2) {
            RenameActivity.startRename(getActivity(), uuid, SwitchPoint.POWER2.streamid());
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

        presenter = new DualPanelPresenter(this, getActivity());

        // Status is queried once per view creation, before the layout is inflated.
        presenter.queryStatus(uuid);

        return inflater.inflate(LayoutIds.offline_device_fragment_switches_2, container, false);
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
        // Uses the same value codes as the single switch: "1" means on and "2" means off. Other
        // values and other streams are ignored.
        if (TextUtils.isEmpty(streamId)) return;

        if (streamId.equals(SwitchPoint.POWER1.streamid())) {

            if ("1".equals(value)) {//打开
                updatePowerState(1, true);
            } else if ("2".equals(value)) {//关闭
                updatePowerState(1, false);
            }
        } else if (streamId.equals(SwitchPoint.POWER2.streamid())) {
            if ("1".equals(value)) {//打开
                updatePowerState(2, true);
            } else if ("2".equals(value)) {//关闭
                updatePowerState(2, false);
            }
        }
    }

    @Override
    public void showLoading() {

    }


    /**
     * A null or empty alias falls back to the no-name text; streams other than the two channels
     * are ignored.
     */
    @Override
    public void onAliasInfoChange(String streamId, String value) {
        if (SwitchPoint.POWER1.streamid().equals(streamId)) {
            if (TextUtils.isEmpty(value)) {
                name1Label.setText(StringResources.device_switch_noname);
            } else {
                name1Label.setText(value);
            }
        } else if (SwitchPoint.POWER2.streamid().equals(streamId)) {
            if (TextUtils.isEmpty(value)) {
                name2Label.setText(StringResources.device_switch_noname);
            } else {
                name2Label.setText(value);
            }
        }
    }

    /**
     * Sets the given text as is, without the empty-name fallback that onAliasInfoChange applies.
     */
    public void setStreamName(String streamid, String streamName) {

        if (TextUtils.equals(SwitchPoint.POWER2.streamid(), streamid)) {
            name2Label.setText(streamName);
        } else if (TextUtils.equals(SwitchPoint.POWER1.streamid(), streamid)) {
            name1Label.setText(streamName);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The timer area is kept in the layout but made invisible.
        view.findViewById(ResourceIds.setTimerLayout).setVisibility(View.INVISIBLE);

        power1Icon = (ImageView) view.findViewById(ResourceIds.deviceIv1);
        power2Icon = (ImageView) view.findViewById(ResourceIds.deviceIv2);
        state1Label = (TextView) view.findViewById(ResourceIds.stateTv1);
        state2Label = (TextView) view.findViewById(ResourceIds.stateTv2);
        name1Label = (TextView) view.findViewById(ResourceIds.deviceTv1);
        name2Label = (TextView) view.findViewById(ResourceIds.deviceTv2);


        // Icons and name labels share onClick, which branches on the view id.
        view.findViewById(ResourceIds.deviceIv1).setOnClickListener(this::onClick);
        view.findViewById(ResourceIds.deviceIv2).setOnClickListener(this::onClick);
        view.findViewById(ResourceIds.deviceTv1).setOnClickListener(this::onClick);
        view.findViewById(ResourceIds.deviceTv2).setOnClickListener(this::onClick);

    }

    @Subscribe
    @Override
    public void onEvent(SpeechDeviceKeyListEvent event) {
        // Only adds @Subscribe; the handling itself is done by the superclass.
        super.onEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
