/*
 * Handles the result of adding a virtual device by posting each emitted MeldaDorEntity on the
 * event bus inside a MeldaDorEntityEvent whose flag is set to true.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.event.MeldaDorEntityEvent;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;

import rx.functions.Action1;

final class PostEventAction implements Action1 {
    /**
     * It holds no state, so addVirtualDevice reuses this one instance.
     */
    private static final PostEventAction INSTANCE = new PostEventAction();

    private PostEventAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        BusHelper.postEvent(new MeldaDorEntityEvent((MeldaDorEntity) p1, true));
    }
}
