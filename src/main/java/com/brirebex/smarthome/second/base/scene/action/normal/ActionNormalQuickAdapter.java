/*
 * Renders the editable actions of a scene as six kinds of row: switch/filter, push-window, plain
 * enabled flag, scene enable, scene select and toggle. Each row is chosen by its registered view
 * type and checked with instanceof before binding. Most taps write straight into the bound item's
 * fields (detail, enabled, state, description) and then call notifyDataSetChanged, so the list
 * redraws from those fields. Seek bars write user-dragged delay or position values back into the
 * item. The host implements openSceneSelector, and the chosen scene comes back through
 * setSelectedScene, which stores it in the first SceneSelectActionItem in the data.
 */
package com.brirebex.smarthome.second.base.scene.action.normal;

import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.device.DeviceListItem;

import java.util.List;

import scene.item.PushWindowActionItem;
import scene.item.SceneAction;
import scene.item.SceneEnableActionItem;
import scene.item.SceneFilterItem;
import scene.item.SceneItem;
import scene.item.SceneSelectActionItem;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

public abstract class ActionNormalQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    protected ActionNormalQuickAdapter(List<DeviceListItem> data) {
        super(data);
        addItemType(18052901, R.layout.center_item_view_action_normal_switch_item);
        addItemType(18052902, R.layout.center_item_view_action_normal_window_item);
        addItemType(18052903, R.layout.center_item_view_action_fenmeno_item);
        addItemType(18052904, R.layout.center_item_view_action_scene_enable_item);
        addItemType(18052905, R.layout.center_item_view_action_scene_select_item);
        // Each view type maps to one layout. convert dispatches on the holder's view type, so an
        // item whose class does not match its type is skipped without binding.
        addItemType(18052906, R.layout.center_item_view_action_toggle_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case 18052901:
                if (item instanceof SceneFilterItem) {
                    bindSwitchWindowItem(helper, (SceneFilterItem) item);
                }
                break;
            case 18052902:
                if (item instanceof PushWindowActionItem) {
                    bindPushWindowItem(helper, (PushWindowActionItem) item);
                }
                break;
            case 18052903:
                if (item instanceof SceneItem) {
                    bindFenmeNoItem(helper, (SceneItem) item);
                }
                break;
            case 18052905:
                if (item instanceof SceneSelectActionItem) {
                    bindSceneSelectItem(helper, (SceneSelectActionItem) item);
                }
                break;
            case 18052904:
                if (item instanceof SceneEnableActionItem) {
                    bindSceneEnableItem(helper, (SceneEnableActionItem) item);
                }
                break;
            case 18052906:
                if (item instanceof SceneAction) {
                    bindToggleItem(helper, (SceneAction) item);
                }
                break;
        }
    }

    /**
     * The check icon shows "on" only when the item is enabled and its description is "1". Any
     * other description, null included, or a disabled item shows "off". For example, enabled=true
     * with description="2" shows off.
     */
    private void bindToggleItem(BaseViewHolder helper, SceneAction item) {
        helper.setText(R.id.openTv, item.subtitle);

        helper.setBackgroundColor(R.id.openView, ContextCompat.getColor(helper.itemView.getContext(), R.color.white));

        helper.setVisible(R.id.openSelectIv, true);

        if (item.enabled) {
            if ("1".equals(item.description)) {
                helper.setImageResource(R.id.openSelectIv, R.drawable.btn_check_on_device);
            } else if ("2".equals(item.description)) {
                helper.setImageResource(R.id.openSelectIv, R.drawable.btn_check_off_device);
            } else {
                helper.setImageResource(R.id.openSelectIv, R.drawable.btn_check_off_device);
            }
        } else {
            helper.setImageResource(R.id.openSelectIv, R.drawable.btn_check_off_device);
        }

        // A tap goes to onToggleOpenClick, which sets description to "1" and flips enabled.
        // Successive taps therefore alternate the icon between on and off.
        helper.getView(R.id.openView).setOnClickListener(v -> onToggleOpenClick(item, v));

    }

    /**
     * Binds a three-choice row (open, close, rollback) with a delay slider. When isFilter() is
     * true, the three choices are tinted, unmarked and inert.
     */
    private void bindSwitchWindowItem(BaseViewHolder helper, SceneFilterItem item) {
        helper.setText(R.id.openTv, item.icon);
        helper.setText(R.id.filterTv, item.filterHint);

        //部分设备隐藏回退选项
        if ((item.deviceUuid.linkType == 4 && item.deviceUuid != UUIDA.ATARZdA1)
                || item.deviceUuid.linkType == 5
                || item.deviceUuid == UUIDA.ATARWAA5
                || item.deviceUuid == UUIDA.ATARWAAb
                || item.deviceUuid == UUIDA.ATARS1C1
                || item.deviceUuid == UUIDA.ATARS1C3) {
            // The rollback view's setGone flag is true for linkType 4 devices other than ATARZdA1,
            // for every linkType 5 device and for the four UUIDs compared by reference. It is
            // false for all others.
            helper.setGone(R.id.rollbackView, true);
        } else {
            helper.setGone(R.id.rollbackView, false);
        }


        // The filter branch returns early. Its no-op listeners replace any handler a reused view
        // still held, so taps on these rows change nothing. The delay views get the opposite
        // setGone flag from the normal branch.
        if (item.isFilter()) {
            helper.setBackgroundColor(R.id.openView, ContextCompat.getColor(helper.itemView.getContext(), R.color.center_scene_filter_color));
            helper.setBackgroundColor(R.id.closeView, ContextCompat.getColor(helper.itemView.getContext(), R.color.center_scene_filter_color));
            helper.setBackgroundColor(R.id.rollbackView, ContextCompat.getColor(helper.itemView.getContext(), R.color.center_scene_filter_color));
            helper.setVisible(R.id.openSelectIv, false);
            helper.setVisible(R.id.closeSelectIv, false);
            helper.setVisible(R.id.rollbackSelectIv, false);
            helper.getView(R.id.openView).setOnClickListener(ActionNormalQuickAdapter::ignoreOpenClick);
            helper.getView(R.id.closeView).setOnClickListener(ActionNormalQuickAdapter::ignoreCloseClick);
            helper.getView(R.id.rollbackView).setOnClickListener(ActionNormalQuickAdapter::ignoreRollbackClick);
            helper.setGone(R.id.delayLayout, false);
            helper.setGone(R.id.delayLine, false);
            return;
        }

        // The normal branch resets the backgrounds to white and shows the marks again, undoing
        // what the filter branch may have set on a reused view.
        helper.setBackgroundColor(R.id.openView, ContextCompat.getColor(helper.itemView.getContext(), R.color.white));
        helper.setBackgroundColor(R.id.closeView, ContextCompat.getColor(helper.itemView.getContext(), R.color.white));
        helper.setBackgroundColor(R.id.rollbackView, ContextCompat.getColor(helper.itemView.getContext(), R.color.white));

        helper.setVisible(R.id.openSelectIv, true);
        helper.setVisible(R.id.closeSelectIv, true);
        helper.setVisible(R.id.rollbackSelectIv, true);

        helper.setGone(R.id.delayLayout, true);
        helper.setGone(R.id.delayLine, true);

        // detail holds the chosen option in either numeric or boolean form. "1" or "true" marks
        // open, "2" or "false" marks close, and any other value marks rollback, which
        // onRollbackClick stores as "3". A disabled item marks nothing. For example, enabled=true
        // with detail=null marks rollback.
        if (item.enabled) {
            if ("1".equals(item.detail) || "true".equals(item.detail)) {
                helper.setImageResource(R.id.openSelectIv, R.drawable.btn_check_on_device);
                helper.setImageResource(R.id.closeSelectIv, R.drawable.btn_check_off_device);
                helper.setImageResource(R.id.rollbackSelectIv, R.drawable.btn_check_off_device);
            } else if ("2".equals(item.detail) || "false".equals(item.detail)) {
                helper.setImageResource(R.id.openSelectIv, R.drawable.btn_check_off_device);
                helper.setImageResource(R.id.closeSelectIv, R.drawable.btn_check_on_device);
                helper.setImageResource(R.id.rollbackSelectIv, R.drawable.btn_check_off_device);
            } else {
                helper.setImageResource(R.id.openSelectIv, R.drawable.btn_check_off_device);
                helper.setImageResource(R.id.closeSelectIv, R.drawable.btn_check_off_device);
                helper.setImageResource(R.id.rollbackSelectIv, R.drawable.btn_check_on_device);
            }
        } else {
            helper.setImageResource(R.id.openSelectIv, R.drawable.btn_check_off_device);
            helper.setImageResource(R.id.closeSelectIv, R.drawable.btn_check_off_device);
            helper.setImageResource(R.id.rollbackSelectIv, R.drawable.btn_check_off_device);
        }


        // Each listener captures this row's item, so a tap edits the item bound now, not the one a
        // reused view showed before.
        helper.getView(R.id.openView).setOnClickListener(v -> onSwitchOpenClick(item, v));
        helper.getView(R.id.closeView).setOnClickListener(v -> onSwitchCloseClick(item, v));
        helper.getView(R.id.rollbackView).setOnClickListener(v -> onRollbackClick(item, v));

        // setProgress during binding fires onProgressChanged with fromUser false, and the guard
        // ignores it. Binding therefore never writes into any item; only drags update position.
        SeekBar view = helper.getView(R.id.delaySeekBar);
        view.setProgress(item.position);
        view.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    item.position = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    private void bindPushWindowItem(BaseViewHolder helper, PushWindowActionItem item) {
        //部分设备隐藏暂停按钮
        boolean isNoPause = item.deviceUuid == UUIDA.ATARZ5C1
                || item.deviceUuid == UUIDA.ATARS4A2
                || item.deviceUuid == UUIDA.ATARS4A3
                || item.deviceUuid == UUIDA.ATARS4A4
                || item.deviceUuid == UUIDA.ATARS4Ab;
        // isNoPause is true for the five listed UUIDs and is used as the setGone flag for both
        // pause views.
        helper.setGone(R.id.pauseIv, isNoPause);
        helper.setGone(R.id.pauseTv, isNoPause);

        // state "1" is on, "2" is off and "3" is pause. Any other value, null included, renders
        // the same as "1", with the on title and on image.
        if ("1".equals(item.state)) {
            helper.setText(R.id.stateTitleTv, "开关状态(开)");
            helper.setImageResource(R.id.pushOnIv, R.drawable.device_pushwin_on);
            helper.setImageResource(R.id.pushOffIv, R.drawable.device_pushwin_off_unsel);
            helper.setImageResource(R.id.pauseIv, R.drawable.device_pushwin_pause_unsel);
        } else if ("2".equals(item.state)) {
            helper.setText(R.id.stateTitleTv, "开关状态(关)");
            helper.setImageResource(R.id.pushOnIv, R.drawable.device_pushwin_on_unsel);
            helper.setImageResource(R.id.pushOffIv, R.drawable.device_pushwin_off);
            helper.setImageResource(R.id.pauseIv, R.drawable.device_pushwin_pause_unsel);
        } else if ("3".equals(item.state)) {
            helper.setText(R.id.stateTitleTv, "开关状态(暂停)");
            helper.setImageResource(R.id.pushOnIv, R.drawable.device_pushwin_on_unsel);
            helper.setImageResource(R.id.pushOffIv, R.drawable.device_pushwin_off_unsel);
            helper.setImageResource(R.id.pauseIv, R.drawable.device_pushwin_pause);
        } else {
            helper.setText(R.id.stateTitleTv, "开关状态(开)");
            helper.setImageResource(R.id.pushOnIv, R.drawable.device_pushwin_on);
            helper.setImageResource(R.id.pushOffIv, R.drawable.device_pushwin_off_unsel);
            helper.setImageResource(R.id.pauseIv, R.drawable.device_pushwin_pause_unsel);
        }

        // These taps set state to "1", "3" and "2", in that order, and redraw. Tapping the current
        // choice leaves it selected, because push-window rows have no enabled flag to flip.
        helper.getView(R.id.pushOnIv).setOnClickListener(v -> onPushOnClick(item, v));
        helper.getView(R.id.pauseIv).setOnClickListener(v -> onPauseClick(item, v));
        helper.getView(R.id.pushOffIv).setOnClickListener(v -> onPushOffClick(item, v));

        SeekBar view = helper.getView(R.id.delaySeekBar);
        // The delay slider follows the same fromUser rule as the switch row, so only drags change
        // item.delay.
        view.setProgress(item.delay);
        view.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    item.delay = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    private void bindSceneSelectItem(BaseViewHolder helper, SceneSelectActionItem item) {
        // A placeholder shows while currentValue is empty or null. Otherwise musicName is shown,
        // which setSelectedScene fills together with currentValue.
        helper.setText(R.id.nameTv, TextUtils.isEmpty(item.currentValue) ? "请选择" : item.musicName);
        // The tap is only forwarded to the host through openSceneSelector. The item changes only
        // when setSelectedScene is called.
        helper.getView(R.id.contentLayout).setOnClickListener(v -> onSceneSelectClick(item, v));

        SeekBar view = helper.getView(R.id.delaySeekBar);
        view.setProgress(item.delay);
        view.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    item.delay = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void bindSceneEnableItem(BaseViewHolder helper, SceneEnableActionItem item) {
        // The icon's visibility follows enabled, and a tap on the content layout flips that flag
        // and redraws.
        helper.setVisible(R.id.sceneEnableIv, item.enabled);
        helper.getView(R.id.contentLayout).setOnClickListener(v -> onSceneEnableClick(item, v));

        SeekBar view = helper.getView(R.id.delaySeekBar);
        // The bound delay is shown, and only user drags write a new value back into item.delay.
        view.setProgress(item.delay);
        view.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    item.delay = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Only the enabled flag is bound, and no listeners are set on this row.
     */
    private void bindFenmeNoItem(BaseViewHolder helper, SceneItem item) {
        helper.setVisible(R.id.sceneEnableIv, item.enabled);
    }

    private void onSceneEnableClick(SceneEnableActionItem item, View v) {
        // notifyDataSetChanged rebinds every row, not just this one, so the icon picks up the
        // flipped flag.
        item.enabled = !item.enabled;
        notifyDataSetChanged();
    }

    private void onSceneSelectClick(SceneSelectActionItem item, View v) {
        openSceneSelector(item);
    }

    /**
     * The filter branch uses these no-op handlers to replace earlier click listeners on reused
     * views.
     */
    private static void ignoreOpenClick(View v) {

    }

    private static void ignoreCloseClick(View v) {

    }

    private static void ignoreRollbackClick(View v) {

    }

    /**
     * The item keeps its encoding: if detail is already "true" or "false" it becomes "true",
     * otherwise "1". Picking a different option selects it and enables the item; tapping the
     * option already chosen flips enabled. For example, detail="2" with enabled=true becomes
     * detail="1", enabled=true; a second tap sets enabled=false and all marks clear.
     */
    private void onSwitchOpenClick(SceneFilterItem item, View v) {
        if ("true".equals(item.detail) || "false".equals(item.detail)) {
            if (!"true".equals(item.detail)) {
                item.detail = "true";
                item.enabled = true;
            } else {
                item.enabled = !item.enabled;
            }
        } else {
            if (!"1".equals(item.detail)) {
                item.detail = "1";
                item.enabled = true;
            } else {
                item.enabled = !item.enabled;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * This mirrors onSwitchOpenClick with "false" for the boolean form and "2" for the numeric
     * form. For example, detail="true" becomes "false" with enabled=true.
     */
    private void onSwitchCloseClick(SceneFilterItem item, View v) {
        if ("true".equals(item.detail) || "false".equals(item.detail)) {
            if (!"false".equals(item.detail)) {
                item.detail = "false";
                item.enabled = true;
            } else {
                item.enabled = !item.enabled;
            }
        } else {
            if (!"2".equals(item.detail)) {
                item.detail = "2";
                item.enabled = true;
            } else {
                item.enabled = !item.enabled;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Rollback is always stored as "3", whatever encoding detail had. For example, detail="true"
     * becomes "3" with enabled=true, which bindSwitchWindowItem shows as rollback.
     */
    private void onRollbackClick(SceneFilterItem item, View v) {
        if (!"3".equals(item.detail)) {
            item.detail = "3";
            item.enabled = true;
        } else {
            item.enabled = !item.enabled;
        }
        notifyDataSetChanged();
    }

    private void onToggleOpenClick(SceneAction item, View v) {
        // description is forced to "1" on every tap, so the row reads on whenever enabled is true
        // after the flip.
        item.description = "1";
        item.enabled = !item.enabled;
        notifyDataSetChanged();
    }

    private void onPushOnClick(PushWindowActionItem item, View v) {
        // These three handlers only overwrite state, so repeated taps on the same button leave the
        // row unchanged apart from the redraw.
        item.state = "1";
        notifyDataSetChanged();
    }

    private void onPauseClick(PushWindowActionItem item, View v) {
        item.state = "3";
        notifyDataSetChanged();
    }

    private void onPushOffClick(PushWindowActionItem item, View v) {
        item.state = "2";
        notifyDataSetChanged();
    }

    /**
     * The host implements this to act on a scene-select tap. setSelectedScene is the public way to
     * write a chosen id and name back.
     */
    public abstract void openSceneSelector(SceneSelectActionItem item);

    /**
     * id is stored as a decimal string and name as musicName in the first SceneSelectActionItem
     * found. The list then redraws and the loop stops, so later items of that kind keep their
     * values. For example, id=42 with name "A" gives currentValue "42" and the row shows "A". An
     * empty list returns at once.
     */
    public void setSelectedScene(long id, String name) {
        List<DeviceListItem> data = getData();
        if (data.isEmpty()) return;
        for (DeviceListItem deviceListItem : data) {
            if (!(deviceListItem instanceof SceneSelectActionItem)) {
                continue;
            }
            SceneSelectActionItem item = (SceneSelectActionItem) deviceListItem;
            item.currentValue = String.valueOf(id);
            item.musicName = name;
            notifyDataSetChanged();
            break;
        }
    }
}
