/*
 * Turns one SceneEditCell into a flat list of rows and keeps that list and the cell in step as the
 * user edits the scene. The rows are, in order: a scene header, a condition title, the condition
 * rows, an add-condition row, an action title, the action rows, an add-action row and, for timer
 * or device-linkage conditions, an expiry-date row. The add methods change the cell and insert a
 * row together. Deletions touch only the row list until submitDelete copies them into the cell,
 * and cancelDelete restores a snapshot. Taps become calls to abstract navigation and dialog
 * methods, and getAddSceneRequest validates the cell and converts it into an AddSceneRequest.
 */
package com.brirebex.offlinegateway.scene.edit;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.offlinegateway.bean.AddSceneRequest;
import com.brirebex.offlinegateway.bean.SceneListResponse;
import com.brirebex.offlinegateway.scene.SceneEditCell;
import com.brirebex.offlinegateway.scene.activity.SceneUtils;

import app.device.DeviceListItem;
import app.devices.DeviceManager;
import json.JsonUtils;
import app.res.ColorRes;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringResources;

import java.util.ArrayList;
import java.util.List;

import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.functions.Action1;

/**
 * 编辑场景
 */
public abstract class SceneEditQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    /**
     * True from a long press on a deletable row until submitDelete or cancelDelete runs. While it
     * is set, every click handler returns early and each deletable row shows its delete icon.
     */
    private boolean isDelete;
    /**
     * Copy of the row list taken when delete mode starts, before any row is removed, so
     * cancelDelete can put back every deleted row.
     */
    private List<DeviceListItem> oldData;

    /**
     * The scene model that every row and submit step reads and writes. When it is null, isShare
     * reports true, which blocks all editing.
     */
    private SceneEditCell mSceneEditCell;
    /**
     * Rows removed during the current delete session, in the order they were tapped. It stays null
     * until the first removal and is reset after each submit or cancel.
     */
    private List<DeviceListItem> deleteData;



    /**
     * Each key pairs with a layout, and a row is drawn with the layout whose key matches the item
     * type the row reports. The action-title key is registered here but has no branch in
     * convert(), so nothing is bound to that layout.
     */
    public SceneEditQuickAdapter(List<DeviceListItem> data) {
        super(data);
        addItemType(18042501, LayoutIds.center_item_view_scene_top);
        addItemType(18042502, LayoutIds.center_item_view_scene_cond_title);
        addItemType(18042503, LayoutIds.center_item_view_scene_cond_touch);
        addItemType(18042504, LayoutIds.center_item_view_scene_cond_timer);
        addItemType(18042505, LayoutIds.center_item_view_scene_cond_deivce);
        addItemType(18042506, LayoutIds.center_item_view_scene_cond_add);

        addItemType(18042507, LayoutIds.center_item_view_scene_action_title);
        addItemType(18042508, LayoutIds.center_item_view_scene_action_device);
        addItemType(18042509, LayoutIds.center_item_view_scene_action_add);

        addItemType(18042510, LayoutIds.center_item_view_scene_expiry_date);
    }

    public void setData(SceneListResponse.Scene scene) {
    }

    /**
     * Rebuilds every row from the new cell; a null cell makes getEntitys return null, which is
     * what setNewData receives.
     */
    public void setData(SceneEditCell sceneEditCell) {
        mSceneEditCell = sceneEditCell;

        setNewData(getEntitys());
    }

    /**
     * 根据sceneEditCell生成数据
     */
    private List<DeviceListItem> getEntitys() {
        // Without a cell there is nothing to build, so the caller gets null rather than a list.
        if (mSceneEditCell == null) return null;
        List<DeviceListItem> entitys = new ArrayList<>();
        //场景数据
        entitys.add(new SceneTopEntity(mSceneEditCell));
        //条件类型标题
        entitys.add(new SceneCondTitleEntity());

        // Picks the condition rows from curCondType. For example, type 1 with two device actions
        // gives nine rows: header, condition title, timer, add-condition, action title, two action
        // rows, add-action and expiry date.
        switch (mSceneEditCell.curCondType) {
            case -1:
                break;
            case 0:      //触摸操作执行场景
                entitys.add(new SceneCondTouchEntity());
                break;
            case 1:      //定时任务执行场景
                entitys.add(new SceneCondTimerEntity(mSceneEditCell.timeCond));
                break;
            case 2:     //设备联动
                if (mSceneEditCell.deviceCond.conditions.isEmpty()) {
                    // An empty device-linkage list is treated as no condition, and the type is
                    // reset on the model itself. The type check further down then skips the
                    // expiry-date row.
                    mSceneEditCell.curCondType = -1;
                } else {
                    for (SceneEditCell.DeviceCondItem dcieItem : mSceneEditCell.deviceCond.conditions) {
                        entitys.add(new SceneCondDeivceEntity(dcieItem));
                    }
                }
                break;
            default:
                // An unrecognised condition type discards the partly built list, so setNewData
                // receives null.
                return null;
        }
        //添加条件
        entitys.add(new SceneCondAddEntity());

        //执行动作标题
        entitys.add(new SceneActionTitleEntity());

        List<SceneEditCell.DeviceAction> deviceActions = mSceneEditCell.deviceActions;
        // A null or empty action list still produces the title and add-action rows, so the user
        // can always add an action.
        if (deviceActions != null && !deviceActions.isEmpty()) {
            for (SceneEditCell.DeviceAction da : deviceActions) {
                entitys.add(new SceneActionDeviceEntity(da));
            }
        }
        //添加动作
        entitys.add(new SceneActionAddEntity());

        // The expiry-date row is built here for an existing timer or device-linkage condition,
        // and otherwise appears through addSceneCondTimerItem or addDeviceCondItem.
        if (mSceneEditCell.curCondType == 1 || mSceneEditCell.curCondType == 2) {
            entitys.add(new SceneExpiryDateEntity(mSceneEditCell));
        }
        return entitys;
    }


    @Override
    protected void convert(BaseViewHolder helper, final DeviceListItem item) {
        // Dispatches on the view type, and the instanceof guard skips binding when an item's class
        // does not match its reported type, which avoids a ClassCastException.
        switch (helper.getItemViewType()) {
            case 18042501:
                if (item instanceof SceneTopEntity) {
                    convert(helper, (SceneTopEntity) item);
                }
                break;
            case 18042502:
                if (item instanceof SceneCondTitleEntity) {
                    convert(helper, (SceneCondTitleEntity) item);
                }
                break;
            case 18042503:
                if (item instanceof SceneCondTouchEntity) {
                    convert(helper, (SceneCondTouchEntity) item);
                }
                break;
            case 18042504:
                if (item instanceof SceneCondTimerEntity) {
                    convert(helper, (SceneCondTimerEntity) item);
                }
                break;
            case 18042505:
                if (item instanceof SceneCondDeivceEntity) {
                    convert(helper, (SceneCondDeivceEntity) item);
                }
                break;
            case 18042506:
                if (item instanceof SceneCondAddEntity) {
                    convert(helper, (SceneCondAddEntity) item);
                }
                break;
            case 18042508:
                if (item instanceof SceneActionDeviceEntity) {
                    convert(helper, (SceneActionDeviceEntity) item);
                }
                break;
            case 18042509:
                if (item instanceof SceneActionAddEntity) {
                    convert(helper, (SceneActionAddEntity) item);
                }
                break;
            case 18042510:
                if (item instanceof SceneExpiryDateEntity) {
                    convert(helper, (SceneExpiryDateEntity) item);
                }
                break;
            default:
                break;
        }
    }

    private void convert(BaseViewHolder helper, final SceneTopEntity item) {
        //set icon
        int iconDrawableRes = item.drawableRes;
        // The icon is set only for a positive resource id; otherwise the image view keeps whatever
        // it already shows.
        if (iconDrawableRes > 0) {
            helper.setImageResource(ResourceIds.sceneIconIv, iconDrawableRes);
        }
        //set name
        if (TextUtils.isEmpty(item.name)) {
            int contentTvId = ResourceIds.sceneNameTv;
            helper.setText(contentTvId, "请输入场景名称");
            helper.setTextColor(contentTvId, ContextCompat.getColor(mContext, ColorRes.center_scene_add_tip));
        } else {
            int contentTvId = ResourceIds.sceneNameTv;
            helper.setText(contentTvId, item.name);
            helper.setTextColor(contentTvId, ContextCompat.getColor(mContext, ColorRes.center_item_device_name));
        }

        //选择场景图标
        helper.getView(ResourceIds.sceneIconIv).setOnClickListener(v -> {
            if (isShare()) return;
            if (isDelete) return;
            toSceneIconEditAct(item);
        });
        helper.getView(ResourceIds.nameLayout).setOnClickListener(v -> {
            if (isShare()) return;
            if (isDelete) return;
            toSceneIconEditAct(item);
        });
    }

    private void convert(BaseViewHolder helper, final SceneCondTitleEntity item) {
        // The tap opens the AND/OR choice only when there are at least two device conditions. With
        // one or none, or with a touch or timer condition, the tap does nothing.
        helper.getView(ResourceIds.itemView).setOnClickListener(v -> {
            if (isShare()) return;
            if (isDelete) return;
            if (mSceneEditCell == null) return;
            if (mSceneEditCell.curCondType == 2
                    && mSceneEditCell.deviceCond != null
                    && mSceneEditCell.deviceCond.conditions != null
                    && mSceneEditCell.deviceCond.conditions.size() >= 2) {
                //设置多个条件按照什么标准执行
                showSelectConditionTypeDialog(item);
            }
        });

        if (mSceneEditCell == null) {
            helper.setText(ResourceIds.titleTv, StringResources.center_scene_added_cond_text);
            return;
        }
        // The same two-condition test chooses the title text: conditionType 1 shows the any-one
        // text, 0 shows the all text, and any other value falls back to the generic text.
        if (mSceneEditCell.curCondType == 2
                && mSceneEditCell.deviceCond != null
                && mSceneEditCell.deviceCond.conditions != null
                && mSceneEditCell.deviceCond.conditions.size() >= 2) {
            if(mSceneEditCell.deviceCond.conditionType == 1){
                helper.setText(ResourceIds.titleTv, StringResources.center_scene_added_cond_text_any_one);
            } else if(mSceneEditCell.deviceCond.conditionType == 0) {
                helper.setText(ResourceIds.titleTv, StringResources.center_scene_added_cond_text_all);
            } else {
                helper.setText(ResourceIds.titleTv, StringResources.center_scene_added_cond_text);
            }
        } else {
            helper.setText(ResourceIds.titleTv, StringResources.center_scene_added_cond_text);
        }
    }

    private void convert(BaseViewHolder helper, final SceneCondTouchEntity item) {
        // A touch condition shows no data, so only long-press deletion is wired up.
        handleDelete(helper, item);
    }

    private void convert(BaseViewHolder helper, final SceneCondTimerEntity item) {
        SceneUtils.Timepointexec timepointexec = item.timepointexec;
        // When no parsed time is present, the content text is left as it is.
        if (timepointexec != null) {
            helper.setText(ResourceIds.contentTv, timepointexec.showString);
        }

        helper.getView(ResourceIds.itemView).setOnClickListener(v -> {
            if (isShare()) return;
            if (isDelete) return;
            toSceneCondTimeEditAct(item);
        });

        handleDelete(helper, item);
    }

    /**
     * The device icon is drawn only when the UUIDA lookup exists and has a positive drawable id.
     */
    private void convert(BaseViewHolder helper, final SceneCondDeivceEntity item) {
        UUIDA deviceUuid = item.uuida;
        //set icon
        if (deviceUuid != null) {
            int drawableIcon = deviceUuid.deviceDrawableResId;
            if (drawableIcon > 0) {
                helper.setImageResource(ResourceIds.iconIv, drawableIcon);
            }
        }

        helper.setText(ResourceIds.deviceNameTv, item.deviceName);
        // Shared scenes hide the zone name by setting the text to null.
        if (isShare()) {
            helper.setText(ResourceIds.deviceZoneNameTv, null);
        } else {
            helper.setText(ResourceIds.deviceZoneNameTv, item.zoneName);
        }

        helper.setText(ResourceIds.contentTv, item.steamValueInfo);
        helper.getView(ResourceIds.itemView).setOnClickListener(v -> {
            if (isShare()) return;
            if (isDelete) return;
            toSceneCondDeivceAct(item);
        });
        handleDelete(helper, item);
    }


    private void convert(BaseViewHolder helper, final SceneCondAddEntity item) {
        helper.getView(ResourceIds.itemView).setOnClickListener(v -> {
            if (isShare()) return;
            if (isDelete) return;
            toSceneConditionAct(item);
        });
    }

    private void convert(BaseViewHolder helper, final SceneActionDeviceEntity item) {

        UUIDA deviceUuid = item.uuida;
        //set icon
        if (deviceUuid != null) {
            int drawableIcon = deviceUuid.deviceDrawableResId;
            if (drawableIcon > 0) {
                helper.setImageResource(ResourceIds.iconIv, drawableIcon);
            }
        }

        // The name stored on the action wins; the entity's deviceName is used only when that name
        // is missing or empty.
        if (item.deviceAction != null && !TextUtils.isEmpty(item.deviceAction.vrdeviceName)) {
            helper.setText(ResourceIds.deviceNameTv, item.deviceAction.vrdeviceName);
        } else {
            helper.setText(ResourceIds.deviceNameTv, item.deviceName);
        }
        if (isShare()) {
            helper.setText(ResourceIds.deviceZoneNameTv, null);
        } else {
            helper.setText(ResourceIds.deviceZoneNameTv, item.zoneName);
        }
        helper.setText(ResourceIds.contentTv, item.actionShowStr);
        helper.getView(ResourceIds.itemView).setOnClickListener(v -> {
            if (isShare()) return;
            if (isDelete) return;

            toSceneActionDeivceAct(item);
        });
        handleDelete(helper, item);
    }

    private void convert(BaseViewHolder helper, final SceneActionAddEntity item) {
        helper.getView(ResourceIds.itemView).setOnClickListener(v -> {
            if (isShare()) return;
            if (isDelete) return;
            toSceneActionAct(item);
        });
    }

    private void convert(BaseViewHolder helper, final SceneExpiryDateEntity item) {
        // A null display string is written as an empty string so a reused view does not keep old
        // text.
        helper.setText(ResourceIds.contentTv,
                item.expiryDateShowStr == null ? "" : item.expiryDateShowStr);

        helper.getView(ResourceIds.itemView).setOnClickListener(v -> {
            if (isShare()) return;
            if (isDelete) return;
            toSceneExpiryDateAct(item);
        });
    }


    //------------------------添加和删除条件（和动作）逻辑----------------------------
    /**
     * 长按进入删除模式，删除按钮显隐处理
     */
    private void handleDelete(final BaseViewHolder helper, final DeviceListItem item) {
        // Enters delete mode on the first long press only. It snapshots the list, tells the
        // subclass to show its edit bar, then rebinds every row so all delete icons appear.
        // Returning true consumes the long press.
        helper.getView(ResourceIds.itemView).setOnLongClickListener(v -> {
            if (isShare()) return false;
            if (isDelete) {
                return false;
            }

            oldData = new ArrayList<>(getData());

            isDelete = true;

            //通知EditBar显示
            showDeleteEditBar();

            notifyDataSetChanged();
            return true;
        });

        // Runs on every bind, so icon visibility always follows the current isDelete value.
        helper.setGone(ResourceIds.deleteIv, isDelete);
        helper.getView(ResourceIds.deleteIv).setOnClickListener(v -> {
            // Removes the row from the adapter list only; the model keeps the condition or action
            // until submitDelete passes deleteData to onSubmitDelete.
            getData().remove(item);

            if (deleteData == null) {
                deleteData = new ArrayList<>();
            }
            deleteData.add(item);

            notifyDataSetChanged();
        });
    }

    /**
     * 提交删除条件（和动作）逻辑
     */
    public void submitDelete() {
        // Does nothing outside delete mode. Deletions are applied to the model first, so the
        // curCondType read below already reflects them.
        if (isDelete) {
            oldData = null;
            isDelete = false;
            onSubmitDelete(deleteData);
            deleteData = null;

            //根据条件个数重置时间编辑

            int condtype = mSceneEditCell.curCondType;
            // With no condition left, the shared validity window is cleared and the expiry-date
            // row removed. For example, deleting the timer row sets the type to -1 in
            // onSubmitDelete, and then this branch runs.
            if (condtype == -1) {
                mSceneEditCell.deviceCond.timebegin = null;
                mSceneEditCell.deviceCond.timeend = null;
                mSceneEditCell.deviceCond.datebeg = null;
                mSceneEditCell.deviceCond.dateend = null;
                mSceneEditCell.deviceCond.weekvalid = 0;
                removeSceneExpiryDateItem();
            } else if (condtype == 2) {
                // A device-linkage type with an empty list gets the same reset as the no-condition
                // case.
                if (mSceneEditCell.deviceCond.conditions.isEmpty()) {
                    mSceneEditCell.deviceCond.timebegin = null;
                    mSceneEditCell.deviceCond.timeend = null;
                    mSceneEditCell.deviceCond.datebeg = null;
                    mSceneEditCell.deviceCond.dateend = null;
                    mSceneEditCell.deviceCond.weekvalid = 0;
                    removeSceneExpiryDateItem();
                }
            }

            notifyDataSetChanged();
        }
    }

    /**
     * 取消删除条件（和动作）逻辑
     */
    public void cancelDelete() {
        if (isDelete) {
            // Restores the snapshot taken on the long press. No deletion has reached the model
            // yet, so nothing else needs undoing.
            setNewData(oldData);
            oldData = null;
            isDelete = false;
            deleteData = null;

            notifyDataSetChanged();
        }
    }


    /**
     * 将删除的条件（和动作）同步到场景数据
     */
    public void onSubmitDelete(List<DeviceListItem> deleteItems) {
        if (deleteItems != null && !deleteItems.isEmpty()) {
            for (DeviceListItem item : deleteItems) {
                if (item == null) continue;

                // Deleting the touch or timer row clears only the type; the timeCond contents stay
                // in the model.
                if (item instanceof SceneCondTouchEntity || item instanceof SceneCondTimerEntity) {
                    mSceneEditCell.curCondType = -1;
                } else if (item instanceof SceneCondDeivceEntity) {
                    SceneCondDeivceEntity temp = (SceneCondDeivceEntity) item;
                    // Removes the wrapped DeviceCondItem from the model list with
                    // List.remove(Object), which drops the first equal element.
                    mSceneEditCell.deviceCond.conditions.remove(temp.deviceCondItem);

                } else if (item instanceof SceneActionDeviceEntity) {
                    SceneActionDeviceEntity temp = (SceneActionDeviceEntity) item;
                    mSceneEditCell.deviceActions.remove(temp.deviceAction);
                }
            }

            // After all removals, a device-linkage type with no conditions left falls back to -1,
            // the value getEntitys and submitDelete treat as no condition.
            if (mSceneEditCell.curCondType == 2) {
                if (mSceneEditCell.deviceCond.conditions.isEmpty()) {
                    mSceneEditCell.curCondType = -1;
                }
            }
        }
    }
    //------------------条件设置逻辑----------------------------

    /**
     * 添加 时间 条件，显隐处理
     *
     * 1.添加条件
     *   1.1 SceneCondAddEntity位置添加定时条件
     *   1.2 设置布防有效时间
     */
    public boolean addSceneCondTimerItem(String timepointexecStr) {
        // The timer row is inserted at the add-condition row's index, which pushes that row down,
        // so the new condition appears just above it. The time string is written into the shared
        // timeCond before the entity is built from it. Returns false and changes nothing when
        // there is no add-condition row.
        boolean isEndItem = false;
        List<DeviceListItem> data = getData();
        for (int i = 0, size = data.size(); i < size; i++) {
            DeviceListItem item = data.get(i);
            if (item instanceof SceneCondAddEntity) {
                mSceneEditCell.curCondType = 1;
                SceneEditCell.TimeCond timeCond = mSceneEditCell.timeCond;
                timeCond.timepointexec = timepointexecStr;
                SceneCondTimerEntity timerEntity = new SceneCondTimerEntity(timeCond);
                addData(i, timerEntity);
                isEndItem = true;
                break;
            }
        }
        // A timer condition always needs the expiry-date row, and the helper skips the insert if
        // one is already there.
        if (isEndItem) addSceneExpiryDateItem();
        return isEndItem;
    }

    /**
     * 添加 触摸 条件，显隐处理
     *
     * 1.添加条件
     *   1.1 SceneCondAddEntity位置添加触摸条件
     */
    public boolean addSceneCondTouchItem() {
        List<DeviceListItem> data = getData();
        for (int i = 0, size = data.size(); i < size; i++) {
            DeviceListItem item = data.get(i);
            if (item instanceof SceneCondAddEntity) {
                // Touch conditions get no expiry-date row, unlike the timer and device cases.
                mSceneEditCell.curCondType = 0;
                addData(i, new SceneCondTouchEntity());
                return true;
            }
        }
        return false;
    }

    /**
     * 添加 设备 条件，显隐处理
     *
     * 1.添加条件
     *   1.1 SceneCondAddEntity位置添加设备级联动条件
     *   1.2 设置布防有效时间(仅当第一次添加时)
     */

    public boolean addDeviceCondItem(SceneEditCell.DeviceCondItem item) {
        boolean isEndItem = false;
        List<DeviceListItem> data = getData();
        for (int i = 0, size = data.size(); i < size; i++) {
            DeviceListItem dli = data.get(i);
            if (dli instanceof SceneCondAddEntity) {
                mSceneEditCell.curCondType = 2;
                // The model list and the row list grow together, so each device-condition row maps
                // to one DeviceCondItem.
                mSceneEditCell.deviceCond.conditions.add(item);
                SceneCondDeivceEntity conditionDeviceEntity = new SceneCondDeivceEntity(item);
                addData(i, conditionDeviceEntity);
                isEndItem = true;
                break;
            }
        }
        // Only the first device condition adds the expiry-date row; later ones find it already
        // there.
        if (isEndItem && mSceneEditCell.deviceCond.conditions.size() == 1) {
            addSceneExpiryDateItem();
        }
        return isEndItem;
    }

    /**
     * 添加（显隐处理）"布防有效时间"
     */
    private void addSceneExpiryDateItem() {
        // addIndex ends one past the last add-action row, so the expiry row goes right after it.
        // For example, with add-action at index 6 it is inserted at 7. When there is no add-action
        // row, addIndex stays -1 and nothing is added.
        int addIndex = -1;
        boolean hasExpiryDate = false;
        List<DeviceListItem> data = getData();
        for (int i = 0, size = data.size(); i < size; i++) {
            DeviceListItem item = data.get(i);
            if (item instanceof SceneActionAddEntity) {
                addIndex = i + 1;
            }

            if (item instanceof SceneExpiryDateEntity) {
                hasExpiryDate = true;
            }
        }
        if (!hasExpiryDate && addIndex > 0) {
            addData(addIndex, new SceneExpiryDateEntity(mSceneEditCell));
        }
    }
    //------------------条件设置回调----------------------------

    public abstract void showSelectConditionTypeDialog(SceneCondTitleEntity item);

    /**
     * Called once when delete mode starts; delete mode ends only through submitDelete or
     * cancelDelete.
     */
    public abstract void showDeleteEditBar();

    public abstract void toSceneActionAct(SceneActionAddEntity actionAddEntity);

    public abstract void toSceneActionDeivceAct(SceneActionDeviceEntity item);

    public abstract void toSceneCondDeivceAct(SceneCondDeivceEntity item);

    public abstract void toSceneConditionAct(SceneCondAddEntity item);

    protected abstract void toSceneCondTimeEditAct(SceneCondTimerEntity item);

    public abstract void toSceneExpiryDateAct(SceneExpiryDateEntity item);

    public abstract void toSceneIconEditAct(SceneTopEntity sceneTopEntity);


    //------------------------动作设置逻辑----------------------------
    /**
     * 添加 动作 显隐处理
     *
     * 1.添加动作
     *   1.1 SceneActionAddEntity位置添加设备动作条件
     */
    public boolean addDeviceActionItem(SceneEditCell.DeviceAction item) {
        List<DeviceListItem> data = getData();
        for (int i = 0, size = data.size(); i < size; i++) {
            DeviceListItem dli = data.get(i);
            if (dli instanceof SceneActionAddEntity) {
                // The action goes to the end of deviceActions, and its row is inserted just before
                // the add-action row, which is the end of the action rows. Row order and model
                // order therefore match, and getAddSceneRequest uses that order as each task's
                // sort.
                mSceneEditCell.deviceActions.add(item);
                SceneActionDeviceEntity actionDeviceEntity = new SceneActionDeviceEntity(item);
                addData(i, actionDeviceEntity);
                return true;
            }
        }
        return false;
    }

    //------------------最终提交----------------------------
    /**
     * 提交场景
     *
     * 校验失败时返回null
     */
    public AddSceneRequest getAddSceneRequest(Action1<String> onError) {
        // Returns null with no message when there is no scene or it is a shared scene. Later
        // failures report their reason through onError when it is non-null.
        if (mSceneEditCell == null) return null;

        // Shared scenes, or a missing cell, can never be submitted, so no message is sent.
        if (isShare()) return null;

        if (TextUtils.isEmpty(mSceneEditCell.name)) {
            if (onError != null) {
                onError.call("场景名称为空");
            }
            return null;
        }

        // The name must not clash with another scene, and the current sceneId is passed so the
        // scene can keep its own name.
        if (DeviceManager.getInstance().isSceneNameConflict(mSceneEditCell.sceneId, mSceneEditCell.name)) {
            if (onError != null) {
                onError.call("已存在同名的场景");
            }
            return null;
        }

        List<SceneEditCell.DeviceAction> deviceActions = mSceneEditCell.deviceActions;
        // A scene needs at least one action; this is checked before any task is built.
        if (deviceActions == null || deviceActions.isEmpty()) {
            if (onError != null) {
                onError.call("最少需要一个执行动作");
            }
            return null;
        }

        List<AddSceneRequest.Task> scenetasks = new ArrayList<>();
        int allActionDelay = 0;
        int actionCounts = mSceneEditCell.deviceActions.size();
        for (int i = 0; i < actionCounts; i++) {
            SceneEditCell.DeviceAction deviceAction = mSceneEditCell.deviceActions.get(i);

            AddSceneRequest.Task taskItem = new AddSceneRequest.Task();

            taskItem.id = deviceAction.id;
            // devicetype is null when the UUID does not resolve to a known UUIDA.
            UUIDA deviceUuid = UUIDA.getUuidA(deviceAction.uuid);
            taskItem.devicetype = deviceUuid == null ? null : deviceUuid.device;
            taskItem.devicename = deviceAction.deviceName;
            // sort is the action's position in deviceActions, starting at 0.
            taskItem.sort = i;
            taskItem.sceneid = mSceneEditCell.sceneId;
            taskItem.feedid = deviceAction.feedId;
            taskItem.deviceid = deviceAction.deviceId;
            taskItem.vrdeviceid = deviceAction.vrDeviceId;
            taskItem.uuid = deviceAction.uuid;
            taskItem.vrdevicebtn = deviceAction.vrDeviceBtn;
            taskItem.ext1 = deviceAction.ext1;
            taskItem.ext2 = deviceAction.ext2;

            taskItem.vrdevicename = deviceAction.vrdeviceName;

            // ext1 holds the per-action delays; they are accumulated across devices
            List<SceneEditCell.Action> actions = JsonUtils.listFromJson(deviceAction.action, SceneEditCell.Action.class);
            List<Integer> delays = JsonUtils.listFromJson(deviceAction.ext1, Integer.class);
            // The action JSON is sent unchanged when either list parses empty or their sizes
            // differ. Such an action adds nothing to allActionDelay.
            if (actions.isEmpty() || delays.isEmpty()) {
                taskItem.action = deviceAction.action;
            } else {
                int delaysSize = delays.size();
                if (delaysSize == actions.size()) {
                    // Each delay is offset by the running total from earlier devices, and that
                    // total then grows by this device's largest delay. For example, delays [0,3]
                    // then [2] give 0 and 3, then 3+2=5. A delay of 0 or less never raises
                    // actionDelay.
                    int actionDelay = 0;
                    for (int j = 0; j < delaysSize; j++) {
                        Integer delay = delays.get(j);
                        if (actionDelay < delay) {
                            actionDelay = delay;
                        }
                        actions.get(j).delay = allActionDelay + delay;
                    }
                    allActionDelay += actionDelay;
                    taskItem.action = JsonUtils.toJson2(actions);
                } else {
                    taskItem.action = deviceAction.action;
                }
            }

            scenetasks.add(taskItem);
        }

        // These defaults are what a touch condition (type 0) sends: conditiontype 1, empty time
        // strings, weekvalid 0 and null condits.
        int condtype = mSceneEditCell.curCondType;
        int conditiontype = 1;
        List<AddSceneRequest.Condit> scenecondits = null;
        String timebegin = "";
        String timeend = "";
        String datebeg = "";
        String dateend = "";
        int weekvalid = 0;
        String timepointexec = "";
        if (condtype == 0) {

        } else if (condtype == 1) {
            timepointexec = mSceneEditCell.timeCond.timepointexec;

            // A timer condition takes its validity window from deviceCond as well, so both
            // condition kinds fill the same window fields.
            SceneEditCell.DeviceCond deviceCond = mSceneEditCell.deviceCond;
            timebegin = deviceCond.timebegin;
            timeend = deviceCond.timeend;
            datebeg = deviceCond.datebeg;
            dateend = deviceCond.dateend;
            weekvalid = deviceCond.weekvalid;
        } else if (condtype == 2) {
            SceneEditCell.DeviceCond deviceCond = mSceneEditCell.deviceCond;
            // These two exits return null without calling onError, unlike the other validation
            // failures.
            if (deviceCond == null) {
                return null;
            }
            List<SceneEditCell.DeviceCondItem> conditions = deviceCond.conditions;
            if (conditions == null || conditions.isEmpty()) {
                return null;
            }
            // For device linkage, conditiontype comes from the model and replaces the default 1.
            conditiontype = deviceCond.conditionType;
            timebegin = deviceCond.timebegin;
            timeend = deviceCond.timeend;
            datebeg = deviceCond.datebeg;
            dateend = deviceCond.dateend;
            weekvalid = deviceCond.weekvalid;

            scenecondits = new ArrayList<>();
            for (SceneEditCell.DeviceCondItem item : mSceneEditCell.deviceCond.conditions) {
                AddSceneRequest.Condit conditItem = new AddSceneRequest.Condit();
                conditItem.sceneid = mSceneEditCell.sceneId;
                conditItem.id = item.id;
                conditItem.deviceid = item.deviceId;
                conditItem.streamid = item.streamId;
                conditItem.devicetype = item.devicetype;
                conditItem.uuid = item.uuid;
                conditItem.value = item.streamValue;
                conditItem.operation = item.operation;
                // Every condit is sent with enable set to 0.
                conditItem.enable = 0;

                scenecondits.add(conditItem);
            }
        } else {
            // Type -1 (no condition) and any unknown value are both rejected here.
            if (onError != null) {
                onError.call("请选择一种执行条件");
            }
            return null;
        }

        AddSceneRequest addSceneRequest = new AddSceneRequest();
        addSceneRequest.id = mSceneEditCell.sceneId;
        addSceneRequest.name = mSceneEditCell.name;
        // The action count is sent as a string; it equals the number of tasks built above.
        addSceneRequest.actioncounts = String.valueOf(actionCounts);
        addSceneRequest.conditiontype = conditiontype;
        addSceneRequest.timebegin = timebegin;
        addSceneRequest.timeend = timeend;
        addSceneRequest.datebeg = datebeg;
        addSceneRequest.dateend = dateend;
        addSceneRequest.weekvalid = weekvalid;
        addSceneRequest.timepointexec = timepointexec;
        addSceneRequest.doflag = mSceneEditCell.doflag;
        addSceneRequest.picurl = mSceneEditCell.picurl;
        addSceneRequest.scenecondits = scenecondits;
        addSceneRequest.scenetasks = scenetasks;

        return addSceneRequest;
    }

    /**
     * 移除（显隐处理）"布防有效时间"
     */
    private void removeSceneExpiryDateItem() {
        List<DeviceListItem> data = getData();
        for (int i = 0, size = data.size(); i < size; i++) {
            DeviceListItem item = data.get(i);
            if (item instanceof SceneExpiryDateEntity) {
                // Only the first expiry-date row is removed, and remove(i) notifies the adapter of
                // that single removal.
                remove(i);
                break;
            }
        }
    }

    public boolean isShare(){
        // A missing cell counts as shared, which blocks every click handler and long press and
        // makes getAddSceneRequest return null.
        return mSceneEditCell == null || mSceneEditCell.isShareScene;
    }
}
