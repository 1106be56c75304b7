/*
 * Binds a skill list with two row kinds: text rows show one label, while list rows show a name, a
 * detail line and a flag icon given as a drawable resource id. Rows are told apart by the item's
 * class, not by the view type passed to convert.
 */
package com.brirebex.smarthome.second.base.xiaoda.skill;

import app.list.ListItem;
import app.list.TextItem;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.device.DeviceListItem;

import java.util.List;

import rsd.main.lib.R;

public class SkillMainAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    public SkillMainAdapter(List<DeviceListItem> data) {
        super(data);
        addItemType(18070399, R.layout.xdab_skill_item_text);
        addItemType(18070398, R.layout.xdab_skill_item_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        // Items of any other class are left unbound, whatever layout they were given.
        if (item instanceof TextItem) {
            helper.setText(R.id.item_text, ((TextItem) item).text);
        }else if (item instanceof ListItem) {
            ListItem i = (ListItem) item;
            helper.setText(R.id.item_text, i.name);
            helper.setText(R.id.item_detail, i.detail);
            helper.setImageResource(R.id.item_flag, i.flag);
        }
    }
}
