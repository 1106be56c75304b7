package com.brirebex.smarthome.wifiapp.user;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.After;

/**
 * The account part's job tests: the session is a static of the process, so each test's log in
 * ends with the test (the next test class in this JVM starts logged out, as a new process would).
 */
public abstract class AccountJobs extends AppJobs {

    @After
    public void endSession() {
        AppApplication.getInstance().clear();
    }
}
