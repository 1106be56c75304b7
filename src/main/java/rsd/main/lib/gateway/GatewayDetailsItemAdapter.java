/*
 * Abstract RecyclerView adapter for the sub-device grid: it binds each GatewayDetailsItemSub's
 * icon and name into an inflated item binding and forwards taps to onItemClick, which the subclass
 * supplies.
 */
package rsd.main.lib.gateway;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rsd.main.lib.databinding.GatewayDetailsDeviceItemBinding;

public abstract class GatewayDetailsItemAdapter extends RecyclerView.Adapter<GatewayDetailsItemViewHolder>{

    private List<GatewayDetailsItemSub> datas;

    public void setDatas(List<GatewayDetailsItemSub> datas) {
        // Keeps the caller's list itself rather than a copy, so the fragment's later edits show
        // after the next setDatas call.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull GatewayDetailsItemViewHolder holder, int position) {
        GatewayDetailsItemSub sub = datas.get(position);
        // The listener is set again on each bind, so a recycled view always reports the entry it
        // now shows.
        holder.binding.getRoot().setOnClickListener(v -> {
            onItemClick(sub);
        });
        holder.binding.iconIv.setImageResource(sub.icon);
        holder.binding.nameTv.setText(sub.name);
    }

    @NonNull
    @Override
    public GatewayDetailsItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GatewayDetailsDeviceItemBinding binding = GatewayDetailsDeviceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GatewayDetailsItemViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the grid is empty before the first setDatas or
        // after setDatas(null).
        return datas == null ? 0 : datas.size();
    }

    public abstract void onItemClick(GatewayDetailsItemSub sub);

}
