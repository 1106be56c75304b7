/*
 * Shows the virtual infrared devices of one gateway in a two-column grid and lets the user open,
 * add and rename them. In remote mode the list comes from the injected presenter and needs a login
 * token; in local mode it arrives through offline gateway bus events. Both list paths sort the
 * entities, replace the adapter items, stop the refresh spinner and store the largest sort number.
 * nextSortNo then uses that number to number new devices through static state shared by every
 * instance. onViewCreated reads arguments, registers on the bus, injects the presenter and builds
 * views before the first loadDevices.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayclock;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.brirebex.offlinegateway.bean.OfflineGetVirDevsResponse;
import com.brirebex.offlinegateway.event.OfflineADUVirDevEvent;
import com.brirebex.offlinegateway.event.OfflineGetVirDevsEvent;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListRequest;
import com.brirebex.smarthome.base.event.MeldaDorEntityEvent;
import com.brirebex.smarthome.base.event.MeldaDorEntityRefreshEvent;
import com.brirebex.smarthome.base.event.MeldaDorRenameEvent;
import com.brirebex.smarthome.base.event.KKDeivceAddSuccessEvent;
import com.brirebex.smarthome.base.event.SubDeviceDeleteEvent;
import com.brirebex.smarthome.base.model.IDeviceVaildAccessInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.adapter.HeaderFooterAdapter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.adapter.IrVirDevListAdapter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.adapter.SampleFooter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevComponent;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListContract;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevModule;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.MeldaDorStudyActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorType;
import com.brirebex.smarthome.wifiapp.kk.KKDeviceTypeSelectActivity;
import com.brirebex.smarthome.wifiapp.kk.device.KKACActivity;
import com.brirebex.smarthome.wifiapp.kk.device.KKCommonDeviceActivity;

import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import app.json.CollectionUtils;

import app.doorlock.RxUtils;

import app.ir.VirtualDeviceMapper;

import toast.ToastUtils;

import offline.OfflineMessageSender;

import com.trello.rxlifecycle.LifecycleTransformer;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InfraredDetailsFragment extends BaseFragment implements IrcDevListContract.VirtualDeviceListView {

    /**
     * 记录current max sort no, 用于分配 next sort no.
     */
    public static volatile int sortCounter = 0;
    /**
     * Largest sortNo from the most recent non-empty list load, or -1 when that list yields no
     * entities. It is written by onDeviceListLoaded and onEvent(OfflineGetVirDevsEvent) and read
     * by nextSortNo.
     */
    public static int maxSortNo = 0;

    /**
     * next sort number
     */
    public static int nextSortNo() {

        // The class lock makes raising and incrementing one step across instances. Example:
        // maxSortNo 5 and sortCounter 0 raise the counter to 5 and return 6, then 7 on the next
        // call; with maxSortNo -1 the first call returns 1.
        synchronized (InfraredDetailsFragment.class) {
            // keep the counter at least at the largest sort number shown
            if (sortCounter < maxSortNo) {
                sortCounter = maxSortNo;
            }

            sortCounter += 1;
            return sortCounter;
        }
    }

    /**
     * 设备uuid
     */
    private String uuid;

    /**
     * 所属源id
     */
    private Long feedId;

    /**
     * false: remote  true: local
     */
    private boolean isLocal;

    /**
     * Found by uuid in onViewCreated and may be null. isSubDeviceType checks for that, while
     * remote loads and remote adds call getDeviceId on it.
     */
    DeviceUUIDInfo device;

    /**
     * Assigned during injectDependencies. Remote loadDevices and remote adds call it, so injection
     * must come first.
     */
    IrcDevPresenter presenter;


    //////////////////////////////////////////////////////////////
    //                Views
    //////////////////////////////////////////////////////////////
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private IrVirDevListAdapter adapter;
    FloatingActionButton addButton;
    /**
     * Grid column count, also handed to the footer span lookup.
     */
    final int spanCount = 2;

    //////////////////////////////////////////////////////////

    private Subscription getDeviceStreamSub;

    /**
     * Set by refreshState; cleared by the stream callbacks and by each list handler right after it
     * calls refreshState.
     */
    boolean pendingRefresh = false;

    /**
     * The argument keys must match those read in onViewCreated; a missing feedId reads back as 0.
     */
    public static InfraredDetailsFragment newInstance(String uuid, long feed_id, boolean isLocal) {
        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        args.putLong("feedId", feed_id);
        args.putBoolean("isLocal", isLocal);
        InfraredDetailsFragment fragment = new InfraredDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_virtual_device, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        //////////////////////////////////////////////////////////////
        //                参数 / 依赖注入
        //////////////////////////////////////////////////////////////
        uuid = getArguments().getString("uuid");
        feedId = getArguments().getLong("feedId");
        isLocal = getArguments().getBoolean("isLocal");
        device =  baseAppDevicesInterface().getDeviceByAddress(uuid);


        // Each new view sets the shared sortSeed to this feed and restarts sortCounter, which
        // nextSortNo then raises to maxSortNo on its first call.
        IrcDevListContract.sortSeed = feedId;
        sortCounter = 0;

        // Registered before the first load so that every bus event after it reaches this instance;
        // onDestroy unregisters it.
        RxBusUtils.register2(this);

        // Must run before loadDevices, which needs presenter in remote mode.
        injectDependencies();

        //////////////////////////////////////////////////////////////
        //                初始化 view
        //////////////////////////////////////////////////////////////
        initView(view);


        //////////////////////////////////////////////////////////////
        //                加载数据
        //////////////////////////////////////////////////////////////
        loadDevices();

    }

    /**
     * Remote mode asks the presenter for the list and does nothing without a token. Local mode
     * sends a message keyed by uuid through OfflineMessageSender, and the offline list is applied
     * in onEvent(OfflineGetVirDevsEvent). This is also the pull-to-refresh action and the reload
     * run after most bus events.
     */
    private void loadDevices() {
        if (!isLocal) {
            String token = AppApplication.getInstance().getToken();
            if (TextUtils.isEmpty(token))
                return;

            GetVirtualDevListRequest request = new GetVirtualDevListRequest(device.getDeviceId(), token);

            //do request
            presenter.loadDeviceList(request);

        } else {
            //发送局域网命令，获取虚拟设备列表

            OfflineMessageSender.sendDeviceRemoval(getActivity(), uuid);
        }
    }

    private void injectDependencies() {
        IrcDevComponent.builder()
                .module(new IrcDevModule(this))
                .appComponent(AppApplication.getInstance().getApiComponent())
                .build()
                .injectInfraredDetails(this);
    }

    private void initView(View view) {
        //////////////////////////////////////////////////////////////
        //                初始化 refreshLayout
        //////////////////////////////////////////////////////////////
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pulling reloads the list; whichever list handler receives the result stops the spinner.
        refreshLayout.setOnRefreshListener(this::loadDevices);

        //////////////////////////////////////////////////////////////
        //                初始化 recyclerView
        //////////////////////////////////////////////////////////////
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Starts with no items; setItems fills it on each load.
        adapter = new IrVirDevListAdapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount, GridLayoutManager.VERTICAL, false);
        // Always built with a footer here.
        setupRecycler(recyclerView, adapter, gridLayoutManager, true);

        adapter.setOnItemClickListener(this::onDeviceItemClick);

        //////////////////////////////////////////////////////////////
        //                初始化 addButton
        //////////////////////////////////////////////////////////////
        addButton = (FloatingActionButton) view.findViewById(R.id.fab);

        // The add button is hidden when the uuid maps to UUIDA.ATARWBA1 or the device is not
        // main-sub type 1; otherwise it shows.
        addButton.setVisibility((UUIDA.getUuidA(uuid) == UUIDA.ATARWBA1||!isSubDeviceType()) ? View.GONE : View.VISIBLE);
        addButton.setOnClickListener(this::onAddClicked);
    }

    private void setupRecycler(RecyclerView recyclerView, IrVirDevListAdapter adapter, GridLayoutManager gridLayoutManager, boolean showFooter) {
        if (showFooter) {
            HeaderFooterAdapter headerAndFooterRecyclerViewAdapter =
                    new HeaderFooterAdapter(adapter);

            headerAndFooterRecyclerViewAdapter.addFooterView(new SampleFooter(getActivity()));

            recyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);

            // The span lookup is given the wrapping adapter, so its positions count the footer as
            // well as the devices.
            gridLayoutManager
                    .setSpanSizeLookup(new HeaderFooterAdapter.GridSpanSizeLookup(
                            (HeaderFooterAdapter) recyclerView.getAdapter(), gridLayoutManager.getSpanCount()));

            recyclerView.setLayoutManager(gridLayoutManager);
            DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
            recyclerView.setItemAnimator(defaultItemAnimator);
        } else {
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(gridLayoutManager);
            DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
            recyclerView.setItemAnimator(defaultItemAnimator);
        }
    }

    private boolean isSubDeviceType() {
        if (device != null) {
            IDeviceVaildAccessInfo deviceInfo = device.deviceInfo;
            // True only when the device and its access info both exist and mainSubType() returns
            // 1.
            if (deviceInfo != null && deviceInfo.mainSubType() == 1) {
               return true;
            }
        }
        return false;
    }

    private void removeDevicesFromCache(List<String> virIds) {
        Object lock = getActivity();
        // The cache is pruned off the main thread, so this locks on the host activity, or on the
        // class once the fragment has no activity.
        synchronized (lock != null ? lock : InfraredDetailsFragment.class) {
            List<VirtualDeviceInfo> list = IrcDevListContract.virtualDeviceList;

            if (CollectionUtils.isEmpty(list)) {
                return;
            }

            // Removing through the iterator avoids a ConcurrentModificationException while walking
            // the shared list; ids not in virIds stay.
            ListIterator<VirtualDeviceInfo> iterator = list.listIterator();
            while (iterator.hasNext()) {
                VirtualDeviceInfo device = iterator.next();
                if (virIds.contains(device.id)) {
                    iterator.remove();
                }
            }
        }
    }

    private static void saveDeviceStream(GetDeviceStreamResponse response) {
        // Only successful responses reach AppDevicesPresenter; failed ones are dropped without
        // notice.
        if (response.isSuccess()) {
            AppDevicesPresenter.getInstance().onDeviceStream(response);
        }
    }

    private void onDeviceItemClick(ViewGroup viewGroup, View view, MeldaDorEntity deviceEntity, Integer integer) {
        int irType = deviceEntity.devType;
        // devType picks the screen: 1, 3, 4 and 5 open KKCommonDeviceActivity, 2 opens
        // KKACActivity, and 7 opens the study screen with the entity's name as the vrname extra.
        // Any other type does nothing.
        switch (irType) {
            case 1:
            case 3:
            case 4:
            case 5:
                KKCommonDeviceActivity.startWithEntity(getActivity(), uuid, deviceEntity, isLocal);
                break;

            case 2: {
                KKACActivity.startWithMeldaDor(getActivity(), uuid, deviceEntity, isLocal);
                break;
            }
            case 7: {
                if (irType == 7) {
                    //学习
                    MeldaDorStudyActivity.startStudyWithCallback(getActivity(), uuid, deviceEntity.templateIndex, deviceEntity.id, feedId, true, false,
                            intent -> intent.putExtra("vrname", deviceEntity.devName));
                }
            }
            break;
        }
    }

    private void onAddClicked(View view) {

        // For UUIDA.ATARWBA8 gateways only one device is allowed, so a non-empty adapter shows a
        // toast and stops before the type picker opens.
        if (UUIDA.getUuidA(uuid) == UUIDA.ATARWBA8) {
            List<MeldaDorEntity> datas = adapter.getItems();
            if (datas != null && !datas.isEmpty()) {
                ToastUtils.showShort(getActivity(), "只能添加一个设备");
                return;
            }
        }

        KKDeviceTypeSelectActivity.start(getActivity(), uuid, isLocal);
    }

    @Override
    public void onDeviceAdded(String deviceId) {

    }

    /**
     * The requested entity is appended right away. The reload's result, delivered through a list
     * handler, later replaces all items through setItems.
     */
    private void onVirtualDeviceAdded(MeldaDorEntity requestEntity, MeldaDorEntity addedEntity) {

        //发送KK设备添加成功事件
        RxBusUtils.post2(new KKDeivceAddSuccessEvent(addedEntity.id));

        //刷新虚拟设备列表
        loadDevices();

        //添加到缓存的adapter中
        adapter.add(requestEntity);
        adapter.notifyDataSetChanged();

    }

    /**
     * Without a token createDeviceStream returns null and nothing happens. Otherwise any earlier
     * stream request is cancelled first, so only one is live.
     */
    private void refreshState() {
        Observable<GetDeviceStreamResponse> observable = createDeviceStream();
        if (observable == null) {
            return;
        }

        unsubscribeGetDeviceStreamSub();
        pendingRefresh = true;
        this.getDeviceStreamSub = observable
                .subscribe(this::onStreamSuccess, this::onStreamError);
    }

    private void unsubscribeGetDeviceStreamSub() {
        // Only a still-active subscription is cancelled and dropped; a finished one stays in the
        // field.
        if (getDeviceStreamSub != null && !getDeviceStreamSub.isUnsubscribed()) {
            Log.e("xu", "getDeviceStreamSub != null && getDeviceStreamSub.isUnsubscribed()");
            getDeviceStreamSub.unsubscribe();
            getDeviceStreamSub = null;
        }
    }

    @Override
    public void showError(String msg, String type) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onDeviceListLoaded(List<VirtualDeviceInfo> list) {

        if (!CollectionUtils.isEmpty(list)) {

            // Only entities that VirtualDeviceMapper keeps for this gateway's UUIDA are shown.
            List<MeldaDorEntity> entityList = VirtualDeviceMapper.filterEntitiesFor(list, UUIDA.getUuidA(uuid));

            // Relies on the natural ordering of MeldaDorEntity.
            Collections.sort(entityList);

            if (adapter != null) adapter.setItems(entityList);

            // Starts at -1, so an empty filtered list leaves maxSortNo at -1. Sort numbers 2, 7
            // and 4 give 7, and nextSortNo then returns 8.
            int maxSort = -1;
            for (MeldaDorEntity deviceEntity : entityList) {
                maxSort = Math.max(maxSort, deviceEntity.sortNo);
            }
            maxSortNo = maxSort;

        } else {
            // An empty or null list clears the grid but leaves maxSortNo at its previous value.
            if (adapter != null) adapter.setItems(null);
        }

        if (refreshLayout != null && refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);

        // refreshState sets the flag again, so it is cleared after the call returns.
        if (pendingRefresh) {
            refreshState();
            pendingRefresh = false;
        }
    }

    @Override
    public void onDevicesDeleted(int successCount, int failedCount, List<String> virIds, List<String> failedIds) {

        // The grid drops the deleted ids at once. The shared cache is pruned through
        // RxUtils.runInBackground, which is why removeDevicesFromCache takes a lock.
        adapter.removeByIds(virIds);

        RxUtils.runInBackground(200L, () -> removeDevicesFromCache(virIds));
    }

    /**
     * Returns null when there is no token, so callers must check. Otherwise the request runs on
     * the io scheduler, results arrive on the main thread, and each response goes to
     * saveDeviceStream before subscribers see it.
     */
    public Observable<GetDeviceStreamResponse> createDeviceStream() {

        final String token = AppApplication.getInstance().getToken();

        if (TextUtils.isEmpty(token))
            return null;

        return AppApplication.getInstance().getApiComponent()
                .getRxFromCachedApiService()
                .getDeviceStream(String.valueOf(feedId), token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestoryEvent())
                .doOnNext(InfraredDetailsFragment::saveDeviceStream);
    }

    private void onStreamSuccess(GetDeviceStreamResponse response) {
        pendingRefresh = false;
    }

    private void onStreamError(Throwable throwable) {
        pendingRefresh = false;
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilDestoryEvent() {
        return null;
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onViewCreated.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    //////////////////////////////////////////////////////////////
    //                Events
    //////////////////////////////////////////////////////////////

    /**
     * 设备列表刷新通知
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onEvent(MeldaDorEntityRefreshEvent event) {

        // A null event is ignored; any other one reloads the list.
        if (event == null) return;

        loadDevices();
    }

    /**
     * 设备删除消息
     */
    @Subscribe
    public void onEvent(SubDeviceDeleteEvent event) {

        //刷新设备列表
        loadDevices();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onEvent(MeldaDorEntityEvent event) {

        if (event == null)
            return;

        MeldaDorEntity requestEntity = event.deviceEntity;
        if (requestEntity == null)
            return;

        // isAdded true means the device already exists, so only a toast and a reload follow. False
        // means the entity is a request to add.
        if (event.isAdded) {

            showShortToast(getString(R.string.kk_toast_add_sucess));
            //刷新设备列表
            loadDevices();

        } else {

            if (isLocal) {
                OfflineGetVirDevsResponse.VirDevInfo info = VirtualDeviceMapper.toOfflineInfo(requestEntity);
                // Local adds take the next sort number, for example 6 when maxSortNo is 5 and no
                // number has been handed out since.
                info.sortno = nextSortNo();
                OfflineMessageSender.sendDeviceInfo(getActivity(), info);

            } else {

                AddVirtualDevRequest request = new AddVirtualDevRequest();
                request.brand = requestEntity.devBrand;
                request.token = AppApplication.getInstance().getToken();

                // An empty devName is replaced by the brand, a hyphen and the type string for
                // devType.
                if (TextUtils.isEmpty(request.name = requestEntity.devName)) {
                    request.name = request.brand + "-" + MeldaDorType.getTypeString(requestEntity.devType);
                }

                // The model number comes from the entity's devMode, else from the gateway's UUIDA,
                // else from UUIDA.ATARW2A1.
                if (TextUtils.isEmpty(requestEntity.devMode)) {
                    UUIDA uuidA = UUIDA.getUuidA(uuid);
                    if (uuidA != null) {
                        request.modelno = uuidA.model;
                    } else {
                        request.modelno = UUIDA.ATARW2A1.model;
                    }
                } else {
                    request.modelno = requestEntity.devMode;
                }
                request.deviceid = device.getDeviceId();
                request.codetype = requestEntity.codeType;
                request.devicetype = requestEntity.devType + "";
                request.sortno = "" + nextSortNo();

                // codeid is left unset when the entity has no cmd.
                if (requestEntity.cmd != null) {
                    request.codeid = requestEntity.cmd.cmdIndex + "";
                }

                // addDevice reports the created entity, which onVirtualDeviceAdded pairs with this
                // request.
                presenter.addDevice(false, request, addedEntity -> onVirtualDeviceAdded(requestEntity, addedEntity));
            }
        }
    }

    @Subscribe
    public void onEvent(MeldaDorRenameEvent event) {

        if (event == null)
            return;

        // The entity is matched by id and renamed in place, so the adapter's own object changes
        // and only its row is redrawn.
        List<MeldaDorEntity> list = adapter.getItems();
        //find it out
        MeldaDorEntity oldEntity = CollectionUtils.find(list,
                deviceEntity -> TextUtils.equals(deviceEntity.id, event.virId));

        if (oldEntity != null) {
            int index = list.indexOf(oldEntity);
            oldEntity.devName = event.deviceName;

            // The bounds check guards notifyItemChanged; indexOf gives -1 if the entity is no
            // longer in the list.
            if (index >= 0 && index < list.size() && adapter != null) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    //////////////////////////////////////////////////////////////
    //                局域网消息
    //////////////////////////////////////////////////////////////
    @Subscribe
    public void onEvent(OfflineADUVirDevEvent event) {

        int command = event.code;

        // Only code 0xF1 counts as an added device: it posts a success event with no id and
        // reloads. Any other code is ignored.
        if (command == 0xF1) {

            //发送KK设备添加成功事件
            RxBusUtils.post2(new KKDeivceAddSuccessEvent(null));
            //刷新设备列表
            loadDevices();
        }
    }


    @Subscribe
    public void onEvent(OfflineGetVirDevsEvent event) {
        // The offline response is used as it comes. Unlike onDeviceListLoaded there is no UUIDA
        // filter, but sorting, maxSortNo and spinner handling match it.
        if (!CollectionUtils.isEmpty(event.response.resultlist)) {

            List<MeldaDorEntity> list = VirtualDeviceMapper.fromOfflineInfos(event.response.resultlist);

            Collections.sort(list);

            if (adapter != null) adapter.setItems(list);

            int maxSort = -1;
            for (MeldaDorEntity deviceEntity : list) {
                maxSort = Math.max(maxSort, deviceEntity.sortNo);
            }
            maxSortNo = maxSort;

        } else {

            if (adapter != null) adapter.setItems(null);
        }

        if (refreshLayout != null && refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);

        if (pendingRefresh) {
            refreshState();
            pendingRefresh = false;
        }
    }

}
