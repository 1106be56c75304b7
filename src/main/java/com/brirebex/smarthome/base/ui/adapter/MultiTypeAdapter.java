package com.brirebex.smarthome.base.ui.adapter;

import java.util.List;

import rx.functions.Action2;

/**
 * An ItemAdapter of several row types: the ItemViewProvider gives each row's type and each type's
 * layout.
 */
public class MultiTypeAdapter<T> extends ItemAdapter<T> {

    public MultiTypeAdapter(ItemViewProvider<T> provider, DataAdapter<T> dataAdapter, List<T> items, Action2<? super BaseViewHolder, T> binder) {
        super(0, dataAdapter, items, binder);
        this.typeProvider = provider;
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
        public Builder<T> dataAdapter(DataAdapter<T> dataAdapter) { return data(dataAdapter); }
        public Builder<T> setDataAdapter(DataAdapter<T> dataAdapter) { return data(dataAdapter); }

        public Builder<T> itemViewProvider(ItemViewProvider<T> provider) { return viewProvider(provider); }
        public Builder<T> setItemViewProvider(ItemViewProvider<T> provider) { return viewProvider(provider); }
        public Builder<T> addViewProvider(ItemViewProvider<T> provider) { return viewProvider(provider); }

        public MultiTypeAdapter<T> action(Action2<? super BaseViewHolder, T> binder) { return build(binder); }
        public MultiTypeAdapter<T> setBindAction(Action2<? super BaseViewHolder, T> binder) { return build(binder); }
        public MultiTypeAdapter<T> setPairAction(Action2<? super BaseViewHolder, T> binder) { return build(binder); }
    }
}
