// Stand-in for the Getui push SDK's PushManager (com.igexin, not served by any registry; its
// servers are not reached). initialize registers this install: it gets a client id, kept in the
// app's preferences, which getClientid returns from then on (null before, as before the SDK has
// registered), and which the registered GTIntentService receives. Feedback receipts are kept.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "getui_stand_in";

    private Class<?> intentServiceClass;
    private final List<String> feedbacks = new ArrayList<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString("clientid", null) == null) {
            prefs.edit().putString("clientid", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        deliverClientId(context);
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        initialize(context);
    }

    public String getClientid(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("clientid", null);
    }

    /** The service that receives the client id once this install is registered. */
    public void registerPushIntentService(Context context, Class<?> intentService) {
        this.intentServiceClass = intentService;
        deliverClientId(context);
    }

    /** The app's receipt for a pass-through message; kept, as no Getui server is reached. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        feedbacks.add(taskId + "/" + messageId + "/" + actionId);
        return true;
    }

    private void deliverClientId(Context context) {
        String clientId = getClientid(context);
        if (clientId != null && intentServiceClass != null) {
            context.startService(new Intent(context, intentServiceClass).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        }
    }
}
