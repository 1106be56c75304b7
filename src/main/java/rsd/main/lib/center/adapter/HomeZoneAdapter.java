/*
 * Drives a list of zone names in which a single position is highlighted as checked. Each row holds
 * the same name in two text views, one bold and one normal, and shows only one of them. The
 * checked state is kept as an index, so setDatasWithLastZoneName reads the checked name before
 * swapping the list, then finds it again by value in the new list and falls back to the first
 * entry. Clicks are only reported through onItemClick; moving the highlight is left to
 * setItemChecked or setLastZoneName.
 */
package rsd.main.lib.center.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rsd.main.lib.R;

public abstract class HomeZoneAdapter extends RecyclerView.Adapter< HomeZoneAdapter.MyViewHolder> {
    private List< String > mItems; // 数据集合
    /**
     * Index into mItems, not a name. setItemChecked stores any value without a range check, and an
     * out-of-range value leaves no row highlighted.
     */
    private int            mLastCheckedPosition = 0;

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameBoldTv,nameTv;
        MyViewHolder(View view) {
            super(view);
            nameTv = (TextView) itemView.findViewById(R.id.nameTv);
            nameBoldTv = (TextView) itemView.findViewById(R.id.nameBoldTv);
        }
    }


    //设置所有的数据
    public void setDatas(List<String> list) {
        // Neither notifies the adapter nor moves the checked index.
        mItems = list;
    }

    public String getLastZoneName(){
        // Returns null only when the list is empty or the checked position is out of range.
        if( mItems == null || mItems.isEmpty() || mLastCheckedPosition < 0
                || mLastCheckedPosition >= mItems.size() ){
            return null;
        }
        return mItems.get(mLastCheckedPosition);
    }

    /**
     * Example: with [A, B, C] and B checked, a new list [X, B] keeps B checked, now at index 1. A
     * new list without B checks index 0 instead.
     */
    public String setDatasWithLastZoneName(List<String> list) {
        String lastZoneName = getLastZoneName();
        mItems = list;
        return setLastZoneName(lastZoneName);
    }
    /**
     * 选中某个item
     */
    public void setItemChecked(int checkPosition) {
        mLastCheckedPosition = checkPosition;
        notifyDataSetChanged();
    }

    public String setLastZoneName(String lastZoneName) {
        if(mItems == null || mItems.isEmpty()){
            mLastCheckedPosition = 0;
            notifyDataSetChanged();
            return null;
        }
        if(TextUtils.isEmpty(lastZoneName)){
            mLastCheckedPosition = 0;
            notifyDataSetChanged();
            return mItems.get(mLastCheckedPosition);
        }
        // If names repeat, indexOf picks the first match.
        int index = mItems.indexOf(lastZoneName);
        mLastCheckedPosition = index >= 0 ? index : 0;
        notifyDataSetChanged();
        return mItems.get(mLastCheckedPosition);
    }
    /**
     * 获取指定位置的item数据
     */

    public String getItem(int position) {
        return mItems.get(position);
    }

    public abstract void onItemClick(int position , String name);

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final String name = getItem(position);
        final boolean isChecked = position == mLastCheckedPosition;

        holder.itemView.setOnClickListener(v -> {
            onItemClick(position,name);
        });

        // Colours and typefaces are reset on every bind, so a recycled holder starts from the same
        // state.
        holder.nameBoldTv.setTextColor(ContextCompat.getColor(
                holder.itemView.getContext(),R.color.main_center_home_zone_text_color_p));
        holder.nameBoldTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        holder.nameTv.setTextColor(ContextCompat.getColor(
                holder.itemView.getContext(),R.color.main_center_home_zone_text_color_n));
        holder.nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // INVISIBLE rather than GONE keeps both views taking up space.
        if(isChecked) {
            holder.nameBoldTv.setVisibility(View.VISIBLE);
            holder.nameTv.setVisibility(View.INVISIBLE);
        }else{
            holder.nameBoldTv.setVisibility(View.INVISIBLE);
            holder.nameTv.setVisibility(View.VISIBLE);
        }

        holder.nameBoldTv.setText(name);
        holder.nameTv.setText(name);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.main_center_home_zone_item_view, parent, false);
        return new MyViewHolder(v);
    }

}
