/*
 * Collects items into an ArrayList through chained add calls. getItems returns that same live
 * list, not a copy.
 */
package app.json;

import java.util.ArrayList;
import java.util.List;

public class ListBuilder<E> {
    List<E> items;

    public ListBuilder() {
        items = new ArrayList<>();
    }

    public ListBuilder<E> add(E item) {
        items.add(item);
        return this;
    }

    public List<E> getItems() {
        return items;
    }
}
