/*
 * Rx action that sets a drawable's bounds to its intrinsic size. DrawableUtils.extractColors runs
 * it on subscribe, before sampleColors draws the drawable.
 */
package com.brirebex.smarthome.base.util;

import android.graphics.drawable.Drawable;

import rx.functions.Action0;

final class SetBoundsAction implements Action0 {

    private final Drawable drawable;

    private SetBoundsAction(Drawable drawable) {
        this.drawable = drawable;
    }

    public static Action0 create(Drawable drawable) {
        return new SetBoundsAction(drawable);
    }

    @Override
    public void call() {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }
}
