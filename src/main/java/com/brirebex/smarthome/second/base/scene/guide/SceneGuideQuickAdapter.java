/*
 * Maps scene-guide item type codes to row layouts and binds each row by its view type. Conditions,
 * actions, an expiry date and a submit row each get their own layout. convert checks the item's
 * class before calling the matching bind method. The submit row hands its tap to the subclass
 * through onSubmit.
 */
package com.brirebex.smarthome.second.base.scene.guide;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.device.DeviceListItem;

import java.util.List;

import ui.listitem.IconTextItem;
import ui.listitem.ListItemTypeA;
import ui.listitem.ListItemTypeD;
import ui.listitem.ListItemTypeE;
import ui.listitem.ListItemTypeF;
import ui.listitem.ListItemTypeI;
import ui.listitem.ListItemTypeK;

import rsd.main.lib.R;

public abstract class SceneGuideQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    public SceneGuideQuickAdapter(List<DeviceListItem> data) {
        super(data);

        // Each code must match the item type that the list items report, because the adapter picks
        // the layout from that code; the two title codes and the touch code have no case in
        // convert, so those rows show only their layout's own content.
        addItemType(18042552, R.layout.center_item_view_scene_cond_title);
        addItemType(18042553, R.layout.center_item_view_scene_cond_touch);
        addItemType(18042554, R.layout.center_item_view_scene_cond_timer);
        addItemType(18042555, R.layout.center_item_view_scene_cond_deivce);
        addItemType(18042556, R.layout.center_item_view_scene_cond_add);

        addItemType(18042557, R.layout.center_item_view_scene_action_title);
        addItemType(18042558, R.layout.center_item_view_scene_action_device);
        addItemType(18042559, R.layout.center_item_view_scene_action_add);

        addItemType(18042560, R.layout.center_item_view_scene_expiry_date);
        addItemType(18042561, R.layout.center_item_view_scene_guide_submit);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {

        // An item whose class does not fit its view type is left unbound, so a recycled row keeps
        // whatever its views last held.
        switch (helper.getItemViewType()){
            case 18042554:
                if (item instanceof ListItemTypeF) {
                    ListItemTypeF devItem = (ListItemTypeF) item;
                    bindTimerCond(helper, devItem);
                }
                break;
            case 18042555:
                if (item instanceof ListItemTypeE) {
                    ListItemTypeE devItem = (ListItemTypeE) item;
                    bindDeviceCond(helper, devItem);
                }
                break;
            case 18042556:
                if (item instanceof ListItemTypeD) {
                    ListItemTypeD devItem = (ListItemTypeD) item;
                    bindAddCond(helper, devItem);
                }
                break;
            case 18042558:
                if (item instanceof IconTextItem) {
                    IconTextItem devItem = (IconTextItem) item;
                    bindActionDevice(helper, devItem);
                }
                break;
            case 18042559:
                if (item instanceof ListItemTypeA) {
                    ListItemTypeA devItem = (ListItemTypeA) item;
                    bindAddAction(helper, devItem);
                }
                break;

            case 18042560:
                if (item instanceof ListItemTypeI) {
                    ListItemTypeI devItem = (ListItemTypeI) item;
                    bindExpiryDate(helper, devItem);
                }
                break;

            case 18042561:
                if (item instanceof ListItemTypeK) {
                    ListItemTypeK devItem = (ListItemTypeK) item;
                    bindSubmit(helper, devItem);
                }
                break;
        }
    }

    private void bindTimerCond(BaseViewHolder helper, ListItemTypeF devItem) {

    }

    private void bindDeviceCond(BaseViewHolder helper, ListItemTypeE devItem) {

    }

    private void bindAddCond(BaseViewHolder helper, ListItemTypeD devItem) {

    }

    private void bindActionDevice(BaseViewHolder helper, IconTextItem devItem) {
        // Fills the action-device row from the item: icon resource, title as the device name,
        // subtitle as the zone name and detail as the content text.
        helper.setImageResource(R.id.iconIv, devItem.iconRes);
        helper.setText(R.id.deviceNameTv, devItem.title);
        helper.setText(R.id.deviceZoneNameTv, devItem.subtitle);
        helper.setText(R.id.contentTv, devItem.detail);
    }

    private void bindAddAction(BaseViewHolder helper, ListItemTypeA devItem) {

    }

    private void bindExpiryDate(BaseViewHolder helper, ListItemTypeI devItem) {

    }

    private void bindSubmit(BaseViewHolder helper, ListItemTypeK devItem) {
        // The listener is set again on every bind and replaces the one from the row's previous
        // item; it does not use the item itself.
        helper.getView(R.id.itemView).setOnClickListener( v -> {
            onSubmit();
        });
    }

    /**
     * Called with no arguments when the submit row is tapped; the subclass decides what submitting
     * does.
     */
    public abstract void onSubmit();
}
