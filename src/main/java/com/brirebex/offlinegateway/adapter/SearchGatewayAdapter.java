/*
 * Shows gateways found by a search, each row giving the gateway's gate and ip fields, and reports
 * a tap on a row's title to one listener. The click listener is attached once per holder in
 * onCreateViewHolder. onBindViewHolder stores the current GatewaySearchInfo as the title's tag,
 * which is how the shared listener knows which gateway was tapped.
 */
package com.brirebex.offlinegateway.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.offlinegateway.bean.GatewaySearchInfo;
import com.brirebex.offlinegateway.databinding.GatewayItemLayoutBinding;

import java.util.ArrayList;

public class SearchGatewayAdapter extends RecyclerView.Adapter<GatewayItemViewHolder> {
    private ArrayList<GatewaySearchInfo> items = new ArrayList<>();
    private SearchGatewayAdapter.OnGatewayClickListener clickListener;

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                Object obj = v.getTag();
                if (obj instanceof GatewaySearchInfo)
                    clickListener.onGatewayClick((GatewaySearchInfo)obj);
            }
        }
    };
    
    public SearchGatewayAdapter() {}

    @NonNull
    @Override
    public GatewayItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        GatewayItemLayoutBinding binding = GatewayItemLayoutBinding
                .inflate(LayoutInflater.from(viewGroup.getContext()),
                        viewGroup, false);
        // Title and divider are made visible once here, since binding never changes them.
        binding.title.setVisibility(View.VISIBLE);
        binding.divider.setVisibility(View.VISIBLE);
        binding.title.setOnClickListener(itemClickListener);
        return new GatewayItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull GatewayItemViewHolder holder, int position) {
        GatewaySearchInfo info = getItem(position);

        // Updating the tag on each bind keeps a reused holder reporting the item now shown, not
        // the one it first held.
        holder.binding.title.setTag(info);
        holder.binding.detail.setText(info.gate);
        holder.binding.summary.setText(info.ip);
    }

    public void setGateways(ArrayList<GatewaySearchInfo> infos) {
        // An empty result leaves the previous gateways in place rather than clearing the list.
        if (!infos.isEmpty()) {
            this.items.clear();
            this.items.addAll(infos);
            notifyDataSetChanged();
        }
    }

    private GatewaySearchInfo getItem(int pos) {
        return this.items.get(pos);
    }

    public interface OnGatewayClickListener {
        void onGatewayClick(GatewaySearchInfo gatewaySearchInfo);
    }

    /**
     * Passing null turns reporting off, since the click listener checks for it.
     */
    public void setOnGatewayClickListener(SearchGatewayAdapter.OnGatewayClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
