/*
 * Stateless shared singleton Rx action that prints the stack trace of each emitted Throwable;
 * YsSdkInitializer passes it as the onError handler of its permission subscription.
 */
package com.brirebex.smarthome.yslibrary;

import rx.functions.Action1;

final class ThrowableLogger implements Action1 {
    /**
     * One instance suffices because the class holds no state.
     */
    private static final ThrowableLogger INSTANCE = new ThrowableLogger();

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }

    private ThrowableLogger() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }
}
