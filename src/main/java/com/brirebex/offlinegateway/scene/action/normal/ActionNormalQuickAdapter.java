/*
 * Binds the rows of a scene action editor, with one row type each for switch, window and fenmeno
 * entities. Each entity carries a stream value and a delay, and the switch and fenmeno entities
 * also carry a select flag. Taps and the delay SeekBar write back into the entity. Every tap
 * changes the entity and then calls notifyDataSetChanged, so all rows rebind from entity state.
 * The views hold no state of their own, and the edited values live only in the entities in the
 * data list.
 */
package com.brirebex.offlinegateway.scene.action.normal;

import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.device.DeviceListItem;

import java.util.List;

import app.res.ColorRes;
import app.res.DrawableRes2;
import app.res.ResourceIds;
import app.res.LayoutIds;

import com.brirebex.smarthome.device.uuida.UUIDA;

public abstract class ActionNormalQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    protected ActionNormalQuickAdapter(List<DeviceListItem> data) {
        super(data);

        addItemType(18052901, LayoutIds.center_item_view_action_normal_switch_item);
        addItemType(18052902, LayoutIds.center_item_view_action_normal_window_item);
        addItemType(18052903, LayoutIds.center_item_view_action_fenmeno_item);

    }

    /**
     * Each type binds only when the item's class matches, so an item whose getItemType disagrees
     * with its class is left unbound.
     */
    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        switch (helper.getItemViewType()) {
            case 18052901:
                if (item instanceof ActionNormalSwitchItemEntity) {
                    convert(helper, (ActionNormalSwitchItemEntity) item);
                }
                break;
            case 18052902:
                if (item instanceof ActionNormalWindowItemEntity) {
                    convert(helper, (ActionNormalWindowItemEntity) item);
                }
                break;
            case 18052903:
                if (item instanceof ActionFenmenoItemEntity) {
                    convert(helper, (ActionFenmenoItemEntity) item);
                }
                break;

        }
    }

    private void convert(BaseViewHolder helper, ActionFenmenoItemEntity item) {

        // setVisible keeps the marker's space when it is hidden, so the row layout does not shift
        // as selection changes.
        helper.setVisible(ResourceIds.sceneEnableIv, item.select);

    }

    private void convert(BaseViewHolder helper, ActionNormalWindowItemEntity item) {

        // "1" shows the open state and "2" the closed state. Any other value, null included,
        // displays as open while streamValue itself stays unchanged until a tap.
        if ("1".equals(item.streamValue)) {
            helper.setText(ResourceIds.stateTitleTv, "开关状态(开)");
            helper.setImageResource(ResourceIds.pushOnIv, DrawableRes2.device_pushwin_on);
            helper.setImageResource(ResourceIds.pushOffIv, DrawableRes2.device_pushwin_off_unsel);
        } else if ("2".equals(item.streamValue)) {
            helper.setText(ResourceIds.stateTitleTv, "开关状态(关)");
            helper.setImageResource(ResourceIds.pushOnIv, DrawableRes2.device_pushwin_on_unsel);
            helper.setImageResource(ResourceIds.pushOffIv, DrawableRes2.device_pushwin_off);
        } else {
            helper.setText(ResourceIds.stateTitleTv, "开关状态(开)");
            helper.setImageResource(ResourceIds.pushOnIv, DrawableRes2.device_pushwin_on);
            helper.setImageResource(ResourceIds.pushOffIv, DrawableRes2.device_pushwin_off_unsel);
        }

        // Taps write the value directly and rebind every row; window rows have no select flag to
        // toggle.
        helper.getView(ResourceIds.pushOnIv).setOnClickListener(v -> {
            item.streamValue = "1";
            notifyDataSetChanged();
        });
        helper.getView(ResourceIds.pushOffIv).setOnClickListener(v -> {
            item.streamValue = "2";
            notifyDataSetChanged();
        });

        SeekBar delaySeekBar = helper.getView(ResourceIds.delaySeekBar);
        // Progress is set before the new listener is attached, so a recycled view's old listener
        // may see this call. The fromUser guard keeps it from writing this delay into the previous
        // item.
        delaySeekBar.setProgress(item.delay);
        delaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Only user drags are stored. The value is the raw SeekBar progress, bounded by
                // the bar's own range.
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

    private void convert(BaseViewHolder helper, ActionNormalSwitchItemEntity item) {


        helper.setText(ResourceIds.titleTv, item.title);
        helper.setText(ResourceIds.filterTv, item.filterStr);
        // The rollback option is hidden only for ATARZdA1 devices.
        if (item.uuida != UUIDA.ATARZdA1) {
            helper.setGone(ResourceIds.rollbackView, true);
        } else {
            helper.setGone(ResourceIds.rollbackView, false);
        }
        // A filtered row greys out all three options, hides their markers and the delay controls,
        // and returns before normal binding. The empty listeners replace any left by a recycled
        // row, so taps on a filtered row do not edit it.
        if (item.isFilter()) {
            helper.setBackgroundColor(ResourceIds.openView, ContextCompat.getColor(helper.itemView.getContext(), ColorRes.center_scene_filter_color));
            helper.setBackgroundColor(ResourceIds.closeView, ContextCompat.getColor(helper.itemView.getContext(), ColorRes.center_scene_filter_color));
            helper.setBackgroundColor(ResourceIds.rollbackView, ContextCompat.getColor(helper.itemView.getContext(), ColorRes.center_scene_filter_color));

            helper.setVisible(ResourceIds.openSelectIv, false);
            helper.setVisible(ResourceIds.closeSelectIv, false);
            helper.setVisible(ResourceIds.rollbackSelectIv, false);

            helper.getView(ResourceIds.openView).setOnClickListener(v -> {
            });
            helper.getView(ResourceIds.closeView).setOnClickListener(v -> {
            });
            helper.getView(ResourceIds.rollbackView).setOnClickListener(v -> {
            });

            helper.setGone(ResourceIds.delayLayout, false);
            helper.setGone(ResourceIds.delayLine,false);

            return;

        }
        // Resets what the filter branch changed, since a recycled view may have last shown a
        // filtered row.
        helper.setBackgroundColor(ResourceIds.openView, ContextCompat.getColor(helper.itemView.getContext(), ColorRes.white));
        helper.setBackgroundColor(ResourceIds.closeView, ContextCompat.getColor(helper.itemView.getContext(), ColorRes.white));
        helper.setBackgroundColor(ResourceIds.rollbackView, ContextCompat.getColor(helper.itemView.getContext(), ColorRes.white));

        helper.setVisible(ResourceIds.openSelectIv, true);
        helper.setVisible(ResourceIds.closeSelectIv, true);
        helper.setVisible(ResourceIds.rollbackSelectIv, true);

        helper.setGone(ResourceIds.delayLayout, true);
        helper.setGone(ResourceIds.delayLine,true);


        // With select false, no option is marked, whatever streamValue holds.
        if (!item.select) {

            helper.setImageResource(ResourceIds.openSelectIv, DrawableRes2.vector_rsd_ic_singal_unselect_grey9);
            helper.setImageResource(ResourceIds.closeSelectIv, DrawableRes2.vector_rsd_ic_singal_unselect_grey9);
            helper.setImageResource(ResourceIds.rollbackSelectIv, DrawableRes2.vector_rsd_ic_singal_unselect_grey9);

        } else {

            // "1" marks open, "2" marks close, and any other value, null included, marks rollback.
            if ("1".equals(item.streamValue)) {
                helper.setImageResource(ResourceIds.openSelectIv, DrawableRes2.vector_rsd_ic_singal_select_theme);
                helper.setImageResource(ResourceIds.closeSelectIv, DrawableRes2.vector_rsd_ic_singal_unselect_grey9);
                helper.setImageResource(ResourceIds.rollbackSelectIv, DrawableRes2.vector_rsd_ic_singal_unselect_grey9);
            } else if ("2".equals(item.streamValue)) {
                helper.setImageResource(ResourceIds.openSelectIv, DrawableRes2.vector_rsd_ic_singal_unselect_grey9);
                helper.setImageResource(ResourceIds.closeSelectIv, DrawableRes2.vector_rsd_ic_singal_select_theme);
                helper.setImageResource(ResourceIds.rollbackSelectIv, DrawableRes2.vector_rsd_ic_singal_unselect_grey9);
            } else {
                helper.setImageResource(ResourceIds.openSelectIv, DrawableRes2.vector_rsd_ic_singal_unselect_grey9);
                helper.setImageResource(ResourceIds.closeSelectIv, DrawableRes2.vector_rsd_ic_singal_unselect_grey9);
                helper.setImageResource(ResourceIds.rollbackSelectIv, DrawableRes2.vector_rsd_ic_singal_select_theme);
            }

        }
        // Tapping a different option selects it and sets select. Tapping the current option only
        // toggles select. From value "1" selected, tapping open gives "1" unselected, and tapping
        // close then gives "2" selected.
        helper.getView(ResourceIds.openView).setOnClickListener(v -> {
            if (!"1".equals(item.streamValue)) {
                item.streamValue = "1";
                item.select = true;
            } else {
                item.select = !item.select;
            }
            notifyDataSetChanged();
        });
        helper.getView(ResourceIds.closeView).setOnClickListener(v -> {
            if (!"2".equals(item.streamValue)) {
                item.streamValue = "2";
                item.select = true;
            } else {
                item.select = !item.select;
            }
            notifyDataSetChanged();
        });
        helper.getView(ResourceIds.rollbackView).setOnClickListener(v -> {
            if (!"3".equals(item.streamValue)) {
                item.streamValue = "3";
                item.select = true;
            } else {
                item.select = !item.select;
            }
            notifyDataSetChanged();
        });

        SeekBar delaySeekBar = helper.getView(ResourceIds.delaySeekBar);
        // Same ordering and fromUser guard as the window row's delay bar.
        delaySeekBar.setProgress(item.delay);
        delaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (fromUser){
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
}
