/*
 * Holds a device item binding, using its root as the item view and keeping the binding public so
 * the adapter sets icon, name and click listener directly.
 */
package rsd.main.lib.gateway;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import rsd.main.lib.databinding.GatewayDetailsDeviceItemBinding;

public class GatewayDetailsItemViewHolder extends RecyclerView.ViewHolder {

    public GatewayDetailsDeviceItemBinding binding;

    public GatewayDetailsItemViewHolder(@NonNull GatewayDetailsDeviceItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
