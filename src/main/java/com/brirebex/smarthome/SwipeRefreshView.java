/*
 * Adds pull-up load-more to the pull-to-refresh layout when its first child is a ListView or
 * RecyclerView. onLayout finds that child once and hooks a scroll listener. dispatchTouchEvent
 * records the Y positions of presses and releases. On each move event and each scroll state
 * change, canLoadMore requires an upward gap of at least touch slop, a visible last item, and no
 * load in progress, and loadMore then sets loading and calls the listener. The caller must call
 * setLoading(false) when done; that removes the ListView footer and clears both Y positions.
 */
package com.brirebex.smarthome;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshView extends SwipeRefreshLayout {

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated once so the same footer instance can be added and later removed from the
        // ListView.
        footerView = View.inflate(context,R.layout.user_silver_welcome_second,null);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();//获取认为滑动的最小距离
    }

    private static final String TAG = SwipeRefreshView.class.getSimpleName();
    private float downY;// 按下时的Y坐标
    private float upY;// 抬起时的Y坐标
    private final View footerView; // 底布局
    private ListView listView; // 内容是ListView
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager; // RecyclerView的LayoutManager
    /**
     * Kept between calls; when the layout manager matches no branch, the previous value (initially
     * 0) is compared.
     */
    private int lastVisiblePosition = 0;
    private final int touchSlop; // 认为是滑动的最小距离
    private boolean loading; // 是否正在加载
    /**
     * Minimum number of adapter items before load-more may fire; 0 or less disables this check.
     */
    private int itemCount;
    private OnLoadMoreListener loadMoreListener;

    /** 是否可以加载更多, 条件是上拉操作, 最后一个条目可见, 且不在加载中 */
    private boolean canLoadMore() {
        // Compares the latest press Y with the latest release Y. During a drag upY still holds the
        // value from the last release; after setLoading(false) it is 0, so a press at y=300 with
        // touchSlop 8 passes.
        boolean condition1 = (downY - upY) >= touchSlop; // 第一个条件, 是上拉操作
        if (condition1) {
            Log.d(TAG, "canLoadMore: ------->  是上拉状态");
        }
        boolean condition2 = false; // 第二个条件, 是最后一个条目可见
        if (listView != null && listView.getAdapter() != null) {
            // Example: itemCount 20 and an adapter of 15 items gives false even with the last row
            // visible; with 20 items and row 19 visible it gives true.
            if (itemCount> 0){
                condition2 = listView.getAdapter().getCount()>=itemCount && listView.getLastVisiblePosition() == listView.getAdapter().getCount()-1;
            }else {
                condition2 = listView.getLastVisiblePosition() == listView.getAdapter().getCount()-1;
            }
        }
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            // Read again on every call, so a layout manager set after wiring is still used.
            layoutManager = recyclerView.getLayoutManager();
            if (itemCount>0){
                if (recyclerView.getAdapter().getItemCount()<itemCount){
                    condition2 = false;
                }else {
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastVisiblePosition = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
                    }else if (layoutManager instanceof GridLayoutManager){
                        lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                    }else if (layoutManager instanceof StaggeredGridLayoutManager){
                        // One slot per span; the furthest position among the spans counts as the
                        // last visible one.
                        int[] lastPositions = new int[((StaggeredGridLayoutManager)layoutManager).getSpanCount()];
                        ((StaggeredGridLayoutManager)layoutManager).findLastVisibleItemPositions(lastPositions);
                        lastVisiblePosition = findMaxPosition(lastPositions);
                    }
                    if (lastVisiblePosition == recyclerView.getLayoutManager().getItemCount()-1){
                        Log.e(TAG, "canLoadMore: 滑动到底了");
                    }
                    condition2 = lastVisiblePosition == recyclerView.getAdapter().getItemCount() - 1;
                }
            }else {
                // lastVisiblePosition is recomputed here from the current layout manager.
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisiblePosition = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
                }else if (layoutManager instanceof StaggeredGridLayoutManager){
                    int[] lastPositions = new int[((StaggeredGridLayoutManager)layoutManager).getSpanCount()];
                    ((StaggeredGridLayoutManager)layoutManager).findLastVisibleItemPositions(lastPositions);
                    lastVisiblePosition = findMaxPosition(lastPositions);
                }
                condition2 = lastVisiblePosition == recyclerView.getAdapter().getItemCount() - 1;
            }
            Log.e(TAG, "canLoadMore: lastVisiablePosition="+ lastVisiblePosition);
        }
        if (condition2) {
            Log.d(TAG, "canLoadMore: ------->  是最后一个条目");
        }
        boolean condition3 = !loading;
        if (condition3){
            Log.d(TAG, "canLoadMore: ------->  不是正在加载状态");
        }
        // All three must hold; the loading check stops repeated triggers while moves keep
        // arriving.
        return condition1 && condition2 && condition3;
    }

    /*** 找到所有最后一个position下面最大的一个*/
    private int findMaxPosition(int[] lastPositions) {
        // Expects at least one element, which a span count of one or more provides. Example: [7,
        // 9, 8] gives 9.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /* 加载更多 */
    private void loadMore() {
        // Without a listener, loading stays false and no footer is added.
        if (loadMoreListener != null) {
            // Set before the callback, so a callback that finishes at once and calls
            // setLoading(false) leaves the view not loading.
            setLoading(true);
            loadMoreListener.onLoadMore();
        }
    }

    private void setupRecyclerViewScroll() {
        Log.d(TAG, "setRecyclerViewOnScroll: ");
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d(TAG, "onScrollStateChanged: ");
                // Checked on every state change, including drag start and settling, not only when
                // scrolling stops.
                if (canLoadMore())
                    loadMore();
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d(TAG, "onScrolled: ");
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The action is not masked, so multi-pointer actions fall into the default branch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (canLoadMore()) {
                    loadMore();
                }
                break;
            case MotionEvent.ACTION_UP:
                upY = ev.getY();
                break;
            default:
                break;
        }
        // Always passed on, so the parent's pull-to-refresh still sees every touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Wiring happens only once and only for the first child; with any other child both stay
        // null and condition2 never holds.
        if (listView == null && recyclerView == null) {
            if (getChildCount() > 0) {
                if (getChildAt(0) instanceof ListView) {
                    listView = ((ListView) getChildAt(0));
                    setupListViewScroll();
                } else if (getChildAt(0) instanceof RecyclerView) {
                    recyclerView = (RecyclerView) getChildAt(0);
                    setupRecyclerViewScroll();
                }
            }
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) { // 开始加载更多
            if (listView != null && listView.getAdapter() != null) {
                // The footer is only added once an adapter is set, and is removed again in the
                // else branch below.
                listView.addFooterView(footerView);
            }
            if (recyclerView != null){
                recyclerView.getAdapter();
            }
        } else {
            if (listView != null && listView.getAdapter() != null) {
                listView.removeFooterView(footerView);
            }
            if (recyclerView != null){
                recyclerView.getAdapter();
            }
            // Clears both positions so the next gesture starts from zero.
            downY = 0;
            upY = 0;
        }
    }

    private void setupListViewScroll() {
        // AbsListView keeps a single scroll listener, so this replaces any listener set on the
        // ListView before.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Log.e(TAG, "onScrollStateChanged: ");
                if (canLoadMore()) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * Implementations must call setLoading(false) when the load ends, or canLoadMore keeps
     * returning false.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
