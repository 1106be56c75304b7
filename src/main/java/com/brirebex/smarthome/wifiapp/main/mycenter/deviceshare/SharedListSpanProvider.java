/*
 * Shared, stateless span provider for ListDecoration that takes each position's span from
 * SharedOrUnSharedListActivity's static spanOf.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.util.recycler.ListDecoration;

final class SharedListSpanProvider implements ListDecoration.SpanProvider {
    private static final SharedListSpanProvider INSTANCE = new SharedListSpanProvider();

    private SharedListSpanProvider() {
    }

    public static ListDecoration.SpanProvider get() {
        return INSTANCE;
    }

    @Override // com.brirebex.smarthome.base.util.recycler.ListDecoration.SpanProvider
    public int getSpan(int position, RecyclerView recyclerView) {
        // The position and the RecyclerView pass through unchanged, so spanOf alone decides the
        // value.
        return SharedOrUnSharedListActivity.spanOf(position, recyclerView);
    }
}
