/*
 * Edits one scene action for a music-playing device. launchForUuid opens the screen to create an
 * action and launchForAction opens it to edit one; initIntent checks the extras and finds the
 * device, and initData seeds play state, track, volume, mode and start delay from the stored
 * action JSON. Three dialogs change play state, track and mode, while two seek bars hold volume (0
 * to 15) and delay (0 to 60). checkMusicStatus loads the device's track list from a cache and
 * downloads it again when the server checksum differs. Submit turns the choices into an action
 * list plus a matching delay list and returns them through setResult.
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

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.MusicInfo;
import com.brirebex.smarthome.base.entity.http.CheckMusicResponse;
import com.brirebex.smarthome.base.entity.http.DownloadMusicResponse;
import com.brirebex.smarthome.base.ui.widget.DrawProgressSeekbar;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.model.SceneEditCell;

import java.util.ArrayList;
import java.util.List;

import app.device.DeviceInfoFinder;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import device.stream.VelleDexStream;

import statusbar.StatusBarHelper;

import app.json.JsonUtil;
import app.json.StringUtil;

/**
 * Gets baseAppDevicesInterface, appApplication, appComponent and bindUntilDestoryEvent from
 * BaseActivity.
 */
public class SceneActionVelleDexNewActivity extends BaseActivity {

    /**
     * 2 builds a new action from a bare uuid; 1 edits deviceAction at arrayIndex. Submit fills its
     * result according to this value.
     */
    private int entryType;
    /**
     * Chooses the device lookup in initIntent: DeviceInfoFinder when true, the app device registry
     * otherwise.
     */
    private boolean isTest;
    private String uuid;
    /**
     * Parsed form of uuid; initIntent fails when UUIDA.getUuidA returns null for it.
     */
    private UUIDA uuidA;
    /**
     * Not null once initIntent has succeeded, because onCreate finishes otherwise. Its deviceInfo
     * supplies feedId and deviceId for the result and for the music requests.
     */
    DeviceUUIDInfo deviceInfo;
    // 可空
    SceneEditCell.DeviceAction deviceAction;
    /**
     * Position of the edited action in the caller's list. It is sent back unchanged in the result
     * so the caller can replace that entry.
     */
    int arrayIndex;

    private TextView playStateText;
    private TextView musicTitleText;
    private TextView modeText;
    private DrawProgressSeekbar volumeSeekBar;
    private DrawProgressSeekbar delaySeekBar;
    /**
     * Rows 1 to 6 are visible only while isPlaying; rows 1 and 2 are the track and mode pickers
     * themselves.
     */
    private View playbackRow1;
    private View playbackRow2;
    private View playbackRow3;
    private View playbackRow4;
    private View playbackRow5;
    private View playbackRow6;
    /**
     * Mode code; refreshModeText maps any value other than 1, 2 or 3 to 4.
     */
    int playMode;
    boolean isPlaying;
    /**
     * 0 means no track chosen; any other value is matched against MusicInfo.musicId parsed as an
     * int.
     */
    int selectedMusicId;
    /**
     * Only seeds volumeSeekBar; submit reads the seek bar's progress, not this field. startDelay
     * works the same way for delaySeekBar.
     */
    int volume;
    int startDelay;
    /**
     * Latest music response taken as current: the cache when checksums match, otherwise a
     * successful download.
     */
    private DownloadMusicResponse downloadResponse;
    /**
     * Null until parseMusicList succeeds; showMusicDialog does nothing while it is null or empty.
     */
    List<MusicInfo> musicList;
    /**
     * The picker dialog most recently shown; each show method calls dismissDialog before building
     * a new one.
     */
    AlertDialog dialog;

