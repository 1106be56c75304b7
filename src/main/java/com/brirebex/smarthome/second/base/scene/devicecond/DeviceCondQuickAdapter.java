/*
 * Renders a second-level condition menu with three view types. An input row shows a
 * ConditionTextItem, a value row shows a selectable DeviceConditionItem, and a title row shows a
 * ConditionFilterItem's key and filter text. Value rows at positions that SceneFilterInfo.isFilter
 * reports use the filter colors, hide the arrow and selection label, and ignore taps. Other value
 * rows show the selected label when item.selected is true and pass taps to onValueSelected. Input
 * rows pass taps to onInputEdit only while enabled is false.
 */
package com.brirebex.smarthome.second.base.scene.devicecond;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.smarthome.second.model.SceneFilterInfo;

import app.device.DeviceListItem;

import java.util.List;

import app.scene.cell.DeviceConditionItem;
import app.scene.cell.ConditionFilterItem;
import app.scene.cell.ConditionTextItem;

import rsd.main.lib.R;

/**
 * 条件的二级菜单
 */
public abstract class DeviceCondQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    protected DeviceCondQuickAdapter(List<DeviceListItem> data) {
        super(data);

        addItemType(18050202, R.layout.center_item_view_device_cond_value);
        addItemType(18050201, R.layout.center_item_view_device_cond_input);
        addItemType(18050203, R.layout.center_item_view_device_cond_value_title);
    }

    private void convertDeviceCondInput(BaseViewHolder holder, ConditionTextItem item) {
        // With enabled true the overlay is removed and the arrow hidden. With enabled false the
        // overlay and arrow both show, and only then does onInputClick forward the tap.
        holder.setGone(R.id.unSelectBgView, item.enabled);
        holder.setVisible(R.id.arrowIv, !item.enabled);
        holder.setText(R.id.compareTv, item.unit);
        holder.setText(R.id.inputTv, item.buildDisplayText());


        holder.itemView.setOnClickListener(v -> onInputClick(item, v));
    }


    private void convertDeviceCondValue(BaseViewHolder holder, DeviceConditionItem item) {

        // Which branch a row takes depends only on item.position, never on item.selected.
        if (SceneFilterInfo.isFilter(item.position)) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.center_scene_filter_color));
            holder.setVisible(R.id.arrowIv, false);
            holder.setVisible(R.id.selectedTv, false);
            holder.setTextColor(R.id.valueTv, ContextCompat.getColor(holder.itemView.getContext(), R.color.center_scene_value_filter));
            holder.setText(R.id.valueTv, item.name);

            // The empty listener replaces any listener left on a recycled non-filter row, so taps
            // on filtered rows do nothing.
            holder.itemView.setOnClickListener(v -> {

            });

        } else {
            // Background, arrow and text color are reset here because a recycled holder may last
            // have shown a filtered row.
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
            holder.setVisible(R.id.arrowIv, true);
            holder.setVisible(R.id.selectedTv, item.selected);
            // The label text is written on every bind; item.selected only decides whether it is
            // visible.
            holder.setText(R.id.selectedTv, "已选中");

            holder.setTextColor(R.id.valueTv, ContextCompat.getColor(holder.itemView.getContext(), R.color.center_scene_value_filter_un));
            holder.setText(R.id.valueTv, item.name);

            holder.itemView.setOnClickListener(v -> onValueClick(item, v));
        }


    }

    private void convertDeviceCondTitle(BaseViewHolder holder, ConditionFilterItem item) {
        holder.setText(R.id.titleTv, item.key);
        holder.setText(R.id.filterTv, item.filterText);
    }


    private void onInputClick(ConditionTextItem item, View v) {
        // This guard matches the visuals from convertDeviceCondInput: an enabled row has its arrow
        // hidden and cannot be edited.
        if (item.enabled) return;

        onInputEdit(item);
    }

    public abstract void onInputEdit(ConditionTextItem item);


    @Override
    protected void convert(BaseViewHolder holder, DeviceListItem item) {

        switch (holder.getItemViewType()) {
            case 18050201:
                if (item instanceof ConditionTextItem) {
                    convertDeviceCondInput(holder, (ConditionTextItem) item);
                }
                break;
            case 18050202:
                if (item instanceof DeviceConditionItem) {
                    convertDeviceCondValue(holder, (DeviceConditionItem) item);
                }
                break;
            case 18050203:
                if (item instanceof ConditionFilterItem) {
                    convertDeviceCondTitle(holder, (ConditionFilterItem) item);
                }
                break;
            default:

                break;
        }

    }


    private void onValueClick(DeviceConditionItem item, View v) {
        // No position check is needed here, because filtered rows get an empty listener and never
        // reach this method.
        onValueSelected(item);
    }

    public abstract void onValueSelected(DeviceConditionItem item);

}
