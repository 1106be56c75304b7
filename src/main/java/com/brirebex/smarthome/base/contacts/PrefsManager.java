/*
 * Hands out RxSharedPreferences wrappers for named SharedPreferences of the app context, using
 * fixed names for the login and camera data. It also clears the stored login password and the
 * remember flag.
 */
package com.brirebex.smarthome.base.contacts;

import com.c.a.a.RxSharedPreferences;

import android.content.Context;

import com.brirebex.smarthome.base.BaseContext;

/**
 * Prefs管理：
 * 提供对Prefs的统一管理
 */
public class PrefsManager {

    static PrefsManager instance;

    public static PrefsManager getInstance() {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager();
                }
            }
        }
        return instance;
    }

    /**
     * name and mode go straight to Context.getSharedPreferences on the application context.
     */
    public RxSharedPreferences getPrefs(String name, int mode) {
        Context context = BaseContext.getAppContext();
        return RxSharedPreferences.of(
                context.getSharedPreferences(name, mode));
    }

    public RxSharedPreferences getLoginPrefs() {
        return getPrefs("login_prefrece", Context.MODE_PRIVATE);
    }

    public RxSharedPreferences getCameraPrefs() {
        return getPrefs("camerainfo_ys", Context.MODE_PRIVATE);
    }

    /**
     * 清除保存的密码和记住密码标记
     */
    public void clearLoginPrefs() {
        RxSharedPreferences loginPrefs = getLoginPrefs();
        // Each key is fetched as a preference object and overwritten: login_pwd with an empty
        // string and login_rember_pwd with false.
        loginPrefs.getString("login_pwd", "").set("");
        loginPrefs.getBoolean("login_rember_pwd", false).set(false);
    }
}
