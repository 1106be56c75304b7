/*
 * Renders an alarm and reminder list with three row kinds: an add-clock row, a clock row, and a
 * clock row that also shows a date heading. convert picks the binder by view type and checks the
 * item's class before binding. Taps go to the abstract onAddClockClick and onClockClick, which a
 * subclass implements.
 */
package com.brirebex.smarthome.second.base.xiaoda.clock;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.device.DeviceListItem;
import app.voice.clock.VoiceClockItem2;
import app.voice.clock.VoiceClockPlaceholderItem;

import java.util.List;

import rsd.main.lib.R;

/**
 * 小达智能闹钟列表适配器
 */
public abstract class XiaoDaClockQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    public XiaoDaClockQuickAdapter(List<DeviceListItem> data) {
        super(data);

        // Each row is bound with the layout registered for its item's getItemType value.
        addItemType(18071103, R.layout.item_xiaoda_clock_add);
        addItemType(18071101, R.layout.item_xiaoda_clock);
        addItemType(18071102, R.layout.item_xiaoda_clock_date);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceListItem item) {

        switch (holder.getItemViewType()) {
            case 18071103: {
                if (item instanceof VoiceClockPlaceholderItem) {
                    convertAddClock(holder, (VoiceClockPlaceholderItem) item);
                }
                break;
            }

            // Both clock row kinds share convertClockItem, which sets the date text only for the
            // dated kind.
            case 18071101: {
                if (item instanceof VoiceClockItem2) {
                    convertClockItem(holder, (VoiceClockItem2) item);
                }
                break;
            }

            case 18071102: {
                if (item instanceof VoiceClockItem2) {
                    convertClockItem(holder, (VoiceClockItem2) item);
                }
                break;
            }
        }
    }

    private void convertAddClock(BaseViewHolder holder, VoiceClockPlaceholderItem item) {

        holder.getView(R.id.itemView).setOnClickListener(v -> {
            onAddClockClick();
        });
    }


    private void convertClockItem(BaseViewHolder holder, VoiceClockItem2 item) {

        if (item.getItemType() == 18071102) {
            holder.setText(R.id.dateTime, item.voiceClockInfo.weekOrDateStr);
        }

        // With no mark text, the name falls back on the function code: 1 shows 闹钟, 2 shows 提醒, and
        // any other value leaves the name blank. For example, function 3 with an empty mark gives
        // an empty name.
        if (TextUtils.isEmpty(item.voiceClockInfo.markStr)) {
            int function = item.voiceClockInfo.item.function;
            if (1 == function) {
                holder.setText(R.id.nameTv, "闹钟");
            } else if (2 == function) {
                holder.setText(R.id.nameTv, "提醒");
            } else {
                holder.setText(R.id.nameTv, "");
            }
        } else {
            holder.setText(R.id.nameTv, item.voiceClockInfo.markStr);
        }
        holder.setText(R.id.timeTv, item.voiceClockInfo.timeStr);

        // The listener is set again on every bind, so a recycled view always reports the item it
        // currently shows.
        holder.getView(R.id.itemView).setOnClickListener(v -> {
            handleClockClick(item, v);
        });
    }

    private void handleClockClick(VoiceClockItem2 item, View view) {
        onClockClick(item);
    }

    public abstract void onClockClick(VoiceClockItem2 item);

    public abstract void onAddClockClick();

}
