/*
 * Map from String keys to Device2 values that holds each value through a WeakValue, so the map
 * does not keep devices from being garbage collected. put wraps values with the factory and then
 * purges entries whose referents are gone, and size and isEmpty purge first, so their counts
 * exclude collected devices. Reads such as get, containsKey, entrySet and values skip cleared
 * references without removing them.
 */
package app.weakcache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;

import device.Device2;

public class WeakValueMap implements Map<String, Device2> {

    private final HashMap<String, WeakValue> entries = new HashMap<>();

    /**
     * Builds the WeakValue for each stored device, and also for each entry that entrySet returns.
     */
    private final WeakValue.Factory factory;

    public WeakValueMap() {
        this(new WeakValue.Factory() {
            @Override
            public WeakValue create(Device2 value) {
                return new WeakValue(value);
            }
        });
    }

    /**
     * Package-private, so same-package code can supply its own factory; the public constructor
     * uses plain WeakValue instances.
     */
    WeakValueMap(WeakValue.Factory factory) {
        this.factory = factory;
    }

    @Override
    public void clear() {
        entries.clear();
    }

    @Override
    public boolean containsKey(Object o) {
        // A key whose device was collected gives false here even while it is still in entries.
        return entries.containsKey(o) && get(o) != null;
    }

    @Override
    public boolean containsValue(Object o) {
        for (WeakValue weakValue : entries.values()) {
            // Compares by device id through WeakValue.matches, so a different Device2 object with
            // the same id counts as present.
            if (weakValue.matches(o)) {
                return true;
            }
        }
        return false;
    }

    @Override
    @NonNull
    public Set<Entry<String, Device2>> entrySet() {
        // Builds a new HashSet snapshot of the live entries, each wrapped in a fresh WeakValue;
        // changes to the returned set do not reach this map. The chain runs synchronously over the
        // in-memory entries, so toBlocking().first() returns the finished set.
        return Observable.from(entries.entrySet())
                .filter(new Func1<Entry<String, WeakValue>, Boolean>() {
                    @Override
                    public Boolean call(Entry<String, WeakValue> e) {
                        return !e.getValue().isCleared();
                    }
                })
                .map(new Func1<Entry<String, WeakValue>, WeakEntry>() {
                    @Override
                    public WeakEntry call(Entry<String, WeakValue> e) {
                        return new WeakEntry(e.getKey(), factory.create(e.getValue().get()));
                    }
                })
                .collect(new Func0<HashSet<Entry<String, Device2>>>() {
                    @Override
                    public HashSet<Entry<String, Device2>> call() {
                        return new HashSet<Entry<String, Device2>>();
                    }
                }, new Action2<HashSet<Entry<String, Device2>>, WeakEntry>() {
                    @Override
                    public void call(HashSet<Entry<String, Device2>> entries,
                                     WeakEntry entry) {
                        entries.add(entry);
                    }
                })
                .toBlocking()
                .first();
    }

    @Override
    @Nullable
    public Device2 get(Object o) {
        // Returns null both for a missing key and for a key whose device was collected.
        WeakReference<Device2> ref = entries.get(o);
        return ref != null ? ref.get() : null;
    }

    @Override
    public boolean isEmpty() {
        purgeCleared();
        return entries.isEmpty();
    }

    @Override
    @NonNull
    public Set<String> keySet() {
        // Returns the backing key view without purging, so it can include keys whose devices are
        // gone; removing a key from it removes that entry.
        return entries.keySet();
    }

    @Override
    public void putAll(@NonNull Map<? extends String, ? extends Device2> map) {
        for (Entry<? extends String, ? extends Device2> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Device2 put(String s, Device2 device) {
        // A null device yields a WeakValue that is already cleared, so the purge that follows
        // deletes the key: put(k, null) acts as a removal.
        WeakValue previous = entries.put(s, factory.create(device));
        purgeCleared();
        // Returns the device this key held before, or null if it had none or it was collected.
        return previous != null ? previous.get() : null;
    }

    @Override
    public Device2 remove(Object o) {
        WeakValue weakRef = entries.remove(o);
        purgeCleared();
        return weakRef != null ? weakRef.get() : null;
    }

    @Override
    public int size() {
        purgeCleared();
        return entries.size();
    }

    @NonNull
    @Override
    public Collection<Device2> values() {
        // Returns a new list of the live devices, not a view backed by the map.
        return Observable.from(entries.values())
                .filter(new Func1<WeakValue, Boolean>() {
                    @Override
                    public Boolean call(WeakValue rs) {
                        return !rs.isCleared();
                    }
                })
                .map(new Func1<WeakValue, Device2>() {
                    @Override
                    public Device2 call(WeakValue r) {
                        return r.get();
                    }
                })
                .toList()
                .toBlocking()
                .first();
    }

    // Drops entries whose referent has already been garbage collected.
    private void purgeCleared() {
        // Removal goes through the iterator; removing from entries during the loop would throw
        // ConcurrentModificationException.
        for (Iterator<Entry<String, WeakValue>> it = entries.entrySet().iterator(); it.hasNext(); ) {
            if (it.next().getValue().isCleared()) {
                it.remove();
            }
        }
    }
}
