/*
 * Binds menu rows of three kinds in one multi-type list: the constructor maps each integer item
 * type to its own layout, and convert picks a branch from the holder's view type. Each branch
 * fills the same text and icon views from the item's text and start fields, but only when the item
 * has the matching class.
 */
package com.brirebex.smarthome.second.base.my;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.device.DeviceListItem;

import app.item2.MyMenuItem;
import app.item2.ValueItemAlpha;
import app.item2.ValueItemBeta;

import java.util.List;
import rsd.main.lib.R;

public class MyQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {


    public MyQuickAdapter(List<DeviceListItem> data) {
        super(data);

        // Each key must equal the getItemType value of the items meant for that layout, because
        // convert matches on the same keys.
        addItemType(18041898, R.layout.my_menu_item);

        addItemType(18041896, R.layout.my_menu_item_alpha);

        addItemType(18041897, R.layout.my_menu_item_beta);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        switch (helper.getItemViewType()) {
            case 18041898:
                if (item instanceof MyMenuItem) {
                    MyMenuItem menuItem = (MyMenuItem) item;
                    helper.setText(R.id.my_menu_item_text, menuItem.text);
                    helper.setImageResource(R.id.my_menu_item_icon, menuItem.start);
                }
                break;
            case 18041896:
                if (item instanceof ValueItemAlpha) {
                    // Assigning to MyMenuItem compiles only because the alpha and beta items are
                    // subtypes of it, which is why all three branches can read the same fields.
                    MyMenuItem menuItem = (ValueItemAlpha) item;
                    helper.setText(R.id.my_menu_item_text, menuItem.text);
                    helper.setImageResource(R.id.my_menu_item_icon, menuItem.start);
                }
                break;
            case 18041897:
                if (item instanceof ValueItemBeta) {
                    MyMenuItem menuItem = (ValueItemBeta) item;
                    helper.setText(R.id.my_menu_item_text, menuItem.text);
                    helper.setImageResource(R.id.my_menu_item_icon, menuItem.start);
                }
                break;
        }

    }

}
