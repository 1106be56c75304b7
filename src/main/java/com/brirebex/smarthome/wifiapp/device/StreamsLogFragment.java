/*
 * Abstract fragment that shows a device's log stream as a paged list with date headers and
 * pull-to-refresh. Subclasses call setupList with their views and a StreamsLogLoader, which wires
 * the adapter, an empty view, scroll-to-bottom paging and the refresh gesture to that loader. The
 * loader reports back through the StreamsLogView callbacks. onStreamsLoaded formats each page with
 * DeviceLogFormatter, appends it to rawLogs, rebuilds displayItems from all raw rows and hands
 * them to the adapter. setupList has to run before any load result arrives, because
 * onStreamsLoaded uses the adapter, itemTypes and presenter that it assigns.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import devicelist.DateItem;
import devicelist.DeviceLogFormatter;
import devicelist.HolderItem;
import devicelist.LockLogItem;
import devicelist.LockStateItem;
import devicelist.TimeMessageItem;
import devicelist.TimedItem;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpMultiItemAdapter;

import com.brirebex.smarthome.base.ui.adapter.ItemList;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeResolver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import rsd.main.lib.R;

public abstract class StreamsLogFragment extends DeviceFragment implements StreamsLogView {

    private MvpMultiItemAdapter<HolderItem> adapter;
    private ItemList<HolderItem> itemTypes;

    private LinearLayoutManager layoutManager;
    private StreamsLogLoader presenter;

    // Refresh
    private SwipeRefreshLayout refreshLayout;
    /**
     * Selects the formatter mode and the grouping branch in buildDisplayItems; 6 means lock-style
     * rows and any other value means timed rows.
     */
    private int logType = 0;


    /**
     * Every formatted row received since the last first-page load; displayItems is rebuilt from
     * this list after each page.
     */
    protected List<HolderItem> rawLogs = new ArrayList<>();
    protected List<HolderItem> displayItems = new ArrayList<>();


    protected void setupList(RecyclerView listView, SwipeRefreshLayout refreshLayout,
                             StreamsLogLoader presenter, int logtype) {
        this.refreshLayout = refreshLayout;
        this.presenter = presenter;
        this.logType = logtype;

        itemTypes = new ItemList<HolderItem>();

        adapter = new MvpMultiItemAdapter.Builder<HolderItem>()
                .items(itemTypes)
                .typeSupport(new ItemTypeResolver<HolderItem>() {

                    // An item's layout id serves as its view type, and getLayoutId maps a view
                    // type back to itself, so one number is both the type and the layout resource.
                    @Override
                    public int getItemViewType(int i, HolderItem item) {
                        return item.getLayoutId();
                    }

                    @Override
                    public int getLayoutId(int i) {
                        return i;
                    }

                }).build((BaseViewHolder holder, HolderItem item) -> {
                    bindItem(holder, item);
                });

        // 设置空布局
        View emptyView = View.inflate(getActivity(), R.layout.layout_empty_view, null);
        // The empty view fills the list area and is centered within it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        emptyView.setLayoutParams(params);

        adapter.setEmptyViewEnabled(true);
        adapter.setEmptyView(emptyView);
        layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // onScrolled fires on every scroll step, so this bottom check repeats while the
                // last row stays visible. With StreamsLogPresenter, repeat calls return false
                // while a page is still in flight.
                int itemCount = layoutManager.getItemCount();

                // 判断是否滚动到底部
                if (layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
                    //是否加载完成
                    if (presenter.isEnd()) {
                        showLongToast("没有更多了");
                    } else {
                        presenter.loadLogs(false);
                    }
                }
            }

        });


        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts paging from the first page; the resulting load with start 0 and page 0
                // clears the old rows in onStreamsLoaded.
                reload();
            }
        });

        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Rebuilds the grouped rows from all of rawLogs. Each raw item yields one entry row, and a
     * DateItem header goes before it when its key is new. The key is time and message, or month
     * and day for type 6. A header is skipped only when both key values have appeared before
     * together as a pair. The result is appended to displayItems, so the caller clears it first.
     */
    protected void buildDisplayItems(int type) {
        // shortDataTemp and longDataTemp are parallel lists: index i in both together forms one
        // header key already emitted, and seenPair compares them index by index.
        List<HolderItem> datas = new ArrayList<>();
        List<String> shortDataTemp = new ArrayList<>();
        List<String> longDataTemp = new ArrayList<>();

        List<HolderItem> rawLogsCopy = new ArrayList<>(rawLogs);

        // Iterates over a copy while rawLogsCopy serves lookups. The inner loop always finds a match,
        // at the latest the item itself.
        Iterator<HolderItem> it = new ArrayList<>(rawLogs).iterator();

        // Items are cast by type, so rawLogs must hold TimedItem rows for any type except 6 and
        // LockLogItem rows for 6; a mismatch throws ClassCastException.
        if (type != 6) {
            while (it.hasNext()) {
                final TimedItem item = (TimedItem) it.next();
                if (datas.isEmpty()) {
                    // Example with keys (A,x), (A,x), (B,x): the first item adds header A/x here,
                    // the inner loop then finds the pair already seen and adds only an entry. The
                    // second item adds only an entry, and the third adds header B/x and its entry,
                    // giving header, entry, entry, header, entry.
                    datas.add(new DateItem(item.time, item.message, item.state));
                    shortDataTemp.add(item.message);
                    longDataTemp.add(item.time);
                }
                for (int i = 0; i < rawLogsCopy.size(); i++) {
                    if (TextUtils.equals(((TimedItem) rawLogsCopy.get(i)).time, item.time)
                            && TextUtils.equals(((TimedItem) rawLogsCopy.get(i)).message, item.message)) {
                        if (!seenPair(longDataTemp, shortDataTemp, item.time, item.message)) {
                            // The header's state comes from the first item that carries this key;
                            // later items with the same key do not change it.
                            datas.add(new DateItem(item.time, item.message, item.state));
                            shortDataTemp.add(item.message);
                            longDataTemp.add(item.time);
                        }
                        datas.add(new TimeMessageItem(item.statevalue, item.usernum));
                        break;
                    }
                }
            }
        } else {
            while (it.hasNext()) {
                final LockLogItem item = (LockLogItem) it.next();
                if (datas.isEmpty()) {
                    datas.add(new DateItem(item.month, item.day, item.week));
                    shortDataTemp.add(item.day);
                    longDataTemp.add(item.month);
                }
                for (int i = 0; i < rawLogsCopy.size(); i++) {
                    if (TextUtils.equals(((LockLogItem) rawLogsCopy.get(i)).month, item.month)
                            && TextUtils.equals(((LockLogItem) rawLogsCopy.get(i)).day, item.day)) {
                        if (!seenPair(longDataTemp, shortDataTemp, item.month, item.day)) {
                            datas.add(new DateItem(item.month, item.day, item.week));
                            shortDataTemp.add(item.day);
                            longDataTemp.add(item.month);
                        }
                        // Rows keep rawLogs order, and each entry sits under the most recent
                        // header added before it.
                        datas.add(new LockStateItem(item.time, item.message, item.state, item.usernum1, item.statevalue));
                        break;
                    }
                }
            }
        }

        displayItems.addAll(datas);
    }


    @Override
    public void onStreamsLoaded(int loadStart, int loadPage, List<GetDeviceStreamsLogsResponse.Resultlist> logs) {
        // The spinner stops on every result, including empty pages.
        hideRefresh();

        // Start 0 with page 0 marks a first-page load after a reload, so the earlier rows are
        // dropped and the new page replaces them.
        if (loadStart == 0 && loadPage == 0) {
            itemTypes.clear();
            rawLogs.clear();
        }

        if (logs == null || logs.isEmpty()) {
            //没有日志
            presenter.loadLogs(false);
            return;
        }
        // The last argument tells the formatter whether this is the first page.
        List<HolderItem> holderItems = DeviceLogFormatter.formatLogsByDevice(logs, presenter.getUUIDA(), logType, loadPage == 0);
        if (holderItems == null || holderItems.isEmpty()) {
            //没有日志
            presenter.loadLogs(false);
            return;
        }

        // displayItems is emptied and rebuilt from all of rawLogs on every page, because
        // buildDisplayItems appends its result.
        displayItems.clear();

        rawLogs.addAll(holderItems);

        buildDisplayItems(logType);

        adapter.setDatas(displayItems);
    }


    /**
     * Linear search for index i where both lists match the pair. TextUtils.equals treats two nulls
     * as equal, so a null key matches an earlier null key.
     */
    private static boolean seenPair(List<String> longs, List<String> shorts, String l, String s) {
        for (int i = 0; i < longs.size(); i++) {
            if (TextUtils.equals(longs.get(i), l) && TextUtils.equals(shorts.get(i), s)) {
                return true;
            }
        }
        return false;
    }

    private static void bindItem(BaseViewHolder viewHolder, HolderItem holderItem) {
        holderItem.bindView(viewHolder);
    }


    private void hideRefresh() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    private void reload() {
        presenter.loadLogs(true);
    }

    @Override
    public void onStreamsFailed(int start, int page, String code, String msg) {
        // Failures only stop the spinner; the rows already shown stay unchanged.
        hideRefresh();
    }

    @Override
    public void onStreamsError(int start, int page, Throwable e) {
        hideRefresh();
    }


}
