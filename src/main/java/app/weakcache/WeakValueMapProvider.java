/*
 * Singleton whose get builds a new, empty WeakValueMap on every call, so callers never share a
 * map.
 */
package app.weakcache;

import c.a_2;

public final class WeakValueMapProvider implements a_2 {

    private static final WeakValueMapProvider INSTANCE = new WeakValueMapProvider();

    public static WeakValueMapProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public WeakValueMap get() {
        return new WeakValueMap();
    }
}
