/*
 * Shows the song playing on one voice device, sends it play, pause, skip, collect and volume
 * commands, and mirrors the state the device pushes back. onCreate reads the device's feed id and
 * uuid from the intent and, when asked, requests the current song. The device's answers arrive as
 * bus events that onEvent parses into currentSong, refreshing every view and starting a one-second
 * ticker for elapsed time. Each button and each volume release goes through sendStringControl or
 * sendMusicControl into sendVoiceMsgToServer, which hands one command to the app's device cache.
 * The bus registration from onCreate is removed, and the ticker stopped, in onDestroy.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonUtil;

import rsd.main.lib.R;

import rx.functions.Action1;
import rx.functions.Func0;

public class VoiceMusicPlayActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.voice_song_name)
    TextView voiceSongName;
    @BindView(R.id.voice_songer_name)
    TextView voiceSongerName;
    @BindView(R.id.voicedown)
    ImageView voicedown;
    @BindView(R.id.seek_bar2)
    SeekBar seekBar2;
    @BindView(R.id.lin_voice)
    LinearLayout linVoice;
    @BindView(R.id.voice_music_img)
    ImageView voiceMusicImg;
    @BindView(R.id.already_time_tv)
    TextView alreadyTimeTV;
    @BindView(R.id.voice_seek_bar)
    SeekBar voiceSeekBar;
    @BindView(R.id.music_time_tv)
    TextView musicTimeTV;
    @BindView(R.id.music_collect)
    ImageView musicCollect;
    @BindView(R.id.music_pro)
    ImageView musicPro;
    @BindView(R.id.music_play)
    ImageView musicPlay;
    @BindView(R.id.music_next)
    ImageView musicNext;
    @BindView(R.id.music_cycle)
    ImageView musicCycle;
    @BindView(R.id.music_order)
    ImageView musicOrder;
    @BindView(R.id.music_random)
    ImageView musicRandom;

    /**
     * Set only from a pushed play state; it decides between pause and play on the play button and
     * keeps the elapsed-time ticker rescheduling itself.
     */
    private boolean isPlay = false;
    private String mUuid;
    /**
     * Feed id from the intent, 0 when the extra is absent; it addresses every command and filters
     * pushed events to this device.
     */
    private Long mFeedId;
    /**
     * Play-mode codes; the same values are read from the device's playMode in onEvent and written
     * back into currentSong by the mode buttons.
     */
    private static final int CYCLE = 1;
    private static final int ORDER = 2;
    private static final int RANDOM = 3;
    /**
     * Mirrors the pushed collect flag; a value other than 0 or 1 leaves the icon unchanged and
     * makes the collect button send nothing.
     */
    private int isCollect = 0; // 是否收藏
    /**
     * Starts as an empty song, so commands sent before the first push serialize default values;
     * onEvent replaces it with each song it parses.
     */
    private SongPlayInfo currentSong = new SongPlayInfo();

    /**
     * Next, previous and pause send only a {"function": ...} object taken from currentSong, while
     * play, collect and uncollect send the whole song as JSON.
     */
    @OnClick({R.id.music_next, R.id.music_pro, R.id.music_play, R.id.music_collect, R.id.back, R.id.music_order, R.id.music_random, R.id.music_cycle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.music_next: // 下一首
                // 删除上一次的数据
                EMPTY_JSONOBJ.remove("function");
                // 为这次请求参数赋新值
                EMPTY_JSONOBJ.addProperty("function", currentSong.getFunction());
                sendStringControl("stream_voice_music_next", EMPTY_JSONOBJ.toString());
                break;
            case R.id.music_pro:
                EMPTY_JSONOBJ.remove("function");
                EMPTY_JSONOBJ.addProperty("function", currentSong.getFunction());
                sendStringControl("stream_voice_music_previous", EMPTY_JSONOBJ.toString());
                break;
            case R.id.music_play:
                // isPlay follows the last pushed state, not the tap, so a second tap before the
                // device reports back sends the same command again.
                if (isPlay) {
                    EMPTY_JSONOBJ.remove("function");
                    EMPTY_JSONOBJ.addProperty("function", currentSong.getFunction());
                    sendStringControl("stream_voice_music_pause", EMPTY_JSONOBJ.toString());
                } else {
                    sendMusicControl("stream_voice_music_play", currentSong);
                }
                break;
            case R.id.music_collect:
                // currentSong starts non-null and onEvent replaces it only with a parsed song.
                if (currentSong == null) {
                    return;
                }
                //只负责发收藏或取消收藏指令
                if (isCollect == 0) {
                    sendMusicControl("stream_voice_music_collect", currentSong);
                } else if (isCollect == 1) {
                    sendMusicControl("stream_voice_music_uncollect", currentSong);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.music_cycle: // 循环播放
                // Tapping the visible mode button shows the next mode, cycling cycle to order to
                // random and back to cycle. The change stays local: no command is sent, so the
                // device only sees it through the next play or collect, which serialize
                // currentSong, and a later push overwrites it.
                initVisible(ORDER); // 循环播放切换为顺序播放，并切换显示的模式按钮
                currentSong.setPlayMode(ORDER);
                break;
            case R.id.music_order:
                initVisible(RANDOM); // 顺序播放切换为随机播放
                currentSong.setPlayMode(RANDOM);
                break;
            case R.id.music_random:
                initVisible(CYCLE); // 随机播放切换为循环播放
                currentSong.setPlayMode(CYCLE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which comes further down.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // 透明状态栏和导航栏，界面内容延伸到它们下方
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        StatusBarHelper.setStatusBarStyle(this);
        setContentView(R.layout.activity_voice_music_play);
        // Must follow setContentView so the generated binding can find each view; every @BindView
        // field is null before this line.
        ButterKnife.bind(this);
        // 显示空白view,撑起被状态栏遮住的界面
        findViewById(R.id.topView).setVisibility(View.VISIBLE);

        // initView must run after binding because it configures seekBar2.
        initData();
        initView();

        RxBusUtils.register2(this);
    }

    private void initData() {
        // A missing extra gives feed id 0 and a null uuid, and both are passed unchanged into
        // every command.
        mFeedId = getIntent().getLongExtra("feedid", 0);
        mUuid = getIntent().getStringExtra("uuid");
        if (getIntent().getIntExtra("play", 0) == 1) {// play为1时查询当前播放的音乐
            getCurrentMusic();
        }
    }

    private void initView() {
        // Volume runs from 0 to 15; pushed volumes outside that range are clamped by the SeekBar.
        seekBar2.setMax(15);
        // 音量调节，停止拖动时把音量发送给设备
        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // 当seekBar改变的时候调用该方法
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 音量为0时显示静音图标
                if (progress == 0) {
                    // Also runs for setProgress calls from onEvent, so the icon follows pushed
                    // volume without sending anything back.
                    voicedown.setImageResource(R.drawable.voice_music_volume_on);
                } else {
                    voicedown.setImageResource(R.drawable.voice_music_volume_off);
                }
            }

            // 当seekBar开始拖动的时候调用该方法
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // 当seekBar停止拖动的时候调用该方法
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sending only on release gives one command per drag, with the level as a decimal
                // string such as "7"; a failed response shows the server message in a toast.
                VoiceMusicPlayActivity.this.sendVoiceMsgToServer(
                        () -> new DeviceControlRequest.Command(
                                "stream_voice_volume_set",
                                String.valueOf(seekBar.getProgress())),
                        ctlResp -> {
                            if (!ctlResp.isSuccess()) {
                                showShortToast(ctlResp.msg + ",发送失败");
                            }
                        });
            }
        });
    }

    /**
     * 设置播放模式状态图标
     */
    private void initVisible(int type) {
        // Exactly one of the three mode buttons stays visible, and it is the one the user taps
        // next; an unknown type leaves visibility as it was.
        switch (type) {
            case CYCLE: // 循环播放
                musicCycle.setVisibility(View.VISIBLE);
                musicOrder.setVisibility(View.GONE);
                musicRandom.setVisibility(View.GONE);
                break;
            case ORDER: // 顺序播放
                musicCycle.setVisibility(View.GONE);
                musicOrder.setVisibility(View.VISIBLE);
                musicRandom.setVisibility(View.GONE);
                break;
            case RANDOM: // 随机播放
                musicCycle.setVisibility(View.GONE);
                musicOrder.setVisibility(View.GONE);
                musicRandom.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops onEvent before stopTime clears the handler that startTime
        // posts to.
        RxBusUtils.unregister2(this);
        stopTime();
        super.onDestroy();
    }

    /**
     * 保存查询到的歌曲信息到SongPlayInfo
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage msg) {
        Log.e("VelleDexPlayActivity", "message:" + msg);
        // Messages lacking data or a device are dropped before the feed id is compared.
        if (msg == null || msg.data == null || msg.data.device == null) {
            return;
        }

        // Only pushes for this activity's feed id are used; others, and those without streams, are
        // ignored.
        if (mFeedId == msg.data.device.feed_id) {
            if (msg.data.streams == null) {
                return;
            }

            int length = msg.data.streams.size();
            for (int i = 0; i < length; i++) {
                TransmissionStringMessage.Streams streams = msg.data.streams.get(i);
                if (streams == null) {
                    continue;
                }

                // Only the current-song stream is read, and only its first datapoint, whose value
                // is the song as JSON.
                if ("stream_voice_music_current".equals(streams.stream_id)) {//获取DEVICE实时返回的数据，
                    if (streams.datapoints == null) {
                        continue;
                    }
                    String mess = streams.datapoints.get(0).value;
                    if (mess == null) {
                        continue;
                    }

                    SongPlayInfo parsed = JsonUtil.fromJson2(mess, SongPlayInfo.class);

                    // An unparsable value keeps the previous song and leaves the views as they
                    // were.
                    if (parsed == null) {
                        continue;
                    }
                    currentSong = parsed;

                    voiceSongName.setText(currentSong.getSongName());
                    voiceSongerName.setText(currentSong.getSingerName());

                    // This also fires onProgressChanged, updating the volume icon; values above 15
                    // show as 15.
                    seekBar2.setProgress(currentSong.getPlayVolume());

                    isCollect = currentSong.getCollect();
                    if (isCollect == 0) {
                        musicCollect.setImageResource(R.drawable.voice_music_collect_no);
                    } else if (isCollect == 1) {
                        musicCollect.setImageResource(R.drawable.voice_music_collect_yes);
                    }

                    // 设置播放模式状态图标
                    initVisible(currentSong.getPlayMode());

                    // State 0 means paused and 1 playing; any other value keeps the previous
                    // isPlay and icon.
                    int state = currentSong.getPlayState();
                    if (state == 0) {
                        isPlay = false;
                        musicPlay.setImageResource(R.drawable.voice_music_play);
                    } else if (state == 1) {
                        isPlay = true;
                        musicPlay.setImageResource(R.drawable.voice_music_pause);
                    }

                    // Durations are milliseconds, which getFormatTime truncates to whole seconds.
                    String totalTime = getFormatTime(currentSong.getPlayDuration());
                    musicTimeTV.setText(totalTime);
                    String currentTime = getFormatTime(currentSong.getPlayCurrentPosition());
                    alreadyTimeTV.setText(currentTime);


                    // The track bar is display-only, so the user cannot seek with it.
                    voiceSeekBar.setEnabled(false);
                    // With no duration the bar resets to zero and no ticker is started here.
                    if (currentSong.getPlayDuration() == 0) {
                        initProcess = 0;
                        voiceSeekBar.setProgress(0);
                    } else {
                        // The total goes through text to get whole seconds: 245300 ms formats to
                        // "04:05", which parseSeconds turns into 245, the bar's max.
                        initTotals = parseSeconds(totalTime);
                        voiceSeekBar.setMax(initTotals);

                        initProcess = parseSeconds(currentTime);
                        if (initProcess <= 0) {
                            initProcess = 0;
                        } else {
                            initProcess = initProcess;

                        }
                        Log.d("TAG", "124onEvent: initProcess=" + initProcess);
                        // 开始计时
                        startTime();
                    }

                }
            }
        }
    }

    // 控制计时器
    Handler handler = new Handler();
    /**
     * While isPlay is true, adds one second per tick and reschedules itself a second later; once
     * isPlay is false it stops posting until the next push restarts it. With initProcess 243 and
     * initTotals 245, ticks show "04:04", "04:05", then stay at "04:05" while initProcess keeps
     * counting past the total.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            if (isPlay) {
                initProcess++;
                String str = null;
                if (initProcess >= initTotals) {
                    voiceSeekBar.setProgress(initTotals);
                    // getFormatTime takes milliseconds, hence the multiplication by 1000.
                    str = getFormatTime(initTotals * 1000);
                } else {
                    voiceSeekBar.setProgress(initProcess);
                    str = getFormatTime(initProcess * 1000);
                }
                alreadyTimeTV.setText(str);
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * One instance reused by next, previous and pause; it only ever holds the "function" key.
     */
    JsonObject EMPTY_JSONOBJ = new JsonObject();

    /**
     * Static, so these counters are shared by every instance of this activity and keep their
     * values between openings until onEvent sets them.
     */
    private static int initProcess = 0;
    private static int initTotals = 0;

    /**
     * Removing pending callbacks first keeps one tick chain. The zero delay runs the first tick on
     * the next loop pass, so while playing the shown time moves one second past the pushed
     * position at once.
     */
    private void startTime() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        handler.postDelayed(runnable, 0);
    }

    /**
     * Nulling the handler makes this a one-way shutdown; it is called only from onDestroy.
     */
    private void stopTime() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    /**
     * mm:ss或hh:mm:ss转成秒数
     */
    private int parseSeconds(String text) {
        // Folds each colon-separated field into the running total: "01:02:03" gives
        // ((1×60)+2)×60+3 = 3723 and "04:05" gives 245. A non-numeric field throws
        // NumberFormatException; here the input always comes from getFormatTime.
        int total = 0;
        for (String part : text.split(":")) {
            total = total * 60 + Integer.parseInt(part.trim());
        }
        return total;
    }

    /**
     * 返回mm:ss，超过一小时返回hh:mm:ss
     */
    public String getFormatTime(long ms) {
        // Zero and negative inputs both show "00:00".
        if (ms <= 0) {
            return "00:00";
        }
        ms = ms / 1000;

        // For 3723000 ms: 3723 s gives 1 hour, (3723−3600)/60 = 2 minutes and 3 seconds, so
        // "01:02:03"; 65000 ms gives "01:05".
        int hours = (int) (ms / 60 / 60);
        int minutes = (int) ((ms - hours * 60 * 60) / 60);
        int seconds = (int) (ms % 60);
        String hh;
        // Fields under 10 get a leading zero; hours of 100 or more print in full.
        if (hours >= 10) {
            hh = String.valueOf(hours);
        } else {
            hh = "0" + String.valueOf(hours);
        }

        String mm;
        if (minutes >= 10) {
            mm = String.valueOf(minutes);
        } else {
            mm = "0" + String.valueOf(minutes);
        }

        String ss;
        if (seconds >= 10) {
            ss = String.valueOf(seconds);
        } else {
            ss = "0" + String.valueOf(seconds);
        }
        if (hours > 0) {
            return hh + ":" + mm + ":" + ss;
        } else {
            return mm + ":" + ss;
        }
    }


    /**
     * 把歌曲信息转成JSON后作为参数发送控制指令
     */
    private void sendMusicControl(final String function, SongPlayInfo songPlayInfo) {
        // A null song sends nothing; otherwise every field, including a play mode set locally,
        // goes out as the parameter.
        if (songPlayInfo == null) {
            return;
        }

        String param = JsonUtil.toJson2(songPlayInfo);
        sendStringControl(function, param);
    }

    /**
     * Success only logs; failure shows the response message in a toast.
     */
    private void sendStringControl(final String function, final String param) {
        sendVoiceMsgToServer(
                () -> new DeviceControlRequest.Command(function, param),
                ctlResp -> {
                    if (ctlResp.isSuccess()) {
                        Log.e("VoiceMusicPlay", "sendMusicControl: ctlResp.feedid = " + ctlResp.feedid);
                    } else {
                        showShortToast(ctlResp.msg + ",发送失败");
                    }
                });
    }


    /**
     * 发送音乐控制请求
     */
    public void sendVoiceMsgToServer(Func0<DeviceControlRequest.Command> commandCreator, Action1<? super DeviceControlResponse> ctlRespHandler) {
        // The creator is called at once and its command wrapped in a one-element list; the
        // response goes to ctlRespHandler, while a request error shows a generic toast instead.
        final DeviceControlRequest.Command command = commandCreator.call();
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(command);
        AppApplication.getInstance().getDeviceCache()
                .controlDevice(mFeedId, mUuid, () -> commands, ctlRespHandler, errorConsumer -> showShortToast("发送消息失败"));
    }


    /**
     * 获取当前播放音乐
     */
    public void getCurrentMusic() {
        // Sends the current-song query with an empty parameter and only checks the response for
        // success; the song itself is read in onEvent from the pushed stream with the same id.
        sendVoiceMsgToServer(
                () -> new DeviceControlRequest.Command("stream_voice_music_current", ""),
                ctlResp -> {
                    if (!ctlResp.isSuccess()) {
                        showShortToast(ctlResp.msg + ",发送失败");
                    }
                });
    }


}
