/*
 * Carries one XiaoDaCommonInfo.NightMode value in a public field, set at construction.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.second.model.XiaoDaCommonInfo;

/**
 * 小达夜间模式事件
 */

public class XiaoDaNightModeEvent {
    public XiaoDaCommonInfo.NightMode nightMode;

    public XiaoDaNightModeEvent(XiaoDaCommonInfo.NightMode nightMode) {
        this.nightMode = nightMode;
    }
}
