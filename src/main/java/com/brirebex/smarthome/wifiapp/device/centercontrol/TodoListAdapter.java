/*
 * RecyclerView adapter that shows to-do entries, each with a formatted time and a detail text.
 * setDatas replaces the whole list and redraws everything. Each entry's getItemType chooses its
 * row type, and only one type is accepted. A row tap sends its position to the listener set by the
 * fragment.
 */
package com.brirebex.smarthome.wifiapp.device.centercontrol;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.event.ToDoWorkItemEntity;

import dateutil.DateUtils;

import java.util.List;

import rsd.main.lib.R;

public class TodoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as the reference passed to setDatas, so the caller's sorting or later changes show on
     * the next redraw; null means no rows.
     */
    private List<ToDoWorkItemEntity> items;
    private OnItemClickListener itemClickListener;

    static class TodoViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;
        TextView workText;

        TodoViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timeTv);
            workText = (TextView) itemView.findViewById(R.id.workTv);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            // The only accepted type; any other value from getItemType throws
            // IllegalArgumentException.
            case 21080503:  //待办工作
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.todo_list_item, parent, false);
                viewHolder = new TodoViewHolder(itemView);
                break;

            default:
                throw new IllegalArgumentException("未定义的viewType：" + viewType);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // getItem would fail on a null list, but getItemCount returns 0 then, so no position is
        // ever asked for.
        return getItem(position).getItemType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ToDoWorkItemEntity entity = getItem(position);

        if (holder instanceof TodoViewHolder) {//待办工作
            TodoViewHolder todoViewHolder = (TodoViewHolder) holder;
            // The stored time string is parsed to a date and formatted for display.
            todoViewHolder.timeText.setText(DateUtils.formatMillis(DateUtils.parseDate(entity.getTime()))); // 待办工作时间
            todoViewHolder.workText.setText(entity.getDetail()); // 待办工作详情

            // The position is captured at bind time, and the listener is read at tap time, so a
            // listener set after binding still receives taps.
            todoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }

    }

    public void setDatas(List<ToDoWorkItemEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<ToDoWorkItemEntity> getDatas() {
        return items;
    }

    public ToDoWorkItemEntity getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    interface OnItemClickListener {
        void onItemClick(int position);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

}
