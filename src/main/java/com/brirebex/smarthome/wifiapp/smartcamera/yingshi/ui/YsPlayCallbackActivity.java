/*
 * Plays back recorded camera video and lists the recordings as days, each day holding a horizontal
 * strip of clips. onCreate reads the device from the intent and builds the player in initData,
 * builds the lists in updateUI, and then starts the search in obtainData. A cloud search fills the
 * day list first. A second, published search is connected only from that search's handlers, and a
 * change listener merges day groups into the list as they arrive. playStatus is an integer shared
 * by the play handler, clip clicks, the play/pause button and the pause/resume callbacks, and it
 * picks the play or pause icon.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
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
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.base.util.decoration.LinearDividerItemDecoration;
import com.brirebex.smarthome.wifiapp.model.ys.EzDayRecordFile;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsApiManager;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsPlayerTouchListener;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsUIHelper;
import com.brirebex.smarthome.yslibrary.widget.loading.LoadingTextView;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LocalInfo;

import app.json.CollectionUtils;

import app.meldador.InputDialogHelper;

import app.util.DensityUtils;

import com.brirebex.smarthome.base.ui.adapter.ItemList;

import java.util.Calendar;
import java.util.List;

import logging.Logger;

import rsd.main.lib.R;
import rsd.ui.base.ViewUtils;

import rx.Observable;
import rx.Subscription;
import rx.observables.ConnectableObservable;

import statusbar.StatusBarHelper;

import app.doorlock.DimensionUtils;
import app.doorlock.RxUtils;

/**
 * 回放界面
 */
public class YsPlayCallbackActivity extends BaseActivity {

    private static final String KEY_UUID = "UUID", KEY_EZDEVINFO = "EZDEVINFO";
    /**
     * Opens this screen for one device; the EZDeviceInfo is read back with getParcelableExtra in
     * initData, and if no camera info can be taken from it the screen finishes at once.
     */
    public static void start(Context context, String uuid, EZDeviceInfo ezDeviceInfo) {
        Intent intent = new Intent(context, YsPlayCallbackActivity.class);
        intent.putExtra(KEY_UUID, uuid);
        intent.putExtra(KEY_EZDEVINFO, ezDeviceInfo);
        context.startActivity(intent);
    }
    private String deviceSerial, uuid;
    private EZDeviceInfo mEzDeviceInfo;
    private EZCameraInfo mEzCameraInfo;
    private EZPlayer mEzPlayer;
    /**
     * playStatus is set to 3 when a clip starts, 4 when paused, 6 when resumed by the button or on
     * handler message 205, and 2 on message 221, 206, 201 or 380061; updatePlayerUi shows the
     * pause icon only for 3 and 6.
     */
    private int cameraNo, playStatus;
    private LocalInfo mLocalInfo;
    private InputDialogHelper baseEditDialogHelper;
    @BindView(R.id.videoSurfaceV)
    SurfaceView videoSurfaceV;
    @BindView(R.id.loadingLV)
    LoadingTextView loadingTV;
    @BindView(R.id.playPauseIv)
    ImageView playPauseIv;

