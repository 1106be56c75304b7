/*
 * Shows a scene list in a multi-type RecyclerView: scene rows, a head row whose bind method sets
 * nothing, and a trailing bottom row. Callers load scenes through setNewData(list, isShare), which
 * wraps each scene and appends the bottom row. Each scene row binds from its wrapped scene and
 * flags. The public isEdit field switches scene rows between run controls and check controls.
 * Checkbox taps flip the entity's isCheck, rebind every row and call onCheckNum. The selection
 * queries and getCurCenterEditInfo all read those isCheck and isShare flags from mData.
 */
package com.brirebex.offlinegateway.scene;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.offlinegateway.bean.SceneListResponse;
import com.brirebex.offlinegateway.scene.activity.SceneUtils;

import app.device.DeviceListItem;

import java.util.ArrayList;
import java.util.List;

import app.res.DrawableRes2;
import app.res.ResourceIds;
import app.res.LayoutIds;

import rsd.main.lib.center.CenterEditInfo;

public abstract class SceneQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {


    /**
     * 是否编辑
     */
    public boolean isEdit;

    public SceneQuickAdapter(List<DeviceListItem> data) {
        super(data);

        addItemType(18042401, LayoutIds.center_item_view_scene_base);
        addItemType(18042402, LayoutIds.center_item_view_scene_bottom);
        addItemType(18051098, LayoutIds.center_item_view_scene_head);

    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        // Dispatches on the view type registered in the constructor; the bottom type has no case,
        // so its row only shows its layout.
        switch (helper.getItemViewType()) {
            case 18051098:
                convert(helper, (SceneHeadEntity) item);
                break;

            case 18042401:
                if (item instanceof SceneBaseEntity) {
                    convert(helper, (SceneBaseEntity) item);
                }
                break;

        }
    }

    private void convert(BaseViewHolder helper, SceneBaseEntity item) {

        // The share marker shows only for scenes loaded with isShare set.
        helper.setGone(ResourceIds.shareStateIv, item.isShare);

        // doflag 0 gets the stopped icon on a grey background and 1 gets the normal icon on white;
        // any other value changes neither, leaving whatever the view held before.
        if (item.mScene.doflag == 0) {
            helper.setImageResource(ResourceIds.iconIv, SceneUtils.getStopSceneDrawableResId(item.mScene.name));
            helper.setBackgroundColor(ResourceIds.itemView, Color.parseColor("#F7F7F9"));
        } else if (item.mScene.doflag == 1) {
            helper.setImageResource(ResourceIds.iconIv, SceneUtils.getSceneDrawableResId(item.mScene.name));
            helper.setBackgroundColor(ResourceIds.itemView, Color.parseColor("#FFFFFF"));
        }

        helper.setText(ResourceIds.nameTv, item.mScene.name);

        // Row taps and run taps are ignored while editing, checked at tap time rather than at bind
        // time.
        helper.getView(ResourceIds.itemView).setOnClickListener(v -> {
            if (isEdit) {
                return;
            }

            toSceneDetailAct(item);
        });

        helper.setGone(ResourceIds.implementTv, !isEdit);
        helper.getView(ResourceIds.implementTv).setOnClickListener(v -> {
            if (isEdit) {
                return;
            }
            doScene(item);
        });

        // The check box shows only in edit mode, and its image reflects isCheck.
        helper.setGone(ResourceIds.checkIv, isEdit);
        if (item.isCheck) {
            helper.setImageResource(ResourceIds.checkIv, DrawableRes2.center_scene_edit_choosed);
        } else {
            helper.setImageResource(ResourceIds.checkIv, DrawableRes2.center_scene_edit_unchoosed);
        }
        // Toggles the flag, rebinds all rows so the image updates, then lets the subclass react to
        // the new selection.
        helper.getView(ResourceIds.checkIv).setOnClickListener(v -> {
            item.isCheck = !item.isCheck;
            notifyDataSetChanged();
            onCheckNum();

        });

    }

    private void convert(BaseViewHolder helper, SceneHeadEntity item) {

    }

    public abstract void toSceneDetailAct(SceneBaseEntity item);

    public abstract void onCheckNum();

    public abstract void doScene(SceneBaseEntity item);

    /**
     * Null or empty input hands null to the library, so no bottom row is added. Otherwise null
     * scenes are skipped, every wrapped scene gets the same isShare, and a bottom row is appended:
     * [A, null, B] becomes [A, B, bottom]. A list holding only nulls yields the bottom row alone.
     */
    public void setNewData(List<SceneListResponse.Scene> data , boolean isShare) {

        if (data == null || data.isEmpty()) {
            setNewData(null);
        } else {
            List<DeviceListItem> datas = new ArrayList<>();

            for (SceneListResponse.Scene scene : data) {
                if (scene == null) {
                    continue;
                }
                datas.add(new SceneBaseEntity(scene ,isShare));
            }

            datas.add(new SceneBottomEntity());
            setNewData(datas);
        }
    }

    /**
     * Changes only the flags and does not notify, so the caller must refresh the list for the
     * check images to update.
     */
    public void setAllCheck(boolean check) {
        for (DeviceListItem item : mData) {
            if (item == null || !(item instanceof SceneBaseEntity)) continue;
            SceneBaseEntity center = (SceneBaseEntity) item;
            center.isCheck = check;
        }
    }

