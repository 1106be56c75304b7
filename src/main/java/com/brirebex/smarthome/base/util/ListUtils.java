/*
 * Null-tolerant list and map helpers in which null and empty count alike. filter, filterNot and
 * find return null rather than an empty result when given nothing. Predicates are Rx Func1 and
 * factories Func0.
 */
package com.brirebex.smarthome.base.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;

public class ListUtils {

    public static <T> boolean isNotEmpty(List<T> list) {
        return !isEmpty(list);
    }

    public static <T> boolean isEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    public static <K, V> boolean isEmpty(Map<K, V> map) {
        return map == null || map.size() == 0;
    }

    @SafeVarargs
    public static <T> List<T> merge(List<T>... lists) {
        // Builds a new ArrayList in argument order, skipping null or empty inputs, so merging
        // nothing gives an empty list.
        List<T> list = new ArrayList<>();
        for (List<T> _list : lists) {
            if (isNotEmpty(_list)) {
                list.addAll(_list);
            }
        }
        return list;
    }

    public static <K> void addOrCreate(List<K> list, K value, Func0<List<K>> creator) {
        // When list is null, creator supplies the list to add to.
        if (list == null) {
            list = creator.call();
        }

        list.add(value);
    }

    public static <T> void removeIndices(List<T> list, int... indices) {
        if (!isEmpty(list)) {
            // Indices are marked first and removed from the highest down, so earlier removals do
            // not shift later targets. Duplicate and out-of-range indices are ignored. Removing
            // {0, 2} from [a, b, c] drops c and then a, leaving [b].
            boolean[] marked = new boolean[list.size()];
            for (int index : indices) {
                if (index >= 0 && index < list.size()) {
                    marked[index] = true;
                }
            }
            for (int i = marked.length - 1; i >= 0; i--) {
                if (marked[i]) {
                    list.remove(i);
                }
            }
        }
    }

    public static <T> List<T> filter(List<T> list, Func1<T, Boolean> predicate) {
        // A null or empty list gives null, while a non-empty list that nothing matches gives an
        // empty list.
        List<T> target = null;
        if (isNotEmpty(list)) {
            target = new ArrayList<>();
            for (T item : list) {
                if (predicate.call(item)) {
                    target.add(item);
                }
            }
        }
        return target;
    }

    public static <T> List<T> filterNot(List<T> list, Func1<T, Boolean> predicate) {
        List<T> target = null;
        if (isNotEmpty(list)) {
            target = new ArrayList<>();
            for (T item : list) {
                if (!predicate.call(item)) {
                    target.add(item);
                }
            }
        }
        return target;
    }

    public static <T> T find(List<T> list, Func1<T, Boolean> predicate) {
        // Returns the first match in list order, or null when nothing matches or the list is
        // empty.
        if (isNotEmpty(list)) {
            for (T item : list) {
                if (predicate.call(item)) {
                    return item;
                }
            }
        }

        return null;
    }

    public static <K, V> void getOrCreate(Map<K, V> map, K key, Func0<V> generator, Action2<K, V> initializer) {
        // Inserts the generator's value only when the key is absent; a key mapped to null counts
        // as present. The stored value is then passed to initializer. A null map does nothing.
        if (map != null) {
            if (!map.containsKey(key)) {
                map.put(key, generator.call());
            }

            initializer.call(key, map.get(key));
        }
    }

}
