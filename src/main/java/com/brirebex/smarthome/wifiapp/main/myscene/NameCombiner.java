/*
 * Singleton Rx two-argument function that passes an accumulator and a String to the static
 * MySceneFragment.collectNameToRemove and returns its result, with no state of its own.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Func2;

final class NameCombiner implements Func2 {
    private static final NameCombiner instance = new NameCombiner();

    private NameCombiner() {
    }

    public static Func2 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj, Object obj2) {
        return MySceneFragment.collectNameToRemove(obj, (String) obj2);
    }
}
