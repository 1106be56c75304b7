package app.json;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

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
