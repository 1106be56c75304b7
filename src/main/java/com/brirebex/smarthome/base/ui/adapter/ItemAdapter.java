/*
 * Adapts a DataAdapter's item list to a RecyclerView: the base constructor receives the list that
 * the DataAdapter's getItems returns, so the rows and the check state read the same data. Holder
 * creation takes layoutId, or asks typeProvider for the view type's layout when a provider is set,
 * inflates it into a BaseViewHolder and reports it to the holder-created listener. Binding first
 * applies the DataAdapter's check state, then runs the binder. Attaching to a RecyclerView
 * attaches the DataAdapter as well. Many public methods are other names that forward to a single
 * base method, and Builder collects the layout, data and holder listener before build.
 */
package com.brirebex.smarthome.base.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.LayoutTypeProvider;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action4;
import rx.functions.Func4;

/**
 * A list adapter whose data and checked states live in a DataAdapter: rows are BaseViewHolders of
 * one layout (or of the layout of each row's type, when a type provider is set), bound by the
 * binder the Builder was built with.
 */
public class ItemAdapter<T> extends BaseRecyclerAdapter<T> {

    protected final DataAdapter<T> dataAdapter;
    private Action2 binder;
    private Action2<? super BaseViewHolder, Integer> holderCreatedListener;
    protected LayoutTypeProvider<T> typeProvider;

    public ItemAdapter(int layoutId, DataAdapter<T> dataAdapter, List<T> items, Action2 binder) {
        // A null DataAdapter is replaced by a new one inside the super call, since nothing may run
        // before super; the reassigned parameter is what the next line stores.
        super(layoutId, (dataAdapter == null ? dataAdapter = new DataAdapter<>() : dataAdapter).getItems());
        this.dataAdapter = dataAdapter;
        this.binder = binder;
        // items is optional: null leaves whatever the DataAdapter already holds.
        if (items != null) {
            dataAdapter.setItems(items);
        }
    }

    public DataAdapter<T> getDataAdapter() {
        return dataAdapter;
    }

    @Override
    protected int getDefaultViewType(int position) {
        if (typeProvider == null) {
            return super.getDefaultViewType(position);
        }
        // Adapter positions count header rows first, so with one header position 3 maps to item
        // index 2; a position outside the data range hands the provider a null item.
        int index = position - headerCount();
        return typeProvider.getItemViewType(index, index >= 0 && index < dataCount() ? items.get(index) : null);
    }

