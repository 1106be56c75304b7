/*
 * Pages through Q&A log records of a feed (type 1, 20 per page) into a RecyclerView.
 * Pull-to-refresh reloads from page 1, and the adapter's load-more callback fetches the next page.
 * getData shares the subscription and page fields with the response handlers: it blocks
 * overlapping loads and increments page before each request. handleResponse and handleError run on
 * the main thread, clear the subscription, stop the spinner and tell the adapter whether more
 * pages remain. feedId and uuid are read from arguments without a null check, so the arguments
 * must be set the way newInstance sets them.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.entity.http.StreamXdlogsGetRequest;
import com.brirebex.smarthome.base.entity.http.StreamXdlogsGetResponse;
import com.brirebex.smarthome.second.base.xiaoda.qa.XiaoDaQAQuickAdapter;
import com.brirebex.smarthome.wifiapp.AppApplication;

import rsd.main.lib.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class XiaoDaQAFragment extends BaseFragment {

    SwipeRefreshLayout swipeRefreshLayout;

    RecyclerView recyclerView;

    XiaoDaQAQuickAdapter adapter;

    Subscription subscription;

    /**
     * Number of the last page requested. 0 means nothing is loaded yet, and getData increments it
     * first, so the first request asks for pageno 1.
     */
    int page;

    long feedId;

    String uuid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_xiaoda_qa, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        feedId = getArguments().getLong("feedId", 0);
        uuid = getArguments().getString("uuid");
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Resetting page to 0 makes getData cancel any pending request and load page 1 again.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 0;
            getData();
        });

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new XiaoDaQAQuickAdapter(null);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.center_empty_view, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        // Load-more does not reset page, so it is skipped while another request is still pending.
        adapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);

        page = 0;
        getData();
    }

    public static XiaoDaQAFragment newInstance(long feedId, String uuid) {
        Bundle bundle = new Bundle();
        bundle.putLong("feedId", feedId);
        bundle.putString("uuid", uuid);
        XiaoDaQAFragment fragment = new XiaoDaQAFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadMore() {
        getData();
    }

    /**
     * The rule for a pending request depends on page. With page 0 (a refresh), the old request is
     * unsubscribed and a new one starts. With page above 0, the call returns at once. For example,
     * with page 2 loading, a load-more is ignored, while a refresh cancels it and requests page 1.
     */
    private void getData() {
        if (subscription != null) {
            //刷新时取消进行中的请求，加载更多时若有请求进行中则跳过
            if (page == 0) {
                if (!subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                    subscription = null;
                }
            } else {
                return;
            }
        }
        page++;

        //加载数据前，检查Token
        String token = AppApplication.getInstance().getToken();
        // Without a token, no request is made. The spinner stops and load-more is ended with the
        // true flag.
        if (TextUtils.isEmpty(token)) {
            setSwipeRefreshLayout(false);
            adapter.loadMoreEnd(true);
            return;
        }

        StreamXdlogsGetRequest request = new StreamXdlogsGetRequest();
        request.feedid = String.valueOf(feedId);
        request.token = token;
        request.type = String.valueOf(1);
        request.pageno = String.valueOf(page);
        request.pagesize = String.valueOf(20);

        // Runs the request on the io scheduler and delivers it on the main thread, so both
        // handlers may touch views. The stream passes through the transformer from
        // bindUntilDestoryEvent before subscribing.
        subscription = AppApplication.getInstance().getApiComponent().apiService().streamXdlogsGet(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestoryEvent())
                .subscribe(response -> handleResponse(response), error -> handleError(error));
    }

    private void handleResponse(StreamXdlogsGetResponse response) {
        subscription = null;
        setSwipeRefreshLayout(false);

        // A page shorter than 20 rows is treated as the last one. For example, 13 rows on page 3
        // ends loading, while exactly 20 rows leaves load-more open for page 4. An empty first
        // page clears the list so the empty view shows.
        if (response.isSuccess()) {
            if (response.resultlist == null || response.resultlist.isEmpty()) {
                if (page == 1) {
                    adapter.setNewData(null);
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.setQaData(page, response.resultlist, recyclerView);

                if (response.resultlist.size() < 20) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        } else {
            // An unsuccessful response ends load-more without rolling page back.
            if (page == 1) {
                adapter.loadMoreEnd(true);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    private void handleError(Throwable error) {
        subscription = null;
        // Rolling page back makes the next load-more retry the same page. For example, if page 3
        // fails, page becomes 2 and the retry asks for 3 again.
        page--;
        setSwipeRefreshLayout(false);
        adapter.loadMoreFail();
    }

    private void setSwipeRefreshLayout(boolean refreshing) {
        // Guards against a call made before the view has been bound.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }
}
