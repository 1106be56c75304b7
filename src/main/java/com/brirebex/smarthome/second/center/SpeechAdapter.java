/*
 * Binds chat rows of three kinds into a RecyclerView. The constructor registers each view-type
 * constant with its own layout, and convert picks the binder from the row's view type. Each binder
 * writes the item's text into the same message view, so the kinds differ only in layout.
 */
package com.brirebex.smarthome.second.center;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.device.DeviceListItem;

import scenes.TextItemA;
import scenes.TextItemB;
import scenes.TextItemC;

import java.util.List;

import rsd.main.lib.R;

public class SpeechAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    /**
     * Each id must be distinct and must equal the type that the matching items report to the base
     * adapter.
     */
    public final static int TYPE_TEXT_A = 18060799;
    public final static int TYPE_TEXT_B = 18060899;
    public final static int TYPE_TEXT_C = 18060898;

    public SpeechAdapter(List<DeviceListItem> data) {
        super(data);

        addItemType(TYPE_TEXT_A, R.layout.center_simple_text_chat_item_a);
        addItemType(TYPE_TEXT_B, R.layout.center_simple_text_chat_item_b);
        addItemType(TYPE_TEXT_C, R.layout.center_simple_text_chat_item_c);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        // A row is bound only when the item's class fits its view type; otherwise the holder is
        // left as it is.
        switch (helper.getItemViewType()) {
            case TYPE_TEXT_A:
                if (item instanceof TextItemA)
                    convertText(helper, (TextItemA) item);
                break;
            case TYPE_TEXT_B:
                if (item instanceof TextItemB) {
                    convertReply(helper, (TextItemB) item);
                }
                break;
            case TYPE_TEXT_C:
                if (item instanceof TextItemC) {
                    convertHint(helper, (TextItemC)item);
                }
                break;
        }
    }

    public void convertText(BaseViewHolder helper, TextItemA item) {
        helper.setText(R.id.txt_charting_msg, item.text);
    }

    public void convertReply(BaseViewHolder helper, TextItemB item) {
        helper.setText(R.id.txt_charting_msg, item.text);
    }

    public void convertHint(BaseViewHolder helper, TextItemC item) {
        helper.setText(R.id.txt_charting_msg, item.text);
    }
}
