/*
 * Binds a list of several row types: getItemViewType asks the LayoutTypeProvider for each row's
 * type, createBaseViewHolder inflates that type's layout from the same provider, and convert runs
 * the base binding and then the optional binder. The AdapterHelper's item list backs the rows, and
 * the helper is also set as presenter. Builder collects helper, data and provider, and its binder
 * call is the step that builds the adapter.
 */
package com.brirebex.offlinegateway.adapter;

import android.view.ViewGroup;

import java.util.List;

import adapter.AdapterHelper;
import adapter.LayoutTypeProvider;
import rx.functions.Action2;

/**
 * An MvpRecyclerAdapter of several row types: the LayoutTypeProvider gives each row's type and
 * each type's layout; the rows are the AdapterHelper's items, filled by the binder.
 */
public class MvpMultiItemAdapter<T> extends MvpRecyclerAdapter<T> {

    private final LayoutTypeProvider<T> typeProvider;
    private final Action2<BaseViewHolder, T> binder;

    public MvpMultiItemAdapter(AdapterHelper<T> helper, LayoutTypeProvider<T> typeProvider, Action2<BaseViewHolder, T> binder) {
        // Layout id 0 is passed because createBaseViewHolder below takes each view type's layout
        // from typeProvider.
        super(0, helper.getItems());
        setPresenter(helper);
        this.typeProvider = typeProvider;
        this.binder = binder;
    }

    @Override
    public int getItemViewType(int position) {
        return typeProvider.getItemViewType(position, getItem(position));
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, viewType, typeProvider.getLayoutId(viewType));
    }

    @Override
    public void convert(BaseViewHolder holder, T data) {
        // The base binding runs first, so the binder can overwrite anything it set; a null binder
        // leaves only the base binding.
        super.convert(holder, data);
        if (binder != null) {
            binder.call(holder, data);
        }
    }

    public static class Builder<T> {
        AdapterHelper<T> helper;
        List<T> data;
        LayoutTypeProvider<T> typeProvider;

        public Builder<T> adapterHelper(AdapterHelper<T> helper) {
            this.helper = helper;
            return this;
        }

        public Builder<T> datas(List<T> data) {
            this.data = data;
            return this;
        }

        public Builder<T> layoutTypeProvider(LayoutTypeProvider<T> typeProvider) {
            this.typeProvider = typeProvider;
            return this;
        }

        /**
         * Finishes the build: with no helper set a new AdapterHelper is made, and the data is
         * added to it before the adapter reads its items.
         */
        public MvpMultiItemAdapter<T> binder(Action2<BaseViewHolder, T> binder) {
            AdapterHelper<T> helper = this.helper == null ? new AdapterHelper<>() : this.helper;
            helper.addItems(data);
            return new MvpMultiItemAdapter<>(helper, typeProvider, binder);
        }
    }
}
