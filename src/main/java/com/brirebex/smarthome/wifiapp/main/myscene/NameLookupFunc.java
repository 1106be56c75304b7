/*
 * One shared Func2 that delegates to the static MySceneFragment.collectNameToSave, passing the
 * first argument untouched and the second cast to String.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Func2;

final class NameLookupFunc implements Func2 {
    private static final NameLookupFunc instance = new NameLookupFunc();

    private NameLookupFunc() {
    }

    public static Func2 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj, Object obj2) {
        return MySceneFragment.collectNameToSave(obj, (String) obj2);
    }
}
