/*
 * Shows a device's voice-query history as a paged list with pull-to-refresh and load-more. A query
 * goes out as a device control command that carries the page size and page index. The items come
 * back later as bus messages on the same stream id, not in the control response, and onEvent
 * parses them and appends them to the presenter behind the adapter. The page field is shared by
 * the request and reply paths: a refresh resets it to 0, load-more increments it, and a failed
 * send steps it back. Bus registration follows the view's lifetime, so replies reach this fragment
 * only while its view exists.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.wifiapp.AppApplication;

import com.brirebex.smarthome.base.ui.adapter.ItemList;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

import rsd.main.lib.R;

import rx.functions.Action1;
import rx.functions.Func0;

/**
 * Must be created through newInstance so that onCreate finds the feed id and uuid in its
 * arguments.
 */
public class VoiceHistoryFragment extends BaseFragment {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    public final static String ARGUMENT_UUID = "uuid";
    public final static String ARGUMENT_FEEDID = "feedId";

    /**
     * Item store handed to the adapter builder; replies are appended here and a refresh clears it.
     */
    ItemList<VoiceHistoryItem> presenter;
    MvpRecyclerAdapter<VoiceHistoryItem> adapter;

    private Long mFeedId;
    private String mUuid;

    private List<VoiceHistoryItem> data;
    private List<String> mTempList;
    private List<Integer> mPositionList;

    /**
     * count and page are serialized into every query by VoiceGetData in loadData.
     */
    private int count = 10;
    private int page = 0;
    private long time;

