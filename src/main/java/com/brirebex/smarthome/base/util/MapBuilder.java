/*
 * Fills a HashMap through chained put calls. The map is a public field and getMap returns that
 * same instance, so later puts are visible to anyone holding it.
 */
package com.brirebex.smarthome.base.util;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder<K,V> {

    public Map<K,V> map;

    public MapBuilder() {
        this.map = new HashMap<>();
    }

    public MapBuilder<K,V> put(K k, V v){
        map.put(k,v);
        return this;
    }

    public Map<K,V> getMap() {
        return map;
    }


}
