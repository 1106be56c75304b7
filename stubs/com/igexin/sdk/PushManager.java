// Stand-in for the Getui push SDK's PushManager (com.igexin; no registry serves it and its push
// server is not rebuilt). initialize records the context; once the app registers its intent
// service, the stand-in hands it a client id (onReceiveClientId, as the SDK does after it has
// registered), and send() delivers a pass-through message, as the push server would, to that
// service (onReceiveMessageData). Both arrive on the main looper. Before the service is
// registered getClientid answers null. Feedback receipts have nowhere to go and report failure.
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
    private Class<?> pushIntentService;
    private String clientId;
    private int nextMessage = 1;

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
        this.context = context.getApplicationContext();
        if (clientId == null) clientId = UUID.randomUUID().toString().replace("-", "");
        String cid = clientId;
        deliver(service -> service.onReceiveClientId(this.context, cid));
    }

    public String getClientid(Context context) {
        return pushIntentService == null ? null : clientId;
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
