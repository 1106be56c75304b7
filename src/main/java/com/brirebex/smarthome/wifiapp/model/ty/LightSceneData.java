/*
 * Defines an h, s, v integer triple and a fixed table of eight such triples.
 */
package com.brirebex.smarthome.wifiapp.model.ty;

public class LightSceneData {

    public int h;
    public int s;
    public int v;

    public LightSceneData(int h, int s, int v) {
        this.h = h;
        this.s = s;
        this.v = v;
    }

    /**
     * The array reference is final, but its entries and their fields are public and mutable, so
     * any change affects every reader of the table.
     */
    public static final LightSceneData[] sceneDatas = {
            new LightSceneData(38, 255, 189),
            new LightSceneData(38, 8, 255),
            new LightSceneData(16, 255, 207),
            new LightSceneData(226, 176, 180),
            new LightSceneData(0, 255, 255),
            new LightSceneData(1, 255, 255),
            new LightSceneData(2, 255, 255),
            new LightSceneData(3, 255, 255),
    };
}
