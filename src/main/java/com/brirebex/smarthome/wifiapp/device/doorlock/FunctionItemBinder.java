/*
 * Binds a function item into a list row's ViewHolder by setting the row's icon and name from
 * resource ids; one shared instance with no state serves every row.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action2;

final class FunctionItemBinder implements Action2<ViewHolder, DoorLockFunctions.FunctionItem> {

    private static final FunctionItemBinder INSTANCE = new FunctionItemBinder();

    public static Action2<ViewHolder, DoorLockFunctions.FunctionItem> instance() {
        return INSTANCE;
    }

    private FunctionItemBinder() {
    }

    @Override
    public void call(ViewHolder viewHolder, DoorLockFunctions.FunctionItem f) {
        // A resource id of zero or below counts as absent, so the icon or name view is then left
        // untouched instead of being cleared.
        if (f.iconResId > 0) {
            viewHolder.setImageResource(R.id.iconIv, f.iconResId);
        }
        if (f.nameResId > 0) {
            viewHolder.setText(R.id.nameTv, f.nameResId);
        }
    }
}
