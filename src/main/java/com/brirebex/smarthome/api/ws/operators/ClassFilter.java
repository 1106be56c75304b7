/*
 * Predicate that is true only for non-null values that are instances of the given class or of its
 * subclasses.
 */
package com.brirebex.smarthome.api.ws.operators;

import rx.functions.Func1;

final class ClassFilter implements Func1 {
    private final Class clazz;

    private ClassFilter(Class clazz) {
        this.clazz = clazz;
    }

    public static Func1 of(Class clazz) {
        return new ClassFilter(clazz);
    }

    @Override
    public Object call(Object o) {
        return o != null && clazz.isInstance(o);
    }
}
