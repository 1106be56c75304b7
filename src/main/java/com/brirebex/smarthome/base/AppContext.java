/*
 * Gives static access to the Application and its resources, stored once through setApplication.
 * Every getter reads that stored instance, so setApplication must run first: before it, getContext
 * and get return null and the resource getters throw NullPointerException. The later methods only
 * delegate to the first set under other names.
 */
package com.brirebex.smarthome.base;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.StringRes;

public class AppContext {
    private static Application application;

    public static void setApplication(Application application){
        AppContext.application = application;
    }

    public static Context getContext() {
        return application;
    }

    public static Resources getResources() {
        return application.getResources();
    }

    public static AssetManager getAssets() {
        return application.getAssets();
    }

    public static Resources.Theme getTheme() {
        return application.getTheme();
    }

    public static DisplayMetrics getDisplayMetrics() {
        return application.getResources().getDisplayMetrics();
    }

    public static String getString(@StringRes int resId) {
        return application.getResources().getString(resId);
    }

    public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
        // Format arguments are substituted into the string resource, so a resource "%1$d devices"
        // with 3 gives "3 devices".
        return application.getResources().getString(resId,formatArgs);
    }

    /**
     * The forms the callers use for the getters above.
     */
    public static Context get() {
        return getContext();
    }

    public static Resources getResources2() {
        return getResources();
    }

    public static Resources getAppResources() {
        return getResources();
    }

    public static Resources.Theme getTheme2() {
        return getTheme();
    }

    public static DisplayMetrics getDisplayMetrics2() {
        return getDisplayMetrics();
    }

    public static String getString2(@StringRes int resId) {
        return getString(resId);
    }

    public static String getResString(@StringRes int resId) {
        return getString(resId);
    }
}
