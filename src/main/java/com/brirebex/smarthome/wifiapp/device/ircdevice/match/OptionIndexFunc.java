/*
 * RxJava map function that turns each emitted IrBaseOptionIrIndex into the result of the
 * fragment's queryCmdsByIndex, passing along the BriteDatabase captured at creation; any other
 * input type fails the cast.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.match;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseOptionIrIndex;
import com.squareup.sqlbrite.BriteDatabase;

import rx.functions.Func1;

final class OptionIndexFunc implements Func1 {
    private final BaseIrMatchFragment fragment;
    private final BriteDatabase database;

    private OptionIndexFunc(BaseIrMatchFragment f, BriteDatabase briteDatabase) {
        this.fragment = f;
        this.database = briteDatabase;
    }

    public static Func1 create(BaseIrMatchFragment f, BriteDatabase briteDatabase) {
        return new OptionIndexFunc(f, briteDatabase);
    }

    @Override
    public Object call(Object o) {
        return this.fragment.queryCmdsByIndex(this.database, (IrBaseOptionIrIndex) o);
    }
}
