/*
 * Makes ItemAdapter's data source an ItemList: the constructor swaps in a new ItemList for null,
 * and getItemList casts the inherited dataAdapter back to that type. The Builder collects a row
 * layout, first data, an ItemList, an optional header view and a holder-created hook. build
 * creates the adapter, sets the hook and then attaches the header. The remaining methods on the
 * adapter and on the Builder are one-line forms that forward to these or to an ItemAdapter setter.
 * setLoadMoreEnable is overridden so that it returns this type and calls can chain.
 */
package com.brirebex.smarthome.base.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action2;
import rx.functions.Action4;
import rx.functions.Func4;

/**
 * An ItemAdapter whose data and checked states live in an ItemList, built by its Builder: a row
 * layout, the first data, the ItemList (a new one when none is given) and the binder of each row.
 */
public class MvpRecyclerAdapter<T> extends ItemAdapter<T> {

    public MvpRecyclerAdapter(int layoutId, ItemList<T> itemList, List<T> items, Action2<? super BaseViewHolder, T> binder) {
        // Substituting a fresh ItemList for null lets getItemList return one even when the Builder
        // was given only a List.
        super(layoutId, itemList == null ? new ItemList<>() : itemList, items, binder);
    }

    public ItemList<T> getItemList() {
        // The cast holds because the constructor passed an ItemList to ItemAdapter as its data
        // source.
        return (ItemList<T>) dataAdapter;
    }

    /*
     * The forms the screens call.
     */

    @Override
    public MvpRecyclerAdapter<T> setLoadMoreEnable(boolean enabled) {
        // The override only narrows the return type, so chained calls keep MvpRecyclerAdapter
        // without a cast.
        super.setLoadMoreEnable(enabled);
        return this;
    }

    public void setOnRefreshListener(Action0 onRefresh) { setRefreshAction(onRefresh); }
    /**
     * setLoadEnabled and openLoadMore both reach setLoadMoreEnable and drop its return value.
     */
    public void setLoadEnabled(boolean enabled) { setLoadMoreEnable(enabled); }
    public void openLoadMore(boolean enabled) { setLoadMoreEnable(enabled); }
    public void setHasMore(boolean hasMore) { setHasMoreData(hasMore); }
    public void setEmptyEnable(boolean enabled) { setEmptyEnabled(enabled); }
    public void setUseEmpty(boolean enabled) { setEmptyEnabled(enabled); }
    public void setOnItemClick(Action4<ViewGroup, View, T, Integer> callback) { setItemClickListener(callback); }
    public void setOnItemLongClick(Func4<ViewGroup, View, T, Integer, Boolean> callback) { setItemLongClickListener(callback); }

    /**
     * layoutId defaults to 0 and the other fields to null. build uses them as they are, and a null
     * itemList becomes a new ItemList in the constructor.
     */
    public static class Builder<T> {
        int layoutId;
        List<T> data;
        ItemList<T> itemList;
        View header;
        Action2<BaseViewHolder, Integer> onPrepare;

        public Builder<T> layout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /** The first rows (a List), or the ItemList that holds them. */
        public Builder<T> data(Object data) {
            // An ItemList goes to itemList; anything else must be a List or the cast throws
            // ClassCastException. A null clears data.
            if (data instanceof ItemList) {
                this.itemList = (ItemList<T>) data;
            } else {
                this.data = (List<T>) data;
            }
            return this;
        }

        /**
         * Unlike data, this sets the field directly, so itemList(null) clears an ItemList set
         * earlier and the adapter falls back to a new one.
         */
        public Builder<T> itemList(ItemList<T> itemList) {
            this.itemList = itemList;
            return this;
        }

        /** Called with each new row holder and the layout it was inflated from. */
        public Builder<T> onBind(Action2<BaseViewHolder, Integer> onPrepare) {
            this.onPrepare = onPrepare;
            return this;
        }

        public Builder<T> setHeader(View header) {
            this.header = header;
            return this;
        }

        public MvpRecyclerAdapter<T> build(Action2<? super BaseViewHolder, T> binder) {
            MvpRecyclerAdapter<T> adapter = new MvpRecyclerAdapter<>(layoutId, itemList, data, binder);
            adapter.setOnHolderCreatedListener(onPrepare);
            // setHeaderView is called only when a header was given, so a Builder without one
            // leaves the adapter's header untouched.
            if (header != null) {
                adapter.setHeaderView(header);
            }
            return adapter;
        }

        /*
         * The forms the screens call.
         */

        public Builder<T> setLayout(int layoutId) { return layout(layoutId); }
        /**
         * Every layout form writes the same field, so the last call before build wins.
         */
        public Builder<T> setLayoutRes(int layoutId) { return layout(layoutId); }
        public Builder<T> layoutRes(int layoutId) { return layout(layoutId); }
        public Builder<T> setLayoutId(int layoutId) { return layout(layoutId); }
        public Builder<T> layoutId(int layoutId) { return layout(layoutId); }
        public Builder<T> setItemLayout(int layoutId) { return layout(layoutId); }
        public Builder<T> itemLayout(int layoutId) { return layout(layoutId); }

        /**
         * The List forms route through data; setItems is overloaded, and its ItemList form below
         * goes to itemList instead.
         */
        public Builder<T> setData(List<T> data) { return data(data); }
        public Builder<T> setDatas(List<T> data) { return data(data); }
        public Builder<T> datas(List<T> data) { return data(data); }
        public Builder<T> setItems(List<T> data) { return data(data); }

        /**
         * These forms store the ItemList directly, so passing null replaces any earlier ItemList
         * with null.
         */
        public Builder<T> setItems(ItemList<T> itemList) { return itemList(itemList); }
        public Builder<T> items(ItemList<T> itemList) { return itemList(itemList); }
        public Builder<T> setItemList(ItemList<T> itemList) { return itemList(itemList); }
        /**
         * presenter is the only form that ignores null and keeps an ItemList set earlier.
         */
        public Builder<T> presenter(ItemList<T> itemList) { return itemList == null ? this : itemList(itemList); }
        public Builder<T> setPresenter(ItemList<T> itemList) { return itemList(itemList); }
        public Builder<T> itemSource(ItemList<T> itemList) { return itemList(itemList); }
        public Builder<T> dataSource(ItemList<T> itemList) { return itemList(itemList); }
        public Builder<T> selector(ItemList<T> itemList) { return itemList(itemList); }

        /**
         * Same as onBind: the hook gets each new holder and its layout.
         */
        public Builder<T> setOnPrepare(Action2<BaseViewHolder, Integer> onPrepare) { return onBind(onPrepare); }

        /**
         * Each of these builds and returns the adapter, ending the Builder chain.
         */
        public MvpRecyclerAdapter<T> setBinder(Action2<? super BaseViewHolder, T> binder) { return build(binder); }
        public MvpRecyclerAdapter<T> binder(Action2<? super BaseViewHolder, T> binder) { return build(binder); }
        public MvpRecyclerAdapter<T> bind(Action2<? super BaseViewHolder, T> binder) { return build(binder); }
        public MvpRecyclerAdapter<T> buildWithBinder(Action2<? super BaseViewHolder, T> binder) { return build(binder); }
        public MvpRecyclerAdapter<T> converter(Action2<? super BaseViewHolder, T> binder) { return build(binder); }
        public MvpRecyclerAdapter<T> setOnBind(Action2<? super BaseViewHolder, T> binder) { return build(binder); }
    }
}
