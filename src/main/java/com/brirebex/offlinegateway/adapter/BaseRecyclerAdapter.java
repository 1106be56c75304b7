/*
 * Subclasses supply convert, and they can override createBaseViewHolder to choose a layout per
 * view type. The adapter keeps its rows in mData, and setDatas refills that same list in place.
 * Row clicks are resolved when they happen, through the holder's current adapter position. The
 * RecyclerView is recorded between attach and detach so it can be passed to the click listener.
 */
package com.brirebex.offlinegateway.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action4;

/**
 * A list adapter of the offline gateway's rows: one row a data item, each a BaseViewHolder of
 * layoutResId, filled by convert.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected int layoutResId;
    protected List<T> mData;
    private RecyclerView recyclerView;
    private Action4<ViewGroup, View, T, Integer> onItemClickListener;

    public BaseRecyclerAdapter(@LayoutRes int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list becomes a new empty ArrayList; a given list is kept as is, not copied, so
        // the caller and the adapter share the same rows.
        this.mData = data == null ? new ArrayList<>() : data;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        // An out-of-range position, for example -1 or size(), gives null instead of throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /**
     * Replaces the rows with list (kept in the same List object).
     */
    public void setDatas(List<T> list) {
        // The List object never changes, so a list passed to the constructor is cleared and
        // refilled along with the adapter.
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(Action4<ViewGroup, View, T, Integer> listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = createBaseViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not bind time, so a row that has moved reports
            // its current index; NO_POSITION means no click is passed on.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                // recyclerView is null here if the adapter is not attached.
                onItemClickListener.call(recyclerView, v, getItem(position), position);
            }
        });
        return holder;
    }

    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses layoutResId unless a subclass overrides this.
        return createBaseViewHolder(parent, viewType, layoutResId);
    }

    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType, @LayoutRes int layout) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params and
        // leaves adding the view to RecyclerView.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, getItem(position));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public abstract void convert(BaseViewHolder holder, T data);
}
