/*
 * Shows a flat list of ExpireListItemBean rows in a RecyclerView, with each bean's itemViewType
 * choosing a header, a device row or an empty placeholder layout. Headers show the SIM state text.
 * Device rows show name, date and icon, and a tap calls the abstract onChargeClick only when the
 * bean allows charging; otherwise it shows a toast. setItems replaces the whole list and redraws
 * it, and subclasses supply what charging does.
 */
package com.brirebex.smarthome.wifiapp.order.expire;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.entity.expire.ExpireListItemBean;

import toast.ToastUtils;

import java.util.List;

import rsd.main.lib.R;

public abstract class ExpireListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Beans must carry one of these three codes in itemViewType, or onCreateViewHolder throws.
     */
    static int TYPE_HEADER = 0;
    static int TYPE_ITEM = 1;
    static int TYPE_EMPTY = 2;

    /**
     * Null until setItems is called, and getItemCount reports 0 meanwhile. The list is kept as
     * passed in, so later caller edits appear only after another notify.
     */
    private List<ExpireListItemBean> items;

    public void setItems(List<ExpireListItemBean> items) {
        this.items = items;
        // Redraws everything with no diffing, so every visible row is bound again.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExpireListItemBean bean = getItem(position);

        // Empty-placeholder holders match neither branch and get no binding.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            viewHolder.title.setText(bean.simState);
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.name.setText(bean.deviceName);
            viewHolder.date.setText(bean.appLastDate);
            viewHolder.icon.setImageResource(bean.icon);
            // The listener is set again on each bind because a recycled holder would otherwise
            // keep the click of the bean it showed before.
            viewHolder.itemView.setOnClickListener(v -> onItemClick(bean, holder, v));
        }
    }

    private void onItemClick(ExpireListItemBean bean, RecyclerView.ViewHolder holder, View v) {
        // A non-chargeable row never reaches the subclass; the user only sees a fixed toast.
        if (bean.enableCharge) {
            onChargeClick(bean);
        } else {
            ToastUtils.show(holder.itemView.getContext(), "未知状态，暂时无法充值，请联系售后");
        }
    }

    public abstract void onChargeClick(ExpireListItemBean bean);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_nb_expire_item_list_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_nb_expire_item_list_item, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_nb_expire_item_list_empty, parent, false);
            return new EmptyViewHolder(view);
        } else {
            // Reached by any itemViewType other than 0, 1 or 2.
            throw new IllegalArgumentException("未定义的viewType：" + viewType);
        }
    }

    /**
     * No bounds or null check is made, so callers must pass a position below getItemCount.
     */
    public ExpireListItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the data, not the position. For example, the list [header bean, item
        // bean] yields 0, then 1.
        return getItem(position).itemViewType;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name, date;

        ItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            date = itemView.findViewById(R.id.date);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        HeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
