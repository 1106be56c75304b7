/*
 * Collects items into an ArrayList through chained add calls; getItems returns that same live
 * list, so later adds appear in it.
 */
package com.brirebex.smarthome.base.util;

import java.util.ArrayList;
import java.util.List;

public class ListBuilder<E>{
    List<E> items;

    public ListBuilder() {
        this.items = new ArrayList<E>();
    }

    public ListBuilder<E> add(E item){
        items.add(item);
        return this;
    }
    public List<E> getItems() {
        return items;
    }
}
