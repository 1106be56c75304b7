/*
 * Controls a single-outlet socket. Tapping the device image flips its state on screen and sends
 * "1" (on) or "2" (off) for the PLUGSEAT1 stream through a PowerCommandPresenter. State reports
 * for that stream arrive in onSteamInfoChange. The on/off state is kept as a Boolean tag on the
 * device image, read by isSlotOpen and written only by setSlotState, so image, label and tag
 * change together.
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
import app.gateway.control.PowerCommandPresenter;
import app.gateway.control.PowerCommandView;
import app.res.DrawableRes2;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringResources;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.offlinegateway.event.DeviceStatusReportEvent;
import com.brirebex.offlinegateway.event.DeviceSubEvent;
import com.brirebex.smarthome.base.RxBusUtils;

import device.stream.UsbPlugSocket;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link OfflineSlotFragment#newInstance} factory method to
 * create an instance of this fragment.
 * <插座控制页面>
 */
public class OfflineSlotFragment extends OfflineDeviceFragment
        implements PowerCommandView {
    public static final String TAG7 = OfflineSlotFragment.class.getName();
    TextView stateText;

    ImageView deviceImage;

    PowerCommandPresenter presenter;

    public OfflineSlotFragment() {
    }

    public static OfflineSlotFragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        OfflineSlotFragment fragment = new OfflineSlotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so bus events reach the @Subscribe handlers
        // while the fragment exists.
        RxBusUtils.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            uuid = bundle.getString("uuid");
        }

        requestDeviceInfo();

        presenter = new PowerCommandPresenter(this);

        View rootView = inflater.inflate(LayoutIds.offline_device_fragment_slot, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deviceImage = view.findViewById(ResourceIds.deviceIv);
        stateText = view.findViewById(ResourceIds.stateTv);
        view.findViewById(ResourceIds.deviceIv).setOnClickListener(this::onClick);

        view.findViewById(ResourceIds.setTimerLayout).setVisibility(View.INVISIBLE);
    }

    /**
     * The screen is switched before the command is sent, so it shows the requested state at once;
     * a later report for the stream sets it again. An offline device gets a toast and no change.
     */
    public void onClick(View view) {
        if (view.getId() == ResourceIds.deviceIv) {
            if (!DeviceManager.getInstance().isDeviceOnline(uuid)) {
                showShortToast("设备不在线");
                return;
            }

            if (isSlotOpen()) {
                setSlotState(false);
                presenter.sendControl(uuid, UsbPlugSocket.PLUGSEAT1.streamid(), "2", getContext());
            } else {
                setSlotState(true);
                presenter.sendControl(uuid, UsbPlugSocket.PLUGSEAT1.streamid(), "1", getContext());
            }
        }
    }

    /**
     * 插座是否是开的状态
     */
    private boolean isSlotOpen() {
        // A missing tag counts as off, so before any report or tap the first tap sends "1".
        final Object object = deviceImage.getTag();
        return object != null && ((Boolean) object);
    }

    @Override
    public void onSteamInfoChange(String streamId, String streamValue) {
        // Reports for other streams, or with values other than "1" and "2", leave the display
        // unchanged; an empty stream id returns before any comparison.
        if (TextUtils.isEmpty(streamId)) {
            return;
        }

        if (streamId.equals(UsbPlugSocket.PLUGSEAT1.streamid())) {
            if ("1".equals(streamValue)) {
                setSlotState(true);
            } else if ("2".equals(streamValue)) {
                setSlotState(false);
            }
        }
    }

    /**
     * 设置插座的状态
     */
    private void setSlotState(boolean open) {
        // The tag written here is what isSlotOpen reads on the next tap, so the toggle direction
        // always follows what is shown.
        deviceImage.setTag(open);
        deviceImage.setImageResource(open ? DrawableRes2.vector_rsd_slot_blue : DrawableRes2.vector_rsd_slot_greyb);
        stateText.setText(open ? StringResources.device_slot_state_open : StringResources.device_slot_state_close);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onAliasInfoChange(String aliasName, String mAliasNumberValue) {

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

}
