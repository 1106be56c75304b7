/*
 * Stateless RxJava mapping function that returns the static AddShareActivity.access$3000 applied
 * to each value; get returns one shared instance.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;


import rx.functions.Func1;

final class ShareUnwrapFunc implements Func1 {
    private static final ShareUnwrapFunc INSTANCE = new ShareUnwrapFunc();

    private ShareUnwrapFunc() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return AddShareActivity.access$3000(value);
    }
}
