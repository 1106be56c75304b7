/*
 * Injection contract with one method each for the splash and login activities.
 */
package app.login;

import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;
import com.brirebex.smarthome.wifiapp.welcome.SplashActivity;

public interface ActivityInjector {
    void injectSplash(SplashActivity splashActivity);

    void injectLogin(LoginActivity loginActivity);

}
