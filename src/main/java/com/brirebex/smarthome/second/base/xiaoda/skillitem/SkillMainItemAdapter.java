/*
 * Binds skill sub-entries with a single registered layout, showing each ListItem's name and detail
 * text.
 */
package com.brirebex.smarthome.second.base.xiaoda.skillitem;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.device.DeviceListItem;
import list.item.ListItem;

import java.util.List;

import rsd.main.lib.R;

public class SkillMainItemAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    private Context context;

    public SkillMainItemAdapter(List<DeviceListItem> data, Context context) {
        super(data);
        this.context = context;
        addItemType(18070499, R.layout.xdab_skill_item_subitem);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        // The class check, not the view type, decides the binding; items of other classes are left
        // unbound.
        if (item instanceof ListItem) {
            ListItem i = (ListItem) item;
            helper.setText(R.id.item_text, i.name);
            helper.setText(R.id.item_detail, i.detail);
        }
    }
}
