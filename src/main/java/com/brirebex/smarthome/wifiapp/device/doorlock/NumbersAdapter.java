/*
 * Lists strings as tappable rows of item_lock_number, all sharing one click listener.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rsd.main.lib.R;

public class NumbersAdapter extends RecyclerView.Adapter<NumbersAdapter.ItemViewHolder> {
    private List<String> items;
    private View.OnClickListener clickListener;

    public NumbersAdapter(List<String> items, View.OnClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        String item = getItem(position);
        ItemViewHolder.getText(holder).setText(item);
        // Stores the position as the view's tag, so the shared listener can tell which row was
        // tapped from the view it receives.
        ItemViewHolder.getText(holder).setTag(position);
        ItemViewHolder.getText(holder).setOnClickListener(clickListener);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lock_number, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Indexes the list directly, so it is valid only for positions below getItemCount.
     */
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView text;

        /**
         * Looks up tvNumber once, so binding does not search the view tree again.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tvNumber);
        }

        static TextView getText(ItemViewHolder holder) {
            return holder.text;
        }
    }
}
