/*
 * Main-looper Handler that holds its referent only through a WeakReference, so get() returns null
 * once the referent is collected. handleMessage records each message's what in a set.
 */
package com.brirebex.smarthome.base.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class WeakHandler<T> extends Handler {
    private Set<Integer> handledWhats = new HashSet<>();
    private WeakReference<T> ref;

    public WeakHandler(T referent) {
        // Bound to the main looper, so messages are handled on the UI thread whichever thread
        // builds the handler.
        super(Looper.getMainLooper());
        this.ref = new WeakReference<>(referent);
    }

    public T get() {
        return ref != null ? ref.get() : null;
    }

    @Override
    public void handleMessage(Message msg) {
        final int what = msg.what;
        handledWhats.add(what);
    }
}
