/*
 * Shows the message history of one device feed as a list of text and voice rows, and sends new
 * text or recorded voice to the device as a control command. onCreate reads feedId and uuid from
 * the intent and binds the views. updateUI then builds the list, mounts the recorder fragment in
 * contentFL and fetches the first page of messages. A send wraps one model into a single Command
 * for controlDevice, and the reply callback appends the model to itemList. Voice rows share one
 * MediaPlayer, with playingUrl and playingPosition marking the playing row, and date headers
 * depend on dateLabels and dateLabelPositions, which are reset on every load.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.api.http.ApiConfig;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.GetSpeechMsgListRequest;
import com.brirebex.smarthome.base.entity.http.GetSpeechMsgListResponse;
import com.brirebex.smarthome.base.model.VoiceMsgModel;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpMultiItemAdapter;
import com.brirebex.smarthome.wifiapp.AppApplication;

import org.threeten.bp.ZonedDateTime;

import audio.AudioChannel;
import audio.AudioSource;
import audio.SampleRate;

import logging.Logger;

import com.brirebex.smarthome.base.listener.SimpleTextWatcher;

import recorder.ComponentBuilder;

import binding.ActivityComponent;

import com.brirebex.smarthome.base.ui.adapter.ItemList;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeResolver;

import statusbar.StatusBarHelper;

import com.brirebex.smarthome.base.notify.InputMethodUtils;
import app.doorlock.RxUtils;
import app.util.date.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.json.CollectionUtils;
import app.json.DateTimeUtil;
import app.json.JsonUtil;
import app.json.StringUtil;

import rsd.main.lib.R;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func0;

import device.stream.VoiceControlDataPoint;

/**
 * The bound views, the shared player and the date-label lists are instance state, so every
 * callback below runs against the same list and the same player.
 */
public class VoiceMsgMainActivity extends BaseActivity {

    /*函数式接口优化*/
    private static void onRecordingSaved(File outputFile, String uuid, int duration) {

    }

    /**
     * Returns its argument unchanged; it backs the supplier lambda that sendVoiceMsgToServer hands
     * to controlDevice.
     */
    private static List<DeviceControlRequest.Command> identityList(List<DeviceControlRequest.Command> l) {
        return l;
    }

    /**
     * Ignores the value emitted after prepareSource; playback actually begins in the
     * OnPreparedListener that playVoice installs before loading.
     */
    private static void onPrepareResult(Object r) {
    }

    /**
     * Passed to the adapter builder's onBind hook; the row content is filled in by bindMessage,
     * which is given to builder.build instead.
     */
    private static void onBindItem(BaseViewHolder itemHolder, Integer pos) {

    }

