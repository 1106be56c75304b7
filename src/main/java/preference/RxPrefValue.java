package preference;

import com.c.a.a.Preference2;

/**
 * One stored setting: get() reads it (the default when unset), set() writes it (null removes it).
 */
public final class RxPrefValue<T> {
    private final Preference2<T> preference;

    RxPrefValue(Preference2<T> preference) {
        this.preference = preference;
    }

    public T get() {
        return preference.get();
    }

    public void set(T value) {
        preference.set(value);
    }
}
