/*
 * Shows and controls a device's music playback. onCreate reads the track and device extras,
 * injects the presenter and asks the device for its current song; every later device state arrives
 * through onEvent as a SongValue. onEvent copies play status, volume, mode, position and track
 * into fields, saves mode and volume in preferences, and posts message 1 to PlayHandler, which
 * redraws the screen from those fields. While the device reports playing, message 2 re-posts
 * itself every second to advance the local position until the track length is reached. Buttons,
 * volume keys, the seekbar, the track-list result and the more menu send commands through the
 * presenter or the device interface, and the screen mostly catches up on the device's next report.
 */
package com.brirebex.smarthome.wifiapp.device.musicpadnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.api.ws.model.message.value.SongValue;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.MusicInfo;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.ui.widget.HalfProgress;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.velledex.VelleDexListActivity;

import velledex.VelleDexView;
import velledex.VelleDexPresenter;

import util.DimenUtils;

import popup.ListPopup;

import java.util.ArrayList;
import java.util.List;

import app.json.PreferenceUtils;
import app.json.WeakActivityHandler;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * 音乐播放界面
 */
public class VelleDexPlayActivityNew extends BaseActivity implements VelleDexView {

    /**
     * Not assigned anywhere in this class except through initInject, so every presenter call must
     * come after initInject in onCreate.
     */
    VelleDexPresenter presenter;
    /**
     * Value 1 is treated as playing by handlePlayerMessage and the play button; any other value
     * counts as stopped or paused. It changes only when a device event arrives.
     */
    private int playStatus;//播放状态
    /**
     * Ranges over 1 to 4 when cycled by the mode button; 0 until the first event or click.
     */
    private int songMode;//播放模式
    private String musicId;//音乐id

