/*
 * Shows scene icon choices in a multi-type quick adapter. Items tagged 18053101 are laid out with
 * the scene icon layout, and each item that is a SceneIconEntity gets its image and name set.
 */
package com.brirebex.offlinegateway.scene.icon;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.device.DeviceListItem;

import java.util.List;

import app.res.LayoutIds;
import app.res.ResourceIds;

public class SceneIconQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    public SceneIconQuickAdapter(List<DeviceListItem> data) {
        super(data);

        // Links the type returned by SceneIconEntity.getItemType to its row layout.
        addItemType(18053101, LayoutIds.center_item_view_scene_icon);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        switch (helper.getItemViewType()) {

            case 18053101:
                // A different item carrying the same type tag is skipped, so that row keeps
                // whatever its recycled view last showed.
                if (item instanceof SceneIconEntity) {
                    convert(helper, (SceneIconEntity) item);
                }
                break;
        }
    }

    private void convert(BaseViewHolder helper, SceneIconEntity item) {

        helper.setImageResource(ResourceIds.iconIv, item.drawableResId);
        helper.setText(ResourceIds.nameTv, item.name);
    }
}
