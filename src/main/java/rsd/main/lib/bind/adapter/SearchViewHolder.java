/*
 * Holds the view binding of one search row, so the adapter reaches its icon, titles, connect
 * button and divider without view lookups.
 */
package rsd.main.lib.bind.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import rsd.main.lib.databinding.BindDeviceSearchItemViewBinding;

public class SearchViewHolder extends RecyclerView.ViewHolder {
    public BindDeviceSearchItemViewBinding binding;

    public SearchViewHolder(@NonNull BindDeviceSearchItemViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
