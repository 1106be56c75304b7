/*
 * Shows a device's song list and play state, and drives playback through the injected presenter.
 * onViewCreated reads feedId, uuid and deviceId from the arguments set by newInstance, builds the
 * list adapter and asks the presenter for the song and the music list. Song state arrives two
 * ways: presenter callbacks such as onMusicListReceived and onPlayStarted, and bus events in
 * onEvent, which update playStatus, volume and currentTrack and then redraw through
 * refreshPlayState. Volume keys are forwarded from the host activity between onCreate and
 * onDestroy, and each change is sent to the presenter. Taps on the disc or a list row either
 * toggle playback or open VelleDexPlayActivity.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.api.ws.model.message.value.SongValue;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.MusicInfo;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.base.ui.widget.MarqueeTextView;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;
import com.brirebex.smarthome.wifiapp.device.KeyHandler;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;
import app.json.PreferenceUtils;

import com.brirebex.smarthome.base.ui.adapter.ItemList;

import rsd.main.lib.R;

public class VelleDexFragment extends DeviceFragment implements VelleDexContract.ContractView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.musicstatebgIV)
    ImageView musicstatebgIV;
    @BindView(R.id.musicstateIV)
    ImageView musicstateIV;
    @BindView(R.id.textbgIV)
    ImageView textbgIV;

    VelleDexPresenter presenter;

    /**
     * The keys written here must match the ones read back in onViewCreated, and the device id goes
     * under the lower-case "deviceid".
     */
    public static VelleDexFragment newInstance(long feedId, String uuid, String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putLong("feedId", feedId);
        bundle.putString("uuid", uuid);
        bundle.putString("deviceid", deviceId);
        VelleDexFragment fragment = new VelleDexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Created in onViewCreated; the adapter is built on musicList, whose items refreshPlayState
     * marks as playing.
     */
    private MvpRecyclerAdapter<MusicInfo> adapter;
    private ItemList<MusicInfo> itemSelector;
    private List<MusicInfo> musicList;


    //播放状态
    private int playStatus = -1;
    /**
     * The last track reported by onEvent, null when an event carries no track info, while
     * currentTrackId keeps the last non-null id.
     */
    private SongValue.TrackInfo currentTrack;
    /**
     * -1 means no track id has been reported yet, and then a tap on the play button does nothing.
     */
    private int currentTrackId = -1;
    private long progress = 0;
    private Animation rotateAnimation;

    /**
     * Restored from preferences in onCreate with -1 when never stored, and overwritten by every
     * song event; while it is -1 neither volume key sends anything.
     */
    private int currentVolume;
    private int maxVolume;

    private int selectedPosition;

    private String musicKey;

    public String deviceId;
    public String uuid;
    public long feedId;


    /**
     * Builds the component for this feed and uuid; its inject call fills presenter, which is then
     * returned as the device's data provider.
     */
    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {

        VelleDexFragmentComponent.builder().appComponent(baseAppComponent())
                .viewModule(new VelleDexViewModule(this, feedId, uuid))
                .build()
                .inject(this);

        return presenter;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for bus events so onEvent receives song updates, and onDestroy unregisters it.
        RxBusUtils.register2(this);

        registerVolumeKeys();

        // With the -1 defaults the volume keys stay inactive until a song event reports real
        // values.
        currentVolume = (Integer) PreferenceUtils.get(getActivity(), "currentVolume", -1);
        maxVolume = (Integer) PreferenceUtils.get(getActivity(), "maxVolume", -1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.velledex_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Unhooking the key handler before the fragment is destroyed stops the activity from
        // calling into it afterwards.
        unregisterVolumeKeys();
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {

        Log.e("VelleDexFragment", "message:" + message);

        // Events with no device or for another feed are dropped; feedId comes from the arguments
        // in onViewCreated.
        if (message == null
                || message.data == null
                || message.data.device == null
                || feedId != message.data.device.feed_id) {
            return;
        }

        if (message.data.streams == null) {
            return;
        }

        int len = message.data.streams.size();
        for (int i = 0; i < len; i++) {

            TransmissionStringMessage.Streams streams = message.data.streams.get(i);

            // Only streams with SongValue.STREAM_ID are scanned, and the first SongValue datapoint
            // found is applied before returning, so later datapoints and streams are ignored.
            if (streams != null && SongValue.STREAM_ID.equals(streams.stream_id)) {

                if (streams.datapoints == null) {
                    continue;
                }

                int len2 = streams.datapoints.size();
                for (int j = 0; j < len2; j++) {
                    TransmissionStringMessage.Datapoints d = streams.datapoints.get(j);
                    if (d != null && d.objectValue != null && d.objectValue instanceof SongValue) {

                        SongValue value = ((SongValue) d.objectValue);

                        playStatus = value.currentStatus;

                        currentVolume = value.currentVolume;
                        maxVolume = value.maxVolume;

                        // Saving the volume lets the next onCreate restore it before any event
                        // arrives.
                        PreferenceUtils.put(getActivity(), "currentVolume", currentVolume);
                        PreferenceUtils.put(getActivity(), "maxVolume", maxVolume);

                        currentTrack = value.trackInfo;
                        // When trackInfo is null, currentTrackId keeps its previous value.
                        if (currentTrack != null) {
                            currentTrackId = currentTrack.id;
                        }

                        refreshPlayState();

                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {

    }

    @Override
    public void onSteamInfoChange(String stream_id, String value) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Asks again for the current song each time the fragment resumes.
        presenter.getSong();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These requests go out first; their results come back through the view callbacks below.
        presenter.startMusic();
        presenter.getSong();

        musicList = new ArrayList<>();
        itemSelector = new ItemList<MusicInfo>();

        adapter = new MvpRecyclerAdapter.Builder<MusicInfo>()
                .layout(R.layout.velledex_item)
                .datas(musicList)
                .selector(itemSelector)
                .bind((holder, data) -> bindItem(holder, data));
        adapter.setOnItemClickListener((parent, childView, data, position) -> onItemClick(parent, childView, data, position));

        // The empty layout fills and centres in the list area while there are no songs.
        View emptyParent = getActivity().getLayoutInflater().inflate(R.layout.layout_music_empty, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        emptyParent.setLayoutParams(lp);

        adapter.setEmptyViewEnabled(true);
        adapter.setEmptyView(emptyParent);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        deviceId = getArguments().getString("deviceid");
        uuid = getArguments().getString("uuid");
        feedId = getArguments().getLong("feedId");

        // checkMusic is skipped when no device id was passed.
        if (deviceId != null) {
            presenter.checkMusic(deviceId);
        }

        initAnimation();
    }

    @Override
    public void onVolumeSet() {
        // A toast appears only when a real volume is known, so the -1 default stays silent.
        if (currentVolume >= 0) {
            showLongToast("操作成功！当前音量为:" + currentVolume);
        }
    }

    @Override
    public void onPlayStarted() {

        startPlayAnimation();

    }

    @Override
    public void onPlayStopped() {

        stopPlayAnimation();
    }

    @Override
    public void onMusicListReceived(String music) {
        // A null string leaves the list as it is, and so does a null parse result.
        if (music == null) {
            return;
        }

        if (musicList != null) {
            musicList.clear();
        }
        // musicList now points at the parsed list, so refreshPlayState marks items on the same
        // list the adapter receives.
        musicList = JsonUtils.listFromJsonString(MusicInfo.class, music);

        if (musicList != null) {
            adapter.setDatas(musicList);
        }
    }

    @Override
    public void onReloadMusicList() {
        // Both reload callbacks answer by downloading the list again by deviceId.
        presenter.downloadMusic(deviceId);
    }

    @Override
    public void saveMusicMd5(String music) {
        // The key includes uuid, so each device keeps its own stored value.
        PreferenceUtils.put(getActivity(), uuid + "musicmd5", music);
    }


    @Override
    public void onReloadMusic(String music) {
        presenter.downloadMusic(deviceId);
    }

    @Override
    public void onFail(String error) {
        showLongToast(error);
    }

    /**
     * The linear interpolator keeps the disc spinning at a constant speed; until this runs
     * rotateAnimation is null and start or stop only swap the button icon.
     */
    public void initAnimation() {

        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.round_rotation);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
    }

    /**
     * A playing row starts the animated icon, shows the title in a marquee and gives the duration
     * a highlight colour; any other row shows a 1-based number and a plain title. Both branches
     * set every view's visibility because rows are recycled.
     */
    private static void bindItem(BaseViewHolder holder, MusicInfo data) {

        int position = holder.getAdapterPosition();

        if (data.isPlaying) {

            ImageView iconView = holder.getView(R.id.iconView);
            iconView.setImageResource(R.drawable.velledex_animation);
            AnimationDrawable drawable = (AnimationDrawable) iconView.getDrawable();
            drawable.start();

            holder.setTextColor(R.id.rightTV, Color.parseColor("#922951"));

            //显示电波
            holder.setVisible(R.id.marquee, true);
            holder.setVisible(R.id.leftTV, false);
            holder.setVisible(R.id.leftView, false);

            holder.setVisible(R.id.iconView, true);
            MarqueeTextView marquee = holder.getView(R.id.marquee);
            marquee.setText(data.title);
        } else {

            //显示列表
            holder.setVisible(R.id.iconView, false);
            holder.setVisible(R.id.leftView, true);
            // Adapter positions start at 0, so the third row shows "3".
            holder.setText(R.id.leftView, (position + 1) + "");
            holder.setTextColor(R.id.rightTV, Color.parseColor("#666666"));

            //不显示电波
            holder.setVisible(R.id.marquee, false);
            holder.setVisible(R.id.leftTV, true);

            holder.setText(R.id.leftTV, data.title);
        }

        holder.setText(R.id.rightTV, "(" + MusicTimeFormatter.format(data.duration) + ")");
    }

    @OnClick({R.id.bgView, R.id.musicstatebgIV,})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bgView:
                //跳转到详情页面
                VelleDexPlayActivity.start(getActivity(), feedId, uuid, musicKey, progress, currentTrackId);
                break;

            case R.id.musicstatebgIV:
                // Status 1 or 2 counts as playing, the same test refreshPlayState uses, so the
                // button pauses; otherwise it plays the last known track.
                if (playStatus == 2
                        || playStatus == 1) {//正在播放
                    presenter.pauseMusic();

                } else {

                    if (currentTrackId != -1) {
                        presenter.playMusic(currentTrackId + "");
                    }
                }

                break;
        }

    }

    private void onItemClick(ViewGroup parent, View childView, MusicInfo data, Integer position) {
        // Tapping the playing row opens the detail screen; any other row asks the presenter to
        // play its id. The highlight is not changed here but follows the next song event through
        // refreshPlayState.
        if (data.isPlaying) {

            //跳转到详情页面
            VelleDexPlayActivity.start(getActivity(), feedId, uuid, musicKey, progress, currentTrackId);

        } else {

            presenter.playMusic(data.id + "");
            selectedPosition = position;
        }
    }

    private void refreshPlayState() {

        // The background is picked from currentTrackId even when this event had no track, since
        // the id keeps its last value.
        updateStateBackground(currentTrackId);

        if (playStatus == 2
                || playStatus == 1) {
            startPlayAnimation();
        } else {
            stopPlayAnimation();
        }

        if (currentTrack == null || musicList == null) {
            return;
        }

        // Items whose id equals the current track become playing and all others are cleared, then
        // a full redraw lets bindItem rebind every row.
        for (int i = 0; i < musicList.size(); i++) {

            if (musicList.get(i).id == currentTrack.id) {
                musicList.get(i).setPlaying(true);
            } else {
                musicList.get(i).setPlaying(false);
            }
        }

        adapter.notifyDataSetChanged();
    }

    public void updateStateBackground(int currentTrackId) {
        // Picks one of four backgrounds by track id, e.g. id 6 gives 2 (velledex_bg2). Java's %
        // keeps the sign, so -1 gives -1, no case matches and the image stays as it was.
        int tag = currentTrackId % 4;

        switch (tag) {
            case 0:
                musicstatebgIV.setImageResource(R.drawable.velledex_bg);// 配图1
                break;

            case 1:
                musicstatebgIV.setImageResource(R.drawable.velledex_bg1);// 配图2
                break;

            case 2:
                musicstatebgIV.setImageResource(R.drawable.velledex_bg2);// 配图3
                break;

            case 3:
                musicstatebgIV.setImageResource(R.drawable.velledex_bg3);// 配图4
                break;
        }
    }


    public void startPlayAnimation() {
        // While playing, the button shows the pause image, because a tap then pauses.
        musicstateIV.setImageResource(R.drawable.pause_bt);

        if (rotateAnimation != null){
            musicstatebgIV.startAnimation(rotateAnimation);
        }
    }

    public void stopPlayAnimation() {
        musicstateIV.setImageResource(R.drawable.play_bt);

        if (rotateAnimation != null){
            musicstatebgIV.clearAnimation();
        }
    }


    /**
     * 注册音量键,v4 Fragment 无onKey 事件,通过注册让activity处理之后返回交由fragment处理
     */
    private void registerVolumeKeys() {
        FragmentActivity activity = getActivity();
        // Only a host that implements KeyHandler gets the handler; otherwise volume keys are not
        // forwarded here.
        if (activity != null && activity instanceof KeyHandler) {
            ((KeyHandler) activity).setNextHandler(new KeyHandler() {
                @Override
                public void setNextHandler(KeyHandler handler) {
                }

                @Override
                public boolean handleKey(int keyCode, KeyEvent event) {
                    // Returning false for keys other than volume up, down and mute leaves them to
                    // the activity.
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_VOLUME_DOWN://音量减
                            volumeDown();
                            return true;
                        case KeyEvent.KEYCODE_VOLUME_UP://音量加

                            volumeUp();
                            return true;
                    }
                    // mute key is consumed without action
                    return keyCode == KeyEvent.KEYCODE_VOLUME_MUTE;
                }
            });
        }
    }

    /**
     * 音量减
     */
    public void volumeDown() {
        // Lowers by one before sending, e.g. 5 becomes 4 and changeVoice(4) is called; at 0 or -1
        // nothing is sent.
        if (currentVolume > 0) {
            currentVolume -= 1;
            presenter.changeVoice(currentVolume);
        }
    }

    /**
     * 音量加
     */
    public void volumeUp() {
        // E.g. with current 9 and max 10 a press sends 10; further presses then do nothing.
        if (currentVolume != -1 && currentVolume < maxVolume) {
            currentVolume += 1;

            presenter.changeVoice(currentVolume);
        }
    }

    private void unregisterVolumeKeys() {
        FragmentActivity activity = getActivity();
        // Passing null removes the handler set in registerVolumeKeys.
        if (activity != null && activity instanceof KeyHandler) {
            ((KeyHandler) activity).setNextHandler(null);
        }
    }

}
