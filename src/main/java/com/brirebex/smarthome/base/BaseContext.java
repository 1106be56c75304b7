/*
 * Holds one process-wide Context and serves resources, theme, assets, display metrics and strings
 * from its application context. Every getter ends in getAppContext, so all of them throw
 * NullPointerException until initialize has stored a non-null context. The suffixed methods do the
 * lookups, and the plainly named ones delegate to them unchanged.
 */
package com.brirebex.smarthome.base;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import androidx.annotation.StringRes;
import android.util.DisplayMetrics;

public class BaseContext {

    private static Context appContext;

    /**
     * Later calls replace the stored context; pass one from Application.onCreate so it is set
     * before any getter runs.
     */
    public static void initialize(Context context) {
        BaseContext.appContext = context;
    }

    public static Context getAppContext() {
        synchronized (BaseContext.class) {
            if (appContext == null) {
                throw new NullPointerException("Call Base.initialize(mContext) within your Application onCreate() method.");
            }
            // Returning getApplicationContext means an Activity passed to initialize still yields
            // the app-wide context, not the activity itself.
            return appContext.getApplicationContext();
        }
    }

    public static Resources getResources2() {
        return getAppContext().getResources();
    }

    public static Resources.Theme getTheme2() {
        return getAppContext().getTheme();
    }

    public static AssetManager getAssets2() {
        return getAppContext().getAssets();
    }

    public static DisplayMetrics getDisplayMetrics2() {
        return getResources2().getDisplayMetrics();
    }

    public static String getString2(@StringRes int resId, Object... formatArgs){
        return getResources2().getString(resId,formatArgs);
    }

    public static String getString3(@StringRes int resId){
        return getResources2().getString(resId);
    }

    /*
     * The forms the callers use for the getters above.
     */

    public static Context getContext() {
        return getAppContext();
    }

    public static Resources getResources() {
        return getResources2();
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return getString2(resId, formatArgs);
    }

    public static Resources.Theme getTheme() {
        return getTheme2();
    }

    public static DisplayMetrics getDisplayMetrics() {
        return getDisplayMetrics2();
    }

    public static AssetManager getAssetManager() {
        return getAssets2();
    }

    /**
     * Same result as getString: both pass the format arguments on to Resources.getString.
     */
    public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return getString2(resId, formatArgs);
    }

    public static String getResString(@StringRes int resId) {
        return getString3(resId);
    }
}
