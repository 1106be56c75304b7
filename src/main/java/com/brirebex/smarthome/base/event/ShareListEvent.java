/*
 * Carries share-list beans keyed by string in an androidx ArrayMap. The map is stored by
 * reference, not copied, so later changes to it stay visible.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;

public class ShareListEvent {
    public androidx.collection.ArrayMap<String, DeviceShareRequest.InShareListBean> shareMap;

    public ShareListEvent(androidx.collection.ArrayMap<String, DeviceShareRequest.InShareListBean> shareMap) {
        this.shareMap = shareMap;
    }
}
