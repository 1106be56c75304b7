// Stand-in for the Getui push SDK's PushManager (com.igexin, not served by any registry; its
// servers are not reached). initialize registers this install: it gets a client id, kept in the
// app's preferences, which getClientid returns from then on (null before, as before the SDK has
// registered).
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "getui_stand_in";

    private Class<?> intentServiceClass;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString("clientid", null) == null) {
            prefs.edit().putString("clientid", UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        initialize(context);
    }

    public String getClientid(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("clientid", null);
    }

    /** The service that receives the SDK's messages; this stand-in receives none to hand on. */
    public void registerPushIntentService(Context context, Class<?> intentService) {
        this.intentServiceClass = intentService;
    }
}
