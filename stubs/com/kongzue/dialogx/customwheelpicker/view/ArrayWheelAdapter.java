// Stand-in for DialogX's custom wheel picker module (not on the registry): a wheel adapter over a
// list, each item shown by its toString().
package com.kongzue.dialogx.customwheelpicker.view;

import android.content.Context;

import java.util.List;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final List<T> items;

    public ArrayWheelAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        T item = index >= 0 && index < items.size() ? items.get(index) : null;
        return item == null ? "" : item.toString();
    }
}
