/*
 * Single-selection text menu in a RecyclerView. setDatas supplies the labels and a fresh selection
 * map; a tap marks that row checked, unchecks the previous one, then calls the subclass's
 * onItemClick with the position and label. Checked rows are drawn bold at size 15 with the
 * selected colours, others normal at 13. setDatas must run before any row is bound, since binding
 * reads the selection map.
 */
package rsd.main.lib.menu.adapter;

import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rsd.main.lib.R;

public abstract class AddDeviceMenuAdapter extends RecyclerView.Adapter<AddDeviceMenuAdapter.MyViewHolder>{
    private List<String> mItems;
    /**
     * Checked flag per position; a position never put reads as false.
     */
    private SparseBooleanArray mBooleanArray;
    /**
     * -1 means no row has been chosen yet.
     */
    private int mLastCheckedPosition = -1;


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
      String data = getItem(position);
      // The position captured here is the one at bind time, and selection is updated before the
      // subclass is notified.
      holder.itemView.setOnClickListener(v->{
          setItemChecked(position);
          onItemClick(position, data);
      });
      if (mBooleanArray.get(position)) {
          holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.deviceadd_menu_p));
          holder.nameTv.setTextSize(15);
          holder.nameTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.deviceadd_menu_text_p));
          holder.nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      } else {
          holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.deviceadd_menu_n));
          holder.nameTv.setTextSize(13);
          holder.nameTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.deviceadd_menu_text_n));
          holder.nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
      }
      holder.nameTv.setText(data);
    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_add_device_item_menu, parent, false);
        return new MyViewHolder(view);
    }


    public abstract void onItemClick(int position, String type);


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

         MyViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.nameTv);
        }
    }

    public void setDatas(List<String> datas) {
        this.mItems = datas;
        // The capacity comes from the list size, so datas must be non-null; the new map starts
        // with no position checked.
        mBooleanArray = new SparseBooleanArray(mItems.size());
    }

    public String getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Example: tapping row 2 then row 5 leaves 2 false and 5 true, with mLastCheckedPosition at 5;
     * tapping 5 again keeps it true.
     */
    public void setItemChecked(int position) {
        mBooleanArray.put(position, true);//将选中位置的状态修改为true
        if (this.mLastCheckedPosition > -1) {//如果上次选中与本次选中不是同一个，将上次的状态置为false
            if (this.mLastCheckedPosition != position) {
                mBooleanArray.put(mLastCheckedPosition, false);
            }
            notifyItemChanged(mLastCheckedPosition);
        }
        // A full refresh redraws every row with its new checked state.
        notifyDataSetChanged();
        mLastCheckedPosition = position;
    }

}
