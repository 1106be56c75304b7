/*
 * Callback contract for the MQTT publish, subscribe, acknowledge, message and error stages, with a
 * type and a priority per hook. Only publish has a body, and it delegates to onPublish.
 */
package mqtt.hook;

import b4.c_2;

import java.util.concurrent.CompletableFuture;

import l4.e_2;

import s4.a_2;

public interface MqttHook {
    c_2 getType();
    void handle(e_2 upstream, a_2 downstream);
    int getPriority();
    default CompletableFuture<Boolean> publish(e_2 upstream, q4.a_2 activity, q4.b_2 componentBuilder) {
        // Maps onPublish's Void completion to true; an exceptional completion passes through
        // thenApply unchanged, so this never yields false.
        return onPublish(upstream, componentBuilder).thenApply(MqttHook::toBoolean);
    }

    CompletableFuture<Boolean> subscribe(e_2 upstream, a_2 activity);

    void onMessage(e_2 upstream, t4.a_2 activity);

    void onError(e_2 upstream, Throwable throwable);

    CompletableFuture<Void> onPublishAck(
            e_2 upstream,
            r4.a_2 connectPacket,
            q4.e_2 cookerComponent
    );

    CompletableFuture<Void> onPublish(
            e_2 upstream,
            q4.b_2 componentBuilder
    );

    void onDeliveryError(e_2 upstream, Throwable throwable);

    CompletableFuture<Boolean> onPubRelease(
            e_2 upstream,
            q4.a_2 activityComponent,
            q4.b_2 componentBuilder
    );

    CompletableFuture<Boolean> onSubscribeAck(
            e_2 upstream,
            q4.a_2 activityComponent
    );

    /**
     * Ignores its argument, which is always null for a Void future.
     */
    private static Boolean toBoolean(Void v) {
        return true;
    }
}
