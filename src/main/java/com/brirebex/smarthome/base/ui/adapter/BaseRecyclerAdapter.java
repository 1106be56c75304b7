/*
 * Shows a list of items of type T in a RecyclerView, with an optional header row in front, one
 * trailing row after the items that is either a loading indicator or a footer, and a single
 * empty-view row when nothing else is counted. getItemCount and getItemViewType work out the row
 * layout from shared fields: items, headerView, footerView, loadMoreEnabled, loading and
 * emptyEnabled. onCreateViewHolder builds a ViewHolder for each type, and bindView sends data rows
 * to the subclass's bindItem and attaches RxBinding click handlers. While attached, a scroll
 * listener fires the load-more callback once scrolling stops with the last row visible, then sets
 * loading; the caller must later call setLoading(false) before another load can fire.
 */
package com.brirebex.smarthome.base.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action4;
import rx.functions.Func4;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    private static final String TAG = BaseRecyclerAdapter.class.getSimpleName();

    /**
     * Special row types; each differs from 0, the type getDefaultViewType gets from the base
     * adapter, so bindView's case 0 is the plain data row; subclass types from getDefaultViewType
     * must not collide with these four.
     */
    private static final int TYPE_HEADER = 273;
    private static final int TYPE_LOAD_MORE = 546;
    private static final int TYPE_FOOTER = 819;
    private static final int TYPE_EMPTY_VIEW = 1365;

    protected List<T> items;
    protected int layoutId;
    public RecyclerView recyclerView;
    /**
     * Last state reported to onScrollStateChanged; 0 is RecyclerView's idle state, the only state
     * in which deferred refreshes and load-more run.
     */
    private int scrollState;
    private RecyclerView.OnScrollListener scrollListener;
    private Action1<ViewHolder> headerCallback;
    private Action0 loadMoreListener;
    /**
     * Scratch values for the load-more check: firstVisibleItem receives the last visible position
     * and totalItemCount the adapter count taken just before the check.
     */
    private int firstVisibleItem, totalItemCount;
    private boolean loadMoreEnabled = false;
    /**
     * Set by updateLoadMore when the RecyclerView cannot be refreshed yet; the next idle scroll
     * state consumes it with one notifyDataSetChanged instead of a load-more check.
     */
    private boolean notifyPending = false;
    /**
     * Overwritten by every getItemCount() call: true when no rows exist, false otherwise. The setter
     * therefore only holds until the next count.
     */
    private boolean emptyEnabled = false;
    /**
     * Set true by the scroll listener when load-more fires and cleared only through setLoading;
     * while true no further load-more fires, and together with loadMoreEnabled it adds the loading
     * row to the count.
     */
    private boolean loading = false;
    private View headerView;
    private View footerView;
    private View emptyView;
    /**
     * When non-null, createHolder hands out this one view for data rows instead of inflating
     * layoutId.
     */
    private View customView;
    private View customLoadingView;
    Action1<View> loadingViewInitializer;
    private Action4<ViewGroup, View, T, Integer> itemClickListener;
    private Func4<ViewGroup, View, T, Integer, Boolean> itemLongClickListener;
    Action1<View> emptyViewInitializer;
    private Action0 emptyViewClickAction;


    /**
     * Keeps the given list itself, which setItems, addAll and add later fill in place; layoutId is
     * the layout inflated for each plain data row.
     */
    public BaseRecyclerAdapter(int layoutId, List<T> items) {
        this.items = items;
        this.layoutId = layoutId;
    }

    /**
     * A layoutId of zero or less yields null; attachToRoot is false because RecyclerView adds item
     * views itself.
     */
    protected View inflate(int layoutId, ViewGroup parent) {
        return layoutId > 0 ? LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false) : null;
    }

    public boolean isEmptyEnabled() {
        return emptyEnabled;
    }

    public BaseRecyclerAdapter setEmptyEnabled(boolean emptyEnabled) {
        this.emptyEnabled = emptyEnabled;
        return this;
    }

    /**
     * Header, footer and empty rows all reuse the one stored view, so each can appear in only one
     * holder at a time; the header's contentFrameLayout child is widened and the empty view's is
     * heightened to the parent, but only once the parent has been measured (size above 0).
     */
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        switch (viewType) {
            case TYPE_HEADER:
                int width = parent.getWidth();
                int height = parent.getHeight();
                View frameLayout = headerView.findViewById(R.id.contentFrameLayout);
                ViewGroup.LayoutParams viewLayoutParams = frameLayout!=null?frameLayout.getLayoutParams():null;
                Log.e(TAG,"width:"+width+",height:"+height+", viewLayoutParams:"+viewLayoutParams);
                if (width>0 && viewLayoutParams!=null ) {
                    viewLayoutParams.width = width;
                }
                holder = new ViewHolder(headerView);
                break;

            case TYPE_FOOTER:
                holder = new ViewHolder(footerView);
                break;
            case TYPE_LOAD_MORE:
                holder = createLoadingHolder(parent);
                break;
            case TYPE_EMPTY_VIEW:
                 width = parent.getWidth();
                 height = parent.getHeight();
                 frameLayout = emptyView.findViewById(R.id.contentFrameLayout);
                 viewLayoutParams = frameLayout!=null?frameLayout.getLayoutParams():null;
                Log.e(TAG,"width:"+width+",height:"+height+", viewLayoutParams:"+viewLayoutParams);
                if ( height>0 && viewLayoutParams!=null) {
                    viewLayoutParams.height = height;
                }
                holder = new ViewHolder(emptyView);
                break;
            default:
                holder = createDefaultHolder(parent, viewType);
                break;
        }
        return holder;
    }

    protected ViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, layoutId);
    }

    /**
     * The layout is inflated without a parent, so its root's layout_ attributes are not applied; a
     * non-positive id leaves any earlier empty view in place.
     */
    public void setEmptyView(Context context,int layoutId) {
        if (layoutId > 0) {
            emptyView = LayoutInflater.from(context)
                    .inflate(layoutId, null, false);
        }
    }
    public void setEmptyView(Context context,int layoutId,Action1<View> viewAction) {

        setEmptyView(context,layoutId);

        if(viewAction!=null)
        {
            setEmptyViewInitializer(viewAction);
        }
    }

    /**
     * notifyDataSetChanged while RecyclerView is computing layout throws, so the refresh runs now
     * only when attached and idle in layout, and otherwise waits for the next idle scroll state.
     */
    public void updateLoadMore(boolean loadmoreEnable) {
        this.loadMoreEnabled = loadmoreEnable;
        if (isRecyclerViewReady()) {
            notifyDataSetChanged();
        } else {
            notifyPending = true;//延迟刷新
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((ViewHolder) holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                // Example: header plus 10 items, load-more on, not loading, gives count 11; last
                // visible position 10 makes 11 <= 11 true, so load-more fires, loading becomes
                // true, the count grows to 12 and the list scrolls to position 11, the loading
                // row.
                if (scrollState == 0) { //停止滚动
                    if (notifyPending) {
                        notifyPending = false;
                        notifyDataSetChanged();
                    } else {
                        RecyclerView.LayoutManager layoutManager = BaseRecyclerAdapter.this.recyclerView.getLayoutManager();
                        // Only LinearLayoutManager and its subclasses reach the check; with a
                        // StaggeredGridLayoutManager this listener never fires load-more.
                        if (layoutManager instanceof LinearLayoutManager) {
                            //根据“LoadingView”是否可见来判断是否添加新数据
                            LinearLayoutManager gridLayoutManager = (LinearLayoutManager) layoutManager;
                            totalItemCount = BaseRecyclerAdapter.this.getItemCount();
                            firstVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                            if (!loading && loadMoreEnabled && totalItemCount <= (firstVisibleItem + 1)) {
                                if (loadMoreListener != null) {
                                    loadMoreListener.call();
                                }
                                // Set after the callback returns, so a callback that calls
                                // setLoading(false) synchronously is overridden; the load must
                                // clear it later.
                                loading = true;
                                notifyDataSetChanged();
                                BaseRecyclerAdapter.this.recyclerView.scrollToPosition(BaseRecyclerAdapter.this.getItemCount() - 1);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };

        this.recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Passing null removes the header row and shifts every data position down by one.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    /**
     * Returns 0 unless overridden; a subclass with several data layouts returns its own types
     * here, and bindView's default branch binds them.
     */
    protected int getDefaultViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * 默认不会绑定头部和底部
     */
    public void bindView(ViewHolder holder, int position) {
        // Data rows are indexed as layout position minus headerCount; only type 0 checks that
        // index against the list before binding.
        switch (holder.getItemViewType()) {
            case 0:
                // Example: with a header, layout position 3 maps to items index 2.
                int adapterPos = holder.getLayoutPosition() - headerCount();
                if (adapterPos >= 0 && adapterPos < items.size()) {
                    bindItem(holder, items.get(adapterPos));
                }
                bindClicks(holder);
                break;

            case TYPE_LOAD_MORE:
                fullSpanIfNeeded(holder);
                break;

            case TYPE_HEADER:
                if (headerCallback != null) {
                    headerCallback.call(holder);
                }
                break;

            case TYPE_FOOTER:
                break;

            // The click subscription is added only when an action is set; the initializer runs on
            // every bind of the empty row, not just once.
            case TYPE_EMPTY_VIEW:
                if (holder.itemView != null) {
                    if (emptyViewClickAction != null) {
                        RxView.clicks(holder.itemView).subscribe(avoid -> onEmptyViewClick(avoid));
                    }
                    if (emptyViewInitializer != null) {
                        emptyViewInitializer.call(holder.itemView);
                    }
                }
                break;

            default:
                bindItem(holder, items.get(holder.getLayoutPosition() - headerCount()));
                bindClicks(holder);
                break;
        }
    }

    protected ViewHolder createHolder(ViewGroup parent, int layout) {
        View view = customView == null ? inflate(layout, parent) : customView;
        return new ViewHolder(view);
    }

    /**
     * Loading rows use customLoadingView when set, otherwise the def_loading layout; the
     * initializer runs once per created holder, not per bind.
     */
    private ViewHolder createLoadingHolder(ViewGroup parent) {
        ViewHolder holder = customLoadingView == null ? createHolder(parent, R.layout.def_loading) : new ViewHolder(customLoadingView);
        if (loadingViewInitializer != null) {
            loadingViewInitializer.call(holder.itemView);
        }
        return holder;
    }

    /**
     * The function given to longClicks reports whether the long click is consumed, so the result
     * of onItemLongClick decides that.
     */
    protected void bindClicks(final ViewHolder holder) {
        if (isBindable(holder.getItemViewType())) {
            RxView.clicks(holder.itemView).subscribe(avoid -> onItemClick(holder, avoid));
            RxView.longClicks(holder.itemView, () -> onItemLongClick(holder))
                    .subscribe();
        }
    }

    /**
     * Universal click listener for normal view. Override this to customise
     */
    void onItemClick(ViewHolder holder, Void avoid) {
        if (itemClickListener != null) {
            // The adapter position becomes an items index by dropping the header row: with a
            // header, adapter position 1 is item 0; the listener gets null for its ViewGroup
            // argument and this index as its position.
            int position = holder.getAdapterPosition();
            if (position == -1) {
                return;
            }

            if (headerView != null) {
                position -= 1;
            }

            if (position >= 0 && position < getItemCount()) {
                itemClickListener.call(null, holder.itemView, getItem(position), position);
            }
        }
    }

    /**
     * Universal click listener for empty view.  Override customize
     */
    void onEmptyViewClick(Void avoid) {
        emptyViewClickAction.call();
    }

    Boolean onItemLongClick(ViewHolder holder) {
        // Returns false (long click not consumed) when the holder has no position, no listener is
        // set or the index is out of range.
        int position = holder.getAdapterPosition();
        if (position == -1) {
            return false;
        }

        if (headerView != null) {
            position -= 1;
        }

        Boolean supports = false;
        if (itemLongClickListener != null && position >= 0 && position < getItemCount()) {
            supports = itemLongClickListener.call(null, holder.itemView, getItem(position), position);
        }

        return supports;
    }

    public abstract void bindItem(ViewHolder holder, T item);

    /**
     * Determines whether the adapter view type implements click and long click events.
     * By default it is all view types.
     *
     * @return true if click events should be added to the view, false otherwise
     */
    protected boolean isBindable(int viewType) {
        return true;
    }

    /**
     * 替换数据
     *
     * @param items
     */
    public void setItems(List<? extends T> items) {
        // A null list drops the items reference so the count falls to header, footer and loading
        // rows only.
        if (items == null) {
            this.items = null;
            this.notifyDataSetChanged();
        } else {
            // When given the adapter's own list, it is copied first, because clearing this.items
            // would otherwise empty the source before addAll reads it.
            if (items == this.items) {
                items = new ArrayList<T>(items);
            }
            if (this.items != null && this.items.size() > 0) {
                this.items.clear();
            }
            if (!ListUtils.isEmpty(items)) {
                if (this.items == null) {
                    this.items = new ArrayList<>();
                }
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Sends no notify of its own; updateLoadMore refreshes now or defers, and hasNextPage decides
     * whether the trailing row is a loading row or a footer.
     */
    public void addAll(List<T> items, boolean hasNextPage) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        updateLoadMore(hasNextPage);
    }

    /**
     * Rejects null and sends no notify; the caller must refresh the adapter after adding.
     */
    public boolean add(T item) {
        if (item == null) {
            return false;
        } else {
            if (items == null) {
                this.items = new ArrayList();
            }
            return this.items.add(item);
        }
    }

    /**
     * Set the initializer of the loading view shown when scrolled to the bottom
     *
     * @param view the initializer
     */
    public void setLoadingViewInitializer(Action1<View> view) {
        loadingViewInitializer = view;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked in order: header at 0, then the empty row when the whole count is 1 from the
        // empty view alone, then the slot right after the items, then the default type; calling
        // getItemCount here also updates emptyEnabled.
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        } else if (emptyView != null && getItemCount() == 1 && dataCount()==0 && emptyEnabled) {
            return TYPE_EMPTY_VIEW;
        } else if (position == items.size() + headerCount()) {
            return  loadMoreEnabled ? TYPE_LOAD_MORE :  TYPE_FOOTER;
        }

        return getDefaultViewType(position);
    }

    public void setLoadMoreListener(Action0 loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItemClickListener(Action4<ViewGroup, View, T, Integer> callback) {
        itemClickListener = callback;
    }

    public void setItemLongClickListener(Func4<ViewGroup, View, T, Integer, Boolean> callback) {
        itemLongClickListener = callback;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Drops the listener and the RecyclerView reference, so isRecyclerViewReady is false and
        // applyToHeader cannot look up holders until reattached.
        recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = null;
        this.recyclerView = null;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setEmptyViewClickAction(Action0 emptyViewClickAction) {
        this.emptyViewClickAction = emptyViewClickAction;
    }

    public void setEmptyViewInitializer(Action1<View> action) {
        this.emptyViewInitializer = action;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public int emptyViewCount() {
        return emptyView == null ? 0 : 1;
    }

    /**
     * Returns false when no empty view has been set, so the caller knows nothing changed.
     */
    public boolean setEmptyViewVisibility(boolean visible) {
        boolean actionPerformed = false;
        if (emptyView != null) {
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
            actionPerformed = true;
        }
        return actionPerformed;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    @Override
    public int getItemCount() {
        // Example: no items, header, footer or loading gives 0, which sets emptyEnabled, so 1 is
        // returned when an empty view exists and 0 when not; header plus 2 items gives 3 and
        // clears emptyEnabled.
        int count = (isLoadingVisible() ? 1 : 0) + (items != null ? items.size() : 0) + (headerCount() + footerCount());
        if(count>0 && emptyEnabled)
        {
            emptyEnabled = false;
        } else if(count == 0) {
            emptyEnabled = true;
        }

        return count==0 && emptyEnabled ? count + emptyViewCount() : count;
    }

    private boolean isLoadingVisible() {
        return loadMoreEnabled && loading;
    }

    public int headerCount() {
        return headerView == null ? 0 : 1;
    }

    public int footerCount() {
        return footerView == null ? 0 : 1;
    }

    public T getItem(int position) {
        // The position is an items index; only a zero count is guarded, so the caller must pass an
        // index within the list.
        return getItemCount() > 0 ? items.get(position) : null;
    }

    /**
     * 是否应用到头部
     *
     * @param action
     * @return
     */
    public boolean applyToHeader(Action1<ViewHolder> action) {
        boolean applied = false;
        if (headerView != null) {
            applied = true;
            if (action != null) {
                // Needs the adapter attached, since recyclerView is null after detach; the
                // header's current holder is found from the header view itself.
                ViewHolder holder = (ViewHolder) recyclerView.getChildViewHolder(headerView);
                if (holder != null) {
                    action.call(holder);
                }
            }
        }
        return applied;
    }

    /**
     * header custom animation
     *
     * @param animation
     */
    public void setHeaderCallback(Action1<ViewHolder> animation) {
        headerCallback = animation;
    }

    public int dataCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * 是否需要跨楼处理
     *
     * @param holder
     */
    private void fullSpanIfNeeded(ViewHolder holder) {
        // In a staggered grid the loading row spans every column, but only while the loading row
        // is counted.
        if (isLoadingVisible() && holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    public boolean isRecyclerViewReady() {
        return recyclerView != null && !recyclerView.isComputingLayout();
    }

    /*
     * The forms the screens call for the click setters above.
     */

    public void setOnItemClickListener(Action4<ViewGroup, View, T, Integer> callback) {
        // Same as setItemClickListener; both names set the one listener field.
        setItemClickListener(callback);
    }

    public void setOnItemLongClickListener(Func4<ViewGroup, View, T, Integer, Boolean> callback) {
        setItemLongClickListener(callback);
    }
}
