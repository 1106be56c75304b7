package collection;

import java.util.ArrayList;

/**
 * Builds an ArrayList by chained add calls: new ListBuilder<T>().add(a).add(b).build().
 */
public class ListBuilder<E> {

    private final ArrayList<E> items = new ArrayList<>();

    public ListBuilder<E> add(E item) {
        items.add(item);
        return this;
    }

    public ArrayList<E> build() {
        return items;
    }
}
