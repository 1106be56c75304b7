package com.brirebex.smarthome.base.contacts;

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
     * Each call fetches the SharedPreferences by name and mode; nothing is cached here.
     */
    public com.c.a.a.e getPrefs(String name, int mode) {
        Context context = BaseContext.getAppContext();
        return com.c.a.a.e.a(
                context.getSharedPreferences(name, mode));
    }

    public com.c.a.a.e getLoginPrefs() {
        // These names are the on-disk file names; renaming one leaves values stored under the old
        // name unread.
        return getPrefs("login_prefrece", Context.MODE_PRIVATE);
    }

    public com.c.a.a.e getCameraPrefs() {
        return getPrefs("camerainfo_ys", Context.MODE_PRIVATE);
    }

    /**
     * 清除保存的密码和记住密码标记
     */
    public void clearLoginPrefs() {
        com.c.a.a.e loginPrefs = getLoginPrefs();
        loginPrefs.a("login_pwd", "").a("");
        loginPrefs.a("login_rember_pwd", false).a(false);
    }
}
