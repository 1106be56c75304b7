/*
 * Fills a HashMap through chained put calls, where a repeated key replaces the earlier value.
 * getMap returns that live, public map.
 */
package app.json;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder<K, V> {
    public Map<K, V> map;

    public MapBuilder() {
        this.map = new HashMap<>();
    }

    public Map<K, V> getMap() {
        return map;
    }

    public MapBuilder<K, V> put(K key, V value) {
        map.put(key, value);
        return this;
    }
}