    private void initView() {
        data = new ArrayList<>();
        mTempList = new ArrayList<>();
        mPositionList = new ArrayList<>();
        presenter = new ItemList<>();

        // Row binder: it sets both texts, then picks icons by type. Types 1, 3 and 4 share the
        // clock icons and 5 uses the music ones. Type 2 or any other value leaves the icons as the
        // layout or a recycled row already had them.
        adapter = new MvpRecyclerAdapter.Builder<VoiceHistoryItem>()
                .setData(data)
                .setPresenter(presenter)
                .setItemLayout(R.layout.list_item)
                .build(
                        (holder, item) -> {
                            holder.setText(R.id.tv_question, item.getQuestion());
                            holder.setText(R.id.tv_answer, item.getAnswer());
                            int type = item.getType();
                            switch (type) {
                                case 1: {//闹钟
                                    holder.setImageResource(R.id.iv_icon, R.drawable.ic_voice_clock);
                                    holder.setBackgroundResource(R.id.right_icon, R.drawable.ic_right_clock);
                                }
                                break;
                                case 2: {
                                }
                                break;
                                case 3: {//闹钟
                                    holder.setImageResource(R.id.iv_icon, R.drawable.ic_voice_clock);
                                    holder.setBackgroundResource(R.id.right_icon, R.drawable.ic_right_clock);
                                }
                                break;
                                case 4: {//闹钟
                                    holder.setImageResource(R.id.iv_icon, R.drawable.ic_voice_clock);
                                    holder.setBackgroundResource(R.id.right_icon, R.drawable.ic_right_clock);
                                }
                                break;
                                case 5: {//音乐
                                    holder.setImageResource(R.id.iv_icon, R.drawable.ic_voice_qingtinggushi);
                                    holder.setBackgroundResource(R.id.right_icon, R.drawable.ic_right_music);
                                }
                                break;
                            }
                        }
                ).setLoadMoreEnable(true);
        adapter.setEmptyView(this.getActivity(), R.layout.center_empty_view);

        // Only types 1 to 3 open the clock screen for this device's uuid; taps on other types do
        // nothing.
        adapter.setOnItemClickListener(
                (parent, view, item, position) -> {
                    int type = item.getType();
                    switch (type) {
                        case 1:
                        case 2:
                        case 3:
                            VoiceClockActivity.launchActivity(getActivity(), mUuid);
                            //launch clock activity
                            break;
                    }

                }
        );
        // Clears the refresh and loading-more indicators, then asks for the next page only if the
        // list already holds items, e.g. with 10 items page goes from 0 to 1 before loadData. An
        // empty list turns load-more off instead.
        adapter.setOnLoadMoreListener(
                () -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    adapter.setLoadingMore(false);
                    adapter.notifyDataSetChanged();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        adapter.setHasMore(false);
                    } else if (adapter.getData() != null && adapter.getData().size() > 0) {
                        adapter.setHasMore(true);
                        page++;//load more
                        loadData();
                    } else {
                        adapter.setHasMore(false);
                    }
                }
        );

        mRecyclerView.setLayoutManager(
                new LinearLayoutManager(getActivity())
        );

        mRecyclerView.addItemDecoration(new SpaceItemDecoration(30));
        mRecyclerView.setAdapter(adapter);
        //下拉刷新
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(
                android.R.color.white
        );
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        // Pull-to-refresh goes through onRefresh, which restarts at page 0.
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Sends the query for the current page. The history is not in the control response but arrives
     * through onEvent on the same stream id, so the success callback here has nothing to do.
     */
    private void loadData() {
        DeviceControlRequest.Command command = new DeviceControlRequest.Command();
        command.stream_id = "stream_voice_ask_find";
        // page is read when the command is built, so callers must set page before calling.
        command.current_value = JsonUtils.toJson2(new VoiceGetData(count, page));
        sendVoiceMsgToServer(
                () -> new DeviceControlRequest.Command(command.stream_id, command.current_value),
                deviceControlResponse -> {
                    if (deviceControlResponse.isSuccess()) {
                        // 控制成功
                    }
                }
        );
    }

    /**
     * 创建一个VoiceHistoryFragment
     */
    public static VoiceHistoryFragment newInstance(long feedId, String uuid) {
        // The ids go into the arguments bundle so they survive fragment re-creation; onCreate
        // reads them back under the same keys.
        Bundle args = new Bundle();
        args.putLong(ARGUMENT_FEEDID, feedId);
        args.putString(ARGUMENT_UUID, uuid);
        VoiceHistoryFragment fragment = new VoiceHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 下拉刷新
     */
    private void onRefresh() {
        // While the adapter reports a load in flight, a pull leaves page and list untouched;
        // otherwise it resets to page 0 and empties the list before querying again.
        if (!adapter.isLoading()) {
            page = 0;
            presenter.clear();
            loadData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments bundle from newInstance; a missing feed id reads as 0.
        mFeedId = getArguments().getLong(ARGUMENT_FEEDID);
        mUuid = getArguments().getString(ARGUMENT_UUID);
        // The first page is requested before any view exists; its reply is delivered only after
        // onCreateView has registered with the bus.
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.voice_history_fragment, container, false);
        // Binding must come before initView, which uses both bound views.
        ButterKnife.bind(this, view);

        // Subscribes onEvent to bus messages; paired with the unregister in onDestroyView.
        RxBus.get().register(this);

        initView();

        return view;
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        if (message == null || message.data == null) {
            return;
        }
        TransmissionStringMessage.Data messageData = (TransmissionStringMessage.Data) message.data;
        // The cast unboxes the stored Long so the comparison is by value with the message's feed
        // id.
        if (messageData.device == null
                || (long) mFeedId != messageData.device.feed_id) {
            return;
        }
        if (messageData.streams == null) {
            return;
        }
        int size = messageData.streams.size();
        for (int i = 0; i < size; i++) {
            TransmissionStringMessage.Streams stream = messageData.streams.get(i);
            if (stream == null) {
                continue;
            }
            if (!"stream_voice_ask_find".equals(stream.stream_id)) {
                continue;
            }
            List<TransmissionStringMessage.Datapoints> datapoints = stream.datapoints;
            if (datapoints == null) {
                continue;
            }
            // Only the first datapoint of each matching stream is read.
            TransmissionStringMessage.Datapoints temp = datapoints.get(0);
            String datapointsValue = temp.value;
            if (datapointsValue == null) {
                continue;
            }
            JsonElement jsonElement = JsonUtils.parseJson(datapointsValue);
            // Any reply, even one that fails to parse, ends the in-flight request, which lets
            // onRefresh run again.
            adapter.setLoading(false);
            //表示一次请求结束
            if (jsonElement == null) {
                // A reply that parses to null turns load-more off.
                adapter.setHasMore(false);
                continue;
            }
            // 为了隐藏加载更多
            if (page == 0) {
                adapter.setHasMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setLoadingMore(false);
                adapter.notifyDataSetChanged();
            }

            // An array reply appends all of its items and a single object appends one; any other
            // JSON value, such as a primitive, adds nothing.
            if (jsonElement.isJsonArray()) {
                List<VoiceHistoryItem> voiceHistoryItemList = JsonUtils.listFromJsonString(VoiceHistoryItem.class, temp.value);
                presenter.addAll(voiceHistoryItemList);
            } else if (jsonElement.isJsonObject()) {
                VoiceHistoryItem voiceClockItem = JsonUtils.fromJson2(temp.value, VoiceHistoryItem.class);
                presenter.add(voiceClockItem);
            }

        }

    }

    /**
     * Wraps the single command from the supplier in a list and sends it through the app's device
     * cache for this fragment's feed id and uuid. An unsuccessful response and a thrown error both
     * stop the refresh spinner, re-arm load-more and step page back by one, never below 0, so a
     * retry asks for the same page; e.g. a failed request for page 2 leaves page at 1, and the
     * next load-more asks for 2 again. responseCall runs for every response, successful or not,
     * but not for a thrown error.
     */
    public void sendVoiceMsgToServer(Func0<DeviceControlRequest.Command> call, Action1<? super DeviceControlResponse> responseCall) {
        DeviceControlRequest.Command command = call.call();
        List<DeviceControlRequest.Command> stringList = new ArrayList<>();
        stringList.add(command);

        AppApplication.getInstance().getDeviceCache().controlDevice(mFeedId, mUuid,
                () -> stringList,
                deviceControlResponse -> {
                    if (!deviceControlResponse.isSuccess()) {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (adapter.isLoadMoreEnable()) {
                            adapter.setHasMore(true);
                        }
                        if (page > 0) {
                            page--;
                        }
                        // An unsuccessful response shows the device-offline text; a thrown error
                        // shows the network text instead.
                        showShortToast("设备不在线，发送失败");
                    }
                    responseCall.call(deviceControlResponse);
                },
                throwable -> {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    if (adapter.isLoadMoreEnable()) {
                        adapter.setHasMore(true);
                    }
                    if (page > 0) {
                        page--;
                    }
                    showShortToast("请检查网络，发送失败");
                });
    }
}
