/*
 * Event payload carrying an SpadX6Profile so the detail screen can refresh its controls.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.SpadX6Profile;

/**
 * 6系列刷新详细界面的控件
 */

public class SixSeriesLayoutRefreshEvent {
    public SpadX6Profile profile;

    public SixSeriesLayoutRefreshEvent(SpadX6Profile profile) {
        this.profile = profile;
    }
}
