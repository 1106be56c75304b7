/*
 * Casts the given object to the sliding-window presenter and calls its setupListeners, finishing
 * presenter setup after construction.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import dagger.MembersInjector;

public final class PresenterListenersInjector implements kf.b_2<SlidingWindowPresenter> {
    public static void injectListeners(Object presenter) {
        ((SlidingWindowPresenter) presenter).setupListeners();
    }
}
