/*
 * Binds FlaggedItem rows of a question and its answer, showing or hiding the answer from each
 * item's flag, and flips that flag when a row is tapped.
 */
package com.brirebex.smarthome.second.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.device.DeviceListItem;

import app.item.flag.FlaggedItem;

import java.util.List;

import rsd.main.lib.R;

/**
 * explain：常见问题列表
 */
public class ProblemListAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    public ProblemListAdapter(List<DeviceListItem> data) {
        super(data);
        // Maps this item type to the item_flagged layout. The multi-item adapter picks a layout by
        // each item's type, so an item reporting another type gets no layout from this mapping.
        addItemType(18052399, R.layout.item_flagged);
    }

    /**
     * Flips the item's flag in place and rebinds every row, so convert redraws the arrow and the
     * answer from the new value.
     */
    private void toggleExpanded(FlaggedItem flaggedItem, View view) {
        flaggedItem.flag ^= true;
        notifyDataSetChanged();
    }

    /**
     * Items that are not FlaggedItem are left as bound. A flag of true shows the answer with the
     * right arrow; false hides it with the down arrow.
     */
    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        if (item instanceof FlaggedItem) {
            FlaggedItem flag = (FlaggedItem) item;
            helper.setText(R.id.item_flag_key, flag.key);
            helper.setText(R.id.item_flag_value, flag.value);
            RelativeLayout relativeLayout = helper.getView(R.id.item_flag_ll);
            ImageView ivEnter = helper.getView(R.id.iv_jiantou_enter);
            if (flag.flag) {
                ivEnter.setImageResource(R.drawable.center_scene_add_arrowright);
                helper.setGone(R.id.item_flag_value, false);

            } else {
                ivEnter.setImageResource(R.drawable.center_scene_add_arrowdown);
                helper.setGone(R.id.item_flag_value, true);
            }
            // The listener is set again on every bind because rows are recycled, so it has to
            // capture the item currently shown in this row.
            relativeLayout.setOnClickListener(view -> toggleExpanded(flag, view));
        }
    }
}
