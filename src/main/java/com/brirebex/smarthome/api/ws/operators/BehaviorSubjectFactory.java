/*
 * Stateless singleton Func0 that builds a fresh BehaviorSubject on every call, so each multicast
 * connection starts with its own subject.
 */
package com.brirebex.smarthome.api.ws.operators;

import rx.functions.Func0;
import rx.subjects.BehaviorSubject;

final class BehaviorSubjectFactory implements Func0 {
    private static final BehaviorSubjectFactory INSTANCE = new BehaviorSubjectFactory();

    private BehaviorSubjectFactory() {
    }

    public static Func0 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call() {
        return BehaviorSubject.create();
    }
}
