/*
 * Shows each GatewayBackLight in the clock back-light item layout: its back-light text goes in the
 * name view, and the isSelect marker is shown only for selected entries.
 */
package com.brirebex.offlinegateway.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import app.res.LayoutIds;
import app.res.ResourceIds;

import rsd.main.lib.base.GatewayBackLight;

public class OfflineClockBackLightAdapter
        extends BaseQuickAdapter<GatewayBackLight, com.chad.library.adapter.base.BaseViewHolder> {

    public OfflineClockBackLightAdapter(List<GatewayBackLight> data) {
        super(LayoutIds.clock_back_light_item, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder holder, GatewayBackLight item) {
        holder.setText(ResourceIds.name,item.getBackLight());
        // GONE removes the marker's space for unselected rows instead of leaving a blank gap.
        holder.getView(ResourceIds.isSelect).setVisibility(item.isSelect()?View.VISIBLE:View.GONE);
    }
}
