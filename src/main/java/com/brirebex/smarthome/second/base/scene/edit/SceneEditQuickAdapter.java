/*
 * Backs a scene editor list with a flat list of typed rows: a header for the scene's icon and
 * name, a condition title, at most one kind of condition, an add-condition row, a row placed
 * before the actions, the device actions, an add-action row and, for timer or device conditions,
 * an expiry-date row. The shared SceneEditCell is the model, and the adapter keeps it and the
 * displayed rows in step as conditions and actions are added or deleted. A long press enters a
 * delete mode that snapshots the rows so the deletions can be cancelled or submitted. Clicks call
 * abstract editors, and buildSceneRequest turns the model into an AddSceneRequest.
 */
package com.brirebex.smarthome.second.base.scene.edit;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.AddSceneRequest;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;

import app.device.DeviceListItem;
import app.json.JsonUtil;
import app.scene.entity.DeviceActionItem;
import app.scene.entity.DeviceConditionItem;
import app.scene.entity.SceneBlankItem;
import app.scene.entity.SceneCellItem;
import app.scene.entity.SceneDelayItem;
import app.scene.entity.SceneSectionItem;
import app.scene.entity.SceneSpaceItem;
import app.scene.entity.SceneSwitchItem;
import app.scene.entity.TimeConditionItem;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.functions.Action1;

/**
 * Subclasses supply the screens that each click opens, plus showDeleteEditBar, through the
 * abstract methods; the adapter only routes the click and blocks it in share or delete mode.
 */
