package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.widget.recyclerview.RecyclerDecoration;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Implements GroupIndexProvider. It returns the group index for position i from an
 * AddSharePermissConfigActivity static helper; stateless, so one instance is shared.
 */
final class SharePermissSpanProvider implements RecyclerDecoration.GroupIndexProvider {
    private static final SharePermissSpanProvider INSTANCE = new SharePermissSpanProvider();

    private SharePermissSpanProvider() {
    }

    public static RecyclerDecoration.GroupIndexProvider get() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public int groupIndex(int i, RecyclerView recyclerView) {
        return AddSharePermissConfigActivity.access$3000(i, recyclerView);
    }
}
