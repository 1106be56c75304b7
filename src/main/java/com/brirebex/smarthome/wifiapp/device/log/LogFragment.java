/*
 * Shows a device's stream log in a swipe-to-refresh list. For log type 6 it replaces the inherited
 * list handling with its own adapter, which shows lock-state entries under user-assigned member
 * names. The hosting activity calls initInject, which sets sensorPresenter. onViewCreated then
 * reads the newInstance arguments, sets up the list, starts the first log page and, for type 6,
 * fetches the names_orders stream. That stream's value becomes orderNames, an id-to-name map that
 * bindLogItem reads for titles. Editing a name posts the whole updated map, and orderNames is
 * replaced only after the server reports success.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirebex.smarthome.base.ui.adapter.ItemList;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeResolver;

import app.device.view.DeviceView;

import devicelist.DeviceLogFormatter;
import devicelist.HolderItem;
import devicelist.LockStateItem;

import app.di.AppComponent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceStreamUpdateRequest;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsResponse;
import com.brirebex.smarthome.base.model.IDeviceVaildAccessInfo;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpMultiItemAdapter;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import com.brirebex.smarthome.wifiapp.device.StreamsLogFragment;
import com.brirebex.smarthome.wifiapp.device.StreamsLogLoader;

import java.util.List;
import java.util.Map;

import rsd.main.lib.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.util.AlphanumericWatcher;

import app.json.JsonUtil;
import com.trello.rxlifecycle.android.FragmentEvent;

public class LogFragment extends StreamsLogFragment implements DeviceView {
    public static final String TAG = LogFragment.class.getName();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private LinearLayoutManager layoutManager;

    /**
     * Item list handed to the type 6 adapter when it is built. It is emptied when page 0 of a
     * reload arrives.
     */
    private ItemList<HolderItem> itemPool;

    private MvpMultiItemAdapter<HolderItem> adapter;

    private SwipeRefreshLayout refreshLayout;

    /**
     * presenter
     */
    SensorHumanPresenter sensorPresenter;

    /**
     * Selects the list behaviour: 6 routes loading, errors and list setup through this class, and
     * any other value goes to the superclass.
     */
    int logType;
    long feedId;
    String uuid;
    DeviceUUIDInfo deviceInfo;
    /**
     * True only when the cached device info reports main subtype 1. It decides whether lock items
     * get view state 1 or 2 with a click listener, or state 3.
     */
    boolean doorLockMode = false;

    private AlertDialog editDialog;

    /**
     * Maps member id to display name, from the names_orders stream or from a successful save. It
     * is null until then, and an empty map is treated like null everywhere it is read.
     */
    private Map<Integer, String> orderNames;

    /**
     * Holds the last names_orders response that either succeeded or reported noMessagePush.
     * showEditDialog refuses to open without one.
     */
    private GetDeviceStreamsResponse streamsResponse;

    /**
     * Called by the hosting activity to inject sensorPresenter. Returns sensorPresenter, which is null if
     * injection did not set it.
     */
    @Override
    public DevicePresenter initInject(long feedId, String uuid) {

        AppComponent appComponent = baseAppComponent();
        // Each call builds a new component and presenter, replacing any earlier sensorPresenter.
        LogFragmentComponent.builder().setAppComponent(appComponent)
                .setModule(new SensorPresenterModule(this, feedId, uuid))
                .build().inject(this);

        return sensorPresenter;
    }

    public static LogFragment newInstance(long feedId, String uuid, int logType) {
        // onViewCreated reads these keys back; there, a missing logType becomes 0.
        Bundle bundle = new Bundle();
        bundle.putLong("feedId", feedId);
        bundle.putString("uuid", uuid);
        bundle.putInt("logType", logType);
        LogFragment logFragment = new LogFragment();
        logFragment.setArguments(bundle);
        return logFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister2 in onDestroy, so bus events reach onEvent only between onCreate
        // and onDestroy.
        RxBusUtils.register2(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_stream_log2, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // Without arguments the fields keep their defaults and deviceInfo stays null, so
        // doorLockMode ends up false.
        if (arguments != null) {
            logType = arguments.getInt("logType", 0);
            feedId = arguments.getLong("feedId");
            uuid = arguments.getString("uuid");
            deviceInfo = AppApplication.getInstance().getDeviceCache().findDeviceInfo(uuid);
        }

        IDeviceVaildAccessInfo accessInfo = deviceInfo != null ? deviceInfo.deviceInfo : null;

        // Example: cached info with mainSubType() 1 turns lock mode on; missing info or any other
        // subtype turns it off.
        if (accessInfo != null && accessInfo.mainSubType() == 1) {
            doorLockMode = true;

        } else {

            doorLockMode = false;
        }

        // sensorPresenter is dereferenced here and on the next line, so initInject or setPresenter
        // must set it before the view is created.
        setupList(recyclerView, swipeRefreshLayout, sensorPresenter, logType);

        sensorPresenter.loadLogs(true);

        // Returns at once unless logType is 6.
        fetchDeviceStreams();
    }

    @Override
    public void setPresenter(com.brirebex.smarthome.wifiapp.device.DeviceDataProvider presenter) {
        super.setPresenter(presenter);

        // Throws ClassCastException if the provider is not a SensorHumanPresenter.
        sensorPresenter = (SensorHumanPresenter) presenter;

        Log.e(TAG, "setPresenter mSensorTempPresenter = " + sensorPresenter);
    }
    @Override
    public void onDestroy() {

        RxBusUtils.unregister2(this);

        if (editDialog != null && editDialog.isShowing()) {
            editDialog.dismiss();
        }
        editDialog = null;

        super.onDestroy();
    }
    @Subscribe
    public void onEvent(TransmissionStringMessage msg) {

        // The feed id comes from the presenter, so events that arrive before injection are
        // dropped.
        if (sensorPresenter == null) {

            return;
        }

        super.onEvent(sensorPresenter.getFeedId(), msg);
    }

    @Override
    public void onSteamInfoChange(String streamId, String value) {
    }

    @Override
    public void onStreamsLoaded(int start, int page, List<GetDeviceStreamsLogsResponse.Resultlist> list) {
        // Only type 6 is handled here; other types keep the superclass behaviour.
        if (logType != 6) {
            super.onStreamsLoaded(start, page, list);
            return;
        }

        hideRefresh();

        //重新加载
        if (start == 0 && page == 0) {

            // start and page both 0 mark a reload, so old type 6 items and rawLogs are cleared
            // before the new page is added. Example: a reload that returns no rows still clears
            // them, then requests loadLogs(false).
            itemPool.clear();

            rawLogs.clear();
        }

        if (list == null || list.isEmpty()) {
            sensorPresenter.loadLogs(false);
            return;
        }

        // page == 0 is passed as the formatter's first-page flag.
        List<HolderItem> results = DeviceLogFormatter.buildLogItems(list, page == 0);

        if (results == null || results.isEmpty()) {
            sensorPresenter.loadLogs(false);
            return;
        }

        // rawLogs collects rows across pages until a reload, while displayItems is emptied before
        // each buildDisplayItems pass.
        displayItems.clear();
        rawLogs.addAll(results);
        buildDisplayItems(logType);

        adapter.setDatas(displayItems);
    }

    @Override
    public void onStreamsError(int start, int page, Throwable ex) {
        if (logType != 6) {
            super.onStreamsError(start, page, ex);
            return;
        }
        // For type 6, errors and failures only stop the refresh spinner; no message is shown.
        hideRefresh();
    }

    @Override
    public void onStreamsFailed(int start, int page, String status, String message) {
        if (logType != 6) {
            super.onStreamsFailed(start, page, status, message);
            return;
        }
        hideRefresh();
    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse streamResp) {

        // Failed responses, a null result and an empty stream list are all ignored.
        if (streamResp.isSuccess()) {

            GetDeviceStreamResponse.Result result = streamResp.result;

            if (result == null) {
                return;
            }

            List<GetDeviceStreamResponse.Stream> streams = result.streams;

            if (streams == null || streams.isEmpty()) {
                return;
            }

            for (GetDeviceStreamResponse.Stream subs : streams) {

                if (subs == null) {

                    continue;
                }

                // Each non-null stream goes to onSteamInfoChange, which is empty in this class.
                onSteamInfoChange(subs.stream_id, subs.current_value);
            }
        }
    }

    private void bindLogItem(BaseViewHolder holder, HolderItem item) {

        // Lock-state items get custom binding; every other item binds itself.
        if (item instanceof LockStateItem) {

            LockStateItem doorLockItem = (LockStateItem) item;

            Log.e("LogFragment", "doorLockItem = " + doorLockItem);

            holder.setText(R.id.timeTv, doorLockItem.time);

            // The title falls back to the item's message when there is no idString, no names, or
            // no name for this id. Example: with orderNames {3=x} and item id 3, the title is the
            // state followed by (x).
            if (TextUtils.isEmpty(doorLockItem.idString)) {

                holder.setText(R.id.titleTv, doorLockItem.message);

            } else {

                if (orderNames == null || orderNames.isEmpty()) {

                    holder.setText(R.id.titleTv, doorLockItem.message);

                } else {

                    String name = orderNames.get(doorLockItem.id);

                    if (TextUtils.isEmpty(name)) {

                        holder.setText(R.id.titleTv, doorLockItem.message);

                    } else {

                        holder.setText(R.id.titleTv, doorLockItem.state + "(" + name + ")");
                    }
                }
            }

            // Parsed items get state 1 and unparsed items state 2. showEditDialog also ignores
            // unparsed items.
            if (doorLockMode) {

                holder.setViewState(R.id.editTv, doorLockItem.parsed ? 1 : 2);
                // The listener is set on every bind, so a recycled holder points at its current
                // item.
                holder.setOnClickListener(R.id.editTv, v -> onEditClick(doorLockItem, v));

            } else {

                holder.setViewState(R.id.editTv, 3);
            }

        } else {

            item.bindView(holder);
        }
    }

    private void onEditClick(LockStateItem item, View view) {
        showEditDialog(item);
    }

    private void showEditDialog(final LockStateItem item) {

        // Editing needs a parsed item and a stored names_orders response; otherwise the tap does
        // nothing.
        if (!item.parsed) {

            return;
        }

        if (streamsResponse == null || (!streamsResponse.isSuccess() && !streamsResponse.noMessagePush())) {

            return;
        }

        // Only one edit dialog exists at a time: an open one is closed before a new one replaces
        // it.
        if (editDialog != null && editDialog.isShowing()) {
            editDialog.dismiss();
            editDialog = null;
        }

        String oldName = null;

        if (orderNames == null || orderNames.isEmpty()) {

        } else {

            oldName = orderNames.get(item.id);
        }

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_et_input_in_dialog, null, false);
        final TextInputEditText editText = (TextInputEditText) view.findViewById(R.id.editText);
        editText.addTextChangedListener(new AlphanumericWatcher(editText));
        // A prefilled name puts the cursor at its end. Without a name the field starts empty.
        if (!TextUtils.isEmpty(oldName)) {
            editText.setText(oldName);
            editText.setSelection(oldName.length());
        }

        // The title asks to edit the member name. OK submits the field text; cancel only closes
        // the dialog.
        editDialog = new AlertDialog.Builder(getActivity())
                .setTitle("修改成员名称")
                .setView(view)
                .setPositiveButton("确定", (dialog, which) -> submitEditedName(editText, item, dialog, which))
                .setNegativeButton("取消", (dialog, which) -> onCancelEdit(dialog, which)).create();
        editDialog.show();
    }

    private static void onCancelEdit(DialogInterface dialog, int which) {
        //ignore
    }

    private void submitEditedName(TextInputEditText editText, LockStateItem item, DialogInterface dg, int w) {
        String name = editText.getText().toString();

        saveStreamValue(name, item);
    }

    private void saveStreamValue(String name, LockStateItem item) {

        String clientId = AppApplication.getInstance().getClientId();

        // Without a client id nothing is sent and the user gets no feedback.
        if (TextUtils.isEmpty(clientId)) {

            return;
        }

        // Only non-empty input is trimmed. Whitespace-only input trims to an empty string and so
        // removes the name below.
        if (!TextUtils.isEmpty(name)) {

            name = name.trim();
        }

        // A new map keeps orderNames unchanged until the server accepts it. The request always
        // carries the full name set. Example: with {1=a, 2=b}, clearing id 2 sends {1=a}.
        ArrayMap<Integer, String> newOrderNames = new ArrayMap<>();

        if (orderNames == null || orderNames.isEmpty()) {

            if (!TextUtils.isEmpty(name)) {

                newOrderNames.put(item.id, name);
            }

        } else {

            newOrderNames.putAll(orderNames);

            if (!TextUtils.isEmpty(name)) {

                newOrderNames.put(item.id, name);

            } else {

                if (newOrderNames.containsKey(item.id)) {
                    newOrderNames.remove(item.id);
                }
            }
        }

        DeviceStreamUpdateRequest request = new DeviceStreamUpdateRequest(feedId, newOrderNames);

        Log.e("deviceStreamUpdate", "request = " + request);

        // The call runs on the IO scheduler and delivers on the main thread. It is dropped once
        // the fragment reaches DESTROY.
        AppApplication.getInstance().getApiComponent().getRxFromCachedApiService()
                .deviceStreamUpdate(clientId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(response -> onSaveResult(newOrderNames, response), this::onSaveError);
    }

    private void onSaveResult(Map<Integer, String> newOrderNames, BaseResponse response) {

        // On success the submitted map becomes orderNames and every row rebinds. Any other
        // response shows the same failure toast as an error.
        if (response.isSuccess()) {

            showShortToast("保存成功");

            this.orderNames = newOrderNames;

            adapter.notifyDataSetChanged();

        } else {

            onSaveError(null);
        }
    }

    private void onSaveError(Throwable error) {

        showShortToast("保存失败");
    }

    @Override
    protected void setupList(RecyclerView mRecView, SwipeRefreshLayout refreshLayout, StreamsLogLoader streamsLogLoader, int logType) {

        // Other log types keep the superclass list setup.
        if (logType != 6) {
            super.setupList(mRecView, refreshLayout, streamsLogLoader, logType);
            return;
        }

        // Only this branch sets refreshLayout, itemPool and adapter, so for other types they stay
        // null.
        this.refreshLayout = refreshLayout;

        itemPool = new ItemList<HolderItem>();

        adapter = new MvpMultiItemAdapter.Builder<HolderItem>()
                .items(itemPool)
                .typeResolver(new ItemTypeResolver<HolderItem>() {
                    @Override
                    public int getItemViewType(int position, HolderItem holderItem) {
                        return holderItem.getLayoutId();
                    }

                    @Override
                    public int getLayoutId(int kind) {
                        return kind;
                    }
                })
                .build((holder, item) -> bindLogItem(holder, item));

        View emptyView = View.inflate(getActivity(), R.layout.layout_empty_view, null);
        // The empty view fills its RelativeLayout parent and is centred in it.
        RelativeLayout.LayoutParams emptyLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        emptyView.setLayoutParams(emptyLayoutParams);

        adapter.setUseEmpty(true);
        adapter.setEmptyView(emptyView);

        mRecView.setLayoutManager(layoutManager = new LinearLayoutManager(getActivity()));
        mRecView.setAdapter(adapter);

        mRecView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with 20 items the check passes once position 19 is visible, and again
                // on each later scroll while it stays visible. With no items,
                // findLastVisibleItemPosition returns -1, so -1 >= -1 also passes.
                int itemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItem >= itemCount - 1) {

                    if (sensorPresenter.isEnd()) {
                        // The toast says there is no more.
                        showLongToast("没有更多了");
                    } else {
                        sensorPresenter.loadLogs(false);
                    }
                }
            }
        });

        // Pull-to-refresh reloads the first page and fetches the names again.
        refreshLayout.setOnRefreshListener(() -> reloadData());

        // Configure the refreshing colors
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void fetchDeviceStreams() {

        // Only the type 6 list uses names, so other types skip the request.
        if (logType != 6) {

            return;
        }

        String clientId = AppApplication.getInstance().getClientId();

        if (TextUtils.isEmpty(clientId)) {

            return;
        }

        // handleStreamsResponse looks for the same stream id in the result list.
        String stream_id = "names_orders";

        // Errors are swallowed by ignoreError, leaving orderNames and streamsResponse unchanged.
        AppApplication.getInstance().getApiComponent().getRxFromCachedApiService()
                .getDeviceStreams(clientId, String.valueOf(feedId), stream_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilDestoryEvent())
                .subscribe(this::handleStreamsResponse, LogFragment::ignoreError);
    }

    private static void ignoreError(Throwable throwable) {
        //ignore
    }

    private void handleStreamsResponse(GetDeviceStreamsResponse response) {

        if (response.isSuccess()) {

            // A successful response is stored even when it holds no names, which is enough to
            // allow editing.
            this.streamsResponse = response;

            String value = null;

            List<GetDeviceStreamsResponse.Result> collection = response.resultlist;

            if (collection == null || collection.isEmpty()) {

            } else {

                for (GetDeviceStreamsResponse.Result sub : response.resultlist) {

                    // The first non-null entry with this stream id wins; later duplicates are
                    // ignored.
                    if (sub == null || !"names_orders".equals(sub.stream_id)) {
                        continue;
                    }

                    value = sub.current_value;

                    break;
                }
            }

            // An empty or missing value keeps any earlier orderNames.
            if (TextUtils.isEmpty(value)) {
                return;
            }

            // The parsed map replaces orderNames as a whole rather than merging into it.
            Map<Integer, String> map = JsonUtil.parseIntStringMap(value);

            Log.e("LogFragment", "map = " + map);

            this.orderNames = map;
            // adapter is null when setupList has not built the type 6 list.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        } else {

            // A failed response is kept only when noMessagePush is true, which showEditDialog also
            // accepts.
            if (response.noMessagePush()) {

                this.streamsResponse = response;
            }
        }
    }

    public void hideRefresh() {

        // refreshLayout is set only for type 6, so it may be null.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    private void reloadData() {

        // Same start sequence as onViewCreated: the first page, then the names.
        sensorPresenter.loadLogs(true);

        fetchDeviceStreams();
    }
}
