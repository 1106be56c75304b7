/*
 * Maps light work modes between an integer index and a string value in both directions, with SCENE
 * as the fallback for anything unrecognized.
 */
package com.brirebex.smarthome.wifiapp.model.ty;

import android.text.TextUtils;

public enum LightWorkMode {
    WHITE(0, "white"),
    COLOUR(1, "colour"),
    SCENE(2, "scene");

    public final int index;
    public final String value;

    LightWorkMode(int i, String s) {
        this.index = i;
        this.value = s;
    }

    /**
     * Compares against each constant's index in turn, so an index matching none, such as 5 or -1,
     * yields SCENE rather than null.
     */
    public static LightWorkMode getWorkMode(int index) {
         if (index == WHITE.index) {
            return WHITE;
        } else if (index == COLOUR.index) {
            return COLOUR;
        } else if (index == SCENE.index) {
            return SCENE;
        } else {
             return SCENE;
        }
    }


    public static LightWorkMode getWorkMode(String workMode) {
        // TextUtils.equals is case-sensitive and matches null only with null, so both null and
        // "White" fall through to SCENE.
        if (TextUtils.equals(workMode, WHITE.value)) {
            return WHITE;
        } else if (TextUtils.equals(workMode, COLOUR.value)) {
            return COLOUR;
        } else if (TextUtils.equals(workMode, SCENE.value)) {
            return SCENE;
        } else {
            return SCENE;
        }
    }

}
