/*
 * Shows the user's scenes grouped under manual and automatic headings, followed by a bottom row,
 * and has an edit mode in which rows are ticked for bulk actions. setNewData(List, boolean) turns
 * raw scenes into SceneItem rows in that order. convert binds each row and routes clicks to
 * abstract hooks that a subclass supplies. The public isEdit flag is read both when binding and
 * inside the click handlers. The other methods walk mData to rename, enable, tick, delete or
 * collect scene rows.
 */
package com.brirebex.smarthome.second.base.scene;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.second.scene.SceneUtils2;

import app.device.DeviceListItem;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import rsd.main.lib.center.CenterEditInfo;

public abstract class SceneQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    /**
     * Read when a row is bound to decide which views show, and again inside each click handler, so
     * the list must be rebound after this flag changes for visibility to follow.
     */
    public boolean isEdit;//是否编辑中

    public SceneQuickAdapter(List<DeviceListItem> data) {
        super(data);

        // Keys match the getItemType values of SceneItem, SceneBottomItem and SceneHeaderItem.
        addItemType(18042401, R.layout.center_item_view_scene_base);

        addItemType(18042402, R.layout.center_item_view_scene_bottom);

        addItemType(18051098, R.layout.center_item_view_scene_isauto);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        // The bottom type has no case, so its layout is shown without binding.
        switch (helper.getItemViewType()) {
            case 18042401:
                if (item instanceof SceneItem) {
                    convert(helper, (SceneItem) item);
                }
                break;
            case 18051098:
                convert(helper, (SceneHeaderItem) item);
                break;
        }
    }

    /**
     * Sets every view and listener on each bind, because holders are recycled and would otherwise
     * keep state from another scene.
     */
    private void convert(BaseViewHolder helper, SceneItem item) {
        if (item.shared) {
            // setGone shows the view when its second argument is true and hides it otherwise, so
            // the share mark appears only on shared scenes.
            helper.setGone(R.id.shareStateIv, true);
        } else {
            helper.setGone(R.id.shareStateIv, false);
        }
        if (item.hasAutoCondition) {
            // Only automatic scenes can look paused: doflag 0 gives the stop icon on a grey
            // background, and 1 gives the normal icon on white; any other doflag value sets
            // neither view.
            if (item.scene.doflag == 0) {
                helper.setImageResource(R.id.iconIv, SceneUtils2.getSceneIconStopRes(item.scene.picurl));
                helper.setBackgroundColor(R.id.itemView, Color.parseColor("#F7F7F9"));
            } else if (item.scene.doflag == 1) {
                helper.setImageResource(R.id.iconIv, SceneUtils2.getSceneIconRes(item.scene.picurl));
                helper.setBackgroundColor(R.id.itemView, Color.parseColor("#FFFFFF"));
            }
        } else {
            helper.setImageResource(R.id.iconIv, SceneUtils2.getSceneIconRes(item.scene.picurl));
            helper.setBackgroundColor(R.id.itemView, Color.parseColor("#FFFFFF"));
        }
        helper.setText(R.id.nameTv, item.scene.name);
        // The handler reads isEdit when clicked, not when bound, so the same listener stays
        // correct when the mode changes.
        helper.getView(R.id.itemView).setOnClickListener(v -> {
            if (isEdit) {
                return;
            }
            toSceneDetailAct(item);
        });
        // The stop tip appears only for a paused automatic scene, for example doflag 0 with a
        // timer set; a paused manual scene shows no tip.
        if (item.scene.doflag == 0 && item.hasAutoCondition) {
            helper.setGone(R.id.stopTipTv, true);
        } else {
            helper.setGone(R.id.stopTipTv, false);
        }
        //编辑状态不显示实现按钮
        helper.setGone(R.id.implementTv, !isEdit);
        helper.getView(R.id.implementTv).setOnClickListener(v -> {
            if (isEdit) return;
            doScene(item);
        });

        // Tick boxes show only in edit mode, the opposite of the run button above.
        helper.setGone(R.id.checkIv, isEdit);
        if (item.checked) {
            helper.setImageResource(R.id.checkIv, R.drawable.center_scene_edit_choosed);
        } else {
            helper.setImageResource(R.id.checkIv, R.drawable.center_scene_edit_unchoosed);
        }
        helper.getView(R.id.checkIv).setOnClickListener(v -> {
            // Flips the tick, redraws all rows, then calls onCheckNum so the host can recount, for
            // example through getCurCenterEditInfo.
            item.checked = !item.checked;
            notifyDataSetChanged();
            onCheckNum();
        });
        // Returning true consumes the long press even in edit mode, where nothing else happens.
        helper.itemView.setOnLongClickListener(view -> {
            if (isEdit) return true;
            onItemLongClick(item);
            return true;
        });
        helper.getView(R.id.iconIv).setOnClickListener(v -> {
            if (isEdit) return;
            // A paused automatic scene asks the host to enable it instead of opening its details.
            if (item.hasAutoCondition && item.scene.doflag == 0) {
                isEnableScene(item);
                return;
            }
            toSceneDetailAct(item);
        });
    }


    private void convert(BaseViewHolder helper, SceneHeaderItem item) {
        helper.setText(R.id.nameTv, item.title);
    }

    public abstract void toSceneDetailAct(SceneItem item);

    public abstract void doScene(SceneItem item);

    public abstract void isEnableScene(SceneItem item);

    public abstract void onItemLongClick(SceneItem item);

    public abstract void onCheckNum();

    /**
     * Renames only the first scene whose id matches and changes only the model; the row shows the
     * new name the next time the adapter is notified.
     */
    public void setSceneName(String sceneid, String newname) {
        for (DeviceListItem item : mData) {
            if (item == null) continue;

            if (item instanceof SceneItem) {
                SceneItem sceneItem = ((SceneItem) item);
                if (TextUtils.equals(sceneItem.scene.id, sceneid)) {
                    sceneItem.scene.name = newname;
                    break;
                }
            }
        }
    }

    public void setSceneEnable(String sceneid, boolean isenable) {
        for (DeviceListItem item : mData) {
            if (item == null) continue;

            if (item instanceof SceneItem) {
                SceneItem sceneItem = ((SceneItem) item);
                if (TextUtils.equals(sceneItem.scene.id, sceneid)) {
                    // true stores doflag 1 and false stores 0, the two values that convert tells
                    // apart.
                    sceneItem.scene.doflag = isenable ? 1 : 0;
                    break;
                }
            }
        }
    }

    /**
     * @param checked 是否选中
     */
    public void setNewData(List<SceneListResponse.Scene> newData, boolean checked) {
        // A null or empty list leaves no rows at all, not even headers or the bottom row.
        if (newData == null || newData.isEmpty()) {
            setNewData(null);
        } else {
            List<SceneItem> allList = new ArrayList<>();
            for (SceneListResponse.Scene scene : newData) {
                // Null scenes are skipped; if every scene is null, only the bottom row is added.
                if (scene == null) {
                    continue;
                }
                allList.add(new SceneItem(scene, checked));
            }

            List<SceneItem> autoList = new ArrayList<>();
            List<SceneItem> manualList = new ArrayList<>();
            // Splits scenes by hasAutoCondition, keeping input order inside each group.
            for (SceneItem item : allList) {
                if (item.hasAutoCondition) {
                    autoList.add(item);
                } else {
                    manualList.add(item);
                }
            }
            // Order is the manual heading and scenes, then the automatic heading and scenes, then
            // the bottom row; a heading appears only when its group is non-empty. Example: A with
            // a timer, B with nothing, C with a condition give [手动, B, 自动, A, C, bottom].
            List<DeviceListItem> resultList = new ArrayList<>();
            if (manualList.size() > 0) {
                resultList.add(new SceneHeaderItem("手动"));
                resultList.addAll(manualList);
            }
            if (autoList.size() > 0) {
                resultList.add(new SceneHeaderItem("自动"));
                resultList.addAll(autoList);
            }
            resultList.add(new SceneBottomItem());
            setNewData(resultList);
        }

    }

    /**
     * 删除情景
     */
    public void deleteItems(List<SceneItem> items) {
        // SceneItem does not override equals, so only the same instances are removed, such as
        // those from getSelectItems; headings and the bottom row are kept.
        mData.removeAll(items);
        notifyDataSetChanged();
    }

    public void deleteItem(SceneItem deleteItem) {
        mData.remove(deleteItem);
        notifyDataSetChanged();
    }

    /**
     * Sets every scene's tick without notifying the adapter, so the caller must refresh the list
     * to show the change.
     */
    public void setAllCheck(boolean checked) {
        for (DeviceListItem item : mData) {
            if (item == null) continue;
            if (item instanceof SceneItem) {
                ((SceneItem) item).checked = checked;
            }
        }
    }

    /**
     * Ticks each scene whose id equals exceptSceneId and clears all others; like setAllCheck, it
     * does not redraw.
     */
    public void setAllUncheckExcept(String exceptSceneId) {
        for (DeviceListItem item : mData) {
            if (item == null) continue;
            if (item instanceof SceneItem) {
                SceneItem sceneItem = (SceneItem) item;
                if (TextUtils.equals(sceneItem.scene.id, exceptSceneId)) {
                    sceneItem.checked = true;
                } else {
                    sceneItem.checked = false;
                }
            }
        }
    }

    /**
     * 取出选中的情景
     */
    public List<SceneItem> getSelectItems() {
        List<SceneItem> selectItems = new ArrayList<>();
        for (DeviceListItem item : mData) {
            if (item == null) continue;

            if (item instanceof SceneItem) {
                SceneItem sceneItem = ((SceneItem) item);
                if (sceneItem.checked) {
                    selectItems.add(sceneItem);
                }
            }
        }
        // Returns null instead of an empty list when nothing is ticked, so callers must check for
        // null.
        return selectItems.isEmpty() ? null : selectItems;
    }

    public CenterEditInfo getCurCenterEditInfo() {
        // Outside edit mode, a new default info is returned without counting.
        if (!isEdit) return new CenterEditInfo();

        //统计现在用户情景选中个数
        int sceneTotalCount = 0;
        int sceneSelectCount = 0;
        int sceneNoShareSelectCount = 0;
        int sceneNoShareNoAutoSelectCount = 0;
        // The counts nest: every ticked scene is counted, the unshared ones among them form the
        // next count, and of those the ones without an automatic condition form the last.
        if (mData != null && !mData.isEmpty()) {
            for (DeviceListItem item : mData) {
                if (item == null) continue;

                if (item instanceof SceneItem) {
                    sceneTotalCount++;

                    if (((SceneItem) item).checked) {
                        sceneSelectCount++;

                        if (!((SceneItem) item).shared) {
                            sceneNoShareSelectCount++;
                            if (!((SceneItem) item).hasAutoCondition) {
                                sceneNoShareNoAutoSelectCount++;
                            }
                        }
                    }
                }
            }
        }

        CenterEditInfo editInfo = new CenterEditInfo();
        editInfo.editFlag = 2;


        // Below, delete needs any selection, and rename needs exactly one selected unshared scene;
        // start and stop also need that scene to have an automatic condition. Example: ticking a
        // shared scene and an unshared timed scene gives counts 2, 1, 0, which enables all four;
        // if that unshared scene had no conditions, the last count would be 1 and start and stop
        // would be off.
        editInfo.sceneSelectCount = sceneSelectCount;

        //是否全选
        editInfo.isSceneSelectAll = (sceneTotalCount == 0 || sceneSelectCount < sceneTotalCount);

//      重命名
        editInfo.sceneRenameCanUse = (sceneNoShareSelectCount == 1);

//        删除
        editInfo.sceneDeleteCanUse = (sceneSelectCount > 0);

//        开启
        editInfo.sceneStartUseCanUse = (sceneNoShareSelectCount == 1) && (sceneNoShareNoAutoSelectCount == 0);

//       停用
        editInfo.sceneStopUseCanUse = (sceneNoShareSelectCount == 1) && (sceneNoShareNoAutoSelectCount == 0);

        return editInfo;
    }

    /**
     * 获取用户选中的情景
     */
    public List<SceneItem> getCheckedSceneEditEntitys() {
        // Same result as getSelectItems, including null when nothing is ticked.
        List<SceneItem> selectItems = new ArrayList<>();
        for (DeviceListItem item : mData) {
            if (item == null) continue;

            if (item instanceof SceneItem) {
                SceneItem sceneItem = ((SceneItem) item);
                if (sceneItem.checked) {
                    selectItems.add(sceneItem);
                }
            }
        }
        return selectItems.isEmpty() ? null : selectItems;
    }

    /**
     * 获取选中的 共享(分享) 情景
     */
    public List<SceneItem> getShareSelectItems() {
        // Collects ticked scenes that are shared, or null when there are none.
        List<SceneItem> shareSelectItems = new ArrayList<>();
        for (DeviceListItem item : mData) {
            if (item == null) continue;

            if (item instanceof SceneItem) {
                SceneItem sceneItem = ((SceneItem) item);
                if (sceneItem.checked && sceneItem.shared) {
                    shareSelectItems.add(sceneItem);
                }
            }
        }

        return shareSelectItems.isEmpty() ? null : shareSelectItems;
    }

    /**
     * 获取选中的 未共享情景
     */
    public List<SceneItem> getUnShareSelectItems() {
        // Mirror of getShareSelectItems for ticked scenes that are not shared, also null when
        // there are none.
        List<SceneItem> unShareSelectItems = new ArrayList<>();
        for (DeviceListItem item : mData) {
            if (item == null) continue;

            if (item instanceof SceneItem) {
                SceneItem sceneItem = ((SceneItem) item);
                if (sceneItem.checked && !sceneItem.shared) {
                    unShareSelectItems.add(sceneItem);
                }
            }
        }

        return unShareSelectItems.isEmpty() ? null : unShareSelectItems;
    }
}
