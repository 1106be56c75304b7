/*
 * Lists candidate names in a RecyclerView and reports a tap on a free name to one listener.
 * setNames copies the given names into the adapter's own list. onBindViewHolder styles each row by
 * NameBean.isExists: existing names get a subtitle, no icon and a disabled row. A single shared
 * click listener reads the NameBean from the row's tag, so binding must set the tag before the row
 * can report a tap.
 */
package com.brirebex.offlinegateway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.offlinegateway.bean.NameBean;
import com.brirebex.offlinegateway.databinding.RenameItemLayoutBinding;

import java.util.ArrayList;

import app.res.ColorRes;

public class RenameAdapter extends RecyclerView.Adapter<RenameAdapter.RenameItemViewHolder> {
    private ArrayList<NameBean> names = new ArrayList<>();
    private OnRenameItemClickListener clickListener;
    /**
     * Kept to look up the row text colours during binding.
     */
    private Context context;

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The tag is set in onBindViewHolder, so it always matches the item currently
                // bound to the reused row.
                Object obj = v.getTag();
                if (obj instanceof NameBean)
                    clickListener.onRenameItemClick((NameBean)obj);
            }
        }
    };

    public RenameAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RenameItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RenameItemLayoutBinding binding = RenameItemLayoutBinding
                .inflate(LayoutInflater.from(viewGroup.getContext()),
                        viewGroup, false);
        return new RenameItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RenameItemViewHolder holder, int position) {
        NameBean name = getItem(position);
        holder.itemView.setTag(name);
        holder.binding.titleView.setText(name.getName());
        holder.binding.titleView.setTextColor(name.isExists() ?
                context.getResources().getColor(ColorRes.rsdGrey9Color) :
                context.getResources().getColor(ColorRes.center_item_device_name));

        holder.binding.subtitleView.setVisibility(name.isExists() ? View.VISIBLE : View.GONE);
        holder.binding.iconView.setVisibility(name.isExists() ? View.GONE : View.VISIBLE);
        // A disabled row does not fire its click listener, so only names that do not exist reach
        // onRenameItemClick.
        holder.itemView.setEnabled(!name.isExists());
        holder.itemView.setOnClickListener(itemClickListener);
    }

    public static class RenameItemViewHolder extends RecyclerView.ViewHolder {
        public RenameItemLayoutBinding binding;
         public RenameItemViewHolder(@NonNull RenameItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setNames(ArrayList<NameBean> names) {
        // An empty list returns without clearing, so the names shown before stay on screen.
        if (!names.isEmpty()) {
            this.names.clear();
            this.names.addAll(names);
            notifyDataSetChanged();
        }
    }

    private NameBean getItem(int pos) {
        return this.names.get(pos);
    }

    public interface OnRenameItemClickListener {
        void onRenameItemClick(NameBean name);
    }

    /**
     * Replaces any earlier listener. Passing null makes taps do nothing, because the shared
     * listener checks for it.
     */
    public void setOnItemClickListener(OnRenameItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