    /**
     * Returns checked scene rows in list order, or null rather than an empty list when none are
     * checked.
     */
    public List<SceneBaseEntity> getCheckedSceneEditEntitys() {
        List<SceneBaseEntity> result = new ArrayList<>();

        for (DeviceListItem item : mData) {
            if (item == null || !(item instanceof SceneBaseEntity)) continue;
            SceneBaseEntity scene = (SceneBaseEntity) item;
            if (scene.isCheck) {
                result.add(scene);
            }
        }

        return result.isEmpty() ? null : result;
    }

    /**
     * Same result as getCheckedSceneEditEntitys: checked scene rows, or null when none are
     * checked.
     */
    public List<SceneBaseEntity> getSelectItems() {
        List<SceneBaseEntity> result = new ArrayList<>();

        for (DeviceListItem item : mData) {
            if (item == null || !(item instanceof SceneBaseEntity)) continue;
            SceneBaseEntity scene = (SceneBaseEntity) item;
            if (scene.isCheck) {
                result.add(scene);
            }
        }

        return result.isEmpty() ? null : result;
    }

    /**
     * Checked rows whose scene was loaded without the share flag, or null when there are none.
     */
    public List<SceneBaseEntity> getUnShareSelectItems() {
        List<SceneBaseEntity> result = new ArrayList<>();

        for (DeviceListItem item : mData) {
            if (item == null || !(item instanceof SceneBaseEntity)) continue;
            SceneBaseEntity scene = (SceneBaseEntity) item;
            if (scene.isCheck && !scene.isShare) {
                result.add(scene);
            }
        }

        return result.isEmpty() ? null : result;
    }


    /**
     * Checked rows loaded with the share flag, or null when there are none.
     */
    public List<SceneBaseEntity> getShareSelectItems() {
        List<SceneBaseEntity> result = new ArrayList<>();

        for (DeviceListItem item : mData) {
            if (item == null || !(item instanceof SceneBaseEntity)) continue;
            SceneBaseEntity scene = (SceneBaseEntity) item;
            if (scene.isCheck && scene.isShare) {
                result.add(scene);
            }
        }

        return result.isEmpty() ? null : result;
    }

    /**
     * 删除
     */
    public void deleteItem(SceneBaseEntity item) {

        // Removes by equality and rebinds every row; the bottom row stays in place.
        mData.remove(item);
        notifyDataSetChanged();

    }

    public void deleteItems(List<SceneBaseEntity> items) {
        mData.removeAll(items);
        notifyDataSetChanged();
    }

    /**
     * Outside edit mode this returns a fresh CenterEditInfo with none of its fields set here.
     */
    public CenterEditInfo getCurCenterEditInfo() {

        if (!isEdit) {
            return new CenterEditInfo();
        }

        int countScene = 0;
        int countScene_check = 0;
        int countScene_check_notSharePermision = 0;

        // Only scene rows are counted, so the head and bottom rows never affect the totals.
        if (mData != null && !mData.isEmpty()) {

            for (DeviceListItem item : mData) {
                if (item == null || !(item instanceof SceneBaseEntity)) continue;
                countScene++;
                SceneBaseEntity center = (SceneBaseEntity) item;
                if (center.isCheck) {
                    countScene_check++;
                    if (!center.isShare){
                        countScene_check_notSharePermision++;
                    }
                }
            }

        }

        CenterEditInfo info = new CenterEditInfo();

        info.editFlag = 2;

        info.sceneSelectCount = countScene_check;
        // True when there are no scenes or not every scene is checked: 3 scenes with 2 checked
        // gives true, and 3 of 3 gives false.
        info.isSceneSelectAll = (countScene == 0 || countScene_check < countScene);

        // Rename, start and stop need exactly one checked scene without the share flag, while
        // delete needs any checked scene. Checking one shared and one unshared scene gives an
        // unshared count of 1, so all four are enabled.
        info.sceneRenameCanUse = countScene_check_notSharePermision == 1;
        info.sceneDeleteCanUse = countScene_check > 0;
        info.sceneStartUseCanUse = countScene_check_notSharePermision == 1;
        info.sceneStopUseCanUse = countScene_check_notSharePermision == 1;
        return info;
    }

    /**
     * 修改开启/禁用标志位
     * @param enableEnable true 启用
     */
    public void setSceneEnable(String id, boolean enableEnable) {
        // Updates only the first scene whose id matches, using TextUtils.equals so a null id
        // matches a null id; nothing is notified, so the caller refreshes the list.
        for (DeviceListItem entity : mData) {
            if (entity == null || !(entity instanceof SceneBaseEntity)) continue;
            SceneBaseEntity sceneBaseEntity = (SceneBaseEntity) entity;
            if (TextUtils.equals(sceneBaseEntity.mScene.id, id)) {
                sceneBaseEntity.mScene.doflag = enableEnable ? 1 : 0;
                break;
            }
        }
    }

    /**
     * Same lookup as setSceneEnable: renames the first scene with a matching id and does not
     * notify.
     */
    public void setSceneName(String id, String name) {
        for (DeviceListItem entity : mData) {
            if (entity == null || !(entity instanceof SceneBaseEntity)) continue;
            SceneBaseEntity sceneBaseEntity = (SceneBaseEntity) entity;
            if (TextUtils.equals(sceneBaseEntity.mScene.id, id)) {
                sceneBaseEntity.mScene.name = name;
                break;
            }
        }
    }
}
