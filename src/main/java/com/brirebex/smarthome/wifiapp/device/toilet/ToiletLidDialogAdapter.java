/*
 * Fills a RecyclerView with ToiletLidDialogBean items. A selected item shows its name in blue with
 * its marker image visible; any other item uses the default name colour with the image hidden. A
 * tap on a row goes to the ItemClickListener with the item and the position that were captured
 * when the row was bound.
 */
package com.brirebex.smarthome.wifiapp.device.toilet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.entity.ToiletLidDialogBean;
import com.brirebex.smarthome.wifiapp.databinding.ToiletLidDialogItemLayoutBinding;

import java.util.ArrayList;

import rsd.main.lib.R;

public class ToiletLidDialogAdapter extends RecyclerView.Adapter<ToiletLidDialogAdapter.ToiletLidDialogItemViewHolder> {

    private ArrayList<ToiletLidDialogBean> items = new ArrayList<>();

    private ItemClickListener itemClickListener;

    private Context context;

    ToiletLidDialogAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ToiletLidDialogItemViewHolder holder, int position) {
        ToiletLidDialogBean item = getItem(position);
        holder.binding.title.setText(item.getName());
        holder.binding.title.setTextColor(item.isSelect()
                ? this.context.getResources().getColor(R.color.blue_4ca0eb)
                : this.context.getResources().getColor(R.color.center_item_device_name));
        // INVISIBLE rather than GONE keeps the image's space, so the title does not shift when the
        // selection changes.
        holder.binding.image.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        // The item and position are captured at bind time; setItems rebinds every row through
        // notifyDataSetChanged, so they stay in step with the list.
        holder.itemView.setOnClickListener(v -> onItemClicked(item, position, v));
    }

    @NonNull
    @Override
    public ToiletLidDialogItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ToiletLidDialogItemLayoutBinding viewBind = ToiletLidDialogItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ToiletLidDialogItemViewHolder(viewBind);
    }

    public void setItems(ArrayList<ToiletLidDialogBean> list) {
        // An empty list is ignored and the old items stay. A non-empty list is copied into the
        // adapter's own list, so later changes to the caller's list are not seen until setItems is
        // called again.
        if (!list.isEmpty()) {
            this.items.clear();
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

    private ToiletLidDialogBean getItem(int pos) {
        return this.items.get(pos);
    }

    private void onItemClicked(ToiletLidDialogBean item, int pos, View v) {
        if (itemClickListener != null) {
            this.itemClickListener.onItemClick(item, pos);
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    public static class ToiletLidDialogItemViewHolder extends RecyclerView.ViewHolder {

        public ToiletLidDialogItemLayoutBinding binding;

        ToiletLidDialogItemViewHolder(@NonNull ToiletLidDialogItemLayoutBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    public interface ItemClickListener {
        void onItemClick(ToiletLidDialogBean item, int position);
    }
}
