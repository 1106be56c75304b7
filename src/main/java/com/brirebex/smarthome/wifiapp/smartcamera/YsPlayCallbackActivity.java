/*
 * Plays back a camera's recorded video from a list of days, each holding a horizontal row of
 * recordings. initPlayer builds an EZPlayer from the device passed in the intent, initViews wires
 * the video surface, the nested list and the controls, and beginLoading fetches records. Records
 * come from two sources, and the second is published but held back until the first answers or
 * fails. The int playState is shared by the message handler, the buttons, onPause, onResume and
 * item clicks, and it decides which player calls run and which icon shows.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.InnerAdapterFactory;
import com.brirebex.smarthome.base.ui.adapter.ItemAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import app.util.DensityUtils;
import com.brirebex.smarthome.base.notify.DisplayUtils;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.InputDialogHelper;
import com.brirebex.smarthome.wifiapp.model.ys.EzDayRecordFile;
import com.brirebex.smarthome.wifiapp.smartcamera.api.DeviceCacheManager;
import com.brirebex.smarthome.wifiapp.smartcamera.api.PlaybackController;
import com.brirebex.smarthome.wifiapp.smartcamera.api.PlayerTouchListener;
import com.brirebex.smarthome.wifiapp.smartcamera.fragment.player.CameraUtils;
import com.brirebex.smarthome.wifiapp.smartcamera.fragment.player.SettingsCache;
import com.brirebex.smarthome.wifiapp.smartcamera.fragment.player.UrlBuilder;
import com.brirebex.smarthome.yslibrary.widget.loading.LoadingTextView;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LocalInfo;

import java.util.Calendar;
import java.util.List;

import logging.Logger;
import rx.Observable;
import rx.Subscription;
import rx.observables.ConnectableObservable;

/**
 * 萤石设备的录像回放界面
 */
public class YsPlayCallbackActivity extends BaseActivity {

    /**
     * The extra keys must match the ones initPlayer reads back, "UUID" and "EZDEVINFO".
     */
    public static void start(Context context, String uuid, EZDeviceInfo deviceInfo) {
        Intent intent = new Intent(context, YsPlayCallbackActivity.class);
        intent.putExtra("UUID", uuid);
        intent.putExtra("EZDEVINFO", deviceInfo);
        context.startActivity(intent);
    }

    private String uuid;
    private EZCameraInfo cameraInfo;
    private EZDeviceInfo deviceInfo;
    /**
     * Updated only in onConfigurationChanged.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Set by initPlayer when the device yields no single camera, so that onCreate stops before
     * building views that need the player.
     */
    boolean cameraNotFound = false;
    private String deviceSerial;
    private int cameraNo;
    /**
     * Created in initViews, so it is null until then; case 206 of the handler checks for null.
     */
    private PlaybackController playerController;
    /**
     * Set and cleared by surfaceCallback; onCloudItemClick hands it to the player on every start,
     * so it is null while no surface exists.
     */
    private SurfaceHolder surfaceHolder;
    private LocalInfo localInfo;
    private EZPlayer player;
    /**
     * Days ordered newest first: mergeRecordFile inserts before the first older day, and
     * loadPreviousDay treats the last entry as the oldest.
     */
    private DataAdapter<EzDayRecordFile> recordList;
    private ItemAdapter<EzDayRecordFile> recordAdapter;
    private InputDialogHelper verifyCodeDialog;

    /**
     * Published SDK record source; it emits nothing until connect() runs in onRecordsFetched or
     * onRecordError.
     */
    private ConnectableObservable<List<EzDayRecordFile>> recordObservable;
    /**
     * Holds the load-more request; fetchRecords and onDestroy cancel it.
     */
    Subscription recordSubscription;
    private Subscription localSubscription;
    private Subscription sdkSubscription;

    // 播放状态: 3 和 6 视为正在播放, 4 为暂停
    private int playState;
    /**
     * Set only by onPause, so onResume resumes a background pause but not a pause made with the
     * button.
     */
    private boolean pausedInBackground;


