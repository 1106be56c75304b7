package app.json;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import com.brirebex.smarthome.base.util.ListUtils;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Null-safe emptiness checks and searches of lists.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean notEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * Adds the value to the list, to the creator's list when the list is null.
     */
    public static <K> void addOrCreate(List<K> list, K value, Func0<List<K>> creator) {
        ListUtils.addOrCreate(list, value, creator);
    }

    /**
     * Hands the key's value to the action, putting the generator's value in first when the key is
     * absent.
     */
    public static <K, V> void computeValue(Map<K, V> map, K key, Func0<V> generator, Action2<K, V> action) {
        ListUtils.getOrCreate(map, key, generator, action);
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return isEmpty(map);
    }

    /**
     * The first element the predicate accepts, or null.
     */
    public static <T> T find(Collection<T> collection, Func1<T, Boolean> predicate) {
        if (collection != null) {
            for (T t : collection) {
                if (predicate.call(t)) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * A new list of the elements the predicate accepts, in order.
     */
    public static <T> List<T> filter(Collection<T> collection, Func1<T, Boolean> predicate) {
        List<T> result = new ArrayList<>();
        if (collection != null) {
            for (T t : collection) {
                if (predicate.call(t)) {
                    result.add(t);
                }
            }
        }
        return result;
    }
}
