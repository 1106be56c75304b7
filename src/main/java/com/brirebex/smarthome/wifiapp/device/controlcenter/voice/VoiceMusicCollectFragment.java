/*
 * Shows the music that a voice device, found by the uuid argument, holds as collected, and lets
 * the user play or remove an entry. Requests go out through controlDevice, but the list never
 * comes back in the response. It arrives later as a TransmissionStringMessage on the RxBus, which
 * onEvent filters by feed id and stream id before it fills the adapter and stops the refresh
 * spinner. onCreate resolves the device and registers on the bus, onViewCreated sends the first
 * list request, and onDestroy unregisters. A successful command on an entry triggers a new list
 * request.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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
import com.brirebex.smarthome.base.entity.voice.VoiceMusicCollectItems;
import com.brirebex.smarthome.base.entity.voice.VoiceMusicCtrl;
import com.brirebex.smarthome.base.entity.voice.VoiceMusicItem;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import app.json.JsonUtil;
import com.brirebex.smarthome.base.ui.adapter.ItemList;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

public class VoiceMusicCollectFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the device uuid and praseArguments reads it back.
     */
    public static final String EXTRA_UUID = "uuid";
    @BindView(R.id.collectRv)
    RecyclerView collectRv;
    @BindView(R.id.collectSrl)
    SwipeRefreshLayout collectSrl;

    private MvpRecyclerAdapter<VoiceMusicItem> mCollectAdapter;

    /**
     * Backing item list, handed to the adapter as its presenter.
     */
    private ItemList<VoiceMusicItem> mCollectPresenter;

    /**
     * Confirmation dialog for removing an entry. Each long press replaces it with a new one.
     */
    private AlertDialog mCancelCollectDailog;

    /**
     * Looked up from mUUID in praseArguments. When it or its deviceInfo is null, every request and
     * every incoming event returns early.
     */
    DeviceUUIDInfo mDeviceUUIDInfo;
    String mUUID;

    /**
     * Network and bus callbacks can run before the views are bound, so a null layout is skipped.
     */
    private void cancelRefreshCollectSrl() {
        if (collectSrl == null) return;
        collectSrl.setRefreshing(false);
    }



    private void dismissCancelCollectDailog() {
        // The reference is cleared only when the dialog is showing. A dialog already closed by one
        // of its buttons stays referenced until the next one replaces it.
        if (mCancelCollectDailog != null && mCancelCollectDailog.isShowing()) {
            mCancelCollectDailog.dismiss();
            mCancelCollectDailog = null;
        }
    }

    /**
     * Asks the device to publish its collected list. A successful response only means the command
     * was accepted, so the spinner keeps running until onEvent receives the list.
     */
    private void getCollectList() {
        if (mDeviceUUIDInfo == null || mDeviceUUIDInfo.deviceInfo == null) return;
        final long feedId = mDeviceUUIDInfo.deviceInfo.feedId();

        List<DeviceControlRequest.Command> mCommands = new ArrayList<>();
        mCommands.add(new DeviceControlRequest.Command("music_collect_list", "1"));
        baseAppDevicesInterface().controlDevice(
                feedId, mUUID,
                () -> mCommands,
                response -> {
                    Log.e("VoiceMusicHistory", "response:" + response);
                    if (!response.isSuccess()) {//不成功，取消刷新
                        cancelRefreshCollectSrl();
                    }
                },
                throwable -> {//失败，取消刷新
                    Log.e("VoiceMusicHistory", "", throwable);
                    cancelRefreshCollectSrl();
                }
        );
    }

    /**
     * Sends a ctrl_music command whose value is the VoiceMusicCtrl serialized to JSON. On success
     * the list is requested again so the screen shows the change. On failure a toast appears, but
     * only while the fragment has a context.
     */
    private void musicControl(VoiceMusicCtrl voiceMusicCtrl) {
        if (mDeviceUUIDInfo == null || mDeviceUUIDInfo.deviceInfo == null) return;
        final long feedId = mDeviceUUIDInfo.deviceInfo.feedId();

        List<DeviceControlRequest.Command> mCommands = new ArrayList<>();
        mCommands.add(new DeviceControlRequest.Command("ctrl_music", JsonUtil.toJson2(voiceMusicCtrl)));
        baseAppDevicesInterface().controlDevice(
                feedId, mUUID,
                () -> mCommands,
                response -> {
                    Log.e("VoiceMusicHistory", "response:" + response);
                    if (response.isSuccess()) {
                        getCollectList();
                    } else if (getContext() != null) {
                        showShortToast("操作失败");
                    }
                },
                throwable -> {//失败
                    Log.e("VoiceMusicHistory", "", throwable);
                }
        );
    }

    public static VoiceMusicCollectFragment newInstance(String uuid) {
        Bundle args = new Bundle();
        VoiceMusicCollectFragment fragment = new VoiceMusicCollectFragment();
        args.putString(EXTRA_UUID, uuid);
        fragment.setArguments(args);
        fragment.setHasOptionsMenu(true);
        return fragment;
    }
    private void onCancelCollect(@NonNull VoiceMusicItem item) {
        // Closes any dialog that is still showing before building a new one, so two confirmation
        // dialogs are not open at once.
        dismissCancelCollectDailog();

        mCancelCollectDailog = new AlertDialog.Builder(getActivity())
                .setMessage("是否取消收藏？")
                .setCancelable(true)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Confirming sends the item's id with the value 6. The dialog closes through
                    // the button itself.
                    musicControl(new VoiceMusicCtrl(item.id,6));
                })
                .setNegativeButton("取消", (dialog, which) -> {})
                .create();
        mCancelCollectDailog.show();
    }

    /**
     * Returns false when the arguments are missing or the uuid matches no device. onCreate ignores
     * the result and relies on the null checks elsewhere to stop any work.
     */
    private boolean praseArguments() {
        Bundle args = getArguments();
        if (args == null) return false;

        mUUID = args.getString(EXTRA_UUID);
        mDeviceUUIDInfo = baseAppDevicesInterface().getDeviceByUuid(mUUID);
        if (mDeviceUUIDInfo == null) return false;
        return true;
    }

    private void setDatas(VoiceMusicCollectItems voiceMusicCollectItems){
        // Data that arrives before onViewCreated has built the adapter is dropped.
        if (mCollectAdapter == null) return;
        // A null object, a missing list and an empty list all end up as setDatas(null).
        if (voiceMusicCollectItems == null
                || voiceMusicCollectItems.lists == null
                || voiceMusicCollectItems.lists.isEmpty()) {//没有
            mCollectAdapter.setDatas(null);

        } else {
            mCollectAdapter.setDatas(voiceMusicCollectItems.lists);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        praseArguments();
        // Registered here rather than in onViewCreated, so events can arrive before the adapter
        // exists. setDatas and cancelRefreshCollectSrl both allow for that.
        RxBusUtils.register2(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voice_music_collect, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroy() {
        // The dialog is dismissed so it does not outlive the fragment. Unregistering stops onEvent
        // from running after destruction.
        dismissCancelCollectDailog();
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage o) {
        Log.e("VoiceClockEdit", "message:" + o);
        long feedId = -1;
        if (mDeviceUUIDInfo != null && mDeviceUUIDInfo.deviceInfo != null) {
            feedId = mDeviceUUIDInfo.deviceInfo.feedId();
        } else {
            return;
        }
        if (o == null || o.data == null) return;
        //根据设备匹配消息，再进行后续处理
        if (o.data.device == null) return;
        // Messages for other devices share the bus, so any message with a different feed_id is
        // ignored. For example, a fragment for feed id 42 returns here on a message for 43.
        if (feedId != o.data.device.feed_id) return;

        if (o.data.streams == null) return;
        int streamsSize = o.data.streams.size();
        for (int i = 0; i < streamsSize; i++) {
            TransmissionStringMessage.Streams streams = o.data.streams.get(i);
            if (streams == null) continue;
            if ("music_collect_list".equals(streams.stream_id)) {
                if (streams.datapoints == null) continue;
                int datapointSize = streams.datapoints.size();
                // Each matching datapoint replaces the whole list. If one message carries several
                // collect lists, the last one is what stays shown.
                for (int j = 0; j < datapointSize; j++) {
                    TransmissionStringMessage.Datapoints datapoints = streams.datapoints.get(j);
                    if (datapoints == null) continue;
                    if (datapoints.objectValue == null) continue;
                    if (datapoints.objectValue instanceof VoiceMusicCollectItems) {//是VoiceMusicCollectItems
                        VoiceMusicCollectItems voiceMusicCollectItems = (VoiceMusicCollectItems) datapoints.objectValue;//得到子类对象
                        setDatas(voiceMusicCollectItems);

                        // The spinner stops only once a list has been applied, and that is what
                        // ends a pull-to-refresh started by getCollectList.
                        cancelRefreshCollectSrl();
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Pull-to-refresh sends the list request again. onEvent or a failed request stops the
        // spinner.
        collectSrl.setOnRefreshListener(()->{
            getCollectList();
        });
        //下拉进度的颜色
        collectSrl.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);


        mCollectPresenter = new ItemList<>();
        mCollectAdapter = new MvpRecyclerAdapter.Builder<VoiceMusicItem>()
                .layoutRes(R.layout.music_history_item)
                .presenter(mCollectPresenter)
                .binder((viewHolder, item) -> {
                    // The row number is set before the null check, so even a null item shows its
                    // position. Position 0 displays 1.
                    viewHolder.setText(R.id.indexTv, String.valueOf(viewHolder.getAdapterPosition()+1));
                    if (item == null) return;
                    viewHolder.setText(R.id.nameTv, item.name);
                    viewHolder.setText(R.id.timeTv, item.time);
                });

        // Inflated without a parent, so its layout parameters are set here by hand to fill and
        // center it in a RelativeLayout parent.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.base_no_data_view, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        emptyView.setLayoutParams(layoutParams);
        mCollectAdapter.setEmptyEnable(true);
        mCollectAdapter.setEmptyView(emptyView);
        collectRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        collectRv.setAdapter(mCollectAdapter);

        mCollectAdapter.setOnItemClick((parent, view1, item, position) -> {
            if (item == null) return;

            // A tap sends the item's id with the value 4 through musicControl, which requests the
            // list again on success.
            musicControl(new VoiceMusicCtrl(item.id,4));
        });
        // A long press opens the removal confirmation. Both branches return true, including the
        // one for a null item.
        mCollectAdapter.setOnItemLongClick((parent, view1, item, position) -> {
            if (item == null) return Boolean.TRUE;

            onCancelCollect(item);
            return Boolean.TRUE;
        });
        // The first list request. Its result arrives later through onEvent.
        getCollectList();
    }
}
