/*
 * Self-typed builder base: each setter returns B, so chained calls keep the concrete builder type,
 * such as MqttClientBuilder.
 */
package mqtt.client;

/**
 * Common builder properties of {@link MqttClientBuilder}.
 */
public interface MqttBuilderBase<B extends MqttBuilderBase<B>> {
    B withServerUri(String serverUri);

    B withClientId(String clientId);
    d4.b_2<? extends B> subscriptions();

    B withVersion(d4.g_2 version);
    B withKeepAlive(int keepAlive);
    B withAuth(d4.e_2 auth);
}
