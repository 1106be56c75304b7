/*
 * Shows a device's music list and playback state, sends playback and volume commands through the
 * presenter, and mirrors the state the device pushes over the event bus. onCreate registers for
 * bus events and hardware volume keys and restores the last saved volume. onViewCreated sends the
 * start and song-query commands, builds the list adapter, reads the fragment arguments and asks
 * for a music check; the presenter then calls back into the view methods here, and
 * onMusicUrlReceived fills the list. Song messages for this feed update playStatus, the volume
 * fields and the current track, then updatePlayingState redraws the background, the rotation and
 * the highlighted row. Clicks and volume keys read the same fields, and onDestroy undoes both
 * registrations.
 */
package com.brirebex.smarthome.wifiapp.device.musicpadnew;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.base.ui.widget.MarqueeTextView;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;
import com.brirebex.smarthome.wifiapp.device.KeyHandler;

import java.util.ArrayList;
import java.util.List;

import com.brirebex.smarthome.base.ui.adapter.ItemList;
import app.json.JsonUtil;
import app.json.PreferenceUtils;

import rsd.main.lib.R;

public class VelleDexFragmentNew extends DeviceFragment implements VelleDexNewContract.NewContractView {

    @BindView(R.id.musicstatebgIV)
    ImageView musicstatebgIV;
    @BindView(R.id.musicstateIV)
    ImageView musicstateIV;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.textbgIV)
    ImageView textbgIV;
    /**
     * Assigned only by the component inject in initInject; onViewCreated and onResume call it
     * directly, so initInject must have run before the view is created.
     */
    VelleDexNewPresenter presenter;
    public String deviceId;
    public long feedId;
    public String uuid;
    private String currentMusicName;
    private String currentMusicId;
    /**
     * -1 means the volume is unknown, which is the preference default; both volume methods do
     * nothing while it is -1.
     */
    private int currentVolume;
    /**
     * Stays -1 until the first song message arrives; only the value 1 is treated as playing.
     */
    private int playStatus = -1;
    private int maxVolume;
    /**
     * Stays -1 until a song message carries track info; the background click replays only once
     * this is set.
     */
    private int currentTrackId = -1;
    private SongValue.TrackInfo currentTrack;

    private MvpRecyclerAdapter<MusicInfo> musicAdapter;
    private Animation rotateAnimation;
    /**
     * Replaced as a whole by onMusicUrlReceived, so it can become null when the JSON does not
     * parse.
     */
    private List<MusicInfo> musicInfos;
    private int selectedPosition;
    private long playPosition = 0l;

    /**
     * Hooks into the activity's key chain only when the activity implements KeyHandler; otherwise
     * volume keys never reach this fragment.
     */
    private void registerVolumeKeyListener() {

        FragmentActivity activity = getActivity();
        if (activity instanceof KeyHandler) {
            ((KeyHandler) activity).setNextHandler(new KeyHandler() {
                @Override
                public boolean handleKey(int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_VOLUME_DOWN:
                            volumeDown();
                            return true;
                        case KeyEvent.KEYCODE_VOLUME_UP:
                            volumeUp();
                            return true;
                        case KeyEvent.KEYCODE_VOLUME_MUTE:
                            // Returning true reports mute as handled even though nothing is done
                            // with it.
                            return true;
                    }
                    // Any other key is reported as not handled to the caller.
                    return false;
                }

                // This handler is the end of the chain, so a handler passed in here is ignored.
                @Override
                public void setNextHandler(KeyHandler keyHandler) {

                }
            });
        }
    }

    private void unregisterVolumeKeyListener() {

        FragmentActivity activity = getActivity();
        if (activity instanceof KeyHandler) {
            ((KeyHandler) activity).setNextHandler(null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this registration onEvent receives nothing; it is undone in onDestroy.
        RxBusUtils.register2(this);

        registerVolumeKeyListener();

        // Restores the values that onEvent saved, so volume keys can work before the first song
        // message; both are -1 when nothing was saved.
        currentVolume = (int) PreferenceUtils.get(getActivity(), "currentVolume", -1);
        maxVolume = (int) PreferenceUtils.get(getActivity(), "maxVolume", -1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.device_velledex_frag_new, container, false);

        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the song state on every resume; on first display this follows the getSong call
        // already made in onViewCreated.
        presenter.getSong();
    }

    @Override
    public void onDestroy() {
        unregisterVolumeKeyListener();
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        Log.e("VelleDexFragment", "message:" + message);
        // Keeps only messages for this fragment's feed; feedId is 0 until onViewCreated has read
        // the arguments.
        if (message == null || message.data == null || message.data.device == null || feedId != message.data.device.feed_id) {
            return;
        }

        if (message.data.streams == null) {
            return;
        }

        int length = message.data.streams.size();
        for (int i = 0; i < length; i++) {
            TransmissionStringMessage.Streams streams = message.data.streams.get(i);

            // Only the first SongValue datapoint in the song stream is used, since the method
            // returns right after handling it.
            if (streams != null && SongValue.STREAM_ID.equals(streams.stream_id) && streams.datapoints != null) {

                int length1 = streams.datapoints.size();
                for (int j = 0; j < length1; j++) {
                    TransmissionStringMessage.Datapoints datapoints = streams.datapoints.get(j);
                    if (datapoints != null && datapoints.objectValue instanceof SongValue) {
                        SongValue songValue = (SongValue) datapoints.objectValue;
                        // This code shows a short toast and leaves all playback state unchanged.
                        if (songValue.code == 50019) {
                            showShortToast("设备不在线");
                            return;
                        }

                        playStatus = songValue.currentStatus;
                        currentVolume = songValue.currentVolume;
                        maxVolume = songValue.maxVolume;
                        // Saved so that the next onCreate starts with a known volume.
                        PreferenceUtils.put(getActivity(), "currentVolume", currentVolume);
                        PreferenceUtils.put(getActivity(), "maxVolume", maxVolume);
                        currentTrack = songValue.trackInfo;
                        // A message without track info keeps the previous track and music ids.
                        if (currentTrack != null) {
                            this.currentTrackId = currentTrack.id;
                            currentMusicId = currentTrack.musicId;
                        }

                        updatePlayingState();
                        return;
                    }

                }

            }
        }

    }

    /**
     * Draws the current state: the background comes from the track id, rotation from playStatus,
     * and the row highlight from the track's musicId.
     */
    private void updatePlayingState() {
        updateStatusBackground(currentTrackId);
        if (playStatus == 1) {
            startRotation();
        } else {
            stopRotation();
        }

        // Every row whose musicId equals the track's is flagged as playing and all others are
        // cleared; when no track or no list is known, the rows are left as they are.
        if (currentTrack != null && musicInfos != null) {
            for (int i = 0; i < musicInfos.size(); i++) {

                if (musicInfos.get(i).musicId != null && musicInfos.get(i).musicId.equals(currentTrack.musicId)) {

                    musicInfos.get(i).setPlaying(true);

                } else {

                    musicInfos.get(i).setPlaying(false);
                }
            }
            // A full refresh reruns the bind lambda, which switches each row between its playing
            // and idle layouts.
            musicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both commands go out before deviceId, uuid and feedId are read from the arguments
        // further down.
        presenter.startMusic();
        presenter.getSong();

        this.musicInfos = new ArrayList<>();
        musicAdapter = new MvpRecyclerAdapter.Builder<MusicInfo>()
                .setLayoutId(R.layout.device_velledex_item_new)
                .setDatas(musicInfos)
                .setItemList(new ItemList<>())
                .build((baseViewHolder, musicInfo) -> {
                    // The idle label shows this position plus one, so the first row shows "1".
                    int position = baseViewHolder.getAdapterPosition();
                    if (musicInfo.isPlaying) {
                        ImageView imageView = baseViewHolder.getView(R.id.tv_playstatus);
                        // The animated equalizer drawable is set again and restarted on every bind
                        // of a playing row.
                        imageView.setImageResource(R.drawable.velledex_animation);
                        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                        animationDrawable.start();
                        baseViewHolder.setTextColor(R.id.tv_playtime, Color.parseColor("#922951"));
                        baseViewHolder.setVisible(R.id.tv_musicname_selected, true);
                        baseViewHolder.setVisible(R.id.tv_musicname, false);
                        baseViewHolder.setVisible(R.id.tv_position, false);
                        baseViewHolder.setVisible(R.id.tv_playstatus, true);


                        MarqueeTextView selected_name = baseViewHolder.getView(R.id.tv_musicname_selected);
                        selected_name.setText(musicInfo.title);
                    } else {
                        baseViewHolder.setVisible(R.id.tv_playstatus, false);
                        baseViewHolder.setVisible(R.id.tv_position, true);
                        baseViewHolder.setText(R.id.tv_position, (position + 1) + "");
                        baseViewHolder.setTextColor(R.id.tv_playtime, Color.parseColor("#666666"));
                        baseViewHolder.setVisible(R.id.tv_musicname_selected, false);
                        baseViewHolder.setVisible(R.id.tv_musicname, true);
                        baseViewHolder.setText(R.id.tv_musicname, musicInfo.title);
                    }
                    // The formatted play time is written into the row but stays hidden in both
                    // layouts.
                    baseViewHolder.setVisible(R.id.tv_playtime, false);
                    baseViewHolder.setText(R.id.tv_playtime, "(" + VelleDexNewContract.formatTime(musicInfo.duration) + ")");
                });
        // Tapping the playing row opens the player screen with the current state; tapping any
        // other row sends a play request and records its index.
        musicAdapter.setOnItemClickListener((viewGroup, view1, musicInfo, integer) -> {
                    if (musicInfo.isPlaying) {
                        VelleDexPlayActivityNew.start(getActivity(), feedId, uuid, currentMusicName, playPosition, currentMusicId, deviceId);
                    } else {
                        presenter.play(musicInfo.musicId);
                        selectedPosition = integer;
                    }
                });

        // The view is inflated without a parent, so its layout params are set here to fill and
        // centre it.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.device_velledex_empty_new, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        emptyView.setLayoutParams(lp);

        musicAdapter.setUseEmpty(true);
        musicAdapter.setEmptyView(emptyView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(musicAdapter);

        // getArguments must be non-null here, and the keys must match the ones the caller put in.
        deviceId = getArguments().getString("deviceid");
        uuid = getArguments().getString("uuid");
        feedId = getArguments().getLong("feedId");

        // The check result comes back through onMusicChecked or onMusicNotExist, and both start a
        // download.
        if (deviceId != null) {
            presenter.checkMusic(deviceId);
        }

        // Loaded last, so rotation calls made before this point only swap the image.
        initRotateAnimation();
    }

    @Override
    public void onMusicUrlReceived(String musicurl) {

        if (TextUtils.isEmpty(musicurl)) {
            return;
        }

        musicInfos.clear();
        List<MusicInfo> musicInfoList = JsonUtil.listFromJsonString(MusicInfo.class, musicurl);
        this.musicInfos = musicInfoList;
        // When parsing yields null, the field becomes null and the adapter keeps the data it
        // already has.
        if (musicInfoList != null) {
            musicAdapter.setDatas(musicInfos);
        }
    }

    /**
     * A linear interpolator keeps the rotation at a constant speed instead of easing in and out.
     */
    public void initRotateAnimation() {
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.heartzhuan3);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
    }

    /**
     * The track id picks one of four backgrounds: id 6 gives 6 % 4 = 2, which is bg_03. A negative
     * id such as -1 gives -1 in Java, matches no case and leaves the background unchanged.
     */
    public void updateStatusBackground(int currentTrackId) {

        switch (currentTrackId % 4) {
            case 0:
                musicstatebgIV.setImageResource(R.drawable.velledex_bg_01);
                break;
            case 1:
                musicstatebgIV.setImageResource(R.drawable.velledex_bg_02);
                break;
            case 2:
                musicstatebgIV.setImageResource(R.drawable.velledex_bg_03);
                break;
            case 3:
                musicstatebgIV.setImageResource(R.drawable.velledex_bg_04);
                break;
        }
    }

    /**
     * The rotation runs on the background image, while the foreground image only switches to the
     * now-playing drawable.
     */
    public void startRotation() {
        musicstateIV.setImageResource(R.drawable.velledex_new_nowplay);
        if (rotateAnimation != null) {
            musicstatebgIV.startAnimation(rotateAnimation);
        }
    }

    @Override
    public DeviceDataProvider initInject(long feedId, String UUID) {
        VelleDexFragmentComponent.builder()
                .appComponent(baseAppComponent())
                .velleDexActivityModule(new VelleDexActivityModule(this, feedId, UUID))
                .build().inject(this);
        return presenter;
    }

    public void stopRotation() {
        musicstateIV.setImageResource(R.drawable.velledex_new_bg);
        if (rotateAnimation != null) {
            musicstatebgIV.clearAnimation();
        }
    }

    @Override
    public void onStartSuccess() {
        // Shows the volume only when it is known, that is 0 or more.
        if (currentVolume >= 0) {
            showLongToast("操作成功！当前音量为:" + currentVolume);
        }
    }

    @Override
    public void onPlaySuccess() {

        startRotation();
    }

    @Override
    public void onMusicMd5Received(String musicmd5) {

        // Stored under the uuid followed by "musicmd5", so each device keeps its own value.
        PreferenceUtils.put(getActivity(), uuid + "musicmd5", musicmd5);
    }

    /**
     * The md5 passed in plays no part here; a found result downloads the list again, just as a
     * missing one does.
     */
    @Override
    public void onMusicChecked(String musicmd5) {

        presenter.downloadMusic(deviceId);
    }

    @Override
    public void onMusicNotExist() {

        presenter.downloadMusic(deviceId);
    }

    @Override
    public void onPauseSuccess() {

        stopRotation();
    }

    @Override
    public void onFail(String msg) {

        showLongToast(msg);
    }

    @Override
    public void onSteamInfoChange(String s, String s1) {

    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse getDeviceStreamResponse) {

    }

    /**
     * Decrements before sending and without waiting for confirmation: 5 sends 4 and the field
     * becomes 4. At 0 or while unknown (-1), nothing is sent.
     */
    public void volumeDown() {

        if (currentVolume > 0) {
            presenter.changeVoice(--currentVolume);
        }
    }

    public void volumeUp() {
        // With max 10, a volume of 9 sends 10 and the next press sends nothing. While either value
        // is unknown, nothing is sent, because the volume is -1 or fails the comparison with a max
        // of -1.
        if (currentVolume != -1 && currentVolume < maxVolume) {
            presenter.changeVoice(++currentVolume);
        }
    }

    @OnClick({R.id.btn_play, R.id.musicstatebgIV})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play:
                VelleDexPlayActivityNew.start(getActivity(), feedId, uuid, currentMusicName, playPosition, currentMusicId, deviceId);
                break;
            case R.id.musicstatebgIV:
                // Toggles playback. When nothing is playing, the current track is replayed by
                // sending its musicId, as a list row does. Nothing is sent when no track is known.
                if (playStatus == 1) {
                    presenter.pause();
                } else if (currentTrackId != -1) {
                    presenter.play(currentMusicId);
                }
                break;
        }
    }
}
