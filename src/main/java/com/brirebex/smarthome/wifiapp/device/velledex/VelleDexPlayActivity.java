/*
 * Shows and controls music playing on a remote device chosen by feedId and uuid. start passes the
 * track name, time and id as extras; onCreate reads them, builds the presenter through
 * VelleDexActivityComponent and asks it for the current song, and onResume asks again. Device
 * state comes back as TransmissionStringMessage events on RxBus: onEvent copies the first matching
 * SongValue into fields and posts message 1 to PlayHandler. dispatchMessage then redraws the
 * screen and starts or stops a one-second message-2 tick that advances the progress locally.
 * Buttons, the seek bar and the volume keys send commands through the presenter, and volume, mode
 * and the play icon change on screen only when the device reports back.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.velledex.VelleDexPresenter;
import app.velledex.VelleDexView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.api.ws.model.message.value.SongValue;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.MusicInfo;
import com.brirebex.smarthome.base.ui.widget.HalfProgress;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.json.PreferenceUtils;
import com.brirebex.smarthome.base.util.WeakHandler;

import statusbar.StatusBarHelper;

import rsd.main.lib.R;

public class VelleDexPlayActivity extends BaseActivity implements VelleDexView {

    /**
     * Set by VelleDexPlayActivity_MembersInjector inside initInject; it is null before that call.
     */
    VelleDexPresenter presenter;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.voiceProgress)
    HalfProgress voiceProgress;
    @BindView(R.id.songnameTV)
    TextView songNameTV;
    @BindView(R.id.voicedown)
    ImageView voicedown;
    @BindView(R.id.voiceup)
    ImageView voiceup;
    @BindView(R.id.musicplay)
    ImageView musicplay;
    @BindView(R.id.lastmusic)
    ImageView lastmusic;
    @BindView(R.id.nextmusic)
    ImageView nextmusic;
    @BindView(R.id.alreadyTimeTV)
    TextView alreadyTimeTV;
    @BindView(R.id.musicTimeTV)
    TextView musicTimeTV;
    @BindView(R.id.seekBar)
    SeekBar musicProgress;
    @BindView(R.id.songmodeIV)
    ImageView songmodeIV;
    @BindView(R.id.songmodeTV)
    TextView songmodeTV;
    @BindView(R.id.background)
    RelativeLayout background;

    /**
     * Created on the first device event by getPlayHandler. Until then the timer methods do
     * nothing, so pressing play before any event starts no tick.
     */
    private PlayHandler playHandler;
    /**
     * Latest track reported by the device; it is null until the first SongValue arrives.
     */
    private SongValue.TrackInfo trackInfo;

    /**
     * Device play state: 1 and 2 count as playing, and any other value counts as stopped.
     */
    private int playStatus;
    /**
     * Volume in device steps, kept within 0..maxVolume by the volume controls and saved to
     * preferences on each event.
     */
    private int currentVolume;
    private int maxVolume;
    private int musicId;
    /**
     * Play mode 0 to 3, as drawn by updateSongModeView; the mode button increments this field in
     * place.
     */
    private int songMode;
    /**
     * Both values are milliseconds, while the seek bar holds whole seconds.
     */
    private long duration;
    private long position;
    private MusicInfo musicInfo;

    public long feedId;
    public String uuid;
    private String musicName;
    /**
     * Delay in milliseconds between message-2 ticks. Each tick adds 1000 ms to position regardless
     * of this value.
     */
    int tickIntervalMs = 1000;
    private boolean seeking = false;

    /**
     * The extra keys here are the ones onCreate reads; musicTime is in milliseconds.
     */
    public static void start(Activity context, long feedId, String uuid, String musicName, long musicTime, int musicId) {
        Intent toy5Intent = new Intent(context, VelleDexPlayActivity.class);
        toy5Intent.putExtra("feedId", feedId);
        toy5Intent.putExtra("uuid", uuid);
        toy5Intent.putExtra("musicName", musicName);
        toy5Intent.putExtra("musicTime", musicTime);
        toy5Intent.putExtra("musicId", musicId);
        context.startActivity(toy5Intent);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //取消标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarHelper.apply(this);
        // requestWindowFeature above must come before this call, because Android rejects window
        // features once content is set.
        setContentView(R.layout.musicpadplay_activity);
        // Binding needs the inflated layout, so it must follow setContentView.
        ButterKnife.bind(this);
        // Registering here enables onEvent; onDestroy unregisters.
        RxBusUtils.register2(this);

        // Missing extras fall back to -1. A -1 time is shown as 00:00, and a -1 id leaves the
        // background unchanged.
        feedId = getIntent().getLongExtra("feedId", -1);
        uuid = getIntent().getStringExtra("uuid");
        musicName = getIntent().getStringExtra("musicName");
        duration = getIntent().getLongExtra("musicTime", -1);
        musicId = getIntent().getIntExtra("musicId", -1);
        updateBackground(musicId);
        songNameTV.setText(musicName);
        musicTimeTV.setText(MusicTimeFormatter.format(duration));

        // Must run before getSong below, because this call is what sets presenter.
        initInject(feedId, uuid);
        //在oncreate方法中请求歌曲
        presenter.getSong();
        // Shows the last volume saved by onEvent, or 0 if none was saved, until the device reports
        // its current values.
        voiceProgress.setMax((Integer) PreferenceUtils.get(this, "maxVolume", 0));
        voiceProgress.setProgress((Integer) PreferenceUtils.get(this, "currentVolume", 0));

        musicProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = false;
            }

            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = true;
                // The seek bar counts seconds, so progress 95 becomes position 95,000 ms, which is
                // sent with the current musicId as a string.
                position = seekBar.getProgress() * 1000;
                presenter.playMusicWithTime(musicId + "", position);
            }
        });


    }

    private void startProgressTimer(long delayMsLong) {
        // Removing any queued message 2 first keeps a single tick chain running; a negative delay
        // is replaced by 10 ms.
        if (playHandler != null) {
            playHandler.removeMessages(2);
            long delayMs = delayMsLong >= 0L ? delayMsLong : 10L;
            playHandler.sendEmptyMessageDelayed(2, delayMs);
        }
    }

    /**
     * The first tick comes after 250 ms, and dispatchMessage then repeats it every tickIntervalMs.
     */
    private void startProgressTimerDefault() {
        startProgressTimer(250);
    }

    private void stopProgressTimer() {
        if (playHandler != null) {
            playHandler.removeMessages(2);
        }
    }

    private void updateSongModeView(final int mode) {
        // Mode values other than 0 to 3 leave the icon and label as they were.
        if (mode == 0) {
            songmodeIV.setImageResource(R.mipmap.icon_shunxu);
            songmodeTV.setText(R.string.shunxu);
        } else if (mode == 1) {
            songmodeIV.setImageResource(R.mipmap.icon_one);
            songmodeTV.setText(R.string.oneloop);
        } else if (mode == 2) {
            songmodeIV.setImageResource(R.mipmap.icon_order);
            songmodeTV.setText(R.string.random);
        } else if (mode == 3) {
            songmodeIV.setImageResource(R.mipmap.icon_list);
            songmodeTV.setText(R.string.singlesequence);
        }
    }

    private void initInject(long feedId, String uuid) {
        // build throws an IllegalStateException if either part is missing, and inject stores a new
        // presenter in the presenter field.
        VelleDexActivityComponent.builder()
            .appComponent(baseAppComponent())
            .presenterModule(new VelleDexPresenterModule(this, feedId, uuid))
            .build()
            .inject(this);
    }

    @Override protected void onDestroy() {
        RxBusUtils.unregister2(this);
        // Clearing all messages also stops the tick, which reposts itself on every run.
        if (playHandler != null) {
            playHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Subscribe public void onEvent(TransmissionStringMessage message) {

        Log.e("VelleDexPlayActivity", "message:" + message);

        // Messages with no data or device, messages for another feed, and messages without streams
        // are ignored.
        if (message == null || message.data == null || message.data.device == null) {
            return;
        }
        if (feedId != message.data.device.feed_id) {
            return;
        }
        if (message.data.streams == null) {
            return;
        }
        int size = message.data.streams.size();
        for (int i = 0; i < size; i++) {
            TransmissionStringMessage.Streams streams = message.data.streams.get(i);
            // Only streams with SongValue's stream id are read. The first SongValue found is
            // applied and ends the search.
            if (streams != null && SongValue.STREAM_ID.equals(streams.stream_id)) {
                if (streams.datapoints == null) {
                    continue;
                }
                int size2 = streams.datapoints.size();
                for (int j = 0; j < size2; j++) {
                    TransmissionStringMessage.Datapoints datapoints = streams.datapoints.get(j);
                    if (datapoints != null && datapoints.objectValue != null) {
                        if (datapoints.objectValue instanceof SongValue) {

                            SongValue songValue = (SongValue) datapoints.objectValue;
                            playStatus = songValue.currentStatus;
                            currentVolume = songValue.currentVolume;
                            maxVolume = songValue.maxVolume;
                            songMode = songValue.mode;
                            position = songValue.position;

                            // Saved so that the next onCreate can show the volume before any event
                            // arrives.
                            PreferenceUtils.put(this, "mode", songMode);
                            PreferenceUtils.put(this, "currentVolume", currentVolume);
                            PreferenceUtils.put(this, "maxVolume", maxVolume);

                            trackInfo = songValue.trackInfo;
                            if (playStatus == 2) {
                                long hasPosition = 0;
                                position = position + hasPosition;
                            }
                            // The UI work is left to message 1 on the handler rather than done
                            // here.
                            getPlayHandler().obtainMessage(1).sendToTarget();
                            return;
                        }
                    }
                }
            }
        }
    }

    private PlayHandler getPlayHandler() {
        if (playHandler == null) {
            playHandler = new PlayHandler(this);
        }
        return playHandler;
    }

    /**
     * musicInfo is set only when a track was picked in the list screen. In that case the title and
     * length are shown, and the tick stops with progress back at 0 until the next device event
     * restarts it.
     */
    @Override public void onPlaySuccess() {
        if (musicInfo != null) {
            songNameTV.setText(musicInfo.title);
            musicTimeTV.setText(MusicTimeFormatter.format(musicInfo.duration));
            stopProgressTimer();
            musicProgress.setProgress(0);
        }
    }

    @Override public void onPlayTimeSuccess() {

    }

    /**
     * get can return null once the activity is gone, and such messages are then dropped.
     */
    public static class PlayHandler extends WeakHandler<VelleDexPlayActivity> {

        public PlayHandler(VelleDexPlayActivity t) {
            super(t);
        }

        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VelleDexPlayActivity device = get();
            if (device != null) {
                device.dispatchMessage(msg);
            }
        }
    }

    /**
     * Runs on the handler's thread. Message 1 redraws the screen from the fields onEvent filled,
     * and message 2 is the progress tick.
     */
    public void dispatchMessage(Message msg) {
        SongValue.TrackInfo info;
        switch (msg.what) {
            case 1 : {
                info = this.trackInfo;
                if (info != null) {
                    // A reported track length replaces the length from the intent.
                    this.duration = info.duration;
                }
                voiceProgress.setMax(maxVolume);
                voiceProgress.setProgress(currentVolume);
                // Statuses 1 and 2 show the stop icon and start the tick; any other status shows
                // the play icon and stops the tick.
                if (this.playStatus == 2 || this.playStatus == 1) {
                    musicplay.setImageResource(R.mipmap.icon_stop);
                    startProgressTimerDefault();
                } else {
                    musicplay.setImageResource(R.mipmap.icon_start);
                    stopProgressTimer();
                }
                info = this.trackInfo;
                if (info != null) {
                    musicId = info.id;
                    updateBackground(musicId);
                    songNameTV.setText(this.trackInfo.title);
                    musicTimeTV.setText(MusicTimeFormatter.format(this.trackInfo.duration));
                }
                // The max is in whole seconds: 215,400 ms gives 215, and position 61,900 ms shows
                // progress 61 and the text 01:01.
                musicProgress.setMax((int) (this.duration / 1000));
                updateSongModeView(this.songMode);
                musicProgress.setProgress((int) (this.position / 1000));
                alreadyTimeTV.setText(MusicTimeFormatter.format(this.position));
                break;
            }

            case 2 : {
                //更新seekbar进度
                if (position < duration) {
                    // Example: with duration 180,000 and position 179,500, one tick steps to
                    // 180,500. On the next tick position is no longer below duration, so the song
                    // is requested again instead.
                    position += 1000;
                    musicProgress.setProgress((int) (position / 1000));
                    alreadyTimeTV.setText(MusicTimeFormatter.format(position));
                } else {
                    presenter.getSong();
                }
                // The tick reposts itself in both branches, so it runs until stopProgressTimer or
                // onDestroy removes it.
                playHandler.sendEmptyMessageDelayed(msg.what, tickIntervalMs);
                break;
            }
        }
    }

    public void updateBackground(int musicId) {
        // Java's remainder keeps the sign, so a negative id such as -1 gives -1, matches no case
        // and keeps the current background.
        switch (musicId % 4) {
            case 0 :
                background.setBackgroundResource(R.mipmap.bg_music_1);
                break;
            case 1 :
                background.setBackgroundResource(R.mipmap.bg_music_3);
                break;
            case 2 :
                background.setBackgroundResource(R.mipmap.bg_music_2);
                break;
            case 3 :
                background.setBackgroundResource(R.mipmap.bg_music_4);
                break;
        }
    }

    public void decreaseVolume() {
        //音量减
        if (currentVolume > 0) {
            // The level stays within 0 to maxVolume. voiceProgress is not touched here and moves
            // only when the device reports the new volume.
            currentVolume--;
            presenter.changeVoice(currentVolume);
        }
    }

    public void increaseVolume() {
        //音量加
        if (currentVolume < maxVolume) {
            // The same rule applies upward: once at maxVolume, further presses send nothing.
            currentVolume++;
            presenter.changeVoice(currentVolume);
        }
    }

    @OnClick({
        R.id.back, R.id.voicedown, R.id.voiceup, R.id.musicplay, R.id.lastmusic, R.id.nextmusic, R.id.songmodeLayout,
        R.id.musiclist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.voicedown : {
                decreaseVolume();
                break;
            }
            case R.id.voiceup : {
                increaseVolume();
                break;
            }
            case R.id.musicplay : {
                // The toggle follows the last reported status and does not change playStatus
                // itself; the next device event updates the icon.
                if (playStatus == 2 || playStatus == 1) {
                    presenter.pauseMusic();
                    stopProgressTimer();
                } else {
                    //如果停止状态，直接播放，不打开音乐列表
                    presenter.playMusic(musicId + "");
                    startProgressTimerDefault();
                }
                break;

            }
            case R.id.lastmusic : {
                presenter.previousMusic();
                break;
            }
            case R.id.nextmusic : {
                presenter.nextMusic();
                break;
            }
            case R.id.musiclist : {
                VelleDexListActivity.start(this, feedId, uuid, 0);
                break;
            }

            case R.id.songmodeLayout : {
                // The field itself is incremented and the remainder is sent: songMode 3 becomes 4,
                // and mode 0 is requested. The next event overwrites the field with the device's
                // mode.
                presenter.changeMode((++songMode) % 4);
                break;
            }
            case R.id.back : {
                finish();

                break;
            }
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Playback starts only for request code 0 with RESULT_OK and a MusicInfo extra under
        // musicinfo. The stored musicInfo is what onPlaySuccess later shows.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                musicInfo = (MusicInfo) data.getSerializableExtra("musicinfo");
                if (musicInfo != null) {
                    //调接口播放歌曲
                    presenter.playMusic(musicInfo.id + "");
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys drive the device's volume. Mute is consumed without any action, and
        // returning true keeps the system from also changing the phone's volume.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                this.decreaseVolume();
                return true;
            }

            if (keyCode != KeyEvent.KEYCODE_VOLUME_MUTE) {
                return super.onKeyDown(keyCode, event);
            }

            return true;
        }

        this.increaseVolume();
        return true;
    }

    @Override public void setPresenter(com.brirebex.smarthome.wifiapp.device.DeviceDataProvider mainRetractPresenter) {
    }

    @NonNull @Override public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        return super.bindUntilDestoryEvent();
    }

    @Override public void dismissLoading() {
    }

    @Override public void showLoading() {
    }

    @Override protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // Asks for the device state again each time the screen returns, such as after the
            // music list closes.
            presenter.getSong();
        }
    }
}
