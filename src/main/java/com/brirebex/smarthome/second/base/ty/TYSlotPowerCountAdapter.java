/*
 * Shows slot rows in two layouts, binding TwoFieldItem to the first and ThreeFieldItem to the
 * second. Tapping a ThreeFieldItem row passes that row's item to selectSlot, which the subclass
 * implements.
 */
package com.brirebex.smarthome.second.base.ty;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.device.DeviceListItem;

import java.util.List;

import rsd.main.lib.R;

import listitem.ThreeFieldItem;
import listitem.TwoFieldItem;

public abstract class TYSlotPowerCountAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    public TYSlotPowerCountAdapter(List<DeviceListItem> data) {
        super(data);

        // slot select
        addItemType(20121701, R.layout.item_ty_slot);
        // slot device  choose
        addItemType(20121702, R.layout.item_ty_device_bound);
    }

    private void bindTitleItem(BaseViewHolder helper, TwoFieldItem item) {

        // Only the subtitle is shown, in the same text view id that the selectable rows use.
        helper.setText(R.id.slotNameTv, item.subtitle);
    }

    private void bindDeviceItem(BaseViewHolder helper, ThreeFieldItem item) {

        helper.setText(R.id.slotNameTv, item.subtitle);
        helper.setText(R.id.rightTv, item.extra);

        // The listener goes on the whole row view and is replaced on each bind, so a recycled row
        // always reports its current item.
        helper.itemView.setOnClickListener(v -> {
            handleSlotClick(item, v);
        });

    }

    private void handleSlotClick(ThreeFieldItem item, View v) {
        selectSlot(item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {

        // Codes must match what the items report; an item whose class does not fit its code is
        // skipped without binding.
        switch (helper.getItemViewType()) {

            case 20121701:
                if (item instanceof TwoFieldItem) {
                    TwoFieldItem titleItem = (TwoFieldItem) item;
                    bindTitleItem(helper, titleItem);
                }
                break;

            case 20121702:
                if (item instanceof ThreeFieldItem) {
                    ThreeFieldItem deviceItem = (ThreeFieldItem) item;
                    bindDeviceItem(helper, deviceItem);
                }
                break;
        }
    }

    public abstract void selectSlot(ThreeFieldItem item);
}
