/*
 * Shows the virtual infrared devices stored under one hub in a two-column grid, and opens the
 * matching control, learning or add screen when one is tapped. Startup reads the hub from the
 * intent, builds the views and dependencies, then loads the list through the presenter. While a
 * request is out, a 200 ms timer shows a loading dialog once 500 ms have passed, and the result or
 * error callback stops it. Event-bus handlers reload, rename or add entries and can close the
 * screen. After list changes, hubs of three models are told to refresh their lists, and static
 * counters hand out sort numbers for new devices.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListRequest;
import com.brirebex.smarthome.base.event.DeviceDisbindEvent;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.base.event.DisShareActivityFinishEvent;
import com.brirebex.smarthome.base.event.MeldaDorEntityEvent;
import com.brirebex.smarthome.base.event.MeldaDorEntityRefreshEvent;
import com.brirebex.smarthome.base.event.MeldaDorRenameEvent;
import com.brirebex.smarthome.base.event.KKDeivceAddSuccessEvent;
import com.brirebex.smarthome.base.event.SaveIrVirDeviceSuccessEvent;
import com.brirebex.smarthome.base.event.SubDeviceDeleteEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.adapter.HeaderFooterAdapter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.adapter.IrVirDevListAdapter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.adapter.SampleFooter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.MeldaDorStudyActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseCmd;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorType;
import com.brirebex.smarthome.wifiapp.kk.KKDeviceTypeSelectActivity;
import com.brirebex.smarthome.wifiapp.kk.device.KKACActivity;
import com.brirebex.smarthome.wifiapp.kk.device.KKCommonDeviceActivity;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import app.json.CollectionUtils;
import app.doorlock.RxUtils;
import app.ir.VirtualDeviceMapper;

import rsd.main.lib.R;
import rsd.main.lib.R2;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IrcDevListActivity extends BaseActivity implements IrcDevListContract.VirtualDeviceListView {

    /**
     * Copied from the hub's device info in readIntentData; used as the feed key for the device
     * stream and for the screens opened from here.
     */
    long feedId;

    String uuid;
    /**
     * Looked up from uuid at startup; when the lookup fails the activity finishes before any view
     * is set up.
     */
    DeviceUUIDInfo deviceUUIDInfo;

    /**
     * Hub device id; it is sent with list and add requests and matched against disbind events.
     */
    String deviceId;

    @BindView(R2.id.qtb_topBar)
    QMUITopBarLayout topBar;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R2.id.fab)
    public FloatingActionButton fab;

    @BindView(R2.id.mRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private IrVirDevListAdapter adapter;

    SelectAllHelper multiSelectHelper;

    IrcDevPresenter presenter;

    private DeviceSettingsPresenter controller;

    ProgressDialog loadingDialog;

    /**
     * Span count of the grid; the footer wrapper's span lookup is built from the same manager.
     */
    final int columnCount = 2;

    /**
     * Counter behind nextSortNo; static, so it is shared by every instance and reset to 0 in
     * onCreate.
     */
    public static volatile int sortSeed;
    /**
     * Highest sortNo in the last non-empty filtered list (-1 if the filter kept nothing);
     * nextSortNo never hands out a value at or below it.
     */
    public static int maxSortNo;

    private Subscription streamSubscription;
    private String softVersion = "";
    /**
     * Set true when a stream subscription starts and false when it delivers or fails; if still
     * true when the list arrives, the stream is started again.
     */
    boolean pendingStreamLoad = false;

    /**
     * Time of the last list request; onPollTick measures the 500 ms loading-dialog delay from
     * here.
     */
    long lastRequestTime;
    /**
     * Interval timer that runs while a list request is out; it is cancelled in onDeviceListLoaded,
     * showError and onDestroy.
     */
    Subscription pollSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stops before the layout is inflated, so no bound view, adapter or presenter exists on
        // this path.
        if (!readIntentData()) {
            finish();
            return;
        }

        StatusBarHelper.applyStatusBar(this);
        setContentView(R.layout.activity_ircdevlist);
        ButterKnife.bind(this);

        //初始化sortSeed
        sortSeed = 0;

        //多选帮助类
        multiSelectHelper = new SelectAllHelper(this);

        // Built after readIntentData because it needs feedId and uuid; the top bar's menu button
        // calls it.
        controller = new DeviceSettingsPresenter(this, feedId, uuid);

        initView();

        // Injection must come before initData, because loadVirtualDevList calls the injected
        // presenter.
        injectDependencies();
        initData();

        RxBusUtils.register2(this);
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        RxUtils.unsubscribeQuietly(pollSubscription);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // This resets the contract's counter, which readIntentData set to feedId, not this class's
        // static sortSeed.
        IrcDevListContract.sortSeed = 0L;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each resume, so the device stream is re-requested whenever the screen comes back
        // to the front.
        startDeviceStream();
    }

    @Override
    protected void onEventSteamInfoChange(String key, String json) {
        super.onEventSteamInfoChange(key, json);

        // The hint is shown only when a version is already held and the incoming value differs
        // from it; an empty held version never shows it.
        if (key.equals("_soft_version")) {
            if (!TextUtils.isEmpty(softVersion) && !softVersion.equals(json)) {
                showUpgradeHint();
            }
        }
    }

    public void showUpgradeHint() {
        showLongToast(getString(R.string.device_upgrade_hint));
    }

    @Override
    public void onSupportActionModeStarted(@NonNull ActionMode mode) {
        super.onSupportActionModeStarted(mode);
        // While an action mode is open, taps toggle selection instead of opening a device (see
        // onItemClicked).
        multiSelectHelper.setIdle(false);
    }

    @Override
    public void onSupportActionModeFinished(@NonNull ActionMode mode) {
        super.onSupportActionModeFinished(mode);
        multiSelectHelper.setIdle(true);
    }

    /**
     * Returns false when the intent has no uuid or no known device has that address; either way
     * onCreate finishes.
     */
    public boolean readIntentData() {
        Intent i = getIntent();

        uuid = i.getStringExtra("uuid");
        Log.e("IrcDevListActivity", "initIntentData uuid:" + uuid);
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }

        deviceUUIDInfo = baseAppDevicesInterface().getDeviceByAddress(uuid);
        Log.e("IrcDevListActivity", "initIntentData mDeviceUUIDInfo:" + deviceUUIDInfo);
        if (deviceUUIDInfo == null) {
            return false;
        }

        feedId = deviceUUIDInfo.deviceInfo.feedId();
        deviceId = deviceUUIDInfo.deviceInfo.deviceId();

        // Stores feedId in the contract's shared sortSeed, a separate field from this class's
        // sortSeed.
        IrcDevListContract.sortSeed = feedId;
        return true;
    }

    private void initView() {
        topBar.setTitle(deviceUUIDInfo.deviceName());

        topBar.addLeftImageButton(R.drawable.vector_rsd_ic_arrow_left_black5, R.id.qmui_topbar_back_view)
                .setOnClickListener(v -> onBackPressed());

        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_black3, R.id.qmui_topbar_more_horiz)
                .setOnClickListener(v -> controller.showDeviceMenu(v));

        adapter = new IrVirDevListAdapter(null);
        // A vertical grid of columnCount (2) columns with no reverse layout.
        final GridLayoutManager manager = new GridLayoutManager(this, columnCount, GridLayoutManager.VERTICAL, false);
        setupRecycler(recyclerView, adapter, manager, true);

        UUIDA uuidA = UUIDA.getUuidA(uuid);
        // The add button is hidden for ATARWBA1 hubs, so its ATARWBA1 case below is reached only
        // if visibility is changed elsewhere.
        fab.setVisibility(uuidA == UUIDA.ATARWBA1 ? View.GONE : View.VISIBLE);
        fab.setOnClickListener(v -> {
            UUIDA deviceUuid = UUIDA.getUuidA(uuid);
            if (deviceUuid != null) {
                // The five listed models add devices through the KK type picker; any other model,
                // or a uuid that maps to no model, uses the generic IR type picker.
                switch (deviceUuid) {
                    case ATARWBA1:
                    case ATARW2A2:
                    case ATARW2A3:
                    case ATARWBA2:
                    case ATARWBB5:
                        KKDeviceTypeSelectActivity.start(this, uuid, false);
                        break;
                    default:
                        SelectIrTypeActivity.start(this, uuid);
                        break;
                }
            } else {
                SelectIrTypeActivity.start(this, uuid);
            }

        });

        /**刷新*/
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull to refresh reloads the list; the spinner is stopped in onDeviceListLoaded or
        // showError.
        mRefreshLayout.setOnRefreshListener(() -> onRefresh(null));

        adapter.setOnItemClickListener((vg, v, virE, p) -> onItemClicked(vg, v, virE, p));
        adapter.setOnItemLongClickListener((vg, v, virE, p) -> onItemLongClicked(vg, v, virE, p));

        multiSelectHelper.setListener(new SelectAllHelper.SelectAllListener() {
            // Built on the first delete click and reused afterwards, so the positive-button action
            // is created only once.
            AlertDialog deleteDialog;

            @Override
            public void onSelectAllChanged(boolean selectAll) {
                adapter.selectAll(selectAll);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDeleteClicked() {
                if (deleteDialog == null) {
                    deleteDialog = new AlertDialog.Builder(IrcDevListActivity.this)
                            .setMessage("确认删除这些虚拟设备吗？")
                            .setPositiveButton(R.string.ok, (dialog, which) -> {
                                // Each selected entity becomes an id; entities without an id are
                                // matched against the shared virtual device list, and if nothing
                                // matches their (empty) id is kept.
                                List<String> ids = adapter.collectSelected(entity -> resolveId(entity));
                                if (!CollectionUtils.isEmpty(ids)) {
                                    presenter.deleteDevices(ids);
                                }
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                } else {
                    deleteDialog.show();
                }
            }

            // Falls back to findMatchingVirtualId, which matches by name and hub device id, for
            // entities not yet given a server id.
            private String resolveId(MeldaDorEntity virE) {
                String id = virE.id;
                if (TextUtils.isEmpty(id)) {
                    String matchedId = findMatchingVirtualId(virE);
                    if (!TextUtils.isEmpty(matchedId)) {
                        return matchedId;
                    }
                }
                return id;
            }
        });
    }

    /**
     * Opens the list only for the six hub models listed; it returns false for a missing model,
     * device info or uuid, so the caller can pick another screen.
     */
    public static boolean start(Context context, DeviceUUIDInfo deviceUUIDInfo) {
        if (deviceUUIDInfo == null || deviceUUIDInfo.uuidaInfo == null
                || deviceUUIDInfo.deviceInfo == null) {
            return false;
        }

        final UUIDA uuida = deviceUUIDInfo.uuidaInfo.uuida;
        if (uuida == UUIDA.ATARW2A1
                || uuida == UUIDA.ATARW2A2
                || uuida == UUIDA.ATARW2A3
                || uuida == UUIDA.ATARWBA1
                || uuida == UUIDA.ATARWBA2
                || uuida == UUIDA.ATARWBB5) {
            return launch(context, deviceUUIDInfo.deviceInfo.uuid());
        }
        return false;
    }

    /**
     * Returns false without starting anything when the uuid is empty.
     */
    public static boolean launch(Context context, String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        Intent intent = new Intent(context, IrcDevListActivity.class);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
        return true;
    }

    private void onItemClicked(ViewGroup parent, View view, MeldaDorEntity virE, Integer position) {
        // In selection mode a tap only flips that cell's selected state and redraws it.
        if (!multiSelectHelper.idle) {
            adapter.toggleSelected(position);
            adapter.notifyItemChanged(position);
        } else {
            int devType = virE.devType;
            if (deviceUUIDInfo != null && deviceUUIDInfo.deviceInfo != null) {
                // For these five KK models, devType 1, 3, 4 and 5 open the common KK screen and 2
                // opens the AC screen; 7 falls through to learning below; any other type does
                // nothing. Other models, such as ATARW2A1, skip this block.
                if (deviceUUIDInfo.getUUIDA() == UUIDA.ATARW2A2
                        || deviceUUIDInfo.getUUIDA() == UUIDA.ATARW2A3
                        || deviceUUIDInfo.getUUIDA() == UUIDA.ATARWBA1
                        || deviceUUIDInfo.getUUIDA() == UUIDA.ATARWBA2
                        || deviceUUIDInfo.getUUIDA() == UUIDA.ATARWBB5) {
                    if (devType == 1) {
                        KKCommonDeviceActivity.startWithEntity(IrcDevListActivity.this,
                                deviceUUIDInfo.getUuid(), virE, false);
                        return;
                    } else if (devType == 2) {
                        KKACActivity.startWithMeldaDor(IrcDevListActivity.this,
                                deviceUUIDInfo.getUuid(), virE, false);
                        return;
                    } else if (devType == 3
                            || devType == 4
                            || devType == 5) {
                        KKCommonDeviceActivity.startWithEntity(IrcDevListActivity.this,
                                deviceUUIDInfo.getUuid(), virE, false);
                        return;
                    } else if (devType != 7) {
                        return;
                    }
                }
            }

            // Type 7 opens the learning screen with the entity's template index and id; any other
            // type opens the IR control screen keyed by the index of the entity's command.
            if (devType == 7) {
                MeldaDorStudyActivity.startStudyWithCallback(this, uuid, virE.templateIndex, virE.id, feedId, true, false, intent -> {
                    putDeviceName(virE, intent);
                });
            } else {
                // Reads cmd without a null check, so entities reaching this line need a command.
                int templateIndex = virE.cmd.cmdIndex;
                IrcDevControlActivity.start(this, uuid, feedId,
                        devType, templateIndex, intent -> {
                            putDeviceExtras(virE, intent);
                        });
            }
        }
    }

    private Boolean onItemLongClicked(ViewGroup parent, View view, MeldaDorEntity virE, Integer position) {
        // A long press opens the action mode and selects the pressed cell, so the first press
        // already counts as a selection.
        multiSelectHelper.startActionMode();
        adapter.toggleSelected(position);
        adapter.notifyItemChanged(position);
        return true;
    }

    /**
     * The learning screen gets only the name; the control screen also gets the virtual id through
     * putDeviceExtras.
     */
    private static void putDeviceName(MeldaDorEntity virE, Intent intent) {
        intent.putExtra("vrname", virE.devName);
    }

    private static void putDeviceExtras(MeldaDorEntity virE, Intent intent) {
        intent.putExtra("vrname", virE.devName);
        intent.putExtra("VIRTUAL_ID", virE.id);
    }

    private void onRefresh(Void t) {
        loadVirtualDevList();
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showError(String code, String message) {
        // Stops the loading timer and spinners first, so no loading dialog stays up after a failed
        // request.
        RxUtils.unsubscribeQuietly(pollSubscription);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        showShortToast(message);
    }

    @Override
    public String needCheckVaildAccessUUID() {
        // Gives back null instead of an empty string when no uuid was read.
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        return uuid;
    }

    /**
     * Returns null when no login token is held; the request runs on the IO scheduler, delivers on
     * the main thread, ends with the activity's destroy event and stores each response as it
     * passes.
     */
    public Observable<GetDeviceStreamResponse> buildDeviceStreamObservable() {
        String token = appApplication().getToken();
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        return appComponent().apiService()
                .getDeviceStream(String.valueOf(feedId), token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilDestoryEvent())
                .doOnNext(response -> saveDeviceStream(response));
    }

    /**
     * Only successful responses are handed to the shared device presenter; failed ones pass on
     * without being saved.
     */
    private static void saveDeviceStream(GetDeviceStreamResponse response) {
        if (response.isSuccess()) {
            AppDevicesPresenter.getInstance().onDeviceStream(response);
        }
    }

    private void onPollTick(Long tick) {
        // Ticks come every 200 ms, so the dialog appears on the third tick: at 200 and 400 ms less
        // than 500 ms have passed, at 600 ms it shows. The dialog is built once and reused.
        if (System.currentTimeMillis() - lastRequestTime >= 500) {
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                if (loadingDialog == null) {
                    loadingDialog = new ProgressDialog(this);
                    loadingDialog.setMessage(AppContext.getString(R.string.loading));
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        }
    }

    /**
     * With a footer the grid adapter is wrapped so a footer view can be appended, and the grid's
     * span lookup is built from the wrapper and the span count so positions are sized through the
     * wrapper.
     */
    private void setupRecycler(RecyclerView recycler, IrVirDevListAdapter adapter, GridLayoutManager manager, boolean withFooter) {
        if (!withFooter) {
            recycler.setAdapter(adapter);
            recycler.setLayoutManager(manager);
            recycler.setItemAnimator(new DefaultItemAnimator());
        } else {
            HeaderFooterAdapter hfadapter = new HeaderFooterAdapter<>(adapter);
            hfadapter.addFooterView(new SampleFooter(this));
            recycler.setAdapter(hfadapter);
            manager.setSpanSizeLookup(new HeaderFooterAdapter.GridSpanSizeLookup(hfadapter, manager.getSpanCount()));

            recycler.setLayoutManager(manager);
            recycler.setItemAnimator(new DefaultItemAnimator());
        }
    }

    /**
     * Matches by virtual id only; a rename for an entity with no id matches an entity whose id is
     * also empty.
     */
    private static Boolean isRenamedDevice(MeldaDorRenameEvent event, MeldaDorEntity virE) {
        return TextUtils.equals(virE.id, event.virId);
    }

    /**
     * 开始设备上报流
     */
    private void startDeviceStream() {
        Observable<GetDeviceStreamResponse> observable = buildDeviceStreamObservable();
        // Without a token the earlier subscription, if any, is left running.
        if (observable == null) {
            return;
        }
        //取消
        unsubscribeDeviceStream();
        //重新订阅
        pendingStreamLoad = true;
        // Success and failure both clear pendingStreamLoad; the response itself is already stored
        // by doOnNext.
        streamSubscription = observable.subscribe(response -> onStreamLoaded(response),
                e -> onStreamError(e));
    }

    private void onStreamError(Throwable e) {
        pendingStreamLoad = false;
    }

    private void onStreamLoaded(GetDeviceStreamResponse response) {
        pendingStreamLoad = false;
    }

    /**
     * 取消订阅
     */
    private void unsubscribeDeviceStream() {
        // A subscription that already ended is left as is and the field keeps it.
        if (streamSubscription != null && !streamSubscription.isUnsubscribed()) {
            Log.e("IrcDevListActivity", "getDeviceStreamSub != null && getDeviceStreamSub.isUnsubscribed()");
            streamSubscription.unsubscribe();
            streamSubscription = null;
        }
    }

    /**
     * Does nothing without a token, so no timer starts and no dialog appears.
     */
    private void loadVirtualDevList() {
        String token = appApplication().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        GetVirtualDevListRequest request = new GetVirtualDevListRequest(deviceId, token);

        // The timestamp is taken before the request so the 500 ms dialog delay counts from it.
        lastRequestTime = System.currentTimeMillis();
        presenter.loadDeviceList(request);

        // Cancels any earlier timer first, so repeated reloads keep one timer running.
        RxUtils.unsubscribeQuietly(pollSubscription);
        pollSubscription = Observable.interval(200, 200, TimeUnit.MILLISECONDS)
                .compose(RxUtils.schedulerTransformer())
                .subscribe(tick -> onPollTick(tick), Throwable::printStackTrace);
    }

    /**
     * 注入
     */
    private void injectDependencies() {
        // Fills in the presenter field used by every list, add and delete request.
        IrcDevComponent.builder()
                .module(new IrcDevModule(this))
                .appComponent(appComponent())
                .build()
                .injectIrcDevList(this);
    }

    private void initData() {
        loadVirtualDevList();
    }

    @Override
    public void onDeviceListLoaded(List<VirtualDeviceInfo> deviceList) {
        // Stopping the timer before the 500 ms mark means quick replies never show the loading
        // dialog.
        RxUtils.unsubscribeQuietly(pollSubscription);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // An empty or null result clears the grid but leaves maxSortNo at its earlier value.
        if (CollectionUtils.isEmpty(deviceList)) {
            if (adapter != null) {
                adapter.setItems(null);
            }
        } else {
            // Only entities that suit this hub's model are shown, and they are ordered by
            // MeldaDorEntity's own ordering.
            final List<MeldaDorEntity> filtered = VirtualDeviceMapper.filterEntitiesFor(deviceList, this.deviceUUIDInfo.getUUIDA());
            Collections.sort(filtered);
            if (adapter != null) {
                adapter.setItems(filtered);
            }
            // Starts at -1 so any real sortNo replaces it; for sortNo values 3, 7 and 5 the result
            // is 7.
            int _maxSortNo = -1;
            for (MeldaDorEntity meldaDorEntity : filtered) {
                _maxSortNo = Math.max(_maxSortNo, meldaDorEntity.sortNo);
            }
            maxSortNo = _maxSortNo;
        }
        if (mRefreshLayout != null
                && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // A stream request still out when the list arrives is started again, and the flag is
        // cleared here as well.
        if (pendingStreamLoad) {
            startDeviceStream();
            pendingStreamLoad = false;
        }
    }

    @Override
    public void onDeviceAdded(String deviceId) {
        showShortToast(getString(R.string.add_successed));
        // Other screens hear of the save through this event; the grid itself is not reloaded here.
        RxBusUtils.post2(new SaveIrVirDeviceSuccessEvent());
    }

    @Override
    public void onDevicesDeleted(int result, int errno, List<String> requestIds, List<String> deleteIds) {
        // Leaves selection mode, then drops the requested ids from the grid at once.
        multiSelectHelper.finishActionMode();
        adapter.removeByIds(requestIds);
        // The hubs are only told to refresh when ids were sent.
        if (!CollectionUtils.isEmpty(requestIds)) {
            refreshSubDevices();
        }
        // The shared list is pruned 200 ms later off the main thread, after the grid already
        // changed.
        RxUtils.runInBackground(200, () -> removeDeletedDevices(requestIds));
    }

    private void removeDeletedDevices(List<String> requestIds) {
        // Locks on this activity while the shared list is walked; the iterator's remove deletes in
        // place without breaking the walk.
        synchronized (this) {
            List<VirtualDeviceInfo> virtualDeviceList = IrcDevListContract.virtualDeviceList;
            if (CollectionUtils.isEmpty(virtualDeviceList)) {
                return;
            }
            ListIterator<VirtualDeviceInfo> listIterator = virtualDeviceList.listIterator();
            while (listIterator.hasNext()) {
                VirtualDeviceInfo next = listIterator.next();
                // An entry is removed if its id was in the request, whatever the server's own list
                // of deleted ids says.
                if (requestIds.contains(next.id)) {
                    listIterator.remove();
                }
            }
        }
    }

    /**
     * Null events are ignored; any other event reloads the list from the server.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onEvent(MeldaDorEntityRefreshEvent event) {
        if (event == null) {
            return;
        }
        loadVirtualDevList();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onEvent(MeldaDorEntityEvent event) {
        if (event != null && event.deviceEntity != null) {
            // For an already-added entity the list is reloaded; otherwise a new add request is
            // built from the entity and sent.
            if (event.isAdded) {
                refreshSubDevices();
                showShortToast(getString(R.string.add_successed));
                loadVirtualDevList();
            } else {
                final MeldaDorEntity deviceEntity = event.deviceEntity;
                AddVirtualDevRequest request = new AddVirtualDevRequest();
                request.brand = deviceEntity.devBrand;
                request.token = appApplication().getToken();
                request.name = deviceEntity.devName;
                if (TextUtils.isEmpty(request.name)) {
                    // Missing name example: brand "X" with a type whose type string is "TV" gives
                    // "X-TV".
                    request.name = request.brand + "-" + MeldaDorType.getTypeString(deviceEntity.devType);
                }
                // Model number comes from the entity, else from this hub's model, else from
                // ATARW2A1's model when the hub has no model.
                if (TextUtils.isEmpty(deviceEntity.devMode)) {
                    UUIDA uuida = deviceUUIDInfo.getUUIDA();
                    if (uuida != null) {
                        request.modelno = uuida.model;
                    } else {
                        request.modelno = UUIDA.ATARW2A1.model;
                    }
                } else {
                    request.modelno = deviceEntity.devMode;
                }
                request.deviceid = deviceId;
                request.codetype = 1 + "";
                request.devicetype = deviceEntity.devType + "";
                // Takes a sort number above every one in the current list, so the new device lands
                // after the existing ones.
                request.sortno = nextSortNo() + "";
                final IrBaseCmd cmd = deviceEntity.cmd;
                // codeid stays unset when the entity has no command.
                if (cmd != null) {
                    request.codeid = cmd.cmdIndex + "";
                }
                presenter.addDevice(false, request, addVirDevResponse -> onAddVirtualDevSuccess(deviceEntity, addVirDevResponse));
            }
        }
    }

    /**
     * The local entity is added to the grid right away, while loadVirtualDevList replaces the grid
     * with the server list when it answers.
     */
    private void onAddVirtualDevSuccess(MeldaDorEntity deviceEntity, MeldaDorEntity addVirDevResponse) {
        RxBusUtils.post2(new KKDeivceAddSuccessEvent(addVirDevResponse.id));
        loadVirtualDevList();
        adapter.add(deviceEntity);
        adapter.notifyDataSetChanged();
        refreshSubDevices();
    }

    /**
     * Sends one refresh command to every known hub of the ATARWBA1, ATARWBA2 and ATARWBB5 models;
     * nothing is sent without a token or when no such hub is known.
     */
    private void refreshSubDevices() {
        String token = appApplication().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        List<DeviceUUIDInfo> infos = new ArrayList<>();
        final List<DeviceUUIDInfo> deviceUUIDInfos = baseAppDevicesInterface().getDevicesByUuida(UUIDA.ATARWBA1);
        if (deviceUUIDInfos != null && !deviceUUIDInfos.isEmpty()) {
            infos.addAll(deviceUUIDInfos);
        }
        final List<DeviceUUIDInfo> deviceUUIDInfos1 = baseAppDevicesInterface().getDevicesByUuida(UUIDA.ATARWBA2);
        if (deviceUUIDInfos1 != null && !deviceUUIDInfos1.isEmpty()) {
            infos.addAll(deviceUUIDInfos1);
        }
        final List<DeviceUUIDInfo> deviceUUIDInfos2 = baseAppDevicesInterface().getDevicesByUuida(UUIDA.ATARWBB5);
        if (deviceUUIDInfos2 != null && !deviceUUIDInfos2.isEmpty()) {
            infos.addAll(deviceUUIDInfos2);
        }

        if (infos.isEmpty()) {
            return;
        }

        for (DeviceUUIDInfo deviceUUIDInfo : infos) {
            // A new command list per hub, so each request gets its own list through the supplier.
            final List<DeviceControlRequest.Command> commands = new ArrayList<>();
            commands.add(new DeviceControlRequest.Command("stream_voice_refresh_vdlist", ""));

            // Replies and errors are both ignored; this only asks the hubs to refresh.
            baseAppDevicesInterface().controlDevice(
                    deviceUUIDInfo.deviceInfo.feedId(),
                    deviceUUIDInfo.getUuid(),
                    () -> commands,
                    response -> {

                    },
                    e -> {

                    });
        }

    }

    /**
     * Locked on the class so concurrent callers get distinct numbers. Example: sortSeed 0 and
     * maxSortNo 5 gives 6, the next call 7; a later list with maxSortNo 9 makes the next 10.
     */
    public static int nextSortNo() {
        synchronized (IrcDevListActivity.class) {
            if (sortSeed < maxSortNo) {
                sortSeed = maxSortNo;
            }
            return ++sortSeed;
        }
    }

    private String findMatchingVirtualId(MeldaDorEntity virE) {
        // Returns the id of the first shared entry that matches, or null when none does.
        final VirtualDeviceInfo virtualDeviceInfo = CollectionUtils.find(IrcDevListContract.virtualDeviceList, virD -> isSameDevice(virE, virD));
        return virtualDeviceInfo == null ? null : virtualDeviceInfo.id;
    }

    /**
     * Both the name and the hub device id must match; the virtual id is not compared.
     */
    private static Boolean isSameDevice(MeldaDorEntity meldaDor, VirtualDeviceInfo virDevice) {
        return TextUtils.equals(virDevice.name, meldaDor.devName)
                && TextUtils.equals(virDevice.deviceId, meldaDor.deviceId);
    }

    @Subscribe
    public void onEvent(MeldaDorRenameEvent event) {
        if (event == null) {
            return;
        }
        // The entity's name is updated even when the bounds or adapter checks below then return
        // early.
        final List<MeldaDorEntity> infoList = adapter.getItems();
        final MeldaDorEntity irD = CollectionUtils.find(infoList, entity -> isRenamedDevice(event, entity));
        if (irD == null) {
            return;
        }

        final int index = infoList.indexOf(irD);
        irD.devName = event.deviceName;

        // Only this cell is redrawn, then the hubs are told to refresh their lists.
        if (index < 0 || index >= infoList.size() || adapter == null) {
            return;
        }
        adapter.notifyItemChanged(index);

        refreshSubDevices();
    }

    @Subscribe
    public void onEvent(SubDeviceDeleteEvent event) {
        // Any sub-device deletion reloads the list, whichever hub it came from.
        loadVirtualDevList();
    }

    @Subscribe
    public void onEvent(DeviceDisbindEvent event) {
        // Ignores events without a device id, and finishes only when the unbound device is this
        // hub.
        if (TextUtils.isEmpty(event.deviceId)) {
            return;
        }
        if (event.deviceId.equals(deviceId)) {
            finish();
        }
    }

    @Subscribe
    public void onEvent(DisShareActivityFinishEvent event) {
        // Finishes when the shared-access message names this hub's uuid; empty events or an empty
        // uuid are ignored.
        if (event == null || event.msgData == null) {
            return;
        }
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        if (event.msgData.getSubShareMessage().uuid != null && event.msgData.getSubShareMessage().uuid.equals(this.uuid)) {
            finish();
        }
    }

    @Subscribe
    public void onEvent(DeviceRenameEvent event) {
        // Only the title changes; deviceUUIDInfo keeps its old name.
        if (event != null && event.deviceName != null) {
            topBar.setTitle(event.deviceName);
        }
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage transmissionStringMessage) {
        // Hands the message to the base class with this hub's feed id; nothing is passed on while
        // device info is missing.
        if (deviceUUIDInfo == null
                || deviceUUIDInfo.deviceInfo == null) {
            return;
        }
        super.onEvent(deviceUUIDInfo.deviceInfo.feedId(), transmissionStringMessage);
    }
}
