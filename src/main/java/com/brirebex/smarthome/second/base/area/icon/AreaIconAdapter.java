/*
 * Fills the zone icon grid: each TextItem's text is an icon path handed to the area list's loader,
 * which prefixes the server base URL when the path starts with a slash.
 */
package com.brirebex.smarthome.second.base.area.icon;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.smarthome.second.base.area.AreaListAdapter;

import app.device.DeviceListItem;
import app.item.TextItem;

import java.util.List;

import rsd.main.lib.R;

/**
 * The zone icons' grid: each TextItem holds an icon path.
 */
public class AreaIconAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    public AreaIconAdapter(List<DeviceListItem> data) {
        super(data);
        addItemType(18051699, R.layout.center_item_view_scene_icon);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        // Items of any other type get no image.
        if (item instanceof TextItem) {
            AreaListAdapter.loadIcon(helper.getView(R.id.iconIv), ((TextItem) item).text);
        }
    }
}
