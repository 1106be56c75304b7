/*
 * Binds environment readings to rows that each show an icon, a component value and a unit. Each
 * holder looks up its three views once. onBindViewHolder then picks the icon from the reading's
 * title and copies the component and unit text.
 */
package com.brarevo.library.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevo.library.bean.EnvironmentMonitorBean;

import java.util.List;

import resources.DrawableIds2;
import app.res.LayoutIds;
import resources.ViewIds;

public class fragmentEnvironmentMonitorAdapter extends RecyclerView.Adapter<fragmentEnvironmentMonitorAdapter.ViewHolder> {
    private List<EnvironmentMonitorBean> environmentList;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView componentText;
        private final TextView unitText;
        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(ViewIds.hj_img);
            componentText = view.findViewById(ViewIds.component);
            unitText = view.findViewById(ViewIds.unit);
        }
    }
    /**
     * Only stores the list and does not notify, so the caller must refresh the adapter after
     * setting it.
     */
    public void setEnvironmentList(List<EnvironmentMonitorBean> environmentList){
        this.environmentList=environmentList;
    }

    @Override
    public fragmentEnvironmentMonitorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_environment_monitor, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(fragmentEnvironmentMonitorAdapter.ViewHolder holder, int position) {
        // The title is matched exactly against five fixed labels, each mapped to its own icon
        // resource. A title matching none leaves the background untouched, so a recycled holder
        // keeps the icon it last showed. A null title would throw here.
        if (environmentList.get(position).getTitle().equals("温度")){
            holder.icon.setBackgroundResource(DrawableIds2.hj_type_01);
        }else if(environmentList.get(position).getTitle().equals("湿度")){
            holder.icon.setBackgroundResource(DrawableIds2.hj_type_02);
        }else if(environmentList.get(position).getTitle().equals("PM2.5")){
            holder.icon.setBackgroundResource(DrawableIds2.hj_type_03);
        }else if(environmentList.get(position).getTitle().equals("甲醛")){
            holder.icon.setBackgroundResource(DrawableIds2.hj_type_05);
        }else if(environmentList.get(position).getTitle().equals("二氧化碳")){
            holder.icon.setBackgroundResource(DrawableIds2.hj_type_04);
        }
        holder.componentText.setText(environmentList.get(position).getComponent());
        holder.unitText.setText(environmentList.get(position).getUnit());
    }
    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows, so onBindViewHolder is never called before a
        // list is set.
        if(environmentList==null ||environmentList.size()==0){
            return 0;
        }else{
            return environmentList.size();
        }
    }
}
