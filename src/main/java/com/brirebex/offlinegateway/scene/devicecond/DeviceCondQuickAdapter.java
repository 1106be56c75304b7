/*
 * Renders the device-condition list from three row kinds, input rows, selectable value rows and
 * section titles, each picked by the item's type code. Value rows take one of two styles decided
 * by SceneFilterInfo.isFilter on the row's filterType: filtered rows are tinted, hide the arrow
 * and selection mark and do nothing on click, while the rest show the arrow, a 已选中 (selected) mark
 * when check is true, and pass clicks to toSceneEditAct. Input rows call getInputValue on click
 * only while their entry is not yet used. The subclass supplies both click hooks.
 */
package com.brirebex.offlinegateway.scene.devicecond;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.offlinegateway.scene.SceneFilterInfo;

import app.device.DeviceListItem;

import java.util.List;

import res.CenterColorRes;
import res.CenterLayoutIds;
import res.CenterResIds;

/**
 * 设备触发
 */
public abstract class DeviceCondQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    /**
     * Type codes here must equal each entity's getItemType value so the base picks the right
     * layout.
     */
    protected DeviceCondQuickAdapter(List<DeviceListItem> data) {
        super(data);

        addItemType(18050202, CenterLayoutIds.center_item_view_device_cond_value);
        addItemType(18050201, CenterLayoutIds.center_item_view_device_cond_input);
        addItemType(18050203, CenterLayoutIds.center_item_view_device_cond_value_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        // Instanceof checks skip an item whose code matches a case but whose class does not.
        switch (helper.getItemViewType()) {
            case 18050201:
                if(item instanceof DeviceCondInputEntity){
                    convert(helper, (DeviceCondInputEntity)item);
                }
                break;
            case 18050202:
                if(item instanceof DeviceCondValueEntity){
                    convert(helper, (DeviceCondValueEntity)item);
                }
                break;
            case 18050203:
                if(item instanceof DeviceCondValueTitleEntity){
                    convert(helper, (DeviceCondValueTitleEntity)item);
                }
                break;
        }
    }

    private void convert(BaseViewHolder helper, DeviceCondValueTitleEntity item) {
        // filterStr is already either empty or wrapped in brackets, so it is shown as is.
        helper.setText(CenterResIds.titleTv, item.title);
        helper.setText(CenterResIds.filterTv, item.filterStr);
    }

    private void convert(BaseViewHolder helper, DeviceCondValueEntity item) {
        if(SceneFilterInfo.isFilter(item.filterType)){
            // Background, arrow, selection mark, text colour and listener are set in both branches
            // because holders are recycled between filtered and unfiltered rows; dropping one
            // would carry the previous row's look or click over.
            helper.itemView.setBackgroundColor(ContextCompat.getColor(helper.itemView.getContext(), CenterColorRes.center_scene_filter_color));
            helper.setVisible(CenterResIds.arrowIv, false);
            helper.setVisible(CenterResIds.selectedTv, false);

            helper.setTextColor(CenterResIds.valueTv, ContextCompat.getColor(helper.itemView.getContext(), CenterColorRes.center_scene_value_filter));
            helper.setText(CenterResIds.valueTv, item.showContent);
            // The empty listener replaces any earlier one, so a recycled holder no longer calls
            // toSceneEditAct for a filtered value.
            helper.itemView.setOnClickListener(v -> {

            });
        }else{
            helper.itemView.setBackgroundColor(ContextCompat.getColor(helper.itemView.getContext(), CenterColorRes.white));
            helper.setVisible(CenterResIds.arrowIv, true);
            helper.setVisible(CenterResIds.selectedTv, item.check);
            helper.setText(CenterResIds.selectedTv, "已选中");

            helper.setTextColor(CenterResIds.valueTv, ContextCompat.getColor(helper.itemView.getContext(), CenterColorRes.center_scene_value_filter_un));
            helper.setText(CenterResIds.valueTv, item.showContent);
            helper.itemView.setOnClickListener(v -> {
                toSceneEditAct(item);
            });
        }
    }

    private void convert(BaseViewHolder helper, DeviceCondInputEntity item) {
        // isUsed drives unSelectBgView and the arrow in opposite senses, so the two are never
        // shown together.
        helper.setGone(CenterResIds.unSelectBgView, item.isUsed);
        helper.setVisible(CenterResIds.arrowIv, !item.isUsed);
        helper.setText(CenterResIds.compareTv, item.showContent);
        helper.setText(CenterResIds.inputTv, item.getShowValue());
        helper.itemView.setOnClickListener(v -> {
            // isUsed is read at click time, so an entry marked used after binding also ignores
            // clicks before any rebind.
            if(item.isUsed) return;

            getInputValue(item);
        });
    }

    public abstract void toSceneEditAct(DeviceCondValueEntity item);

    public abstract void getInputValue(DeviceCondInputEntity item);
}
