/*
 * Shows washer modes as a single-choice list: each row displays a mode's name, its optional
 * description and its duration. Selection state lives on the entities in the shared list. A tap
 * marks that entry, clears entries with other ids, redraws all rows, and then reports the choice
 * through onModeSelected.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcarenew;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.smarthome.base.entity.WasherModeListEntity;

import java.util.List;

import rsd.main.lib.R;

public abstract class ClothingCareModeAdapter extends BaseMultiItemQuickAdapter<WasherModeListEntity, BaseViewHolder> {

    private List<WasherModeListEntity> modes;

    public ClothingCareModeAdapter(List<WasherModeListEntity> modes) {
        super(modes);
        this.modes = modes;
        addItemType(18052400, R.layout.item_clothing_care_main_mode);
    }

    @SuppressLint("DefaultLocale")
    private String formatTime(int totalMinutes) {
        // Totals up to and including 60 print minutes only, so 45 gives "45分" and 60 gives "60分".
        // A total of 135 splits into 2 hours and 15 minutes, giving "2时15分".
        if (totalMinutes <= 60) {
            return String.format("%d分", totalMinutes);
        } else {
            int minutes = totalMinutes % 60;
            int hours = totalMinutes / 60;
            return String.format("%d时%d分", hours, minutes);
        }
    }

    private void selectMode(WasherModeListEntity item, View clickedView) {
        // Tapping an already selected mode does nothing, so there is no deselection and no
        // repeated callback.
        if (!item.isSelected()) {
            item.setSelected(!item.isSelected());
            for (WasherModeListEntity modeItem : modes) {
                // Entries that share the clicked id keep their current state.
                if (!TextUtils.equals(item.getId(), modeItem.getId())) {
                    modeItem.setSelected(false);
                }
            }
            notifyDataSetChanged();
            onModeSelected(item);
        }
    }

    public abstract void onModeSelected(WasherModeListEntity selectedMode);

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder holder, WasherModeListEntity item) {
        holder.setVisible(R.id.ivSelected, item.isSelected());
        holder.setText(R.id.tvTitle, item.getName());
        // The setGone flag here is the visibility, so a null or empty description hides the
        // subtitle.
        if (TextUtils.isEmpty(item.getDesc())) {
            holder.setGone(R.id.tvSubTitle, false);
        } else {
            holder.setGone(R.id.tvSubTitle, true);
            holder.setText(R.id.tvSubTitle, item.getDesc());
        }
        // getTime must hold a decimal integer of minutes; anything else makes parseInt throw
        // NumberFormatException while the row is being bound.
        holder.setText(R.id.tvModeTime, formatTime(Integer.parseInt(item.getTime())));
        holder.itemView.setOnClickListener(view -> selectMode(item, view));
    }
}
