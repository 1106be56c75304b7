/*
 * Provides one shared, stateless binder for settings list rows: it sets the iconTV text from the
 * bound Integer and hides devideV on the row at position 1.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action2;

final class ListItemBinder {

    private static final Action2<ViewHolder, Integer> INSTANCE =
            (holder, vIcon) -> {
               // Only position 1 hides the divider; no branch here makes it visible again.
               if(holder.getPosition() == 1){
                   holder.setVisible(R.id.devideV, false);
               }

                holder.setText(R.id.iconTV, vIcon);
            };

    private ListItemBinder() {
    }

    public static Action2<ViewHolder, Integer> getInstance() {
        return INSTANCE;
    }
}
