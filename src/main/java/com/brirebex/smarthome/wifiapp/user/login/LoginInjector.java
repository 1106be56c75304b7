/*
 * Declares injection entry points that fill in the login and splash activities' dependencies.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import com.brirebex.smarthome.wifiapp.welcome.SplashActivity;

public interface LoginInjector {

    void injectLoginActivity(LoginActivity activity);

    void injectSplashActivity(SplashActivity activity);
}
