/*
 * Handles the result of a rename request built in renameVirtualDevice by posting the returned
 * entity on the event bus and then giving the new name to the caller's callback.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.event.MeldaDorEvent;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;

import rx.functions.Action1;

final class NamedEventAction implements Action1 {
    private final Action1 callback;
    private final CharSequence newName;

    private NamedEventAction(Action1 callback, CharSequence newName) {
        this.callback = callback;
        this.newName = newName;
    }

    public static Action1 create(Action1 callback, CharSequence newName) {
        return new NamedEventAction(callback, newName);
    }

    @Override
    public void call(Object p1) {
        MeldaDorEntity meldaDorEntity = (MeldaDorEntity) p1;
        // The bus event is posted before the callback runs, so bus listeners get the entity first.
        BusHelper.postEvent(new MeldaDorEvent(meldaDorEntity));

        // A null callback only skips this step, but newName must not be null, because toString
        // would fail on it.
        if (callback != null) {
            callback.call(newName.toString());
        }
    }
}
