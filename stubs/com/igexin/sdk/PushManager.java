// Stand-in for the Getui push SDK's PushManager (com.igexin; no registry serves it and its push
// server is not rebuilt). initialize registers the app: it records the context and hands out a
// client id of its own (random, one per application) as the SDK does once registered; before
// that, and to another application, getClientid answers null. Once the app registers its intent
// service, the stand-in hands it the id (onReceiveClientId), and send() delivers a pass-through
// message, as the push server would, to that service (onReceiveMessageData). Both arrive on the
// main looper. Feedback receipts have nowhere to go and report failure.
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.Consumer;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private String clientId;
    private Class<?> pushIntentService;
    private int nextMessage = 1;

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
        this.context = context.getApplicationContext();
        if (clientId == null) clientId = UUID.randomUUID().toString().replace("-", "");
        String cid = clientId;
        deliver(service -> service.onReceiveClientId(this.context, cid));
    }

    public String getClientid(Context context) {
        return this.context != null && context != null && context.getApplicationContext() == this.context ? clientId : null;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }

    /** What the push server would send this client: a pass-through message with this payload. */
    public static void send(String payload) {
        PushManager m = INSTANCE;
        String id = String.valueOf(m.nextMessage++);
        m.deliver(service -> service.onReceiveMessageData(m.context,
                new GTTransmitMessage("task" + id, "message" + id, payload.getBytes(StandardCharsets.UTF_8))));
    }

    private void deliver(Consumer<GTIntentService> call) {
        Class<?> type = pushIntentService;
        if (type == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                call.accept((GTIntentService) type.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
