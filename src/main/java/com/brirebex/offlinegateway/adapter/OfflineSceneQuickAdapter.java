/*
 * Shows a list of scenes with BaseMultiItemQuickAdapter and maps three integer view types to three
 * layouts. setNewData wraps each scene from a response in a SceneBaseEntity and ends the list with
 * a SceneBottomEntity. convert then dispatches on the holder's view type. Scene rows read the
 * public editMode flag both when they are bound and when they are tapped. Taps, action-button taps
 * and long presses are forwarded to abstract methods that a subclass must supply.
 */
package com.brirebex.offlinegateway.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.offlinegateway.bean.SceneListResponse;
import com.brirebex.offlinegateway.scene.SceneBaseEntity;
import com.brirebex.offlinegateway.scene.SceneBottomEntity;
import com.brirebex.offlinegateway.scene.SceneHeadEntity;
import com.brirebex.offlinegateway.scene.activity.SceneUtils;

import app.device.DeviceListItem;

import java.util.ArrayList;
import java.util.List;

import app.res.DrawableRes2;
import app.res.LayoutIds;
import app.res.ResourceIds;

public abstract class OfflineSceneQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    /** 是否是编辑模式 */
    public boolean editMode;

    public OfflineSceneQuickAdapter(List<DeviceListItem> data) {
        super(data);
        // 视图类型：场景项、底部、头部
        addItemType(18042401, LayoutIds.offline_center_item_view_scene_base);
        addItemType(18042402, LayoutIds.offline_center_item_view_scene_bottom);
        addItemType(18051098, LayoutIds.offline_center_item_view_scene_head);
    }

    /**
     * Builds the adapter list from scenes and skips null entries. For example, two scenes where
     * one is null give one scene entity plus the bottom entity, so two items in all. A null or
     * empty list passes null to the base setNewData, so no bottom row is added.
     */
    public void setNewData(List<SceneListResponse.Scene> scenes, boolean sceneShare) {
        if (scenes != null && !scenes.isEmpty()) {
            List<DeviceListItem> list = new ArrayList<>();
            for (SceneListResponse.Scene scene : scenes) {
                if (scene == null) continue;

                list.add(new SceneBaseEntity(scene, sceneShare));
            }

            list.add(new SceneBottomEntity());
            setNewData(list);
        } else {
            setNewData(null);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        // The bottom type has no case here, so its layout is inflated but nothing is bound to it.
        int viewType = helper.getItemViewType();
        switch (viewType) {
            case 18042401:
                if (item instanceof SceneBaseEntity) convert(helper, (SceneBaseEntity) item);
                break;
            case 18051098:
                convert(helper, (SceneHeadEntity) item);
                break;
            default:
                break;
        }
    }

    private void convert(BaseViewHolder holder, SceneBaseEntity sceneBaseEntity) {
        // setGone shows the view when the flag is true. So the share icon appears only for shared
        // scenes, the action text only outside edit mode, and the check mark only in edit mode.
        holder.setGone(ResourceIds.shareStateIv, sceneBaseEntity.isShare);
        holder.setImageResource(ResourceIds.iconIv, SceneUtils.getSceneDrawableResId(sceneBaseEntity.mScene.name));
        holder.setBackgroundColor(ResourceIds.itemView, Color.parseColor("#FFFFFF"));
        holder.setText(ResourceIds.nameTv, sceneBaseEntity.mScene.name);
        // Listeners are set again on every bind because holders are reused for other scenes.
        holder.getView(ResourceIds.itemView).setOnClickListener(v -> {
            if (editMode) return;
            toSceneDetailAct(sceneBaseEntity);
        });

        final int implementId = ResourceIds.implementTv;
        holder.setGone(implementId, !editMode);
        holder.getView(implementId).setOnClickListener(v -> {
            if (editMode) return;
            doScene(sceneBaseEntity);
        });

        final int checkIvId = ResourceIds.checkIv;
        holder.setGone(checkIvId, editMode);
        if (sceneBaseEntity.isCheck) {
            holder.setImageResource(checkIvId, DrawableRes2.center_scene_edit_choosed);
        } else {
            holder.setImageResource(checkIvId, DrawableRes2.center_scene_edit_unchoosed);
        }

        holder.itemView.setOnLongClickListener(v -> onItemLongClick(sceneBaseEntity, v));
    }

    private void convert(BaseViewHolder helper, SceneHeadEntity sceneHeadEntity) {
    }

    public abstract void toSceneDetailAct(SceneBaseEntity entity);

    public abstract void doScene(SceneBaseEntity entity);


    private boolean onItemLongClick(SceneBaseEntity sceneBaseEntity, View view) {
        onSceneLongPressed(sceneBaseEntity);
        // Returning false leaves the long press unconsumed.
        return false;
    }

    public abstract void onSceneLongPressed(SceneBaseEntity entity);

}
