package com.brirebex.smarthome.base;

import androidx.annotation.StringRes;

/**
 * A string of the app's resources, through AppContext.
 */
public class ResUtils {

    public static String getString(@StringRes int resId) {
        return AppContext.getString(resId);
    }
}
