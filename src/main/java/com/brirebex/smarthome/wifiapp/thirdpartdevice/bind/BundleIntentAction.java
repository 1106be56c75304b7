/*
 * Copies a fixed Bundle's extras into each Intent passed to it, so a stream that emits Intents can
 * add the same extras to every one.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import android.content.Intent;
import android.os.Bundle;

import rx.functions.Action1;

final class BundleIntentAction implements Action1 {
    private final Bundle bundle;
    private BundleIntentAction(Bundle bundle) {
        this.bundle = bundle;
    }
    
    public static Action1 create(Bundle bundle) {
        return new BundleIntentAction(bundle);
    }
    
    @Override
    public void call(Object object) {
        ((Intent) object).putExtras(bundle);
    }
}
