/*
 * Builds the scene-action form for a music device. On creation it resolves the device from the
 * "uuid" argument, injects a presenter wired to the inner MusicListCallback, and prepares a
 * song-picker dialog without showing it. Once the activity exists it asks the presenter to check
 * the device's music and fills play state, volume, mode and delay from any stored scene task.
 * MusicListCallback loads songs from the device, or from the local MusicDatabase when a reported
 * checksum matches the saved one, then reselects the stored song. buildTask turns the widget state
 * into JSON actions and delays.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.db.music.MusicDatabase;
import com.brirebex.smarthome.base.entity.MusicInfo;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.model.MusicItem;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemAdapter;
import com.brirebex.smarthome.base.ui.widget.DrawProgressSeekbar;
import com.brirebex.smarthome.base.util.JsonUtils;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.util.MapBuilder;
import com.brirebex.smarthome.base.util.ParseUtils;
import com.brirebex.smarthome.base.util.PrefsUtils;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import app.util.DensityUtils;
import com.brirebex.smarthome.device.stream.MusicFunction;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.velledex.VelleDexArgs;
import com.brirebex.smarthome.wifiapp.device.velledex.VelleDexComponentImpl;
import com.brirebex.smarthome.wifiapp.device.velledex.VelleDexContract;
import com.brirebex.smarthome.wifiapp.device.velledex.VelleDexPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class VelleDexSceneConfFragment extends BaseSceneActionFragment {

    /**
     * Created in onCreate, shown from the song label's click, and dismissed and cleared in
     * onDestroy.
     */
    private Dialog songDialog;
    /**
     * Set by confirming a song or by restoreSelectedSong, cleared by cancelling the confirm
     * prompt; buildTask reads its id when play is chosen.
     */
    private MusicInfo selectedSong = null;
    /**
     * Starts at 2, the "顺序播放" key in playModeNames, and is overwritten from the mode dialog or a
     * stored CHANGE_MODE action.
     */
    private int playMode = 2; //播放类型

    /**
     * Injected in onCreate only when the device info resolves; otherwise it stays null, and
     * onActivityCreated only calls it when deviceId is set.
     */
    VelleDexPresenter presenter;

    private String deviceUuid;
    private String deviceId;
    /**
     * Backing data for the song picker; showTitle replaces its contents, while onMusicListLoaded
     * only appends to them.
     */
    DataAdapter<MusicInfo> musicList;
    ItemAdapter<MusicInfo> musicAdapter;
    @BindView(R.id.selectSongTv)
    TextView selectSongTv;
    @BindView(R.id.volumeSetSeekBar)
    DrawProgressSeekbar volumeSeekBar;
    @BindView(R.id.devDelaySeekBar)
    DrawProgressSeekbar devDelaySeekBar;
    @BindView(R.id.selectPlayModeTv)
    TextView selectPlayModeTv;
    @BindView(R.id.playMusicRL)
    RelativeLayout playMusicRL;
    @BindView(R.id.playOrPauseTv)
    TextView playOrPauseTv;

    /**
     * Passes the device uuid through the arguments bundle so onCreate can read it back under the
     * "uuid" key.
     */
    public static VelleDexSceneConfFragment newInstance(String uuid) {
        Bundle args = new Bundle();
        args.putString("uuid", uuid);

        VelleDexSceneConfFragment fragment = new VelleDexSceneConfFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_addscene_velledex_config_act, container, false);
        ButterKnife.bind(this, root);

        // Volume is set in steps from 0 to 15, and buildTask stores the raw progress as the
        // CHANGE_VOICE value.
        volumeSeekBar.setMax(15);
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // The local song cache is only created when arguments exist, so the callback's cache
            // reads and writes depend on this branch.
            musicStore = new MusicDatabase(AppApplication.getInstance());

            deviceUuid = args.getString("uuid");

            DeviceUUIDInfo deviceInfo = getDeviceManager().getDeviceInfo(deviceUuid);
            if (deviceInfo != null && deviceInfo.deviceInfo != null) {
                long feedId = deviceInfo.deviceInfo.feedId();
                deviceId = deviceInfo.deviceInfo.deviceId();

                // The callback becomes the presenter's view, so every later presenter report lands
                // in MusicListCallback.
                VelleDexArgs velleDexArgs = new VelleDexArgs(new MusicListCallback(), feedId, deviceUuid);

                VelleDexComponentImpl.builder()
                        .setAppComponent(getAppComponent())
                        .setPresenterModule(velleDexArgs)
                        .build()
                        .injectSceneConfFragment(this);
            }

            // Builds the picker up front so a click on the song label only has to show it.
            showSongDialog();
        }

    }

    /**
     * Wraps a freshly built song list in an AlertDialog and keeps it in songDialog; nothing is
     * shown here.
     */
    private void showSongDialog() {
        //所有的歌, 拉取或者从sql读取
        Context context = getActivity();

        //setup songlist
        RecyclerView songsView = new RecyclerView(context);
        setupSongList(songsView);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.msg_select_song)
                .setView(songsView);

        songDialog = builder.create();
    }

    /**
     * Binds musicList to a one-layout ItemAdapter and gives it a vertical layout with thin
     * dividers; tapping a row opens the confirm prompt instead of selecting directly.
     */
    void setupSongList(RecyclerView view) {

        musicList = new DataAdapter<>();

        musicAdapter = new ItemAdapter.Builder<MusicInfo>().layout(R.layout.fragment_velledex_list_item)
                .data(musicList).build(VelleDexSceneConfFragment::bindSongItem);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        view.setLayoutManager(layoutManager);
        view.addItemDecoration(new DividerDecoration.Builder(getActivity())
                .dividerHeight(DensityUtils.dpToPx(BaseContext.getAppContext(), 0.75f)).build());
        view.setAdapter(musicAdapter);

        //点击item, 选择一首歌
        musicAdapter.setOnItemClickListener(this::showPlayConfirm);
    }

    /**
     * A playing row shows its animated icon and a highlighted title in place of the number and
     * plain title; other rows show their 1-based position, e.g. adapter position 0 prints "1".
     */
    private static void bindSongItem(BaseViewHolder holder, MusicInfo info) {
        int position = holder.getAdapterPosition();
        boolean isPlaying = info.isPlaying;
        Drawable drawable = ((ImageView) holder.getView(R.id.playingIV)).getDrawable();
        if (isPlaying) {
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        } else if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        holder.setTextColor(R.id.songLengthTV,
                isPlaying ? Color.parseColor("#922951") : Color.parseColor("#666666"));
        holder.setVisible(R.id.playingsongNameTV, isPlaying);
        holder.setVisible(R.id.songNameTV, !isPlaying);
        holder.setVisible(R.id.songNumTV, !isPlaying);
        holder.setVisible(R.id.playingIV, isPlaying);
        if (isPlaying) {
            holder.setText(R.id.playingsongNameTV, info.title);
        } else {
            holder.setText(R.id.songNumTV, "" + (position + 1));
        }
        holder.setText(R.id.songNameTV, info.title);
        // The duration is formatted by VelleDexContract and wrapped in parentheses, e.g. "(…)"
        // after the title.
        holder.setText(R.id.songLengthTV, "(" + VelleDexContract.formatTime(info.duration) + ")");
        holder.setVisible(R.id.divider, false);
    }

    /**
     * Asks for confirmation. Confirming stores the song before the prompt closes, so the dismiss
     * listener can copy its title into the label. Cancelling clears selectedSong, and the label
     * keeps its old text.
     */
    void showPlayConfirm(ViewGroup viewGroup, View view, final MusicInfo musicInfo, Integer position) {
        //二次提示
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dilaog_title_alert)
                .setMessage("选取当前歌曲播放吗？")
                .setPositiveButton(R.string.ok, (dialog, which) -> onSongSelected(musicInfo, dialog, which))
                .setNegativeButton(R.string.cancel, (dialog, which) -> onSongDialogCancel(dialog, which))
                .setOnDismissListener(this::onSongDialogShow).show();
    }

    /**
     * Play-mode keys are the values written to the CHANGE_MODE action; the names are what the
     * picker and label show.
     */
    static final Map<Integer, String> playModeNames = new MapBuilder<Integer, String>()
            .put(0, "单曲循环")
            .put(1, "列表循环")
            .put(2, "顺序播放")
            .put(3, "随机播放").getMap();

    @OnClick({R.id.selectSongTv, R.id.selectPlayModeTv, R.id.playOrPauseTv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectSongTv:
                songDialog.show();
                break;
            case R.id.selectPlayModeTv:
                showPlayModeDialog();
                break;
            case R.id.playOrPauseTv:
                // Flips the button's selected flag, which is the play (selected) or pause (not
                // selected) choice that buildTask reads.
                updatePlayState(!v.isSelected());
                break;
        }
    }

    /**
     * The keys are sorted so row index matches key, e.g. row 3 is key 3, "随机播放".
     */
    private void showPlayModeDialog() {
        List<Integer> modes = new ArrayList<>(playModeNames.keySet());
        Collections.sort(modes);

        ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(getActivity(), R.layout.simple_list_item, android.R.id.text1, modes) {
            // override and set list layout
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view;
                if (convertView == null) {
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.simple_list_item, parent, false);
                } else {
                    view = convertView;
                }

                TextView text1 = (TextView) view.findViewById(android.R.id.text1);
                Integer item = getItem(position);
                text1.setText(playModeNames.get(item));

                return view;
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        // The dialog always opens with row 2 checked, whatever playMode currently holds; a tap
        // goes to onPlayModeSelected.
        builder.setSingleChoiceItems(adapter, 2, (dialog, which) -> onPlayModeSelected(adapter, dialog, which)).show();
    }

    /**
     * Besides relabelling the button, this shows or hides the root layout's middle children.
     * RxView.visibility sets VISIBLE for true and GONE for false, and only indices from 2 up to
     * count minus 3 are touched. With 7 children, indices 2, 3 and 4 change, and the first two and
     * last two always stay.
     */
    private void updatePlayState(boolean selected) {
        playOrPauseTv.setSelected(selected);
        View decorView = getView();
        playOrPauseTv.setText(selected ? "播放" : "暂停");
        if (decorView instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) decorView;
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                Action1 rx = com.jakewharton.rxbinding.view.RxView.visibility(parent.getChildAt(i));
                if (i >= 2 && i + 2 < count) {
                    rx.call(selected);
                }
            }
        }
    }

    @Override
    public boolean isValid() {

        boolean valid = true;
        // A song is only required in play mode; pause needs no song.
        if (selectedSong == null && playOrPauseTv.isSelected()) {
            showShortToast("请选择歌曲");
            valid = false;
        }

        if (valid) {
            valid = super.isValid();
        }

        return valid;
    }


    /**
     * Rebuilds the action list from scratch on each call. Play mode emits START_MUSIC at delay 0,
     * then PLAY_MUSIC, CHANGE_MODE and CHANGE_VOICE at the device delay plus 0, 1 and 2. Pause
     * emits a single PAUSE_MUSIC at the device delay. With a delay of 5 the play delays are 0, 5,
     * 6, 7. selectedSong must be set in play mode, which isValid checks.
     */
    @Override
    public SceneTask buildTask() {
        if (task == null) {
            task = new SceneTask();
        }

        if (actions != null) {
            // Clearing first keeps actions from a previous call out of the new task.
            actions.clear(); //立刻回收
        }
        int deviceDelay = devDelaySeekBar.getProgress();
        SceneTask.Action action = new SceneTask.Action();

        boolean isPlayMusic = playOrPauseTv.isSelected();

        if (isPlayMusic) {
            {
                action.stream_id = MusicFunction.START_MUSIC.streamid();
                action.current_value = "1";
                action.delay = 0;
                addAction(action);
            }

            {
                action = new SceneTask.Action();
                action.stream_id = MusicFunction.PLAY_MUSIC.streamid();
                action.current_value = "" + selectedSong.id;
                action.delay = deviceDelay;
                addAction(action);
            }

            {
                action = new SceneTask.Action();
                action.stream_id = MusicFunction.CHANGE_MODE.streamid();
                action.current_value = "" + playMode;
                action.delay = deviceDelay + 1;
                addAction(action);
            }

            {
                action = new SceneTask.Action();
                action.stream_id = MusicFunction.CHANGE_VOICE.streamid();
                action.current_value = "" + volumeSeekBar.getProgress();
                action.delay = deviceDelay + 2;
                addAction(action);
            }

        } else {
            action.stream_id = MusicFunction.PAUSE_MUSIC.streamid();
            action.current_value = "1";
            action.delay = deviceDelay;
            addAction(action);
        }

        // ext1 holds the delay list as JSON: [0, d, d+1, d+2] for play and [0, d] for pause.
        if (!ListUtils.isEmpty(actions)) {
            task.action = JsonUtils.toJson(actions);

            List<Integer> delays;
            if (isPlayMusic) {
                delays = Arrays.asList(0, deviceDelay, deviceDelay + 1, deviceDelay + 2);
            } else {
                delays = Arrays.asList(0, deviceDelay);
            }
            task.ext1 = JsonUtils.toJson(delays);
        }

        return task;
    }


    /**
     * Serves as the presenter's view. The report methods near the end forward to the show*
     * handlers: the list arrives via showTitle, a checksum via showAlbum, a reload request via
     * showPlaying, a checksum to save via showArtist, and a failure via showCover.
     */
    public class MusicListCallback implements VelleDexContract.VelleDexViewContract, VelleDexContract.ContractView {

        @Override
        public void setDataSource(DeviceContract.DeviceDataSource dataSource) {

        }

        /**
         * Replaces the picker list with the parsed JSON, reselects the stored song, and writes
         * each song into the local cache tagged with the device uuid. A later matching checksum
         * can then load the list without a download.
         */
        @Override
        public void showTitle(String files) {
            if (files != null) {
                List<MusicInfo> list = JsonUtils.listFromJson(MusicInfo.class, files);
                if (list != null) {
                    musicList.clear();
                    musicList.addAll(list);
                    restoreSelectedSong();

                    for (int i = 0; i < list.size(); i++) {
                        MusicInfo musicInfo = list.get(i);
                        musicStore.insert(new MusicItem(musicInfo.title_key, musicInfo.title, musicInfo.size, musicInfo.id, musicInfo.duration, deviceUuid));
                    }
                }
            }
        }

        @Override
        public void showCover(String files) {
            showLongToast(files);
        }

        /**
         * Asks the presenter to fetch the full song list again for this device.
         */
        @Override
        public void showPlaying() {
            presenter.downloadMusic(deviceId);
        }

        @Override
        public void showPaused() {

        }

        @Override
        public void showArtist(String files) {
            // The checksum is stored per device under the uuid followed by "musicmd5", with an
            // empty prefix when the uuid is empty.
            PrefsUtils.putValue(getActivity(), (TextUtils.isEmpty(deviceUuid) ? "" : deviceUuid) + "musicmd5", files);
        }

        /**
         * An unchanged checksum means the cached songs are current, so only the first emission of
         * the database query is used. Any other value triggers a download from the device.
         */
        @Override
        public void showAlbum(String files) {
            String md5 = (String) PrefsUtils.getValue(getActivity(), (TextUtils.isEmpty(deviceUuid) ? "" : deviceUuid) + "musicmd5", "");
            if (files.equals(md5)) {
                musicStore.query(deviceUuid).take(1).subscribe(this::onMusicListLoaded);
            } else {
                presenter.downloadMusic(deviceId);
            }
        }

        /**
         * Cached rows are converted back to MusicInfo and appended. An empty cache falls back to a
         * download, but only when a device id is known.
         */
        void onMusicListLoaded(List<MusicItem> musicItems) {
            if (musicItems.size() > 0) {
                List<MusicInfo> list = new ArrayList<>();
                for (int i = 0; i < musicItems.size(); i++) {
                    MusicItem musicItem = musicItems.get(i);
                    list.add(new MusicInfo(musicItem.duration, musicItem.title, musicItem.trackId));
                }

                if (ListUtils.isNotEmpty(list)) {
                    musicList.addAll(list);
                    restoreSelectedSong();
                }
            } else if (!TextUtils.isEmpty(deviceId)) {
                presenter.downloadMusic(deviceId);
            }

        }

        @Override
        public void showStopped() {

        }

        @Override
        public void showProgress() {

        }

        @Override
        public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroy() {
            // Ties the presenter's subscriptions to the fragment's lifecycle, so they end when the
            // fragment is destroyed.
            return VelleDexSceneConfFragment.this.bindUntilDestroy();
        }

        @Override
        public void loadData() {

        }

        @Override
        public void release() {

        }

        // The presenter's reports, handed to the handlers above.

        @Override
        public void onMusicListReceived(String result) {
            showTitle(result);
        }

        @Override
        public void onPlayStarted() {
        }

        @Override
        public void onPlayStopped() {
        }

        @Override
        public void onReloadMusic(String result) {
            showAlbum(result);
        }

        @Override
        public void onReloadMusicList() {
            showPlaying();
        }

        @Override
        public void onFail(String message) {
            showCover(message);
        }

        @Override
        public void onVolumeSet() {
        }

        @Override
        public void saveMusicMd5(String result) {
            showArtist(result);
        }

        @Override
        public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
            // Resolves to the callback's own bindUntilDestroy, and so to the fragment's lifecycle.
            return bindUntilDestroy();
        }

        @Override
        public void setPresenter(com.brirebex.smarthome.wifiapp.device.DeviceDataProvider presenter) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void dismissLoading() {
        }

    }

    /**
     * The confirm prompt dismisses itself after this, and its dismiss listener then shows the
     * chosen title.
     */
    void onSongSelected(MusicInfo song, DialogInterface dialog, int which) {
        selectedSong = song;
        songDialog.dismiss();
    }

    /**
     * which is the tapped row index, turned back into a mode key through the sorted adapter.
     */
    void onPlayModeSelected(ArrayAdapter<Integer> adapter, DialogInterface dialog, int which) {
        Integer mode = adapter.getItem(which);
        String text = playModeNames.get(mode);

        playMode = mode;
        selectPlayModeTv.setText(text);

        dialog.dismiss();
    }


    void onSongDialogCancel(DialogInterface dialog, int which) {
        selectedSong = null;
    }

    /**
     * Runs on every dismissal of the confirm prompt and only writes the label when a song is
     * selected.
     */
    void onSongDialogShow(DialogInterface dialog) {
        if (selectedSong != null) {
            selectSongTv.setText(selectedSong.title);
        }
    }

    /**
     * Dismissing the picker here keeps it from outliving the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (songDialog != null) {
            songDialog.dismiss();
            songDialog = null;
        }
    }

    /**
     * Matches the stored PLAY_MUSIC value against the loaded songs; it runs after each list load
     * because the match needs musicList filled. A missing or unparsable value gives -1 and the
     * "未设置" label. An unmatched id gives the "未设置或者已被删除" label. The delay seek bar is restored
     * from the same action.
     */
    void restoreSelectedSong() {
        //恢复值
        SceneTask task = getSceneTask();
        if (task != null) {
            List<SceneTask.Action> actions = task.getActionList();
            if (!ListUtils.isEmpty(actions)) {
                // playingSongId is set before the search because matchesPlayingId reads it.
                playingSongId = ParseUtils.parseIntOrDefault(getActionValue(actions, MusicFunction.PLAY_MUSIC.streamid()), -1);
                if (playingSongId == -1) {
                    //重新选择歌曲
                    selectSongTv.setText("未设置");
                } else {
                    //查找并且选择歌曲
                    MusicInfo song = ListUtils.find(musicList.getData(), this::matchesPlayingId);
                    if (song != null) {
                        selectSongTv.setText(song.title);
                        selectedSong = song;
                    } else {
                        selectSongTv.setText("未设置或者已被删除");
                    }

                    //恢复延迟
                    SceneTask.Action action = ListUtils.find(actions,
                            item -> TextUtils.equals(item.stream_id, MusicFunction.PLAY_MUSIC.streamid()));
                    if (action != null) {
                        int delay = action.delay;
                        devDelaySeekBar.setProgress(delay);
                    }
                }
            }
        }
    }

    /**
     * Returns the current_value of the first action with the given stream id, or null when none
     * matches.
     */
    String getActionValue(List<SceneTask.Action> actions, String streamId) {
        SceneTask.Action action = ListUtils.find(actions, item -> TextUtils.equals(item.stream_id, streamId));
        return action != null ? action.current_value : null;
    }

    /**
     * Play is the default state. A stored PAUSE_MUSIC action switches the form to pause and
     * restores its delay. Otherwise volume defaults to 0, mode to 2, and the delay comes from
     * PLAY_MUSIC; the song itself is reselected later, once the list loads.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //默认播放状态
        playOrPauseTv.setSelected(true);
        playOrPauseTv.setText("播放");

        if (deviceId != null) {
            // Starts the presenter's check, whose reports arrive through MusicListCallback.
            presenter.checkMusic(deviceId);

            SceneTask task = getSceneTask();
            if (task != null) {
                List<SceneTask.Action> actions = task.getActionList();
                if (!ListUtils.isEmpty(actions)) {
                    SceneTask.Action pause = ListUtils.find(actions,
                            item -> TextUtils.equals(MusicFunction.PAUSE_MUSIC.streamid(), item.stream_id));
                    if (pause != null) {
                        playOrPauseTv.setSelected(false);
                        playOrPauseTv.setText("暂停");
                        updatePlayState(false);

                        devDelaySeekBar.setProgress(pause.delay);
                    } else {
                        // playingSongId is used here only as a scratch value; restoreSelectedSong
                        // resets it before any song lookup.
                        playingSongId = ParseUtils.parseIntOrDefault(getActionValue(actions, MusicFunction.CHANGE_VOICE.streamid()), 0);
                        volumeSeekBar.setProgress(playingSongId);

                        playingSongId = ParseUtils.parseIntOrDefault(getActionValue(actions, MusicFunction.CHANGE_MODE.streamid()), 2);
                        playMode = playingSongId;
                        selectPlayModeTv.setText(playModeNames.get(playMode));

                        // The device delay is taken from the stored PLAY_MUSIC action.
                        SceneTask.Action deviceDelay = ListUtils.find(actions,
                                item -> TextUtils.equals(item.stream_id, MusicFunction.PLAY_MUSIC.streamid()));
                        if (deviceDelay != null) {
                            int delay = deviceDelay.delay;
                            devDelaySeekBar.setProgress(delay);
                        }
                    }
                }
            }

        }
    }

    /**
     * Shared between restoreSelectedSong and matchesPlayingId, and briefly reused by
     * onActivityCreated for the volume and mode values.
     */
    int playingSongId;

    /**
     * Used as the search predicate when finding the stored song in musicList.
     */
    Boolean matchesPlayingId(MusicInfo info) {
        return info.id == playingSongId;
    }

    /**
     * Local song cache for this device, read when checksums match and written when a fresh list
     * arrives.
     */
    private MusicDatabase musicStore;

}
