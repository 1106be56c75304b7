// Stand-in for the Getui push SDK's PushManager (com.igexin; no registry serves it and its push
// server is not rebuilt). initialize records the context; with no push server no client id is
// handed out, so getClientid answers null (as before the SDK has registered) and the app skips
// binding one. Feedback receipts have nowhere to go and report failure.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private Class<?> pushIntentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        initialize(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        this.pushIntentService = intentService;
    }

    public String getClientid(Context context) {
        return null;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
