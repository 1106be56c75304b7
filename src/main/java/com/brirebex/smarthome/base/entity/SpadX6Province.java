/*
 * Holds one province name and the list of its city names as public fields; toString prints both.
 */
package com.brirebex.smarthome.base.entity;

import java.util.List;

public class SpadX6Province {
    public String name;
    public List<String> cityList;

    @Override
    public String toString() {
        return "SpadX6Province{" +
                "name='" + name + '\'' +
                ", cityList=" + cityList +
                '}';
    }
}
