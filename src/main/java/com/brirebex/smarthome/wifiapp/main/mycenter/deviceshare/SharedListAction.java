/*
 * RxJava no-argument action that calls runAction on the SharedOrUnSharedListActivity$1 instance
 * given at creation, each time it runs.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;


import rx.functions.Action0;

final class SharedListAction implements Action0 {
    private final SharedOrUnSharedListActivity$1 callback;

    private SharedListAction(SharedOrUnSharedListActivity$1 callback) {
        this.callback = callback;
    }

    public static Action0 create(SharedOrUnSharedListActivity$1 callback) {
        return new SharedListAction(callback);
    }

    @Override
    public void call() {
        // The callback is kept for as long as the action is held, and every run reaches the same
        // instance.
        this.callback.runAction();
    }
}
