/*
 * RxJava error callback that casts the emitted object to Throwable and passes it to a static
 * handler in SettingAlarmActivity.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import rx.functions.Action1;

final class SettingAlarmErrorAction implements Action1 {
    /**
     * Holds no state, so one instance serves every subscription.
     */
    private static final SettingAlarmErrorAction INSTANCE = new SettingAlarmErrorAction();

    private SettingAlarmErrorAction() {
    }

    @Override
    public void call(java.lang.Object throwable) {
        SettingAlarmActivity.access$3200((java.lang.Throwable) throwable);
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }
}
