/*
 * A multi-type adapter for the scene guide list. The constructor registers one layout for each
 * guide view type, and convert sends each row by its view type to an overload for that entity
 * type. Only the action device overload binds data, and only the submit overload wires a click,
 * which it forwards to the abstract onSubmit that subclasses supply. The other overloads leave
 * their layouts as inflated.
 */
package com.brirebex.offlinegateway.scene.guide;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.device.DeviceListItem;

import app.res.LayoutIds;
import app.res.ResourceIds;

import java.util.List;

public abstract class SceneGuideQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    /**
     * Each code registered here matches the getItemType value of exactly one guide entity. For
     * example, SceneGuideSubmitEntity returns 18042561, so it gets the submit layout. Changing a
     * code on one side without the other breaks that pairing.
     */
    public SceneGuideQuickAdapter(List<DeviceListItem> data) {
        super(data);

        addItemType(18042552, LayoutIds.center_item_view_scene_cond_title); //情景联动标题
        addItemType(18042553, LayoutIds.center_item_view_scene_cond_touch); //触发条件标题
        addItemType(18042554, LayoutIds.center_item_view_scene_cond_timer); //定时启用
        addItemType(18042555, LayoutIds.center_item_view_scene_cond_deivce); //触发设备
        addItemType(18042556, LayoutIds.center_item_view_scene_cond_add); //触发设备添加

        addItemType(18042557, LayoutIds.center_item_view_scene_action_title); //执行动作标题
        addItemType(18042558, LayoutIds.center_item_view_scene_action_device); //设备执行动作
        addItemType(18042559, LayoutIds.center_item_view_scene_action_add); //设备执行动作添加

        addItemType(18042560, LayoutIds.center_item_view_scene_expiry_date); //有效日期

        addItemType(18042561, LayoutIds.center_item_view_scene_guide_submit); //提交
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceListItem item) {
        // The switch is on the holder's view type, then an instanceof check runs. An item whose
        // class does not match its type is therefore skipped, not cast wrongly. The three title
        // types 18042552, 18042553 and 18042557 have no case, so their static layouts are never
        // bound.
        switch (holder.getItemViewType()) {
            case 18042554:
                if (item instanceof SceneGuideCondTimerEntity) {
                    convert(holder, (SceneGuideCondTimerEntity) item);
                }
                break;
            case 18042555:
                if (item instanceof SceneGuideCondDeivceEntity) {
                    convert(holder, (SceneGuideCondDeivceEntity) item);
                }
                break;
            case 18042556:
                if (item instanceof SceneGuideCondAddEntity) {
                    convert(holder, (SceneGuideCondAddEntity) item);
                }
                break;
            case 18042558:
                if (item instanceof SceneGuideActionDeviceEntity) {
                    convert(holder, (SceneGuideActionDeviceEntity) item);
                }
                break;
            case 18042559:
                if (item instanceof SceneGuideActionAddEntity) {
                    convert(holder, (SceneGuideActionAddEntity) item);
                }
                break;
            case 18042560:
                if (item instanceof SceneGuideExpiryDateEntity) {
                    convert(holder, (SceneGuideExpiryDateEntity) item);
                }
                break;
            case 18042561:
                if (item instanceof SceneGuideSubmitEntity) {
                    convert(holder, (SceneGuideSubmitEntity) item);
                }
                break;
        }
    }

    // scene_guide_cond_timer
    private void convert(BaseViewHolder holder, SceneGuideCondTimerEntity entity) {

    }

    // scene_guide_cond_deivce
    private void convert(BaseViewHolder holder, SceneGuideCondDeivceEntity entity) {

    }

    // scene_guide_cond_add
    private void convert(BaseViewHolder holder, SceneGuideCondAddEntity entity) {

    }

    // scene_guide_action_device
    private void convert(BaseViewHolder holder, SceneGuideActionDeviceEntity entity) {
        // Every bind sets all four views, so a recycled holder keeps no stale icon or text from
        // the row it showed before.
        holder.setImageResource(ResourceIds.iconIv, entity.iconId);

        holder.setText(ResourceIds.deviceNameTv, entity.name);
        holder.setText(ResourceIds.deviceZoneNameTv, entity.zone);

        // The state string goes into the content view, where the row shows what the device will
        // do.
        holder.setText(ResourceIds.contentTv, entity.state);
    }

    // scene_guide_action_add
    private void convert(BaseViewHolder holder, SceneGuideActionAddEntity entity) {

    }

    // scene_guide_expiry_date
    private void convert(BaseViewHolder holder, SceneGuideExpiryDateEntity entity) {

    }

    // scene_guide_submit
    private void convert(BaseViewHolder holder, SceneGuideSubmitEntity entity) {
        // The listener is set again on each bind and replaces any earlier one on the recycled
        // view, so taps reach this adapter's onSubmit.
        holder.getView(ResourceIds.itemView).setOnClickListener(view -> {
            onSubmit();
        });
    }

    /**
     * Called from the submit row's click; each subclass decides what submitting the guide does,
     * for example reading the current list data.
     */
    public abstract void onSubmit();
}
