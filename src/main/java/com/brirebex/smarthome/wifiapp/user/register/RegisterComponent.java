package com.brirebex.smarthome.wifiapp.user.register;

/**
 * This component inject dependencies to the {@link RegisterActivity}
 */
public interface RegisterComponent {
   void inject(RegisterActivity registerActivity);
}
