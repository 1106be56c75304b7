/*
 * Shows a single-choice list of 433 bind devices in a RecyclerView, drawing a selected or
 * unselected icon on each row. A tap moves the selection to that row, and callers read it back
 * with getSelectItem. Selection is compared by object identity, so it refers to an element of the
 * list last passed to setNewDatas.
 */
package rsd.main.lib.gateway.g433.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rsd.main.lib.R;

public class G433BindDeviceAdapter extends RecyclerView.Adapter<G433BindDeviceHolder> {
    private List<G433BindDeviceItem> items;
    private G433BindDeviceItem selectItem;

    /**
     * Replacing the data also resets the selection: the first item is selected, or null when the
     * list is null or empty.
     */
    public void setNewDatas(List<G433BindDeviceItem> datas) {
        items = datas;
        if (datas != null && !datas.isEmpty()){
            selectItem = datas.get(0);
        }else{
            selectItem = null;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull G433BindDeviceHolder holder, int position) {
        // getItemCount returns 0 for a null list, so this is only reached once items has elements.
        G433BindDeviceItem item = getItem(position);
        holder.selectIv.setImageResource((item == selectItem) ? R.drawable.main_confirm_item_signal_select : R.drawable.main_confirm_icon_unselect);

        holder.nameTv.setText(item.name);

        // The listener captures this row's item; redrawing every row clears the old selected icon
        // and draws the new one.
        holder.itemView.setOnClickListener(v -> {
            selectItem = item;
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public G433BindDeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_433_bind_device,parent,false);
        return new G433BindDeviceHolder(view);
    }

    /**
     * Assumes items is non-null; onBindViewHolder is its only caller.
     */
    private G433BindDeviceItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public G433BindDeviceItem getSelectItem() {
        return selectItem;
    }
}
