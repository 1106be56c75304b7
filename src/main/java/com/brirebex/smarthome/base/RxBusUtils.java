/*
 * Static wrappers over the shared RxBus instance for registering subscribers and posting events,
 * plain or tagged.
 */
package com.brirebex.smarthome.base;

import android.util.Log;

import com.hwangjr.rxbus.RxBus;

public class RxBusUtils {

    public static void register(Object subscriber) {
        // Registration errors are logged instead of thrown, so a failed register or unregister
        // does not reach the caller.
        try {
            RxBus.get().register(subscriber);
        } catch (Exception e) {
            Log.e("RxBus", "register", e);
        }
    }

    public static void unregister(Object subscriber) {
        try {
            RxBus.get().unregister(subscriber);
        } catch (Exception e) {
            Log.e("RxBus", "unregister", e);
        }
    }

    public static void post(Object content) {
        RxBus.get().post(content);
    }

    public static void postTagged(String tag, Object content) {
        // Only subscribers listening on the given tag receive the event.
        RxBus.get().post(tag, content);
    }

    /**
     * The register2/unregister2/post2 forms are BusHelper's: they reach the same RxBus.
     */
    public static void register2(Object subscriber) {
        BusHelper.register2(subscriber);
    }

    public static void unregister2(Object subscriber) {
        BusHelper.unregister2(subscriber);
    }

    public static void post2(Object event) {
        BusHelper.postEvent(event);
    }
}
