/*
 * Rx map function that turns a Drawable into sampled colours by calling DrawableUtils.sampleColors
 * with the size given at creation.
 */
package com.brirebex.smarthome.base.util;

import android.graphics.drawable.Drawable;

import rx.functions.Func1;

final class ColorSamplerFunc implements Func1 {

    private final int size;

    private ColorSamplerFunc(int size) {
        this.size = size;
    }

    public static Func1 create(int size) {
        return new ColorSamplerFunc(size);
    }

    @Override
    public Object call(Object drawable) {
        return DrawableUtils.sampleColors((Drawable) drawable, size);
    }
}
