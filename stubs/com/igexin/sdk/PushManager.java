// Stand-in for the Getui push SDK's PushManager (com.igexin; no registry serves it and its push
// server is not rebuilt). initialize registers the app: it records the context and hands out a
// client id of its own (random, one per application) as the SDK does once registered; before
// that, and to another application, getClientid answers null. Nothing is ever pushed to the id.
// Feedback receipts have nowhere to go and report failure.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private String clientId;
    private Class<?> pushIntentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        if (context.getApplicationContext() != this.context) {
            clientId = String.format("%032x", new java.math.BigInteger(128, new java.security.SecureRandom()));
        }
        this.context = context.getApplicationContext();
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        initialize(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        this.pushIntentService = intentService;
    }

    public String getClientid(Context context) {
        return this.context != null && context != null && context.getApplicationContext() == this.context ? clientId : null;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
