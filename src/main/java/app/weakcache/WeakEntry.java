/*
 * Read-only map entry pairing a String key with a WeakValue, built by WeakValueMap.entrySet.
 * getValue dereferences the weak reference, so it returns null once the device is collected, and
 * setValue always throws.
 */
package app.weakcache;

import java.util.Map;

import device.Device2;

class WeakEntry implements Map.Entry<String, Device2> {

    private final String key;
    private final WeakValue ref;

    WeakEntry(String key, WeakValue ref) {
        this.key = key;
        this.ref = ref;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WeakEntry)) return false;

        WeakEntry that = (WeakEntry) o;

        // True only when the keys match and both referents are alive with equal ids, as
        // WeakValue.equals requires.
        return key.equals(that.getKey()) && ref.equals(that.ref);
    }

    @Override
    public int hashCode() {
        int result = key.hashCode();
        result = 31 * result + ref.hashCode();
        return result;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Device2 getValue() {
        return ref.get();
    }

    @Override
    public Device2 setValue(Device2 value) {
        throw new UnsupportedOperationException("Not implemented");
    }
}
