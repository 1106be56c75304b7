/*
 * Weak reference to a Device2 that compares by the device's id, so WeakValueMap can test
 * membership without keeping devices alive. Factory lets whoever creates the map decide how each
 * WeakValue is built.
 */
package app.weakcache;

import java.lang.ref.WeakReference;

import device.Device2;

class WeakValue extends WeakReference<Device2> {

    public interface Factory {
        WeakValue create(Device2 value);
    }

    /**
     * True only when the referent is still alive and o is a Device2 with an equal id; a cleared
     * reference matches nothing.
     */
    boolean matches(Object o) {
        Device2 r = this.get();
        if (!(o instanceof Device2)) return false;

        Device2 device = (Device2) o;
        return r != null && r.getId().equals(device.getId());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WeakReference)) return false;

        WeakReference<?> that = (WeakReference<?>) o;
        Device2 mine = this.get();
        Object other = that.get();
        return mine != null && other instanceof Device2 && mine.getId().equals(((Device2) other).getId());
    }

    WeakValue(Device2 referent) {
        super(referent);
    }

    public boolean isCleared() {
        return this.get() == null;
    }

    @Override
    public int hashCode() {
        Device2 r = get();
        return r != null ? r.hashCode() : 0;
    }
}
