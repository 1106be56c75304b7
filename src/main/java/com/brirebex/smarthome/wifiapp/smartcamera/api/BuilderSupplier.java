/*
 * Adapts a PlayerTouchListener.Builder to a Func0: each call asks that builder for a new
 * PlayerProvider, which build then hands to withProvider.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import rx.functions.Func0;

final class BuilderSupplier implements Func0 {
    private final PlayerTouchListener.Builder builder;

    private BuilderSupplier(PlayerTouchListener.Builder builder){

        this.builder = builder;
    }

    public static Func0 create(PlayerTouchListener.Builder builder) {
        return new BuilderSupplier(builder);
    }

    @Override
    public Object call() {
        return builder.createProvider();
    }
}
