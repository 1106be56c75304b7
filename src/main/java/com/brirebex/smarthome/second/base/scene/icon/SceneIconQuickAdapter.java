/*
 * Shows scene icons as a list in which each row draws an entity's icon resource and name; it
 * registers a single item type and binds only items that are SceneIconEntity2.
 */
package com.brirebex.smarthome.second.base.scene.icon;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.device.DeviceListItem;
import sceneicon.SceneIconEntity2;

import java.util.List;

import rsd.main.lib.R;

public class SceneIconQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    public SceneIconQuickAdapter(List<DeviceListItem> data) {
        super(data);

        addItemType(18053101, R.layout.center_item_view_scene_icon);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {

        // Rows of any other view type, and items of another class under this type, are left
        // unbound.
        switch (helper.getItemViewType()){
            case 18053101:
                if (item instanceof SceneIconEntity2) {
                    SceneIconEntity2 devItem = (SceneIconEntity2) item;
                    bindIconItem(helper, devItem);
                }
                break;
        }
    }

    private void bindIconItem(BaseViewHolder helper, SceneIconEntity2 devItem) {
        helper.setImageResource(R.id.iconIv, devItem.iconRes);
        helper.setText(R.id.titleTv, devItem.name);
    }
}
