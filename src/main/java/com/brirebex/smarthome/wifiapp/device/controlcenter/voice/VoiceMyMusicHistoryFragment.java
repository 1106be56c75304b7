/*
 * Shows a paged list of music items from a voice device and sends a play command when an item is
 * tapped. List requests and play commands go out as device control commands through
 * sendVoiceMsgToServer to the app's device cache. List replies come back separately, as
 * TransmissionStringMessage events on RxBus handled by onEvent. The field page is shared by all of
 * these: -1 means the next reply replaces the list, load-more raises it by one, and failures step
 * it back. Each list request starts an 8-second Handler timeout, and any incoming message cancels
 * it.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import app.json.CollectionUtils;
import app.json.JsonUtil;

import rsd.main.lib.R;

import rx.functions.Action1;
import rx.functions.Func0;

public class VoiceMyMusicHistoryFragment extends BaseFragment {
    @BindView(R.id.voice_music_history) RecyclerView voice_music_history;
    @BindView(R.id.music_swip) SwipeRefreshLayout music_swip;

    /**
     * Argument keys that newInstance writes and onCreate reads back.
     */
    public static final String EXTRA_FEEDID = "feedId";
    public static final String EXTRA_UUID = "uuid";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_COLLECT = "collect";

    private Long mFeedId;
    private String mUuid;

    /**
     * Page size sent with every list request.
     */
    private int count = 15;
    /**
     * -1 marks a pending refresh: getData sends it as page 0, and onEvent then clears the list and
     * sets page to 0. For example, a refresh sends page 0 and the reply replaces the list; the
     * next load-more raises page to 1 and requests page 1.
     */
    private int page = -1;
    private int type;
    private int collect;

    /**
     * Kept across view recreation in the same fragment instance, so only the first view triggers
     * the automatic load.
     */
    boolean isFirst = true;

    MvpRecyclerAdapter<MusicItem> adapter;
    ItemList<MusicItem> adapterPresenter;

    private boolean isViewInitFinished;

    public static VoiceMyMusicHistoryFragment newInstance(long feedId, String UUID,int type ,int collect) {
        Bundle args = new Bundle();
        args.putLong(EXTRA_FEEDID, feedId);
        args.putString(EXTRA_UUID, UUID);
        args.putInt(EXTRA_TYPE, type);
        args.putInt(EXTRA_COLLECT, collect);
        VoiceMyMusicHistoryFragment fragment = new VoiceMyMusicHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitFinished = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, mFeedId and mUuid stay null and type and collect stay 0.
        if (getArguments() != null) {
            mFeedId = getArguments().getLong(EXTRA_FEEDID);
            mUuid = getArguments().getString(EXTRA_UUID);
            type = getArguments().getInt(EXTRA_TYPE);
            collect = getArguments().getInt(EXTRA_COLLECT);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_myhmusic, container, false);
        ButterKnife.bind(this, rootView);
        // Registration lets onEvent receive list replies; it is undone in onDestroy.
        RxBus.get().register(this);
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        // Cancels the pending timeout so it cannot touch the list or the spinner after destroy.
        stopTime();
        super.onDestroy();
    }

    public void initView(){
        // The item list is reused when the view is rebuilt, so loaded rows survive; only the
        // adapter is made anew.
        if (adapterPresenter==null){
            adapterPresenter = new ItemList<>();
        }
        adapter = new MvpRecyclerAdapter.Builder<MusicItem>()
                .presenter(adapterPresenter)
                .layout(R.layout.voice_history_music_item)
                .build((holder, item) -> {
                    // Empty song or singer names show a placeholder text; all commas are removed
                    // from the singer name, so "A,B" shows as "AB".
                    if (TextUtils.isEmpty(item.getSongName())) {
                        holder.setText(R.id.voice_song_name, "未知");
                    } else {
                        holder.setText(R.id.voice_song_name, item.getSongName());
                    }
                    if (TextUtils.isEmpty(item.getSingerName())) {
                        holder.setText(R.id.voice_singer, "未知");
                    } else {
                        holder.setText(R.id.voice_singer, item.getSingerName().replace(",", ""));
                    }
                });
        adapter.openLoadMore(true);

        adapter.setOnItemClickListener((parent, view, item, position) -> {
            playMusic(item);
        });
        adapter.setEmptyView(getActivity(), R.layout.center_empty_view);//空列表显示

        // Important:
        // this is like the ListView.setOnScrollListener() method.
        // you should add your logic in this method to decide to load more items or not!
        adapter.setOnLoadMoreListener(()-> {
            // While a refresh is running, load-more is switched off, so the two requests do not
            // both move page.
            if (music_swip.isRefreshing()) {
                adapter.setLoadMoreEnable(false);
            } else {
                // With no items yet there is nothing to page past; the first page comes only from
                // a refresh.
                if (adapter.getItems()!=null && adapter.getItems().size() > 0) {
                    adapter.setLoadMoreEnable(true);
                    // page is raised before the request: after a refresh it is 0, so this asks for
                    // page 1.
                    page++;
                    getData();
                } else {
                    adapter.setLoadMoreEnable(false);
                }

            }
        });
        voice_music_history.setLayoutManager(new LinearLayoutManager(getActivity()));
        voice_music_history.setAdapter(adapter);
        music_swip.setProgressBackgroundColorSchemeResource(android.R.color.white);
        music_swip.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        music_swip.setOnRefreshListener(this::onRefresh);
        // The first load sets page to -1 so the reply fills the list from scratch, and the spinner
        // shows until a reply or the timeout.
        if (isFirst){
            isFirst = false;
            page = -1;
            getData();
            music_swip.setRefreshing(true);
        }
    }


    private void onRefresh() {
        // A refresh is ignored while a load-more is in flight; otherwise page -1 makes the reply
        // replace the list.
        if (!adapter.isLoading()){
            page = -1;
            getData();
        }
    }

    private void getData() {
        DeviceControlRequest.Command command = new DeviceControlRequest.Command();
        command.stream_id = "stream_voice_music_list";
        //count当前页显示的数量,page页码
        command.current_value = JsonUtil.toJson2(new VoiceGetData(count, page < 0 ? 0 : page, collect, type));

        // Started before sending, so a list request that never gets an answer still ends the
        // spinner.
        startTime();
        // The reply only reports whether sending worked; the list data itself arrives later in
        // onEvent.
        sendVoiceMsgToServer(() -> new DeviceControlRequest.Command(command.stream_id, command.current_value), response -> response.isSuccess());

    }



    private void playMusic(MusicItem musicItem){
        DeviceControlRequest.Command command = new DeviceControlRequest.Command();
        command.stream_id = "stream_voice_music_play";
        // The whole tapped item is serialized as the command value.
        command.current_value = JsonUtil.toJson2(musicItem);

        sendVoiceMsgToServer(() -> new DeviceControlRequest.Command(command.stream_id, command.current_value), response -> {
            // No timeout is started for play commands, so only this response reports failure.
            if (!response.isSuccess()){
                showShortToast(response.msg+",发送失败");
            }
        });
    }

    /**
     * Created with the looper of the thread that builds the fragment, so the timeout runs on that
     * thread.
     */
    Handler handler = new Handler();

    /**
     * Timeout: if no stream message cancels it within 8 seconds of a list request, the spinner stops,
     * the load-more in flight ends, load-more is turned off and a load failure toast shows.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // A load-more that failed gives its page back, so the next one asks for it again.
            if (adapter.isLoading() && adapter.isLoadMoreEnable()) {
                page--;
            }
            adapter.setLoading(false);
            if (music_swip.isRefreshing()){
                music_swip.setRefreshing(false);
            }
            if (adapter.isLoadMoreEnable()){
                adapter.setLoadMoreEnable(false);
                adapter.notifyDataSetChanged();
            }
            showShortToast("加载失败");
        }
    };

    private void startTime() {
        if(handler != null) {
            // Removing first keeps at most one timeout pending; every new request restarts the
            // 8-second window.
            handler.removeCallbacks(runnable);
        }
        handler.postDelayed(runnable, 8000);
    }

    private void stopTime() {
        if(handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * 发送语音指令
     */
    public void sendVoiceMsgToServer(Func0<DeviceControlRequest.Command> command,
                                     Action1<? super DeviceControlResponse> doOnResponse) {

        // The supplier is called once, right away, and its single command is sent as a one-item
        // list.
        final DeviceControlRequest.Command cmd = command.call();
        final List<DeviceControlRequest.Command> list = new ArrayList<>();
        list.add(cmd);

        AppApplication.getInstance().getDeviceCache()
                .controlDevice(mFeedId, mUuid, () -> list,
                        response -> {
                            // An unsuccessful response undoes a load-more's page step, stops
                            // loading and the spinner, and shows a device-offline toast;
                            // doOnResponse is still called afterward.
                            if (!response.isSuccess()) {
                                if (adapter.isLoading() && adapter.isLoadMoreEnable()) {
                                    page--;
                                }
                                adapter.setLoading(false);
                                if (music_swip.isRefreshing()) {
                                    music_swip.setRefreshing(false);
                                }
                                if (adapter.isLoadMoreEnable()) {
                                    adapter.setLoadMoreEnable(true);
                                }
                                showShortToast("设备不在线，发送失败");
                            }
                            doOnResponse.call(response);
                        },
                        e -> {
                            // On an error the same rollback runs, with a network toast, and
                            // doOnResponse is not called.
                            if (adapter.isLoading() && adapter.isLoadMoreEnable()) {
                                page--;
                            }
                            adapter.setLoading(false);
                            if (music_swip.isRefreshing()) {
                                music_swip.setRefreshing(false);
                            }
                            if (adapter.isLoadMoreEnable()) {
                                adapter.setLoadMoreEnable(true);
                            }
                            showShortToast("请检查网络，发送失败");
                        });
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message){
        // The timeout is cancelled for every message, before the device and stream checks below.
        stopTime();
        // Only messages for this fragment's feed id are handled.
        if (message!=null && message.data!=null && message.data.device!=null && mFeedId == message.data.device.feed_id){
            if (message.data.streams==null){
                return;
            }
            int size = message.data.streams.size();
            for (int i = 0; i < size; i++) {
                TransmissionStringMessage.Streams streams = message.data.streams.get(i);
                // Only the music list stream counts; the first datapoint's value is parsed as a
                // JSON list of MusicItem.
                if (streams!=null && "stream_voice_music_list".equals(streams.stream_id)){
                    if (streams.datapoints!=null){
                        String value = streams.datapoints.get(0).value;
                        if (value!=null){
                            List<MusicItem> list = JsonUtil.listFromJsonString(MusicItem.class, value);
                            // An empty page marks the end of the list, so no further pages are
                            // requested; as the reply to a refresh it also empties the list.
                            adapter.setLoading(false);
                            if (CollectionUtils.isEmpty(list)){
                                if (page<0){
                                    page = 0;
                                    adapterPresenter.clear();
                                }
                                adapter.setHasMore(false);
                                adapter.notifyDataSetChanged();
                                music_swip.setRefreshing(false);
                                return;
                            }

                            // A list whose first item has a function other than this fragment's
                            // type is not shown; loading has already been cleared, and load-more
                            // is turned back on.
                            if (list.get(0).getFunction()!=type){
                                adapter.setLoadMoreEnable(true);
                                music_swip.setRefreshing(false);
                                adapter.notifyDataSetChanged();
                                return;
                            }

                            // The first non-empty reply after a refresh clears the old rows before
                            // adding the new ones.
                            if (page<0){
                                page = 0;
                                adapterPresenter.clear();
                            }

                            adapter.addData(list,true);
                            music_swip.setRefreshing(false);
                        }
                   }
                }
            }

        }

    }


}
