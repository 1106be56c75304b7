/*
 * A single shared, stateless Func1 that turns a Cursor into whatever
 * BaseIrControlFragment.fromCursor returns. getInstance returns it raw-typed, so it fits any Func1
 * parameter in a map call.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import android.database.Cursor;

import rx.functions.Func1;

/**
 * Maps a cursor row through {@link BaseIrControlFragment#fromCursor(Cursor)}.
 */
final class CursorToDeviceMapper implements Func1<Cursor, Object> {

    private static final CursorToDeviceMapper INSTANCE = new CursorToDeviceMapper();

    private CursorToDeviceMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Cursor cursor) {
        return BaseIrControlFragment.fromCursor(cursor);
    }
}