    @Override
    protected ViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        int layout = typeProvider == null ? layoutId : typeProvider.getLayoutId(viewType);
        ViewHolder holder = createHolder(parent, layout);
        if (holderCreatedListener != null) {
            // The listener receives the layout id when there is no type provider, otherwise the
            // view type; the cast holds while createHolder returns a BaseViewHolder, as the
            // override below does.
            holderCreatedListener.call((BaseViewHolder) holder, typeProvider == null ? layout : viewType);
        }
        return holder;
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int layout) {
        return new BaseViewHolder(inflate(layout, parent));
    }

    @Override
    public void bindItem(ViewHolder holder, T item) {
        // Check state is applied before the binder, so anything the binder sets on the same views
        // wins.
        dataAdapter.bindCheckState(holder, item);
        if (binder != null) {
            binder.call(holder, item);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The DataAdapter gets the RecyclerView on each attach, and attachDelegates runs only
        // after attach has stored it.
        dataAdapter.attach(recyclerView);
        dataAdapter.attachDelegates();
    }

    /*
     * The forms the screens call.
     */

    public void setBinder(Action2 binder) {
        this.binder = binder;
    }

    public void setOnHolderCreatedListener(Action2<? super BaseViewHolder, Integer> listener) {
        this.holderCreatedListener = listener;
    }

    public void setEmptyViewEnabled(boolean enabled) {
        setEmptyEnabled(enabled);
    }

    public void setOnEmptyViewCreated(Action1<View> action) {
        setEmptyViewInitializer(action);
    }

    public void setOnEmptyClickListener(Action0 action) {
        setEmptyViewClickAction(action);
    }

    public void setOnLoadMoreListener(Action0 listener) {
        setLoadMoreListener(listener);
    }

    public void setLoadingMore(boolean loading) {
        setLoading(loading);
    }

    public void setHasMoreData(boolean hasMore) {
        updateLoadMore(hasMore);
    }

    public List<T> getData() {
        return getItems();
    }

    public void setDatas(List<T> items) {
        dataAdapter.setItems(items);
        // After the list is replaced, notifyDataSetChanged rebinds every visible row.
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return dataCount();
    }

    public void setItemAction(Action4<ViewGroup, View, T, Integer> callback) {
        setItemClickListener(callback);
    }

    /**
     * setRefreshAction and setViewAction set the same empty-view click action and empty-view
     * initializer as setOnEmptyClickListener and setOnEmptyViewCreated.
     */
    public void setRefreshAction(Action0 action) {
        setEmptyViewClickAction(action);
    }

    public void setViewAction(Action1<View> action) {
        setEmptyViewInitializer(action);
    }

    public void showEmpty() {
        setEmptyEnabled(true);
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        setHeaderView(header);
    }

    /**
     * Same effect as setHasMoreData, but returns this so the call can be chained.
     */
    public ItemAdapter<T> setLoadMoreEnable(boolean enabled) {
        updateLoadMore(enabled);
        return this;
    }

    public boolean isLoadMoreEnable() {
        return isLoadMoreEnabled();
    }

    /**
     * addData and addItems both forward to addAll with the next-page flag.
     */
    public void addData(List<T> items, boolean hasNextPage) {
        addAll(items, hasNextPage);
    }

    public void addItems(List<T> items, boolean hasNextPage) {
        addAll(items, hasNextPage);
    }

    public void setData(List<T> items) {
        setDatas(items);
    }

    public DataAdapter<T> getDataHolder() {
        return dataAdapter;
    }

    public DataAdapter<T> getDataHelper() {
        return dataAdapter;
    }

    public void setOnItemClickAction(Action4<ViewGroup, View, T, Integer> callback) {
        setItemClickListener(callback);
    }

    public void setOnItemLongClickFunc(Func4<ViewGroup, View, T, Integer, Boolean> callback) {
        setItemLongClickListener(callback);
    }

    public void setEmptyViewVisible(boolean visible) {
        setEmptyViewVisibility(visible);
    }

    public void setShowEmptyView(boolean enabled) {
        setEmptyEnabled(enabled);
    }

    public static class Builder<T> {
        int layoutId;
        List<T> data;
        DataAdapter<T> dataAdapter;
        Action2<? super BaseViewHolder, Integer> onCreateHolder;

        public Builder<T> layout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /** The first rows (a List), or the DataAdapter that holds them. */
        public Builder<T> data(Object data) {
            // A DataAdapter becomes the data source; anything else is cast to List, which throws
            // ClassCastException for a non-List object, while null simply clears data.
            if (data instanceof DataAdapter) {
                this.dataAdapter = (DataAdapter<T>) data;
            } else {
                this.data = (List<T>) data;
            }
            return this;
        }

        public Builder<T> dataAdapter(DataAdapter<T> dataAdapter) {
            this.dataAdapter = dataAdapter;
            return this;
        }

        public Builder<T> setOnCreateHolder(Action2<? super BaseViewHolder, Integer> onCreateHolder) {
            this.onCreateHolder = onCreateHolder;
            return this;
        }

        /**
         * When both a list and a DataAdapter were given, the constructor puts the list into that
         * DataAdapter through setItems; a null onCreateHolder is stored and skipped at holder
         * creation.
         */
        public ItemAdapter<T> build(Action2<? super BaseViewHolder, T> binder) {
            ItemAdapter<T> adapter = new ItemAdapter<>(layoutId, dataAdapter, data, binder);
            adapter.setOnHolderCreatedListener(onCreateHolder);
            return adapter;
        }

        /*
         * The forms the screens call.
         */

        public Builder<T> layoutId(int layoutId) { return layout(layoutId); }
        /**
         * These aliases and those after them only forward to layout, data or dataAdapter and
         * return the Builder for chaining.
         */
        public Builder<T> setLayoutId(int layoutId) { return layout(layoutId); }
        public Builder<T> setLayoutRes(int layoutId) { return layout(layoutId); }

        public Builder<T> items(List<T> data) { return data(data); }
        public Builder<T> setItems(List<T> data) { return data(data); }
        public Builder<T> setData(List<T> data) { return data(data); }

        public Builder<T> setDataAdapter(DataAdapter<T> dataAdapter) { return dataAdapter(dataAdapter); }
        public Builder<T> adapter(DataAdapter<T> dataAdapter) { return dataAdapter(dataAdapter); }
        public Builder<T> dataSource(DataAdapter<T> dataAdapter) { return dataAdapter(dataAdapter); }

        /**
         * Each alias from here calls build, so it ends the chain and returns a new adapter, not
         * the Builder.
         */
        public ItemAdapter<T> setBinder(Action2<? super BaseViewHolder, T> binder) { return build(binder); }
        public ItemAdapter<T> onBind(Action2<? super BaseViewHolder, T> binder) { return build(binder); }
        public ItemAdapter<T> onBindView(Action2<? super BaseViewHolder, T> binder) { return build(binder); }
        public ItemAdapter<T> viewHolder(Action2<? super BaseViewHolder, T> binder) { return build(binder); }
        public ItemAdapter<T> bindAction(Action2<? super BaseViewHolder, T> binder) { return build(binder); }
        public ItemAdapter<T> setBindAction(Action2<? super BaseViewHolder, T> binder) { return build(binder); }
        public ItemAdapter<T> setStatusAction(Action2<? super BaseViewHolder, T> binder) { return build(binder); }
    }
}
