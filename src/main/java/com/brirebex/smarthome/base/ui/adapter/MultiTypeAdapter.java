/*
 * Builds an ItemAdapter whose rows can use several layouts: the constructor passes layout 0 and
 * then sets typeProvider, so ItemAdapter asks the ItemViewProvider for each row's view type and
 * each type's layout. An optional action runs after every regular bind, and update runs a given
 * action on the holders currently shown. Builder gathers the data and the provider and builds in
 * one call.
 */
package com.brirebex.smarthome.base.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

/**
 * An ItemAdapter of several row types: the ItemViewProvider gives each row's type and each type's
 * layout.
 */
public class MultiTypeAdapter<T> extends ItemAdapter<T> {

    public MultiTypeAdapter(ItemViewProvider<T> provider, DataAdapter<T> dataAdapter, List<T> items, Action2<? super BaseViewHolder, T> binder) {
        // With a non-null provider, layout 0 is never inflated, because ItemAdapter then takes
        // each layout from typeProvider; the provider is set right after super since a field
        // cannot be assigned before it.
        super(0, dataAdapter, items, binder);
        this.typeProvider = provider;
    }

    private Action1<? super ViewHolder> action;

    /**
     * An extra action run on each holder right after it is bound.
     */
    public void setAction(Action1<? super ViewHolder> action) {
        this.action = action;
    }

    @Override
    public void bindItem(ViewHolder holder, T item) {
        // The base bind (check state, then binder) runs first, so the action sees the row already
        // filled.
        super.bindItem(holder, item);
        if (action != null) {
            action.call(holder);
        }
    }

    /**
     * Runs the action now on every holder the RecyclerView shows.
     */
    public void update(Action1<? super ViewHolder> action) {
        // With no RecyclerView, update does nothing and the action is not stored for later.
        if (recyclerView == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            // Only on-screen children are visited, and holders of any other class are skipped;
            // rows off screen change later only through the bind-time action or the binder.
            if (holder instanceof ViewHolder) {
                action.call((ViewHolder) holder);
            }
        }
    }

    public static class Builder<T> {
        List<T> data;
        DataAdapter<T> dataAdapter;
        ItemViewProvider<T> provider;

        /** The first rows (a List), or the DataAdapter that holds them. */
        public Builder<T> data(Object data) {
            if (data instanceof DataAdapter) {
                this.dataAdapter = (DataAdapter<T>) data;
            } else {
                this.data = (List<T>) data;
            }
            return this;
        }

        public Builder<T> viewProvider(ItemViewProvider<T> provider) {
            this.provider = provider;
            return this;
        }

        public MultiTypeAdapter<T> build(Action2<? super BaseViewHolder, T> binder) {
            return new MultiTypeAdapter<>(provider, dataAdapter, data, binder);
        }

        /*
         * The forms the screens call.
         */

        public Builder<T> items(List<T> data) { return data(data); }
        public Builder<T> setItems(List<T> data) { return data(data); }
        /**
         * Both DataAdapter setters go through data(Object), whose instanceof check stores the
         * argument as the DataAdapter.
         */
        public Builder<T> dataAdapter(DataAdapter<T> dataAdapter) { return data(dataAdapter); }
        public Builder<T> setDataAdapter(DataAdapter<T> dataAdapter) { return data(dataAdapter); }

        public Builder<T> itemViewProvider(ItemViewProvider<T> provider) { return viewProvider(provider); }
        public Builder<T> setItemViewProvider(ItemViewProvider<T> provider) { return viewProvider(provider); }
        public Builder<T> addViewProvider(ItemViewProvider<T> provider) { return viewProvider(provider); }

        /**
         * Each alias here calls build, so it returns a new adapter rather than the Builder; unlike
         * ItemAdapter.Builder, no holder-created listener is set.
         */
        public MultiTypeAdapter<T> action(Action2<? super BaseViewHolder, T> binder) { return build(binder); }
        public MultiTypeAdapter<T> setBindAction(Action2<? super BaseViewHolder, T> binder) { return build(binder); }
        public MultiTypeAdapter<T> setPairAction(Action2<? super BaseViewHolder, T> binder) { return build(binder); }
    }
}
