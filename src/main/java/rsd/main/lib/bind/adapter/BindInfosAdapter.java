/*
 * Shows a list of bind progress rows, each a message and a status icon chosen from the row's flag.
 * The list is passed in by reference through setNewDatas and may be null until then, when the row
 * count is zero. clear empties that same list in place.
 */
package rsd.main.lib.bind.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rsd.main.lib.R;

public class BindInfosAdapter extends RecyclerView.Adapter<BindInfosHolder> {
    private List<BindInfoItem> items;

    public void clear() {
        // items.clear() empties the list the caller passed to setNewDatas, so the caller sees it
        // empty too; nothing is refreshed when the list is null or already empty.
        if (items != null && !items.isEmpty()) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public void setNewDatas(List<BindInfoItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BindInfosHolder holder, int position) {
        final BindInfoItem item = getItem(position);
        holder.infoTv.setText(item.info.info);
        // The switch has no default, so an unknown flag keeps whatever icon the recycled holder
        // last showed.
        switch (item.info.flag) {
            case BindInfo.FLAG_DOING:
                holder.statusIv.setImageResource(R.drawable.main_handle_loading);
                break;
            case BindInfo.FLAG_SUCCESS:
                holder.statusIv.setImageResource(R.drawable.main_confirm_icon_select);
                break;
            case BindInfo.FLAG_FAIL:
                holder.statusIv.setImageResource(R.drawable.main_handle_fail);
                break;
        }
    }

    @NonNull
    @Override
    public BindInfosHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_item_zigbee_bind_info, parent, false);
        return new BindInfosHolder(view);
    }

    private BindInfoItem getItem(int position) {
        // RecyclerView asks only for positions below getItemCount, which is zero while items is
        // null, so items is non-null here.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
