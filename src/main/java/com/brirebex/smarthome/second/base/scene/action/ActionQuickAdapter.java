/*
 * Binds each device row of a scene-action list into one layout, filling the logo, name and zone
 * from the item's device info. A tap on a row passes that row's device info to the subclass
 * through the abstract toSceneActionDeviceEditAct. Rows of the registered view type whose item is
 * not a DeviceItem are left unbound.
 */
package com.brirebex.smarthome.second.base.scene.action;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import app.device.DeviceListItem;
import app.device3.DeviceItem;

import java.util.List;

import rsd.main.lib.R;

public abstract class ActionQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    public ActionQuickAdapter(List<DeviceListItem> data) {
        super(data);
        // This registers the only view type the adapter has, and convert binds nothing for any
        // other type.
        addItemType(18052401, R.layout.center_item_view_action_device_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case 18052401:
                if (item instanceof DeviceItem) {
                    bindDeviceItem(helper, (DeviceItem) item);
                }
                break;
        }
    }

    private void bindDeviceItem(BaseViewHolder helper, DeviceItem item) {
        int logoResId = item.deviceInfo.uuidaInfo.uuida.deviceDrawableResId;
        // With no positive resource id the logo is cleared.
        if (logoResId > 0) {
            helper.setImageResource(R.id.logoIv, logoResId);
        } else {
            helper.setImageDrawable(R.id.logoIv, null);
        }

        helper.setText(R.id.nameTv, item.deviceInfo.deviceName());
        helper.setText(R.id.zoneTv, item.deviceInfo.getZoneName());

        // The listener is set again on every bind, so a reused view opens the editor for the item
        // it shows now. A layout without itemView gets no click handling.
        View view = helper.getView(R.id.itemView);
        if (view != null) {
            view.setOnClickListener(v -> openDeviceEditor(item, v));
        }
    }


    //----------------------------
    //设备编辑
    //----------------------------
    private void openDeviceEditor(DeviceItem deviceItem, View v) {
        toSceneActionDeviceEditAct(deviceItem.deviceInfo);
    }

    /**
     * The host implements this to act on a tapped device. It receives the device info of the row
     * that was clicked.
     */
    public abstract void toSceneActionDeviceEditAct(DeviceUUIDInfo deviceInfo);


}
