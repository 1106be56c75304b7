/*
 * Lists found devices by name and marks one as selected, which getSelectItem reports. setNewDatas
 * selects the first item, and tapping a row moves the selection and redraws every row.
 */
package rsd.main.lib.gateway.zigbee.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rsd.main.lib.R;

public class ZigbeeSearchDeviceAdapter extends RecyclerView.Adapter<ZigbeeSearchDeviceHolder> {

    private List<ZigbeeSearchDeviceItem> items;

    /**
     * Compared by reference in onBindViewHolder; null when the list is null or empty.
     */
    private ZigbeeSearchDeviceItem selectItem;

    public void setNewDatas(List<ZigbeeSearchDeviceItem> items) {
        this.items = items;

        ZigbeeSearchDeviceItem selectItem = null;
        if (items != null) {
            if (!items.isEmpty()) {
                selectItem = items.get(0);
            }
        }
        this.selectItem = selectItem;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ZigbeeSearchDeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.main_item_zigbee_search_device, parent, false);
        return new ZigbeeSearchDeviceHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ZigbeeSearchDeviceHolder holder, int position) {
        final ZigbeeSearchDeviceItem item = getItem(position);

        // With three rows and the second tapped, row 1 gets the selected icon and rows 0 and 2 the
        // unselected one.
        if (item == selectItem) {
            holder.selectIv.setImageResource(R.drawable.main_confirm_item_signal_select);
        } else {
            holder.selectIv.setImageResource(R.drawable.main_confirm_icon_unselect);
        }

        holder.nameTv.setText(item.name);

        // The listener is set again on every bind, so a recycled holder selects the item it
        // currently shows.
        holder.itemView.setOnClickListener(v -> {
            selectItem = item;
            notifyDataSetChanged();
        });
    }

    /**
     * Callers must pass a position below getItemCount, since List.get throws otherwise.
     */
    public ZigbeeSearchDeviceItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public ZigbeeSearchDeviceItem getSelectItem() {
        return selectItem;
    }
}
