/*
 * Loads Q&A log pages of a feed (type 1, 20 per page) into a RecyclerView. Here the
 * pull-to-refresh gesture itself fetches the next page; there is no load-more callback. Each pull
 * calls getData, which advances page unless a request is pending. handleResponse and handleError
 * then enable or disable the gesture depending on whether another page may exist. They reset page
 * to 0 when the first page comes back empty or fails, and after page 1 loads the list scrolls to
 * its last item.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

public class XiaoDaQANewFragment extends BaseFragment {

    SwipeRefreshLayout swipeRefreshLayout;

    RecyclerView recyclerView;

    XiaoDaQAQuickAdapter adapter;

    Subscription subscription;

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
        // Unlike a plain refresh, page is not reset here, so each pull requests page + 1. Only
        // while page is 0 does a pull cancel a pending request.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            getData();
        });

        recyclerView = view.findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new XiaoDaQAQuickAdapter(null);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.center_empty_view, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        // This listener only logs each scroll state change.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("XiaoDaQANewFragment", "newState = " + newState);
            }
        });

        page = 0;
        getData();
    }

    /**
     * With page 0, any pending request is unsubscribed before a new one starts. With page above 0,
     * a pending request makes this call return, so a second pull during loading does nothing.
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
        if (TextUtils.isEmpty(token)) {
            // Rolls page back so the next pull asks for the same page number again.
            page--;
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

        subscription = AppApplication.getInstance().getApiComponent().apiService().streamXdlogsGet(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestoryEvent())
                .subscribe(response -> handleResponse(response), error -> handleError(error));
    }

    private void handleResponse(StreamXdlogsGetResponse response) {
        subscription = null;
        setSwipeRefreshLayout(false);

        if (response.isSuccess()) {
            if (response.resultlist == null || response.resultlist.isEmpty()) {
                // An empty first page resets page to 0 and keeps the gesture enabled, so the next
                // pull retries page 1. An empty later page disables the gesture because no more
                // data is expected.
                if (page == 1) {
                    page = 0;

                    adapter.setNewData(null);
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            } else {
                adapter.setQaData(page, response.resultlist, recyclerView);

                if (page == 1) {
                    // After the first page, the list jumps to the adapter's last item, at index
                    // size - 1.
                    recyclerView.scrollToPosition(adapter.getData().size() - 1);
                }

                // A full page keeps the gesture on for the next one. For example, 20 rows on page
                // 2 allow page 3, while 7 rows disable it.
                if (response.resultlist.size() < 20) {
                    swipeRefreshLayout.setEnabled(false);
                } else {
                    swipeRefreshLayout.setEnabled(true);
                }
            }
        } else {
            // A failed page 1 resets page to 0 and stays pullable. A failed later page disables
            // the gesture and leaves page unchanged.
            if (page == 1) {
                page = 0;

                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        }

    }

    /**
     * Handled the same way as an unsuccessful response: page is reset only when it was 1, and the
     * gesture is enabled or disabled to match.
     */
    private void handleError(Throwable error) {
        subscription = null;
        setSwipeRefreshLayout(false);
        if (page == 1) {
            page = 0;

            swipeRefreshLayout.setEnabled(true);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    private void setSwipeRefreshLayout(boolean refreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

}
