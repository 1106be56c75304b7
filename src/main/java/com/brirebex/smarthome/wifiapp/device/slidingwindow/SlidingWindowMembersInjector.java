/*
 * Stores a presenter into the fragment's presenter field, casting it; a wrong type throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import dagger.MembersInjector;

public final class SlidingWindowMembersInjector implements kf.b_2<SlidingWindowFragment> {
    public static void injectPresenter(SlidingWindowFragment instance, Object presenter) {
        instance.presenter = (SlidingWindowPresenter) presenter;
    }
}
