/*
 * Holds a row's generated view binding so adapters can reach its child views through binding; the
 * binding's root becomes the item view.
 */
package com.brirebex.offlinegateway.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.offlinegateway.databinding.GatewayItemLayoutBinding;

public class GatewayItemViewHolder extends RecyclerView.ViewHolder {

    public GatewayItemLayoutBinding binding;

    public GatewayItemViewHolder(@NonNull GatewayItemLayoutBinding itemView) {
        super(itemView.getRoot());
        this.binding = itemView;
    }
}
