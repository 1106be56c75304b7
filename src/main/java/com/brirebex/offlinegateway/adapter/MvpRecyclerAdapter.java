/*
 * Extends BaseRecyclerAdapter with two optional hooks. One callback receives each newly created
 * holder together with its view type. An AdapterHelper presenter is given the RecyclerView on
 * attach, has its selection cleared on detach, and binds selection state in convert for each row.
 */
package com.brirebex.offlinegateway.adapter;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.AdapterHelper;

import rx.functions.Action2;

public abstract class MvpRecyclerAdapter<T>
        extends BaseRecyclerAdapter<T> {

    /**
     * Runs only for holders that creation actually returned; null holders are skipped.
     */
    Action2<BaseViewHolder, Integer> holderCreatedCallback;

    private AdapterHelper<T> presenter;

    public MvpRecyclerAdapter(@LayoutRes int layoutResId, List<T> mDatas) {
        super(layoutResId, mDatas);
    }

    public void setHolderCreatedCallback(Action2<BaseViewHolder, Integer> holderCreatedCallback) {
        this.holderCreatedCallback = holderCreatedCallback;
    }

    public void setPresenter(AdapterHelper<T> presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int vt) {
        BaseViewHolder vh = super.createBaseViewHolder(parent, vt);
        if ( vh != null && holderCreatedCallback != null) {
            holderCreatedCallback.call(vh, vt);
        }
        return vh;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The presenter is called here without a null check, so setPresenter must be called before
        // the adapter is attached.
        presenter.attachRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        presenter.clearSelection();
    }

    @Override
    public void convert(BaseViewHolder holder, T data) {
        // With no presenter set, convert binds nothing.
        if (presenter != null) presenter.bindSelection(holder, data);
    }
}
