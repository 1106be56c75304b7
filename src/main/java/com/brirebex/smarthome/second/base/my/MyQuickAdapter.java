package com.brirebex.smarthome.second.base.my;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.device.DeviceListItem;

import app.item2.MyMenuItem;
import app.item2.ValueItemAlpha;
import app.item2.ValueItemBeta;

import java.util.List;

/**
 * Binds menu rows for three view types. Each type code must equal the getItemType value of the
 * items that use it, or no row is bound.
 */
public class MyQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {


    public MyQuickAdapter(List<DeviceListItem> data) {
        super(data);

        addItemType(18041898, 2131558628);

        addItemType(18041896, 2131558629);

        addItemType(18041897, 2131558630);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        switch (helper.getItemViewType()) {
            case 18041898:
                // The instanceof checks skip binding when an item's type code and class disagree.
                // The Alpha and Beta cases assign to MyMenuItem, so they share its text and start
                // fields.
                if (item instanceof MyMenuItem) {
                    MyMenuItem menuItem = (MyMenuItem) item;
                    helper.setText(2131362884, menuItem.text);
                    helper.setImageResource(2131362877, menuItem.start);
                }
                break;
            case 18041896:
                if (item instanceof ValueItemAlpha) {
                    MyMenuItem menuItem = (ValueItemAlpha) item;
                    helper.setText(2131362884, menuItem.text);
                    helper.setImageResource(2131362877, menuItem.start);
                }
                break;
            case 18041897:
                if (item instanceof ValueItemBeta) {
                    MyMenuItem menuItem = (ValueItemBeta) item;
                    helper.setText(2131362884, menuItem.text);
                    helper.setImageResource(2131362877, menuItem.start);
                }
                break;
        }

    }

}
