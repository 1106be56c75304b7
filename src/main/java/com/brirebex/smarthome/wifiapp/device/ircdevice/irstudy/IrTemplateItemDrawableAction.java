/*
 * Lets an Rx subscription deliver a loaded Drawable to its fragment. Each emitted value goes
 * straight to that fragment's setDrawable, and the action holds a strong reference to the fragment
 * for as long as the subscription keeps it.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.graphics.drawable.Drawable;

import rx.functions.Action1;

final class IrTemplateItemDrawableAction implements Action1<Drawable> {
    private final IrTemplateItemFragment fragment;

    private IrTemplateItemDrawableAction(IrTemplateItemFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Drawable> create(IrTemplateItemFragment fragment) {
        return new IrTemplateItemDrawableAction(fragment);
    }

    @Override
    public void call(Drawable value) {
        fragment.setDrawable((Drawable) value);
    }
}
