/*
 * Renders device action sub-options as list rows of a single view type, showing each item's unit
 * and value. Taps on checked rows go to the subclass through onActionClick. convert binds only
 * items that are ListItem instances.
 */
package com.brirebex.smarthome.second.base.scene.action.sub;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.device.DeviceListItem;

import model.item.ListItem;

import java.util.List;

import rsd.main.lib.R;

public abstract class DeviceActionSubQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {


    public DeviceActionSubQuickAdapter(List<DeviceListItem> data) {
        super(data);

        // This is the only view type registered, so 18062501 is the only case convert binds.
        addItemType(18062501, R.layout.center_item_view_device_action_sub);
    }

    private void bindItemView(BaseViewHolder holder, ListItem item) {

        // The overlay and the arrow take opposite flags from item.checked, so they always toggle
        // against each other.
        holder.setGone(R.id.unSelectBgView, !item.checked);
        holder.setVisible(R.id.arrowIv, item.checked);//未选中,则不能编辑

        holder.setText(R.id.textTv, item.unit);
        holder.setText(R.id.valueTv, item.value);

        // setOnClickListener replaces any listener left from the row's previous item when the
        // holder is recycled.
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
    }

    private void onItemClick(ListItem item, View v) {

        // Taps on unchecked rows are dropped, which matches the arrow that bindItemView hides for
        // them.
        if (!item.checked) return;

        onActionClick(item);
    }

    public abstract void onActionClick(ListItem item);


    @Override
    protected void convert(BaseViewHolder holder, DeviceListItem item) {

        switch (holder.getItemViewType()) {
            case 18062501:
                if (item instanceof ListItem) {
                    bindItemView(holder, (ListItem) item);
                }
                break;
            default:

                break;
        }

    }
}
