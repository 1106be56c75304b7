/*
 * Injection entry point that fills the members of a MainActivity.
 */
package com.brirebex.smarthome.wifiapp.user.update;

import com.brirebex.smarthome.wifiapp.main.MainActivity;

public interface UpdateComponent {

    void inject(MainActivity fragment);
}
