/*
 * Renders a grid of sub-devices followed by an add-sub-device cell, choosing the binder by view
 * type and item class. Each cell hides its divider when it sits in the last column of a row of
 * four. Taps go to the abstract onDeviceClick and onAddDeviceClick.
 */
package com.brirebex.smarthome.second.base.xiaoda.device;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.device.DeviceListItem;
import app.item3.DeviceItem;
import app.item3.SectionHeaderItem;

import java.util.List;

import rsd.main.lib.R;

/**
 * 小达智能设备列表适配器
 */
public abstract class XiaoDaDeviceQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    public XiaoDaDeviceQuickAdapter(List<DeviceListItem> data) {
        super(data);

        addItemType(18071011, R.layout.item_xiaoda_device);
        addItemType(18071012, R.layout.item_xiaoda_device_add);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceListItem item) {

        switch (holder.getItemViewType()) {
            case 18071011: {
                if (item instanceof DeviceItem) {
                    convertDevice(holder, (DeviceItem) item);
                }
                break;
            }

            case 18071012: {
                if (item instanceof SectionHeaderItem) {
                    convertAddDevice(holder, (SectionHeaderItem) item);
                }
                break;
            }
        }
    }

    private void convertAddDevice(BaseViewHolder holder, SectionHeaderItem item) {
        holder.setText(R.id.nameTv, "添加子设备");
        holder.setImageResource(R.id.logoImageView, R.drawable.xiaoda_add_sub);

        //每排分割线是否显示
        holder.setVisible(R.id.lineView, item.sectionId % 4 != 3);

        holder.getView(R.id.itemView).setOnClickListener(v -> {
            handleAddDeviceClick(item, v);
        });
    }


    private void convertDevice(BaseViewHolder holder, DeviceItem item) {
        holder.setText(R.id.nameTv, item.deviceInfo.deviceName());
        // The icon is read through deviceInfo.uuidaInfo.uuida, so all three must be set before the
        // cell is bound.
        holder.setImageResource(R.id.logoImageView, item.deviceInfo.uuidaInfo.uuida.deviceDrawableResId);

        //每排分割线是否显示
        holder.setVisible(R.id.lineView, item.position % 4 != 3);

        // The listener is set on every bind, so a recycled cell reports the item it currently
        // shows.
        holder.getView(R.id.itemView).setOnClickListener(v -> {
            handleDeviceClick(item, v);
        });
    }

    private void handleDeviceClick(DeviceItem item, View view) {
        onDeviceClick(item);
    }

    public abstract void onDeviceClick(DeviceItem item);

    private void handleAddDeviceClick(SectionHeaderItem item, View view) {
        onAddDeviceClick(item);
    }

    public abstract void onAddDeviceClick(SectionHeaderItem item);

}
