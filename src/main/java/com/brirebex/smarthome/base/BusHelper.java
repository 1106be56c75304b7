/*
 * Routes subscriber registration and event posting onto RxBus. The suffixed methods call RxBus
 * directly, and the plain ones delegate to RxBusUtils. register2 and unregister2 catch any
 * Exception and only log it, so callers never see a failed registration. post2 and postEvent let
 * failures propagate.
 */
package com.brirebex.smarthome.base;

import android.util.Log;

import com.hwangjr.rxbus.RxBus;

public class BusHelper {

    /**
     * register2 通过注册的类的定义event 来实现接收post2消息
     */
    public static void register2(Object subscriber) {
        try {
            RxBus.get().register(subscriber);
        } catch (Exception e) {
            Log.e("RxBus", "register", e);
        }
    }

    /**
     * post2 发信息给tags，来跟register2相对应
     */
    public static void post2(String tags, Object event) {
        // A tagged post reaches subscribers registered for that tag; postEvent posts without a
        // tag.
        RxBus.get().post(tags, event);
    }

    public static void unregister2(Object subscriber) {
        try {
            RxBus.get().unregister(subscriber);
        } catch (Exception e) {
            Log.e("RxBus", "unregister", e);
        }
    }

    /**
     * postEvent 跟register相对应
     */
    public static void postEvent(Object event) {
        RxBus.get().post(event);
    }

    /**
     * The register/unregister/post forms are RxBusUtils': they reach the same RxBus.
     */
    public static void register(Object subscriber) {
        RxBusUtils.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        RxBusUtils.unregister(subscriber);
    }

    public static void post(Object event) {
        RxBusUtils.post(event);
    }

    public static void post(String tag, Object event) {
        RxBusUtils.postTagged(tag, event);
    }
}
