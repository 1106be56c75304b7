/*
 * Shared, stateless item-type provider for ListDecoration that asks SharedOrUnSharedListActivity's
 * static itemTypeOf for the type of each position.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.util.recycler.ListDecoration;

final class SharedListItemTypeProvider implements ListDecoration.ItemTypeProvider {
    private static final SharedListItemTypeProvider INSTANCE = new SharedListItemTypeProvider();

    private SharedListItemTypeProvider() {
    }

    public static ListDecoration.ItemTypeProvider get() {
        return INSTANCE;
    }

    @Override
    public int getItemType(int position, RecyclerView recyclerView) {
        // It holds no state, so the result depends only on the position and the RecyclerView
        // passed in.
        return SharedOrUnSharedListActivity.itemTypeOf(position, recyclerView);
    }

}
