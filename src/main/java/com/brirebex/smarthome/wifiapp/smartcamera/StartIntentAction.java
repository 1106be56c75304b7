/*
 * Action1 that takes an Intent and passes it to the activity's static prepareBoundActivityIntent,
 * together with a string, a UUIDA and a flag captured at creation.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.Intent;

import com.brirebex.smarthome.device.uuida.UUIDA;


import rx.functions.Action1;

final class StartIntentAction implements Action1 {
    private final String str;
    private final UUIDA uuida;
    private final boolean flag;

    private StartIntentAction(String str, UUIDA uuida, boolean z) {
        this.str = str;
        this.uuida = uuida;
        this.flag = z;
    }

    public static Action1 create(String str, UUIDA uuida, boolean z) {
        return new StartIntentAction(str, uuida, z);
    }

    @Override
    public void call(Object obj) {
        // The three captured values are fixed for each instance, so every Intent this action
        // receives is prepared with the same arguments.
        BindCameraAndConfigNetActivity.prepareBoundActivityIntent(this.str, this.uuida, this.flag, (Intent) obj);
    }
}
