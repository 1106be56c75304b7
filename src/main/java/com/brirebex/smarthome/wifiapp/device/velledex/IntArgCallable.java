package com.brirebex.smarthome.wifiapp.device.velledex;

import rx.functions.Func0;

/**
 * Wraps an int so that VelleDexPresenter2.changeVoiceCommand runs only when call() is invoked, and again
 * on every call.
 */
final class IntArgCallable implements Func0 {
    private final int value;

    private IntArgCallable(int value) {
        this.value = value;
    }


    public static Func0 of(int value) {
        return new IntArgCallable(value);
    }


    @Override
    public Object call() {
        return VelleDexPresenter2.changeVoiceCommand(value);
    }
}