    /**
     * Opens the screen to build a new action for this uuid; the result carries a newly created
     * deviceAction.
     */
    public static void launchForUuid(Activity activity, boolean istest, String uuid, int requestCode) {
        Intent intent = new Intent(activity, SceneActionVelleDexNewActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("istest", istest);
        intent.putExtra("uuid", uuid);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the screen to edit an existing action. Its uuid becomes the uuid extra, and arrayIndex
     * comes back in the result.
     */
    public static void launchForAction(Activity activity, boolean istest, @NonNull SceneEditCell.DeviceAction deviceAction, int arrayIndex, int requestCode) {
        Intent intent = new Intent(activity, SceneActionVelleDexNewActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("istest", istest);
        intent.putExtra("uuid", deviceAction.uuid);
        intent.putExtra("arrayIndex", arrayIndex);
        intent.putExtra("deviceAction", deviceAction);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fills the entry fields from the extras and returns false on any missing or invalid piece: no
     * intent or extras, a type other than 1 or 2, type 1 without deviceAction or arrayIndex, an
     * empty or unparseable uuid, or no device found. For example, type 1 with arrayIndex 3 but no
     * deviceAction extra returns false, and onCreate finishes.
     */
    public boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        // A missing type key reads as 0, which falls into the rejecting else branch.
        int type = bundle.getInt("type");
        if (type == 2) {
            entryType = 2;
        } else if (type == 1) {
            entryType = 1;
            if (!bundle.containsKey("deviceAction") || !bundle.containsKey("arrayIndex")) {
                return false;
            }
            deviceAction = bundle.getParcelable("deviceAction");
            arrayIndex = bundle.getInt("arrayIndex");
        } else {
            return false;
        }
        String uuidStr = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuidStr)) {
            return false;
        }
        UUIDA parsedUuidA = UUIDA.getUuidA(uuidStr);
        if (parsedUuidA == null) {
            return false;
        }
        uuid = uuidStr;
        uuidA = parsedUuidA;
        isTest = bundle.getBoolean("istest", false);
        // Test mode finds the device through DeviceInfoFinder instead of the registry behind
        // baseAppDevicesInterface.
        if (isTest) {
            deviceInfo = DeviceInfoFinder.findByUuid(uuidStr);
        } else {
            deviceInfo = baseAppDevicesInterface().getDeviceUUIDInfo(uuidStr);
        }
        if (deviceInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true only for ATARWAA2, ATARWAA6 and ATARWAA9, compared by identity.
     */
    public static boolean handleUUIDA(UUIDA uuid) {
        if (uuid == UUIDA.ATARWAA2 ||
            uuid == UUIDA.ATARWAA6) {
            return true;
        }
        if (uuid == UUIDA.ATARWAA9) {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are checked before setContentView. On failure the activity finishes with no
        // layout bound and no result set, so the caller gets RESULT_CANCELED.
        if (!initIntent()) {
            finish();
            return;
        }
        StatusBarHelper.init(this);
        setContentView(R.layout.activity_scene_action_velledex_new);
        setTitle();

        playStateText = findViewById(R.id.playStateText);
        musicTitleText = findViewById(R.id.musicTitleText);
        modeText = findViewById(R.id.modeText);
        volumeSeekBar = findViewById(R.id.volumeSeekBar);
        // Volume range 0 to 15, the same bounds applyVolume clamps to.
        volumeSeekBar.setMax(15);

        delaySeekBar = findViewById(R.id.delaySeekBar);
        // Delay range 0 to 60, the same bounds applyDelay clamps to.
        delaySeekBar.setMax(60);

        // Rows 1 and 2 are the track and mode picker views, so pausing hides those pickers as
        // well.
        playbackRow1 = findViewById(R.id.selectMusicView);
        playbackRow2 = findViewById(R.id.modeView);
        playbackRow3 = findViewById(R.id.playbackRow3);
        playbackRow4 = findViewById(R.id.playbackRow4);
        playbackRow5 = findViewById(R.id.playbackRow5);
        playbackRow6 = findViewById(R.id.playbackRow6);

        View view = findViewById(R.id.playStateView);
        view.setOnClickListener(it -> showPlayStateDialog());

        view = findViewById(R.id.selectMusicView);
        view.setOnClickListener(it -> showMusicDialog());

        view = findViewById(R.id.modeView);
        view.setOnClickListener(it -> showModeDialog());

        view = findViewById(R.id.submitView);
        // Builds an action list and a delay list of equal length in the same order. Only the first
        // entry carries the delay from delaySeekBar; the rest get 0. Playing gives four entries
        // (start, track, mode, volume) and paused gives two (start, pause). Example: playing with
        // delay 5, track 12, mode 3, volume 8 gives delays [5,0,0,0] and current_values
        // "1","12","3","8".
        view.setOnClickListener(v -> {
            List<SceneEditCell.Action> actions = new ArrayList<>();
            List<Integer> delays = new ArrayList<>();
            if (isPlaying) {
                // 开始
                int delay = delaySeekBar.getProgress();
                SceneEditCell.Action action = new SceneEditCell.Action();
                action.stream_id = VelleDexStream.START_MUSIC.streamid();
                action.current_value = "1";
                action.delay = delay;
                actions.add(action);
                delays.add(delay);
                // 播放音乐
                action = new SceneEditCell.Action();
                action.stream_id = VelleDexStream.PLAY_MUSIC.streamid();
                action.current_value = String.valueOf(selectedMusicId);
                action.delay = 0;
                actions.add(action);
                delays.add(0);
                // 模式
                action = new SceneEditCell.Action();
                action.stream_id = VelleDexStream.CHANGE_MODE.streamid();
                action.current_value = String.valueOf(playMode);
                action.delay = 0;
                actions.add(action);
                delays.add(0);
                // 音量
                int volume = volumeSeekBar.getProgress();
                action = new SceneEditCell.Action();
                action.stream_id = VelleDexStream.CHANGE_VOICE.streamid();
                action.current_value = String.valueOf(volume);
                action.delay = 0;
                actions.add(action);
                delays.add(0);
            } else {
                // 停止
                int delay = delaySeekBar.getProgress();
                SceneEditCell.Action action = new SceneEditCell.Action();
                action.stream_id = VelleDexStream.START_MUSIC.streamid();
                action.current_value = "1";
                action.delay = delay;
                actions.add(action);
                delays.add(delay);
                // 暂停
                action = new SceneEditCell.Action();
                action.stream_id = VelleDexStream.PAUSE_MUSIC.streamid();
                action.current_value = "1";
                action.delay = 0;
                actions.add(action);
                delays.add(0);
            }
            // The delay list is stored in ext1, so its order has to match the serialized actions
            // one for one.
            String action = JsonUtil.toJson2(actions);
            String ext1 = JsonUtil.toJson2(delays);
            // New action: every field is written, with id, the vr fields and ext2 set to null.
            if (entryType == 2) {
                SceneEditCell.DeviceAction deviceAction = new SceneEditCell.DeviceAction();
                deviceAction.id = null;
                deviceAction.feedId = deviceInfo.deviceInfo.feedId();
                deviceAction.deviceId = deviceInfo.deviceInfo.deviceId();
                deviceAction.uuid = uuid;
                deviceAction.deviceName = deviceInfo.deviceName();
                deviceAction.action = action;
                deviceAction.vrDeviceId = null;
                deviceAction.vrDeviceBtn = null;
                deviceAction.vrdeviceName = null;
                deviceAction.ext1 = ext1;           // 存储延迟序列
                deviceAction.ext2 = null;
                Intent intent = new Intent();
                intent.putExtra("deviceAction", deviceAction);
                setResult(RESULT_OK, intent);
                finish();
            } else if (entryType == 1) {
                // With no action to edit, the click returns without setting a result or finishing.
                if (deviceAction == null) {
                    return;
                }
                deviceAction.feedId = deviceInfo.deviceInfo.feedId();
                deviceAction.deviceId = deviceInfo.deviceInfo.deviceId();
                deviceAction.uuid = uuid;
                deviceAction.deviceName = deviceInfo.deviceName();
                deviceAction.action = action;
                deviceAction.ext1 = ext1;
                Intent intent = new Intent();
                intent.putExtra("arrayIndex", arrayIndex);
                intent.putExtra("deviceAction", deviceAction);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // initData has to run after the views are bound, because its apply and refresh helpers
        // write to them. checkMusicStatus then loads musicList, and parseMusicList refreshes the
        // title once the list arrives.
        initData();
        checkMusicStatus();
    }

    /**
     * Uses the device name as the screen title when the device record is present.
     */
    private void setTitle() {
        if (deviceInfo != null && deviceInfo.deviceInfo != null) {
            setTitle(deviceInfo.deviceName());
        }
    }

    /**
     * action空,界面初始为[播放],未选择音乐,延迟为0<br>
     * action有[暂停],界面初始为[暂停]<br>
     * action有[播放],界面初始为[播放],选中的音乐取这个播放stream_id的current_value<br>
     * action有[开始],延迟值取这个开始stream_id的delay<br>
     */
    private void initData() {
        // With a null deviceAction, actions stays null and every findAction returns null, so the
        // defaults apply: playing, no track, volume 0, mode 4, delay 0.
        List<SceneEditCell.Action> actions = null;
        if (deviceAction != null) {
            actions = JsonUtil.listFromJsonString(SceneEditCell.Action.class, deviceAction.action);
        }
        SceneEditCell.Action actionEntity = null;
        // 启动
        actionEntity = findAction(VelleDexStream.START_MUSIC.streamid(), actions);
        startDelay = actionEntity == null ? 0 : actionEntity.delay;
        applyDelay();
        // 暂停
        actionEntity = findAction(VelleDexStream.PAUSE_MUSIC.streamid(), actions);
        // A pause entry overrides any play entries. The paused state is shown with track, volume
        // and mode reset, and the method returns before reading them.
        if (actionEntity != null) {
            isPlaying = false;
            refreshPlayState();
            selectedMusicId = 0;
            refreshMusicTitle();
            volume = 0;
            applyVolume();
            playMode = 4;
            refreshModeText();
            return;
        }
        // 播放状态
        isPlaying = true;
        refreshPlayState();
        // 播放音乐
        selectedMusicId = 0;
        actionEntity = findAction(VelleDexStream.PLAY_MUSIC.streamid(), actions);
        if (actionEntity != null) {
            // A non-numeric value falls back to 0, which shows as no track chosen.
            selectedMusicId = StringUtil.parseIntOrDefault(actionEntity.current_value, 0);
        }
        refreshMusicTitle();
        // 音量
        volume = 0;
        actionEntity = findAction(VelleDexStream.CHANGE_VOICE.streamid(), actions);
        if (actionEntity != null) {
            volume = StringUtil.parseIntOrDefault(actionEntity.current_value, 0);
        }
        applyVolume();
        // 播放模式
        playMode = 4;
        actionEntity = findAction(VelleDexStream.CHANGE_MODE.streamid(), actions);
        if (actionEntity != null) {
            // An unparseable mode falls back to 4; refreshModeText also maps out-of-range numbers
            // to 4.
            playMode = StringUtil.parseIntOrDefault(actionEntity.current_value, 4);
        }
        refreshModeText();
    }

    /**
     * Clamps volume into 0 to 15 and copies it to the seek bar; for example, a stored 20 becomes
     * 15 and -3 becomes 0.
     */
    private void applyVolume() {
        if (volume < 0) {
            volume = 0;
            volumeSeekBar.setProgress(0);
        } else if (volume > 15) {
            volume = 15;
            volumeSeekBar.setProgress(15);
        } else {
            volumeSeekBar.setProgress(volume);
        }
    }

    /**
     * Returns the first entry whose stream_id equals streamId, so later duplicates are ignored.
     */
    private SceneEditCell.Action findAction(String streamId, List<SceneEditCell.Action> actions) {
        if (actions == null || actions.isEmpty()) {
            return null;
        }
        for (SceneEditCell.Action action : actions) {
            if (TextUtils.equals(streamId, action.stream_id)) {
                return action;
            }
        }
        return null;
    }

    /**
     * Same clamping as applyVolume over 0 to 60; a stored delay of 90 is shown, and then
     * submitted, as 60.
     */
    private void applyDelay() {
        if (startDelay < 0) {
            startDelay = 0;
            delaySeekBar.setProgress(0);
        } else if (startDelay > 60) {
            startDelay = 60;
            delaySeekBar.setProgress(60);
        } else {
            delaySeekBar.setProgress(startDelay);
        }
    }

    /**
     * Shows or hides all six rows together and sets the label. Hidden values stay in their fields
     * and seek bars, but submit leaves them out while paused.
     */
    private void refreshPlayState() {
        if (isPlaying) {
            playbackRow1.setVisibility(View.VISIBLE);
            playbackRow2.setVisibility(View.VISIBLE);
            playbackRow3.setVisibility(View.VISIBLE);
            playbackRow4.setVisibility(View.VISIBLE);
            playbackRow5.setVisibility(View.VISIBLE);
            playbackRow6.setVisibility(View.VISIBLE);
            playStateText.setText("播放");
        } else {
            playbackRow1.setVisibility(View.GONE);
            playbackRow2.setVisibility(View.GONE);
            playbackRow3.setVisibility(View.GONE);
            playbackRow4.setVisibility(View.GONE);
            playbackRow5.setVisibility(View.GONE);
            playbackRow6.setVisibility(View.GONE);
            playStateText.setText("暂停");
        }
    }

    /**
     * Maps 3, 2 and 1 to their labels and forces every other value to 4, so playMode is one of 1
     * to 4 after this call.
     */
    private void refreshModeText() {
        String modeString;
        switch (playMode) {
            case 3:
                modeString = "单曲循环";
                break;
            case 2:
                modeString = "列表循环";
                break;
            case 1:
                modeString = "随机播放";
                break;
            default:
                playMode = 4;
                modeString = "顺序播放";
                break;
        }
        modeText.setText(modeString);
    }

    /**
     * Three outcomes: id 0 shows the not-chosen label, an id not found in musicList (including
     * before the list loads) shows an empty title, and a match shows its title.
     */
    private void refreshMusicTitle() {
        if (selectedMusicId == 0) {
            musicTitleText.setText("未选择");
            return;
        }
        MusicInfo musicInfo = findMusicById(selectedMusicId);
        if (musicInfo == null) {
            musicTitleText.setText("");
        } else {
            musicTitleText.setText(musicInfo.title);
        }
    }

    /**
     * Linear search that compares each musicId parsed as an integer and skips null entries. A
     * non-numeric musicId throws; the exception is caught, the search ends and null is returned,
     * so later entries are not checked.
     */
    private MusicInfo findMusicById(int id) {
        if (musicList == null || musicList.isEmpty()) {
            return null;
        }
        try {
            for (MusicInfo musicInfo : musicList) {
                if (musicInfo == null) {
                    continue;
                }
                if (Integer.valueOf(musicInfo.musicId) == id) {
                    return musicInfo;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Single-choice list with the play option at index 0 and pause at index 1. Row 0 starts
     * checked whatever the current state is.
     */
    private void showPlayStateDialog() {
        dismissDialog();
        List<PlayStateOption> options = new ArrayList<>();
        options.add(new PlayStateOption(true, "播放"));
        options.add(new PlayStateOption(false, "暂停"));
        // getView is overridden to inflate the shared row layout and set only the label; the
        // default ArrayAdapter would show each item's toString().
        ArrayAdapter<PlayStateOption> adapter = new ArrayAdapter<PlayStateOption>(this, R.layout.item_scene_dialog_music, android.R.id.text1, options) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(SceneActionVelleDexNewActivity.this).inflate(R.layout.item_scene_dialog_music, parent, false);
                }
                PlayStateOption option = getItem(position);
                if (option != null) {
                    TextView textView = convertView.findViewById(android.R.id.text1);
                    textView.setText(option.label);
                }
                return convertView;
            }
        };
        dialog = new AlertDialog.Builder(this).setSingleChoiceItems(adapter, 0, (dialog, which) -> onPlayStateSelected(adapter, dialog, which)).create();
        dialog.show();
    }

    /**
     * Applies the chosen state and updates row visibility; any tap closes the dialog.
     */
    private void onPlayStateSelected(ArrayAdapter<PlayStateOption> adapter, DialogInterface dialog, int which) {
        PlayStateOption option = adapter.getItem(which);
        if (option != null) {
            isPlaying = option.playing;
            refreshPlayState();
        }
        dialog.dismiss();
    }

    /**
     * Returns before showing anything while the track list is not loaded, so taps before the
     * download finishes do nothing.
     */
    private void showMusicDialog() {
        dismissDialog();
        if (musicList == null || musicList.isEmpty()) {
            return;
        }
        // The adapter wraps musicList directly, so dialog positions map straight onto list
        // indexes.
        ArrayAdapter<MusicInfo> adapter = new ArrayAdapter<MusicInfo>(this, R.layout.item_scene_dialog_music, android.R.id.text1, musicList) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(SceneActionVelleDexNewActivity.this).inflate(R.layout.item_scene_dialog_music, parent, false);
                }
                MusicInfo option = getItem(position);
                if (option != null) {
                    TextView textView = convertView.findViewById(android.R.id.text1);
                    textView.setText(option.title);
                }
                return convertView;
            }
        };
        dialog = new AlertDialog.Builder(this).setSingleChoiceItems(adapter, 0, (dialog, which) -> onMusicSelected(adapter, dialog, which)).create();
        dialog.show();
    }

    /**
     * Stores the id parsed from musicId and sets the title text directly, without going through
     * refreshMusicTitle.
     */
    private void onMusicSelected(ArrayAdapter<MusicInfo> adapter, DialogInterface dialog, int which) {
        MusicInfo option = adapter.getItem(which);
        if (option != null) {
            selectedMusicId = Integer.valueOf(option.musicId);
            musicTitleText.setText(option.title);
        }
        dialog.dismiss();
    }

    /**
     * Options are listed as values 3, 2, 4, 1. Row index 2, the value-4 entry, starts checked
     * whatever playMode holds.
     */
    private void showModeDialog() {
        dismissDialog();
        List<ModeOption> options = new ArrayList<>();
        options.add(new ModeOption(3, "单曲循环"));
        options.add(new ModeOption(2, "列表循环"));
        options.add(new ModeOption(4, "顺序播放"));
        options.add(new ModeOption(1, "随机播放"));
        ArrayAdapter<ModeOption> adapter = new ArrayAdapter<ModeOption>(this, R.layout.item_scene_dialog_music, android.R.id.text1, options) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(SceneActionVelleDexNewActivity.this).inflate(R.layout.item_scene_dialog_music, parent, false);
                }
                ModeOption option = getItem(position);
                if (option != null) {
                    TextView textView = convertView.findViewById(android.R.id.text1);
                    textView.setText(option.label);
                }
                return convertView;
            }
        };
        dialog = new AlertDialog.Builder(this).setSingleChoiceItems(adapter, 2, (dialog, which) -> onModeSelected(adapter, dialog, which)).create();
        dialog.show();
    }

    /**
     * Copies the chosen value into playMode and refreshes the label.
     */
    private void onModeSelected(ArrayAdapter<ModeOption> adapter, DialogInterface dialog, int which) {
        ModeOption option = adapter.getItem(which);
        if (option != null) {
            playMode = option.value;
            refreshModeText();
        }
        dialog.dismiss();
    }

    /**
     * Dismisses and clears the reference only when the dialog is showing. A dialog already closed
     * by a selection keeps its reference until the next picker replaces it.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Closes any open picker before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }

    /**
     * Replaces musicList from the JSON text in response.music.music, then refreshes the title so a
     * selected id gets its name. A null response or empty JSON keeps the previous list.
     */
    private void parseMusicList(DownloadMusicResponse response) {
        if (response == null || response.music == null || TextUtils.isEmpty(response.music.music)) {
            return;
        }
        musicList = JsonUtil.listFromJsonString(MusicInfo.class, response.music.music);
        refreshMusicTitle();
    }

    /**
     * Row model for the play-state picker, pairing the flag written to isPlaying with its label.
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
     * Row model for the mode picker; value is written to playMode.
     */
    public static class ModeOption {
        public int value;
        public String label;

        public ModeOption(int value, String label) {
            this.value = value;
            this.label = label;
        }
    }

    /**
     * Needs a token, a device record and a non-empty deviceId; without them nothing loads. With no
     * cached response it downloads directly. Otherwise it shows the cached list at once, asks the
     * server for the current checksum, and downloads only when the checksum differs.
     */
    private void checkMusicStatus() {
        String userId = appApplication().getToken();
        if (TextUtils.isEmpty(userId) || deviceInfo == null || deviceInfo.deviceInfo == null) {
            return;
        }
        String deviceId = deviceInfo.deviceInfo.deviceId();
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        DownloadMusicResponse cachedResponse = baseAppDevicesInterface().getCachedMusic(deviceId);
        if (cachedResponse == null) {
            downloadMusicIfChanged(null, null);
            return;
        }
        parseMusicList(cachedResponse);
        // The request runs on Schedulers.io, and its result is handled on the main thread, where
        // the views may be touched.
        appComponent().apiService().checkMusic(userId, deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilDestoryEvent())
            .subscribe(response -> onCheckMusicResult(cachedResponse, response), SceneActionVelleDexNewActivity::onCheckError);
    }

    /**
     * Success passes the server checksum for comparison. Not-exist passes null, which matches the
     * cache only if the cached checksum is also null. Any other response does nothing.
     */
    private void onCheckMusicResult(DownloadMusicResponse cachedResponse, CheckMusicResponse response) {
        if (response.isSuccess()) {
            downloadMusicIfChanged(cachedResponse, response.musicmd5);
        } else if (response.isNotExist()) {
            downloadMusicIfChanged(cachedResponse, null);
        }
    }

    /**
     * Check errors are ignored, so the cached list stays on screen.
     */
    private static void onCheckError(Throwable throwable) {}

    /**
     * cachedResponse is the cached response, or null when there is none, and serverMd5 the
     * checksum from checkMusic.
     */
    private void downloadMusicIfChanged(DownloadMusicResponse cachedResponse, String serverMd5) {
        // Keeps the cache when its checksum equals serverMd5. For example, cache "abc" and server
        // "abc" keep the cache, while server "abd" or a null cache triggers a download.
        if (cachedResponse != null && cachedResponse.music != null && android.text.TextUtils.equals(serverMd5, cachedResponse.music.musicmd5)) {
            downloadResponse = cachedResponse;
            return;
        }
        // The token and device checks are repeated because this also runs later from the check
        // callback and from the no-cache path.
        String userId = appApplication().getToken();
        if (TextUtils.isEmpty(userId) || deviceInfo == null || deviceInfo.deviceInfo == null) {
            return;
        }
        String deviceId = deviceInfo.deviceInfo.deviceId();
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        appComponent().apiService().downloadMusic(userId, deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilDestoryEvent())
            .subscribe(response -> onDownloadSuccess(deviceId, response), SceneActionVelleDexNewActivity::onDownloadError);
    }

    /**
     * Only a successful response is cached under deviceId, made current and parsed into the track
     * list; a failed one leaves the cache and the list unchanged.
     */
    private void onDownloadSuccess(String deviceId, DownloadMusicResponse response) {
        if (response.isSuccess()) {
            baseAppDevicesInterface().putCachedMusic(deviceId, response);
            downloadResponse = response;
            parseMusicList(response);
        }
    }

    /**
     * Download errors are ignored. The screen keeps whatever list it had, possibly none, in which
     * case the track picker stays unresponsive.
     */
    private static void onDownloadError(Throwable throwable) {}
}
