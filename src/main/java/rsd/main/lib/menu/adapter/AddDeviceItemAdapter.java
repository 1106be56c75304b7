/*
 * Renders a mixed list of add-device rows in a RecyclerView, choosing one of four layouts from the
 * view type each item reports. setDatas stores the list and refreshes, and getItemViewType and
 * onBindViewHolder both read the item at a position through getItem. Only sub and line rows
 * receive data when bound; top and bottom rows show their layouts as inflated. Subclasses supply
 * onItemClick, which fires when a sub row is tapped.
 */
package rsd.main.lib.menu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rsd.main.lib.R;

public abstract class AddDeviceItemAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {


    @Override
    public int getItemViewType(int position) {
        AddDeviceItem data = getItem(position);
        return data.getItemViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddDeviceItem data = getItem(position);
        // Holder and item are matched by runtime type; if they don't match, the row is left
        // unbound instead of failing.
        if (holder instanceof SubViewHolder) {
            SubViewHolder vh = (SubViewHolder) holder;
            if (data instanceof AddDeviceItemSub) {
                AddDeviceItemSub item = (AddDeviceItemSub) data;
                // The listener is set again on every bind, so a recycled holder reports the item
                // now at its position, not the one it showed before.
                vh.itemView.setOnClickListener(v -> onItemClick(item));
                vh.iconIv.setImageResource(item.icon);
                vh.nameTv.setText(item.name);
            }
        } else if (holder instanceof LineViewHolder) {
            LineViewHolder vh = (LineViewHolder) holder;
            if (data instanceof AddDeviceItemLine) {
                AddDeviceItemLine item = (AddDeviceItemLine) data;
                vh.nameTv.setText(item.name);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType here is whatever getItemViewType returned, so each item's constant picks
        // both its layout and its holder class.
        if (viewType == AddDeviceItem.TYPE_LINE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_device_item_line, parent, false);
            return new LineViewHolder(view);
        }
        if (viewType == AddDeviceItem.TYPE_SUB) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_device_item_sub, parent, false);
            return new SubViewHolder(view);
        }
        if (viewType == AddDeviceItem.TYPE_TOP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_device_item_top, parent, false);
            return new TopViewHolder(view);
        }
        if (viewType == AddDeviceItem.TYPE_BOTTOM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_device_item_bottom, parent, false);
            return new BottomViewHolder(view);
        }
        // Any value outside the four constants has no layout and fails at once.
        throw new IllegalArgumentException("未定义的viewType：" + viewType);
    }


    public abstract void onItemClick(AddDeviceItemSub item);

    class SubViewHolder extends RecyclerView.ViewHolder {
        ImageView iconIv;
        TextView nameTv;

        SubViewHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.iconIv);
            nameTv = itemView.findViewById(R.id.nameTv);
        }
    }

    class LineViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        LineViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.nameTv);
        }
    }

    class TopViewHolder extends RecyclerView.ViewHolder {

        TopViewHolder(View itemView) {
            super(itemView);
        }
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {

        BottomViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Null until setDatas is called; getItemCount treats that as an empty list, so getItem is not
     * reached before then.
     */
    private List<AddDeviceItem> datas;

    public void setDatas(List<AddDeviceItem> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public AddDeviceItem getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
