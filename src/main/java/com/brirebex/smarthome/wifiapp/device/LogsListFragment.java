/*
 * Abstract fragment base that shows a device's stream logs in a paged RecyclerView with
 * pull-to-refresh. A subclass calls setupList with its views, a LogsPresenter and a page value.
 * Scrolling to the last row or pulling to refresh then asks the presenter for logs, and the
 * presenter answers through showLogs, showError or showThrowable. Each of those answers stops the
 * refresh spinner and clears the loading flag. showLogs also turns the raw results into LogItem
 * rows via StreamLogFormatter and appends them.
 */
package com.brirebex.smarthome.wifiapp.device;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemViewProvider;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.log2.LogItem;
import com.brirebex.smarthome.wifiapp.device.log2.StreamLogFormatter;

import java.util.List;

/**
 * 设备记录
 */

public abstract class LogsListFragment extends AbstractDeviceTimerFragment implements StreamLogsContract.LogsView {
    /**
     * Null until setupList runs, which is why hideRefresh checks it before use.
     */
    private SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the rows; wrapperAdapter wraps it to pick a layout per item and to show an empty view.
     */
    private DataAdapter<LogItem> adapter;
    private MultiTypeAdapter<LogItem> wrapperAdapter;

    /**
     * Keeps scroll events from issuing duplicate page requests. Cleared when a request completes or fails.
     */
    private boolean loading;
    /**
     * The value given to setupList, passed to StreamLogFormatter with every result; it is separate
     * from the page argument of the view callbacks.
     */
    private int page = 0;

    private StreamLogsContract.LogsPresenter presenter;

    /**
     * 隐藏Swipe刷新
     */
    private void hideRefresh() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 加载第一页
     */
    void reload() {
        // reset=true makes the presenter start over from the first page; the returned boolean is
        // not used, and the loading flag is not set for this request.
        presenter.requestLogs(true);
    }

    @Override
    public void showError(int dayOffset, int page, String code, String msg) {
        // A failure still ends the refresh and frees the scroll listener to request again; no
        // message is shown to the user.
        hideRefresh();
        loading = false;
    }

    @Override
    public void showThrowable(int dayOffset, int page, Throwable e) {
        hideRefresh();
        loading = false;
    }

    @Override
    public void showLogs(int dayOffset, int page, List<GetDeviceStreamsLogsResponse.Resultlist> resultlistList) {
        hideRefresh();
        loading = false;

        // Only the first page of day offset 0 replaces the list. For example, dayOffset 0 with
        // page 2, or dayOffset 1 with page 0, appends to the rows already shown.
        if (dayOffset == 0 && page == 0) {
            adapter.clear();
        }
        // Passes the field this.page, not the callback's page, plus whether this result is a first
        // page. The formatter may return null or an empty list, and then nothing is added.
        List<LogItem> items =
                StreamLogFormatter.buildLogItems(resultlistList, presenter.getUuida(), this.page, page == 0);
        if (items != null && !items.isEmpty()) {
            wrapperAdapter.addItems(items, true);
        }
    }

    /**
     * Must run before any presenter callback, because showLogs uses the adapter, wrapperAdapter
     * and presenter assigned here.
     */
    protected void setupList(RecyclerView recyclerView,
                             SwipeRefreshLayout swipeRefreshLayout,
                             StreamLogsContract.LogsPresenter presenter,
                             int page) {
        this.refreshLayout = swipeRefreshLayout;
        this.presenter = presenter;
        this.page = page;


        adapter = new DataAdapter<>();

        MultiTypeAdapter.Builder<LogItem> builder = new MultiTypeAdapter.Builder<>();
        wrapperAdapter = builder.dataAdapter(adapter)
                .itemViewProvider(new ItemViewProvider<LogItem>() {
                    @Override
                    public int getLayoutId(int viewType) {
                        // View types are layout resource ids, so the id returned by
                        // getItemViewType is what gets inflated.
                        return viewType;
                    }

                    @Override
                    public int getItemViewType(int position, LogItem item) {
                        return item.getLayoutId();
                    }
                }).build((holder, item) -> {
            // Each LogItem fills its own row's views.
            item.bind(holder);
        });

        // Shown by the wrapper when it has no rows; its layout params take effect when the parent
        // is a RelativeLayout.
        View emptyView = View.inflate(getActivity(), R.layout.activity_message_empty, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        emptyView.setLayoutParams(params);
        wrapperAdapter.setEmptyViewEnabled(true);
        wrapperAdapter.setEmptyView(emptyView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrapperAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount = layoutManager.getItemCount();

                int lastVisibilePosition = layoutManager.findLastVisibleItemPosition();

                // True once the last row is visible, e.g. 20 items with last visible position 19.
                // With 0 items, findLastVisibleItemPosition gives -1 and -1 >= -1 also passes.
                if (lastVisibilePosition >= totalItemCount - 1) {
                    if (LogsListFragment.this.presenter.hasMore()) {
                        showLongToast("没有更多了");
                    } else {
                        // onScrolled fires many times per gesture, so without this check each
                        // event past the end would send another request.
                        if (!loading) {
                            loading = true;
                            LogsListFragment.this.presenter.requestLogs(false);
                        }
                    }
                }
            }
        });

        // Pull-to-refresh goes through reload and so always restarts from the first page.
        refreshLayout.setOnRefreshListener(this::reload);

        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }
}
