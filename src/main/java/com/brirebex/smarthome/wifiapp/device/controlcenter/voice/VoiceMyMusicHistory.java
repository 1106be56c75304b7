/*
 * Shows a device's collection or play history as three content tabs (music, stories, jokes). Each
 * tab is a VoiceMyMusicHistoryFragment given the feed id, uuid, tab index and mode. Entry is
 * through launchActivity, and getData reads its extras back in onCreate before initView uses them.
 * When hasPlay is set, the page also shows a player bar: it asks the device once for the current
 * song, updates from bus messages, and sends play or pause through the app's device cache.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.MainViewPagerAdapter;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonUtil;

import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 我的收藏和播放历史
 */
public class VoiceMyMusicHistory extends BaseActivity {
    public static final String EXTRA_FEEDID = "feedId";
    public static final String EXTRA_UUID = "uuid";
    public static final String EXTRA_COLLECT = "collect";
    public static final String EXTRA_HASPLAY = "hasPlay";
    private Long feedId;
    private String uuid;
    /**
     * Mode 1 sets the collection title and 2 the history titles; any other value leaves the
     * toolbar title unset. The mode is also passed to each tab fragment.
     */
    private int collect;
    /**
     * Turns on the player bar, the options menu and the bus subscription together.
     */
    private boolean hasPlay;
    @BindView(R.id.mymusichistory_tab)
    TabLayout mymusichhistory_tab;
    @BindView(R.id.device_voice_viewpager_myhistory)
    ViewPager device_voice_viewpager_myhistory;

    @BindView(R.id.play_name_tv)
    TextView playNameTv;
    @BindView(R.id.player_name_tv)
    TextView playerNameTv;
    @BindView(R.id.play_control_iv)
    ImageView playControlIv;

    /**
     * Replaced by each parsed update in onEvent. Until one arrives, a play tap sends this default
     * object.
     */
    private SongPlayInfo currentSong = new SongPlayInfo();
    private JsonObject EMPTY_JSONOBJ = new JsonObject();
    /**
     * Mirrors the last play state reported in onEvent. It stays false until a state of 1 arrives.
     */
    private boolean isPlay;
    private void getData() {
        // When extras are absent the defaults apply: feed id 0, mode 1 (collection), and no player
        // bar.
        feedId = getIntent().getLongExtra(EXTRA_FEEDID, 0);
        uuid = getIntent().getStringExtra(EXTRA_UUID);
        collect = getIntent().getIntExtra(EXTRA_COLLECT, 1);
        hasPlay = getIntent().getBooleanExtra(EXTRA_HASPLAY, false);
    }
    /**
     * Returns false and starts nothing if the context is null or not an Activity, or if the uuid
     * is null or empty. Otherwise it starts the page and returns true.
     */
    public static boolean launchActivity(@Nullable Context context, Long feedId, String uuid, int collect,boolean hasPlay) {
        if (context == null || !(context instanceof Activity)) {
            return false;
        }
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }

