/*
 * Singleton predicate that is true when e.b() is a Message; the presenter uses it to choose which
 * e items reach messageSubject.
 */
package com.brirebex.smarthome.api.ws.presenter;

import com.a.a.a.b.a.e;
import com.brirebex.smarthome.api.ws.model.Message;

import rx.functions.Func1;

final class MessageFilter implements Func1 {

    private static final MessageFilter INSTANCE = new MessageFilter();

    private MessageFilter() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    public final Object call(Object dataMessage) {
        return ((e) dataMessage).b() instanceof Message;
    }
}
