package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;

import rx.functions.Func1;

/**
 * Shared mapper with no state; each MeldaDorEntity goes through IrcDevListActivity$1.mapEntity.
 */
final class EntityMapFunc implements Func1 {
    /**
     * One shared instance serves every stream, since the mapper keeps no fields.
     */
    private static final EntityMapFunc INSTANCE = new EntityMapFunc();

    private EntityMapFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // The emitted item must be a MeldaDorEntity; any other type throws ClassCastException at
        // this cast.
        return IrcDevListActivity$1.mapEntity((MeldaDorEntity) o);
    }
}