        Intent intent = new Intent(context, VoiceMyMusicHistory.class);
        intent.putExtra(EXTRA_FEEDID, feedId);
        intent.putExtra(EXTRA_UUID, uuid);
        intent.putExtra(EXTRA_COLLECT, collect);
        intent.putExtra(EXTRA_HASPLAY, hasPlay);
        context.startActivity(intent);
        return true;
    }
    public void initView() {
        if (collect == 1) {
            setToolbarTitle("我的收藏");
        } else if (collect == 2) {
            // Example: the fragment's history row passes mode 2 with hasPlay false, so the title
            // is "最近播放". The title "播放记录" needs hasPlay true.
            if (hasPlay) {
                setToolbarTitle("播放记录");
            } else {
                setToolbarTitle("最近播放");
            }
        }
        ArrayList<Fragment> list_fragment = new ArrayList<Fragment>();
        // Fragments and titles are paired by list position, so the two lists must stay in the same
        // order.
        list_fragment.add(VoiceMyMusicHistoryFragment.newInstance(feedId,uuid,1,collect));
        list_fragment.add(VoiceMyMusicHistoryFragment.newInstance(feedId,uuid,2,collect));
        list_fragment.add(VoiceMyMusicHistoryFragment.newInstance(feedId,uuid,3,collect));
        ArrayList<String> list_title = new ArrayList<String>();
        list_title.add("音乐");
        list_title.add("故事");
        list_title.add("笑话");
        MainViewPagerAdapter adapter = new MainViewPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(list_fragment);
        adapter.setTitles(list_title);
        device_voice_viewpager_myhistory.setAdapter(adapter);
        device_voice_viewpager_myhistory.setOffscreenPageLimit(3);
        device_voice_viewpager_myhistory.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });
        mymusichhistory_tab.setupWithViewPager(device_voice_viewpager_myhistory);//设置tabLayout和viewpager联动
        mymusichhistory_tab.setTabMode(TabLayout.MODE_FIXED);//设置模式
        if(hasPlay){
            // Requests the current song once. After that, the bar's text and icon change only when
            // onEvent gets a matching message.
            getCurrentMusic();
            findViewById(R.id.control_root_rl).setVisibility(View.VISIBLE);
            findViewById(R.id.control_root_rl).setOnClickListener(v -> {
                Intent intent = new Intent(VoiceMyMusicHistory.this, VoiceMusicPlayActivity.class);
                // These extras use literal lowercase keys, not this class's EXTRA_ constants, so
                // they must match what VoiceMusicPlayActivity reads.
                intent.putExtra("feedid", feedId);
                intent.putExtra("uuid", uuid);
                intent.putExtra("play", 1);
                startActivity(intent);
            });

            playControlIv.setOnClickListener(v -> {
                if (isPlay) {
                    // The same JSON object is reused for every pause. Removing the old "function"
                    // member first leaves that single member as the whole payload.
                    EMPTY_JSONOBJ.remove("function");
                    EMPTY_JSONOBJ.addProperty("function", currentSong.getFunction());
                    sendStringControl("stream_voice_music_pause", EMPTY_JSONOBJ.toString());
                } else {
                    // Sends the current song serialized as JSON. sendMusicControl returns without
                    // sending if currentSong is null.
                    sendMusicControl("stream_voice_music_play", currentSong);
                }

            });
        }else {
            findViewById(R.id.control_root_rl).setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_music_play_history);
        // Views must be bound before initView touches them. getData must run before initView
        // because initView reads collect, hasPlay, feedId and uuid.
        ButterKnife.bind(this);
        getData();
        initView();
        if (hasPlay) {
            // onDestroy uses the same hasPlay test, so a page without the player bar never joins
            // or leaves the bus.
            RxBusUtils.register2(this);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (hasPlay) {
            getMenuInflater().inflate(R.menu.menu_voice_play_history, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        if (hasPlay) {
            RxBusUtils.unregister2(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage dataMessage) {
        Log.e("VelleDexPlayActivity", "message:" + dataMessage);
        // Messages without data or a device are dropped before the feed-id comparison reads them.
        if (dataMessage == null || dataMessage.data == null || dataMessage.data.device == null) {
            return;
        }
        // Only messages whose device feed id equals this page's feedId update the bar.
        if (feedId.longValue() == dataMessage.data.device.feed_id) {
            if (dataMessage.data.streams == null) {
                return;
            }
            int size = dataMessage.data.streams.size();
            for (int i = 0; i < size; i++) {
                TransmissionStringMessage.Streams stream = dataMessage.data.streams.get(i);
                if (stream == null) {
                    continue;
                }
                if ("stream_voice_music_current".equals(stream.stream_id)) {
                    if (stream.datapoints == null) {
                        continue;
                    }
                    // Only the first datapoint of the current-song stream is read, and its value
                    // is parsed as JSON into a SongPlayInfo.
                    String playMsg = stream.datapoints.get(0).value;
                    if(playMsg == null){
                        continue;
                    }
                   // A null parse result still replaces currentSong, and the loop then skips the
                   // view updates for this stream.
                   currentSong = JsonUtil.fromJson2(playMsg, SongPlayInfo.class);
                if(currentSong == null){
                    continue;
                }
                playNameTv.setText(currentSong.getSongName() );
                playerNameTv.setText(currentSong.getSingerName() );
                // State 0 marks stopped and shows the start icon; 1 marks playing and shows the
                // stop icon. Any other state keeps the previous flag and icon.
                switch (currentSong.getPlayState()) {
                    case 0:
                        isPlay = false;
                        playControlIv.setImageResource(R.drawable.play_start);
                        break;
                    case 1:
                        isPlay = true;
                        playControlIv.setImageResource(R.drawable.play_stop);
                        break;
                    default:
                }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.device_voice_menu_my_collect:
                // Opens the collection mode with hasPlay false, so the new page has no player bar
                // or menu of its own.
                VoiceMyMusicHistory.launchActivity(VoiceMyMusicHistory.this, feedId, uuid, 1, false);

                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }
    /**
     * Calls commandFunc0 at once, wraps its single command in a list, and hands the list to the
     * device cache for this feed id and uuid. onNext receives the response, and any error shows a
     * toast.
     */
    public void sendVoiceMsgToServer(Func0<DeviceControlRequest.Command> commandFunc0,
                                     Action1<? super DeviceControlResponse> onNext) {
        DeviceControlRequest.Command command = commandFunc0.call();
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(command);
        AppApplication.getInstance().getDeviceCache()
                .controlDevice(feedId, uuid, () -> commands, onNext,
                        e -> showShortToast("发送消息失败"));
    }


    private void sendMusicControl(String streamId, SongPlayInfo songPlayInfo) {
        if(songPlayInfo == null){
            return ;
        }
        String value = JsonUtil.toJson2(songPlayInfo);
        sendStringControl(streamId, value);
    }

    private void sendStringControl(String streamId, String value) {

        sendVoiceMsgToServer(() -> new DeviceControlRequest.Command(streamId, value), ctlResp -> {
            String logTag = "VoiceMusicPlay";
            // A failed response shows its message with a failure suffix; a successful one is only
            // logged.
            if (ctlResp.isSuccess()) {
                Log.e(logTag, "sendMusicControl: ctlResp.feedid = " + ctlResp.feedid);
            } else {
                showShortToast(ctlResp.msg + ",发送失败");
            }
        });
    }
    public void getCurrentMusic() {
        // Sends the current-song stream id with an empty value. This is the same stream id that
        // onEvent reads from incoming messages.
        sendVoiceMsgToServer(() -> new DeviceControlRequest.Command("stream_voice_music_current", ""), ctlResp -> {
            if (!ctlResp.isSuccess()) {
                showShortToast(ctlResp.msg + ",发送失败");
            }
        });
    }
}
