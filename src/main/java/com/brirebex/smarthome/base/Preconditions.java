/*
 * Argument checks: requireNonNull returns its argument or throws NullPointerException, and
 * anyEmpty is true when any string is null or empty, false when given none.
 */
package com.brirebex.smarthome.base;

import android.text.TextUtils;

public class Preconditions {


    public static <T> T requireNonNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }

    public static boolean anyEmpty(String... args) {
        boolean empty = false;
        for (String arg : args) {
            if (TextUtils.isEmpty(arg)) {
                empty = true;
                break;
            }
        }
        return empty;
    }
}
