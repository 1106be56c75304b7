/*
 * Binds scene-condition list rows across five registered view types and turns taps into callbacks
 * that the subclass implements. convert reads the holder's view type and casts the item to
 * DeviceUuidItem, DeviceTypeFour or DeviceTypeFive before binding. Title and device rows
 * (18042701, 18042702) reach the default branch and show only their inflated layout. A device row
 * passes its item's deviceInfo to toSceneCondDeviceEditAct. Timer rows call toSceneCondTimeEditAct
 * and touch rows call toSceneDetailAct, neither with arguments.
 */
package com.brirebex.smarthome.second.base.scene.condition;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import app.device.DeviceListItem;

import java.util.List;

import device.type.DeviceUuidItem;
import device.type.DeviceTypeFour;
import device.type.DeviceTypeFive;

import rsd.main.lib.R;

public abstract class CondQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {


    public CondQuickAdapter(List<DeviceListItem> data) {
        super(data);

        addItemType(18042701, R.layout.center_item_view_cond_title);
        addItemType(18042702, R.layout.center_item_view_cond_device);
        addItemType(18042703, R.layout.center_item_view_cond_device_item);
        addItemType(18042704, R.layout.center_item_view_cond_timer);
        addItemType(18042705, R.layout.center_item_view_cond_touch);
    }


    private void convertDeviceCond(BaseViewHolder holder, DeviceUuidItem item) {

        // The chain assumes deviceInfo, uuidaInfo and uuida are all non-null on every device row.
        int id = item.deviceInfo.uuidaInfo.uuida.deviceDrawableResId;
        // Only a positive id is applied; with zero or a negative id the image view keeps whatever
        // it already shows.
        if (id > 0) {
            holder.setImageResource(R.id.deviceIv, id);
        }
        holder.setText(R.id.textTv, item.deviceInfo.deviceName());
        holder.setText(R.id.zoneTv, item.deviceInfo.getZoneName());

        View view = holder.getView(R.id.itemView);
        // Because of the null check, a layout without an itemView id still binds, just without a
        // tap handler.
        if (view != null) {
            view.setOnClickListener(v -> onDeviceCondClick(item, v));
        }
    }

    private void onDeviceCondClick(DeviceUuidItem item, View v) {
        toSceneCondDeviceEditAct(item.deviceInfo);
    }

    public abstract void toSceneCondDeviceEditAct(DeviceUUIDInfo deviceInfo);

    private void convertTimerCond(BaseViewHolder holder, DeviceTypeFour item) {

        // Timer rows bind no text or images; only the tap is wired.
        View view = holder.getView(R.id.itemView);
        if (view != null) {
            view.setOnClickListener(v -> toSceneCondTimeEditAct());
        }

    }

    public abstract void toSceneCondTimeEditAct();

    private void convertTouchCond(BaseViewHolder holder, DeviceTypeFive item) {

        View view = holder.getView(R.id.itemView);
        if (view != null) {
            view.setOnClickListener(v -> toSceneDetailAct());
        }

    }

    public abstract void toSceneDetailAct();

    @Override
    protected void convert(BaseViewHolder holder, DeviceListItem item) {


        switch (holder.getItemViewType()) {
            case 18042703:
                // Because of the instanceof guard, an item whose class does not match its view
                // type leaves the row unbound instead of throwing ClassCastException.
                if (item instanceof DeviceUuidItem) {
                    convertDeviceCond(holder, (DeviceUuidItem) item);
                }
                break;
            case 18042704:
                if (item instanceof DeviceTypeFour) {
                    convertTimerCond(holder, (DeviceTypeFour) item);
                }
                break;
            case 18042705:
                if (item instanceof DeviceTypeFive) {
                    convertTouchCond(holder, (DeviceTypeFive) item);
                }
                break;

            default:

                break;
        }

    }
}
