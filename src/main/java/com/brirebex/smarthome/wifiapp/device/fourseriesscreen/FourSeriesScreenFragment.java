/*
 * Shows the four-series screen device page, whose buttons depend on the device UUID. Devices whose
 * UUID maps to UUIDA.ATARWBA9 get the video call and look-home buttons, which post a
 * VideoCallEvent carrying the feed id through RxBusUtils.post2. Other devices get only the sync
 * button, which opens the sync screen. The device stream callbacks do nothing, and no data
 * provider is supplied.
 */
package com.brirebex.smarthome.wifiapp.device.fourseriesscreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.VideoCallEvent;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

public class FourSeriesScreenFragment extends DeviceFragment {

    private long feedId;
    private String uuid;

    /**
     * Sets the fields directly and also stores them as arguments, so onCreate can restore them
     * when the system recreates the fragment through its no-argument constructor.
     */
    public static FourSeriesScreenFragment newInstance(long feedId, String uuid) {

        Bundle arguments = new Bundle();
        arguments.putLong("feedId", feedId);
        arguments.putString("uuid", uuid);

        FourSeriesScreenFragment fragment = new FourSeriesScreenFragment();
        fragment.feedId = feedId;
        fragment.uuid = uuid;
        fragment.setArguments(arguments);
        return fragment;
    }


    Button videoCallButton;
    Button lookHomeButton;
    Button syncButton;

    private void initView(View rootView) {

        videoCallButton = rootView.findViewById(R.id.videoCallButton);
        lookHomeButton = rootView.findViewById(R.id.lookHomeButton);
        syncButton = rootView.findViewById(R.id.syncButton);

        // INVISIBLE hides a button but keeps its space, so the layout keeps the same shape for
        // both device kinds.
        if (UUIDA.getUuidA(uuid) == UUIDA.ATARWBA9) {

            videoCallButton.setVisibility(View.VISIBLE);
            lookHomeButton.setVisibility(View.VISIBLE);
            syncButton.setVisibility(View.INVISIBLE);

        } else {

            videoCallButton.setVisibility(View.INVISIBLE);
            lookHomeButton.setVisibility(View.INVISIBLE);
            syncButton.setVisibility(View.VISIBLE);
        }

        videoCallButton.setOnClickListener(v -> {
            onVideoCallClick(v);
        });
        lookHomeButton.setOnClickListener(v -> {
            onLookHomeClick(v);
        });
        syncButton.setOnClickListener(v -> {
            onSyncClick(v);
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void onVideoCallClick(View view) {

        // The feed id is sent as a decimal string; the video call and look-home buttons differ
        // only in the second event argument, caller or lookHome.
        RxBusUtils.post2(new VideoCallEvent(String.valueOf(feedId), "caller"));
    }

    private void onLookHomeClick(View view) {

        RxBusUtils.post2(new VideoCallEvent(String.valueOf(feedId), "lookHome"));
    }

    private void onSyncClick(View view) {

        FourSeriesScreenSyncActivity.start(getActivity(), feedId, uuid);
    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {

    }

    @Override
    public void onSteamInfoChange(String key, String value) {

    }

    /**
     * Returning null means this page supplies no DeviceDataProvider for the given feed id and
     * UUID.
     */
    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        return null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, the fields keep whatever newInstance set, or 0 and null on a bare
        // constructor.
        if (arguments != null) {
            feedId = arguments.getLong("feedId");
            uuid = arguments.getString("uuid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_foursireesscreen, container,false);
    }


}
