/*
 * Emptiness check for lists in which null counts as empty.
 */
package util;

import java.util.List;

public class ListUtils {

    public static <D> boolean isNullOrEmpty(List<D> dataList) {
        return dataList == null || dataList.isEmpty();
    }

}
