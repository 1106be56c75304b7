/*
 * Lists devices to pick from for a scene action. Each ActionDeviceItemEntity row shows the device
 * icon, name and zone from its info. A row tap passes that info to the subclass through
 * toSceneActionDeviceEditAct.
 */
package com.brirebex.offlinegateway.scene.action;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import app.device.DeviceListItem;

import java.util.List;

import app.res.ResourceIds;
import app.res.LayoutIds;

public abstract class ActionQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    public ActionQuickAdapter(List<DeviceListItem> data) {
        super(data);

        addItemType(18052401, LayoutIds.center_item_view_action_device_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        // Only the device type is handled, and the instanceof check keeps a mismatched item from
        // being bound.
        switch (helper.getItemViewType()) {

            case 18052401:
                if (item instanceof ActionDeviceItemEntity) {
                    convert(helper, (ActionDeviceItemEntity) item);
                }
                break;


        }
    }
    private void convert(BaseViewHolder helper, ActionDeviceItemEntity item) {

        // Reads the icon id through info.uuidaInfo.uuida, so each of those must be non-null for a
        // row to bind.
        int res = item.info.uuidaInfo.uuida.deviceDrawableResId;
        // With no positive drawable id the icon is cleared, so a reused row does not keep its
        // previous image.
        if (res > 0) {
            helper.setImageResource(ResourceIds.iconIv, res);
        } else {
            helper.setImageResource(ResourceIds.iconIv, 0);
        }
        helper.setText(ResourceIds.nameTv, item.info.deviceName());
        helper.setText(ResourceIds.zoneTv, item.info.getZoneName());

        //item点击操作
        View itemView = helper.getView(ResourceIds.itemView);
        // The listener is set only when the layout contains an item view.
        if (itemView != null) {
            itemView.setOnClickListener(v -> {
                toSceneActionDeviceEditAct(item.info);
            });
        }
    }

    public abstract void toSceneActionDeviceEditAct(DeviceUUIDInfo info);

}
