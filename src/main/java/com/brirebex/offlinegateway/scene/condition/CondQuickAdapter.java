/*
 * Renders a mixed list of condition rows, choosing a layout from each item's getItemType code and
 * binding data only for the device-item, timer and touch kinds. Title and device rows get their
 * layout but nothing is bound to them. Clicks are routed to the three abstract methods, so a
 * subclass decides where each row leads, and the adapter keeps no state of its own beyond the list
 * it was given.
 */
package com.brirebex.offlinegateway.scene.condition;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import app.device.DeviceListItem;

import java.util.List;

import res.CenterLayoutIds;
import res.CenterResIds;

public abstract class CondQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    /**
     * Each code registered here must equal the value the matching entity's getItemType returns, or
     * the base adapter cannot pick a layout for that row.
     */
    public CondQuickAdapter(List<DeviceListItem> data) {
        super(data);

        addItemType(18042701, CenterLayoutIds.center_item_view_cond_title);
        addItemType(18042702, CenterLayoutIds.center_item_view_cond_device);
        addItemType(18042703, CenterLayoutIds.center_item_view_cond_device_item);
        addItemType(18042704, CenterLayoutIds.center_item_view_cond_timer);
        addItemType(18042705, CenterLayoutIds.center_item_view_cond_touch);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        // Switches on the holder's view type, and the instanceof checks skip an item that reports
        // a code without being the matching class; codes 18042701 and 18042702 hit no case, so
        // those rows keep their static layout.
        switch (helper.getItemViewType()) {
            case 18042703:
                if(item instanceof CondDeviceItemEntity){
                    convert(helper, (CondDeviceItemEntity)item);
                }
                break;
            case 18042704:
                if(item instanceof CondTimerEntity){
                    convert(helper, (CondTimerEntity)item);
                }
                break;
            case 18042705:
                if(item instanceof CondTouchEntity){
                    convert(helper, (CondTouchEntity)item);
                }
                break;
        }
    }

    private void convert(BaseViewHolder helper, CondTouchEntity item) {
        // The view may be absent from the layout, hence the null check; the listener is set again
        // on every bind, so a recycled holder takes the current row's action.
        View itemView = helper.getView(CenterResIds.itemView);
        if (itemView != null) {
            itemView.setOnClickListener(v -> {
                toSceneDetailAct();
            });
        }
    }

    private void convert(BaseViewHolder helper, CondTimerEntity item) {
        View itemView = helper.getView(CenterResIds.itemView);
        if (itemView != null) {
            itemView.setOnClickListener(v -> {
                toSceneCondTimeEditAct();
            });
        }
    }

    private void convert(BaseViewHolder helper, CondDeviceItemEntity item){
        // The icon is set only for a positive resource id; zero or below leaves the image view as
        // it was.
        int deviceDrawableResId = item.info.uuidaInfo.uuida.deviceDrawableResId;
        if(deviceDrawableResId > 0) {
            helper.setImageResource(CenterResIds.iconIv, deviceDrawableResId);
        }

        helper.setText(CenterResIds.nameTv, item.info.deviceName());
        helper.setText(CenterResIds.zoneTv, item.info.getZoneName());

        View itemView = helper.getView(CenterResIds.itemView);
        if (itemView != null) {
            // The lambda captures this row's info, so the click passes on the device bound to this
            // row.
            itemView.setOnClickListener(v -> {
                toSceneCondDeviceEditAct(item.info);
            });
        }
    }

    /**
     * Receives the clicked device row's info; the other two hooks take no arguments and serve the
     * touch and timer rows.
     */
    public abstract void toSceneCondDeviceEditAct(DeviceUUIDInfo info);

    public abstract void toSceneDetailAct();

    public abstract void toSceneCondTimeEditAct();
}
