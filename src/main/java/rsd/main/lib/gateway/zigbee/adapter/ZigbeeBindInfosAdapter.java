/*
 * Lists bind progress rows, each showing an entry's text and a status icon chosen by its flag.
 * setNewDatas replaces the whole list and clear empties it, and both redraw all rows.
 */
package rsd.main.lib.gateway.zigbee.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rsd.main.lib.R;

public class ZigbeeBindInfosAdapter
        extends RecyclerView.Adapter<ZigbeeBindInfosHolder> {


    /**
     * Null until setNewDatas is first called; getItemCount treats null as empty.
     */
    private List<ZigbeeBindInfoItem> items;

    /**
     * 清空数据
     */
    public void clear() {
        // Empties the very list passed to setNewDatas, since that reference is kept. A null or
        // already empty list skips the redraw.
        if (items != null) {
            if (!items.isEmpty()) {
                items.clear();
                notifyDataSetChanged();
            }
        }
    }

    public void setNewDatas(List<ZigbeeBindInfoItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ZigbeeBindInfosHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.main_item_zigbee_bind_info, parent, false);
        return new ZigbeeBindInfosHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ZigbeeBindInfosHolder holder, int position) {
        ZigbeeBindInfoItem item = getItem(position);

        holder.infoTv.setText(item.info.info);
        // Flag 0 shows the loading icon, 1 the confirm icon and 2 the failure icon; other values
        // leave statusIv as it was.
        switch (item.info.flag) {
            case 0: {
                holder.statusIv.setImageResource(R.drawable.main_handle_loading);
                break;
            }
            case 1: {
                holder.statusIv.setImageResource(R.drawable.main_confirm_icon_select);
                break;
            }
            case 2: {
                holder.statusIv.setImageResource(R.drawable.main_handle_fail);
                break;
            }
        }
    }

    private ZigbeeBindInfoItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

}
