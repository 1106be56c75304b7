/*
 * Forwards a Throwable from an RxJava stream to the onBindError handler of one of two activity
 * types; which type is chosen depends on the factory that built the instance.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import com.brirebex.smarthome.wifiapp.smartlink.BindDeviceWifiSmartlinkActivity;
import rx.functions.Action1;

final class BindErrorAction implements Action1 {
    private final BindDeviceWifiSmartlinkActivity activity;
    /**
     * Each private constructor fills one of these two fields and sets the other to null, and
     * call(Object) reads that choice to pick the target.
     */
    private final DeviceBindThirdpartActivity thirdpartActivity;

    private BindErrorAction(BindDeviceWifiSmartlinkActivity activity) {
        this.activity = activity;
        this.thirdpartActivity = null;
    }

    private BindErrorAction(DeviceBindThirdpartActivity activity) {
        this.activity = null;
        this.thirdpartActivity = activity;
    }
    
    public static Action1 create(BindDeviceWifiSmartlinkActivity activity) {
        return new BindErrorAction(activity);
    }

    public static Action1<Throwable> create(DeviceBindThirdpartActivity activity) {
        return new BindErrorAction(activity);
    }
    
    @Override
    public void call(Object object) {
        // A set thirdpartActivity routes to the typed overload; otherwise the smartlink activity
        // receives the error.
        if (thirdpartActivity != null) {
            call((Throwable) object);
            return;
        }
        activity.onBindError((Throwable) object);
    }

    /**
     * Reached from call(Object) or directly through the Action1<Throwable> returned by the second
     * factory, and it requires thirdpartActivity to be set.
     */
    public void call(Throwable throwable) {
        thirdpartActivity.onBindError(throwable);
    }
}
