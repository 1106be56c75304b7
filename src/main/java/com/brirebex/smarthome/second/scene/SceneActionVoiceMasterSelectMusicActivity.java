/*
 * Shows a device's music list a page at a time and returns the song the user confirms as "musicId"
 * and "musicName". A page is requested by sending the control command "fetchmusiclist1" with the
 * page index, but the songs arrive separately as bus messages: onEvent parses them on an io
 * thread, keeps only code-103 replies for this device's feedId, and appends them on the main
 * thread. pageIndex, noMoreData and musicListBuffer are shared by pull-to-refresh, the scroll
 * listener and onMusicListLoaded. initIntent must set feedId before the first request, and the
 * screen stays registered on the bus from onCreate until onDestroy.
 */
package com.brirebex.smarthome.second.scene;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.voice.VoiceMasterMusicInfo;
import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import app.device.DeviceInfoFinder;

import app.doorlock.RxUtils;

import statusbar.StatusBarHelper;

import com.brirebex.smarthome.base.ui.adapter.ItemList;

import java.util.ArrayList;
import java.util.List;

import app.json.CollectionUtils;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SceneActionVoiceMasterSelectMusicActivity extends BaseActivity {

    private boolean testMode;
    private String uuid;
    private UUIDA uuidType;

    DeviceUUIDInfo deviceInfo;
    /**
     * Taken from the device info in initIntent and compared against each incoming message's
     * feed_id.
     */
    long feedId;

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    MvpRecyclerAdapter<VoiceMasterMusicInfo> adapter;
    /**
     * The adapter's data; page 0 clears it and each loaded page is appended to it.
     */
    ItemList<VoiceMasterMusicInfo> musicListBuffer;

    /**
     * At most one confirmation dialog is kept; a new one dismisses the old.
     */
    AlertDialog dialog;

    /**
     * Wraps the single command in the list shape controlDevice's supplier returns.
     */
    private static List<DeviceControlRequest.Command> buildCommandList(DeviceControlRequest.Command command) {
        List<DeviceControlRequest.Command> publishCommands = new ArrayList<>();
        publishCommands.add(command);
        return publishCommands;
    }

    private static void bindMusicItem(BaseViewHolder holder, VoiceMasterMusicInfo item) {
        holder.setText(android.R.id.text1, item.songname);
    }


    /**
     * Timer that turns the refresh spinner off if no page arrives; it is cancelled before each
     * restart so only one is pending.
     */
    Subscription pollSubscription;

    private int pageIndex = 0;
    /**
     * Set once a short page arrives; the scroll listener then stops asking for more until a
     * refresh resets it.
     */
    private boolean noMoreData = false;

    /**
     * Page 0 clears the list first, so a refresh never mixes old and new songs; page 2 sends the
     * command value "2".
     */
    private void requestMusicPage(int index) {
        if (index == 0) {
            musicListBuffer.clear();
            adapter.notifyDataSetChanged();
        }
        DeviceControlRequest.Command command = new DeviceControlRequest.Command("fetchmusiclist1", String.valueOf(index));
        AppApplication.getInstance().getDeviceCache().controlDevice(feedId, uuid,
                () -> buildCommandList(command),
                voiceMasterSetMusicResponse -> onFetchResponse(voiceMasterSetMusicResponse),
                throwable -> onFetchError(throwable));

    }

    /**
     * The reply to the control call is not read here; the song list is taken from the bus message
     * handled in onEvent.
     */
    private static void onFetchResponse(DeviceControlResponse response) {

    }

    private static void onFetchError(Throwable throwable) {

    }

    /**
     * Resets paging so scroll loading works again after the last page was reached, then re-arms
     * the spinner timer.
     */
    private void refreshMusicList() {
        pageIndex = 0;
        noMoreData = false;
        requestMusicPage(pageIndex);
        RxUtils.unsubscribeQuietly(pollSubscription);
        pollSubscription = RxUtils.runOnMainThread(10000, () -> stopRefreshingOnRefresh());
    }

    private void stopRefreshingOnRefresh() {
        refreshLayout.setRefreshing(false);
    }

    private void stopRefreshingOnTimeout() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * parent, itemView and position come from the click listener; only info is used, captured by
     * the positive button.
     */
    private void showChooseDialog(ViewGroup parent, View itemView, VoiceMasterMusicInfo info, Integer position) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new AlertDialog.Builder(this)
                .setTitle("选择音乐")
                .setMessage("选取当前歌曲播放吗？")
                .setPositiveButton("选择", (dialog1, which) -> onMusicChosen(info, dialog1, which))
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
    }

    /**
     * The song's id and name become this screen's result and the screen closes.
     */
    private void onMusicChosen(VoiceMasterMusicInfo info, DialogInterface dialog, int which) {
        long musicId = info.musicitemid;
        String musicName = info.songname;

        Intent intent = new Intent();
        intent.putExtra("musicId", musicId);
        intent.putExtra("musicName", musicName);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void setTitle() {
        DeviceUUIDInfo deviceUUIDInfo = deviceInfo;
        if (deviceUUIDInfo != null && deviceUUIDInfo.deviceInfo != null) {
            setTitle(deviceUUIDInfo.deviceName());
        }
    }


    /**
     * initIntent runs first so feedId and uuid are set before any request is sent.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.apply(this);
        setContentView(R.layout.center_scene_action_sub_music_activity);

        setTitle();

        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(() -> refreshMusicList());

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MvpRecyclerAdapter.Builder<VoiceMasterMusicInfo> adapterBuilder = new MvpRecyclerAdapter.Builder<>();
        musicListBuffer = new ItemList<>();
        // simple_list_item_1 supplies the android.R.id.text1 view that bindMusicItem fills with
        // the song name.
        adapter = adapterBuilder.layout(android.R.layout.simple_list_item_1)
                .data(musicListBuffer)
                .build((holder, item) -> bindMusicItem(holder, item));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((parent, itemView, info, position) -> showChooseDialog(parent, itemView, info, position));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean atListEnd = false;

            void updateAtListEnd() {
                // The list is at its end when the last fully visible position plus one equals the
                // buffer size: with 10 songs and position 9 fully visible, 9 + 1 = 10, so page 1
                // is requested.
                int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                int itemCount = lastVisiblePosition + 1/*第一个位置是0*/;
                atListEnd = itemCount == musicListBuffer.size();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging is checked only when scrolling stops, so one fling triggers at most one
                // check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (noMoreData) return;

                    updateAtListEnd();
                    if (atListEnd) {
                        // pageIndex advances before the request, so a failed page is not retried
                        // by this index.
                        ++pageIndex;
                        requestMusicPage(pageIndex);
                    }

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // First load: spinner on, timeout armed, then page 0 requested.
        pageIndex = 0;
        refreshLayout.setRefreshing(true);
        RxUtils.unsubscribeQuietly(pollSubscription);
        pollSubscription = RxUtils.runOnMainThread(10000, () -> stopRefreshingOnTimeout());
        requestMusicPage(pageIndex);

        // Needed for onEvent to receive replies; unregister2 in onDestroy undoes it.
        RxBusUtils.register2(this);
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Every TransmissionStringMessage posted on the bus reaches here, not only replies to this
     * screen; parseMusicList does the filtering.
     */
    @Subscribe()
    public void onEvent(TransmissionStringMessage message) {
        if (message == null) return;

        // bindUntilDestoryEvent ties the subscription to this activity, so a list parsed after
        // destroy is not delivered. A null from parseMusicList is a message for something else
        // and is dropped; it does not reach onMusicListLoaded.
        Observable.just(message)
                .map(msg -> parseMusicList(msg))//在rx子线程中解析
                .filter(musicList -> musicList != null)
                .subscribeOn(Schedulers.io())//指定map在io线程执行
                .observeOn(AndroidSchedulers.mainThread())//指定回调用主线程
                .compose(bindUntilDestoryEvent())
                .subscribe(musicList -> onMusicListLoaded(musicList), throwable -> onEventError(throwable));
    }

    /**
     * Keeps only messages with code 103 whose feed_id matches this screen's feedId, then gathers
     * the list values of every "fetchmusiclist1" datapoint. It returns null when no such datapoint
     * carries a list, and an empty list for an empty page.
     */
    private List<VoiceMasterMusicInfo> parseMusicList(TransmissionStringMessage msg) {
        // A message without parsed data, or with a code other than 103, is not a music-list reply.
        TransmissionStringMessage.Data data = msg.secondParse().data;
        if (data == null || data.code != 103) return null;
        TransmissionStringMessage.Device device = data.device;
        if (device == null || device.feed_id != feedId) return null;
        List<TransmissionStringMessage.Streams> streamsList = data.streams;
        if (CollectionUtils.isEmpty(streamsList)) return null;
        List<VoiceMasterMusicInfo> list = null;

        for (TransmissionStringMessage.Streams stream : streamsList) {
            // All "fetchmusiclist1" datapoints are merged: two carrying 10 and 3 songs give one
            // list of 13.
            if (TextUtils.equals(stream.stream_id, "fetchmusiclist1")) {
                List<TransmissionStringMessage.Datapoints> datapointList = stream.datapoints;
                for (TransmissionStringMessage.Datapoints datapoint : datapointList) {
                    // objectValue is cast to a raw List and its elements are added as they are, so
                    // they must already be VoiceMasterMusicInfo; a value that is not a List throws
                    // ClassCastException, which reaches onEventError.
                    List pList = (List) datapoint.objectValue;
                    if (pList == null) continue;
                    if (list == null) list = new ArrayList<>();
                    list.addAll(pList);
                }
            }
        }

        return list;
    }

    /**
     * New items are appended; only a page 0 request clears the buffer. Fewer than 10 items, an
     * empty page too, marks the last page. For example, 7 songs stop scroll loading until the next
     * pull-to-refresh.
     */
    private void onMusicListLoaded(List<VoiceMasterMusicInfo> children) {
        // Turns the spinner off as soon as a page arrives, even while the timeout is still
        // pending.
        refreshLayout.setRefreshing(false);
        if (!children.isEmpty()) {
            musicListBuffer.addAll(children);
        }
        if (children.size() < 10) {
            showShortToast("没有更多了");
            noMoreData = true;
        } else {
            noMoreData = false;
        }

    }

    /**
     * Only the spinner is reset; noMoreData and pageIndex keep their values.
     */
    private void onEventError(Throwable throwable) {
        refreshLayout.setRefreshing(false);
    }

    /**
     * No type extra is sent; this screen's initIntent checks only the uuid and device.
     */
    public static void startSelectForResult(Activity activity, boolean istest, String deviceUUID, int requestCode) {
        Intent intent = new Intent(activity, SceneActionVoiceMasterSelectMusicActivity.class);
        intent.putExtra("istest", istest);
        intent.putExtra("uuid", deviceUUID);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Besides a valid uuid and device, the device must expose an inner IDeviceInfo, since without
     * feedId no reply could be matched.
     */
    public boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;

        Bundle extras = intent.getExtras();
        if (extras == null) return false;

        String uuid = extras.getString("uuid");
        if (TextUtils.isEmpty(uuid)) return false;

        UUIDA uuidType = UUIDA.getUuidA(uuid);
        if (uuidType == null) return false;

        this.uuid = uuid;
        this.uuidType = uuidType;

        testMode = extras.getBoolean("istest", false);
        if (testMode) {
            deviceInfo = DeviceInfoFinder.findByUuid(uuid);
        } else {
            deviceInfo = baseAppDevicesInterface().findDeviceUUIDInfo(uuid);
        }

        if (deviceInfo != null) {
            IDeviceInfo info = deviceInfo.deviceInfo;
            if (info != null) {
                feedId = info.feedId();
                return true;
            }
        }

        return false;
    }
}