    /**
     * Neither item type does anything here; voice playback is started by the click listener that
     * bindMessage sets on contentLL.
     */
    private static void onItemClick(ViewGroup group, View view, VoiceMsgModel model, Integer position) {
        switch (model.type) {
            case 1:
                break;
            case 2:
                break;
        }

    }

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.contentFL)
    FrameLayout contentFL;
    @BindView(R.id.bottomInputLL)
    LinearLayout bottomInputLL;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.inputWordEt)
    EditText inputWordEt;
    @BindView(R.id.speakVoiceBtn)
    RelativeLayout speakVoiceBtn;
    @BindView(R.id.submitTv)
    TextView submitTv;

    /**
     * Backing list handed to the adapter through setList, so add, addAll and clear on it change
     * what the RecyclerView shows.
     */
    private ItemList<VoiceMsgModel> itemList;
    private MvpMultiItemAdapter<VoiceMsgModel> adapter;
    /**
     * Date labels already given a header row; together with dateLabelPositions it lets bindMessage
     * show each label once, and loadMessages replaces both with empty lists.
     */
    private List<String> dateLabels;
    private List<Integer> dateLabelPositions;

    /**
     * Chosen send time in milliseconds for text messages, where 0 means none was picked; the
     * picker sets it, and a cancel or any text reply resets it to 0.
     */
    private long sendTime;
    @BindView(R.id.timeSetIv)
    ImageView timeSetIv;

    /**
     * Target of the delayed call in onClick, run once the soft keyboard has had time to close.
     */
    private void showInput() {
        setInputVisible(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // parseIntent must run before updateUI, which calls loadMessages(feedId), and
        // ButterKnife.bind must follow setContentView, because updateUI uses the bound views.
        super.onCreate(savedInstanceState);

        StatusBarHelper.apply(this);
        parseIntent();

        setContentView(R.layout.activity_voicemsg_main);
        ButterKnife.bind(this);

        updateUI();
    }

    /**
     * Emitted by a pull on the refresh layout; clearing first matters because onMessagesLoaded
     * appends with addAll, so without it a reload would duplicate the rows.
     */
    private void onRefresh(Void aVoid) {
        if (itemList != null && itemList.size() > 0) {
            itemList.clear();
            adapter.notifyDataSetChanged();
        }
        loadMessages(feedId);
    }

    /**
     * Created lazily in playVoice, released and nulled when its tracked clip completes, and
     * released in onDestroy; playingUrl holds the URL whose prepare finished and is cleared on
     * completion.
     */
    MediaPlayer mediaPlayer;
    AudioManager audioManager;
    String playingUrl;

    @OnClick({R.id.speakVoiceBtn, R.id.submitTv, R.id.timeSetIv})
    void onClick(View v) {
        int viewId = v.getId();
        // Voice button: re-shows the recorder fragment with any earlier recording cleared, then
        // slides the input panel in.
        if (viewId == R.id.speakVoiceBtn) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // The tag matches the one used in updateUI when the fragment is placed into contentFL.
            Fragment voiceFragment = supportFragmentManager.findFragmentByTag("inputvoiceMsg");
            if (voiceFragment != null) {
                if (voiceFragment instanceof EditVoiceMsgFragment) {
                    ((EditVoiceMsgFragment) voiceFragment).clearRecording();
                }
                supportFragmentManager.beginTransaction().show(voiceFragment)
                        .commit();
            }
            // If an input method is active, it is hidden first and the panel opens 500 ms later on
            // the main thread; otherwise the panel opens at once.
            boolean imeShow = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
            if (imeShow) {
                InputMethodUtils.hideSoftInput(this);
                RxUtils.runOnMainThread(500, () -> showInput());
            } else {
                setInputVisible(true);
            }

            return;
        }

        // Text send: empty input shows a toast and sends nothing.
        if (viewId == R.id.submitTv) {
            String content = inputWordEt.getText().toString();
            if (TextUtils.isEmpty(content)) {
                showShortToast(AppContext.getString2(R.string.please_input_word));
                return;
            }
            //yes, can send now time.
            if (sendTime == 0L || System.currentTimeMillis() - sendTime > 0) sendTime = System.currentTimeMillis();

            sendText(content);
            return;
        }

        // Opens the time picker with no preset; confirming stores the chosen time in sendTime and
        // cancelling resets it to 0.
        if (viewId == R.id.timeSetIv) {
            EditTimeSetFragment fragment = EditTimeSetFragment.newInstance(null);
            fragment.setConfirmCallback((selectTime) -> onTimeConfirmed(fragment, selectTime))
                    .setCancelCallback(() -> onTimeCancelled(fragment))
            ;

            fragment.show(getSupportFragmentManager(), "EditTimeSetFragment_Main");
            return;
        }

    }

    private void onTimeCancelled(EditTimeSetFragment fragment) {
        fragment.dismiss();
        // Resetting to 0 makes the next text send stamp the current time.
        sendTime = 0;
    }

    private void onTimeConfirmed(EditTimeSetFragment topFragment, Long time) {
        sendTime = time;
        topFragment.dismiss();
    }

    private static DeviceControlRequest.Command buildTextCommand(VoiceMsgModel textModel) {
        // The whole text model goes as JSON on the SPEAKTEXT stream of the device.
        return new DeviceControlRequest.Command(VoiceControlDataPoint.SPEAKTEXT.streamid(), JsonUtil.toJson2(textModel));
    }

    void loadAudio(String url) {
        // Preparation runs through RxUtils.schedulerTransformer and its errors are only printed; a
        // success shows up later as the player's prepared callback.
        Observable.fromCallable(() -> prepareSource(url))
                .compose(RxUtils.schedulerTransformer())
                .subscribe(VoiceMsgMainActivity::onPrepareResult, Throwable::printStackTrace);
    }

    /**
     * Requires mediaPlayer to be non-null and idle (freshly created or reset), since setDataSource
     * is only valid in that state; URLs starting with "http" go through buildUrl and anything else
     * is used as given.
     */
    private Object prepareSource(String url) throws Exception {
        if (url.startsWith("http")) {
            String parsedUrl = AppApplication.getInstance().buildUrl(url);
            mediaPlayer.setDataSource(parsedUrl);
        } else {
            mediaPlayer.setDataSource(url);
        }
        mediaPlayer.prepareAsync();
        // The 1 only gives fromCallable a value to emit.
        return 1;
    }

    /**
     * Slides contentFL along Y over 200 ms: showing goes from its measured height to 0, so a 600
     * px panel moves 600 to 0, and hiding goes from 0 to 600.
     */
    void animateInputPanel(boolean visible) {
        int startTransLationX = visible ? contentFL.getMeasuredHeight() : 0;
        int endTransLationX = visible ? 0 : contentFL.getMeasuredHeight();
        ObjectAnimator xShowAni = ObjectAnimator.ofFloat(contentFL, View.TRANSLATION_Y, startTransLationX, endTransLationX);
        xShowAni
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
        ;
        xShowAni.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The views are swapped only when the hide animation ends, so the panel stays
                // visible while it slides out.
                if (!visible) {
                    contentFL.setVisibility(View.GONE);
                    bottomInputLL.setVisibility(View.VISIBLE);
                }

            }
        });
        xShowAni.start();
    }

    /**
     * The AudioManager is fetched once from the application context, and a toast warns when the
     * music stream volume is 0 or 1.
     */
    void checkVolume() {
        if (audioManager == null) {
            audioManager = (AudioManager) AppContext.getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        long streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (streamVolume <= 1) showShortToast("调大音量才能听到声音哦~");
    }

    private void parseIntent() {
        // Expects the extras written by start; Bundle.getLong yields 0 when feedId is absent.
        Bundle bundle = getIntent().getExtras();
        feedId = bundle.getLong("feedId");
        uuid = bundle.getString("uuid");
    }

    /**
     * Entry point that puts feedId and uuid into the extras parseIntent reads.
     */
    public static void start(Context context, long feedId, String uuid) {
        Intent intent = new Intent(context, VoiceMsgMainActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }

    /**
     * Empty URLs are logged and ignored.
     */
    void playVoice(BaseViewHolder itemHolder, String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.warn("VoiceMsgMainActivity.playVoice url is empty!");
            return;
        }
        final ImageView vIconView = itemHolder.getView(R.id.voiceIconIv);
        // The animated icon is set before the state checks, so it appears while the clip is
        // loading.
        vIconView.setImageResource(R.drawable.play_message);
        // Cases: with no player, one is created; a tap on the same URL and row toggles pause and
        // resume; any other tap stops and resets the player and restores the icon of the row that
        // was playing.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // This listener keeps the URL and holder of the call that created the player; the
            // player is reused for later clips, so onPlaybackCompleted compares that URL with
            // playingUrl.
            mediaPlayer.setOnCompletionListener(player -> onPlaybackCompleted(url, itemHolder, player));
        } else {
            //on playing..
            if (TextUtils.equals(playingUrl, url) && itemHolder.getAdapterPosition() == playingPosition) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();

                    Drawable buttonDrawable = vIconView.getDrawable();
                    if (buttonDrawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) buttonDrawable).stop();
                    }
                } else {
                    Drawable buttonDrawable = vIconView.getDrawable();
                    if (buttonDrawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) buttonDrawable).start();
                    }
                    mediaPlayer.start();
                    checkVolume();
                }
            } else {
                // reset returns the player to idle so prepareSource can set a new data source.
                mediaPlayer.stop();
                mediaPlayer.reset();
                if (playingPosition >= 0) {
                    setItemPlaying((BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(playingPosition), false);
                }
            }
        }
        if (mediaPlayer == null) return;
        // Replaced on every call so onPrepared receives the holder and URL of the latest tap.
        mediaPlayer.setOnPreparedListener(player -> onPrepared(itemHolder, url, player));
        // A pause or resume leaves playingUrl equal to url, so no reload happens; after a reset it
        // still holds the old URL, so the new clip is loaded.
        if (!TextUtils.equals(playingUrl, url)) {
            loadAudio(url);
            checkVolume();
        }
    }

    /**
     * If the URL captured at creation is still the one playing, its row is reset and the player
     * released and nulled, so the next tap builds a fresh one; otherwise the row at
     * playingPosition is reset. playingUrl is cleared either way, so a later tap reloads.
     */
    private void onPlaybackCompleted(String url, BaseViewHolder itemHolder, MediaPlayer player) {
        if (TextUtils.equals(playingUrl, url)) {
            setItemPlaying(itemHolder, false);
            mediaPlayer.release();
            mediaPlayer = null;
        } else {
            if (playingPosition >= 0 && playingPosition < itemList.size()) {
                setItemPlaying((BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(playingPosition), false);
            }
        }
        playingUrl = null;
    }

    private void onPrepared(BaseViewHolder itemHolder, String url, MediaPlayer player) {
        // The position and URL are recorded only once prepare succeeds, and the real duration from
        // the player replaces the stored one.
        player.start();
        playingPosition = itemHolder.getAdapterPosition();
        playingUrl = url;
        updateItemPlaying(itemHolder, true, player.getDuration());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player may be null if nothing was played or the last clip completed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Adapter position of the playing row, -1 when none has played yet.
     */
    int playingPosition = -1;

    void setItemPlaying(BaseViewHolder itemHolder, boolean playing) {
        // A duration of -1 tells updateItemPlaying to keep the stored duration and label.
        updateItemPlaying(itemHolder, playing, -1L);
    }

    /**
     * Holders gone off screen come back as null from findViewHolderForAdapterPosition, hence the
     * early return.
     */
    void updateItemPlaying(BaseViewHolder itemHolder, boolean playing, long duration) {
        if (itemHolder == null) return;
        final ImageView vIconView = itemHolder.getView(R.id.voiceIconIv);
        if (playing) {
            vIconView.setImageResource(R.drawable.play_message);
        } else {
            vIconView.setImageResource(R.drawable.ic_voice_msg_content_2);
        }
        Drawable buttonDrawable = vIconView.getDrawable();
        if (buttonDrawable instanceof AnimationDrawable) {
            if (playing) {
                // The icon is disabled while its animation runs and enabled again when stopped.
                vIconView.setEnabled(false);

                ((AnimationDrawable) buttonDrawable).start();
            } else {
                vIconView.setEnabled(true);

                ((AnimationDrawable) buttonDrawable).stop();
            }
        }

        int position = itemHolder.getAdapterPosition();
        // getAdapterPosition returns -1 for a holder not bound to a position, so the model is
        // updated only for positions inside the list.
        if (position >= 0 && position < itemList.size()) {
            VoiceMsgModel itemData = adapter.getItem(itemHolder.getAdapterPosition());
            // Writing the flag back to the model lets bindMessage restore the animation when the
            // row is rebound.
            itemData.isPlaying = playing;
            if (duration != -1) {
                itemData.duration = duration;
                // Milliseconds round up to whole seconds, e.g. 2300 ms becomes ceil(2.3) = 3.
                itemHolder.setText(R.id.timeTv, TimeColorUtils.formatTime((int) Math.ceil(duration / 1000f)));
            }
        }
    }

    private void updateUI() {
        // The adapter must exist before the refresh subscription and loadMessages can add rows.
        setupList();

        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Each pull on the refresh layout triggers onRefresh; errors are only printed.
        ActivityComponent.refreshes(mRefreshLayout).subscribe(this::onRefresh, Throwable::printStackTrace);

        // The recording file is placed at the root of external storage.
        String filePath = Environment.getExternalStorageDirectory().getPath();
        filePath += "/recorded_audio.amr";
        // Records from the mic at 8000 Hz stereo and waits for the user instead of starting on its
        // own.
        EditVoiceMsgFragment fragment = VoiceMsgFragmentBuilder.create()
                .setFilePath(filePath)
                .setColor(ContextCompat.getColor(this, R.color.voicemsg_recorder))
                .setSource(AudioSource.MIC)
                .setChannel(AudioChannel.STEREO)
                .setSampleRate(SampleRate.HZ_8000)
                .setAutoStart(false)
                .setKeepDisplayOn(true)
                .build();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.contentFL, fragment, "inputvoiceMsg");
        fragmentTransaction.commit();

        // Upload success turns the recording into a voice message, and the edit callback closes
        // the panel.
        fragment.setOnUploadSuccessListener(() -> onVoiceRecorded(fragment))
                .setOnEditListener(() -> onEditCancelled())
        ;

        inputWordEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The send button is enabled only while the box holds text.
                if (s.length() > 0) {
                    submitTv.setEnabled(true);
                } else {
                    submitTv.setEnabled(false);
                }
            }
        });

        loadMessages(feedId);
    }

    /**
     * The model is appended and the panel closed whatever the result; a failed reply also shows
     * the server message in a toast.
     */
    private void onVoiceSent(VoiceMsgModel vmm, DeviceControlResponse response) {
        if (response.isSuccess()) {
            itemList.add(vmm);
            inputWordEt.setText("");
            setInputVisible(false);
        } else {
            itemList.add(vmm);
            inputWordEt.setText("");
            setInputVisible(false);
            showShortToast(response.msg + ", 发送失败");
        }
    }

    /**
     * Same shape as the text command, but on the SPEAKVOICE stream.
     */
    private static DeviceControlRequest.Command buildVoiceCommand(VoiceMsgModel vmm) {
        return new DeviceControlRequest.Command(VoiceControlDataPoint.SPEAKVOICE.streamid(), JsonUtil.toJson2(vmm));
    }

    private void onVoiceRecorded(EditVoiceMsgFragment fragment) {

        String path = fragment.getFileUrl();
        if (TextUtils.isEmpty(path)) return;
        final String url;
        // Paths starting with "/" are made absolute with the base URL for the test or live API;
        // other paths are taken as full URLs.
        if (path.startsWith("/")) {
            String baseUrl = ApiConfig.getBaseUrl(ApiConfig.isTestApi(this));
            url = baseUrl + path;
        } else {
            url = path;
        }
        final long timeLimit = fragment.getTimeLimit();
        // A timeLimit of 0 means the message is stamped with the current time.
        final VoiceMsgModel vmm = VoiceMsgModel.newUrlInstance(url, timeLimit == 0 ? System.currentTimeMillis() : timeLimit);
        vmm.setUserInfo(appApplication().getUser());
        // Seconds become milliseconds, e.g. 5 s gives 5000.
        vmm.duration = (fragment.getLastRecordedSeconds() * 1000L);
        if (!TextUtils.isEmpty(vmm.url)) {
            // The duration goes into the URL query, e.g. "...?duration=5000", so bindMessage can
            // read it back for rows loaded from the server.
            vmm.url = vmm.url + "?duration=" + vmm.duration;
        }
        sendVoiceMsgToServer(() -> buildVoiceCommand(vmm),
                (res) -> onVoiceSent(vmm, res));
    }

    /*文本*/
    private void onTextSent(String text, DeviceControlResponse response) {
        // A new model is built and appended only on success; the box keeps its text after a
        // failure.
        if (response.isSuccess()) {
            appendTextMessage(text);
            inputWordEt.setText("");
        } else {
            showShortToast(response.msg + ",发送失败");
        }
        // The reset comes after appendTextMessage, which reads sendTime for the message time.
        sendTime = 0;
    }

    /**
     * 按顺序加进列表
     */
    private void appendTextMessage(String text) {
        // Uses sendTime, so it must run before onTextSent resets it to 0.
        VoiceMsgModel vm = VoiceMsgModel.newTextInstance(text, sendTime);
        vm.setUserInfo(appApplication().getUser());
        itemList.add(vm);
    }

    private void sendText(final String text) {
        // The model sent and the one appended later are separate instances, both stamped with the
        // sendTime in place when each is built.
        final VoiceMsgModel textModel = VoiceMsgModel.newTextInstance(text, sendTime);
        textModel.setUserInfo(appApplication().getUser());

        sendVoiceMsgToServer(() -> buildTextCommand(textModel),
                (res) -> onTextSent(text, res));
    }

    /**
     * Showing swaps the views before sliding in; hiding slides out first and swaps them in the
     * animation end listener.
     */
    private void setInputVisible(boolean show) {
        if (show) {
            bottomInputLL.setVisibility(View.GONE);
            contentFL.setVisibility(View.VISIBLE);
            animateInputPanel(true);
        } else {
            animateInputPanel(false);
        }
    }

    private void onEditCancelled() {
        setInputVisible(false);
    }

    private void setupList() {
        // Every row resolves to view type 1, mapped to item_voicemsg_simple_layout; any other type
        // yields -1.
        MvpMultiItemAdapter.Builder<VoiceMsgModel> builder = new MvpMultiItemAdapter.Builder<VoiceMsgModel>();
        itemList = new ItemList<>();
        builder.setItemTypeResolver(new ItemTypeResolver<VoiceMsgModel>() {

            @Override
            public int getItemViewType(int position, VoiceMsgModel itemData) {
                return viewType;
            }

            @Override
            public int getLayoutId(int type) {
                switch (type) {
                    case viewType:
                        return R.layout.item_voicemsg_simple_layout;
                }
                return -1;
            }

            final int viewType = 1;
            final int layoutId = 2;
        })
                .onBind(VoiceMsgMainActivity::onBindItem)
                .setList(itemList);

        // bindMessage fills each row; the cast picks the Action2 overload of build.
        adapter = builder.build((Action2<BaseViewHolder, VoiceMsgModel>) this::bindMessage);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        // Item clicks go to a handler that does nothing for either type.
        adapter.setOnItemClickListener(VoiceMsgMainActivity::onItemClick);
    }

    //id
    private long feedId;
    /**
     * feedId and uuid come from the intent; feedId keys the list request, and both go to
     * controlDevice.
     */
    private String uuid;

    private void onLoadFailed(Throwable throwable) {
        // Stops the refresh spinner so a failed load does not leave it spinning.
        ActivityComponent.refreshingSetter(mRefreshLayout).call(false);
        throwable.printStackTrace();
    }

    private void onMessagesLoaded(List<VoiceMsgModel> list) {
        /**去掉加载框*/
        ActivityComponent.refreshingSetter(mRefreshLayout).call(false);

        if (itemList != null) {
            itemList.addAll(list);
        }
    }

    /**
     * Returns null when the reply is unsuccessful or holds no messages; otherwise the list is
     * reversed, e.g. with three messages i = 0, 1, 2 reads indexes 2, 1, 0.
     */
    private static List<VoiceMsgModel> toMessageModels(GetSpeechMsgListResponse res) {
        if (res.isSuccess()) {
            List<GetSpeechMsgListResponse.MsglistBean> msgList = res.msglist;
            if (CollectionUtils.isEmpty(msgList)) return null;
            List<VoiceMsgModel> vmmList = new ArrayList<>();
            int lastIndex = msgList.size() - 1;
            for (int i = 0; i < msgList.size(); i++) {
                final GetSpeechMsgListResponse.MsglistBean msgMode = msgList.get(lastIndex - i);
                final long createTime = msgMode.createtime;
                final VoiceMsgModel vmm;
                // A message with a URL becomes a voice row; otherwise its desc becomes a text row.
                // No user info is set on these models.
                if (!TextUtils.isEmpty(msgMode.url)) {
                    vmm = VoiceMsgModel.newUrlInstance(msgMode.url, createTime);
                } else {
                    vmm = VoiceMsgModel.newTextInstance(msgMode.desc, createTime);
                }
                vmmList.add(vmm);
            }
            return vmmList;
        } else {
            return null;
        }
    }

    private void loadMessages(long feedId) {
        // Fresh label lists make the date headers be worked out again for the reloaded rows.
        dateLabels = new ArrayList<>();
        dateLabelPositions = new ArrayList<>();
        // Only the first page of 50 messages is requested.
        int pagesize = 50;
        GetSpeechMsgListRequest request = new GetSpeechMsgListRequest();
        request.feedid = String.valueOf(feedId);
        request.pagenum = 1;
        request.pagesize = pagesize;
        appComponent().getRxGsonCachedApiService()
                .getUserVoiceMsgList(appApplication().getToken(), request)
                .map(VoiceMsgMainActivity::toMessageModels)
                .compose(RxUtils.schedulerTransformer())
                .subscribe(this::onMessagesLoaded, this::onLoadFailed);

    }

    /**
     * The year test compares the first four characters of the formatted current and item times;
     * when they match the label is characters 5 to 9, otherwise 0 to 9.
     */
    private void bindMessage(BaseViewHolder itemHolder, VoiceMsgModel itemData) {
        String currTime = DateUtils.formatTimestamp(System.currentTimeMillis());
        String usefulTime = DateUtils.formatTimestamp(itemData.time);
        String dateLabel;
        if (TextUtils.equals(currTime.substring(0, 4), usefulTime.substring(0, 4))) {
            dateLabel = usefulTime.substring(5, 10);
        } else {
            dateLabel = usefulTime.substring(0, 10);
        }
        int currDayInYear = DateUtils.dayOfYear(new Date(System.currentTimeMillis()));
        int itemDayInYear = DateUtils.dayOfYear(new Date(itemData.time));

        int currItemPosition = itemHolder.getAdapterPosition();//lazy load,so must use this.
        // Both branches apply one rule: the first row bound with a new label records its position
        // and shows the header; a later bind at a recorded position shows it again; any other row
        // with a known label hides it.
        if (currDayInYear != itemDayInYear) {
            if (dateLabels == null || dateLabels.size() <= 0) {
                dateLabelPositions.add(currItemPosition);
                dateLabels.add(dateLabel);

                itemHolder.setVisible(R.id.mDateLabelTv, true);
                itemHolder.setText(R.id.timeDescTv, dateLabel);
            } else {
                if (!dateLabels.contains(dateLabel)) {
                    dateLabelPositions.add(currItemPosition);
                    dateLabels.add(dateLabel);

                    itemHolder.setVisible(R.id.mDateLabelTv, true);
                    itemHolder.setText(R.id.timeDescTv, dateLabel);
                } else {
                    if (dateLabelPositions.contains(currItemPosition)) {
                        itemHolder.setVisible(R.id.mDateLabelTv, true);
                        itemHolder.setText(R.id.timeDescTv, dateLabel);
                    } else {
                        itemHolder.setVisible(R.id.mDateLabelTv, false);
                    }
                }
            }
        } else {
            if (!dateLabels.contains(dateLabel)) {
                dateLabelPositions.add(currItemPosition);
                dateLabels.add(dateLabel);

                itemHolder.setVisible(R.id.mDateLabelTv, true);
                itemHolder.setText(R.id.timeDescTv, dateLabel);
            } else if (dateLabelPositions.contains(currItemPosition)) {
                itemHolder.setVisible(R.id.mDateLabelTv, true);
                itemHolder.setText(R.id.timeDescTv, dateLabel);
            } else {
                itemHolder.setVisible(R.id.mDateLabelTv, false);
            }
        }

        // Hour and minute are taken in the Shanghai zone and zero-padded, e.g. 9:05 becomes
        // "09:05".
        ZonedDateTime shanghaiDateTime = DateTimeUtil.toShanghaiDateTime(itemData.time);
        final int itemHour = shanghaiDateTime.getHour();
        final int itemMinute = shanghaiDateTime.getMinute();
        String timeText = (itemHour < 10 ? ("0" + itemHour) : itemHour + "") + ":" + (itemMinute < 10 ? ("0" + itemMinute) : itemMinute + "");
        itemHolder.setText(R.id.dateTv, timeText);

        final LinearLayout contentLL = (LinearLayout) itemHolder.getView(R.id.contentLL);
        // Type 1 is a text row: the text goes into timeTv, the robot avatar is shown, the voice
        // icon is hidden and the bubble is not clickable. Type 2 is a voice row whose bubble click
        // starts playback.
        switch (itemData.type) {
            case 1: {
                itemHolder.setText(R.id.timeTv, itemData.text);
                itemHolder.setImageResource(R.id.headIconIV, R.drawable.ic_robot);

                contentLL.setBackgroundResource(R.drawable.bg_voice_msg_content);
                itemHolder.setVisible(R.id.voiceIconIv, false);
                ViewGroup group = itemHolder.getView(R.id.contentLL);
                if (group != null) {
                    group.setClickable(false);
                }
            }
            break;
            case 2: {
                itemHolder.setImageResource(R.id.headIconIV, R.drawable.ic_head_server);

                contentLL.setBackgroundResource(R.drawable.bg_voice_msg_content_server);
                itemHolder.setVisible(R.id.voiceIconIv, true);

                ViewGroup group = itemHolder.getView(R.id.contentLL);
                if (group != null) {
                    group.setClickable(true);
                    group.setOnClickListener(v -> onPlayClick(itemData, v));
                }

                final ImageView vIconView = (ImageView) itemHolder.getView(R.id.voiceIconIv);
                // A recycled view shows whatever the last row left, so the icon and its animation
                // are set from the model's isPlaying flag.
                if (itemData.isPlaying) {
                    vIconView.setImageResource(R.drawable.play_message);
                    Drawable buttonDrawable = vIconView.getDrawable();
                    if (buttonDrawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) buttonDrawable).start();
                    }
                } else {
                    Drawable buttonDrawable = vIconView.getDrawable();
                    if (buttonDrawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) buttonDrawable).stop();
                    }
                    vIconView.setImageResource(R.drawable.ic_voice_msg_content_2);
                }

                // When the duration is unknown, it is read from the URL's duration query value in
                // milliseconds, and a value that is not numeric gives 0.
                if (itemData.duration <= 0) {
                    try {
                        Uri uri = Uri.parse(itemData.url);
                        String durationStr = uri.getQueryParameter("duration");
                        //maybe duration is not numeric.
                        itemData.duration = StringUtil.isNumeric(durationStr) ? Long.parseLong(durationStr) : 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Whole seconds by truncation, e.g. 5000 ms gives formatTime(5).
                itemHolder.setText(R.id.timeTv, TimeColorUtils.formatTime((int) (itemData.duration / 1000)));
            }
            break;
        }
    }

    private void onPlayClick(VoiceMsgModel itemData, View v) {
        // The holder is found from the clicked view, so its adapter position is current at click
        // time.
        final BaseViewHolder itemHolder = (BaseViewHolder) mRecyclerView.findContainingViewHolder(v);
        playVoice(itemHolder, itemData.url);
    }

    /**
     * 发送语音/文字命令.
     */
    void sendVoiceMsgToServer(Func0<DeviceControlRequest.Command> command2sent,
                              Action1<? super DeviceControlResponse> onSuccess) {
        // The supplier runs right away, before the request is made, and its command is the only
        // entry in the list.
        DeviceControlRequest.Command command = command2sent.call();
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(command);

        // Callers still check isSuccess on the reply they get; errors raised by the call go to
        // onSendError instead.
        baseAppDevicesInterface()
                .controlDevice(
                        feedId,
                        uuid,
                        () -> identityList(commands),
                        onSuccess,
                        this::onSendError
                );
    }

    private void onSendError(Throwable e) {
        // Only a toast is shown; the input and the list are left unchanged.
        showShortToast("发送消息失败");
    }

    /**
     * The static onRecordingSaved fits here because its (File, String, int) parameters match the
     * single method of ComponentBuilder.
     */
    ComponentBuilder uploadCallback = VoiceMsgMainActivity::onRecordingSaved;

}
