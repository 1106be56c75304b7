/*
 * Fills the preset zone grid: each DelimitedItem row shows the icon at its value path over the
 * name in its key. The area list's loader is reused, so paths starting with a slash resolve
 * against the server base URL.
 */
package com.brirebex.smarthome.second.base.area.addfirst;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.smarthome.second.base.area.AreaListAdapter;

import app.device.DeviceListItem;
import app.item.pair.DelimitedItem;

import java.util.List;

import rsd.main.lib.R;

/**
 * The preset zones' grid: each DelimitedItem shows its icon (value) over its name (key).
 */
public class AreaAddFirstAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    public AreaAddFirstAdapter(List<DeviceListItem> data) {
        super(data);
        addItemType(18051599, R.layout.center_item_view_scene_icon);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        // Items that are not a DelimitedItem are left unbound.
        if (item instanceof DelimitedItem) {
            DelimitedItem zone = (DelimitedItem) item;
            AreaListAdapter.loadIcon(helper.getView(R.id.iconIv), zone.value);
            helper.setText(R.id.titleTv, zone.key);
        }
    }
}