public abstract class SceneEditQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    /**
     * Scene model being edited; every add or delete method writes to it as well as to the rows,
     * and a null value makes isShare true.
     */
    private SceneEditCell editCell;
    /**
     * Row list built by the last setEditCell, also handed to setNewData;
     * removeDeviceCondPlaceholder searches this list rather than getData().
     */
    private List<DeviceListItem> entitys;

    /**
     * Each addItemType call ties a view-type key to a layout; convert switches on the same keys,
     * so a new row kind needs both a key here and a case there.
     */
    public SceneEditQuickAdapter(List<DeviceListItem> data) {
        super(data);
        addItemType(18042501, R.layout.center_item_view_scene_top);
        addItemType(18042502, R.layout.center_item_view_scene_cond_title);
        addItemType(18042503, R.layout.center_item_view_scene_cond_touch);
        addItemType(18042504, R.layout.center_item_view_scene_cond_timer);
        addItemType(18042505, R.layout.center_item_view_scene_cond_deivce);
        addItemType(18042506, R.layout.center_item_view_scene_cond_add);
        addItemType(18042507, R.layout.center_item_view_scene_action_title);
        addItemType(18042508, R.layout.center_item_view_scene_action_device);
        addItemType(18042509, R.layout.center_item_view_scene_action_add);
        addItemType(18042510, R.layout.center_item_view_scene_expiry_date);
    }

    /**
     * Fills a device action row with icon, name, zone and action text, then wires its click and
     * its delete controls.
     */
    private void bindDeviceActionItem(BaseViewHolder vh, DeviceActionItem item) {
        if (item.uuid != null) {
            if (item.uuid.deviceDrawableResId > 0) {
                vh.setImageResource(R.id.iconIv, item.uuid.deviceDrawableResId);
            }
        }
        // Picks the name in this order: a non-empty vrdeviceName, then for uuid ATARWLA1 with
        // accItemInfo the cached device value under stateKey (falling back to addressText when
        // that value is empty), and otherwise deviceName.
        if (item.deviceAction != null && !TextUtils.isEmpty(item.deviceAction.vrdeviceName)) {
            vh.setText(R.id.nameTv, item.deviceAction.vrdeviceName);
        } else if (item.deviceAction != null && item.accItemInfo != null && item.uuid == UUIDA.ATARWLA1) {
            DeviceRepository repository = AppApplication.getInstance().getDeviceCache();
            String value = repository.getDeviceValue(item.deviceAction.uuid, item.accItemInfo.stateKey);
            if (TextUtils.isEmpty(value)) {
                vh.setText(R.id.nameTv, item.accItemInfo.addressText);
            } else {
                vh.setText(R.id.nameTv, value);
            }
        } else {
            vh.setText(R.id.nameTv, item.deviceName);
        }
        // Setting the zone to null in share mode, rather than skipping the call, clears any text
        // left behind by a recycled holder.
        if (isShare()) {
            vh.setText(R.id.deviceZoneNameTv, null);
        } else {
            vh.setText(R.id.deviceZoneNameTv, item.zoneName);
        }
        vh.setText(R.id.contentTv, item.actionDesc);
        vh.getView(R.id.itemView).setOnClickListener(v -> onDeviceActionClick(item, v));
        handleDelete(vh, item);
    }

    /**
     * Each click handler below returns early in share mode or delete mode, so rows opened in
     * delete mode are only removed, never edited.
     */
    private void onSceneIconClick(SceneCellItem item, View view) {
        if (isShare()) return;
        if (deleteMode) return;
        editSceneIcon(item);
    }

    private void onSceneNameClick(SceneCellItem item, View view) {
        if (isShare()) return;
        if (deleteMode) return;
        editSceneName(item);
    }

    private void onExpiryDateClick(SceneEditTimeItem item, View view) {
        if (isShare()) return;
        if (deleteMode) return;
        editExpiryDate(item);
    }

    /**
     * A touch condition row shows nothing beyond its delete controls.
     */
    private void bindTouchCondItem(BaseViewHolder vh, SceneSpaceItem item) {
        handleDelete(vh, item);
    }

    private void bindTimerCondItem(BaseViewHolder vh, TimeConditionItem item) {
        // When timeDesc is null the text is left as it was, which on a recycled holder may be a
        // previous row's text.
        if (item.timeDesc != null) vh.setText(R.id.contentTv, item.timeDesc.showString);
        vh.getView(R.id.itemView).setOnClickListener(v -> onTimerCondClick(item, v));
        handleDelete(vh, item);
    }

    /**
     * Same layout logic as a device action row, but the name is always deviceName and the content
     * is condDesc.
     */
    private void bindDeviceCondItem(BaseViewHolder vh, DeviceConditionItem item) {
        if (item.uuid != null) {
            if (item.uuid.deviceDrawableResId > 0) {
                vh.setImageResource(R.id.iconIv, item.uuid.deviceDrawableResId);
            }
        }
        vh.setText(R.id.nameTv, item.deviceName);
        if (isShare()) {
            vh.setText(R.id.deviceZoneNameTv, null);
        } else {
            vh.setText(R.id.deviceZoneNameTv, item.zoneName);
        }
        vh.setText(R.id.contentTv, item.condDesc);
        vh.getView(R.id.itemView).setOnClickListener(v -> onDeviceCondClick(item, v));
        handleDelete(vh, item);
    }

    /**
     * The add-condition row takes part in no delete handling, so a long press on it does not enter
     * delete mode.
     */
    private void bindCondAddItem(BaseViewHolder vh, SceneSwitchItem item) {
        vh.getView(R.id.itemView).setOnClickListener(v -> onCondAddClick(item, v));
    }

    /**
     * Sets the condition title text from the match rule when device conditions are in use, and
     * registers the click that opens the rule picker.
     */
    private void bindCondTitleItem(BaseViewHolder vh, SceneBlankItem item) {
        vh.getView(R.id.itemView).setOnClickListener(v -> onCondTitleClick(item, v));
        if (editCell != null) {
            // The rule only matters with two or more device conditions; conditionType 1 picks the
            // "any one" title, 0 the "all" title, and any other value the plain title.
            if (editCell.curCondType == 2 && editCell.deviceCond != null && editCell.deviceCond.conditions != null && editCell.deviceCond.conditions.size() >= 2) {
                if (editCell.deviceCond.conditionType == 1) {
                    vh.setText(R.id.titleTv, R.string.center_scene_added_cond_text_any_one);
                } else if (editCell.deviceCond.conditionType == 0) {
                    vh.setText(R.id.titleTv, R.string.center_scene_added_cond_text_all);
                } else {
                    vh.setText(R.id.titleTv, R.string.center_scene_added_cond_text);
                }
                return;
            }
        }
        // Reached when there is no model, another condition kind, or fewer than two device
        // conditions.
        vh.setText(R.id.titleTv, R.string.center_scene_added_cond_text);
    }

    private void onTimerCondClick(TimeConditionItem item, View v) {
        if (isShare()) return;
        if (deleteMode) return;
        editTimerCond(item);
    }

    private void onDeviceCondClick(DeviceConditionItem item, View v) {
        if (isShare()) return;
        if (deleteMode) return;
        editDeviceCond(item);
    }

    private void onCondAddClick(SceneSwitchItem item, View v) {
        if (isShare()) return;
        if (deleteMode) return;
        addCond(item);
    }

    private void onDeviceActionClick(DeviceActionItem item, View v) {
        if (isShare()) return;
        if (deleteMode) return;
        editDeviceAction(item);
    }

    private void onActionAddClick(SceneSectionItem item, View v) {
        if (isShare()) return;
        if (deleteMode) return;
        addAction(item);
    }

    /**
     * Opens the match-rule picker only under the same rule as the title text, so one device
     * condition gives a title that does nothing on click.
     */
    private void onCondTitleClick(SceneBlankItem item, View v) {
        if (isShare()) return;
        if (deleteMode) return;
        if (editCell != null) {
            if (editCell.curCondType == 2 && editCell.deviceCond != null && editCell.deviceCond.conditions != null && editCell.deviceCond.conditions.size() >= 2) {
                showCondTypePicker(item);
            }
        }
    }

    /**
     * Builds the full row list from the model in display order; returns null when there is no
     * model or curCondType is outside -1 to 2.
     */
    private List<DeviceListItem> getEntitys() {
        if (editCell == null) return null;
        List<DeviceListItem> list = new ArrayList<>();
        list.add(new SceneCellItem(editCell));
        list.add(new SceneBlankItem());
        // curCondType -1 means no condition, 0 the touch row, 1 one timer row and 2 one row per
        // device condition.
        switch (editCell.curCondType) {
            case -1:
                break;
            case 0:
                list.add(new SceneSpaceItem());
                break;
            case 1:
                list.add(new TimeConditionItem(editCell.timeCond));
                break;
            case 2:
                // An empty device condition list is turned into "no condition" in the model
                // itself, so the later expiry-date check sees -1 and adds no expiry row.
                if (editCell.deviceCond.conditions.isEmpty()) {
                    editCell.curCondType = -1;
                } else {
                    for (SceneEditCell.DeviceCondItem c : editCell.deviceCond.conditions) {
                        list.add(new DeviceConditionItem(c));
                    }
                }
                break;
            default:
                return null;
        }
        // Add methods insert new conditions at this row's index, which keeps conditions between
        // the title and this row.
        list.add(new SceneSwitchItem());
        list.add(new SceneDelayItem());
        if (editCell.deviceActions != null && !editCell.deviceActions.isEmpty()) {
            for (SceneEditCell.DeviceAction a : editCell.deviceActions) {
                list.add(new DeviceActionItem(a));
            }
        }
        list.add(new SceneSectionItem());
        // Only timer and device conditions carry an expiry date; touch or no condition has no
        // expiry row.
        if (editCell.curCondType == 2 || editCell.curCondType == 1)
            list.add(new SceneEditTimeItem(editCell));
        return list;
    }

    /**
     * Removes the last DeviceConditionItem in entitys whose uuid is ATARS1C4; it does not touch
     * editCell and does not notify the view.
     */
    public void removeDeviceCondPlaceholder() {
        DeviceListItem find = null;
        for (DeviceListItem it : entitys) {
            if (it instanceof DeviceConditionItem) {
                if (((DeviceConditionItem) it).uuid == UUIDA.ATARS1C4) {
                    find = it;
                }
            }
        }
        if (find != null) entitys.remove(find);
    }

    /**
     * Replaces the model and rebuilds every row from it; it must run before the add and delete
     * methods, which read editCell without a null check.
     */
    public void setEditCell(SceneEditCell editCell) {
        this.editCell = editCell;
        entitys = getEntitys();
        setNewData(entitys);
    }

    /**
     * Inserts a timer condition just above the add-condition row and stores the time in the model;
     * returns false when that row is absent, for example after getEntitys returned null.
     */
    public boolean addSceneCondTimerItem(String timepointexec) {
        boolean yes = false;
        List<DeviceListItem> list = getData();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            DeviceListItem item = list.get(i);
            if (item instanceof SceneSwitchItem) {
                // The model is switched to timer mode here, but no rows of an earlier condition
                // kind are removed, so callers are expected to clear them first.
                editCell.curCondType = 1;
                editCell.timeCond.timepointexec = timepointexec;
                addData(i, new TimeConditionItem(editCell.timeCond));
                yes = true;
                break;
            }
        }
        // The expiry row is added only on success, and addSceneExpiryDateItem itself skips it if
        // one already exists.
        if (yes) addSceneExpiryDateItem();
        return yes;
    }

    /**
     * Like the timer insert, but touch conditions have no expiry row, so none is added.
     */
    public boolean addSceneCondTouchItem() {
        List<DeviceListItem> list = getData();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            DeviceListItem item = list.get(i);
            if (item instanceof SceneSwitchItem) {
                editCell.curCondType = 0;
                addData(i, new SceneSpaceItem());
                return true;
            }
        }
        return false;
    }

    /**
     * Appends the condition to the model and shows it just above the add-condition row.
     */
    public boolean addDeviceCondItem(SceneEditCell.DeviceCondItem c) {
        boolean yes = false;
        List<DeviceListItem> list = getData();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            DeviceListItem item = list.get(i);
            if (item instanceof SceneSwitchItem) {
                editCell.curCondType = 2;
                editCell.deviceCond.conditions.add(c);
                addData(i, new DeviceConditionItem(c));
                yes = true;
                break;
            }
        }
        // Only the first device condition brings in the expiry row; later ones find it already
        // present.
        if (yes && editCell.deviceCond.conditions.size() == 1) addSceneExpiryDateItem();
        return yes;
    }

    /**
     * Removes the first expiry row found, if any; used when the scene ends up with no condition.
     */
    private void removeSceneExpiryDateItem() {
        List<DeviceListItem> list = getData();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            DeviceListItem item = list.get(i);
            if (item instanceof SceneEditTimeItem) {
                remove(i);
                return;
            }
        }
    }

    /**
     * Places the expiry row right after the add-action row, keeping it last in the default layout.
     */
    private void addSceneExpiryDateItem() {
        List<DeviceListItem> list = getData();
        int size = list.size();
        int afterIndex = -1;
        boolean yes = false;
        for (int i = 0; i < size; i++) {
            DeviceListItem item = list.get(i);
            if (item instanceof SceneSectionItem) {
                // afterIndex keeps the position after the last add-action row; for example a row
                // at index 7 gives 8.
                afterIndex = i + 1;
            }
            if (item instanceof SceneEditTimeItem) {
                yes = true;
            }
        }
        // afterIndex stays -1 when there is no add-action row, so nothing is inserted; a found row
        // always gives at least 1.
        if (!yes && afterIndex > 0) {
            addData(afterIndex, new SceneEditTimeItem(editCell));
        }
    }

    /**
     * Copy of the rows taken when delete mode starts, used by cancelDelete to restore them.
     */
    private List<DeviceListItem> dataBeforeDelete;
    /**
     * While true, every click handler and further long presses are ignored and delete icons are
     * shown.
     */
    private boolean deleteMode;

    /**
     * Restores the snapshot and throws away pending deletions; the model was never changed during
     * delete mode, so nothing else needs undoing.
     */
    public void cancelDelete() {
        if (!deleteMode) return;
        setNewData(dataBeforeDelete);
        dataBeforeDelete = null;
        pendingDeletes = null;
        deleteMode = false;
        notifyDataSetChanged();
    }

    /**
     * Used by rows that can be deleted: condition rows and device action rows.
     */
    private void handleDelete(BaseViewHolder vh, DeviceListItem item) {
        vh.getView(R.id.itemView).setOnLongClickListener(v -> {
            if (isShare()) return false;
            if (deleteMode) return false;
            // The snapshot is taken before any row is removed, so cancelDelete restores the list
            // as it was on the long press.
            dataBeforeDelete = new ArrayList<>(getData());
            deleteMode = true;
            showDeleteEditBar();
            notifyDataSetChanged();
            return true;
        });
        // With the library's setGone, passing deleteMode shows the delete icon only in delete
        // mode; the notify calls rebind every row to apply it.
        vh.setGone(R.id.deleteIv, deleteMode);
        vh.getView(R.id.deleteIv).setOnClickListener(v -> {
            // Removes the row from the shown list only; the model is changed later, in
            // onSubmitDelete, from the pendingDeletes list.
            getData().remove(item);
            if (pendingDeletes == null) {
                pendingDeletes = new ArrayList<>();
            }
            pendingDeletes.add(item);
            notifyDataSetChanged();
        });
    }

    /**
     * Applies the pending deletions to the model, then clears the expiry window and removes its
     * row if the scene no longer has a condition.
     */
    public void submitDelete() {
        if (!deleteMode) return;
        dataBeforeDelete = null;
        deleteMode = false;
        // onSubmitDelete can set curCondType to -1, so it must run before the checks below that
        // read it.
        onSubmitDelete(pendingDeletes);
        pendingDeletes = null;
        // After onSubmitDelete the second branch cannot match, since it turns an empty device list
        // into -1; both branches reset the same fields.
        if (editCell.curCondType == -1) {
            editCell.deviceCond.timebegin = null;
            editCell.deviceCond.timeend = null;
            editCell.deviceCond.datebeg = null;
            editCell.deviceCond.dateend = null;
            editCell.deviceCond.weekvalid = 0;
            removeSceneExpiryDateItem();
        } else if (editCell.curCondType == 2 && editCell.deviceCond.conditions.isEmpty()) {
            editCell.deviceCond.timebegin = null;
            editCell.deviceCond.timeend = null;
            editCell.deviceCond.datebeg = null;
            editCell.deviceCond.dateend = null;
            editCell.deviceCond.weekvalid = 0;
            removeSceneExpiryDateItem();
        }
        notifyDataSetChanged();
    }

    /**
     * Maps each deleted row back to the model: a touch or timer row clears the condition kind, a
     * device condition or action is removed from its list by the object it wraps.
     */
    public void onSubmitDelete(List<DeviceListItem> entitys) {
        if (entitys == null || entitys.isEmpty()) return;
        for (DeviceListItem item : entitys) {
            if (item == null) continue;
            if (item instanceof SceneSpaceItem || item instanceof TimeConditionItem) {
                editCell.curCondType = -1;
            } else if (item instanceof DeviceConditionItem) {
                DeviceConditionItem c = (DeviceConditionItem) item;
                editCell.deviceCond.conditions.remove(c.condItem);
            } else if (item instanceof DeviceActionItem) {
                DeviceActionItem a = (DeviceActionItem) item;
                editCell.deviceActions.remove(a.deviceAction);
            }
        }
        // Removing the last device condition means the scene has no condition; for example
        // deleting both of two conditions ends with curCondType -1.
        if (editCell.curCondType == 2 && editCell.deviceCond.conditions.isEmpty()) {
            editCell.curCondType = -1;
        }
    }

    /**
     * Adds the action to the model and shows it just above the add-action row, so actions keep the
     * order they were added in, which becomes the task order.
     */
    public boolean addDeviceAction(SceneEditCell.DeviceAction action) {
        boolean yes = false;
        List<DeviceListItem> list = getData();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            DeviceListItem item = list.get(i);
            if (item instanceof SceneSectionItem) {
                editCell.deviceActions.add(action);
                addData(i, new DeviceActionItem(action));
                yes = true;
                break;
            }
        }
        return yes;
    }

    /**
     * A missing model counts as shared, so without a model nothing can be edited, deleted or built
     * into a request.
     */
    public boolean isShare() {
        return editCell == null || editCell.isShareScene;
    }

    /**
     * Dispatches on the holder's view type and also checks the item's class, so a row whose class
     * does not fit its type is left unbound; type 18042507 has no case and is never filled.
     */
    @Override
    protected void convert(BaseViewHolder holder, DeviceListItem item) {
        switch (holder.getItemViewType()) {
            case 18042508:
                if (item instanceof DeviceActionItem) {
                    bindDeviceActionItem(holder, (DeviceActionItem) item);
                }
                break;
            case 18042509:
                if (item instanceof SceneSectionItem) {
                    bindActionAddItem(holder, (SceneSectionItem) item);
                }
                break;
            case 18042505:
                if (item instanceof DeviceConditionItem) {
                    bindDeviceCondItem(holder, (DeviceConditionItem) item);
                }
                break;
            case 18042510:
                if (item instanceof SceneEditTimeItem) bindExpiryDateItem(holder, (SceneEditTimeItem) item);
                break;
            case 18042502:
                if (item instanceof SceneBlankItem) {
                    bindCondTitleItem(holder, (SceneBlankItem) item);
                }
                break;
            case 18042506:
                if (item instanceof SceneSwitchItem) {
                    bindCondAddItem(holder, (SceneSwitchItem) item);
                }
                break;
            case 18042503:
                if (item instanceof SceneSpaceItem) {
                    bindTouchCondItem(holder, (SceneSpaceItem) item);
                }
                break;
            case 18042504:
                if (item instanceof TimeConditionItem) {
                    bindTimerCondItem(holder, (TimeConditionItem) item);
                }
                break;
            case 18042501:
                if (item instanceof SceneCellItem) {
                    bindSceneTopItem(holder, (SceneCellItem) item);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rows removed in the current delete mode, or null when none have been removed; reset on
     * cancel and on submit.
     */
    private List<DeviceListItem> pendingDeletes;

    /**
     * Has an empty body here; subclasses may override it.
     */
    public void onSceneBound(SceneListResponse.Scene scene) {

    }

    /**
     * Fills the header with the scene icon and name and makes both open their editors.
     */
    private void bindSceneTopItem(BaseViewHolder vh, SceneCellItem item) {
        if (item.iconRes > 0) vh.setImageResource(R.id.sceneIconIv, item.iconRes);
        if (TextUtils.isEmpty(item.name)) {
            vh.setText(R.id.sceneNameTv, "请输入场景名称");
            // The colour is set in both branches so a recycled holder never keeps the placeholder
            // colour for a real name, or the reverse.
            vh.setTextColor(R.id.sceneNameTv, ContextCompat.getColor(AppApplication.getInstance(), R.color.center_scene_add_tip));
        } else {
            vh.setText(R.id.sceneNameTv, item.name);
            vh.setTextColor(R.id.sceneNameTv, ContextCompat.getColor(AppApplication.getInstance(), R.color.center_item_device_name));
        }
        vh.getView(R.id.sceneIconIv).setOnClickListener(v -> onSceneIconClick(item, v));
        vh.getView(R.id.nameLayout).setOnClickListener(v -> onSceneNameClick(item, v));
    }

    private void bindActionAddItem(BaseViewHolder vh, SceneSectionItem item) {
        vh.getView(R.id.itemView).setOnClickListener(v -> onActionAddClick(item, v));
    }

    /**
     * A null timeRange is shown as empty text so a recycled row does not keep old text.
     */
    private void bindExpiryDateItem(BaseViewHolder vh, SceneEditTimeItem item) {
        vh.setText(R.id.contentTv, item.timeRange != null ? item.timeRange : "");
        vh.getView(R.id.itemView).setOnClickListener(v -> onExpiryDateClick(item, v));
    }

    /**
     * The abstract methods below are the screens each row opens; the adapter only calls them after
     * the share and delete-mode checks.
     */
    public abstract void editSceneIcon(SceneCellItem item);

    public abstract void editSceneName(SceneCellItem item);

    public abstract void editDeviceCond(DeviceConditionItem item);

    public abstract void editDeviceAction(DeviceActionItem item);

    public abstract void addAction(SceneSectionItem item);

    public abstract void addCond(SceneSwitchItem item);

    protected abstract void editTimerCond(TimeConditionItem item);

    public abstract void editExpiryDate(SceneEditTimeItem item);

    public abstract void showCondTypePicker(SceneBlankItem item);

    /**
     * Checks the model in order (model, share mode, user, non-empty name, unique name, at least
     * one action, a known condition kind) and returns null at the first failure; only the name,
     * action and condition failures send a message through showMsg.
     */
    public AddSceneRequest buildSceneRequest(Action1<String> showMsg) {
        if (editCell == null) return null;
        if (isShare()) return null;
        User user = AppApplication.getInstance().getUser();
        if (user == null) return null;
        int userId = user.getId();
        if (TextUtils.isEmpty(editCell.name)) {
            if (showMsg != null) showMsg.call("场景名称为空");
            return null;
        }
        DeviceRepository repository = AppApplication.getInstance().getDeviceCache();
        // The scene's own id is passed so the name check can tell this scene apart from others.
        if (repository.hasSameNameScene(editCell.sceneId, editCell.name)) {
            if (showMsg != null) showMsg.call("已存在同名的场景");
            return null;
        }
        if (editCell.deviceActions == null || editCell.deviceActions.isEmpty()) {
            if (showMsg != null) showMsg.call("最少需要一个执行动作");
            return null;
        }
        List<AddSceneRequest.Task> tasks = new ArrayList<>();
        int size = editCell.deviceActions.size();
        // the delays of a device's actions start after the longest delay of the devices before it
        int delayOffset = 0;
        for (int i = 0; i < size; i++) {
            SceneEditCell.DeviceAction deviceAction = editCell.deviceActions.get(i);
            AddSceneRequest.Task task = new AddSceneRequest.Task();
            task.id = deviceAction.id;
            UUIDA uuidA = UUIDA.getUuidA(deviceAction.uuid);
            task.devicetype = uuidA == null ? null : uuidA.device;
            task.devicename = deviceAction.deviceName;
            task.creater = userId;
            task.updater = userId;
            task.sort = i;
            task.sceneid = editCell.sceneId;
            task.feedid = deviceAction.feedId;
            task.deviceid = deviceAction.deviceId;
            task.vrdeviceid = deviceAction.vrDeviceId;
            task.uuid = deviceAction.uuid;
            task.vrdevicebtn = deviceAction.vrDeviceBtn;
            task.ext1 = deviceAction.ext1;
            task.ext2 = deviceAction.ext2;
            task.vrdevicename = deviceAction.vrdeviceName;
            List actions = JsonUtil.listFromJsonString(SceneEditCell.Action.class, deviceAction.action);
            List delays = JsonUtil.listFromJsonString(Integer.class, deviceAction.ext1);
            // The delays are rewritten only when action and ext1 both parse into non-empty lists
            // of equal length; for example actions [a, b] with ext1 [0, 5] and an offset of 0 keep
            // delays 0 and 5, and the offset becomes 5.
            if (actions != null && delays != null && !actions.isEmpty() && !delays.isEmpty()
                    && delays.size() == actions.size()) {
                int maxDelay = 0;
                for (int j = 0; j < delays.size(); j++) {
                    int delay = (Integer) delays.get(j);
                    if (maxDelay < delay) {
                        maxDelay = delay;
                    }
                    ((SceneEditCell.Action) actions.get(j)).delay = delay + delayOffset;
                }
                // The offset grows by this device's largest raw delay, so a next device with ext1
                // [2] gets delay 7.
                delayOffset += maxDelay;
                task.action = JsonUtil.toJson2(actions);
            } else {
                // Lists that fail to parse or differ in length keep the raw action text and do not
                // move the offset for later devices.
                task.action = deviceAction.action;
            }
            tasks.add(task);
        }

        // Stays 1 for timer and touch scenes; only device conditions take conditionType from the
        // model.
        int conditionType = 1;
        String timePointExec = "";
        String timeBegin;
        String timeEnd;
        String dateBegin;
        String dateEnd;
        int weekValid;
        List<AddSceneRequest.Condit> condits = null;
        // A touch scene sends empty time and date strings, weekValid 0 and no condition list.
        if (editCell.curCondType == 0) {
            timeBegin = "";
            timeEnd = "";
            dateBegin = "";
            dateEnd = "";
            weekValid = 0;
        } else if (editCell.curCondType == 1) {
            timePointExec = editCell.timeCond.timepointexec;
            SceneEditCell.DeviceCond deviceCond = editCell.deviceCond;
            timeBegin = deviceCond.timebegin;
            timeEnd = deviceCond.timeend;
            dateBegin = deviceCond.datebeg;
            dateEnd = deviceCond.dateend;
            weekValid = deviceCond.weekvalid;
        } else if (editCell.curCondType == 2) {
            SceneEditCell.DeviceCond deviceCond = editCell.deviceCond;
            // These null returns send no message, unlike the other checks.
            if (deviceCond == null) return null;
            if (deviceCond.conditions == null || deviceCond.conditions.isEmpty()) return null;
            conditionType = deviceCond.conditionType;
            timeBegin = deviceCond.timebegin;
            timeEnd = deviceCond.timeend;
            dateBegin = deviceCond.datebeg;
            dateEnd = deviceCond.dateend;
            weekValid = deviceCond.weekvalid;
            condits = new ArrayList<>();
            for (SceneEditCell.DeviceCondItem c : editCell.deviceCond.conditions) {
                AddSceneRequest.Condit condit = new AddSceneRequest.Condit();
                condit.sceneid = editCell.sceneId;
                condit.id = c.id;
                condit.deviceid = c.deviceId;
                condit.streamid = c.streamId;
                condit.devicetype = c.devicetype;
                // Every condition is sent with feedid null and enable 0, whatever the model holds.
                condit.feedid = null;
                condit.value = c.streamValue;
                condit.operation = c.operation;
                condit.enable = 0;
                condits.add(condit);
            }
        } else {
            if (showMsg != null) showMsg.call("请选择一种执行条件");
            return null;
        }

        AddSceneRequest request = new AddSceneRequest();
        request.id = editCell.sceneId;
        request.name = editCell.name;
        long owner = userId;
        request.owner = owner;
        request.creater = owner;
        request.updater = owner;
        // The count is sent as a string, for example "3" for three tasks.
        request.actioncounts = String.valueOf(tasks.size());
        request.conditiontype = conditionType;
        request.timebegin = timeBegin;
        request.timeend = timeEnd;
        request.datebeg = dateBegin;
        request.dateend = dateEnd;
        request.weekvalid = weekValid;
        request.timepointexec = timePointExec;
        request.doflag = editCell.doflag;
        request.picurl = editCell.picurl;
        request.scenecondits = condits;
        request.scenetasks = tasks;
        return request;
    }

    /**
     * Called when a long press starts delete mode; it should show controls that call submitDelete
     * or cancelDelete.
     */
    public abstract void showDeleteEditBar();

}
