/*
 * Edits one scene action for a music device and returns it to the caller as an activity result.
 * initIntent reads the launch extras and resolves the device. initData restores play state, track,
 * mode, volume and delay from the stored action JSON, and the user changes them through two seek
 * bars and three single-choice dialogs. The submit listener serializes the values back into a
 * DeviceAction. The track list comes from a per-device cached download response, which a
 * checkMusic call compares by md5 before a fresh downloadMusic is made. onCreate must bind every
 * view before initData and checkDownloadedMusic, because both write to those views.
 */
package com.brirebex.smarthome.second.scene;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.device.DeviceInfoFinder;

import app.json.JsonUtil;
import app.json.StringUtil;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.MusicInfo;
import com.brirebex.smarthome.base.entity.http.CheckMusicResponse;
import com.brirebex.smarthome.base.entity.http.DownloadMusicResponse;
import com.brirebex.smarthome.base.ui.widget.DrawProgressSeekbar;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.model.SceneEditCell;

import device.stream.VelleDexStream;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SceneActionVelleDexActivity extends BaseActivity {

    /**
     * Playback mode index sent as the CHANGE_MODE value; updateModeText keeps it within 0–3 by
     * resetting any other value to 2.
     */
    int mode;

    /**
     * One row of the play-state dialog; when the row is picked, its playing flag is copied into
     * the activity's playing field.
     */
    public static class PlayStateOption {
        public boolean playing;
        public String label;

        public PlayStateOption(boolean playing, String label) {
            this.playing = playing;
            this.label = label;
        }

    }

    /**
     * One row of the mode dialog; when the row is picked, its index becomes the activity's mode.
     */
    public static class ModeOption {
        public int index;
        public String label;

        public ModeOption(int index, String label) {
            this.index = index;
            this.label = label;
        }

    }

    private TextView statusText;
    private TextView musicTitleText;
    private TextView modeText;
    private DrawProgressSeekbar voiceSeekBar;
    private DrawProgressSeekbar delaySeekBar;
    private View musicRow;
    private View modeRow;
    private View volumeLabel;
    private View delayLabel;
    private View voiceRow;
    private View voiceLabel;

    /**
     * Holds the one dialog shown at a time; each show method calls dismissDialog first so dialogs
     * never stack.
     */
    AlertDialog dialog;
    /**
     * 2 means build a new action (launchForTest) and 1 means edit the one passed in
     * (launchForAction); the submit listener branches on it.
     */
    private int type;
    /**
     * Chooses where the device is looked up: DeviceInfoFinder when true, the app's device list
     * otherwise.
     */
    private boolean isTest;
    SceneEditCell.DeviceAction deviceAction;
    /**
     * Echoed back in the type 1 result so the caller knows which list entry the edited action
     * belongs to.
     */
    int arrayIndex;
    private String uuid;
    private UUIDA uuidA;
    DeviceUUIDInfo device;
    /**
     * 0 means no track chosen; updateMusicTitle then shows a placeholder label and submit sends
     * "0".
     */
    int musicId;
    /**
     * Kept within 0–15 by applyVoice, which matches the maximum voiceSeekBar gets in onCreate.
     */
    int voice;
    /**
     * Kept within 0–60 by applyDelay, which matches delaySeekBar's maximum.
     */
    int delay;
    boolean playing;
    private DownloadMusicResponse cachedResponse;
    /**
     * Stays null until parseMusicList succeeds; showMusicDialog shows nothing while it is null or
     * empty.
     */
    List<MusicInfo> musicList;

    /**
     * Needs both a token and a device id. Without a cached response it downloads straight away.
     * With one, it shows the cached list at once, then asks the server whether that list is stale.
     * The subscription runs on the io scheduler, delivers on the main thread and is bound to the
     * destroy event, so no callback reaches the views after the activity is gone.
     */
    private void checkDownloadedMusic(){
        String uartId = appApplication().getToken();
        if (TextUtils.isEmpty(uartId)) {
            return;
        }
        if (device == null || device.deviceInfo == null) {
            return;
        }
        String deviceId = device.deviceInfo.deviceId();
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        DownloadMusicResponse downloadMusicResponse = baseAppDevicesInterface().getMusicResponse(deviceId);
        if (downloadMusicResponse == null) {
            // A null response and a null md5 skip the md5 comparison in downloadMusic2, so the
            // list is always fetched.
            downloadMusic2(null, null);
            return;
        }
        // Parsed before the network check so the dialog has a list even when the check fails;
        // onIgnoredError swallows that failure and the cached list stays in use.
        parseMusicList(downloadMusicResponse);

        appComponent().apiService().checkMusic(uartId, deviceId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilDestoryEvent())
                .subscribe(checkMusicResponse -> {
                    onCheckMusicResult(downloadMusicResponse, checkMusicResponse);
                }, SceneActionVelleDexActivity::onIgnoredError);
    }

    private static void onIgnoredError(Throwable e) {
    }

    private static void onIgnoredErrorAlt(Throwable e) {
    }

    /**
     * A successful check passes the server md5 on, and downloadMusic2 keeps the cache when the two
     * match. Not-exist passes null, which forces a download unless the cached md5 is also null,
     * since TextUtils.equals(null, null) is true. Any other result leaves the cached list as it
     * is.
     */
    private void onCheckMusicResult(DownloadMusicResponse response, CheckMusicResponse resp) {
        if (resp.isSuccess()) {
            downloadMusic2(response, resp.musicmd5);

        } else if (resp.isNotExist()) {
            downloadMusic2(response, null);
        }
    }

    /**
     * Rebuilds the form from deviceAction.action, a JSON list of actions keyed by stream_id. Each
     * field is first reset to its default, so a type 2 launch (no deviceAction, null list) gets
     * delay 0, playing, no track, volume 0 and mode 2. A PAUSE_MUSIC entry means paused, whatever
     * its value.
     */
    private void initData() {
        List<SceneEditCell.Action> actionList = null;
        if (deviceAction != null) {
            actionList = JsonUtil.listFromJsonString(SceneEditCell.Action.class, deviceAction.action);
        }

        SceneEditCell.Action startAction = findAction(VelleDexStream.START_MUSIC.streamid(), actionList);

        // The delay is read only from START_MUSIC because submit stores the user's delay on that
        // action alone and 0 on the others.
        delay = 0;
        if (startAction != null) {
            delay = startAction.delay;
        }
        applyDelay();

        SceneEditCell.Action pauseAction = findAction(VelleDexStream.PAUSE_MUSIC.streamid(), actionList);

        if (pauseAction == null) {
            playing = true;
        } else {
            playing = false;
        }
        updatePlayState();

        // A paused action keeps the default music, volume and mode
        musicId = 0;
        SceneEditCell.Action playAction = findAction(VelleDexStream.PLAY_MUSIC.streamid(), actionList);
        if (pauseAction == null && playAction != null) {
            musicId = StringUtil.parseIntOrDefault(playAction.current_value, 0);
        }
        updateMusicTitle();

        voice = 0;
        SceneEditCell.Action changeVoiceAction = findAction(VelleDexStream.CHANGE_VOICE.streamid(), actionList);
        if (pauseAction == null && changeVoiceAction != null) {
            voice = StringUtil.parseIntOrDefault(changeVoiceAction.current_value, 0);
        }
        applyVoice();

        // Default 2 matches the fallback case in updateModeText.
        mode = 2;
        SceneEditCell.Action changeModeAction = findAction(VelleDexStream.CHANGE_MODE.streamid(), actionList);
        if (pauseAction == null && changeModeAction != null) {
            mode = StringUtil.parseIntOrDefault(changeModeAction.current_value, 2);
        }
        updateModeText();
    }

    /**
     * Only a successful response is put into the per-device cache. The next checkDownloadedMusic
     * then takes the md5 path instead of downloading again. A failed response leaves the previous
     * list untouched.
     */
    private void onDownloadMusicSuccess(String deviceId, DownloadMusicResponse response) {
        if (response.isSuccess()) {
            baseAppDevicesInterface().putMusicResponse(deviceId, response);
            cachedResponse = response;
            parseMusicList(response);
        }
    }

    /**
     * Skips the network when the cached md5 equals the server's. For example, cached "abc" and
     * server "abc" returns at once, while server "abd" downloads. It repeats the token and device
     * checks because checkDownloadedMusic is not its only route in.
     */
    private void downloadMusic2(DownloadMusicResponse response, String musicmd5) {
        if (response != null && response.music != null) {
            if (TextUtils.equals(musicmd5, response.music.musicmd5)) {
                cachedResponse = response;
                return;
            }
        }
        String uartId = appApplication().getToken();
        if (TextUtils.isEmpty(uartId)) {
            return;
        }
        if (device == null || device.deviceInfo == null) {
            return;
        }
        String deviceId = device.deviceInfo.deviceId();
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        appComponent().apiService().downloadMusic(uartId, deviceId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilDestoryEvent())
                .subscribe(downloadMusicResponse -> {
                    onDownloadMusicSuccess(deviceId, downloadMusicResponse);
                }, SceneActionVelleDexActivity::onIgnoredErrorAlt);
    }

    /**
     * Reads option.index rather than using which, so the stored mode stays correct even if the
     * option list were reordered.
     */
    private void onModeSelected(ArrayAdapter adapter, DialogInterface dialog, int which) {
        ModeOption option = (ModeOption) adapter.getItem(which);
        if (option != null) {
            mode = option.index;
            updateModeText();
        }
        dialog.dismiss();
    }

    private void onPlayStateSelected(ArrayAdapter adapter, DialogInterface dialog, int which) {
        PlayStateOption option = (PlayStateOption) adapter.getItem(which);
        if (option != null) {
            playing = option.playing;
            updatePlayState();
        }
        dialog.dismiss();
    }

    /**
     * Sets the title straight from the picked item instead of going through updateMusicTitle,
     * since the item is already at hand.
     */
    private void onMusicSelected(ArrayAdapter adapter, DialogInterface dialog, int which) {
        MusicInfo item = (MusicInfo) adapter.getItem(which);
        if (item != null) {
            musicId = item.id;
            musicTitleText.setText(item.title);
        }
        dialog.dismiss();
    }

    /**
     * response.music.music holds a JSON array of MusicInfo; a null or empty level anywhere leaves
     * musicList as it was. updateMusicTitle runs afterwards because initData may have shown a
     * blank title while the list was not yet loaded.
     */
    private void parseMusicList(DownloadMusicResponse response) {
        if (response == null) {
            return;
        }
        if (response.music == null) {
            return;
        }

        if (TextUtils.isEmpty(response.music.music)) {
            return;
        }
        musicList = JsonUtil.listFromJsonString(MusicInfo.class, response.music.music);
        updateMusicTitle();
    }

    /**
     * Clamps before setting the seek bar; for example, a stored 75 becomes 60 and a stored -5
     * becomes 0.
     */
    private void applyDelay() {
        if (delay < 0) {
            delay = 0;
            delaySeekBar.setProgress(delay);
        } else if (delay > 60) {
            delay = 60;
            delaySeekBar.setProgress(delay);
        } else {
            delaySeekBar.setProgress(delay);
        }
    }

    /**
     * Maps mode to its label. An unknown value such as 7 takes the label of case 2 and is
     * rewritten to 2, so submit never sends a value outside 0–3.
     */
    private void updateModeText() {
        String text;
        switch (mode) {
            case 0:
                text = "单曲循环";
                break;

            case 1:
                text = "列表循环";
                break;

            case 3:
                text = "随机播放";
                break;

            case 2:
            default:
                text = "顺序播放";
                mode = 2;
                break;
        }

        modeText.setText(text);
    }

    /**
     * When paused, the music, mode and volume rows and the delay label are hidden; submit then
     * emits only START_MUSIC and PAUSE_MUSIC.
     */
    private void updatePlayState() {
        if (playing) {
            musicRow.setVisibility(View.VISIBLE);
            modeRow.setVisibility(View.VISIBLE);
            volumeLabel.setVisibility(View.VISIBLE);
            delayLabel.setVisibility(View.VISIBLE);
            voiceRow.setVisibility(View.VISIBLE);
            voiceLabel.setVisibility(View.VISIBLE);

            statusText.setText("播放");
        } else {
            musicRow.setVisibility(View.GONE);
            modeRow.setVisibility(View.GONE);
            volumeLabel.setVisibility(View.GONE);
            delayLabel.setVisibility(View.GONE);
            voiceRow.setVisibility(View.GONE);
            voiceLabel.setVisibility(View.GONE);

            statusText.setText("暂停");
        }
    }

    /**
     * Has three outcomes: musicId 0 shows the placeholder, an id missing from the list (or a list
     * not loaded yet) shows an empty title, and a match shows its title.
     */
    private void updateMusicTitle() {
        if (musicId == 0) {
            musicTitleText.setText("未选择");
            return;
        }

        MusicInfo info = findMusicById(musicId);
        if (info == null) {
            musicTitleText.setText("");
            return;
        }
        musicTitleText.setText(info.title);
    }

    /**
     * Runs a linear scan that skips null entries; with duplicate ids, the first match wins.
     */
    private MusicInfo findMusicById(int musicId) {
        if (musicList != null && !musicList.isEmpty()) {
            for (MusicInfo it : musicList) {
                if (it == null) {
                    continue;
                }
                if (it.id == musicId) {
                    return it;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Returns the first action whose stream_id matches; TextUtils.equals tolerates a null
     * stream_id on either side.
     */
    private SceneEditCell.Action findAction(String streamid, List<SceneEditCell.Action> actionList) {
        if (actionList == null || actionList.isEmpty()) {
            return null;
        }
        for (SceneEditCell.Action it : actionList) {
            if (TextUtils.equals(streamid, it.stream_id)) {
                return it;
            }
        }
        return null;
    }

    private void setTitle() {
        if (device == null || device.deviceInfo == null) {
            return;
        }
        setTitle(device.deviceName());
    }

    /**
     * Clamps to the seek bar range; for example, -3 becomes 0 and 20 becomes 15.
     */
    private void applyVoice() {
        if (voice < 0) {
            voice = 0;
            voiceSeekBar.setProgress(voice);
        } else if (voice > 15) {
            voice = 15;
            voiceSeekBar.setProgress(voice);
        } else {
            voiceSeekBar.setProgress(voice);
        }
    }

    /**
     * getView is overridden so each row shows option.label; a plain ArrayAdapter would show the
     * item's toString().
     */
    private void showModeDialog() {
        dismissDialog();

        // 构造数据适配器
        List<ModeOption> options = new ArrayList<>();
        options.add(new ModeOption(0, "单曲循环"));
        options.add(new ModeOption(1, "列表循环"));
        options.add(new ModeOption(2, "顺序播放"));
        options.add(new ModeOption(3, "随机播放"));

        ArrayAdapter adapter = new ArrayAdapter<ModeOption>(this, R.layout.simple_single_choice_item, android.R.id.text1, options) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(SceneActionVelleDexActivity.this).inflate(R.layout.simple_single_choice_item, parent, false);
                }
                ModeOption item = getItem(position);
                if (item != null) {
                    ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.label);
                }
                return convertView;
            }
        };

        // Row 2 is always pre-checked, whatever the current mode is; the lambda's dialog parameter
        // shadows the field.
        dialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems(adapter, 2, (dialog, which) ->
                        onModeSelected(adapter, dialog, which))
                .create();
        dialog.show();
    }

    /**
     * Offers two options, and row 0 is always pre-checked.
     */
    private void showPlayStateDialog() {
        dismissDialog();

        // 构造数据适配器
        List<PlayStateOption> options = new ArrayList<>();
        options.add(new PlayStateOption(true, "播放"));
        options.add(new PlayStateOption(false, "暂停"));

        ArrayAdapter adapter = new ArrayAdapter<PlayStateOption>(this, R.layout.simple_single_choice_item, android.R.id.text1, options) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(SceneActionVelleDexActivity.this).inflate(R.layout.simple_single_choice_item, parent, false);
                }
                PlayStateOption item = getItem(position);
                if (item != null) {
                    ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.label);
                }
                return convertView;
            }
        };

        dialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems(adapter, 0, (dialog, which) ->
                        onPlayStateSelected(adapter, dialog, which))
                .create();
        dialog.show();
    }

    /**
     * Dismisses any open dialog even when the list is empty, then returns without showing
     * anything. The adapter is backed by musicList itself.
     */
    private void showMusicDialog() {
        dismissDialog();

        if (musicList == null || musicList.isEmpty()) {
            return;
        }

        ArrayAdapter adapter = new ArrayAdapter<MusicInfo>(this, R.layout.simple_single_choice_item, android.R.id.text1, musicList) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(SceneActionVelleDexActivity.this).inflate(R.layout.simple_single_choice_item, parent, false);
                }
                MusicInfo item = getItem(position);
                if (item != null) {
                    ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.title);
                }
                return convertView;
            }
        };

        dialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems(adapter, 0, (dialog, which) ->
                        onMusicSelected(adapter, dialog, which))
                .create();
        dialog.show();
    }

    /**
     * The field is cleared only when the dialog was showing; otherwise the old reference is kept
     * until the next show method replaces it.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Starts a type 2 launch with no deviceAction; the result carries a newly built DeviceAction
     * under "deviceAction".
     */
    public static void launchForTest(Activity context, boolean isTest, String uuid, int requestCode) {
        Intent intent = new Intent(context, SceneActionVelleDexActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("istest", isTest);
        intent.putExtra("uuid", uuid);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts a type 1 launch. The existing action travels as a Parcelable extra, and the result
     * returns it with the same arrayIndex.
     */
    public static void launchForAction(Activity context, boolean isTest, @NonNull SceneEditCell.DeviceAction deviceAction, int index, int requestCode) {
        Intent intent = new Intent(context, SceneActionVelleDexActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("istest", isTest);
        intent.putExtra("uuid", deviceAction.uuid);
        intent.putExtra("arrayIndex", index);
        intent.putExtra("deviceAction", deviceAction);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * True only for UUIDA.ATARWAA1.
     */
    public static boolean handleUUIDA(UUIDA uuida) {
        return uuida == UUIDA.ATARWAA1;
    }

    /**
     * Returns false, so that onCreate finishes, when extras are missing, type is neither 1 nor 2
     * (an absent "type" reads as 0), type 1 lacks deviceAction or arrayIndex, uuid is empty or
     * unknown to UUIDA.getUuidA, or no device is found.
     */
    public boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle data = intent.getExtras();
        if (data == null) {
            return false;
        }
        int type = data.getInt("type");
        if (type == 2) {
            this.type = 2;

        } else if (type == 1) {
            this.type = 1;
            if (!data.containsKey("deviceAction") || !data.containsKey("arrayIndex")) {
                return false;
            }
            this.deviceAction = data.getParcelable("deviceAction");
            this.arrayIndex = data.getInt("arrayIndex");

        } else {
            return false;
        }
        String uuid = data.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }

        UUIDA deviceUuid = UUIDA.getUuidA(uuid);
        if (deviceUuid == null) {
            return false;
        }
        this.uuid = uuid;
        this.uuidA = deviceUuid;

        isTest = data.getBoolean("istest", false);
        if (isTest) {
            this.device = DeviceInfoFinder.findByUuid(uuid);

        } else {
            this.device = baseAppDevicesInterface().findDeviceByUuid(uuid);
        }

        if (this.device == null) {
            return false;
        }
        return true;
    }

    /**
     * initIntent runs before setContentView, so an invalid launch finishes without inflating the
     * layout. The seek bar maximums are set before initData applies values to them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!initIntent()) {
            finish();
            return;
        }
        StatusBarHelper.apply(this);

        setContentView(R.layout.second_activity_music_pad_action);

        setTitle();

        statusText = (TextView) findViewById(R.id.statusText);
        musicTitleText = (TextView) findViewById(R.id.musicTitleText);
        modeText = (TextView) findViewById(R.id.modeText);
        voiceSeekBar = (DrawProgressSeekbar) findViewById(R.id.voiceSeekBar);
        voiceSeekBar.setMax(15);
        delaySeekBar = (DrawProgressSeekbar) findViewById(R.id.delaySeekBar);
        delaySeekBar.setMax(60);
        musicRow = findViewById(R.id.musicRow);
        modeRow = findViewById(R.id.modeRow);
        volumeLabel = findViewById(R.id.volumeLabel);
        delayLabel = findViewById(R.id.delayLabel);
        voiceRow = findViewById(R.id.voiceRow);
        voiceLabel = findViewById(R.id.voiceLabel);

        findViewById(R.id.playRow).setOnClickListener(v -> {
            showPlayStateDialog();
        });
        findViewById(R.id.musicRow).setOnClickListener(v -> {
            showMusicDialog();
        });
        findViewById(R.id.modeRow).setOnClickListener(v -> {
            showModeDialog();
        });

        // Builds the actions in a fixed order together with a parallel delay list of the same
        // length, where position i holds action i's delay. For example, playing with delay 5 gives
        // [5,0,0,0], and paused with delay 5 gives [5,0].
        findViewById(R.id.submitView).setOnClickListener(v -> {

            List<SceneEditCell.Action> actionList = new ArrayList<>();
            List<Integer> delayList = new ArrayList<>();

            if (playing) {
                // Delay and volume are read from the seek bars, not from the fields, because
                // dragging a seek bar does not update delay or voice.
                int delay = delaySeekBar.getProgress();

                SceneEditCell.Action startMusicAction = new SceneEditCell.Action();
                startMusicAction.stream_id = VelleDexStream.START_MUSIC.streamid();
                startMusicAction.current_value = "1";
                startMusicAction.delay = delay;
                actionList.add(startMusicAction);
                delayList.add(delay);

                SceneEditCell.Action playMusicAction = new SceneEditCell.Action();
                playMusicAction.stream_id = VelleDexStream.PLAY_MUSIC.streamid();
                playMusicAction.current_value = String.valueOf(musicId);
                playMusicAction.delay = 0;
                actionList.add(playMusicAction);
                delayList.add(0);

                SceneEditCell.Action changeModeAction = new SceneEditCell.Action();
                changeModeAction.stream_id = VelleDexStream.CHANGE_MODE.streamid();
                changeModeAction.current_value = String.valueOf(mode);
                changeModeAction.delay = 0;
                actionList.add(changeModeAction);
                delayList.add(0);

                int voice = voiceSeekBar.getProgress();
                SceneEditCell.Action changeVoiceAction = new SceneEditCell.Action();
                changeVoiceAction.stream_id = VelleDexStream.CHANGE_VOICE.streamid();
                changeVoiceAction.current_value = String.valueOf(voice);
                changeVoiceAction.delay = 0;
                actionList.add(changeVoiceAction);
                delayList.add(0);

            } else {
                int delay = delaySeekBar.getProgress();
                SceneEditCell.Action startMusicAction = new SceneEditCell.Action();
                startMusicAction.stream_id = VelleDexStream.START_MUSIC.streamid();
                startMusicAction.current_value = "1";
                startMusicAction.delay = delay;
                actionList.add(startMusicAction);
                delayList.add(delay);

                SceneEditCell.Action pauseMusicAction = new SceneEditCell.Action();
                pauseMusicAction.stream_id = VelleDexStream.PAUSE_MUSIC.streamid();
                pauseMusicAction.current_value = "1";
                pauseMusicAction.delay = 0;
                actionList.add(pauseMusicAction);
                delayList.add(0);
            }

            // The action JSON goes into action, which initData reads back on the next edit; the
            // delay JSON goes into ext1.
            String actionText = JsonUtil.toJson2(actionList);
            String delayText = JsonUtil.toJson2(delayList);

            // A new action gets a null id and nulls in the fields this screen does not use.
            if (type == 2) {
                SceneEditCell.DeviceAction deviceAction = new SceneEditCell.DeviceAction();
                deviceAction.id = null;
                deviceAction.feedId = device.deviceInfo.feedId();
                deviceAction.deviceId = device.deviceInfo.deviceId();
                deviceAction.uuid = uuid;
                deviceAction.deviceName = device.deviceName();
                deviceAction.action = actionText;
                deviceAction.vrDeviceId = null;
                deviceAction.vrDeviceBtn = null;
                deviceAction.vrdeviceName = null;
                deviceAction.ext1 = delayText;
                deviceAction.ext2 = null;

                Intent data = new Intent();
                data.putExtra("deviceAction", deviceAction);
                setResult(Activity.RESULT_OK, data);
                finish();

            } else if (type == 1) {
                if (deviceAction == null) {
                    return;
                }
                deviceAction.feedId = device.deviceInfo.feedId();
                deviceAction.deviceId = device.deviceInfo.deviceId();
                deviceAction.uuid = uuid;
                deviceAction.deviceName = device.deviceName();
                deviceAction.action = actionText;
                deviceAction.ext1 = delayText;

                Intent data = new Intent();
                data.putExtra("arrayIndex", arrayIndex);
                data.putExtra("deviceAction", deviceAction);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

        // initData runs first so musicId is already set when checkDownloadedMusic's list arrives
        // and the title can be resolved.
        initData();
        checkDownloadedMusic();
    }

}
