// Stand-in for DialogX's custom wheel picker module (not on the registry): the texts a WheelView
// shows, with the row layout, its text view and the text colour.
package com.kongzue.dialogx.customwheelpicker.view;

import android.content.Context;

public abstract class AbstractWheelTextAdapter {

    protected Context context;
    protected int itemResourceId;
    protected int itemTextResourceId;
    protected int textColor = 0xFF585858;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