    /**
     * In milliseconds; the seekbar maximum is this divided by 1000, so the bar counts whole
     * seconds. It is -1 when the starting intent lacks the extra.
     */
    private long musicTime;//音乐总时长
    @BindView(R.id.seekBar)
    SeekBar musicProgress;//音乐进度
    /**
     * In milliseconds, like musicTime. It is set from device events or a seekbar drag and advanced
     * locally by 1000 on each progress tick.
     */
    private long position;//当前播放进度
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.background)
    RelativeLayout background;
    @BindView(R.id.voicedown)
    ImageView voicedown;
    @BindView(R.id.voiceup)
    ImageView voiceup;
    @BindView(R.id.songmodeIV)
    ImageView songmodeIV;
    @BindView(R.id.songNameTV)
    TextView songNameTV;//歌名
    @BindView(R.id.musicTimeTV)
    TextView musicTimeTV;//音乐时长
    @BindView(R.id.alreadyTimeTV)
    TextView alreadyTimeTV;//已经播放多少时间
    @BindView(R.id.songmodeTV)
    TextView songmodeTV;//播放模式
    @BindView(R.id.hrproc_music)
    HalfProgress voiceProgress;//音量进度
    @BindView(R.id.musicplay)
    ImageView musicplay;
    @BindView(R.id.setting_icon_iv)
    ImageView settingIconIv;
    @BindView(R.id.lastmusic)
    ImageView lastmusic;
    @BindView(R.id.nextmusic)
    ImageView nextmusic;
    /**
     * Created lazily by getHandler, which is first called from onEvent, so it stays null until the
     * first song report.
     */
    private PlayHandler handler;

    private int trackId;//音乐id
    private String musicName;//音乐名称
    private int maxVolume;
    private int currentVolume;

    private SongValue.TrackInfo trackInfo;

    /**
     * Defaults to -1 when the intent has no feedId; onEvent drops every message whose device
     * feed_id differs from this.
     */
    public long feedId;
    public String uuid;
    public String deviceId;
    private DeviceUUIDInfo deviceUUIDInfo;

    /**
     * Stays set after the first track is picked from the list, so onPlaySuccess keeps showing that
     * track's title from then on.
     */
    private MusicInfo musicInfo;//选择音乐界面传回数据

    private ListPopup popupMenu;

    /**
     * Delay between progress ticks in milliseconds. Each tick adds a fixed 1000 ms to position, so
     * changing only this value makes the shown time run faster or slower than real playback.
     */
    int progressInterval = 1000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_velledex_play);
        ButterKnife.bind(this);
        RxBusUtils.register2(this);

        // The extra keys here must match those written by start, including the lower-case
        // "deviceid".
        feedId = getIntent().getLongExtra("feedId", -1L);
        uuid = getIntent().getStringExtra("uuid");
        deviceId = getIntent().getStringExtra("deviceid");
        musicName = getIntent().getStringExtra("musicName");
        musicTime = getIntent().getLongExtra("musicTime", -1);
        musicId = getIntent().getStringExtra("musicId");
        // trackId is still 0 at this point, so the first background is always the first of the
        // four images.
        updateBackground(trackId);

        songNameTV.setText(musicName);//歌名
        musicTimeTV.setText(TimeFormatter.formatTime(musicTime));//音乐时长

        // Must run before the presenter calls below, because it is what fills the presenter field.
        initInject(feedId, uuid);

        if (deviceId != null) {
            presenter.checkMusic(deviceId);
        }
        // May be null for an unknown uuid; isMaster guards against that.
        deviceUUIDInfo = AppApplication.getInstance().getDeviceCache().getDeviceUUIDInfo(uuid);

        presenter.startMusic();
        presenter.getSong();

        // Restores the volume range last saved by onEvent so the bar is drawn before the device
        // answers; 0 is used when nothing was saved.
        voiceProgress.setMax((int) PreferenceUtils.get(VelleDexPlayActivityNew.this, "maxVolume", 0));
        voiceProgress.setProgress((int) PreferenceUtils.get(VelleDexPlayActivityNew.this, "currentVolume", 0));

        musicProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seekbar works in seconds, so a drop at 95 becomes 95000 ms before the seek
                // is sent.
                position = seekBar.getProgress() * 1000;
                presenter.seekMusic(musicId, position);
            }
        });

    }

    /**
     * Creating the handler here rather than in onCreate means scheduleProgressUpdate and
     * cancelProgressUpdate do nothing until the first device event has passed through onEvent.
     */
    private PlayHandler getHandler() {
        if (handler == null) {
            handler = new PlayHandler(this);
        }
        return handler;
    }

    /**
     * Holds the activity weakly, so pending messages do not keep a finished screen alive; messages
     * that arrive after the activity is gone are dropped.
     */
    public static class PlayHandler extends WeakActivityHandler<VelleDexPlayActivityNew> {

        public PlayHandler(VelleDexPlayActivityNew com) {
            super(com);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VelleDexPlayActivityNew com = this.getTarget();
            if (com == null) {
                return;
            }
            com.handlePlayerMessage(msg);
        }
    }

    /**
     * Message 1 redraws every control from the fields that onEvent filled; message 2 is one
     * progress tick.
     */
    public void handlePlayerMessage(Message msg) {

        switch (msg.what) {
            case 1:
                // The reported track length replaces the length passed in the intent whenever a
                // track is present.
                if (trackInfo != null) {
                    musicTime = trackInfo.duration;
                }
                voiceProgress.setMax( maxVolume);
                voiceProgress.setProgress( currentVolume);

                // Playing starts the ticker with no delay; any other status stops it, so the shown
                // time freezes while paused.
                if (playStatus == 1) {
                    musicplay.setImageResource(R.drawable.velledex_new_pause);
                    scheduleProgressUpdate(0);
                } else {
                    musicplay.setImageResource(R.drawable.velledex_new_play);
                    cancelProgressUpdate();
                }

                if (trackInfo != null) {
                    trackId = trackInfo.id;
                    musicName = trackInfo.title;
                    musicId = trackInfo.musicId;
                    updateBackground(trackId);
                    songNameTV.setText(trackInfo.title);//歌名
                    musicTimeTV.setText(TimeFormatter.formatTime(trackInfo.duration));
                }

                // If trackInfo was present, musicName and musicTime now hold its values. Otherwise
                // the intent values stay on screen.
                songNameTV.setText(musicName);//歌名
                musicTimeTV.setText(TimeFormatter.formatTime(musicTime));
                // For example, a 215000 ms track gives a bar of 215 steps, and a position of 63000
                // ms puts the thumb at 63.
                musicProgress.setMax((int) (musicTime / 1000));
                updateSongModeView(songMode);
                musicProgress.setProgress((int) (position / 1000));
                alreadyTimeTV.setText(TimeFormatter.formatTime(position));
                break;
            case 2:
                // Once the local position reaches the track length, ticking stops advancing and
                // the device is asked for its state instead, which brings in the next track's
                // length and position.
                if (position < musicTime) {
                    position = position + 1000;
                    musicProgress.setProgress((int) (position / 1000));
                    alreadyTimeTV.setText(TimeFormatter.formatTime(position));
                } else {
                    presenter.getSong();
                }
                // Re-posts itself every time, so the ticker runs until cancelProgressUpdate or
                // scheduleProgressUpdate removes message 2.
                handler.sendEmptyMessageDelayed(msg.what, progressInterval);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled. VelleDexListActivity is started with 0 as its last
        // argument.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {
                // The picked track is kept in the musicInfo field so onPlaySuccess can show its
                // title and length once the device confirms playback.
                musicInfo = (MusicInfo) data.getSerializableExtra("musicinfo");
                if (musicInfo != null) {
                    presenter.playMusic("" + musicInfo.musicId);
                }
            }
        }
    }

    //更多按键
    private void initMoreMenu() {
        // The popup and its item list are built once, so the master check that decides whether the
        // feedId item appears runs only on the first open.
        if (popupMenu == null) {
            List<MenuItem2> list = new ArrayList<>();
            if (isMaster()) {
                list.add(new MenuItem2("配置feedId"));
            }
            final ArrayAdapter<MenuItem2> adapter = new ArrayAdapter<MenuItem2>(this, R.layout.toilet_lid_more_menu_item_view, list) {

                @NonNull
                @Override
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    MenuItem2 item = getItem(position);
                    View itemView;
                    if (convertView == null) {
                        // Reuses convertView when the list hands one back, and inflates a new row
                        // only when it does not.
                        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.toilet_lid_more_menu_item_view, parent, false);
                    } else {
                        itemView = convertView;
                    }
                    TextView textView = (TextView) itemView.findViewById(butterknife.R.id.text);
                    if (item != null) {
                        textView.setText(item.text);
                    }
                    return itemView;
                }
            };

            // The two sizes are given in dp and converted to pixels for the current screen
            // density.
            this.popupMenu = new ListPopup(this, 1, adapter);
            this.popupMenu.create(
                    DimenUtils.dp2px(this, 142),
                    DimenUtils.dp2px(this, 315),
                    (adapterView, view, position, id) -> onMenuItemClick(adapter, adapterView, view, position, id));
            this.popupMenu.setOnDismissListener(VelleDexPlayActivityNew::onMenuDismiss);
        }
    }

    private static void onMenuDismiss() {

    }

    private void onMenuItemClick(ArrayAdapter<MenuItem2> adapter, AdapterView<?> adapterView, View view, int position, long id) {
        // Dismisses before acting, so the feedId dialog opens over a closed menu.
        popupMenu.dismiss();
        MenuItem2 item = adapter.getItem(position);
        if (item != null) {
            if (!TextUtils.isEmpty(item.text)) {
                // Matches by the label text, so this string must stay identical to the one added
                // in initMoreMenu.
                if ("配置feedId".equals(item.text)) {
                    showFeedIdDialog();
                }
            }
        }
    }

    private void initInject(long feedId, String uuid) {
        // The module receives this activity with feedId and uuid, which ties the injected
        // presenter to the device opened from the intent.
        VelleDexActivityComponent.builder()
                .appComponent(this.baseAppComponent())
                .velleDexFragmentModule(new VelleDexFragmentModule(this, feedId, uuid))
                .build()
                .inject(this);
    }
    /**
     * 配置feedId
     */
    private void showFeedIdDialog() {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        // Input is limited to digits. Confirm reads the text from the builder's edit box, since
        // the dialog callback does not hand it over.
        builder.setTitle("配置FeedID")
                .setPlaceholder("请输入feedId")
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .addAction(R.string.cancel, (d, i) -> onFeedIdDialogCancel(d, i))
                .addAction(R.string.ok, (d, i) -> onFeedIdDialogConfirm(builder, d, i))
                .create(R.style.QMUI_BottomSheet)
                .show();
    }

    private static void onFeedIdDialogCancel(QMUIDialog d, int i) {
        d.dismiss();
    }

    private void onFeedIdDialogConfirm(QMUIDialog.EditTextDialogBuilder builder, QMUIDialog d, int i) {
        String newFeedId = builder.getEditText().getText().toString();
        // On empty input the dialog stays open and only a toast is shown.
        if (!TextUtils.isEmpty(newFeedId)) {
            sendFeedIdCommand(newFeedId);

            d.dismiss();
        } else {
            Toast.makeText(VelleDexPlayActivityNew.this, "请输入需要配置的feedId", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendFeedIdCommand(String newFeedId) {
        final List<DeviceControlRequest.Command> commands = new ArrayList<>();
        // Sends the typed digits unchanged as the value of the receive_gallery_feed_id command.
        DeviceControlRequest.Command commandSetting = new DeviceControlRequest.Command("receive_gallery_feed_id", newFeedId);
        commands.add(commandSetting);
        // Addressed with this screen's feedId and uuid. Success does nothing further, and only a
        // failure shows a toast.
        baseAppDevicesInterface().controlDevice(feedId, uuid, () -> provideCommands(commands), VelleDexPlayActivityNew::onControlResponse, t -> {
            onControlError(t);
            showShortToast("配置feedId失败");
        });
    }
    private static void onControlResponse(DeviceControlResponse response) {
    }

    private static void onControlError(Throwable t) {
    }

    private static List provideCommands(List commands) {
        return commands;
    }


    /**
     * 是否是主板
     */
    private boolean isMaster() {
        // Any missing part of the cached device info counts as not master.
        return deviceUUIDInfo != null && deviceUUIDInfo.deviceInfo != null && deviceUUIDInfo.deviceInfo.mainSubType() == 1;
    }

    @OnClick({
            R.id.back,
            R.id.voicedown,
            R.id.voiceup,
            R.id.musicplay,
            R.id.setting_icon_iv,//更多
            R.id.lastmusic,//上一首
            R.id.nextmusic,//下一首
            R.id.songModeLL,//改变下播放模式
            R.id.musicListLL,//看歌曲列表
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.voicedown://减小音量
                decreaseVolume();
                break;
            case R.id.voiceup://增大音量
                increaseVolume();
                break;
            case R.id.musicplay://播放/暂停
                // playStatus is not changed here; the icon and status update when the device next
                // reports.
                if (playStatus == 1) {
                    presenter.pauseMusic();
                    cancelProgressUpdate();
                } else {
                    presenter.playMusic(musicId);
                    // Waits 250 ms before the first tick, but only if the handler already exists.
                    startProgressTicker();
                }
                break;
            case R.id.img_music_settingIcon://更多
                showMoreMenu(v);
                break;
            case R.id.lastmusic:
                presenter.playPrevious();
                break;
            case R.id.nextmusic:
                presenter.playNext();
                break;
            case R.id.songModeLL://改变播放模式
                // Cycles 1, 2, 3, 4, then back to 1; an unset mode of 0 becomes 1. The mode label
                // updates only when the device reports the new mode back.
                if (songMode < 4) {
                    songMode = songMode + 1;
                } else {
                    songMode = 1;
                }
                presenter.changeMode(songMode);//通知设备，改变播放模式
                break;
            case R.id.musicListLL://更多音乐
                // The final 0 is the request code that onActivityResult checks for.
                VelleDexListActivity.start(this, feedId, uuid, 0);
                break;
        }
    }

    //点击更多
    private void showMoreMenu(View v) {
        initMoreMenu();
        this.popupMenu.setGravity(2);
        this.popupMenu.setWidthMode(1);
        this.popupMenu.show(v);
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        // Removes all pending messages, ending the progress ticker so no tick touches views after
        // the screen is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(final TransmissionStringMessage message) {
        Log.e("VelleDexPlayActivity", "message:" + message);
        if (message != null && message.data != null && message.data.device != null) {
            // Events from other devices are ignored.
            if (feedId != message.data.device.feed_id) {
                return;
            }
            if (message.data.streams == null){
                return;
            }
            for (int i = 0, size = message.data.streams.size(); i < size; i++) {
                TransmissionStringMessage.Streams streams = message.data.streams.get(i);
                if (streams == null) continue;
                // Only streams with the song stream id are read; within them, the first datapoint
                // whose value is a SongValue is applied and the method returns.
                if (SongValue.STREAM_ID.equals(streams.stream_id)) {
                    if (null == streams.datapoints) continue;

                    for (int j = 0, sizex = streams.datapoints.size(); j< sizex; j++) {
                        TransmissionStringMessage.Datapoints dp = streams.datapoints.get(j);
                        if (dp == null) continue;

                        Object value = dp.objectValue;
                        if (!(value instanceof SongValue)) continue;

                        SongValue songValue = (SongValue)value;

                        // Code 50019 is shown to the user as device offline; the settings icon is
                        // hidden and no state fields change.
                        if (songValue.code == 50019) {
                            showShortToast("设备不在线");
                            settingIconIv.setVisibility(View.GONE);
                            return;
                        } else {
                            playStatus = songValue.currentStatus;
                            currentVolume = songValue.currentVolume;
                            maxVolume = songValue.maxVolume;
                            songMode = songValue.mode;
                            position = songValue.position;

                            // Mode and volume are saved so the next onCreate can draw the volume
                            // bar before the device answers.
                            PreferenceUtils.put(VelleDexPlayActivityNew.this, "mode", songMode);
                            PreferenceUtils.put(VelleDexPlayActivityNew.this, "currentVolume", currentVolume);
                            PreferenceUtils.put(VelleDexPlayActivityNew.this, "maxVolume", maxVolume);

                            trackInfo = songValue.trackInfo;

                            if (playStatus==1){
                                position += 0;
                            }
                            // The redraw goes through the handler instead of touching views here,
                            // and this call also creates the handler on the first event.
                            getHandler().obtainMessage(1).sendToTarget();

                            // isMaster is checked first, so deviceUUIDInfo is non-null when
                            // getUUIDA is called.
                            if (isMaster() && UUIDA.ATARWAA6 == deviceUUIDInfo.getUUIDA()) {
                                settingIconIv.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                    }

                }
            }
        }
    }


    @Override
    public void onPlaySuccess() {
        // Acts only after a track has been picked from the list. It shows that track's title and
        // length and resets the bar to zero until the next report restarts ticking.
        if (musicInfo != null) {

            songNameTV.setText(musicInfo.title);//歌名
            musicTimeTV.setText(TimeFormatter.formatTime(musicInfo.duration));//音乐时长
            cancelProgressUpdate();
            musicProgress.setProgress(0);
        }
    }

    @Override
    public void onPlayTimeSet() {

    }

    @Override
    @NonNull
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        // Delegates to the base class method of the same purpose, which has a different spelling.
        return super.bindUntilDestoryEvent();
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {

    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the volume keys change the device's volume instead
        // of the phone's.
        switch (keyCode) {
            // 减小音量
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                decreaseVolume();
                return true;
            // 增大音量
            case KeyEvent.KEYCODE_VOLUME_UP:
                increaseVolume();
                return true;
            // 静音切换
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                // Mute is swallowed with no action.
                return true;
            // 剩下的交给系统处理
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != presenter) {
            // onCreate already calls getSong, so on first entry the state is requested twice.
            presenter.getSong();//进入页面，先刷新下当前播放状态
        }
    }

    @Override
    public void setMusicUrl(String url) {

    }

    @Override
    public void setMusicMd5(String md5) {
        // The key is prefixed with uuid, so each device keeps its own stored value.
        PreferenceUtils.put(VelleDexPlayActivityNew.this, uuid + "musicmd5", md5);
    }

    @Override
    public void showMusicExists(String url) {
        // Both the found and the missing case lead to the same download request for deviceId.
        presenter.downloadMusic(deviceId);
    }

    @Override
    public void showMusicNotExist() {
        presenter.downloadMusic(deviceId);
    }

    //更新音乐的背景
    public void updateBackground(int trackid) {
        // Picks one of four backgrounds by track id, for example 6 % 4 = 2 gives the third image.
        // A negative id gives a negative remainder, which matches no case, so the background stays
        // as it was.
        switch (trackid % 4) {
            case 0:
                background.setBackgroundResource(R.drawable.velledex_new_bg1);
                break;
            case 1:
                background.setBackgroundResource(R.drawable.velledex_new_bg2);
                break;
            case 2:
                background.setBackgroundResource(R.drawable.velledex_new_bg3);
                break;
            case 3:
                background.setBackgroundResource(R.drawable.velledex_new_bg4);
                break;
        }
    }

    //更新播放模式
    private void updateSongModeView(int songMode) {
        // Only modes 1 to 4 are drawn; any other value leaves the icon and label as they were.
        if (songMode == 3) {
            songmodeIV.setImageResource(R.drawable.velledex_new_mode_list);
            songmodeTV.setText(R.string.velledex_mode_list);
        } else if (songMode == 2) {
            songmodeIV.setImageResource(R.drawable.velledex_new_mode_sequence);
            songmodeTV.setText(R.string.velledex_mode_sequence);
        } else if (songMode == 4) {
            songmodeIV.setImageResource(R.drawable.velledex_new_mode_random);
            songmodeTV.setText(R.string.velledex_mode_random);
        } else if (songMode == 1) {
            songmodeIV.setImageResource(R.drawable.velledex_new_mode_one);
            songmodeTV.setText(R.string.velledex_mode_one);
        }
    }

    /**
     * The keys written here are the ones onCreate reads back.
     */
    public static void start(Context context, long feedId, String uuid, String musicName, long musicTime, String musicId, String deviceid) {
        Intent intent = new Intent(context, VelleDexPlayActivityNew.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        intent.putExtra("musicName", musicName);
        intent.putExtra("musicTime", musicTime);
        intent.putExtra("musicId", musicId);
        intent.putExtra("deviceid", deviceid);
        context.startActivity(intent);
    }

    public void decreaseVolume() {
        // 最小音量
        if (currentVolume > 0) {
            currentVolume--;
            presenter.changeVoice(currentVolume);
        }
    }


    public void increaseVolume() {
        // 最大音量
        if (currentVolume < maxVolume) {
            currentVolume++;
            presenter.changeVoice(currentVolume);
        }
    }

    private void scheduleProgressUpdate(long millis) {
        if (handler != null) {
            // Removing pending ticks first keeps a single ticker running, so repeated calls do not
            // speed up the shown time. A negative delay becomes 10 ms.
            handler.removeMessages(2);
            long delay = millis < 0 ? 10 : millis;
            handler.sendEmptyMessageDelayed(2, delay);
        }
    }

    private void cancelProgressUpdate() {
        if (handler != null) {
            handler.removeMessages(2);
        }
    }

    public static class MenuItem2 {
        /**
         * Compared by exact text in onMenuItemClick to decide the action.
         */
        public String text;

        private MenuItem2(String text) {
            this.text = text;
        }
    }

    private void startProgressTicker() {
        // Gives the first tick a short delay after a play command instead of running it at once.
        scheduleProgressUpdate(250);
    }

}
