package com.brirebex.smarthome.wifiapp.device.slot;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.After;

/**
 * The switches, plugs and panels job tests: each logs in, and the session is held in a static
 * (CachedSessionManager), so each test logs out at its end, as the next test's process starts
 * with nobody logged in.
 */
public abstract class SwitchJobs extends AppJobs {

    @After
    public void logOut() {
        AppApplication.getInstance().clear();
    }
}