    @BindView(R.id.previewEnlargeIv)
    ImageView previewEnlargeIv;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.historyRecordRV)
    RecyclerView historyRecordRV;
    @BindView(R.id.recordLoadingLv)
    LoadingTextView recordLoadingLv;

    @BindView(R.id.soundOnOffIv)
    ImageView soundOnOffIv;

    /**
     * Kept from surfaceCreated so that a later clip click can attach the surface to the player; it
     * is null once the surface is destroyed.
     */
    private SurfaceHolder mSurfaceHolder;
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Set when initData finishes early; onCreate then skips building the UI, and onDestroy skips
     * clearing the change listener, which was never set.
     */
    boolean errorOccured = false;

    /**
     * Backing list of day groups for recordAdapter; the search handlers, the change listener and
     * load-more all write into it.
     */
    private ItemList<EzDayRecordFile> recordAdapterP;
    private MvpRecyclerAdapter<EzDayRecordFile> recordAdapter;
    Subscription loadMoreRecordSubscri;
    Subscription loadRecordSubscri, loadWithNetSubscri;
    /**
     * True only when onPause paused active playback, so onResume can tell a pause it made from a
     * pause made with the button.
     */
    private boolean pausedInBackground;
    /**
     * Second search, published so that it starts only on connect() from the first search's success
     * or error handler.
     */
    private ConnectableObservable<List<EzDayRecordFile>> loadWithNetPublish;

    /**
     * Size of one clip cell, computed in updateUI; used for the inner list height, the cell width
     * and the placeholder bitmap.
     */
    int itemWidth, itemHeight, extraPx;

    private YsUIHelper mYsUIHelper;

    /**
     * Receives player messages. Returning false lets the Handler's own handleMessage run after
     * this callback, which changes nothing here.
     */
    Handler playBackHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Logger.log(" ysplayCallbackAct playBackHandler\t\t -------------\t\t" + msg.what);
            switch (msg.what) {
                case 221:
                    playStatus = 2;
                    break;
                case 206://播放失败
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    if (mYsUIHelper != null) {
                        mYsUIHelper.handlerPlayFailed(errorInfo);
                    }
                    playStatus = 2;
                    loadingTV.setVisibility(View.GONE);
                    updatePlayerUi();
                    break;
                case 201:
                case 380061:
                    playStatus = 2;
                    mYsUIHelper.handlePlaySegmentOver();
                    updatePlayerUi();
                    break;
                case 205:
                    playStatus = 6;
                    loadingTV.setVisibility(View.GONE);
                    break;
            }
            // Messages not listed leave playStatus and the UI unchanged.
            return false;
        }
    });
    /**
     * Builds the dialog only on the first call, so repeated calls do not stack dialogs or
     * callbacks.
     */
    private void createEditDialog() {
        if (baseEditDialogHelper == null) {
            baseEditDialogHelper = new InputDialogHelper(this);
            final YsPlayCallbackActivity _this = this;
            baseEditDialogHelper.showInput(AppContext.getString(R.string.input_device_verify_code_tips), "输入设备验证码", content -> {
                // The code is stored under the device serial, so initData and the cover URLs in
                // setInnerRecordAdapter read it back for the same serial.
                DataManager.getInstance().setDeviceSerialVerifyCode(_this.deviceSerial, content.toString());
                _this.mEzPlayer.setPlayVerifyCode(content.toString());
                baseEditDialogHelper.setVisible(false);
            });
        }
    }
    /** 加载前3天录像*/
    private void doLoadRecordAction() {
        // Cancels a running load-more so that its late result cannot be appended to the list
        // rebuilt by this search.
        RxUtils.unsubscribeQuietly(loadMoreRecordSubscri);
        YsApiManager ysApiManager = appComponent().getYsApiManager();
        // The same search runs twice, once with false and once with true as the last argument;
        // only the first fills the list directly.
        Observable<List<EzDayRecordFile>> cloudRecordObservable =
                ysApiManager.searchRecentThreeDayFileByClound(deviceSerial, cameraNo, false);
        Observable<List<EzDayRecordFile>> withNetObservable =
                ysApiManager.searchRecentThreeDayFileByClound(deviceSerial, cameraNo, true);
        // On success, a non-empty result replaces the current groups; an empty result leaves them
        // as they are. Load-more is then turned off until the change listener or the second search
        // enables it again.
        loadRecordSubscri = cloudRecordObservable.subscribe(recordFiles -> {
            showLoadingView(false);
            if (CollectionUtils.notEmpty(recordFiles)) {
                // Existing groups are cleared and notified before the add, so a refresh does not
                // append duplicates of the same days.
                if (recordAdapterP.size() > 0) {
                    recordAdapterP.clear();
                    recordAdapter.notifyDataSetChanged();
                }
                recordAdapterP.addAll(recordFiles);
            }
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
            recordAdapter.setLoadEnabled(false);
            // The field is assigned only after this subscribe call, so this handler connects
            // whatever publish the field holds when it runs.
            if (loadWithNetPublish != null) {
                loadWithNetSubscri = loadWithNetPublish.connect();
            }
        }, throwable -> {
            showLoadingView(false);
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
            if (throwable instanceof BaseException) {
                BaseException baseException = ((BaseException) throwable);
                int errCode = baseException.getErrorCode();
                // Only this error code shows a message and the empty view.
                if (errCode == 380142) {
                    showShortToast(throwable.getMessage());
                    recordAdapter.getEmptyView().setVisibility(View.VISIBLE);
                }
            }
            if (loadWithNetPublish != null) {
                loadWithNetSubscri = loadWithNetPublish.connect();
            }
        });

        // Merges each day group that is reported later into the list. The group with the same time
        // in seconds is updated in place; otherwise the group is inserted by time.
        ysApiManager.getCloundApiManager().setDayRecordFileChangeListener((timeLong, dayRecordFile) -> {
            List<EzDayRecordFile> dataLs = recordAdapterP.getItems();
            // Times are compared after dividing by 1000, so for example 5500 and 5999 ms match as
            // second 5 and count as the same day group.
            EzDayRecordFile a = CollectionUtils.find(dataLs,
                    ezDayRecordFile -> ezDayRecordFile.time / 1000 == timeLong / 1000);
            if (a != null) {    //已经存在组的话，刷本组的录像列表
                List<EZCloudRecordFile> a_b = a.differentList(dayRecordFile);
                List<EZCloudRecordFile> b_a = dayRecordFile.differentList(a);
                //a增加差
                if (CollectionUtils.notEmpty(a_b)) {
                    a.ezCloudRecordFiles.addAll(a_b);
                }
                //a去掉差
                if (CollectionUtils.notEmpty(b_a)) {
                    a.ezCloudRecordFiles.removeAll(b_a);
                }
                //对day组内的录像列表进行通知
                recordAdapter.notifyDataSetChanged();

            } else {    //不存在分组，直接增加
                // The list is kept newest first: the new group goes before the first group with an
                // earlier time. For example, times 30, 20, 10 with a new group at 25 give index 1
                // and the order 30, 25, 20, 10; a new group at 5 finds no earlier group and is
                // appended.
                if (!CollectionUtils.isEmpty(dataLs)) {
                    //组的顺序问题，根据最近的时间
                    int index = -1;
                    for (int i = 0; i < dataLs.size(); i++) {
                        EzDayRecordFile item = dataLs.get(i);
                        if (item.time < timeLong) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0) {
                        recordAdapterP.insert(dayRecordFile, index);
                    } else {    //没有更早的分组，追加到末尾
                        recordAdapterP.add(dayRecordFile);
                    }

                } else {
                    recordAdapterP.add(dayRecordFile);
                }
            }
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
            // A reported group means more history can follow, so load-more is enabled again.
            recordAdapter.setLoadEnabled(true);
        });

        // publish() holds the search back until connect() is called in the first search's
        // handlers.
        loadWithNetPublish = withNetObservable.publish();
        // This subscriber only ends the loading state and enables load-more; its data is delivered
        // to the list through the change listener instead. Errors are only printed.
        loadWithNetPublish.subscribe(recordFiles -> {
            showLoadingView(false);
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
            recordAdapter.setLoadEnabled(true);
        }, throwable -> {
            throwable.printStackTrace();
        });
    }
    /** 加载更多历史记录*/
    private void doLoadMoreRecordAction() {
        // With an empty list there is no last day to page back from, so nothing is requested and
        // no loading row is shown.
        int size = recordAdapterP.size();
        if (size > 0) {
            // The last group is the oldest one because of the newest-first order kept by the
            // change listener.
            long lastDayTime = recordAdapterP.<EzDayRecordFile>get(size - 1).time;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(lastDayTime);
            // The next page starts one day before the oldest group; for example, an oldest group
            // at day D asks for files from day D minus one and earlier.
            calendar.add(Calendar.DATE, -1);
            recordAdapter.setLoadingMore(true);
            this.loadMoreRecordSubscri =
            appComponent().getYsApiManager()
                    .searchRecentThreeDayFile(deviceSerial, cameraNo, calendar.getTimeInMillis(), true)
                    .subscribe(recordFiles -> {
                        // An empty page ends paging: setHasMore(false) stops further load-more
                        // calls and a toast tells the user there is no older history.
                        if (CollectionUtils.isEmpty(recordFiles)) {
                            showShortToast(AppContext.getString(R.string.tips_no_history_record_file));
                            recordAdapter.setLoadingMore(false);
                            recordAdapter.setHasMore(false);
                        } else {
                            // If every returned file is already in the list, the page is not added.
                            recordAdapter.setLoadingMore(false);
                            if (!recordAdapter.getItems().containsAll(recordFiles)) {
                                recordAdapter.addItems(recordFiles, true);
                            }
                        }
                    }, throwable -> {
                        Logger.log(throwable.getMessage());
                        recordAdapter.setLoadingMore(false);
                    });
        }
    }
    private void obtainData() {
        showLoadingView(true);
        doLoadRecordAction();
    }

    /**
     * Reads the device from the intent and builds the player. It must run before updateUI, which
     * hands mEzPlayer to YsUIHelper and to the touch listener.
     */
    private void initData() {
        Intent intent = getIntent();
        mEzDeviceInfo = intent.getParcelableExtra(KEY_EZDEVINFO);
        mEzCameraInfo = EzUtils.getCameraInfo(mEzDeviceInfo);
        uuid = intent.getStringExtra(KEY_UUID);
        // Without camera info there is no serial or camera number to play, so the screen finishes
        // and onCreate returns before building any views.
        if (mEzCameraInfo == null) {
            errorOccured = true;
            finish();
            return;
        }
        deviceSerial = mEzCameraInfo.getDeviceSerial();
        cameraNo = mEzCameraInfo.getCameraNo();
        mEzPlayer = EzUtils.createPlayer(deviceSerial, cameraNo);
        // For an encrypted device (getIsEncrypt() equal to 1), the verify code stored for this
        // serial is applied before any playback starts.
        if (mEzDeviceInfo.getIsEncrypt() == 1) {
            mEzPlayer.setPlayVerifyCode(DataManager.getInstance().getDeviceSerialVerifyCode(deviceSerial));
        }
        mEzPlayer.setHandler(playBackHandler);
        mLocalInfo = LocalInfo.getInstance();
    }

    /**
     * Called from the day adapter's OnPrepare, so each day row builds its own inner list and
     * adapter once, and onBindViewHolder only swaps that adapter's items.
     */
    private void setInnerRecordAdapter(BaseViewHolder baseViewHolder) {
        RecyclerView innerRv = baseViewHolder.getView(R.id.innerRv);
        innerRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        innerRv.addItemDecoration(new LinearDividerItemDecoration.LinearDividerItemDecorationBuilder(AppContext.getContext())
                .setSpacing(extraPx).build());
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.record_cover_default);
        // Draws the default cover into a bitmap of exactly the cell size, so the placeholder
        // matches the cell until the real cover loads.
        Bitmap bitmap = Bitmap.createBitmap(itemWidth, itemHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, itemWidth, itemHeight);
        drawable.draw(canvas);
        final BitmapDrawable default_bg = new BitmapDrawable(AppContext.getResources(), bitmap);
        final ItemList<EZCloudRecordFile> itemList = new ItemList<>();
        MvpRecyclerAdapter<EZCloudRecordFile> mvpRecyclerAdapter = new MvpRecyclerAdapter.Builder<EZCloudRecordFile>()
                .setLayoutRes(R.layout.item_ys_play_record_innter)
                .setItemList(itemList)
                .setOnPrepare((baseViewHolder1, layoutResId) -> {
                    // Forces each clip cell to itemWidth, which shows about three clips across the
                    // screen.
                    View itemView = baseViewHolder1.itemView;
                    ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                    layoutParams.width = itemWidth;
                    itemView.setLayoutParams(layoutParams);
                })
                .setOnBind((baseViewHolder1, item) -> {
                    baseViewHolder1.setText(R.id.timeTv, EzUtils.getHourMinText(item.getStartTime()));
                    ImageView ivIcon = baseViewHolder1.getView(R.id.ivIcon);
                    // The cover URL is built with the clip's encryption flag and the stored verify
                    // code for this device.
                    String cloudListItemPicUrl = EzRemoteUtils.getCloudListItemPicUrl(item.getCoverPic(), item.getEncryption(),
                            DataManager.getInstance().getDeviceSerialVerifyCode(deviceSerial));
                    EzUtils.loadImage(AppContext.getContext(), ivIcon, cloudListItemPicUrl, deviceSerial, default_bg, null);
                });
        // A click starts the chosen clip on the current surface, and playStatus 3 switches the
        // button to the pause icon.
        mvpRecyclerAdapter.setOnItemClickListener((parent, view, item, position) -> {
            YsPlayCallbackActivity.this.loadingTV.setVisibility(View.VISIBLE);
            // Playback is stopped when the status is 3, 6 or 4. The surface and handler are then
            // set again, because a pause from the button clears the handler.
            if (playStatus == 3 || playStatus == 6 || playStatus == 4) {
                mEzPlayer.stopPlayback();
            }
            mEzPlayer.setSurfaceHold(mSurfaceHolder);
            mEzPlayer.setHandler(playBackHandler);
            // mSurfaceHolder is null until surfaceCreated runs or after surfaceDestroyed, and in
            // that case null is passed here as the surface.
            mEzPlayer.startPlayback(item);
            playStatus = 3;
            updatePlayerUi();
        });
        innerRv.setAdapter(mvpRecyclerAdapter);
    }

    /**
     * Binds one day row: it sets the date text and syncs the inner list with the day's files,
     * rebuilding it only when needed.
     */
    public void onBindViewHolder(BaseViewHolder holder, EzDayRecordFile data) {
        holder.setText(R.id.dateTv, EzUtils.getDateText(data.time));
        RecyclerView innerCloundRv = holder.getView(R.id.innerRv);
        ItemList<EZCloudRecordFile> itemList = ((MvpRecyclerAdapter<EZCloudRecordFile>) innerCloundRv.getAdapter()).getItemList();
        List<EZCloudRecordFile> dataList = data.ezCloudRecordFiles;
        // A null or empty file list counts as size 0, which clears the inner list.
        int newSize, oldSize = itemList.size();
        if (CollectionUtils.notEmpty(dataList)) {
            newSize = dataList.size();
        } else {
            newSize = 0;
        }

        // The list is rebuilt when the sizes differ, or when the sizes match but isSameAs reports
        // different content; for example, 3 old and 3 identical new items leave it untouched.
        if (newSize == 0) {
            itemList.clear();
        } else {
            if (newSize != oldSize) {
                itemList.clear();
                itemList.addAll(dataList);
            } else if (!itemList.isSameAs(dataList)) {
                itemList.clear();
                itemList.addAll(dataList);
            }
        }
    }

    /**
     * Builds the day list, the inner clip cell size, the dialog, the player helper and the sound
     * icon. It runs after initData and before obtainData.
     */
    private void updateUI() {
        initSurface();
        recordAdapterP = new ItemList<>();
        recordLoadingLv.setText("正在加载历史录像");
        // Three cells across at 16:9; for example, a screen width of 1080 gives itemWidth 360 and
        // itemHeight 202 after truncation of 202.5.
        itemWidth = (int) (DimensionUtils.getScreenWidth()/3f);
        itemHeight = (int) (itemWidth*9/16f);
        final YsPlayCallbackActivity _this = this;
        (recordAdapter = new MvpRecyclerAdapter.Builder<EzDayRecordFile>()
                .setHeader(null)
                .setLayoutRes(R.layout.item_ys_play_record_day)
                .setItemList(recordAdapterP)
                .setOnPrepare((baseViewHolder, layoutResId) -> {
                    View view = ViewUtils.findChildView(baseViewHolder.itemView, R.id.innerRv);
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = itemHeight;
                    view.setLayoutParams(layoutParams);
                    setInnerRecordAdapter(baseViewHolder);
                })
                .setOnBind(this::onBindViewHolder)).setLoadEnabled(true);
        // Paging is triggered by the adapter when load-more is enabled and the end of the list is
        // reached.
        recordAdapter.setOnLoadMoreListener(() -> _this.doLoadMoreRecordAction());
        recordAdapter.setLoadingViewInitializer(view -> {
            TextView tv = ViewUtils.findChildView(view, R.id.loading_text);
            tv.setText("正在加载历史录像");
            tv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        });
        recordAdapter.setEmptyViewClickAction(()->{
            Intent intent = new Intent();
            // The explicit component lets the empty view open another installed app; if that app
            // is absent, the exception is caught and nothing happens.
            ComponentName comp = new ComponentName("com.videogo", "com.videogo" + ".login.LoadingActivity");
            intent.setComponent(comp);
            try {
            startActivity(intent);
            }catch (ActivityNotFoundException e){

            }

        });
        // The empty view stays hidden and is shown only for error code 380142 in the first search.
        recordAdapter.setEmptyView(this, R.layout.layout_empty, view -> {
            TextView tv = (TextView) view;
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(0, 0);
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            layoutParams.height = DensityUtils.dp2px(view.getContext(),120);
            tv.setLayoutParams(layoutParams);
            tv.setText("未开通云存储");
        });
        recordAdapter.getEmptyView().setVisibility(View.GONE);
        historyRecordRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        historyRecordRV.setAdapter(recordAdapter);

        // The dialog is built once here and stays hidden; this screen never shows it. The entered
        // code is stored per device serial and applied to the player.
        createEditDialog();

        mYsUIHelper = new YsUIHelper();
        mYsUIHelper.setEzPlayer(mEzPlayer);

        updatePlayerUi();
        // The sound icon follows the setting stored in LocalInfo, which onClick changes.
        if (!mLocalInfo.isSoundOpen()) {
            soundOnOffIv.setImageResource(R.drawable.close_sound_selector);
        } else {
            soundOnOffIv.setImageResource(R.drawable.sound_selecotr);
        }
        // Pull to refresh is disabled here, so the refresh listener below runs only if the layout
        // is enabled again.
        this.swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            recordAdapter.setLoadEnabled(false);
            recordAdapter.notifyDataSetChanged();
            doLoadRecordAction();
        });
    }

    /**
     * Attaches the surface callback and a touch listener that reads the device, player and
     * playStatus through suppliers, so the listener always sees their current values.
     */
    public void initSurface() {
        videoSurfaceV.getHolder().addCallback(mHodlerCallback);
        final YsPlayCallbackActivity _this = this;
        YsPlayerTouchListener playShortListener = new YsPlayerTouchListener.Builder()
                .setDeviceInfoGet(() -> _this.mEzDeviceInfo)
                .setPlayerGet(() ->  _this.mEzPlayer)
                .setStatusGet(() ->  _this.playStatus)
                .build();
        videoSurfaceV.setOnTouchListener(playShortListener);
        // Status 5 is kept as it is, and any other value is reset to 0.
        playStatus = playStatus == 5 ? 5 : 0;
    }

    /**
     * The pause icon is shown for status 3 or 6, and the play icon for every other status.
     */
    private void updatePlayerUi() {
        if (playStatus == 6 || playStatus == 3) {
            setWithPlayState(false);
        } else {
            setWithPlayState(true);
        }
    }

    /**
     * Keeps the player and mSurfaceHolder in step with the surface's lifecycle.
     */
    private SurfaceHolder.Callback mHodlerCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The player is null only if initData finished early.
            if (mEzPlayer != null) {
                mEzPlayer.setSurfaceHold(holder);
            }
            mSurfaceHolder = holder;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The surface is detached from the player so that playback does not keep drawing into
            // a destroyed surface.
            mSurfaceHolder = null;
            if (mEzPlayer != null) {
                mEzPlayer.setSurfaceHold(null);
            }
        }

    };

    @OnClick({R.id.playPauseIv, R.id.previewEnlargeIv, R.id.soundOnOffIv})
    public void onClick(View view) {
        int id = view.getId();
        // Status 3 or 6 pauses playback and status 4 resumes it; any other status changes only the
        // icon refresh.
        if (id == R.id.playPauseIv) {//播放/暂停
            if (playStatus == 3 || playStatus == 6) {
                playStatus = 4;
                // The handler is cleared while paused, so player messages during the pause do not
                // change playStatus.
                mEzPlayer.setHandler(null);
                mEzPlayer.pausePlayback();
            } else if (playStatus == 4) {
                // Only a paused playback resumes.
                playStatus = 6;
                //这里需要重新setHandler();
                mEzPlayer.setHandler(playBackHandler);
                mEzPlayer.resumePlayback();
            }
            updatePlayerUi();
        } else if (id == R.id.soundOnOffIv) {
            // The new sound state is saved in LocalInfo as well as applied to the player, so
            // updateUI picks the matching icon next time.
            if (mLocalInfo.isSoundOpen()) {
                mLocalInfo.setSoundOpen(false);
                mEzPlayer.closeSound();
                soundOnOffIv.setImageResource(R.drawable.close_sound_selector);
            } else {
                mLocalInfo.setSoundOpen(true);
                mEzPlayer.openSound();
                soundOnOffIv.setImageResource(R.drawable.sound_selecotr);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mOrientation = newConfig.orientation;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this);
        setContentView(R.layout.sc_yingshi_rec);
        ButterKnife.bind(this);
        initData();
        // Stops here when initData finished, so no views are built or searches started for a
        // missing camera.
        if (errorOccured) return;
        updateUI();
        obtainData();
    }

    @Override
    protected void onDestroy() {
        // All three subscriptions are cancelled so that late results do not touch views of the
        // destroyed screen.
        super.onDestroy();
        RxUtils.unsubscribeQuietly(loadRecordSubscri);
        RxUtils.unsubscribeQuietly(loadWithNetSubscri);
        RxUtils.unsubscribeQuietly(loadMoreRecordSubscri);
        // The listener is cleared so that the shared API manager no longer calls into this
        // activity.
        if (!errorOccured) {
            appComponent().getYsApiManager().getCloundApiManager().setDayRecordFileChangeListener(null);
        }
        if (mEzPlayer != null) {
            mEzPlayer.stopPlayback();
            mEzPlayer.release();
        }
        if (baseEditDialogHelper != null) {
            baseEditDialogHelper.setVisible(false);
        }
        // Pending player messages are dropped, and the field is nulled so the callback cannot run
        // after the player has been released.
        if (playBackHandler != null) {
            playBackHandler.removeCallbacksAndMessages(null);
            playBackHandler = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only active playback is paused and marked 4. onResume resumes only a playback paused
        // here, not a pause made with the button.
        if (playStatus == 3 || playStatus == 6) {
            if (mEzPlayer != null) {
                mEzPlayer.pausePlayback();
            }
            playStatus = 4;
            pausedInBackground = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is not set again here, because onPause pauses without clearing it, unlike
        // the button.
        if (playStatus == 4 && pausedInBackground) {
            pausedInBackground = false;
            playStatus = 3;
            if (mEzPlayer != null) {
                mEzPlayer.resumePlayback();
            }
        }
    }

    /**
     * isIdel true shows the play icon and false shows the pause icon.
     */
    void setWithPlayState(boolean isIdel) {
        if (!isIdel) {
            playPauseIv.setImageResource(R.drawable.pause_selector);
        } else {
            playPauseIv.setImageResource(R.drawable.play_selector);
        }
    }

    /**
     * Shows or hides the record-list loading text: it is shown when the first search starts and
     * hidden in both of its handlers and in the second search's success handler.
     */
    private void showLoadingView(boolean loading) {
        this.recordLoadingLv.setVisibility(loading?View.VISIBLE:View.GONE);
    }
}