    /**
     * Player messages drive playState. Codes 201 and 380061 stop playback and refresh the icon.
     * 221 only marks the state as 2, 205 marks playing (6) and hides the loading text, and 206
     * passes the ErrorInfo on, marks 2, hides the loading text and refreshes the icon.
     */
    Handler playHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            Logger.debug(" ysplayCallbackAct playBackHandler\t\t -------------\t\t" + msg.what);

            switch (msg.what) {
                case 201:
                case 380061:
                    playState = 2;
                    playerController.stopPlayback();
                    refreshPlayPauseState();
                    break;

                case 221:
                    playState = 2;
                    break;

                case 205:
                    playState = 6;
                    // loadingTV is shown by onCloudItemClick and hidden here once playback has
                    // begun.
                    loadingTV.setVisibility(View.GONE);
                    break;

                case 206:
                    // Assumes the sender puts an ErrorInfo in msg.obj for this code.
                    ErrorInfo error = (ErrorInfo) msg.obj;
                    if (playerController != null)
                        playerController.handlePlayFail(error);
                    playState = 2;
                    loadingTV.setVisibility(View.GONE);
                    refreshPlayPauseState();
                    break;

            }

            // Returning false lets the Handler's own handleMessage run too; this Handler is built
            // with a callback only and does not override it.
            return false;
        }
    });


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
    }


    @BindView(R.id.playPauseIv)
    ImageView playPauseIv;
    @BindView(R.id.soundOnOffIv)
    ImageView soundOnOffIv;

    @BindView(R.id.previewEnlargeIv)
    ImageView previewEnlargeIv;

    /**
     * Play/pause and sound toggle; previewEnlargeIv is bound here but has no case in the switch.
     */
    @OnClick({R.id.playPauseIv, R.id.soundOnOffIv, R.id.previewEnlargeIv})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.playPauseIv:
                // Pausing detaches the handler, so player messages during the pause cannot change
                // playState, and resuming reattaches it. In states 0 or 2 neither branch runs, and
                // only the icon is refreshed.
                if (playState == 3 || playState == 6) {
                    playState = 4;
                    player.setHandler(null);
                    player.pausePlayback();
                } else if (playState == 4) {
                    playState = 6;
                    player.setHandler(playHandler);
                    player.resumePlayback();
                }
                refreshPlayPauseState();

                break;
            case R.id.soundOnOffIv:
                // The sound flag lives in the LocalInfo singleton, so it outlasts this screen, and
                // initViews reads it to choose the first icon.
                if (localInfo.isSoundOpen()) {
                    localInfo.setSoundOpen(false);
                    player.closeSound();
                    soundOnOffIv.setImageResource(R.drawable.sound_off_selector);
                } else {
                    localInfo.setSoundOpen(true);
                    player.openSound();
                    soundOnOffIv.setImageResource(R.drawable.sound_on_selecotr);
                }
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ysplayercallback);
        // Views must be bound before initViews and the handler touch them.
        ButterKnife.bind(this);

        initPlayer();

        // initPlayer has already called finish; going on would reach initViews with localInfo and
        // player still null.
        if (cameraNotFound) {
            return;
        }

        initViews();

        // Runs after initViews because loading uses recordLoadingLv, recordList and recordAdapter.
        beginLoading();

    }

    private void initPlayer() {
        Intent intent = getIntent();

        deviceInfo = intent.getParcelableExtra("EZDEVINFO");

        // A device without a single camera gives null here, which ends the screen below.
        cameraInfo = CameraUtils.getSingleCamera(deviceInfo);
        uuid = intent.getStringExtra("UUID");


        if (cameraInfo == null) {
            cameraNotFound = true;
            finish();
        } else {
            deviceSerial = cameraInfo.getDeviceSerial();
            cameraNo = cameraInfo.getCameraNo();
            player = EZOpenSDK.getInstance().createPlayer(deviceSerial, cameraNo);

            // For encrypted devices the code cached per serial is applied; onVerifyCodeEntered
            // writes that same setting.
            if (deviceInfo.getIsEncrypt() == 1) {
                player.setPlayVerifyCode(SettingsCache.getInstance().getStringSetting(deviceSerial));
            }
            // The handler is attached from the start so that player messages update playState.
            player.setHandler(playHandler);
            localInfo = LocalInfo.getInstance();

        }
    }

    private void beginLoading() {

        showRecordLoading(true);

        fetchRecords();
    }

    @BindView(R.id.videoSurfaceV)
    SurfaceView videoSurfaceV;

    @BindView(R.id.loadingTV)
    LoadingTextView loadingTV;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recordLoadingLv)
    LoadingTextView recordLoadingLv;
    @BindView(R.id.historyRecordRV)
    RecyclerView historyRecordRV;

    int spacing;
    int itemWidth;
    int itemHeight;


    /**
     * 初始化各个View,接点击事件和滚动事件
     */
    private void initViews() {

        showNoUpdate();

        recordList = new DataAdapter<>();

        recordLoadingLv.setText("正在加载历史录像");

        // Three items fill the screen width, with a 16:9 height. Example: a width of 1080 gives
        // 360 and (360*9)/16 = 202.5, truncated to 202.
        itemWidth = (int) (DisplayUtils.getScreenWidth() / 3.0f);
        itemHeight = (int) ((itemWidth * 9) / 16.0f);

        // No initial list; rows come from recordList through the data adapter, and the action
        // passed to build binds each day row.
        recordAdapter = new ItemAdapter.Builder<EzDayRecordFile>().setData((List<EzDayRecordFile>) null)
                .setLayoutId(R.layout.item_ys_recorditem)
                .setDataAdapter(recordList)
                .setOnCreateHolder(YsPlayStateUpdateAction.create(this))
                .build(YsPlayDayUpdateAction.create(this))

        ;

        recordAdapter.setLoadMoreEnabled(true);
        recordAdapter.setOnLoadMoreListener(YsPlayLoadMoreAction.create(this));
        recordAdapter.setLoadingViewInitializer(PlayViewAction.create(this));
        recordAdapter.setOnEmptyClickListener(YsPlayEmptyClickAction.create(this));

        // The empty view starts hidden and is shown only by onRecordError for one error code.
        recordAdapter.setEmptyView(this, R.layout.include_empty,
                ViewAccessAction.get());
        recordAdapter.getEmptyView().setVisibility(View.GONE);

        historyRecordRV.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        historyRecordRV.setAdapter(recordAdapter);



        // The verification dialog is shown as soon as the views are set up, once for each creation
        // of the screen.
        initVerifyDialog();
        playerController = new PlaybackController();
        playerController.withPlayer(player);

        // playState is still 0 here, so setPlayIcon(true) shows the playback_pause_selector
        // drawable.
        refreshPlayPauseState();

        if (!localInfo.isSoundOpen())
            soundOnOffIv.setImageResource(R.drawable.sound_off_selector);
        else
            soundOnOffIv.setImageResource(R.drawable.sound_on_selecotr);

        // Pull-to-refresh is disabled, but its listener and colours are still set.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(YsPlayRefreshListener.create(this));
    }

    private void refreshPlayPauseState() {
        // Only states 3 and 6 count as playing and pass false; every other state passes true.
        if (playState == 6 || playState == 3) {
            setPlayIcon(false);
        } else {
            setPlayIcon(true);
        }
    }

    private void initVerifyDialog() {
        // The null check keeps to one dialog for each activity.
        if (verifyCodeDialog == null) {
            verifyCodeDialog = new InputDialogHelper(this);
            verifyCodeDialog.show(BaseContext.getString(R.string.alert), "输入设备验证码",
                    YsPlayMessageAction.create(this));
        }
    }

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The holder is attached to the player when it exists and is always kept, so
            // onCloudItemClick can attach it again after a stop.
            if (player != null) {
                player.setSurfaceHold(holder);
            }

            surfaceHolder = holder;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Cleared before the player is detached, so later item clicks pass null instead of a
            // destroyed surface.
            surfaceHolder = null;
            if (player != null) {
                player.setSurfaceHold(null);
            }
        }
    };


    private void fetchRecords() {
        // A pending load-more request is cancelled so that its older days do not mix into the new
        // list.
        RxHelper.unsubscribeQuietly(recordSubscription);
        DeviceCacheManager manager = getAppComponent().getDeviceCacheManager();

        // The same query is asked twice, with the last flag false and then true.
        Observable<List<EzDayRecordFile>> localSource = manager.listRecords(deviceSerial, cameraNo, false);
        Observable<List<EzDayRecordFile>> sdkSource = manager.listRecords(deviceSerial, cameraNo, true);

        localSubscription = localSource.subscribe(YsPlayListAction.create(this),
                YsPlayErrorAction.create(this));

        // Per-day updates arrive through this listener on the manager shared by the app component;
        // onDestroy clears it.
        manager.getRecordManager().setOnDayRecordListener(YsPlayDayRecordAction.create(this));

        // connect() is called in onRecordsFetched and onRecordError, so the second source waits
        // until the first has answered.
        recordObservable = sdkSource.publish();
        sdkSubscription = recordObservable.subscribe(YsPlayRecordListAction.create(this),
                YsPlayThrowableLogAction.get());

    }

    final void loadPreviousDay() {
        // Only the last, oldest day is used as the base for the next request.
        int count = recordList.size();

        // With an empty list nothing is requested and the loading-more flag stays as it was.
        if (count > 0) {

            EzDayRecordFile previousRecord = recordList.get(count - 1);

            long previousDayTime = previousRecord.time;

            Calendar previousDay = Calendar.getInstance();
            previousDay.setTimeInMillis(previousDayTime);

            // One calendar day back at the same local time of day: usually 86,400,000 ms earlier,
            // but not across a daylight-saving change.
            previousDay.add(Calendar.DATE, -1);

            // appendRecords clears this flag when the answer arrives.
            recordAdapter.setLoadingMore(true);

            DeviceCacheManager manager = getAppComponent().getDeviceCacheManager();
            Observable<List<EzDayRecordFile>> observable = manager.listRecordsByTime(deviceSerial, cameraNo,
                    previousDay.getTimeInMillis(),
                    true);

            recordSubscription = observable.subscribe(YsPlayDayListAction.create(this),
                    YsPlayThrowableAction.get());
        }
    }

    /**
     * 初始化视频画面的回调和触摸事件
     */
    public void showNoUpdate() {

        // The touch listener reads the play state, the player and the device info through
        // providers built on this activity.
        videoSurfaceV.getHolder().addCallback(surfaceCallback);

        PlayerTouchListener touchListener = new PlayerTouchListener.Builder()
                .setPlayStateProvider(YsPlayLoadFunc.create(this))
                .setPlayerProvider(YsPlayLoadCacheFunc.create(this))
                .setDeviceInfoProvider(YsPlayLoadDayFunc.create(this)).build();
        videoSurfaceV.setOnTouchListener(touchListener);

        // At creation playState is already 0; the reset keeps any value of 5.
        if (playState != 5)
            playState = 0;
    }

    /**
     * 重新加载录像列表
     */
    void reloadRecords() {
        // Load-more stays off while the list is reloading.
        recordAdapter.setLoadMoreEnabled(false);
        recordAdapter.notifyDataSetChanged();
        fetchRecords();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Only a playback paused by onPause resumes here, not a pause made with the button.
        if (playState == 4 && pausedInBackground) {
            pausedInBackground = false;
            playState = 3;
            if (player != null)
                player.resumePlayback();
        }


    }


    @Override
    protected void onPause() {
        super.onPause();
        // Unlike the button, this keeps the handler attached, so player messages during the pause
        // still reach playHandler.
        if (playState == 3 || playState == 6) {
            if (player != null)
                player.pausePlayback();
            // This marks the state that onResume checks together with pausedInBackground.
            playState = 4;
            pausedInBackground = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (verifyCodeDialog != null) {
            verifyCodeDialog.setShowing(false);
        }

        // All three subscriptions are cancelled so that no record answer reaches the views after
        // destruction.
        RxHelper.unsubscribeQuietly(recordSubscription);
        RxHelper.unsubscribeQuietly(localSubscription);
        RxHelper.unsubscribeQuietly(sdkSubscription);
        // The record manager is obtained from the app component, so the listener is removed here
        // so that it no longer calls into this activity.
        getAppComponent().getDeviceCacheManager().getRecordManager().setOnDayRecordListener(null);

        if (player != null) {
            // The handler is detached before stopping, so the stop messages do not run the
            // handler's code.
            player.setHandler(null);
            player.stopPlayback();
            player.release();
        }

        if (playHandler != null) {
            // Queued messages are dropped before the handler reference is cleared.
            playHandler.removeCallbacksAndMessages(null);
            playHandler = null;
        }
    }

    /**
     * 打开萤石应用的 LoadingActivity
     */
    void openVideoLogin() {
        Intent intent = new Intent();
        // An explicit component in another app package; the call fails when that app is not
        // installed.
        intent.setClassName("com.videogo", "com.videogo.login.LoadingActivity");
        try {
            // When no such activity exists, ActivityNotFoundException is caught and ignored, so
            // the tap does nothing.
            startActivity(intent);

        } catch (ActivityNotFoundException e) {


        }
    }

    Integer getPlayState() {
        // The int is boxed for the Integer return type.
        return playState;
    }

    EZPlayer getPlayer() {
        return player;
    }

    EZDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    void bindCloudCover(BitmapDrawable background, ViewHolder holder, final EZCloudRecordFile item) {
        holder.setText(R.id.recordTimeTv, CameraUtils.formatTime(item.getStartTime()));
        ImageView frameImgV = (ImageView) holder.getView(R.id.frameImgV);

        // The cover URL is built from the file's cover picture and encryption flag with the device
        // key cached for this serial, the same setting used as the verification code.
        String deviceKey = SettingsCache.getInstance().getStringSetting(deviceSerial);
        String coverUrl = UrlBuilder.buildUrl(item.getCoverPic(), item.getEncryption(), deviceKey);
        CameraUtils.loadCover(BaseContext.getAppContext(), frameImgV, coverUrl, deviceSerial, background, null);
    }

    /**
     * Starts playing one recording, whatever the current state.
     */
    void onCloudItemClick(ViewGroup parent, View v, EZCloudRecordFile item, Integer position) {
        loadingTV.setVisibility(View.VISIBLE);
        // Current playback is stopped when playing or paused. The surface and handler are
        // reattached because pausing detached the handler.
        if (playState == 3 || playState == 6 || playState == 4) {
            // A running or paused playback is stopped first; in states 0 and 2 nothing is stopped.
            player.stopPlayback();
        }
        player.setSurfaceHold(surfaceHolder);
        player.setHandler(playHandler);
        player.startPlayback(item);


        // Marked as 3 at once so that the icon and touch logic treat it as playing; message 205
        // later moves it to 6.
        playState = 3;
        refreshPlayPauseState();
    }

    private void setupInnerList(ViewHolder holder) {
        RecyclerView innerRecords = (RecyclerView) holder.getView(R.id.innerRecyclerV);
        // Each day row holds its own horizontal list of recordings.
        innerRecords.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        DividerDecoration spaceDecoration = new DividerDecoration.Builder(BaseContext.getAppContext()).setSpacing(spacing).build();
        innerRecords.addItemDecoration(spaceDecoration);


        Drawable coverDrawable = ContextCompat.getDrawable(this, R.drawable.playback_cover);
        // A placeholder bitmap of exactly itemWidth by itemHeight is drawn from playback_cover for
        // each created holder, so covers keep the cell size while they load.
        Bitmap coverBitmap = Bitmap.createBitmap(itemWidth, itemHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(coverBitmap);

        coverDrawable.setBounds(0, 0, itemWidth, itemHeight);
        coverDrawable.draw(canvas);

        BitmapDrawable background = new BitmapDrawable(BaseContext.getResources(), coverBitmap);

        // Each row gets a new inner adapter; bindDayItem later fills its data adapter through
        // InnerAdapterFactory.
        ItemAdapter<EZCloudRecordFile> innerItemAdapter = new ItemAdapter.Builder<EZCloudRecordFile>()
                .setLayoutId(R.layout.item_ys_inner_recorditem).setDataAdapter(new DataAdapter<EZCloudRecordFile>())
                .setOnCreateHolder(YsPlayItemWidthAction.create(this))
                .build(YsPlayCoverRecordAction.create(this, background));
        innerItemAdapter.setOnItemClickListener(YsPlayRecordItemAction.create(this));
        innerRecords.setAdapter(innerItemAdapter);
    }

    private void showRecordLoading(boolean show) {
        recordLoadingLv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void bindDayItem(ViewHolder holder, final EzDayRecordFile item) {

        // The day label comes from the day's time, and the row's recordings go to its inner list.
        holder.setText(R.id.recordTitleTv, CameraUtils.formatDayLabel(item.time));
        RecyclerView innerRecords = (RecyclerView) holder.getView(R.id.innerRecyclerV);

        DataAdapter<EZCloudRecordFile> adapter = InnerAdapterFactory.getDataAdapter(innerRecords);

        int cloudRecordFileCount = 0;
        List<EZCloudRecordFile> itemFiles = item.ezCloudRecordFiles;
        if (ListUtils.isNotEmpty(itemFiles)) {
            cloudRecordFileCount = itemFiles.size();
        }
        int innerCount = adapter.size();
        // The inner list is rebuilt only when needed. Example: 5 files against 3 shown clears and
        // adds all 5; 5 against 5 with the same data leaves the list untouched; 0 files just
        // clears it.
        if (cloudRecordFileCount == 0) {

            adapter.clear();
        } else if (cloudRecordFileCount != innerCount) {
            adapter.clear();
            adapter.addAll(itemFiles);
        } else {

            if (!adapter.isSameData(itemFiles)) {
                adapter.clear();
                adapter.addAll(itemFiles);
            }
        }
    }

    void applyItemWidth(ViewHolder holder, Integer integer) {
        View root = holder.itemView;
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        // Every inner cell gets the same fixed width, a third of the screen.
        layoutParams.width = itemWidth;
        root.setLayoutParams(layoutParams);
    }

    void bindItemLayout(ViewHolder holder, Integer integer) {
        View root = holder.itemView;
        RecyclerView innerRecords = ButterKnife.findById(root, R.id.innerRecyclerV);
        ViewGroup.LayoutParams recordLayoutParams = innerRecords.getLayoutParams();
        // The inner list is as tall as one cover, so its row fits a single line of 16:9 items.
        recordLayoutParams.height = itemHeight;
        innerRecords.setLayoutParams(recordLayoutParams);

        // Set up once when each holder is created, not on every bind.
        setupInnerList(holder);
    }

    void styleLoadingText(View view) {
        TextView emptyTV = ButterKnife.findById(view, R.id.loading_text);
        emptyTV.setText("正在加载历史录像");
        // Applies the loading label and colour to the load-more view.
        emptyTV.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
    }

    /**
     * 合并同一天的录像文件
     */
    void mergeRecordFile(Long key, EzDayRecordFile value) {
        List<EzDayRecordFile> contents = recordList.getAll();
        // Days are matched by key through DayRecordMatchFunc.
        EzDayRecordFile existedFile = ListUtils.find(contents, DayRecordMatchFunc.create(key));

        if (existedFile != null) {
            // The existing day is changed in place through both differentList results, so the
            // whole adapter is notified instead of one position.
            List<EZCloudRecordFile> cloudRecordFiles = existedFile.differentList(value);
            List<EZCloudRecordFile> reversedRecords = value.differentList(existedFile);
            if (ListUtils.isNotEmpty(cloudRecordFiles)) {
                existedFile.ezCloudRecordFiles.addAll(cloudRecordFiles);
            }

            if (ListUtils.isNotEmpty(reversedRecords)) {
                existedFile.ezCloudRecordFiles.removeAll(reversedRecords);
            }

            recordAdapter.notifyDataSetChanged();
        } else {
            // A new day goes at the right place by time, so that the list stays newest first.
            if (ListUtils.isEmpty(contents)) {
                recordList.add(value);
            } else {

                int pos = -1;
                // Finds the first day older than key. Example: times [300, 200, 100] with key 250
                // give pos 1, so 250 goes in before 200; key 50 finds none and is added at the
                // end.
                for (int i = 0; i < contents.size(); i++) {
                    final EzDayRecordFile temp = contents.get(i);
                    if (temp.time < key) {
                        pos = i;
                        break;
                    }
                }

                if (pos >= 0) {
                    recordList.insert(value, pos);
                } else {
                    recordList.add(value);
                }
            }
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // Load-more is switched on again after each merge.
        recordAdapter.setLoadMoreEnabled(true);
    }

    /**
     * 将新录像往下加载
     */
    void appendRecords(List<EzDayRecordFile> dayRecordFiles) {
        // An empty answer means there are no older days: a message is shown and load-more stops
        // for good.
        if (ListUtils.isEmpty(dayRecordFiles)) {
            showAppToast(BaseContext.getString(R.string.has_no_more_data));
            recordAdapter.setLoadingMore(false);
            recordAdapter.setHasMoreData(false);
        } else if (!recordAdapter.getData().containsAll(dayRecordFiles)) {
            recordAdapter.setLoadingMore(false);
            recordAdapter.addData(dayRecordFiles, true);
        } else {
            recordAdapter.setLoadingMore(false);
        }
    }

    /**
     * 保存并设置输入的设备验证码
     */
    void onVerifyCodeEntered(CharSequence text) {
        // Saved per serial so that initPlayer can reuse it the next time this encrypted device is
        // opened.
        SettingsCache.getInstance().putStringSetting(deviceSerial, text.toString());
        player.setPlayVerifyCode(text.toString());

        verifyCodeDialog.setShowing(false);
    }

    void onRecordError(Throwable e) {
        showRecordLoading(false);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Only error code 380142 shows the message and reveals the empty view.
        if (e instanceof BaseException && ((BaseException) e).getErrorCode() == 380142) {
            showAppToast(e.getMessage());
            recordAdapter.getEmptyView().setVisibility(View.VISIBLE);
        }
        // The published source still starts, as it does after a fetched list.
        if (recordObservable != null)
            recordObservable.connect();
    }

    void onRecordsRefreshed(List<EzDayRecordFile> dayRecordFiles) {
        // Only the loading views and load-more are reset here; the list is left as it is.
        showRecordLoading(false);

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        recordAdapter.setLoadMoreEnabled(true);
    }

    void setPlayIcon(boolean play) {
        // false shows the playback_play_selector drawable, true shows playback_pause_selector.
        if (!play) {
            playPauseIv.setImageResource(R.drawable.playback_play_selector);
        } else {
            playPauseIv.setImageResource(R.drawable.playback_pause_selector);
        }
    }

    void onRecordsFetched(List<EzDayRecordFile> dayRecordFiles) {

        showRecordLoading(false);

        // An empty or null answer keeps whatever list is already shown.
        if (ListUtils.isNotEmpty(dayRecordFiles)) {
            // The old days are cleared and the adapter notified before the new ones are added.
            if (recordList.size() > 0) {
                recordList.clear();
                recordAdapter.notifyDataSetChanged();
            }
            recordList.addAll(dayRecordFiles);
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // Load-more stays off until mergeRecordFile or onRecordsRefreshed switches it on.
        recordAdapter.setLoadMoreEnabled(false);

        // Connecting here lets the published SDK source start only after this first list is in
        // place.
        if (recordObservable != null)
            recordObservable.connect();
    }

    static void styleEmptyView(View view) {
        // The empty view must be a TextView.
        TextView emptyTV = (TextView) view;
        // RecyclerView.LayoutParams are used because the empty view sits inside the record list.
        // Example: at density 3, 120 dp becomes 360 px high, at full width.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(0, 0);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dp2px(view.getContext(), 120.0f);
        emptyTV.setLayoutParams(params);
        emptyTV.setText("未开通云存储");
    }

    static void logError(Throwable e) {
        // Only the message is logged, not the stack trace.
        Logger.debug(e.getMessage());
    }

    /**
     * 按秒比较录像的时间
     */
    static Boolean isSameRecordTime(Long time, EzDayRecordFile file) {
        // Integer division by 1000 compares whole seconds. Example: 12,345 and 12,999 ms both give
        // 12 and match; 12,999 and 13,000 do not. A null time throws when it is unboxed.
        return file.time / 1000L == time.longValue() / 1000L;
    }
}
