/*
 * RxJava error callback that casts the emitted object to Throwable and forwards it to a different
 * static handler in SettingAlarmActivity.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import rx.functions.Action1;

final class SettingAlarmFallbackErrorAction implements Action1 {
    /**
     * Holds no state, so one shared instance is enough.
     */
    private static final SettingAlarmFallbackErrorAction INSTANCE = new SettingAlarmFallbackErrorAction();

    private SettingAlarmFallbackErrorAction() {
    }

    @Override
    public void call(java.lang.Object throwable) {
        SettingAlarmActivity.access$3000((java.lang.Throwable) throwable);
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }
}
