package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.widget.recyclerview.RecyclerDecoration;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Implements SpanSizeProvider. It returns the span size for position i from an
 * AddSharePermissConfigActivity static helper; stateless, so one instance is shared.
 */
final class SharePermissGroupProvider implements RecyclerDecoration.SpanSizeProvider {
    private static final SharePermissGroupProvider INSTANCE = new SharePermissGroupProvider();

    private SharePermissGroupProvider() {
    }

    public static RecyclerDecoration.SpanSizeProvider get() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public int spanSize(int i, RecyclerView recyclerView) {
        return AddSharePermissConfigActivity.access$3200(i, recyclerView);
    }
}
