/*
 * Shows a device's music play history in a pull-to-refresh list, and sends a play command back to
 * the device when a row is tapped. onCreate resolves the device from the uuid argument and
 * registers on the RxBus, and the view setup then asks the device for its history through
 * controlDevice. That call's response callback only logs and handles failure. The list itself is
 * read in onEvent from a TransmissionStringMessage, filtered by feed id and the music_history_list
 * stream, then handed to the adapter before the spinner stops. Without a resolved device, every
 * request and event handler returns early.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.voice.VoiceMusicCtrl;
import com.brirebex.smarthome.base.entity.voice.VoiceMusicHistoryItems;
import com.brirebex.smarthome.base.entity.voice.VoiceMusicItem;
import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import com.brirebex.smarthome.base.ui.adapter.ItemList;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonUtil;

import rsd.main.lib.R;
import rsd.main.lib.R2;

public class VoiceMusicHistoryFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the device uuid and praseArguments reads it back.
     */
    public static final String EXTRA_UUID = "uuid";

    /**
     * Both fields are set once in onCreate; mDeviceUUIDInfo stays null when no device matches the
     * uuid.
     */
    String mUUID;
    DeviceUUIDInfo mDeviceUUIDInfo;

    @BindView(R2.id.historySrl)
    SwipeRefreshLayout historySrl;

    @BindView(R2.id.historyRv)
    RecyclerView historyRv;

    private MvpRecyclerAdapter<VoiceMusicItem> mHistoryAdapter;
    private ItemList<VoiceMusicItem> mHistoryPresenter;

    /**
     * Use this factory so the uuid argument exists; without arguments praseArguments returns false
     * and nothing is ever loaded.
     */
    public static VoiceMusicHistoryFragment newInstance(String uuid) {
        Bundle args = new Bundle();
        final VoiceMusicHistoryFragment fragment = new VoiceMusicHistoryFragment();
        args.putString(EXTRA_UUID, uuid);
        fragment.setArguments(args);
        fragment.setHasOptionsMenu(true);
        return fragment;
    }

    // returns whether the device for the passed uuid was found
    private boolean praseArguments() {
        Bundle arguments = getArguments();
        if (arguments == null)
            return false;
        mUUID = arguments.getString(EXTRA_UUID);
        mDeviceUUIDInfo = baseAppDevicesInterface().getDeviceByUuid(mUUID);
        return mDeviceUUIDInfo != null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is ignored here; an unmatched uuid is caught later by the null checks on
        // mDeviceUUIDInfo.
        praseArguments();
        // Registration lives in onCreate/onDestroy, not the view callbacks, so events can arrive
        // while no view exists; setDatas and cancelRefreshHistorySrl null-check for that.
        RxBusUtils.register2(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_voice_music_history, container, false);
        // Fills historySrl and historyRv through the generated binding; onViewCreated relies on
        // both being set.
        ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A pull only sends the request; the spinner keeps running until matching history arrives
        // in onEvent or the request fails.
        historySrl.setOnRefreshListener(() -> {
            getHistoryList();
        });
        historySrl.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        mHistoryPresenter = new ItemList<>();

        mHistoryAdapter =
                new MvpRecyclerAdapter.Builder<VoiceMusicItem>()
                        .layout(R.layout.item_voice_music_history)
                        .presenter(mHistoryPresenter)
                        .build((baseViewHolder, item) -> {
                            // Row numbers are 1-based from the adapter position, so position 0
                            // shows "1", and they are set even for a null item.
                            baseViewHolder.setText(R.id.indexTv, String.valueOf(baseViewHolder.getAdapterPosition() + 1));

                            if (item == null)
                                return;
                            baseViewHolder.setText(R.id.nameTv, item.name);
                            baseViewHolder.setText(R.id.timeTv, item.time);
                        });
        // Inflated without a parent, so the fill-and-center RelativeLayout params are set by hand
        // below.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_view, null);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        emptyView.setLayoutParams(lp);
        mHistoryAdapter.setUseEmpty(true);
        mHistoryAdapter.setEmptyView(emptyView);
        historyRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyRv.setAdapter(mHistoryAdapter);

        mHistoryAdapter.setOnItemClickListener((parent, view1, item, position) -> {
            if (item == null)
                return;
            // Sends the tapped item's id with the action value 4 as a ctrl_music command.
            musicControl(new VoiceMusicCtrl(item.id, 4));
        });

        getHistoryList();
    }

    private void musicControl(VoiceMusicCtrl musicCtrl) {

        if (mDeviceUUIDInfo == null)
            return;

        IDeviceInfo deviceInfo = mDeviceUUIDInfo.deviceInfo;

        if (deviceInfo == null)
            return;

        // The same feed id addresses controlDevice and is compared with feed_id in incoming
        // events.
        long feedId = deviceInfo.feedId();

        List<DeviceControlRequest.Command> list = new ArrayList<>();
        DeviceControlRequest.Command deviceControlRequest =
                new DeviceControlRequest.Command("ctrl_music", JsonUtil.toJson2(musicCtrl));
        list.add(deviceControlRequest);

        // A failed response is shown as a toast. The refresh spinner is not touched here.
        baseAppDevicesInterface().controlDevice(feedId, mUUID, () -> list, response -> {
            Log.e("VoiceMusicHistory", "response:" + response);
            // Skips the toast once the fragment no longer has a context.
            if (!response.isSuccess() && getContext() != null) {
                showShortToast("操作失败");
            }
        }, throwable -> {
            Log.e("VoiceMusicHistory", "", throwable);
        });
    }

    private void getHistoryList() {

        if (mDeviceUUIDInfo == null)
            return;

        IDeviceInfo deviceInfo = mDeviceUUIDInfo.deviceInfo;

        if (deviceInfo == null)
            return;

        long feedId = deviceInfo.feedId();

        List<DeviceControlRequest.Command> list = new ArrayList<>();
        DeviceControlRequest.Command deviceControlRequest =
                new DeviceControlRequest.Command("music_history_list", "1");
        list.add(deviceControlRequest);

        // Success only logs, because onEvent stops the spinner when the list arrives; failure or
        // an error stops it here so it does not spin forever.
        baseAppDevicesInterface().controlDevice(feedId, mUUID, () -> list, response -> {
            Log.e("VoiceMusicHistory", "response:" + response);
            if (!response.isSuccess())
                cancelRefreshHistorySrl();
        }, throwable -> {
            Log.e("VoiceMusicHistory", "", throwable);
            cancelRefreshHistorySrl();
        });
    }

    private void cancelRefreshHistorySrl() {

        // historySrl is null before binding and after unbind, and this runs from events and late
        // network callbacks.
        if (historySrl == null)
            return;

        historySrl.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        // Unregister before super so no later event reaches the destroyed fragment.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        Log.e("VoiceClockEdit", "message:" + message);

        if (mDeviceUUIDInfo == null)
            return;

        IDeviceInfo deviceInfo = mDeviceUUIDInfo.deviceInfo;

        if (deviceInfo == null)
            return;

        long feedId = deviceInfo.feedId();

        // Drops messages for any other device: a message whose feed_id differs from
        // deviceInfo.feedId() is ignored, as is one without streams.
        if (message == null || message.data == null || message.data.device == null
                || feedId != message.data.device.feed_id || message.data.streams == null)
            return;

        int size = message.data.streams.size();
        for (int i = 0; i < size; i++) {

            TransmissionStringMessage.Streams streams = message.data.streams.get(i);
            if (streams == null)
                continue;

            String streamId = streams.stream_id;
            // Other streams in the same message are skipped.
            if (!"music_history_list".equals(streamId) || streams.datapoints == null)
                continue;

            int datapointCount = streams.datapoints.size();
            for (int j = 0; j < datapointCount; j++) {

                TransmissionStringMessage.Datapoints datapoints = streams.datapoints.get(j);
                if (datapoints == null || datapoints.objectValue == null)
                    continue;

                Object object = datapoints.objectValue;

                // Only datapoints already deserialized as VoiceMusicHistoryItems are used; with
                // several in one message, each goes to setDatas in turn, so the last is applied
                // last.
                if (object instanceof VoiceMusicHistoryItems) {
                    VoiceMusicHistoryItems voiceMusicHistoryItems = (VoiceMusicHistoryItems) object;
                    setDatas(voiceMusicHistoryItems);
                    cancelRefreshHistorySrl();
                }
            }
        }
    }

    private void setDatas(VoiceMusicHistoryItems items) {
        // The adapter exists only after onViewCreated, and an event may arrive before that.
        if (mHistoryAdapter == null)
            return;
        // A null items, a null lists or an empty lists all become null for the adapter; otherwise
        // items.lists itself is passed.
        List<VoiceMusicItem> datas = (items == null || items.lists == null || items.lists.isEmpty()) ? null : items.lists;
        mHistoryAdapter.setDatas(datas);
    }
}
