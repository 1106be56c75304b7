/*
 * Feeds a mixed list of DoorLockLogItem rows to a RecyclerView. getItemViewType asks each item for
 * its kind, and onCreateViewHolder inflates a log-row or a date-header layout for that kind.
 * onBindViewHolder then casts the holder and fills its text views from the item. setNewItems
 * replaces the whole list at once; there is no insert or remove for single items.
 */
package rsd.main.lib.virtual;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rsd.main.lib.R;

public class DoorLockVirtualLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Holds the same list that was passed to setNewItems, without copying it; null counts as an
     * empty list.
     */
    public List<DoorLockLogItem> items;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        final DoorLockLogItem item = getItem(position);

        // The holder's class, fixed by onCreateViewHolder from the view type, decides which
        // private overload fills it. A null item is skipped and no text is set.
        if (holder instanceof DoorLockViewHolder) {
            final DoorLockViewHolder doorLockViewHolder = (DoorLockViewHolder) holder;
            if (item != null) {
                onBindViewHolder(doorLockViewHolder, item);
            }
        } else if (holder instanceof DoorLockTitleViewHolder) {
            final DoorLockTitleViewHolder doorLockTitleViewHolder = (DoorLockTitleViewHolder) holder;
            if (item != null) {
                onBindViewHolder(doorLockTitleViewHolder, item);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any view type other than 0 or 1 throws, so every item must report one of the two
        // StreamsLogItem constants.
        switch (viewType) {
            case StreamsLogItem.TYPE_DOOR_LOCK:
                return new DoorLockViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_door_lock_virtual_log, parent, false));

            case StreamsLogItem.TYPE_LOG_TITLE:

                return new DoorLockTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_door_lock_virtual_log_title, parent, false));
            default:

                throw new IllegalArgumentException("未定义的viewType：" + viewType);
        }

    }

    void setNewItems(List<DoorLockLogItem> items) {

        this.items = items;
        // Rebinds every row, because no changed positions are reported.
        notifyDataSetChanged();
    }

    private void onBindViewHolder(DoorLockViewHolder holder, DoorLockLogItem item) {
        holder.timeTv.setText(item.time);
        holder.messageTv.setText(item.message);
    }

    @SuppressLint("SetTextI18n")
    private void onBindViewHolder(DoorLockTitleViewHolder holder, DoorLockLogItem item) {
        // Adds the month suffix, so month "1" is shown as "1月"; day and week are shown as given.
        holder.monthTv.setText(item.month + "月");
        holder.dayTv.setText(item.day);
        holder.weekTv.setText(item.week);
    }

    private DoorLockLogItem getItem(int position) {
        return items.get(position);
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so getItem and getItemViewType are not reached before
        // setNewItems.
        return items == null ? 0 : items.size();

    }


    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemViewType();
    }


    /**
     * 门锁记录
     */
    class DoorLockViewHolder extends RecyclerView.ViewHolder {

        TextView timeTv;

        TextView messageTv;

        DoorLockViewHolder(View itemView) {
            super(itemView);

            timeTv = itemView.findViewById(R.id.timeTv);
            messageTv = itemView.findViewById(R.id.messageTv);
        }

    }

    /**
     * 门锁记录日期标题
     */
    class DoorLockTitleViewHolder extends RecyclerView.ViewHolder {

        TextView dayTv;
        TextView weekTv;
        TextView monthTv;

        DoorLockTitleViewHolder(View itemView) {
            super(itemView);

            dayTv = itemView.findViewById(R.id.dayTv);
            weekTv = itemView.findViewById(R.id.weekTv);
            monthTv = itemView.findViewById(R.id.monthTv);
        }

    }

}
